/*
 * Sends form-encoded POST requests through one lazily created Volley queue shared by every call.
 * commonParams builds the shared fields (app id and key from PhoenixManager, a timestamp, a device
 * id, device info and a channel from app metadata), and each request's getParams merges the
 * caller's fields over them and adds a sign computed over the merged map. The short post only logs
 * the reply; the full overload can show a loading dialog, routes success or error to an
 * IHttpCallback, and can skip the common fields and sign. PhoenixManager.initSDK has to run first
 * so appid and appsecret are not null.
 */
package com.rennevik.phoenix.manager;

import android.content.Context;
import android.os.Build;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.rennevik.phoenix.callback.IHttpCallback;
import com.rennevik.phoenix.util.ApplicationHelper;
import com.rennevik.phoenix.util.DeviceUtil;
import com.rennevik.phoenix.util.DevicesUtil;
import com.rennevik.phoenix.util.DialogUtil;
import com.rennevik.phoenix.util.LogUtil;
import com.rennevik.phoenix.util.VerificationUtil;

import java.util.HashMap;
import java.util.Map;

public class HttpManager {

    /**
     * Singleton created on the first getInstance call.
     */
    private static HttpManager manager;
    /**
     * Built on the first post from the application context so the queue does not keep an activity
     * alive; every later post reuses it.
     */
    private RequestQueue mQueue;

    public static HttpManager getInstance() {
        if (manager == null) {
            manager = new HttpManager();
        }
        return manager;
    }

    private HttpManager() {

    }

    /**
     * Builds a fresh map on each call so the timestamp is current and callers can add to it
     * without affecting other requests; resulting keys are appid, appsecret, mobile, timestamp,
     * phoneid, systemversion, brand, modelnumber and channel.
     */
    public HashMap<String, String> commonParams(Context mContext) {
        HashMap<String, String> params = new HashMap<String, String>();
        String appid = PhoenixManager.getInstance().getAppid();
        String appSecret = PhoenixManager.getInstance().getAppKey();

        params.put("appid", appid);
        params.put("appsecret", appSecret);
        params.put("mobile", "android");
        params.put("timestamp", System.currentTimeMillis() + "");

        try {
            // phoneid starts as the DevicesUtil.getOaid() value, or empty when that is null; below
            // Android 10 (Q) it is overwritten with DeviceUtil's phone id, again empty when null.
            params.put("phoneid", DevicesUtil.getOaid() == null ? "" : DevicesUtil.getOaid());

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                params.put("phoneid", DeviceUtil.getPhoneId(mContext) == null ? "" : DeviceUtil.getPhoneId(mContext));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("systemversion", DeviceUtil.getVersion(mContext));
        params.put("brand", DeviceUtil.getBrand(mContext));
        params.put("modelnumber", DeviceUtil.getModel(mContext));
        // The channel value comes from the metadata returned by ApplicationHelper; this line is
        // outside the try, so any exception from it reaches the caller.
        params.put("channel", ApplicationHelper.getMetaData(mContext).get("rennevik_channel").toString());

        return params;
    }

    /**
     * Fire-and-forget POST: no loading dialog and no caller callback. The reply is only logged,
     * errors are ignored, and the common fields plus sign are included every time.
     */
    public void post(final Context mContext, String url, final HashMap<String, String> params) {
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(mContext.getApplicationContext());
        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtil.loge("post:" + response);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Parameters are assembled when Volley asks for the request body, not when post is
                // called.
                HashMap<String, String> map = commonParams(mContext);
                if (params != null && !params.isEmpty()) {
                    // Caller fields are copied after the common ones, so a caller key such as
                    // timestamp replaces the common value.
                    map.putAll(params);
                }
                // sign is added last so VerificationUtil.sign sees the final merged set of fields,
                // appsecret included.
                map.put("sign", VerificationUtil.sign(map));
                return map;
            }
        };
        mQueue.add(stringRequest);
    }

    /**
     * 所有默认需要loading 需特殊关闭请使用 needShowLoading
     *
     * @param callback 成功失败回调
     * @param needHeader 是否使用自定义header
    */
    public void post(final Context mContext, String url, final HashMap<String, String> params, final IHttpCallback callback, final boolean needCommon, final boolean needShowLoading, final boolean needHeader) {
        // The queue is created lazily here too, so either post overload may be the first call.
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(mContext.getApplicationContext());
        }
        // A new dialog is built for every request, even when needShowLoading is false; both
        // listeners dismiss it only if it is showing.
        final DialogUtil dialogUtil = new DialogUtil(mContext);

        if (needShowLoading) {
            dialogUtil.show();
        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The isShowing check lets the same dismiss code serve requests that never
                        // showed the dialog.
                        if (dialogUtil != null && dialogUtil.isShowing()) {
                            dialogUtil.dismiss();
                        }
                        // Volley delivers responses on the main thread, so callbacks such as
                        // IAPManager's can show Toasts directly.
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialogUtil != null && dialogUtil.isShowing()) {
                    dialogUtil.dismiss();
                }
                if (callback != null) {
                    // Only error.getMessage() is forwarded; the status code and response body are
                    // not passed to the callback.
                    callback.onFaild(error.getMessage());
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = null;
                // With needCommon the request is built exactly as in the short post: common
                // fields, caller fields over them, then sign.
                if (needCommon) {
                    map = commonParams(mContext);
                    if (params != null && !params.isEmpty()) {
                        map.putAll(params);
                    }
                    map.put("sign", VerificationUtil.sign(map));
                    // 日志中不输出 appsecret
                    HashMap<String, String> logged = new HashMap<String, String>(map);
                    logged.remove("appsecret");
                    LogUtil.loge("map:" + logged);
                } else {
                    // Without common fields, caller params are sent as given and unsigned; with
                    // none, Volley's default params are used.
                    if (params != null && !params.isEmpty()) {
                        LogUtil.loge("params:" + params);
                        // The caller's map itself is returned, not a copy, so later changes by the
                        // caller before sending show up in the body.
                        map = params;
                    } else {
                        map = super.getParams();
                    }
                }
                return map;
            }


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // needHeader true replaces Volley's default headers with an empty map; false keeps
                // the defaults.
                return needHeader ? new HashMap<String, String>() : super.getHeaders();
            }
        };
        // The call returns at once; results arrive later through the listeners.
        mQueue.add(stringRequest);
    }

    /**
     * Same as the full overload with needHeader false.
     */
    public void post(final Context mContext, String url, final HashMap<String, String> params, final IHttpCallback callback, final boolean needCommon, final boolean needShowLoading) {
        post(mContext,url,params,callback,needCommon,needShowLoading,false);
    }

    /**
     * Always adds the common fields and sign, with default headers.
     */
    public void post(final Context mContext, String url, final HashMap<String, String> params, final IHttpCallback callback, final boolean needShowLoading) {
        post(mContext,url,params,callback,true,needShowLoading,false);
    }

    /**
     * Shortest callback form: common fields, sign, loading dialog and default headers.
     */
    public void post(final Context mContext, String url, final HashMap<String, String> params, final IHttpCallback callback) {
        post(mContext,url,params,callback,true,true,false);
    }
}
