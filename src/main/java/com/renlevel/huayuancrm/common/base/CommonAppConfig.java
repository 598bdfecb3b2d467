/*
 * Answers rights questions from user info that saveUserInfo persists in FastData, next to the
 * login token current when it was saved. userInfo() returns that info only while the token still
 * matches the current one: it serves an in-memory copy when it can and rereads storage otherwise.
 * icShopOwn and getRight are built on userInfo(). toTask maps a points-task code to the screen
 * where the task is done, reaching home tabs by restarting HomeActivity and posting a HomeEvent.
 */
package com.renlevel.huayuancrm.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.renlevel.huayuancrm.HuaYuanCrmApplication;
import com.renlevel.huayuancrm.common.persistence.FastData;
import com.renlevel.huayuancrm.ui.home.HomeActivity;
import com.renlevel.huayuancrm.ui.home.NewsGoodsActivity;
import com.renlevel.huayuancrm.ui.home.fragment.event.HomeEvent;
import com.renlevel.huayuancrm.ui.home.fragment.event.UserInforBean;
import com.renlevel.huayuancrm.ui.login.bean.LoginBean;
import com.renlevel.huayuancrm.ui.my.CertAuthActivity;
import com.renlevel.huayuancrm.ui.my.PersonalInformationActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/** The logged-in staff member's rights in the shop (owner, admin, APP_* codes) and the jump to a points task. */
public final class CommonAppConfig {

    /** Where the last user info is kept, together with the login token it was fetched under. */
    private static final String KEY_USER_INFO = "common:user:info";

    /** Home tabs, as HomeActivity numbers them. */
    private static final int TAB_HOME = 0;
    private static final int TAB_DYNAMIC = 1;
    /** Pages of the dynamics tab: short videos, then posts. */
    private static final int DYNAMIC_VIDEO = 0;
    private static final int DYNAMIC_POSTS = 1;

    /**
     * In-memory copy of the stored info and the token it was saved under. The two are always set
     * or cleared together, inside synchronized methods.
     */
    private static UserInforBean cached;
    private static String cachedToken;

    private CommonAppConfig() {
    }

    /** The stored form: the user info and the token of the login it belongs to. */
    private static final class Stored {
        String token;
        UserInforBean info;
    }

    /**
     * Keeps the user info (rights, ids) the server returned, so rights checks made later by any
     * screen see it. Bound to the current login token: after a logout or another login it no
     * longer counts.
     */
    public static synchronized void saveUserInfo(UserInforBean info) {
        if (info == null) {
            return;
        }
        Stored stored = new Stored();
        stored.token = FastData.getToken();
        stored.info = info;
        // Serialised together with its token, so an entry from a previous login is recognised and
        // ignored by userInfo().
        FastData.putString(KEY_USER_INFO, new Gson().toJson(stored));
        cached = info;
        // For example, info saved under token A stays valid until FastData's token becomes B or
        // empty; the next userInfo() then drops it.
        cachedToken = stored.token;
    }

    /** The user info kept for the current login, or null when none was kept for it. */
    private static synchronized UserInforBean userInfo() {
        String token = FastData.getToken();
        // Fast path: the memory copy still belongs to the current token.
        if (cached != null && TextUtils.equals(cachedToken, token)) {
            return cached;
        }
        // Cleared before storage is read, so a failed or mismatched read leaves no stale copy
        // behind.
        cached = null;
        cachedToken = null;
        String json = FastData.getString(KEY_USER_INFO, "");
        // No stored entry, or no current login, means no user info.
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(token)) {
            return null;
        }
        try {
            Stored stored = new Gson().fromJson(json, Stored.class);
            // An entry saved under another token belongs to an earlier login; it is ignored, not
            // deleted.
            if (stored == null || stored.info == null || !TextUtils.equals(stored.token, token)) {
                return null;
            }
            cached = stored.info;
            cachedToken = stored.token;
            return cached;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * Whether the staff member holds the right {@code code}. {@code rights} is the list of right
     * codes to look in; null means the stored user's auths. The shop owner and a shop
     * administrator (APP_SHOP_MANAGER) hold every right, so an empty code asks only "owner or
     * administrator?".
     */
    public static boolean getRight(List<String> rights, String code) {
        // The owner check comes first, so an owner passes even with an explicit rights list that
        // lacks the code.
        if (icShopOwn()) {
            return true;
        }
        List<String> list = rights;
        // Only a null argument falls back to the stored auths; an empty list from the caller gives
        // false to everyone but the owner.
        if (list == null) {
            UserInforBean info = userInfo();
            list = info == null ? null : info.getAuths();
        }
        if (list == null || list.isEmpty()) {
            return false;
        }
        if (list.contains(Constants.APP_SHOP_MANAGER)) {
            return true;
        }
        // For example, with auths [APP_CARD], code APP_CARD gives true, while APP_LIVE or an empty
        // code gives false.
        return !TextUtils.isEmpty(code) && list.contains(code);
    }

    /**
     * Whether the logged-in user owns the shop: the shop's account (companyUserId) is the user's
     * own id.
     */
    public static boolean icShopOwn() {
        UserInforBean info = userInfo();
        if (info == null || TextUtils.isEmpty(info.companyUserId)) {
            return false;
        }
        // When the info's userId is 0, the id saved in FastData is compared instead. Only
        // companyUserId is trimmed, so " 42" matches a userId of 42.
        String userId = info.getUserId() != 0 ? String.valueOf(info.getUserId()) : FastData.getUserId();
        return !TextUtils.isEmpty(userId) && TextUtils.equals(info.companyUserId.trim(), userId);
    }

    /** Whether an app with this package name is installed (e.g. WeChat or Alipay before paying). */
    public static boolean isAppExist(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }
        Context context = HuaYuanCrmApplication.getInstance();
        // Null only before HuaYuanCrmApplication.onCreate has run.
        if (context == null) {
            return false;
        }
        try {
            // Flags 0 asks only whether the package exists; NameNotFoundException means it is not
            // installed.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the screen where the points task {@code code} is done: the video or post feed, the
     * home page with the headlines, the goods list, real-name certification or the profile editor.
     */
    public static void toTask(String code, Activity activity) {
        // A missing or finishing activity, or an empty code, opens nothing.
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(code)) {
            return;
        }
        switch (code) {
            case Constants.TASK_VIEW_VIDEO:
            case Constants.TASK_THUMBSUP_VIDEO:
            case Constants.TASK_SHARE_VIDEO:
                toHomeTab(activity, TAB_DYNAMIC, DYNAMIC_VIDEO);
                break;
            case Constants.TASK_VIEW_DYNAMIC:
                toHomeTab(activity, TAB_DYNAMIC, DYNAMIC_POSTS);
                break;
            case Constants.TASK_SHARE_GOODS:
            case Constants.TASK_COLLECTION_GOODS:
                NewsGoodsActivity.Companion.open(activity);
                break;
            case Constants.TASK_REAL_USER:
                CertAuthActivity.Companion.open(activity, 0);
                break;
            case Constants.TASK_EDIT_USERINFO: {
                LoginBean user = FastData.getUser();
                // A missing user or missing field becomes an empty string, so the editor always
                // receives non-null text.
                String photo = user == null || user.getAvatarUrl() == null ? "" : user.getAvatarUrl();
                String name = user == null || user.getUserName() == null ? "" : user.getUserName();
                PersonalInformationActivity.Companion.open(activity, photo, name);
                break;
            }
            default:
                // Articles (read, like, comment, share, forward as a picture) and anything else
                // are done from the home page.
                toHomeTab(activity, TAB_HOME, 0);
                break;
        }
    }

    /**
     * Brings the running tab host to the front (closing the screens above it) and switches it to
     * the tab; a host started fresh opens on its first tab.
     */
    private static void toHomeTab(Activity activity, int tab, int child) {
        Intent intent = new Intent(activity, HomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP hands the intent to a running HomeActivity through onNewIntent
        // instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        // A plain EventBus post, not a sticky one, so only a host already registered when it is
        // posted receives it.
        EventBus.getDefault().post(new HomeEvent(tab, child));
    }
}
