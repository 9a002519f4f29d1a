/*
 * Shows a long-duration toast with the message on the given context.
 */
package com.rennevik.phoenix.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context mContext, String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
    }
}
