/*
 * Payment-side server calls, each posting caller params through HttpManager to a fixed endpoint
 * and reading the JSON reply. getOrderInfo, callGreenMa and checkOrder treat code equal to
 * Constant.SERVER_OK as success and otherwise toast the server's message; alipay forwards the raw
 * body unparsed, and dowechatPay acts only on success. Results go back through
 * IUICallback.updateUI under the key data, except checkOrder, which reports to the
 * IPaymentCallback that PhoenixManager.pay stored. Network failures are logged or ignored and
 * never reach the caller.
 */
package com.rennevik.phoenix.manager;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.rennevik.phoenix.callback.IHttpCallback;
import com.rennevik.phoenix.callback.IPaymentCallback;
import com.rennevik.phoenix.callback.IUICallback;
import com.rennevik.phoenix.util.Constant;
import com.rennevik.phoenix.util.LogUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IAPManager {

    /**
     * Singleton created on the first getInstance call.
     */
    private static IAPManager manager;

    public static IAPManager getInstance() {
        if (manager == null) {
            manager = new IAPManager();
        }
        return manager;
    }

    private IAPManager() {

    }


    //请求支付管理订单生成的地址
    public void getOrderInfo(final Context mContext, HashMap<String, String> params, final IUICallback callback) {

        // Uses the four-argument post: common fields, sign and a loading dialog.
        String url = "http://sdkapi.sdk-host.example/index.php?g=MobleApi&m=order&a=Orderadd";
        LogUtil.loge("getOrderInfo:");

        HttpManager.getInstance().post(mContext, url, params, new IHttpCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtil.loge("getOrderInfo:1" + result);
                // An empty body falls through to the else log; a non-empty body returns after
                // parsing, even when parsing fails.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject json = new JSONObject(result);
                        LogUtil.loge("getOrderInfo:" + json.toString());
                        // A missing code reads as -1 and so takes the failure branch.
                        int code = json.optInt("code", -1);
                        if (Constant.SERVER_OK == code) {
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            // optString hands data over as text, so an object or array arrives as
                            // its JSON string, and a missing data gives an empty string.
                            map.put("data", json.optString("data"));
                            callback.updateUI(map);
                        } else {
                            // On failure the server's message is shown and the callback is not
                            // called, so the caller gets no signal.
                            Toast.makeText(mContext, json.optString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is printed and swallowed; the caller is not notified.
                        e.printStackTrace();
                    }
                    return;
                }
                LogUtil.loge("getOrderInfo:else");
            }

            @Override
            public void onFaild(String message) {
                LogUtil.logi("onFaild: " + message);
            }
        });

    }

    //支付宝支付
    public void alipay(final Context mContext, HashMap<String, String> params, final IUICallback callback) {
        // Sent with needCommon false: only the caller's params, with no common fields or sign, and
        // a loading dialog.
        String url = "http://sdkapi.sdk-host.example/index.php?g=MobleApi&m=Pay&a=doalipay";

        HttpManager.getInstance().post(mContext, url, params, new IHttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    // The whole response body is forwarded without checking any code, so the
                    // receiver has to parse it itself.
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("data", result);
                    callback.updateUI(map);
                    return;
                }
            }

            @Override
            public void onFaild(String message) {
                LogUtil.logi("onFaild: " + message);
            }
        }, false, true);

    }

    //绿码
    public void callGreenMa(final Context mContext, HashMap<String, String> params, final IUICallback callback) {

        // Also sent without common fields or sign, with a loading dialog.
        String url = "http://sdkapi.sdk-host.example/index.php?g=MobleApi&m=GreenMa&a=callGreenMa";
        HttpManager.getInstance().post(mContext, url, params, new IHttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Same handling as getOrderInfo, except an empty body is ignored without a log
                // line.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject json = new JSONObject(result);
                        int code = json.optInt("code", -1);
                        if (Constant.SERVER_OK == code) {
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("data", json.optString("data"));
                            callback.updateUI(map);
                        } else {
                            Toast.makeText(mContext, json.optString("message"), Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFaild(String message) {
                LogUtil.logi("onFaild: " + message);
            }
        }, false, true);

    }

    //微信支付

    public void dowechatPay(final Context mContext, HashMap<String, String> params, final IUICallback callback) {

        // Default post: common fields, sign and a loading dialog.
        String url = "http://sdkapi.sdk-host.example/index.php?g=MobleApi&m=Payab&a=pay";
        HttpManager.getInstance().post(mContext, url, params, new IHttpCallback() {
            @Override
            public void onSuccess(String result) {
                System.out.println("dowechatPay:" + result);
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject json = new JSONObject(result);
                        // optInt without a fallback returns 0 for a missing code; a non-success
                        // code is ignored with no Toast.
                        if (json.optInt("code") == Constant.SERVER_OK) {
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            // getString throws JSONException when data is missing, which lands in
                            // the catch below and skips the callback.
                            map.put("data", json.getString("data"));
                            callback.updateUI(map);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            // Network errors are dropped here without logging.
            @Override
            public void onFaild(String message) {
            }
        });

    }

    //查询订单是否成功

    public void checkOrder(final Context mContext, HashMap<String, String> params, final IUICallback callback) {

        // Explicit needCommon and loading flags that match the default overload.
        String url = "http://sdkapi.sdk-host.example/index.php?g=MobleApi&m=API&a=checkOrderStatus";
        HttpManager.getInstance().post(mContext, url, params, new IHttpCallback() {

            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject json = new JSONObject(result);
                        LogUtil.logi("checkOrder:" + json.toString());
                        int code = json.optInt("code", -1);
                        if (Constant.SERVER_OK == code) {
                            // data has to be a JSON object; a missing or non-object value throws
                            // JSONException and nothing is reported.
                            JSONObject data = json.getJSONObject("data");
                            // An empty object still prints as {}, so an empty data object passes
                            // this check.
                            if (!TextUtils.isEmpty(data.toString())) {
                                // Only 1 triggers onSuccess; any other value, including a missing
                                // field read as 0, triggers onFail.
                                int order_status = data.optInt("order_status");
                                // This is the callback stored by PhoenixManager.pay; when pay was
                                // called without one it is null and neither outcome is reported.
                                IPaymentCallback iPaymentCallback = PhoenixManager.getInstance().getiPaymentCallback();
                                if (order_status == 1) {
                                    if (iPaymentCallback != null) {
                                        iPaymentCallback.onSuccess();
                                    }

                                } else if (iPaymentCallback != null) {
                                    iPaymentCallback.onFail();
                                }
                            }
                        } else {
                            // A non-success code shows the server's message; the payment callback
                            // is not called.
                            Toast.makeText(mContext, json.optString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFaild(String message) {
                LogUtil.logi("onFaild: " + message);
            }
        }, true, true);

    }

}
