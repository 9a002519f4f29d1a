/*
 * Starts a channel SDK payment for a game order and routes the outcome to the framework's pay
 * notifier. pay stores the order and the framework order ID in fields, shares the role info
 * through CheckGameRoleInfo, and passes amount, goods name and order ID to the channel manager,
 * whose callback calls payCanceled, payFailed or paySuccessed. Those notifier methods read the
 * stored fields, so a second pay before the first finishes replaces the order they report. atPay
 * marks a started payment and is cleared only on a launch exception or through setAtPay.
 */
package com.quicksdk.apiadapter.jundaowangluo;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.rennevik.phoenix.callback.IPaymentCallback;
import com.rennevik.phoenix.manager.PhoenixManager;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

public class PayAdapter implements IPayAdapter {

    private String logTag = ActivityAdapter.logTag;

    /**
     * Framework order ID from pay; getOrderId prefers it over the game's order ID.
     */
    private String channelOrderId;
    private OrderInfo orderInfo;
    private boolean atPay = false;

    public static PayAdapter getInstance() {

        return AdapterHolder.instance;
    }

    @Override
    public void charge(Activity activity, OrderInfo orderInfo,
            GameRoleInfo gameRoleInfo) {

    }

    public String getCallbackURL() {
        return AppConfig.getInstance().getConfigValue("callbackUrl");
    }

    public String getGoodsDes() {
        // Adds the count in front only when it is not 1: count 3 with name Gem gives "3Gem", and
        // count 1 gives "Gem".
        return ((orderInfo.getCount() == 1) ? "" : orderInfo.getCount())
                + orderInfo.getGoodsName();
    }

    public String getOrderId() {
        // Falls back to the game's order ID when pay received a null or empty order ID.
        return TextUtils.isEmpty(channelOrderId) ? orderInfo.getCpOrderID()
                : channelOrderId;
    }

    @Override
    public String getPayParams() {
        return null;
    }

    public boolean isAtPay() {
        return atPay;
    }

    @Override
    public void pay(Activity activity, String quickOrderId, String ext,
            final OrderInfo orderInfo, final GameRoleInfo gameRoleInfo) {
        Log.d(logTag, "pay");

        if (orderInfo == null) {
            Log.e(logTag, "pay orderInfo is null error, return");
            // Fails before any field is set, so the notifier gets the order ID from an earlier pay
            // if one was stored, or an empty string otherwise.
            payFailed("没有订单信息");
            return;
        }
        channelOrderId = quickOrderId;
        this.orderInfo = orderInfo;
        try {
            // 将角色信息赋值给公共类
            CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
            atPay = true;
            Log.d(logTag, "channelOrderID=============" + ext);
            Log.d(logTag, "getOrderId()=============" + getOrderId());
            PhoenixManager.getInstance().pay(activity,
                    (int) orderInfo.getAmount(), orderInfo.getGoodsName(),
                    getOrderId(), new IPaymentCallback() {

                /**
                 * 支付过程中用户取消了支付
                 */
                @Override
                public void onCancel() {
                    payCanceled();
                }

                /**
                 * 支付失败
                 */
                @Override
                public void onFail() {
                    payFailed("");
                }

                /**
                 * 支付成功
                 */
                @Override
                public void onSuccess() {
                    paySuccessed();
                }
            });
        } catch (Exception e) {
            // Only a launch exception resets atPay here; the cancel, fail and success callbacks
            // leave it set.
            atPay = false;
            ExCollector.reportError(e, ExNode.PAY);
            payFailed(e);
        }
    }

    public void payCanceled() {
        Log.d(logTag, "pay canceled");
        // Each notification is skipped when no pay notifier is registered.
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier()
            .onCancel(orderInfo.getCpOrderID());
        }
    }

    public void payFailed(String failedMsg) {
        Log.e(logTag, "pay failed: " + failedMsg);
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            failedMsg = (failedMsg == null) ? "" : (failedMsg);
            // 没有订单信息时也要能通知失败
            String cpOrderId = (orderInfo == null) ? "" : orderInfo.getCpOrderID();
            QuickSDK.getInstance().getPayNotifier()
            .onFailed(cpOrderId, failedMsg, "");
        }
    }

    public void payFailed(Throwable tr) {
        Log.e(logTag, "pay failed");
        SdkAdapter.printThrowableInfo(tr);
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier()
            .onFailed(orderInfo.getCpOrderID(), tr.getMessage(), "");
        }
    }

    public void paySuccessed() {
        Log.d(logTag, "pay success");
        // 通知游戏
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            // Success reports both the framework order ID and the game's order ID, together with
            // the order's extras.
            QuickSDK.getInstance()
            .getPayNotifier()
            .onSuccess(channelOrderId, orderInfo.getCpOrderID(),
                    orderInfo.getExtrasParams());
        }
    }

    public void setAtPay(boolean atPay) {
        this.atPay = atPay;
    }

    private PayAdapter() {
    };

    private static class AdapterHolder {

        static PayAdapter instance = new PayAdapter();
    }
}
