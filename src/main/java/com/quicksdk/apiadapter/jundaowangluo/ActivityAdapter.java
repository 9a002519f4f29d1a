/*
 * Receives the host application's startup and activity lifecycle events for the channel, through
 * one shared instance from getInstance. onApplicationInit must run first: it stores the Context
 * that getResId needs, builds the log tag from the configured channel name, and starts the MSA
 * identifier SDK, whose listener writes the device OAID into AppConfig as channel_oaid. The other
 * lifecycle hooks only log, except onDestroy, which also clears the stored Context.
 */
package com.quicksdk.apiadapter.jundaowangluo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

public class ActivityAdapter implements IActivityAdapter {

    /**
     * Set in onApplicationInit; the other adapters copy this value when they are created, so they
     * keep whatever it holds at that moment.
     */
    public static String logTag = "";

    // 宿主Application的Context，在onApplicationInit中传入
    private static Context context;

    /**
     * Resolves a resource ID by name and type in the host package; the stored context must be set,
     * so call it only after onApplicationInit and before onDestroy.
     */
    public static int getResId(String itemStr, String typedef) {
        return context.getResources().getIdentifier(itemStr, typedef,
                context.getPackageName());
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode,
            int resultCode, Intent data) {
        Log.i(logTag, "onActivityResult");
    }

    /**
     * Application创建时会被调用，可用于在Application中初始化渠道SDK
     */
    @Override
    public void onApplicationInit(Context context) {
        ActivityAdapter.context = context;

        ActivityAdapter.logTag = "channel."
                + AppConfig.getInstance()
                .getConfigValue("quicksdk_channel_name");
        Log.i(logTag, "onApplicationInit");
        // Identifier SDK errors are caught and printed, so application startup continues without
        // an OAID.
        try {
            // MsaSdk初始化
            initIdentifierSdk(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Activity activity) {
        Log.i(logTag, "onCreate");
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.i(logTag, "onDestroy");
        context = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.i(logTag, "onNewIntent");
    }

    @Override
    public void onPause(Activity activity) {
        Log.i(logTag, "onPause");
    }

    @Override
    public void onRestart(Activity activity) {
        Log.i(logTag, "onRestart");
    }

    @Override
    public void onResume(Activity activity) {
        Log.i(logTag, "onResume");
    }

    @Override
    public void onStart(Activity activity) {
        Log.i(logTag, "onStart");
    }

    @Override
    public void onStop(Activity activity) {
        Log.i(logTag, "onStop");

    }

    // 初始化的时候调用这个方法就可以
    private void initIdentifierSdk(Context context) {
        try {
            // 传入Applicationcontext对象
            JLibrary.InitEntry(context);
            // channel_oaid is written only when the listener receives a non-null supplier, so code
            // that reads it must allow for it being absent.
            MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {

                @Override
                public void OnSupport(boolean isSupport, IdSupplier _supplier) {
                    if (_supplier != null) {
                        // 获取oaid数据
                        String oaid = _supplier.getOAID();
                        AppConfig.getInstance()
                        .addConfigValue("channel_oaid", oaid);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 单例
     */
    private ActivityAdapter() {
    };

    /**
     * 单例初始化
     */
    private static class AdapterHolder {

        /**
         * Holder idiom: class loading creates the instance once, on the first getInstance call.
         */
        static ActivityAdapter instance = new ActivityAdapter();

    }

    public static ActivityAdapter getInstance() {

        return AdapterHolder.instance;
    }

}
