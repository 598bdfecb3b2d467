/*
 * Drives the staff screens under Robolectric against a ReplacementServer: the staff list and card
 * counts, join applications, member rights, user search and add, a member's own card, and the
 * customers their card attracted. setUp signs in an owner, registers and reviews the shop so it
 * has three sub-accounts, and saves the owner's rights with knownRights. The screens read those
 * saved rights. applicant adds accounts that ask to join, admitted or still pending. Each test
 * opens a screen, waits for its list, clicks, and checks the server's member store.
 */
package com.renlevel.huayuancrm;

import static com.renlevel.huayuancrm.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renlevel.huayuancrm.common.base.CommonAppConfig;
import com.renlevel.huayuancrm.server.MerchantEndpoints;
import com.renlevel.huayuancrm.server.ReplacementServer;
import com.renlevel.huayuancrm.ui.home.fragment.event.UserInforBean;
import com.renlevel.huayuancrm.ui.my.StaffDetailActivity;
import com.renlevel.huayuancrm.ui.my.StaffManageActivity;
import com.renlevel.huayuancrm.ui.my.StaffSearchActivity;
import com.renlevel.huayuancrm.ui.shopData.AiCustomerActivity;
import com.renlevel.huayuancrm.ui.shopData.EmployeeRightsActivity;
import com.renlevel.huayuancrm.ui.shopData.StaffListDetailActivity;
import com.renlevel.huayuancrm.ui.shopData.bean.CardListBean;
import com.renlevel.huayuancrm.ui.shopData.StaffActivity;
import com.renlevel.huayuancrm.ui.shopData.fragment.AddStaffFragment;
import com.renlevel.huayuancrm.ui.shopData.fragment.EmployeeRightsFragment;
import com.renlevel.huayuancrm.ui.shopData.fragment.StaffListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The staff jobs: the staff list, applications, rights, search and add, a member's card and customers. */
@RunWith(RobolectricTestRunner.class)
public class StaffJobsTest {

    private ReplacementServer server;
    private ReplacementServer.Account owner;
    /**
     * The owner's company; applicants send its companyId to ask to join.
     */
    private MerchantEndpoints.Supplier shop;

    /** The app's requests and their answers end within the test that made them, not in the next one's start. */
    @After
    public void settle() throws Exception {
        AppHost.quiet();
    }

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        owner = AppHost.signIn(server, "13900000100");
        shop = server.merchant.register(owner, request("花园家具", null, "店主"));
        // After this review the shop has three sub-accounts, the total that the count assertions
        // and the refusal test rely on.
        server.merchant.review(shop.companyId, true, 1, 3);
        // Must follow registration, because knownRights reads the user's company and rights from
        // the server.
        knownRights(owner);
    }

    /** The user info MyFragment keeps after userInfo, which the screens' rights checks read. */
    private void knownRights(ReplacementServer.Account a) {
        Map<String, Object> info = new LinkedHashMap<>();
        // userId as a number, companyUserId as the company's owner and auths as the user's current
        // rights. The Gson round trip turns the map into the bean.
        info.put("userId", Integer.parseInt(a.userId));
        info.put("companyUserId", server.merchant.companyOf(a.userId).ownerId);
        info.put("auths", server.merchant.rightsOf(a.userId));
        Gson gson = new Gson();
        CommonAppConfig.saveUserInfo(gson.fromJson(gson.toJson(info), UserInforBean.class));
    }

    /** What the app's supplierSave sends: a new company, or (companyId) a request to join one. */
    private static Map<String, String> request(String companyName, String companyId, String name) {
        Map<String, String> request = new LinkedHashMap<>();
        request.put("companyName", companyName);
        request.put("companyLogo", "http://127.0.0.1:8089/files/logo");
        request.put("licensePhotos", "http://127.0.0.1:8089/files/licence");
        request.put("companyType", "0");
        // Without companyId the request registers a new company; with it, the request asks to join
        // that company.
        if (companyId != null) {
            request.put("companyId", companyId);
        }
        request.put("logo", "http://127.0.0.1:8089/files/head-" + name);
        request.put("name", name);
        // A phone number derived from the name. The remainder lies strictly between -100000000 and
        // 100000000, so Math.abs makes it non-negative without overflow and gives at most eight
        // digits after 139.
        request.put("phone", "139" + Math.abs(name.hashCode() % 100000000));
        return request;
    }

    /** A user who asked to join the shop; admitted when asked. */
    private MerchantEndpoints.Supplier applicant(String phone, String name, boolean admitted) throws Exception {
        ReplacementServer.Account account = server.addAccount(phone, "secret");
        // Joining leaves an application pending (status 1 in the assertions) until admit runs.
        MerchantEndpoints.Supplier s = server.merchant.register(account, request("花园家具", shop.companyId, name));
        if (admitted) {
            server.merchant.admit(account.userId, true);
        }
        return s;
    }

    /**
     * Returns the first attached support fragment of the given type; fails the test with an
     * AssertionError naming the type if there is none.
     */
    private static Fragment fragment(Activity activity, Class<?> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The shown row at a position of a list. */
    private static View row(RecyclerView rv, int position) {
        // Idles, then measures and lays the list out at exactly 1080×1920 so that the holder at
        // that position exists. A position that is not laid out gives a null holder and throws.
        AppHost.idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Confirms the latest dialog and idles so that the request its click sends goes out.
     */
    private static void sure() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        AppHost.idle();
    }

    private Activity staffScreen(int position) throws Exception {
        // position picks the tab: the tests find the staff list at 0, applications at 1 and rights
        // at 2.
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), StaffActivity.class).putExtra("position", position));
    }

    @Test
    public void listStaffWithCardCountsAndRemoveOne() throws Exception {
        applicant("13900000101", "小王", true);
        MerchantEndpoints.Supplier li = applicant("13900000102", "小李", true);
        Activity staff = staffScreen(0);
        View page = fragment(staff, StaffListFragment.class).requireView();
        RecyclerView rv = AppHost.list(page);
        AppHost.waitFor("the staff", () -> rv.getAdapter().getItemCount() == 3);
        // Three sub-accounts: two are taken by the admitted members and one is free.
        assertEquals("3", text(page, R.id.cardNumTotal));
        assertEquals("2", text(page, R.id.cardNumUsed));
        assertEquals("1", text(page, R.id.cardNumUnused));
        // the owner's row offers no removal
        assertEquals("店主", text(row(rv, 0), R.id.tv_title));
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.tv_del).getVisibility());
        View third = row(rv, 2);
        assertEquals("小李", text(third, R.id.tv_title));
        // Removing 小李 after confirmation drops the row, and the server then holds no supplier for
        // them, leaving the owner and 小王.
        third.findViewById(R.id.tv_del).performClick();
        sure();
        AppHost.waitFor("the removal", () -> rv.getAdapter().getItemCount() == 2);
        assertNull(server.merchant.supplierOf(li.userId));
        assertEquals(2, server.merchant.members(shop.companyId).size());
    }

    @Test
    public void agreeAndRefuseApplications() throws Exception {
        MerchantEndpoints.Supplier wang = applicant("13900000101", "小王", false);
        MerchantEndpoints.Supplier li = applicant("13900000102", "小李", false);
        Activity staff = staffScreen(1);
        RecyclerView rv = AppHost.list(fragment(staff, AddStaffFragment.class).requireView());
        AppHost.waitFor("the applications", () -> rv.getAdapter().getItemCount() == 2);
        // On the applications tab tv_del agrees; once confirmed, the status goes from 1 to 2.
        row(rv, 0).findViewById(R.id.tv_del).performClick();
        sure();
        AppHost.waitFor("the agreement", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals(2, wang.status);
        // cancelling the dialog leaves the application as it is
        row(rv, 0).findViewById(R.id.tv_del_ju).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        AppHost.idle();
        assertEquals(1, li.status);
        // A confirmed refusal sets the status to 3 and empties the list.
        row(rv, 0).findViewById(R.id.tv_del_ju).performClick();
        sure();
        AppHost.waitFor("the refusal", () -> rv.getAdapter().getItemCount() == 0);
        assertEquals(3, li.status);
    }

    @Test
    public void setAMembersRightsFromTheRightsTab() throws Exception {
        applicant("13900000101", "小王", true);
        MerchantEndpoints.Supplier li = applicant("13900000102", "小李", true);
        // One right is enough to mark 小李's row, while 小王's mark stays hidden; the rows follow the
        // order of admission.
        server.merchant.granted(li.userId).add("APP_LIVE");
        Activity staff = staffScreen(2);
        RecyclerView rv = AppHost.list(fragment(staff, EmployeeRightsFragment.class).requireView());
        AppHost.waitFor("the members", () -> rv.getAdapter().getItemCount() == 2);
        // a member with rights shows the "set" mark
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.tv_del).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.tv_del).getVisibility());
        row(rv, 0).performClick();
        Activity rights = AppHost.next(staff);
        assertEquals(EmployeeRightsActivity.class, rights.getClass());
        RecyclerView switches = rights.findViewById(R.id.pull_refresh_view);
        AppHost.waitFor("the rights", () -> switches.getAdapter() != null && switches.getAdapter().getItemCount() > 4);
        // the first group row is "商品管理", then its first right "发布商品"
        View publish = row(switches, 1);
        assertEquals("发布商品", text(publish, R.id.tv_right_name));
        publish.findViewById(R.id.iv_right_switch).performClick();
        // Member 0 is the owner, so 1 is 小王, whose switches were opened.
        MerchantEndpoints.Supplier wang = server.merchant.members(shop.companyId).get(1);
        AppHost.waitFor("the right granted", () -> server.merchant.rightsOf(wang.userId).contains("APP_GOODS_SAVE"));
        // Changing 小王's rights leaves 小李's untouched.
        assertTrue(server.merchant.rightsOf(li.userId).contains("APP_LIVE"));
    }

    @Test
    public void theMasterSwitchTurnsEveryRightOnAndThenOff() throws Exception {
        MerchantEndpoints.Supplier wang = applicant("13900000101", "小王", true);
        Activity staff = staffScreen(2);
        RecyclerView rv = AppHost.list(fragment(staff, EmployeeRightsFragment.class).requireView());
        AppHost.waitFor("the members", () -> rv.getAdapter().getItemCount() == 1);
        row(rv, 0).performClick();
        Activity rights = AppHost.next(staff);
        RecyclerView switches = rights.findViewById(R.id.pull_refresh_view);
        AppHost.waitFor("the rights", () -> switches.getAdapter() != null && switches.getAdapter().getItemCount() > 4);
        // With the requests settled, the master switch has granted all 12 rights.
        rights.findViewById(R.id.switchImage).performClick();
        AppHost.quiet();
        assertEquals(12, server.merchant.rightsOf(wang.userId).size());
        // with every right on, the master switch turns them all off
        rights.findViewById(R.id.switchImage).performClick();
        AppHost.quiet();
        assertEquals(Collections.emptyList(), server.merchant.rightsOf(wang.userId));
    }

    @Test
    public void findARegisteredUserAndAddThem() throws Exception {
        ReplacementServer.Account zhao = server.addAccount("13900000201", "secret");
        server.addAccount("13900000202", "secret");
        Activity manage = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), StaffManageActivity.class));
        manage.findViewById(R.id.top_right_text).performClick();
        Activity search = AppHost.next(manage);
        assertEquals(StaffSearchActivity.class, search.getClass());
        // An empty query is refused with a toast before any request is sent.
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("输入手机/微信号", AppHost.lastToast());
        ((TextView) search.findViewById(R.id.et_search)).setText("1390000020");
        // The prefix matches both new accounts.
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView rv = search.findViewById(R.id.rv_staff);
        AppHost.waitFor("the users found", () -> rv.getAdapter().getItemCount() == 2);
        View first = row(rv, 0);
        assertEquals("13900000201", text(first, R.id.tv_phone));
        // iv_company adds the user to the shop; the user then drops out of the results and belongs
        // to the owner's company.
        first.findViewById(R.id.iv_company).performClick();
        AppHost.waitFor("the user added", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals(shop.companyId, server.merchant.companyOf(zhao.userId).companyId);
    }

    @Test
    public void editMyOwnStaffCard() throws Exception {
        // Signs in a member and saves them with knownRights, so the card opened with type 1 is
        // that member's own.
        ReplacementServer.Account me = AppHost.signIn(server, "13900000103");
        server.merchant.register(me, request("花园家具", shop.companyId, "小周"));
        server.merchant.admit(me.userId, true);
        applicant("13900000101", "小王", true);
        knownRights(me);
        MerchantEndpoints.Supplier mine = server.merchant.supplierOf(me.userId);
        CardListBean.CardPageBean.ListBean bean = new CardListBean.CardPageBean.ListBean();
        bean.setCardId(mine.cardId);
        bean.setUserId(me.userId);
        bean.setName(mine.name);
        bean.setPhone(mine.phone);
        Activity card = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), StaffDetailActivity.class)
                .putExtra("staffBean", bean).putExtra("type", 1));
        ((TextView) card.findViewById(R.id.et_name)).setText("");
        // An empty name is refused by the server, and its message is shown as the toast.
        card.findViewById(R.id.top_right_text).performClick();
        AppHost.waitFor("the refusal", () -> "缺少参数 name".equals(AppHost.lastToast()));
        ((TextView) card.findViewById(R.id.et_name)).setText("周经理");
        ((TextView) card.findViewById(R.id.ed_email)).setText("zhou@example.com");
        // A valid save updates the stored supplier and finishes the screen with RESULT_OK.
        card.findViewById(R.id.top_right_text).performClick();
        AppHost.waitFor("the card saved", card::isFinishing);
        assertEquals("周经理", mine.name);
        assertEquals("zhou@example.com", mine.email);
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
    }

    @Test
    public void seeAMembersCustomers() throws Exception {
        MerchantEndpoints.Supplier wang = applicant("13900000101", "小王", true);
        applicant("13900000102", "小李", true);
        ReplacementServer.Account a = server.addAccount("13900000301", "secret");
        ReplacementServer.Account b = server.addAccount("13900000302", "secret");
        // a visits twice and b once, so the row counts 2 distinct visitors and a's row shows X2.
        server.merchant.visit(a, wang.cardId);
        server.merchant.visit(b, wang.cardId);
        server.merchant.visit(a, wang.cardId);
        // the avatar as the profile's userImg save keeps it
        server.mine.avatars.put(a.userId, AppHost.upload("a.png", ReplacementServer.png(8, 8, g -> { })));
        Activity staff = staffScreen(0);
        RecyclerView rv = AppHost.list(fragment(staff, StaffListFragment.class).requireView());
        AppHost.waitFor("the staff", () -> rv.getAdapter().getItemCount() == 3);
        // Row 1 is 小王, after the owner.
        View row = row(rv, 1);
        assertEquals("2人", text(row, R.id.tv_num_viewUser));
        row.performClick();
        Activity customers = AppHost.next(staff);
        assertEquals(StaffListDetailActivity.class, customers.getClass());
        RecyclerView list = AppHost.list(customers.findViewById(android.R.id.content));
        AppHost.waitFor("the customers", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View latest = row(list, 0);
        assertEquals(a.userName, text(latest, R.id.tvName));
        assertEquals("X2", text(latest, R.id.tvCount));
        // The avatar loads from the uploaded PNG. Clicking it opens that visitor's profile with
        // their userId.
        AppHost.waitFor("the avatar", () -> ((android.widget.ImageView) latest.findViewById(R.id.imageHeaderCompany)).getDrawable() != null);
        latest.findViewById(R.id.imageHeaderCompany).performClick();
        Activity profile = AppHost.next(customers);
        assertEquals(AiCustomerActivity.class, profile.getClass());
        assertEquals(a.userId, profile.getIntent().getStringExtra("userId"));
    }

    @Test
    public void staffManageShowsApplicationsAndStaff() throws Exception {
        MerchantEndpoints.Supplier wang = applicant("13900000101", "小王", false);
        applicant("13900000102", "小李", true);
        Activity manage = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), StaffManageActivity.class));
        TextView count = manage.findViewById(R.id.tv_staff_count);
        // One member is admitted out of three sub-accounts, so 1 is used and 2 are left.
        AppHost.waitFor("the counts", () -> "共3个子账号，已使用1个，剩余2个".equals(count.getText().toString()));
        RecyclerView outer = manage.findViewById(R.id.pull_refresh_view) instanceof RecyclerView
                ? manage.findViewById(R.id.pull_refresh_view) : AppHost.list(manage.findViewById(R.id.pull_refresh_view));
        // Two outer rows; row 0 holds the pending applications.
        assertEquals(2, outer.getAdapter().getItemCount());
        RecyclerView applications = AppHost.list(row(outer, 0));
        View apply = row(applications, 0);
        assertEquals("小王", text(apply, R.id.tv_apply_name));
        // Agreeing sets the status to 2 and recounts to 2 used and 1 left; row 0 then holds the
        // staff list of three.
        apply.findViewById(R.id.tv_apply_agree).performClick();
        AppHost.waitFor("the agreement", () -> "已同意".equals(AppHost.lastToast()));
        assertEquals(2, wang.status);
        AppHost.waitFor("the new counts", () -> "共3个子账号，已使用2个，剩余1个".equals(count.getText().toString()));
        RecyclerView staff = AppHost.list(row(outer, 0));
        assertEquals(3, staff.getAdapter().getItemCount());
    }

    @Test
    public void staffRulesRefuseWhatTheShopOrCallerMayNot() throws Exception {
        applicant("13900000101", "小王", true);
        applicant("13900000102", "小李", true);
        applicant("13900000103", "小周", true);
        MerchantEndpoints.Supplier zhao = applicant("13900000104", "小赵", false);
        // all three sub-accounts are used: a fourth member is refused
        Activity staff = staffScreen(1);
        RecyclerView rv = AppHost.list(fragment(staff, AddStaffFragment.class).requireView());
        AppHost.waitFor("the application", () -> rv.getAdapter().getItemCount() == 1);
        // With all three sub-accounts used, agreeing is answered with 子账号已用完 and the status stays
        // pending at 1.
        row(rv, 0).findViewById(R.id.tv_del).performClick();
        sure();
        AppHost.waitFor("the refusal", () -> "子账号已用完".equals(AppHost.lastToast()));
        assertEquals(1, zhao.status);
        // a member without the review right sees no applications
        ReplacementServer.Account me = AppHost.signIn(server, "13900000105");
        // A freshly admitted member holds no rights, so knownRights saves an empty auths list and
        // opening the applications tab is refused.
        server.merchant.register(me, request("花园家具", shop.companyId, "小孙"));
        server.merchant.admit(me.userId, true);
        knownRights(me);
        staffScreen(1);
        AppHost.waitFor("the refusal", () -> "您没有该权限".equals(AppHost.lastToast()));
    }
}
