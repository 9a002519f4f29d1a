/*
 * Reads device facts from android.os.Build, the telephony and Wi-Fi system services and the
 * network interfaces, and opens a URL in a browser. Most methods are independent static lookups.
 * getPhoneId falls back to getMacByWifi when no device id can be read. getVersion and getSystemNum
 * return the same Build field, as do getModel and getPhoneType.
 */
package com.rennevik.phoenix.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class DeviceUtil {
	
	//获取设备系统版本号
	public static String getVersion(Context mContext){
		String version = android.os.Build.VERSION.RELEASE;
		return version;
	}

	//获取设备厂商
	public static String getBrand(Context mContext){
		String brand = android.os.Build.BRAND;
		return brand;
	}

	//获取设备型号
	public static String getModel(Context mContext){
		String model = android.os.Build.MODEL;
		return model;
	}

	//获取手机标识信息IMEI，取不到时用WiFi MAC地址
	public static String getPhoneId(Context context) {
        // getDeviceId can throw SecurityException without the phone-state permission. The catch
        // leaves szImei null, so the Wi-Fi MAC is used instead. The result is still null if both
        // lookups fail.
        String szImei = null;
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if(telephonyManager != null) {
            try {
                szImei = telephonyManager.getDeviceId();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        if (szImei == null) {
            szImei = getMacByWifi(context);
        }
        return szImei;
    }

    /**
     * Package-private helper. Returns null when the Wi-Fi service or its connection info is
     * unavailable.
     */
    static String getMacByWifi(Context context) {
        String mac = null;

        WifiManager wifi = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        if (wifi != null) {
            WifiInfo info = wifi.getConnectionInfo();
            if (info != null) {
                mac = info.getMacAddress();
            }
        }
        return mac;
    }

	//获取设备名称
	public static String getPhoneType(){
		return Build.MODEL;
	}
	
	//获取设备系统号
	public static String getSystemNum(){
		return Build.VERSION.RELEASE;
	}
	
	//获取SIM卡运营商信息
	public static String getSIMOperator(Context context) {
		TelephonyManager telephonymanager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);  
        String operator   =   telephonymanager.getNetworkOperator();  
        // A null or empty operator code becomes the string "-1", so callers can tell "unknown"
        // apart from a real MCC+MNC value.
        if(operator == null||"".equals(operator)) {
            operator   ="-1"; 
        }
        return operator; 
    }
	
	//打开浏览器
	public static void openUrlByBrowser(Context context,String url){
		Uri content_url=Uri.parse(url);
		// Uses a VIEW action with the BROWSABLE category and text/html type. startActivity throws
		// ActivityNotFoundException when no installed app can handle it.
		Intent intent=new Intent("android.intent.action.VIEW");
		intent.addCategory("android.intent.category.BROWSABLE");
		intent.setDataAndType(content_url, "text/html");
		context.startActivity(intent);
	}

    /**
     * Instance method, unlike the rest. It walks every interface and each of its addresses and
     * returns the first non-loopback one, which may be IPv4 or IPv6. It returns null when none
     * exists or enumeration fails.
     */
    public String getLocalIpAddress () {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        }
        catch (SocketException ex) {
            Log.e("WifiPreference IpAddress", ex.toString());
        }
        return null;
    }
}
