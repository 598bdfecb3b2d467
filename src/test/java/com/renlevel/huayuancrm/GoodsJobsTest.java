/*
 * Drives the goods and shop-category screens under Robolectric against the ReplacementServer that
 * AppHost.server starts. Before each test, setUp signs one account in, stores a user-info record,
 * grants the media and camera permissions, and installs DeviceMedia as the media store, so pickers
 * list only the files media() creates. Tests seed data either straight into the server's stores or
 * over raw HTTP, then tap views, wait with AppHost.waitFor for asynchronous answers, and pass
 * results back to the opening screen with receiveResult. Assertions check both the screens' text
 * and the maps the server keeps, which stay live, so later edits show through them. After each
 * test, settle lets outstanding requests finish before the next test starts.
 */
package com.renlevel.huayuancrm;

import static com.renlevel.huayuancrm.AppHost.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renlevel.huayuancrm.common.base.CommonAppConfig;
import com.renlevel.huayuancrm.server.ReplacementServer;
import com.renlevel.huayuancrm.ui.home.HomeActivity;
import com.renlevel.huayuancrm.ui.home.fragment.event.UserInforBean;
import com.renlevel.huayuancrm.ui.home.fragment.shopDataFregment.MyShopFragment;
import com.renlevel.huayuancrm.ui.my.ScanImgActivity;
import com.renlevel.huayuancrm.ui.shopData.EditShopPriceActivity;
import com.renlevel.huayuancrm.ui.shopData.ShopTypeActivity;
import com.renlevel.huayuancrm.ui.shopData.bean.GoodsInfoBean;
import com.renlevel.huayuancrm.ui.shopData.WorkAddShopActivity;
import com.renlevel.huayuancrm.ui.shopData.WorkSearchShopActivity;
import com.renlevel.huayuancrm.ui.shopData.WorkShopClassActivity;
import com.yxd.imagepickers.ui.ImageGridActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Goods and shop categories (part 2, jobs 50–55), through the app's screens against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {

    /** The device's media store: the photos and videos a test put on the device. */
    public static class DeviceMedia extends ContentProvider {
        /**
         * Static and shared by every provider instance; setUp clears it so files listed by one
         * test never show up in the next.
         */
        static final List<Map<String, Object>> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Video URIs contain "/video/", so a video query gets only rows whose MIME type starts
            // with "video" and any other query gets only the non-video rows.
            boolean video = uri.toString().contains("/video/");
            // Selection, arguments and sort order are ignored, so rows come back in the order
            // media() added them.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Map<String, Object> row : rows) {
                if (video == String.valueOf(row.get(MediaStore.MediaColumns.MIME_TYPE)).startsWith("video")) {
                    Object[] values = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        // A projected column the row lacks is left null in the cursor.
                        values[i] = row.get(projection[i]);
                    }
                    cursor.addRow(values);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // getType, insert, delete and update do nothing, because the screens under test only
            // read the store.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Both fields are set again in setUp before every test, so each test gets a fresh server and a
     * freshly signed-in account.
     */
    private ReplacementServer server;
    private ReplacementServer.Account me;

    /** The app's requests and their answers end within the test that made them, not in the next one's start. */
    @After
    public void settle() throws Exception {
        AppHost.quiet();
    }

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        // Later app requests carry this account's token, so everything the screens save belongs to
        // me.
        me = AppHost.signIn(server, "13900000001");
        // The shop owner's user info, as MyFragment keeps it after userInfo: the owner holds every right.
        CommonAppConfig.saveUserInfo(new Gson().fromJson(
                "{\"userId\":" + me.userId + ",\"companyUserId\":\"" + me.userId + "\"}", UserInforBean.class));
        // Granted up front so the screens' permission checks pass without a system prompt; the
        // media-images permission is passed by its string name.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                "android.permission.READ_MEDIA_IMAGES");
        DeviceMedia.rows.clear();
        // Registered under the media store's authority, so the app's media queries are answered by
        // DeviceMedia.
        Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
    }

    /** A file on the device, listed in its media store. */
    private static File media(String name, String mime, long added) throws Exception {
        // The file gets text content unique to its name, so bytes the server later stores can be
        // compared with it.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), ("bytes of " + name).getBytes());
        Map<String, Object> row = new HashMap<>();
        // Ids count from 1 in insertion order, so the third file added has id 3.
        row.put(MediaStore.MediaColumns._ID, (long) DeviceMedia.rows.size() + 1);
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        row.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        row.put(MediaStore.MediaColumns.DATE_ADDED, added);
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        row.put(MediaStore.MediaColumns.WIDTH, 800);
        row.put(MediaStore.MediaColumns.HEIGHT, 600);
        // Only video rows get a duration, 15000 ms; image rows get 0.
        row.put(MediaStore.Video.VideoColumns.DURATION, mime.startsWith("video") ? 15000L : 0L);
        DeviceMedia.rows.add(row);
        return file;
    }

    /**
     * Arguments alternate key and value; a repeated key keeps its last value, and an odd count
     * throws on the unpaired last key.
     */
    private static Map<String, String> map(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** A shop category, stored as goodsTypeSave stores it; answers its id. */
    private String category(String name, String parentId) throws Exception {
        // An empty parentId makes a top-level category, as the tests pass it.
        return server.goods.saveType(me, map("name", name, "parentId", parentId));
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Lays a list out so its rows exist, and answers row i. */
    private static View row(RecyclerView list, int i) {
        // A RecyclerView creates child views only after measure and layout, so the list is laid
        // out 1080 wide and at least 1920 tall. getChildAt then counts from the first laid-out row
        // and gives null when there are fewer rows than i.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1920));
        return list.getChildAt(i);
    }

    /** Types into the latest edit dialog and confirms it. */
    private static void answerDialog(String text) {
        // Expects the latest dialog to be the app's edit dialog; a null text confirms without
        // typing, which the delete confirmations need, and the idle afterwards lets the confirm
        // handler and any posted work run.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (text != null) {
            ((EditText) dialog.findViewById(R.id.dialog_edittext)).setText(text);
        }
        dialog.findViewById(R.id.dialog_sure).performClick();
        AppHost.idle();
    }

    /** The result an activity started for a result finished with, handed back to its opener. */
    private static void returnResult(Activity opener, Activity opened) {
        // Idles first so the opened screen's finish has taken effect before isFinishing is
        // checked.
        AppHost.idle();
        assertTrue(opened.isFinishing());
        // Uses the intent the opener recorded when it started for a result, and falls back to the
        // opened screen's own intent, so receiveResult can match the result to the request it
        // answers.
        Intent started = shadowOf(opener).peekNextStartedActivityForResult() == null ? opened.getIntent()
                : shadowOf(opener).getNextStartedActivityForResult().intent;
        shadowOf(opener).receiveResult(started, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        AppHost.idle();
    }

    @Test
    public void publishGoodsWithMediaCategorySpecAndDetailImages() throws Exception {
        // Two category trees: the shop's own categories, saved through the goods store, and the
        // platform categories, saved through server.home.
        String sofa = category("沙发", "");
        category("布艺沙发", sofa);
        String leather = category("皮沙发", sofa);
        String livingRoom = server.home.addCategory(null, "客厅");
        String sofas = server.home.addCategory(livingRoom, "沙发类");
        // Three device files, with the video added most recently, so the scan grid must show three
        // items.
        File video = media("sofa.mp4", "video/mp4", 300);
        media("sofa.png", "image/png", 200);
        media("detail1.png", "image/png", 100);

        Activity add = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WorkAddShopActivity.class)
                .putExtra("goodsId", ""));
        // Publishing before any media is picked is refused on the screen itself, with the
        // main-media toast.
        add.findViewById(R.id.tv_realse).performClick();
        assertEquals("上传商品主图/视频", AppHost.lastToast());

        // Main photo and video from the device's media.
        add.findViewById(R.id.layout_add_0).performClick();
        Activity scan = AppHost.next(add);
        RecyclerView grid = scan.findViewById(R.id.rv_img);
        // The scan screen loads the media store asynchronously, so the test waits for all three
        // rows.
        AppHost.waitFor("the device's media", () -> grid.getAdapter().getItemCount() == 3);
        row(grid, 0).findViewById(R.id.tv_check).performClick();
        row(grid, 1).findViewById(R.id.tv_check).performClick();
        // The save button counts the checked items against its maximum; two taps make it read 2/7.
        assertEquals("2/7", ((TextView) scan.findViewById(R.id.tv_save)).getText().toString());
        scan.findViewById(R.id.tv_save).performClick();
        // The result is handed back under an intent naming ScanImgActivity, matching how the form
        // started the scan screen.
        shadowOf(add).receiveResult(new Intent(add, ScanImgActivity.class), shadowOf(scan).getResultCode(),
                shadowOf(scan).getResultIntent());
        AppHost.idle();
        // The add tile hides once main media has been chosen, which confirms the result was
        // applied.
        assertEquals(View.GONE, add.findViewById(R.id.layout_add_0).getVisibility());

        // Detail images through the photo sheet and the picker.
        add.findViewById(R.id.layout_add_1).performClick();
        AppHost.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick(); // 允许
        AppHost.idle();
        // The photo sheet is a fragment that the form adds under the tag image_detail.
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) add).getSupportFragmentManager()
                .findFragmentByTag("image_detail");
        sheet.requireView().findViewById(R.id.album).performClick();
        Activity picker = AppHost.next(add);
        // The picker's grid and done button are found by position in its layout, not by id.
        GridView images = findGrid(picker);
        AppHost.waitFor("the picker's images", () -> images.getAdapter().getCount() >= 2);
        // Every image the picker lists is selected, which gives the two detail images checked at
        // the end.
        for (int i = 0; i < images.getAdapter().getCount(); i++) {
            images.getAdapter().getView(i, null, images).performClick();
        }
        findDone(picker).performClick();
        shadowOf(add).receiveResult(new Intent(add, ImageGridActivity.class).putExtra("r", 1001),
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppHost.idle();

        // Platform and shop category from the two-level popups (a tap before the screen's lists are back does nothing).
        AppHost.quiet();
        // The first tap opens the top-level platform list; tapping row 0 replaces it with that
        // entry's children, and the second row-0 tap chooses the child, so the label shows
        // parent--child.
        add.findViewById(R.id.layout_pc).performClick();
        row(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.recyclerview_info), 0).findViewById(R.id.con_sku).performClick();
        row(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.recyclerview_info), 0).findViewById(R.id.con_sku).performClick();
        assertEquals("客厅--沙发类", ((TextView) add.findViewById(R.id.tv_pc)).getText().toString());
        add.findViewById(R.id.layout_shop).performClick();
        PopupWindow tops = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        row(tops.getContentView().findViewById(R.id.recyclerview_info), 0).findViewById(R.id.con_sku).performClick();
        PopupWindow children = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Row 1 of the second-level list is the second child saved under the sofa category, the
        // leather one whose id is checked after saving.
        row(children.getContentView().findViewById(R.id.recyclerview_info), 1).findViewById(R.id.con_sku).performClick();
        assertEquals("沙发--皮沙发", ((TextView) add.findViewById(R.id.tv_shop_classity)).getText().toString());

        // A spec with its price.
        add.findViewById(R.id.tv_sku_1).performClick();
        RecyclerView specs = add.findViewById(R.id.recyclerview_shop_price);
        row(specs, 0).findViewById(R.id.tv_price_name).performClick();
        answerDialog("三人位");
        row(specs, 0).findViewById(R.id.tv_price).performClick();
        answerDialog("3999");
        ((Switch) add.findViewById(R.id.switchFlg)).setChecked(true);
        type(add, R.id.goodShopPrice, "2999");
        type(add, R.id.goodsDetailsMemo, "头层牛皮");

        // No name: the server refuses it.
        publish(add);
        AppHost.waitFor("the refusal", () -> "请输入商品名称".equals(AppHost.lastToast()));
        // A refused save stores nothing on the server.
        assertTrue(server.goods.goods.isEmpty());

        type(add, R.id.goodShopName, "真皮沙发");
        publish(add);
        // The form finishes itself only after the server accepts the save.
        AppHost.waitFor("the goods to be saved", add::isFinishing);

        Map<String, String> saved = server.goods.goods.get(0);
        assertEquals("真皮沙发", saved.get("goodsName"));
        assertEquals("2999", saved.get("retailPrice"));
        assertEquals(leather, saved.get("goodstypeId"));
        assertEquals(sofas, saved.get("platformtypeid"));
        assertEquals("1", saved.get("ispayment"));
        assertEquals("头层牛皮", saved.get("goodsDetailsMemo"));
        assertTrue(saved.get("goodSpecRequestList").contains("三人位"));
        assertTrue(saved.get("goodSpecRequestList").contains("3999"));
        // goodsPhotos holds the main media as comma-separated URLs, here one for the image and one
        // for the video.
        String[] photos = saved.get("goodsPhotos").split(",");
        assertEquals(2, photos.length);
        boolean videoKept = false;
        for (String url : photos) {
            // Comparing the server's stored bytes with the local video file shows the video itself
            // was uploaded among the photos.
            videoKept |= java.util.Arrays.equals(Files.readAllBytes(video.toPath()), server.file(url));
        }
        assertTrue(videoKept);
        // The detail images are stored as a JSON array string, not a comma list.
        String[] details = new Gson().fromJson(saved.get("goodsDetailsImgs"), String[].class);
        assertEquals(2, details.length);
        assertNotNull(server.file(details[0]));
    }

    /** Taps 发布 until the tap is taken (taps within a second of the last are dropped); a taken tap shows the loading dialog. */
    private static void publish(Activity add) throws InterruptedException {
        // A new latest dialog means the screen accepted the tap and showed its loading dialog;
        // comparing object identity stops an older dialog from counting.
        Dialog before = ShadowDialog.getLatestDialog();
        AppHost.waitFor("the tap on 发布", () -> {
            add.findViewById(R.id.tv_realse).performClick();
            return ShadowDialog.getLatestDialog() != before;
        });
    }

    private Map<String, String> goods(String name, String price, String typeId) throws Exception {
        // Saved straight into the server's store with a fixed photo, detail image and empty specs;
        // the returned map is the stored record, so later edits made through the app show up in
        // it.
        return server.goods.save(me, map("goodsName", name, "retailPrice", price, "goodstypeId", typeId,
                "goodsPhotos", "http://127.0.0.1:8089/files/" + name + ".png,", "ispayment", "0",
                "goodsDetailsImgs", "[\"http://127.0.0.1:8089/files/" + name + "-detail.png\"]", "goodsDetailsMemo", "", "goodSpecRequestList", "[]", "count", "5"));
    }

    @Test
    public void manageShopCategoriesAddNestRenameMoveAndDelete() throws Exception {
        Activity screen = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WorkShopClassActivity.class));
        screen.findViewById(R.id.btn_add_type).performClick();
        // An empty name is refused with the category-name toast, and the list stays empty.
        answerDialog("");
        AppHost.waitFor("the refusal", () -> "请输入分类名称".equals(AppHost.lastToast()));
        screen.findViewById(R.id.btn_add_type).performClick();
        answerDialog("沙发");
        RecyclerView rows = screen.findViewById(R.id.recyclerview);
        AppHost.waitFor("沙发", () -> rows.getAdapter().getItemCount() == 1);
        screen.findViewById(R.id.btn_add_type).performClick();
        answerDialog("床");
        AppHost.waitFor("床", () -> rows.getAdapter().getItemCount() == 2);

        // This tap adds a child under row 0; the child list below only appears once the reloaded
        // list brings it back.
        row(rows, 0).findViewById(R.id.image_add_type_item).performClick();
        answerDialog("皮沙发");
        // the list is read again after each change; the move waits for the child's list, not a stale one
        AppHost.waitFor("the child", () -> {
            RecyclerView child = row(rows, 0).findViewById(R.id.recyclerview_item);
            return child.getAdapter() != null && child.getAdapter().getItemCount() == 1;
        });
        // Moving row 1 up swaps it with row 0, so the bed category comes first.
        row(rows, 1).findViewById(R.id.im_type_move).performClick();
        AppHost.waitFor("床 first", () -> "床".equals(((TextView) row(rows, 0).findViewById(R.id.tv_type_name)).getText().toString()));
        row(rows, 0).findViewById(R.id.im_type_edit).performClick();
        answerDialog("儿童床");
        AppHost.waitFor("the new name", () -> "儿童床".equals(((TextView) row(rows, 0).findViewById(R.id.tv_type_name)).getText().toString()));
        RecyclerView children = row(rows, 1).findViewById(R.id.recyclerview_item);
        assertEquals("皮沙发", ((TextView) row(children, 0).findViewById(R.id.tv_type_name)).getText().toString());

        // A category with goods filed in it stays; an empty one goes.
        goods("真皮沙发", "2999", server.goods.types.get(2).typeId);
        // Row 1 is now the sofa category, whose child holds goods, so the server refuses to delete
        // it.
        row(rows, 1).findViewById(R.id.im_type_del).performClick();
        answerDialog(null);
        AppHost.waitFor("the refusal", () -> "该分类下还有商品，不能删除".equals(AppHost.lastToast()));
        // Row 0 is the renamed bed category, which holds no goods, so it is deleted.
        row(rows, 0).findViewById(R.id.im_type_del).performClick();
        answerDialog(null);
        AppHost.waitFor("儿童床 gone", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals("沙发", ((TextView) row(rows, 0).findViewById(R.id.tv_type_name)).getText().toString());
        // Two categories remain: the sofa category and its child.
        assertEquals(2, server.goods.types.size());
    }

    @Test
    public void goodsTypeScreenAnswersThePickedCategory() throws Exception {
        String bed = category("床", "");
        String wooden = category("实木床", bed);
        Activity add = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WorkAddShopActivity.class)
                .putExtra("goodsId", ""));
        add.findViewById(R.id.lin_type).performClick();
        Activity types = AppHost.next(add);
        RecyclerView groups = types.findViewById(R.id.item_recyclerview);
        AppHost.waitFor("the categories", () -> groups.getAdapter().getItemCount() == 1);
        // Picks the first child of the only group; the group list is nested, so the row helper is
        // applied twice.
        row(row(groups, 0).findViewById(R.id.recyclerview_item), 0).findViewById(R.id.lin_news).performClick();
        shadowOf(add).receiveResult(new Intent(add, ShopTypeActivity.class), shadowOf(types).getResultCode(),
                shadowOf(types).getResultIntent());
        AppHost.idle();
        assertEquals("床--实木床", text(add, R.id.goodShopTypeName));
        // The form keeps the picked child's id as well as the parent--child label.
        assertEquals(wooden, ((WorkAddShopActivity) add).getGoodsTypeId());
    }

    @Test
    public void priceEditorTakesTwoSpecsAndHandsThemToTheGoodsForm() throws Exception {
        Activity add = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WorkAddShopActivity.class)
                .putExtra("goodsId", ""));
        // Opened as ShopAddPriceAdapter opens it (which nothing shows): with its list of specs, here one blank row.
        ArrayList<GoodsInfoBean.GoodSpecModelListBean> list = new ArrayList<>();
        list.add(new GoodsInfoBean.GoodSpecModelListBean());
        // Opens the editor with a list of one empty spec, so its row 0 exists before any tap.
        EditShopPriceActivity.Companion.open(add, list);
        Activity editor = AppHost.next(add);
        RecyclerView specs = editor.findViewById(R.id.recyclerview);
        row(specs, 0).findViewById(R.id.tv_price_name).performClick();
        answerDialog("三人位");
        // No price typed: refused, the price stays unset.
        row(specs, 0).findViewById(R.id.tv_price).performClick();
        answerDialog("");
        assertEquals("请输入正确的价格", AppHost.lastToast());
        // After the empty price is refused, the row still shows the unset price of 0.0.
        assertEquals("￥0.0", text(row(specs, 0), R.id.tv_price));
        row(specs, 0).findViewById(R.id.tv_price).performClick();
        answerDialog("3999");
        // Appends a blank spec row, which becomes row 1.
        editor.findViewById(R.id.btn_ok).performClick(); // 添加新型号
        AppHost.idle();
        row(specs, 1).findViewById(R.id.tv_price_name).performClick();
        answerDialog("双人位");
        row(specs, 1).findViewById(R.id.tv_price).performClick();
        answerDialog("2999.5");
        editor.findViewById(R.id.top_right_text).performClick(); // 保存

        // The result code is the one the editor sets when it saves, and the returned list has to
        // carry both specs in order.
        assertEquals(2001, shadowOf(editor).getResultCode());
        List<?> back = (List<?>) shadowOf(editor).getResultIntent().getSerializableExtra("list");
        assertEquals(2, back.size());
        assertEquals("双人位", ((GoodsInfoBean.GoodSpecModelListBean) back.get(1)).getSpecAttribute());
        assertEquals(2999.5, ((GoodsInfoBean.GoodSpecModelListBean) back.get(1)).getPrice(), 0);
        // Hands the editor's result back to the form, which rebuilds its spec list from it.
        returnResult(add, editor);
        RecyclerView form = add.findViewById(R.id.recyclerview_shop_price);
        assertEquals(2, form.getAdapter().getItemCount());
        assertEquals("三人位", text(row(form, 0), R.id.tv_price_name));
        assertEquals("￥3999.0", text(row(form, 0), R.id.tv_price));
        assertEquals("双人位", text(row(form, 1), R.id.tv_price_name));
        assertEquals("￥2999.5", text(row(form, 1), R.id.tv_price));
    }

    @Test
    public void myGoodsByCategoryAndKeywordThenShareAndEditOne() throws Exception {
        String sofa = category("沙发", "");
        String leather = category("皮沙发", sofa);
        String bed = category("床", "");
        String wooden = category("实木床", bed);
        goods("真皮沙发", "2999", leather);
        goods("实木床", "1999", wooden);
        // Saved with no category, and last, so it heads the newest-first list; the map is kept to
        // watch the main-push and price changes made through the app.
        Map<String, String> cloth = goods("布艺沙发", "999", "");

        Activity search = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WorkSearchShopActivity.class));
        AppHost.waitFor("my goods", () -> "共3个商品".equals(text(search, R.id.tv_name_num)));
        // The surrounding spaces do not hurt the search: the two sofa goods still match.
        type(search, R.id.ed_shop_name, " 沙发 ");
        search.findViewById(R.id.bt_get_searchShop).performClick();
        AppHost.waitFor("the keyword's goods", () -> "共2个商品".equals(text(search, R.id.tv_name_num)));
        // Clearing the keyword loads the full list again.
        search.findViewById(R.id.im_clenal).performClick();
        AppHost.waitFor("all goods", () -> "共3个商品".equals(text(search, R.id.tv_name_num)));

        search.findViewById(R.id.rel_message).performClick();
        RecyclerView drawer = search.findViewById(R.id.recyclerview_type_shop);
        // The drawer lists only the two top-level categories; their children are nested in each
        // row.
        AppHost.waitFor("the drawer's categories", () -> drawer.getAdapter().getItemCount() == 2);
        // The first child of row 1, the solid-wood bed, filters the list down to the one goods
        // filed there.
        row(row(drawer, 1).findViewById(R.id.recyclerview_item), 0).findViewById(R.id.lin_news).performClick();
        AppHost.waitFor("the category's goods", () -> "共1个商品".equals(text(search, R.id.tv_name_num)));
        assertEquals("床--实木床", text(search, R.id.tv_name_type));
        search.findViewById(R.id.btn_clear).performClick();
        AppHost.waitFor("all goods", () -> "共3个商品".equals(text(search, R.id.tv_name_num)));

        // AppHost.list gets the RecyclerView out of the pull-to-refresh container.
        RecyclerView rows = AppHost.list(search.findViewById(R.id.pull_refresh_view));
        // Newest first, so the cloth sofa, saved last, is row 0 and shows its retail price as a
        // decimal.
        assertEquals("布艺沙发", ((TextView) row(rows, 0).findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("￥999.0", ((TextView) row(rows, 0).findViewById(R.id.tv_shop_price)).getText().toString());
        row(rows, 0).findViewById(R.id.image_geng).performClick();
        AppHost.waitFor("the share sheet", () -> ((FragmentActivity) search).getSupportFragmentManager()
                .findFragmentByTag("shareShop") != null);
        DialogFragment share = (DialogFragment) ((FragmentActivity) search).getSupportFragmentManager()
                .findFragmentByTag("shareShop");
        AppHost.idle();
        share.requireView().findViewById(R.id.lin_shop_zhu).performClick();
        // the sheet's own answer is waited for: a tap on 编辑 before it closes the sheet under it
        AppHost.waitFor("the main push", () -> "取消主推".equals(text(share.requireView(), R.id.tv_shop_zhu)));
        // The sheet's main-push toggle changed the server's stored record for the cloth sofa.
        assertEquals("1", cloth.get("mainPush"));
        share.requireView().findViewById(R.id.lin_edit_shop).performClick();

        Activity edit = AppHost.next(search);
        // The edit form fills its fields from the server only after it opens, so the test waits
        // for the name.
        AppHost.waitFor("the goods' form", () -> "布艺沙发".equals(text(edit, R.id.goodShopName)));
        assertEquals("999", text(edit, R.id.goodShopPrice));
        type(edit, R.id.goodShopPrice, "1099");
        edit.findViewById(R.id.tv_realse).performClick();
        AppHost.waitFor("the goods to be saved", edit::isFinishing);
        assertEquals("1099", cloth.get("retailPrice"));
        // Saving an edit updates the existing record instead of adding a fourth.
        assertEquals(3, server.goods.goods.size());
        // The edit keeps the original photo; the trailing comma is stripped before comparing.
        assertEquals("http://127.0.0.1:8089/files/布艺沙发.png", cloth.get("goodsPhotos").replaceAll(",$", ""));
    }

    @Test
    public void merchantTabListsMyGoodsAndSearchesThem() throws Exception {
        goods("真皮沙发", "2999", "");
        goods("实木床", "1999", "");
        goods("布艺沙发", "999", "");
        Activity home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.tab_shop).performClick();
        AppHost.idle();
        // The shop tab is a fragment tagged tab2, and the goods page is one of its child
        // fragments; if none is a MyShopFragment, page stays null and requireView throws.
        Fragment tab = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("tab2");
        MyShopFragment page = null;
        for (Fragment each : tab.getChildFragmentManager().getFragments()) {
            if (each instanceof MyShopFragment) {
                page = (MyShopFragment) each;
            }
        }
        View view = page.requireView();
        TextView count = view.findViewById(R.id.tv_name_num);
        AppHost.waitFor("my goods", () -> "共3个商品".equals(count.getText().toString()));
        RecyclerView rows = AppHost.list(view.findViewById(R.id.pull_refresh_view));
        assertEquals("布艺沙发", ((TextView) row(rows, 0).findViewById(R.id.name)).getText().toString());
        ((TextView) view.findViewById(R.id.ed_shop_name)).setText("沙发");
        view.findViewById(R.id.bt_get_searchShop).performClick();
        AppHost.waitFor("the keyword's goods", () -> "共2个商品".equals(count.getText().toString()));
        // After the search only the two sofas remain, newest first, so the leather sofa, saved
        // before the cloth one, is row 1.
        assertEquals("真皮沙发", ((TextView) row(rows, 1).findViewById(R.id.name)).getText().toString());
    }

    /** A request as the app sends it (data=Base64 JSON, the login's token); answers the envelope. */
    private Map<?, ?> request(ReplacementServer.Account account, String path, Map<String, String> data) throws Exception {
        // The data parameter is the map as JSON, Base64-encoded and then URL-encoded, with a token
        // for the given account sent as a header, so a request can be made as an account other
        // than me.
        String json = java.util.Base64.getEncoder().encodeToString(new Gson().toJson(data).getBytes("UTF-8"));
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:"
                + ReplacementServer.PORT + "/" + path + "?data=" + java.net.URLEncoder.encode(json, "UTF-8")).openConnection();
        http.setRequestProperty("token", (String) server.signIn(account).get("token"));
        // HttpURLConnection throws from getInputStream on an error status, so only a normal answer
        // reaches the parse.
        try (java.io.InputStream in = http.getInputStream()) {
            // The "\A" delimiter makes the scanner return the whole body as one token.
            return new Gson().fromJson(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next(), Map.class);
        }
    }

    private String refusal(ReplacementServer.Account account, String path, String... pairs) throws Exception {
        Map<?, ?> answer = request(account, path, map(pairs));
        // On failure the assertion shows the whole answer, and only a refused request gets past
        // it.
        assertEquals(answer.toString(), false, answer.get("success"));
        return (String) answer.get("message");
    }

    @Test
    public void goodsAndCategoryRulesOfTheServer() throws Exception {
        // A second account, used to check that one account cannot touch another's goods or
        // categories.
        ReplacementServer.Account other = server.addAccount("13900000009", "secret");
        String sofa = category("沙发", "");
        String leather = category("皮沙发", sofa);
        String photo = "http://127.0.0.1:8089/files/a.png,";
        // Both an empty price and a negative price are refused with the same price message.
        assertEquals("请输入正确的商品价格", refusal(me, "crm/goods/v2/save", "goodsName", "沙发", "retailPrice", "", "goodsPhotos", photo));
        assertEquals("请输入正确的商品价格", refusal(me, "crm/goods/v2/save", "goodsName", "沙发", "retailPrice", "-1", "goodsPhotos", photo));
        assertEquals("请上传商品主图", refusal(me, "crm/goods/v2/save", "goodsName", "沙发", "retailPrice", "1", "goodsPhotos", ","));
        assertEquals("请输入正确的规格价格", refusal(me, "crm/goods/v2/save", "goodsName", "沙发", "retailPrice", "1",
                "goodsPhotos", photo, "goodSpecRequestList", "[{\"price\":\"abc\",\"specAttribute\":\"大\"}]"));
        // The other account cannot file goods under my category; the server reports it as missing,
        // not as forbidden.
        assertEquals("商品分类不存在", refusal(other, "crm/goods/v2/save", "goodsName", "沙发", "retailPrice", "1",
                "goodsPhotos", photo, "goodstypeId", leather));

        // Only the owner edits, reads for editing, or removes a goods; a removed goods is gone for sharing too.
        String id = goods("真皮沙发", "2999", leather).get("goodsId");
        assertEquals("无权修改该商品", refusal(other, "crm/goods/v2/save", "goodsId", id, "goodsName", "x", "retailPrice", "1", "goodsPhotos", photo));
        assertEquals("无权操作该商品", refusal(other, "crm/goods/info", "goodsId", id));
        assertEquals("无权操作该商品", refusal(other, "crm/goods/remove", "goodsId", id));
        assertEquals(true, request(me, "crm/goods/remove", map("goodsId", id)).get("success"));
        assertEquals("商品不存在或已删除", refusal(me, "crm/goods/share", "goodsId", id));

        // Pages of pageSize, newest first.
        goods("一", "1", "");
        goods("二", "2", "");
        goods("三", "3", "");
        // With three goods left (the removed one does not count), a page size of 2 gives 2 pages,
        // and page 2 holds the oldest goods; Gson parses JSON numbers as Double, hence 2.0 and
        // 3.0.
        Map<?, ?> page = (Map<?, ?>) ((Map<?, ?>) request(me, "crm/goods/list", map("pageSize", "2", "pageNum", "2"))
                .get("result")).get("goodsPage");
        assertEquals(2.0, page.get("pages"));
        assertEquals(3.0, page.get("total"));
        assertEquals("一", ((Map<?, ?>) ((List<?>) page.get("list")).get(0)).get("goodsName"));

        // Categories: no twin names among siblings, two levels only, nothing above the first.
        assertEquals("分类名称已存在", refusal(me, "crm/goods/type/save", "name", "皮沙发", "parentId", sofa));
        assertEquals("上级分类不存在", refusal(me, "crm/goods/type/save", "name", "头层皮", "parentId", leather));
        assertEquals("已经是第一个了", refusal(me, "crm/goods/type/move", "typeId", sofa, "type", "1"));
        // The other account's removal is answered as if the category did not exist.
        assertEquals("分类不存在", refusal(other, "crm/goods/type/remove", "typeId", sofa));
    }

    private static GridView findGrid(Activity activity) {
        // The content view's first child is the layout root; only its direct children are
        // searched, and the first GridView found is returned.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof GridView) {
                return (GridView) root.getChildAt(i);
            }
        }
        throw new AssertionError("no grid");
    }

    private static View findDone(Activity activity) {
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The root's first child is the top bar, and its last child is the done button.
        ViewGroup bar = (ViewGroup) root.getChildAt(0);
        return bar.getChildAt(bar.getChildCount() - 1);
    }
}
