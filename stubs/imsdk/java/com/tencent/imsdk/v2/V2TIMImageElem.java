/* Stand-in for the Tencent IM SDK V2 API (com.tencent.imsdk.v2), which ships Android native code that cannot load here: an in-process replacement keeping users, conversations and messages in memory (see com.tencent.imsdk.IMStore). */
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;

/** An image, held as the local file path it was created from. */
public class V2TIMImageElem extends TIMElem {
    /**
     * Unlike the IM SDK's V2TIMImageElem, this class offers no getPath or getImageList.
     */
    final String path;

    V2TIMImageElem(String path) {
        super(TIMElemType.Image);
        this.path = path;
    }
}
