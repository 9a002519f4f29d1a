/*
 * Answers the framework's extension calls for this channel and supports only function ID 105,
 * which reports the logged-in user's real-name status and age. Those two values come from
 * setAdultChannel and setAgeChannel and stay false and 0 until those setters run. Each report is
 * built as JSON for the caller's callback, then copied into UserAdapter's user info and passed on
 * through Extend.callPlugin.
 */
package com.quicksdk.apiadapter.jundaowangluo;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.apiadapter.IExtendAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendAdapter implements IExtendAdapter {

    private static final boolean enabled = true;

    /**
     * Captured from ActivityAdapter.logTag when the singleton is created.
     */
    private String logTag = ActivityAdapter.logTag;

    private boolean adultChannel;

    private int ageChannel;

    /**
     * 单例
     */
    private ExtendAdapter() {
    };

    /**
     * 单例初始化
     */
    private static class AdapterHolder {

        static ExtendAdapter instance = new ExtendAdapter();
    }

    public static ExtendAdapter getInstance() {
        return AdapterHolder.instance;
    }

    @Override
    public String callFunction(Activity activity, int ID) {
        Log.d(logTag, "callFunction&&&&&&&&&&&&&&&&you use funcType===" + ID);
        if (ID == 105) {
            // Without a callback the report still updates the user info and notifies the plugin;
            // only the JSON result is dropped.
            reportUserInfo(activity, null);
        }
        return "";
    }

    @Override
    public void callFunctionWithParams(Activity activity, int ID,
            Object... params) {
        Log.d(logTag, "callFunctionWithParams&&&&&&&&&&&&&&&&you use funcType==="
                + ID);
        if (ID == 105) {
            reportUserInfo(activity, null);
        }
    }

    @Override
    public void callFunctionWithParamsCallBack(Activity activity, int ID,
            BaseCallBack callBack, Object... params) {
        Log.d(logTag,
                "callFunctionWithParamsCallBack&&&&&&&&&&&&&&&&you use funcType==="
                        + ID);
        if (ID == 105) {
            reportUserInfo(activity, callBack);
        }
    }

    @Override
    public boolean isFunctionSupported(int ID) {
        if (ID == 105) {
            return true;
        }
        return false;
    }

    /*
     * 用户信息上报：把用户的实名状态和年龄回传给游戏，
     * 并同步到用户信息中再通知插件
     */
    private void reportUserInfo(Activity activity, BaseCallBack callBack) {
        Log.d(logTag, "UserAdapter.getInstance().getUserInfo(activity)========="
                + UserAdapter.getInstance().getUserInfo(activity));
        // When no user info is available, nothing is reported and no callback fires.
        if (UserAdapter.getInstance().getUserInfo(activity) != null) {
            JSONObject result = new JSONObject();
            boolean isRealName = adultChannel;
            int age = ageChannel;
            try {
                result.put("uid", UserAdapter.getInstance().getUserInfo(activity).getUID());
                result.put("age", age);//年龄, 整型
                result.put("realName", isRealName);//实名状态, 布尔型
                result.put("resumeGame", true);//复玩标识字段, 固定为true
                result.put("other", "");//透传字段
            } catch (JSONException e) {
            }
            String checkUserInfo = result.toString();
            Log.d(logTag, checkUserInfo);
            if (callBack != null) {
                callBack.onSuccess(result);
            }

            // Real-name status is stored as "1" or "0", and age is reduced to "18" for 18 or older
            // and "0" otherwise; for example, 17 becomes "0".
            UserAdapter.getInstance().getUserInfo(activity).setRealName(isRealName ? "1" : "0");
            UserAdapter.getInstance().getUserInfo(activity).setAge(age >= 18 ? "18" : "0");
            // Plugin ID 10086 is called after the user info is updated, so it receives the new
            // real-name and age fields.
            Extend.getInstance().callPlugin(activity,
                    10086,
                    UserAdapter.getInstance().getUserInfo(activity));

        }
    }

    public void setAdultChannel(boolean adultChannel) {
        this.adultChannel = adultChannel;
        Log.d(logTag, "adultChannel=======" + adultChannel);
    }

    public void setAgeChannel(int ageChannel) {
        this.ageChannel = ageChannel;
        Log.d(logTag, "ageChannel=======" + ageChannel);
    }

}
