/*
 * Runs the game side of a full session through the channel adapter under Robolectric, with
 * SdkServer answering the adapter's requests, and prints what the game's notifiers receive. run
 * registers the notifiers on QuickSDK, then calls AdapterFactory's adapters in the order a game
 * would: application init, SDK init, login with a real-name check, role report, pay, function 105,
 * exit and logout. Each step drives the SDK's own activities through their views, then blocks in
 * until, pumping the main looper, until a notifier result or a server request shows that the step
 * has finished. Notifier results come back through one-element arrays shared with the anonymous
 * notifiers.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.jundaowangluo.AdapterFactory;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.utility.AppConfig;
import com.rennevik.phoenix.IBayPayActivity;
import com.rennevik.phoenix.LoginActivity;
import com.rennevik.phoenix.PaymentActivity;
import com.rennevik.phoenix.manager.UserManager;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import sdkserver.SdkServer;

/**
 * Plays the host channel framework, under Robolectric as the Android host, against the SDK
 * server's stand-in; prints what the game's notifiers receive. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /**
     * Prefixes each line with [game] so that the game's output can be told apart from other
     * output.
     */
    private static void say(String line) {
        System.out.println("[game] " + line);
    }

    /** Lets the main looper deliver the server's answers until the condition holds. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 1500 rounds of idling the looper and sleeping 10 ms, about 15 seconds in
        // all. On timeout it returns without error, so the caller carries on as if the condition
        // held.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            // Idling runs the callbacks that network threads have posted to the main looper.
            // Sleeping gives those threads time to get their answers.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static <T extends Activity> T opened(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent that the from activity last started. setup
        // drives the new activity through create, start and resume, so its views exist when it is
        // returned.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static EditText field(Activity activity, String name) {
        // Looks up the view id by resource name in the app's own package, so the names must match
        // the SDK's layout ids. An unknown name yields id 0.
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    @Test
    public void run() throws Exception {
        // Reports external storage as mounted so that the SDK's storage writes, such as the
        // quick-play screenshot, have a mounted volume to write to.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SdkServer server = SdkServer.start();
        try {
            // The one-element arrays let the anonymous notifiers hand results back to this method,
            // because captured locals must be effectively final. The until calls poll these slots.
            final UserInfo[] user = new UserInfo[1];
            final String[] payResult = new String[1];
            // Config values are put in place before any adapter call, so init and the requests it
            // sends can read the app id and the channel name.
            AppConfig.getInstance().addConfigValue("appid", "1001");
            AppConfig.getInstance().addConfigValue("appkey", "key1001");
            AppConfig.getInstance().addConfigValue("quicksdk_channel_name", "jundao");
            QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
                public void onSuccess() { say("init onSuccess"); }
                public void onFailed(String m, String t) { say("init onFailed " + m); }
            }).setLoginNotifier(new LoginNotifier() {
                public void onSuccess(UserInfo u) { user[0] = u; say("login onSuccess uid=" + u.getUID() + " token=" + u.getToken()); }
                public void onCancel() { say("login onCancel"); }
                public void onFailed(String m, String t) { say("login onFailed " + m); }
            }).setLogoutNotifier(new LogoutNotifier() {
                public void onSuccess() { say("logout onSuccess"); }
                public void onFailed(String m, String t) { say("logout onFailed " + m); }
            }).setPayNotifier(new PayNotifier() {
                public void onSuccess(String q, String cp, String ext) { payResult[0] = "onSuccess " + q + " " + cp; }
                public void onCancel(String cp) { payResult[0] = "onCancel " + cp; }
                public void onFailed(String cp, String m, String t) { payResult[0] = "onFailed " + cp + " " + m; }
            }).setExitNotifier(new ExitNotifier() {
                public void onSuccess() { say("exit onSuccess"); }
                public void onFailed(String m, String t) { say("exit onFailed " + m); }
            });
            AdapterFactory factory = new AdapterFactory();
            Activity game = Robolectric.buildActivity(Activity.class).setup().get();

            // Application init obtains the device OAID in the background and stores it as
            // channel_oaid. The wait makes sure it is there before SDK init sends it.
            factory.adtActivity().onApplicationInit(RuntimeEnvironment.getApplication());
            until(() -> AppConfig.getInstance().getConfigValue("channel_oaid") != null);
            say("channel_oaid=" + AppConfig.getInstance().getConfigValue("channel_oaid"));
            factory.adtSdk().init(game);
            // Waiting for the getContact form means that init's requests have reached the server
            // before login begins.
            until(() -> server.lastForm("getContact") != null);

            // login: quick play gives an account, the player logs in and passes the real-name check
            factory.adtUser().login(game);
            LoginActivity login = opened(game, LoginActivity.class);
            // Empties the username first, so the wait below only ends once quick play has filled
            // in a new account.
            field(login, "egs_login_et_username").setText("");
            login.findViewById(login.getResources().getIdentifier("egs_login_button_quickplay", "id", login.getPackageName())).performClick();
            until(() -> field(login, "egs_login_et_username").length() > 0);
            say("quick play account " + field(login, "egs_login_et_username").getText());
            // The wait on UserManager's user keeps the real-name step from starting before the
            // login answer has arrived.
            login.login();
            until(() -> UserManager.getInstance().getUser() != null);
            field(login, "phoenix_auth_et_name").setText("张三");
            field(login, "phoenix_auth_et_id").setText("110101199001011234");
            // The LoginNotifier is only reached after the real-name check, and the wait on user[0]
            // detects that call.
            login.authentication();
            until(() -> user[0] != null);

            GameRoleInfo role = new GameRoleInfo();
            role.setServerID("s1");
            role.setServerName("一区");
            role.setGameRoleID("r9");
            role.setGameRoleName("勇者");
            // The role is handed to the adapter, which starts online reporting. The status field
            // of the heartbeat form is printed.
            factory.adtUser().setGameRoleInfo(game, role, false);
            until(() -> server.lastForm("onlineReporting") != null);
            say("role set, heartbeat " + server.lastForm("onlineReporting").get("status"));

            // pay with WeChat, open the pay app and come back without paying
            OrderInfo order = new OrderInfo();
            order.setCpOrderID("cp-1");
            order.setGoodsName("元宝");
            order.setCount(1);
            order.setAmount(6);
            // pay opens PaymentActivity, which opened then builds from the started intent.
            factory.adtPay().pay(game, "q-1", "ext", order, role);
            PaymentActivity payment = opened(game, PaymentActivity.class);
            // peekNextStartedActivity checks for the pay page without consuming its intent, so
            // opened can still take it.
            payment.touchPayButton(null);
            until(() -> shadowOf(payment).peekNextStartedActivity() != null);
            IBayPayActivity page = opened(payment, IBayPayActivity.class);
            WebView web = page.findViewById(page.getResources().getIdentifier("webView", "id", page.getPackageName()));
            // Feeding the pay-app URL to the page's WebViewClient makes the page start an outside
            // activity, whose intent is read next.
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay");
            Intent payApp = shadowOf(page).getNextStartedActivity();
            // Delivers RESULT_OK with no data as the outside app's answer. The SDK then calls
            // PayNotifier, which fills payResult.
            shadowOf(page).receiveResult(payApp, Activity.RESULT_OK, null);
            until(() -> payResult[0] != null);
            say("pay " + payResult[0]);

            // Function 105 answers through the callback. AccountJobsTest reads that answer as a
            // JSON object with age and realName.
            factory.adtExtend().callFunctionWithParamsCallBack(game, 105, result -> say("105 " + result));

            // exit shows a dialog. Its negative button is clicked, and the run then waits until
            // the server has received the exitGame request.
            factory.adtSdk().exit(game);
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            until(() -> server.lastForm("exitGame") != null);
            factory.adtUser().logout(game);
        } finally {
            // Stopping the server in finally means it stops even when a step throws.
            server.stop();
        }
    }
}
