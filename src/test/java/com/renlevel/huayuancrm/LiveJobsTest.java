/*
 * Drives the app's live-streaming screens end to end under Robolectric against the in-process
 * ReplacementServer reached through AppHost. Each test seeds accounts, goods, rooms and videos
 * straight on the server, then starts activities, taps views and polls with AppHost.waitFor until
 * the asynchronous answers land. The signed-in user is process-wide: use() switches it, so one
 * test can act as the anchor, then as a viewer, while both screens stay alive. Helpers walk view
 * trees for lists, rows, dialogs and edit fields, and pass a finished child screen's result back
 * to its parent. Assertions check both what the screens show and what the server recorded.
 */
package com.renlevel.huayuancrm;

import static com.renlevel.huayuancrm.AppHost.text;
import static com.renlevel.huayuancrm.AppHost.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.screen.common.utiles.DeviceUtil;
import com.renlevel.huayuancrm.common.persistence.FastData;
import com.renlevel.huayuancrm.server.LiveEndpoints;
import com.renlevel.huayuancrm.server.ReplacementServer;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.LiveFragment;
import com.renlevel.huayuancrm.ui.live.CreaterLiveActivity;
import com.renlevel.huayuancrm.ui.live.LiveActivity;
import com.renlevel.huayuancrm.ui.live.LiveAnnouncementActivity;
import com.renlevel.huayuancrm.ui.live.LiveAnnouncementPlayActivity;
import com.renlevel.huayuancrm.ui.live.LivePlayActivity;
import com.renlevel.huayuancrm.ui.live.LivePreviewActivity;
import com.renlevel.huayuancrm.ui.live.LiveShopActivity;
import com.renlevel.huayuancrm.ui.live.LiveTypeActivity;
import com.renlevel.huayuancrm.ui.live.RecommendLiveActivity;
import com.renlevel.huayuancrm.ui.shopData.WorkVideoActivity;
import com.renlevel.huayuancrm.ui.live.adapter.NewsLiveMessageAdapter;
import com.renlevel.huayuancrm.ui.login.bean.LoginBean;
import com.renlevel.huayuancrm.ui.search.SearchActivity;
import com.renlevel.huayuancrm.ui.shopData.WorkLiveMyActivity;
import com.renlevel.huayuancrm.ui.shopData.ProductDetailsActivity;
import com.tencent.imsdk.IMStore;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.videouploader.videopublish.PlayPushVideoActivity;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePusher;
import com.yxd.imagepickers.bean.ImageItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The live jobs: live rooms, creating, announcing, broadcasting, watching and my lives. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

    /** SuperPlayerView's state while it plays. */
    private static final int PLAYING = 1;

    /**
     * Assigned in setUp before every test; all the seeding helpers and assertions read the
     * server's state through it.
     */
    private ReplacementServer server;

    /** The app's requests and their answers end within the test that made them, not in the next one's start. */
    @After
    public void settle() throws Exception {
        // JUnit runs this after every test, including one whose assertion failed, so a failing
        // test still leaves no request in flight.
        AppHost.quiet();
    }

    @Before
    public void setUp() throws Exception {
        // The server handle comes first because every later step of setUp and of the tests seeds
        // or reads it.
        server = AppHost.server();
        // Reset before any sign-in in this test, so the IM login that use() performs starts from
        // the store's reset state and not from a previous test's session.
        IMStore.reset();
        // Robolectric's grant makes any runtime check for camera, microphone and storage succeed,
        // so pushing, previewing and album picking run without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Two live types, in this order: the create screen shows the first as its default, and
        // picking row 1 on the type screen gives the room typeId "2", as the first test asserts.
        server.live.addLiveType("带货");
        server.live.addLiveType("探店");
        server.live.setMiniProgram("gh_live");
    }

    /** An account the operator lets broadcast, with two goods of its own, signed in. */
    private ReplacementServer.Account anchor(String phone) throws Exception {
        // Permission is granted and goods are saved before use(), so the app's session starts as
        // an account that may already broadcast and owns goods; in a fresh server the first
        // anchor's second goods gets id "2", which later assertions rely on.
        ReplacementServer.Account anchor = AppHost.signIn(server, phone);
        server.live.allowLive(anchor);
        goods(anchor, "茶具", "88");
        goods(anchor, "花瓶", "120");
        use(anchor);
        return anchor;
    }

    private void goods(ReplacementServer.Account owner, String name, String price) throws Exception {
        // The fields the app's goods form posts; the photo link is built from the goods name.
        Map<String, String> request = new HashMap<>();
        request.put("goodsName", name);
        request.put("retailPrice", price);
        request.put("goodsPhotos", "http://127.0.0.1:8089/files/" + name + ".png");
        server.goods.save(owner, request);
    }

    /** Signs the app (and its IM) in as this account, the way a login leaves it. */
    private void use(ReplacementServer.Account account) {
        // A round trip through Gson turns whatever the server's sign-in answer is into the
        // LoginBean the app keeps, as long as both share the login response's JSON shape.
        com.google.gson.Gson gson = new com.google.gson.Gson();
        LoginBean user = gson.fromJson(gson.toJson(server.signIn(account)), LoginBean.class);
        // Token before user, then the IM login, which reads the stored user; the idle lets that
        // login's queued work finish before the caller taps anything.
        FastData.setToken(user.getToken());
        FastData.setUser(user);
        DeviceUtil.loginTim();
        AppHost.idle();
    }

    /** A room as liveSave stores it: announced for an hour from now when announced is true. */
    private LiveEndpoints.Room room(ReplacementServer.Account anchor, String name, boolean announced) throws Exception {
        // Form fields as the create screen posts them; the type is always "1", and preTime is sent
        // even for a room that isn't announced.
        Map<String, String> request = new HashMap<>();
        request.put("name", name);
        request.put("photo", "http://127.0.0.1:8089/files/" + name + ".jpg");
        request.put("type", "1");
        request.put("preFlag", announced ? "1" : "0");
        // 3600_000 ms is one hour, so an announced room is always in the future when saved.
        request.put("preTime", String.valueOf(System.currentTimeMillis() + 3600_000L));
        // A one-element JSON array holding the id of the last goods saved on the whole server, not
        // of this anchor's; a room must therefore be created before another anchor() adds goods,
        // as the tests that seed two anchors do.
        request.put("goodsIds", "[\"" + server.goods.goods.get(server.goods.goods.size() - 1).get("goodsId") + "\"]");
        return server.live.save(anchor, request);
    }

    /** A short video as saveVideo stores it. */
    private void video(ReplacementServer.Account owner, String name) throws Exception {
        // The fields saveVideo expects: the playable file, a title and a cover image.
        Map<String, String> request = new HashMap<>();
        request.put("replayUrl", "http://127.0.0.1:8089/files/" + name + ".mp4");
        request.put("name", name);
        request.put("photo", "http://127.0.0.1:8089/files/" + name + ".jpg");
        server.content.saveVideo(owner, request);
    }

    /**
     * Depth-first search for the first RecyclerView under root, or null when none; a RecyclerView
     * root is returned without looking inside it. Measuring and laying it out at exactly 1080x1920
     * makes it bind view holders, which findViewHolderForAdapterPosition needs to return anything.
     */
    private static RecyclerView list(View root) {
        if (root instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) root;
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            return rv;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The position must be among the rows that fit in the 1920-pixel layout and the list must
     * exist, or the lookup yields no holder.
     */
    private static View row(View root, int position) {
        RecyclerView rv = list(root);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(View root) {
        RecyclerView rv = list(root);
        // Gives 0 while the screen has no list or no adapter yet, so waitFor conditions can poll
        // rows() from the moment a screen opens.
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Taps the button of this text in the dialog on top. */
    private static void tapInDialog(String text) {
        // Only the most recently shown dialog is searched, so the caller must have just opened the
        // dialog it means.
        Dialog dialog = ShadowDialog.getLatestDialog();
        withText(dialog.getWindow().getDecorView(), text).performClick();
        AppHost.idle();
    }

    /** Hands the result the child screen finished with back to the screen that started it. */
    private static void backTo(Activity parent, Activity child) {
        // The child must already have called finish; its getIntent() is the intent the parent
        // started, which lets Robolectric find the request code and deliver the code and data to
        // the parent's result handler.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppHost.idle();
    }

    private static List<String> chat(Activity room) {
        // Entries are strings of the form "name:text", as every chat assertion compares them.
        return ((NewsLiveMessageAdapter) ((RecyclerView) room.findViewById(R.id.live_message_recycler)).getAdapter()).list;
    }

    /** Types into the room's chat bar and sends. */
    private static void say(Activity room, String words) {
        // The send button opens a dialog holding the input bar; the first EditText in it takes the
        // words and the button labelled "发送" sends them.
        room.findViewById(R.id.btn_start_message).performClick();
        AppHost.idle();
        View bar = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) findEdit(bar)).setText(words);
        withText(bar, "发送").performClick();
        AppHost.idle();
    }

    /**
     * Depth-first, returning the first EditText met, or null when the tree has none.
     */
    private static View findEdit(View root) {
        if (root instanceof EditText) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findEdit(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks a cover from the album the way the cover dialog does, and waits for its upload. */
    private static void cover(Activity create) throws Exception {
        // Opens the cover dialog, chooses the album option and captures the picker intent the
        // screen started, so the result below can be matched to it.
        create.findViewById(R.id.image_add_live).performClick();
        AppHost.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
        AppHost.idle();
        Intent picker = shadowOf(create).getNextStartedActivity();
        // Three bytes are written so the server copy's length (3) can later be checked against
        // what was uploaded.
        File photo = File.createTempFile("cover", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // receiveResult ties this answer to the captured picker intent, so it reaches the create
        // screen's own result handling with a one-item list of picked images.
        shadowOf(create).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", picked));
        // The upload runs asynchronously; the screen's imagePath field turns non-empty only after
        // the server answers, and later submits depend on it.
        AppHost.waitFor("the upload", () -> !ReflectionHelpers.<String>getField(create, "imagePath").isEmpty());
    }

    @Test
    public void createLiveFromMyLivesPicksCoverTypeAndGoodsAndGoesOnAir() throws Exception {
        ReplacementServer.Account anchor = anchor("13800000001");
        Activity myLives = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WorkLiveMyActivity.class));
        // Both conditions at once: the account may broadcast, so the start button shows, yet it
        // has no room, so the empty notice shows.
        AppHost.waitFor("the start button and the empty notice", () -> myLives.findViewById(R.id.btn_live).getVisibility() == View.VISIBLE
                && "您还未发起过任何直播，请点击右下角开播按钮创建直播".equals(text(myLives, R.id.tv_error)));
        myLives.findViewById(R.id.btn_live).performClick();
        Activity create = AppHost.next(myLives);
        assertEquals(CreaterLiveActivity.class, create.getClass());
        // The default type is the first one added in setUp.
        assertEquals("带货", text(create, R.id.tv_name_types));

        create.findViewById(R.id.live_type).performClick();
        Activity types = AppHost.next(create);
        assertEquals(LiveTypeActivity.class, types.getClass());
        assertEquals(2, rows(types.getWindow().getDecorView()));
        // Row 1 is the second type; backTo then delivers the choice, and the label changes to it.
        row(types.getWindow().getDecorView(), 1).findViewById(R.id.lin_news).performClick();
        backTo(create, types);
        assertEquals("探店", text(create, R.id.tv_name_types));

        create.findViewById(R.id.lin_shop).performClick();
        Activity shop = AppHost.next(create);
        assertEquals(LiveShopActivity.class, shop.getClass());
        AppHost.waitFor("the goods", () -> rows(shop.findViewById(R.id.item_recyclerview)) == 2);
        // Confirming with nothing selected only toasts and keeps the picker open, so the same
        // screen takes the two selections that follow.
        shop.findViewById(R.id.bt_get).performClick();
        assertEquals("请选择要直播的商品", AppHost.lastToast());
        row(shop.findViewById(R.id.item_recyclerview), 0).findViewById(R.id.lin_item).performClick();
        row(shop.findViewById(R.id.item_recyclerview), 1).findViewById(R.id.lin_item).performClick();
        shop.findViewById(R.id.bt_get).performClick();
        backTo(create, shop);
        // The label counts both goods ticked in the picker.
        assertEquals("已添加2件商品", text(create, R.id.tv_goodsSize));

        ((EditText) create.findViewById(R.id.ed_name)).setText("春茶上新");
        // With a name but no cover the submit is refused and nothing opens.
        create.findViewById(R.id.bt_get).performClick();
        AppHost.waitFor("the refusal", () -> "请上传直播封面".equals(AppHost.lastToast()));

        cover(create);

        // Now with name, type, goods and cover, submitting goes straight on air.
        create.findViewById(R.id.bt_get).performClick();
        Activity live = AppHost.next(create);
        assertEquals(LiveActivity.class, live.getClass());
        LiveEndpoints.Room room = server.live.current(anchor.userId);
        assertEquals(LiveEndpoints.State.LIVE, room.state);
        assertEquals("春茶上新", room.name);
        assertEquals("2", room.typeId);
        assertEquals(2, room.goods.size());
        // The stored cover holds the three bytes written in cover().
        assertEquals(3, server.file(room.photo).length);
        TXLivePusher pusher = ReflectionHelpers.getField(live, "mLivePusher");
        // The pusher pushes to the exact stream URL the server gives this room.
        assertEquals(room.streamUrl(), pusher.getPushUrl());
    }

    @Test
    public void myLivesListsTheCurrentAndEndedRoomsDeletesOneAndTellsWhoMayNotBroadcast() throws Exception {
        ReplacementServer.Account anchor = anchor("13800000002");
        // Each of the two rooms is opened then quit, so both end before the announcement is made.
        for (String name : new String[]{"第一场", "第二场"}) {
            room(anchor, name, false);
            server.live.open(anchor);
            server.live.quit(anchor);
        }
        room(anchor, "周末预告", true);
        server.messages.setCustomerService(server.addAccount("13800000009", "secret"));
        Activity myLives = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WorkLiveMyActivity.class));
        View pull = myLives.findViewById(R.id.pull_refresh_view);
        // Five rows for three rooms: the announcement at row 1 and the ended rooms at rows 3 and
        // 4, newest first; rows 0 and 2 hold no room title.
        AppHost.waitFor("my rooms", () -> rows(pull) == 5);
        assertEquals("周末预告", ((TextView) row(pull, 1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("第二场", ((TextView) row(pull, 3).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("第一场", ((TextView) row(pull, 4).findViewById(R.id.tv_title)).getText().toString());
        // an ended room that had no announcement shows when it went on air
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(server.live.rooms.get(1).startTime)),
                ((TextView) row(pull, 3).findViewById(R.id.tv_timer_live)).getText().toString());

        // Deletes the oldest room after its confirm dialog; the server keeps the other two.
        row(pull, 4).findViewById(R.id.tv_live_del).performClick();
        AppHost.idle();
        tapInDialog("确定");
        AppHost.waitFor("the row to go", () -> rows(pull) == 4);
        assertEquals(2, server.live.rooms.size());
        assertEquals(View.VISIBLE, myLives.findViewById(R.id.top_right_text).getVisibility());
        // the entry shows from the start; a tap before the service's chat id is back opens a chat with no one
        AppHost.quiet();
        myLives.findViewById(R.id.top_right_text).performClick();
        assertEquals(com.renlevel.huayuancrm.ui.chat.ui.P2PMessageActivity.class, AppHost.next(myLives).getClass());

        // A fresh account the operator has not allowed to broadcast.
        use(AppHost.signIn(server, "13800000003"));
        Activity other = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WorkLiveMyActivity.class));
        AppHost.waitFor("the no-permission notice", () -> "您当前还没有直播权限\n可点击右上角客服咨询".equals(text(other, R.id.tv_error)));
        // Without permission the start button is hidden and the notice points to the
        // customer-service entry.
        assertEquals(View.GONE, other.findViewById(R.id.btn_live).getVisibility());
    }

    /** The live tab of the search screen, once its grid shows this many rooms. */
    private static Activity liveTab(String keyword, int rooms) throws Exception {
        // The keyword arrives as the "name" extra; page 2 of the pager is the live tab.
        Activity search = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("name", keyword));
        ((ViewPager) search.findViewById(R.id.viewPager)).setCurrentItem(2);
        // The tab's fragment may not have a view yet, so grid is checked for null before counting.
        AppHost.waitFor("the rooms", () -> grid(search) != null && rows(grid(search)) == rooms);
        return search;
    }

    /** The live tab's own view (the other tabs have lists of the same id). */
    private static View grid(Activity search) {
        // Read by reflection from the search screen's own list, since looking up the view id alone
        // would hit the other tabs' lists.
        List<androidx.fragment.app.Fragment> tabs = ReflectionHelpers.getField(search, "fragmentList");
        return tabs.get(2).getView();
    }

    private static Activity tapRoom(Activity search, int position) throws Exception {
        // Taps the card's item view, then returns the screen that tap started.
        row(grid(search).findViewById(R.id.recyclerview), position).findViewById(R.id.lin_item).performClick();
        return AppHost.next(search);
    }

    @Test
    public void liveTabSearchesRoomsAndOpensEachByItsState() throws Exception {
        ReplacementServer.Account shop = anchor("13800000011");
        room(shop, "周末茶会预告", true);
        ReplacementServer.Account other = anchor("13800000012");
        room(other, "老街探店", false);
        server.live.open(other);
        video(other, "茶园短片");
        use(AppHost.signIn(server, "13800000013"));

        // Three cards: the announcement, the live room and the short video.
        Activity search = liveTab("", 3);
        View tab = grid(search);
        // The video card, row 2, opens the recommend screen; the search screen stays usable
        // afterwards.
        assertEquals(RecommendLiveActivity.class, tapRoom(search, 2).getClass());
        assertEquals("共3次直播", ((TextView) tab.findViewById(R.id.tv_name_num)).getText().toString());
        // Row 0 is the other anchor's; the expected display name ends with the last four digits of
        // its phone number.
        assertEquals("用户0012", ((TextView) row(tab.findViewById(R.id.recyclerview), 0).findViewById(R.id.tv_name)).getText().toString());
        ((EditText) search.findViewById(R.id.ed_search)).setText("  ");
        search.findViewById(R.id.bt_get_searchShop).performClick();
        assertEquals("请输入搜索的名称", AppHost.lastToast());
        ((EditText) search.findViewById(R.id.ed_search)).setText("探店");
        search.findViewById(R.id.bt_get_searchShop).performClick();
        AppHost.waitFor("the search", () -> "共1次直播".equals(((TextView) tab.findViewById(R.id.tv_name_num)).getText().toString()));
        assertEquals("探店", ((TextView) tab.findViewById(R.id.tv_name_type)).getText().toString());

        // Row 0 is now the live room, which opens the viewer screen playing the room's stream.
        Activity watch = tapRoom(search, 0);
        assertEquals(LivePlayActivity.class, watch.getClass());
        TXLivePlayer player = ReflectionHelpers.getField(watch, "mLivePlayer");
        assertEquals(server.live.current(other.userId).streamUrl(), player.getPlayUrl());
        // The loading image hides once the player reports a picture.
        AppHost.waitFor("the picture", () -> watch.findViewById(R.id.im_loading).getVisibility() == View.GONE);

        // the anchor's own announcement opens its management screen, where it goes on air at once
        use(shop);
        // Row 1 of the three cards is the anchor's own announcement, which opens the management
        // screen, not the viewer's one.
        Activity own = tapRoom(liveTab("", 3), 1);
        assertEquals(LiveAnnouncementActivity.class, own.getClass());
        own.findViewById(R.id.bt_get).performClick();
        assertEquals(LiveActivity.class, AppHost.next(own).getClass());
        // The server room moves from announced to live with that single tap.
        assertEquals(LiveEndpoints.State.LIVE, server.live.current(shop.userId).state);
    }

    @Test
    public void viewerAsksToBeRemindedOfAnAnnouncementAndSharesIt() throws Exception {
        ReplacementServer.Account shop = anchor("13800000021");
        LiveEndpoints.Room room = room(shop, "周末茶会预告", true);
        ReplacementServer.Account viewer = AppHost.signIn(server, "13800000022");
        use(viewer);
        // The only card is the announcement, which a non-owner opens in the viewer's announcement
        // screen.
        Activity notice = tapRoom(liveTab("", 1), 0);
        assertEquals(LiveAnnouncementPlayActivity.class, notice.getClass());
        assertEquals("周末茶会预告", text(notice, R.id.user_name));
        assertEquals(View.VISIBLE, notice.findViewById(R.id.bt_get).getVisibility());
        notice.findViewById(R.id.bt_get).performClick();
        // Once the reminder is recorded the screen shows the cancel button in its place.
        AppHost.waitFor("the reminder", () -> notice.findViewById(R.id.bt_del).getVisibility() == View.VISIBLE);
        assertTrue(room.reminded.contains(viewer.userId));
        // a tap before the share info is back only toasts; the screen fetches it on opening
        AppHost.quiet();
        notice.findViewById(R.id.bt_share).performClick();
        AppHost.idle();
        // The share sheet is a fragment added under the tag "share".
        assertTrue(((FragmentActivity) notice).getSupportFragmentManager().findFragmentByTag("share") != null);
    }

    @Test
    public void anchorManagesItsAnnouncementGoodsShareAndDeletesIt() throws Exception {
        ReplacementServer.Account shop = anchor("13800000031");
        LiveEndpoints.Room room = room(shop, "周末茶会预告", true);
        Activity myLives = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WorkLiveMyActivity.class));
        View pull = myLives.findViewById(R.id.pull_refresh_view);
        // Two rows for one announcement, the room at row 1.
        AppHost.waitFor("my rooms", () -> rows(pull) == 2);
        row(pull, 1).performClick();
        Activity notice = AppHost.next(myLives);
        assertEquals(LiveAnnouncementActivity.class, notice.getClass());
        assertEquals("周末茶会预告", text(notice, R.id.user_name));
        // room() attached one goods, the anchor's second.
        assertEquals("1件宝贝", text(notice, R.id.goodShopSize));

        notice.findViewById(R.id.lin_add_shop).performClick();
        Activity pick = AppHost.next(notice);
        AppHost.waitFor("the goods", () -> rows(pick.findViewById(R.id.item_recyclerview)) == 2);
        // Row 0 is the anchor's first goods, not yet in the room; confirming adds it, so the count
        // becomes two.
        row(pick.findViewById(R.id.item_recyclerview), 0).findViewById(R.id.lin_item).performClick();
        pick.findViewById(R.id.bt_get).performClick();
        backTo(notice, pick);
        AppHost.waitFor("the goods count", () -> "2件宝贝".equals(text(notice, R.id.goodShopSize)));
        assertEquals(2, room.goods.size());

        AppHost.quiet(); // the share info, fetched on opening
        notice.findViewById(R.id.image_geng).performClick();
        AppHost.idle();
        assertTrue(((FragmentActivity) notice).getSupportFragmentManager().findFragmentByTag("share") != null);

        notice.findViewById(R.id.bt_del).performClick();
        AppHost.idle();
        // The keep option closes the dialog and leaves the screen open; only the confirm option
        // deletes.
        tapInDialog("保留预告");
        assertFalse(notice.isFinishing());
        notice.findViewById(R.id.bt_del).performClick();
        AppHost.idle();
        tapInDialog("确认删除");
        AppHost.waitFor("the screen to close", notice::isFinishing);
        // After deletion the anchor has no current room at all.
        assertNull(server.live.current(shop.userId));
    }

    /** The anchor on air from my lives, and a viewer watching from the live tab. */
    private Activity[] onAir(ReplacementServer.Account shop, ReplacementServer.Account viewer) throws Exception {
        // The room is created unannounced, so the start button in my lives opens the live screen
        // at once, toasting as it does.
        room(shop, "春茶直播", false);
        use(shop);
        Activity myLives = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WorkLiveMyActivity.class));
        AppHost.waitFor("the start button", () -> myLives.findViewById(R.id.btn_live).getVisibility() == View.VISIBLE);
        myLives.findViewById(R.id.btn_live).performClick();
        Activity live = AppHost.next(myLives);
        assertEquals("开始直播", AppHost.lastToast());
        // From here on the viewer is signed in, while the live screen stays alive in the same
        // process.
        use(viewer);
        LoginBean withPhoto = FastData.getUser();
        // Only the locally stored user gets the avatar; the server account is left unchanged.
        withPhoto.setAvatarUrl("http://127.0.0.1:8089/files/viewer.png");
        FastData.setUser(withPhoto);
        // Joining is what posts the greeting the anchor's chat waits for below.
        Activity watch = tapRoom(liveTab("", 1), 0);
        AppHost.waitFor("the viewer's arrival", () -> chat(live).contains("用户0002:大家好！我是用户0002"));
        return new Activity[]{live, watch};
    }

    /** The view shows (wider and taller than 0) and lies within the activity's screen. */
    private static boolean onScreen(Activity activity, int id) {
        // Only the right and bottom edges are compared with the screen; positions left of or above
        // it pass.
        View view = activity.findViewById(id);
        View screen = activity.getWindow().getDecorView();
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return view.getWidth() > 0 && view.getHeight() > 0
                && at[0] + view.getWidth() <= screen.getWidth() && at[1] + view.getHeight() <= screen.getHeight();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void anchorBroadcastsChatsShelvesGoodsAndEndsTheLive() throws Exception {
        ReplacementServer.Account shop = anchor("13800000001");
        ReplacementServer.Account viewer = AppHost.signIn(server, "13800000002");
        Activity[] both = onAir(shop, viewer);
        Activity live = both[0];
        Activity watch = both[1];
        // the controls that restart the push and switch the camera show and lie on the 720x1280 screen
        assertTrue(onScreen(live, R.id.lin_open_live));
        assertTrue(onScreen(live, R.id.lin_item_rotate));
        TXLivePusher pusher = ReflectionHelpers.getField(live, "mLivePusher");
        assertTrue(pusher.isPushing());
        // Counts after the single viewer joined.
        assertEquals("2人气", text(live, R.id.viewerNum));
        assertEquals(1, rows(live.findViewById(R.id.fruitRecyclerView)));

        // onAir left the viewer signed in; the anchor's actions below must go out as the anchor.
        use(shop);
        live.findViewById(R.id.lin_videoQuality).performClick();
        assertEquals("高清", text(live, R.id.tv_videoQuality));
        // One tap moves the quality to level 2, the label and the pusher agreeing.
        assertEquals(2, pusher.getVideoQuality());
        live.findViewById(R.id.lin_rotate).performClick();
        // The pusher starts on the front camera; one tap leaves it on the back one.
        assertFalse(pusher.isFrontCamera());
        say(live, "欢迎光临");
        AppHost.waitFor("the viewer to read it", () -> chat(watch).contains("用户0001:欢迎光临"));
        // Exactly once, so the message is not delivered twice to the viewer.
        assertEquals(1, Collections.frequency(chat(watch), "用户0001:欢迎光临"));

        live.findViewById(R.id.image_live_shop).performClick();
        AppHost.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.lin_Lower_shelf).performClick();
        // The off-shelf tab lists the room's one goods; shelving it reaches the viewer's product
        // bar.
        AppHost.waitFor("the goods off the shelf", () -> rows(sheet.findViewById(R.id.recyclerview)) == 1);
        row(sheet.findViewById(R.id.recyclerview), 0).findViewById(R.id.bt_get).performClick();
        AppHost.waitFor("the viewer to see the goods", () -> "花瓶".equals(text(watch, R.id.tv_shop_name)));
        assertEquals(View.VISIBLE, watch.findViewById(R.id.lin_shop_vis).getVisibility());
        // The room's goods map keys goods id "2" to status "1" once shelved.
        assertEquals("1", server.live.current(shop.userId).goods.get("2"));

        // Dismissed first so the exit confirm becomes the latest dialog that tapInDialog searches.
        sheet.dismiss();
        live.findViewById(R.id.image_live_finish).performClick();
        AppHost.idle();
        tapInDialog("确认退出");
        AppHost.waitFor("the live to end", live::isFinishing);
        assertNull(server.live.current(shop.userId));
        // The ended room stays on the server; only the current room is cleared.
        assertEquals(1, server.live.rooms.size());
        // After the exit the app shows one more dialog with the closing message.
        assertEquals("直播已经结束，返回桌面", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void viewerLikesChatsAndOpensTheRoomsGoods() throws Exception {
        ReplacementServer.Account shop = anchor("13800000001");
        ReplacementServer.Account viewer = AppHost.signIn(server, "13800000002");
        Activity[] both = onAir(shop, viewer);
        Activity live = both[0];
        Activity watch = both[1];
        // the message box lies on the 1280 px screen, not below the danmaku lanes
        assertTrue(onScreen(watch, R.id.btn_start_message));
        // Shelves goods "2" straight on the server, keyed as room id plus "-2", the same change
        // the anchor's sheet makes.
        Map<String, String> shelve = new HashMap<>();
        shelve.put("roomGoodsId", server.live.current(shop.userId).roomId + "-2");
        shelve.put("status", "1");
        server.live.goodsUpdate(shelve, shop);

        watch.findViewById(R.id.image_live_guan).performClick();
        AppHost.waitFor("the like", () -> chat(live).contains("用户0002:赞了直播间"));
        watch.findViewById(R.id.image_live_followFlag).performClick();
        AppHost.waitFor("the follow", () -> chat(live).contains("用户0002:关注了直播间"));
        // The follow is recorded on the server as well as announced in the chat.
        assertTrue(server.mine.follows.get(viewer.userId).contains(shop.userId));
        watch.findViewById(R.id.btn_start_message).performClick();
        AppHost.idle();
        // Sending with an empty box only toasts; that bar is dismissed so say() opens a fresh one
        // as the latest dialog.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发送").performClick();
        assertEquals("请输入文字", AppHost.lastToast());
        ShadowDialog.getLatestDialog().dismiss();
        say(watch, "这套茶具多少钱");
        AppHost.waitFor("the anchor to read it", () -> chat(live).contains("用户0002:这套茶具多少钱"));
        // The extra idle lets any duplicate arrive before the count is taken.
        AppHost.idle();
        assertEquals(1, Collections.frequency(chat(live), "用户0002:这套茶具多少钱"));

        watch.findViewById(R.id.image_live_shop).performClick();
        AppHost.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        AppHost.waitFor("the goods on the shelf", () -> "共1件商品".equals(((TextView) sheet.findViewById(R.id.tv_Upper_shelf)).getText().toString()));
        row(sheet.findViewById(R.id.recyclerview), 0).findViewById(R.id.bt_get).performClick();
        Activity product = AppHost.next(watch);
        assertEquals(ProductDetailsActivity.class, product.getClass());
        // The product screen receives the shelved goods id.
        assertEquals("2", product.getIntent().getStringExtra("goodId"));

        AppHost.quiet(); // the share info, fetched on opening
        watch.findViewById(R.id.image_live_or).performClick();
        AppHost.idle();
        assertTrue(((FragmentActivity) watch).getSupportFragmentManager().findFragmentByTag("share") != null);
    }

    @Test
    public void anchorsChatShowsNoMessageOfAnotherRoom() throws Exception {
        // The other anchor goes on air first, before the second anchor's goods exist, so its room
        // gets the goods saved last at that moment.
        ReplacementServer.Account other = anchor("13800000131");
        room(other, "老街探店", false);
        server.live.open(other);
        ReplacementServer.Account shop = anchor("13800000132");
        room(shop, "春茶直播", false);
        Activity myLives = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WorkLiveMyActivity.class));
        AppHost.waitFor("the start button", () -> myLives.findViewById(R.id.btn_live).getVisibility() == View.VISIBLE);
        myLives.findViewById(R.id.btn_live).performClick();
        // The second anchor is on air; the same process then opens the other room as a viewer
        // while still signed in as this anchor.
        Activity live = AppHost.next(myLives);
        // on air, the anchor looks in on the other anchor's room, where a viewer then arrives
        Activity peek = tapRoom(liveTab("", 2), 1);
        assertEquals(LivePlayActivity.class, peek.getClass());
        // A third account joins the other room, posting its greeting there.
        use(AppHost.signIn(server, "13800000133"));
        tapRoom(liveTab("", 2), 1);
        AppHost.waitFor("the other room's greeting", () -> chat(peek).contains("用户0133:大家好！我是用户0133"));
        AppHost.idle();
        // The message argument prints the anchor's chat when the check fails.
        assertFalse(String.valueOf(chat(live)), chat(live).contains("用户0133:大家好！我是用户0133"));
    }

    @Test
    public void cameraPreviewShowsTheCameraAndSwitchesIt() throws Exception {
        anchor("13800000041");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LivePreviewActivity.class);
        Activity preview = AppHost.start(open);
        TXLivePusher pusher = ReflectionHelpers.getField(preview, "mLivePusher");
        // The preview screen starts the camera preview without pushing any stream.
        assertTrue(pusher.isPreviewing());
        assertFalse(pusher.isPushing());
        preview.findViewById(R.id.lin_rotate).performClick();
        assertFalse(pusher.isFrontCamera());
        preview.findViewById(R.id.tv_finish).performClick();
        // The finish button closes the preview screen.
        assertTrue(preview.isFinishing());
    }

    @Test
    public void superPlayerPlaysAnUploadedVideo() throws Exception {
        anchor("13800000051");
        String url = "http://127.0.0.1:8089/files/live.mp4";
        // The video and its title arrive as extras; playback starts as the screen opens.
        Activity page = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), PlayPushVideoActivity.class)
                .putExtra("video", url).putExtra("title", "春茶直播回放"));
        SuperPlayerView player = page.findViewById(R.id.main_super_player_view);
        assertEquals(PLAYING, player.getPlayState());
        assertTrue(withText(player, "春茶直播回放") != null);
        Activity none = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), PlayPushVideoActivity.class));
        // Without a video extra the player never reaches the playing state.
        assertFalse(((SuperPlayerView) none.findViewById(R.id.main_super_player_view)).getPlayState() == PLAYING);
    }

    /** Taps the live tab's start button, once the account's live state is back, and its "开直播" choice; answers the screen that opens. */
    private static Activity startLive(Activity search, int status) throws Exception {
        // the button acts on the state the tab asks for on showing; a tap before its answer acts as on status 0
        List<androidx.fragment.app.Fragment> tabs = ReflectionHelpers.getField(search, "fragmentList");
        // getStatus is read on the tab's fragment itself; the wait ends only at the expected
        // value.
        AppHost.waitFor("the account's live state", () -> ((LiveFragment) tabs.get(2)).getStatus() == status);
        grid(search).findViewById(R.id.btn_live).performClick();
        AppHost.idle();
        // The start button opens a chooser dialog; this option leads to the screen that depends on
        // the status.
        ShadowDialog.getLatestDialog().findViewById(R.id.photograph).performClick();
        return AppHost.next(search);
    }

    @Test
    public void liveTabStartButtonGoesWhereTheAccountsLiveStateSays() throws Exception {
        use(AppHost.signIn(server, "13800000061"));
        // An account without permission reports status 0 and lands on my lives.
        assertEquals(WorkLiveMyActivity.class, startLive(liveTab("", 0), 0).getClass());
        ReplacementServer.Account shop = anchor("13800000062");
        // A permitted anchor with no room reports 1 and opens the create screen.
        assertEquals(CreaterLiveActivity.class, startLive(liveTab("", 0), 1).getClass());
        room(shop, "春茶直播", false);
        // With a room saved, status 2 opens the live screen directly.
        assertEquals(LiveActivity.class, startLive(liveTab("", 0), 2).getClass());
    }

    @Test
    public void scheduledLiveIsAnnouncedForThePickedTime() throws Exception {
        ReplacementServer.Account shop = anchor("13800000071");
        Activity create = startLive(liveTab("", 0), 1);
        ((EditText) create.findViewById(R.id.ed_name)).setText("周末茶会");
        cover(create);
        ((android.widget.CompoundButton) create.findViewById(R.id.switchFlg)).setChecked(true);
        View picker = create.findViewById(R.id.timePickerOrderView);
        assertEquals(View.VISIBLE, picker.getVisibility());
        // The picker's starting time isn't later than now, so the submit is refused.
        create.findViewById(R.id.bt_get).performClick();
        AppHost.waitFor("the refusal", () -> "预告时间须晚于当前时间".equals(AppHost.lastToast()));

        // The picker's first child is taken as the year column. setValueInternal with true
        // notifies the value listener, which a plain setValue call does not, so the screen sees
        // the change.
        android.widget.NumberPicker year = (android.widget.NumberPicker) ((ViewGroup) picker).getChildAt(0);
        ReflectionHelpers.callInstanceMethod(year, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, year.getValue() + 1),
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        create.findViewById(R.id.bt_get).performClick();
        Activity notice = AppHost.next(create);
        assertEquals(LiveAnnouncementActivity.class, notice.getClass());
        assertEquals("周末茶会", text(notice, R.id.user_name));
        LiveEndpoints.Room room = server.live.current(shop.userId);
        assertEquals(LiveEndpoints.State.ANNOUNCED, room.state);
        // A year ahead clears the 300-day margin whatever the rest of the picked time is.
        assertTrue(room.preTime > System.currentTimeMillis() + 300L * 24 * 3600_000L);
        assertFalse(text(notice, R.id.tv_day).isEmpty());
    }

    @Test
    public void myVideosAreListedSharedDeletedAndPlayed() throws Exception {
        ReplacementServer.Account shop = anchor("13800000081");
        video(shop, "茶园短片");
        video(shop, "制茶工艺");
        Activity videos = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WorkVideoActivity.class));
        View pull = videos.findViewById(R.id.pull_refresh_view);
        AppHost.waitFor("my videos", () -> rows(pull) == 2);
        // Newest first, so the video saved second heads the list.
        assertEquals("制茶工艺", ((TextView) row(pull, 0).findViewById(R.id.tv_title)).getText().toString());

        row(pull, 0).findViewById(R.id.image_share).performClick();
        // The video share sheet is added under its own tag, "shareVideo".
        AppHost.waitFor("the share", () -> ((FragmentActivity) videos).getSupportFragmentManager().findFragmentByTag("shareVideo") != null);

        // Row 1 is the older video; the cancel option keeps it, and only the confirm deletes it.
        row(pull, 1).findViewById(R.id.image_del).performClick();
        AppHost.idle();
        tapInDialog("取消");
        row(pull, 1).findViewById(R.id.image_del).performClick();
        AppHost.idle();
        tapInDialog("确定");
        AppHost.waitFor("the row to go", () -> rows(pull) == 1);
        assertEquals(1, server.content.videos.size());
        // Only the newer video remains on the server.
        assertEquals("制茶工艺", server.content.videos.get(0).get("name"));

        row(pull, 0).performClick();
        // Tapping a video row opens it in the recommend screen.
        assertEquals(RecommendLiveActivity.class, AppHost.next(videos).getClass());
    }

    @Test
    public void aLiveOnAirCannotBeDeletedFromMyLives() throws Exception {
        ReplacementServer.Account shop = anchor("13800000101");
        room(shop, "春茶直播", false);
        server.live.open(shop);
        Activity myLives = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WorkLiveMyActivity.class));
        View pull = myLives.findViewById(R.id.pull_refresh_view);
        AppHost.waitFor("my rooms", () -> rows(pull) == 2);
        // A room on air shows this status in place of a time.
        assertEquals("直播中", ((TextView) row(pull, 1).findViewById(R.id.tv_timer_live)).getText().toString());
        row(pull, 1).findViewById(R.id.tv_live_del).performClick();
        AppHost.idle();
        tapInDialog("确定");
        // Even after the confirm the on-air room is refused with a toast and stays live.
        AppHost.waitFor("the refusal", () -> "直播进行中，不能删除".equals(AppHost.lastToast()));
        assertEquals(LiveEndpoints.State.LIVE, server.live.current(shop.userId).state);
    }

    /** The account's shop, registered and passed by the operator. */
    private String shopOf(ReplacementServer.Account owner) throws Exception {
        // The registration fields the shop form posts, including the owner's phone number.
        Map<String, String> shop = new HashMap<>();
        for (String[] pair : new String[][]{{"companyName", "华源茶庄"}, {"companyLogo", "http://127.0.0.1:8089/files/logo"},
                {"licensePhotos", "http://127.0.0.1:8089/files/licence"}, {"companyType", "0"}, {"name", "王店主"},
                {"logo", "http://127.0.0.1:8089/files/head"}, {"phone", owner.phone}, {"addrArea", "东区"}, {"addrStreet", "一街"}, {"addrNo", "101"}}) {
            shop.put(pair[0], pair[1]);
        }
        String companyId = server.merchant.register(owner, shop).companyId;
        // The operator passes the registration, so the shop page can be opened by its company id.
        server.merchant.review(companyId, true, 1, 3);
        return companyId;
    }

    /** The room cards of the shop page's dynamics tab, once it shows this many. */
    private static View shopCards(String companyId, int count) throws Exception {
        Activity page = AppHost.start(new Intent(RuntimeEnvironment.getApplication(),
                com.renlevel.huayuancrm.ui.shopDetails.ShopDetailsActivity.class).putExtra("companyId", companyId));
        ViewGroup tabs = page.findViewById(R.id.lin_detail_tabs);
        // The tab row is filled only after the shop's data arrives; the third tab is the dynamics
        // page.
        AppHost.waitFor("the shop's pages", () -> tabs.getChildCount() > 2);
        tabs.getChildAt(2).performClick();
        AppHost.idle();
        // the live tab is one of the dynamics page's own (child) pages
        androidx.fragment.app.Fragment live = AppHost.fragment((FragmentActivity) page,
                com.renlevel.huayuancrm.ui.shopDetails.fragment.DynamicLiveFragment.class);
        if (live != null) {
            View cards = live.requireView().findViewById(R.id.recyclerview);
            AppHost.waitFor("the shop's rooms and videos", () -> rows(cards) == count);
            return cards;
        }
        // Reached only when the shop page has no such fragment.
        throw new AssertionError("no live tab on the shop page");
    }

    @Test
    public void shopPageRoomCardOpensTheViewerOrTheAnchorsOwnLive() throws Exception {
        ReplacementServer.Account shop = anchor("13800000111");
        String companyId = shopOf(shop);
        room(shop, "春茶直播", false);
        server.live.open(shop);
        video(shop, "茶园短片");
        use(AppHost.signIn(server, "13800000112"));
        // Two cards: the live room and the video, the room first.
        View cards = shopCards(companyId, 2);
        row(cards, 0).findViewById(R.id.lin_item).performClick();
        // The card's context is the shop page activity, which started the next screen.
        Activity watch = AppHost.next((Activity) cards.getContext());
        assertEquals(LivePlayActivity.class, watch.getClass());
        assertEquals(server.live.current(shop.userId).streamUrl(), ((TXLivePlayer) ReflectionHelpers.getField(watch, "mLivePlayer")).getPlayUrl());

        use(shop);
        // A fresh shop page opened as the anchor; the same card now opens the anchor's own live
        // screen, pushing to the room's stream.
        View own = shopCards(companyId, 2);
        row(own, 0).findViewById(R.id.lin_item).performClick();
        Activity live = AppHost.next((Activity) own.getContext());
        assertEquals(LiveActivity.class, live.getClass());
        assertEquals(server.live.current(shop.userId).streamUrl(), ((TXLivePusher) ReflectionHelpers.getField(live, "mLivePusher")).getPushUrl());
    }

    /** The live tab of a person's page, once it lists this many rooms. */
    private static RecyclerView personRooms(String userId, int count) throws Exception {
        // The person is passed by userId with type 0; pager page 1 holds the live tab.
        Activity page = AppHost.start(new Intent(RuntimeEnvironment.getApplication(),
                com.renlevel.huayuancrm.ui.shopData.MainDataActivity.class).putExtra("userId", userId).putExtra("type", 0));
        ((ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(1);
        AppHost.idle();
        // The live tab is searched among the page's top-level fragments by class.
        for (androidx.fragment.app.Fragment each : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) {
            if (each instanceof com.renlevel.huayuancrm.ui.shopData.fragment.MainLiveFragment) {
                View root = each.requireView();
                // Polls the fragment's whole view until its list shows the expected count, then
                // returns that list.
                AppHost.waitFor("the person's rooms", () -> rows(root) == count);
                return list(root);
            }
        }
        throw new AssertionError("no live tab on the person's page");
    }

    @Test
    public void personsPageRoomCardOpensTheAnnouncementForAViewerAndForItsAnchor() throws Exception {
        ReplacementServer.Account shop = anchor("13800000121");
        room(shop, "第一场", false);
        server.live.open(shop);
        server.live.quit(shop);
        // Waits five milliseconds so the announcement's times fall after the ended room's; the
        // list is expected to show the announcement first.
        Thread.sleep(5);
        room(shop, "周末预告", true);
        use(AppHost.signIn(server, "13800000122"));
        RecyclerView rooms = personRooms(shop.userId, 2);
        // getChildAt(0) is the first laid-out row, not an adapter position.
        assertEquals("周末预告", text(rooms.getChildAt(0), R.id.tv_name));
        rooms.getChildAt(0).findViewById(R.id.image).performClick();
        Activity notice = AppHost.next((Activity) rooms.getContext());
        // For a viewer the card opens the viewer's announcement screen.
        assertEquals(LiveAnnouncementPlayActivity.class, notice.getClass());
        assertEquals("周末预告", text(notice, R.id.user_name));

        use(shop);
        RecyclerView own = personRooms(shop.userId, 2);
        own.getChildAt(0).findViewById(R.id.image).performClick();
        Activity manage = AppHost.next((Activity) own.getContext());
        // For its own anchor the same card opens the management screen, showing the room's one
        // goods.
        assertEquals(LiveAnnouncementActivity.class, manage.getClass());
        assertEquals("1件宝贝", text(manage, R.id.goodShopSize));
    }
}
