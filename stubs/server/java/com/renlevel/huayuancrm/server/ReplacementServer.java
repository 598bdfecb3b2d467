/*
 * Replacement for the app's server, which cannot be had here: a small HTTP server on this machine
 * (127.0.0.1) that keeps its data in memory and does the real work for the endpoints the app's
 * screens call. Requests carry their arguments as ApiService shows: the "data" query parameter,
 * Base64 of a JSON object. Replies are the envelope {code, message, result, success}; code 200 is
 * success. An SMS code is kept here instead of being sent (smsCode() reads it, as a phone would);
 * a WeChat auth code stands for the WeChat account it came from. Uploads ("file/upload") keep the
 * file's bytes and answer a URL under /files/ that serves them.
 *
 * The endpoints grow by area: one class per area beside this one (HomeEndpoints, GoodsEndpoints, …)
 * registers its paths through on() and keeps its own data; a test reaches an area through the
 * field of that name (server.goods, server.home, …).
 */
package com.renlevel.huayuancrm.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs one in-process HTTP listener per process: start() builds it once, and the constructor
 * registers the base endpoints, lets each area add its own paths through on(), then starts
 * listening. Every API request goes through serve(), which strips the leading slashes from the
 * path, finds the endpoint, and turns the query and any multipart body into a string map. It also
 * resolves the "token" header to a signed-in Account and wraps the result, or a Failure's code and
 * message, in an envelope sent with HTTP 200. Phones, tokens, SMS codes and files live in shared
 * concurrent maps that reset() clears together with every area's data. login() consumes the SMS
 * code it accepts, while changephone's checks leave codes in place until the change succeeds.
 */
public class ReplacementServer {

    /** The port of R.string.api_base_url. */
    public static final int PORT = 8089;

    /** A user account as the server keeps it. */
    public static class Account {
        public final String userId;
        public String phone;
        public String password;
        public String userName;
        public String wxAccount;
        public boolean realNameDone;

        Account(String userId, String phone, String password) {
            this.userId = userId;
            this.phone = phone;
            this.password = password;
            this.userName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        }
    }

    interface Endpoint {
        Object handle(Map<String, String> data, Account caller) throws Failure;
    }

    /** A refused request: its code and message go back in the envelope. */
    static class Failure extends Exception {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static ReplacementServer running;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Account> accountsByPhone = new ConcurrentHashMap<>();
    private final Map<String, Account> accountsByToken = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final HttpServer http;

    public final HomeEndpoints home;
    public final ContentEndpoints content;
    public final LiveEndpoints live;
    public final MessageEndpoints messages;
    public final MineEndpoints mine;
    public final ShoppingEndpoints shopping;
    public final MerchantEndpoints merchant;
    public final GoodsEndpoints goods;
    public final StaffEndpoints staff;
    public final LotteryEndpoints lottery;

    private ReplacementServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.createContext("/files/", this::serveFile);
        register();
        home = new HomeEndpoints(this);
        content = new ContentEndpoints(this);
        live = new LiveEndpoints(this);
        messages = new MessageEndpoints(this);
        mine = new MineEndpoints(this);
        shopping = new ShoppingEndpoints(this);
        merchant = new MerchantEndpoints(this);
        goods = new GoodsEndpoints(this);
        staff = new StaffEndpoints(this);
        lottery = new LotteryEndpoints(this);
        http.start();
    }

    /** Serves a path: the areas register theirs here. */
    void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Starts the server on PORT once per process and returns it. */
    public static synchronized ReplacementServer start() throws IOException {
        if (running == null) {
            running = new ReplacementServer(PORT);
        }
        return running;
    }

    /** Forgets every account, token and code. */
    public synchronized void reset() {
        accountsByPhone.clear();
        accountsByToken.clear();
        smsCodes.clear();
        files.clear();
        unavailable = false;
        hiddenConfig = false;
        for (Area area : new Area[]{home, content, live, messages, mine, shopping, merchant, goods, staff, lottery}) {
            area.reset();
        }
    }

    /** An area's data, forgotten on reset(). */
    interface Area {
        void reset();
    }

    /** Every account, in the order they were made. */
    public java.util.Collection<Account> accounts() {
        return accountsByPhone.values();
    }

    /** The account with this user id, or null. */
    public Account accountById(String userId) {
        for (Account each : accountsByPhone.values()) {
            if (each.userId.equals(userId)) {
                return each;
            }
        }
        return null;
    }

    /** Signs an account in as a login does and answers what the login answers (token, user). */
    public Map<String, Object> signIn(Account account) {
        String token = UUID.randomUUID().toString();
        accountsByToken.put(token, account);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("token", token);
        result.put("userId", account.userId);
        result.put("userName", account.userName);
        result.put("phone", account.phone);
        result.put("avatarUrl", mine.avatars.getOrDefault(account.userId, ""));
        // "1" is what the app reads as not bound (the WeChat or phone step, Settings' 未绑定)
        result.put("authWx", account.wxAccount == null ? "1" : "0");
        result.put("authPhone", account.phone == null || account.phone.isEmpty() ? "1" : "0");
        result.put("chatUserId", "im" + account.userId);
        result.put("chatPassword", token);
        return result;
    }

    /** The bytes of an uploaded file, by the URL the upload answered. */
    public byte[] file(String url) {
        return files.get(url.substring(url.lastIndexOf('/') + 1));
    }

    /** Keeps a file the replacement made itself (a share bill) and answers the URL that serves it. */
    String keepFile(String name, byte[] bytes) {
        String id = UUID.randomUUID().toString().substring(0, 8) + "-" + name;
        files.put(id, bytes);
        return "http://127.0.0.1:" + PORT + "/files/" + id;
    }

    public Account addAccount(String phone, String password) {
        Account account = new Account(String.valueOf(1000 + accountsByPhone.size()), phone, password);
        accountsByPhone.put(phone, account);
        return account;
    }

    public Account account(String phone) {
        return accountsByPhone.get(phone);
    }

    /** The last SMS code sent to a phone, as the phone's owner would read it. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private void register() {
        endpoints.put("crm/home/hiddenConfig", (data, caller) -> hiddenConfig);
        endpoints.put("crm/home/sms2", (data, caller) -> {
            String phone = require(data, "phone");
            if ("2".equals(data.get("type")) && accountsByPhone.containsKey(phone)) {
                throw new Failure(400, "该手机号已注册");
            }
            smsCodes.put(phone, String.format("%04d", random.nextInt(10000)));
            return null;
        });
        endpoints.put("crm/home/v2/login", (data, caller) -> login(data));
        endpoints.put("file/upload", (data, caller) -> require(data, "file"));
        endpoints.put("crm/user/info", (data, caller) -> {
            Account account = signedIn(caller);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("userId", Integer.parseInt(account.userId));
            info.put("userName", account.userName);
            info.put("name", account.userName);
            MerchantEndpoints.Company company = merchant.companyOf(account.userId);
            if (company != null) { // the shop the user belongs to, and the rights the app checks
                info.put("companyUserId", company.ownerId);
                info.put("auths", merchant.rightsOf(account.userId));
            }
            return info;
        });
        endpoints.put("crm/personal/v2/realStatus", (data, caller) -> {
            Account account = signedIn(caller);
            return account.realNameDone ? "1" : null;
        });
        endpoints.put("crm/home/v2/changephone", (data, caller) -> {
            Account account = signedIn(caller);
            String phone = require(data, "phone");
            matchCode(account.phone, data.get("code"));
            matchCode(phone, data.get("smsCode"));
            if (accountsByPhone.containsKey(phone)) {
                throw new Failure(400, "该手机号已注册");
            }
            smsCodes.remove(account.phone);
            smsCodes.remove(phone);
            accountsByPhone.remove(account.phone);
            account.phone = phone;
            accountsByPhone.put(phone, account);
            return null;
        });
    }

    private Object login(Map<String, String> data) throws Failure {
        String type = require(data, "loginType");
        String wxCode = data.get("wxCode");
        boolean fromWx = wxCode != null && !wxCode.isEmpty() && !"null".equals(wxCode);
        Account account;
        if ("1".equals(type)) {
            account = accountsByPhone.get(require(data, "username"));
            if (account == null || !account.password.equals(data.get("password"))) {
                throw new Failure(500, "账号或密码错误");
            }
        } else if ("2".equals(type)) {
            String phone = require(data, "phone");
            checkCode(phone, data.get("phoneCode"));
            account = accountsByPhone.get(phone);
            if (account == null) {
                account = addAccount(phone, "");
            }
        } else if ("3".equals(type) && fromWx) {
            account = null;
            for (Account each : accountsByPhone.values()) {
                if (wxCode.equals(each.wxAccount)) {
                    account = each;
                }
            }
            if (account == null) {
                throw new Failure(505, "请绑定手机号");
            }
        } else {
            throw new Failure(400, "不支持的登录方式");
        }
        if (fromWx) {
            account.wxAccount = wxCode;
        }
        return signIn(account);
    }

    void checkCode(String phone, String code) throws Failure {
        matchCode(phone, code);
        smsCodes.remove(phone);
    }

    /** Refuses a code that is not the last one sent to the phone; the code stays for another try. */
    private void matchCode(String phone, String code) throws Failure {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            throw new Failure(500, "验证码错误");
        }
    }

    static String require(Map<String, String> data, String key) throws Failure {
        String value = data.get(key);
        if (value == null || value.isEmpty()) {
            throw new Failure(400, "缺少参数 " + key);
        }
        return value;
    }

    static Account signedIn(Account caller) throws Failure {
        if (caller == null) {
            throw new Failure(401, "请先登录");
        }
        return caller;
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (unavailable) {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
            return;
        }
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        Map<String, Object> envelope = new LinkedHashMap<>();
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            envelope.put("code", 404);
            envelope.put("message", "未知接口 " + path);
            envelope.put("success", false);
        } else {
            try {
                String token = exchange.getRequestHeaders().getFirst("token");
                Map<String, String> data = data(exchange.getRequestURI().getRawQuery());
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("multipart/")) {
                    data.put("file", keep(type, readAll(exchange.getRequestBody())));
                }
                Object result = endpoint.handle(data, token == null ? null : accountsByToken.get(token));
                envelope.put("code", 200);
                envelope.put("message", "成功");
                envelope.put("result", result);
                envelope.put("success", true);
            } catch (Failure failure) {
                envelope.put("code", failure.code);
                envelope.put("message", failure.getMessage());
                envelope.put("success", false);
            }
        }
        byte[] body = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The request's "data" parameter: Base64 of a JSON object. Its values come as strings (nested
     * arrays and objects as their JSON text); a "data" that is no such object (a raw id) is kept
     * whole under "data". Other query parameters (addlike's "id") are kept under their own names.
     */
    private Map<String, String> data(String query) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals("data")) {
                    String raw = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    try {
                        String json = new String(Base64.getMimeDecoder().decode(raw), StandardCharsets.UTF_8);
                        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
                        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                            JsonElement value = entry.getValue();
                            map.put(entry.getKey(), value.isJsonNull() ? null
                                    : value.isJsonPrimitive() ? value.getAsString() : value.toString());
                        }
                    } catch (RuntimeException notAnObject) {
                        map.put("data", raw);
                    }
                } else if (eq > 0) {
                    // A plain query parameter (e.g. the "id" of addfollowcompany).
                    map.putIfAbsent(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    private static byte[] readAll(java.io.InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Keeps the file part of a multipart upload and answers the URL that serves it. */
    private String keep(String contentType, byte[] body) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n", text.indexOf(boundary)) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        String head = text.substring(text.indexOf(boundary), start);
        String name = head.contains("filename=\"") ? head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1") : "file";
        String id = UUID.randomUUID().toString().substring(0, 8) + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(id, java.util.Arrays.copyOfRange(body, start, end));
        return "http://127.0.0.1:" + PORT + "/files/" + id;
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = files.get(path.substring(path.lastIndexOf('/') + 1));
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    /** Forgets an account and its sessions (an account deletion). */
    public void removeAccount(Account account) {
        accountsByPhone.remove(account.phone);
        accountsByToken.values().removeIf(each -> each == account);
    }

    /** While true, every request is answered 503 (the server is down), as a test sets it. */
    public volatile boolean unavailable;

    /** The operator's hiddenConfig setting (the app keeps it as CommonInfoProvider.hidden_btn); false until set. */
    private volatile boolean hiddenConfig;

    /** Operator: the hiddenConfig setting the app reads at its start. */
    public void setHiddenConfig(boolean hidden) {
        hiddenConfig = hidden;
    }

    /** A white PNG with what draw writes on it in black (share bills, code and card pictures). */
    public static byte[] png(int width, int height, java.util.function.Consumer<java.awt.Graphics2D> draw) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(java.awt.Color.BLACK);
        draw.accept(g);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException cannotHappen) {
            throw new IllegalStateException(cannotHappen);
        }
        return out.toByteArray();
    }
}
