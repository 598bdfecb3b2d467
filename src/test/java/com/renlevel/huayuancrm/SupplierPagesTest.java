/*
 * Drives the app's shop detail screen, and the pages reached from it, under Robolectric against a
 * local replacement server, checking both what the screens show and what the server stores. setUp
 * builds a fresh shop for each test through HTTP requests sent the way the app sends them: the
 * owner registers it, the operator approves it, and it gets a site, a two-level category tree and
 * three goods, one of them a main goods. A visitor is then signed in through AppHost. Tests open
 * screens through AppHost, force a fixed 1080×1920 layout so lists bind their rows, and poll
 * visible text or server collections until the expected state appears. The last test calls the
 * server's endpoints directly to check its refusals.
 */
package com.renlevel.huayuancrm;

import static com.renlevel.huayuancrm.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renlevel.huayuancrm.server.MerchantEndpoints;
import com.renlevel.huayuancrm.server.ReplacementServer;
import com.renlevel.huayuancrm.ui.my.ShopAttentionActivity;
import com.renlevel.huayuancrm.ui.shopDetails.ShopDetailsActivity;
import com.renlevel.huayuancrm.ui.shopData.PhotoViewActivity;
import com.renlevel.huayuancrm.ui.shopData.ProductDetailsActivity;
import com.renlevel.huayuancrm.ui.shopDetails.PlayVideoActivity;
import com.renlevel.huayuancrm.ui.shopDetails.fragment.DynamicAllFragment;
import com.renlevel.huayuancrm.ui.shopDetails.fragment.DynamicFragment;
import com.renlevel.huayuancrm.ui.shopDetails.fragment.DynamicLiveFragment;
import com.renlevel.huayuancrm.ui.shopDetails.fragment.DynamicTextFragment;
import com.renlevel.huayuancrm.ui.shopDetails.fragment.ExhibitionhallFragment;
import com.renlevel.huayuancrm.ui.shopDetails.fragment.OfficialWebsiteFragment;
import com.renlevel.huayuancrm.ui.shopDetails.fragment.ShopDetailsGoodFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A supplier's shop pages (part 2, jobs 73–78): goods, site and demand, follows, from ShopDetailsActivity. */
@RunWith(RobolectricTestRunner.class)
public class SupplierPagesTest {

    /**
     * Taken from AppHost; tests read and write its merchant, goods and content stores directly, in
     * addition to going through HTTP.
     */
    private ReplacementServer server;
    /**
     * The supplier who registers and owns the shop in setUp.
     */
    private ReplacementServer.Account owner;
    /**
     * The company created by the owner's save, taken as the first value of the server's companies.
     */
    private MerchantEndpoints.Company shop;
    /**
     * Signed in through AppHost, so it is this account's follow that the follow test finds on the
     * server.
     */
    private ReplacementServer.Account visitor;

    /** A request of the app, sent as the app sends it (data=Base64 JSON, the login's token). */
    private Map<?, ?> request(ReplacementServer.Account account, String path, Map<String, String> data) throws Exception {
        // The map becomes JSON, then UTF-8 bytes, then Base64; the Base64 is URL-encoded below
        // because it may contain '+', '/' and '='.
        String json = Base64.getEncoder().encodeToString(new Gson().toJson(data).getBytes(StandardCharsets.UTF_8));
        // Paths that already carry a query, such as the follow endpoints' "?id=…", get data
        // appended with '&' instead of '?'.
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + ReplacementServer.PORT + "/" + path
                + (path.contains("?") ? "&" : "?") + "data=" + URLEncoder.encode(json, "UTF-8")).openConnection();
        // With a null account no token header is sent; the "please log in" refusal in the last
        // test depends on this.
        if (account != null) {
            // Each call signs the account in again and sends the fresh token.
            http.setRequestProperty("token", (String) server.signIn(account).get("token"));
        }
        // getInputStream throws on an HTTP error status, so refusal only works because the server
        // reports refusals in the body with success false.
        try (InputStream in = http.getInputStream()) {
            // The "\A" delimiter makes next() return the whole body as one token. Gson parses it
            // into a Map, so JSON numbers come back as Double, hence the 2.0 asserted later.
            return new Gson().fromJson(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next(), Map.class);
        }
    }

    /**
     * The server's whole answer is the assertion message, so a failing setup step shows what the
     * server replied.
     */
    private void ok(ReplacementServer.Account account, String path, Map<String, String> data) throws Exception {
        Map<?, ?> answer = request(account, path, data);
        assertEquals(answer.toString(), true, answer.get("success"));
    }

    /**
     * Asserts the request failed and returns the server's message for the caller to compare.
     */
    private String refusal(ReplacementServer.Account account, String path, String... pairs) throws Exception {
        Map<?, ?> answer = request(account, path, map(pairs));
        assertEquals(answer.toString(), false, answer.get("success"));
        return (String) answer.get("message");
    }

    /**
     * Alternating key/value arguments: map("a", "1", "b", "2") gives {a=1, b=2}. An odd count
     * throws on pairs[i + 1], and a repeated key keeps its last value.
     */
    private static Map<String, String> map(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** The app's requests and their answers end within the test that made them, not in the next one's start. */
    @After
    public void settle() throws Exception {
        AppHost.quiet();
    }

    /** A shop registered by its owner and passed by the operator, with its site and goods. */
    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        owner = server.addAccount("13700000001", "secret");
        // The address parts saved here are what the site page later shows joined as one string,
        // "东区一街101".
        ok(owner, "crm/supplier/my/save", map("logo", "http://127.0.0.1:8089/files/me.png", "name", "王经理",
                "phone", "13700000001", "companyName", "华源家具", "companyLogo", "http://127.0.0.1:8089/files/logo.png",
                "licensePhotos", "http://127.0.0.1:8089/files/licence.png", "companyType", "0",
                "addrArea", "东区", "addrStreet", "一街", "addrNo", "101"));
        // Read from the server store because the save answer is not kept.
        shop = server.merchant.companies.values().iterator().next();
        // The operator's approval is applied straight to the merchant store instead of through a
        // request.
        server.merchant.review(shop.companyId, true, 1, 5);
        // Two hall photos are sent as one comma-separated string.
        ok(owner, "crm/company/v2/saveWebsite", map("companyIntroduce", "<p>专注实木家具</p>",
                "photos", "http://127.0.0.1:8089/files/hall1.png,http://127.0.0.1:8089/files/hall2.png"));
        // saveType returns the new type's id. The top category created here is the parent passed
        // to the child category on the next line.
        String sofa = server.goods.saveType(owner, map("name", "沙发"));
        // This goods sits in the child category, the one below in the parent, and the bed in none
        // (empty type id). A search for the parent's name therefore matches two names, and picking
        // the parent takes in two goods.
        goods("真皮沙发", "2999", server.goods.saveType(owner, map("name", "皮沙发", "parentId", sofa)));
        goods("布艺沙发", "999", sofa);
        Map<String, String> bed = goods("实木床", "1999", "");
        // Marks the bed as a main goods; the server lists it first, as the last test asserts.
        ok(owner, "crm/goods/main/push", map("goodsId", bed.get("goodsId"), "mainPush", "1"));
        visitor = AppHost.signIn(server, "13900000002");
    }

    /**
     * Returns the saved goods as the server stores it, including its goodsId. The photo list ends
     * with a comma, and the details images are an empty JSON array.
     */
    private Map<String, String> goods(String name, String price, String typeId) throws Exception {
        return server.goods.save(owner, map("goodsName", name, "retailPrice", price, "goodstypeId", typeId,
                "goodsPhotos", "http://127.0.0.1:8089/files/" + name + ".png,", "goodsDetailsImgs", "[]"));
    }

    private Activity shopPage() throws Exception {
        // companyId is the extra the shop page loads its data by.
        Activity page = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class)
                .putExtra("companyId", shop.companyId));
        ViewGroup tabs = page.findViewById(R.id.lin_detail_tabs);
        // The tabs are only filled once the shop's answer arrives (their set depends on the shop,
        // see the hall test), so waiting on them waits for that answer.
        AppHost.waitFor("the shop's pages", () -> tabs.getChildCount() > 0);
        layout(page);
        return page;
    }

    private static void layout(Activity activity) {
        // Measuring and laying out the decor view at an exact size makes the lists create their
        // row views, so getChildAt returns rows; idle then runs the work this posts.
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        AppHost.idle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(Activity activity, Class<T> type) {
        // On absence the failure lists the fragments that are present, to show which page did
        // load.
        T found = AppHost.fragment((FragmentActivity) activity, type);
        if (found != null) {
            return found;
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + ((FragmentActivity) activity).getSupportFragmentManager().getFragments());
    }

    @Test
    public void shopGoodsPageFindsTheShopsGoodsByName() throws Exception {
        Activity page = shopPage();
        assertEquals("华源家具", text(page.getWindow().getDecorView(), R.id.tv_detail_company));
        ((ViewGroup) page.findViewById(R.id.lin_detail_tabs)).getChildAt(1).performClick(); // 商品
        View goods = page(page, ShopDetailsGoodFragment.class).requireView();
        // The count label changes once the list answer arrives; the assertions wait for it.
        AppHost.waitFor("the shop's goods", () -> "共3个商品".equals(text(goods, R.id.tv_name_num)));
        // AppHost.list gets the RecyclerView out of the pull-to-refresh wrapper.
        RecyclerView rows = AppHost.list(goods.findViewById(R.id.pull_refresh_view));
        assertEquals(3, rows.getAdapter().getItemCount());
        ((TextView) goods.findViewById(R.id.ed_shop_name)).setText("沙发");
        goods.findViewById(R.id.bt_get_searchShop).performClick();
        AppHost.waitFor("the named goods", () -> "共2个商品".equals(text(goods, R.id.tv_name_num)));
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void shopGoodsPageShowsOnlyThePickedCategorysGoods() throws Exception {
        Activity page = shopPage();
        ((ViewGroup) page.findViewById(R.id.lin_detail_tabs)).getChildAt(1).performClick(); // 商品
        View goods = page(page, ShopDetailsGoodFragment.class).requireView();
        AppHost.waitFor("the shop's goods", () -> "共3个商品".equals(text(goods, R.id.tv_name_num)));
        // The top category's row is at position 1 of the category list. Picking it lists its own
        // goods plus its child's: 2.
        AppHost.withText(item(goods.findViewById(R.id.recyclerview_class), 1), "沙发").performClick();
        AppHost.waitFor("the sofas with the leather ones", () -> "共2个商品".equals(text(goods, R.id.tv_name_num)));
        // The child category's row appears in a second list; picking it narrows the goods to 1.
        AppHost.withText(item(goods.findViewById(R.id.recyclerview_class_item), 0), "皮沙发").performClick();
        AppHost.waitFor("the leather sofas", () -> "共1个商品".equals(text(goods, R.id.tv_name_num)));
        // Laid out again so the refreshed list has bound its single row before getChildAt(0).
        layout(page);
        RecyclerView rows = AppHost.list(goods.findViewById(R.id.pull_refresh_view));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("真皮沙发", text(rows.getChildAt(0), R.id.name));
    }

    /** The row of a horizontal list at a position, scrolled into view. */
    private static View item(RecyclerView rv, int position) {
        // Scrolling alone does not create the row: without the measure and layout,
        // findViewHolderForAdapterPosition returns null and itemView throws.
        rv.getLayoutManager().scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void officialSiteShowsPhoneAddressAndMainGoodsAndTakesADemand() throws Exception {
        Activity page = shopPage();
        View site = page(page, OfficialWebsiteFragment.class).requireView();
        // The phone comes from the profile saved in setUp, so its appearance marks the site's
        // answer as arrived.
        AppHost.waitFor("the site", () -> "13700000001".equals(text(site, R.id.tv_phone)));
        assertEquals("东区一街101", text(site, R.id.tv_address));
        assertEquals(View.VISIBLE, site.findViewById(R.id.lin_shop).getVisibility());

        // An empty form is refused on the client with a toast asking for a name, and no demand
        // reaches the server.
        site.findViewById(R.id.btn_ok).performClick();
        AppHost.waitFor("the refusal", () -> "请输入您的姓名".equals(AppHost.lastToast()));
        ((TextView) site.findViewById(R.id.ed_name)).setText("李女士");
        ((TextView) site.findViewById(R.id.ed_phone)).setText("13900000002");
        ((TextView) site.findViewById(R.id.ed_content)).setText("想看三人位真皮沙发");
        site.findViewById(R.id.btn_ok).performClick();
        // The demand lands in the server's goods store, tied to the shop by companyId. The content
        // field is cleared only after the answer, hence the final wait.
        AppHost.waitFor("the demand", () -> server.goods.demands.size() == 1);
        assertEquals("想看三人位真皮沙发", server.goods.demands.get(0).get("text"));
        assertEquals(shop.companyId, server.goods.demands.get(0).get("companyId"));
        AppHost.waitFor("the form cleared", () -> text(site, R.id.ed_content).isEmpty());
    }

    @Test
    public void followTheShopThenUnfollowItFromTheFollowedShops() throws Exception {
        Activity page = shopPage();
        TextView follow = page.findViewById(R.id.tv_detail_follow);
        // Before any follow the label reads "关注"; after the server accepts, it switches to "已关注".
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        AppHost.waitFor("the follow", () -> "已关注".equals(follow.getText().toString()));
        assertTrue(server.goods.follows(visitor.userId, shop.companyId));

        Activity followed = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ShopAttentionActivity.class));
        // The followed-shops screen lists the visitor's follows; exactly one row is expected.
        RecyclerView rows = AppHost.list(followed.findViewById(R.id.pull_refresh_view));
        AppHost.waitFor("the followed shop", () -> rows.getAdapter().getItemCount() == 1);
        layout(followed);
        assertEquals("华源家具", text(rows.getChildAt(0), R.id.tv_shop_name));
        rows.getChildAt(0).findViewById(R.id.tv_cancel).performClick();
        // The cancel click opens a confirmation dialog; only its confirm button sends the
        // unfollow.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_sure).performClick();
        // the row leaves with the toast; the toast is looked for among all shown (the shop page's answers may toast too)
        AppHost.waitFor("the unfollow", () -> rows.getAdapter().getItemCount() == 0);
        // showedToast checks every toast shown so far, not just the last, so a toast from the shop
        // page cannot hide this one.
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("已取消关注"));
        assertFalse(server.goods.follows(visitor.userId, shop.companyId));
    }
    @Test
    public void dynamicsTabListsTheShopsPostsAndVideos() throws Exception {
        // Two posts by the owner and one by the visitor; only the owner's two count as the shop's
        // posts.
        server.content.saveDynamic(owner, map("title", "新品上市", "photos", "http://127.0.0.1:8089/files/new.png", "type", "2"));
        Map<String, Object> open = server.content.saveDynamic(owner, map("title", "工厂开放日", "photos", "", "type", "2"));
        server.content.saveDynamic(visitor, map("title", "别人的动态", "photos", "", "type", "2"));
        // A copy into a String-to-Object map is needed so the comment can take a long time value
        // beside its string fields. It is added straight to the store and targets the second post.
        Map<String, Object> comment = new HashMap<>(map("kind", "dynamic", "target", (String) open.get("dynamicId"),
                "userId", visitor.userId, "content", "店里见"));
        comment.put("time", System.currentTimeMillis());
        server.content.comments.add(comment);
        // With this one video, the all-dynamics list holds 2 posts + 1 video = 3 rows, and the
        // video list holds 1.
        server.content.saveVideo(owner, map("replayUrl", "http://127.0.0.1:8089/files/factory.mp4", "name", "工厂实拍",
                "photo", "http://127.0.0.1:8089/files/cover.png"));
        Activity page = shopPage();
        ((ViewGroup) page.findViewById(R.id.lin_detail_tabs)).getChildAt(2).performClick(); // 动态
        layout(page);
        RecyclerView all = AppHost.list(page(page, DynamicAllFragment.class).requireView().findViewById(R.id.recyclerview));
        RecyclerView videos = AppHost.list(page(page, DynamicLiveFragment.class).requireView().findViewById(R.id.recyclerview));
        AppHost.waitFor("posts and videos together", () -> all.getAdapter().getItemCount() == 3);
        AppHost.waitFor("the shop's videos", () -> videos.getAdapter().getItemCount() == 1);
        ArrayList<View> titles = new ArrayList<>();
        // The sub-tab titled "动态" inside the dynamics page switches it to the text posts list.
        page(page, DynamicFragment.class).requireView().findViewsWithText(titles, "动态", View.FIND_VIEWS_WITH_TEXT);
        titles.get(0).performClick();
        layout(page);
        RecyclerView posts = AppHost.list(page(page, DynamicTextFragment.class).requireView().findViewById(R.id.recyclerview));
        AppHost.waitFor("the shop's posts", () -> posts.getAdapter().getItemCount() == 2);
        layout(page);
        // The first post row shows the comment written in the test, taken from the row's tv_value.
        assertEquals("店里见", ((TextView) posts.getChildAt(0).findViewById(R.id.tv_value)).getText().toString());
    }

    @Test
    public void siteVideoPlaysAndLicencePhotoShowsFullScreen() throws Exception {
        // Replaced in the server store with an uploaded 8×8 filled PNG, so the full-screen viewer
        // has a real image to decode into a drawable.
        shop.licensePhotos = AppHost.upload("licence.png", ReplacementServer.png(8, 8, g -> g.fillRect(0, 0, 8, 8)));
        server.content.saveVideo(owner, map("replayUrl", "http://127.0.0.1:8089/files/factory.mp4", "name", "工厂实拍",
                "photo", "http://127.0.0.1:8089/files/cover.png"));
        Activity page = shopPage();
        View site = page(page, OfficialWebsiteFragment.class).requireView();
        // lin_video shows from the start (its layout's state); the video's page comes with the site's answer
        AppHost.waitFor("the site's videos", () -> {
            layout(page);
            return AppHost.list(site.findViewById(R.id.video_banner)).getChildCount() > 0;
        });
        View video = AppHost.list(site.findViewById(R.id.video_banner)).getChildAt(0).findViewById(R.id.image_banner);
        video.performClick();
        // AppHost.next gives the activity that the page started, checked here by its class and
        // intent extras.
        Activity player = AppHost.next(page);
        assertEquals(PlayVideoActivity.class, player.getClass());
        assertEquals("http://127.0.0.1:8089/files/factory.mp4", player.getIntent().getStringExtra("video"));
        assertEquals("工厂实拍", player.getIntent().getStringExtra("title"));

        // The licence button opens the photo viewer with the shop's licence photos; one photo
        // gives one pager page.
        page.findViewById(R.id.tv_detail_license).performClick();
        Activity photo = AppHost.next(page);
        assertEquals(PhotoViewActivity.class, photo.getClass());
        androidx.viewpager.widget.ViewPager pager = photo.findViewById(R.id.dotViewPager);
        assertEquals(1, pager.getAdapter().getCount());
        // The drawable arrives after the image loads, so layout and the check are repeated until
        // it is present.
        AppHost.waitFor("the licence photo", () -> {
            layout(photo);
            android.widget.ImageView shown = photo.findViewById(R.id.photo_view);
            return shown != null && shown.getDrawable() != null;
        });
    }
    /** The tab titles of a shop page, in order. */
    private static String tabs(Activity page) {
        // Joined with '|', for example "官网|商品|动态", so a whole tab set compares with one assertion.
        ViewGroup tabs = page.findViewById(R.id.lin_detail_tabs);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.append(i == 0 ? "" : "|").append(((TextView) tabs.getChildAt(i)).getText());
        }
        return titles.toString();
    }

    @Test
    public void exhibitionHallShowsTheShopsVrPageWhenThePlatformMadeOne() throws Exception {
        // Opened on the hall, as the showroom list opens a shop: without a hall the site comes first.
        Intent showroom = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class)
                .putExtra("companyId", shop.companyId).putExtra("position", ShopDetailsActivity.PAGE_HALL);
        // Asked to open on the hall while the shop has none, the page has three tabs and stays on
        // item 0, the site.
        Activity plain = AppHost.start(showroom);
        AppHost.waitFor("the shop's pages", () -> !tabs(plain).isEmpty());
        assertEquals("官网|商品|动态", tabs(plain));
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) plain.findViewById(R.id.view_pager_detail)).getCurrentItem());

        // Once the shop has a VR url, the hall tab appears second and the requested hall position
        // becomes item 1.
        server.merchant.setVrUrl(shop.companyId, "https://vr.example/hall/huayuan.html");
        Activity page = AppHost.start(showroom);
        AppHost.waitFor("the shop's pages", () -> !tabs(page).isEmpty());
        assertEquals("官网|展厅|商品|动态", tabs(page));
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.view_pager_detail)).getCurrentItem());
        layout(page);
        com.tencent.smtt.sdk.WebView x5 = page(page, ExhibitionhallFragment.class).requireView().findViewById(R.id.web_view);
        // getView on the wrapper gives the platform WebView, whose Robolectric shadow records the
        // last URL loaded.
        android.webkit.WebView web = (android.webkit.WebView) x5.getView();
        assertEquals("https://vr.example/hall/huayuan.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aGoodsPageOpensItsShopThroughTheOwnersCard() throws Exception {
        Activity product = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class)
                .putExtra("goodId", server.goods.goods.get(0).get("goodsId")));
        // The shop card has nothing to open until the goods answer has loaded, which getResult
        // turning non-null marks.
        AppHost.waitFor("the goods", () -> ((ProductDetailsActivity) product).getResult() != null);
        product.findViewById(R.id.lin_product_company).performClick();
        // Reads the started intent without launching the activity, so only its target and cardId
        // are checked.
        Intent shopPage = shadowOf(product).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), shopPage.getComponent().getClassName());
        // The shop page is opened by the owner's card id, not by companyId.
        assertEquals(server.merchant.supplierOf(owner.userId).cardId, shopPage.getStringExtra("cardId"));
    }

    @Test
    public void shopPageRulesOfTheServer() throws Exception {
        // A category takes in its children's goods; the main goods come first.
        String sofa = server.goods.types.get(0).typeId;
        Map<?, ?> goods = (Map<?, ?>) ((Map<?, ?>) request(null, "crm/supplier/goods", map("companyId", shop.companyId,
                "goodstypeId", sofa, "pageSize", "10", "pageNum", "1")).get("result")).get("goodsList");
        // total is Double because of Gson: the parent's goods plus its child's goods make 2.0.
        assertEquals(2.0, goods.get("total"));
        // Goods of someone outside the shop are not the shop's.
        server.goods.save(visitor, map("goodsName", "外人的沙发", "retailPrice", "1", "goodsPhotos", "x,"));
        List<?> all = (List<?>) ((Map<?, ?>) ((Map<?, ?>) request(null, "crm/supplier/goods", map("companyId", shop.companyId))
                .get("result")).get("goodsList")).get("list");
        assertEquals(3, all.size());
        // The main-pushed bed comes first even though it was saved last.
        assertEquals("实木床", ((Map<?, ?>) all.get(0)).get("goodsName"));
        // An unknown company id is refused rather than returning an empty list.
        assertEquals("店铺不存在", refusal(null, "crm/supplier/goods", "companyId", "999"));

        // A five-digit phone fails the server's phone check, so a demand is checked on the server
        // as well as on the client.
        assertEquals("请输入正确的手机号", refusal(visitor, "crm/supplier/demand", "companyId", shop.companyId,
                "name", "李", "phone", "12345", "text", "要沙发"));
        // Whitespace-only text counts as no demand.
        assertEquals("请输入您的需求", refusal(visitor, "crm/supplier/demand", "companyId", shop.companyId,
                "name", "李", "phone", "13900000002", "text", " "));
        // Unfollowing a shop the visitor never followed is refused, not ignored.
        assertEquals("您未关注该店铺", refusal(visitor, "crm/goods/v2/delfollowcompany?id=" + shop.companyId));
        assertEquals("店铺不存在", refusal(visitor, "crm/goods/v2/addfollowcompany?id=999"));
        // Sent without a token (null account), so the follow is refused with a request to log in
        // first.
        assertEquals("请先登录", refusal(null, "crm/goods/v2/addfollowcompany?id=" + shop.companyId));
    }
}
