/*
 * Stores and reads settings in the private phoenix_config SharedPreferences file, where every
 * value is kept as a String.
 */
package com.rennevik.phoenix.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharePreferenceUtil {

    private static final String FILE_NAME = "phoenix_config";

    private static SharedPreferences getSp(Context mContext) {
        return mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveConfig(Context mContext, HashMap<String, Object> params) {
        SharedPreferences.Editor editor = getSp(mContext).edit();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            // Each value is stored through toString. For a null value putString(null) removes the
            // key rather than storing anything.
            editor.putString(entry.getKey(), value == null ? null : value.toString());
        }
        // commit writes synchronously and blocks until the file is saved.
        editor.commit();
    }

    //保存的都是字符串
    public static Object get(Context mContext, String key, Class<?> type) {
        // Returns null when the key is missing.
        return getSp(mContext).getString(key, null);
    }

    //以 json 数组保存的列表
    public static List<?> getArray(Context mContext, String key, Class<?> type) {
        String json = getSp(mContext).getString(key, null);
        // Gson parses the JSON array into its default types: numbers come back as Double and
        // objects as maps.
        return json == null ? null : new Gson().fromJson(json, List.class);
    }
}
