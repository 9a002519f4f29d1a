/*
 * Initializes the channel SDK with the configured appid and appkey, runs its exit flow, and
 * reports each result to the framework's init or exit notifier. Success and failure methods come
 * in String and Throwable forms, and the Throwable forms also log the full stack trace through
 * printThrowableInfo, which PayAdapter uses as well. Init counts as successful as soon as initSDK
 * returns without throwing. Every notifier call is skipped when the framework has no notifier
 * registered.
 */
package com.quicksdk.apiadapter.jundaowangluo;

import android.app.Activity;
import android.util.Log;

import com.rennevik.phoenix.callback.IExitCallback;
import com.rennevik.phoenix.manager.PhoenixManager;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SdkAdapter implements ISdkAdapter {

    /**
     * Copied from ActivityAdapter.logTag when the class is loaded; the static helper
     * printThrowableInfo uses it too.
     */
    private static String logTag = ActivityAdapter.logTag;
    /**
     * Nothing in this class changes it, so isShowExitDialog always returns true.
     */
    private boolean showExitDialog = true;

    public static SdkAdapter getInstance() {
        return AdapterHolder.instance;
    }

    public static void printThrowableInfo(Throwable tr) {
        Log.e(logTag, "====printThrowableInfo begin====");
        StringWriter writer = new StringWriter();
        // The stack trace is rendered into a string so that it goes to Android's log rather than
        // to standard error.
        tr.printStackTrace(new PrintWriter(writer));
        Log.e(logTag, writer.toString());
        Log.e(logTag, "====printThrowableInfo end====");
    }

    @Override
    public void checkUpdate(Activity activity) {

    }

    @Override
    public void exit(Activity activity) {
        Log.d(logTag, "exit");
        try {
            PhoenixManager.getInstance().exitGame(activity,new IExitCallback() {

                @Override
                public void onCancel() {
                    // Declining to exit is reported as an exit failure with an empty message.
                    exitFailed("");
                }

                @Override
                public void onExit() {
                    exitSuccessed();
                }
            });
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.EXIT);
            exitFailed(e);
        }
    }

    public void exitFailed(String failedMsg) {
        Log.e(logTag, "exit failed :" + failedMsg);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            failedMsg = (failedMsg == null) ? "" : (failedMsg);
            QuickSDK.getInstance().getExitNotifier().onFailed(failedMsg, "");
        }
    }

    public void exitFailed(Throwable tr) {
        Log.e(logTag, "exit failed");
        printThrowableInfo(tr);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onFailed(tr.getMessage(), "");
        }
    }

    public void exitSuccessed() {
        Log.d(logTag, "exit successed");
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onSuccess();
        }
    }

    @Override
    public String getChannelSdkVersion() {
        return "2.2";
    }

    @Override
    public String getSdkSubVersion() {
        return "2";
    }

    /** 初始化
     * @param activity The activity
     */
    @Override
    public void init(Activity activity) {
        Log.d(logTag, "init");
        try {
            String appId = AppConfig.getInstance().getConfigValue("appid");
            String appKey = AppConfig.getInstance().getConfigValue("appkey");
            Log.d(logTag, "appid " + appId);
            // The key is masked in the log, so the log shows only whether it is null.
            Log.d(logTag, "appkey " + (appKey == null ? "null" : "***"));
            PhoenixManager.getInstance().initSDK(activity,appId,appKey);
            // Success is reported right after initSDK returns, without waiting for any channel
            // callback.
            initSuccessed();
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.INIT);
            initFailed(e);
        }
    }

    /** 初始化失败
     * @param failedMsg The failed message
     */
    public void initFailed(String failedMsg) {
        Log.e(logTag, "init failed:" + failedMsg);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            failedMsg = (failedMsg == null) ? "" : (failedMsg);
            QuickSDK.getInstance().getInitNotifier().onFailed(failedMsg, "");
        }
    }

    /** 初始化失败
     * @param tr
     */
    public void initFailed(Throwable tr) {
        Log.e(logTag, "init failed");
        printThrowableInfo(tr);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            // The exception's message can be null and is passed on unchanged.
            QuickSDK.getInstance().getInitNotifier().onFailed(tr.getMessage(), "");
        }
    }

    public void initSuccessed() {
        Log.d(logTag, "init successed");
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        }
    }

    @Override
    public boolean isShowExitDialog() {
        return showExitDialog;
    }

    /**
     * 单例
     */
    private SdkAdapter() {
    };

    /**
     * 单例初始化
     */
    private static class AdapterHolder {

        static SdkAdapter instance = new SdkAdapter();
    }
}
