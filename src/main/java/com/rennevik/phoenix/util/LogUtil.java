/*
 * Writes error and info lines to the Android log under one fixed tag, so that all of them can be
 * filtered together.
 */
package com.rennevik.phoenix.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "PhoenixSDK";

    public static void loge(String msg) {
        Log.e(TAG, msg);
    }

    public static void logi(String msg) {
        Log.i(TAG, msg);
    }
}
