/*
 * Robolectric tests that drive the app's own screens under the "my" tab and settings against a
 * ReplacementServer. Each test starts activities, taps their views and types into them, then waits
 * until the text shown or the server's records match. setUp makes sure the server is up, signs one
 * account in, and stores them in the shared fields server and me, which tests use to seed data and
 * to read what the app saved. The private helpers do the repeated UI steps: confirming dialogs,
 * laying out lists, picking photos and opening the map. AppHost.quiet in the @After step drains
 * each test's requests before the next setUp runs.
 */
package com.renlevel.huayuancrm;

import static com.renlevel.huayuancrm.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.renlevel.huayu.MyAddressActivity;
import com.renlevel.huayuancrm.server.ReplacementServer;
import com.renlevel.huayuancrm.ui.my.AddMyAddressActivity;
import com.renlevel.huayuancrm.ui.my.SettingActivity;
import com.renlevel.huayuancrm.ui.my.SubmitActivity;
import com.renlevel.huayuancrm.ui.my.bean.AddressListBean;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The jobs of the my tab, settings, certification, profile, follows, addresses and points. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * Stays null until setUp's loop manages to obtain it; the loop's exit condition depends on
     * this starting value.
     */
    private ReplacementServer server;
    /**
     * The signed-in account. Tests compare the server's per-user maps under its userId and change
     * its fields (wxAccount) directly to set up server state.
     */
    private ReplacementServer.Account me;

    /** The app's requests and their answers end within the test that made them, not in the next one's start. */
    @After
    public void settle() throws Exception {
        // JUnit runs this even when the test fails, so a failed test's pending requests cannot
        // answer into the next test.
        AppHost.quiet();
    }

    /**
     * Retries AppHost.server() once a second while it throws BindException. Only that exception is
     * retried, and other failures end the setup at once. Once a server exists it signs in the
     * fixed phone number and grants the permissions the photo flows use.
     */
    @Before
    public void setUp() throws Exception {
        // other checkouts on this machine may hold the replacement's port for a while
        for (long end = System.currentTimeMillis() + 900000; server == null; Thread.sleep(1000)) {
            try {
                server = AppHost.server();
            } catch (java.net.BindException busy) {
                // The deadline is 900000 ms, which is 15 minutes after the first attempt. Past it,
                // the last BindException is rethrown and the test errors instead of waiting
                // forever.
                if (System.currentTimeMillis() > end) {
                    throw busy;
                }
            }
        }
        // Several tests depend on this number: the account-deletion test types it again, and the
        // tab tests expect the default name built from its last four digits (…0010 shows as
        // 用户0010).
        me = AppHost.signIn(server, "13800000010");
        // Granted up front, so no runtime permission prompt gets in the way of the camera and
        // album flows below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Calls setText directly, which also runs any TextWatcher on the view. The map test depends on
     * this, because its place tips react to the text being typed.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps the "sure" button of the dialog on top. */
    private static void confirm() {
        // Takes whichever dialog was shown last, so it must follow directly the click that opened
        // the dialog. If that click opened none, an earlier dialog would be tapped instead. The
        // idle afterwards lets the click's work run before the caller goes on.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_sure).performClick();
        AppHost.idle();
    }

    /** The row views of a RecyclerView after its data arrived. */
    private static RecyclerView rows(Activity activity, int id, int count) throws InterruptedException {
        // Waits for both an adapter and an item count exactly equal to count. A list that briefly
        // holds more or fewer items keeps the wait going.
        RecyclerView list = activity.findViewById(id);
        // The adapter is checked for null first because the list may still have no adapter when
        // the first poll runs.
        AppHost.waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // A RecyclerView creates its child views only during layout, so without this step
        // getChildAt would return null even though the adapter is full.
        return laidOut(list);
    }

    /** The list with its rows bound to what its adapter holds now. */
    private static RecyclerView laidOut(RecyclerView list) {
        // A fixed 1080x1920 exact size lays the list out from its top, so child index i is the row
        // at adapter position i for the few rows these tests use. Call it again after the data
        // changes, because children reflect the last layout pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Opens the form from the list's top-right entry, fills in name and phone, sets the detailed
     * address to the name plus a suffix, and taps save. It returns the form without waiting, so
     * the caller decides whether to expect a refusal (the form stays open) or a save (the form
     * finishes).
     */
    private Activity addAddress(Activity list, String name, String phone) throws Exception {
        list.findViewById(R.id.top_right_text).performClick();
        // AppHost.next(list) is expected to hand back the activity that the tap on the list
        // started.
        Activity add = AppHost.next(list);
        type(add, R.id.receiveName, name);
        type(add, R.id.receivePhone, phone);
        type(add, R.id.detailedAddress, name + "的家");
        add.findViewById(R.id.top_right_text).performClick();
        return add;
    }

    @Test
    public void addressesAreAddedListedMadeDefaultDeletedAndPickedForCheckout() throws Exception {
        // The list is reached from settings, so the test also checks that the settings entry opens
        // MyAddressActivity.
        Activity settings = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        settings.findViewById(R.id.lin_my_address).performClick();
        Activity list = AppHost.next(settings);
        assertEquals(MyAddressActivity.class, list.getClass());

        // A three-digit phone must be refused with a toast while the form stays open.
        Activity bad = addAddress(list, "张三", "123");
        AppHost.waitFor("the refusal", () -> "请输入正确的手机号".equals(AppHost.lastToast()));
        assertFalse(bad.isFinishing());
        Activity first = addAddress(list, "张三", "13900000001");
        AppHost.waitFor("the first save", first::isFinishing);
        Activity second = addAddress(list, "李四", "13900000002");
        AppHost.waitFor("the second save", second::isFinishing);

        // Starts a fresh list with an empty "type", so it reads both saved addresses. A "submit"
        // type, as used further down, instead makes a row tap return the address.
        list = AppHost.start(new Intent(settings, MyAddressActivity.class).putExtra("type", ""));
        // Row 0 is the first saved address and is expected to carry the default label; row 1 is
        // the second one.
        RecyclerView rows = rows(list, R.id.recyclerview, 2);
        assertEquals("默认地址", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_defaultFlag)).getText().toString());
        assertEquals("李四", ((TextView) rows.getChildAt(1).findViewById(R.id.receiveName)).getText().toString());
        // Tapping the label of row 1 makes that address the default.
        rows.getChildAt(1).findViewById(R.id.tv_defaultFlag).performClick();
        // the list is read again after the change; the deletion waits for it, not the server (an older list could land later)
        AppHost.waitFor("the new default", () -> "默认地址".equals(text(laidOut(rows).getChildAt(1), R.id.tv_defaultFlag)));
        // The server's list keeps the save order: index 1 now has defaultFlag 1 and index 0 has 0,
        // so exactly one address is the default.
        assertEquals(1, server.mine.addressesOf(me.userId).get(1).get("defaultFlag"));
        assertEquals(0, server.mine.addressesOf(me.userId).get(0).get("defaultFlag"));

        // The list is laid out again before deleting, because the default change re-read it. Row 0
        // is the first address, which is no longer the default; the delete asks for confirmation.
        rows(list, R.id.recyclerview, 2).getChildAt(0).findViewById(R.id.tv_del).performClick();
        confirm();
        rows(list, R.id.recyclerview, 1);
        // Only the second address is left on the server after the list shrinks to one row.
        assertEquals("李四", server.mine.addressesOf(me.userId).get(0).get("receiveName"));

        // With "type" set to "submit", the list acts as a picker. Tapping a row finishes it with
        // result code 206 and the row's bean as the serializable "address" extra.
        Activity picker = AppHost.start(new Intent(settings, MyAddressActivity.class).putExtra("type", "submit"));
        rows(picker, R.id.recyclerview, 1).getChildAt(0).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(206, shadowOf(picker).getResultCode());
        AddressListBean.ListBean picked = (AddressListBean.ListBean) shadowOf(picker).getResultIntent().getSerializableExtra("address");
        assertEquals("李四", picked.getReceiveName());
    }

    @Test
    public void aPlaceFoundOnTheMapFillsTheAddressFormAndIsSaved() throws Exception {
        // Clears the place table so places left by another test cannot match. Each add gives name,
        // province, city, district, street, number, latitude and longitude, as the assertions
        // below bear out.
        com.amap.api.services.core.Places.clear();
        // Two of the three names contain the first search word and one contains the second, so the
        // searches below expect 2 and then 1 tip.
        com.amap.api.services.core.Places.add("花园家具城", "北京市", "北京市", "朝阳区", "望京街", "1号", 39.99, 116.47);
        com.amap.api.services.core.Places.add("花园小区", "北京市", "北京市", "海淀区", "中关村大街", "8号", 39.98, 116.31);
        com.amap.api.services.core.Places.add("红木市场", "广东省", "广州市", "荔湾区", "芳村大道", "2号", 23.07, 113.23);
        Activity add = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), AddMyAddressActivity.class));
        type(add, R.id.receiveName, "张三");
        type(add, R.id.receivePhone, "13900000001");
        Activity map = openMap(add);
        android.widget.ListView tips = map.findViewById(R.id.inputtip_list);
        // Typing the search word makes the tips list fill asynchronously, so its count is waited
        // for.
        type(map, R.id.ed_address, "花园");
        AppHost.waitFor("two places", () -> tips.getAdapter() != null && tips.getAdapter().getCount() == 2);
        // A blank query empties the tips at once; the count is asserted with no wait.
        type(map, R.id.ed_address, " ");
        assertEquals(0, tips.getAdapter().getCount());
        type(map, R.id.ed_address, "红木");
        AppHost.waitFor("one place", () -> tips.getAdapter().getCount() == 1);
        // Picks the single remaining tip, which finishes the map with that place as its result.
        tips.performItemClick(null, 0, 0);
        answer(add, map);
        // The detailed address takes the place name, and the location line joins province, city
        // and district, for example 广东省 + 广州市 + 荔湾区.
        assertEquals("红木市场", text(add, R.id.detailedAddress));
        assertEquals("广东省广州市荔湾区", text(add, R.id.locationAddress));

        // the map opens on the place picked; its centre is offered as the recommended address
        Activity centre = openMap(add);
        // The centre's address is province, city, district, street, number and name joined
        // together, taken from the place picked above.
        AppHost.waitFor("the address of the centre", () -> "广东省广州市荔湾区芳村大道2号红木市场".equals(text(centre, R.id.text_address)));
        centre.findViewById(R.id.lin_address).performClick();
        answer(add, centre);
        // Choosing the centre sets the detailed address to street + number + name, without the
        // province, city and district part.
        assertEquals("芳村大道2号红木市场", text(add, R.id.detailedAddress));
        add.findViewById(R.id.top_right_text).performClick();
        AppHost.waitFor("the save", add::isFinishing);
        // The saved record carries the city and coordinates of the picked place.
        Map<String, Object> saved = server.mine.addressesOf(me.userId).get(0);
        assertEquals("芳村大道2号红木市场", saved.get("detailedAddress"));
        assertEquals("广州市", saved.get("cityName"));
        // String.valueOf compares the coordinates regardless of which number type the server
        // stored them as.
        assertEquals("23.07", String.valueOf(saved.get("latitude")));
        assertEquals("113.23", String.valueOf(saved.get("longitude")));
    }

    /** Taps the map entry of the address form, allows the location, and starts the map it asks for. */
    private static Activity openMap(Activity form) throws Exception {
        // The map entry first shows a location dialog; confirm accepts it before the form starts
        // the map.
        form.findViewById(R.id.lin_map_city_add).performClick();
        confirm();
        // peek leaves the request in the queue, so that answer() can take the same intent later
        // with getNext…; the next openMap then peeks a newer request.
        Activity map = AppHost.start(shadowOf(form).peekNextStartedActivityForResult().intent);
        return map;
    }

    /** Hands the map's answer back to the form, as the system does when the map finishes. */
    private static void answer(Activity form, Activity map) {
        // The map must already have finished, otherwise its result code and intent are not final.
        assertTrue(map.isFinishing());
        // Consumes the queued request and delivers the map's result to the form's
        // onActivityResult, as the system would.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
                shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }

    /**
     * A fresh SettingActivity, started with no extras.
     */
    private Activity settings() throws Exception {
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
    }

    /** Taps its album entry and answers as the image picker does. */
    private static void pickPhotos(Activity activity, String... names) throws Exception {
        // The caller must already have tapped the entry that shows the choice dialog. This method
        // taps its album button, checks that the image grid was started for a result, and answers
        // with ImageItems whose files hold "photo " followed by the name.
        AppHost.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
        AppHost.idle();
        // Takes the grid's start-for-result request; its intent is needed to address the answer
        // below.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(com.yxd.imagepickers.ui.ImageGridActivity.class.getName(), picker.intent.getComponent().getClassName());
        // Also drops the same start from the plain started-activity queue, so later
        // getNextStartedActivity checks see only starts that come after the pick.
        shadowOf(activity).getNextStartedActivity();
        java.util.ArrayList<com.yxd.imagepickers.bean.ImageItem> items = new java.util.ArrayList<>();
        for (String name : names) {
            java.io.File file = new java.io.File(activity.getCacheDir(), name);
            // The known file contents let tests recognise uploads on the server: for example
            // "a.webp" uploads as the bytes of "photo a.webp".
            java.nio.file.Files.write(file.toPath(), ("photo " + name).getBytes());
            com.yxd.imagepickers.bean.ImageItem item = new com.yxd.imagepickers.bean.ImageItem();
            item.path = file.getAbsolutePath();
            item.name = name;
            items.add(item);
        }
        // 1004 is the result code the test answers the grid request with, and "extra_result_items"
        // carries the picked items.
        shadowOf(activity).receiveResult(picker.intent, 1004, new Intent().putExtra("extra_result_items", items));
        AppHost.idle();
    }

    @Test
    public void logoutEndsTheImSessionAndClearsTheSavedUser() throws Exception {
        // An IM session has to exist first so that the logout has one to end. The id is "im"
        // followed by the user id, and the idle lets the login callback run.
        com.tencent.imsdk.TIMManager.getInstance().login("im" + me.userId, "sig", null);
        AppHost.idle();
        Activity settings = settings();
        settings.findViewById(R.id.btn_login_out).performClick();
        confirm();
        Activity login = AppHost.next(settings);
        assertEquals(com.renlevel.huayuancrm.ui.login.LoginActivity.class, login.getClass());
        // Both the IM login user and the saved token must be cleared after the logout.
        assertNull(com.tencent.imsdk.IMStore.loginUser());
        assertEquals("", com.renlevel.huayuancrm.common.persistence.FastData.getToken());
    }

    /**
     * After the deletion is confirmed, the app returns to the login screen, and the server no
     * longer knows the phone.
     */
    @Test
    public void deletingTheAccountRemovesItAndItsLoginIsRefused() throws Exception {
        Activity settings = settings();
        settings.findViewById(R.id.lin_unres).performClick();
        confirm();
        Activity login = AppHost.next(settings);
        assertNull(server.account("13800000010"));
        ((android.widget.CheckBox) login.findViewById(R.id.cb_login)).setChecked(true);
        // Switches the login screen to its password form after the agreement box is ticked; the
        // phone and password are then typed and submitted.
        login.findViewById(R.id.tv_type_login).performClick();
        type(login, R.id.et_phone, "13800000010");
        type(login, R.id.et_pwd, "secret");
        login.findViewById(R.id.bt_login).performClick();
        // the settings screen's own status request, refused once the account is gone, toasts at any moment
        AppHost.waitFor("the refusal", () -> ShadowToast.showedToast("账号或密码错误"));
    }

    /**
     * The binding is set on the server's account object, and signing in again makes the saved user
     * report it, so settings shows the bound label.
     */
    @Test
    public void unbindingWechatForgetsTheWechatAccount() throws Exception {
        me.wxAccount = "wx-code";
        AppHost.signIn(server, me.phone); // the saved user as a login answers it now
        Activity settings = settings();
        assertEquals("已绑定", text(settings, R.id.tv_bind_wx));
        settings.findViewById(R.id.layout_wx).performClick();
        confirm();
        Activity login = AppHost.next(settings);
        assertEquals(com.renlevel.huayuancrm.ui.login.LoginActivity.class, login.getClass());
        // the settings screen's own status request can answer (and toast) after it
        assertTrue(ShadowToast.showedToast("解绑成功！"));
        // The server account forgets the WeChat account once the unbinding is confirmed.
        assertNull(me.wxAccount);
    }

    /**
     * The report form lists three types from the server; the second one is picked.
     */
    @Test
    public void feedbackWithPhotosAndPhoneIsStoredAndThanked() throws Exception {
        Activity settings = settings();
        settings.findViewById(R.id.lin_suggest).performClick();
        Activity form = AppHost.next(settings);
        RecyclerView types = rows(form, R.id.rv_report, 3);
        // Picking the row at index 1 stores type "2", as asserted below.
        types.getChildAt(1).findViewById(R.id.tv_type).performClick();
        type(form, R.id.et_desc, "列表加载太慢");
        // A five-digit phone must be refused before anything is sent, so the server's feedback
        // list stays empty.
        type(form, R.id.et_phone, "12345");
        form.findViewById(R.id.layout_add).performClick();
        pickPhotos(form, "a.webp", "b.webp");
        form.findViewById(R.id.tv_submit).performClick();
        AppHost.waitFor("the refusal", () -> "请输入正确的手机号".equals(AppHost.lastToast()));
        // Checked right after the refusal toast, so a submission that got through anyway would
        // show here.
        assertTrue(server.mine.feedback.isEmpty());

        type(form, R.id.et_phone, "13900000009");
        form.findViewById(R.id.tv_submit).performClick();
        Activity thanks = AppHost.next(form);
        assertEquals(com.renlevel.huayuancrm.ui.my.ReportSuccessActivity.class, thanks.getClass());
        // Only one entry exists: the refused attempt stored nothing.
        Map<String, String> stored = server.mine.feedback.get(0);
        assertEquals("列表加载太慢", stored.get("detail"));
        assertEquals("2", stored.get("type"));
        assertEquals("13900000009", stored.get("phone"));
        // The photos are stored as one comma-separated string of URLs, one for each picked file.
        String[] photos = stored.get("photos").split(",");
        assertEquals(2, photos.length);
        // server.file returns the uploaded bytes, which pickPhotos made start with "photo ".
        assertTrue(new String(server.file(photos[0])).startsWith("photo "));
    }

    /**
     * No type is chosen and the photo entry is never tapped; the form still submits with just a
     * description and a valid phone.
     */
    @Test
    public void feedbackWithoutPhotosIsStored() throws Exception {
        Activity settings = settings();
        settings.findViewById(R.id.lin_suggest).performClick();
        Activity form = AppHost.next(settings);
        type(form, R.id.et_desc, "希望增加夜间模式");
        type(form, R.id.et_phone, "13900000009");
        form.findViewById(R.id.tv_submit).performClick();
        // Success is shown by the form starting ReportSuccessActivity.
        assertEquals(com.renlevel.huayuancrm.ui.my.ReportSuccessActivity.class, AppHost.next(form).getClass());
        assertEquals("希望增加夜间模式", server.mine.feedback.get(0).get("detail"));
    }

    /** The first RecyclerView under a view, laid out with its rows once it holds count items. */
    private static RecyclerView recycler(View root, int count) throws InterruptedException {
        // The lambda cannot assign a local variable, so the found list is passed out through a
        // one-element array.
        RecyclerView[] found = new RecyclerView[1];
        // The search is repeated on every poll, because fragment views and their lists may be
        // created only after the data arrives.
        AppHost.waitFor(count + " rows", () -> {
            found[0] = firstRecycler(root);
            return found[0] != null && found[0].getAdapter() != null && found[0].getAdapter().getItemCount() == count;
        });
        // Same fixed layout as laidOut, so that row views exist for getChildAt.
        found[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        found[0].layout(0, 0, 1080, 1920);
        return found[0];
    }

    /**
     * Depth-first search in child order that returns the first RecyclerView met. It does not
     * search inside a RecyclerView, and returns null when the tree has none.
     */
    private static RecyclerView firstRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstRecycler(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The row is a child index. This needs a prior layout, such as recycler() or laidOut()
     * provide, or getChildAt returns null.
     */
    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Seeds four tasks. The two added with true appear in the first fragment and the two with
     * false in the second, as the row counts show.
     */
    @Test
    public void pointsSignInOnceADayTasksCountOnceAndTheHistoryListsThem() throws Exception {
        server.mine.addTask("观看视频", "TASK_VIEW_VIDEO", 5, true);
        server.mine.addTask("转发名片", "TASK_FORWARD_CARD", 5, true);
        server.mine.addTask("邀请好友注册", "TASK_INVITATION_REGISTER", 30, false);
        server.mine.addTask("实名认证", "TASK_REAL_USER", 20, false);
        com.renlevel.huayuancrm.ui.my.IntegralActivity points = (com.renlevel.huayuancrm.ui.my.IntegralActivity)
                AppHost.start(new Intent(RuntimeEnvironment.getApplication(), com.renlevel.huayuancrm.ui.my.IntegralActivity.class));
        // the screen reads the score on creating and again on resuming: a sign-in before both answers can be overwritten
        AppHost.quiet();
        // A new account starts with score "0" and a sign-in button offering 50 points.
        assertEquals("0", text(points, R.id.tv_inter));
        assertEquals("签到 +50积分", text(points, R.id.tv_sign));
        com.renlevel.huayuancrm.ui.fragment.IntegralFragment daily =
                (com.renlevel.huayuancrm.ui.fragment.IntegralFragment) points.getFragmentList().get(0);
        // The first fragment shows the daily tasks; the first one added is row 0.
        RecyclerView dailyRows = recycler(daily.requireView(), 2);
        assertEquals("观看视频", rowText(dailyRows, 0, R.id.tv_title));
        com.renlevel.huayuancrm.ui.fragment.IntegralFragment newUser =
                (com.renlevel.huayuancrm.ui.fragment.IntegralFragment) points.getFragmentList().get(1);
        recycler(newUser.requireView(), 2);

        // Signing in changes the button text and raises the score from 0 to 50.
        points.findViewById(R.id.tv_sign).performClick();
        AppHost.waitFor("the sign-in", () -> "已签到".equals(text(points, R.id.tv_sign)));
        assertEquals("50", text(points, R.id.tv_inter));
        // A second tap on the same day is refused with a toast, and the score is not asserted
        // again.
        points.findViewById(R.id.tv_sign).performClick();
        AppHost.waitFor("the second sign-in refused", () -> "今日已签到".equals(AppHost.lastToast()));

        // WeChat answers the invitation share twice: the new-user task counts once
        newUser.onResp(new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Resp());
        newUser.onResp(new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Resp());
        // Two point records are expected: the sign-in and one invitation task.
        AppHost.waitFor("the task", () -> server.mine.points.get(me.userId).size() == 2);
        // Gives a duplicate record time to arrive, so the total below would catch it.
        Thread.sleep(300);
        // 50 for signing in plus 30 for the invitation task makes 80. A duplicate task record
        // would give 110.
        assertEquals(80, server.mine.totalPoints(me.userId));

        // The more button opens a PopupWindow, and its detail entry opens the history.
        points.findViewById(R.id.iv_more).performClick();
        ((android.widget.PopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow())
                .getContentView().findViewById(R.id.tv_detail).performClick();
        Activity history = AppHost.next(points);
        RecyclerView rows = recycler(history.getWindow().getDecorView(), 2);
        // The history lists newest first: the invitation task (+30) above the daily sign-in.
        assertEquals("邀请好友注册", rowText(rows, 0, R.id.tv_title));
        assertEquals("+30", rowText(rows, 0, R.id.tv_num));
        assertEquals("每日签到", rowText(rows, 1, R.id.tv_title));
    }

    /**
     * The front photo's bytes are registered with name, number and address, and the back photo's
     * bytes with none.
     */
    @Test
    public void certificationReadsBothIdCardPhotosSavesThemAndShowsTheMaskedRecord() throws Exception {
        server.mine.addTask("实名认证", "TASK_REAL_USER", 20, false);
        // The registered bytes equal what pickPhotos writes for a file named "front.jpg", so only
        // that pick is read as the front.
        server.mine.registerIdCard("photo front.jpg".getBytes(), "front", "王五", "110101199001011234", "北京市东城区");
        server.mine.registerIdCard("photo back.jpg".getBytes(), "back", null, null, null);
        Activity settings = settings();
        // Waits for the not-certified status text before opening certification.
        AppHost.waitFor("the status", () -> "未认证".equals(text(settings, R.id.tv_auth)));
        settings.findViewById(R.id.layout_auth).performClick();
        Activity cert = AppHost.next(settings);
        // Submitting the empty form is refused at once with the name toast, with no server call to
        // wait for.
        cert.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入姓名!", AppHost.lastToast());

        cert.findViewById(R.id.iv_front).performClick();
        confirm();
        // "unknown.jpg" holds bytes matching neither registered side, so the ID card cannot be
        // read.
        pickPhotos(cert, "unknown.jpg");
        AppHost.waitFor("the unread photo refused", () -> "无法识别身份证照片".equals(AppHost.lastToast()));
        cert.findViewById(R.id.iv_front).performClick();
        confirm();
        pickPhotos(cert, "front.jpg");
        AppHost.waitFor("the front read", () -> "王五".equals(text(cert, R.id.et_name)));
        cert.findViewById(R.id.iv_back).performClick();
        confirm();
        pickPhotos(cert, "back.jpg");
        // The back side brings no data to fill in, so the test waits for its uploaded path
        // instead. The number shown by then came from the front read.
        AppHost.waitFor("the back uploaded", () -> !((com.renlevel.huayuancrm.ui.my.CertAuthActivity) cert).getImagePath_1().isEmpty());
        assertEquals("110101199001011234", text(cert, R.id.et_card));

        // Submitting finishes the form and opens a record screen, which reads the saved record.
        cert.findViewById(R.id.tv_submit).performClick();
        Activity done = AppHost.next(cert);
        assertTrue(cert.isFinishing());
        // The 18-digit number keeps its first 3 and last 4 digits and shows 11 stars between them:
        // 110 + *********** + 1234.
        AppHost.waitFor("the record", () -> "110***********1234".equals(text(done, R.id.et_card)));
        assertEquals("王五", text(done, R.id.et_name));
        assertEquals("北京市东城区", text(done, R.id.et_address));
        // The stored back image URL points to the bytes "photo back.jpg".
        assertTrue(new String(server.file((String) server.mine.certifications.get(me.userId).get("idcardBackUrl"))).endsWith("back.jpg"));
        // Certifying completes the task that was added with 20 points.
        AppHost.waitFor("the task's points", () -> server.mine.totalPoints(me.userId) == 20);
    }

    /**
     * Starts HomeActivity and switches to the my tab. Anything the home screen started on its own
     * is drained from the queue, so the next getNextStartedActivity sees only what a test's tap
     * starts.
     */
    private Activity myTab() throws Exception {
        Activity home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), com.renlevel.huayuancrm.ui.home.HomeActivity.class));
        home.findViewById(R.id.tab_my).performClick();
        AppHost.idle();
        // Loops until the queue is empty, idling between reads so that starts set off by earlier
        // ones are caught too.
        while (shadowOf(home).getNextStartedActivity() != null) {
            AppHost.idle(); // what the home screen opened by itself
        }
        return home;
    }

    @Test
    public void myTabShowsTheProfileAndTheEditedAvatarAndName() throws Exception {
        // A profile task worth 10 points is added, so that saving the profile can be checked to
        // award it once.
        server.mine.addTask("完善资料", "TASK_EDIT_USERINFO", 10, false);
        Activity home = myTab();
        // The tab reads the profile asynchronously; the default name comes from the phone's last
        // four digits.
        AppHost.waitFor("the name", () -> "用户0010".equals(text(home, R.id.my_tv_name)));
        assertEquals("用户ID:" + me.userId, text(home, R.id.my_tv_user_id));
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_sign).getVisibility());
        home.findViewById(R.id.layout_4).performClick();
        assertEquals(com.renlevel.huayuancrm.ui.my.FollowActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Opens the profile editor, whose getters expose the uploaded image URLs.
        home.findViewById(R.id.lin_user_update).performClick();
        com.renlevel.huayuancrm.ui.my.PersonalInformationActivity profile =
                (com.renlevel.huayuancrm.ui.my.PersonalInformationActivity) AppHost.next(home);
        // A blank nickname is refused when saving.
        type(profile, R.id.ed_data_name, " ");
        profile.findViewById(R.id.top_right_text).performClick();
        AppHost.waitFor("the refusal", () -> "请输入昵称".equals(AppHost.lastToast()));
        // The avatar entry shows a confirmation dialog before the photo choice, so confirm runs
        // before pickPhotos.
        profile.findViewById(R.id.im_logo_data).performClick();
        confirm();
        pickPhotos(profile, "avatar.jpg");
        AppHost.waitFor("the avatar upload", () -> profile.getImagePath().startsWith("http://127.0.0.1"));
        // The QR code entry shows the choice dialog directly, so pickPhotos runs with no confirm.
        profile.findViewById(R.id.wx_code).performClick();
        pickPhotos(profile, "wx.jpg");
        AppHost.waitFor("the QR code upload", () -> profile.getImagePath1().startsWith("http://127.0.0.1"));
        type(profile, R.id.ed_data_name, "花园小王");
        profile.findViewById(R.id.top_right_text).performClick();
        // Saving sets the account's name and stores both uploaded URLs on the server.
        AppHost.waitFor("the save", profile::isFinishing);
        assertEquals("花园小王", me.userName);
        assertEquals("photo avatar.jpg", new String(server.file(server.mine.avatars.get(me.userId))));
        assertEquals("photo wx.jpg", new String(server.file(server.mine.wxCodes.get(me.userId))));
        // The profile task's 10 points arrive asynchronously after the save.
        AppHost.waitFor("the task's points", () -> server.mine.totalPoints(me.userId) == 10);

        // A new home instance reads the profile again and shows the saved name.
        Activity again = myTab();
        AppHost.waitFor("the new name", () -> "花园小王".equals(text(again, R.id.my_tv_name)));
    }

    /**
     * Encodes a 12x8 RGB image, all zero pixels, as PNG with the desktop ImageIO. The camera test
     * calls it again to get equal bytes to compare with the upload.
     */
    private static byte[] png() throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(12, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** Uploads a picture the way the app's upload does; answers its URL on the replacement. */
    private static String upload(String name) throws Exception {
        // Returns the URL AppHost.upload gives for the bytes under that name.
        return AppHost.upload(name, png());
    }

    /**
     * Registers a camera activity for ACTION_IMAGE_CAPTURE so the package manager resolves the
     * capture intent the image grid sends.
     */
    @Test
    public void theAvatarIsTakenWithTheCameraUploadedAndSaved() throws Exception {
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), camera);
        com.renlevel.huayuancrm.ui.my.PersonalInformationActivity profile = (com.renlevel.huayuancrm.ui.my.PersonalInformationActivity)
                AppHost.start(new Intent(RuntimeEnvironment.getApplication(), com.renlevel.huayuancrm.ui.my.PersonalInformationActivity.class));
        // Pass 0 cancels the camera and pass 1 takes a photo, so both paths of the grid run
        // against the same profile.
        for (int shot = 0; shot < 2; shot++) {
            profile.findViewById(R.id.im_logo_data).performClick();
            confirm();
            ShadowDialog.getLatestDialog().findViewById(R.id.photograph).performClick();
            AppHost.idle();
            org.robolectric.shadows.ShadowActivity.IntentForResult grid = shadowOf(profile).getNextStartedActivityForResult();
            // The grid is started in take mode, with the "TAKE" extra set to true.
            assertTrue(grid.intent.getBooleanExtra("TAKE", false));
            Activity take = AppHost.start(grid.intent);
            // The grid's capture request names the output file through EXTRA_OUTPUT.
            Intent capture = shadowOf(take).getNextStartedActivityForResult().intent;
            android.net.Uri output = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
            // A cancelled capture makes the grid finish with RESULT_CANCELED; its result is not
            // forwarded to the profile.
            if (shot == 0) { // the user backs out of the camera: nothing is taken
                shadowOf(take).receiveResult(capture, Activity.RESULT_CANCELED, null);
                assertEquals(Activity.RESULT_CANCELED, shadowOf(take).getResultCode());
                continue;
            }
            // the camera writes the file the FileProvider Uri names (<root name>/<path under external storage>)
            java.nio.file.Files.write(new java.io.File(android.os.Environment.getExternalStorageDirectory(),
                    output.getPath().substring(output.getPath().indexOf('/', 1))).toPath(), png());
            // The test writes the file before answering, because the grid reads the file named by
            // the Uri once RESULT_OK arrives. For a Uri path "/r/a/b.jpg", indexOf('/', 1) is 2,
            // so the file goes under "/a/b.jpg" in external storage.
            shadowOf(take).receiveResult(capture, Activity.RESULT_OK, null);
            AppHost.idle();
            assertTrue(take.isFinishing());
            // Forwards the grid's result to the profile, which then uploads the photo.
            shadowOf(profile).receiveResult(grid.intent, shadowOf(take).getResultCode(), shadowOf(take).getResultIntent());
        }
        // Taking a photo sends a media scanner broadcast for the new file.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(sent -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction())));
        AppHost.waitFor("the avatar upload", () -> profile.getImagePath().startsWith("http://127.0.0.1"));
        profile.findViewById(R.id.top_right_text).performClick();
        AppHost.waitFor("the save", profile::isFinishing);
        assertEquals(profile.getImagePath(), server.mine.avatars.get(me.userId));
        // The saved avatar holds exactly the PNG bytes written for the camera.
        assertTrue(java.util.Arrays.equals(png(), server.file(server.mine.avatars.get(me.userId))));
    }

    @Test
    public void aPersonsCardImageIsSavedToTheGallery() throws Exception {
        // The card image is uploaded first, and the profile save below points the user's image at
        // it.
        String card = upload("card.png");
        // Sent through the app's own API as the signed-in user, without going through any screen.
        assertEquals(200, request(api -> api.userSave(json("userName", "花园小王", "userImg", card))));
        Activity page = AppHost.start(new Intent(RuntimeEnvironment.getApplication(),
                com.renlevel.huayuancrm.ui.shopData.MainDataActivity.class).putExtra("userId", me.userId).putExtra("type", 1));
        AppHost.waitFor("the person", () -> "花园小王".equals(text(page, R.id.userName)));
        // This entry adds the share sheet fragment tagged "shareShop".
        page.findViewById(R.id.image_geng).performClick();
        // The fragment is found inside the lambda and passed out through an array, because it is
        // needed after the wait.
        androidx.fragment.app.Fragment[] sheet = new androidx.fragment.app.Fragment[1];
        AppHost.waitFor("the share sheet", () -> (sheet[0] = ((androidx.fragment.app.FragmentActivity) page)
                .getSupportFragmentManager().findFragmentByTag("shareShop")) != null && sheet[0].getView() != null);
        sheet[0].requireView().findViewById(R.id.down_image).performClick();
        // Saving the image is confirmed with a toast once it is done.
        AppHost.waitFor("the saved toast", () -> ShadowToast.showedToast("图片保存成功"));
        // The image goes to a folder under the public Pictures directory, and exactly one
        // non-empty file is expected there.
        java.io.File[] saved = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_PICTURES), "花园购").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        // The scanner broadcast must name that exact file through its data Uri path.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(sent -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction())
                        && saved[0].getAbsolutePath().equals(sent.getData().getPath())));
    }

    /**
     * Two accounts are followed in turn, each from its own page opened with type 0.
     */
    @Test
    public void aPersonsPageFollowsAndTheFollowListUnfollows() throws Exception {
        ReplacementServer.Account shop = server.addAccount("13800000021", "x");
        ReplacementServer.Account maker = server.addAccount("13800000022", "x");
        for (ReplacementServer.Account person : new ReplacementServer.Account[]{shop, maker}) {
            Activity page = AppHost.start(new Intent(RuntimeEnvironment.getApplication(),
                    com.renlevel.huayuancrm.ui.shopData.MainDataActivity.class).putExtra("userId", person.userId).putExtra("type", 0));
            // quiet lets both reads answer, so the name and follow label asserted next are final.
            AppHost.quiet(); // the page reads the person on creating and again on resuming
            assertEquals(person.userName, text(page, R.id.userName));
            assertEquals("关注", text(page, R.id.icon_company_uset_guan));
            page.findViewById(R.id.icon_company_uset_guan).performClick();
            AppHost.waitFor("the follow", () -> "已关注".equals(text(page, R.id.icon_company_uset_guan)));
            // After the follow, the followed person's count shows "1".
            assertEquals("1", text(page, R.id.countLeadNum));
        }
        Activity page = AppHost.start(new Intent(RuntimeEnvironment.getApplication(),
                com.renlevel.huayuancrm.ui.shopData.MainDataActivity.class).putExtra("userId", shop.userId).putExtra("type", 0));
        // Reopening the first page reads the follow state from the server.
        AppHost.waitFor("the person", () -> "已关注".equals(text(page, R.id.icon_company_uset_guan)));
        page.findViewById(R.id.image_geng).performClick();
        AppHost.waitFor("the share sheet", () -> ((androidx.fragment.app.FragmentActivity) page)
                .getSupportFragmentManager().findFragmentByTag("shareShop") != null);
        // The chat button starts a chat whose id is "im" followed by the person's user id.
        page.findViewById(R.id.image_company_uset_chat).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals("im" + shop.userId, chat.getStringExtra("chatId"));
        Activity own = AppHost.start(new Intent(RuntimeEnvironment.getApplication(),
                com.renlevel.huayuancrm.ui.shopData.MainDataActivity.class).putExtra("userId", me.userId).putExtra("type", 1));
        // The user's own page, opened with type 1, counts the two follows, and following oneself
        // is refused.
        AppHost.waitFor("my page", () -> "2".equals(text(own, R.id.countFollowNum)));
        own.findViewById(R.id.icon_company_uset_guan).performClick();
        AppHost.waitFor("the refusal", () -> "不能关注自己".equals(AppHost.lastToast()));

        // The follow list shows the first followed account in row 0.
        Activity follows = AppHost.start(new Intent(own, com.renlevel.huayuancrm.ui.my.FollowActivity.class));
        RecyclerView rows = recycler(follows.getWindow().getDecorView(), 2);
        assertEquals(shop.userName, rowText(rows, 0, R.id.companyName));
        // Unfollowing row 0 leaves one row, and the server keeps only the second account.
        rows.getChildAt(0).findViewById(R.id.tv_follow).performClick();
        recycler(follows.getWindow().getDecorView(), 1);
        assertEquals(java.util.Collections.singleton(maker.userId), server.mine.follows.get(me.userId));
        // The list is laid out again, because the removal replaced its children.
        rows = recycler(follows.getWindow().getDecorView(), 1);
        rows.getChildAt(0).performClick();
        assertEquals(maker.userId, shadowOf(follows).getNextStartedActivity().getStringExtra("userId"));
    }

    /** Sends one of the app's own requests as the signed-in user. */
    private static int request(java.util.function.Function<com.android.screen.ApiService,
            io.reactivex.Observable<? extends com.renlevel.huayuancrm.common.base.BaseResponse<?>>> call) {
        // blockingFirst waits on the calling thread for the first emission, and rethrows if the
        // request fails. The test gets back the response code, which the callers compare with 200.
        return call.apply(new com.android.screen.common.http.Api().getInstanceGson()).blockingFirst().getCode();
    }

    /**
     * Takes alternating keys and values: ("a","1","b","2") becomes {a=1, b=2}. An odd count fails
     * on pairs[i + 1], and a repeated key keeps its last value.
     */
    private static String json(String... pairs) {
        Map<String, String> map = new java.util.HashMap<>();
        // A HashMap gives no key order, so the encoded JSON may list the keys in any order.
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return com.renlevel.huayuancrm.common.utiles.Util.encodeGson(map);
    }

    /**
     * Another account posts, and the signed-in user comments on it twice through the app's API.
     */
    @Test
    public void myCommentsListNewestFirstOpenTheirPostAndAreDeletedBySelection() throws Exception {
        ReplacementServer.Account author = server.addAccount("13800000031", "x");
        Map<String, String> post = new java.util.HashMap<>();
        post.put("title", "新到的红木沙发");
        post.put("photos", "http://127.0.0.1:8089/files/sofa.jpg");
        String dynamicId = (String) server.content.saveDynamic(author, post).get("dynamicId");
        assertEquals(200, request(api -> api.dynamicCommentSave(json("dynamicId", dynamicId, "content", "做工不错"))));
        assertEquals(200, request(api -> api.dynamicCommentSave(json("dynamicId", dynamicId, "content", "价格多少"))));

        Activity comments = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), com.renlevel.huayuancrm.ui.my.CommentActivity.class));
        // Comments are listed newest first, so the second comment is row 0.
        RecyclerView rows = recycler(comments.getWindow().getDecorView(), 2);
        assertEquals("价格多少", rowText(rows, 0, R.id.tv_comment_name));
        assertEquals("我评论了动态", rowText(rows, 0, R.id.tv_comment_type));
        // Tapping a comment opens its post, identified by the "dynamicId" extra.
        rows.getChildAt(1).performClick();
        assertEquals(dynamicId, shadowOf(comments).getNextStartedActivity().getStringExtra("dynamicId"));

        // Deleting with nothing selected is refused with a toast.
        comments.findViewById(R.id.bt_get).performClick();
        AppHost.waitFor("the refusal", () -> "请选择要删除的评论".equals(AppHost.lastToast()));
        // Selecting row 0 and deleting leaves only the older comment, both on screen and on the
        // server.
        rows.getChildAt(0).findViewById(R.id.image_check).performClick();
        comments.findViewById(R.id.bt_get).performClick();
        rows = recycler(comments.getWindow().getDecorView(), 1);
        assertEquals("做工不错", rowText(rows, 0, R.id.tv_comment_name));
        assertEquals(1, server.content.comments.size());
    }

    /**
     * A seller creates one category and three goods. Only the first good is in that category, and
     * each one is collected through the app's API.
     */
    @Test
    public void collectionsListByCategoryUncollectAndOpenTheProduct() throws Exception {
        ReplacementServer.Account seller = server.addAccount("13800000041", "x");
        Map<String, String> type = new java.util.HashMap<>();
        type.put("name", "沙发");
        String sofas = server.goods.saveType(seller, type);
        String[] ids = new String[3];
        String[][] goods = {{"红木沙发", sofas}, {"圈椅", ""}, {"茶台", ""}};
        for (int i = 0; i < goods.length; i++) {
            Map<String, String> row = new java.util.HashMap<>();
            row.put("goodsName", goods[i][0]);
            // Prices are "100" + i, which gives 1000, 1001 and 1002.
            row.put("retailPrice", "100" + i);
            row.put("goodsPhotos", "http://127.0.0.1:8089/files/g" + i + ".jpg");
            row.put("goodstypeId", goods[i][1]);
            ids[i] = server.goods.save(seller, row).get("goodsId");
            String id = ids[i];
            // id is copied into an effectively final local so the lambda can use it.
            assertEquals(200, request(api -> api.goodsCollect(json("goodsId", id))));
        }

        com.renlevel.huayuancrm.ui.my.MyCollectionActivity collected = (com.renlevel.huayuancrm.ui.my.MyCollectionActivity)
                AppHost.start(new Intent(RuntimeEnvironment.getApplication(), com.renlevel.huayuancrm.ui.my.MyCollectionActivity.class));
        // Collections are listed newest first, so the last good, priced 1002, is row 0.
        RecyclerView rows = recycler(collected.getWindow().getDecorView(), 3);
        assertEquals("茶台", rowText(rows, 0, R.id.tv_name_shop_title));
        assertEquals("￥1002", rowText(rows, 0, R.id.tv_shop_price));
        // The category tabs are "全部" plus the single category that a collected good belongs to.
        assertEquals(java.util.Arrays.asList("全部", "沙发"), collected.getMTitleDataList());

        // Uncollecting row 0 removes ids[2] from the server; row 0 then holds ids[1].
        rows.getChildAt(0).findViewById(R.id.lin_item_del).performClick();
        rows = recycler(collected.getWindow().getDecorView(), 2);
        assertFalse(server.shopping.collectedGoods(me.userId).contains(ids[2]));
        rows.getChildAt(0).performClick();
        assertEquals(ids[1], shadowOf(collected).getNextStartedActivity().getStringExtra("goodId"));
    }

    /**
     * Switches the ViewPager to index and idles, so the page's fragment is created. It then takes
     * the first fragment of the given class and waits for its list to hold count items. get()
     * throws when no such fragment exists.
     */
    private static RecyclerView tab(Activity page, int index, Class<?> kind, int count) throws InterruptedException {
        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(index);
        AppHost.idle();
        androidx.fragment.app.Fragment tab = ((androidx.fragment.app.FragmentActivity) page).getSupportFragmentManager()
                .getFragments().stream().filter(kind::isInstance).findFirst().get();
        return recycler(tab.requireView(), count);
    }

    /** This user registered as a supplier through what the app's supplierSave stores, and passed by the operator. */
    private com.renlevel.huayuancrm.server.MerchantEndpoints.Supplier certifiedSupplier() throws Exception {
        // The shop's fields are stored the way the app's supplier form sends them, and the logo is
        // a real upload.
        Map<String, String> shop = new java.util.HashMap<>();
        for (String[] pair : new String[][]{{"companyName", "花园家具"}, {"companyLogo", upload("logo.png")},
                {"licensePhotos", "http://127.0.0.1:8089/files/licence"}, {"companyType", "0"}, {"name", "王店主"}, {"logo", "http://127.0.0.1:8089/files/head"},
                {"phone", me.phone}, {"addrArea", "东区"}, {"addrStreet", "一街"}, {"addrNo", "101"}}) {
            shop.put(pair[0], pair[1]);
        }
        com.renlevel.huayuancrm.server.MerchantEndpoints.Supplier supplier = server.merchant.register(me, shop);
        // Registration alone is not enough: the review marks the supplier as approved. The flag
        // and numbers are passed as the tests need them.
        server.merchant.review(supplier.companyId, true, 1, 3);
        return supplier;
    }

    /**
     * A user who is not a supplier sees no manage panel; the supplier data is added after that
     * check.
     */
    @Test
    public void aCertifiedSupplierSeesTheShopAndManagePanelsAndTheVisitorsAndEachEntryOpensItsScreen() throws Exception {
        Activity plain = myTab();
        AppHost.waitFor("the profile", () -> "用户0010".equals(text(plain, R.id.my_tv_name)));
        assertEquals(View.GONE, plain.findViewById(R.id.layout_manage).getVisibility());

        com.renlevel.huayuancrm.server.MerchantEndpoints.Supplier supplier = certifiedSupplier();
        // Two accounts visit the supplier's card, and the second visit is the newest.
        server.merchant.visit(server.addAccount("13800000051", "x"), supplier.cardId);
        ReplacementServer.Account second = server.addAccount("13800000052", "x");
        server.merchant.visit(second, supplier.cardId);
        Activity home = myTab();
        // A fresh home reads the supplier state, showing both panels and the company name.
        AppHost.waitFor("the panels", () -> home.findViewById(R.id.layout_manage).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.layout_shop).getVisibility() == View.VISIBLE && "花园家具".equals(text(home, R.id.tv_5)));
        android.view.ViewGroup marquee = home.findViewById(R.id.upMarqueeView);
        AppHost.waitFor("the visitors", () -> marquee.getChildCount() == 2);
        // Visitors are listed newest first, so the second visitor, …0052, comes before …0051.
        assertEquals("用户0052", text(marquee.getChildAt(0), R.id.tv_005));
        assertEquals("用户0051", text(marquee.getChildAt(1), R.id.tv_005));
        marquee.getChildAt(0).findViewById(R.id.layout_visit).performClick();
        assertEquals(second.userId, shadowOf(home).getNextStartedActivity().getStringExtra("userId"));
        // Each entry pairs a view id with the class-name suffix, under the ui package, of the
        // screen its tap should start.
        Object[][] entries = {{R.id.iv_shop_0, "shopData.WorkSearchShopActivity"}, {R.id.iv_shop_1, "shopData.WorkShopClassActivity"},
                {R.id.iv_shop_2, "shopData.WorkAddShopActivity"}, {R.id.iv_shop_3, "shopData.EnterpriseInformationActivity"},
                {R.id.iv_shop_5, "shopData.StaffActivity"}, {R.id.iv_shop_7, "shopData.StoreQRCodeActivity"},
                {R.id.iv_shop_8, "shopData.WorkLiveMyActivity"}, {R.id.iv_shop_9, "shopData.WorkVideoActivity"},
                {R.id.tv_visitor, "home.AIBeanchActivity"}, {R.id.tv_00, "shopData.WorkBeanchEditCardActivity"}};
        // An idle after each tap lets the start happen, and the queue is read one start per tap.
        for (Object[] entry : entries) {
            home.findViewById((Integer) entry[0]).performClick();
            AppHost.idle();
            assertEquals("com.renlevel.huayuancrm.ui." + entry[1], shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // This entry shows a dialog with its message instead of starting a screen.
        home.findViewById(R.id.iv_shop_4).performClick();
        assertEquals("请前往pc端进行设置", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.dialog_content));
        // The card entry adds the share sheet fragment.
        home.findViewById(R.id.iv_card).performClick();
        AppHost.idle();
        assertTrue(((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("shareShop").isAdded());
        server.merchant.review(supplier.companyId, true, 1, 0); // no staff cards left to invite with
        // With no staff invitations left after the second review, the invite entry is refused with
        // a toast.
        home.findViewById(R.id.iv_shop_6).performClick();
        AppHost.waitFor("the invitation refused", () -> "子账号已用完".equals(AppHost.lastToast()));
    }

    /**
     * Seeds two posts, two videos and one live for the user, who is a certified supplier.
     */
    @Test
    public void aPersonsPageListsTheirLivesVideosAndPostsDeletesOwnPostsAndOpensTheShop() throws Exception {
        com.renlevel.huayuancrm.server.MerchantEndpoints.Supplier supplier = certifiedSupplier();
        for (String title : new String[]{"第一条动态", "第二条动态"}) {
            Map<String, String> post = new java.util.HashMap<>();
            post.put("title", title);
            server.content.saveDynamic(me, post);
            Map<String, String> video = new java.util.HashMap<>();
            video.put("replayUrl", "http://127.0.0.1:8089/files/" + title + ".mp4");
            video.put("name", title + "视频");
            server.content.saveVideo(me, video);
        }
        // The user must be allowed to go live before a live can be saved.
        server.live.allowLive(me);
        Map<String, String> live = new java.util.HashMap<>();
        live.put("name", "红木直播");
        live.put("photo", "http://127.0.0.1:8089/files/cover.jpg");
        live.put("type", server.live.addLiveType("家具"));
        server.live.save(me, live);

        Activity page = AppHost.start(new Intent(RuntimeEnvironment.getApplication(),
                com.renlevel.huayuancrm.ui.shopData.MainDataActivity.class).putExtra("userId", me.userId).putExtra("type", 0));
        // The all tab combines everything: 2 posts + 2 videos + 1 live = 5 rows.
        RecyclerView all = tab(page, 0, com.renlevel.huayuancrm.ui.shopData.fragment.MainAllFragment.class, 5);
        assertEquals(1, tab(page, 1, com.renlevel.huayuancrm.ui.shopData.fragment.MainLiveFragment.class, 1).getAdapter().getItemCount());
        assertEquals(2, tab(page, 2, com.renlevel.huayuancrm.ui.shopData.fragment.MainVideoFragment.class, 2).getAdapter().getItemCount());
        RecyclerView posts = tab(page, 3, com.renlevel.huayuancrm.ui.shopData.fragment.MainRedFragment.class, 2);
        // The first row whose delete view is visible is used, so the loop stops as soon as one is
        // found.
        View del = null;
        for (int i = 0; del == null && i < posts.getChildCount(); i++) {
            View row = posts.getChildAt(i).findViewById(R.id.tv_del);
            del = row != null && row.getVisibility() == View.VISIBLE ? row : null;
        }
        del.performClick();
        confirm();
        recycler(posts, 1);
        // After the confirmed delete, one row remains and the server keeps one post.
        assertEquals(1, server.content.dynamics.size());

        // the shop entry needs the person's data, read on opening
        AppHost.waitFor("the person's shop", () -> "花园家具".equals(text(page, R.id.companyName)));
        // This entry opens the shop of the person shown, using the companyId read with their data.
        page.findViewById(R.id.lin_user_update).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(com.renlevel.huayuancrm.ui.shopDetails.ShopDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(supplier.companyId, opened.getStringExtra("companyId"));
    }

    /**
     * Recreating the page must keep its all tab filled, and destroying a page while its list
     * requests are still open must not end in errors.
     */
    @Test
    public void aPersonsPageKeepsItsPostsWhenRecreatedAndMayBeLeftBeforeItsListsAnswer() throws Exception {
        Map<String, String> post = new java.util.HashMap<>();
        post.put("title", "第一条动态");
        server.content.saveDynamic(me, post);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                com.renlevel.huayuancrm.ui.shopData.MainDataActivity.class).putExtra("userId", me.userId).putExtra("type", 0);
        // setup().visible() runs the page through create, start, resume and window attach.
        org.robolectric.android.controller.ActivityController<com.renlevel.huayuancrm.ui.shopData.MainDataActivity> controller =
                org.robolectric.Robolectric.buildActivity(com.renlevel.huayuancrm.ui.shopData.MainDataActivity.class, intent).setup().visible();
        AppHost.quiet();
        // recreate() destroys the page and builds a new one from its saved state.
        controller.recreate();
        AppHost.idle();
        // controller.get() returns the new instance, which must show the one post again.
        tab(controller.get(), 0, com.renlevel.huayuancrm.ui.shopData.fragment.MainAllFragment.class, 1);

        // RxJava sends errors that have no subscriber left to receive them to its global handler.
        // Collecting them here shows whether the destroyed page's late answers failed.
        java.util.List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            org.robolectric.android.controller.ActivityController<com.renlevel.huayuancrm.ui.shopData.MainDataActivity> left =
                    org.robolectric.Robolectric.buildActivity(com.renlevel.huayuancrm.ui.shopData.MainDataActivity.class, intent).setup().visible();
            AppHost.quiet();
            // the video and posts tabs ask for their lists, and the page is closed before they answer
            ((androidx.viewpager.widget.ViewPager) left.get().findViewById(R.id.view_pager)).setCurrentItem(3);
            // The page is taken down while the tab's requests may still be open, and the quiet
            // afterwards lets those answers arrive.
            left.pause().stop().destroy();
            AppHost.quiet();
            assertEquals(java.util.Collections.emptyList(), crashes);
        } finally {
            // Resetting to null restores RxJava's default handler for the tests that follow.
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null);
        }
    }

    /**
     * A 3072-byte file in the cache dir makes the cache size non-zero before it is cleared.
     */
    @Test
    public void settingsShowAndClearTheCacheToggleTheSoundAskForNotificationsAndOpenTheAgreements() throws Exception {
        java.nio.file.Files.write(new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache").toPath(), new byte[3072]);
        Activity settings = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        assertFalse("0B".equals(text(settings, R.id.tv_cache_size)));
        // Clearing updates the size label to "0B" and shows a toast at once.
        settings.findViewById(R.id.lin_clear_gc).performClick();
        assertEquals("0B", text(settings, R.id.tv_cache_size));
        assertEquals("清除成功", AppHost.lastToast());

        // The sound switch flips the stored flag, whatever its starting value.
        boolean sound = com.renlevel.huayuancrm.common.persistence.FastData.getButtonSound();
        settings.findViewById(R.id.switchFlg).performClick();
        assertEquals(!sound, com.renlevel.huayuancrm.common.persistence.FastData.getButtonSound());

        // The first version registered is expected to count as current, so the check shows the
        // up-to-date toast.
        server.home.addVersion("android", "2.0.4.3", "当前版本", "http://127.0.0.1:8089/files/app.apk");
        settings.findViewById(R.id.lin_update).performClick();
        AppHost.waitFor("the up-to-date toast", () -> "当前已经是最新版本！".equals(AppHost.lastToast()));
        // A newer version is then offered while notifications are off, so the app opens the system
        // notification settings instead of updating.
        server.home.addVersion("android", "2.0.5.0", "新版本", "http://127.0.0.1:8089/files/app.apk");
        shadowOf((android.app.NotificationManager) settings.getSystemService(android.content.Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        settings.findViewById(R.id.lin_update).performClick();
        AppHost.waitFor("the notification settings", () -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());

        // Both agreement entries start a screen titled through the "title" extra.
        settings.findViewById(R.id.lin_private).performClick();
        assertEquals("隐私政策", shadowOf(settings).getNextStartedActivity().getStringExtra("title"));
        settings.findViewById(R.id.lin_private_user).performClick();
        assertEquals("用户协议", shadowOf(settings).getNextStartedActivity().getStringExtra("title"));
    }

    /**
     * Three cities are added to the server.
     */
    @Test
    public void theCityPickerListsTheCitiesByPinyinAndAnswersTheChosenOne() throws Exception {
        for (String city : new String[]{"上海", "北京", "广州"}) {
            server.mine.addCity(city);
        }
        // The current city and coordinates come in as extras.
        Activity picker = AppHost.start(new Intent(RuntimeEnvironment.getApplication(),
                com.renlevel.huayuancrm.ui.shopData.AddressCityActivity.class)
                .putExtra("city", "北京").putExtra("latitude", "39.9").putExtra("longitude", "116.4"));
        android.widget.ListView cities = picker.findViewById(R.id.sortListView);
        AppHost.waitFor("the cities", () -> cities.getAdapter() != null && cities.getAdapter().getCount() == 3);
        // Sorted by pinyin (beijing, guangzhou, shanghai), position 1 is 广州.
        cities.performItemClick(null, 1, 1);
        assertTrue(picker.isFinishing());
        // The chosen city comes back under the "logistic" extra with result code 26.
        assertEquals(26, shadowOf(picker).getResultCode());
        assertEquals("广州", shadowOf(picker).getResultIntent().getStringExtra("logistic"));
    }
}
