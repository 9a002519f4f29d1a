/*
 * Provides the hashing and input checks for the SDK's requests: salted MD5, request signing over
 * sorted parameters, and mobile-number validation.
 */
package com.rennevik.phoenix.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

public class VerificationUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    //加盐 md5，小写十六进制
    public static String getMD5(String value, String salt) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The salt is appended rather than prepended, and the text is encoded as UTF-8 before
            // hashing. The 16-byte digest becomes 32 lowercase hex characters.
            byte[] bytes = md.digest((value + salt).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    //请求签名：参数按 key 排序拼接 k=v&...&key=MKEY 后取 md5
    public static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts keys in natural String order, so {b=2, a=1, sign=x} gives a=1&b=2&
        // followed by the KEY=MKEY tail. The sign entry is skipped so that it never signs itself,
        // and a null key makes the TreeMap copy throw.
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            if (!Constant.SIGN.equals(entry.getKey())) {
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        sb.append(Constant.KEY).append('=').append(Constant.MKEY);
        return getMD5(sb.toString(), "");
    }

    //大陆手机号：1 开头，第二位 3-9，共 11 位
    public static boolean isMobileNO(String mobiles) {
        // Example: 13800138000 matches. 12800138000 fails on its second digit, and a number with
        // 12 digits fails the length check.
        return mobiles != null && MOBILE.matcher(mobiles).matches();
    }
}
