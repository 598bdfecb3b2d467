/*
 * Robolectric tests that drive the merchant screens of the app end to end against a
 * ReplacementServer, from shop registration and joining an enterprise to the workbench, card
 * editing, QR cards, visitors, honours and WeChat sharing. Each test signs in through AppHost,
 * seeds the server's merchant, mine, lottery or live state directly, starts an activity, taps and
 * types into real views, then waits for asynchronous answers with AppHost.waitFor. Finally it
 * checks both the screens and the records the server kept. The helpers share one pattern: every
 * tap is followed by AppHost.idle so posted work runs before the next assertion, and RecyclerViews
 * are measured and laid out by hand so their rows exist as child views.
 */
package com.renlevel.huayuancrm;

import static com.renlevel.huayuancrm.AppHost.installWechat;
import static com.renlevel.huayuancrm.AppHost.text;
import static com.renlevel.huayuancrm.AppHost.withText;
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
import com.renlevel.huayuancrm.common.pullrefresh.PullRefreshView;
import com.renlevel.huayuancrm.ui.home.AIBeanchActivity;
import com.renlevel.huayuancrm.ui.my.AddShopActivity;
import com.renlevel.huayuancrm.ui.shopData.AiCustomerActivity;
import com.renlevel.huayuancrm.ui.shopData.WorkBeanchEditCardActivity;
import com.renlevel.huayuancrm.ui.shopDetails.ShopDetailsActivity;
import com.renlevel.huayuancrm.ui.my.MineShopActivity;
import com.renlevel.huayuancrm.ui.shopData.StoreQRCodeActivity;
import com.renlevel.huayuancrm.ui.shopData.CreateJoinEnterpriseActivity;
import com.renlevel.huayuancrm.ui.shopData.ShopDataCreatActivity;
import com.renlevel.huayuancrm.ui.my.RegisterShopActivity;
import com.renlevel.huayuancrm.ui.my.RegisterShopOneActivity;
import com.renlevel.huayuancrm.ui.my.RegisterShopTwoActivity;
import com.renlevel.huayuancrm.ui.my.ResShopFirstActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.yxd.imagepickers.bean.ImageItem;

import org.junit.After;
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

    /**
     * Fresh per test from setUp; the helpers that seed shops, members and regions all write into
     * this instance.
     */
    private ReplacementServer server;

    /** The app's requests and their answers end within the test that made them, not in the next one's start. */
    @After
    public void settle() throws Exception {
        // Runs after every test, including failed ones, so a late answer cannot change the state
        // the next test starts from.
        AppHost.quiet();
    }

    @Before
    public void setUp() throws Exception {
        // Taken before any sign-in, because AppHost.signIn and the seeding helpers all need this
        // server.
        server = AppHost.server();
        // Granted up front so the picture flows reach the photo sheet; screens that still show
        // their own question first are handled by pickImages' asksPermission flag.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Sets the text straight on the view without idling; text watchers run inside setText, so a
     * later tap already sees the value.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void tap(Activity activity, int id) {
        // performClick runs the listener synchronously, and idle then drains what it posted, such
        // as a started activity, a toast or a dialog, so the caller can assert on it at once.
        activity.findViewById(id).performClick();
        AppHost.idle();
    }

    /**
     * Taps a picture control, allows the permission question when the screen asks it, takes
     * "album" in the photo sheet and answers the image grid with a picture file, as the picker does.
     */
    private static void pickImage(Activity activity, int id, boolean asksPermission) throws Exception {
        // A single picture, whose file content is {1, 2, 3}; the head-photo test compares the
        // uploaded bytes against exactly that array.
        pickImages(activity, id, asksPermission, 1);
    }

    /** As pickImage, answering the image grid with this many picture files. */
    private static void pickImages(Activity activity, int id, boolean asksPermission, int count) throws Exception {
        // The picture control opens either a permission question or the photo sheet, so the order
        // below must follow the screen's own order.
        tap(activity, id);
        if (asksPermission) {
            // Confirms the screen's question; without it the photo sheet never appears and the
            // next getLatestDialog would still return this dialog.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
            AppHost.idle();
        }
        // The latest dialog is now the photo sheet, where the album entry starts the image grid
        // for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
        AppHost.idle();
        // Reads the intent the activity started for a result; checking its class name makes the
        // test fail at this point if the screen opened another picker.
        ShadowActivity.IntentForResult grid = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.yxd.imagepickers.ui.ImageGridActivity", grid.intent.getComponent().getClassName());
        ArrayList<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("pick", ".jpg");
            // The last byte is 3 + i, so with count 2 the files hold {1,2,3} and {1,2,4}; distinct
            // content lets the server keep two separate files.
            Files.write(file.toPath(), new byte[]{1, 2, (byte) (3 + i)});
            ImageItem item = new ImageItem();
            item.path = file.getPath();
            item.name = file.getName();
            items.add(item);
        }
        // The list travels under the key the grid answers with; the screens read the picked paths
        // from this extra.
        Intent answer = new Intent().putExtra("extra_result_items", items);
        // Delivered through the activity's own result path with the grid's original intent, so the
        // request code the screen used is matched.
        shadowOf(activity).receiveResult(grid.intent, 1004, answer);
        // Idles so the screen's handling of the result, which starts the upload, runs before the
        // caller waits on the uploaded path.
        AppHost.idle();
    }

    private void regions() {
        // A LinkedHashMap keeps insertion order, so the picker's first area, street and number are
        // fixed as 东区, 一街 and 101, the value the registration test expects after confirming the
        // defaults.
        Map<String, java.util.List<String>> east = new LinkedHashMap<>();
        east.put("一街", Arrays.asList("101", "102"));
        east.put("二街", Arrays.asList("201"));
        server.merchant.addRegion("东区", east);
        // A second area with one street, so the picker has more than one column entry to choose
        // from while the default stays on the first area.
        server.merchant.addRegion("西区", java.util.Collections.singletonMap("三街", Arrays.asList("301")));
    }

    @Test
    public void registerAShopFromMyShopEntry() throws Exception {
        // The account is kept to look up its supplier record at the end, after the screens have
        // done the registration.
        ReplacementServer.Account account = AppHost.signIn(server, "13900000001");
        regions();
        // type 0 and licenseType 1 are the extras this entry screen is started with from the
        // my-shop entry.
        Activity first = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ResShopFirstActivity.class)
                .putExtra("type", 0).putExtra("licenseType", 1));
        tap(first, R.id.layout_1); // not applied (0) before and after the screen's status answer: registration opens either way
        Activity register = AppHost.next(first);
        assertEquals(RegisterShopActivity.class, register.getClass());
        // Each registration step advances with the same button id on its own screen, and
        // AppHost.next returns the activity that tap started.
        tap(register, R.id.tv_res);
        Activity one = AppHost.next(register);
        tap(one, R.id.tv_res);
        Activity two = AppHost.next(one);
        assertEquals(RegisterShopTwoActivity.class, two.getClass());

        // Submitting an empty form shows the logo message first, which shows the logo is checked
        // before the name and the address.
        tap(two, R.id.tv_res);
        assertEquals("请上传选择店铺logo", AppHost.lastToast());
        RegisterShopTwoActivity form = (RegisterShopTwoActivity) two;
        pickImage(two, R.id.im_logo_data, true);
        // Uploads run off the main thread, so the test polls the form's stored logo path rather
        // than asserting right after the pick.
        AppHost.waitFor("the logo upload", () -> !form.getImagePathLogo().isEmpty());
        pickImage(two, R.id.tv_car_image, true);
        AppHost.waitFor("the licence upload", () -> !form.getImagePathCard().isEmpty());
        type(two, R.id.tv_name, "花园家具");
        tap(two, R.id.tv_res);
        // With logo, licence and name present, the address is the next check to fail.
        assertEquals("请选择区域/街道/门牌号", AppHost.lastToast());
        // The regions arrive through their own request, so the address control is tapped on each
        // poll until a dialog with a confirm button exists.
        AppHost.waitFor("the regions", () -> {
            two.findViewById(R.id.tv_address).performClick();
            return ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null;
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        // Confirming without changing the wheels joins the first entries of each column with
        // slashes, giving 东区/一街/101.
        assertEquals("东区/一街/101", ((TextView) two.findViewById(R.id.tv_address)).getText().toString());
        tap(two, R.id.tv_res);

        Activity add = AppHost.next(two);
        assertEquals(AddShopActivity.class, add.getClass());
        pickImage(add, R.id.image_header, false);
        AppHost.waitFor("the head upload", () -> !((AddShopActivity) add).getImageHead().isEmpty());
        type(add, R.id.tv_name, "王店长");
        type(add, R.id.tv_phone, "1390000");
        // A seven-digit phone fails the check, while the eleven-digit one typed next passes it.
        tap(add, R.id.bt_get);
        assertEquals("请输入正确的手机号", AppHost.lastToast());
        type(add, R.id.tv_phone, "13900000001");
        tap(add, R.id.bt_get);
        // A successful submit closes the last screen and both earlier registration screens; any
        // one still open fails the wait.
        AppHost.waitFor("the registration screens to close", () -> add.isFinishing() && two.isFinishing() && register.isFinishing());

        MerchantEndpoints.Supplier supplier = server.merchant.supplierOf(account.userId);
        // Status 1 is the value the server record holds after this registration; the later status
        // screen shows this state as under review.
        assertEquals(1, supplier.status);
        MerchantEndpoints.Company company = server.merchant.companies.get(supplier.companyId);
        assertEquals("花园家具", company.companyName);
        assertEquals("一街", company.addrStreet);
        // licensePhotos holds the uploaded licence's URL, and server.file returns its bytes only
        // when that upload reached the server.
        assertNotNull(server.file(company.licensePhotos));
        // A fresh entry screen with no extras reads the status from the server, so the review text
        // proves the record is visible to the app.
        Activity again = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ResShopFirstActivity.class));
        AppHost.waitFor("the review status", () -> "正在审核中".equals(((TextView) again.findViewById(R.id.tv_shop_status)).getText().toString()));
    }

    @Test
    public void registerANewEnterpriseWithTwoLicencePhotos() throws Exception {
        ReplacementServer.Account account = AppHost.signIn(server, "13900000004");
        Activity home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        tap(home, R.id.tab_my);
        // On the my tab of an account without a shop, this button opens the enterprise create
        // screen.
        tap(home, R.id.bt_get);
        ShopDataCreatActivity creat = (ShopDataCreatActivity) AppHost.next(home);
        pickImage(creat, R.id.im_logo_data, false);
        AppHost.waitFor("the logo upload", () -> !creat.getImagePathLogo().isEmpty());
        type(creat, R.id.ed_data_name, "花园家具");
        // Two files in one grid answer; the control then reports the count and the server stores
        // both URLs.
        pickImages(creat, R.id.tv_car_image, false, 2);
        AppHost.waitFor("the licence upload", () -> !creat.getImagePathCard().isEmpty());
        assertEquals("已选择2张", text(creat, R.id.tv_car_image));
        tap(creat, R.id.bt_get);

        Activity join = AppHost.next(creat);
        pickImage(join, R.id.image_header, false);
        AppHost.waitFor("the head upload", () -> !((CreateJoinEnterpriseActivity) join).getImageHead().isEmpty());
        type(join, R.id.tv_name, "王店长");
        type(join, R.id.tv_phone, "13900000004");
        tap(join, R.id.bt_get);
        // The join screen closing is the sign that the create-and-join request was answered.
        AppHost.waitFor("the join screen to close", join::isFinishing);
        MerchantEndpoints.Company company = server.merchant.companies.get(server.merchant.supplierOf(account.userId).companyId);
        assertEquals("花园家具", company.companyName);
        // The licence URLs are stored joined by commas, so two pictures split into two entries,
        // each checked below for its uploaded bytes.
        String[] licences = company.licensePhotos.split(",");
        assertEquals(company.licensePhotos, 2, licences.length);
        assertNotNull(server.file(licences[0]));
        assertNotNull(server.file(licences[1]));
    }

    /** Uploads a picture the way the app's upload does and answers its URL on the replacement. */
    private static String upload(String name) throws Exception {
        // Each call uploads a new file, so logo, licence and head pictures get separate URLs.
        return AppHost.upload(name + ".png", png());
    }

    private static byte[] png() throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // A black 8x8 RGB image encoded as a real PNG, for any reader that decodes the uploaded
        // picture.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** A shop registered through the app's request by this account and passed by the operator. */
    private MerchantEndpoints.Supplier shop(ReplacementServer.Account owner, String name) throws Exception {
        // Registering leaves the shop under review; the review then passes it. Its last argument
        // is the sub-account total the workbench shows later: 3, with 2 left once one member is
        // admitted.
        MerchantEndpoints.Supplier supplier = registered(owner, name);
        server.merchant.review(supplier.companyId, true, 1, 3);
        return supplier;
    }

    /** A shop registered through the app's request by this account, under review. */
    private MerchantEndpoints.Supplier registered(ReplacementServer.Account owner, String name) throws Exception {
        Map<String, String> request = new LinkedHashMap<>();
        request.put("companyName", name);
        // Every picture field is a URL returned by an upload, so the server holds the file behind
        // each one.
        request.put("companyLogo", upload("logo"));
        request.put("licensePhotos", upload("licence"));
        request.put("companyType", "0");
        request.put("logo", upload("head"));
        // substring(7) of an eleven-digit phone keeps its last four digits, so 13900000014 gives
        // 店主0014, the name that appears later in the WeChat invite text.
        request.put("name", "店主" + owner.phone.substring(7));
        request.put("phone", owner.phone);
        // The same area, street and number the registration test picks, so shops made here and
        // through the screens look alike.
        request.put("addrArea", "东区");
        request.put("addrStreet", "一街");
        request.put("addrNo", "101");
        // Returns the server's supplier record; tests read its companyId and cardId and later
        // watch its fields change.
        return server.merchant.register(owner, request);
    }

    private MerchantEndpoints.Supplier shop(String phone, String name) throws Exception {
        // The owner account is created with a password but not signed in, so the signed-in user of
        // the test stays unchanged.
        return shop(server.addAccount(phone, "secret"), name);
    }

    /** The list inside a view (a RecyclerView or a PullRefreshView), laid out so its rows exist. */
    private static RecyclerView rows(View list) {
        // AppHost.list finds the RecyclerView inside a PullRefreshView or returns the view itself
        // when it already is one.
        RecyclerView rv = AppHost.list(list);
        // Measured exactly at 1080x1920 and laid out, so the adapter binds its rows as children;
        // getChildCount then counts the rows that fit, and callers call rows again after each
        // change to see the new layout.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** A second user admitted to the shop through the app's join request. */
    private ReplacementServer.Account member(MerchantEndpoints.Supplier shop, String phone, String name) throws Exception {
        // The member gets an account of its own, without signing in, so it can be signed in later,
        // as the staff-quota test does.
        ReplacementServer.Account account = server.addAccount(phone, "secret");
        Map<String, String> request = new LinkedHashMap<>();
        // A companyId makes this register call a join request to the existing shop rather than a
        // new company.
        request.put("companyId", shop.companyId);
        request.put("logo", upload("member"));
        request.put("name", name);
        request.put("phone", phone);
        server.merchant.register(account, request);
        // Admitting counts the member against the shop's sub-accounts: with a total of 3 and one
        // member the workbench shows 2 left.
        server.merchant.admit(account.userId, true);
        return account;
    }

    /** The home screen's my tab, once it shows the shop panels of an admitted supplier and kept the owner's user info. */
    private static Activity myTab() throws Exception {
        Activity home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        tap(home, R.id.tab_my);
        // All three must hold: the shop panel is visible, tv_5 has text, and the shared app config
        // marks the user as the shop's own, so tiles that depend on ownership respond.
        AppHost.waitFor("the shop panel", () -> home.findViewById(R.id.layout_shop).getVisibility() == View.VISIBLE
                && !text(home, R.id.tv_5).isEmpty() && com.renlevel.huayuancrm.common.base.CommonAppConfig.icShopOwn());
        return home;
    }

    @Test
    public void joinAnEnterpriseFromMineLandsOnTheMerchantTabOfTheOneHome() throws Exception {
        // Three shops of which two contain 花园 in their name, so the later search has exactly two
        // hits.
        shop("13900000011", "花园家具");
        MerchantEndpoints.Supplier lamps = shop("13900000012", "花园灯饰");
        shop("13900000013", "木工坊");
        ReplacementServer.Account account = AppHost.signIn(server, "13900000002");
        HomeActivity home = (HomeActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        tap(home, R.id.tab_my);
        tap(home, R.id.bt_get);
        Activity creat = AppHost.next(home);
        assertEquals(ShopDataCreatActivity.class, creat.getClass());
        // Switches the create screen to joining an existing enterprise; submitting with no company
        // picked then shows the 请选择企业 message.
        tap(creat, R.id.lin_package_pieces);
        tap(creat, R.id.bt_get);
        assertEquals("请选择企业", AppHost.lastToast());
        type(creat, R.id.ed_select_supplier, "花园");
        tap(creat, R.id.bt_get_supplier);
        RecyclerView rows = creat.findViewById(R.id.recyclerview);
        // The search answer is asynchronous; two items means 木工坊 was filtered out by the keyword.
        AppHost.waitFor("the companies", () -> rows.getAdapter().getItemCount() == 2);
        // Laid out by hand so the second row exists as a child view and can be tapped.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View second = rows.getChildAt(1);
        assertEquals("花园灯饰", ((TextView) second.findViewById(R.id.tv_msg_content)).getText().toString());
        // Picking a row copies its company name into the search field, which the submit then uses.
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
        // Closing the join screen is the signal that the server answered the join request.
        AppHost.waitFor("the join screen to close", join::isFinishing);
        // the running home is brought to the front, the screens above it closed
        Intent back = shadowOf(join).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        int front = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        // Masks both flags so other flags on the intent do not affect the check.
        assertEquals(front, back.getFlags() & front);
        // The same home instance started at the top of the test now has the merchant tab selected,
        // which shows it received the returning intent.
        assertTrue(home.findViewById(R.id.tab_shop).isSelected());
        MerchantEndpoints.Supplier supplier = server.merchant.supplierOf(account.userId);
        // The supplier joined the shop picked from the list, the second search hit, not the first
        // one.
        assertEquals(lamps.companyId, supplier.companyId);
        assertEquals(1, supplier.status);
        assertEquals("李四", supplier.name);
    }

    @Test
    public void dashboardShowsTheShopAndVisitorsAndRefusesInvitesPastTheQuota() throws Exception {
        ReplacementServer.Account me = AppHost.signIn(server, "13900000003");
        MerchantEndpoints.Supplier mine = shop(me, "花园家具");
        // Two visits by two accounts; the marquee later holds one child per visitor.
        server.merchant.visit(server.addAccount("13900000021", "x"), mine.cardId);
        server.merchant.visit(server.addAccount("13900000022", "x"), mine.cardId);
        Activity home = myTab();
        // The shop panel tile that opens the shop dashboard.
        tap(home, R.id.layout_7);
        Activity shop = AppHost.next(home);
        assertEquals(MineShopActivity.class, shop.getClass());
        AppHost.waitFor("the company", () -> "花园家具".equals(((TextView) shop.findViewById(R.id.tv_shop_name)).getText().toString()));
        assertEquals("一街", ((TextView) shop.findViewById(R.id.tv_1)).getText().toString());
        ViewGroup marquee = shop.findViewById(R.id.upMarqueeView);
        AppHost.waitFor("the visitors", () -> marquee.getChildCount() == 2);
        // Visits from 0021 then 0022, yet the first marquee child is 用户0022, so the newest visit
        // comes first; the label uses the visitor phone's last four digits.
        assertNotNull(withText(marquee.getChildAt(0), "用户0022"));
        AppHost.waitFor("the QR tile of the rights", () -> shop.findViewById(R.id.layout_10).getVisibility() == View.VISIBLE);

        // A second review sets the sub-account total to 0, so the invite tile's next check refuses
        // without sending.
        server.merchant.review(mine.companyId, true, 1, 0);
        tap(shop, R.id.layout_9);
        // The refusal is shown as a toast after the quota request, hence the wait instead of a
        // direct assertion.
        AppHost.waitFor("the invitation refused", () -> "子账号已用完".equals(AppHost.lastToast()));
        tap(shop, R.id.layout_10);
        assertEquals(StoreQRCodeActivity.class, AppHost.next(shop).getClass());
    }

    @Test
    public void ticketTileOpensTheFestivalSignUpAndThenShowsItsStatus() throws Exception {
        ReplacementServer.Account me = AppHost.signIn(server, "13900000017");
        shop(me, "花园家具");
        Map<String, String> person = new LinkedHashMap<>();
        person.put("name", "张三");
        person.put("idcard", "440101199001011234");
        person.put("address", "幸福路1号");
        person.put("idcard_front_url", "front.jpg");
        person.put("idcard_back_url", "back.jpg");
        // Saves an identity record for the owner, which fills the people list of the sign-up
        // screen.
        server.mine.saveIdCard(me, person);
        Activity home = myTab();
        tap(home, R.id.layout_7);
        Activity shop = AppHost.next(home);
        tap(shop, R.id.layout_11);
        Activity sign = AppHost.next(shop);
        assertEquals(com.renlevel.huayuancrm.ui.my.ShakySignInActivity.class, sign.getClass());
        // The list comes from a request, so the name field is tapped on each poll until a popup
        // window is open.
        AppHost.waitFor("the people list", () -> {
            sign.findViewById(R.id.tv_name).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Picks the first person, the one saved above, from the popup's list.
        rows(popup.findViewById(R.id.supply_recycler)).getChildAt(0).findViewById(R.id.tv_name).performClick();
        type(sign, R.id.te_phone, "13900000001");
        tap(sign, R.id.tv_sumbit);
        // Submitting opens the next screen; the returned activity is not used, only that one
        // started.
        AppHost.next(sign);

        // The server now marks the sign-up as refused, so the same tile opens a screen that shows
        // the refused status.
        server.lottery.refuseSignUp(me.userId);
        tap(shop, R.id.layout_11);
        assertEquals("报名未通过", text(AppHost.next(shop), R.id.tv_state));
    }

    @Test
    public void workbenchShowsTheCardInItsStyleTheQuotaAndTheToolsOfTheRights() throws Exception {
        ReplacementServer.Account me = AppHost.signIn(server, "13900000004");
        MerchantEndpoints.Supplier mine = shop(me, "花园家具");
        member(mine, "13900000031", "店员甲");
        Map<String, String> card = new LinkedHashMap<>();
        card.put("name", "王店长");
        card.put("phone", me.phone);
        card.put("position", "经理");
        // Style 2 selects the second card layout on the workbench, whose panel is shown while the
        // first is hidden.
        card.put("style", "2");
        server.merchant.saveCard(me, card);

        Activity home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        tap(home, R.id.tab_shop);
        AppHost.waitFor("the card", () -> "花园家具".equals(text(home, R.id.tv_title_style_2)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.lin_style_card_2).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.lin_style_card_1).getVisibility());
        assertEquals("经理", text(home, R.id.tv_work_bench_position_style_2));
        // The total of 3 comes from the review in shop; one member admitted leaves 2 unused.
        assertTrue(text(home, R.id.tv_card_value).contains("您共有3个子账号！剩余2个未使用"));
        RecyclerView tools = home.findViewById(R.id.recyclerview_user);
        // Five tools come with the rights this shop has, and the live entry below shows under the
        // same rights.
        AppHost.waitFor("the tools of the rights", () -> tools.getAdapter().getItemCount() == 5);
        assertEquals(View.VISIBLE, home.findViewById(R.id.lin_APP_LIVE).getVisibility());

        tap(home, R.id.tv_work_bench_edit_card2);
        assertEquals(WorkBeanchEditCardActivity.class, AppHost.next(home).getClass());
    }

    @Test
    public void aStaffInvitePastTheQuotaIsRefusedWhileTheOwnerIsUnderReview() throws Exception {
        ReplacementServer.Account me = AppHost.signIn(server, "13900000019");
        MerchantEndpoints.Supplier mine = shop(me, "花园家具");
        ReplacementServer.Account staff = member(mine, "13900000032", "店员甲");
        member(mine, "13900000033", "店员乙");
        // A refusing review with a total of 2; the owner then applies again with a join request,
        // so the owner is under review while two members already fill the total.
        server.merchant.review(mine.companyId, false, 1, 2); // a new review refuses the owner, who applies again
        Map<String, String> again = new LinkedHashMap<>();
        again.put("companyId", mine.companyId);
        again.put("logo", upload("head"));
        again.put("name", "店主0019");
        again.put("phone", me.phone);
        server.merchant.register(me, again);

        // The staff member, not the owner, opens the workbench; the quota shown is the shop's.
        AppHost.signIn(server, staff.phone);
        Activity home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        tap(home, R.id.tab_shop);
        // Total 2 with two members gives 0 left.
        AppHost.waitFor("the quota", () -> text(home, R.id.tv_card_value).contains("您共有2个子账号！剩余0个未使用"));
        tap(home, R.id.tv_card_value);
        AppHost.waitFor("the invitation refused", () -> "子账号已用完".equals(AppHost.lastToast()));
        // The refusal comes before any invitation is stored, so the server's list stays empty.
        assertTrue(server.merchant.invitations.isEmpty());
    }

    @Test
    public void workbenchOfAShopUnderReviewOffersNoSubAccount() throws Exception {
        // Registered and never reviewed, so the shop has no sub-account total and the workbench
        // shows 0 of 0.
        registered(AppHost.signIn(server, "13900000018"), "花园家具");
        Activity home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        tap(home, R.id.tab_shop);
        AppHost.waitFor("the quota", () -> text(home, R.id.tv_card_value).contains("您共有0个子账号！剩余0个未使用"));
    }

    /** The next message the app sends to WeChat, read back from the request WeChat is started with. */
    private static WXMediaMessage sentToWechat() throws Exception {
        // The app starts WeChat with the request packed into the intent's extras; fromBundle
        // unpacks it so the test reads the message the app built.
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(AppHost.toWechat().getExtras());
        return req.message;
    }

    /**
     * Robolectric's bitmaps write PNG without deflating it (a 150x150 thumbnail comes to 90 KB), past
     * the 64 KB WeChat takes; this one deflates as a device does.
     */
    @org.robolectric.annotation.Implements(android.graphics.Bitmap.class)
    public static class DeflatingBitmap extends org.robolectric.shadows.ShadowLegacyBitmap {
        @org.robolectric.annotation.Implementation
        @Override
        protected boolean compress(android.graphics.Bitmap.CompressFormat format, int quality, java.io.OutputStream stream) {
            // Only PNG is re-encoded; other formats keep the shadow's own behaviour.
            if (format != android.graphics.Bitmap.CompressFormat.PNG) {
                return super.compress(format, quality, stream);
            }
            int w = getWidth(), h = getHeight();
            int[] pixels = new int[w * h];
            // Copies the bitmap's pixels row by row with a stride of w, so a w by h bitmap becomes
            // w*h ARGB ints in the same order.
            getPixels(pixels, 0, w, 0, 0, w, h);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_ARGB);
            // ARGB keeps the alpha channel, and ImageIO's PNG writer compresses the data, which
            // keeps a thumbnail small enough for WeChat.
            image.setRGB(0, 0, w, h, pixels, 0, w);
            try {
                return javax.imageio.ImageIO.write(image, "png", stream);
            } catch (java.io.IOException e) {
                // A write failure is reported as false, as a failed compress reports it.
                return false;
            }
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = DeflatingBitmap.class)
    public void workbenchSharesTheCardAndInvitesColleaguesThroughWechat() throws Exception {
        // Makes WeChat appear installed, so the app sends to it rather than showing that it is
        // missing.
        installWechat();
        ReplacementServer.Account me = AppHost.signIn(server, "13900000014");
        MerchantEndpoints.Supplier mine = shop(me, "花园家具");
        HomeActivity home = (HomeActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        tap(home, R.id.tab_shop);
        // A fresh shop with a total of 3 and no members shows 3 left, so the invite is allowed.
        AppHost.waitFor("the card", () -> text(home, R.id.tv_card_value).contains("剩余3个未使用"));

        tap(home, R.id.tv_card_value);
        WXMediaMessage invite = sentToWechat();
        // The invitation is stored before the message is built, so its id can appear in the shared
        // link.
        MerchantEndpoints.Invitation stored = server.merchant.invitations.get(0);
        assertEquals(me.userId, stored.inviterId);
        assertEquals(mine.companyId, stored.companyId);
        assertEquals("花园家具", invite.title);
        assertEquals("店主0014邀请您加入花园家具", invite.description);
        // The link ends with the company path and this invitation's id, tying the shared page to
        // the stored record.
        assertTrue(((WXWebpageObject) invite.mediaObject).webpageUrl.endsWith("/join/" + mine.companyId + "?invitationId=" + stored.invitationId));
        assertTrue(invite.thumbData.length > 0);

        tap(home, R.id.share_card);
        View sheet = home.getSupportFragmentManager().findFragmentByTag("shareShop").requireView();
        // The share sheet is a fragment tagged shareShop; its WeChat entry sends the card as an
        // image.
        sheet.findViewById(R.id.lin_wx_share).performClick();
        WXMediaMessage card = sentToWechat();
        java.awt.image.BufferedImage picture = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(((WXImageObject) card.mediaObject).imageData));
        // Decoding the sent bytes checks a whole picture was sent, 600 by 360, the card picture
        // the server drew.
        assertEquals(600, picture.getWidth()); // the card picture the replacement drew
        assertEquals(360, picture.getHeight());

        // Drops the total to 0, so the next accepted tap is refused.
        server.merchant.review(mine.companyId, true, 1, 0);
        // the invite button takes one tap a second: tapped until a tap is taken and refused
        AppHost.waitFor("the invitation refused", () -> {
            home.findViewById(R.id.tv_card_value).performClick();
            // showedToast looks through every toast shown, so a refusal that appeared between
            // polls is not missed.
            return org.robolectric.shadows.ShadowToast.showedToast("子账号已用完");
        });
        // Only the first invitation exists; the refused tap stored none.
        assertEquals(1, server.merchant.invitations.size());
    }

    @Test
    public void visitorRadarListsAndHidesVisitorsAndOpensTheirProfile() throws Exception {
        ReplacementServer.Account me = AppHost.signIn(server, "13900000005");
        MerchantEndpoints.Supplier mine = shop(me, "花园家具");
        ReplacementServer.Account first = server.addAccount("13900000041", "x");
        server.merchant.visit(first, mine.cardId);
        server.merchant.visit(server.addAccount("13900000042", "x"), mine.cardId);
        // The first visitor comes twice, so it is listed once with a count of 2 while the second
        // visitor has 1.
        server.merchant.visit(first, mine.cardId);

        Activity radar = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), AIBeanchActivity.class));
        View list = radar.findViewById(R.id.pull_refresh_view);
        // Two rows, one per visitor rather than one per visit.
        AppHost.waitFor("the visitors", () -> rows(list).getChildCount() == 2);
        View top = rows(list).getChildAt(0);
        assertEquals("用户0041", text(top, R.id.tv_name));
        // The row text carries the visit count, 2 for the repeated visitor.
        assertEquals("查看了您的名片第2次", text(top, R.id.tv_card_value));
        // Hiding the second visitor's row makes the list reload with one row, the repeated
        // visitor.
        rows(list).getChildAt(1).findViewById(R.id.btnDel).performClick();
        AppHost.waitFor("the hidden visitor gone", () -> rows(list).getChildCount() == 1);
        assertEquals("用户0041", text(rows(list).getChildAt(0), R.id.tv_name));

        rows(list).getChildAt(0).findViewById(R.id.lin_item).performClick();
        Activity profile = AppHost.next(radar);
        assertEquals(AiCustomerActivity.class, profile.getClass());
        AppHost.waitFor("the profile", () -> "用户0041".equals(text(profile, R.id.tv_name)));
        assertEquals("共查看您的名片2次", text(profile, R.id.tv_card_value));
        // The profile lists each of that visitor's two visits as its own item.
        assertEquals(2, ((PullRefreshView) profile.findViewById(R.id.pull_refresh_view)).getAdapter().getItemCount());
        tap(profile, R.id.kfChatId);
        // The visitor has no WeChat set, so the chat button shows a message instead of opening a
        // chat.
        assertEquals("对方尚未添加微信，您可以选择在线沟通", AppHost.lastToast());
    }

    @Test
    public void storeQrCodeListsTheCardsAndTakesOneOff() throws Exception {
        ReplacementServer.Account me = AppHost.signIn(server, "13900000006");
        MerchantEndpoints.Supplier mine = shop(me, "花园家具");
        ReplacementServer.Account clerk = member(mine, "13900000051", "店员乙");
        Activity home = myTab();
        tap(home, R.id.iv_shop_7);
        Activity qr = AppHost.next(home);
        assertEquals(StoreQRCodeActivity.class, qr.getClass());
        View list = qr.findViewById(R.id.pull_refresh_view);
        // Two cards, the owner's and the admitted clerk's, with the clerk's second.
        AppHost.waitFor("the cards", () -> rows(list).getChildCount() == 2);
        assertEquals("店员乙", text(rows(list).getChildAt(1), R.id.tv_qr_user_name));
        // The row's switch takes the clerk's card off the store code; the server record's showFlag
        // drops to 0.
        rows(list).getChildAt(1).findViewById(R.id.iv_qr_user_switch).performClick();
        AppHost.waitFor("the card off the code", () -> server.merchant.supplierOf(clerk.userId).showFlag == 0);

        // While unavailable the server refuses requests, so a freshly started screen shows its
        // error state.
        server.unavailable = true;
        Activity failed = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), StoreQRCodeActivity.class));
        AppHost.waitFor("the error state", () -> AppHost.withText(failed.findViewById(R.id.pull_refresh_view), "网络不给力") != null);
        server.unavailable = false;
        // Tapping the status view retries once the server answers again, and the list fills with
        // both cards.
        tap(failed, R.id.tStatusView);
        AppHost.waitFor("the cards again", () -> rows(failed.findViewById(R.id.pull_refresh_view)).getChildCount() == 2);
    }

    @Test
    public void brandHonoursOpenFromTheShopPageInTheirOrder() throws Exception {
        MerchantEndpoints.Supplier shop = shop("13900000061", "花园家具");
        // Two honours of this company with order values 2 and 1, plus one of another company that
        // must not show.
        server.merchant.addHonor(shop.companyId, "诚信商家", upload("h1"), 2);
        server.merchant.addHonor(shop.companyId, "金牌供应商", upload("h2"), 1);
        server.merchant.addHonor("999", "别家荣誉", upload("h3"), 0);
        ReplacementServer.Account visitor = AppHost.signIn(server, "13900000007");
        Activity page = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class)
                .putExtra("companyId", shop.companyId));
        AppHost.waitFor("the shop page", () -> "花园家具".equals(text(page, R.id.tv_detail_company)));
        // Opening the shop page records a visit by the signed-in visitor.
        assertEquals(visitor.userId, server.merchant.visits.get(0).visitorId);
        tap(page, R.id.tv_detail_honor);
        Activity honours = AppHost.next(page);
        View list = honours.findViewById(R.id.pull_refresh_view);
        AppHost.waitFor("the honours", () -> rows(list).getChildCount() == 2);
        // The honour with order 1 comes first, so the list is sorted by the order value ascending.
        assertEquals("金牌供应商", text(rows(list).getChildAt(0), R.id.fromCompanyName));
    }

    @Test
    public void enterpriseInfoIsEditedWithAnIndustryAndSaved() throws Exception {
        ReplacementServer.Account me = AppHost.signIn(server, "13900000008");
        MerchantEndpoints.Supplier mine = shop(me, "花园家具");
        server.merchant.addIndustry("1", "家具制造");
        server.merchant.addIndustry("2", "灯具制造");
        Activity home = myTab();
        tap(home, R.id.iv_shop_3);
        Activity info = AppHost.next(home);
        AppHost.waitFor("the company", () -> "花园家具".equals(text(info, R.id.ed_data_name)));
        type(info, R.id.ed_data_name, "花园家具城");
        type(info, R.id.tv_desc, "好家具");
        // the industry picker is filled from a request of its own, apart from the company's
        AppHost.quiet();
        tap(info, R.id.tv_trade);
        // Confirming without scrolling takes the first industry, 家具制造, whose id 1 is what the save
        // sends.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("家具制造", text(info, R.id.tv_trade));
        tap(info, R.id.top_right_text);
        // The screen closes once the save is answered, after which the company record is read.
        AppHost.waitFor("the saved company", info::isFinishing);
        MerchantEndpoints.Company company = server.merchant.companies.get(mine.companyId);
        assertEquals("花园家具城", company.companyName);
        assertEquals("好家具", company.slogan);
        assertEquals("1", company.industryId);
    }

    @Test
    public void companyWebsiteIsSavedAndShownAgain() throws Exception {
        ReplacementServer.Account me = AppHost.signIn(server, "13900000009");
        MerchantEndpoints.Supplier mine = shop(me, "花园家具");
        Activity home = myTab();
        tap(home, R.id.layout_7);
        Activity shop = AppHost.next(home);
        // Inside the shop dashboard, this tile opens the website editor.
        tap(shop, R.id.layout_7);
        Activity pipe = AppHost.next(shop);
        type(pipe, R.id.et_companyIntroduce, "百年品质");
        tap(pipe, R.id.top_right_text);
        AppHost.waitFor("the saved website", pipe::isFinishing);
        assertEquals("百年品质", server.merchant.companies.get(mine.companyId).websiteIntroduce);
        // Reopening the editor loads the saved text from the server, so the saved value
        // round-trips.
        tap(shop, R.id.layout_7);
        Activity again = AppHost.next(shop);
        AppHost.waitFor("the website", () -> "百年品质".equals(text(again, R.id.et_companyIntroduce)));
    }

    @Test
    public void businessCardTakesAStyleAndABackgroundKeepingTheIntro() throws Exception {
        ReplacementServer.Account me = AppHost.signIn(server, "13900000010");
        MerchantEndpoints.Supplier mine = shop(me, "花园家具");
        Map<String, String> card = new LinkedHashMap<>();
        card.put("name", "王店长");
        card.put("phone", me.phone);
        card.put("style", "1");
        // An intro set before the edits; changing the style and background must leave it in place.
        card.put("briefIntroduction", "十年老店");
        server.merchant.saveCard(me, card);
        server.merchant.addCardBackground("b1", "红色", upload("b1"));
        server.merchant.addCardBackground("b2", "蓝色", upload("b2"));
        Activity edit = editCard("王店长");
        RecyclerView styles = edit.findViewById(R.id.rv_style);
        RecyclerView backgrounds = edit.findViewById(R.id.rv_bg);
        // Five built-in styles and the two backgrounds added above; both lists fill from their own
        // answers.
        AppHost.waitFor("the styles and backgrounds", () -> styles.getAdapter().getItemCount() == 5
                && backgrounds.getAdapter().getItemCount() == 2);
        assertEquals("十年老店", text(edit, R.id.et_sign));
        item(styles, 3).findViewById(R.id.iv_card).performClick();
        // mine is the server's supplier record, changed in place by the save, so polling its field
        // sees the new style.
        AppHost.waitFor("the style saved", () -> mine.style == 3);
        item(backgrounds, 1).findViewById(R.id.iv_card).performClick();
        AppHost.waitFor("the background saved", () -> "b2".equals(mine.cardBackgroundId));
        // The background save keeps the intro and the earlier style rather than clearing them.
        assertEquals("十年老店", mine.briefIntroduction);
        assertEquals(3, mine.style);
    }

    @Test
    public void businessCardPreviewsStyleOneWhenItIsTapped() throws Exception {
        ReplacementServer.Account me = AppHost.signIn(server, "13900000018");
        MerchantEndpoints.Supplier mine = shop(me, "花园家具");
        Map<String, String> card = new LinkedHashMap<>();
        card.put("name", "王店长");
        card.put("phone", me.phone);
        card.put("style", "0");
        server.merchant.saveCard(me, card);
        Activity edit = editCard("王店长");
        RecyclerView styles = edit.findViewById(R.id.rv_style);
        AppHost.waitFor("the styles", () -> styles.getAdapter().getItemCount() == 5);
        item(styles, 1).findViewById(R.id.iv_card).performClick();
        AppHost.waitFor("the style saved", () -> mine.style == 1);
        // Style 1 shows its preview panel with the card's name and the workbench's company and an
        // empty address.
        View panel = edit.findViewById(R.id.layout_work_beanch_1);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("王店长", text(panel, R.id.tv_name));
        assertEquals("花园家具", text(panel, R.id.tv_company)); // opened from the 商家 tab: the workbench's company, no address
        assertEquals("", text(panel, R.id.tv_addr));
    }

    @Test
    public void businessCardHeadPhotoIsUploadedAndSaved() throws Exception {
        ReplacementServer.Account me = AppHost.signIn(server, "13900000016");
        MerchantEndpoints.Supplier mine = shop(me, "花园家具");
        Activity edit = editCard("店主0016");
        // Lets the card load before the picture flow, so the head upload lands on a loaded card.
        AppHost.quiet();
        pickImage(edit, R.id.image_header, false);
        // The picked file holds {1, 2, 3}, and the saved head URL must point to exactly those
        // bytes on the server.
        AppHost.waitFor("the head photo saved", () -> Arrays.equals(new byte[]{1, 2, 3}, server.file(mine.logo)));
    }

    @Test
    public void aCardSharedAsAMiniProgramOpensInTheOperatorsMiniProgram() throws Exception {
        installWechat();
        // a WeChat new enough for mini-program cards (the SDK sends an older one the card's web page)
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.tencent.mm")
                .applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
        // The mini-program original id the server hands to the app for card shares.
        server.live.setMiniProgram("gh_card");
        ReplacementServer.Account me = AppHost.signIn(server, "13900000016");
        MerchantEndpoints.Supplier mine = shop(me, "花园家具");
        Map<String, String> card = new LinkedHashMap<>();
        card.put("name", "王店长");
        card.put("phone", me.phone);
        card.put("style", "1");
        server.merchant.saveCard(me, card);
        server.merchant.addCardBackground("b1", "红色", upload("b1"));
        Activity edit = editCard("王店长");
        // Settles the card, backgrounds and share fields, so the share sheet has all it needs.
        AppHost.quiet(); // the card, its backgrounds and its share fields
        tap(edit, R.id.top_right_text);
        com.renlevel.huayuancrm.common.utiles.dialog.ShareCardDialogFragment sheet = (com.renlevel.huayuancrm.common.utiles.dialog.ShareCardDialogFragment)
                ((androidx.fragment.app.FragmentActivity) edit).getSupportFragmentManager().findFragmentByTag("shareShop");
        // The sheet draws the card from its background picture, and its bitmap exists only once
        // that is done.
        AppHost.waitFor("the card drawn from its background", () -> sheet.getBitmap() != null);
        sheet.requireView().findViewById(R.id.down_image).performClick();
        WXMediaMessage sent = sentToWechat();
        assertEquals("花园家具", sent.title); // the company of the workbench's shop
        com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject program = (com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject) sent.mediaObject;
        assertEquals("gh_card@app", program.userName); // the SDK marks the original id as an app's
        // The path opens the card page and ends with this card's id.
        assertTrue(program.path, program.path.startsWith("pages/card/index") && program.path.endsWith("?cardId=" + mine.cardId));
    }

    /** The card edit screen, opened from the workbench once it shows the card's name. */
    private static Activity editCard(String name) throws Exception {
        Activity home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        tap(home, R.id.tab_shop);
        // Waits until the workbench shows the card's name, so the edit screen opens on a loaded
        // card.
        AppHost.waitFor("the card", () -> name.equals(text(home, R.id.tv_work_bench_name)));
        tap(home, R.id.tv_work_bench_edit_card);
        return AppHost.next(home);
    }

    /** The row of a horizontal list at a position, scrolled into view. */
    private static View item(RecyclerView rv, int position) {
        // Scrolls the layout manager so the row at this position is laid out even when it sits off
        // screen in a horizontal list.
        rv.getLayoutManager().scrollToPosition(position);
        // The height is AT_MOST, so a horizontal list takes only its rows' height;
        // findViewHolderForAdapterPosition then finds the scrolled row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
