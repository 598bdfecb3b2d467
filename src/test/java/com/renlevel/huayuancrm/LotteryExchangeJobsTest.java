/*
 * Robolectric tests that drive the lottery exchange screens against an in-process
 * ReplacementServer, seeding server state first and then reading what the real activities and
 * fragments show. Each test signs in the same buyer in setUp. Helpers configure a festival window,
 * give accounts a real-name card, register an approved festival store, and file, review or pay
 * receipts directly on the server. The screen is started only after that seeding, so its first
 * requests see the data. Pager, list and row helpers poll through AppHost until views are
 * populated, and settle drains outstanding requests so one test's traffic never leaks into the
 * next.
 */
package com.renlevel.huayuancrm;

import static com.renlevel.huayuancrm.AppHost.text;
import static com.renlevel.huayuancrm.AppHost.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renlevel.huayuancrm.server.MerchantEndpoints;
import com.renlevel.huayuancrm.server.ReplacementServer;
import com.renlevel.huayuancrm.ui.fragment.CultureFragment;
import com.renlevel.huayuancrm.ui.fragment.MineEmpowerCodeFragment;
import com.renlevel.huayuancrm.ui.fragment.MineExchangeCodeFragment;
import com.renlevel.huayuancrm.ui.fragment.MineOrderFragment;
import com.renlevel.huayuancrm.ui.my.LotteriesExchangeActivity;
import com.renlevel.huayuancrm.ui.my.LotteriesExchangeStoreNameActivity;
import com.renlevel.huayuancrm.ui.my.LotteriesExchangeSystemDetailActivity;
import com.renlevel.huayuancrm.ui.my.PayCulturalActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The lottery exchange: its home and festival page, the exchange and authorisation codes, ticket orders and their fee, filing a receipt. */
@RunWith(RobolectricTestRunner.class)
public class LotteryExchangeJobsTest {

    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000, used to place the festival deadlines
     * relative to now.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    /**
     * Recreated for every test in setUp, so festival, store and receipt state never carries across
     * tests.
     */
    private ReplacementServer server;
    /**
     * The signed-in buyer; helpers default to filing receipts for this account unless given
     * another.
     */
    private ReplacementServer.Account me;

    /** The app's requests and their answers end within the test that made them, not in the next one's start. */
    @After
    public void settle() throws Exception {
        AppHost.quiet();
    }

    /**
     * Signs in before any screen starts, because the exchange screens read the current account on
     * creation. Camera and storage permissions are granted up front so the photo-picking flows
     * open without a permission prompt.
     */
    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        me = AppHost.signIn(server, "13800000170");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The festival: uploads open for a day, the draw in two days and half an hour, a ticket per 1000 yuan. */
    private void festival(long submitUntil, long drawAt) {
        // Each call reconfigures the single festival, and tests rely on that: receiptRules and the
        // home test call it twice to move the upload deadline into the past.
        server.lottery.festival("家具文化节", "http://127.0.0.1:8089/files/festival.png", "凭码到现场抽奖", submitUntil, drawAt, 1000);
    }

    /**
     * Saves an identity card for the account so screens that show the drawer's or authoriser's
     * name have one to show; accounts without it show no real name.
     */
    private void realName(ReplacementServer.Account account, String name) throws Exception {
        Map<String, String> card = new HashMap<>();
        card.put("name", name);
        // The suffix is 1000 plus userId mod 1000, so it is always four digits (userId "1234"
        // gives 1234, "5" gives 1005) and differs per account while ids stay under 1000 apart. A
        // non-numeric userId makes parseInt throw.
        card.put("idcard", "44010119900101" + (1000 + Integer.parseInt(account.userId) % 1000));
        card.put("address", "幸福路1号");
        card.put("idcard_front_url", "front.jpg");
        card.put("idcard_back_url", "back.jpg");
        server.mine.saveIdCard(account, card);
    }

    /** A company of the owner, passed by the operator and made a festival store. */
    private String store(ReplacementServer.Account owner, String name) throws Exception {
        Map<String, String> request = new HashMap<>();
        request.put("logo", "http://127.0.0.1:8089/files/head");
        request.put("name", "店主");
        request.put("phone", owner.phone);
        request.put("companyName", name);
        request.put("companyLogo", "http://127.0.0.1:8089/files/logo");
        request.put("licensePhotos", "http://127.0.0.1:8089/files/licence");
        request.put("companyType", "0");
        request.put("addrArea", "东区");
        request.put("addrStreet", "一街");
        request.put("addrNo", "101");
        // Registration alone is not enough: the supplier must also pass review and be marked a
        // festival store before receipts can name it or the store picker lists it.
        MerchantEndpoints.Supplier supplier = server.merchant.register(owner, request);
        server.merchant.review(supplier.companyId, true, 2, 3);
        server.lottery.festivalStore(supplier.companyId);
        return supplier.companyId;
    }

    /** Files a receipt as ticketOrderSave files it; answers its id. */
    private String file(ReplacementServer.Account buyer, String store, String orderNo, String money) throws Exception {
        Map<String, String> request = new HashMap<>();
        // An empty orderId makes this a new receipt; receiptRules passes an existing id instead to
        // resubmit a refused one in place.
        request.put("orderId", "");
        request.put("fromCompanyId", store);
        request.put("photo", "http://127.0.0.1:8089/files/slip-" + orderNo);
        request.put("orderMoney", money);
        request.put("orderNo", orderNo);
        request.put("payPhoto", "http://127.0.0.1:8089/files/pay-" + orderNo + ",");
        // Server-side rules surface here as exceptions, such as a duplicate order number, an
        // upload after the deadline, which receiptRules catches by message.
        server.lottery.saveTicketOrder(buyer, request);
        List<Map<String, Object>> orders = server.lottery.ticketOrders;
        // Takes the id from the last stored receipt, which assumes saveTicketOrder appends new
        // receipts to the end of ticketOrders.
        return (String) orders.get(orders.size() - 1).get("id");
    }

    /** The store owner's fee order for these receipts, as generateOrderNo makes it. */
    private String feeOrder(ReplacementServer.Account owner, String... orderIds) throws Exception {
        Map<String, String> request = new HashMap<>();
        request.put("type", "1");
        // The ids go over as a JSON array string, e.g. ids a and b become ["a","b"].
        request.put("orderIds", new com.google.gson.Gson().toJson(Arrays.asList(orderIds)));
        // Throws when none of the receipts is due a fee; receiptRules shows an unreviewed receipt
        // is refused this way.
        return (String) server.lottery.ticketFeeOrder(owner, request);
    }

    /** Receipts passed and their store's fee paid: they count for tickets. */
    private void passAndPay(ReplacementServer.Account owner, String... orderIds) throws Exception {
        // Review must come first: feeOrder rejects receipts still under review, so paying before
        // passing would throw.
        for (String id : orderIds) {
            server.lottery.reviewTicketOrder(id, true, "");
        }
        // Marking the fee order paid is what makes the receipts count toward tickets; passed but
        // unpaid receipts show only as awaiting payment.
        server.lottery.paid(feeOrder(owner, orderIds));
    }

    private static Intent exchangeHome() {
        return new Intent(RuntimeEnvironment.getApplication(), LotteriesExchangeActivity.class);
    }

    /** The page of the exchange home's pager at this position, once it is shown. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(Activity home, int position, Class<T> type) throws Exception {
        ViewPager pager = home.findViewById(R.id.viewpager);
        // Waits until the adapter has more pages than the index, since tabs depend on server
        // answers and appear late.
        AppHost.waitFor("the pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > position);
        // Jumps without smooth scrolling, and the idle after it lets the pager attach the page's
        // fragment.
        pager.setCurrentItem(position, false);
        AppHost.idle();
        Fragment[] found = new Fragment[1];
        AppHost.waitFor("page " + position, () -> {
            // Scans every attached fragment and keeps the last one of the requested type whose
            // view exists; neighbouring pages may also be attached, so matching by type rather
            // than by position is what picks the right page.
            for (Fragment each : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
                if (type.isInstance(each) && each.getView() != null) {
                    found[0] = each;
                }
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    /** The rows of a list once it holds count of them. */
    private static RecyclerView rows(View root, int count) throws Exception {
        RecyclerView list = AppHost.list(root);
        // Requires exactly count items, so a list still loading, or holding extra rows, keeps the
        // wait going until it times out.
        AppHost.waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        AppHost.idle();
        // An explicit 1080×1920 measure and layout makes the RecyclerView bind view holders;
        // without it findViewHolderForAdapterPosition returns null for every row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // Only works after rows or list has laid the list out, and only for positions that fit on
        // the 1920-pixel-high layout.
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    @Test
    public void exchangeHomeShowsTabsOrderBadgeAndFestivalPage() throws Exception {
        // The upload window is already closed (one second ago), so the festival page must hide its
        // apply button.
        festival(System.currentTimeMillis() - 1000, System.currentTimeMillis() + 2 * DAY);
        Activity closed = AppHost.start(exchangeHome());
        CultureFragment shut = page(closed, 0, CultureFragment.class);
        AppHost.waitFor("the upload closed", () -> shut.getView().findViewById(R.id.bt_get).getVisibility() == View.INVISIBLE);

        // Reopens uploads for a day, then files two receipts; neither is reviewed, and the tab
        // strip is expected to show "2" for them.
        festival(System.currentTimeMillis() + DAY, System.currentTimeMillis() + 2 * DAY);
        String store = store(server.addAccount("13800000171", "secret"), "红木家具城");
        file(me, store, "XS-1", "1200");
        file(me, store, "XS-2", "800");
        // A fresh home is started so its requests pick up the reopened festival and the new
        // receipts.
        Activity home = AppHost.start(exchangeHome());
        View tabs = home.findViewById(R.id.magic_indicator);
        AppHost.waitFor("the tabs", () -> withText(tabs, "兑换码") != null);
        assertNotNull(withText(tabs, "博览会"));
        assertNotNull(withText(tabs, "我的订单"));
        assertNotNull(withText(tabs, "2"));

        CultureFragment culture = page(home, 0, CultureFragment.class);
        View apply = culture.getView().findViewById(R.id.bt_get);
        AppHost.waitFor("the upload open", () -> apply.getVisibility() == View.VISIBLE);
        apply.performClick();
        // Applying opens the upload form with its submit button visible, the form a new receipt
        // starts from.
        Activity upload = AppHost.next(home);
        assertEquals(LotteriesExchangeSystemDetailActivity.class, upload.getClass());
        assertEquals(View.VISIBLE, upload.findViewById(R.id.bt_get_1).getVisibility());
    }

    @Test
    public void exchangeCodeShowsTicketsAndCountsDownToTheDraw() throws Exception {
        // The draw is two days and 30 minutes away, giving the countdown a known value to match.
        festival(System.currentTimeMillis() + DAY, System.currentTimeMillis() + 2 * DAY + 1800 * 1000L);
        realName(me, "王五");
        ReplacementServer.Account owner = server.addAccount("13800000171", "secret");
        String store = store(owner, "红木家具城");
        // Only the first two receipts are passed and paid: 1200 + 900 = 2100. XS-3 stays under
        // review, so its 5000 must not count.
        passAndPay(owner, file(me, store, "XS-1", "1200"), file(me, store, "XS-2", "900"));
        file(me, store, "XS-3", "5000");

        Activity home = AppHost.start(exchangeHome());
        MineExchangeCodeFragment code = page(home, 2, MineExchangeCodeFragment.class);
        View view = code.getView();
        // Two tickets from 2100 means the count follows the summed total (2100 / 1000 rounds down
        // to 2); rounding each receipt separately would give 1 + 0 = 1.
        AppHost.waitFor("the tickets", () -> "2次".equals(text(view, R.id.tv_num)));
        assertEquals("2100.00", text(view, R.id.tv_money));
        assertEquals("抽奖人姓名：王五", text(view, R.id.tv_name));
        assertEquals("手机号：" + me.phone, text(view, R.id.tv_phoe));
        assertEquals("凭码到现场抽奖", text(view, R.id.tv_8));
        assertEquals("未开始", text(view, R.id.tv_4));
        // A few seconds pass between seeding and reading, so the regex accepts 29 as well as 30
        // minutes left.
        assertTrue(text(view, R.id.lin_lot_qr_time), text(view, R.id.lin_lot_qr_time).matches("兑换倒计时：2天0时(29|30)分\\d+秒"));
    }

    @Test
    public void theCodeIsReadAgainWhenTheCountdownReachesTheDraw() throws Exception {
        // The draw is only two seconds away, so the countdown finishes during the test.
        festival(System.currentTimeMillis() + DAY, System.currentTimeMillis() + 2000);
        Activity home = AppHost.start(exchangeHome());
        View view = page(home, 2, MineExchangeCodeFragment.class).getView();
        // First waits for the before-draw state, then for the after-draw state that only a fresh
        // read of the code can show, proving the screen reloads when the countdown hits zero.
        AppHost.waitFor("the countdown", () -> "未开始".equals(text(view, R.id.tv_4)));
        AppHost.waitFor("the draw", () -> "奖券未兑换".equals(text(view, R.id.tv_4)));
        // The countdown stops at all zeros rather than going negative.
        assertEquals("兑换倒计时：0天0时0分0秒", text(view, R.id.lin_lot_qr_time));
    }

    @Test
    public void proxySeesTheAuthorisationCodeAndThePeopleItDrawsFor() throws Exception {
        // The draw time is already past, so the code page shows the started state.
        festival(System.currentTimeMillis() + DAY, System.currentTimeMillis() - 1000);
        realName(me, "王五");
        ReplacementServer.Account owner = server.addAccount("13800000171", "secret");
        String store = store(owner, "红木家具城");
        ReplacementServer.Account first = server.addAccount("13800000172", "secret");
        ReplacementServer.Account second = server.addAccount("13800000173", "secret");
        realName(first, "赵一");
        realName(second, "钱二");
        // Receipts of 3000, 2500 and 1000 are all passed and paid, one each for the two
        // authorisers and the proxy.
        passAndPay(owner, file(first, store, "XS-1", "3000"), file(second, store, "XS-2", "2500"), file(me, store, "XS-3", "1000"));
        // Each authoriser's user id maps to the proxy's phone, which is what puts this account on
        // the authorisation-code page at pager position 2 instead of the plain exchange code.
        server.lottery.authorisations.put(first.userId, me.phone);
        server.lottery.authorisations.put(second.userId, me.phone);

        Activity home = AppHost.start(exchangeHome());
        MineEmpowerCodeFragment code = page(home, 2, MineEmpowerCodeFragment.class);
        View view = code.getView();
        // Six tickets: 3 + 2 + 1 per person, which here also equals 6500 / 1000 rounded down, so
        // this test does not tell the two ways of counting apart.
        AppHost.waitFor("the total", () -> "6次".equals(text(view, R.id.tv_money)));
        assertEquals("代抽奖人姓名：王五", text(view, R.id.tv_name));
        assertEquals("已开始未兑换", text(view, R.id.tv_4));
        RecyclerView people = rows(view.findViewById(R.id.rv_people), 2);
        // Rows are compared as a set, since the order the two authorisers come back in is not
        // fixed.
        List<String> names = Arrays.asList(rowText(people, 0, R.id.tv_name), rowText(people, 1, R.id.tv_name));
        assertTrue(names.toString(), names.containsAll(Arrays.asList("授权人姓名:赵一", "授权人姓名:钱二")));

        // Tapping the QR image must fetch a new code; the test only checks that the URL changes.
        String shown = code.getUrl();
        view.findViewById(R.id.image_qr).performClick();
        AppHost.waitFor("a new code", () -> !shown.equals(code.getUrl()));
    }

    @Test
    public void myTicketOrdersAreGroupedByStatus() throws Exception {
        festival(System.currentTimeMillis() + DAY, System.currentTimeMillis() + 2 * DAY);
        String store = store(server.addAccount("13800000171", "secret"), "红木家具城");
        file(me, store, "XS-1", "1200");
        // Three receipts end in three states: XS-1 stays under review, XS-2 is refused with a
        // reason, XS-3 passes.
        String refused = file(me, store, "XS-2", "800");
        String passed = file(me, store, "XS-3", "600");
        server.lottery.reviewTicketOrder(refused, false, "金额与销售单不符");
        server.lottery.reviewTicketOrder(passed, true, "");

        Activity home = AppHost.start(exchangeHome());
        MineOrderFragment orders = page(home, 1, MineOrderFragment.class);
        // The pay button is hidden for a buyer without a store, unlike the store owner's view in
        // the next test.
        assertEquals(View.GONE, orders.getView().findViewById(R.id.tv_pay).getVisibility());
        RecyclerView list = rows(orders.getView(), 3);
        // Rows come grouped with the refused group first, then under review, then awaiting
        // payment, each group's status line carrying its count of 1.
        assertEquals("XS-2", rowText(list, 0, R.id.orderNo));
        assertEquals("未通过: 1", rowText(list, 0, R.id.status));
        assertEquals("未通过原因：金额与销售单不符", rowText(list, 0, R.id.tv_desc));
        assertEquals("待审核: 1", rowText(list, 1, R.id.status));
        assertEquals("待缴费: 1", rowText(list, 2, R.id.status));
        assertEquals("红木家具城", rowText(list, 2, R.id.fromCompanyName));
        assertEquals("¥600.00", rowText(list, 2, R.id.orderMoney));

        // Tapping the row under review opens that receipt read-only, with the submit button gone.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity shown = AppHost.next(home);
        AppHost.waitFor("the order", () -> "XS-1".equals(text(shown, R.id.ed_num)));
        assertEquals("红木家具城", text(shown, R.id.ed_name));
        assertEquals(View.GONE, shown.findViewById(R.id.bt_get_1).getVisibility());
    }

    @Test
    public void storePaysTheCultureFeeOfItsPassedOrders() throws Exception {
        festival(System.currentTimeMillis() + DAY, System.currentTimeMillis() + 2 * DAY);
        // Two buyers file at one store, and the owner is the account signed in last, so the home
        // shows the store's orders.
        ReplacementServer.Account buyer = me;
        ReplacementServer.Account other = server.addAccount("13800000172", "secret");
        realName(other, "钱二");
        ReplacementServer.Account owner = AppHost.signIn(server, "13800000171");
        String store = store(owner, "红木家具城");
        String first = file(buyer, store, "XS-1", "1200");
        // 1200 + 800.5 gives the 2000.50 total the pay screen must show later, which checks that
        // cents survive.
        String second = file(other, store, "XS-2", "800.5");

        Activity home = AppHost.start(exchangeHome());
        View tabs = home.findViewById(R.id.magic_indicator);
        AppHost.waitFor("the store tab", () -> withText(tabs, "店铺订单") != null);
        MineOrderFragment orders = page(home, 1, MineOrderFragment.class);
        RecyclerView list = rows(orders.getView(), 2);
        // In the store's view the row shows the buyer's real name where a buyer's view shows the
        // store name.
        assertEquals("钱二", rowText(list, 0, R.id.fromCompanyName));
        orders.getView().findViewById(R.id.tv_pay).performClick();
        // Neither receipt is reviewed yet, so paying only raises a toast and opens nothing.
        assertEquals("暂无需要缴费的订单？", AppHost.lastToast());

        server.lottery.reviewTicketOrder(first, true, "");
        server.lottery.reviewTicketOrder(second, true, "");
        // A new home is started because the first one loaded its lists before the reviews.
        Activity again = AppHost.start(exchangeHome());
        MineOrderFragment due = page(again, 1, MineOrderFragment.class);
        // Polls with list, which returns null while empty, until both passed receipts are grouped
        // as awaiting payment.
        AppHost.waitFor("the fees due", () -> list(due) != null && "待缴费: 2".equals(rowText(list(due), 0, R.id.status)));
        due.getView().findViewById(R.id.tv_pay).performClick();
        Activity pay = AppHost.next(again);
        assertEquals(PayCulturalActivity.class, pay.getClass());
        AppHost.waitFor("the total", () -> "￥2000.50".equals(text(pay, R.id.tv_pay_cultural_total)));
        assertEquals("共2笔  合计", text(pay, R.id.tv_pay_cultural_num));

        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Registers that package as installed before submitting, so the app sees it on the device.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        // Submitting opens a choice dialog and the test picks the item at index 1. The payment
        // never completes, so the app toasts and the test then checks what the server recorded.
        pay.findViewById(R.id.tv_pay_cultural_submit).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        AppHost.waitFor("ChinaUMS answer", () -> "支付未完成".equals(AppHost.lastToast()));
        Map<String, Object> payment = server.lottery.billOrders.get(0);
        // The bill holds the 2000.50 total in hundredths, 200050, as a long.
        assertEquals(200050L, payment.get("amount"));
        // An unfinished payment still leaves the first receipt with statusType 3 on the server.
        assertEquals(3, server.lottery.ticketOrders.get(0).get("statusType"));

        // Marking the bill paid on the server stands in for a completed payment.
        server.lottery.paid((String) payment.get("orderNo"));
        Activity after = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), PayCulturalActivity.class).putExtra("type", 1));
        // A pay screen for type 1 opened afterwards finds nothing due and shows its empty view,
        // and the second receipt then holds statusType 1.
        AppHost.waitFor("nothing due", () -> after.findViewById(R.id.tv_pay_cultural_empty).getVisibility() == View.VISIBLE);
        assertEquals(1, server.lottery.ticketOrders.get(1).get("statusType"));
    }

    /**
     * Unlike rows, this returns null instead of waiting, so it can sit inside a waitFor condition
     * that retries until items arrive.
     */
    private static RecyclerView list(Fragment fragment) {
        RecyclerView list = AppHost.list(fragment.getView());
        if (list.getAdapter() == null || list.getAdapter().getItemCount() == 0) {
            return null;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Taps an add box, picks photos in the album and answers as the image picker does. */
    private static void pickPhotos(Activity activity, View addBox, java.io.File... photos) throws Exception {
        // The add box opens a chooser dialog, and the album entry in it starts the picker for a
        // result.
        addBox.performClick();
        AppHost.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
        AppHost.idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // Also takes the next plain started intent off the queue, so later reads of started
        // activities do not pick up the picker.
        shadowOf(activity).getNextStartedActivity();
        ArrayList<com.yxd.imagepickers.bean.ImageItem> items = new ArrayList<>();
        for (java.io.File file : photos) {
            com.yxd.imagepickers.bean.ImageItem item = new com.yxd.imagepickers.bean.ImageItem();
            item.path = file.getAbsolutePath();
            item.name = file.getName();
            items.add(item);
        }
        // Answers the picker's request with its result code and the chosen items under the key the
        // app reads, as if the user had picked them.
        shadowOf(activity).receiveResult(picker.intent, 1004, new Intent().putExtra("extra_result_items", items));
        AppHost.idle();
    }

    private static java.io.File photo(String content) throws Exception {
        // Files go in the app cache directory with distinct temp names, so several photos in one
        // test never collide.
        java.io.File file = java.io.File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        java.nio.file.Files.write(file.toPath(), content.getBytes());
        return file;
    }

    /** The bytes of a photo as the app sends it: the copy its upload makes first. */
    private static byte[] sent(java.io.File photo) throws Exception {
        // The upload compresses the photo into a new file first; comparing against those bytes
        // matches what reaches the server, not the original file.
        return java.nio.file.Files.readAllBytes(new java.io.File(com.tencent.qcloud.ugckit.utils.BitmapUtils.compressImage(photo.getPath())).toPath());
    }

    @Test
    public void exchangeAReceiptWithStorePhotosAndTheNumberReadFromTheSlip() throws Exception {
        festival(System.currentTimeMillis() + DAY, System.currentTimeMillis() + 2 * DAY);
        realName(me, "王五");
        store(server.addAccount("13800000171", "secret"), "红木家具城");
        store(server.addAccount("13800000172", "secret"), "花梨木馆");
        java.io.File slip = photo("sales slip XS20261214");
        // The server will answer the slip's compressed bytes with this order number, which is how
        // the form's number field gets filled from the photo.
        server.lottery.registerSalesSlip(sent(slip), "XS20261214");
        Activity upload = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LotteriesExchangeSystemDetailActivity.class)
                .putExtra("orderId", "").putExtra("type", 0).putExtra("statusType", 2));
        // a tap before the real-name status is back opens the certification screen instead of checking the form
        AppHost.quiet();
        // With no supplier chosen, submitting only raises the supplier-choice toast.
        upload.findViewById(R.id.bt_get_1).performClick();
        assertEquals("请选择供货厂家", AppHost.lastToast());

        upload.findViewById(R.id.ed_name).performClick();
        // Tapping the supplier field starts the store list for a result; the test starts that
        // intent itself and feeds its result back by hand.
        org.robolectric.shadows.ShadowActivity.IntentForResult forStore = shadowOf(upload).getNextStartedActivityForResult();
        Activity stores = AppHost.start(forStore.intent);
        assertEquals(LotteriesExchangeStoreNameActivity.class, stores.getClass());
        // Both festival stores are listed before the search, and searching for one narrows the
        // list to exactly one row.
        rows(stores.findViewById(R.id.recyclerView), 2);
        ((TextView) stores.findViewById(R.id.ed_search)).setText("花梨");
        stores.findViewById(R.id.bt_get_searchShop).performClick();
        RecyclerView found = rows(stores.findViewById(R.id.recyclerView), 1);
        found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit_login_name).performClick();
        // Choosing a row sets result code 2006 on the store list, which the form reads to fill in
        // the supplier name.
        assertEquals(2006, shadowOf(stores).getResultCode());
        shadowOf(upload).receiveResult(forStore.intent, 2006, shadowOf(stores).getResultIntent());
        assertEquals("花梨木馆", text(upload, R.id.ed_name));

        pickPhotos(upload, upload.findViewById(R.id.iv_add_0), slip);
        // The number arrives asynchronously after the slip photo uploads and the server reads it,
        // hence the wait.
        AppHost.waitFor("the number read from the slip", () -> "XS20261214".equals(text(upload, R.id.ed_num)));
        ((TextView) upload.findViewById(R.id.ed_price)).setText("1888");
        pickPhotos(upload, upload.findViewById(R.id.layout_2), photo("transfer 1"), photo("transfer 2"));
        RecyclerView grid = upload.findViewById(R.id.recyclerview_detail_2);
        // Picking two transfer photos leaves three items in the grid, one more than the photos
        // picked.
        AppHost.waitFor("the transfer photos", () -> grid.getAdapter().getItemCount() == 3);
        upload.findViewById(R.id.bt_get_1).performClick();
        // A successful save closes the form, so isFinishing signals the server accepted it.
        AppHost.waitFor("saved", upload::isFinishing);

        Map<String, Object> order = server.lottery.ticketOrders.get(0);
        assertEquals("花梨木馆", order.get("fromCompanyName"));
        // The typed 1888 is stored with two decimals, and the transfer photos arrive as one
        // comma-joined field of two URLs.
        assertEquals("1888.00", order.get("orderMoney"));
        assertEquals(2, ((String) order.get("payPhoto")).split(",").length);
        // The stored slip photo must match the compressed copy byte for byte.
        assertTrue(Arrays.equals(sent(slip), server.file((String) order.get("photo"))));
        assertEquals("王五", order.get("createrName"));
        assertEquals("待审核", order.get("status"));
    }

    @Test
    public void receiptRules() throws Exception {
        festival(System.currentTimeMillis() + DAY, System.currentTimeMillis() + 2 * DAY);
        ReplacementServer.Account owner = server.addAccount("13800000171", "secret");
        String store = store(owner, "红木家具城");
        String first = file(me, store, "XS-1", "1200");
        try {
            // The same order number again is rejected even with a different amount.
            file(me, store, "XS-1", "300");
            throw new AssertionError("a slip filed twice");
        } catch (Exception expected) {
            assertEquals("该销售单已提交", expected.getMessage());
        }
        try {
            feeOrder(owner, first);
            throw new AssertionError("a fee for a receipt under review");
        } catch (Exception expected) {
            assertEquals("订单无需缴费", expected.getMessage());
        }

        // Once refused, the receipt can be resubmitted under its own id: the list stays at one
        // entry and its statusType returns to 0 rather than a second receipt being added.
        server.lottery.reviewTicketOrder(first, false, "照片不清晰");
        Map<String, String> again = new HashMap<>();
        again.put("orderId", first);
        again.put("fromCompanyId", store);
        again.put("photo", "http://127.0.0.1:8089/files/slip-new");
        again.put("orderMoney", "1200");
        again.put("orderNo", "XS-1");
        again.put("payPhoto", "http://127.0.0.1:8089/files/pay-new,");
        server.lottery.saveTicketOrder(me, again);
        assertEquals(1, server.lottery.ticketOrders.size());
        assertEquals(0, server.lottery.ticketOrders.get(0).get("statusType"));

        // Moving the upload deadline one second into the past makes any new receipt fail with the
        // deadline message.
        festival(System.currentTimeMillis() - 1000, System.currentTimeMillis() + DAY);
        try {
            file(me, store, "XS-9", "100");
            throw new AssertionError("a receipt after the deadline");
        } catch (Exception expected) {
            assertEquals("订单上传已截止", expected.getMessage());
        }
    }
}
