/*
 * Resolves resource ids by name and type in the context's own package. Each public method fixes
 * the type string and calls getIdentifier, which returns 0 when no resource of that name and type
 * exists, so callers must not assume a valid id.
 */
package com.rennevik.phoenix.util;

import android.content.Context;

/**
 * 按名字查找资源 id，资源随宿主应用的包名合并
 */
public class RHelper {

    private static int getResIDByName(Context mContext, String name, String type) {
        // Because this uses the context's getPackageName, a context from another package would
        // search that package instead.
        return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
    }

    public static int getLayoutResIDByName(Context mContext, String name) {
        return getResIDByName(mContext, name, "layout");
    }

    public static int getIdResIDByName(Context mContext, String name) {
        return getResIDByName(mContext, name, "id");
    }

    public static int getStringResIDByName(Context mContext, String name) {
        return getResIDByName(mContext, name, "string");
    }

    public static int getDrawableResIDByName(Context mContext, String name) {
        return getResIDByName(mContext, name, "drawable");
    }

    public static int getColorResIDByName(Context mContext, String name) {
        return getResIDByName(mContext, name, "color");
    }

    public static int getStyleResIDByName(Context mContext, String name) {
        return getResIDByName(mContext, name, "style");
    }
}
