/*
 * Bridges the game's account calls to the Phoenix channel SDK and reports the outcomes to
 * QuickSDK's notifiers. login starts the channel login, and its callback reads the user id, adult
 * flag and sign from the result map before loginSuccessed builds a UserInfo and hands it to
 * Connect for verification. switchAccountSuccessed does the same through its own notifier, which
 * derives age and real-name flags from the verified info before forwarding. userInfo is shared
 * state: it is set by both success paths and cleared on logout.
 */
package com.quicksdk.apiadapter.jundaowangluo;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.rennevik.phoenix.callback.ILoginCallback;
import com.rennevik.phoenix.manager.PhoenixManager;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;
import com.quicksdk.notifier.LoginNotifier;

import java.util.HashMap;

public class UserAdapter implements IUserAdapter {

	/**
	 * The holder idiom lets the JVM create the single instance once, when AdapterHolder is first
	 * loaded by this call.
	 */
	public static UserAdapter getInstance() {
		return AdapterHolder.instance;
	}

	String tag;
	UserInfo userInfo;
	/**
	 * Set true by both success paths.
	 */
	boolean loggedIn;

	public UserAdapter() {
		userInfo = null;
		tag = ActivityAdapter.logTag;
	}

	@Override
	public UserInfo getUserInfo(Activity activity) {
		return userInfo;
	}

	@Override
	public void login(final Activity activity) {
		Log.d(tag, "login");
		try {
			PhoenixManager.getInstance().login(activity, new ILoginCallback() {

				@Override
				public void onSuccess(HashMap<String, Object> map) {
					// The map values are cast straight to String, so the channel must deliver
					// these three keys as strings or null.
					String uid = (String)map.get("userid");
					String adult = (String)map.get("isadult");
					String sign = (String)map.get("sign");

					// only the keys are logged so the signature stays out of the log
					Log.d(tag,"login map "+map.keySet());
					// Only an isadult value of exactly "1" marks the channel as adult with age 20.
					// Any other value, including a missing key, leaves ExtendAdapter as it was.
					if("1".equals(adult)){
						ExtendAdapter.getInstance().setAdultChannel(true);
						ExtendAdapter.getInstance().setAgeChannel(20);
					}
					// The channel gives no separate name, so the user id fills both UID and
					// username, and the sign becomes the token checked by Connect.
					loginSuccessed(activity, uid, uid, sign);
				}

				@Override
				public void onFailed(String errorMsg) {
					loginFailed(errorMsg);
				}
			});

		} catch (Exception e) {
			// This catches only exceptions thrown while starting the channel login and turns them
			// into a login failure.
			ExCollector.reportError(e, ExNode.LOGIN);
			loginFailed(e);
		}
	}

	@Override
	public void logout(Activity activity) {
		Log.d(tag, "logout");
		try {
			// Logout makes no channel call. It only clears local state and notifies the game.
			logoutSuccessed();
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.LOGOUT);
			logoutFailed(e);
		}
	}

	@Override
	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo,
			boolean upLevel) {
		Log.d(tag, "setGameRoleInfo");

		// The role must be stored first, because the four getters below read from what
		// CheckGameRoleInfo holds.
		CheckGameRoleInfo.setGameRoleInfo(roleInfo);
		String serverID = CheckGameRoleInfo.getServerID();
		String serverName = CheckGameRoleInfo.getServerName();
		String roleID = CheckGameRoleInfo.getGameRoleID();
		String roleName = CheckGameRoleInfo.getGameRoleName();
		PhoenixManager.getInstance().setServerAndRole(activity, serverID, serverName, roleID, roleName);
	}

	public void loginCanceled() {
		Log.d(tag, "login canceled");
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier().onCancel();
		}
	}

	public void loginFailed(String content) {
		Log.e(tag, "login failed content：" + content);
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			// A null message becomes an empty string, and the second argument is always empty.
			QuickSDK.getInstance().getLoginNotifier()
					.onFailed(content == null ? "" : content, "");
		}
	}

	public void loginFailed(Throwable e) {
		Log.e(tag, "login failed");
		SdkAdapter.printThrowableInfo(e);
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			// getMessage() may be null, and it is passed through unchanged.
			QuickSDK.getInstance().getLoginNotifier()
					.onFailed(e.getMessage(), "");
		}
	}

	public void loginSuccessed(Activity activity, String uid, String username, String token) {
		loggedIn = true;
		Log.d(tag, "login successed");
		userInfo = new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(username);
		userInfo.setToken(token);

		// The game's login notifier is passed as is, so the verification result goes straight to
		// the game.
		Connect.getInstance().login(activity , userInfo, QuickSDK.getInstance().getLoginNotifier());
	}

	public void logoutFailed(String content) {
		Log.e(tag, "logout failed content：" + content);
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier()
					.onFailed(content == null ? "" : content, "");
		}
	}

	public void logoutFailed(Throwable e) {
		Log.e(tag, "logout failed");
		SdkAdapter.printThrowableInfo(e);
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier()
					.onFailed(e.getMessage(), "");
		}
	}

	public void logoutSuccessed() {
		Log.d(tag, "logout successed");
		// After this, getUserInfo returns null until the next login or switch succeeds.
		userInfo = null;
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onSuccess();
		}
	}

	public void switchAccountCanceled() {
		Log.d(tag, "switchAccount canceled");
		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
			QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
		}
	}

	public void switchAccountFailed(String content) {
		Log.e(tag, "switchAccount failed content：" + content);
		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
			QuickSDK.getInstance().getSwitchAccountNotifier()
					.onFailed(content == null ? "" : content, "");
		}
	}

	public void switchAccountSuccessed(Activity activity, String uid, String username, String token) {
		loggedIn = true;
		Log.d(tag, "switchAccount successed");
		userInfo = new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(username);
		userInfo.setToken(token);
		// A wrapping notifier is used so that the verified result reaches the switch-account
		// notifier rather than the login notifier.
		Connect.getInstance().login(activity, userInfo, new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo verifiedInfo) {
				Log.d(tag, "verifiedInfo.getUID()=======" + verifiedInfo.getUID());
				Log.d(tag, "verifiedInfo.getUserName()=======" + verifiedInfo.getUserName());
				// token values are not written to the log
				Log.d(tag, "verifiedInfo.getToken()=======" + (TextUtils.isEmpty(verifiedInfo.getToken()) ? "" : "***"));
				Log.d(tag, "verifiedInfo.getChannelToken()=======" + (TextUtils.isEmpty(verifiedInfo.getChannelToken()) ? "" : "***"));
				Log.d(tag, "verifiedInfo.getRealName()=======" + verifiedInfo.getRealName());
				Log.d(tag, "verifiedInfo.getAge()=======" + verifiedInfo.getAge());
				Log.d(tag, "verifiedInfo.getExtra()=======" + verifiedInfo.getExtra());

				// A realName of "1" gives true. An empty or any other value gives false.
				boolean isRealName = !TextUtils.isEmpty(verifiedInfo.getRealName()) ? verifiedInfo.getRealName().equals("1") : false;
				// Age is coarse: "1" maps to 18 and anything else maps to 0, so the next line
				// stores "18" or "0".
				int age = !TextUtils.isEmpty(verifiedInfo.getAge()) && verifiedInfo.getAge().equals("1") ? 18 : 0;
				userInfo.setAge(age >= 18 ? "18" : "0");
				userInfo.setRealName(verifiedInfo.getRealName());

				ExtendAdapter.getInstance().setAdultChannel(isRealName);
				ExtendAdapter.getInstance().setAgeChannel(age);
				if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
					QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(verifiedInfo);
				}
			}

			@Override
			public void onFailed(String message, String trace) {
				if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
					// The message gets a fixed prefix, and trace + "" turns a null trace into the
					// text "null".
					QuickSDK.getInstance().getSwitchAccountNotifier().onFailed("登录失败:" + message, trace + "");

				}
			}

			@Override
			public void onCancel() {
				if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
					QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
				}
			}
		});
	}

	static class AdapterHolder {
		static UserAdapter instance = new UserAdapter();

		private AdapterHolder() {}
	}

}
