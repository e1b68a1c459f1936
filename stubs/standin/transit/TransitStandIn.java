// Stand-in for the module generation's backend (https://api.transit.example, not reachable): an
// in-process JDK HttpServer on 127.0.0.1 with in-memory accounts, tokens, cards, versions and
// commonly used addresses.
// Point the app at it with -Dtransit.api.url=<url()>.
package standin.transit;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class TransitStandIn {
    /** Error codes the app reacts to. */
    public static final String CODE_TOKEN_INVALID = "60001";
    public static final String CODE_NOT_LOGGED_IN = "60002";
    public static final String CODE_BAD_REQUEST = "40000";

    public interface Handler {
        /** Returns the data of a successful answer; throws Failure for an error answer. */
        Object handle(Request request) throws Failure;
    }

    public static class Failure extends Exception {
        public final String code;

        public Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, Object> params;
        public final byte[] body;
        public final String contentType;

        Request(String method, String path, Map<String, Object> params, byte[] body, String contentType) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
            this.contentType = contentType;
        }

        public String str(String key) {
            Object value = params.get(key);
            return value == null ? null : String.valueOf(value);
        }

        public String required(String key) throws Failure {
            String value = str(key);
            if (value == null || value.isEmpty()) throw new Failure(CODE_BAD_REQUEST, "缺少参数" + key);
            return value;
        }
    }

    public static class Account {
        public final String loginAccountId;
        public final String loginName;
        public String password;
        public String nickName;
        public String avatar;
        public boolean realName;
        public String cardNo;
        /** Third-party user ids bound to this phone: channelType → userId. */
        public final Map<String, String> thirdIds = new HashMap<>();
        /** The real-name record saved by realSave (plain values), or null. */
        public Map<String, Object> realInfo;
        public int totalScore;
        /** Ride orders of the account (orderType, completeStatus, checkFailedOrder, ...), newest first. */
        public final List<Map<String, Object>> subwayOrders = new ArrayList<>();
        /** Card-package coupons (CouponCardInfo fields): couponType "1" ride coupon, "2" week/month card;
         *  couponStatus "1" usable, "2" used, "3" expired. */
        public final List<Map<String, Object>> coupons = new ArrayList<>();

        Account(String loginAccountId, String loginName) {
            this.loginAccountId = loginAccountId;
            this.loginName = loginName;
        }
    }

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);

    public final Map<String, Account> accountsByName = new LinkedHashMap<>();
    /** loginToken → loginAccountId */
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<String, List<String>> pushTokensByAccount = new HashMap<>();
    public final List<Map<String, Object>> scoreDeclarations = new ArrayList<>();
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    /** The latest version published, or null. */
    public Map<String, Object> latestVersion;

    /** Exchange codes not yet redeemed: code → the coupon it gives (CouponCardInfo fields). */
    public final Map<String, Map<String, Object>> exchangeCodes = new HashMap<>();

    /** Verification codes sent by "SMS": phone → code. */
    public final Map<String, String> sentCodes = new HashMap<>();

    /** The app's AES key for sensitive fields (AES/ECB/PKCS5, URL-safe Base64). */
    static final String AES_KEY = "YOUR_AES_KEY_16B";

    public TransitStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::dispatch);
        registerCommon();
        registerUserCenter();
        registerHome();
        registerCommonlyAddress();
    }

    /** Decrypts a field the app sent with AES.encryptToAESSafe. */
    public static String decryptField(String cipherText) throws Failure {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] plain = cipher.doFinal(java.util.Base64.getUrlDecoder().decode(cipherText));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Failure(CODE_BAD_REQUEST, "参数解密失败");
        }
    }

    // ---- user centre endpoints ----------------------------------------------------------------

    private void registerUserCenter() {
        route("/app/v1/user/verificationCode", request -> {
            String phone = decryptField(request.required("mobile"));
            String code = String.format("%06d", (System.nanoTime() / 1000) % 1000000);
            synchronized (this) {
                sentCodes.put(phone, code);
            }
            return true;
        });
        route("/app/v1/user/modifyPassword", request -> {
            Account account = requireLogin(request);
            String phone = decryptField(request.required("mobile"));
            String code = request.required("verificationCode");
            String password = request.required("modifyPassword");
            synchronized (this) {
                if (!phone.equals(account.loginName)) throw new Failure(CODE_BAD_REQUEST, "手机号与账号不符");
                if (!code.equals(sentCodes.get(phone))) throw new Failure(CODE_BAD_REQUEST, "验证码错误");
                sentCodes.remove(phone);
                account.password = password;
            }
            return true;
        });
        route("/app/v1/user/checkPhoneRegistered", request -> {
            Account account;
            synchronized (this) {
                account = accountsByName.get(decryptField(request.required("mobile")));
            }
            // 0: not registered; 1: registered with a password; 2: registered without one.
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("status", account == null ? 0 : account.password == null || account.password.isEmpty() ? 2 : 1);
            return info;
        });
        route("/app/v1/user/login", request -> {
            String phone = decryptField(request.required("mobile"));
            String password = request.str("password") == null ? "" : decryptField(request.str("password"));
            String code = request.str("verifyCode");
            synchronized (this) {
                Account account = accountsByName.get(phone);
                if (code != null && !code.isEmpty()) {
                    checkCode(phone, code);
                    sentCodes.remove(phone);
                    // A code login of an unknown phone registers it, with the password given.
                    if (account == null) account = createAccount(phone, password.isEmpty() ? null : password);
                } else if (account == null || password.isEmpty() || !password.equals(account.password)) {
                    throw new Failure(CODE_BAD_REQUEST, "账号或密码错误");
                }
                return loginInfo(account, 1);
            }
        });
        route("/app/v1/user/thirdAuth", request -> {
            String channel = request.required("channelType");
            String userId = "U" + request.required("authCode");
            synchronized (this) {
                for (Account account : accountsByName.values()) {
                    if (userId.equals(account.thirdIds.get(channel))) return loginInfo(account, 1);
                }
            }
            Map<String, Object> baseInfo = new LinkedHashMap<>();
            baseInfo.put("userId", userId);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("baseInfo", baseInfo);
            info.put("status", 0);
            return info;
        });
        route("/app/v1/user/bindPhone", request -> {
            String phone = decryptField(request.required("mobile"));
            String password = request.str("password") == null ? "" : decryptField(request.str("password"));
            String channel = request.required("channelType");
            String userId = request.required("userId");
            synchronized (this) {
                checkCode(phone, request.required("verifyCode"));
                sentCodes.remove(phone);
                Account account = accountsByName.get(phone);
                if (account == null) account = createAccount(phone, password.isEmpty() ? null : password);
                else if (!password.isEmpty()) account.password = password;
                account.thirdIds.put(channel, userId);
                return loginInfo(account, 1);
            }
        });
        route("/app/v1/user/checkBindPhoneByWechat", request -> {
            String phone = decryptField(request.required("mobile"));
            synchronized (this) {
                Account account = accountsByName.get(phone);
                return account != null && account.thirdIds.containsKey(request.required("channelType"));
            }
        });
        route("/app/v1/user/unBindPhone", request -> {
            String phone = decryptField(request.required("mobile"));
            synchronized (this) {
                checkCode(phone, request.required("verifyCode"));
                Account account = accountsByName.get(phone);
                if (account != null) account.thirdIds.remove(request.required("channelType"));
            }
            return true;
        });
        route("/app/v1/user/updateUserInfo", request -> {
            Account account = requireLogin(request);
            synchronized (this) {
                account.avatar = request.str("avatar");
                account.nickName = request.str("nickName");
                return loginAccount(account);
            }
        });
        route("/app/v1/file/uploadHeadIcon", request -> {
            String name = "head" + ids.incrementAndGet() + ".png";
            synchronized (this) {
                uploads.put(name, request.body);
            }
            List<String> urls = new ArrayList<>();
            urls.add(url() + "/files/" + name);
            return urls;
        });
        route("/app/v1/user/realSave", request -> {
            Account account = requireLogin(request);
            Map<String, Object> info = new LinkedHashMap<>(request.params);
            for (String key : new String[]{"address", "cardPositive", "cardReverseSide", "fullName", "identityNumber", "signOrganization"}) {
                info.put(key, decryptField(request.required(key)));
            }
            synchronized (this) {
                account.realInfo = info;
                account.realName = true;
            }
            return true;
        });
        route("/app/v1/user/realShow", request -> {
            Account account = requireLogin(request);
            synchronized (this) {
                return account.realInfo;
            }
        });
        route("/app/v1/user/checkRealAndArea", request -> {
            Account account = requireLogin(request);
            Map<String, Object> state = new LinkedHashMap<>();
            state.put("isRealName", account.realName);
            return state;
        });
        route("/app/v1/order/subwayOrderList", request -> {
            Account account = requireLogin(request);
            synchronized (this) {
                return new ArrayList<>(account.subwayOrders);
            }
        });
        route("/app/v1/user/totalScore", request -> requireLogin(request).totalScore);
        route("/app/v1/card/metroCards", request -> {
            Account account = requireLogin(request);
            List<Object> cards = new ArrayList<>();
            if (account.cardNo != null) {
                Map<String, Object> card = new LinkedHashMap<>();
                card.put("userId", account.loginAccountId);
                card.put("cardNo", account.cardNo);
                card.put("cardType", "SELF_CARD_001");
                card.put("cardStatus", "1");
                cards.add(card);
            }
            Map<String, Object> selfCards = new LinkedHashMap<>();
            selfCards.put("cardList", cards);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("selfCards", selfCards);
            data.put("ticketList", new ArrayList<>());
            return data;
        });
        route("/app/v1/card/couponCards", request -> {
            Account account = requireLogin(request);
            String type = request.required("couponType");
            boolean enable = "1".equals(request.str("enable"));
            int current = Math.max(1, (int) Double.parseDouble(request.required("current")));
            int size = Math.max(1, (int) Double.parseDouble(request.required("size")));
            List<Map<String, Object>> matching = new ArrayList<>();
            synchronized (this) {
                for (Map<String, Object> coupon : account.coupons) {
                    // The usable list holds status "1"; the history list holds used and expired ones.
                    if (type.equals(coupon.get("couponType")) && enable == "1".equals(coupon.get("couponStatus"))) {
                        matching.add(coupon);
                    }
                }
            }
            int from = Math.min(matching.size(), (current - 1) * size);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("records", new ArrayList<>(matching.subList(from, Math.min(matching.size(), from + size))));
            page.put("total", matching.size());
            page.put("current", current);
            page.put("size", size);
            page.put("pages", (matching.size() + size - 1) / size);
            return page;
        });
        route("/app/v1/card/couponReceive", request -> {
            Account account = requireLogin(request);
            String code = request.required("inviteCode");
            synchronized (this) {
                Map<String, Object> template = exchangeCodes.remove(code);
                if (template == null) throw new Failure(CODE_BAD_REQUEST, "兑换码无效");
                Map<String, Object> coupon = new LinkedHashMap<>(template);
                coupon.put("id", ids.incrementAndGet());
                coupon.put("userId", account.loginAccountId);
                account.coupons.add(0, coupon);
                return coupon;
            }
        });
        route("/app/v1/user/logout", request -> {
            Account account = requireLogin(request);
            revokeTokens(account);
            return true;
        });
    }

    // ---- commonly used addresses (route planning) --------------------------------------------

    private static final List<String> ADDRESS_FIELDS = java.util.Arrays.asList("locationName", "locationDetail",
            "latitudeInfo", "longitudeInfo", "cityName", "cityCode", "labelText");

    /** The addresses of an account, pinned ones first (a list per loginAccountId). */
    public final Map<String, List<Map<String, Object>>> addressesByAccount = new HashMap<>();

    private Map<String, Object> ownAddress(Account account, Request request) throws Failure {
        String id = request.required("id");
        for (Map<String, Object> address : addressesByAccount.getOrDefault(account.loginAccountId, new ArrayList<>())) {
            if (id.equals(address.get("id"))) return address;
        }
        throw new Failure(CODE_BAD_REQUEST, "常用地址不存在");
    }

    private void registerCommonlyAddress() {
        route("/app/v1/commonlyAddress/list", request -> {
            Account account = requireLogin(request);
            synchronized (this) {
                List<Map<String, Object>> list = new ArrayList<>(addressesByAccount.getOrDefault(account.loginAccountId, new ArrayList<>()));
                list.sort((a, b) -> Boolean.compare("1".equals(b.get("topStatus")), "1".equals(a.get("topStatus"))));
                return list;
            }
        });
        route("/app/v1/commonlyAddress/save", request -> {
            Account account = requireLogin(request);
            request.required("locationName");
            Map<String, Object> address = new LinkedHashMap<>();
            synchronized (this) {
                address.put("id", String.valueOf(ids.incrementAndGet()));
                for (String field : ADDRESS_FIELDS) address.put(field, request.str(field));
                address.put("topStatus", "0");
                addressesByAccount.computeIfAbsent(account.loginAccountId, k -> new ArrayList<>()).add(address);
            }
            return true;
        });
        route("/app/v1/commonlyAddress/update", request -> {
            Account account = requireLogin(request);
            synchronized (this) {
                Map<String, Object> address = ownAddress(account, request);
                for (String field : ADDRESS_FIELDS) address.put(field, request.str(field));
            }
            return true;
        });
        route("/app/v1/commonlyAddress/delete", request -> {
            Account account = requireLogin(request);
            synchronized (this) {
                addressesByAccount.get(account.loginAccountId).remove(ownAddress(account, request));
            }
            return true;
        });
        route("/app/v1/commonlyAddress/top", request -> {
            Account account = requireLogin(request);
            synchronized (this) {
                ownAddress(account, request).put("topStatus", "1".equals(request.str("topStatus")) ? "1" : "0");
            }
            return true;
        });
    }

    public TransitStandIn start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    // ---- state -----------------------------------------------------------------------------

    public synchronized Account createAccount(String loginName, String password) {
        Account account = new Account(String.valueOf(ids.incrementAndGet()), loginName);
        account.password = password;
        accountsByName.put(loginName, account);
        return account;
    }

    /** Issues a login token for the account, as a login would. */
    public synchronized String issueToken(Account account) {
        String token = "T" + ids.incrementAndGet() + "-" + Long.toHexString(System.nanoTime());
        tokens.put(token, account.loginAccountId);
        return token;
    }

    public synchronized void revokeTokens(Account account) {
        tokens.values().removeIf(id -> id.equals(account.loginAccountId));
    }

    public synchronized Account accountById(String loginAccountId) {
        for (Account account : accountsByName.values()) {
            if (account.loginAccountId.equals(loginAccountId)) return account;
        }
        return null;
    }

    /** The account whose token the request carries; a missing or unknown token is refused. */
    /** A usable coupon (couponType "1") or week/month card ("2") of the account, returned for the test to adjust. */
    public synchronized Map<String, Object> addCoupon(Account account, String couponType, String couponName) {
        Map<String, Object> coupon = new LinkedHashMap<>();
        coupon.put("id", ids.incrementAndGet());
        coupon.put("couponId", "C" + coupon.get("id"));
        coupon.put("couponType", couponType);
        coupon.put("couponName", couponName);
        coupon.put("couponStatus", "1");
        coupon.put("amount", 200);
        coupon.put("remainTimes", 10);
        coupon.put("startTime", "2026-12-01 00:00");
        coupon.put("endTime", "2026-12-31 23:59");
        coupon.put("useRule", "乘坐地铁时抵扣");
        coupon.put("userId", account.loginAccountId);
        account.coupons.add(coupon);
        return coupon;
    }

    public synchronized Account requireLogin(Request request) throws Failure {
        String token = request.str("loginToken");
        if (token == null || token.isEmpty()) throw new Failure(CODE_NOT_LOGGED_IN, "请先登录");
        String id = tokens.get(token);
        if (id == null || !id.equals(request.str("loginAccountId"))) {
            throw new Failure(CODE_TOKEN_INVALID, "登录已失效，请重新登录");
        }
        return accountById(id);
    }

    /** Refuses a verification code other than the last one sent to the phone. */
    private synchronized void checkCode(String phone, String code) throws Failure {
        if (code == null || !code.equals(sentCodes.get(phone))) throw new Failure(CODE_BAD_REQUEST, "验证码错误");
    }

    /** The LoginAccount-shaped view of an account. */
    public synchronized Map<String, Object> loginAccount(Account account) {
        Map<String, Object> loginAccount = new LinkedHashMap<>();
        loginAccount.put("loginAccountId", account.loginAccountId);
        loginAccount.put("loginName", account.loginName);
        loginAccount.put("nickName", account.nickName);
        loginAccount.put("avatar", account.avatar);
        loginAccount.put("isRealName", account.realName);
        return loginAccount;
    }

    /** Builds the LoginInfo-shaped answer for an account with a fresh token. */
    public synchronized Map<String, Object> loginInfo(Account account, int status) {
        Map<String, Object> baseInfo = new LinkedHashMap<>();
        baseInfo.put("loginToken", issueToken(account));
        baseInfo.put("userId", account.loginAccountId);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("baseInfo", baseInfo);
        info.put("loginAccount", loginAccount(account));
        info.put("status", status);
        return info;
    }

    // ---- common endpoints (ICommonApi) -------------------------------------------------------

    private void registerCommon() {
        route("/app/v1/card/selfOpenCard", request -> {
            Account account = requireLogin(request);
            synchronized (this) {
                if (account.cardNo == null) {
                    account.cardNo = String.format("6101%012d", ids.incrementAndGet());
                }
            }
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("cardNo", account.cardNo);
            card.put("cardType", "5");
            card.put("userId", account.loginAccountId);
            return card;
        });
        route("/app/v1/version/checkUpdate", request -> latestVersion);
        route("/app/v1/score/declare", request -> {
            requireLogin(request);
            synchronized (this) {
                scoreDeclarations.add(request.params);
            }
            return true;
        });
        route("/app/v1/file/uploadImage", request -> {
            String name = "img" + ids.incrementAndGet() + ".jpg";
            synchronized (this) {
                uploads.put(name, request.body);
            }
            List<String> urls = new ArrayList<>();
            urls.add(url() + "/files/" + name);
            return urls;
        });
        Handler bind = request -> {
            String pushToken = request.required("pushToken");
            String id = request.str("loginAccountId");
            synchronized (this) {
                pushTokensByAccount.computeIfAbsent(id == null ? "" : id, k -> new ArrayList<>()).add(pushToken);
            }
            return true;
        };
        route("/app/v1/push/bindUser", bind);
        route("/app/v1/push/bindUserToken", bind);
        route("/app/v1/push/unbindUserToken", request -> {
            Account account = requireLogin(request);
            synchronized (this) {
                pushTokensByAccount.remove(account.loginAccountId);
            }
            return true;
        });
    }

    // ---- home endpoints (HomeApi) -----------------------------------------------------------

    /** An answer sent as is, without the {data, msg, success} envelope. */
    public static final class Raw {
        final Object value;

        public Raw(Object value) {
            this.value = value;
        }
    }

    public static final int PAGE_SIZE = 10;
    /** Home config blocks: displayPosition → programs. */
    public final Map<Integer, List<Map<String, Object>>> homeBlocks = new LinkedHashMap<>();
    /** Programs by program type id (121 open-screen ad at position 1, 129 home popup at 11). */
    public final Map<String, List<Map<String, Object>>> programsByType = new LinkedHashMap<>();
    public final List<Map<String, Object>> news = new ArrayList<>();
    public final List<Map<String, Object>> messages = new ArrayList<>();
    public final List<Map<String, Object>> uniapps = new ArrayList<>();
    public Map<String, Object> activityPeriod = new LinkedHashMap<>();
    /** Activity codes handed out: templateId → codes. */
    public final Map<String, List<String>> activityCodes = new HashMap<>();

    /** A program (ConfigBlock) as the backend publishes it. */
    public synchronized Map<String, Object> program(String title, String targetUrl) {
        Map<String, Object> program = new LinkedHashMap<>();
        program.put("programInfoId", ids.incrementAndGet());
        program.put("title", title);
        program.put("targetUrl", targetUrl);
        program.put("updateTime", System.currentTimeMillis());
        program.put("createTime", System.currentTimeMillis());
        return program;
    }

    public synchronized Map<String, Object> publishNews(String title, String targetUrl) {
        Map<String, Object> program = program(title, targetUrl);
        news.add(0, program);
        return program;
    }

    /** A notice to every user; source "6" opens url, "1"/"3"/"7"/"8" are ride messages. */
    public synchronized Map<String, Object> sendMessage(String title, String body, String source, String url) {
        Map<String, Object> extInfo = new LinkedHashMap<>();
        extInfo.put("source", source);
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("messageId", String.valueOf(ids.incrementAndGet()));
        message.put("messageTitle", title);
        message.put("messageBody", body);
        message.put("messageUrl", url);
        message.put("receiveTime", System.currentTimeMillis());
        message.put("extInfo", extInfo);
        messages.add(0, message);
        return message;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, Request request) {
        int pageNum = 1;
        try {
            pageNum = (int) Double.parseDouble(String.valueOf(request.params.getOrDefault("pageNum", "1")));
        } catch (NumberFormatException ignored) {
        }
        int from = Math.max(0, (pageNum - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size())));
    }

    private static Map<String, Object> blockType(int displayPosition, List<Map<String, Object>> programs) {
        Map<String, Object> type = new LinkedHashMap<>();
        type.put("displayPosition", displayPosition);
        type.put("programList", programs);
        return type;
    }

    private void registerHome() {
        route("/app/v1/home/config", request -> {
            List<Map<String, Object>> types = new ArrayList<>();
            synchronized (this) {
                for (Map.Entry<Integer, List<Map<String, Object>>> entry : homeBlocks.entrySet()) {
                    types.add(blockType(entry.getKey(), new ArrayList<>(entry.getValue())));
                }
            }
            return types;
        });
        route("/app/v1/home/customConfig", request -> {
            synchronized (this) {
                return new ArrayList<>(uniapps);
            }
        });
        route("/app/v1/program/list", request -> {
            List<Map<String, Object>> types = new ArrayList<>();
            synchronized (this) {
                for (String typeId : request.required("programTypeIds").split(",")) {
                    List<Map<String, Object>> programs = programsByType.get(typeId);
                    if (programs == null) continue;
                    int position = "121".equals(typeId) ? 1 : "129".equals(typeId) ? 11 : 0;
                    types.add(blockType(position, new ArrayList<>(programs)));
                }
            }
            return types;
        });
        route("/app/v1/program/news", request -> {
            synchronized (this) {
                return blockType(3, page(news, request));
            }
        });
        route("/app/v1/message/list", request -> {
            synchronized (this) {
                return page(messages, request);
            }
        });
        route("/app/v1/activity/periodOfTime", request -> {
            synchronized (this) {
                return new Raw(activityPeriod);
            }
        });
        route("/app/v1/activity/params", request -> {
            String templateId = request.required("templateId");
            String code = "A" + ids.incrementAndGet();
            synchronized (this) {
                activityCodes.computeIfAbsent(templateId, k -> new ArrayList<>()).add(code);
            }
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("code", code);
            return params;
        });
    }

    // ---- HTTP ---------------------------------------------------------------------------------

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/") && "GET".equals(exchange.getRequestMethod())) {
                byte[] file;
                synchronized (this) {
                    file = uploads.get(path.substring("/files/".length()));
                }
                send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
                return;
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, Object> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            if (contentType != null && contentType.startsWith("application/json") && body.length > 0) {
                try {
                    Map<String, Object> json = gson.fromJson(new String(body, StandardCharsets.UTF_8),
                            new TypeToken<Map<String, Object>>() {}.getType());
                    if (json != null) params.putAll(json);
                } catch (JsonSyntaxException ignored) {
                }
            } else if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            Handler handler = routes.get(path);
            Map<String, Object> envelope = new LinkedHashMap<>();
            Map<String, Object> msg = new LinkedHashMap<>();
            if (handler == null) {
                send(exchange, 404, ("no route " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            try {
                Object data = handler.handle(new Request(exchange.getRequestMethod(), path, params, body, contentType));
                if (data instanceof Raw) {
                    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                    send(exchange, 200, gson.toJson(((Raw) data).value).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                envelope.put("data", data);
                msg.put("code", "0");
                msg.put("message", "成功");
                envelope.put("success", true);
            } catch (Failure failure) {
                msg.put("code", failure.code);
                msg.put("message", failure.getMessage());
                envelope.put("success", false);
            }
            envelope.put("msg", msg);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(exchange, 200, gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parseForm(String raw, Map<String, Object> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(key, value);
        }
    }


    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }
}
