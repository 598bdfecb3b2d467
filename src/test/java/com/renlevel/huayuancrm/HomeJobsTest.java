/*
 * Runs the app's home, list, search, login and web screens under Robolectric against an in-process
 * replacement server, with no network. Each test first seeds the server through its `home`,
 * `content`, `live`, `merchant` and `goods` stores, then starts a screen with `AppHost.start` and
 * follows the screens it opens with `AppHost.next` or `opened`. Screens fill in after asynchronous
 * requests, so checks poll with `AppHost.waitFor`, which repeatedly lays out the window and
 * collects its visible texts through `layout`, `texts` and `shown`. `setUp` gives every test a
 * fresh server and a seller account, and `settle` drains the app's pending work so nothing spills
 * into the next test.
 */
package com.renlevel.huayuancrm;

import static com.renlevel.huayuancrm.AppHost.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.renlevel.huayuancrm.common.persistence.FastData;
import com.renlevel.huayuancrm.ui.home.WebViewActivity;
import com.renlevel.huayuancrm.ui.my.LotteriesExchangeActivity;
import com.renlevel.huayuancrm.ui.search.SearchClassifyActivity;
import com.renlevel.huayuancrm.ui.search.SearchShopActivity;
import com.renlevel.huayuancrm.ui.shopData.ProductDetailsActivity;
import com.renlevel.huayuancrm.ui.shopData.SubjectListActivity;
import com.renlevel.huayuancrm.ui.shopDetails.ShopDetailsActivity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import com.renlevel.huayuancrm.server.HomeEndpoints;
import com.renlevel.huayuancrm.server.ReplacementServer;
import com.renlevel.huayuancrm.ui.home.HomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab, browsing lists, search and the start-up dialogs, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * The server each test seeds and the app talks to; it is replaced in `setUp` before every
     * test, so state never carries between tests.
     */
    private ReplacementServer server;
    /**
     * The account that publishes goods, showrooms and live rooms in most tests; other sellers are
     * added inline where a second owner is needed.
     */
    private ReplacementServer.Account seller;

    /** The app's requests and their answers end within the test that made them, not in the next one's start. */
    @After
    public void settle() throws Exception {
        // Runs after every test, even a failed one, so requests still in flight are answered here
        // and not inside the next test's `setUp`.
        AppHost.quiet();
    }

    /**
     * Runs before every test: each one starts from a new server with one seller registered under
     * the phone and password below.
     */
    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        // Other tests refer to this phone again, for example to sign in as the seller or to match
        // the live tile's user text.
        seller = server.addAccount("13900000009", "secret");
    }

    /** A goods the seller publishes as goodsSave stores it; answers its goodsId. */
    private String goods(String name, String price, String platformType) throws Exception {
        // The request carries the same field names the app's goods form would send, so the server
        // stores the goods exactly as if the seller had saved it.
        Map<String, String> request = new HashMap<>();
        request.put("goodsName", name);
        request.put("retailPrice", price);
        // The photo list is a comma-ended string of one file URL built from the goods name, so
        // each goods gets its own image path.
        request.put("goodsPhotos", "http://127.0.0.1:8089/files/" + name + ".png,");
        // A null category is sent as an empty string, meaning the goods belongs to no category;
        // callers pass a category id only when a test filters by it.
        request.put("platformtypeid", platformType == null ? "" : platformType);
        // Returns the id the server assigned, which tests use as a banner or subject target or to
        // build expected extras.
        return server.goods.save(seller, request).get("goodsId");
    }

    /**
     * Every screen starts from an explicit intent on the Robolectric application, and tests add
     * their extras to it with `putExtra` before starting.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Lays a view tree out on a phone-sized screen so lists make their rows. */
    private static void layout(View view) {
        // Measures at 1080 wide and 1920 * 3 = 5760 high, exactly, so a RecyclerView has room to
        // bind many rows at once rather than only the first screenful.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 3, View.MeasureSpec.EXACTLY));
        // Layout uses the measured height, which is 5760 here, so every row bound by the measure
        // gets real bounds.
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        // Idling after layout lets posted work, such as adapters reacting to the new size, run
        // before the texts are read.
        AppHost.idle();
    }

    /** Every text shown under a view, in reading order. */
    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        // Only a TextView's own visibility is checked; a hidden TextView contributes nothing, so a
        // gone error label is not reported as shown.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            found.add(((TextView) view).getText().toString());
        }
        // Depth-first walk: a parent's children are visited in index order, which gives the
        // reading order that `indexOf` comparisons rely on.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /**
     * Lays the whole window out first, so lists have bound their rows, then returns every visible
     * text; tests call it inside `waitFor` so each poll sees fresh data.
     */
    private static List<String> shown(Activity activity) {
        layout(activity.getWindow().getDecorView());
        return texts(activity.getWindow().getDecorView());
    }

    @Test
    public void homePageShowsTheSectionsAndTheGoodsSellersPublished() throws Exception {
        // Two goods make the grid show two prices; the chair's id is reused as a banner target and
        // for the vertical screen.
        String chair = goods("红木圈椅", "1200", null);
        goods("花梨茶台", "800", null);
        // Two home banners and one card banner are seeded only so those sections' requests get
        // answers; this test asserts on the goods grid and the seller name.
        server.home.addBanner(HomeEndpoints.HOME, "http://127.0.0.1:8089/files/b1.png", 2, "https://page.example/1", "");
        server.home.addBanner(HomeEndpoints.HOME, "http://127.0.0.1:8089/files/b2.png", 1, chair, "");
        server.home.addBanner(HomeEndpoints.CARD, "http://127.0.0.1:8089/files/c1.png", 4, "7", "");
        server.home.addVerticalScreen(chair);
        Map<String, String> shop = new HashMap<>();
        shop.put("companyName", "花园家具");
        shop.put("companyLogo", "logo.png");
        shop.put("licensePhotos", "licence.png");
        shop.put("logo", "head.png");
        shop.put("name", "王店长");
        shop.put("phone", seller.phone);
        // Registering the seller as a merchant and passing the review gives the goods a company,
        // which is why the grid is expected to show the company name.
        server.merchant.review(server.merchant.register(seller, shop).companyId, true, 1, 0);

        Activity home = AppHost.start(intent(HomeActivity.class));
        // a layout that reaches the list's end can show the load-more footer for a moment: one look for all
        AppHost.waitFor("the goods grid with its prices and seller", () -> {
            List<String> texts = shown(home);
            return texts.contains("花梨茶台") && texts.contains("1200") && texts.contains("800") && texts.contains("花园家具");
        });
    }

    @Test
    public void goodsGridShowsTheFirstGoodsOfEveryPage() throws Exception {
        // 81 goods, so the last one only appears after the grid has loaded past its first two
        // pages, as the waits below expect.
        for (int i = 1; i <= 81; i++) {
            goods("商品" + i, "100", null);
        }
        Activity home = AppHost.start(intent(HomeActivity.class));
        // Waiting for the first goods confirms page 1 arrived before the list is looked up and
        // scrolled.
        AppHost.waitFor("page 1 from its first goods", () -> shown(home).contains("商品1"));
        RecyclerView list = AppHost.list(home.findViewById(R.id.pull_refresh_view));
        // the list's end loads page 2, and its new end page 3
        AppHost.waitFor("page 3", () -> {
            // Advancing the main looper 300 ms lets the load-more footer finish closing before the
            // next scroll, so a scroll can trigger the following page load.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); // the footer closes
            // Each poll scrolls 5000 px down to reach the list's current end, which asks for the
            // next page, until the 81st goods is on screen.
            list.scrollBy(0, 5000);
            return shown(home).contains("商品81");
        });
    }

    /** Taps page index of a banner carousel. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void tapPage(Banner banner, int index) {
        // Raw types are needed because the banner's adapter type parameters are not known here;
        // hence the warnings suppressed above.
        BannerAdapter adapter = banner.getAdapter();
        // The first child of the ViewPager2 is its inner RecyclerView, used as the parent for the
        // holder created below.
        RecyclerView pager = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // The carousel's adapter puts the first real page at position 1, so page `index` is
        // created and bound at `index + 1`; for example, page 0 binds position 1.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(pager, adapter.getItemViewType(index + 1));
        adapter.onBindViewHolder(holder, index + 1);
        // Clicking the bound holder's image fires the same listener a user's tap would, without
        // having to scroll the carousel to that page.
        holder.itemView.findViewById(R.id.image_banner).performClick();
        AppHost.idle();
    }

    /** The screen the activity started last, with the extra that names its target. */
    private static String opened(Activity from, String extra) throws Exception {
        // A one-element array holds the intent because the lambda can only capture effectively
        // final locals, yet it has to hand the found intent back out.
        final Intent[] next = new Intent[1];
        // Polls because screens are often opened only after a request answers.
        // `getNextStartedActivity` also consumes the intent, so each call reads the next screen in
        // order.
        AppHost.waitFor("a screen to open", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // An intent with no extras, or with no such key, gives null, which prints as "null"; for
        // example the back test expects "HomeActivity:null".
        Object value = next[0].getExtras() == null ? null : next[0].getExtras().get(extra);
        // Strips everything up to the last dot of the class name, so a full class name like
        // "com.x.ui.home.WebViewActivity" becomes "WebViewActivity", then appends ":" and the
        // extra.
        return next[0].getComponent().getShortClassName().replaceAll(".*\\.", "") + ":" + value;
    }

    @Test
    public void consentDialogLinksOpenThePagesRefusingLeavesAndAgreeingIsKept() throws Exception {
        Activity home = AppHost.start(intent(HomeActivity.class));
        // The consent dialog is expected to be shown at start-up because no consent answer is
        // stored yet.
        android.app.Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // The right-hand link opens the policy page in a web screen, checked through its `loadUrl`
        // extra.
        consent.findViewById(R.id.dialog_right).performClick();
        assertEquals("WebViewActivity:https://card.company.example/common1.html", opened(home, "loadUrl"));
        // Cancelling is expected to close the home screen and leave the stored consent empty.
        consent.findViewById(R.id.dialog_cancel).performClick();
        assertTrue(home.isFinishing());
        assertEquals("", FastData.getPrivacyPolicy());

        // A second start shows the dialog again because refusing stored nothing; agreeing stores
        // the consent text and lets the screen stay open.
        Activity again = AppHost.start(intent(HomeActivity.class));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        assertEquals("同意", FastData.getPrivacyPolicy());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(again.isFinishing());
    }

    @Test
    public void homeAdvertPopupRoutesEachBannerEventToItsScreen() throws Exception {
        // Signing in first lets the home screen go on to request the advert popup.
        AppHost.signIn(server, "13800000001");
        String chair = goods("红木圈椅", "1200", null);
        // The third argument is the banner's event type, and the expected list below maps types 1
        // to 6 to their screens; the fourth is the target each screen receives.
        server.home.addBanner(HomeEndpoints.AD, "http://127.0.0.1:8089/files/a1.png", 1, chair, "");
        server.home.addBanner(HomeEndpoints.AD, "http://127.0.0.1:8089/files/a2.png", 2, "https://page.example/ad", "");
        server.home.addBanner(HomeEndpoints.AD, "http://127.0.0.1:8089/files/a3.png", 3, "21", "");
        server.home.addBanner(HomeEndpoints.AD, "http://127.0.0.1:8089/files/a4.png", 4, "31", "");
        // Only the event-5 banner carries a title, the fifth argument, and it is expected to open
        // the subject list.
        server.home.addBanner(HomeEndpoints.AD, "http://127.0.0.1:8089/files/a5.png", 5, "41", "新品专题");
        // An event-6 banner with an empty target is still expected to open the lotteries screen.
        server.home.addBanner(HomeEndpoints.AD, "http://127.0.0.1:8089/files/a6.png", 6, "", "");

        Activity home = AppHost.start(intent(HomeActivity.class));
        AppHost.waitFor("the advert popup", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.banner) != null);
        android.app.Dialog ad = ShadowDialog.getLatestDialog();
        Banner banner = ad.findViewById(R.id.banner);
        // `getRealCount` counts only the six seeded pages, not the adapter's extra looping
        // positions.
        assertEquals(6, banner.getRealCount());
        // Entries without a colon are matched as prefixes only, because their extra is not
        // checked.
        String[] expected = {"ProductDetailsActivity", "WebViewActivity:https://page.example/ad", "ShopDetailsActivity",
                "SearchClassifyActivity:31", "SubjectListActivity", "LotteriesExchangeActivity"};
        for (int i = 0; i < 6; i++) {
            tapPage(banner, i);
            // Only page 1's `loadUrl` and page 3's `bannerId` are checked; the other pages read
            // key "-", which is absent, so their text ends in ":null" and the prefix match ignores
            // it.
            String screen = opened(home, i == 1 ? "loadUrl" : i == 3 ? "bannerId" : "-");
            assertTrue(screen, screen.startsWith(expected[i]));
        }
        // Routing a tap is expected to close the popup, so it is no longer showing after the taps.
        assertFalse(ad.isShowing());
    }

    /**
     * Sets text directly, as typing would, without going through the keyboard.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void searchShowsHotKeywordsHistoryAndTheGoodsAndShopsFound() throws Exception {
        goods("红木圈椅", "1200", null);
        goods("红木书桌", "900", null);
        goods("花梨茶台", "800", null);
        // Two showrooms from different owners; only the first name contains the search word, so
        // the shop tab should find exactly one.
        server.home.addShowroom(seller, "红木家具馆", "http://127.0.0.1:8089/files/l1.png", 4f, true, true);
        server.home.addShowroom(server.addAccount("13900000008", "secret"), "花梨馆", "http://127.0.0.1:8089/files/l2.png", 3f, false, true);

        Activity start = AppHost.start(intent(SearchShopActivity.class));
        // An empty search is expected to be refused with a toast and to open no results screen.
        start.findViewById(R.id.bt_get_searchShop).performClick();
        assertEquals("请输入搜索的名称", AppHost.lastToast());
        type(start, R.id.ed_search, "红木");
        start.findViewById(R.id.bt_get_searchShop).performClick();
        // A non-empty search opens the results screen, which holds a goods tab and a shops tab.
        Activity results = AppHost.next(start);
        AppHost.waitFor("the goods found", () -> {
            List<String> goods = shown(results);
            // "红木" matches two of the three goods, so the count text and rows must show those two
            // and not the third.
            return goods.contains("共2个商品") && goods.contains("红木圈椅") && goods.contains("红木书桌") && !goods.contains("花梨茶台");
        });

        ((androidx.viewpager.widget.ViewPager) results.findViewById(R.id.viewPager)).setCurrentItem(1);
        AppHost.waitFor("the shops found", () -> shown(results).contains("共1家企业"));
        // Fragment index 1 is the shops tab's fragment, whose list is laid out on its own below.
        RecyclerView shops = ((androidx.fragment.app.FragmentActivity) results).getSupportFragmentManager()
                .getFragments().get(1).requireView().findViewById(R.id.epoxy_recycler);
        // Measures the shop list alone at one screen, 1080 by 1920, so its first row is bound and
        // its first text is the matched shop's name.
        shops.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        shops.layout(0, 0, 1080, 1920);
        assertEquals(java.util.Collections.singletonList("红木家具馆"), texts(shops).subList(0, 1));

        // A second start of the search screen shows the hot keywords and the history, both
        // expected to hold only the word searched above.
        Activity again = AppHost.start(intent(SearchShopActivity.class));
        AppHost.waitFor("the hot keywords", () -> texts(again.findViewById(R.id.recyclerview)).contains("红木"));
        layout(again.getWindow().getDecorView());
        // The history list holds exactly one entry, the keyword searched earlier, even though the
        // search button was also tapped once with empty input.
        assertEquals(java.util.Collections.singletonList("红木"), texts(again.findViewById(R.id.recyclerview_item)));
    }

    /**
     * One image URL shared by articles, live rooms, showrooms and icons, where the image itself is
     * never checked.
     */
    private static final String LOGO = "http://127.0.0.1:8089/files/logo.png";

    /** HomeActivity signed in, with its home page loaded. */
    private Activity home() throws Exception {
        // Signs in as a buyer, not the seller, before the home screen starts.
        AppHost.signIn(server, "13800000001");
        Activity home = AppHost.start(intent(HomeActivity.class));
        AppHost.waitFor("the home grid", () -> {
            // Lays out on every poll because the home grid's icons only exist once the home page
            // has loaded and bound.
            layout(home.getWindow().getDecorView());
            // `iv_1` is one of the home grid icons that the tests tap; its presence means the grid
            // can be used.
            return home.findViewById(R.id.iv_1) != null;
        });
        return home;
    }

    @Test
    public void newsSectionsShowEachTypesArticlesAndMoreTurnsToThatChannelsHeadlines() throws Exception {
        // Two article types give two news sections; their ids keep each article under its own
        // type.
        int trade = server.content.addArticleType("行业");
        int policy = server.content.addArticleType("政策");
        server.content.addArticle(trade, "红木行情涨", "光传头条", "<p>1</p>", false, 1, LOGO);
        server.content.addArticle(policy, "家具新规", "光传头条", "<p>2</p>", false, 1, LOGO);
        server.content.addArticle(policy, "展会开幕", "光传头条", "<p>3</p>", false, 1, LOGO);
        Activity home = home();
        AppHost.waitFor("the two news sections", () -> {
            layout(home.getWindow().getDecorView());
            RecyclerView sections = home.findViewById(R.id.rv_news);
            // Waits until the adapter holds exactly two sections, one per type, before reading
            // rows.
            return sections != null && sections.getAdapter().getItemCount() == 2;
        });
        RecyclerView sections = home.findViewById(R.id.rv_news);
        List<String> first = texts(sections.getChildAt(0));
        // The first section is the first type and must show only its own article, not the other
        // type's.
        assertTrue(first.toString(), first.contains("行业") && first.contains("红木行情涨") && !first.contains("家具新规"));
        // The indicator lists the home tab first and then one tab per article type, so tab index 2
        // is the second type's channel.
        assertTrue(texts(home.findViewById(R.id.magic_indicator_home)).containsAll(java.util.Arrays.asList("首页", "行业", "政策")));

        // Scrolls the second section into view and lays out again, so its view holder exists
        // before it is read.
        sections.scrollToPosition(1);
        layout(home.getWindow().getDecorView());
        View second = sections.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(texts(second).containsAll(java.util.Arrays.asList("政策", "家具新规", "展会开幕")));
        second.findViewById(R.id.iv_more).performClick();
        AppHost.idle();
        androidx.viewpager.widget.ViewPager pages = home.findViewById(R.id.view_pager_home);
        // Tapping the second section's "more" button is expected to switch the pager to tab 2,
        // which is that type's channel.
        assertEquals(2, pages.getCurrentItem());
        View channel = ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(2).requireView();
        AppHost.waitFor("the channel's headlines", () -> {
            layout(home.getWindow().getDecorView());
            List<String> texts = texts(channel);
            // The channel must list both of its type's headlines and none from the other type.
            return texts.contains("家具新规") && texts.contains("展会开幕") && !texts.contains("红木行情涨");
        });
    }

    @Test
    public void indexPageShowsTheHeadlineTickerAndALiveRoomsTile() throws Exception {
        int trade = server.content.addArticleType("行业");
        int policy = server.content.addArticleType("政策");
        // The first article's fifth argument is true, while the second's is false, and the ticker
        // is expected to show both headlines.
        server.content.addArticle(trade, "置顶要闻", "光传头条", "<p>1</p>", true, 1);
        server.content.addArticle(policy, "家具新规", "光传头条", "<p>2</p>", false, 1);
        // The seller is allowed to go live, saves a room with a live type, and opens it, so a live
        // room exists for the tile.
        server.live.allowLive(seller);
        Map<String, String> room = new HashMap<>();
        room.put("name", "新品直播");
        room.put("photo", LOGO);
        room.put("type", server.live.addLiveType("带货"));
        server.live.save(seller, room);
        server.live.open(seller);
        // Starts the home screen only as a host: the index fragment is added by hand below because
        // no setting selects it.
        androidx.fragment.app.FragmentActivity home = (androidx.fragment.app.FragmentActivity) AppHost.start(intent(HomeActivity.class));
        // no setting picks the index page: hosted where the home tab shows
        com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.HomeIndexFragment index =
                new com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.HomeIndexFragment();
        // `commitNow` attaches the fragment synchronously, so it has a view before the wait starts
        // reading it.
        home.getSupportFragmentManager().beginTransaction().add(R.id.fl_home_content, index, "hosted").commitNow();
        AppHost.waitFor("the ticker and the live tile", () -> {
            layout(home.getWindow().getDecorView());
            List<String> texts = texts(index.requireView());
            // The expected live tile text ends with the same four digits as the seller's phone
            // number.
            return texts.contains("置顶要闻") && texts.contains("家具新规") && texts.contains("用户0009");
        });
    }

    /** Taps the row of a list that shows this text. */
    private static void tapRow(View root, String text) {
        // Precondition: the text must sit inside a RecyclerView row; otherwise the walk reaches
        // the window root and the cast to View fails.
        View view = withText(root, text);
        // Climbs from the matching TextView to the row whose parent is the list, so the click goes
        // to the row's own click listener.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppHost.idle();
    }

    @Test
    public void newSeasonGoodsListTheNewestFirst() throws Exception {
        goods("红木圈椅", "1200", null);
        goods("花梨茶台", "800", null);
        Activity home = home();
        // `iv_1` is tapped here to open the new-goods list.
        home.findViewById(R.id.iv_1).performClick();
        Activity list = AppHost.next(home);
        // both rows in one look (a layout that reaches the list's end can show the load-more footer for a moment)
        List<String> texts = new ArrayList<>();
        // Collects texts into an outer list so the order assertion below uses the same snapshot
        // the wait accepted.
        AppHost.waitFor("the new goods", () -> {
            texts.clear();
            texts.addAll(shown(list));
            return texts.contains("红木圈椅") && texts.contains("花梨茶台");
        });
        // The second goods was published later, so its text must come earlier in reading order
        // than the first's.
        assertTrue(texts.toString(), texts.indexOf("花梨茶台") < texts.indexOf("红木圈椅"));
    }

    @Test
    public void groupBuyListShowsTheOffersAndOpensOne() throws Exception {
        // One day ahead in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000, so both offers are
        // still running when shown.
        long inADay = System.currentTimeMillis() + 86_400_000L;
        String chair = goods("红木圈椅", "1200", null);
        String table = goods("花梨茶台", "800", null);
        server.home.addGroupBuy(chair, "圈椅三人团", "1200", "999", inADay);
        server.home.addGroupBuy(table, "茶台五人团", "800", "666", inADay);
        // Sets the first offer's joined count to 2 directly in the server's record; the second
        // keeps its default, so the rows read 2 and 0.
        server.home.groupBuys.get(0).put("num", 2);
        Activity home = home();
        // `iv_7` is tapped here to open the group-buy list.
        home.findViewById(R.id.iv_7).performClick();
        Activity list = AppHost.next(home);
        // a layout that reaches the list's end shows the load-more footer for a moment: look again
        AppHost.waitFor("both offers with their buyers", () -> {
            List<String> texts = shown(list);
            return texts.contains("茶台五人团") && texts.contains("圈椅三人团") && texts.contains("2人已团") && texts.contains("0人已团");
        });
        tapRow(list.getWindow().getDecorView(), "茶台五人团");
        // The tapped row is the second offer, so the opened screen carries the group id of the
        // second record.
        assertEquals("GroupBuyingDetailActivity:" + server.home.groupBuys.get(1).get("groupId"), opened(list, "groupId"));
    }

    @Test
    public void showroomsAreListedSearchedAndOpenTheirShop() throws Exception {
        // The returned record supplies the company id that opening this showroom is expected to
        // carry.
        Map<String, Object> redwood = server.home.addShowroom(seller, "红木家具馆", LOGO, 4f, true, true);
        server.home.addShowroom(server.addAccount("13900000008", "secret"), "花梨馆", LOGO, 0f, false, false);
        Activity home = home();
        // `iv_2` is tapped here to open the showrooms list.
        home.findViewById(R.id.iv_2).performClick();
        Activity rooms = AppHost.next(home);
        AppHost.waitFor("the showrooms", () -> shown(rooms).containsAll(java.util.Arrays.asList("花梨馆", "红木家具馆")));

        // As on the search screen, an empty search is expected to give the prompt toast and change
        // nothing.
        rooms.findViewById(R.id.bt_get_searchShop).performClick();
        assertEquals("请输入搜索的名称", AppHost.lastToast());
        type(rooms, R.id.ed_search, "红木");
        rooms.findViewById(R.id.bt_get_searchShop).performClick();
        AppHost.waitFor("the showrooms found", () -> {
            List<String> texts = shown(rooms);
            // After searching, only the matching showroom remains and the other one is gone.
            return !texts.contains("花梨馆") && texts.contains("红木家具馆");
        });
        ((View) withText(rooms.getWindow().getDecorView(), "红木家具馆").getParent()).findViewById(R.id.layout_top).performClick();
        assertEquals("ShopDetailsActivity:" + redwood.get("companyId"), opened(rooms, "companyId"));
    }

    @Test
    public void categoriesListTheirSubCategoriesAndTheGoodsOfOne() throws Exception {
        // Two top-level categories, with two children under the first; the second top-level one
        // has none, for the empty state.
        String furniture = server.home.addCategory(null, "家具");
        server.home.addCategory(null, "家装");
        String chairs = server.home.addCategory(furniture, "椅子");
        server.home.addCategory(furniture, "桌子");
        // Two goods sit in the chairs sub-category and one in the parent category only, so the
        // sub-category's list must hold exactly two.
        goods("红木圈椅", "1200", chairs);
        goods("花梨官帽椅", "1500", chairs);
        goods("花梨茶台", "800", furniture);
        Activity home = home();
        home.findViewById(R.id.iv_classfity).performClick();
        Activity classify = AppHost.next(home);
        AppHost.waitFor("the sub-categories", () -> shown(classify).contains("桌子"));
        tapRow(classify.findViewById(R.id.rv_classify_parent), "家装");
        // Selecting a category with no children is expected to show the empty label instead of a
        // list.
        AppHost.waitFor("no sub-categories", () -> classify.findViewById(R.id.tv_classify_empty).getVisibility() == View.VISIBLE);
        tapRow(classify.findViewById(R.id.rv_classify_parent), "家具");
        AppHost.waitFor("the sub-categories again", () -> shown(classify).contains("椅子"));
        tapRow(classify.findViewById(R.id.rv_classify_child), "椅子");
        // Tapping a sub-category opens the goods list of that category.
        Activity goods = AppHost.next(classify);
        AppHost.waitFor("the goods of the category", () -> {
            List<String> texts = shown(goods);
            return texts.contains("共2个商品") && texts.contains("红木圈椅") && texts.contains("花梨官帽椅") && !texts.contains("花梨茶台");
        });
        goods.findViewById(R.id.bt_get_searchShop).performClick();
        assertEquals("请输入搜索的名称", AppHost.lastToast());
        type(goods, R.id.ed_search, "圈椅");
        goods.findViewById(R.id.bt_get_searchShop).performClick();
        // Searching within the category narrows the list from two goods to the one whose name
        // contains the word.
        AppHost.waitFor("the goods named", () -> shown(goods).contains("共1个商品"));
    }

    @Test
    public void subjectListsShowTheSubjectsOfTheirBanner() throws Exception {
        String chair = goods("红木圈椅", "1200", null);
        // Subjects grouped by banner id: two under "11" and one under "77"; the third argument is
        // the event type, as in the advert banners.
        server.home.addSubject("11", LOGO, 1, chair, "");
        server.home.addSubject("11", LOGO, 3, "61", "");
        server.home.addSubject("77", LOGO, 2, "https://page.example/s", "");
        Activity home = home();
        // `iv_4` is expected to open the subject list of banner "11", which holds two rows.
        home.findViewById(R.id.iv_4).performClick();
        Activity brand = AppHost.next(home);
        RecyclerView rows = brand.findViewById(R.id.recyclerView);
        AppHost.waitFor("the subjects", () -> rows.getAdapter().getItemCount() == 2);
        layout(brand.getWindow().getDecorView());
        // Row 1 is the event-3 subject targeting "61", so its tap is expected to open that shop.
        rows.getChildAt(1).findViewById(R.id.image).performClick();
        assertEquals("ShopDetailsActivity:61", opened(brand, "companyId"));

        // Started directly with banner id "77", the subject list must hold only the one subject
        // seeded under it.
        Activity subject = AppHost.start(intent(com.renlevel.huayuancrm.ui.shopData.SubjectListActivity.class)
                .putExtra("eventId", "77").putExtra("title", "新品专题"));
        RecyclerView one = subject.findViewById(R.id.recyclerView);
        AppHost.waitFor("the subject", () -> one.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aFailedListShowsTheErrorStateRetryLoadsItAndAnEmptyOneTheEmptyState() throws Exception {
        // While `unavailable` is set the server fails requests, so the list is expected to show
        // its error state.
        server.unavailable = true;
        Activity list = AppHost.start(intent(com.renlevel.huayuancrm.ui.home.NewsGoodsActivity.class));
        AppHost.waitFor("the error state", () -> shown(list).contains("网络不给力"));
        server.unavailable = false;
        goods("红木圈椅", "1200", null);
        goods("花梨茶台", "800", null);
        // Tapping the status view retries the load, now answered with the two goods added after
        // the server came back.
        list.findViewById(R.id.tStatusView).performClick();
        AppHost.waitFor("the goods without the error", () -> {
            List<String> texts = shown(list);
            return texts.contains("花梨茶台") && !texts.contains("网络不给力");
        });

        // A category id with no goods gives an empty answer, so the status view shows and the
        // count reads zero.
        Activity empty = AppHost.start(intent(com.renlevel.huayuancrm.ui.search.SearchClassifyActivity.class)
                .putExtra("typeId", "999").putExtra("typeName", "无"));
        AppHost.waitFor("the empty state", () -> empty.findViewById(R.id.tStatusView).getVisibility() == View.VISIBLE
                && shown(empty).contains("共0个商品"));
    }

    @Test
    public void settingsCheckShowsTheUpdateDialogForANewerAndroidVersionOnly() throws Exception {
        AppHost.signIn(server, "13900000009");
        // Clears the consent answer to check that the update flow leaves it untouched, as the last
        // assertion expects.
        FastData.setPrivacyPolicy(""); // the consent dialog was never answered
        // This Android version is not expected to count as newer, since the check below waits for
        // the up-to-date toast; the iOS entry has a higher number but is for the other platform.
        server.home.addVersion("android", "2.0.4.3", "same", "http://127.0.0.1:8089/files/a.apk");
        server.home.addVersion("ios", "9.9.9.9", "other platform", "http://127.0.0.1:8089/files/i.apk");
        Activity setting = AppHost.start(intent(com.renlevel.huayuancrm.ui.my.SettingActivity.class));
        setting.findViewById(R.id.lin_update).performClick();
        AppHost.waitFor("the up-to-date toast", () -> "当前已经是最新版本！".equals(AppHost.lastToast()));
        // No dialog is expected when no newer Android version exists.
        assertNull(ShadowDialog.getLatestDialog());

        // A higher Android version added to the server makes the same check show the update dialog
        // with its version and notes.
        server.home.addVersion("android", "2.0.5.0", "fixes", "http://127.0.0.1:8089/files/b.apk");
        setting.findViewById(R.id.lin_update).performClick();
        AppHost.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        android.app.Dialog update = ShadowDialog.getLatestDialog();
        // The dialog is expected to show the version with a "V" prefix.
        assertEquals("V2.0.5.0", ((TextView) update.findViewById(R.id.dialog_version)).getText().toString());
        assertEquals("fixes", ((TextView) update.findViewById(R.id.dialog_content)).getText().toString());
        // Confirming is expected to start the download and announce it with a toast.
        update.findViewById(R.id.dialog_sure).performClick();
        assertEquals("正在下载新版本，请稍候", AppHost.lastToast());
        assertEquals("", FastData.getPrivacyPolicy());
    }

    @Test
    public void anUnboundWechatLoginBindsThePhoneEnteredWithItsSmsCode() throws Exception {
        // The account already exists under this phone, so binding attaches the wechat login to it
        // rather than creating a new user.
        ReplacementServer.Account account = server.addAccount("13800000007", "secret");
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registers the wechat package with the shadow package manager, so the login screen treats
        // the client as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        Activity wx = AppHost.start(intent(com.renlevel.huayuancrm.ui.login.LoginWxActivity.class).putExtra("type", "login"));
        wx.findViewById(R.id.bt_get).performClick();
        // Drains the activity start that the tap made, so it is not taken for the screen that
        // `AppHost.next` reads below.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        com.tencent.mm.opensdk.modelmsg.SendAuth.Resp resp = new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
        // An error code of 0 with a code is the successful answer the login screen then uses.
        resp.errCode = 0;
        resp.code = "wx-new-code";
        // Hands the response to the login screen through `AppHost.wechatAnswers`, as if it came
        // from `WXEntryActivity`.
        AppHost.wechatAnswers(wx, "WXEntryActivity", resp);

        // An unbound code is expected to lead to the phone-entry screen rather than straight to a
        // login.
        Activity phone = AppHost.next(wx);
        assertEquals(com.renlevel.huayuancrm.ui.login.LoginPhoneActivity.class, phone.getClass());
        ((android.widget.CheckBox) phone.findViewById(R.id.cb_login)).setChecked(true);
        ((TextView) phone.findViewById(R.id.et_phone)).setText("13800000007");
        // The agreement box must be checked before the phone is submitted; submitting opens the
        // code screen and asks the server for an SMS code.
        phone.findViewById(R.id.bt_get).performClick();
        Activity code = AppHost.next(phone);
        AppHost.waitFor("the SMS code", () -> server.smsCode("13800000007") != null);
        code.findViewById(R.id.bt_get).performClick();
        // Submitting with no code entered is expected to be refused with a toast.
        assertEquals("请输入验证码", AppHost.lastToast());
        ((TextView) code.findViewById(R.id.verificationCodeView)).setText(server.smsCode("13800000007"));
        code.findViewById(R.id.bt_get).performClick();
        AppHost.waitFor("the login", () -> FastData.getUser() != null && "13800000007".equals(FastData.getUser().getPhone()));
        // The account records the wechat code, which shows the phone was bound to that login.
        assertEquals("wx-new-code", account.wxAccount);
    }

    @Test
    public void loginLinksOpenTheirPagesAndBackReturnsToTheHomeTab() throws Exception {
        // Consent is stored beforehand so no consent dialog covers the home screen.
        FastData.setPrivacyPolicy("同意");
        AppHost.signIn(server, "13900000009");
        Activity home = AppHost.start(intent(HomeActivity.class));
        // Posting a home event with index 4 is expected to select the "my" tab, as asserted below.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.renlevel.huayuancrm.ui.home.fragment.event.HomeEvent(4));
        AppHost.idle();
        assertTrue(home.findViewById(R.id.tab_my).isSelected());

        Activity login = AppHost.start(intent(com.renlevel.huayuancrm.ui.login.LoginActivity.class));
        login.findViewById(R.id.tv_private).performClick();
        // The two links on the login screen open the privacy and user-agreement pages in the web
        // screen.
        assertEquals("WebViewActivity:https://card.example/common1.html", opened(login, "loadUrl"));
        login.findViewById(R.id.tv_private_user).performClick();
        assertEquals("WebViewActivity:https://card.example/yhxy.html", opened(login, "loadUrl"));
        login.onBackPressed();
        AppHost.idle();
        // Back from login is expected to start the home screen, with no `loadUrl` extra, so the
        // extra prints as null.
        assertEquals("HomeActivity:null", opened(login, "loadUrl"));
        assertTrue(login.isFinishing());
        // Returning is expected to move the home screen back to its home tab, which also deselects
        // the "my" tab.
        assertTrue(home.findViewById(R.id.tab_home).isSelected());
        assertFalse(home.findViewById(R.id.tab_my).isSelected());
    }

    /** The page the web view loaded last has finished loading. */
    private static void finish(android.webkit.WebView web) {
        // Fires the page-finished callback for the URL the view loaded last, which is the hook
        // where the app injects the token or reloads.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        AppHost.idle();
    }

    private static String tokenScript() {
        // Builds the script the app is expected to run on signed-in pages, storing the current
        // token in the page's local storage.
        return "window.localStorage.setItem('token','" + FastData.getToken() + "');";
    }

    @Test
    public void webPagesOpenTheirUrlWithTheTitleAndPagesOpenedSignedInGetTheToken() throws Exception {
        Activity home = home();
        // `iv_6` is expected to open the certificate-search web page with its title.
        home.findViewById(R.id.iv_6).performClick();
        Activity page = AppHost.next(home);
        assertEquals("中科公信-证书查询", AppHost.text(page, R.id.top_title));
        android.webkit.WebView web = page.findViewById(R.id.web_view);
        org.robolectric.shadows.ShadowWebView shadow = shadowOf(web);
        assertEquals("http://cert.ptcma.com/search.html", shadow.getLastLoadedUrl());
        finish(web);
        // The first page finish is expected to inject the token script.
        assertEquals(tokenScript(), shadow.getLastEvaluatedJavascript());
        finish(web);
        // The second page finish is expected to reload the page exactly once, so the page can pick
        // up the stored token.
        assertEquals(1, shadow.getReloadInvocations());
        // Phone links are expected to be taken over by the client, returning true, and not to open
        // another web screen.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "tel:4001234567"));
        assertNull(shadowOf(page).getNextStartedActivity());
        // Other links are expected to open a new web screen carrying that URL.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://cert.example/detail.html");
        assertEquals("WebViewActivity:https://cert.example/detail.html", opened(page, "loadUrl"));

        Activity setting = AppHost.start(intent(com.renlevel.huayuancrm.ui.my.SettingActivity.class));
        setting.findViewById(R.id.lin_private).performClick();
        Activity policy = AppHost.next(setting);
        assertEquals("隐私政策", AppHost.text(policy, R.id.top_title));
        org.robolectric.shadows.ShadowWebView policyWeb = shadowOf((android.webkit.WebView) policy.findViewById(R.id.web_view));
        assertEquals("https://site.example/common1.html", policyWeb.getLastLoadedUrl());
        finish(policy.findViewById(R.id.web_view));
        // A page opened from settings gets neither the token script nor a reload after it
        // finishes.
        assertNull(policyWeb.getLastEvaluatedJavascript());
        assertEquals(0, policyWeb.getReloadInvocations());
    }

    @Test
    public void merchantTextPageLoadsInTheMerchantTabAndOnlyItsOwnOriginGetsTheToken() throws Exception {
        Activity home = home();
        // Switches to the merchant tab, then taps the entry whose label is the text below.
        home.findViewById(R.id.tab_shop).performClick();
        AppHost.idle();
        ((View) withText(home.getWindow().getDecorView(), "文案").getParent()).performClick();
        AppHost.idle();
        com.tencent.smtt.sdk.WebView x5 = home.findViewById(R.id.web_view);
        // The X5 web view wraps a platform WebView, which is what Robolectric's shadow can
        // inspect.
        android.webkit.WebView web = (android.webkit.WebView) x5.getView();
        org.robolectric.shadows.ShadowWebView shadow = shadowOf(web);
        assertEquals(com.renlevel.huayuancrm.ui.home.fragment.ShopDataFragment.TEXT_PAGE_URL, shadow.getLastLoadedUrl());
        // A page finishing on another origin is expected to get no script.
        shadow.getWebViewClient().onPageFinished(web, "https://other.example/material/index.html");
        assertNull(shadow.getLastEvaluatedJavascript());
        // Only the page's own URL finishing is expected to get the token script and one reload.
        finish(web);
        assertEquals(tokenScript(), shadow.getLastEvaluatedJavascript());
        assertEquals(1, shadow.getReloadInvocations());
    }

    @Test
    public void redwoodBrandsListTheHomeIconGroupsAndOpenTheBrandsShop() throws Exception {
        // The returned company ids are the targets of the first two icons and the extras expected
        // when they open.
        String yupin = (String) server.home.addShowroom(seller, "御品红木", LOGO, 4f, true, true).get("companyId");
        String huali = (String) server.home.addShowroom(server.addAccount("13900000008", "secret"), "花梨世家", LOGO, 3f, false, true).get("companyId");
        server.home.addIcon("红木家具", LOGO, 3, yupin, "御品红木");
        server.home.addIcon("红木家具", LOGO, 3, huali, "花梨世家");
        // An icon with a null company id shows in the list but is expected to open nothing when
        // tapped.
        server.home.addIcon("红木工艺", LOGO, 3, null, "待入驻");
        Activity home = home();
        // `iv_0` is expected to open the brands screen, with icons grouped under their two group
        // names.
        home.findViewById(R.id.iv_0).performClick();
        Activity brands = AppHost.next(home);
        assertEquals("红木品牌", AppHost.text(brands, R.id.top_title));
        List<String> texts = shown(brands);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("红木家具", "御品红木", "花梨世家", "红木工艺", "待入驻")));
        tapRow(brands.getWindow().getDecorView(), "待入驻");
        // The shadow is checked right away because tapping an icon without a company is expected
        // not to start any screen.
        assertNull(shadowOf(brands).getNextStartedActivity());
        tapRow(brands.getWindow().getDecorView(), "花梨世家");
        assertEquals("ShopDetailsActivity:" + huali, opened(brands, "companyId"));
    }
}
