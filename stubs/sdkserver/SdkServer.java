/*
 * Stand-in for the SDK's own server (sign-in and billing, hosts sdkapi.example and
 * sdkapi.sdk-host.example), which is not rebuilt: a loopback HTTP server that keeps its state in
 * memory and answers in the shapes the SDK parses. start() points the JVM's HTTP proxy setting at
 * it, so the SDK keeps its URLs and reaches only this machine; stop() clears that setting.
 * No order is paid unless a test's own call to markPaid says so.
 */
package sdkserver;

import com.rennevik.phoenix.util.VerificationUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SdkServer implements HttpHandler {

    /** The salt the SDK hashes passwords with before sending them. */
    private static final String PASSWORD_SALT = "YOUR_PASSWORD_SALT";

    /** getConfig's discount setting: orders of at least distriStart are multiplied by distriDiscount. */
    public volatile int distriStart = 0;
    public volatile float distriDiscount = 1f;
    /** getContact's text. */
    public volatile String contact = "客服QQ：800000000";

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Map<String, String>> lastForms = new ConcurrentHashMap<String, Map<String, String>>();
    private final Map<String, Account> accounts = new ConcurrentHashMap<String, Account>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
    private final Map<String, Boolean> orders = new ConcurrentHashMap<String, Boolean>();

    private static class Account {
        String userid, username, password, phone, accesstoken, pi = "", isadult = "", isgametime = "";
    }

    private SdkServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public static SdkServer start() throws IOException {
        SdkServer s = new SdkServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(s.server.getAddress().getPort()));
        return s;
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    /** The last form received for an action `a`, or null. */
    public Map<String, String> lastForm(String action) {
        return lastForms.get(action);
    }

    /** The code sendSms texted to a phone. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public void markPaid(String orderNo) {
        orders.put(orderNo, true);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        Map<String, String> form = parse(body.toString("UTF-8"));
        String action = String.valueOf(query.get("a"));
        lastForms.put(action, form);
        JSONObject reply;
        try {
            reply = answer(query.get("m") + "/" + action, form);
        } catch (JSONException e) {
            reply = new JSONObject();
        }
        byte[] bytes = reply.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private JSONObject answer(String path, Map<String, String> f) throws JSONException {
        if ("API/register".equals(path)) {
            return register(f);
        } else if ("API/login".equals(path)) {
            Account acc = byName(f.get("username"));
            boolean ok = acc != null && ("loginByAccesstoken".equals(f.get("loginType"))
                    ? acc.accesstoken != null && acc.accesstoken.equals(f.get("accesstoken"))
                    : acc.password.equals(f.get("password")));
            return ok ? ok("登录成功", userData(acc)) : fail("用户名或密码错误");
        } else if ("API/sendSms".equals(path)) {
            String phone = f.get("phone");
            if (!VerificationUtil.isMobileNO(phone)) {
                return fail("手机号非法");
            }
            smsCodes.put(phone, String.valueOf(100000 + random.nextInt(900000)));
            return ok("验证码已发送", null);
        } else if ("API/findpass".equals(path)) {
            Account acc = byPhone(f.get("phone"));
            if (!codeMatches(f)) {
                return fail("验证码错误");
            } else if (acc == null) {
                return fail("该手机号未注册");
            }
            acc.password = f.get("password");
            return ok("密码修改成功", null);
        } else if ("API/bindingAccount".equals(path)) {
            Account acc = accounts.get(String.valueOf(f.get("userid")));
            if (!codeMatches(f)) {
                return fail("验证码错误");
            } else if (acc == null) {
                return fail("用户不存在");
            }
            acc.phone = f.get("phone");
            return ok("绑定成功", null);
        } else if ("AntiAddition/authentication".equals(path)) {
            return authentication(f);
        } else if ("API/getConfig".equals(path)) {
            return ok("", null).put("distri_start", distriStart).put("distri_discount", distriDiscount);
        } else if ("API/getContact".equals(path)) {
            return ok(contact, null);
        } else if ("order/Orderadd".equals(path)) {
            String orderNo = "PX" + System.currentTimeMillis() + random.nextInt(1000);
            orders.put(orderNo, false);
            return ok("", orderNo);
        } else if ("GreenMa/callGreenMa".equals(path)) {
            String orderNo = String.valueOf(f.get("orderNO"));
            if (!orders.containsKey(orderNo)) {
                return fail("订单不存在");
            }
            return ok("", new JSONObject().put("out_trade_no", orderNo)
                    .put("prepay_url", "http://sdkapi.sdk-host.example/index.php?g=MobleApi&m=GreenMa&a=prepay&order=" + orderNo));
        } else if ("API/checkOrderStatus".equals(path)) {
            Boolean paid = orders.get(String.valueOf(f.get("orderNo")));
            if (paid == null) {
                return fail("订单不存在");
            }
            return ok("", new JSONObject().put("order_status", paid ? 1 : 0));
        } else if (path.startsWith("API/")) {
            // init, serverAndRole, exitGame, onlineReporting: recorded above
            return ok("", null);
        }
        return new JSONObject().put("code", 4000).put("message", "未知接口");
    }

    private JSONObject register(Map<String, String> f) throws JSONException {
        Account acc = new Account();
        String type = f.get("registertype");
        if ("auto".equals(type)) {
            do {
                acc.username = "px" + (10000000 + random.nextInt(90000000));
            } while (byName(acc.username) != null);
            String password = Long.toString(Math.abs(random.nextLong()), 36).substring(0, 8);
            acc.password = VerificationUtil.getMD5(password, PASSWORD_SALT);
            add(acc);
            return ok("注册成功", new JSONObject().put("userid", acc.userid)
                    .put("username", acc.username).put("password", password));
        } else if ("phone".equals(type)) {
            if (!codeMatches(f)) {
                return fail("验证码错误");
            } else if (byPhone(f.get("phone")) != null) {
                return fail("该手机号已注册");
            }
            acc.username = f.get("phone");
            acc.phone = f.get("phone");
        } else {
            if (f.get("username") == null || byName(f.get("username")) != null) {
                return fail("用户名已存在");
            }
            acc.username = f.get("username");
        }
        acc.password = f.get("password");
        add(acc);
        return ok("注册成功", userData(acc));
    }

    private JSONObject authentication(Map<String, String> f) throws JSONException {
        Account acc = accounts.get(String.valueOf(f.get("userid")));
        String name = f.get("name");
        String id = String.valueOf(f.get("id"));
        if (acc == null) {
            return fail("用户不存在");
        } else if (name == null || name.length() == 0 || id.length() != 18) {
            return fail("姓名或身份证号码错误");
        }
        int age;
        try {
            age = Period.between(LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE),
                    LocalDate.now()).getYears();
        } catch (DateTimeParseException e) {
            return fail("身份证号码错误");
        }
        acc.isadult = age >= 18 ? "1" : "0";
        acc.isgametime = acc.isadult;
        acc.pi = "pi" + VerificationUtil.getMD5(name + id, "").substring(0, 16);
        return ok("认证成功", new JSONObject().put("pi", acc.pi).put("isadult", acc.isadult)
                .put("isgametime", acc.isgametime));
    }

    private void add(Account acc) {
        acc.userid = String.valueOf(100000 + accounts.size());
        accounts.put(acc.userid, acc);
    }

    private Account byName(String username) {
        for (Account acc : accounts.values()) {
            if (acc.username.equals(username)) {
                return acc;
            }
        }
        return null;
    }

    private Account byPhone(String phone) {
        for (Account acc : accounts.values()) {
            if (acc.phone != null && acc.phone.equals(phone)) {
                return acc;
            }
        }
        return null;
    }

    private boolean codeMatches(Map<String, String> f) {
        String code = smsCodes.get(String.valueOf(f.get("phone")));
        return code != null && code.equals(f.get("code"));
    }

    /** The user as login and register return it, with a new access token and sign. */
    private JSONObject userData(Account acc) throws JSONException {
        acc.accesstoken = Long.toHexString(random.nextLong());
        String logintime = String.valueOf(System.currentTimeMillis() / 1000);
        return new JSONObject().put("userid", acc.userid).put("username", acc.username)
                .put("accesstoken", acc.accesstoken).put("refreshtoken", Long.toHexString(random.nextLong()))
                .put("logintime", logintime)
                .put("sign", VerificationUtil.getMD5(acc.userid + logintime + acc.accesstoken, PASSWORD_SALT))
                .put("pi", acc.pi).put("isadult", acc.isadult).put("isgametime", acc.isgametime)
                .put("cellphone", acc.phone == null ? "" : acc.phone);
    }

    private static JSONObject ok(String message, Object data) throws JSONException {
        return new JSONObject().put("code", 2000).put("message", message).putOpt("data", data);
    }

    private static JSONObject fail(String message) throws JSONException {
        return new JSONObject().put("code", 3000).put("message", message);
    }

    private static Map<String, String> parse(String encoded) throws IOException {
        Map<String, String> map = new HashMap<String, String>();
        if (encoded != null && encoded.length() > 0) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }
}
