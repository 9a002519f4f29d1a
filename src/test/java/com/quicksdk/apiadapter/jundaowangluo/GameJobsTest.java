/*
 * Drives the adapter's game-side jobs through AdapterFactory as a host game would. Each test then
 * checks two things: the request forms the server recorded, read back by endpoint name with
 * lastForm, and the notifier texts that JobTestBase collects. Most tests first log in with
 * adultLogin, because role reporting, paying and exiting act on the user held by UserManager.
 * Server answers arrive only when the main looper runs, so every check that depends on one goes
 * through waitFor or waitForEvent instead of asserting at once.
 */
package com.quicksdk.apiadapter.jundaowangluo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.rennevik.phoenix.IBayPayActivity;
import com.rennevik.phoenix.LoginActivity;
import com.rennevik.phoenix.PaymentActivity;
import com.rennevik.phoenix.manager.PhoenixManager;
import com.rennevik.phoenix.manager.UserManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Role, payment, exit, the 105 report and phone binding, from their starts. */
public class GameJobsTest extends JobTestBase {

    /**
     * The server id and role name from this role come back in the serverAndRole and
     * onlineReporting forms, and the role id in the Orderadd form.
     */
    private static GameRoleInfo role() {
        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("s1");
        role.setServerName("一区");
        role.setGameRoleID("r9");
        role.setGameRoleName("勇者");
        return role;
    }

    /**
     * An order of 6.5 whose extras value ends the pay success event. The payment screen is
     * expected to show ￥6.0 for it, as payByWechat asserts.
     */
    private static OrderInfo order() {
        OrderInfo order = new OrderInfo();
        order.setCpOrderID("cp-1");
        order.setGoodsName("元宝");
        order.setCount(1);
        order.setAmount(6.5);
        order.setExtrasParams("extra");
        return order;
    }

    @Test
    public void setRoleStoresItSendsItAndStartsHeartbeat() {
        adultLogin();
        factory.adtUser().setGameRoleInfo(host, role(), false);
        assertEquals("r9", UserManager.getInstance().getUser().getRoleid());
        // The heartbeat goes out asynchronously, so the test waits for the first onlineReporting
        // form before reading either form.
        waitFor("heartbeat", () -> server.lastForm("onlineReporting") != null);
        assertEquals("一区", server.lastForm("serverAndRole").get("servername"));
        assertEquals("勇者", server.lastForm("serverAndRole").get("rolename"));
        assertEquals("login", server.lastForm("onlineReporting").get("status"));
        assertEquals("s1", server.lastForm("onlineReporting").get("serverid"));
    }

    /** Pays with WeChat up to the pay app and back, the order marked paid or not; returns its number. */
    private String payByWechat(boolean paid) {
        factory.adtPay().pay(host, "q-7", "ext", order(), role());
        PaymentActivity payment = started(host, PaymentActivity.class);
        assertEquals("￥6.0", text(payment, "egs_payment_tv_amount"));
        view(payment, "egs_payment_ib_wechatpay").performClick();
        // The pay page starts only after the server answers. peekNextStartedActivity waits on its
        // intent without consuming it, so started() below can still take it.
        payment.touchPayButton(null);
        waitFor("pay page", () -> shadowOf(payment).peekNextStartedActivity() != null);
        IBayPayActivity page = started(payment, IBayPayActivity.class);
        WebView web = (WebView) view(page, "webView");
        String orderNo = server.lastForm("callGreenMa").get("orderNO");
        // Whether the order is marked paid before control returns from the pay app decides whether
        // the later status check ends in pay success or pay failed.
        if (paid) {
            server.markPaid(orderNo);
        }
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("order=" + orderNo));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?id=1"));
        Intent app = shadowOf(page).getNextStartedActivity();
        assertEquals("weixin://wap/pay?id=1", app.getDataString());
        shadowOf(page).receiveResult(app, Activity.RESULT_OK, null);
        return orderNo;
    }

    @Test
    public void payUnpaidThenPaidOrder() {
        adultLogin();
        factory.adtUser().setGameRoleInfo(host, role(), false);
        String orderNo = payByWechat(false);
        assertEquals("r9", server.lastForm("Orderadd").get("order_roleid"));
        assertEquals("q-7", server.lastForm("Orderadd").get("ext"));
        // The server sees recharge type 13 on this pay path, while the alipay path in ScreensTest
        // sends 4.
        assertEquals("13", server.lastForm("Orderadd").get("order_recharge_type"));
        // An unpaid order ends in pay failed with the cp order id and an empty message. This comes
        // after a checkOrderStatus query for the same order number.
        waitForEvent("pay failed cp-1 ");
        assertEquals(orderNo, server.lastForm("checkOrderStatus").get("orderNo"));

        // A second payment, marked paid this time, reports the quick order id, the cp order id and
        // the extras value.
        payByWechat(true);
        waitForEvent("pay success q-7 cp-1 extra");
    }

    @Test
    public void payWithoutOrderFailsWithoutScreen() {
        // A null order is refused before any screen opens. The failure carries an empty cp order
        // id, which gives the double space in the event text.
        factory.adtPay().pay(host, "q-8", "ext", null, role());
        assertTrue(events.contains("pay failed  没有订单信息"));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void exitDialogQuitsOrCancels() {
        // The negative button of the exit dialog quits. The positive one keeps the game running,
        // which the adapter reports as exit failed with an empty message.
        factory.adtSdk().exit(host);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitForEvent("exit success");
        // Cleared so that the waits below can match only events from the logged-in run.
        events.clear();
        adultLogin();
        factory.adtUser().setGameRoleInfo(host, role(), false);
        String uid = UserManager.getInstance().getUser().getUserid();
        factory.adtSdk().exit(host);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForEvent("exit failed ");
        factory.adtSdk().exit(host);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitForEvent("exit success");
        // With a user and role set, quitting also sends exitGame with that user's id and a last
        // onlineReporting form whose status is logout.
        waitFor("exitGame", () -> server.lastForm("exitGame") != null && server.lastForm("onlineReporting") != null
                && "logout".equals(server.lastForm("onlineReporting").get("status")));
        assertEquals(uid, server.lastForm("exitGame").get("userid"));
    }

    @Test
    public void realNameReportOnlyForFunction105AfterLogin() throws Exception {
        // Clearing the login first shows that function 105 gives no report when nobody is logged
        // in.
        UserAdapter.getInstance().logoutSuccessed();
        // A one-element array so that the lambda can store the callback result.
        JSONObject[] report = new JSONObject[1];
        factory.adtExtend().callFunctionWithParamsCallBack(host, 105, r -> report[0] = (JSONObject) r);
        assertNull(report[0]);

        adultLogin();
        String uid = UserManager.getInstance().getUser().getUserid();
        // Logs from the login run are dropped, so get(0) below reads an entry written after this
        // point.
        ShadowLog.clear();
        factory.adtExtend().callFunctionWithParamsCallBack(host, 104, r -> report[0] = (JSONObject) r);
        assertNull(report[0]);
        assertFalse(factory.adtExtend().isFunctionSupported(104));
        assertTrue(factory.adtExtend().isFunctionSupported(105));
        // For a logged-in adult, 105 answers with the uid, resumeGame true and an empty other
        // field. The UserInfo given to the login notifier then holds realName 1 and age 18.
        factory.adtExtend().callFunctionWithParamsCallBack(host, 105, r -> report[0] = (JSONObject) r);
        assertEquals(uid, report[0].getString("uid"));
        assertTrue(report[0].getBoolean("resumeGame"));
        assertEquals("", report[0].getString("other"));
        assertEquals("1", loggedIn.getRealName());
        assertEquals("18", loggedIn.getAge());
        assertTrue(ShadowLog.getLogsForTag("quicksdk.Extend").get(0).msg.contains("10086"));

        // After a switch and a 105 call without a callback, getUserInfo reports both realName and
        // age as 0.
        UserAdapter.getInstance().switchAccountSuccessed(host, uid, uid, "t");
        factory.adtExtend().callFunction(host, 105);
        assertEquals("0", factory.adtUser().getUserInfo(host).getRealName());
        assertEquals("0", factory.adtUser().getUserInfo(host).getAge());
    }

    @Test
    public void bindPhoneSendsCodeAndSetsCellphone() {
        adultLogin();
        String[] result = new String[1];
        // PhoenixManager.login opens LoginActivity while a user is logged in, and the test then
        // shows the binding layout by hand.
        PhoenixManager.getInstance().login(host, new com.rennevik.phoenix.callback.ILoginCallback() {
            public void onSuccess(java.util.HashMap<String, Object> map) { result[0] = "bound"; }
            public void onFailed(String message) { }
        });
        LoginActivity login = started(host, LoginActivity.class);
        view(login, "phoenix_layout_login").setVisibility(android.view.View.GONE);
        view(login, "phoenix_layout_binding").setVisibility(android.view.View.VISIBLE);
        // Binding with an empty phone field is stopped with a toast.
        view(login, "egs_binding_button_bind").performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, "egs_binding_et_phone", "13700137000");
        view(login, "egs_binding_button_getcode").performClick();
        // The server records the code it sent for each phone number, so the test reads that code
        // back and types it in.
        waitFor("sms code", () -> server.smsCode("13700137000") != null);
        type(login, "egs_binding_et_code", server.smsCode("13700137000"));
        view(login, "egs_binding_button_bind").performClick();
        waitFor("bound", () -> result[0] != null);
        // A successful bind sends the current user id, stores the phone on the user, calls the
        // login callback's onSuccess and finishes the screen.
        assertEquals(UserManager.getInstance().getUser().getUserid(), server.lastForm("bindingAccount").get("userid"));
        assertEquals("13700137000", UserManager.getInstance().getUser().getCellphone());
        assertTrue(login.isFinishing());
    }
}
