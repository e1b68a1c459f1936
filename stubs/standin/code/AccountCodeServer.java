// Stand-in for the account/riding-code platform that com.jalrodex.TQR talks to (not reachable):
// in-process JDK HttpServer on 127.0.0.1, in-memory accounts, channels, withholding, transactions, keys.
// Point the SDK at it with -Dcode.api.url=<url()>. Payments stay unpaid until a test calls pay().
package standin.code;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AccountCodeServer {
    /** The app's signing key as registered with the platform. */
    public static final String APP_SIGN_KEY = "YOUR_SIGN_KEY";
    /** How long a riding code is accepted after it was made, in seconds. */
    public static final long CODE_VALIDITY_SECONDS = 60;

    public static class Failure extends Exception {
        final String code;

        Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static class Channel {
        public final String id;
        public final String name;
        public boolean open;
        /** A contract started by openWithhold and not yet signed by the user. */
        public boolean pending;

        Channel(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public static class Transaction {
        public final String tranSno;
        public final int amount;
        public final String orderType;
        public boolean paid;
        public String payChannel;

        Transaction(String tranSno, int amount, String orderType) {
            this.tranSno = tranSno;
            this.amount = amount;
            this.orderType = orderType;
        }
    }

    public static class PaymentOrder {
        public final String payNo;
        public final Transaction transaction;
        public final String channelId;
        public boolean paid;

        PaymentOrder(String payNo, Transaction transaction, String channelId) {
            this.payNo = payNo;
            this.transaction = transaction;
            this.channelId = channelId;
        }
    }

    public static class Account {
        public final String userId;
        public final String phone;
        public final String ecardNo;
        public final List<Channel> channels = new ArrayList<>();
        public final List<Map<String, Object>> cards = new ArrayList<>();
        public Map<String, Object> pendingCard;
        public final List<Transaction> transactions = new ArrayList<>();
        public String deviceId;
        public String userKey;
        public String keyNo;
        public String authNo;
        public String authChannel;

        Account(String userId, String phone, String ecardNo) {
            this.userId = userId;
            this.phone = phone;
            this.ecardNo = ecardNo;
            channels.add(new Channel("1", "支付宝"));
            channels.add(new Channel("2", "微信"));
            channels.add(new Channel("3", "银联"));
            channels.add(new Channel("4", "招商银行"));
            channels.add(new Channel("5", "数字钱包"));
        }

        public Channel channel(String id) {
            for (Channel channel : channels) {
                if (channel.id.equals(id)) return channel;
            }
            return null;
        }
    }

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final AtomicInteger ids = new AtomicInteger(100);
    private final SecureRandom random = new SecureRandom();
    /** The key the card issuer (the app's backend) signs sign bodies with. */
    private final byte[] issuerKey = new byte[32];

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, PaymentOrder> paymentOrders = new LinkedHashMap<>();
    /** The account each device last called for (requests that name no account carry the device). */
    private final Map<String, String> deviceUsers = new LinkedHashMap<>();

    public AccountCodeServer() throws IOException {
        random.nextBytes(issuerKey);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::dispatch);
    }

    public AccountCodeServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    // ---- state a test or another stand-in sets up -----------------------------------------------

    /** Opens the user's account (as the app backend does when it opens the ride card). */
    public synchronized Account openAccount(String userId, String phone) {
        Account account = accounts.get(userId);
        if (account == null) {
            account = new Account(userId, phone, String.format("8610%012d", ids.incrementAndGet()));
            accounts.put(userId, account);
        }
        return account;
    }

    /** The user signs a withholding contract started by openWithhold (at Alipay, WeChat, ...). */
    public synchronized boolean signWithhold(String userId, String channelId) {
        Account account = accounts.get(userId);
        Channel channel = account == null ? null : account.channel(channelId);
        if (channel == null || !channel.pending) return false;
        channel.pending = false;
        channel.open = true;
        return true;
    }

    /** The user completes the UnionPay signing page for the card given to unionPostPaySign. */
    public synchronized boolean confirmUnionCard(String userId) {
        Account account = accounts.get(userId);
        if (account == null || account.pendingCard == null) return false;
        account.cards.add(account.pendingCard);
        account.pendingCard = null;
        account.channel("3").open = true;
        return true;
    }

    /** A ride whose deduction failed: it waits for the user to pay it again. */
    public synchronized Transaction addFailedTransaction(String userId, int amount) {
        Transaction transaction = new Transaction("T" + ids.incrementAndGet(), amount, "3");
        accounts.get(userId).transactions.add(transaction);
        return transaction;
    }

    /** The payer pays a payment order that againPayWay started. */
    public synchronized boolean pay(String payNo) {
        PaymentOrder order = paymentOrders.get(payNo);
        if (order == null || order.paid || order.transaction.paid) return false;
        order.paid = true;
        order.transaction.paid = true;
        order.transaction.payChannel = order.channelId;
        return true;
    }

    /** The issuer's signature over a sign body. */
    public String issuerSign(String signBody) {
        return hmacHex(issuerKey, signBody);
    }

    /** A gate's check of a riding code: the user id it stands for, or null if it is not valid now. */
    public synchronized String verifyRidingCode(String code) {
        if (code == null) return null;
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(code);
        } catch (IllegalArgumentException e) {
            return null;
        }
        // The form: standard Base64 with padding, no line breaks, of "TQR" + the four fields.
        String text = new String(bytes, StandardCharsets.UTF_8);
        if (!Base64.getEncoder().encodeToString(bytes).equals(code) || !text.startsWith("TQR")) return null;
        String[] parts = text.substring(3).split("\\|");
        if (parts.length != 4) return null;
        Account account = accounts.get(parts[0]);
        if (account == null || account.userKey == null || account.authNo == null) return null;
        if (!account.authNo.equals(parts[1])) return null;
        String payload = parts[0] + "|" + parts[1] + "|" + parts[2];
        String mac = hmacHex(account.userKey.getBytes(StandardCharsets.UTF_8), payload).substring(0, 16);
        if (!mac.equals(parts[3])) return null;
        long age = System.currentTimeMillis() / 1000L - Long.parseLong(parts[2]);
        if (age < -5 || age > CODE_VALIDITY_SECONDS) return null;
        return account.userId;
    }

    // ---- account endpoints ------------------------------------------------------------------

    private Account account(Map<String, String> p) throws Failure {
        Account account = accounts.get(p.get("userId"));
        if (account == null) throw new Failure("30202", "账户不存在");
        return account;
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
        return map;
    }

    private synchronized Object account(String api, Map<String, String> p) throws Failure {
        if (p.get("userId") != null && p.get("deviceId") != null) deviceUsers.put(p.get("deviceId"), p.get("userId"));
        switch (api) {
            case "getChannelWitnessFlag": {
                Account account = accounts.get(deviceUsers.get(p.get("deviceId")));
                if (account == null) throw new Failure("30202", "账户不存在");
                Channel channel = account.channel(p.get("witnessChannelId"));
                return channel != null && channel.open ? "1" : "0";
            }
            case "getChannelInfo": {
                List<Object> body = new ArrayList<>();
                for (Channel channel : account(p).channels) {
                    body.add(map("channelId", channel.id, "channelName", channel.name,
                            "agentFlg", channel.open ? "1" : "0", "payIconUrl", ""));
                }
                return body;
            }
            case "getAccountInfo": {
                Account account = account(p);
                String agentChannel = "";
                for (Channel channel : account.channels) {
                    if (channel.open) {
                        agentChannel = channel.id;
                        break;
                    }
                }
                return map("agentChannel", agentChannel, "ecardNo", account.ecardNo, "phoneNo", account.phone);
            }
            case "openWithhold": {
                Account account = account(p);
                Channel channel = account.channel(p.get("channelId"));
                if (channel == null) throw new Failure("30521", "渠道不支持");
                if (channel.open) throw new Failure("30520", "该渠道已开通免密支付");
                String ticket = "W" + ids.incrementAndGet();
                switch (channel.id) {
                    case "3":
                        if (account.cards.isEmpty()) throw new Failure("30522", "请先绑定银联卡");
                        channel.open = true;
                        return "";
                    case "4":
                        channel.pending = true;
                        return "<html><body><form action=\"" + url() + "/withhold/cmb\" method=\"post\">"
                                + "<input type=\"hidden\" name=\"ticket\" value=\"" + ticket + "\"/>"
                                + "<input type=\"submit\" value=\"签约\"/></form></body></html>";
                    default:
                        channel.pending = true;
                        return url() + "/withhold/" + channel.id + "?ticket=" + ticket + "&returnUrl=" + p.get("returnUrl");
                }
            }
            case "closeWithhold": {
                Channel channel = account(p).channel(p.get("channelId"));
                if (channel == null || !channel.open) throw new Failure("30523", "该渠道未开通免密支付");
                channel.open = false;
                return "";
            }
            case "setChannelOrder": {
                Account account = account(p);
                List<Channel> ordered = new ArrayList<>();
                for (String id : p.get("channelOrder").split(":")) {
                    Channel channel = account.channel(id);
                    if (channel == null) throw new Failure("30524", "渠道不存在");
                    if (!ordered.contains(channel)) ordered.add(channel);
                }
                for (Channel channel : account.channels) {
                    if (!ordered.contains(channel)) ordered.add(channel);
                }
                account.channels.clear();
                account.channels.addAll(ordered);
                return "";
            }
            case "queryPayWay": {
                List<Object> body = new ArrayList<>();
                for (Channel channel : account(p).channels) {
                    if (!"5".equals(channel.id) || channel.open) {
                        body.add(map("channelId", channel.id, "channelName", channel.name));
                    }
                }
                return body;
            }
            case "againPayWay": {
                Account account = account(p);
                Transaction transaction = null;
                for (Transaction t : account.transactions) {
                    if (t.tranSno.equals(p.get("tranSno"))) transaction = t;
                }
                if (transaction == null) throw new Failure("30213", "订单不存在");
                if (transaction.paid) throw new Failure("30214", "账单已支付");
                String channelId = p.get("channelId");
                String payNo = "P" + ids.incrementAndGet();
                paymentOrders.put(payNo, new PaymentOrder(payNo, transaction, channelId));
                String yuan = String.format("%.2f", transaction.amount / 100.0);
                switch (channelId) {
                    case "1":
                    case "6":
                        return "out_trade_no=" + payNo + "&total_amount=" + yuan + "&subject=乘车补缴";
                    case "2":
                        String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
                        return map("appid", "YOUR_WECHAT_APP_ID", "partnerid", "PARTNER", "noncestr", payNo + timestamp,
                                "packageValue", "Sign=WXPay", "prepayid", payNo, "timestamp", timestamp,
                                "sign", hmacHex(issuerKey, payNo + timestamp));
                    case "3":
                        return map("tn", payNo);
                    case "4":
                        return map("h5Url", url() + "/cmb/pay", "jsonRequestData",
                                gson.toJson(map("orderNo", payNo, "amount", yuan, "scheme", p.get("scheme"))));
                    default:
                        paymentOrders.remove(payNo);
                        throw new Failure("30521", "渠道不支持");
                }
            }
            case "getTransactionList": {
                Account account = account(p);
                List<Object> matching = new ArrayList<>();
                for (Transaction t : account.transactions) {
                    boolean failed = !t.paid;
                    if (!"3".equals(p.get("orderType")) || failed) {
                        matching.add(map("tranSno", t.tranSno, "amount", t.amount, "orderType", t.orderType,
                                "payStatus", t.paid ? "1" : "0"));
                    }
                }
                int page = Math.max(1, parseInt(p.get("pageNum"), 1));
                int size = Math.max(1, parseInt(p.get("pageSize"), 10));
                int from = Math.min(matching.size(), (page - 1) * size);
                return map("tranInfos", new ArrayList<>(matching.subList(from, Math.min(matching.size(), from + size))),
                        "total", matching.size());
            }
            case "getUnionPostPayCards":
                return Collections.singletonList(new ArrayList<>(account(p).cards));
            case "unbindUnionPostPayCard": {
                Account account = account(p);
                if (!account.cards.removeIf(card -> card.get("accNo").equals(p.get("accNo")))) {
                    throw new Failure("30525", "银行卡不存在");
                }
                if (account.cards.isEmpty()) account.channel("3").open = false;
                return "";
            }
            case "unionPostPaySign": {
                Account account = account(p);
                String cardNo = p.get("cardNo");
                if (!cardNo.matches("\\d{12,19}") || !p.get("phone").matches("1\\d{10}")
                        || p.get("name").isEmpty() || !p.get("idNo").matches("\\d{17}[\\dXx]")) {
                    throw new Failure("30526", "银行卡信息有误");
                }
                account.pendingCard = map("bankName", "银联卡", "iconUrl", "", "accNo", cardNo, "backUrl", "",
                        "cardAttr", p.get("cardType"), "cardSeq", account.cards.size() + 1);
                String html = "<html><body><form action=\"" + url() + "/union/sign\" method=\"post\">"
                        + "<input type=\"hidden\" name=\"userId\" value=\"" + account.userId + "\"/>"
                        + "<input type=\"hidden\" name=\"backUrl\" value=\"" + p.get("jumpBackUrl") + "\"/>"
                        + "<input type=\"submit\" value=\"确认签约\"/></form></body></html>";
                return Collections.singletonList(html);
            }
            default:
                throw new Failure("99999", "接口不支持");
        }
    }

    // ---- riding-code endpoints --------------------------------------------------------------

    private synchronized Object riding(String api, Map<String, String> p) throws Failure {
        switch (api) {
            case "updateKey": {
                Account account = account(p);
                byte[] key = new byte[16];
                random.nextBytes(key);
                account.userKey = hex(key);
                account.keyNo = "K" + ids.incrementAndGet();
                account.deviceId = p.get("deviceId");
                account.authNo = null;
                return map("userKey", account.userKey, "keyNo", account.keyNo, "keyTime", 86400);
            }
            case "updateCardIssuer": {
                String signParam = p.get("signParam");
                String signBody = p.get("signBody");
                if (!hmacHex(APP_SIGN_KEY.getBytes(StandardCharsets.UTF_8), signParam).equals(p.get("sign"))) {
                    throw new Failure("30101", "签名错误");
                }
                if (!issuerSign(signBody).equals(p.get("issuerSign"))) throw new Failure("30102", "发卡方签名无效");
                Map<String, String> param = gson.fromJson(signParam, new TypeToken<Map<String, String>>() {}.getType());
                Map<String, String> body = gson.fromJson(new String(Base64.getDecoder().decode(signBody),
                        StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType());
                if (!body.get("userId").equals(param.get("userId"))) throw new Failure("30101", "签名错误");
                Account account = account(body);
                if (account.keyNo == null || !account.keyNo.equals(body.get("keyNo"))
                        || !account.deviceId.equals(body.get("deviceId"))) {
                    throw new Failure("00003", "密钥已失效，请重新导入");
                }
                Map<String, Object> custom = gson.fromJson(body.get("customContent"),
                        new TypeToken<Map<String, Object>>() {}.getType());
                Object payChannel = custom == null ? null : custom.get("payChannel");
                String channelId = payChannel instanceof Number ? String.valueOf(((Number) payChannel).intValue())
                        : String.valueOf(payChannel);
                Channel channel = account.channel(channelId);
                if (channel == null || !channel.open) throw new Failure("30055", "未开通该扣款渠道");
                account.authNo = "A" + ids.incrementAndGet();
                account.authChannel = channelId;
                return map("authNo", account.authNo, "payChannel", channelId, "ecardNo", account.ecardNo);
            }
            case "queryECardStatus":
                return account(p).ecardNo;
            default:
                throw new Failure("99999", "接口不支持");
        }
    }

    // ---- HTTP ---------------------------------------------------------------------------------

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            Map<String, String> params = gson.fromJson(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType());
            if (params == null) params = new LinkedHashMap<>();
            Object body;
            if (path.startsWith("/account/")) {
                body = account(path.substring("/account/".length()), params);
            } else if (path.startsWith("/riding/")) {
                body = riding(path.substring("/riding/".length()), params);
            } else {
                send(exchange, 404, ("no route " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            envelope.put("resultCode", "00000");
            envelope.put("resultMsg", "成功");
            envelope.put("body", body);
        } catch (Failure failure) {
            envelope.put("resultCode", failure.code);
            envelope.put("resultMsg", failure.getMessage());
        } catch (RuntimeException e) {
            envelope.put("resultCode", "99998");
            envelope.put("resultMsg", "请求有误: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static String hmacHex(byte[] key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return hex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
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
