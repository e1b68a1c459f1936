// In-process stand-in for the old generation's request-layer server (its RPC gateway cannot be had):
// accounts, login tokens and each account's message centre, kept in memory, on 127.0.0.1; it also
// serves the lines' first/last trains (/json/state.json, setting cdn.url).
package standin.old;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import standin.code.AccountCodeServer;

public final class OldApiServer implements Closeable {
    /** Rows per page of the message list. */
    public static final int PAGE_SIZE = 10;

    private final HttpServer server;
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, List<JsonObject>> messages = new HashMap<>();
    private final Map<String, Map<String, String>> pushTokens = new HashMap<>();
    private final AtomicLong ids = new AtomicLong();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, JsonObject> profiles = new HashMap<>();
    private final Map<String, JsonObject> realNames = new HashMap<>();
    private final Map<String, String> selfCards = new HashMap<>();
    private final Map<String, List<JsonObject>> rides = new HashMap<>();
    private final Map<Integer, List<JsonObject>> programs = new HashMap<>();
    private final Map<String, String> alipayUsers = new HashMap<>();
    private final java.util.Random random = new java.util.Random();
    private JsonObject latestVersion;
    private final Map<String, JsonObject> exchangeCodes = new HashMap<>();
    private final Map<String, List<JsonObject>> coupons = new HashMap<>();
    private final JsonArray lines = new JsonArray();
    private final List<JsonObject> tripCompletions = new ArrayList<>();
    private AccountCodeServer codePlatform;
    private final Map<String, List<JsonObject>> prizes = new HashMap<>();

    public OldApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Base URL to give the client (system property old.api.url). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** What the back office does when a notice or ride event is sent to an account. */
    public synchronized String publish(String mobile, int messageType, String subTitle, String subwayTag, String content) {
        JsonObject message = new JsonObject();
        String id = "m" + ids.incrementAndGet();
        message.addProperty("messageId", id);
        message.addProperty("messageType", messageType);
        message.addProperty("title", subTitle);
        message.addProperty("subTitle", subTitle);
        message.addProperty("createTime", System.currentTimeMillis());
        message.addProperty("status", 0);
        JsonObject ext = new JsonObject();
        ext.addProperty("subwayTag", subwayTag);
        ext.addProperty("messageContent", content);
        message.add("messageExtDto", ext);
        messages.computeIfAbsent(mobile, k -> new ArrayList<>()).add(0, message);
        return id;
    }

    /** What the gates send when the account's self card rides from one station to another; gives the card number. */
    public synchronized String addRide(String mobile, String in, String out, int cents) {
        String cardNo = selfCards.computeIfAbsent(mobile, k -> String.format("6101%012d", ids.incrementAndGet()));
        JsonObject ride = new JsonObject();
        ride.addProperty("cardId", cardNo);
        ride.addProperty("outTradeNo", "T" + ids.incrementAndGet());
        ride.addProperty("inboundStationName", in);
        ride.addProperty("outboundStationName", out);
        ride.addProperty("orderPrice", String.valueOf(cents));
        ride.addProperty("payPrice", String.valueOf(cents));
        ride.addProperty("checkFailedOrder", false);
        ride.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        rides.computeIfAbsent(cardNo, k -> new ArrayList<>()).add(0, ride);
        return cardNo;
    }

    /** The verification code last sent (by SMS) to a phone number, or null. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** A prize won by an account (a PrizeRecord), listed in its card list's tickets. */
    public synchronized void addPrize(String mobile, String prizeId, String prizeName, String shopName, int price) {
        JsonObject prize = new JsonObject();
        prize.addProperty("id", ids.incrementAndGet());
        prize.addProperty("prizeId", prizeId);
        prize.addProperty("prizeName", prizeName);
        prize.addProperty("prizeShopname", shopName);
        prize.addProperty("prizePrice", price);
        prize.addProperty("orderNo", "P" + ids.incrementAndGet());
        prize.addProperty("lotteryCode", "L" + ids.incrementAndGet());
        prizes.computeIfAbsent(mobile, k -> new ArrayList<>()).add(prize);
    }

    /** An account that exists already (as registered). */
    public synchronized void addAccount(String mobile, String password) {
        passwords.put(mobile, password);
    }

    /** The back office puts a program (article, ad, function) at a display position; its id. */
    public synchronized int putProgram(int position, String title, String targetUrl) {
        JsonObject program = new JsonObject();
        int id = (int) ids.incrementAndGet();
        program.addProperty("programInfoId", id);
        program.addProperty("programTypeId", position);
        program.addProperty("title", title);
        program.addProperty("targetUrl", targetUrl);
        program.addProperty("createTime", System.currentTimeMillis());
        program.addProperty("updateTime", System.currentTimeMillis());
        program.addProperty("readCount", 0);
        programs.computeIfAbsent(position, k -> new ArrayList<>()).add(program);
        return id;
    }

    /** The times a program was read. */
    public synchronized int readCount(int programInfoId) {
        for (List<JsonObject> list : programs.values()) {
            for (JsonObject program : list) {
                if (program.get("programInfoId").getAsInt() == programInfoId) return program.get("readCount").getAsInt();
            }
        }
        return -1;
    }

    /** A newer app version is published (status 202 optional, 203/206 forced). */
    public synchronized void publishVersion(int resultStatus, String version, String memo, String downloadUrl) {
        latestVersion = new JsonObject();
        latestVersion.addProperty("resultStatus", resultStatus);
        latestVersion.addProperty("upgradeVersion", version);
        latestVersion.addProperty("guideMemo", memo);
        latestVersion.addProperty("downloadURL", downloadUrl);
    }

    /** The back office issues an exchange code for a coupon (couponType "1") or a card ("2"). */
    public synchronized void putExchangeCode(String code, String couponType, String couponName) {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("couponType", couponType);
        coupon.addProperty("couponName", couponName);
        exchangeCodes.put(code, coupon);
    }

    /** The same, for a coupon worth {@code amount} fen off a ride. */
    public synchronized void putExchangeCode(String code, String couponType, String couponName, int amount) {
        putExchangeCode(code, couponType, couponName);
        exchangeCodes.get(code).addProperty("amount", amount);
    }

    /** The coupons and cards an account holds (each a CouponListRspThreeDto). */
    public synchronized List<JsonObject> coupons(String mobile) {
        return new ArrayList<>(coupons.getOrDefault(mobile, new ArrayList<>()));
    }

    /** The back office adds a metro line with its stations (ids lineNo + index). */
    public synchronized void addLine(String lineNo, String lineName, String... stationNames) {
        JsonObject line = new JsonObject();
        line.addProperty("lineNo", lineNo);
        line.addProperty("lineName", lineName);
        JsonArray stations = new JsonArray();
        for (int i = 0; i < stationNames.length; i++) {
            JsonObject station = new JsonObject();
            station.addProperty("stationName", stationNames[i]);
            station.addProperty("stationId", lineNo + String.format("%02d", i + 1));
            station.addProperty("lineNo", lineNo);
            stations.add(station);
        }
        line.add("lineStationList", stations);
        lines.add(line);
    }

    /** The account-code platform whose card issuer key signs ride-code grants (selfauth). */
    public synchronized void pair(AccountCodeServer codePlatform) {
        this.codePlatform = codePlatform;
    }

    /** The back office publishes a station's first and last trains towards the line's first and last station. */
    public synchronized void setTrainTimes(String lineNo, String stationName, String firstToStart, String firstToEnd,
                                           String lastToStart, String lastToEnd) {
        for (com.google.gson.JsonElement line : lines) {
            if (!str(line.getAsJsonObject(), "lineNo").equals(lineNo)) continue;
            for (com.google.gson.JsonElement station : line.getAsJsonObject().getAsJsonArray("lineStationList")) {
                if (!str(station.getAsJsonObject(), "stationName").equals(stationName)) continue;
                station.getAsJsonObject().addProperty("one", firstToStart);
                station.getAsJsonObject().addProperty("two", firstToEnd);
                station.getAsJsonObject().addProperty("three", lastToStart);
                station.getAsJsonObject().addProperty("four", lastToEnd);
            }
        }
    }

    /** The trips completed by hand so far (each a TripCompleteReqDto), oldest first. */
    public synchronized List<JsonObject> tripCompletions() {
        return new ArrayList<>(tripCompletions);
    }

    /** The real-name details saved for an account, or null. */
    public synchronized JsonObject realName(String mobile) {
        return realNames.get(mobile);
    }

    /** The push tokens bound to an account: "jpush" and each vendor channel's number. */
    public synchronized Map<String, String> pushTokens(String mobile) {
        return new HashMap<>(pushTokens.getOrDefault(mobile, new HashMap<>()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject body;
        try (InputStreamReader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            body = "POST".equals(exchange.getRequestMethod()) ? JsonParser.parseReader(in).getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) body.addProperty(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JsonObject reply;
        synchronized (this) {
            reply = answer(exchange.getRequestURI().getPath(), body);
        }
        byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, reply == null ? -1 : bytes.length);
        if (reply != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private JsonObject answer(String path, JsonObject body) {
        switch (path) {
            case "/api/v2/app/user/register": {
                String mobile = str(body, "mobile");
                if (mobile.isEmpty() || str(body, "password").isEmpty()) return result("90001", "手机号和密码不能为空", null);
                if (passwords.containsKey(mobile)) return result("90001", "该手机号已注册", null);
                if (!str(body, "verifyCode").equals(codes.get(mobile))) return result("90001", "验证码错误", null);
                passwords.put(mobile, str(body, "password"));
                codes.remove(mobile);
                return result("20000", "成功", account(mobile, newToken(mobile)));
            }
            case "/api/v2/app/user/login": {
                String mobile = str(body, "mobile");
                boolean byCode = str(body, "password").isEmpty() && !str(body, "verifyCode").isEmpty();
                if (byCode ? !str(body, "verifyCode").equals(codes.get(mobile))
                        : !passwords.containsKey(mobile) || !passwords.get(mobile).equals(str(body, "password"))) {
                    return result("90001", byCode ? "验证码错误" : "手机号或密码错误", null);
                }
                if (byCode) codes.remove(mobile);
                JsonObject data = account(mobile, newToken(mobile));
                if (!passwords.containsKey(mobile)) data.addProperty("status", 0);
                return result("20000", "成功", data);
            }
            case "/api/v2/app/pullmessagelistbypage": {
                String mobile = tokens.get(str(body, "loginToken"));
                JsonObject reply = new JsonObject();
                if (mobile == null) {
                    reply.addProperty("code", "1001");
                    reply.addProperty("msg", "登录已失效");
                    return reply;
                }
                int page = body.has("pageNum") ? Math.max(1, body.get("pageNum").getAsInt()) : 1;
                List<JsonObject> all = messages.getOrDefault(mobile, new ArrayList<>());
                JsonArray rows = new JsonArray();
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) rows.add(all.get(i));
                reply.addProperty("code", "20000");
                reply.addProperty("msg", "成功");
                reply.add("data", rows);
                return reply;
            }
            case "/api/v2/app/pullmessagecount": {
                String mobile = tokens.get(str(body, "loginToken"));
                if (mobile == null) return result("60001", "登录已失效", null);
                int unread = 0;
                for (JsonObject m : messages.getOrDefault(mobile, new ArrayList<>())) if (m.get("status").getAsInt() == 0) unread++;
                return result("20000", "成功", String.valueOf(unread));
            }
            case "/api/v2/app/updatemessage": {
                String mobile = tokens.get(str(body, "loginToken"));
                if (mobile == null) return result("60001", "登录已失效", null);
                for (JsonObject m : messages.getOrDefault(mobile, new ArrayList<>())) {
                    if (m.get("messageId").getAsString().equals(str(body, "messageId"))) {
                        m.addProperty("status", 1);
                        return result("20000", "成功", null);
                    }
                }
                return result("90001", "消息不存在", null);
            }
            case "/api/v2/app/user/bindusertoken": {
                String mobile = tokens.get(str(body, "loginToken"));
                if (mobile == null) return result("60001", "登录已失效", null);
                Map<String, String> bound = pushTokens.computeIfAbsent(mobile, k -> new HashMap<>());
                if (!str(body, "pushToken").isEmpty()) bound.put("jpush", str(body, "pushToken"));
                if (!str(body, "PushChannel").isEmpty() && !str(body, "thirdPushToken").isEmpty()) {
                    bound.put(str(body, "PushChannel"), str(body, "thirdPushToken"));
                }
                JsonObject reply = result("20000", "成功", null);
                reply.addProperty("data", true);
                return reply;
            }
            case "/api/v1/app/verificationcode": {
                String mobile = str(body, "mobile");
                if (!mobile.matches("1\\d{10}")) return result("90001", "手机号格式错误", null);
                codes.put(mobile, String.format("%06d", random.nextInt(1000000)));
                return result("20000", "验证码已发送", null);
            }
            case "/api/v2/app/user/check": {
                JsonObject data = new JsonObject();
                data.addProperty("status", passwords.containsKey(str(body, "mobile")) ? 1 : 0);
                return result("20000", "成功", data);
            }
            case "/api/v1/app/platform/register":
            case "/api/v1/app/register": {
                String mobile = str(body, "mobile");
                String code = str(body, "verificationCode");
                if ("/api/v1/app/platform/register".equals(path) && !code.equals(codes.get(mobile))) {
                    return result("90001", "验证码错误", null);
                }
                if (mobile.isEmpty() || str(body, "password").isEmpty()) return result("90001", "手机号和密码不能为空", null);
                if (passwords.containsKey(mobile)) return result("90001", "该手机号已注册", null);
                passwords.put(mobile, str(body, "password"));
                codes.remove(mobile);
                if (!str(body, "alipayUserId").isEmpty()) alipayUsers.put(mobile, str(body, "alipayUserId"));
                return result("20000", "成功", loginSuccess(mobile));
            }
            case "/api/v1/app/login": {
                String mobile = str(body, "mobile");
                if (!passwords.containsKey(mobile) || !passwords.get(mobile).equals(str(body, "password"))) {
                    return result("90001", "手机号或密码错误", null);
                }
                return result("20000", "成功", loginSuccess(mobile));
            }
            case "/api/v1/app/change/password":
            case "/api/v2/app/user/modifypassword": {
                String mobile = str(body, "mobile");
                boolean check = !body.has("checkVcode") || body.get("checkVcode").getAsBoolean();
                if (!passwords.containsKey(mobile)) return result("90001", "该手机号未注册", null);
                if (check && !str(body, "verificationCode").equals(codes.get(mobile))) return result("90001", "验证码错误", null);
                if (str(body, "modifyPassword").isEmpty()) return result("90001", "密码不能为空", null);
                passwords.put(mobile, str(body, "modifyPassword"));
                codes.remove(mobile);
                return result("20000", "成功", null);
            }
            case "/api/v2/app/user/getuserinfo": {
                String mobile = tokens.get(str(body, "loginToken"));
                if (mobile == null) return result("60001", "登录已失效", null);
                return result("20000", "成功", account(mobile, str(body, "loginToken")));
            }
            case "/api/v2/app/user/changeinfo": {
                String mobile = str(body, "loginName");
                if (!passwords.containsKey(mobile)) return result("60001", "登录已失效", null);
                JsonObject profile = profiles.computeIfAbsent(mobile, k -> new JsonObject());
                if (!str(body, "avatar").isEmpty()) profile.addProperty("avatar", str(body, "avatar"));
                if (!str(body, "nickName").isEmpty()) profile.addProperty("nickName", str(body, "nickName"));
                return result("20000", "成功", profile.deepCopy());
            }
            case "/program/list/position": {
                int position = body.has("programTypePosition") ? body.get("programTypePosition").getAsInt() : 0;
                int page = body.has("pageNum") ? Math.max(1, body.get("pageNum").getAsInt()) : 1;
                List<JsonObject> all = programs.getOrDefault(position, new ArrayList<>());
                JsonArray rows = new JsonArray();
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) rows.add(all.get(i));
                JsonObject type = new JsonObject();
                type.addProperty("displayPosition", position);
                type.add("programList", rows);
                return result("20000", "成功", type);
            }
            case "/api/v2/app/user/addreadcount": {
                int id = body.has("articeId") ? body.get("articeId").getAsInt() : -1;
                for (List<JsonObject> list : programs.values()) {
                    for (JsonObject program : list) {
                        if (program.get("programInfoId").getAsInt() == id) {
                            program.addProperty("readCount", program.get("readCount").getAsInt() + 1);
                            return result("20000", "成功", null);
                        }
                    }
                }
                return result("90001", "文章不存在", null);
            }
            case "/api/v2/app/user/selfopencard": {
                String mobile = passwords.containsKey(str(body, "loginName")) ? str(body, "loginName") : null;
                if (mobile == null) return result("60001", "登录已失效", null);
                String cardNo = selfCards.computeIfAbsent(mobile, k -> String.format("6101%012d", ids.incrementAndGet()));
                JsonObject data = new JsonObject();
                data.addProperty("cardNo", cardNo);
                data.addProperty("cardType", "SELF_CARD_001");
                data.addProperty("cardStatus", 1);
                data.addProperty("codeStatus", 1);
                data.addProperty("userId", "A" + mobile);
                return result("20000", "成功", data);
            }
            case "/api/v2/app/web/subway/orders": {
                String mobile = tokens.get(str(body, "loginToken"));
                if (mobile == null) return result("60001", "登录已失效", null);
                String cardNo = str(body, "cardNo");
                if (cardNo == null || !cardNo.equals(selfCards.get(mobile))) return result("40001", "卡号错误", null);
                int page = body.has("pageNum") ? Math.max(1, body.get("pageNum").getAsInt()) : 1;
                List<JsonObject> all = rides.getOrDefault(cardNo, new ArrayList<>());
                JsonArray rows = new JsonArray();
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) rows.add(all.get(i));
                JsonObject reply = result("20000", "成功", null);
                reply.add("data", rows);
                return reply;
            }
            case "/api/v2/app/card/list": {
                String mobile = tokens.get(str(body, "loginToken"));
                if (mobile == null) return result("60001", "登录已失效", null);
                JsonObject data = new JsonObject();
                JsonObject self = new JsonObject();
                JsonArray cards = new JsonArray();
                if (selfCards.containsKey(mobile)) {
                    JsonObject card = new JsonObject();
                    card.addProperty("cardNo", selfCards.get(mobile));
                    card.addProperty("cardType", "SELF_CARD_001");
                    card.addProperty("cardStatus", "1");
                    cards.add(card);
                }
                self.add("cardList", cards);
                data.add("selfCards", self);
                JsonArray tickets = new JsonArray();
                prizes.getOrDefault(mobile, new ArrayList<>()).forEach(tickets::add);
                data.add("ticketList", tickets);
                return result("20000", "成功", data);
            }
            case "/api/v3/app/user/checkrealandareafirst": {
                String mobile = tokens.get(str(body, "loginToken"));
                if (mobile == null) return result("60001", "登录已失效", null);
                JsonObject data = new JsonObject();
                data.addProperty("isRealName", realNames.containsKey(mobile));
                return result("20000", "成功", data);
            }
            case "/api/v3/app/user/realsave": {
                String mobile = tokens.get(str(body, "loginToken"));
                if (mobile == null) return result("60001", "登录已失效", null);
                if (str(body, "identityNumber").isEmpty() || str(body, "fullName").isEmpty()) return result("90001", "证件信息不完整", null);
                realNames.put(mobile, body.deepCopy());
                JsonObject reply = result("20000", "成功", null);
                reply.addProperty("data", true);
                return reply;
            }
            case "/api/v3/app/user/realshow": {
                String mobile = tokens.get(str(body, "loginToken"));
                if (mobile == null) return result("60001", "登录已失效", null);
                return result("20000", "成功", realNames.containsKey(mobile) ? realNames.get(mobile).deepCopy() : null);
            }
            case "/api/v3/app/user/logout": {
                String mobile = tokens.get(str(body, "loginToken"));
                if (mobile == null) return result("60001", "登录已失效", null);
                passwords.remove(mobile);
                tokens.values().removeIf(mobile::equals);
                JsonObject reply = result("20000", "成功", null);
                reply.addProperty("data", true);
                return reply;
            }
            case "/api/v1/app/auth/sign/params": {
                return result("20000", "成功", "app_id=" + str(body, "appId") + "&sign_type=RSA2&target_id=" + ids.incrementAndGet());
            }
            case "/api/v2/app/user/getactivtiyparams": {
                String mobile = tokens.get(str(body, "loginToken"));
                if (mobile == null) return result("60001", "登录已失效", null);
                return result("20000", "成功", "templateId=" + str(body, "templateId") + "&code=" + UUID.randomUUID());
            }
            case "/coupon/couponexchange": {
                String mobile = tokens.get(str(body, "loginToken"));
                if (mobile == null) return result("60001", "登录已失效", null);
                JsonObject issued = exchangeCodes.get(str(body, "inviteCode"));
                if (issued == null) return result("90001", "兑换码无效", false);
                if (issued.has("couponId")) return result("90001", "兑换码已使用", false);
                issued.addProperty("couponId", "c" + ids.incrementAndGet());
                issued.addProperty("couponStatus", "1");
                issued.addProperty("remainTimes", 1);
                // In effect ("1") from the exchange on, for the year a redeemed card runs.
                LocalDateTime now = LocalDateTime.now();
                DateTimeFormatter minutes = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
                issued.addProperty("startTime", now.format(minutes));
                issued.addProperty("endTime", now.plusYears(1).format(minutes));
                coupons.computeIfAbsent(mobile, k -> new ArrayList<>()).add(0, issued);
                return result("20000", "成功", true);
            }
            case "/coupon/couponlist": {
                String mobile = tokens.get(str(body, "loginToken"));
                if (mobile == null) return result("60001", "登录已失效", null);
                boolean available = "1".equals(str(body, "enable"));
                JsonArray matching = new JsonArray();
                for (JsonObject coupon : coupons.getOrDefault(mobile, new ArrayList<>())) {
                    if (coupon.get("couponType").getAsString().equals(str(body, "couponType"))
                            && "1".equals(coupon.get("couponStatus").getAsString()) == available) matching.add(coupon);
                }
                int size = body.has("size") ? body.get("size").getAsInt() : PAGE_SIZE;
                int current = body.has("current") ? body.get("current").getAsInt() : 1;
                JsonArray records = new JsonArray();
                for (int i = (current - 1) * size; i < Math.min(matching.size(), current * size); i++) records.add(matching.get(i));
                JsonObject page = new JsonObject();
                page.addProperty("size", size);
                page.addProperty("total", matching.size());
                page.addProperty("current", current);
                page.addProperty("pages", (matching.size() + size - 1) / size);
                page.add("records", records);
                return result("20000", "成功", page);
            }
            case "/api/v1/app/subway/lines": {
                JsonObject reply = result("20000", "成功", null);
                reply.add("data", lines.deepCopy());
                return reply;
            }
            case "/json/state.json": {
                JsonArray state = new JsonArray();
                for (com.google.gson.JsonElement line : lines) {
                    JsonArray stations = line.getAsJsonObject().getAsJsonArray("lineStationList");
                    JsonObject entry = new JsonObject();
                    entry.addProperty("navTitle", str(line.getAsJsonObject(), "lineName"));
                    entry.addProperty("start", str(stations.get(0).getAsJsonObject(), "stationName"));
                    entry.addProperty("end", str(stations.get(stations.size() - 1).getAsJsonObject(), "stationName"));
                    JsonArray times = new JsonArray();
                    for (com.google.gson.JsonElement station : stations) {
                        JsonObject row = new JsonObject();
                        row.addProperty("station", str(station.getAsJsonObject(), "stationName"));
                        for (String key : new String[] {"one", "two", "three", "four"}) row.addProperty(key, str(station.getAsJsonObject(), key));
                        times.add(row);
                    }
                    entry.add("listStation", times);
                    state.add(entry);
                }
                JsonObject reply = new JsonObject();
                reply.add("data", state);
                return reply;
            }
            case "/api/v2/app/user/selfauth": {
                // The card issuer signs a ride-code sign body (Base64 JSON naming the account) of a signed-in account.
                String userId;
                try {
                    userId = str(JsonParser.parseString(new String(java.util.Base64.getDecoder().decode(str(body, "body")),
                            StandardCharsets.UTF_8)).getAsJsonObject(), "userId");
                } catch (RuntimeException e) {
                    return result("90001", "报文无效", null);
                }
                if (codePlatform == null || !userId.startsWith("A") || !tokens.containsValue(userId.substring(1))) {
                    return result("90001", "报文与账号不符", null);
                }
                return result("20000", "成功", codePlatform.issuerSign(str(body, "body")));
            }
            case "/api/v2/app/user/trip/complete": {
                boolean known = false;
                for (com.google.gson.JsonElement line : lines) {
                    for (com.google.gson.JsonElement station : line.getAsJsonObject().getAsJsonArray("lineStationList")) {
                        known |= str(station.getAsJsonObject(), "stationId").equals(str(body, "stationNo"))
                                && str(station.getAsJsonObject(), "lineNo").equals(str(body, "lineNo"));
                    }
                }
                if (known) tripCompletions.add(body.deepCopy());
                JsonObject data = new JsonObject();
                data.addProperty("code", known ? 0 : 1);
                data.addProperty("message", known ? "补登成功" : "站点不存在");
                return result("20000", "成功", data);
            }
            case "/api/v2/app/image/upload": {
                JsonObject reply = result("20000", "成功", null);
                JsonArray stored = new JsonArray();
                stored.add(url() + "images/" + ids.incrementAndGet() + ".png");
                reply.add("data", stored);
                return reply;
            }
            case "/api/v2/app/order/status": {
                boolean riding = false;
                for (JsonObject ride : rides.getOrDefault(str(body, "selfCardNo"), new ArrayList<>())) {
                    riding |= str(ride, "outboundStationName").isEmpty();
                }
                JsonObject data = new JsonObject();
                data.addProperty("selfOrderStatus", !riding);
                return result("20000", "成功", data);
            }
            case "/client/upgrade": {
                if (latestVersion == null) {
                    JsonObject none = new JsonObject();
                    none.addProperty("resultStatus", 201);
                    return none;
                }
                return latestVersion.deepCopy();
            }
            default:
                return null;
        }
    }

    private String newToken(String mobile) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, mobile);
        return token;
    }

    /** A login's answer (LoginSuccess). */
    private JsonObject loginSuccess(String mobile) {
        JsonObject data = new JsonObject();
        data.addProperty("loginToken", newToken(mobile));
        data.addProperty("mobile", mobile);
        data.addProperty("activeActivity", false);
        if (alipayUsers.containsKey(mobile)) {
            JsonObject alipay = new JsonObject();
            alipay.addProperty("userId", alipayUsers.get(mobile));
            alipay.addProperty("jalrodexUserId", "A" + mobile);
            alipay.addProperty("mobile", mobile);
            data.add("alipayUser", alipay);
        }
        return data;
    }

    /** The account as login, registration and user info answer it (LoginAndRegisterResDto). */
    private JsonObject account(String mobile, String token) {
        JsonObject profile = profiles.getOrDefault(mobile, new JsonObject());
        JsonObject account = new JsonObject();
        account.addProperty("loginAccountId", "A" + mobile);
        account.addProperty("loginName", mobile);
        if (profile.has("nickName")) account.add("nickName", profile.get("nickName"));
        if (profile.has("avatar")) account.add("avatar", profile.get("avatar"));
        JsonObject baseInfo = new JsonObject();
        baseInfo.addProperty("loginToken", token);
        baseInfo.addProperty("channelType", 1);
        JsonObject data = new JsonObject();
        data.addProperty("status", 2);
        data.add("loginAccount", account);
        data.add("baseInfo", baseInfo);
        return data;
    }

    private static String str(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
    }

    private static JsonObject result(String code, String message, Object data) {
        JsonObject reply = new JsonObject();
        JsonObject msg = new JsonObject();
        msg.addProperty("code", code);
        msg.addProperty("message", message);
        reply.add("msg", msg);
        reply.addProperty("success", "20000".equals(code));
        if (data instanceof JsonObject) reply.add("data", (JsonObject) data);
        else if (data != null) reply.addProperty("data", data.toString());
        return reply;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
