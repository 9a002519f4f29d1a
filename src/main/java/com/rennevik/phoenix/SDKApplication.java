/*
 * Initialises the SDK at application start with the application context, app ID and pass.
 */
package com.rennevik.phoenix;

import android.app.Application;

import com.rennevik.phoenix.manager.PhoenixManager;

public class SDKApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		PhoenixManager.getInstance().initSDK(this.getApplicationContext(), "YOUR_APP_ID", "YOUR_APP_PASS"); // 替换成自己的应用ID和应用PASS
	}

}
