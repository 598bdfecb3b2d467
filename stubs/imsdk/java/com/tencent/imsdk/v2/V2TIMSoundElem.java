/* Stand-in for the Tencent IM SDK V2 API (com.tencent.imsdk.v2), which ships Android native code that cannot load here: an in-process replacement keeping users, conversations and messages in memory (see com.tencent.imsdk.IMStore). */
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;

/** A voice clip: local file path and duration in seconds. */
public class V2TIMSoundElem extends TIMElem {
    /**
     * Unlike the IM SDK's V2TIMSoundElem, this class offers no getPath or getDuration.
     */
    final String path;
    final int duration;

    V2TIMSoundElem(String path, int duration) {
        super(TIMElemType.Sound);
        this.path = path;
        this.duration = duration;
    }
}
