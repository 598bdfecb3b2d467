/* Stand-in for the Tencent IM SDK V2 API (com.tencent.imsdk.v2), which ships Android native code that cannot load here: an in-process replacement keeping users, conversations and messages in memory (see com.tencent.imsdk.IMStore). */
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMCustomElem;

/** Custom payload with the V2 description and extension fields. */
public class V2TIMCustomElem extends TIMCustomElem {
    /**
     * Unlike the IM SDK's class, there is no getDescription or getExtension here.
     */
    final String description;
    final byte[] extension;

    V2TIMCustomElem(byte[] data, String description, byte[] extension) {
        setData(data);
        this.description = description;
        this.extension = extension;
    }
}
