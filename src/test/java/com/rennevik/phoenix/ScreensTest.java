/*
 * Exercises the login and payment screens directly through PhoenixManager, without the adapter.
 * For LoginActivity it checks sizing and how the sub-layouts replace one another, including what
 * the back key does on each. For PaymentActivity it checks the shown amount, the pay-type buttons
 * and the cancel path. The last test follows the alipay button to GreenMaActivity and checks the
 * order form sent to the server. Sub-screens are switched either by clicking their buttons or by
 * setting layout visibility by hand, and the checks read visibility only.
 */
package com.rennevik.phoenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.quicksdk.apiadapter.jundaowangluo.JobTestBase;
import com.rennevik.phoenix.bean.Config;
import com.rennevik.phoenix.callback.ILoginCallback;
import com.rennevik.phoenix.callback.IPaymentCallback;
import com.rennevik.phoenix.manager.PhoenixManager;
import com.rennevik.phoenix.manager.UserManager;
import com.rennevik.phoenix.util.ViewSize;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The screens open from their starts: PhoenixManager.login and PhoenixManager.pay. */
public class ScreensTest extends JobTestBase {

    /**
     * Opens LoginActivity with a callback that ignores results, since these tests look only at the
     * screen.
     */
    private LoginActivity login() {
        PhoenixManager.getInstance().login(host, new ILoginCallback() {
            public void onSuccess(HashMap<String, Object> params) { }
            public void onFailed(String message) { }
        });
        return started(host, LoginActivity.class);
    }

    private static boolean shown(LoginActivity login, String layout) {
        return view(login, layout).getVisibility() == View.VISIBLE;
    }

    private static void back(LoginActivity login) {
        // Only the down event is sent, straight to onKeyDown. The visible layout decides whether
        // back moves to another layout or finishes the activity.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void loginScreenIsSizedAndSwitchesSubScreens() {
        LoginActivity login = login();
        DisplayMetrics dm = login.getResources().getDisplayMetrics();
        LinearLayout.LayoutParams root = (LinearLayout.LayoutParams) view(login, "egs_login_rl_bg").getLayoutParams();
        // The root width is the screen width times W_login/W. The login button height is the root
        // height scaled by H_long_button/H_login. Both are cast down to int.
        assertEquals((int) (dm.widthPixels * (ViewSize.W_login / ViewSize.W)), root.width);
        assertEquals((int) (ViewSize.H_long_button * root.height / ViewSize.H_login),
                view(login, "egs_login_button_login").getLayoutParams().height);
        assertTrue(shown(login, "phoenix_layout_login"));
        assertFalse(shown(login, "phoenix_layout_register_by_phone"));

        // Forgot password replaces the login layout, and back returns to it.
        view(login, "egs_login_button_forgotpsw").performClick();
        assertTrue(shown(login, "phoenix_layout_find_password"));
        assertFalse(shown(login, "phoenix_layout_login"));
        back(login);
        assertTrue(shown(login, "phoenix_layout_login"));

        view(login, "egs_login_button_register").performClick();
        assertTrue(shown(login, "phoenix_layout_register_by_phone"));
        view(login, "egs_rbp_button_back").performClick();
        assertTrue(shown(login, "phoenix_layout_login"));

        // Back from the register layout leads to register-by-phone, not to login, while back from
        // register-by-phone leads to login.
        view(login, "phoenix_layout_login").setVisibility(View.GONE);
        view(login, "phoenix_layout_register").setVisibility(View.VISIBLE);
        back(login);
        assertTrue(shown(login, "phoenix_layout_register_by_phone"));
        view(login, "egs_register_button_rbp").performClick();
        assertTrue(shown(login, "phoenix_layout_register_by_phone"));
        back(login);
        assertTrue(shown(login, "phoenix_layout_login"));

        // Back on the binding layout leaves it shown and keeps the activity open. Back on the
        // login layout finishes the activity.
        view(login, "phoenix_layout_login").setVisibility(View.GONE);
        view(login, "phoenix_layout_binding").setVisibility(View.VISIBLE);
        back(login);
        assertTrue(shown(login, "phoenix_layout_binding"));
        assertFalse(login.isFinishing());
        view(login, "phoenix_layout_binding").setVisibility(View.GONE);
        view(login, "phoenix_layout_login").setVisibility(View.VISIBLE);
        back(login);
        assertTrue(login.isFinishing());
    }

    @Test
    public void paymentScreenShowsDiscountedAmountSwitchesTypeAndCancels() {
        // With distri_start 50 and distri_discount 0.8 set both locally and on the server, a
        // payment of 100 is expected to show as ￥80.0 (100 × 0.8).
        Config config = new Config();
        config.setDistri_start(50);
        config.setDistri_discount(0.8f);
        UserManager.getInstance().setConfig(config);
        server.distriStart = 50;
        server.distriDiscount = 0.8f;
        boolean[] cancelled = new boolean[1];
        PhoenixManager.getInstance().pay(host, 100f, "元宝", "ext", new IPaymentCallback() {
            public void onSuccess() { }
            public void onFail() { }
            public void onCancel() { cancelled[0] = true; }
        });
        PaymentActivity payment = started(host, PaymentActivity.class);
        assertEquals("￥80.0", text(payment, "egs_payment_tv_amount"));
        // A second PaymentActivity, built from the same intent after the local config is cleared,
        // still shows ￥80.0. So the shown amount does not depend on UserManager's config at that
        // point.
        PaymentActivity recreated = Robolectric.buildActivity(PaymentActivity.class, payment.getIntent()).setup().get();
        UserManager.getInstance().setConfig(null);
        assertEquals("￥80.0", text(recreated, "egs_payment_tv_amount"));

        // Selection is checked through the drawable resource each button's background was created
        // from. The clicked type gets the selected drawable, and the other type gets the normal
        // one.
        int normal = payment.getDrawableResIDByName("com_phoenix_paytype_normal");
        int selected = payment.getDrawableResIDByName("com_phoenix_paytype_selected");
        view(payment, "egs_payment_ib_alipay").performClick();
        assertEquals(selected, shadowOf(view(payment, "egs_payment_ib_alipay").getBackground()).getCreatedFromResId());
        assertEquals(normal, shadowOf(view(payment, "egs_payment_ib_wechatpay").getBackground()).getCreatedFromResId());
        view(payment, "egs_payment_ib_wechatpay").performClick();
        assertEquals(selected, shadowOf(view(payment, "egs_payment_ib_wechatpay").getBackground()).getCreatedFromResId());

        // A volume key does not cancel. The back button does, calling onCancel and finishing the
        // screen.
        payment.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(cancelled[0]);
        view(payment, "phoenix_payment_bt_back").performClick();
        assertTrue(cancelled[0]);
        assertTrue(payment.isFinishing());
    }

    @Test
    public void alipayOpensGreenMaWithTheOrderForm() {
        adultLogin();
        UserManager.getInstance().getUser().setServerid("s1");
        UserManager.getInstance().getUser().setRoleid("r1");
        UserManager.getInstance().getUser().setRoleName("勇者");
        PhoenixManager.getInstance().pay(host, 6f, "元宝", "ext");
        PaymentActivity payment = started(host, PaymentActivity.class);
        view(payment, "egs_payment_ib_alipay").performClick();
        payment.touchPayButton(null);
        // The page opens only after the server answers, so the test waits on the pending intent
        // without consuming it.
        waitFor("alipay page", () -> shadowOf(payment).peekNextStartedActivity() != null);
        GreenMaActivity page = started(payment, GreenMaActivity.class);
        // Alipay orders go out with recharge type 4. GreenMaActivity gets the JDWappay doalipay
        // URL and form arguments that carry the order number and a percent-encoded subject.
        assertEquals("4", server.lastForm("Orderadd").get("order_recharge_type"));
        assertTrue(page.url.endsWith("m=JDWappay&a=doalipay"));
        assertTrue(page.argsStr.contains("WIDout_trade_no=" + page.orderNo));
        assertTrue(page.argsStr.contains("WIDsubject=%E8%99%9A%E5%AE%9D"));
        assertTrue(view(page, "webView") instanceof WebView);
    }
}
