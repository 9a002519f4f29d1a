/*
 * Returns PhoenixManager's OAID when supported, otherwise a Chinese failure text holding its error
 * code, in the same String.
 */
package com.rennevik.phoenix.util;

import com.rennevik.phoenix.manager.PhoenixManager;

public class DevicesUtil {


    public static String getOaid() {

        String oaid;
        if (PhoenixManager.isSupportOaid()) {
            oaid = PhoenixManager.getOaid();
        } else {
            oaid = "获取失败，ErrorCode: " + PhoenixManager.getErrorCode();
        }

        return oaid;
    }
}
