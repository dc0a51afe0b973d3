/*
 * Runs an HTTP server on the loopback address that serves PNG verification images for known
 * validate/<uid>.png paths and answers every other path by parsing the request body as a
 * URL-encoded form, dispatching on the path in answer, and sending the resulting status/info/data
 * map as JSON; an unknown path gets an empty 404, and an exception becomes status 0. All state is
 * kept in memory only: accounts keyed by phone number, codes keyed by uid, and the setting,
 * feedback and order lists. Because handle and the public accessors are synchronized on the
 * instance, requests are served one at a time. Calls depend on order: user/validateCode must come
 * before register or findPassword, which remove the code once they succeed. A login must come
 * before user/info, whose token it checks. pay/createWxOrder needs an account whose phone number
 * is sent as userId.
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

/**
 * Stands in for the app's back-end server, which can't be had: every endpoint of
 * com.welnevia.app.daoyou.constant.URL, written from the app's callers only. Accounts (MD5
 * password as the app sends it, habit answer for password reset), picture verification codes,
 * login tokens (a new login replaces the old token: user/info then answers status -2), the
 * practice-limit setting, user info (isPay/outOfDate), both kinds of feedback, and WeChat orders.
 * Orders are billing: they are recorded unpaid and nothing here ever pays them, so no user is VIP.
 *
 * Start: main(port) (default 8080, the app's default host), or StubServer.start(0) in a test and
 * System.setProperty("daoyou.host", server.getHost()).
 */
public class StubServer {
    //七段数码管的七段（a到g）：x, y, 宽, 高
    private static final int[][] SEGMENTS = {{0, 0, 14, 3}, {11, 0, 3, 12}, {11, 12, 3, 12}, {0, 21, 14, 3},
            {0, 12, 3, 12}, {0, 0, 3, 12}, {0, 10, 14, 3}};
    //0-9各数字点亮的段，第i位对应SEGMENTS[i]
    private static final int[] DIGITS = {63, 6, 91, 79, 102, 109, 125, 7, 127, 111};

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Random random = new SecureRandom();
    private final KeyPair orderKey;
    //手机号 -> password（MD5）、habit、token
    private final Map<String, Map<String, String>> accounts = new HashMap<>();
    //验证码uid -> 验证码
    private final Map<String, String> codes = new HashMap<>();
    private String lastCode;
    //设置管理（SettingBean的字段），id 12为练习限制
    private final Map<String, Object> setting = new LinkedHashMap<>();
    private final List<Map<String, String>> feedbacks = new ArrayList<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();

    private StubServer(int port) throws Exception {
        System.setProperty("java.awt.headless", "true");
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        orderKey = generator.generateKeyPair();
        setting.put("id", 12);
        setting.put("type", 1);
        setting.put("subiect", "导游资格证");
        setting.put("isCheck", 0);
        setting.put("isLimit", 1);
        setting.put("times", 100);
        setting.put("isOpenAd", 0);
        setting.put("isOpenShare", 0);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts on this machine's loopback; port 0 takes any free port.
     */
    public static StubServer start(int port) throws Exception {
        return new StubServer(port);
    }

    public static void main(String[] args) throws Exception {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("StubServer listening at " + stub.getHost());
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The value for the app's "daoyou.host" property, e.g. http://localhost:41234/
     */
    public String getHost() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /**
     * The code drawn into the latest verification image.
     */
    public synchronized String lastCode() {
        return lastCode;
    }

    /**
     * The practice limit that GET_SETTING_URL answers: isLimit 1 on, 0 off; times questions.
     */
    public synchronized void setLimit(int isLimit, int times) {
        setting.put("isLimit", isLimit);
        setting.put("times", times);
    }

    /**
     * Feedback kept, each the posted fields plus "url" (feedback/add or feedback/addExam).
     */
    public synchronized List<Map<String, String>> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /**
     * Orders created: orderNo, userId, title, buyType, amount, paid (always false).
     */
    public synchronized List<Map<String, Object>> orders() {
        return new ArrayList<>(orders);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("validate/") && codes.containsKey(path.substring(9).replace(".png", ""))) {
            body = drawCode(codes.get(path.substring(9).replace(".png", "")));
            type = "image/png";
        } else {
            Map<String, String> params = readForm(exchange);
            Map<String, Object> result;
            try {
                result = answer(path, params);
            } catch (Exception e) {
                result = result(0, "服务器错误：" + e, null);
            }
            if (result == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> answer(String path, Map<String, String> p) throws Exception {
        Map<String, String> account = accounts.get(p.getOrDefault("phone", ""));
        Map<String, Object> data = new LinkedHashMap<>();
        switch (path) {
            case "user/validateCode":
                String uid = UUID.randomUUID().toString().replace("-", "");
                lastCode = String.format("%04d", random.nextInt(10000));
                codes.put(uid, lastCode);
                data.put("uid", uid);
                data.put("path", "validate/" + uid + ".png");
                return result(1, "", data);
            case "user/register":
            case "user/findPassword":
                if (!p.getOrDefault("code", "").equals(codes.get(p.getOrDefault("uid", "")))) {
                    return result(0, "验证码错误", null);
                }
                if (path.equals("user/register")) {
                    if (account != null) {
                        return result(0, "该手机号已注册", null);
                    }
                    account = new HashMap<>();
                    account.put("habit", p.get("habit"));
                    accounts.put(p.get("phone"), account);
                } else if (account == null) {
                    return result(0, "该手机号未注册", null);
                } else if (!account.get("habit").equals(p.get("habit"))) {
                    return result(0, "爱好答案不正确", null);
                }
                account.put("password", p.get("password"));
                codes.remove(p.get("uid"));
                return result(1, path.equals("user/register") ? "注册成功" : "密码修改成功", null);
            case "user/login":
                if (account == null) {
                    return result(0, "该手机号未注册", null);
                }
                if (!account.get("password").equals(p.get("password"))) {
                    return result(0, "密码错误", null);
                }
                //新的登录顶替旧token
                account.put("token", UUID.randomUUID().toString());
                data.put("token", account.get("token"));
                data.put("userName", "");
                data.put("userImg", "");
                return result(1, "登录成功", data);
            case "user/info":
                if (account == null) {
                    return result(0, "用户不存在", null);
                }
                if (!p.getOrDefault("token", "").equals(account.get("token"))) {
                    return result(-2, "该账号在另一台设备登录", null);
                }
                //订单从不支付，所以没有vip和到期时间
                data.put("isPay", 0);
                data.put("outOfDate", "");
                return result(1, "", data);
            case "setting/get":
                if (!String.valueOf(setting.get("id")).equals(p.get("id"))) {
                    return result(0, "设置不存在", null);
                }
                return result(1, "", new LinkedHashMap<>(setting));
            case "feedback/add":
            case "feedback/addExam":
                if (p.getOrDefault("feedback", "").trim().isEmpty()) {
                    return result(0, "反馈内容不能为空", null);
                }
                p.put("url", path);
                feedbacks.add(p);
                return result(1, "提交成功，感谢您的反馈", null);
            case "pay/createWxOrder":
                return createOrder(p);
            default:
                return null;
        }
    }

    /**
     * Records the order unpaid and answers its WeChat pay parameters RSA-encrypted with this
     * server's own key, as comma-separated signed bytes (the form PayActivity reads).
     */
    private Map<String, Object> createOrder(Map<String, String> p) throws Exception {
        int buyType = Integer.parseInt(p.getOrDefault("buyType", "0"));
        if (!accounts.containsKey(p.getOrDefault("userId", ""))) {
            return result(0, "请先登录", null);
        }
        if (buyType < 1 || buyType > 3) {
            return result(0, "套餐不存在", null);
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderNo", UUID.randomUUID().toString().replace("-", ""));
        order.put("userId", p.get("userId"));
        order.put("title", p.get("title"));
        order.put("buyType", buyType);
        order.put("amount", new double[]{38.0, 58.0, 88.0}[buyType - 1]);
        order.put("paid", false);
        orders.add(order);
        Map<String, String> pay = new TreeMap<>();
        pay.put("appid", "wxstub");
        pay.put("partnerid", "stub");
        pay.put("prepayid", (String) order.get("orderNo"));
        pay.put("package", "Sign=WXPay");
        pay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder sign = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(pay.toString().getBytes(StandardCharsets.UTF_8))) {
            sign.append(String.format("%02X", b & 0xff));
        }
        pay.put("sign", sign.toString());
        byte[] plain = gson.toJson(pay).getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, orderKey.getPublic());
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < plain.length; i += 117) {
            for (byte b : cipher.doFinal(plain, i, Math.min(117, plain.length - i))) {
                out.append(out.length() == 0 ? "" : ",").append(b);
            }
        }
        return result(1, "下单成功", out.toString());
    }

    private static Map<String, Object> result(int status, String info, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("status", status);
        result.put("info", info);
        result.put("data", data);
        return result;
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    //验证码图片：数字画成七段数码管（不依赖字体），加干扰线
    private byte[] drawCode(String code) throws IOException {
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(Color.LIGHT_GRAY);
        for (int i = 0; i < 4; i++) {
            g.drawLine(random.nextInt(100), random.nextInt(40), random.nextInt(100), random.nextInt(40));
        }
        g.setColor(new Color(30, 60, 150));
        for (int i = 0; i < code.length(); i++) {
            int mask = DIGITS[code.charAt(i) - '0'];
            for (int s = 0; s < 7; s++) {
                if ((mask & (1 << s)) != 0) {
                    int[] r = SEGMENTS[s];
                    g.fillRect(10 + i * 22 + r[0], 8 + r[1], r[2], r[3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
