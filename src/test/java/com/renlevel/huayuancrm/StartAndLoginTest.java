/*
 * Drives the start and login screens end to end: each test opens screens through AppHost, types
 * into their views, clicks, then polls until the app's asynchronous answers arrive. It then checks
 * the token and user saved in FastData, or the account records and SMS codes kept by the
 * ReplacementServer. setUp takes the server before every test and settle quiets the app after it,
 * so each test adds its own accounts first. The helpers user, loginScreen, type and passwordLogin
 * hold the shared steps. The login screen always opens with the agreement box ticked unless a test
 * unticks it.
 */
package com.renlevel.huayuancrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.renlevel.huayuancrm.common.persistence.FastData;
import com.renlevel.huayuancrm.server.ReplacementServer;
import com.renlevel.huayuancrm.ui.home.HomeActivity;
import com.renlevel.huayuancrm.ui.login.ChangePhoneFinishActivity;
import com.renlevel.huayuancrm.ui.login.ChangePhoneThreeActivity;
import com.renlevel.huayuancrm.ui.login.ChangePhoneTwoActivity;
import com.renlevel.huayuancrm.ui.login.LoginActivity;
import com.renlevel.huayuancrm.ui.login.LoginPhoneActivity;
import com.renlevel.huayuancrm.ui.login.LoginWxActivity;
import com.renlevel.huayuancrm.ui.login.bean.LoginBean;
import com.renlevel.huayuancrm.ui.my.SettingActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start and the login jobs, through the app's own screens against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    /**
     * Taken anew in setUp; tests add accounts and read the SMS codes it recorded through this
     * field.
     */
    private ReplacementServer server;

    /** The app's requests and their answers end within the test that made them, not in the next one's start. */
    @After
    public void settle() throws Exception {
        AppHost.quiet();
    }

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
    }

    /**
     * Only the two auth flags are set, as strings. In the first test ("1", "1") leads to
     * LoginWxActivity and ("0", "1") leads to LoginPhoneActivity.
     */
    private static LoginBean user(String authWx, String authPhone) {
        LoginBean user = new LoginBean();
        user.setAuthWx(authWx);
        user.setAuthPhone(authPhone);
        return user;
    }

    @Test
    public void startOpensHomeWithoutTokenAndVerificationScreensForFlaggedUsers() throws Exception {
        // With no token saved, the start goes straight to HomeActivity and shows no login or
        // verification screen.
        assertEquals(HomeActivity.class, AppHost.next(AppHost.launch()).getClass());

        // A saved token plus a user flagged on both authWx and authPhone makes the start pick the
        // WeChat screen, so the WeChat flag wins when both are set.
        FastData.setToken("saved-token");
        FastData.setUser(user("1", "1"));
        assertEquals(LoginWxActivity.class, AppHost.next(AppHost.launch()).getClass());

        // With authWx at "0" and authPhone still at "1", the start falls through to the phone
        // verification screen.
        FastData.setUser(user("0", "1"));
        assertEquals(LoginPhoneActivity.class, AppHost.next(AppHost.launch()).getClass());
    }

    @Test
    public void aSignedOutTapOnMineOpensTheLoginAfterWhichMineShowsTheUser() throws Exception {
        server.addAccount("13800000006", "secret");
        Activity home = AppHost.next(AppHost.launch());
        // The start shows a dialog first; it is confirmed with dialog_sure before the tab bar is
        // tapped.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        // Tapping Mine while signed out opens LoginActivity instead of selecting the tab.
        home.findViewById(R.id.tab_my).performClick();
        Activity login = AppHost.next(home);
        assertEquals(LoginActivity.class, login.getClass());
        ((CheckBox) login.findViewById(R.id.cb_login)).setChecked(true);
        // tv_type_login switches to password login. Without it, bt_login reads et_pwd as an SMS
        // code, as the code login test shows.
        login.findViewById(R.id.tv_type_login).performClick();
        type(login, R.id.et_phone, "13800000006");
        type(login, R.id.et_pwd, "secret");
        login.findViewById(R.id.bt_login).performClick();
        // The login answer arrives asynchronously, so the test polls isFinishing rather than
        // checking it once.
        AppHost.waitFor("the login screen to close", login::isFinishing);

        // A second tap on Mine now selects the tab. The expected name is 用户 followed by the
        // phone's last four digits: 13800000006 gives 0006.
        home.findViewById(R.id.tab_my).performClick();
        // my_tv_name can be null until the Mine page is inflated, hence the null check before
        // reading it.
        AppHost.waitFor("the user on 我的", () -> home.findViewById(R.id.my_tv_name) != null
                && "用户0006".equals(((TextView) home.findViewById(R.id.my_tv_name)).getText().toString()));
        assertTrue(home.findViewById(R.id.tab_my).isSelected());
    }

    /**
     * Starts LoginActivity directly with the agreement ticked, so every test passes the agreement
     * check unless it unticks the box itself.
     */
    private Activity loginScreen() throws Exception {
        Activity login = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((CheckBox) login.findViewById(R.id.cb_login)).setChecked(true);
        return login;
    }

    /**
     * Sets the text directly with no key events; the cast works because EditText extends TextView.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void passwordLoginSavesTokenAndUserOrShowsTheServersMessage() throws Exception {
        server.addAccount("13800000001", "secret");
        Activity login = loginScreen();
        login.findViewById(R.id.tv_type_login).performClick();
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_pwd, "wrong");
        login.findViewById(R.id.bt_login).performClick();
        // A wrong password shows the server's message as a toast. The token stays "" and the user
        // null, so nothing is saved on a refusal.
        AppHost.waitFor("the refusal", () -> "账号或密码错误".equals(AppHost.lastToast()));
        assertEquals("", FastData.getToken());
        assertNull(FastData.getUser());

        Thread.sleep(1100); // the login button takes one tap a second
        type(login, R.id.et_pwd, "secret");
        login.findViewById(R.id.bt_login).performClick();
        AppHost.waitFor("the login screen to close", login::isFinishing);
        assertFalse(FastData.getToken().isEmpty());
        // The saved user is the account that logged in, matched by its phone.
        assertEquals("13800000001", FastData.getUser().getPhone());
    }

    @Test
    public void codeLoginRefusesAnEmptyCodeAndLogsInWithTheSmsCode() throws Exception {
        // No tv_type_login tap here, so the screen stays in SMS code mode and et_pwd takes the
        // code.
        Activity login = loginScreen();
        type(login, R.id.et_phone, "13800000002");
        // An empty code is refused before any request, so the toast is checked at once without
        // waiting.
        login.findViewById(R.id.bt_login).performClick();
        assertEquals("请输入验证码", AppHost.lastToast());

        TextView get = login.findViewById(R.id.bt_get);
        // the countdown ticks each second: on a slow machine one look can come after two ticks, so keep every text shown
        java.util.List<String> shown = new java.util.ArrayList<>();
        // Records every text bt_get shows, so a countdown tick missed between polls is still seen.
        get.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { shown.add(s.toString()); }
            public void afterTextChanged(android.text.Editable s) { }
        });
        get.performClick();
        AppHost.waitFor("the countdown", () -> get.getText().toString().endsWith("s") && !get.isEnabled());
        // The first text ending in "s" must be "59s": the countdown starts at 59 however many
        // ticks passed before the wait ended.
        assertEquals("59s", shown.stream().filter(t -> t.endsWith("s")).findFirst().get());
        // Reads the code the server recorded for this phone when bt_get was tapped.
        String code = server.smsCode("13800000002");

        // Waits past the one-tap-a-second limit on the login button.
        Thread.sleep(1100);
        type(login, R.id.et_pwd, code);
        login.findViewById(R.id.bt_login).performClick();
        // an earlier test's late IM login may save its user first: wait for this one's
        AppHost.waitFor("the login screen to close with this user", () -> login.isFinishing()
                && FastData.getUser() != null && "13800000002".equals(FastData.getUser().getPhone()));
        assertFalse(FastData.getToken().isEmpty());
    }

    @Test
    public void loginRefusesWithoutTheAgreementOrWithABadPhone() throws Exception {
        Activity login = loginScreen();
        ((CheckBox) login.findViewById(R.id.cb_login)).setChecked(false);
        type(login, R.id.et_phone, "13800000005");
        type(login, R.id.et_pwd, "1234");
        login.findViewById(R.id.bt_login).performClick();
        // The agreement is checked before the phone and code; this phone and code would otherwise
        // pass on to the server.
        assertEquals("请同意用用户协议和隐私政策!", AppHost.lastToast());

        // "12345" is not a valid phone number, so bt_get refuses it locally. The server then has
        // no code for it (null) and no token is saved.
        type(login, R.id.et_phone, "12345");
        login.findViewById(R.id.bt_get).performClick();
        assertEquals("请输入正确的手机号", AppHost.lastToast());
        assertNull(server.smsCode("12345"));
        assertEquals("", FastData.getToken());
    }

    @Test
    public void wechatLoginUsesTheCodeWechatSendsBack() throws Exception {
        // wxAccount equals the code the response below carries, so the server links that code to
        // this account.
        ReplacementServer.Account account = server.addAccount("13800000003", "secret");
        account.wxAccount = "wx-auth-code";
        // Installing a package named com.tencent.mm makes the app treat WeChat as installed, so
        // bt_get hands off to it.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);

        Activity wx = AppHost.start(LoginWxActivityIntent());
        wx.findViewById(R.id.bt_get).performClick();
        // The hand-off to WeChat is read from the application's started activities.
        Intent toWechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());

        // WeChat answers by starting the app's WXEntryActivity with the auth response
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-auth-code";
        AppHost.wechatAnswers(wx, "WXEntryActivity", resp);

        // Once the code's login succeeds the WeChat screen closes, and the saved user is this
        // account.
        AppHost.waitFor("the WeChat screen to close", wx::isFinishing);
        assertEquals("13800000003", FastData.getUser().getPhone());
    }

    private static Intent LoginWxActivityIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), LoginWxActivity.class).putExtra("type", "login");
    }

    /** Logs in with the password "secret" on the login screen; answers the screen once it closed. */
    private Activity passwordLogin(String phone) throws Exception {
        Activity login = loginScreen();
        login.findViewById(R.id.tv_type_login).performClick();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, "secret");
        login.findViewById(R.id.bt_login).performClick();
        AppHost.waitFor("login", login::isFinishing);
        return login;
    }

    @Test
    public void settingsShowWechatBoundOnlyForAnAccountWithWechat() throws Exception {
        // The first account has no wxAccount, so the settings screen shows 未绑定. The second has
        // one, so a SettingActivity opened after its login shows 已绑定.
        server.addAccount("13800000006", "secret");
        passwordLogin("13800000006");
        Activity settings = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        assertEquals("未绑定", AppHost.text(settings, R.id.tv_bind_wx));

        server.addAccount("13800000007", "secret").wxAccount = "wx-auth-code";
        passwordLogin("13800000007");
        Activity again = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        assertEquals("已绑定", AppHost.text(again, R.id.tv_bind_wx));
    }

    @Test
    public void changePhoneInThreeStepsStoresTheNewPhone() throws Exception {
        server.addAccount("13800000004", "secret");
        Activity login = passwordLogin("13800000004");

        // Opening the second step alone makes a code go to the old phone; the test polls the
        // server until that code exists.
        Activity two = AppHost.start(new Intent(login, ChangePhoneTwoActivity.class));
        AppHost.waitFor("the code to the old phone", () -> server.smsCode("13800000004") != null);
        type(two, R.id.et_pay, server.smsCode("13800000004"));
        two.findViewById(R.id.tv_confirm).performClick();
        Activity three = AppHost.next(two);
        assertEquals(ChangePhoneThreeActivity.class, three.getClass());

        // Registering 13700000004 on another account makes it taken, so confirming it shows
        // tv_desc and opens no next screen.
        server.addAccount("13700000004", "taken");
        type(three, R.id.et_pay, "13700000004");
        three.findViewById(R.id.tv_confirm).performClick();
        AppHost.waitFor("the taken-number notice", () -> three.findViewById(R.id.tv_desc).getVisibility() == android.view.View.VISIBLE);

        // A free number moves on to the last step, where a code goes to this new phone.
        type(three, R.id.et_pay, "13900000004");
        three.findViewById(R.id.tv_confirm).performClick();
        Activity finish = AppHost.next(three);
        assertEquals(ChangePhoneFinishActivity.class, finish.getClass());

        type(finish, R.id.et_pay, "00000"); // no code the replacement sends has five digits
        finish.findViewById(R.id.tv_confirm).performClick();
        // A wrong code gets the server's refusal toast and leaves the screen open.
        AppHost.waitFor("the refusal", () -> "验证码错误".equals(AppHost.lastToast()));
        type(finish, R.id.et_pay, server.smsCode("13900000004"));
        finish.findViewById(R.id.tv_confirm).performClick();
        AppHost.waitFor("the change", finish::isFinishing);
        // Finishing the flow also closes the earlier step screens; the server account and the
        // saved user both carry the new phone.
        assertTrue(two.isFinishing());
        assertEquals("13900000004", server.account("13900000004").phone);
        assertEquals("13900000004", FastData.getUser().getPhone());
    }
}
