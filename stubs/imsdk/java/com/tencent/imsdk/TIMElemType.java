/* Stand-in for the Tencent IM SDK (com.tencent.imsdk), which ships Android native code that cannot load here: an in-process replacement keeping users, conversations and messages in memory. */
package com.tencent.imsdk;

public enum TIMElemType {
    Text,
    Custom,
    Image,
    Sound
}
