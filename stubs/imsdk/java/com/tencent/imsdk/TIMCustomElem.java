/* Stand-in for the Tencent IM SDK (com.tencent.imsdk), which ships Android native code that cannot load here: an in-process replacement keeping users, conversations and messages in memory. */
package com.tencent.imsdk;

/** Application-defined payload bytes. */
public class TIMCustomElem extends TIMElem {
    private byte[] data;

    public TIMCustomElem() {
        super(TIMElemType.Custom);
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
