/*
 * Shared constants: numeric result codes from the server, string keys for request and response
 * parameters, a config file name, base and full endpoint URLs for pay, order, user, anti-addiction
 * authentication and H5 order calls, and numeric pay type identifiers.
 */
package com.rennevik.phoenix.util;

/*
* 通用参数常量类
    */
public class Constant {

    //服务器返回成功失败
    public static final int SERVER_OK= 2000;
    /**
     * The three result codes are plain ints spaced by thousands: 2000 success, 3000 failure, 4000
     * other error.
     */
    public static final int SERVER_FAILD= 3000;
    public static final int SERVER_OTHER_ERR = 4000;

    /*
         * 通用参数key
         */
    public static final String MKEY ="YOUR_MKEY";
    /**
     * Constant names do not always match their string values; for example, VERSION holds
     * "systemversion", not "version".
     */
    public static final String MESSAGE ="message";
    public static final String CODE = "code";
    public static final String LOGINTYPE = "loginType";
    public static final String APPVERSION = "appversion";
    public static final String SIGN = "sign";
    public static final String PHONEID = "phoneid";
    public static final String MODELNUMBER = "modelnumber";
    public static final String KEY = "key";
    public static final String APPID = "appid";
    public static final String APPSECRET = "appsecret";
    public static final String VERSION = "systemversion";
    public static final String REGISTERTYPE = "registertype";
    public static final String PHONE = "phone";
    public static final String CHANNEL = "channel";
    public static final String BRAND = "brand";
    public static final String TIMESTAMP = "timestamp";
    public static final String ANDROID = "android";
    public static final String DFP = "******123******";
    public static final String AUTO = "auto";

    public static final String USERNAME = "username";
    public static final String MOBILE = "mobile";

    /**
     * A bare file name with no directory part.
     */
    public static final String EGCONFIG = "egconfig.txt";

    /**
     * The three *_HEAD URLs end with an empty "a=" query parameter, so an action name appended to
     * them picks the endpoint. The GREENMA, BLUEMA, AUTHENTICATION and H5 URLs already name their
     * action in full.
     */
    public static final String URL_EGS_IAP_HEAD = "http://sdkapi.game.example/index.php?g=MobleApi&m=Pay&a=";
    public static final String URL_EGS_ORDER_HEAD = "http://sdkapi.game.example/index.php?g=MobleApi&m=order&a=";
    public static final String URL_EGS_USER_HEAD = "http://sdkapi.game.example/index.php?g=MobleApi&m=API&a=";
    public static final String URL_EGS_ORDER_GREENMA = "http://sdkapi.game.example/index.php?g=MobleApi&m=GreenMa&a=callGreenMa";
    public static final String URL_EGS_ORDER_BLUEMA = "http://sdkapi.game.example/index.php?g=MobleApi&m=JDWappay&a=doalipay";

    public static final String URL_EGS_AUTHENTICATION = "http://sdkapi.game.example/index.php?g=MobleApi&m=AntiAddition&a=authentication";
    public static final String URL_EGS_H5_ORDER = "http://sdkapi.game.example/index.php?g=MobleApi&m=Payab&a=pay";

    /**
     * Pay type ids are distinct but not contiguous: 4, 5, 12 and 13.
     */
    public static final int ALIPAY = 4;
    public static final int UNIONPAY = 5;
    public static final int OTHERPAY = 12;
    public static final int WECHATPAY = 13;
}
