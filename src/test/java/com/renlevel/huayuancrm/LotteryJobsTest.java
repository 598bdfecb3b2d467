/*
 * Drives the app's park screens inside Robolectric against a ReplacementServer, seeding its
 * lottery, merchant and mine stores directly and then clicking through real activities. Covers
 * binding shop numbers, proxy authorisation, quick pay and shop-bill pay, payment records, and
 * festival sign-up. Each test gets a fresh server and a signed-in account in setUp, and settle
 * quiets pending requests afterwards. The row and rowText helpers wait for a list to reach an
 * expected size and lay it out so rows can be clicked. The bind and member helpers store what the
 * app's own screens would store, so tests start from a prepared state. Amounts are seeded in cents
 * and checked as yuan strings, for example 10000 plus 500 shows as "105.00".
 */
package com.renlevel.huayuancrm;

import static com.renlevel.huayuancrm.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.renlevel.huayuancrm.server.ReplacementServer;
import com.renlevel.huayuancrm.ui.my.LotteryEmpowerActivity;
import com.renlevel.huayuancrm.ui.my.PayRecordActivity;
import com.renlevel.huayuancrm.ui.my.PayRecordDetail;
import com.renlevel.huayuancrm.ui.my.QuickPayActivity;
import com.renlevel.huayuancrm.ui.my.ShakySignInActivity;
import com.renlevel.huayuancrm.ui.my.ShaykSuccessActivity;
import com.renlevel.huayuancrm.server.MerchantEndpoints;
import com.renlevel.huayuancrm.ui.my.ShopPayActivity;
import com.renlevel.huayuancrm.ui.my.ShopStreeManagerActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The jobs of lottery tickets, the culture festival, park bills, shop numbers and payment records. */
@RunWith(RobolectricTestRunner.class)
public class LotteryJobsTest {

    /**
     * Replaced per test in setUp, so houses, bills, orders and sign-ups never carry over between
     * tests.
     */
    private ReplacementServer server;
    /**
     * The account the app is signed in as, whose userId and phone the assertions compare against
     * the server's records.
     */
    private ReplacementServer.Account me;

    /** The app's requests and their answers end within the test that made them, not in the next one's start. */
    @After
    public void settle() throws Exception {
        // Runs after every test, including failed ones, so a request still in flight cannot answer
        // into the next test's server.
        AppHost.quiet();
    }

    /**
     * Each test starts with a new server and a fresh sign-in, so the seeding in a test is its
     * whole world.
     */
    @Before
    public void setUp() throws Exception {
        // Fetched before signing in because signIn registers the account on this server.
        server = AppHost.server();
        me = AppHost.signIn(server, "13800000160");
    }

    /** The row at a position of a RecyclerView once it holds count rows. */
    private static View row(Activity activity, int id, int count, int position) throws InterruptedException {
        // Looks the list up by id and hands off to the overload that takes a RecyclerView, which
        // nested lists and popups also use.
        return row(activity, (RecyclerView) activity.findViewById(id), count, position);
    }

    /**
     * The Activity argument is not read, which lets a popup's list be passed with a null activity.
     */
    private static View row(Activity unused, RecyclerView list, int count, int position) throws InterruptedException {
        // Waiting for the exact count matters because rows are read by adapter position, and a
        // list still loading or still showing an old page would give the wrong row.
        AppHost.waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // Lets pending main-looper work, such as adapter notifications, finish before layout.
        AppHost.idle();
        // A 1080 by 1920 exact measure and layout gives the RecyclerView real bounds, so view
        // holders are created for the visible positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Only positions laid out in that area have a view holder, so this suits rows near the top
        // of a short list.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of a view in a row, or null while the list holds another count. */
    private static String rowText(Activity activity, int id, int count, int position, int view) {
        // Unlike row, this never waits, so a waitFor condition can poll it repeatedly.
        RecyclerView list = activity.findViewById(id);
        // A missing adapter or another count yields null, which never equals the expected text, so
        // polling continues until the list settles.
        if (list.getAdapter() == null || list.getAdapter().getItemCount() != count) {
            return null;
        }
        // The count already matches, so the wait inside row passes at once.
        try {
            return ((TextView) row(activity, id, count, position).findViewById(view)).getText().toString();
        } catch (InterruptedException e) {
            // Rethrown unchecked, so callers such as waitFor lambdas need not declare
            // InterruptedException.
            throw new IllegalStateException(e);
        }
    }

    /** Picks building A's floor, street and house step by step, binds it, then deletes it. */
    @Test
    public void bindAndDeleteShopNumber() throws Exception {
        // Building A has floors 1层 and 2层, and its 1层 has streets 一街 and 二街, while B has one
        // floor; the two-row waits below therefore confirm the A branch at each step.
        server.lottery.addHouse("A座", "1层", "一街", "101");
        server.lottery.addHouse("A座", "1层", "一街", "102");
        server.lottery.addHouse("A座", "1层", "二街", "103");
        server.lottery.addHouse("A座", "2层", "三街", "201");
        server.lottery.addHouse("B座", "1层", "四街", "301");
        // The "type" extra is 0, as in the app's other entries to this screen.
        Activity shops = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ShopStreeManagerActivity.class).putExtra("type", 0));
        // The second building radio showing B座 signals that the building list has loaded.
        AppHost.waitFor("buildings", () -> text(shops, R.id.rb_2).equals("B座"));

        // tv_add opens the picker panel, layout_view.
        shops.findViewById(R.id.tv_add).performClick();
        // Saving before any house is picked must keep the panel open and send nothing, which the
        // two asserts check.
        shops.findViewById(R.id.tv_save).performClick();
        assertEquals(View.VISIBLE, shops.findViewById(R.id.layout_view).getVisibility());
        assertTrue(server.lottery.shops.isEmpty());

        // Floors of A show as two rows, 1层 first.
        AppHost.waitFor("floors", () -> "1层".equals(rowText(shops, R.id.rv_1, 2, 0, R.id.tv_type)));
        // Picking 1层 replaces the list with that floor's streets, 一街 and 二街.
        row(shops, R.id.rv_1, 2, 0).findViewById(R.id.cb_select).performClick();
        AppHost.waitFor("streets", () -> "一街".equals(rowText(shops, R.id.rv_1, 2, 0, R.id.tv_type)));
        // Picking 一街 replaces it with the houses 101 and 102.
        row(shops, R.id.rv_1, 2, 0).findViewById(R.id.cb_select).performClick();
        AppHost.waitFor("houses", () -> "101".equals(rowText(shops, R.id.rv_1, 2, 0, R.id.tv_type)));
        // tv_4 echoes the chosen street.
        assertEquals("一街", text(shops, R.id.tv_4));
        // The second house, 102, is chosen, and tv_5 echoes it.
        row(shops, R.id.rv_1, 2, 1).findViewById(R.id.cb_select).performClick();
        assertEquals("102", text(shops, R.id.tv_5));
        shops.findViewById(R.id.tv_save).performClick();

        // The success toast, not the click, shows that the server answered.
        AppHost.waitFor("bound", () -> "商户号添加成功".equals(AppHost.lastToast()));
        assertEquals(View.GONE, shops.findViewById(R.id.layout_view).getVisibility());
        // The bound list shows the path joined with slashes, A座/1层/一街/102.
        AppHost.waitFor("bound row", () -> "A座/1层/一街/102".equals(rowText(shops, R.id.pull_refresh_view, 1, 0, R.id.fromCompanyName)));
        // The server stores the shop under the signed-in user.
        assertEquals(me.userId, server.lottery.shops.get(0).get("userId"));

        // In a bound row, tv_money opens a confirmation dialog before deleting.
        row(shops, R.id.pull_refresh_view, 1, 0).findViewById(R.id.tv_money).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_sure).performClick();
        AppHost.waitFor("deleted", () -> "删除成功".equals(AppHost.lastToast()));
        // The list must drop to zero rows, not just show the toast.
        AppHost.waitFor("empty list", () -> ((RecyclerView) shops.findViewById(R.id.pull_refresh_view)).getAdapter().getItemCount() == 0);
        assertTrue(server.lottery.shops.isEmpty());
    }

    /** Authorises a proxy phone with both SMS codes, then revokes it from the authorised view. */
    @Test
    public void authoriseAndRevokeProxy() throws Exception {
        // The proxy phone receives its own SMS code, separate from the signed-in user's code.
        String proxy = "13800000161";
        // Type 1 with an empty authPhone is the authorise mode, whose submit is tv_sumbit.
        Activity empower = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LotteryEmpowerActivity.class)
                .putExtra("type", 1).putExtra("authPhone", ""));
        // Submitting with no code fields filled is refused with a toast, before any request.
        empower.findViewById(R.id.tv_sumbit).performClick();
        assertEquals("请输入短信验证码!", AppHost.lastToast());

        // tv_code asks for the user's own code; the server keeps it per phone, so the test reads
        // it back instead of receiving an SMS.
        empower.findViewById(R.id.tv_code).performClick();
        AppHost.waitFor("own code", () -> server.lottery.authCode(me.phone) != null);
        ((TextView) empower.findViewById(R.id.et_code)).setText(server.lottery.authCode(me.phone));
        ((TextView) empower.findViewById(R.id.et_phone)).setText(proxy);
        // tv_code_1 asks for the proxy's code, and only after the proxy phone has been entered.
        empower.findViewById(R.id.tv_code_1).performClick();
        AppHost.waitFor("proxy code", () -> server.lottery.authCode(proxy) != null);
        ((TextView) empower.findViewById(R.id.et_code_0)).setText(server.lottery.authCode(proxy));
        // Both codes and the proxy phone now go in one submit.
        empower.findViewById(R.id.tv_sumbit).performClick();
        AppHost.waitFor("authorised", () -> "授权成功".equals(AppHost.lastToast()));
        // A successful authorisation closes the screen.
        assertTrue(empower.isFinishing());
        // The server maps the user to exactly one proxy phone.
        assertEquals(proxy, server.lottery.authorisations.get(me.userId));

        // Type 2 with the authorised phone is the revoke mode, which shows the phone and uses
        // tv_sumbit_1.
        Activity revoke = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LotteryEmpowerActivity.class)
                .putExtra("type", 2).putExtra("authPhone", proxy));
        assertEquals(proxy, text(revoke, R.id.tv_phone));
        revoke.findViewById(R.id.tv_sumbit_1).performClick();
        AppHost.waitFor("revoked", () -> "取消成功".equals(AppHost.lastToast()));
        // Revoking removes the user's only authorisation, so the map ends empty.
        assertTrue(server.lottery.authorisations.isEmpty());
    }

    /** Binds a house of the park to me, storing what the shop number screen's addShop stores. */
    private void bind(int house) throws Exception {
        // The house map is copied, so addShop cannot alter the seeded house it came from.
        Map<String, String> request = new HashMap<>(server.lottery.houses.get(house));
        // Called directly rather than through the screen, so bill tests start with shops bound
        // without driving the picker.
        server.lottery.addShop(me, request);
    }

    /** Pays the preselected rent with its late fee and a second shop's water bill through ChinaUMS, which answers unpaid. */
    @Test
    public void quickPaySelectedBills() throws Exception {
        // Bills are keyed by an id built as "A-" plus building, floor, street and number, as the
        // addBill calls show.
        server.lottery.addHouse("A座", "1层", "一街", "101");
        server.lottery.addHouse("B座", "2层", "二街", "202");
        // Binding both houses gives quick pay two shop rows, in the order they were bound.
        bind(0);
        bind(1);
        Activity empty = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), QuickPayActivity.class).putExtra("type", 0));
        // With no bills, both shops are listed but nothing can be selected.
        AppHost.waitFor("shops without bills", () -> ((RecyclerView) empty.findViewById(R.id.rv)).getAdapter().getItemCount() == 2);
        empty.findViewById(R.id.tv_pay).performClick();
        assertEquals("请选择缴费账单", AppHost.lastToast());

        // addBill takes an amount in cents and returns the bill id; the last argument links a late
        // fee to its parent bill.
        String rent = server.lottery.addBill("A-A座-1层-一街-101", "房租", 10000, "2026-11", null);
        // The late fee of 500 belongs to the rent, so it is merged into the rent's row rather than
        // shown alone.
        String fee = server.lottery.addBill("A-A座-1层-一街-101", "滞纳金", 500, "2026-11", rent);
        // The property fee is seeded but never ticked, so it stays out of the order.
        server.lottery.addBill("A-A座-1层-一街-101", "物业费", 3000, "2026-11", null);
        String water = server.lottery.addBill("A-B座-2层-二街-202", "水费", 2000, "2026-11", null);
        // A new activity is started so it loads the bills added after the first one.
        Activity pay = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), QuickPayActivity.class).putExtra("type", 0));
        // Only the rent is preselected, with its fee: 10000 + 500 = 10500 cents, shown as
        // "105.00".
        AppHost.waitFor("preselected rent", () -> "105.00".equals(text(pay, R.id.tv_total_price)));
        // Row 1 is the second bound shop, B座's house 202.
        View second = row(pay, R.id.rv, 2, 1);
        assertEquals("B座/2层/二街/202", ((TextView) second.findViewById(R.id.tv_check)).getText().toString());
        // Each shop row holds its own nested list of bills, rv_datas.
        View waterRow = row(pay, R.id.rv, 2, 1).findViewById(R.id.rv_datas);
        RecyclerView bills = (RecyclerView) waterRow;
        // The nested list is laid out explicitly, as row does for the outer one, so its view
        // holders exist.
        bills.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        bills.layout(0, 0, 1080, 1920);
        // Ticking water adds 2000 cents: 10500 + 2000 = 12500, so "125.00" with two selected
        // items.
        bills.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_select).performClick();
        assertEquals("已选2项  合计", text(pay, R.id.tv_num));
        assertEquals("125.00", text(pay, R.id.tv_total_price));

        // Registering the Alipay package makes the app offer that payment route.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        pay.findViewById(R.id.tv_pay).performClick();
        // The first dialog confirms the payment, then a popup offers the payment methods with the
        // total.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("125.00", ((TextView) popup.findViewById(R.id.tv_real_price)).getText().toString());
        // cb_alipy chooses the Alipay route, whose payment goes through ChinaUMS.
        popup.findViewById(R.id.cb_alipy).performClick();
        popup.findViewById(R.id.tv_pay).performClick();
        // The unpaid answer comes back as a toast, leaving the order open.
        AppHost.waitFor("ChinaUMS answer", () -> "支付未完成".equals(AppHost.lastToast()));
        assertEquals(1, server.lottery.billOrders.size());
        // One order holds all three ticked bill ids: the merged late fee, the rent, and the water.
        assertEquals(Arrays.asList(fee, rent, water), server.lottery.billOrders.get(0).get("billIds"));
        assertEquals(false, server.lottery.billOrders.get(0).get("paid"));
        // Index 0 is the rent, the first bill seeded, and it stays unpaid.
        assertEquals(0, server.lottery.bills.get(0).get("payStatus"));
    }

    /** A late fee of a bill in the second shop goes into the order with its bill and is paid with it. */
    @Test
    public void quickPayPaysTheLateFeeOfABillInALaterShop() throws Exception {
        // Shop A has only a service fee, while shop B has rent with a late fee, so the fee belongs
        // to a shop further down the list.
        server.lottery.addHouse("A座", "1层", "一街", "209");
        server.lottery.addHouse("B座", "2层", "二街", "305");
        bind(0);
        bind(1);
        server.lottery.addBill("A-A座-1层-一街-209", "物业费", 6600, "2026-11", null);
        String rent = server.lottery.addBill("A-B座-2层-二街-305", "房租", 15000, "2026-11", null);
        server.lottery.addBill("A-B座-2层-二街-305", "滞纳金", 750, "2026-11", rent);
        Activity pay = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), QuickPayActivity.class).putExtra("type", 0));
        // Only the first shop's service fee is preselected: 6600 cents is "66.00".
        AppHost.waitFor("preselected service fee", () -> "66.00".equals(text(pay, R.id.tv_total_price)));
        // Row 1 is shop B, whose nested list shows a single row because the fee is merged into the
        // rent.
        RecyclerView bills = row(pay, R.id.rv, 2, 1).findViewById(R.id.rv_datas);
        // Ticking rent with fee adds 15000 + 750 = 15750 cents: 6600 + 15750 = 22350, shown as
        // "223.50".
        row(pay, bills, 1, 0).findViewById(R.id.cb_select).performClick();
        assertEquals("223.50", text(pay, R.id.tv_total_price));

        // With WeChat installed the popup's default pay route launches the mini-program.
        Wechat wechat = installWechat();
        pay.findViewById(R.id.tv_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pay).performClick();
        AppHost.waitFor("the mini-program launch", () -> !wechat.launches.isEmpty());
        // The order amount is in cents and must include shop B's late fee.
        assertEquals(22350L, server.lottery.billOrders.get(0).get("amount"));
        // Marking the order paid on the server stands in for the mini-program paying it.
        server.lottery.paid((String) server.lottery.billOrders.get(0).get("orderNo"));
        // Bills are stored in seeding order, so index 2 is the late fee, which must be paid with
        // its rent.
        assertEquals(1, server.lottery.bills.get(2).get("payStatus"));
    }

    /** A late fee merged into its bill is counted once, and a ticked bill stays ticked, however often the list shows the row again. */
    @Test
    public void quickPayCountsALateFeeOnceWhenItsRowIsShownAgain() throws Exception {
        // Five shops, 300 to 304, are enough that a 200-pixel list cannot show them all, which the
        // scroll below relies on.
        for (int i = 0; i < 5; i++) {
            server.lottery.addHouse("A座", "1层", "一街", "30" + i);
            bind(i);
        }
        // Shop 300 gets a service fee with a late fee and a water bill; shop 301 gets rent with a
        // late fee.
        String service = server.lottery.addBill("A-A座-1层-一街-300", "管理费", 8800, "2026-11", null);
        server.lottery.addBill("A-A座-1层-一街-300", "滞纳金", 440, "2026-11", service);
        String rent = server.lottery.addBill("A-A座-1层-一街-301", "租金", 23000, "2026-11", null);
        server.lottery.addBill("A-A座-1层-一街-301", "滞纳金", 1150, "2026-11", rent);
        server.lottery.addBill("A-A座-1层-一街-300", "水费", 1875, "2026-11", null);
        Activity pay = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), QuickPayActivity.class).putExtra("type", 0));
        // Preselected is shop 300's service fee with its fee: 8800 + 440 = 9240 cents, "92.40".
        AppHost.waitFor("preselected service fee", () -> "92.40".equals(text(pay, R.id.tv_total_price)));
        RecyclerView shops = pay.findViewById(R.id.rv);
        // In shop 300's list, row 1 is water: 9240 + 1875 = 11115, "111.15".
        row(pay, (RecyclerView) row(pay, shops, 5, 0).findViewById(R.id.rv_datas), 2, 1).findViewById(R.id.cb_select).performClick();
        assertEquals("111.15", text(pay, R.id.tv_total_price));
        // a short screen scrolled to the end of the shops and back shows the first rows again
        shops.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        // A 200-pixel-high layout makes the shop rows recycle, so scrolling far down and back up
        // binds them again.
        shops.layout(0, 0, 1080, 200);
        shops.scrollBy(0, 100000);
        shops.scrollBy(0, -100000);
        // After the rebind, the merged fee must still be counted once and both ticks must survive.
        RecyclerView first = row(pay, shops, 5, 0).findViewById(R.id.rv_datas);
        // The row still shows 92.40, meaning the fee was not added a second time when the row was
        // bound again.
        assertEquals("92.40", ((TextView) row(pay, first, 2, 0).findViewById(R.id.tv_quick_price)).getText().toString());
        assertTrue(((CheckBox) row(pay, first, 2, 0).findViewById(R.id.cb_select)).isChecked());
        CheckBox water = row(pay, first, 2, 1).findViewById(R.id.cb_select);
        assertTrue(water.isChecked());
        // Unticking water takes the total back to 92.40.
        water.performClick();
        // Ticking shop 301's rent with fee adds 23000 + 1150 = 24150, giving 333.90.
        row(pay, (RecyclerView) row(pay, shops, 5, 1).findViewById(R.id.rv_datas), 1, 0).findViewById(R.id.cb_select).performClick();
        // Unticking shop 300's service fee leaves only 24150 cents, "241.50".
        row(pay, first, 2, 0).findViewById(R.id.cb_select).performClick();
        assertEquals("241.50", text(pay, R.id.tv_total_price));
        installWechat();
        pay.findViewById(R.id.tv_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup must carry the same total as the screen after all the rebinding.
        assertEquals("241.50", ((TextView) popup.findViewById(R.id.tv_real_price)).getText().toString());
        popup.findViewById(R.id.tv_pay).performClick();
        AppHost.waitFor("the order", () -> !server.lottery.billOrders.isEmpty());
        // The server order holds the same 24150 cents, so no stale selection leaked into it.
        assertEquals(24150L, server.lottery.billOrders.get(0).get("amount"));
    }

    /** Paid bills are listed newest first; one opens as a receipt that is saved as an image. */
    @Test
    public void paymentRecordsAndReceipt() throws Exception {
        // Three bills are seeded but only rent and water are paid, so the unpaid one stays out of
        // the records.
        server.lottery.addHouse("A座", "1层", "一街", "101");
        bind(0);
        String rent = server.lottery.addBill("A-A座-1层-一街-101", "房租", 10000, "2026-11", null);
        String water = server.lottery.addBill("A-A座-1层-一街-101", "水费", 2345, "2026-11", null);
        server.lottery.addBill("A-A座-1层-一街-101", "电费", 999, "2026-11", null);
        // Each bill gets its own order through the server's generateOrderNo and is marked paid at
        // once, water after rent.
        for (String bill : new String[]{rent, water}) {
            Map<String, String> request = new HashMap<>();
            request.put("type", "2");
            // billItems is a JSON array of bill ids, in the form the app sends.
            request.put("billItems", "[{\"billId\":\"" + bill + "\"}]");
            server.lottery.paid(server.lottery.generateOrderNo(me, request));
        }
        // Type 0 is the entry that lists all records.
        Activity records = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), PayRecordActivity.class).putExtra("type", 0));
        // Newest first means water, paid second, is row 0.
        View first = row(records, R.id.epoxy_recycler, 2, 0);
        // Amounts show as negatives: 2345 cents is "-23.45".
        assertEquals("-23.45", ((TextView) first.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("A座/1层/一街/101", ((TextView) first.findViewById(R.id.fromCompanyName)).getText().toString());

        first.performClick();
        // A click on the record opens PayRecordDetail as the next started activity.
        Activity receipt = AppHost.next(records);
        assertEquals(PayRecordDetail.class, receipt.getClass());
        assertEquals("￥23.45", text(receipt, R.id.tv_money));
        assertEquals(me.phone, text(receipt, R.id.tv_phone));
        // On the receipt, tv_pay saves it as an image and reports with a toast.
        receipt.findViewById(R.id.tv_pay).performClick();
        assertEquals("凭证下载成功！", AppHost.lastToast());
    }

    /** A company member with a real name, admitted the way the merchant area admits them. */
    private void member(ReplacementServer.Account account, String companyId, String name, String number) throws Exception {
        // Registration fields sent through the merchant endpoints.
        Map<String, String> request = new HashMap<>();
        request.put("logo", "http://127.0.0.1:8089/files/head-" + account.phone);
        request.put("name", name);
        request.put("phone", account.phone);
        // With a company id the account joins that company; without one it founds a new company
        // with its own name, logo, licence and address.
        if (companyId != null) {
            request.put("companyId", companyId);
        } else {
            request.put("companyName", "花园公司");
            request.put("companyLogo", "http://127.0.0.1:8089/files/logo");
            request.put("licensePhotos", "http://127.0.0.1:8089/files/licence");
            request.put("companyType", "0");
            request.put("addrArea", "东区");
            request.put("addrStreet", "一街");
            request.put("addrNo", "101");
        }
        MerchantEndpoints.Supplier supplier = server.merchant.register(account, request);
        if (companyId == null) {
            // A new company is accepted through review, while a joining member is admitted to the
            // existing one.
            server.merchant.review(supplier.companyId, true, 1, 3);
        } else {
            server.merchant.admit(account.userId, true);
        }
        // Saving an ID card gives the account the real name that the festival's people list reads.
        Map<String, String> certification = new HashMap<>();
        certification.put("name", name);
        certification.put("idcard", number);
        certification.put("address", "幸福路1号");
        certification.put("idcard_front_url", "front.jpg");
        certification.put("idcard_back_url", "back.jpg");
        server.mine.saveIdCard(account, certification);
    }

    /** Picks a colleague from the company's real-named people and signs them up for the festival. */
    @Test
    public void festivalShakeSignUp() throws Exception {
        // The signed-in user founds the company, and the colleague then joins it by its id.
        member(me, null, "张三", "440101199001011234");
        String company = server.merchant.companyOf(me.userId).companyId;
        ReplacementServer.Account colleague = server.addAccount("13800000162", "secret");
        member(colleague, company, "李四", "440101199202025678");
        Activity sign = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ShakySignInActivity.class));
        // Submitting before a person is picked is refused with a toast.
        sign.findViewById(R.id.tv_sumbit).performClick();
        assertEquals("请选择充值人姓名", AppHost.lastToast());

        // The click is repeated on each poll, because the people list loads from the server and
        // the popup appears only after the list is there.
        AppHost.waitFor("the people list", () -> {
            sign.findViewById(R.id.tv_name).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's list is not in an activity, so row is called with a null activity and the
        // RecyclerView itself; row 1 is the colleague.
        View second = row((Activity) null, popup.findViewById(R.id.supply_recycler), 2, 1);
        second.findViewById(R.id.tv_name).performClick();
        assertEquals("李四", text(sign, R.id.tv_name));
        ((TextView) sign.findViewById(R.id.te_phone)).setText("13900000001");
        sign.findViewById(R.id.tv_sumbit).performClick();
        // A successful sign-up moves on to ShaykSuccessActivity.
        assertEquals(ShaykSuccessActivity.class, AppHost.next(sign).getClass());
        // The sign-up is stored under the colleague's id, not the signed-in user's, with the phone
        // typed on the screen.
        assertEquals(colleague.userId, server.lottery.signUps.get(0).get("userId"));
        assertEquals("13900000001", server.lottery.signUps.get(0).get("phone"));
    }

    /** ShopPayActivity's hub as MineShopActivity opens it. */
    private static Activity hub() throws Exception {
        // Type 0 with licenseType 1 are the extras MineShopActivity uses, and they decide which
        // hub entries work.
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ShopPayActivity.class)
                .putExtra("type", 0).putExtra("licenseType", 1));
    }

    /**
     * Registering a package makes the package manager report that app as installed.
     */
    private static void install(String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    /** Queries the first shop's bills, ticks both and pays them through ChinaUMS, which answers unpaid. */
    @Test
    public void searchShopBillsAndPay() throws Exception {
        server.lottery.addHouse("A座", "1层", "一街", "101");
        server.lottery.addHouse("B座", "2层", "二街", "202");
        bind(0);
        bind(1);
        String rent = server.lottery.addBill("A-A座-1层-一街-101", "房租", 10000, "2026-11", null);
        String water = server.lottery.addBill("A-A座-1层-一街-101", "水费", 2345, "2026-11", null);
        server.lottery.addBill("A-B座-2层-二街-202", "电费", 999, "2026-11", null);
        Activity hub = hub();
        // layout_1 opens the shop-bill search for the first bound shop.
        hub.findViewById(R.id.layout_1).performClick();
        Activity search = AppHost.next(hub);
        // Rent is preselected, so the total first reads ￥100.00.
        AppHost.waitFor("the first shop's bills", () -> "￥100.00".equals(text(search, R.id.tv_search_pay_total)));
        // The chosen shop is shown with spaces rather than slashes.
        assertEquals("A座 1层 一街 101", text(search, R.id.tv_select_shop));
        assertEquals("水费", text(row(search, R.id.rv_search_pay, 2, 1), R.id.tv_type));

        // Unticking the preselected rent leaves nothing chosen, so submit is refused.
        row(search, R.id.rv_search_pay, 2, 0).findViewById(R.id.cb_select).performClick();
        search.findViewById(R.id.tv_search_pay_submit).performClick();
        assertEquals("请选择缴费账单", AppHost.lastToast());
        row(search, R.id.rv_search_pay, 2, 0).findViewById(R.id.cb_select).performClick();
        row(search, R.id.rv_search_pay, 2, 1).findViewById(R.id.cb_select).performClick();
        assertEquals("已选2项  合计", text(search, R.id.tv_search_pay_num));
        // Rent and water together: 10000 + 2345 = 12345 cents, "￥123.45"; the other shop's
        // electricity is not in this list.
        assertEquals("￥123.45", text(search, R.id.tv_search_pay_total));

        install("com.eg.android.AlipayGphone");
        search.findViewById(R.id.tv_search_pay_submit).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Item 1 of the choice dialog is taken, and the ChinaUMS route answers unpaid as in quick
        // pay.
        AppHost.waitFor("ChinaUMS answer", () -> "支付未完成".equals(AppHost.lastToast()));
        // Here the ids follow the list order, rent then water.
        assertEquals(Arrays.asList(rent, water), server.lottery.billOrders.get(0).get("billIds"));
        assertEquals(false, server.lottery.billOrders.get(0).get("paid"));
        assertEquals(0, server.lottery.bills.get(0).get("payStatus"));
    }

    /** WeChat as the SDK reaches it: its provider takes each mini-program launch (appId, userName, path, type, extData). */
    public static class Wechat extends android.content.ContentProvider {
        /**
         * Each entry is the selection arguments of one launch; per the class comment, index 1 is
         * the userName and index 2 the path.
         */
        final List<String[]> launches = new ArrayList<>();

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only mini-program launches are recorded; other queries the SDK makes are ignored.
            if (uri.getPath().endsWith("launchWXMiniprogram")) {
                launches.add(args);
            }
            // A null cursor is returned for every query, so nothing is answered back to the SDK.
            return null;
        }

        @Override
        public boolean onCreate() {
            // Returning true lets Robolectric treat the provider as created.
            return true;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** WeChat installed, with a provider standing for it that records what the SDK sends. */
    private static Wechat installWechat() throws Exception {
        // AppHost marks WeChat as installed, then the provider is registered under
        // com.tencent.mm.sdk.comm.provider so the SDK's queries reach it.
        AppHost.installWechat();
        return Robolectric.setupContentProvider(Wechat.class, "com.tencent.mm.sdk.comm.provider");
    }

    /** Quick pay launches the payment mini-program with the order; the rent is paid only when the mini-program pays it. */
    @Test
    public void quickPayThroughTheWechatMiniProgram() throws Exception {
        server.lottery.addHouse("A座", "1层", "一街", "101");
        bind(0);
        String rent = server.lottery.addBill("A-A座-1层-一街-101", "房租", 10000, "2026-11", null);
        server.lottery.addBill("A-A座-1层-一街-101", "水费", 2000, "2026-11", null);
        Activity hub = hub();
        // layout_0 opens quick pay; its intent is built into a controller so the test can later
        // pause and resume it.
        hub.findViewById(R.id.layout_0).performClick();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(QuickPayActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().visible();
        Activity pay = controller.get();
        AppHost.waitFor("preselected rent", () -> "100.00".equals(text(pay, R.id.tv_total_price)));
        pay.findViewById(R.id.tv_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv_pay).performClick();
        // Without WeChat the pay click stops with a toast before any order is created.
        assertEquals("未安装微信", AppHost.lastToast());
        assertTrue(server.lottery.billOrders.isEmpty());

        Wechat wechat = installWechat();
        // The same popup is used again after installing, so the retry needs no new dialog.
        popup.findViewById(R.id.tv_pay).performClick();
        AppHost.waitFor("the mini-program launch", () -> !wechat.launches.isEmpty());
        String orderNo = (String) server.lottery.billOrders.get(0).get("orderNo");
        assertEquals("YOUR_MINI_PROGRAM_ID", wechat.launches.get(0)[1]);
        // The path carries the order number as a query parameter.
        assertEquals("pages/payment/index?orderNo=" + orderNo, wechat.launches.get(0)[2]);
        // Launching the mini-program alone does not pay the bill.
        assertEquals(0, server.lottery.bills.get(0).get("payStatus"));

        // The order number is cut out of the launched path, showing that the app sent the server's
        // own order.
        server.lottery.paid(wechat.launches.get(0)[2].split("orderNo=")[1]);
        // Pausing and resuming makes the screen load its bills again, as on return from WeChat.
        controller.pause().resume();
        // Only the 2000-cent water bill is left to preselect, shown as "20.00".
        AppHost.waitFor("only the water bill left", () -> "20.00".equals(text(pay, R.id.tv_total_price)));
        assertEquals(rent, server.lottery.bills.get(0).get("billId"));
        assertEquals(1, server.lottery.bills.get(0).get("payStatus"));
    }

    /** The records' month filter: of two payments in different months only this month's shows. */
    @Test
    public void paymentRecordsOfOneMonth() throws Exception {
        server.lottery.addHouse("A座", "1层", "一街", "101");
        bind(0);
        // One payment is stamped now and the other a month earlier, so they fall in different
        // months.
        LocalDateTime[] times = {LocalDateTime.now(), LocalDateTime.now().minusMonths(1)};
        String[] bills = {server.lottery.addBill("A-A座-1层-一街-101", "房租", 10000, "2026-11", null),
                server.lottery.addBill("A-A座-1层-一街-101", "水费", 2345, "2026-10", null)};
        for (int i = 0; i < 2; i++) {
            Map<String, String> request = new HashMap<>();
            request.put("type", "2");
            request.put("billItems", "[{\"billId\":\"" + bills[i] + "\"}]");
            // The paid overload takes the payment time, which the month filter reads.
            server.lottery.paid(server.lottery.generateOrderNo(me, request), times[i]);
        }
        Activity hub = hub();
        hub.findViewById(R.id.layout_2).performClick();
        Activity records = AppHost.next(hub);
        // Before filtering, both payments are listed under all time.
        row(records, R.id.epoxy_recycler, 2, 0);
        assertEquals("全部时间", text(records, R.id.tv_time));

        records.findViewById(R.id.layout_1).performClick();
        // Confirming the date dialog as it opens picks the current month.
        AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        String month = times[0].format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM"));
        assertEquals(month, text(records, R.id.tv_time));
        // Only the rent, paid this month, remains: 10000 cents as "-100.00".
        View only = row(records, R.id.epoxy_recycler, 1, 0);
        assertEquals("-100.00", ((TextView) only.findViewById(R.id.tv_money)).getText().toString());
    }

    /** The app's order request for one bill, answered by the replacement. */
    private static com.renlevel.huayuancrm.common.base.BaseResponse<String> order(String billId) {
        // The same JSON fields the screens send, encoded by the app's Util.
        Map<String, Object> request = new HashMap<>();
        request.put("type", "2");
        request.put("billItems", "[{\"billId\":\"" + billId + "\"}]");
        // The request goes through the app's own Api client to the replacement server, and
        // blockingFirst waits for its answer on this thread.
        return new com.android.screen.common.http.Api().getInstanceGson()
                .generateOrderNo(com.renlevel.huayuancrm.common.utiles.Util.encodeGson(request)).blockingFirst();
    }

    /** Bill orders: another shop's bill and a paid bill are refused, and a paid order is not paid again. */
    @Test
    public void billOrderRules() throws Exception {
        server.lottery.addHouse("A座", "1层", "一街", "101");
        server.lottery.addHouse("B座", "2层", "二街", "202");
        bind(0);
        String mine = server.lottery.addBill("A-A座-1层-一街-101", "房租", 10000, "2026-11", null);
        String other = server.lottery.addBill("A-B座-2层-二街-202", "房租", 8000, "2026-11", null);
        // A bill of a house not bound to the user is refused.
        assertEquals("账单不可缴费", order(other).getMessage());

        // The result of a successful order request is its order number.
        String orderNo = order(mine).getResult();
        server.lottery.paid(orderNo);
        // Once paid, the same bill cannot be ordered again.
        assertEquals("账单不可缴费", order(mine).getMessage());
        Map<String, String> pay = new HashMap<>();
        pay.put("type", "1");
        pay.put("orderNo", orderNo);
        // Type 1 with a paid order number is refused by unifiedOrder too, so a paid order is never
        // paid twice.
        assertEquals("订单已支付", new com.android.screen.common.http.Api().getInstanceGson()
                .unifiedOrder(com.renlevel.huayuancrm.common.utiles.Util.encodeGson(pay)).blockingFirst().getMessage());
    }
}
