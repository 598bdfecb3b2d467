package com.renlevel.huayuancrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlevel.huayuancrm.server.MerchantEndpoints;
import com.renlevel.huayuancrm.server.ReplacementServer;
import androidx.recyclerview.widget.RecyclerView;

import com.renlevel.huayuancrm.ui.home.HomeActivity;
import com.renlevel.huayuancrm.ui.my.AddShopActivity;
import com.renlevel.huayuancrm.ui.shopData.CreateJoinEnterpriseActivity;
import com.renlevel.huayuancrm.ui.shopData.ShopDataCreatActivity;
import com.renlevel.huayuancrm.ui.my.RegisterShopActivity;
import com.renlevel.huayuancrm.ui.my.RegisterShopOneActivity;
import com.renlevel.huayuancrm.ui.my.RegisterShopTwoActivity;
import com.renlevel.huayuancrm.ui.my.ResShopFirstActivity;
import com.yxd.imagepickers.bean.ImageItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** The merchant jobs: shop registration, the merchant tab, dashboard, enterprise, website, card, QR and visitors. */
@RunWith(RobolectricTestRunner.class)
public class MerchantJobsTest {

    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppHost.idle();
    }

    /** The view showing this text in a window, or null. */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps a picture control, allows the permission question when the screen asks it, takes
     * "album" in the photo sheet and answers the image grid with a picture file, as the picker does.
     */
    private static void pickImage(Activity activity, int id, boolean asksPermission) throws Exception {
        tap(activity, id);
        if (asksPermission) {
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
            AppHost.idle();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
        AppHost.idle();
        ShadowActivity.IntentForResult grid = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.yxd.imagepickers.ui.ImageGridActivity", grid.intent.getComponent().getClassName());
        File file = File.createTempFile("pick", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        item.name = file.getName();
        Intent answer = new Intent().putExtra("extra_result_items", new ArrayList<>(Arrays.asList(item)));
        shadowOf(activity).receiveResult(grid.intent, 1004, answer);
        AppHost.idle();
    }

    private void regions() {
        Map<String, java.util.List<String>> east = new LinkedHashMap<>();
        east.put("一街", Arrays.asList("101", "102"));
        east.put("二街", Arrays.asList("201"));
        server.merchant.addRegion("东区", east);
        server.merchant.addRegion("西区", java.util.Collections.singletonMap("三街", Arrays.asList("301")));
    }

    @Test
    public void registerAShopFromMyShopEntry() throws Exception {
        ReplacementServer.Account account = AppHost.signIn(server, "13900000001");
        regions();
        Activity first = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ResShopFirstActivity.class)
                .putExtra("type", 0).putExtra("licenseType", 1));
        Thread.sleep(300);
        AppHost.idle();
        tap(first, R.id.layout_1);
        Activity register = AppHost.next(first);
        assertEquals(RegisterShopActivity.class, register.getClass());
        tap(register, R.id.tv_res);
        Activity one = AppHost.next(register);
        tap(one, R.id.tv_res);
        Activity two = AppHost.next(one);
        assertEquals(RegisterShopTwoActivity.class, two.getClass());

        tap(two, R.id.tv_res);
        assertEquals("请上传选择店铺logo", AppHost.lastToast());
        RegisterShopTwoActivity form = (RegisterShopTwoActivity) two;
        pickImage(two, R.id.im_logo_data, true);
        AppHost.waitFor("the logo upload", () -> !form.getImagePathLogo().isEmpty());
        pickImage(two, R.id.tv_car_image, true);
        AppHost.waitFor("the licence upload", () -> !form.getImagePathCard().isEmpty());
        type(two, R.id.tv_name, "花园家具");
        tap(two, R.id.tv_res);
        assertEquals("请选择区域/街道/门牌号", AppHost.lastToast());
        AppHost.waitFor("the regions", () -> {
            two.findViewById(R.id.tv_address).performClick();
            return ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null;
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        assertEquals("东区/一街/101", ((TextView) two.findViewById(R.id.tv_address)).getText().toString());
        tap(two, R.id.tv_res);

        Activity add = AppHost.next(two);
        assertEquals(AddShopActivity.class, add.getClass());
        pickImage(add, R.id.image_header, false);
        AppHost.waitFor("the head upload", () -> !((AddShopActivity) add).getImageHead().isEmpty());
        type(add, R.id.tv_name, "王店长");
        type(add, R.id.tv_phone, "1390000");
        tap(add, R.id.bt_get);
        assertEquals("请输入正确的手机号", AppHost.lastToast());
        type(add, R.id.tv_phone, "13900000001");
        tap(add, R.id.bt_get);
        AppHost.waitFor("the registration screens to close", () -> add.isFinishing() && two.isFinishing() && register.isFinishing());

        MerchantEndpoints.Supplier supplier = server.merchant.supplierOf(account.userId);
        assertEquals(1, supplier.status);
        MerchantEndpoints.Company company = server.merchant.companies.get(supplier.companyId);
        assertEquals("花园家具", company.companyName);
        assertEquals("一街", company.addrStreet);
        assertNotNull(server.file(company.licensePhotos));
        Activity again = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ResShopFirstActivity.class));
        AppHost.waitFor("the review status", () -> "正在审核中".equals(((TextView) again.findViewById(R.id.tv_shop_status)).getText().toString()));
    }

    /** A shop registered through the app's request and passed by the operator: its owner's record. */
    private MerchantEndpoints.Supplier shop(String phone, String name) throws Exception {
        ReplacementServer.Account owner = server.addAccount(phone, "secret");
        Map<String, String> request = new LinkedHashMap<>();
        request.put("companyName", name);
        request.put("companyLogo", "http://127.0.0.1:8089/files/logo-" + phone);
        request.put("licensePhotos", "http://127.0.0.1:8089/files/licence-" + phone);
        request.put("companyType", "0");
        request.put("logo", "http://127.0.0.1:8089/files/head-" + phone);
        request.put("name", "店主" + phone.substring(7));
        request.put("phone", phone);
        request.put("addrArea", "东区");
        request.put("addrStreet", "一街");
        request.put("addrNo", "101");
        MerchantEndpoints.Supplier supplier = server.merchant.register(owner, request);
        server.merchant.review(supplier.companyId, true, 1, 3);
        return supplier;
    }

    @Test
    public void joinAnEnterpriseFromTheShopDataEntry() throws Exception {
        shop("13900000011", "花园家具");
        MerchantEndpoints.Supplier lamps = shop("13900000012", "花园灯饰");
        shop("13900000013", "木工坊");
        ReplacementServer.Account account = AppHost.signIn(server, "13900000002");
        HomeActivity home = (HomeActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        Activity creat = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ShopDataCreatActivity.class));
        tap(creat, R.id.lin_package_pieces);
        tap(creat, R.id.bt_get);
        assertEquals("请选择企业", AppHost.lastToast());
        type(creat, R.id.ed_select_supplier, "花园");
        tap(creat, R.id.bt_get_supplier);
        RecyclerView rows = creat.findViewById(R.id.recyclerview);
        AppHost.waitFor("the companies", () -> rows.getAdapter().getItemCount() == 2);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View second = rows.getChildAt(1);
        assertEquals("花园灯饰", ((TextView) second.findViewById(R.id.tv_msg_content)).getText().toString());
        second.findViewById(R.id.lin_news).performClick();
        assertEquals("花园灯饰", ((TextView) creat.findViewById(R.id.ed_select_supplier)).getText().toString());
        tap(creat, R.id.bt_get);

        Activity join = AppHost.next(creat);
        assertEquals(CreateJoinEnterpriseActivity.class, join.getClass());
        tap(join, R.id.bt_get);
        assertEquals("请选择头像", AppHost.lastToast());
        pickImage(join, R.id.image_header, false);
        AppHost.waitFor("the head upload", () -> !((CreateJoinEnterpriseActivity) join).getImageHead().isEmpty());
        type(join, R.id.tv_name, "李四");
        type(join, R.id.tv_phone, "13900000002");
        tap(join, R.id.bt_get);
        AppHost.waitFor("the join screen to close", join::isFinishing);
        assertEquals(HomeActivity.class, AppHost.next(join).getClass());
        assertEquals(2, home.getCurrentIndex());
        MerchantEndpoints.Supplier supplier = server.merchant.supplierOf(account.userId);
        assertEquals(lamps.companyId, supplier.companyId);
        assertEquals(1, supplier.status);
        assertEquals("李四", supplier.name);
    }
}
