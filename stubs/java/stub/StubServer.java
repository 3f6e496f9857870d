package stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in server for this app, whose own servers can't be reached here. It does the work of the
 * account API of ApiConfigs (users by openId, tokens issued, checked and dropped, profile fields
 * edited, an upload token), the keyword search SearchActivity calls (GET_KEYWORDS, a substring
 * match on Name over src/main/assets/zenvolin.json) and a plain stand-in of WeChat's
 * sns/oauth2/access_token and sns/userinfo. The app reaches it through the OkGo stand-in's
 * stub.server setting. Alone: java stub.StubServer [port], 8080 by default.
 */
public class StubServer {

    private static final String KEYWORDS_FILE = "src/main/assets/zenvolin.json";

    private final HttpServer server;
    private final List<JsonElement> keywords = new ArrayList<>();
    private final Map<String, User> usersByOpenId = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, String> wxOpenIdsByAccessToken = new HashMap<>();
    private int nextUid = 1;

    private static class User {
        int uid;
        String nickName;
        String headImgUrl;
        String singular = "";
    }

    private StubServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(KEYWORDS_FILE), StandardCharsets.UTF_8)) {
            new JsonParser().parse(reader).getAsJsonObject().getAsJsonArray("kw_arr").forEach(keywords::add);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer stubServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on http://127.0.0.1:" + stubServer.port());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        String token = exchange.getRequestHeaders().getFirst("token");
        String path = exchange.getRequestURI().getPath();
        switch (path) {
            case "/user/wechatLogin":
                wechatLogin(exchange, params);
                break;
            case "/user/tokenLogin":
                withUser(exchange, params.get("token"), user -> reply(exchange, 200, ok(session(params.get("token"), user))));
                break;
            case "/qiniu/getToken":
                reply(exchange, 200, ok(UUID.randomUUID().toString()));
                break;
            case "/user/editUserInfo":
                withUser(exchange, token, user -> editUserInfo(exchange, user, params.get("filedName"), params.get("filedValue")));
                break;
            case "/user/exitLogin":
                withUser(exchange, token, user -> {
                    usersByToken.remove(token);
                    reply(exchange, 200, ok(null));
                });
                break;
            case "/wx_miniprogram/sites/feiguan/trashTypes_2/Handler/Handler.ashx":
                search(exchange, params);
                break;
            case "/sns/oauth2/access_token":
                wxAccessToken(exchange, params.get("code"));
                break;
            case "/sns/userinfo":
                wxUserInfo(exchange, params.get("access_token"));
                break;
            default:
                reply(exchange, 404, answer(4040, "not found", null));
        }
    }

    /** Finds or makes the user of this openId and opens a session with a new token. */
    private void wechatLogin(HttpExchange exchange, Map<String, String> params) throws IOException {
        String openId = params.get("openId");
        if (openId == null || openId.isEmpty()) {
            reply(exchange, 400, answer(4000, "openId required", null));
            return;
        }
        User user = usersByOpenId.get(openId);
        if (user == null) {
            user = new User();
            user.uid = nextUid++;
            user.nickName = params.get("nickName");
            user.headImgUrl = params.get("headImgUrl");
            usersByOpenId.put(openId, user);
        }
        String token = UUID.randomUUID().toString();
        usersByToken.put(token, user);
        reply(exchange, 200, ok(session(token, user)));
    }

    private void editUserInfo(HttpExchange exchange, User user, String field, String value) throws IOException {
        if ("nickName".equals(field)) {
            user.nickName = value;
        } else if ("singular".equals(field)) {
            user.singular = value;
        } else if ("headImgUrl".equals(field)) {
            user.headImgUrl = value;
        } else {
            reply(exchange, 400, answer(4000, "unknown field " + field, null));
            return;
        }
        reply(exchange, 200, ok(null));
    }

    private void search(HttpExchange exchange, Map<String, String> params) throws IOException {
        if (!"GET_KEYWORDS".equals(params.get("a"))) {
            reply(exchange, 400, answer(4000, "unknown action", null));
            return;
        }
        String kw = params.getOrDefault("kw", "");
        List<JsonElement> matches = new ArrayList<>();
        for (JsonElement keyword : keywords) {
            if (!kw.isEmpty() && keyword.getAsJsonObject().get("Name").getAsString().contains(kw)) {
                matches.add(keyword);
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("query_result", matches.size());
        body.put("kw_arr", matches);
        reply(exchange, 200, body);
    }

    /** WeChat stand-in: a code stands for the WeChat user wx-CODE. */
    private void wxAccessToken(HttpExchange exchange, String code) throws IOException {
        // WeChat's own endpoint also requires appid, secret and grant_type and accepts each code
        // only once; this stub ignores those parameters and accepts any non-empty code as often as
        // asked, always giving the same openId for the same code.
        if (code == null || code.isEmpty()) {
            reply(exchange, 200, wxError(40029, "invalid code"));
            return;
        }
        String accessToken = UUID.randomUUID().toString();
        String openId = "wx-" + code;
        wxOpenIdsByAccessToken.put(accessToken, openId);
        // WeChat also returns expires_in, refresh_token and scope here; the stub gives only
        // access_token and openid, and its access tokens never expire because nothing removes them
        // from the map.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("access_token", accessToken);
        body.put("openid", openId);
        reply(exchange, 200, body);
    }

    private void wxUserInfo(HttpExchange exchange, String accessToken) throws IOException {
        // WeChat's userinfo also requires the openid parameter and returns more fields, such as
        // sex, city, country and privilege; this stub ignores openid, finds the user by access
        // token alone and gives only openid, nickname and headimgurl.
        String openId = wxOpenIdsByAccessToken.get(accessToken);
        if (openId == null) {
            reply(exchange, 200, wxError(40001, "invalid access_token"));
            return;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("openid", openId);
        body.put("nickname", "微信用户" + openId.substring(3));
        body.put("headimgurl", "http://media.example/head/" + openId + ".png");
        reply(exchange, 200, body);
    }

    private interface UserAction {
        void run(User user) throws IOException;
    }

    /** Runs the action for the user of this token; an unknown token is refused with 4010. */
    private void withUser(HttpExchange exchange, String token, UserAction action) throws IOException {
        User user = token == null ? null : usersByToken.get(token);
        if (user == null) {
            reply(exchange, 401, answer(4010, "token invalid", null));
        } else {
            action.run(user);
        }
    }

    private static Map<String, Object> session(String token, User user) {
        Map<String, Object> userInfo = new LinkedHashMap<>();
        userInfo.put("uid", user.uid);
        userInfo.put("nickName", user.nickName);
        userInfo.put("headImgUrl", user.headImgUrl);
        userInfo.put("singular", user.singular);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        data.put("userInfo", userInfo);
        return data;
    }

    private static Map<String, Object> ok(Object data) {
        return answer(2000, "ok", data);
    }

    private static Map<String, Object> answer(int code, String msg, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", data);
        return body;
    }

    private static Map<String, Object> wxError(int errcode, String errmsg) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("errcode", errcode);
        body.put("errmsg", errmsg);
        return body;
    }

    private static void reply(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
