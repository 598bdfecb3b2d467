/* Stand-in for the Tencent IM SDK (com.tencent.imsdk), which ships Android native code that cannot load here: an in-process replacement keeping users, conversations and messages in memory. */
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.Map;

/**
 * A user's profile fields. A profile built with the no-argument constructor holds no fields, so
 * its getters return empty strings, as for a user who never set them.
 */
public class TIMUserProfile {
    /**
     * Nothing here ever fills this map, so both getters always return ""; real SDK profiles carry
     * the stored nickname and avatar.
     */
    private final Map<String, Object> fields = new HashMap<>();

    public TIMUserProfile() {
    }

    public String getFaceUrl() {
        return text(IMStore.PROFILE_FACE_URL);
    }

    public String getNickName() {
        return text(IMStore.PROFILE_NICK);
    }

    private String text(String key) {
        Object v = fields.get(key);
        return v == null ? "" : String.valueOf(v);
    }
}
