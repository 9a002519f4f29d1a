/*
 * Base class for the Robolectric tests that act as the host game. Before each test it starts a
 * fresh SdkServer and fills AppConfig with the app id, key and channel name. It also clears
 * UserManager's user and registers one notifier of each kind, each of which appends a short text
 * to events. Subclasses then drive the adapter through factory and wait with waitFor or
 * waitForEvent, because server answers are delivered only while the main looper is idled. The view
 * helpers look up ids by resource name at run time.
 */
package com.quicksdk.apiadapter.jundaowangluo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.quicksdk.utility.AppConfig;
import com.rennevik.phoenix.LoginActivity;
import com.rennevik.phoenix.manager.UserManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import sdkserver.SdkServer;

/** Plays the host: the server stand-in, AppConfig, notifiers that record what they get. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    /**
     * Identity numbers for the real-name form. adultLogin submits ADULT_ID.
     */
    protected static final String ADULT_ID = "110101199001011234";
    protected static final String MINOR_ID = "110101201501011234";

    protected final AdapterFactory factory = new AdapterFactory();
    /**
     * A thread-safe list, paired with the volatile loggedIn below, so that writes from callbacks
     * on any thread are seen by the polling in waitFor.
     */
    protected final List<String> events = new CopyOnWriteArrayList<String>();
    /**
     * The UserInfo last passed to the login notifier. Tests read the real-name and age fields from
     * it.
     */
    protected volatile UserInfo loggedIn;
    protected SdkServer server;
    protected Activity host;

    @Before
    public void startHost() throws Exception {
        // External storage is reported as mounted for the whole test, before any adapter code
        // checks its state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = SdkServer.start();
        AppConfig.getInstance().addConfigValue("appid", "1001");
        AppConfig.getInstance().addConfigValue("appkey", "key1001");
        AppConfig.getInstance().addConfigValue("quicksdk_channel_name", "jundao");
        // Drops any user left over from an earlier test, since UserManager is shared through
        // getInstance.
        UserManager.getInstance().setUser(null);
        // Each notifier turns a callback into a fixed text such as "login success <uid>" or "pay
        // failed <cp> <message>". Tests match these texts exactly, so changing a format here
        // changes every waitForEvent string.
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            public void onSuccess() { events.add("init success"); }
            public void onFailed(String m, String t) { events.add("init failed " + m); }
        }).setLoginNotifier(new LoginNotifier() {
            public void onSuccess(UserInfo u) { loggedIn = u; events.add("login success " + u.getUID()); }
            public void onCancel() { events.add("login cancel"); }
            public void onFailed(String m, String t) { events.add("login failed " + m); }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            public void onSuccess(UserInfo u) { events.add("switch success " + u.getUID()); }
            public void onCancel() { events.add("switch cancel"); }
            public void onFailed(String m, String t) { events.add("switch failed " + m); }
        }).setLogoutNotifier(new LogoutNotifier() {
            public void onSuccess() { events.add("logout success"); }
            public void onFailed(String m, String t) { events.add("logout failed " + m); }
        }).setPayNotifier(new PayNotifier() {
            public void onSuccess(String q, String cp, String ext) { events.add("pay success " + q + " " + cp + " " + ext); }
            public void onCancel(String cp) { events.add("pay cancel " + cp); }
            public void onFailed(String cp, String m, String t) { events.add("pay failed " + cp + " " + m); }
        }).setExitNotifier(new ExitNotifier() {
            public void onSuccess() { events.add("exit success"); }
            public void onFailed(String m, String t) { events.add("exit failed " + m); }
        });
        // The host activity is created last, after the config and notifiers are in place.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        // Stopping the server after each test lets the next @Before start a fresh one.
        server.stop();
    }

    /** Runs the main looper, where Volley delivers, until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The limit is fifteen seconds. The condition is checked first, so one that already holds
        // returns without idling the looper.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // Idling runs queued main-looper tasks such as response deliveries. The short sleep
            // gives the server and network threads time to answer before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected void waitForEvent(String event) {
        // The current event list is part of the description, so a timeout message shows what did
        // arrive.
        waitFor(event + " in " + events, () -> events.contains(event));
    }

    /** The activity that `from` started, created from its intent. */
    protected static <T extends Activity> T started(Activity from, Class<T> type) {
        // Consumes the next started intent, so successive calls take activities in the order they
        // were started. The call fails if that intent names another class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds the activity from that intent and runs it through setup to its visible state, as
        // the system would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected LoginActivity openLogin() {
        factory.adtUser().login(host);
        return started(host, LoginActivity.class);
    }

    protected static View view(Activity activity, String name) {
        // Resolves the id by name within the activity's own package.
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    protected static void type(Activity activity, String name, String text) {
        ((EditText) view(activity, name)).setText(text);
    }

    protected static String text(Activity activity, String name) {
        return ((android.widget.TextView) view(activity, name)).getText().toString();
    }

    /** Quick play on the login screen: the account the server made, as the fields show it. */
    protected static String[] quickPlay(LoginActivity login) {
        // The username field is emptied first, so the wait below ends only once quick play has
        // filled in a new account.
        type(login, "egs_login_et_username", "");
        view(login, "egs_login_button_quickplay").performClick();
        waitFor("quick play account", () -> text(login, "egs_login_et_username").length() > 0);
        return new String[] {text(login, "egs_login_et_username"), text(login, "egs_login_et_password")};
    }

    /** Submits the real-name form and waits for the server's answer. */
    protected void authenticate(LoginActivity login, String id) {
        type(login, "phoenix_auth_et_name", "张三");
        type(login, "phoenix_auth_et_id", id);
        view(login, "phoenix_auth_bt_submit").performClick();
        // Done when the server's answer has set a non-empty pi on the current user.
        waitFor("authentication", () -> !android.text.TextUtils.isEmpty(UserManager.getInstance().getUser().getPi()));
    }

    /** A new account, logged in as an adult through the login screen; returns name and password. */
    protected String[] adultLogin() {
        LoginActivity login = openLogin();
        String[] account = quickPlay(login);
        // A fresh quick-play account has no real name yet, so logging in is expected to show the
        // authentication layout before the login notifier fires.
        view(login, "egs_login_button_login").performClick();
        waitFor("real-name screen", () -> view(login, "phoenix_layout_authentication").isShown());
        authenticate(login, ADULT_ID);
        // The login event carries the user id that UserManager now holds.
        waitForEvent("login success " + UserManager.getInstance().getUser().getUserid());
        return account;
    }
}
