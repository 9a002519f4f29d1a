/*
 * Pins down the helper rules that request building rests on, each checked on its own without a
 * server. These are VerificationUtil's signature over a parameter map, its salted MD5 and its
 * mobile number check, DeviceUtil's phone id fallback, and UserManager.hashMapToJson.
 */
package com.rennevik.phoenix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.rennevik.phoenix.manager.UserManager;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules every request rests on: signature, salted password, phone number, phone id, saved user JSON. */
@RunWith(RobolectricTestRunner.class)
public class RequestRulesTest {

    @Test
    public void signIgnoresOrderButNotValues() {
        LinkedHashMap<String, String> a = new LinkedHashMap<String, String>();
        a.put("appid", "1001");
        a.put("username", "player01");
        a.put("timestamp", "1700000000000");
        LinkedHashMap<String, String> b = new LinkedHashMap<String, String>();
        b.put("timestamp", "1700000000000");
        b.put("username", "player01");
        b.put("appid", "1001");
        // The same keys and values in another insertion order give the same signature, while
        // changing one value changes it.
        assertEquals(VerificationUtil.sign(a), VerificationUtil.sign(b));
        b.put("username", "player02");
        assertNotEquals(VerificationUtil.sign(a), VerificationUtil.sign(b));
    }

    @Test
    public void passwordIsSaltedMd5() {
        // One password and salt give a fixed digest, and a different salt must give a different
        // one.
        assertEquals("207acd61a3c1bd506d7e9a4535359f8a", VerificationUtil.getMD5("123456", "salt"));
        assertNotEquals(VerificationUtil.getMD5("123456", "salt"), VerificationUtil.getMD5("123456", "pepper"));
    }

    @Test
    public void mainlandMobileNumbers() {
        // Eleven digits starting with 1 pass when the second digit is accepted, as 3 and 9 are
        // here and 2 is not. Ten digits, or a letter in place of a digit, fail.
        assertTrue(VerificationUtil.isMobileNO("13800138000"));
        assertTrue(VerificationUtil.isMobileNO("19912345678"));
        assertFalse(VerificationUtil.isMobileNO("12800138000"));
        assertFalse(VerificationUtil.isMobileNO("1380013800"));
        assertFalse(VerificationUtil.isMobileNO("1380013800a"));
    }

    @Test
    public void phoneIdFallsBackToMacWithoutPhonePermission() {
        Context context = RuntimeEnvironment.getApplication();
        // With the phone state permission denied, getPhoneId returns the same value as
        // getMacByWifi.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        assertEquals(DeviceUtil.getMacByWifi(context), DeviceUtil.getPhoneId(context));
    }

    @Test
    public void hashMapToJsonQuotesEveryPair() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("username", "player01");
        assertEquals("{\"username\":\"player01\"}", UserManager.hashMapToJson(map));
        map.put("userid", "100001");
        String json = UserManager.hashMapToJson(map);
        assertTrue(json.startsWith("{\"") && json.endsWith("\"}"));
        // HashMap order is not fixed, so with two pairs the test counts exactly one separator and
        // looks for each pair.
        assertEquals(1, json.split("\",\"").length - 1);
        assertTrue(json.contains("\"userid\":\"100001\"") && json.contains("\"username\":\"player01\""));
    }
}
