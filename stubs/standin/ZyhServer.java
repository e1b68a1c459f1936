// Stand-in for the multi-city metro SDK's platform server (paths platform/connectivity/...): a JDK
// HttpServer on 127.0.0.1 with in-memory users, pay contracts, code seeds, trips and stations.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Start with {@link #start()}, then point the SDK at {@link #baseUrl()} through the system property
 * {@code zyh.api.url}. Signing a pay contract is a billing step: contracts stay unsigned until a
 * test calls {@link #signContract}. Re-payment answers unpaid.
 */
public final class ZyhServer {
    public static final String PREFIX = "/platform/connectivity/";

    /** A pay account of a user: payMethod "101" Alipay, "102" WeChat. */
    static final class PayAccount {
        String payMethod;
        boolean active;
        boolean locked;
    }

    /** A trip; times in epoch seconds, amounts in cents. */
    static final class Trip {
        String orderNo;
        long tradeTime;
        String inStationName;
        long inStationTime;
        String outStationName;
        long outStationTime;
        int payStatus;
        int tripStatus;
        int amountStatus;
        int payAmount;
        String payMethod;
    }

    static final class User {
        String userId;
        String channelUserId;
        String encryptInfo;
        String token;
        byte[] userKey;
        byte[] seed;
        int seedUses;
        final List<PayAccount> payMethodList = new ArrayList<>();
        final List<Trip> trips = new ArrayList<>();
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersByChannelId = new LinkedHashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, String[]> stations = new LinkedHashMap<>(); // stationNo -> {lineNo, lineName, stationName}
    private final AtomicInteger orderSeq = new AtomicInteger(1000);
    private HttpServer server;

    public ZyhServer() {
        addStation("1", "1号线", "0101", "后卫寨");
        addStation("1", "1号线", "0102", "三桥");
        addStation("1", "1号线", "0103", "北大街");
        addStation("2", "2号线", "0201", "北客站");
        addStation("2", "2号线", "0202", "钟楼");
        addStation("2", "2号线", "0203", "小寨");
    }

    private void addStation(String lineNo, String lineName, String stationNo, String name) {
        stations.put(stationNo, new String[]{lineNo, lineName, name});
    }

    public synchronized ZyhServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
    }

    /** Base URL with a trailing slash, as Retrofit wants it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // ------------------------------------------------------------------ test-side operations

    /** The billing step outside the app: marks a contract of the user signed. */
    public synchronized void signContract(String channelUserId, String payMethod) {
        User user = usersByChannelId.get(channelUserId);
        if (user == null) throw new IllegalArgumentException("no user " + channelUserId);
        PayAccount account = account(user, payMethod);
        if (account == null) {
            account = new PayAccount();
            account.payMethod = payMethod;
            user.payMethodList.add(account);
        }
        account.active = true;
        account.locked = false;
    }

    /**
     * A gate reads a ride code: the code must carry the user's current seed, be at most 120 s old
     * and hold a valid MAC under the user's key. The first scan opens a trip, the next closes it
     * (the fare is then due: payStatus 1, unpaid). Returns the order number, or null if rejected.
     */
    public synchronized String gateScan(String code, String stationNo) {
        String[] station = stations.get(stationNo);
        if (station == null || code == null || code.length() < 2 + 16 + 16) return null;
        byte[] raw = hex(code);
        for (User user : usersByChannelId.values()) {
            if (user.seed == null || raw.length != 1 + user.seed.length + 8 + 8) continue;
            ByteBuffer body = ByteBuffer.wrap(raw, 0, 1 + user.seed.length + 8);
            byte[] seed = new byte[user.seed.length];
            body.get();
            body.get(seed);
            if (!java.util.Arrays.equals(seed, user.seed)) continue;
            long time = body.getLong();
            long now = System.currentTimeMillis() / 1000L;
            if (Math.abs(now - time) > 120) return null;
            byte[] tag = mac(user.userKey, java.util.Arrays.copyOf(raw, 1 + seed.length + 8));
            for (int i = 0; i < 8; i++) if (tag[i] != raw[1 + seed.length + 8 + i]) return null;
            Trip open = null;
            for (Trip t : user.trips) if (t.payStatus == 99) open = t;
            if (open == null) {
                Trip trip = new Trip();
                trip.orderNo = "ZYH" + orderSeq.incrementAndGet();
                trip.tradeTime = now;
                trip.inStationName = station[2];
                trip.inStationTime = now;
                trip.payStatus = 99;
                trip.payMethod = defaultPayMethod(user);
                user.trips.add(0, trip);
                return trip.orderNo;
            }
            open.outStationName = station[2];
            open.outStationTime = now;
            open.tradeTime = now;
            open.payAmount = fare(open.inStationName, station[2]);
            open.payStatus = 1;
            return open.orderNo;
        }
        return null;
    }

    /** A trip whose exit was never read (e.g. a broken gate): it waits to be made up (payStatus 0). */
    public synchronized String addTripWithoutExit(String channelUserId, String inStationNo) {
        User user = usersByChannelId.get(channelUserId);
        Trip trip = new Trip();
        trip.orderNo = "ZYH" + orderSeq.incrementAndGet();
        trip.tradeTime = System.currentTimeMillis() / 1000L;
        trip.inStationName = stations.get(inStationNo)[2];
        trip.inStationTime = trip.tradeTime;
        trip.payStatus = 0;
        trip.tripStatus = 1;
        trip.payMethod = defaultPayMethod(user);
        user.trips.add(0, trip);
        return trip.orderNo;
    }

    public synchronized boolean isRegistered(String channelUserId) {
        return usersByChannelId.containsKey(channelUserId);
    }

    /** Pay status of an order, or -1 when unknown. */
    public synchronized int payStatus(String orderNo) {
        for (User u : usersByChannelId.values())
            for (Trip t : u.trips) if (t.orderNo.equals(orderNo)) return t.payStatus;
        return -1;
    }

    /** Exit station name of an order, or null. */
    public synchronized String outStation(String orderNo) {
        for (User u : usersByChannelId.values())
            for (Trip t : u.trips) if (t.orderNo.equals(orderNo)) return t.outStationName;
        return null;
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        JsonObject body = readBody(ex);
        Object answer;
        synchronized (this) {
            answer = route(ex, path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path, query, body);
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(HttpExchange ex, String path, Map<String, String> query, JsonObject body) {
        String appid = ex.getRequestHeaders().getFirst("appid");
        if (appid == null || appid.isEmpty()) return fail(1005, "appid无效");
        switch (path) {
            case "users/login": {
                User user = usersByChannelId.get(str(body, "channelUserId"));
                if (user == null) return fail(1200, "用户未注册");
                return ok(login(user));
            }
            case "users/register": {
                String channelUserId = str(body, "channelUserId");
                if (channelUserId.isEmpty() || str(body, "encryptInfo").isEmpty()) return fail(1002, "参数错误");
                User user = usersByChannelId.get(channelUserId);
                if (user == null) {
                    user = new User();
                    user.userId = UUID.randomUUID().toString().replace("-", "");
                    user.channelUserId = channelUserId;
                    usersByChannelId.put(channelUserId, user);
                }
                user.encryptInfo = str(body, "encryptInfo");
                return ok(login(user));
            }
            case "agreement-url": {
                Map<String, String> urls = new LinkedHashMap<>();
                urls.put("seedAgreementUrl", baseUrl() + "h5/seed-agreement");
                urls.put("serviceAgreementUrl", baseUrl() + "h5/service-agreement");
                urls.put("userAgreementUrl", baseUrl() + "h5/user-agreement");
                return ok(urls);
            }
            default:
                break;
        }
        User user = usersByToken.get(ex.getRequestHeaders().getFirst("token"));
        if (user == null) return fail(1006, "登录已失效，请重新进入");
        switch (path) {
            case "users/info":
            case "users/check-contract":
                return ok(userInfo(user));
            case "users/contract-list": {
                List<Map<String, String>> list = new ArrayList<>();
                for (String m : new String[]{"101", "102"}) {
                    Map<String, String> c = new HashMap<>();
                    c.put("payMethod", m);
                    list.add(c);
                }
                Map<String, Object> rep = new HashMap<>();
                rep.put("contractList", list);
                return ok(rep);
            }
            case "users/entrust-url": {
                String payMethod = query.getOrDefault("payMethod", "");
                if (!payMethod.equals("101") && !payMethod.equals("102")) return fail(1002, "支付方式错误");
                Map<String, String> m = new HashMap<>();
                m.put("url", baseUrl() + "h5/entrust?payMethod=" + payMethod + "&userId=" + user.userId);
                m.put("pre_entrustweb_id", "PE" + user.userId + payMethod);
                return ok(m);
            }
            case "users/change-payaccount": {
                PayAccount account = account(user, str(body, "payMethod"));
                if (account == null || !account.active) return fail(1101, "支付方式未开通");
                user.payMethodList.remove(account);
                user.payMethodList.add(0, account);
                return ok(userInfo(user));
            }
            case "users/delete-contract": {
                PayAccount account = account(user, str(body, "payMethod"));
                if (account == null || !account.active) return fail(1101, "支付方式未开通");
                for (Trip t : user.trips)
                    if (t.payStatus != 3 && str(body, "payMethod").equals(t.payMethod)) return fail(1109, "有未完成的行程");
                account.active = false;
                account.locked = true; // 解绑中, 可撤销
                return ok(userInfo(user));
            }
            case "users/cancel-delete-contract": {
                PayAccount account = account(user, str(body, "payMethod"));
                if (account == null || !account.locked) return fail(1002, "没有解绑中的支付方式");
                account.locked = false;
                account.active = true;
                return ok(userInfo(user));
            }
            case "users/seed": {
                PayAccount account = account(user, str(body, "payMethod"));
                if (account == null || (!account.active && !account.locked)) return fail(1101, "支付方式未开通");
                if (!account.active) return fail(1102, "支付方式已解约");
                for (Trip t : user.trips) {
                    if (t.payStatus == 0) return fail(2002, "有待补登的行程");
                    if (t.payStatus == 1 || t.payStatus == 4) return fail(2001, "有欠款行程");
                }
                user.userKey = randomBytes(16);
                user.seed = randomBytes(16);
                user.seedUses = 0;
                long now = System.currentTimeMillis() / 1000L;
                Map<String, Object> seed = new LinkedHashMap<>();
                seed.put("seed", Base64.getEncoder().encodeToString(user.seed));
                seed.put("userKey", Base64.getEncoder().encodeToString(user.userKey));
                seed.put("autoRefreshTime", 30);
                seed.put("clickRefreshTime", 5);
                seed.put("intervalTime", 30);
                seed.put("expireTime", now + 600);
                seed.put("offlineSeedCount", 5);
                seed.put("systemTime", now);
                return ok(seed);
            }
            case "users/debt-url": {
                Map<String, String> m = new HashMap<>();
                m.put("url", baseUrl() + "h5/debt?userId=" + user.userId + "&payMethod=" + query.getOrDefault("payMethod", ""));
                return ok(m);
            }
            case "users/log-off": {
                for (PayAccount a : user.payMethodList) if (a.active || a.locked) return fail(1108, "请先解绑支付方式");
                for (Trip t : user.trips) if (t.payStatus != 3) return fail(1109, "有未完成的行程");
                usersByChannelId.remove(user.channelUserId);
                usersByToken.remove(user.token);
                return ok(new HashMap<>());
            }
            case "trips/list": {
                int page = Math.max(1, parseInt(query.get("page"), 1));
                int size = Math.max(1, parseInt(query.get("pageSize"), 10));
                List<Trip> anomaly = new ArrayList<>();
                List<Trip> finished = new ArrayList<>();
                for (Trip t : user.trips) (t.payStatus == 3 ? finished : anomaly).add(t);
                int from = Math.min((page - 1) * size, finished.size());
                int to = Math.min(from + size, finished.size());
                Map<String, Object> rep = new LinkedHashMap<>();
                rep.put("more", to < finished.size());
                rep.put("anomalyTrips", page == 1 ? anomaly : new ArrayList<Trip>());
                rep.put("finishTrips", new ArrayList<>(finished.subList(from, to)));
                return ok(rep);
            }
            case "trips/stations": {
                Map<String, Map<String, Object>> lines = new LinkedHashMap<>();
                for (Map.Entry<String, String[]> e : stations.entrySet()) {
                    Map<String, Object> line = lines.computeIfAbsent(e.getValue()[0], k -> {
                        Map<String, Object> l = new LinkedHashMap<>();
                        l.put("lineNo", k);
                        l.put("lineName", e.getValue()[1]);
                        l.put("stations", new ArrayList<Map<String, String>>());
                        return l;
                    });
                    Map<String, String> s = new LinkedHashMap<>();
                    s.put("stationNo", e.getKey());
                    s.put("stationName", e.getValue()[2]);
                    @SuppressWarnings("unchecked")
                    List<Map<String, String>> list = (List<Map<String, String>>) line.get("stations");
                    list.add(s);
                }
                Map<String, Object> rep = new HashMap<>();
                rep.put("stationList", new ArrayList<>(lines.values()));
                return ok(rep);
            }
            case "trips/actualizar": {
                Trip trip = trip(user, str(body, "orderNo"));
                String[] station = stations.get(str(body, "stationNo"));
                if (trip == null) return fail(3001, "行程不存在");
                if (trip.payStatus != 0) return fail(3002, "行程无需补登");
                if (station == null || !station[0].equals(str(body, "lineNo"))) return fail(1002, "站点错误");
                long now = System.currentTimeMillis() / 1000L;
                if (trip.outStationName == null) {
                    trip.outStationName = station[2];
                    trip.outStationTime = now;
                } else {
                    trip.inStationName = station[2];
                    trip.inStationTime = trip.outStationTime;
                }
                trip.payAmount = fare(trip.inStationName, trip.outStationName);
                trip.payStatus = 1; // 补登后待支付
                return ok(new HashMap<>());
            }
            case "orders/repay": {
                Trip trip = trip(user, str(body, "orderNo"));
                if (trip == null) return fail(3001, "行程不存在");
                // 扣款是计费服务: 本替身不会完成支付
                trip.payStatus = 4;
                return fail(1106, "扣款失败，请稍后重试");
            }
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ helpers

    private Map<String, Object> login(User user) {
        if (user.token != null) usersByToken.remove(user.token);
        user.token = UUID.randomUUID().toString();
        usersByToken.put(user.token, user);
        return userInfo(user);
    }

    private Map<String, Object> userInfo(User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userId", user.userId);
        info.put("token", user.token);
        info.put("payMethodList", user.payMethodList);
        return info;
    }

    private static PayAccount account(User user, String payMethod) {
        for (PayAccount a : user.payMethodList) if (a.payMethod.equals(payMethod)) return a;
        return null;
    }

    private static Trip trip(User user, String orderNo) {
        for (Trip t : user.trips) if (t.orderNo.equals(orderNo)) return t;
        return null;
    }

    private static String defaultPayMethod(User user) {
        for (PayAccount a : user.payMethodList) if (a.active) return a.payMethod;
        return "";
    }

    /** 2 yuan, plus 1 yuan when the two stations lie on different lines. */
    private int fare(String in, String out) {
        String lineIn = null, lineOut = null;
        for (String[] s : stations.values()) {
            if (s[2].equals(in)) lineIn = s[0];
            if (s[2].equals(out)) lineOut = s[0];
        }
        return lineIn != null && lineIn.equals(lineOut) ? 200 : 300;
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("data", data);
        r.put("code", 0);
        r.put("msg", "成功");
        return r;
    }

    private static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("data", null);
        r.put("code", code);
        r.put("msg", msg);
        return r;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return def;
        }
    }

    private static JsonObject readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return text.trim().startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private static byte[] mac(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }
}
