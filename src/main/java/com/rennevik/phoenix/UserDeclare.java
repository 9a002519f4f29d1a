/*
 * Keeps the logged-in user in a static cache backed by SharedPreferences: the user JSON in
 * "login_user", and server id, server name, role and role id each in its own file. getUser loads
 * the cache lazily and fills in server id, role id and role name from their files; the setters
 * write only while some user is present. clearUser empties all five files and the cache, after
 * which isLogin reports false until a user is set or saved again.
 */
package com.rennevik.phoenix;

import android.content.Context;
import android.content.SharedPreferences;

import com.rennevik.phoenix.bean.User;
import com.rennevik.phoenix.util.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDeclare {

	public static boolean visitList = true;

	public static boolean isLoginActivity() {
		return false;
	}

	/**
	 * Process-wide cache; once set it is returned as is, so later writes to the separate files do
	 * not change its fields until clearUser resets it.
	 */
	private static User user;

	public static User getUser(Context context) {
		// Only a call that finds a stored user fills the cache; if none is stored the cache stays
		// null and each later call reads the file again.
		if (user == null) {
			user = getUserFromSP(context);
			if (user != null) {
				user.setServerid(getServerid(context));
				user.setRoleid(getRoleID(context));
				user.setRoleName(getRole(context));
			}
		}
		return user;
	}

	public static void setUser(User user) {
		UserDeclare.user = user;
	}

	private static User getUserFromSP(Context context) {
		User user = null;

		SharedPreferences sp = context.getSharedPreferences("login_user", Context.MODE_PRIVATE);

		String user_str = sp.getString("user", "");
		// The JSONObject parse rejects malformed text before Gson runs; on failure the trace is
		// printed and null is returned, so the user counts as logged out.
		if (user_str != null && !user_str.equals("")) {
			try {
				new JSONObject(user_str);
				user = GsonUtil.fromJson(user_str, User.class);
			} catch (JSONException e) {

				e.printStackTrace();
			}
		}

		return user;
	}

	public static void saveUserToSP(Context context, JSONObject json) {
		
		// Writes only when a user is cached or stored, so on a first login setUser must come
		// first; the cached object is not replaced by json.
		if (getUser(context) != null) {
			SharedPreferences sp = context.getSharedPreferences("login_user", Context.MODE_PRIVATE);
			sp.edit().putString("user", json.toString()).commit();
		}
	}

	static String getServerid(Context context) {
		SharedPreferences sp = context.getSharedPreferences("serverid",
				Context.MODE_PRIVATE);
		String serverid = sp.getString("serverid", "");
		return serverid;
	}

	static String getServerName(Context context) {
		SharedPreferences sp = context.getSharedPreferences("serverName",
				Context.MODE_PRIVATE);
		String serverName = sp.getString("serverName", "");
		return serverName;
	}

	static String getRole(Context context) {
		SharedPreferences sp = context.getSharedPreferences("role",
				Context.MODE_PRIVATE);
		String role = sp.getString("role", "");
		return role;
	}

	static String getRoleID(Context context) {
		SharedPreferences sp = context.getSharedPreferences("roleid",
				Context.MODE_PRIVATE);
		String roleID = sp.getString("roleid", "");
		return roleID;
	}

	public static void setServerid(Context context,String serverid) {
		if (getUser(context) != null) {
			SharedPreferences sp = context.getSharedPreferences("serverid",
					Context.MODE_PRIVATE);
			sp.edit()
					.putString("serverid", serverid).commit();
		}
	}

	public static void setServerName(Context context,String serverName) {
		if (getUser(context) != null) {
			SharedPreferences sp = context.getSharedPreferences("serverName",
					Context.MODE_PRIVATE);
			sp.edit()
					.putString("serverName", serverName).commit();
		}
	}

	public static void setRole(Context context,String role) {
		if (getUser(context) != null) {
			SharedPreferences sp = context.getSharedPreferences("role",
					Context.MODE_PRIVATE);
			sp.edit().putString("role", role).commit();
		}
	}

	public static void setRoleID(Context context,String roleid) {
		if (getUser(context) != null) {
			SharedPreferences sp = context.getSharedPreferences("roleid",
					Context.MODE_PRIVATE);

			sp.edit().putString("roleid", roleid).commit();
		}
	}
	/**
	 * Clears every key in each of the five files this class uses, not just the named ones.
	 */
	public static void clearUser(Context context){
		SharedPreferences sp = context.getSharedPreferences("login_user", Context.MODE_PRIVATE);
		sp.edit().clear().commit();
		SharedPreferences sp2 = context.getSharedPreferences("serverid",
				Context.MODE_PRIVATE);
		sp2.edit().clear().commit();
		SharedPreferences sp3 = context.getSharedPreferences("role",
				Context.MODE_PRIVATE);
		sp3.edit().clear().commit();
		SharedPreferences sp4 = context.getSharedPreferences("roleid",
				Context.MODE_PRIVATE);
		sp4.edit().clear().commit();
		SharedPreferences sp5 = context.getSharedPreferences("serverName",
				Context.MODE_PRIVATE);
		sp5.edit().clear().commit();
		
		user = null;
	}
	public static boolean isLogin(Context context) {
		User loginUser = getUser(context);

		return loginUser != null;
	}
}
