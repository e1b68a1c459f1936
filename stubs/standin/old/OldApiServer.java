// In-process stand-in for the old generation's request-layer server (its RPC gateway cannot be had):
// accounts, login tokens and each account's message centre, kept in memory, on 127.0.0.1.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class OldApiServer implements Closeable {
    /** Rows per page of the message list. */
    public static final int PAGE_SIZE = 10;

    private final HttpServer server;
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, List<JsonObject>> messages = new HashMap<>();
    private final Map<String, Map<String, String>> pushTokens = new HashMap<>();
    private final AtomicLong ids = new AtomicLong();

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
                passwords.put(mobile, str(body, "password"));
                return result("20000", "成功", null);
            }
            case "/api/v2/app/user/login": {
                String mobile = str(body, "mobile");
                if (!passwords.containsKey(mobile) || !passwords.get(mobile).equals(str(body, "password"))) {
                    return result("90001", "手机号或密码错误", null);
                }
                String token = UUID.randomUUID().toString();
                tokens.put(token, mobile);
                JsonObject account = new JsonObject();
                account.addProperty("loginAccountId", "A" + mobile);
                account.addProperty("loginName", mobile);
                JsonObject baseInfo = new JsonObject();
                baseInfo.addProperty("loginToken", token);
                baseInfo.addProperty("channelType", 1);
                JsonObject data = new JsonObject();
                data.addProperty("status", 2);
                data.add("loginAccount", account);
                data.add("baseInfo", baseInfo);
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
            default:
                return null;
        }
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
