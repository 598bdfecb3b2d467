/*
 * Keeps the app's small persistent settings as static getters and setters built on the inherited
 * Remember helpers. Each value pairs one key constant with a putX call on write and a getX call
 * with a fixed default on read. getInstance passes the application and the preferences name to
 * Remember.init. Besides plain strings and flags, it stores the login bean as Gson JSON, a day as
 * epoch milliseconds, and search history as one comma-joined string. clear, clearLogin and
 * clearSearch each remove a chosen set of keys and leave every other value in place.
 */
package com.renlevel.huayuancrm.common.persistence;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.renlevel.huayuancrm.HuaYuanCrmApplication;
import com.renlevel.huayuancrm.ui.login.bean.LoginBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class FastData extends Remember {

    /**
     * Preferences name that getInstance passes to init.
     */
    private static final String SHARED_PREFS_NAME = "app:logistics";

    private static final String LoginPhone = "LoginPhone";

    private static final String User = "User";

    private static final String AppStare = "AppStare";

    private static final String ShiftsTime = "shiftsTime";

    private static final String USE_NAME = "Use:Name";

    private static final String LOGINNAME = "loginName";

    private static final String USE_PASSWORD = "Use:PassWord";

    private static final String BUSINESSID = "businessId";

    private static final String HEADER_TOKEN = "login::header::token";

    /**
     * Public, unlike most keys here, so code outside this class can name this key directly.
     */
    public static final String COPY_APK_FILE_PATH = "copy:apk:file:path";

    public static String getPrivacyPolicy() {
        return getString(privacyPolicy, "");
    }

    public static void setPrivacyPolicy(String privacyPolicys) {
        putString(privacyPolicy, privacyPolicys);
    }

    private static final String privacyPolicy = "privacyPolicy";

    private static final String DOWNLOAD_APK_VERSION = "download:apk:version";

    public static final String USER_ID = "user:id";

    private static final String ISLOGIN = "user:isLogin";

    private static final String AiShow = "AiShow";

    private static final String buttonSound = "buttonSound";

    private static final String search = "search";

    private static final String androidId = "androidId";


    /**
     * Synchronized on the class, so concurrent callers run init one at a time.
     */
    public static synchronized Remember getInstance() {
        return init(HuaYuanCrmApplication.getInstance(), SHARED_PREFS_NAME);
    }


    public static void setToken(String token) {
        putString(HEADER_TOKEN, token);
    }

    public static void setButtonSound(boolean isOpen) {
        putBoolean(buttonSound, isOpen);
    }

    /**
     * Defaults to true, so sound counts as on until setButtonSound(false) has been stored.
     */
    public static Boolean getButtonSound() {
        return getBoolean(buttonSound, true);
    }

    public static String getToken() {
        return getString(HEADER_TOKEN, "");
    }


    public static void setAppStare(String appStare) {
        putString(AppStare, appStare);
    }

    public static String getAppStare() {
        return getString(AppStare, "");
    }

    public static void setAndroidId(String id) {
        putString(androidId, id);
    }


    public static String getAndroidId() {
        return getString(androidId, "");
    }

    public static void setBusinessid(String Businessid) {
        putString(BUSINESSID, Businessid);
    }

    public static String getBusinessid() {
        return getString(BUSINESSID, "");
    }


    public static void setCopyApkFilePath(String path) {
        putString(COPY_APK_FILE_PATH, path);
    }


    public static String getCopyApkFilePath() {
        return getString(COPY_APK_FILE_PATH, "");
    }

    public static void setDownloadApkVersion(String version) {
        putString(DOWNLOAD_APK_VERSION, version);
    }


    public static String getDownloadApkVersion() {
        return getString(DOWNLOAD_APK_VERSION, "");
    }


    public static void setUserId(String userId) {
        putString(USER_ID, userId);
    }


    public static String getUserId() {
        return getString(USER_ID, "");
    }

    public static String getUseName() {
        return getString(USE_NAME, "");
    }

    public static String getUsePassword() {
        return getString(USE_PASSWORD, "");
    }

    public static void setUseName(String useName) {
        putString(USE_NAME, useName);
    }

    public static String getLoginName() {
        return getString(LOGINNAME, "");
    }

    public static void setLoginName(String loginName) {
        putString(LOGINNAME, loginName);
    }

    public static void setIsLogin(boolean isLogin) {
        putBoolean(ISLOGIN, isLogin);
    }

    public static void setAiShow(boolean isShow) {
        putBoolean(AiShow, isShow);
    }

    /**
     * Reads false until setIsLogin(true) has been stored; getAiShow below uses the same false
     * default.
     */
    public static boolean getIsLogin() {
        return getBoolean(ISLOGIN, false);
    }

    public static boolean getAiShow() {
        return getBoolean(AiShow, false);
    }

    public static void setUsePassword(String usePassword) {
        putString(USE_PASSWORD, usePassword);
    }

    /**
     * Serializes the whole bean with a new Gson instance and replaces any user stored earlier.
     */
    public static void setUser(LoginBean LoginBean) {
        String userBean = new Gson().toJson(LoginBean);
        putString(User, userBean);
    }

    /**
     * With nothing stored, the empty default is parsed, and Gson returns null for that, so callers
     * must handle a null bean.
     */
    public static LoginBean getUser() {
        String userBean = getString(User, "");
        return new Gson().fromJson(userBean, LoginBean.class);
    }


    /**
     * Stores epoch milliseconds. A null or empty time records the current instant; otherwise the
     * yyyyMMdd text is parsed as midnight of that day in the device's default time zone.
     */
    public static void setShiftsTime(String time) {
        long time1 = 0;
        if (TextUtils.isEmpty(time)) {
            time1 = new Date().getTime();
        } else {
            Date d = null;
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                d = sdf.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            time1 = d.getTime();
        }

        putLong(ShiftsTime, time1);
    }

    /**
     * Moves a term to the front of the comma-joined history and drops its older copy. For stored
     * "b,a" and time "a", arr is [b, a], lists becomes [a, b], and "a,b" is saved. A term that
     * contains a comma splits into several entries on the next read.
     */
    public static void setSearch(String time) {
        String search = getSearch();
        String arr[] = search.split(",");
        List<String> lists = new ArrayList<>();
        lists.add(0, time);
        for (int i = 0; i < arr.length; i++) {
            if (!arr[i].equals(time)) {
                lists.add(arr[i]);
            }
        }
        String times = "";
        for (int i = 0; i < lists.size(); i++) {
            times += lists.get(i) + ",";
        }
        // Strips the single trailing comma that the join loop adds after the last entry.
        if (!TextUtils.isEmpty(times)) {
            times = times.substring(0, times.length() - 1);
        }
        putString(FastData.search, times);

    }

    private static String getSearch() {
        return getString(FastData.search, "");
    }

    /**
     * Splits the stored string back into terms, most recent first. String.split drops trailing
     * empty pieces, and an empty store yields a list that holds one empty string.
     */
    public static List<String> getSearchName() {
        String search = getSearch();
        String arr[] = search.split(",");
        List<String> lists = new ArrayList<>();
        Collections.addAll(lists, arr);
        return lists;

    }

    /**
     * Zero means no shift time has ever been stored.
     */
    public static long getShiftsTime() {

        return getLong(ShiftsTime, 0);
    }

    /**
     * Removes only the token and the stored user; login name, password, login flag and other
     * settings remain.
     */
    public static void clear() {
        remove(HEADER_TOKEN);
        remove(User);
    }

    public static void clearSearch() {
        remove(search);
    }

    /**
     * Forgets the saved user and password but keeps the token and login name.
     */
    public static void clearLogin() {
        remove(User);
        remove(USE_PASSWORD);
    }
}
