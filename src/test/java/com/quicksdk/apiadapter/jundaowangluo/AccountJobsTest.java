/*
 * Tests each account job of the channel adapter from its entry point, with SdkServer answering the
 * SDK's requests. JobTestBase supplies the adapter factory, the host activity, the server, the
 * recorded notifier events and view helpers such as openLogin, type and view. Each test checks up
 * to three sides: the events the game would see, the form the server last received for a request,
 * and what the screen shows, such as a toast or which layout is visible. Calling events.clear()
 * before an action keeps earlier events from satisfying a later check.
 */
package com.quicksdk.apiadapter.jundaowangluo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.quicksdk.utility.AppConfig;
import com.rennevik.phoenix.LoginActivity;
import com.rennevik.phoenix.UserDeclare;
import com.rennevik.phoenix.bean.User;
import com.rennevik.phoenix.manager.PhoenixManager;
import com.rennevik.phoenix.manager.UserManager;
import com.rennevik.phoenix.util.SharePreferenceUtil;
import com.rennevik.phoenix.util.VerificationUtil;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account jobs of shared/JOBS.md, each from its start against the server stand-in. */
public class AccountJobsTest extends JobTestBase {

    @Test
    public void applicationInitSetsTagAndWritesOaid() {
        // Clearing channel_oaid first makes the wait prove that this init wrote it, not an earlier
        // test.
        AppConfig.getInstance().addConfigValue("channel_oaid", null);
        factory.adtActivity().onApplicationInit(RuntimeEnvironment.getApplication());
        // The log tag is set synchronously, while the OAID is only waited for afterwards.
        assertEquals("channel.jundao", ActivityAdapter.logTag);
        waitFor("channel_oaid", () -> AppConfig.getInstance().getConfigValue("channel_oaid") != null);
    }

    @Test
    public void sdkInitReachesServerAndShowsContact() {
        // The contact text and distriStart are set on the server before init, so its answers carry
        // them back into the SDK.
        server.contact = "客服电话 400-000";
        server.distriStart = 30;
        factory.adtSdk().init(host);
        // The init success event is already recorded when init returns, before the server has
        // answered.
        assertTrue(events.contains("init success"));
        waitFor("init, getConfig, getContact", () -> server.lastForm("init") != null
                && "1001".equals(server.lastForm("init").get("appid"))
                && "客服电话 400-000".equals(PhoenixManager.getInstance().getContactStr()));
        // init sends the stored OAID to the server as phoneid.
        assertEquals(PhoenixManager.getOaid(), server.lastForm("init").get("phoneid"));
        assertEquals("phoenix", server.lastForm("init").get("channel"));
        waitFor("config", () -> UserManager.getInstance().getConfig() != null
                && UserManager.getInstance().getConfig().getDistri_start() == 30);
        // Volley starts four NetworkDispatcher threads per RequestQueue by default. A count of
        // four across all JVM threads therefore means init started exactly one queue.
        assertEquals(4, Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof com.android.volley.NetworkDispatcher).count());
        // The contact text fetched during init appears on the login screen's custom button.
        assertEquals("客服电话 400-000", text(openLogin(), "com_egs_login_button_custom"));
    }

    @Test
    public void loginWithPasswordGivesUidTokenAndAdultFlag() throws Exception {
        String[] account = adultLogin();
        LoginActivity login = openLogin();
        type(login, "egs_login_et_username", account[0]);
        type(login, "egs_login_et_password", account[1]);
        // Clearing after adultLogin keeps that login's own success event from satisfying the wait
        // below.
        events.clear();
        view(login, "egs_login_button_login").performClick();
        // This is read right after the click, so it is the uid already held in UserManager.
        String uid = UserManager.getInstance().getUser().getUserid();
        waitForEvent("login success " + uid);
        assertTrue(login.isFinishing());
        // The game's token is the user's sign, not its access token.
        assertEquals(UserManager.getInstance().getUser().getSign(), loggedIn.getToken());
        // The password reaches the server as getMD5 of the typed text with the fixed salt.
        assertEquals(VerificationUtil.getMD5(account[1], "YOUR_PASSWORD_SALT"), server.lastForm("login").get("password"));
        JSONObject[] report = new JSONObject[1];
        // The callback runs before this call returns, because report[0] is read right away. Age 20
        // and realName true come from the adult account.
        factory.adtExtend().callFunctionWithParamsCallBack(host, 105, r -> report[0] = (JSONObject) r);
        assertEquals(20, report[0].getInt("age"));
        assertTrue(report[0].getBoolean("realName"));
    }

    @Test
    public void emptyFieldsToastAndSendNothing() {
        LoginActivity login = openLogin();
        type(login, "egs_login_et_username", "");
        // With no username, only the username toast appears. The password is checked once a
        // username is present.
        view(login, "egs_login_button_login").performClick();
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        type(login, "egs_login_et_username", "someone1");
        type(login, "egs_login_et_password", "");
        view(login, "egs_login_button_login").performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // The always-true wait serves as a pause before asserting that neither click sent a login
        // request.
        waitFor("idle", () -> true);
        assertNull(server.lastForm("login"));
    }

    @Test
    public void wrongPasswordToastsServerMessage() {
        String[] account = adultLogin();
        LoginActivity login = openLogin();
        type(login, "egs_login_et_username", account[0]);
        type(login, "egs_login_et_password", account[1] + "x");
        events.clear();
        view(login, "egs_login_button_login").performClick();
        // The toast text comes from the server's answer. No event is sent, and the login screen
        // stays open.
        waitFor("toast", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(events.isEmpty());
        assertFalse(login.isFinishing());
    }

    @Test
    public void quickPlayFillsFieldsSavesScreenshotAndLogsIn() {
        LoginActivity login = openLogin();
        String[] account = quickPlay(login);
        // Quick play registers with registertype auto and a generated password of 8 characters.
        assertEquals("auto", server.lastForm("register").get("registertype"));
        assertEquals(8, account[1].length());
        // The screenshot goes to the app's own external Pictures directory, not to the storage
        // root.
        assertTrue(new File(login.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "screenshot.png").exists());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "screenshot.png").exists());
        // Logging in with the new account leads to the real-name screen rather than to a success
        // event.
        view(login, "egs_login_button_login").performClick();
        waitFor("real-name screen", () -> view(login, "phoenix_layout_authentication").isShown());
        assertEquals(account[0], UserManager.getInstance().getUser().getUsername());
    }

    /** Phone registration on the RBP screen with the code the server texted. */
    private void registerByPhone(LoginActivity login, String phone, String password) {
        view(login, "egs_login_button_register").performClick();
        assertTrue(view(login, "phoenix_layout_register_by_phone").isShown());
        type(login, "egs_rbp_et_phone", phone);
        view(login, "egs_rbp_button_getcode").performClick();
        // The code is read back from the server once it has been issued for this number, then
        // typed in as a player would.
        waitFor("sms code", () -> server.smsCode(phone) != null);
        type(login, "egs_rbp_et_code", server.smsCode(phone));
        type(login, "egs_rbp_et_password", password);
        view(login, "egs_rbp_button_confirm").performClick();
        waitFor("real-name screen", () -> view(login, "phoenix_layout_authentication").isShown());
    }

    @Test
    public void registerByPhoneWithSmsCode() {
        LoginActivity login = openLogin();
        registerByPhone(login, "13800138000", "secret12");
        // The phone number becomes the account's username, and registertype is phone.
        assertEquals("phone", server.lastForm("register").get("registertype"));
        assertEquals("13800138000", UserManager.getInstance().getUser().getUsername());
    }

    @Test
    public void registerByUsernameOrLoginWithQuickPlayAccount() {
        LoginActivity login = openLogin();
        // The register layout is shown by setting visibility directly rather than through a
        // button.
        view(login, "phoenix_layout_login").setVisibility(android.view.View.GONE);
        view(login, "phoenix_layout_register").setVisibility(android.view.View.VISIBLE);
        type(login, "egs_register_et_username", "player01");
        type(login, "egs_register_et_password", "secret12");
        view(login, "egs_register_button_confirm").performClick();
        waitFor("real-name screen", () -> view(login, "phoenix_layout_authentication").isShown());
        assertEquals("username", server.lastForm("register").get("registertype"));

        LoginActivity again = openLogin();
        // Submitting the register form with an account that already exists ends in a login request
        // for that username.
        String[] account = quickPlay(again);
        type(again, "egs_register_et_username", account[0]);
        type(again, "egs_register_et_password", account[1]);
        view(again, "egs_register_button_confirm").performClick();
        waitFor("login", () -> server.lastForm("login") != null);
        assertEquals(account[0], server.lastForm("login").get("username"));
    }

    @Test
    public void realNameDecidesSuccessOrTips() {
        LoginActivity login = openLogin();
        quickPlay(login);
        view(login, "egs_login_button_login").performClick();
        waitFor("real-name screen", () -> view(login, "phoenix_layout_authentication").isShown());
        type(login, "phoenix_auth_et_name", "李四");
        // Dropping the first character leaves 17 characters, so the client rejects the ID with a
        // toast and sends no authentication request.
        type(login, "phoenix_auth_et_id", MINOR_ID.substring(1));
        view(login, "phoenix_auth_bt_submit").performClick();
        assertEquals("身份证号码为18位", ShadowToast.getTextOfLatestToast());
        waitFor("idle", () -> true);
        assertNull(server.lastForm("authentication"));

        // MINOR_ID passes the client check but leads to the tips screen with the adult notice,
        // isadult "0" and no event.
        authenticate(login, MINOR_ID);
        waitFor("tips", () -> view(login, "phoenix_layout_tips").isShown());
        assertEquals(login.getString(login.getResources().getIdentifier("com_phoenix_adult_text_notify", "string",
                login.getPackageName())), text(login, "phoenix_tv_tips"));
        assertEquals("0", UserManager.getInstance().getUser().getIsadult());
        assertTrue(events.isEmpty());

        // A later adult login in the same process turns isadult to "1".
        adultLogin();
        assertEquals("1", UserManager.getInstance().getUser().getIsadult());
    }

    @Test
    public void rememberedAccountLogsInByAccessToken() {
        String[] account = adultLogin();
        // adultLogin leaves the username in the preference file.
        assertEquals(account[0], SharePreferenceUtil.get(host, "username", String.class));
        LoginActivity login = openLogin();
        assertEquals(account[0], text(login, "egs_login_et_username"));
        // The password field is filled with a fixed mask, not with the real password.
        assertEquals("******123******", text(login, "egs_login_et_password"));
        events.clear();
        view(login, "egs_login_button_login").performClick();
        waitForEvent("login success " + UserManager.getInstance().getUser().getUserid());
        // A remembered account logs in with loginType loginByAccesstoken instead of sending the
        // password.
        assertEquals("loginByAccesstoken", server.lastForm("login").get("loginType"));
    }

    @Test
    public void savedUserComesBackAfterRestart() throws Exception {
        // A user is set before saving and cleared afterwards, so getUser(host) has to rebuild it
        // from storage.
        UserDeclare.setUser(new User());
        UserDeclare.saveUserToSP(host, new JSONObject().put("userid", "100001").put("username", "player01"));
        UserDeclare.setUser(null);
        assertEquals("100001", UserDeclare.getUser(host).getUserid());
    }

    @Test
    public void findPasswordThenLoginWithNewOne() {
        registerByPhone(openLogin(), "13900139000", "oldpass1");

        LoginActivity find = openLogin();
        view(find, "egs_login_button_forgotpsw").performClick();
        assertTrue(view(find, "phoenix_layout_find_password").isShown());
        type(find, "egs_findpass_et_phone", "13900139000");
        // The code from registration is kept so the wait can tell when a new one has been issued.
        String oldCode = server.smsCode("13900139000");
        view(find, "egs_findpass_button_getcode").performClick();
        waitFor("new sms code", () -> !server.smsCode("13900139000").equals(oldCode));
        type(find, "egs_findpass_et_code", server.smsCode("13900139000"));
        type(find, "egs_findpass_et_newpsw", "newpass1");
        type(find, "egs_findpass_et_confirmpsw", "newpass1");
        view(find, "egs_findpass_button_confirm").performClick();
        waitFor("toast", () -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new password is sent salted and hashed, the same way as at login.
        assertEquals(VerificationUtil.getMD5("newpass1", "YOUR_PASSWORD_SALT"), server.lastForm("findpass").get("password"));

        // Back returns to the login form in the same activity, where the new password leads to the
        // real-name screen.
        view(find, "egs_findpass_button_back").performClick();
        type(find, "egs_login_et_username", "13900139000");
        type(find, "egs_login_et_password", "newpass1");
        view(find, "egs_login_button_login").performClick();
        waitFor("real-name screen", () -> view(find, "phoenix_layout_authentication").isShown());
    }

    @Test
    public void logoutClearsUserAndNotifies() {
        adultLogin();
        factory.adtUser().logout(host);
        // Adapter logout clears the user info the game sees and sends logout success.
        // PhoenixManager.logout separately clears UserManager's user.
        assertNull(factory.adtUser().getUserInfo(host));
        assertTrue(events.contains("logout success"));
        PhoenixManager.getInstance().logout();
        assertNull(UserManager.getInstance().getUser());
    }

    @Test
    public void switchAccountReportsVerifiedUser() throws Exception {
        // A switched-in account is reported with age "0", and function 105 reports realName false
        // for it.
        UserAdapter.getInstance().switchAccountSuccessed(host, "200001", "200001", "tok");
        assertTrue(events.contains("switch success 200001"));
        assertEquals("0", UserAdapter.getInstance().getUserInfo(host).getAge());
        JSONObject[] report = new JSONObject[1];
        factory.adtExtend().callFunctionWithParamsCallBack(host, 105, r -> report[0] = (JSONObject) r);
        assertFalse(report[0].getBoolean("realName"));
        // Failed and canceled switches each send their own event.
        UserAdapter.getInstance().switchAccountFailed("network");
        UserAdapter.getInstance().switchAccountCanceled();
        assertTrue(events.contains("switch failed network"));
        assertTrue(events.contains("switch cancel"));
    }

    @Test
    public void sdkInfo() {
        factory.adtActivity().onApplicationInit(RuntimeEnvironment.getApplication());
        assertEquals("2.2", factory.adtSdk().getChannelSdkVersion());
        assertEquals("2", factory.adtSdk().getSdkSubVersion());
        assertTrue(factory.adtSdk().isShowExitDialog());
        // getResId finds the SDK's login layout by name among the app's resources.
        assertNotNull(RuntimeEnvironment.getApplication().getResources()
                .getLayout(ActivityAdapter.getResId("phoenix_activity_login", "layout")));
    }
}
