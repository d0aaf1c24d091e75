/*
 * Stands in for the app's JSON backend, which cannot be had. It serves the addresses in
 * com.cytedex.pro.utils.ApiUtil on 127.0.0.1 (the port of URL_DOMAIN_BASE) from the users,
 * videos, VIP cards and pay types in server-data.json. Every API POST must carry a valid
 * X-Signature; every one but login also a token that login issued. Orders stay unpaid: only a
 * test marks one paid or cancelled on this object.
 */
package appserver;

import com.cytedex.pro.applib.utils.MD5SignUtil;
import com.cytedex.pro.utils.ApiUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The stand-in server: start() runs it in-process, stop() ends it.
 */
public class AppServer {
    private static AppServer running;

    private final HttpServer server;
    private final JsonObject data;
    private final String key;
    private final String staticRoot = path(ApiUtil.URL_DOMAIN_BASE) + "static/";
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> counts = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final byte[] png;
    private volatile String lastOrderNo;

    /** An order: whose it is, what it costs, and its payStatus ("0" unpaid, "1" paid, "2" cancelled). */
    private static class Order {
        final String account;
        final JsonObject card;
        volatile String payStatus = "0";

        Order(String account, JsonObject card) {
            this.account = account;
            this.card = card;
        }
    }

    public static void main(String[] args) {
        start();
        System.out.println("AppServer listening on " + ApiUtil.URL_DOMAIN_BASE);
    }

    /** Starts the server, or returns the one already running. */
    public static synchronized AppServer start() {
        if (running == null) {
            try {
                running = new AppServer();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    private AppServer() throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream("/appserver/server-data.json")) {
            data = new Gson().fromJson(new InputStreamReader(in, "UTF-8"), JsonObject.class);
        }
        key = data.get("signKey").getAsString();
        // Addresses in the data file are relative to the server's base.
        for (JsonElement video : data.getAsJsonArray("videos")) {
            absolute(video.getAsJsonObject(), "path");
        }
        for (JsonElement type : data.getAsJsonArray("payTypes")) {
            absolute(type.getAsJsonObject(), "icon");
        }
        png = placeholderPng(64, 32, 0xE8, 0xC3, 0x7A);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(ApiUtil.URL_DOMAIN_BASE).getPort()), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The token for a known account and password, or null. */
    public String login(String account, String password) {
        JsonObject user = find(data.getAsJsonArray("users"), "account", account);
        if (user == null || !user.get("password").getAsString().equals(password)) {
            return null;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    /** For tests only: the payment of this order went through. */
    public void markOrderPaid(String orderNo) {
        orders.get(orderNo).payStatus = "1";
    }

    /** For tests only: this order was cancelled. */
    public void markOrderCancelled(String orderNo) {
        orders.get(orderNo).payStatus = "2";
    }

    /** For tests only: the number of the last order created. */
    public String lastOrderNo() {
        return lastOrderNo;
    }

    /** For tests only: how many requests reached the path of this address. */
    public int requestCount(String url) {
        AtomicInteger count = counts.get(path(url));
        return count == null ? 0 : count.get();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        counts.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
        try {
            if ("GET".equals(ex.getRequestMethod())) {
                serveStatic(ex, path);
            } else if (!signed(ex.getRequestHeaders())) {
                sendJson(ex, reply(403, "签名校验失败", null));
            } else {
                serveApi(ex, path, readForm(ex));
            }
        } finally {
            ex.close();
        }
    }

    private void serveApi(HttpExchange ex, String path, Map<String, String> form) throws IOException {
        if (path.equals(path(ApiUtil.URL_LOGIN))) {
            String token = login(form.get("account"), form.get("password"));
            if (token == null) {
                sendJson(ex, reply(400, "账号或密码错误", null));
                return;
            }
            JsonObject user = tokens.get(token).deepCopy();
            user.remove("password");
            JsonObject body = new JsonObject();
            body.addProperty("token", token);
            body.add("user", user);
            sendJson(ex, reply(200, "登录成功", body));
            return;
        }
        String token = ex.getRequestHeaders().getFirst("X-Access-Token");
        JsonObject user = token == null ? null : tokens.get(token);
        if (user == null) {
            sendJson(ex, reply(401, "登录已失效，请重新登录", null));
        } else if (path.equals(path(ApiUtil.URL_VIDEO_LIST))) {
            sendJson(ex, reply(200, "成功", data.get("videos")));
        } else if (path.equals(path(ApiUtil.URL_VIP_CARD))) {
            sendJson(ex, reply(200, "成功", data.get("vipCards")));
        } else if (path.equals(path(ApiUtil.URL_PAY_TYPE))) {
            sendJson(ex, reply(200, "成功", data.get("payTypes")));
        } else if (path.equals(path(ApiUtil.URL_ORDER_QUERY))) {
            Order order = form.get("orderNo") == null ? null : orders.get(form.get("orderNo"));
            if (order == null || !order.account.equals(user.get("account").getAsString())) {
                sendJson(ex, reply(400, "订单不存在", null));
                return;
            }
            JsonObject body = new JsonObject();
            body.addProperty("orderNo", form.get("orderNo"));
            body.addProperty("payStatus", order.payStatus);
            sendJson(ex, reply(200, "成功", body));
        } else if (path.equals(path(ApiUtil.URL_CREATE_WEB_PAY))) {
            String orderNo = createOrder(ex, form, user, 0);
            if (orderNo != null) {
                JsonObject body = new JsonObject();
                body.addProperty("orderNo", orderNo);
                body.addProperty("payUrl", ApiUtil.URL_DOMAIN_BASE + "static/pay/" + orderNo + ".html");
                sendJson(ex, reply(200, "下单成功", body));
            }
        } else if (path.equals(path(ApiUtil.URL_CREATE_WECHAT_PAY))) {
            String orderNo = createOrder(ex, form, user, 1);
            if (orderNo != null) {
                JsonObject wechat = data.getAsJsonObject("wechat");
                Map<String, String> req = new TreeMap<>();
                req.put("appid", wechat.get("appid").getAsString());
                req.put("partnerid", wechat.get("partnerid").getAsString());
                req.put("prepayid", "wx" + orderNo);
                req.put("package", "Sign=WXPay");
                req.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                JsonObject body = new Gson().toJsonTree(req).getAsJsonObject();
                body.addProperty("sign", MD5SignUtil.getFormDataParamMD5(req, key, "UTF-8"));
                sendJson(ex, reply(200, "下单成功", body));
            }
        } else if (path.equals(path(ApiUtil.URL_CREATE_ALIPAY_PAY))) {
            String orderNo = createOrder(ex, form, user, 2);
            if (orderNo != null) {
                JsonObject card = orders.get(orderNo).card;
                Map<String, String> req = new TreeMap<>();
                req.put("app_id", data.getAsJsonObject("alipay").get("appId").getAsString());
                req.put("out_trade_no", orderNo);
                req.put("subject", card.get("title").getAsString() + "VIP会员");
                req.put("total_amount", card.get("amount").getAsString());
                req.put("timestamp", String.valueOf(System.currentTimeMillis()));
                // The app hands the whole reply to PayTask as the order string.
                StringBuilder orderString = new StringBuilder();
                for (Map.Entry<String, String> e : req.entrySet()) {
                    orderString.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8")).append('&');
                }
                orderString.append("sign=").append(MD5SignUtil.getFormDataParamMD5(req, key, "UTF-8"));
                send(ex, 200, "text/plain; charset=UTF-8", orderString.toString().getBytes("UTF-8"));
            }
        } else {
            send(ex, 404, "text/plain; charset=UTF-8", "Not Found".getBytes("UTF-8"));
        }
    }

    /**
     * Makes an unpaid order for the form's vipCardId paid by its payTypeId, whose platformType must
     * be the given one (0: a web type, neither 1 nor 2); on a bad card or type replies and gives null.
     */
    private String createOrder(HttpExchange ex, Map<String, String> form, JsonObject user, int platform) throws IOException {
        JsonObject card = find(data.getAsJsonArray("vipCards"), "id", form.get("vipCardId"));
        JsonObject type = find(data.getAsJsonArray("payTypes"), "paymentType", form.get("payTypeId"));
        if (card == null) {
            sendJson(ex, reply(400, "会员卡不存在", null));
            return null;
        }
        int typePlatform = type == null ? -1 : type.get("platformType").getAsInt();
        if (type == null || (platform == 0 ? typePlatform == 1 || typePlatform == 2 : typePlatform != platform)) {
            sendJson(ex, reply(400, "支付方式不可用", null));
            return null;
        }
        String orderNo = System.currentTimeMillis() + String.format("%04d", random.nextInt(10000));
        orders.put(orderNo, new Order(user.get("account").getAsString(), card));
        lastOrderNo = orderNo;
        return orderNo;
    }

    private void serveStatic(HttpExchange ex, String path) throws IOException {
        String name = path.startsWith(staticRoot) ? path.substring(staticRoot.length()) : "";
        JsonObject agreements = data.getAsJsonObject("agreements");
        if (name.startsWith("images/") && name.endsWith(".png")) {
            send(ex, 200, "image/png", png);
        } else if (name.matches("agreement/[^/]+_(service|private|pay)\\.html")) {
            JsonObject page = agreements.getAsJsonObject(name.substring(name.lastIndexOf('_') + 1, name.length() - 5));
            sendHtml(ex, page.get("title").getAsString(), page.get("text").getAsString());
        } else if (name.matches("pay/\\d+\\.html") && orders.containsKey(name.substring(4, name.length() - 5))) {
            String orderNo = name.substring(4, name.length() - 5);
            JsonObject card = orders.get(orderNo).card;
            sendHtml(ex, "订单支付", "订单号 " + orderNo + "，" + card.get("title").getAsString()
                    + "VIP会员，金额 ¥" + card.get("amount").getAsString() + "。");
        } else {
            send(ex, 404, "text/plain; charset=UTF-8", "Not Found".getBytes("UTF-8"));
        }
    }

    /** Whether X-Signature signs appId, appChannel, X-Nonce-Str and X-TIMESTAMP with the key. */
    private boolean signed(Headers headers) {
        Map<String, String> params = new HashMap<>();
        for (String name : new String[]{"appId", "appChannel", "X-Nonce-Str", "X-TIMESTAMP"}) {
            params.put(name, headers.getFirst(name));
        }
        return MD5SignUtil.validateFormDataParamMD5(params, key, headers.getFirst("X-Signature"));
    }

    private static Map<String, String> readForm(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(readAll(ex.getRequestBody()), "UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }

    private static JsonObject reply(int code, String message, JsonElement body) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        if (body != null) {
            reply.add("data", body);
        }
        return reply;
    }

    private static void sendJson(HttpExchange ex, JsonObject reply) throws IOException {
        send(ex, 200, "application/json; charset=UTF-8", reply.toString().getBytes("UTF-8"));
    }

    private static void sendHtml(HttpExchange ex, String title, String text) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head>"
                + "<body><h3>" + title + "</h3><p>" + text + "</p></body></html>";
        send(ex, 200, "text/html; charset=UTF-8", html.getBytes("UTF-8"));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void absolute(JsonObject o, String field) {
        o.addProperty(field, ApiUtil.URL_DOMAIN_BASE + o.get(field).getAsString());
    }

    private static String path(String url) {
        return URI.create(url).getPath();
    }

    /** A solid-colour RGB PNG: signature, IHDR, one deflated IDAT of unfiltered rows, IEND. */
    private static byte[] placeholderPng(int width, int height, int r, int g, int b) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) {
                z.write(0);
                for (int x = 0; x < width; x++) {
                    z.write(r);
                    z.write(g);
                    z.write(b);
                }
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(width);
        h.writeInt(height);
        h.write(new byte[]{8, 2, 0, 0, 0});
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        byte[] typeBytes = type.getBytes("US-ASCII");
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(body);
        out.writeInt(body.length);
        out.write(typeBytes);
        out.write(body);
        out.writeInt((int) crc.getValue());
    }
}
