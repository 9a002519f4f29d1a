/*
 * Public entry point of the SDK, kept as a lazily created singleton. initSDK stores the app id and
 * key that HttpManager attaches to signed requests, then starts UserManager's init and contact
 * fetch once per call: on Android 10 and later it first requests a device id from MiitHelper and
 * runs the init from the id callback or a one-second timer, with the isExecute flag letting only
 * one run; on older versions it runs at once. login, pay and exitGame hand off to LoginActivity,
 * PaymentActivity or a dialog, passing callbacks through static fields.
 */
package com.rennevik.phoenix.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.bun.miitmdid.core.JLibrary;
import com.rennevik.phoenix.LoginActivity;
import com.rennevik.phoenix.PaymentActivity;
import com.rennevik.phoenix.callback.IExitCallback;
import com.rennevik.phoenix.callback.ILoginCallback;
import com.rennevik.phoenix.callback.IPaymentCallback;
import com.rennevik.phoenix.util.LogUtil;
import com.rennevik.phoenix.util.MiitHelper;

import java.util.HashMap;

public class PhoenixManager {

    /**
     * appid and appKey are set by initSDK and read by HttpManager.commonParams for every request
     * that carries common fields.
     */
    private String appid;
    private String appKey;
    private String wechatAppid;
    /**
     * Context from the last initSDK, used by the delayed and main-thread init runnables after
     * initSDK has returned.
     */
    private Context mCxt;
    /**
     * Set by pay and read by IAPManager.checkOrder; it keeps the previous pay's callback until
     * replaced.
     */
    private IPaymentCallback iPaymentCallback;
    private String contactStr;

    private static PhoenixManager manager;
    /**
     * Shared by the timer and the id callback so only one of them runs the init; each initSDK
     * resets it.
     */
    private static boolean isExecute = false;
    /**
     * Set from the MiitHelper callback; still null if the timer fires first.
     */
    private static String oaid;//全局保存
    /**
     * Stays 0 until the two-argument setIsSupportOaid is called.
     */
    private static int errorCode;//出现异常情况下的错误码
    private static boolean isSupportOaid = true;//手机是否支持oaid

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public IPaymentCallback getiPaymentCallback() {
        return iPaymentCallback;
    }

    public String getContactStr() {
        return contactStr;
    }

    public void setContactStr(String contactStr) {
        this.contactStr = contactStr;
    }

    public static String getOaid() {
        return oaid;
    }

    /**
     * Returned as text, so an unset code reads as "0".
     */
    public static String getErrorCode() {
        return String.valueOf(errorCode);
    }

    public static boolean isSupportOaid() {
        return isSupportOaid;
    }

    public static void setIsSupportOaid(boolean isSupportOaid) {
        PhoenixManager.isSupportOaid = isSupportOaid;
    }

    /**
     * This overload also records the error code; the one-argument form leaves any earlier code in
     * place.
     */
    public static void setIsSupportOaid(boolean isSupportOaid,int errorCode) {
        PhoenixManager.isSupportOaid = isSupportOaid;
        PhoenixManager.errorCode = errorCode;
    }

    private PhoenixManager() {

    }

    public static PhoenixManager getInstance() {
        if (manager == null) {
            manager = new PhoenixManager();
        }
        return manager;
    }

    public String getAppid() {
        return appid;
    }

    /**
     * Call before login, pay or any HttpManager request so appid and appKey are set.
     */
    public void initSDK(Context mContext, String appid, String appkey) {
        mCxt = mContext;
        // Reset so a repeated initSDK runs the UserManager init again.
        isExecute = false;
        this.appid = appid;
        appKey = appkey;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Library init failures are printed and skipped; the id request and timer still run.
            try {
                JLibrary.InitEntry(mContext);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //Android 10 及以上通过 MiitHelper 获取 oaid
            MiitHelper helper = new MiitHelper(appIdsUpdater);
            helper.getDeviceIds(mContext);

            //oaid 获取可能延时，1 秒后仍未初始化则直接初始化
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // oaid may still be null here if the id callback has not arrived yet.
                    LogUtil.loge("SdkCore initSDKsss" + oaid);

                    // Runs only if the id callback has not already started the init.
                    if (!isExecute) {
                        isExecute = true;
                        HashMap<String, String> params = new HashMap<String, String>();
                        // The same three device fields are built in all three init paths, so a
                        // change has to be made in each; concatenating with an empty string turns
                        // a null Build value into the text null.
                        params.put("systemversion", "" + Build.VERSION.RELEASE);
                        params.put("brand", "" + Build.BRAND);
                        params.put("modelnumber", "" + android.os.Build.MODEL);
                        // Init is queued before the contact request in each path, and both use the
                        // stored mCxt.
                        UserManager.getInstance().initSDK(mCxt, params);
                        UserManager.getInstance().getContact(mCxt);
                    }

                }
            }, 1000);

        } else {
            // Below Android 10 no device id is requested and the init runs immediately.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("systemversion", "" + Build.VERSION.RELEASE);
            params.put("brand", "" + Build.BRAND);
            params.put("modelnumber", "" + android.os.Build.MODEL);
            UserManager.getInstance().initSDK(mCxt, params);
            UserManager.getInstance().getContact(mCxt);
        }
    }

    /**
     * 接口回调异步子线程 initSDK 需要使用到
     */
    private MiitHelper.AppIdsUpdater appIdsUpdater = new MiitHelper.AppIdsUpdater() {
        @Override
        public void OnIdsAvalid(String ids) {
            LogUtil.loge("SdkCore initSDK:" + ids);
            // Stores the id in the static field read by getOaid, then attempts the init.
            oaid = ids;
            executeInit();
        }
    };

    /**
     * Acts only when called off the main thread; a call on the main thread does nothing here,
     * leaving the init to the one-second timer.
     */
    private void executeInit() {

        // 判断当前线程是否在主线程
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // 当前在非主线程（子线程），避免不了内部使用Toast等UI操作，所以此处需要切换到主线程再处理一次
            Handler mainThread = new Handler(Looper.getMainLooper());
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    // The same isExecute flag as the timer, so whichever reaches this first runs
                    // the init and the other returns.
                    if (isExecute) {
                        return;
                    }
                    isExecute = true;
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("systemversion", "" + Build.VERSION.RELEASE);
                    params.put("brand", "" + Build.BRAND);
                    params.put("modelnumber", "" + android.os.Build.MODEL);
                    UserManager.getInstance().initSDK(mCxt, params);
                    UserManager.getInstance().getContact(mCxt);
                }
            });
        }
    }

    /**
     * The callback goes to LoginActivity through a static field, so a second login call replaces
     * the first callback.
     */
    public void login(Context mContext, ILoginCallback callback) {
        LogUtil.loge("SdkCore login");
        LoginActivity.iLogin = callback;
        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Writes the server and role into the UserManager user record, then sends them with the user
     * id to the server.
     */
    public void setServerAndRole(Context mContext, String serverId, String serverName, String roleId, String roleName) {
        LogUtil.loge("SdkCore setServerAndRole");
        UserManager.getInstance().getUser(mContext).setServerid(serverId);
        UserManager.getInstance().getUser(mContext).setServerName(serverName);
        UserManager.getInstance().getUser(mContext).setRoleid(roleId);
        UserManager.getInstance().getUser(mContext).setRoleName(roleName);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", UserManager.getInstance().getUser().getUserid());
        params.put("serverid", serverId);
        params.put("servername", serverName);
        params.put("roleid", roleId);
        params.put("rolename", roleName);
        UserManager.getInstance().setServerAndRole(mContext, params);
    }

    /**
     * Without a callback, checkOrder results are not reported.
     */
    public void pay(Context mContext, float price, String subject, String ext) {
        pay(mContext, price, subject, ext, null);
    }

    public void pay(Context mContext, float price, String subject, String ext, IPaymentCallback iPayment) {
        LogUtil.loge("SdkCore pay");
        Intent intent = new Intent(mContext, PaymentActivity.class);
        // Price goes into both a static field and the intent extra; subject, ext and the callback
        // travel only through static fields.
        PaymentActivity.price = price;
        intent.putExtra("price", price);
        PaymentActivity.subject = subject;
        PaymentActivity.ext = ext;
        PaymentActivity.iPayment = iPayment;
        // Kept here as well so IAPManager.checkOrder can report to it.
        this.iPaymentCallback = iPayment;
        mContext.startActivity(intent);
    }

    public void exitGame(final Context mContext, final IExitCallback callback) {
        // The negative button confirms exit and the positive button cancels.
        new AlertDialog.Builder(mContext).setMessage("退出游戏").setNegativeButton("退出", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                //心跳 logout
                OnlineManager.getInstance().stopHeartbeat(mContext);
                // The exit record is sent only when a user exists, but onExit fires in either
                // case.
                if (UserManager.getInstance().getUser() != null) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("userid", UserManager.getInstance().getUser().getUserid());
                    params.put("username", UserManager.getInstance().getUser().getUsername());
                    params.put("serverid", UserManager.getInstance().getUser().getServerid());
                    params.put("servername", UserManager.getInstance().getUser().getServerName());
                    params.put("roleid", UserManager.getInstance().getUser().getRoleid());
                    params.put("rolename", UserManager.getInstance().getUser().getRoleName());
                    UserManager.getInstance().exitGame(mContext, params);
                }
                // Runs right after the requests are queued, not after they complete.
                callback.onExit();
            }

        }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onCancel();
            }
        }).show();
    }

    /**
     * Only clears the user record in UserManager; no request is sent and no logout heartbeat is
     * reported here.
     */
    public void logout() {
        UserManager.getInstance().setUser(null);
    }
}
