/*
 * Caches the package manager, this app's ApplicationInfo and its meta-data Bundle in static
 * fields. Each is filled from the Context passed on the first successful call and reused
 * afterwards, so later Context arguments are ignored for these values. getMetaData and
 * getApplicationName build on getAppInfo, which builds on getPackageManager.
 */
package com.rennevik.phoenix.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ApplicationHelper {

    private static PackageManager manager;
    private static ApplicationInfo appInfo;
    private static Bundle metaInfo;
    public static PackageManager getPackageManager(Context mContext)
    {
        if(manager== null)
        {
            manager = mContext.getPackageManager();
        }
        return manager;
    }

    public static ApplicationInfo getAppInfo(Context mContext)
    {
        if(appInfo== null)
        {
            try {
                // GET_META_DATA is needed so the returned info carries the metaData bundle that
                // getMetaData reads. If the lookup fails, the field stays null and the next call
                // tries again.
                appInfo = getPackageManager(mContext).getApplicationInfo(
                        mContext.getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return appInfo;
    }


    public static Bundle getMetaData(Context mContext)
    {
        if(metaInfo== null)
        {
            // A null metaData leaves the cache empty, so the next call reads it again.
            metaInfo=getAppInfo(mContext).metaData;
        }
        return metaInfo;
    }

    //获取程序Application的名字
    public static String getApplicationName(Context mContext)
    {
        // getApplicationLabel returns a CharSequence, which is cast to String here.
        String appName =(String)(getPackageManager(mContext).getApplicationLabel(getAppInfo(mContext)));
        return appName;
    }

    public static String getPackageName(Context mContext) {
        return mContext.getPackageName();
    }
}
