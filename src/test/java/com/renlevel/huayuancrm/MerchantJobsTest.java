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
import com.renlevel.huayuancrm.ui.my.AddShopActivity;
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
}
