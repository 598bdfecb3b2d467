/* Stand-in for the Tencent IM SDK (com.tencent.imsdk), which ships Android native code that cannot load here: an in-process replacement keeping users, conversations and messages in memory. */
package com.tencent.imsdk;

import java.util.HashMap;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** Merges the given profile fields (e.g. Tag_Profile_IM_Nick, Tag_Profile_IM_Image) into the logged-in user's profile. */
    public void modifySelfProfile(HashMap<String, Object> profileMap, TIMCallBack cb) {
        String user = IMStore.loginUser();
        if (user == null) {
            IMStore.fail(cb, IMStore.ERR_NOT_LOGGED_IN, IMStore.MSG_NOT_LOGGED_IN);
            return;
        }
        if (profileMap == null) {
            IMStore.fail(cb, IMStore.ERR_INVALID_PARAMETERS, "profile map is null");
            return;
        }
        IMStore.updateProfile(user, profileMap);
        IMStore.succeed(cb);
    }
}
