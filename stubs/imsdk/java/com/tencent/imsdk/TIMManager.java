/* Stand-in for the Tencent IM SDK (com.tencent.imsdk), which ships Android native code that cannot load here: an in-process replacement keeping users, conversations and messages in memory. */
package com.tencent.imsdk;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Makes the user current; the signature is not checked, as there is no server to check it. */
    public void login(String identifier, String userSig, TIMCallBack cb) {
        // This login works without any earlier init call, unlike the real SDK, which fails a login
        // made before it is initialized.
        if (identifier == null || identifier.isEmpty()) {
            IMStore.fail(cb, IMStore.ERR_INVALID_PARAMETERS, "identifier is empty");
            return;
        }
        IMStore.login(identifier);
        IMStore.succeed(cb);
    }

    public void logout(TIMCallBack cb) {
        IMStore.logout();
        IMStore.succeed(cb);
    }

    public void addMessageListener(TIMMessageListener listener) {
        IMStore.addMessageListener(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        IMStore.removeMessageListener(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    /** Records the push token for the logged-in user. */
    public void setOfflinePushToken(TIMOfflinePushToken token, TIMCallBack cb) {
        String user = IMStore.loginUser();
        if (user == null) {
            IMStore.fail(cb, IMStore.ERR_NOT_LOGGED_IN, IMStore.MSG_NOT_LOGGED_IN);
        } else if (token == null || token.token == null || token.token.isEmpty()) {
            IMStore.fail(cb, IMStore.ERR_INVALID_PARAMETERS, "push token is empty");
        } else {
            IMStore.setPushToken(user, token);
            IMStore.succeed(cb);
        }
    }
}
