/*
 * Robolectric tests that drive the app's messaging screens against a ReplacementServer and the
 * in-memory IMStore. Each test creates accounts, notices, shops or goods on the server, then signs
 * a user in, either through the login screen or through use(), which writes the saved login state
 * and waits for the IM login. It then starts activities by intent, clicks their views and checks
 * their text, IMStore's conversations and push tokens, and the records the server kept. setUp
 * takes a server from AppHost and clears IMStore before every test, and settle calls AppHost.quiet
 * after it. Tests also sign in a second account part-way through to see what the peer receives.
 */
package com.renlevel.huayuancrm;

import static com.renlevel.huayuancrm.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.screen.common.utiles.DeviceUtil;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;
import com.renlevel.huayuancrm.common.persistence.FastData;
import com.renlevel.huayuancrm.common.push.GeTuiIntentService;
import com.renlevel.huayuancrm.common.push.HMSPushHelper;
import com.renlevel.huayuancrm.server.MerchantEndpoints;
import com.renlevel.huayuancrm.server.MessageEndpoints;
import com.renlevel.huayuancrm.server.ReplacementServer;
import com.renlevel.huayuancrm.ui.chat.ui.ChatActivity;
import com.renlevel.huayuancrm.ui.chat.ui.OfficialAnnounceListActivity;
import com.renlevel.huayuancrm.ui.chat.ui.P2PMessageActivity;
import com.renlevel.huayuancrm.ui.home.HomeActivity;
import com.renlevel.huayuancrm.ui.login.LoginActivity;
import com.renlevel.huayuancrm.ui.login.bean.LoginBean;
import com.renlevel.huayuancrm.ui.my.AddShopActivity;
import com.renlevel.huayuancrm.ui.my.ChatReportActivity;
import com.renlevel.huayuancrm.ui.my.RegisterShopActivity;
import com.renlevel.huayuancrm.ui.my.ReportSuccessActivity;
import com.renlevel.huayuancrm.ui.my.SettingActivity;
import com.renlevel.huayuancrm.ui.my.StaffManageActivity;
import com.renlevel.huayuancrm.ui.news.NewListActivity;
import com.renlevel.huayuancrm.ui.search.SearchClassifyChatActivity;
import com.renlevel.huayuancrm.ui.shopData.ProductDetailsActivity;
import com.tencent.imsdk.IMStore;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.yxd.imagepickers.bean.ImageItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The messages jobs: IM login and push, the message centre, notices, chat, custom messages, reports. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /**
     * Replaced in every setUp, so accounts, notices, report types and shops never carry over from
     * one test to the next.
     */
    private ReplacementServer server;
    /**
     * The Robolectric application, used to build every intent and to fetch the notification and
     * clipboard services.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** The app's requests and their answers end within the test that made them, not in the next one's start. */
    @After
    public void settle() throws Exception {
        AppHost.quiet();
    }

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        // Clears IM logins, conversations and push tokens left by the previous test, so checks
        // such as assertNull on loginUser and unread counts start from nothing.
        IMStore.reset();
    }

    /** Makes the account the app's signed-in user (as its login saves it) and signs it in to IM. */
    private static void use(ReplacementServer server, ReplacementServer.Account account) throws Exception {
        // Round-trips the sign-in answer through JSON so it becomes a LoginBean by field name;
        // fields LoginBean lacks are dropped.
        com.google.gson.Gson gson = new com.google.gson.Gson();
        LoginBean user = gson.fromJson(gson.toJson(server.signIn(account)), LoginBean.class);
        FastData.setPrivacyPolicy("同意");
        FastData.setToken(user.getToken());
        FastData.setUser(user);
        // The wait below ends only when IMStore's logged-in user is this account's chat id, so
        // callers can chat as soon as use returns.
        DeviceUtil.loginTim();
        AppHost.waitFor("the IM login", () -> MessageEndpoints.chatId(account).equals(IMStore.loginUser()));
    }

    private ReplacementServer.Account imUser(String phone) throws Exception {
        // The password is the same one passwordLogin types, so any account made here can also log
        // in through the screen.
        ReplacementServer.Account account = server.addAccount(phone, "secret");
        use(server, account);
        return account;
    }

    /** The one-to-one chat with the account, opened as ChatActivity's callers open it. */
    private Activity chatWith(ReplacementServer.Account peer) throws Exception {
        // ChatActivity is only the entry point; the next activity it starts must be the
        // P2PMessageActivity that holds the chat, which is what this helper returns.
        Activity forward = AppHost.start(new Intent(app, ChatActivity.class)
                .putExtra("chatId", MessageEndpoints.chatId(peer)).putExtra("name", peer.userName));
        Activity chat = AppHost.next(forward);
        assertEquals(P2PMessageActivity.class, chat.getClass());
        // An empty tv_name means the peer's profile has not arrived yet; tests read it right after
        // this returns.
        AppHost.waitFor("the peer's name", () -> !text(chat, R.id.tv_name).isEmpty());
        return chat;
    }

    private static void send(Activity chat, String text) throws Exception {
        MessageLayout messages = chat.findViewById(R.id.chat_message_layout);
        // Counted first so the wait knows which size means this message landed: with one message
        // already shown it waits for two.
        int before = messages.getMessages().size();
        ((EditText) chat.findViewById(R.id.et_input)).setText(text);
        chat.findViewById(R.id.send_btn).performClick();
        AppHost.waitFor("the message in the list", () -> messages.getMessages().size() == before + 1);
    }

    /** The rows a list shows, laid out on a phone-sized screen. */
    private static List<View> rows(RecyclerView list) {
        // Pending adapter changes are run first; then an exact 1080 by 1920 measure and layout
        // make the RecyclerView bind the rows that fit, so index 0 is the top row and rows below
        // the screen are not in the list.
        AppHost.idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Depth-first, returning the first RecyclerView met in child order, or null when the tree has
     * none.
     */
    private static RecyclerView findList(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String rowText(View row, int id) {
        // Throws if the id is missing from the row or is not a TextView, so a wrong id fails the
        // test at this point.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Button button(View root, String label) {
        // Matches the button's text exactly; the search is depth-first and answers null when no
        // button has the label, which the caller does not check.
        if (root instanceof Button && label.equals(((Button) root).getText().toString())) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = button(((ViewGroup) root).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void deliver(Intent event) throws Exception {
        // Creates the push service with the event intent and runs one start command, as the system
        // would on a GeTui callback; each call builds a new service instance.
        Robolectric.buildService(GeTuiIntentService.class, event).create().startCommand(0, 1);
    }

    private Activity passwordLogin(String phone) throws Exception {
        Activity login = AppHost.start(new Intent(app, LoginActivity.class));
        ((CheckBox) login.findViewById(R.id.cb_login)).setChecked(true);
        login.findViewById(R.id.tv_type_login).performClick();
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.et_pwd)).setText("secret");
        login.findViewById(R.id.bt_login).performClick();
        // Returned right after the click; callers wait for the screen to finish themselves, since
        // the login answer comes later.
        return login;
    }

    @Test
    public void loginSignsInToImWithThePushTokenAndLogoutSignsOut() throws Exception {
        // The client id reaches the app before anyone logs in, so the login that follows has a
        // push token to register with IM.
        deliver(new Intent(app, GeTuiIntentService.class).putExtra(GTIntentService.EXTRA_CLIENT_ID, "getui-cid-7"));
        AppHost.waitFor("the GeTui client id", () -> "getui-cid-7".equals(PushManager.getInstance().getClientid(app)));
        ReplacementServer.Account account = server.addAccount("13800000021", "secret");

        Activity login = passwordLogin("13800000021");
        AppHost.waitFor("the login screen to close on LoginEvent", login::isFinishing);
        String chatId = MessageEndpoints.chatId(account);
        assertEquals(chatId, IMStore.loginUser());
        // The token IM holds for the user is the GeTui client id delivered above.
        assertEquals("getui-cid-7", IMStore.pushToken(chatId).getToken());
        assertEquals(10572L, IMStore.pushToken(chatId).getBussid());

        Activity settings = AppHost.start(new Intent(app, SettingActivity.class));
        settings.findViewById(R.id.btn_login_out).performClick();
        // The logout button only opens a confirm dialog; the sign-out happens on dialog_sure,
        // after which the login screen opens and IM has no user.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_sure).performClick();
        assertEquals(LoginActivity.class, AppHost.next(settings).getClass());
        assertNull(IMStore.loginUser());
    }

    @Test
    public void withoutHmsAHuaweiDeviceRegistersNoPushTokenAndStillLogsIn() throws Exception {
        // Makes the device report the Huawei maker so the HMS token path is taken.
        ShadowBuild.setManufacturer("HUAWEI");
        HMSPushHelper.getInstance().getHMSPushToken(app);
        // Gives the token request time to run; the token is then still empty.
        Thread.sleep(200);
        assertEquals("", HMSPushHelper.getInstance().getToken());
        ReplacementServer.Account account = server.addAccount("13800000022", "secret");

        Activity login = passwordLogin("13800000022");
        AppHost.waitFor("the login screen to close on LoginEvent", login::isFinishing);
        assertEquals(MessageEndpoints.chatId(account), IMStore.loginUser());
        // Login and IM sign-in succeed even so, but no push token is stored for the user.
        assertNull(IMStore.pushToken(MessageEndpoints.chatId(account)));
    }

    @Test
    public void aLoginElsewhereShowsTheForcedOfflineNotice() throws Exception {
        ReplacementServer.Account account = imUser("13800000023");
        AppHost.start(new Intent(app, HomeActivity.class));

        // Signs the current chat id out from IM as if another device logged in, while the home
        // screen is open.
        IMStore.loginElsewhere(MessageEndpoints.chatId(account));
        AppHost.idle();
        // the home screen's own answers can toast after the notice, at any moment
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("您的帐号已在其它终端登录"));
        assertNull(IMStore.loginUser());
    }

    @Test
    public void messageCentreShowsLatestNoticesAndConversationsWithUnreadCounts() throws Exception {
        ReplacementServer.Account buyer = server.addAccount("13800000031", "secret");
        ReplacementServer.Account seller = imUser("13800000032");
        // Notice type 2 is addressed to one account and type 1 to everyone (null); the buyer gets
        // two of type 2 and the seller one, which the buyer must not see.
        server.messages.addNotice(2, "你的商户入驻申请已提交", "", buyer);
        server.messages.addNotice(2, "你的商户入驻申请已通过", "", buyer);
        server.messages.addNotice(1, "平台春节放假通知", "正文", null);
        server.messages.addNotice(1, "平台新版本上线", "正文", null);
        server.messages.addNotice(2, "给别人的通知", "", seller);
        // The seller is the signed-in user here, so these two messages are unread on the buyer's
        // side.
        Activity chat = chatWith(buyer);
        send(chat, "您好，在吗");
        send(chat, "新款沙发到货了");

        // Switches the app and IM to the buyer before opening the message centre.
        use(server, buyer);
        Activity home = AppHost.start(new Intent(app, HomeActivity.class));
        home.findViewById(R.id.tab_news).performClick();
        AppHost.idle();
        // The messages tab is the fragment tagged tab3, shown once tab_news is clicked; its list
        // sits inside new_pull_refresh.
        RecyclerView list = findList(((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("tab3").requireView()
                .findViewById(R.id.new_pull_refresh));
        // Three rows: the newest service notice, the newest announcement and the one conversation;
        // the seller's own notice adds none.
        AppHost.waitFor("three rows", () -> list.getAdapter().getItemCount() == 3);
        List<View> rows = rows(list);
        assertEquals("服务通知", rowText(rows.get(0), R.id.tv_nickname));
        assertEquals("你的商户入驻申请已通过", rowText(rows.get(0), R.id.tv_content));
        assertEquals("官方公告", rowText(rows.get(1), R.id.tv_nickname));
        assertEquals("平台新版本上线", rowText(rows.get(1), R.id.tv_content));
        assertEquals(MessageEndpoints.chatId(seller), rowText(rows.get(2), R.id.tv_nickname));
        assertEquals("新款沙发到货了", rowText(rows.get(2), R.id.tv_content));
        // Both messages the seller sent count as unread.
        assertEquals("2", rowText(rows.get(2), R.id.tv_unread));

        rows.get(2).findViewById(R.id.ConstraintLayout).performClick();
        Activity reply = AppHost.next(home);
        MessageLayout messages = reply.findViewById(R.id.chat_message_layout);
        AppHost.waitFor("the history", () -> messages.getMessages().size() == 2);
        // Opening the conversation from the row clears its unread count in IMStore to zero.
        assertEquals(0, IMStore.find(TIMConversationType.C2C, MessageEndpoints.chatId(seller)).getUnreadCount());
    }

    @Test
    public void announcementsArePagedAndReadingOneMarksItRead() throws Exception {
        ReplacementServer.Account account = imUser("13800000041");
        // Sixteen announcements plus one service notice give the tab's unread count of 17.
        for (int i = 1; i <= 16; i++) {
            server.messages.addNotice(1, "公告" + i, "内容" + i, null);
        }
        server.messages.addNotice(2, "你的订单已发货", "", account);
        Activity home = AppHost.start(new Intent(app, HomeActivity.class));
        AppHost.waitFor("the unread count on the messages tab", () -> "消息(17)".equals(text(home, R.id.tab_news)));
        Activity list = AppHost.start(new Intent(app, OfficialAnnounceListActivity.class).putExtra("type", 1));
        assertEquals("官方公告", text(list, R.id.top_title));
        RecyclerView rv = findList(list.findViewById(R.id.pull_refresh_view));
        // The first page holds 15 items, newest first, so the top row is announcement 16 and it
        // starts unread.
        AppHost.waitFor("the first page", () -> rv.getAdapter().getItemCount() == 15);
        List<View> rows = rows(rv);
        assertEquals("公告16", rowText(rows.get(0), R.id.tv_notice_title));
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.iv_notice_unread).getVisibility());

        rows.get(0).performClick();
        // rows is read again inside the wait because the adapter rebinds the row after the read
        // mark comes back.
        AppHost.waitFor("the read mark", () -> rows(rv).get(0).findViewById(R.id.iv_notice_unread).getVisibility() == View.GONE);
        rows(rv).get(0).performClick(); // a read notice sends nothing more
        AppHost.waitFor("the second page", () -> {
            // Each poll scrolls further down, so the list reaches its end and loads the next page;
            // 16 items means the second page brought the last announcement.
            rv.scrollBy(0, 5000);
            return rv.getAdapter().getItemCount() == 16;
        });
        assertEquals("公告1", rowText(rows(rv).get(rows(rv).size() - 1), R.id.tv_notice_title));
        Activity back = AppHost.start(new Intent(app, HomeActivity.class));
        // Reading one announcement lowers the tab's count from 17 to 16.
        AppHost.waitFor("one fewer unread", () -> "消息(16)".equals(text(back, R.id.tab_news)));
    }

    @Test
    public void chatSendsTextAndFacesShowsThePeerAndRefusesAnEmptyMessage() throws Exception {
        ReplacementServer.Account peer = server.addAccount("13800000052", "secret");
        imUser("13800000051");
        Activity chat = chatWith(peer);
        assertEquals(peer.userName, text(chat, R.id.tv_name));

        // With the input still empty the send is refused with a toast.
        chat.findViewById(R.id.send_btn).performClick();
        assertEquals("请输入内容~", AppHost.lastToast());

        send(chat, "这款床有现货吗");
        chat.findViewById(R.id.face_btn).performClick();
        AppHost.idle();
        // The emoji panel's buttons are labelled with their codes; clicking one puts that code
        // into the input, which is then sent as plain text.
        Button smile = button(chat.findViewById(R.id.p2p_emoji_view), "[微笑]");
        smile.performClick();
        assertEquals("[微笑]", text(chat, R.id.et_input));
        chat.findViewById(R.id.send_btn).performClick();
        MessageLayout messages = chat.findViewById(R.id.chat_message_layout);
        // Sent without the send helper, so the wait is for two messages: the text above and the
        // emoji.
        AppHost.waitFor("two messages", () -> messages.getMessages().size() == 2);
        assertEquals("[微笑]", messages.getMessages().get(1).getTimMessage().getTextElem().getText());
        IMStore.Conv conv = IMStore.find(TIMConversationType.C2C, MessageEndpoints.chatId(peer));
        // IMStore holds the same two messages in the peer's one-to-one conversation.
        assertEquals(2, conv.getMessages().size());

        chat.findViewById(R.id.lin_cell_phone).performClick();
        Intent dial = shadowOf(chat).getNextStartedActivity();
        // lin_cell_phone starts a dial intent for the peer's phone number.
        assertEquals("tel:" + peer.phone, dial.getDataString());
        chat.findViewById(R.id.lin_add_wx).performClick();
        // This peer has no WeChat id, so lin_add_wx only shows a toast.
        assertEquals("对方尚未添加微信，您可以选择在线沟通", AppHost.lastToast());
    }

    private static Activity openReport(Activity chat) throws Exception {
        // The app-wide latest popup may be the menu from an earlier call on the same chat.
        android.widget.PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (shown != null) {
            shown.dismiss(); // a touch outside closes the menu left open
        }
        chat.findViewById(R.id.iv_more).performClick();
        // The report entry lives in the popup opened by iv_more, not in the chat's own layout.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_report).performClick();
        return AppHost.next(chat);
    }

    @Test
    public void reportingAChatUserSendsTheReasonOrIsRefusedWithoutOne() throws Exception {
        ReplacementServer.Account peer = server.addAccount("13800000062", "secret");
        ReplacementServer.Account me = imUser("13800000061");
        Activity chat = chatWith(peer);
        Activity report = openReport(chat);
        assertEquals(ChatReportActivity.class, report.getClass());
        ((TextView) report.findViewById(R.id.et_desc)).setText("发广告");
        report.findViewById(R.id.tv_submit).performClick();
        // No report types exist yet, so submitting with only a description is refused.
        AppHost.waitFor("the refusal", () -> "请选择举报理由".equals(AppHost.lastToast()));

        server.messages.addReportType("色情低俗");
        // addReportType answers the new type's id, which the stored report must carry.
        String fraud = server.messages.addReportType("欺诈骗钱");
        report = openReport(chat);
        RecyclerView reasons = report.findViewById(R.id.rv_report);
        // The fresh report screen loads both types in the order they were added, so the second row
        // is the one whose id was kept.
        AppHost.waitFor("the reasons", () -> reasons.getAdapter().getItemCount() == 2);
        List<View> rows = rows(reasons);
        assertEquals("欺诈骗钱", rowText(rows.get(1), R.id.tv_type));
        rows.get(1).findViewById(R.id.iv_select).performClick();
        ((TextView) report.findViewById(R.id.et_desc)).setText("骗定金");
        report.findViewById(R.id.tv_submit).performClick();
        assertEquals(ReportSuccessActivity.class, AppHost.next(report).getClass());
        // Only one report is stored: the refused submit above stored nothing.
        assertEquals(1, server.messages.reports.size());
        assertEquals(fraud, server.messages.reports.get(0).get("report_type_id"));
        assertEquals(peer.userId, server.messages.reports.get(0).get("user_id"));
        assertEquals(me.userId, server.messages.reports.get(0).get("reporter"));
    }

    @Test
    public void conversationListShowsChatsAndOpensCustomerService() throws Exception {
        ReplacementServer.Account first = server.addAccount("13800000072", "secret");
        ReplacementServer.Account second = server.addAccount("13800000073", "secret");
        ReplacementServer.Account service = server.addAccount("13800000079", "secret");
        // The customer service account is set before the list opens, so the entry can find its
        // chat id.
        server.messages.setCustomerService(service);
        imUser("13800000071");
        send(chatWith(first), "你好");
        send(chatWith(second), "在吗");

        Activity list = AppHost.start(new Intent(app, NewListActivity.class));
        RecyclerView conversations = findList(list.findViewById(R.id.conversation));
        // Each chat opened by send adds one conversation, so the two sends give two rows.
        AppHost.waitFor("two conversations", () -> conversations.getAdapter().getItemCount() == 2);
        // the entry shows from the start; a tap before the service's chat id is back opens a chat with no one
        AppHost.quiet();
        assertEquals(View.VISIBLE, list.findViewById(R.id.kfEntry).getVisibility());
        list.findViewById(R.id.kfEntry).performClick();
        Activity kf = AppHost.next(list);
        // The started chat carries the service account's chat id and the fixed name the entry
        // passes.
        assertEquals(MessageEndpoints.chatId(service), kf.getIntent().getStringExtra("chatId"));
        assertEquals("客服", kf.getIntent().getStringExtra("name"));
    }

    /** A shop registered through the app's request and passed by the operator, with two goods categories. */
    private MerchantEndpoints.Supplier shop(String phone) throws Exception {
        // Every shop made through this overload shares one name; the two-argument form is used
        // when a test needs shops that differ.
        return shop(phone, "花园家具");
    }

    private MerchantEndpoints.Supplier shop(String phone, String name) throws Exception {
        ReplacementServer.Account owner = server.addAccount(phone, "secret");
        Map<String, String> request = new LinkedHashMap<>();
        request.put("companyName", name);
        request.put("companyLogo", "http://127.0.0.1:8089/files/logo");
        request.put("licensePhotos", "http://127.0.0.1:8089/files/licence");
        request.put("companyType", "0");
        request.put("logo", "http://127.0.0.1:8089/files/head");
        request.put("name", "王店主");
        request.put("phone", phone);
        request.put("personalWx", "wang-furniture");
        request.put("addrArea", "东区");
        request.put("addrStreet", "一街");
        request.put("addrNo", "101");
        MerchantEndpoints.Supplier supplier = server.merchant.register(owner, request);
        // The shop is passed before categories are saved, so the owner can add them.
        server.merchant.review(supplier.companyId, true, 1, 3);
        // Categories are saved in this order, so the shop's first category is the first string
        // here.
        for (String type : new String[]{"沙发", "床"}) {
            Map<String, String> save = new LinkedHashMap<>();
            save.put("name", type);
            server.goods.saveType(owner, save);
        }
        return supplier;
    }

    /** Goods the shop's owner puts in as goodsSave stores them, in the shop's first category; answers the goodsId. */
    private String goods(MerchantEndpoints.Supplier shop, String name, String price) throws Exception {
        // The owner is the account behind the shop's userId, since goods are saved in the owner's
        // name.
        ReplacementServer.Account owner = server.accountById(shop.userId);
        Map<String, String> request = new LinkedHashMap<>();
        request.put("goodsName", name);
        request.put("retailPrice", price);
        // The photo name is built from the price, so goods with different prices get different
        // photos.
        request.put("goodsPhotos", "http://127.0.0.1:8089/files/" + price + ".png");
        // Takes the first category on the whole server, which is this shop's first only while no
        // other shop has saved categories before it.
        request.put("goodstypeId", server.goods.types.get(0).typeId);
        return server.goods.save(owner, request).get("goodsId");
    }

    @Test
    public void aShopsChatShowsItsAddressAndAGoodsPickedFromItsListReachesThePeerAsACardThatOpensTheProduct() throws Exception {
        MerchantEndpoints.Supplier seller = shop("13800000082");
        String sofaId = goods(seller, "布艺沙发", "1999");
        goods(seller, "实木床", "2999");
        ReplacementServer.Account buyer = imUser("13800000081");
        Activity chat = chatWith(server.accountById(seller.userId));
        // The title shows the owner's name followed by addrStreet, addrArea and addrNo in
        // brackets.
        assertEquals("王店主(一街东区101)", text(chat, R.id.tv_name));
        // With personalWx set, lin_add_wx copies it to the clipboard instead of showing the
        // no-WeChat toast.
        chat.findViewById(R.id.lin_add_wx).performClick();
        assertEquals("wang-furniture", ((android.content.ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        chat.findViewById(R.id.lin_company).performClick();
        // lin_company opens a screen with the shop's companyId.
        assertEquals(seller.companyId, shadowOf(chat).getNextStartedActivity().getStringExtra("companyId"));

        send(chat, "看看这个");
        chat.findViewById(R.id.more_btn).performClick();
        RecyclerView actions = chat.findViewById(R.id.view_more).findViewById(R.id.rv);
        List<View> rows = rows(actions);
        // The product action is the fourth row of the more panel.
        assertEquals("产品", rowText(rows.get(3), R.id.textView));
        rows.get(3).performClick();
        // The picker is started for a result; Robolectric only records that intent, so the test
        // starts it itself and later hands the result back.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        Activity picker = AppHost.start(pick);
        assertEquals(SearchClassifyChatActivity.class, picker.getClass());
        RecyclerView types = picker.findViewById(R.id.recyclerview_type_shop_detail);
        AppHost.waitFor("the shop's two categories", () -> types.getAdapter().getItemCount() == 2);
        picker.findViewById(R.id.bt_get_searchShop).performClick();
        // Searching with an empty name is refused with a toast.
        assertEquals("请输入搜索的名称", AppHost.lastToast());
        RecyclerView goods = AppHost.list(picker.findViewById(R.id.pull_refresh_view));
        AppHost.waitFor("the shop's two goods", () -> goods.getAdapter().getItemCount() == 2);
        assertEquals("实木床", rowText(rows(goods).get(0), R.id.name)); // newest first
        View sofa = rows(goods).get(1);
        assertEquals("布艺沙发", rowText(sofa, R.id.name));
        // Choosing a goods item finishes the picker with its result.
        sofa.findViewById(R.id.bt_get).performClick();
        assertTrue(picker.isFinishing());
        // Passes the picker's result code and intent back to the chat as the activity result of
        // the recorded request.
        shadowOf(chat).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        MessageLayout messages = chat.findViewById(R.id.chat_message_layout);
        // Two messages: the earlier text and the goods card.
        AppHost.waitFor("the card sent", () -> messages.getMessages().size() == 2);

        // Signs in as the shop owner to see what the peer receives.
        use(server, server.accountById(seller.userId));
        Activity peerChat = chatWith(buyer);
        MessageLayout received = peerChat.findViewById(R.id.chat_message_layout);
        AppHost.waitFor("the card received", () -> received.getMessages().size() == 2);
        View cardRow = rows(received).get(1);
        assertEquals("布艺沙发", rowText(cardRow, R.id.text_intro));
        assertEquals("1999", rowText(cardRow, R.id.price));
        // The card's call_phone view opens the product's details with the goods id of the chosen
        // sofa.
        cardRow.findViewById(R.id.call_phone).performClick();
        Intent product = shadowOf(peerChat).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(sofaId, product.getStringExtra("goodId"));
    }

    @Test
    public void aJoinRequestReachesTheOwnersChatAsAnApplyCardThatLeadsToAgreeing() throws Exception {
        MerchantEndpoints.Supplier shop = shop("13800000092");
        // A second shop whose name shares the searched prefix, so the search lists two companies.
        shop("13800000093", "花园灯饰");
        ReplacementServer.Account applicant = imUser("13800000091");
        Activity register = AppHost.start(new Intent(app, RegisterShopActivity.class));
        register.findViewById(R.id.tv_add).performClick();
        Activity search = AppHost.next(register);
        search.findViewById(R.id.bt_get_supplier).performClick();
        // Searching with an empty field is refused with a toast.
        assertEquals("请输入搜索的企业", AppHost.lastToast());
        ((TextView) search.findViewById(R.id.ed_select_supplier)).setText("花园");
        search.findViewById(R.id.bt_get_supplier).performClick();
        RecyclerView companies = search.findViewById(R.id.recyclerview);
        AppHost.waitFor("two companies", () -> companies.getAdapter().getItemCount() == 2);
        assertEquals("花园家具", rowText(rows(companies).get(0), R.id.tv_msg_content));
        // The first company row is selected, then tv_res moves on to the join form.
        rows(companies).get(0).findViewById(R.id.lin_news).performClick();
        search.findViewById(R.id.tv_res).performClick();
        Activity apply = AppHost.next(search);
        // Permissions are granted before the header tap so the photo choice dialog can open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        apply.findViewById(R.id.image_header).performClick();
        AppHost.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
        AppHost.idle();
        // The album choice starts the image grid for a result; it is answered by hand with a
        // one-item list pointing at a small temp file.
        Intent grid = shadowOf(apply).getNextStartedActivityForResult().intent;
        File head = File.createTempFile("head", ".jpg");
        Files.write(head.toPath(), new byte[]{1, 2, 3});
        ImageItem item = new ImageItem();
        item.path = head.getPath();
        shadowOf(apply).receiveResult(grid, 1004, new Intent().putExtra("extra_result_items",
                new ArrayList<>(Collections.singletonList(item))));
        // The form shows a head image only after the upload answers.
        AppHost.waitFor("the head upload", () -> !((AddShopActivity) apply).getImageHead().isEmpty());
        ((TextView) apply.findViewById(R.id.tv_name)).setText("李木匠");
        ((TextView) apply.findViewById(R.id.tv_phone)).setText("13800000091");
        apply.findViewById(R.id.bt_get).performClick();
        AppHost.waitFor("the request sent", apply::isFinishing);
        MerchantEndpoints.Supplier request = server.merchant.supplierOf(applicant.userId);
        // The join request is stored with status 1 once the form closes.
        assertEquals(1, request.status);

        // The owner signs in; the apply card should already be in the chat with the applicant.
        use(server, server.accountById(shop.userId));
        Activity chat = chatWith(applicant);
        MessageLayout messages = chat.findViewById(R.id.chat_message_layout);
        AppHost.waitFor("the apply card", () -> messages.getMessages().size() == 1);
        View card = rows(messages).get(0);
        // The card text joins the applicant's name and the shop name.
        assertEquals("李木匠申请加入花园家具，请在员工管理中审核", rowText(card, R.id.text_intro));
        assertEquals("查看", rowText(card, R.id.call_phone));
        // The card's button, labelled 查看, opens staff management.
        card.findViewById(R.id.call_phone).performClick();
        Activity manage = AppHost.next(chat);
        assertEquals(StaffManageActivity.class, manage.getClass());
        RecyclerView outer = AppHost.list(manage.findViewById(R.id.pull_refresh_view));
        AppHost.waitFor("the application", () -> outer.getAdapter().getItemCount() == 2);
        // Staff management nests a list inside its first outer row; the pending applicant is the
        // first row of that inner list.
        View pending = rows(AppHost.list(rows(outer).get(0))).get(0);
        assertEquals("李木匠", rowText(pending, R.id.tv_apply_name));
        pending.findViewById(R.id.tv_apply_agree).performClick();
        AppHost.waitFor("the agreement", () -> "已同意".equals(AppHost.lastToast()));
        // Agreeing moves the stored request from status 1 to status 2 and puts the applicant in
        // the shop's company.
        assertEquals(2, request.status);
        assertEquals(shop.companyId, server.merchant.companyOf(applicant.userId).companyId);
    }

    @Test
    public void aGetuiMessageShowsANotificationThatOpensHome() throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A message whose JSON carries a payload produces a notification.
        deliver(transmit("{\"title\":\"订单已发货\",\"content\":\"您的订单已发货\",\"payload\":\"{\\\"type\\\":\\\"order\\\"}\"}"));
        AppHost.waitFor("the first notification", () -> shadowOf(manager).getAllNotifications().size() == 1);
        // This message has no payload; the later count of two shows it added no notification.
        deliver(transmit("{\"title\":\"无附加数据\",\"content\":\"不显示\"}"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // a second later
        deliver(transmit("{\"title\":\"直播开始了\",\"content\":\"快来看\",\"payload\":\"{\\\"type\\\":\\\"live\\\"}\"}"));
        AppHost.waitFor("the second notification", () -> shadowOf(manager).getAllNotifications().size() == 2);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        List<String> titles = new ArrayList<>();
        for (Notification n : shown) {
            titles.add(n.extras.getString(Notification.EXTRA_TITLE));
        }
        // The order of getAllNotifications is not checked, only that both titles are shown.
        assertTrue(titles.contains("订单已发货") && titles.contains("直播开始了"));

        // Sending the first notification's content intent starts the home screen.
        shown.get(0).contentIntent.send();
        AppHost.idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
    }

    private Intent transmit(String json) {
        // Only the payload bytes carry the JSON, encoded as UTF-8; the service receives the
        // message under EXTRA_TRANSMIT as a GeTui delivery would bring it.
        GTTransmitMessage message = new GTTransmitMessage("app", "cid", app.getPackageName(), "task", "msg",
                json.getBytes(StandardCharsets.UTF_8));
        return new Intent(app, GeTuiIntentService.class).putExtra(GTIntentService.EXTRA_TRANSMIT, message);
    }
}
