/* Stand-in for the Tencent IM SDK V2 API (com.tencent.imsdk.v2), which ships Android native code that cannot load here: an in-process replacement keeping users, conversations and messages in memory (see com.tencent.imsdk.IMStore). */
package com.tencent.imsdk.v2;

/**
 * A read receipt. Nothing in this in-process service produces receipts: marking a conversation
 * read only clears the reader's own unread count.
 */
public class V2TIMMessageReceipt {
}
