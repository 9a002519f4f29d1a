/*
 * Keeps the current account and the server config in one lazily created singleton, and wraps the
 * SDK's account requests: startup, login, registration, real-name checks, password and phone
 * changes, and role reporting. Each request goes through HttpManager, and its reply is handled in
 * a callback: a JSON body whose code equals Constant.SERVER_OK counts as success, and most other
 * replies end in a toast. Password login, token login, phone registration and username
 * registration all finish in loginSuccess, which parses the returned user, stores it and hands it
 * to the caller's IUICallback. Each account record is stored as a JSON string in shared
 * preferences under its username, the last username is stored under the "username" key, and the
 * newest record is also copied to the file egconfig.txt. getFirstUser and getUsername read these
 * back, so a record must be saved before it can be restored.
 */
package com.rennevik.phoenix.manager;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.rennevik.phoenix.bean.Config;
import com.rennevik.phoenix.bean.User;
import com.rennevik.phoenix.callback.IHttpCallback;
import com.rennevik.phoenix.callback.IUICallback;
import com.rennevik.phoenix.util.FileUtil;
import com.rennevik.phoenix.util.GsonUtil;
import com.rennevik.phoenix.util.Constant;
import com.rennevik.phoenix.util.LogUtil;
import com.rennevik.phoenix.util.SharePreferenceUtil;
import com.rennevik.phoenix.util.ToastUtil;
import com.rennevik.phoenix.util.VerificationUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserManager {

    /**
     * Account in memory: set by loginSuccess or setUser, or loaded from storage on the first
     * getUser(Context). authentication and binding write fields on it.
     */
    private User user;
    /**
     * Set only when the getConfig request returns the success code; it stays at its earlier value
     * otherwise.
     */
    private Config config;
    private static UserManager manager;

    private UserManager() {
    }

    /**
     * Creates the single instance on first call and returns the same one afterwards.
     */
    public static UserManager getInstance() {
        if (manager == null) {
            manager = new UserManager();
        }
        return manager;
    }

    /**
     * Returns only what is already in memory and never reads storage, so it can be null before a
     * login or a getUser(Context) call.
     */
    public User getUser() {
        return user;
    }

    /**
     * Lazy load: on first use it rebuilds the user from the stored record of the last saved
     * username; later calls return the cached object.
     */
    public User getUser(Context mContext) {
        if (user == null) {
            user = getFirstUser(mContext);
        }
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    /**
     * Sends the init request and then always fetches the config, whether init succeeds or fails,
     * so the config is loaded even if init is rejected.
     */
    public void initSDK(final Context mContext, HashMap<String, String> params) {
        String url = "http://sdkapi.example/index.php?g=MobleApi&m=API&a=init";
        HttpManager.getInstance().post(mContext, url, params, new IHttpCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtil.loge("response:" + response);
                getConfig(mContext);
            }

            @Override
            public void onFaild(String error) {
                getConfig(mContext);
            }
        }, false);
    }

    /**
     * Fetches the server config and keeps it only on success. The whole response body, not just a
     * data field, is given to Gson as a Config.
     */
    public void getConfig(final Context mContext) {
        String url = "http://sdkapi.example/index.php?g=MobleApi&m=API&a=getConfig";
        HttpManager.getInstance().post(mContext, url, null, new IHttpCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtil.loge("getConfig:" + response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject json = new JSONObject(response);
                        // A missing or non-numeric code yields -1 here.
                        int code = json.optInt("code", -1);
                        if (Constant.SERVER_OK == code) {
                            Config config = GsonUtil.fromJson(response, Config.class);
                            setConfig(config);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFaild(String error) {

            }
        }, false);
    }

    /**
     * Fetches the contact text and, on success, passes the body's "message" value to
     * PhoenixManager.
     */
    public void getContact(final Context mContext) {
        String url = "http://sdkapi.example/index.php?g=MobleApi&m=API&a=getContact";
        HttpManager.getInstance().post(mContext, url, null, new IHttpCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtil.loge("getContact:" + response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject json = new JSONObject(response);
                        LogUtil.loge("getContact:" + json);
                        int code = json.optInt("code", -1);
                        if (Constant.SERVER_OK == code) {
                            // opt returns the raw value, so the cast expects "message" to be a
                            // JSON string.
                            String message = (String) json.opt("message");
                            PhoenixManager.getInstance().setContactStr(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFaild(String error) {

            }
        }, false);
    }

    /**
     * Sends the version-control request and logs the reply.
     */
    public void getVersionControl(final Context mContext, HashMap<String, String> params) {
        String url = "http://sdkapi.example/index.php?g=MobleApi&m=API&a=getVersionControl";
        HttpManager.getInstance().post(mContext, url, null, new IHttpCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtil.loge("getVersionControl:" + response);
                if (!TextUtils.isEmpty(response)) {
                    JSONObject json = null;
                    try {
                        json = new JSONObject(response);
                        int code = json.optInt("code", -1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFaild(String error) {

            }
        }, false);
    }

    /**
     * Password login. The caller's map is changed in place: loginType is added and the plain
     * password is replaced by its salted MD5 before it is sent.
     */
    public void login(final Context mContext, HashMap<String, String> params, final IUICallback callback) {
        String url = "http://sdkapi.example/index.php?g=MobleApi&m=API&a=login";
        params.put("loginType", "password");
        // Reads the plain password and overwrites it under the same key, so the map must hold the
        // unhashed password when this is called.
        params.put("password", VerificationUtil.getMD5(params.get("password"), "YOUR_PASSWORD_SALT"));
        LogUtil.logi("url:::" + url);
        HttpManager.getInstance().post(mContext, url, params, new IHttpCallback() {
            @Override
            public void onSuccess(String response) {
                // An empty body ends the handler with no toast and no callback.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject json = new JSONObject(response);
                        int code = json.optInt("code", -1);
                        if (Constant.SERVER_OK == code) {
                            loginSuccess(mContext, callback, json);
                        } else {
                            // On a failure code the server's message is shown, or a default
                            // failure text if it is empty.
                            String message = json.optString("message");
                            if (TextUtils.isEmpty(message)) {
                                message = "请求失败";
                            }
                            ToastUtil.showToast(mContext, message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.showToast(mContext, "请求失败");
                    }
                }
            }

            @Override
            public void onFaild(String error) {
                LogUtil.logi("onFaild: " + error);
                ToastUtil.showToast(mContext, "onFaild:::: ");
            }
        });
    }

    /**
     * Login with a saved token. The token is taken from the record that saveUserInfo stored under
     * the username in params, and no request is sent without a token.
     */
    public void loginByAccesstoken(final Context mContext, HashMap<String, String> params, final IUICallback callback) {
        String url = "http://sdkapi.example/index.php?g=MobleApi&m=API&a=login";
        LogUtil.loge("url:" + url);
        params.put("loginType", "loginByAccesstoken");
        String username = params.get("username");
        // Returns null if no record was ever saved under this username.
        String userinfo = getUserInfo(mContext,username);
        try {
            JSONObject json = new JSONObject(userinfo);
            // getString throws if the record has no accesstoken key, and the outer catch then ends
            // the call with no callback.
            String accesstoken = json.getString("accesstoken");
            if(TextUtils.isEmpty(accesstoken)){
                HashMap <String,Object> map=new HashMap<>();

                // An empty token calls back with an empty map and no "user" entry, so the caller
                // can tell this apart from a login.
                callback.updateUI(map);
            }else{
                params.put("accesstoken", accesstoken);
                HttpManager.getInstance().post(mContext, url, params, new IHttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                JSONObject json = new JSONObject(response);
                                // Unlike login, optInt here has no -1 default, so a missing code
                                // reads as 0.
                                int code = json.optInt("code");
                                if (code == Constant.SERVER_OK) {
                                    loginSuccess(mContext, callback, json);
                                } else {
                                    String message = json.optString("message");
                                    if (TextUtils.isEmpty(message)) {
                                        message = "请求失败";
                                    }
                                    ToastUtil.showToast(mContext, message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.showToast(mContext, "请求失败");
                            }
                        }
                    }

                    @Override
                    public void onFaild(String error) {

                    }
                });
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks the server to send an SMS code to params' "phone" and shows the server's message
     * whatever the code, so the toast alone reports success or failure.
     */
    public void getCode(final Context mContext, HashMap<String, String> params) {
        String url = "http://sdkapi.example/index.php?g=MobleApi&m=API&a=sendSms";
        LogUtil.loge("url:" + url);
        String phone = params.get("phone");
        LogUtil.loge("phone:" + phone);
        HttpManager.getInstance().post(mContext, url, params, new IHttpCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtil.loge("response:" + response);
                if (TextUtils.isEmpty(response)) {//请求无响应
                    ToastUtil.showToast(mContext, "请求无响应");
                } else {
                    try {
                        JSONObject json = new JSONObject(response);
                        String message = json.optString("message");
                        if (TextUtils.isEmpty(message)) {
                            message = "请求失败";
                        }
                        ToastUtil.showToast(mContext, message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFaild(String error) {

            }
        });
    }

    /**
     * Registers with a phone number. It marks registertype as phone and salts and hashes the
     * password in place, as login does. On success the new account is logged in through
     * loginSuccess.
     */
    public void registerByPhone(final Context mContext, HashMap<String, String> params, final IUICallback callback) {
        String url = "http://sdkapi.example/index.php?g=MobleApi&m=API&a=register";
        params.put("registertype", "phone");
        params.put("password", VerificationUtil.getMD5(params.get("password"), "YOUR_PASSWORD_SALT"));
        HttpManager.getInstance().post(mContext, url, params, new IHttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (TextUtils.isEmpty(response)) {//请求无响应
                    ToastUtil.showToast(mContext, "请求无响应");
                } else {
                    try {
                        JSONObject json = new JSONObject(response);
                        // A missing code reads as 0 here.
                        if (json.optInt("code") == Constant.SERVER_OK) {
                            loginSuccess(mContext, callback, json);
                        } else {
                            String message = json.optString("message");
                            if (TextUtils.isEmpty(message)) {
                                message = "请求失败";
                            }
                            ToastUtil.showToast(mContext, message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFaild(String error) {

            }
        });
    }

    /**
     * Shared finish for successful logins and registrations. The "data" field is parsed into a
     * User, its record is saved to preferences and the file, it becomes the in-memory user, and
     * its name is saved as the last username. The order lets getFirstUser find both the username
     * key and the record it points to.
     */
    private void loginSuccess(final Context mContext, final IUICallback callback, JSONObject json) {
        String data = json.optString("data");
        // optString gives an empty string when "data" is absent.
        User user = GsonUtil.fromJson(data, User.class);
        saveUserInfo(mContext, user);
        setUser(user);
        String username = user.getUsername();
        saveUsername(mContext, username);

        HashMap<String, Object> map = new HashMap<>();
        map.put("user", user);
        // The caller receives the user under the "user" key.
        callback.updateUI(map);
    }

    /**
     * Sends the real-name data. On success it copies pi, isadult and isgametime from the nested
     * data object onto the in-memory user and passes the same three values to the callback.
     */
    public void authentication(final Context mContext, HashMap<String, String> params, final IUICallback callback) {
        String url = "http://sdkapi.example/index.php?g=MobleApi&m=AntiAddition&a=authentication";
        HttpManager.getInstance().post(mContext, url, params, new IHttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (TextUtils.isEmpty(response)) {//请求无响应
                    ToastUtil.showToast(mContext, "请求无响应");
                } else {
                    try {
                        JSONObject json = new JSONObject(response);
                        LogUtil.loge("authentication:" + json.toString());
                        int code = json.optInt("code");
                        String message = json.optString("message");
                        if (code == Constant.SERVER_OK) {
                            String data = json.optString("data");
                            // The "data" field is read as a string and parsed again, so it must
                            // hold a JSON object; otherwise the JSONException is caught and
                            // neither the toast nor the callback runs.
                            JSONObject jsondata = new JSONObject(data);
                            String pi = jsondata.optString("pi");
                            String isAdult = jsondata.optString("isadult");
                            String isGameTime = jsondata.optString("isgametime");

                            // Writes go to the in-memory user that loginSuccess or
                            // getUser(Context) set; they are not saved to preferences here.
                            UserManager.getInstance().getUser().setPi(pi);
                            UserManager.getInstance().getUser().setIsadult(isAdult);
                            UserManager.getInstance().getUser().setIsgametime(isGameTime);
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("pi", pi);
                            map.put("isadult", isAdult);
                            map.put("isgametime", isGameTime);
                            callback.updateUI(map);
                        }

                        // The server message is shown on success and on failure alike, whenever it
                        // is not empty.
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showToast(mContext, message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFaild(String error) {

            }
        });
    }

    /**
     * Stores the name under the "username" key, which getFirstUser and getUsername read as the
     * last account.
     */
    private void saveUsername(Context mContext, String value) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", value);
        SharePreferenceUtil.saveConfig(mContext, params);
    }

    /**
     * Two lookups: the last username from the "username" key, then the JSON record stored under
     * that name, which Gson turns back into a User. Only the five fields written by saveUserInfo
     * are set on it.
     */
    public User getFirstUser(Context mContext) {
        String oldUserName = (String) SharePreferenceUtil.get(
                mContext, "username", String.class);
        String userinfo = getUserInfo(mContext,oldUserName);
        User user = GsonUtil.fromJson(userinfo, User.class);

        return user;
    }

    /**
     * Returns the last username. If preferences have none, it falls back to the copy in
     * egconfig.txt.
     */
    public String getUsername(Context mContext) {
        String oldUserName = (String) SharePreferenceUtil.get(
                mContext, "username", String.class);
        if(TextUtils.isEmpty(oldUserName)){
            // Fall back to the user info cached in the file
            String userinfo = getUserFormFile(mContext, "egconfig.txt");
            if(!TextUtils.isEmpty(userinfo)){

                try {
                    JSONObject json = new JSONObject(userinfo);
                    oldUserName=json.optString("username");
                    LogUtil.loge("oldUserName ::" + oldUserName);

                    if(!TextUtils.isEmpty(oldUserName)){

                        User user = GsonUtil.fromJson(userinfo, User.class);
                        saveUserInfo(mContext,user);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        // Can still be empty or null when neither preferences nor the file hold a name.
        return oldUserName;
    }

    /**
     * Returns whatever string is stored under the username key; saveUserInfo stores the whole JSON
     * record there.
     */
    public String getAccesstokenByUsername(Context mContext, String username) {
        String accesstoken = (String) SharePreferenceUtil.get(mContext, username, String.class);
        return accesstoken;
    }

    /**
     * Asks the server to create an account with no input from the user. On success the raw "data"
     * string is passed on under "data" without logging in or storing anything, so the caller
     * decides what to do with it.
     */
    public void autoRegister(final Context mContext, final IUICallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("registertype", "auto");
        String url = "http://sdkapi.example/index.php?g=MobleApi&m=API&a=register";
        HttpManager.getInstance().post(mContext, url, params, new IHttpCallback() {
            @Override
            public void onSuccess(String response) {
                System.out.println("response:" + response);
                if (TextUtils.isEmpty(response)) {//请求无响应
                    ToastUtil.showToast(mContext, "请求无响应");
                } else {
                    try {
                        JSONObject json = new JSONObject(response);
                        if (json.optInt("code") == Constant.SERVER_OK) {
                            // Defaults to an empty string when the body has no data field.
                            String data = json.optString("data", "");
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("data", data);
                            callback.updateUI(map);


                        } else {
                            String message = json.optString("message");
                            if (TextUtils.isEmpty(message)) {
                                message = "请求失败";
                            }
                            ToastUtil.showToast(mContext, message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFaild(String error) {

            }
        });
    }

    /**
     * Registers with a username. It marks registertype as username and hashes the password in
     * place before sending. On success the new account is logged in through loginSuccess.
     */
    public void register(final Context mContext, HashMap<String, String> params, final IUICallback callback) {
        params.put("registertype", "username");
        params.put("password", VerificationUtil.getMD5(params.get("password"), "YOUR_PASSWORD_SALT"));

        String url = "http://sdkapi.example/index.php?g=MobleApi&m=API&a=register";
        HttpManager.getInstance().post(mContext, url, params, new IHttpCallback() {

            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject json = new JSONObject(response);
                        int code = json.optInt("code", -1);
                        if (Constant.SERVER_OK == code) {
                            loginSuccess(mContext, callback, json);
                        } else {
                            // Shows the server message as a long Toast directly, with no default
                            // text, so an empty message gives an empty toast.
                            Toast.makeText(mContext, json.optString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFaild(String error) {

            }
        });
    }

    /**
     * Password reset. It hashes the new password in place with the same salt as login, so later
     * logins with that password match, then shows the server's message whatever the code.
     */
    public void findPassword(final Context mContext, HashMap<String, String> params) {
        String url = "http://sdkapi.example/index.php?g=MobleApi&m=API&a=findpass";
        params.put("password", VerificationUtil.getMD5(params.get("password"), "YOUR_PASSWORD_SALT"));
        LogUtil.loge("findPassword");
        HttpManager.getInstance().post(mContext, url, params, new IHttpCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtil.loge("response:" + response);
                if (TextUtils.isEmpty(response)) {//请求无响应
                    ToastUtil.showToast(mContext, "请求无响应");
                } else {
                    try {
                        JSONObject json = new JSONObject(response);
                        String message = json.optString("message");
                        if (TextUtils.isEmpty(message)) {
                            message = "请求失败";
                        }
                        ToastUtil.showToast(mContext, message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFaild(String error) {

            }
        });
    }

    /**
     * Binds a phone to the account. The message toast comes first, and on the success code the
     * in-memory user's cellphone is set from the request's own "phone" value.
     */
    public void binding(final Context mContext, HashMap<String, String> params, final IUICallback callback) {
        String url = "http://sdkapi.example/index.php?g=MobleApi&m=API&a=bindingAccount";
        HttpManager.getInstance().post(mContext, url, params, new IHttpCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtil.loge("response:" + response);
                if (TextUtils.isEmpty(response)) {//请求无响应
                    ToastUtil.showToast(mContext, "请求无响应");
                } else {
                    try {
                        JSONObject json = new JSONObject(response);
                        String message = json.optString("message");
                        if (TextUtils.isEmpty(message)) {
                            message = "请求失败";
                        }
                        ToastUtil.showToast(mContext, message);
                        if (json.optInt("code") == Constant.SERVER_OK) {
                            // Uses params from the enclosing method, which the anonymous callback
                            // captures, so the map must not be replaced in the meantime.
                            UserManager.getInstance().getUser().setCellphone(params.get("phone"));
                            // The callback receives null rather than a map, so handlers must not
                            // read it.
                            callback.updateUI(null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFaild(String error) {

            }
        });
    }

    /**
     * Reports server and role, and starts the heartbeat only after a success callback; a failed
     * request starts nothing.
     */
    public void setServerAndRole(final Context mContext, HashMap<String, String> params) {
        String url = "http://sdkapi.example/index.php?g=MobleApi&m=API&a=serverAndRole";
        HttpManager.getInstance().post(mContext, url, params, new IHttpCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtil.loge("setServerAndRole:" + response);
                OnlineManager.getInstance().startHeartbeat(mContext);
            }

            @Override
            public void onFaild(String error) {

            }
        }, false);
    }

    /**
     * Reports leaving the game and only logs the reply.
     */
    public void exitGame(final Context mContext, HashMap<String, String> params) {
        String url = "http://sdkapi.example/index.php?g=MobleApi&m=API&a=exitGame";
        HttpManager.getInstance().post(mContext, url, params, new IHttpCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtil.logi("setServerAndRole:" + response);
            }

            @Override
            public void onFaild(String error) {

            }
        }, false);
    }

    /**
     * Builds a record from the user's five stored fields plus the current time in milliseconds as
     * logintime. It saves it in preferences under the username and writes the same JSON to
     * egconfig.txt, so the file always holds the most recently saved account.
     */
    public void saveUserInfo(Context mContext, User user) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", user.getUserid());
        params.put("username", user.getUsername());
        params.put("accesstoken", user.getAccesstoken());
        params.put("refreshtoken", user.getRefreshtoken());
        // Concatenating with an empty string turns the long into the String that hashMapToJson
        // expects.
        params.put("logintime", "" + System.currentTimeMillis());
        String json = UserManager.hashMapToJson(params);
        HashMap<String, Object> map = new HashMap<>();
        map.put(user.getUsername(), json);
        SharePreferenceUtil.saveConfig(mContext, map);
        saveUserFormFile(mContext,"egconfig.txt",json);
    }

    /**
     * Returns the raw JSON record saved under this username, or whatever SharePreferenceUtil gives
     * back when there is none.
     */
    public String getUserInfo(Context mContext, String username) {
        String userInfo = (String) SharePreferenceUtil.get(mContext, username, String.class);

        return userInfo;
    }

    public List <String> getAllUsername(Context mContext){

        // Reads a stored array under the "key" entry.
        List<String> list= (List<String>) SharePreferenceUtil.getArray(mContext,"key", String.class);
        return list;
    }

    /**
     * Builds a JSON object text by hand from a map of string keys and values, each quoted through
     * JSONObject.quote. Example: {userid=7, username=bob} becomes {"userid":"7","username":"bob"}
     * after the last comma is cut. HashMap order decides the field order.
     */
    public static String hashMapToJson(HashMap map) {
        String string = "{";
        for (Iterator it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry e = (Map.Entry) it.next();
            // Both casts expect String keys and values.
            string += JSONObject.quote((String) e.getKey()) + ":";
            string += JSONObject.quote((String) e.getValue()) + ",";
        }
        // Cuts off the trailing comma left by the loop before the closing brace is added.
        string = string.substring(0, string.lastIndexOf(","));
        string += "}";
        return string;
    }



    /**
     * Reads the whole named file from FileUtil; getUsername uses it to find egconfig.txt.
     */
    public static  String  getUserFormFile(Context mContext, String fileName) {

        String userInfo = FileUtil.readFile(mContext,fileName);

        return userInfo;

    }

    /**
     * Passes the content to FileUtil for the named file; saveUserInfo uses it to keep the latest
     * record in egconfig.txt.
     */
    public static void saveUserFormFile(Context mContext,  String fileName,String content) {

        FileUtil.saveFile(mContext, fileName, content);
    }
}
