/*
 * Reports a user's online state to the server. startHeartbeat sends state login and stopHeartbeat
 * sends logout; sendMessage copies the current user's id, server and role plus the device model
 * and OS release into an OnlineInfo, and onlineReporting flattens it into fire-and-forget POST
 * fields. Nothing is sent while UserManager has no user.
 */
package com.rennevik.phoenix.manager;

import android.content.Context;
import android.os.Build;

import com.rennevik.phoenix.bean.OnlineInfo;
import com.rennevik.phoenix.bean.User;
import com.rennevik.phoenix.util.LogUtil;

import java.util.HashMap;
import java.util.Timer;

public class OnlineManager {
    protected static final int REPORT = 0;

    private static OnlineManager manager;
    private Timer timer;

    public static OnlineManager getInstance() {
        if (manager == null) {
            manager = new OnlineManager();
        }
        return manager;
    }

    private OnlineManager() {

    }

    /**
     * Sends a single login report through sendMessage.
     */
    public void startHeartbeat(Context context) {
        sendMessage("login", context);
    }

    /**
     * The logout report is sent before the timer check, so it goes out whether or not a timer
     * exists.
     */
    public void stopHeartbeat(Context context) {
        sendMessage("logout", context);
        if (timer != null) {
            LogUtil.loge("心跳计时结束");
            timer.cancel();
        }
    }

    public void sendMessage(String state, Context context) {

        // With a null user no OnlineInfo is built and no report is sent.
        if (UserManager.getInstance().getUser() != null) {
            //登录过 有用户信息
            User user = UserManager.getInstance().getUser();
            String serviceId = user.getServerid();
            String role = user.getRoleName();
            String roleId = user.getRoleid();
            LogUtil.loge("心跳取得的服务器和角色：" + serviceId + " " + roleId + " " + role);
            OnlineInfo info = new OnlineInfo();
            // Device model and OS release are read from Build, not from the user record.
            info.setPhonebrand(android.os.Build.MODEL);
            info.setRole(role);
            info.setRoleid(roleId);
            info.setServer(serviceId);
            info.setState(state);
            info.setUserid(user.getUserid());
            info.setVersion(Build.VERSION.RELEASE);

            LogUtil.loge("发送心跳" + state + " note：\n" + info.toString());
            // The static field is set here, because sendMessage can only run on an instance and
            // the private constructor is reached only through getInstance.
            manager.onlineReporting(context, info);
        }
    }

    /**
     * Field names change on the way out: server becomes serverid, role becomes rolename and state
     * becomes status. The short post adds common fields and sign, and only logs the reply.
     */
    public void onlineReporting(Context mContext, OnlineInfo info) {
        String url = "http://sdkapi.sdk-host.example/index.php?g=MobleApi&m=API&a=onlineReporting";
        LogUtil.loge("onlineReporting:" + url);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", info.getUserid());
        params.put("serverid", info.getServer());
        params.put("rolename", info.getRole());
        params.put("roleid", info.getRoleid());
        params.put("phonebrand", info.getPhonebrand());
        params.put("version", info.getVersion());
        params.put("status", info.getState());
        HttpManager.getInstance().post(mContext, url, params);

    }


}
