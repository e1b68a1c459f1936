// Stand-in for the program's backend (app.network.ApiService: apps/v1/api/... at https://api.example/),
// which can't be had: a JDK HttpServer on 127.0.0.1 doing the work from in-memory state. Payments stay unpaid.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Start in-process with {@link #start(int)} (0 = any free port) or as a process with
 * {@code main(port)}. A person logs in as {@value #SEED_PHONE} with the SMS code printed on stdout.
 */
public final class MetroApiServer {

    public static final String SEED_PHONE = "13800138000";
    static final String API = "/apps/v1/api/";
    static final String[] CHANNELS = {"1000", "2000", "5500", "5602"};
    static final String[] CHANNEL_NAMES = {"微信支付", "支付宝", "招商银行", "数字人民币"};
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final long SMS_TTL = 300_000, RIDE_LIMIT = 4 * 3600_000L;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final MetroNetwork net = new MetroNetwork();
    private final HttpServer server;
    private int serial = 1000;
    private volatile String lastSmsCode;
    private String appId = "";
    private volatile Clock clock = Clock.system(MetroNetwork.ZONE);

    private final Map<String, Account> accounts = new LinkedHashMap<>(); // by phone
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, Account> thirdIds = new HashMap<>();
    private final Map<String, long[]> smsTimes = new HashMap<>(); // phone|type -> {sentAt, tries}
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Object[]> signRequests = new HashMap<>(); // serial -> {account, channel}
    private final Map<String, List<Trip>> repayOrders = new HashMap<>();
    private final Map<String, Object[]> captchas = new HashMap<>(); // token -> {key, boxes}
    private final Map<String, Map<String, Object>> products = new LinkedHashMap<>();
    private final Map<String, String> agreements = new LinkedHashMap<>();
    private final List<Map<String, Object>> news = new ArrayList<>();
    private final List<Map<String, String>> anonymousLogs = new ArrayList<>();

    /** A failure reply: the envelope's code and msg, with no data. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class Account {
        String userId, phone, wirePhone, password, defaultChannel = "";
        String certType, certNo, certName;
        final Map<String, String> channels = new LinkedHashMap<>(); // code -> status 10/19
        final List<String> signedBefore = new ArrayList<>();
        final List<Ticket> tickets = new ArrayList<>();
        final List<Trip> trips = new ArrayList<>();
        final List<CardOrder> orders = new ArrayList<>();
        final List<Receipt> receipts = new ArrayList<>();
        final List<Map<String, Object>> titles = new ArrayList<>();
        final List<Map<String, String>> logs = new ArrayList<>();
        final List<String> suggestions = new ArrayList<>();
        final Map<String, String> seedKeys = new HashMap<>();
    }

    /** Field names as bridato.metro.xian.data.AccountTicket reads them. */
    static final class Ticket {
        String productSkin = "", productUrl = "", accountType, accountName, accountNo, amount = "";
        float amountExt;
        String expireTime = "", accountOrder = "", accountStatus, activateTime = "", ticketUseDesc = "", buyTime;
    }

    /** Field names as bridato.metro.xian.data.JourneyList reads them. */
    static final class Trip {
        String cardSubTypeName = "乘车码", cardSubType = "", cardNo, cardMainType = "QR", orderNo, tradeTime, payMethod;
        int tripStatus, payStatus, amountStatus, refundStatus, payAmount, realAmount, mileageAmount, timeoutAmount,
                discountAmount, totalAmount, refundAmount;
        String inDeviceOrderNo = "", inLineNo = "", inLineName = "", inStationNo = "", inStationName = "", inTradeTime = "";
        int inTripType = -1;
        String outDeviceOrderNo = "", outLineNo = "", outLineName = "", outStationNo = "", outStationName = "", outTradeTime = "";
        int outTripType = -1;
        transient long inMillis;
        transient String receiptNo;
    }

    /** Field names as bridato.metro.xian.data.TicketCardOrderBean reads them. */
    static final class CardOrder {
        String orderNo, payMethod, payMethodDesc, payStatus, payStatusDesc, orderTime, cardProductName;
        int totalAmount, productPrice;
        transient String productCode, receiptNo;
        transient Account owner;
    }

    /** Field names as bridato.metro.xian.data.InvoiceHistoryData reads them. */
    static final class Receipt {
        String buyerAccountBank, buyerAccountNo, buyerAddress, buyerEmail, buyerName, buyerPhone, buyerTaxNum, buyerTel,
                buyerType, receiptContent = "客运服务", receiptNo, receiptStatus, receiptTime, remark, userTripUrl;
        int orderQuantity, receiptAmount, receiptType;
        List<Map<String, Object>> receiptDetails = new ArrayList<>();
        transient List<String> orderNos = new ArrayList<>();
        transient String kind;
        transient int rebillings;
    }

    private MetroApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "metro-api-standin");
            t.setDaemon(true);
            return t;
        }));
        seed();
    }

    public static MetroApiServer start(int port) throws IOException {
        MetroApiServer s = new MetroApiServer(port);
        s.server.start();
        return s;
    }

    private static MetroApiServer shared;

    /**
     * One server for all tests of a JVM, with xian.api.url pointing at it: ApiClient keeps the
     * service of its first init, so tests that start their own servers would reach a stopped one.
     */
    public static synchronized MetroApiServer shared() throws IOException {
        if (shared == null) {
            shared = start(0);
            System.setProperty("xian.api.url", shared.url());
        }
        return shared;
    }

    public static void main(String[] args) throws IOException {
        MetroApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("[MetroApiServer] listening on " + s.url() + " ; log in as " + SEED_PHONE
                + " with the SMS code printed here");
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public String lastSmsCode() {
        return lastSmsCode;
    }

    /** A test's own sign-in: a fresh token for a known account (null if unknown), without the SMS round trip. */
    public synchronized String tokenFor(String phone) {
        Account a = accounts.get(phone);
        return a == null ? null : (String) login(a).get("token");
    }

    /** The time the server reads for trains, trips, tickets and invoices (tests fix it). */
    public void setClock(Clock clock) {
        this.clock = clock;
    }

    /** A test's own payment: marks a card order, a repay order or a trip paid. */
    public synchronized boolean markPaid(String orderNo) {
        for (Account a : accounts.values()) {
            for (CardOrder o : a.orders) {
                if (o.orderNo.equals(orderNo) && "1".equals(o.payStatus)) {
                    o.payStatus = "3";
                    o.payStatusDesc = "支付成功";
                    issueTicket(a, products.get(o.productCode));
                    return true;
                }
            }
        }
        List<Trip> repay = repayOrders.remove(orderNo);
        if (repay == null) repay = tripsByNo(orderNo);
        boolean paid = false;
        for (Trip t : repay) {
            if (t.payStatus == 1 || t.payStatus == 2) {
                t.payStatus = 3;
                paid = true;
            }
        }
        return paid;
    }

    /** A test's own confirmation of a pay-channel contract asked for by getContractUrl/signContract. */
    public synchronized boolean confirmContract(String requestSerial) {
        Object[] r = signRequests.remove(requestSerial);
        if (r == null) return false;
        Account a = (Account) r[0];
        String channel = (String) r[1];
        a.channels.put(channel, "10");
        if (!a.signedBefore.contains(channel)) a.signedBefore.add(channel);
        if (a.defaultChannel.isEmpty()) a.defaultChannel = channel;
        return true;
    }

    /** A gate's entry record for a user (by plain phone); returns the trip's order number. */
    public synchronized String tapIn(String phone, String stationNo) {
        Account a = accounts.get(phone);
        MetroNetwork.Stop s = net.stops.get(stationNo);
        if (a == null || s == null) throw new IllegalArgumentException(phone + " / " + stationNo);
        return enter(a, s, millis()).orderNo;
    }

    /** A gate's exit record: completes the user's open trip and charges its fare (unpaid). */
    public synchronized String tapOut(String phone, String stationNo) {
        Account a = accounts.get(phone);
        MetroNetwork.Stop s = net.stops.get(stationNo);
        Trip t = a == null ? null : openTrip(a, null);
        if (t == null || s == null) throw new IllegalArgumentException(phone + " / " + stationNo);
        exit(t, s, millis());
        return t.orderNo;
    }

    public synchronized List<String> suggestions(String phone) {
        Account a = accounts.get(phone);
        return a == null ? Collections.emptyList() : new ArrayList<>(a.suggestions);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/static/")) {
                out = StandinCodec.png(320, 160, 0x138EE8);
                type = "image/png";
            } else if (path.startsWith("/news/")) {
                out = newsPage(path.substring(6)).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else if (path.startsWith("/pay/") || path.startsWith("/contract/")) {
                out = "<html><body>支付/签约服务不可用：订单未支付</body></html>".getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else if (!path.startsWith(API)) {
                status = 404;
                out = new byte[0];
            } else {
                byte[] in = ex.getRequestBody().readAllBytes();
                String text = new String(in, StandardCharsets.UTF_8).trim();
                JsonObject body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
                Map<String, String> query = query(ex.getRequestURI().getRawQuery());
                List<String> seg = new ArrayList<>();
                for (String p : path.substring(API.length()).split("/")) {
                    if (!p.isEmpty()) seg.add(URLDecoder.decode(p, StandardCharsets.UTF_8));
                }
                String app = seg.isEmpty() ? "" : seg.remove(seg.size() - 1);
                Map<String, Object> env = new LinkedHashMap<>();
                try {
                    Object data;
                    synchronized (this) {
                        appId = app;
                        data = route(ex.getRequestMethod(), seg, query, body, ex.getRequestHeaders().getFirst("token"));
                    }
                    if (data == NOT_FOUND) {
                        status = 404;
                    }
                    env.put("data", data == NOT_FOUND ? null : data);
                    env.put("code", data == NOT_FOUND ? 404 : 200);
                    env.put("msg", data == NOT_FOUND ? "接口不存在" : "成功");
                } catch (Fail f) {
                    env.put("code", f.code);
                    env.put("msg", f.getMessage());
                }
                out = gson.toJson(env).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 500;
            out = ("{\"code\":500,\"msg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private static final Object NOT_FOUND = new Object();

    private Object route(String method, List<String> seg, Map<String, String> q, JsonObject b, String token) {
        String route = String.join("/", seg);
        if (route.startsWith("ats/location/realtime/station/") && seg.size() == 6) {
            return stationRealtime(seg.get(4), seg.get(5));
        }
        if (route.startsWith("ats/location/realtime/line/") && seg.size() == 5) return lineRealtime(seg.get(4));
        if (route.startsWith("extend/cardOrders/close/") && seg.size() == 4 && method.equals("PUT")) {
            return closeOrder(user(token), seg.get(3));
        }
        if (route.startsWith("extend/cardOrders/detail/") && seg.size() == 4) return ownOrder(user(token), seg.get(3));
        switch (method + " " + route) {
            case "GET extend/app/screen": return screen();
            case "GET parameter/station":
            case "GET extend/station/lines": return stationLines();
            case "GET ats/location/lines": return page("records", metroPositions(), 1, 100);
            case "GET trade/debit/url": return debitUrl(user(token));
            case "GET user/account": return userInfo(user(token), token, q.get("accountType"));
            case "GET user/contract": return contractUrl(user(token), q.get("channelCode"), q.get("returnUrl"));
            case "POST user/sign":
                // Signed out (the login screen's Alipay button), the answer is the Alipay login's auth info.
                if (token == null || token.isEmpty()) return map("signUrl", "apiname=com.alipay.account.auth&app_id=standin&method=alipay.open.auth.sdk.code.get&target_id=" + (++serial));
                return contractUrl(user(token), str(b, "channelCode"), null);
            case "GET user/contract/check": return checkContract(user(token), q.get("channelCode"));
            case "POST user/contract/delete": return changeContract(user(token), str(b, "channelCode"), str(b, "dataType"));
            case "GET user/contract/priority": return priority(user(token), q.get("channelCode"));
            case "POST extend/message/suggest": return suggest(user(token), b);
            case "POST trade/trip": return trips(user(token), num(b, "pageNo", 1), num(b, "pageSize", 20));
            case "POST trade/trip/supply": return supply(user(token), b);
            case "POST user/sms/send": return sendSms(str(b, "mobileNo"), str(b, "dataType"));
            case "POST user/sms/auth": return authSms(b, token);
            case "POST user/login": return thirdLogin(str(b, "authCode"));
            case "POST extend/personal/info/log": return logPersonal(tokens.get(token), b);
            case "POST extend/personal/info/query": return queryPersonal(user(token), b);
            case "POST extend/invoice/title": return new ArrayList<>(user(token).titles);
            case "GET extend/invoice/limit": return invoiceLimit(user(token));
            case "POST extend/invoice/history": return invoiceHistory(user(token), b);
            case "POST extend/invoice/receipt": return receipt(user(token), b);
            case "POST extend/invoice/trip": return invoiceTrips(user(token), b);
            case "GET extend/config": return appConfig();
            case "GET extend/homepage": return homepage();
            case "POST extend/station/details": return stationDetails(str(b, "stationNo"));
            case "POST extend/news": return newsPage(str(b, "dataType"), num(b, "pageNo", 1), num(b, "pageSize", 20));
            case "GET user/channel/seed": return qrSeed(user(token), q.get("cardNo"));
            case "POST user/certificate": return certificate(user(token), b);
            case "GET extend/theme": return map("effectTimeTrans", "", "expireTimeTrans", "", "resourceUrl", "");
            case "POST user/captcha": return captcha(b);
            case "POST user/ticket/day": return dayTickets(user(token), b);
            case "GET user/ticket/day/detail": return ownTicket(user(token), q.get("accountNo"));
            case "POST user/ticket": return ticketStatus(user(token), b);
            case "POST extend/card/product": return cardProducts(tokens.get(token), need(products.get(str(b, "productCode")), "产品不存在"));
            case "GET extend/card/product/list": return cardProducts(tokens.get(token), products.values().iterator().next());
            case "GET parameter/fare": return fare(q.get("inStationNo"), q.get("outStationNo"));
            case "GET extend/agreement": return map("agreementId", q.get("agreementId"),
                    "agreementContent", need(agreements.get(q.get("agreementId")), "协议不存在"));
            case "POST extend/cardOrders/create": return createOrder(user(token), str(b, "cardProductCode"), str(b, "payMethod"));
            case "PUT extend/cardOrders/continuePay": return continuePay(user(token), str(b, "orderNo"));
            case "GET extend/cardOrders/myPage": return myOrders(user(token), q);
            case "GET trade/repay": return repayStatus(user(token), q.get("orderNo"));
            case "GET user/logoff": return logOff(user(token));
            default: return NOT_FOUND;
        }
    }

    // ---------------------------------------------------------------- accounts and SMS

    private Account user(String token) {
        Account a = token == null ? null : tokens.get(token);
        if (a == null) throw new Fail(2501, "登录已失效，请重新登录");
        return a;
    }

    /** The plain number when the value is the program's cipher text, else the value as sent. */
    private String phoneOf(String wire) {
        if (wire == null || wire.isEmpty()) throw new Fail(400, "手机号不能为空");
        String plain = StandinCodec.decrypt(wire, StandinCodec.phoneKey(appId));
        String phone = plain != null ? plain : wire;
        if (phone.matches("\\d+") && !phone.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
        return phone;
    }

    private Account register(String phone) {
        Account a = new Account();
        a.userId = "U" + (++serial);
        a.phone = phone;
        for (String c : CHANNELS) a.channels.put(c, "19");
        if (phone != null) accounts.put(phone, a);
        return a;
    }

    private Object sendSms(String wire, String type) {
        String phone = phoneOf(wire);
        boolean known = accounts.containsKey(phone);
        switch (type == null ? "" : type) {
            case "4200": case "4210": break;
            case "4220": if (known) throw new Fail(2103, "该手机号已注册"); break;
            case "4221": case "4230": if (!known) throw new Fail(2100, "手机号未注册"); break;
            default: throw new Fail(400, "短信类型不正确");
        }
        String key = phone + "|" + type;
        long now = millis();
        long[] sent = smsTimes.get(key);
        if (sent != null && now - sent[0] < 60_000) throw new Fail(2104, "验证码发送过于频繁，请稍后再试");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(key, code);
        smsTimes.put(key, new long[]{now, 0});
        lastSmsCode = code;
        System.out.println("[MetroApiServer] SMS code " + code + " for " + phone + " (type " + type + ")");
        return true;
    }

    private void checkCode(String phone, String type, String code) {
        String key = phone + "|" + type;
        long[] sent = smsTimes.get(key);
        boolean ok = sent != null && millis() - sent[0] < SMS_TTL && sent[1] < 5
                && code != null && code.equals(smsCodes.get(key));
        if (!ok) {
            if (sent != null) sent[1]++;
            throw new Fail(2101, "验证码错误或已过期");
        }
        smsCodes.remove(key);
    }

    private Map<String, Object> loginData(Account a, String token, String status) {
        // initPwd: the account has a password already (LoginActivity sends the others to LoginPwdSetActivity).
        return map("token", token, "userStatus", status, "initPwd", a.password != null);
    }

    private Map<String, Object> login(Account a) {
        String token = hex(16);
        tokens.put(token, a);
        return loginData(a, token, String.valueOf(status(a)));
    }

    private Object authSms(JsonObject b, String token) {
        String type = str(b, "dataType"), wire = str(b, "mobileNo"), code = str(b, "smsCode");
        String phone = phoneOf(wire);
        Account a = accounts.get(phone);
        switch (type == null ? "" : type) {
            case "4250":
                if (a == null) throw new Fail(2100, "手机号未注册");
                return loginData(a, "", String.valueOf(status(a)));
            case "4200":
                checkCode(phone, type, code);
                if (a == null) a = register(phone);
                a.wirePhone = wire;
                return login(a);
            case "4210": {
                checkCode(phone, type, code);
                Account current = token == null ? null : tokens.get(token);
                if (current != null && current.phone == null) {
                    if (a == null) {
                        current.phone = phone;
                        accounts.put(phone, current);
                        a = current;
                    } else {
                        thirdIds.replaceAll((k, v) -> v == current ? accounts.get(phone) : v);
                        tokens.remove(token);
                    }
                } else if (a == null) {
                    a = register(phone);
                }
                a.wirePhone = wire;
                return login(a);
            }
            case "4220": {
                Account me = user(token);
                checkCode(phone, type, code);
                if (a != null) throw new Fail(2103, "该手机号已注册");
                accounts.remove(me.phone);
                me.phone = phone;
                me.wirePhone = wire;
                accounts.put(phone, me);
                return loginData(me, token, String.valueOf(status(me)));
            }
            case "4221": {
                Account me = user(token);
                if (me != a) throw new Fail(2105, "手机号与当前账号不符");
                checkCode(phone, type, code);
                return loginData(me, token, String.valueOf(status(me)));
            }
            case "4230":
                if (a == null) throw new Fail(2100, "手机号未注册");
                checkCode(phone, type, code);
                a.password = password(str(b, "userPassNew"));
                a.wirePhone = wire;
                return login(a);
            case "4240":
                if (a == null) throw new Fail(2100, "手机号未注册");
                if (a.password == null || !a.password.equals(password(str(b, "userPass")))) {
                    throw new Fail(2102, "账号或密码错误");
                }
                a.wirePhone = wire;
                return login(a);
            case "4260": {
                Account me = user(token);
                if (me != a) throw new Fail(2105, "手机号与当前账号不符");
                me.password = password(str(b, "userPassNew"));
                return loginData(me, token, String.valueOf(status(me)));
            }
            default:
                throw new Fail(400, "操作类型不正确");
        }
    }

    private static String password(String base64) {
        String p = base64 == null ? "" : new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
        if (p.length() < 6 || p.length() > 20) throw new Fail(400, "密码长度应为6-20位");
        return p;
    }

    /** Third-party login, authCode "code@account": a first login gets userStatus 31 and binds a phone next. */
    private Object thirdLogin(String authCode) {
        int at = authCode == null ? -1 : authCode.indexOf('@');
        if (at <= 0 || at == authCode.length() - 1) throw new Fail(400, "授权码不正确");
        Account a = thirdIds.get(authCode);
        if (a != null) return login(a);
        a = register(null);
        thirdIds.put(authCode, a);
        String token = hex(16);
        tokens.put(token, a);
        return loginData(a, token, "31");
    }

    /** 33 no pay channel open, 39 a failed payment, 38 unpaid trips, 36 a trip to repair, else 10. */
    private int status(Account a) {
        expireRides(a);
        if (!a.channels.containsValue("10")) return 33;
        boolean repair = false;
        for (Trip t : a.trips) {
            if (t.payStatus == 4) return 39;
            if (t.payStatus == 1 || t.payStatus == 2) return 38;
            repair |= t.payStatus == 5;
        }
        return repair ? 36 : 10;
    }

    private void expireRides(Account a) {
        long now = millis();
        for (Trip t : a.trips) if (t.payStatus == 0 && now - t.inMillis > RIDE_LIMIT) t.payStatus = 5;
        for (Ticket k : a.tickets) {
            if (("2".equals(k.accountStatus) || "4".equals(k.accountStatus)) && !k.expireTime.isEmpty()
                    && LocalDateTime.parse(k.expireTime, TIME).isBefore(now())) {
                k.accountStatus = "5";
            }
        }
    }

    private Object userInfo(Account a, String token, String accountType) {
        int status = status(a);
        List<Map<String, Object>> channels = new ArrayList<>();
        for (int i = 0; i < CHANNELS.length; i++) channels.add(channel(a, CHANNELS[i]));
        List<Ticket> list = new ArrayList<>();
        for (Ticket k : a.tickets) if (accountType == null || accountType.equals(k.accountType)) list.add(k);
        String mobile = a.wirePhone != null ? a.wirePhone
                : a.phone == null ? "" : StandinCodec.encrypt(a.phone, StandinCodec.phoneKey(appId));
        return map("contractChannel", channels, "userStatus", status, "mobileNo", mobile, "userId", a.userId,
                "token", token, "accountList", list);
    }

    private Map<String, Object> channel(Account a, String code) {
        int i = Arrays.asList(CHANNELS).indexOf(code);
        return map("channelCode", code, "channelStatus", a.channels.get(code),
                "channelDefault", code.equals(a.defaultChannel) ? "10" : "0", "channelName", CHANNEL_NAMES[i]);
    }

    private static String knownChannel(String code) {
        if (code == null || !Arrays.asList(CHANNELS).contains(code)) throw new Fail(400, "支付渠道不正确");
        return code;
    }

    private Object logOff(Account a) {
        for (Trip t : a.trips) {
            if (t.payStatus != 3) throw new Fail(2901, "存在未完成或未支付的行程，暂不能注销");
        }
        accounts.values().remove(a);
        tokens.values().removeIf(v -> v == a);
        thirdIds.values().removeIf(v -> v == a);
        return true;
    }

    private Object certificate(Account a, JsonObject b) {
        String type = str(b, "dataType");
        if ("4451".equals(type)) {
            return map("certName", a.certName, "certNo", a.certNo, "certType", a.certType == null ? "" : a.certType,
                    "userStatus", String.valueOf(status(a)));
        }
        if (!"4450".equals(type)) throw new Fail(400, "操作类型不正确");
        if (a.certNo != null) throw new Fail(2701, "已完成实名登记");
        String no = decode64(str(b, "certNo")).trim().toUpperCase(), name = decode64(str(b, "certName")).trim();
        if (name.isEmpty() || !validIdNumber(no)) throw new Fail(2702, "姓名或证件号码不正确");
        a.certType = str(b, "certType");
        a.certNo = Base64.getEncoder().encodeToString(no.getBytes(StandardCharsets.UTF_8));
        a.certName = Base64.getEncoder().encodeToString(name.getBytes(StandardCharsets.UTF_8));
        return map("certName", a.certName, "certNo", a.certNo, "certType", a.certType, "userStatus", String.valueOf(status(a)));
    }

    /** 18 characters whose last is the ISO 7064 MOD 11-2 check character of the first 17. */
    static boolean validIdNumber(String no) {
        if (!no.matches("\\d{17}[\\dX]")) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (no.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        return "10X98765432".charAt(sum % 11) == no.charAt(17);
    }

    private Object logPersonal(Account a, JsonObject b) {
        Map<String, String> e = new LinkedHashMap<>();
        for (String k : new String[]{"logType", "logName", "logContent", "logTimes"}) e.put(k, str(b, k));
        e.put("logDate", now().format(TIME));
        (a == null ? anonymousLogs : a.logs).add(0, e);
        return true;
    }

    private Object queryPersonal(Account a, JsonObject b) {
        String type = str(b, "logType");
        int days = num(b, "logTimeRange", 30), max = num(b, "logQuantity", 100);
        LocalDateTime from = now().minusDays(days);
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> e : a.logs) {
            if ((type == null || type.equals(e.get("logType"))) && LocalDateTime.parse(e.get("logDate"), TIME).isAfter(from)
                    && out.size() < max) {
                out.add(e);
            }
        }
        return out;
    }

    private Object suggest(Account a, JsonObject b) {
        JsonElement m = b.get("messageContent");
        String content = m != null && m.isJsonObject() ? str(m.getAsJsonObject(), "content") : null;
        if (content == null || content.trim().isEmpty()) throw new Fail(400, "留言内容不能为空");
        if (content.length() > 50) throw new Fail(400, "留言内容不能超过50字");
        a.suggestions.add(content);
        return true;
    }

    private Object captcha(JsonObject b) {
        if (num(b, "type", 0) == 0) {
            String key = hex(8), token = hex(16);
            List<String> words = new ArrayList<>();
            List<int[]> boxes = new ArrayList<>();
            String pool = "西安地铁站台出口换乘票价行程线路";
            while (words.size() < 3) {
                String w = String.valueOf(pool.charAt(random.nextInt(pool.length())));
                if (!words.contains(w)) {
                    words.add(w);
                    boxes.add(new int[]{10 + 100 * boxes.size() + random.nextInt(50), 10 + random.nextInt(100), 40});
                }
            }
            captchas.put(token, new Object[]{key, boxes});
            return map("originalImageBase64", StandinCodec.captchaPng(310, 155, words, boxes), "secretKey", key,
                    "token", token, "wordList", words);
        }
        Object[] c = captchas.remove(str(b, "token"));
        if (c == null) throw new Fail(2801, "验证码已失效，请刷新");
        String json = StandinCodec.decrypt(String.valueOf(str(b, "pointJson")), StandinCodec.textKey((String) c[0]));
        @SuppressWarnings("unchecked") List<int[]> boxes = (List<int[]>) c[1];
        boolean ok = json != null;
        if (ok) {
            JsonArray points = JsonParser.parseString(json).getAsJsonArray();
            ok = points.size() == boxes.size();
            for (int i = 0; ok && i < points.size(); i++) {
                JsonObject p = points.get(i).getAsJsonObject();
                double x = p.get("x").getAsDouble(), y = p.get("y").getAsDouble();
                int[] box = boxes.get(i);
                ok = x >= box[0] - 5 && x <= box[0] + box[2] + 5 && y >= box[1] - 5 && y <= box[1] + box[2] + 5;
            }
        }
        if (!ok) throw new Fail(2802, "验证失败，请重试");
        return map("token", str(b, "token"));
    }

    // ---------------------------------------------------------------- pay channels, QR seeds

    private Object contractUrl(Account a, String code, String returnUrl) {
        knownChannel(code);
        if ("10".equals(a.channels.get(code))) throw new Fail(2201, "该渠道已签约");
        String no = "S" + (++serial);
        signRequests.put(no, new Object[]{a, code});
        String sign = url() + "contract/" + no;
        String contract = returnUrl == null ? sign : sign + "?returnUrl=" + URLEncoder.encode(returnUrl, StandardCharsets.UTF_8);
        return map("signUrl", sign, "contractUrl", contract, "appid", "standin", "contract_code", no,
                "contract_display_account", a.userId, "mch_id", "standin", "notify_url", url() + "contract/notify",
                "plan_id", code, "request_serial", no, "timestamp", String.valueOf(millis() / 1000));
    }

    private Object checkContract(Account a, String code) {
        knownChannel(code);
        if (!"10".equals(a.channels.get(code))) throw new Fail(2202, "该渠道未签约");
        return channel(a, code);
    }

    /** dataType 4900 ends the contract, 4910 opens a contract that was signed before again. */
    private Object changeContract(Account a, String code, String type) {
        knownChannel(code);
        if ("4900".equals(type)) {
            for (Trip t : a.trips) {
                if (t.payStatus == 1 || t.payStatus == 2) throw new Fail(2203, "存在未支付行程，暂不能解约");
            }
            a.channels.put(code, "19");
            if (code.equals(a.defaultChannel)) {
                a.defaultChannel = "";
                for (String c : CHANNELS) if (a.defaultChannel.isEmpty() && "10".equals(a.channels.get(c))) a.defaultChannel = c;
            }
        } else if ("4910".equals(type)) {
            if (!a.signedBefore.contains(code)) throw new Fail(2202, "该渠道未签约");
            a.channels.put(code, "10");
            if (a.defaultChannel.isEmpty()) a.defaultChannel = code;
        } else {
            throw new Fail(400, "操作类型不正确");
        }
        return true;
    }

    private Object priority(Account a, String code) {
        checkContract(a, code);
        a.defaultChannel = code;
        return true;
    }

    /** A seed per user and channel (or card): the key stays, the seed is new each time. */
    private Object qrSeed(Account a, String cardNo) {
        int st = status(a);
        String key;
        if (cardNo == null) {
            if (st == 33) throw new Fail(2503, "未开通乘车支付渠道");
            if (st == 38) throw new Fail(2001, "存在欠费行程，请先补缴");
            if (st == 39) throw new Fail(2004, "扣款失败，请更换支付渠道");
            key = "channel:" + a.defaultChannel;
        } else {
            Ticket k = null;
            for (Ticket t : a.tickets) if (t.accountNo.equals(cardNo)) k = t;
            if (k == null || !("2".equals(k.accountStatus) || "4".equals(k.accountStatus))) {
                throw new Fail(2502, "票卡不可用");
            }
            key = "card:" + cardNo;
        }
        String privateKey = a.seedKeys.computeIfAbsent(key, x -> Base64.getEncoder().encodeToString(bytes(32)));
        long now = millis() / 1000;
        return map("userPrivateKey", privateKey, "seed", Base64.getEncoder().encodeToString(bytes(16)),
                "autoRefreshTime", 30, "clickRefreshTime", 3, "offlineSeedCount", 3, "expireTime", now + 600, "systemTime", now);
    }

    // ---------------------------------------------------------------- trips

    private Trip enter(Account a, MetroNetwork.Stop s, long at) {
        Trip t = new Trip();
        t.orderNo = "J" + (++serial);
        t.cardNo = a.userId;
        t.payMethod = a.defaultChannel;
        t.tripStatus = 1;
        t.inDeviceOrderNo = "D" + (++serial);
        t.inLineNo = s.line.no;
        t.inLineName = s.line.name;
        t.inStationNo = s.no;
        t.inStationName = s.name;
        t.inMillis = at;
        t.inTradeTime = t.tradeTime = time(at);
        t.inTripType = 1;
        a.trips.add(0, t);
        return t;
    }

    /** Completes a trip at stop s; the fare is asked of the user's pay channel, which stays unpaid. */
    private void exit(Trip t, MetroNetwork.Stop s, long at) {
        int fare = net.fare(t.inStationNo, s.no);
        t.outDeviceOrderNo = "D" + (++serial);
        t.outLineNo = s.line.no;
        t.outLineName = s.line.name;
        t.outStationNo = s.no;
        t.outStationName = s.name;
        t.outTradeTime = t.tradeTime = time(at);
        t.outTripType = 2;
        t.tripStatus = 3;
        t.mileageAmount = t.totalAmount = t.realAmount = t.payAmount = fare;
        t.payStatus = 1;
    }

    private Trip openTrip(Account a, String cardNo) {
        for (Trip t : a.trips) {
            if ((t.payStatus == 0 || t.payStatus == 5) && (cardNo == null || cardNo.equals(t.cardNo))) return t;
        }
        return null;
    }

    private List<Trip> tripsByNo(String orderNo) {
        List<Trip> out = new ArrayList<>();
        for (Account a : accounts.values()) for (Trip t : a.trips) if (t.orderNo.equals(orderNo)) out.add(t);
        return out;
    }

    private Object trips(Account a, int pageNo, int pageSize) {
        expireRides(a);
        List<Trip> abnormal = new ArrayList<>(), debit = new ArrayList<>(), finished = new ArrayList<>();
        for (Trip t : a.trips) {
            if (t.payStatus == 0 || t.payStatus == 4 || t.payStatus == 5) abnormal.add(t);
            else if (t.payStatus == 1 || t.payStatus == 2) debit.add(t);
            else finished.add(t);
        }
        int from = Math.max(0, (pageNo - 1) * pageSize), to = Math.min(finished.size(), from + pageSize);
        return map("more", to < finished.size(), "abnormalTrip", pageNo == 1 ? abnormal : new ArrayList<>(),
                "debitTrip", pageNo == 1 ? debit : new ArrayList<>(),
                "finishTrip", from < to ? new ArrayList<>(finished.subList(from, to)) : new ArrayList<>());
    }

    /** The exit a rider reports for an open trip (by deviceOrderNo, or the latest of cardNo). */
    private Object supply(Account a, JsonObject b) {
        expireRides(a);
        MetroNetwork.Stop s = net.stops.get(String.valueOf(str(b, "stationNo")));
        if (s == null || !s.line.no.equals(str(b, "lineNo"))) throw new Fail(400, "站点不存在");
        String device = str(b, "deviceOrderNo");
        Trip t = null;
        if (device != null) {
            for (Trip x : a.trips) {
                if ((device.equals(x.orderNo) || device.equals(x.inDeviceOrderNo)) && (x.payStatus == 0 || x.payStatus == 5)) t = x;
            }
        } else {
            t = openTrip(a, str(b, "cardNo"));
        }
        if (t == null) throw new Fail(2301, "没有需要补登的行程");
        exit(t, s, millis());
        return map("orderNo", t.orderNo, "totalAmount", t.totalAmount);
    }

    private Object debitUrl(Account a) {
        List<Trip> unpaid = new ArrayList<>();
        for (Trip t : a.trips) {
            if (t.payStatus == 1 || t.payStatus == 2) {
                t.payStatus = 2;
                unpaid.add(t);
            }
        }
        if (unpaid.isEmpty()) throw new Fail(2302, "没有待补缴的行程");
        String no = "R" + (++serial);
        repayOrders.put(no, unpaid);
        String pay = url() + "pay/" + no;
        switch (a.defaultChannel) {
            // wxSign here is random hex and wxAppid and wxMchId are the fixed "standin", unlike
            // WeChat Pay, whose sign is computed over the other pay fields with the merchant's
            // key.
            case "1000": return map("wxSign", hex(16), "wsSignType", "MD5", "wxAppid", "standin", "wxMchId", "standin",
                    "wxNonceStr", hex(8), "wxOpenid", a.userId);
            case "5500": return map("cmbUrl", pay);
            default: return map("alipayUrl", pay);
        }
    }

    /** Paid or not: an unpaid order is asked of billing again, which doesn't answer. */
    private Object repayStatus(Account a, String orderNo) {
        List<Trip> list = repayOrders.containsKey(orderNo) ? repayOrders.get(orderNo) : new ArrayList<>();
        for (Trip t : a.trips) if (t.orderNo.equals(orderNo)) list.add(t);
        if (list.isEmpty() && !repayOrders.containsKey(orderNo)) throw new Fail(404, "订单不存在");
        for (Trip t : list) {
            if (t.payStatus != 3) {
                if (t.payStatus == 1) t.payStatus = 2;
                throw new Fail(2303, "支付未完成");
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- stations, fares, realtime

    private Object stationLines() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (MetroNetwork.Line l : net.lines) {
            List<Map<String, Object>> stations = new ArrayList<>();
            for (MetroNetwork.Stop s : l.stops) {
                List<Map<String, Object>> transfer = new ArrayList<>();
                for (MetroNetwork.Stop t : net.transfers(s)) transfer.add(map("code", t.line.no, "colour", t.line.colour));
                stations.add(map("lineName", l.name, "lineNo", l.no, "lineColour", l.colour, "stationName", s.name,
                        "stationNo", s.no, "transferLines", transfer));
            }
            out.add(map("lineNo", l.no, "lineName", l.name, "colour", l.colour, "stationList", stations));
        }
        return out;
    }

    private Object fare(String in, String out) {
        int fare = in == null || out == null ? -1 : net.fare(in, out);
        if (fare < 0) throw new Fail(400, "站点不存在");
        return map("price", String.valueOf(fare));
    }

    private Object stationDetails(String no) {
        MetroNetwork.Stop s = need(no == null ? null : net.stops.get(no), "站点不存在");
        List<MetroNetwork.Stop> st = s.line.stops;
        List<Map<String, Object>> plans = new ArrayList<>();
        for (MetroNetwork.Stop end : new MetroNetwork.Stop[]{st.get(st.size() - 1), st.get(0)}) {
            if (end == s) continue;
            int offset = Math.abs(end.seq - s.seq) * MetroNetwork.SEGMENT;
            int back = (st.size() - 1) * MetroNetwork.SEGMENT - offset;
            plans.add(map("arriveStationName", end.name, "firstTime", MetroNetwork.FIRST.plusSeconds(back).toString(),
                    "lastTime", MetroNetwork.LAST.plusSeconds(back).toString()));
        }
        List<Map<String, Object>> exits = new ArrayList<>();
        for (String e : MetroNetwork.exits(s)) {
            exits.add(map("contentIconUrl", "", "contentInfo", s.name + e + "口", "contentTitle", e + "口"));
        }
        List<Map<String, Object>> transfer = new ArrayList<>();
        for (MetroNetwork.Stop t : net.transfers(s)) {
            transfer.add(map("contentIconUrl", "", "contentInfo", "可换乘" + t.line.name, "contentTitle", t.line.name));
        }
        List<Map<String, Object>> tabs = new ArrayList<>();
        tabs.add(map("displaySwitch", true, "tabContent", exits, "tabId", "1", "tabName", "出入口"));
        tabs.add(map("displaySwitch", !transfer.isEmpty(), "tabContent", transfer, "tabId", "2", "tabName", "换乘"));
        return map("contentTabs", tabs, "lineColour", s.line.colour, "lineName", s.line.name, "lineNo", s.line.no,
                "linePicUrl", url() + "static/line" + s.line.no + ".png", "lineSeq", net.lines.indexOf(s.line) + 1,
                "operationPlan", plans, "servicePhone", map("displaySwitch", true, "phone", "029-12345678"),
                "stationAbbreviation", s.name.substring(0, 1), "stationName", s.name, "stationNo", s.no,
                "stationPicUrl", url() + "static/station" + s.no + ".png", "stationSeq", s.seq);
    }

    private Object stationRealtime(String direction, String no) {
        MetroNetwork.Stop s = need(net.stops.get(no), "站点不存在");
        if (!"up".equals(direction) && !"down".equals(direction)) throw new Fail(400, "方向不正确");
        int n = s.line.stops.size(), i = "up".equals(direction) ? s.seq - 1 : n - s.seq;
        List<Map<String, Object>> list = new ArrayList<>();
        java.time.LocalTime now = now().toLocalTime();
        if (now.isBefore(MetroNetwork.FIRST)) {
            list.add(map("operatingStatus", 1, "arriveMins", 0));
        } else {
            for (int secs : MetroNetwork.arrivals(n, i, now, 2)) {
                list.add(map("operatingStatus", secs == 0 ? 3 : secs <= 60 ? 2 : 4, "arriveMins", (secs + 59) / 60));
            }
            if (list.isEmpty()) list.add(map("operatingStatus", 5, "arriveMins", 0));
        }
        return map("trainList", list);
    }

    private List<Map<String, Object>> trains(MetroNetwork.Line l, boolean up) {
        List<Map<String, Object>> out = new ArrayList<>();
        int n = l.stops.size();
        for (int[] t : MetroNetwork.trains(n, now().toLocalTime())) {
            int from = up ? t[0] : n - 1 - t[0], to = up ? t[1] : n - 1 - t[1];
            out.add(map("fromStationNo", l.stops.get(from).no, "toStationNo", l.stops.get(to).no));
        }
        return out;
    }

    private Object lineRealtime(String lineNo) {
        MetroNetwork.Line l = need(net.line(lineNo), "线路不存在");
        return map("upstreamTrains", trains(l, true), "downstreamTrains", trains(l, false));
    }

    private List<Object> metroPositions() {
        List<Object> out = new ArrayList<>();
        for (MetroNetwork.Line l : net.lines) {
            List<Map<String, Object>> up = trains(l, true), down = trains(l, false);
            List<Map<String, Object>> stations = new ArrayList<>();
            for (int i = 0; i < l.stops.size(); i++) {
                MetroNetwork.Stop s = l.stops.get(i), next = i + 1 < l.stops.size() ? l.stops.get(i + 1) : null;
                List<Map<String, Object>> left = new ArrayList<>(), right = new ArrayList<>();
                boolean leftAt = false, rightAt = false;
                for (Map<String, Object> t : up) {
                    leftAt |= s.no.equals(t.get("fromStationNo")) && s.no.equals(t.get("toStationNo"));
                    if (next != null && s.no.equals(t.get("fromStationNo")) && next.no.equals(t.get("toStationNo"))) left.add(t);
                }
                for (Map<String, Object> t : down) {
                    rightAt |= s.no.equals(t.get("fromStationNo")) && s.no.equals(t.get("toStationNo"));
                    if (next != null && next.no.equals(t.get("fromStationNo")) && s.no.equals(t.get("toStationNo"))) right.add(t);
                }
                stations.add(map("lineColour", l.colour, "stationNo", s.no, "stationName", s.name,
                        "stationDistance", next == null ? 0 : next.metres - s.metres, "isLeftArrived", leftAt,
                        "isRightArrived", rightAt, "leftList", left, "rightList", right));
            }
            out.add(map("lineNo", l.no, "lineName", l.name, "lineColour", l.colour, "fromStationName", l.stops.get(0).name,
                    "toStationName", l.stops.get(l.stops.size() - 1).name, "stationList", stations));
        }
        return out;
    }

    // ---------------------------------------------------------------- content

    private Object screen() {
        Map<String, Object> first = news.isEmpty() ? null : news.get(0);
        return map("screen", map("contentUrl", first == null ? "" : first.get("contentUrl"), "issueDate", now().format(DAY),
                "issuer", "西安地铁", "jumpFlag", first != null, "smallPicUrl", url() + "static/screen.png",
                "title", first == null ? "" : first.get("title")));
    }

    private Object appConfig() {
        return map("version", "1.0.0", "memo", "", "loginConfig",
                map("alipayFlag", 1, "weixinFlag", 1, "jiguangFlag", 1, "smsFlag", 1, "passwordFlag", 1),
                "forceUpdates", 0, "versionInner", 2026032401, "versionInnerCompatible", 2026032401, "upgradeUrl", "");
    }

    private List<Map<String, Object>> newsOf(String dataType) {
        List<Map<String, Object>> top = new ArrayList<>(), rest = new ArrayList<>();
        for (Map<String, Object> m : news) {
            if (m.get("dataType").equals(dataType)) ("1".equals(m.get("topSwitch")) ? top : rest).add(m);
        }
        top.addAll(rest);
        return top;
    }

    private Object newsPage(String dataType, int pageNo, int pageSize) {
        return page("newsList", new ArrayList<>(newsOf(dataType)), pageNo, pageSize);
    }

    private synchronized String newsPage(String id) {
        for (Map<String, Object> m : news) {
            if (m.get("messageId").equals(id)) {
                return "<html><body><h3>" + m.get("title") + "</h3><p>" + m.get("issueDate") + " " + m.get("issuer")
                        + "</p><p>" + m.get("content") + "</p></body></html>";
            }
        }
        return "<html><body>内容不存在</body></html>";
    }

    private Object homepage() {
        List<Map<String, Object>> notices = newsOf("9910"), pictures = newsOf("9900"), messages = newsOf("9920");
        return map("notifyMessage", notices, "rollingBanner", pictures, "topBanner", pictures,
                "xianStory", pictures.isEmpty() ? null : pictures.get(pictures.size() - 1),
                "customerService", map("phone", "029-12345678", "serviceTime", "06:00-23:00"),
                "invoiceRules", map("content", "行程完成且支付后可开具电子发票，每月最多30次。", "contentUrl", "",
                        "dataType", "9940", "issueDate", now().format(DAY), "issueDateTime", now().format(TIME),
                        "issuer", "西安地铁", "jumpFlag", false, "messageId", "IR1", "rollSeconds", 0,
                        "smallPicUrl", "", "title", "开票说明", "topSwitch", "0"),
                "specConfig", messages.isEmpty() ? new ArrayList<>() : java.util.Collections.singletonList(
                        map("dataItem", "UserMessage", "msgId", messages.get(0).get("messageId"))));
    }

    // ---------------------------------------------------------------- products, orders, tickets

    private Object cardProducts(Account a, Map<String, Object> details) {
        return map("productState", "OPEN", "productDetails", details, "productList", new ArrayList<>(products.values()),
                "cardList", a == null ? new ArrayList<>() : a.tickets);
    }

    private static final String[] PAY_NAMES = {"微信支付", "支付宝支付", "招商银行", "数字人民币"};

    private Object createOrder(Account a, String productCode, String payMethod) {
        Map<String, Object> p = need(products.get(productCode), "产品不存在");
        knownChannel(payMethod);
        CardOrder o = new CardOrder();
        o.orderNo = "C" + now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + (++serial);
        o.payMethod = payMethod;
        o.payMethodDesc = PAY_NAMES[Arrays.asList(CHANNELS).indexOf(payMethod)];
        o.payStatus = "1";
        o.payStatusDesc = "待支付";
        o.totalAmount = o.productPrice = Math.round(Float.parseFloat((String) p.get("productPrice")) * 100);
        o.orderTime = now().format(TIME);
        o.cardProductName = (String) p.get("productName");
        o.productCode = productCode;
        o.owner = a;
        a.orders.add(0, o);
        return payment(o);
    }

    /** What the pay SDK is handed; its stand-in reports unpaid. */
    private Object payment(CardOrder o) {
        Map<String, Object> m = map("orderNo", o.orderNo, "payMethod", o.payMethod);
        if ("1000".equals(o.payMethod)) {
            // wxSign is random hex and wxAppid and wxPartnerId are the fixed "standin", unlike
            // WeChat Pay's app payment, whose sign is computed over appid, partnerid, prepayid,
            // package, noncestr and timestamp.
            m.putAll(map("prepayStr", "wx" + o.orderNo, "wxAppid", "standin", "wxNonceStr", hex(8), "wxPackageVal", "Sign=WXPay",
                    "wxPartnerId", "standin", "wxSign", hex(16), "wxTimestamp", String.valueOf(millis() / 1000)));
        } else {
            // For Alipay the prepay string here is only out_trade_no and total_amount, with the
            // amount in fen (1500 for the 15.00 day ticket), unlike an Alipay order string, which
            // is signed, carries app_id, method and biz_content, and gives total_amount in yuan.
            m.put("prepayStr", "2000".equals(o.payMethod) ? "out_trade_no=" + o.orderNo + "&total_amount=" + o.totalAmount
                    : url() + "pay/" + o.orderNo);
        }
        return m;
    }

    private CardOrder ownOrder(Account a, String orderNo) {
        for (CardOrder o : a.orders) if (o.orderNo.equals(orderNo)) return o;
        throw new Fail(404, "订单不存在");
    }

    private Object continuePay(Account a, String orderNo) {
        CardOrder o = ownOrder(a, orderNo);
        if (!"1".equals(o.payStatus)) throw new Fail(2401, "订单当前状态不可支付");
        return payment(o);
    }

    private Object closeOrder(Account a, String orderNo) {
        CardOrder o = ownOrder(a, orderNo);
        if (!"1".equals(o.payStatus)) throw new Fail(2401, "订单当前状态不可关闭");
        o.payStatus = "6";
        o.payStatusDesc = "支付关闭";
        return true;
    }

    private Object myOrders(Account a, Map<String, String> q) {
        return page("records", new ArrayList<>(a.orders), intOf(q.get("current"), 1), intOf(q.get("size"), 10));
    }

    private void issueTicket(Account a, Map<String, Object> p) {
        Ticket k = new Ticket();
        k.accountType = (String) p.get("accountType");
        k.accountName = (String) p.get("productName");
        k.accountNo = "T" + (++serial);
        k.amount = (String) p.get("productPrice");
        k.amountExt = Float.parseFloat(k.amount);
        k.productUrl = (String) p.get("productUrl");
        k.ticketUseDesc = (String) p.get("memo");
        k.buyTime = now().format(TIME);
        if ("101000".equals(k.accountType)) {
            int slots = 0;
            for (Ticket t : a.tickets) if ("101000".equals(t.accountType)) slots++;
            k.accountOrder = String.valueOf(slots + 1);
            k.accountStatus = "0";
            k.expireTime = now().plusYears(1).format(TIME);
        } else if ("100000".equals(k.accountType)) {
            k.accountStatus = "2";
            k.expireTime = now().withDayOfMonth(1).plusMonths(1).minusSeconds(1).format(TIME);
        } else {
            k.accountStatus = "1";
        }
        a.tickets.add(k);
    }

    private Ticket ownTicket(Account a, String accountNo) {
        expireRides(a);
        for (Ticket k : a.tickets) if (k.accountNo.equals(accountNo)) return k;
        throw new Fail(404, "票卡不存在");
    }

    private Object dayTickets(Account a, JsonObject b) {
        expireRides(a);
        List<Object> list = new ArrayList<>();
        for (Ticket k : a.tickets) if ("102000".equals(k.accountType)) list.add(k);
        return page("dataList", list, num(b, "pageNo", 1), num(b, "pageSize", 20));
    }

    /** processType 2 opens a family slot, 3 activates a bought ticket, 4 gives a family slot a new account. */
    private Object ticketStatus(Account a, JsonObject b) {
        int type = num(b, "processType", 0);
        String sub = str(b, "cardSubType"), order = str(b, "accountOrder"), no = str(b, "accountNo");
        expireRides(a);
        Ticket k = null;
        for (Ticket t : a.tickets) {
            boolean match = t.accountType.equals(sub) && (type == 2 ? t.accountOrder.equals(order)
                    : t.accountNo.equals(no) && (type != 4 || t.accountOrder.equals(order)));
            if (match) k = t;
        }
        if (k == null) throw new Fail(404, "票卡不存在");
        if (type == 2 && "0".equals(k.accountStatus)) {
            k.accountStatus = "2";
            k.activateTime = now().format(TIME);
        } else if (type == 3 && "1".equals(k.accountStatus)) {
            k.accountStatus = "2";
            k.activateTime = now().format(TIME);
            if ("102000".equals(k.accountType)) k.expireTime = now().plusHours(24).format(TIME);
        } else if (type == 4 && "101000".equals(k.accountType) && "2".equals(k.accountStatus)) {
            k.accountStatus = "0";
            k.accountNo = "T" + (++serial);
            k.activateTime = "";
        } else {
            throw new Fail(2402, "票卡当前状态不可操作");
        }
        return map("accountNo", k.accountNo, "cardSubType", k.accountType);
    }

    // ---------------------------------------------------------------- invoices

    private Object invoiceLimit(Account a) {
        int times = 0, amount = 0, rebill = 0;
        String month = now().format(DateTimeFormatter.ofPattern("yyyy-MM"));
        for (Receipt r : a.receipts) {
            if (r.receiptTime.startsWith(month)) {
                times++;
                amount += r.receiptAmount;
            }
            rebill += r.rebillings;
        }
        return map("invoiceTimes", 30, "invoiceAmount", 1_000_000, "invoiceRebillingTimes", 10, "singleUpperLimit", 100_000,
                "singleLowerLimit", 1, "hasInvoicedTimes", times, "hasInvoicedAmount", amount, "hasRebillingTimes", rebill,
                "invoiceSwitch", 1);
    }

    /** Paid, not yet invoiced trips (6300) or card orders (6310) as the invoice screens list them. */
    private List<Map<String, Object>> invoiceable(Account a, String kind, String receiptNo) {
        List<Map<String, Object>> out = new ArrayList<>();
        if ("6310".equals(kind)) {
            for (CardOrder o : a.orders) {
                if ("3".equals(o.payStatus) && (receiptNo == null ? o.receiptNo == null : receiptNo.equals(o.receiptNo))) {
                    out.add(map("orderNo", o.orderNo, "totalAmount", o.totalAmount, "tradeTime", o.orderTime,
                            "inStationName", o.cardProductName, "orderStatusName", "已支付"));
                }
            }
        } else {
            for (Trip t : a.trips) {
                if (t.payStatus == 3 && t.totalAmount > 0
                        && (receiptNo == null ? t.receiptNo == null : receiptNo.equals(t.receiptNo))) {
                    out.add(map("orderNo", t.orderNo, "totalAmount", t.totalAmount, "inStationName", t.inStationName,
                            "outStationName", t.outStationName, "tradeTime", t.tradeTime, "cardSubType", t.cardSubType,
                            "orderStatusName", "已完成"));
                }
            }
        }
        return out;
    }

    private Object invoiceTrips(Account a, JsonObject b) {
        int status = num(b, "orderStatus", 1);
        if (status == 2) {
            String no = str(b, "receiptNo");
            ownReceipt(a, no);
            return map("more", false, "tripList", invoiceable(a, str(b, "dataType"), no));
        }
        List<Map<String, Object>> all = invoiceable(a, str(b, "dataType"), null);
        if (status == 10) return map("more", false, "tripList", all);
        int size = num(b, "pageSize", 20), from = Math.max(0, (num(b, "pageNo", 1) - 1) * size);
        int to = Math.min(all.size(), from + size);
        return map("more", to < all.size(), "tripList", from < to ? new ArrayList<>(all.subList(from, to)) : new ArrayList<>());
    }

    private Receipt ownReceipt(Account a, String no) {
        for (Receipt r : a.receipts) if (r.receiptNo.equals(no)) return r;
        throw new Fail(404, "发票不存在");
    }

    private Object invoiceHistory(Account a, JsonObject b) {
        return page("receiptList", new ArrayList<>(a.receipts), num(b, "pageNo", 1), num(b, "pageSize", 20));
    }

    /** dataType 6400 issues an invoice for the listed orders, 6410 issues one again to a new title. */
    private Object receipt(Account a, JsonObject b) {
        JsonObject title = b.has("invoiceTitle") && b.get("invoiceTitle").isJsonObject() ? b.getAsJsonObject("invoiceTitle") : null;
        if (title == null || blank(str(title, "buyerName")) || blank(str(title, "buyerEmail"))) {
            throw new Fail(400, "请填写发票抬头和接收邮箱");
        }
        if ("1".equals(str(title, "buyerType")) && blank(str(title, "buyerTaxNum"))) throw new Fail(400, "请填写纳税人识别号");
        @SuppressWarnings("unchecked") Map<String, Object> limit = (Map<String, Object>) invoiceLimit(a);
        Receipt r;
        if ("6410".equals(str(b, "dataType"))) {
            r = ownReceipt(a, str(b, "receiptNo"));
            if ((Integer) limit.get("hasRebillingTimes") >= 10) throw new Fail(2604, "重开发票次数已达上限");
            r.rebillings++;
            r.receiptStatus = "5";
        } else if ("6400".equals(str(b, "dataType"))) {
            List<String> nos = new ArrayList<>();
            if (b.has("orderNoList") && b.get("orderNoList").isJsonArray()) {
                for (JsonElement e : b.getAsJsonArray("orderNoList")) nos.add(e.getAsString());
            }
            if (nos.isEmpty()) throw new Fail(400, "请选择开票订单");
            int sum = 0;
            String kind = null;
            for (String no : nos) {
                Map<String, Object> found = null;
                for (String k : new String[]{"6300", "6310"}) {
                    for (Map<String, Object> m : invoiceable(a, k, null)) {
                        if (m.get("orderNo").equals(no)) {
                            found = m;
                            if (kind != null && !kind.equals(k)) throw new Fail(400, "行程与购票订单需分开开票");
                            kind = k;
                        }
                    }
                }
                if (found == null) throw new Fail(2601, "订单不可开票：" + no);
                sum += (Integer) found.get("totalAmount");
            }
            if (b.has("receiptAmount") && num(b, "receiptAmount", 0) != sum) throw new Fail(2601, "开票金额与订单不符");
            if (sum < 1 || sum > 100_000) throw new Fail(2602, "单张发票金额超出限额");
            if ((Integer) limit.get("hasInvoicedTimes") >= 30 || (Integer) limit.get("hasInvoicedAmount") + sum > 1_000_000) {
                throw new Fail(2603, "本月开票次数或金额已达上限");
            }
            r = new Receipt();
            r.receiptNo = "I" + (++serial);
            r.kind = kind;
            r.orderNos = nos;
            r.orderQuantity = nos.size();
            r.receiptAmount = sum;
            r.receiptType = num(b, "receiptType", 0);
            r.receiptTime = now().format(TIME);
            r.receiptStatus = "2";
            for (Trip t : a.trips) if (nos.contains(t.orderNo)) t.receiptNo = r.receiptNo;
            for (CardOrder o : a.orders) if (nos.contains(o.orderNo)) o.receiptNo = r.receiptNo;
            a.receipts.add(0, r);
        } else {
            throw new Fail(400, "操作类型不正确");
        }
        r.buyerType = str(title, "buyerType");
        r.buyerName = str(title, "buyerName");
        r.buyerTaxNum = str(title, "buyerTaxNum");
        r.buyerTel = str(title, "buyerTel");
        r.buyerAddress = str(title, "buyerAddress");
        r.buyerAccountBank = str(title, "buyerAccountBank");
        r.buyerAccountNo = str(title, "buyerAccountNo");
        r.buyerEmail = str(title, "buyerEmail");
        r.buyerPhone = str(title, "buyerPhone");
        String invoiceNo = String.format("%08d", ++serial);
        r.receiptDetails = new ArrayList<>(Collections.singletonList(map("imgUrl", url() + "static/invoice" + invoiceNo + ".png",
                "invoiceNo", invoiceNo, "invoiceShowUrl", url() + "static/invoice" + invoiceNo + ".png", "invoiceType", 1,
                "pdfUrl", url() + "static/invoice" + invoiceNo + ".pdf", "receiptAmount", r.receiptAmount,
                "receiptContent", r.receiptContent, "receiptDetailNo", r.receiptNo + "-" + (r.rebillings + 1),
                "receiptStatus", "2", "receiptStatusName", "开票成功", "invoiceSubjectName", "地铁运营公司",
                "invoiceSubjectTax", "91610000MA0000000X")));
        Map<String, Object> saved = new LinkedHashMap<>();
        for (String k : title.keySet()) saved.put(k, str(title, k));
        a.titles.removeIf(t -> t.get("buyerName").equals(saved.get("buyerName")) && String.valueOf(t.get("buyerType"))
                .equals(String.valueOf(saved.get("buyerType"))));
        a.titles.add(0, saved);
        return true;
    }

    // ---------------------------------------------------------------- seed data

    private void seed() {
        agreements.put("6682a2b3181d4bef87b9", "<h3>一日票购买须知</h3><p>激活后24小时内不限次数乘车。</p>");
        agreements.put("43687f2737f9440fbbb7", "<h3>亲子卡使用须知</h3><p>开通后可为家庭成员生成乘车码。</p>");
        agreements.put("9c8a270e44b442d996a4", "乘车码使用说明：进出站请出示乘车码。");
        agreements.put("a3a31cb8e9a34fa7ab1f", "<h3>第三方信息共享清单</h3><p>支付渠道：用于乘车扣款。</p>");
        product("P102000", "一日票", "15.00", "102000", "激活后24小时内有效");
        product("P101000", "亲子卡", "30.00", "101000", "开通后为家庭成员使用");
        product("P100000", "月度次票", "50.00", "100000", "当月30次");
        String[][] items = {
                {"9900", "地铁新线开通运营", "新线路今日起开通试运营。", "1"},
                {"9900", "文明乘车倡议", "请有序排队，先下后上。", "0"},
                {"9900", "站内便民服务升级", "多个车站新增自助服务设备。", "0"},
                {"9910", "春节期间运营时间调整", "除夕当日末班车提前至21:00。", "1"},
                {"9910", "部分车站出入口临时关闭", "钟楼站C口因施工临时关闭。", "0"},
                {"9920", "乘车码服务升级公告", "乘车码将于今晚进行系统维护。", "0"},
                {"9920", "电子发票开具说明", "行程支付完成后可开具电子发票。", "0"},
        };
        for (String[] n : items) {
            String id = "M" + (++serial);
            news.add(map("messageId", id, "content", n[2], "contentUrl", url() + "news/" + id, "dataType", n[0],
                    "issueDate", now().minusDays(news.size()).format(DAY), "issueDateTime", now().minusDays(news.size()).format(TIME),
                    "issuer", "西安地铁", "jumpFlag", false, "rollSeconds", 3, "smallPicUrl", url() + "static/news" + id + ".png",
                    "title", n[1], "topSwitch", n[3]));
        }
        Account a = register(SEED_PHONE);
        a.channels.put("2000", "10");
        a.signedBefore.add("2000");
        a.defaultChannel = "2000";
        long day = millis() - 86_400_000L;
        String[][] rides = {{"0101", "0203"}, {"0205", "0303"}};
        for (String[] r : rides) {
            Trip t = enter(a, net.stops.get(r[0]), day);
            exit(t, net.stops.get(r[1]), day + 1_800_000L);
            t.payStatus = 3;
            day += 7_200_000L;
        }
        issueTicket(a, products.get("P102000"));
        issueTicket(a, products.get("P101000"));
        issueTicket(a, products.get("P101000"));
        a.tickets.get(1).accountStatus = "2";
    }

    private void product(String code, String name, String price, String type, String memo) {
        products.put(code, map("productCode", code, "productName", name, "productUrl", url() + "static/" + code + ".png",
                "productPrice", price, "validDateEnd", now().plusYears(1).format(DAY), "memo", memo, "accountType", type));
    }

    // ---------------------------------------------------------------- helpers

    private LocalDateTime now() {
        return LocalDateTime.now(clock);
    }

    private long millis() {
        return clock.millis();
    }

    private static String time(long millis) {
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(millis), MetroNetwork.ZONE).format(TIME);
    }

    private byte[] bytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private String hex(int n) {
        StringBuilder sb = new StringBuilder();
        for (byte x : bytes(n)) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> page(String field, List<?> all, int pageNo, int pageSize) {
        int size = Math.max(1, pageSize), from = Math.max(0, (pageNo - 1) * size), to = Math.min(all.size(), from + size);
        return map(field, from < to ? new ArrayList<>(all.subList(from, to)) : new ArrayList<>());
    }

    private static <T> T need(T value, String msg) {
        if (value == null) throw new Fail(404, msg);
        return value;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String decode64(String s) {
        try {
            return s == null ? "" : new String(Base64.getMimeDecoder().decode(s), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Fail(400, "参数格式不正确");
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(JsonObject o, String key, int def) {
        return intOf(str(o, key), def);
    }

    private static int intOf(String s, int def) {
        try {
            return s == null ? def : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String p : raw.split("&")) {
            int eq = p.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(p.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(p.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }
}
