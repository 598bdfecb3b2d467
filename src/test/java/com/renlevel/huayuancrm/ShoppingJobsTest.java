package com.renlevel.huayuancrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.renlevel.huayuancrm.server.ReplacementServer;
import com.renlevel.huayuancrm.ui.my.ShopCarActivity;
import com.renlevel.huayuancrm.ui.my.SubmitActivity;
import com.renlevel.huayuancrm.ui.shopData.ProductDetailsActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shopping jobs: product page, SKU and cart, checkout, WeChat Pay, orders, group buying. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingJobsTest {

    private ReplacementServer server;
    private ReplacementServer.Account buyer;
    private String chair;
    private String table;

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        ReplacementServer.Account wood = server.addAccount("13900000001", "secret");
        ReplacementServer.Account stone = server.addAccount("13900000002", "secret");
        chair = goods(wood, "红木椅", "[{\"imageUrl\":\"\",\"price\":\"120.5\",\"specAttribute\":\"单椅\",\"specNum\":5},"
                + "{\"imageUrl\":\"\",\"price\":\"400\",\"specAttribute\":\"四椅\",\"specNum\":2}]");
        table = goods(stone, "石桌", "[{\"imageUrl\":\"\",\"price\":\"800\",\"specAttribute\":\"圆桌\",\"specNum\":3}]");
        buyer = AppHost.signIn(server, "13800000001");
    }

    /** Goods as goodsSave stores them (WorkAddShopActivity's request). */
    private String goods(ReplacementServer.Account owner, String name, String specs) throws Exception {
        Map<String, String> request = new HashMap<>();
        request.put("goodsId", "");
        request.put("goodsName", name);
        request.put("retailPrice", "100");
        request.put("goodsPhotos", "http://127.0.0.1:8089/files/" + name + ".jpg,");
        request.put("ispayment", "1");
        request.put("goodsDetailsMemo", name + "的介绍");
        request.put("goodsDetailsImgs", "[]");
        request.put("count", "10");
        request.put("goodSpecRequestList", specs);
        return server.goods.save(owner, request).get("goodsId");
    }

    private static Activity product(String goodsId) throws Exception {
        Activity page = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class)
                .putExtra("goodId", goodsId));
        AppHost.waitFor("the goods", () -> ((ProductDetailsActivity) page).getResult() != null);
        return page;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, Math.max(view.getMeasuredHeight(), 1));
        return view;
    }

    /** The spec sheet the product page shows on 立即购买, and the chip of the option with this text. */
    private static View skuSheet(Activity page) {
        page.findViewById(R.id.tv_sku).performClick();
        AppHost.idle();
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag("shopSku");
        return layout(sheet.getView());
    }

    private static void pick(View sheet, String option) {
        RecyclerView specs = sheet.findViewById(R.id.recycle_sku);
        layout(specs);
        ViewGroup chips = specs.getChildAt(0).findViewById(R.id.myviewgroup);
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (((TextView) chips.getChildAt(i)).getText().toString().equals(option)) {
                chips.getChildAt(i).performClick();
            }
        }
        AppHost.idle();
    }

    @Test
    public void productPageShowsTheGoodsAndCollectsAndUncollectsIt() throws Exception {
        Activity page = product(chair);
        assertEquals("红木椅", text(page, R.id.shop_name));
        assertEquals("用户0001", text(page, R.id.companyName));
        assertEquals("100", text(page, R.id.shop_price));
        assertEquals("立即购买", text(page, R.id.tv_sku));

        page.findViewById(R.id.image_collection).performClick();
        AppHost.waitFor("the collection", () -> server.shopping.collectedGoods(buyer.userId).contains(chair));
        AppHost.waitFor("the collected state", () -> ((ProductDetailsActivity) page).getCollectFlag() == 1);
        page.findViewById(R.id.image_collection).performClick();
        AppHost.waitFor("the un-collection", () -> server.shopping.collectedGoods(buyer.userId).isEmpty());
        assertEquals("红木椅", text(product(chair), R.id.shop_name));
        assertEquals(0, ((ProductDetailsActivity) product(chair)).getCollectFlag());
    }

    @Test
    public void skuSheetRefusesWithoutASpecThenAddsToCartOrBuysNow() throws Exception {
        Activity page = product(chair);
        View sheet = skuSheet(page);
        sheet.findViewById(R.id.addShopSkuCart).performClick();
        assertEquals("请选择规格属性", AppHost.lastToast());

        pick(sheet, "四椅");
        assertEquals("400", ((TextView) sheet.findViewById(R.id.text_shop_skuPrice)).getText().toString());
        sheet.findViewById(R.id.tv_car_add).performClick();
        sheet.findViewById(R.id.tv_car_add).performClick();
        assertEquals("无法增加数量", AppHost.lastToast());
        sheet.findViewById(R.id.addShopSkuCart).performClick();
        AppHost.waitFor("the cart row", () -> server.shopping.cart.size() == 1);
        assertEquals("2", server.shopping.cart.get(0).get("num"));

        sheet = skuSheet(page);
        pick(sheet, "单椅");
        sheet.findViewById(R.id.shopSkuSubmit).performClick();
        Intent buy = shadowOf(page).getNextStartedActivity();
        assertEquals(SubmitActivity.class.getName(), buy.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> lines = (List<Map<String, Object>>) buy.getSerializableExtra("data");
        assertEquals(1, lines.get(0).get("num"));
    }

    /** Puts a spec in the buyer's cart as addShopCart stores it. */
    private void inCart(String goodsId, int spec, int num) throws Exception {
        Map<String, String> request = new HashMap<>();
        request.put("goodsId", goodsId);
        request.put("specId", server.shopping.specIds(goodsId).get(spec));
        request.put("num", String.valueOf(num));
        server.shopping.addToCart(buyer, request);
    }

    private static RecyclerView list(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) layout(root);
        }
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
        inCart(chair, 0, 1);
        inCart(table, 0, 1);
        Activity page = product(chair);
        page.findViewById(R.id.tv_product_car).performClick();
        ShopCarActivity cart = (ShopCarActivity) AppHost.next(page);
        AppHost.waitFor("the cart", () -> cart.getShopCartAdapter().getItemCount() == 2);
        cart.findViewById(R.id.btnSettle).performClick();
        assertEquals("请选择商品", AppHost.lastToast());

        cart.findViewById(R.id.ivSelectAll).performClick();
        assertEquals("920.50", text(cart, R.id.tv_car_money));
        RecyclerView rows = list(cart.findViewById(R.id.pull_refresh_view));
        assertEquals("用户0001", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_cart_supplier_name)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.tv_cart_goods_plus).performClick();
        AppHost.waitFor("the new count", () -> "1041.00".equals(text(cart, R.id.tv_car_money)));
        assertEquals("2", server.shopping.cart.get(0).get("num"));

        cart.findViewById(R.id.top_right_text).performClick();
        rows = list(cart.findViewById(R.id.pull_refresh_view));
        rows.getChildAt(0).findViewById(R.id.iv_cart_supplier_check).performClick(); // all but the table
        cart.findViewById(R.id.btnSettleDel).performClick();
        AppHost.waitFor("the deletion", () -> cart.getShopCartAdapter().getItemCount() == 1);
        assertEquals(chair, server.shopping.cart.get(0).get("goodsId"));

        cart.findViewById(R.id.top_right_text).performClick();
        cart.findViewById(R.id.ivSelectAll).performClick();
        cart.findViewById(R.id.btnSettle).performClick();
        Intent submit = shadowOf(cart).getNextStartedActivity();
        assertEquals(SubmitActivity.class.getName(), submit.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> lines = (List<Map<String, Object>>) submit.getSerializableExtra("data");
        assertEquals(server.shopping.cart.get(0).get("shopCartId"), lines.get(0).get("shopChatId"));
    }

    /** SubmitActivity as the cart opens it, for every row of the buyer's cart. */
    private Activity checkout() throws Exception {
        java.util.ArrayList<HashMap<String, Object>> lines = new java.util.ArrayList<>();
        for (Map<String, String> row : server.shopping.cart) {
            HashMap<String, Object> line = new HashMap<>();
            line.put("num", Integer.parseInt(row.get("num")));
            line.put("specId", row.get("specId"));
            line.put("shopChatId", row.get("shopCartId"));
            lines.add(line);
        }
        Activity submit = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SubmitActivity.class).putExtra("data", lines));
        AppHost.waitFor("the confirmation", () -> text(submit, R.id.tv_total).equals("共3件"));
        return submit;
    }

    @Test
    public void checkoutConfirmsTotalsPerSupplierAndRefusesWithoutAnAddress() throws Exception {
        inCart(chair, 0, 2);
        inCart(table, 0, 1);
        SubmitActivity submit = (SubmitActivity) checkout();
        assertEquals("1041.00", text(submit, R.id.tv_totalPrice));
        assertEquals(2, submit.getSubmitAdapter().list.size());
        submit.findViewById(R.id.btn_ok).performClick();
        assertEquals("请选择收货地址", AppHost.lastToast());
        assertTrue(server.shopping.orders.isEmpty());
    }
}
