/* Stand-in for the Tencent IM SDK (com.tencent.imsdk), which ships Android native code that cannot load here: an in-process replacement keeping users, conversations and messages in memory. */
package com.tencent.imsdk;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** Adds the logged-in user to the group, creating the group on first use; joining is granted at once. */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        String user = IMStore.loginUser();
        if (user == null) {
            IMStore.fail(cb, IMStore.ERR_NOT_LOGGED_IN, IMStore.MSG_NOT_LOGGED_IN);
        } else if (groupId == null || groupId.isEmpty()) {
            IMStore.fail(cb, IMStore.ERR_INVALID_PARAMETERS, "group id is empty");
        } else {
            IMStore.joinGroup(groupId, user);
            IMStore.succeed(cb);
        }
    }

    /** Removes the logged-in user from the group; fails when the user is not a member. */
    public void quitGroup(String groupId, TIMCallBack cb) {
        String user = IMStore.loginUser();
        if (user == null) {
            IMStore.fail(cb, IMStore.ERR_NOT_LOGGED_IN, IMStore.MSG_NOT_LOGGED_IN);
        } else if (!IMStore.quitGroup(groupId, user)) {
            IMStore.fail(cb, IMStore.ERR_NOT_GROUP_MEMBER, "not a member of group " + groupId);
        } else {
            IMStore.succeed(cb);
        }
    }
}
