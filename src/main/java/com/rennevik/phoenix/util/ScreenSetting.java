/*
 * Only forwards to ViewSize.screenStatus for the given activity.
 */
package com.rennevik.phoenix.util;

import android.app.Activity;

public class ScreenSetting {

    //布局模型读取 ViewSize 之前，按当前横竖屏设置宽高
    public static void init(Activity activity) {
        ViewSize.screenStatus(activity);
    }
}
