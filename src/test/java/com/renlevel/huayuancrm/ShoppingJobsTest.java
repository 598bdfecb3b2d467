/*
 * Drives the shopping screens end to end under Robolectric against a ReplacementServer, and checks
 * both what the screens show and what the server stores. setUp registers two sellers with one
 * goods each (a chair with two specs, a table with one) and signs in a buyer, so every test starts
 * from the same prices and stock. Helpers build state the way the app's own requests would (goods,
 * inCart, address) and open screens by Intent. AppHost.waitFor then polls until the asynchronous
 * answers arrive. Steps must come in order: placeOrders needs the address and the cart rows before
 * checkout, and the payment tests call installWechat before the pay click.
 */
package com.renlevel.huayuancrm;

import static com.renlevel.huayuancrm.AppHost.installWechat;
import static com.renlevel.huayuancrm.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.tencent.mm.opensdk.modelpay.PayReq;

import com.renlevel.huayuancrm.server.ReplacementServer;
import com.renlevel.huayuancrm.server.ShoppingEndpoints;
import com.renlevel.huayuancrm.ui.my.MyOrderActivity;
import com.renlevel.huayuancrm.ui.my.PayActivity;
import com.renlevel.huayuancrm.ui.my.ShopCarActivity;
import com.renlevel.huayuancrm.ui.my.SubmitActivity;
import com.renlevel.huayuancrm.ui.shopData.GroupBuyingDetailActivity;
import com.renlevel.huayuancrm.ui.shopData.ProductDetailsActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shopping jobs: product page, SKU and cart, checkout, WeChat Pay, orders, group buying. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingJobsTest {

    /**
     * Fresh for each test from AppHost.server(); the tests read its shopping, goods and home
     * stores directly to check what the app's requests changed.
     */
    private ReplacementServer server;
    /**
     * Signed in last in setUp, so the app's requests run as this account; its userId keys the
     * collection checks.
     */
    private ReplacementServer.Account buyer;
    /**
     * Goods id of the first seller's chair: spec 0 (单椅) costs 120.5 with 5 in stock, and spec 1
     * (四椅) costs 400 with 2 in stock.
     */
    private String chair;
    /**
     * Goods id of the second seller's table: one spec at 800 with 3 in stock, so a cart holding
     * both goods spans two suppliers.
     */
    private String table;

    /** The app's requests and their answers end within the test that made them, not in the next one's start. */
    @After
    public void settle() throws Exception {
        AppHost.quiet();
    }

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        // The sellers are created before the buyer, and the tests expect the pages to name them
        // 用户0001 and 用户0002 in that order.
        ReplacementServer.Account wood = server.addAccount("13900000001", "secret");
        ReplacementServer.Account stone = server.addAccount("13900000002", "secret");
        // The specs are the JSON string sent as goodSpecRequestList. Their order matters, because
        // inCart and specIds pick specs by index.
        chair = goods(wood, "红木椅", "[{\"imageUrl\":\"\",\"price\":\"120.5\",\"specAttribute\":\"单椅\",\"specNum\":5},"
                + "{\"imageUrl\":\"\",\"price\":\"400\",\"specAttribute\":\"四椅\",\"specNum\":2}]");
        table = goods(stone, "石桌", "[{\"imageUrl\":\"\",\"price\":\"800\",\"specAttribute\":\"圆桌\",\"specNum\":3}]");
        // Signing in last leaves the buyer as the app's current user for every screen the tests
        // open.
        buyer = AppHost.signIn(server, "13800000001");
    }

    /** Goods as goodsSave stores them (WorkAddShopActivity's request). */
    private String goods(ReplacementServer.Account owner, String name, String specs) throws Exception {
        // Fills every field the save request carries. retailPrice 100 is the price the product and
        // group pages show, whatever the spec prices are.
        Map<String, String> request = new HashMap<>();
        request.put("goodsId", "");
        request.put("goodsName", name);
        request.put("retailPrice", "100");
        request.put("goodsPhotos", "http://127.0.0.1:8089/files/" + name + ".jpg,");
        // ispayment 1 makes the page offer 立即购买; goodsRulesMissingGoodsPriceInquiryAndStock sets
        // the table's value to 0 to get the price-inquiry button instead.
        request.put("ispayment", "1");
        request.put("goodsDetailsMemo", name + "的介绍");
        request.put("goodsDetailsImgs", "[]");
        request.put("count", "10");
        request.put("goodSpecRequestList", specs);
        // Returns the id the server assigned, which the tests pass to the product page as its
        // goodId extra.
        return server.goods.save(owner, request).get("goodsId");
    }

    /**
     * Opens the product page for a goods id and waits until getResult() is filled, so assertions
     * on its fields never run before the page's request has answered.
     */
    private static Activity product(String goodsId) throws Exception {
        Activity page = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class)
                .putExtra("goodId", goodsId));
        AppHost.waitFor("the goods", () -> ((ProductDetailsActivity) page).getResult() != null);
        return page;
    }

    /**
     * Views are not laid out here unless asked. This measures at exactly 1080 wide with height at
     * most 1920, then lays out; without it a RecyclerView has no child rows to find or click.
     */
    private static View layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // Math.max keeps the laid-out height at 1 or more when measuring gives 0.
        view.layout(0, 0, 1080, Math.max(view.getMeasuredHeight(), 1));
        return view;
    }

    /** The spec sheet the product page shows on 立即购买, and the chip of the option with this text. */
    private static View skuSheet(Activity page) {
        // The click opens the sheet. Idling commits the fragment transaction, so the lookup by the
        // tag shopSku finds it.
        page.findViewById(R.id.tv_sku).performClick();
        AppHost.idle();
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag("shopSku");
        // The sheet is laid out so that its spec list has rows for pick to search.
        return layout(sheet.getView());
    }

    /**
     * Searches only the first row of recycle_sku and clicks every chip whose text equals option.
     * With a single spec group, all options sit in that row. If no chip matches, nothing is
     * clicked, and only a later assertion shows it.
     */
    private static void pick(View sheet, String option) {
        RecyclerView specs = sheet.findViewById(R.id.recycle_sku);
        layout(specs);
        ViewGroup chips = specs.getChildAt(0).findViewById(R.id.myviewgroup);
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (((TextView) chips.getChildAt(i)).getText().toString().equals(option)) {
                chips.getChildAt(i).performClick();
            }
        }
        // Idles so the sheet's price, count and stock reflect the click before the caller asserts.
        AppHost.idle();
    }

    @Test
    public void productPageShowsTheGoodsAndCollectsAndUncollectsIt() throws Exception {
        Activity page = product(chair);
        assertEquals("红木椅", text(page, R.id.shop_name));
        assertEquals("用户0001", text(page, R.id.companyName));
        // Shows retailPrice 100, not the price of either spec.
        assertEquals("100", text(page, R.id.shop_price));
        assertEquals("立即购买", text(page, R.id.tv_sku));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_sku).getVisibility());

        // Collecting toggles. The first click adds the chair to the buyer's collection on the
        // server and the second removes it; each click is checked on both the server store and the
        // page flag.
        page.findViewById(R.id.image_collection).performClick();
        AppHost.waitFor("the collection", () -> server.shopping.collectedGoods(buyer.userId).contains(chair));
        AppHost.waitFor("the collected state", () -> ((ProductDetailsActivity) page).getCollectFlag() == 1);
        page.findViewById(R.id.image_collection).performClick();
        AppHost.waitFor("the un-collection", () -> server.shopping.collectedGoods(buyer.userId).isEmpty());
        assertEquals("红木椅", text(product(chair), R.id.shop_name));
        // A freshly opened page reads the collected state from the server, so flag 0 proves the
        // removal persisted.
        assertEquals(0, ((ProductDetailsActivity) product(chair)).getCollectFlag());
    }

    @Test
    public void skuSheetRefusesWithoutASpecThenAddsToCartOrBuysNow() throws Exception {
        Activity page = product(chair);
        View sheet = skuSheet(page);
        // With no spec chosen, adding to the cart is refused with a toast and nothing is sent.
        sheet.findViewById(R.id.addShopSkuCart).performClick();
        assertEquals("请选择规格属性", AppHost.lastToast());

        // 四椅 has stock 2: the count starts at 1, the first plus makes 2, and the second plus is
        // refused.
        pick(sheet, "四椅");
        assertEquals("400", ((TextView) sheet.findViewById(R.id.text_shop_skuPrice)).getText().toString());
        sheet.findViewById(R.id.tv_car_add).performClick();
        sheet.findViewById(R.id.tv_car_add).performClick();
        assertEquals("无法增加数量", AppHost.lastToast());
        // Adding closes the sheet, and the server's first cart row then holds count 2.
        sheet.findViewById(R.id.addShopSkuCart).performClick();
        AppHost.waitFor("the sheet to close", () -> ((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag("shopSku") == null);
        assertEquals("2", server.shopping.cart.get(0).get("num"));

        // A new sheet starts again at count 1, so buy now passes num 1 in the data extra to
        // SubmitActivity.
        sheet = skuSheet(page);
        pick(sheet, "单椅");
        sheet.findViewById(R.id.shopSkuSubmit).performClick();
        Intent buy = shadowOf(page).getNextStartedActivity();
        assertEquals(SubmitActivity.class.getName(), buy.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> lines = (List<Map<String, Object>>) buy.getSerializableExtra("data");
        assertEquals(1, lines.get(0).get("num"));
    }

    @Test
    public void afterSwitchingToASpecWithLessStockThePlusButtonAddsNoMore() throws Exception {
        View sheet = skuSheet(product(chair));
        pick(sheet, "单椅");
        // Four clicks from the initial 1 reach 5, which is the whole 单椅 stock.
        for (int i = 1; i < 5; i++) {
            sheet.findViewById(R.id.tv_car_add).performClick();
        }
        TextView count = sheet.findViewById(R.id.ed_count);
        assertEquals("5", count.getText().toString());
        pick(sheet, "四椅"); // 2 in stock
        // After the switch the count stays at 5, above the new spec's stock of 2. Plus is refused
        // and the count is not clamped down.
        sheet.findViewById(R.id.tv_car_add).performClick();
        assertEquals("无法增加数量", AppHost.lastToast());
        assertEquals("5", count.getText().toString());
    }

    /** Puts a spec in the buyer's cart as addShopCart stores it. */
    private void inCart(String goodsId, int spec, int num) throws Exception {
        // spec indexes server.shopping.specIds(goodsId) in the order of the spec JSON; for the
        // chair, 0 is 单椅 and 1 is 四椅.
        Map<String, String> request = new HashMap<>();
        request.put("goodsId", goodsId);
        request.put("specId", server.shopping.specIds(goodsId).get(spec));
        request.put("num", String.valueOf(num));
        // Stored straight through the server as the buyer, without going through any screen.
        server.shopping.addToCart(buyer, request);
    }

    /**
     * Depth-first search for the first RecyclerView under root. The list found is laid out before
     * it is returned, so its rows exist; returns null when there is none.
     */
    private static RecyclerView list(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) layout(root);
        }
        // For a leaf that is not a ViewGroup, the loop condition fails at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void cartListsRowsPerSupplierTotalsEditsDeletesAndChecksOut() throws Exception {
        // One chair at 120.5 and one table at 800, from two different sellers.
        inCart(chair, 0, 1);
        inCart(table, 0, 1);
        Activity page = product(chair);
        page.findViewById(R.id.tv_product_car).performClick();
        ShopCarActivity cart = (ShopCarActivity) AppHost.next(page);
        AppHost.waitFor("the cart", () -> cart.getShopCartAdapter().getItemCount() == 2);
        cart.findViewById(R.id.btnSettle).performClick();
        // No row is ticked yet, so settling is refused.
        assertEquals("请选择商品", AppHost.lastToast());

        cart.findViewById(R.id.ivSelectAll).performClick();
        // Ticking everything sums 120.5 + 800 = 920.50.
        assertEquals("920.50", text(cart, R.id.tv_car_money));
        RecyclerView rows = list(cart.findViewById(R.id.pull_refresh_view));
        assertEquals("用户0001", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_cart_supplier_name)).getText().toString());
        // Row 0 belongs to the chair's supplier. Plus raises the chair to 2, so the total becomes
        // 2 × 120.5 + 800 = 1041.00 and the server row holds 2.
        rows.getChildAt(0).findViewById(R.id.tv_cart_goods_plus).performClick();
        AppHost.waitFor("the new count", () -> "1041.00".equals(text(cart, R.id.tv_car_money)));
        assertEquals("2", server.shopping.cart.get(0).get("num"));

        // top_right_text toggles edit mode, in which the bottom button deletes instead of
        // settling.
        cart.findViewById(R.id.top_right_text).performClick();
        rows = list(cart.findViewById(R.id.pull_refresh_view));
        rows.getChildAt(0).findViewById(R.id.iv_cart_supplier_check).performClick(); // all but the table
        cart.findViewById(R.id.btnSettleDel).performClick();
        AppHost.waitFor("the deletion", () -> cart.getShopCartAdapter().getItemCount() == 1);
        // Only the chair's row is left on the server.
        assertEquals(chair, server.shopping.cart.get(0).get("goodsId"));

        cart.findViewById(R.id.top_right_text).performClick();
        // the reloaded rows come unticked, and the bar is recounted with them
        assertEquals("共0件商品 0.00 结算(0)", text(cart, R.id.tv_btnSettle) + " " + text(cart, R.id.tv_car_money) + " " + text(cart, R.id.btnSettle));
        cart.findViewById(R.id.ivSelectAll).performClick();
        // Settling passes each cart row's id under the key shopChatId, the same key checkout()
        // builds.
        cart.findViewById(R.id.btnSettle).performClick();
        Intent submit = shadowOf(cart).getNextStartedActivity();
        assertEquals(SubmitActivity.class.getName(), submit.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> lines = (List<Map<String, Object>>) submit.getSerializableExtra("data");
        assertEquals(server.shopping.cart.get(0).get("shopCartId"), lines.get(0).get("shopChatId"));
    }

    /** SubmitActivity as the cart opens it, for every row of the buyer's cart. */
    private Activity checkout() throws Exception {
        // Builds the data extra from the server's cart rows with the keys the cart sends: num as
        // Integer, specId, and shopChatId. SubmitActivity can then load the confirmation without
        // the cart screen.
        java.util.ArrayList<HashMap<String, Object>> lines = new java.util.ArrayList<>();
        for (Map<String, String> row : server.shopping.cart) {
            HashMap<String, Object> line = new HashMap<>();
            line.put("num", Integer.parseInt(row.get("num")));
            line.put("specId", row.get("specId"));
            line.put("shopChatId", row.get("shopCartId"));
            lines.add(line);
        }
        Activity submit = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SubmitActivity.class).putExtra("data", lines));
        // Waits for 共3件, so callers must put exactly three items in the cart; both callers use two
        // chairs and one table.
        AppHost.waitFor("the confirmation", () -> text(submit, R.id.tv_total).equals("共3件"));
        return submit;
    }

    @Test
    public void checkoutConfirmsTotalsPerSupplierAndRefusesWithoutAnAddress() throws Exception {
        inCart(chair, 0, 2);
        inCart(table, 0, 1);
        SubmitActivity submit = (SubmitActivity) checkout();
        // 2 × 120.5 + 800 = 1041.00. The adapter holds one group per supplier, which gives 2.
        assertEquals("1041.00", text(submit, R.id.tv_totalPrice));
        assertEquals(2, submit.getSubmitAdapter().list.size());
        // This test saves no address, so submitting is refused and no order reaches the server.
        submit.findViewById(R.id.btn_ok).performClick();
        assertEquals("请选择收货地址", AppHost.lastToast());
        assertTrue(server.shopping.orders.isEmpty());
    }

    @Test
    public void goodsRulesMissingGoodsPriceInquiryAndStock() throws Exception {
        // The server holds no goods under this id, so the page shows its refusal dialog instead of
        // the goods.
        Activity missing = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class)
                .putExtra("goodId", "99"));
        AppHost.waitFor("the refusal", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertEquals("商品不存在或已下架", ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(R.id.dialog_content)).getText().toString());

        // Editing the stored goods map directly makes the table inquiry-only before its page
        // opens.
        server.goods.find(table).put("ispayment", "0");
        Activity inquiry = product(table);
        assertEquals("咨询价格", text(inquiry, R.id.tv_sku));
        // Inquiry opens a chat whose id is im followed by the seller's userId.
        inquiry.findViewById(R.id.tv_sku).performClick();
        Intent chat = shadowOf(inquiry).getNextStartedActivity();
        assertEquals("im" + server.account("13900000002").userId, chat.getStringExtra("chatId"));

        // Two of 四椅, whose stock is 2, so the cart's plus is refused with 库存不足 and the server
        // count stays 2.
        inCart(chair, 1, 2);
        Activity page = product(chair);
        page.findViewById(R.id.tv_product_car).performClick();
        ShopCarActivity cart = (ShopCarActivity) AppHost.next(page);
        AppHost.waitFor("the cart", () -> cart.getShopCartAdapter().getItemCount() == 1);
        list(cart.findViewById(R.id.pull_refresh_view)).getChildAt(0).findViewById(R.id.tv_cart_goods_plus).performClick();
        AppHost.waitFor("the stock refusal", () -> "库存不足".equals(AppHost.lastToast()));
        assertEquals("2", server.shopping.cart.get(0).get("num"));
    }

    /** The buyer's address, saved through the app's own addressSave request. */
    private void address() {
        // defaultFlag 1 makes this the default address, which SubmitActivity fills in by itself.
        Map<String, String> address = new HashMap<>();
        address.put("receiveName", "张三");
        address.put("receivePhone", "13800000009");
        address.put("locationAddress", "广东省中山市");
        address.put("detailedAddress", "红木街1号");
        address.put("defaultFlag", "1");
        // Sent with the app's own Api client and blocked on until it answers, so the address
        // exists before checkout opens; the assertion requires code 200.
        assertEquals(200, new com.android.screen.common.http.Api().getInstanceGson()
                .addressSave(com.renlevel.huayuancrm.common.utiles.Util.encodeGson(address)).blockingFirst().getCode());
    }

    /** Two orders of two suppliers, placed through checkout; answers the PayActivity it opens. */
    private Activity placeOrders() throws Exception {
        // The order matters: the address must exist before checkout loads, and the cart rows
        // before checkout() reads them.
        address();
        inCart(chair, 0, 2);
        inCart(table, 0, 1);
        Activity submit = checkout();
        // Waiting for the filled-in receiver name makes sure the submit below is not refused for
        // lack of an address.
        AppHost.waitFor("the default address", () -> text(submit, R.id.receiveName).equals("张三"));
        submit.findViewById(R.id.btn_ok).performClick();
        return AppHost.next(submit);
    }

    @Test
    public void checkoutSavesOneOrderPerSupplierWithTheAddressAndOpensPay() throws Exception {
        Activity pay = placeOrders();
        assertEquals(PayActivity.class, pay.getClass());
        // One cashier covers both orders: 241 + 800 = 1041.
        assertEquals("¥1041.00", text(pay, R.id.tv_pay));
        assertEquals(2, server.shopping.orders.size());
        // The stored address joins the region and the street, so removing the region leaves only
        // the street.
        assertEquals("红木街1号", server.shopping.orders.get(0).address.replace("广东省中山市", ""));
        // Order 0 is the chair supplier's: 2 × 120.5 = 241.
        assertEquals(241.0, server.shopping.orders.get(0).orderPrice, 0.001);
        assertTrue(server.shopping.cart.isEmpty());
    }

    /** WeChat answers the pay request by starting the app's WXPayEntryActivity with its response. */
    private static void wechatAnswers(Activity pay, int errCode, String prepayId) throws Exception {
        // In the WeChat SDK, errCode 0 means success and -2 means the user cancelled. The prepayId
        // ties the answer to the request it answers.
        com.tencent.mm.opensdk.modelpay.PayResp resp = new com.tencent.mm.opensdk.modelpay.PayResp();
        resp.errCode = errCode;
        resp.prepayId = prepayId;
        AppHost.wechatAnswers(pay, "WXPayEntryActivity", resp);
    }

    private String payRequestToWechat(Activity pay) throws Exception {
        // The pay click sends a PayReq to WeChat. AppHost.toWechat returns that intent, and
        // fromBundle reads back the prepayId the server issued. WeChat must already be installed.
        pay.findViewById(R.id.tv_pay_ok).performClick();
        PayReq req = new PayReq();
        req.fromBundle(AppHost.toWechat().getExtras());
        return req.prepayId;
    }

    @Test
    public void wechatPayCancelledLeavesTheOrdersUnpaidAndPaidClosesTheCashier() throws Exception {
        // Installed before the orders are placed, so the pay click has a WeChat to send to.
        installWechat();
        Activity pay = placeOrders();

        // A cancel keeps the cashier open and leaves both orders unpaid.
        wechatAnswers(pay, -2, payRequestToWechat(pay));
        assertEquals("用户取消了支付！", AppHost.lastToast());
        assertFalse(pay.isFinishing());
        assertEquals(ShoppingEndpoints.UNPAID, server.shopping.orders.get(1).status);

        // A second click gets a new request. The server marks that prepay paid before WeChat's
        // success answer is delivered.
        String prepayId = payRequestToWechat(pay);
        server.shopping.wechatPaid(prepayId);
        wechatAnswers(pay, 0, prepayId);
        assertEquals("支付成功！", AppHost.lastToast());
        AppHost.waitFor("the cashier to close", pay::isFinishing);
        // A single prepay moves both orders to TO_SHIP.
        assertEquals(ShoppingEndpoints.TO_SHIP, server.shopping.orders.get(0).status);
        assertEquals(ShoppingEndpoints.TO_SHIP, server.shopping.orders.get(1).status);
    }

    private static RecyclerView orderRows(Activity orders, int count) throws Exception {
        // Waits until the list under pull_refresh holds count rows. list() is called again
        // afterwards, so the returned list is freshly laid out with the latest rows.
        AppHost.waitFor(count + " orders", () -> list(orders.findViewById(R.id.pull_refresh)).getAdapter().getItemCount() == count);
        return list(orders.findViewById(R.id.pull_refresh));
    }

    private static Activity myOrders(int tab) throws Exception {
        // index picks the starting tab. The tests open 1 with unpaid orders, 2 after payment, 3
        // after shipping, 5 after a refund request, and 0 listing both orders.
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("index", tab));
    }

    @Test
    public void myOrdersFilterBySearchAndCancelOrPayAnUnpaidOrder() throws Exception {
        placeOrders();
        Activity orders = myOrders(1);
        orderRows(orders, 2);
        ((TextView) orders.findViewById(R.id.ed_search)).setText("石桌");
        // Searching for the table's name leaves only the second seller's order.
        orders.findViewById(R.id.bt_get_searchShop).performClick();
        RecyclerView rows = orderRows(orders, 1);
        assertEquals("用户0002", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_shop_name)).getText().toString());
        // On an unpaid row tv_status_1 cancels the order, after which the filtered tab lists
        // nothing.
        rows.getChildAt(0).findViewById(R.id.tv_status_1).performClick();
        AppHost.waitFor("the cancellation", () -> ShoppingEndpoints.CANCELLED.equals(server.shopping.orders.get(1).status));
        orderRows(orders, 0);

        // Clearing the search shows the chair's order as the only unpaid one. Its tv_status_2
        // opens the cashier with that order's id first in orderIds.
        orders.findViewById(R.id.im_clenal).performClick();
        rows = orderRows(orders, 1);
        rows.getChildAt(0).findViewById(R.id.tv_status_2).performClick();
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(server.shopping.orders.get(0).orderId, pay.getStringArrayExtra("orderIds")[0]);
    }

    private static void refundReason(String reason) {
        // Fills the latest dialog's text field and confirms it. An empty reason lets the test
        // check the refusal.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.dialog_edittext)).setText(reason);
        dialog.findViewById(R.id.dialog_sure).performClick();
    }

    @Test
    public void paidOrderIsRemindedRefundedAndReceived() throws Exception {
        installWechat();
        // Both orders are marked paid on the server alone; no WeChat answer is needed for their
        // status to change.
        server.shopping.wechatPaid(payRequestToWechat(placeOrders()));
        // Row 0 of the lists below is this order, as the reminder check confirms.
        ShoppingEndpoints.Order order = server.shopping.orders.get(1);
        Activity orders = myOrders(2);
        RecyclerView rows = orderRows(orders, 2);
        rows.getChildAt(0).findViewById(R.id.tv_status_5).performClick();
        AppHost.waitFor("the reminder", () -> "提醒发货成功".equals(AppHost.lastToast()));
        assertEquals(order.orderId, server.shopping.reminders.get(0));

        // Rows are fetched again after each action because the list reloads.
        orderRows(orders, 2).getChildAt(0).findViewById(R.id.tv_status_4).performClick();
        refundReason("");
        AppHost.waitFor("the refusal", () -> "请输入退款原因".equals(AppHost.lastToast()));
        orderRows(orders, 2).getChildAt(0).findViewById(R.id.tv_status_4).performClick();
        refundReason("尺寸不合适");
        // Asking for a refund moves the order to REFUND and off the to-ship tab, which then lists
        // 1.
        AppHost.waitFor("the refund", () -> ShoppingEndpoints.REFUND.equals(order.status));
        orderRows(orders, 1);

        rows = orderRows(myOrders(5), 1);
        // On the refund tab tv_status_3 withdraws the request and returns the order to TO_SHIP.
        rows.getChildAt(0).findViewById(R.id.tv_status_3).performClick();
        AppHost.waitFor("the refund cancelled", () -> ShoppingEndpoints.TO_SHIP.equals(order.status));

        // The server ships the order so that it appears on tab 3, where tv_status_6 confirms
        // receipt and the order becomes DONE.
        server.shopping.ship(order.orderId);
        rows = orderRows(myOrders(3), 1);
        rows.getChildAt(0).findViewById(R.id.tv_status_6).performClick();
        AppHost.waitFor("the receipt", () -> ShoppingEndpoints.DONE.equals(order.status));
    }

    @Test
    public void orderDetailShowsTheOrderAndCancelsIt() throws Exception {
        placeOrders();
        Activity orders = myOrders(0);
        // Row 1 of the all-orders tab is the chair's order: 2 × 120.5 = 241 from the first seller,
        // with one goods line.
        orderRows(orders, 2).getChildAt(1).performClick();
        Activity detail = AppHost.next(orders);
        AppHost.waitFor("the order", () -> text(detail, R.id.tv_order_status).equals("待付款"));
        assertEquals("合计：￥241.00", text(detail, R.id.tv_order_price));
        assertEquals("用户0001", text(detail, R.id.tv_detail_shop_name));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_order_goods)).getAdapter().getItemCount());
        // Cancelling asks for confirmation. Afterwards the status reads 已取消 and the action bar is
        // hidden.
        detail.findViewById(R.id.tv_action_cancel).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        AppHost.waitFor("the cancelled order", () -> text(detail, R.id.tv_order_status).equals("已取消"));
        assertEquals(View.GONE, detail.findViewById(R.id.lin_order_actions).getVisibility());
    }

    @Test
    public void ownerSharesHisGoodsFromItsPageAndDeletesItFromTheSheet() throws Exception {
        ReplacementServer.Account owner = server.account("13900000001");
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // Switches the current user to the chair's owner. The server's sign-in answer is copied
        // into a LoginBean through Gson, and then the token, the user and a UserInforBean whose
        // companyUserId is the owner are stored.
        com.renlevel.huayuancrm.ui.login.bean.LoginBean user = gson.fromJson(gson.toJson(server.signIn(owner)),
                com.renlevel.huayuancrm.ui.login.bean.LoginBean.class);
        com.renlevel.huayuancrm.common.persistence.FastData.setToken(user.getToken());
        com.renlevel.huayuancrm.common.persistence.FastData.setUser(user);
        com.renlevel.huayuancrm.common.base.CommonAppConfig.saveUserInfo(gson.fromJson("{\"userId\":" + owner.userId
                + ",\"companyUserId\":\"" + owner.userId + "\"}", com.renlevel.huayuancrm.ui.home.fragment.event.UserInforBean.class));
        Activity page = product(chair);
        page.findViewById(R.id.top_right_text).performClick();
        AppHost.waitFor("the share sheet", () -> ((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag("shareShop") != null);
        AppHost.idle();
        View sheet = ((DialogFragment) ((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag("shareShop")).requireView();
        // Only the owner gets the edit row in the share sheet.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.lin_edit_shop).getVisibility());
        assertEquals("设置主推", ((TextView) sheet.findViewById(R.id.tv_shop_zhu)).getText().toString());
        // A confirmed delete closes the page and removes the chair from the server, leaving the
        // table as the only goods.
        sheet.findViewById(R.id.lin_del_shop).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        AppHost.waitFor("the page to close", page::isFinishing);
        assertEquals(null, server.goods.find(chair));
        assertEquals(table, server.goods.goods.get(0).get("goodsId"));
    }

    @Test
    @org.robolectric.annotation.Config(shadows = ContentJobsTest.PngBitmap.class)
    public void aGoodsSharedAsAMiniProgramOpensInTheOperatorsMiniProgram() throws Exception {
        installWechat();
        // a WeChat new enough for mini-program cards (the SDK sends an older one the goods' web page)
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.tencent.mm")
                .applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
        // The mini-program id that the shared card's userName must carry, with @app appended.
        server.live.setMiniProgram("gh_goods");
        String photo = AppHost.upload("vase.png", ReplacementServer.png(8, 8, g -> { }));
        // Only name, price and photos are sent; this goods has no specs.
        Map<String, String> request = new HashMap<>();
        request.put("goodsName", "花瓶");
        request.put("retailPrice", "100");
        request.put("goodsPhotos", photo + ",");
        Activity page = product(server.goods.save(server.account("13900000001"), request).get("goodsId"));
        page.findViewById(R.id.top_right_text).performClick();
        AppHost.waitFor("the share sheet", () -> ((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag("shareShop") != null);
        AppHost.idle();
        ((DialogFragment) ((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag("shareShop")).requireView()
                .findViewById(R.id.lin_wx_share_web).performClick();
        // fromBundle reads back the message the share click sent to WeChat, so its media object
        // can be checked.
        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req req = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req();
        req.fromBundle(AppHost.toWechat().getExtras());
        assertEquals("gh_goods@app", ((com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject) req.message.mediaObject).userName);
    }

    private Activity groupBuy() throws Exception {
        // An offer on the chair that the group page shows as wholesale 150 and group price 99. It
        // ends one day (86400000 ms) from now.
        Map<String, Object> offer = server.home.addGroupBuy(chair, "红木椅拼团", "150", "99", System.currentTimeMillis() + 86400000L);
        Activity group = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), GroupBuyingDetailActivity.class)
                .putExtra("groupId", (String) offer.get("groupId")));
        AppHost.waitFor("the offer", () -> text(group, R.id.shop_name).equals("红木椅"));
        return group;
    }

    @Test
    public void groupBuyShowsTheOfferAndBuysASpecAtTheGroupPrice() throws Exception {
        address();
        // The second seller becomes customer service, so top_right_text opens a chat with im
        // followed by that seller's userId.
        server.messages.setCustomerService(server.account("13900000002"));
        Activity group = groupBuy();
        AppHost.quiet(); // the customer service's chat id, fetched on opening
        assertEquals(0, ((android.widget.ProgressBar) group.findViewById(R.id.progress)).getProgress()); // the offer just opened
        assertEquals(View.VISIBLE, group.findViewById(R.id.top_right_text).getVisibility());
        group.findViewById(R.id.top_right_text).performClick();
        assertEquals("im" + server.account("13900000002").userId, shadowOf(group).getNextStartedActivity().getStringExtra("chatId"));
        assertEquals("￥99.00", text(group, R.id.groupBuyingPrice));
        assertEquals("￥100.00", text(group, R.id.retailPrice));
        assertEquals("￥150.00", text(group, R.id.wholesalePrice));
        // The group sheet, tagged shopSkuGroup, hides add-to-cart, so a group goods can only be
        // bought.
        group.findViewById(R.id.pay_sku).performClick();
        AppHost.idle();
        View sheet = layout(((DialogFragment) ((FragmentActivity) group).getSupportFragmentManager().findFragmentByTag("shopSkuGroup")).requireView());
        assertEquals(View.GONE, sheet.findViewById(R.id.addShopSkuCart).getVisibility());
        sheet.findViewById(R.id.shopSkuSubmit).performClick();
        assertEquals("请选择规格属性", AppHost.lastToast());
        pick(sheet, "单椅");
        // Buying 单椅 charges the group's 99 instead of the spec's 120.5, and the saved default
        // address is filled in.
        sheet.findViewById(R.id.shopSkuSubmit).performClick();
        Activity submit = AppHost.next(group);
        AppHost.waitFor("the group price", () -> text(submit, R.id.tv_totalPrice).equals("99.00"));
        assertEquals("张三", text(submit, R.id.receiveName));
        submit.findViewById(R.id.btn_ok).performClick();
        assertEquals(PayActivity.class, AppHost.next(submit).getClass());
        assertEquals(99.0, server.shopping.orders.get(0).orderPrice, 0.001);
        // One order at 99, and the offer's count rises to 1.
        assertEquals(1, ((Number) server.home.groupBuys.get(0).get("num")).intValue());
    }

    @Test
    public void groupShareCarriesTheRetailPriceTheUserSets() throws Exception {
        Activity group = groupBuy();
        // Sharing records a share on the server carrying the goods' retail price 100, written as
        // 100.0.
        group.findViewById(R.id.tv_share).performClick();
        AppHost.waitFor("the share", () -> server.shopping.groupShares.size() == 1);
        assertEquals("100.0", server.shopping.groupShares.get(0).get("price"));
        View sheet = ((DialogFragment) ((FragmentActivity) group).getSupportFragmentManager().findFragmentByTag("shop")).requireView();
        sheet.findViewById(R.id.update).performClick();
        android.app.Dialog price = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) price.findViewById(R.id.dialog_edittext)).setText("12a");
        // 12a is not a number and is refused; the later 128 is accepted, sent as a second share
        // priced 128.0, and shown on the sheet.
        price.findViewById(R.id.dialog_sure).performClick();
        assertEquals("请输入正确的价格", AppHost.lastToast());
        sheet.findViewById(R.id.update).performClick();
        price = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) price.findViewById(R.id.dialog_edittext)).setText("128");
        price.findViewById(R.id.dialog_sure).performClick();
        AppHost.waitFor("the new share", () -> server.shopping.groupShares.size() == 2);
        assertEquals("128.0", ((TextView) sheet.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("128.0", server.shopping.groupShares.get(1).get("price"));
    }

    @Test
    public void orderRulesEndedGroupBuyAndPayingAPaidOrder() throws Exception {
        // The offer ended one second ago, so SubmitActivity refuses it on opening with 拼团已结束.
        Map<String, Object> ended = server.home.addGroupBuy(chair, "红木椅拼团", "150", "99", System.currentTimeMillis() - 1000);
        HashMap<String, Object> line = new HashMap<>();
        line.put("num", 1);
        line.put("specId", server.shopping.specIds(chair).get(0));
        line.put("groupId", ended.get("groupId"));
        AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SubmitActivity.class)
                .putExtra("data", new java.util.ArrayList<>(java.util.Collections.singletonList(line))).putExtra("groupId", (String) ended.get("groupId")));
        AppHost.waitFor("the refusal", () -> "拼团已结束".equals(AppHost.lastToast()));

        installWechat();
        Activity pay = placeOrders();
        // The orders are paid before the cashier's next click, so the server answers that no
        // payment is needed and the first order stays TO_SHIP.
        server.shopping.wechatPaid(payRequestToWechat(pay));
        pay.findViewById(R.id.tv_pay_ok).performClick();
        AppHost.waitFor("the refusal", () -> "订单状态已改变，无需支付".equals(AppHost.lastToast()));
        assertEquals(ShoppingEndpoints.TO_SHIP, server.shopping.orders.get(0).status);
    }
}
