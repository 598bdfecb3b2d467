/*
 * Holds push settings for each vendor as compile-time constants: app ids, keys or secrets, and a
 * numeric buzid per vendor.
 */
package com.renlevel.huayuancrm.common.push;

/**
 * Every member is public static final, so other classes read these values without creating an
 * instance.
 */
public class PrivateConstants {

    // Xiaomi
    public static final String XM_PUSH_APPID = "YOUR_XM_PUSH_APPID";

    // Xiaomi
    public static final String XM_PUSH_APPKEY = "YOUR_XM_PUSH_APPKEY";

    // Xiaomi buzid
    public static final long XM_PUSH_BUZID = 10572L;

    // Huawei
    public static final String HW_PUSH_APPID = "YOUR_HW_PUSH_APPID";
    /**
     * Paired with HW_PUSH_APPID above; together they form the credential set for that group.
     */
    public static final String HW_PUSH_KEY = "YOUR_HW_PUSH_KEY";

    // Huawei buzid
    public static final long HW_PUSH_BUZID = 10573L;

    // Meizu
    public static final String MZ_PUSH_APPID = "";

    // Meizu
    public static final String MZ_PUSH_APPKEY = "";


    // Meizu buzid
    public static final long MZ_PUSH_BUZID = 0;

    // oppo
    public static final String OPPO_PUSH_APPKEY = "";

    // oppo
    public static final String OPPO_PUSH_APPID = "";

    // oppo
    public static final String OPPO_PUSH_APPSECRET = "";

	// oppo buzid
    public static final long OPPO_PUSH_BUZID = 0;


    // vivo
    public static final String VIVO_PUSH_APPKEY = "";
    /**
     * This group pairs an app id with the key above and, unlike the oppo group, has no secret.
     */
    public static final String VIVO_PUSH_APPID = "";

    // VIVO buzid
    public static final long VIVO_PUSH_BUZID = 0;

	// Google
    public static final long GOOGLE_FCM_PUSH_BUZID = 0;

}
