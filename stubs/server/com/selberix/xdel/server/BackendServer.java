// Backend replacement (the app's real backend can't be had here): the JDK's HTTP server with
// Gson on 127.0.0.1 at a free port. It answers each path that HttpInterfaceImpl posts to, in the
// JSON shape that the app's models and JsonResultUtils read ("code" 0 on success, the app's own
// error codes otherwise), working from state that it holds, seeded from seed.json beside it; and
// each picture address that it hands out, with placeholder.png beside it for the seeded ones.
package com.selberix.xdel.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {

    /** Answers one path: the request's JSON body in, the whole JSON answer out. */
    public interface Route {
        JsonObject handle(JsonObject request);
    }

    /** Answers the picture addresses under one path: the path and its query in, the image out, or null for none. */
    public interface Picture {
        byte[] handle(String path, JsonObject query);
    }

    public static final int SUCCESS = 0;
    public static final int FAIL_DB_ERROR = -1;
    public static final int FAIL_PARAM_ERROR = -2;
    public static final int FAIL_USER_EXISTS = -3;
    public static final int FAIL_NO_MORE = -4;
    public static final int FAIL_CODE_EXPIRED = -10;
    public static final int FAIL_MESSAGE = -11;
    public static final int FAIL_VERIFICATION_ERROR = -12;
    public static final int FAIL_USER_NOT_ACTIVE = -14;
    public static final int FAIL_ACCOUNT_OR_PASSWORD_ERROR = 1001;
    public static final int FAIL_ORIGIN_PASSWORD_ERROR = 1004;
    public static final int FAIL_COUPON_INVALID = 5001;
    public static final int FAIL_COUPON_NUMBER_INVALID = 5002;

    final Gson gson = new Gson();
    final SecureRandom random = new SecureRandom();
    /** Everything the backend holds, one array or object a kind, as seed.json gives it. */
    final JsonObject state;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Picture> pictures = new HashMap<>();
    private HttpServer server;

    public BackendServer() {
        InputStream in = BackendServer.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json is not on the class path");
        }
        state = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        final byte[] placeholder = resource("/placeholder.png");
        // a seeded picture: any "images/..." address that the state hands out
        picture("images/", (path, query) -> gson.toJson(state).contains("\"" + path + "\"") ? placeholder : null);
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        CourseRoutes.register(this);
        OrderRoutes.register(this);
        LearningRoutes.register(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public void picture(String pathStart, Picture picture) {
        pictures.put(pathStart, picture);
    }

    /** Starts on 127.0.0.1 at a free port and returns the base URL that the app's paths follow. */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
        return getBaseUrl();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Route route = routes.get(path);
        byte[] body = null;
        int status = 200;
        for (Map.Entry<String, Picture> picture : pictures.entrySet()) {
            if (path.startsWith(picture.getKey())) {
                String query = exchange.getRequestURI().getRawQuery();
                synchronized (this) {
                    body = picture.getValue().handle(path, parse(query == null ? "" : query));
                }
            }
        }
        if (body != null) {
            String type = URLConnection.guessContentTypeFromName(path);
            exchange.getResponseHeaders().set("Content-Type", type == null ? "image/png" : type);
        }
        if (body == null && route == null) {
            status = 404;
            body = ("no such path: " + path).getBytes(StandardCharsets.UTF_8);
        } else if (body == null) {
            JsonObject request = parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            JsonObject answer;
            synchronized (this) {
                answer = route.handle(request);
            }
            body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static JsonObject parse(String text) {
        JsonObject request = new JsonObject();
        if (text.trim().startsWith("{")) {
            return JsonParser.parseString(text).getAsJsonObject();
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                request.addProperty(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        return request;
    }

    private static String decode(String text) {
        try {
            return java.net.URLDecoder.decode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] resource(String name) {
        try (InputStream in = BackendServer.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IllegalStateException(name + " is not on the class path");
            }
            return readAll(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---- answers and request fields, shared by the route classes

    static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", SUCCESS);
        answer.addProperty("msg", "success");
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    static JsonObject fail(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", message);
        // JsonResultUtils.paseCode reads the message from "desc"
        answer.addProperty("desc", message);
        return answer;
    }

    static String text(JsonObject request, String name) {
        JsonElement value = request.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static int number(JsonObject request, String name, int fallback) {
        try {
            return Integer.parseInt(text(request, name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    JsonArray array(String kind) {
        if (!state.has(kind)) {
            state.add(kind, new JsonArray());
        }
        return state.getAsJsonArray(kind);
    }

    JsonObject object(String kind) {
        if (!state.has(kind)) {
            state.add(kind, new JsonObject());
        }
        return state.getAsJsonObject(kind);
    }

    /** The first element of a kind whose field has the value, or null. */
    JsonObject find(String kind, String field, String value) {
        for (JsonElement element : array(kind)) {
            JsonObject item = element.getAsJsonObject();
            if (item.has(field) && !item.get(field).isJsonNull() && item.get(field).getAsString().equals(value)) {
                return item;
            }
        }
        return null;
    }

    /**
     * A copy of an item whose link fields (names ending in "url", any case) are absolute: a path
     * like "images/a.png" becomes this server's address plus the path, so images come from here.
     */
    JsonObject withUrls(JsonObject item) {
        JsonObject copy = item.deepCopy();
        for (Map.Entry<String, JsonElement> field : item.entrySet()) {
            JsonElement value = field.getValue();
            if (field.getKey().toLowerCase().endsWith("url") && value.isJsonPrimitive()) {
                String path = value.getAsString();
                if (!path.isEmpty() && !path.startsWith("http://") && !path.startsWith("https://")) {
                    copy.addProperty(field.getKey(), getBaseUrl() + path);
                }
            }
        }
        return copy;
    }

    /** One page (1-based) of a list, the way the app pages: pageNo and pageSize. */
    static JsonArray page(JsonArray all, int pageNo, int pageSize) {
        JsonArray page = new JsonArray();
        int from = Math.max(0, (pageNo - 1) * pageSize);
        for (int i = from; i < all.size() && i < from + pageSize; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    // ---- for tests: what a phone or another device would see

    /** The verification code last sent by SMS to the phone and not yet used, or null. */
    public synchronized String verificationCode(String phone) {
        JsonObject sent = AccountRoutes.codes(this).getAsJsonObject(phone);
        return sent == null ? null : sent.get("code").getAsString();
    }

    /** The picture code that the phone's last picture shows, or null. */
    public synchronized String pictureCode(String phone) {
        JsonElement code = AccountRoutes.pictureCodes(this).get(phone);
        return code == null ? null : code.getAsString();
    }

    /** Lets the code sent to the phone run out, as its lifetime passing would. */
    public synchronized void expireVerificationCode(String phone) {
        AccountRoutes.codes(this).getAsJsonObject(phone).addProperty("expires", System.currentTimeMillis() - 1);
    }

    /** Publishes a new version of the app under this version number, as a release would. */
    public synchronized void releaseVersion(int number) {
        state.getAsJsonObject("upgrade").addProperty("number", number);
    }

    /** A fresh code that another device's login page shows as a QR code, valid for two minutes. */
    public synchronized String newScanLoginCode() {
        String code = Long.toHexString(random.nextLong());
        JsonObject pending = new JsonObject();
        pending.addProperty("expires", System.currentTimeMillis() + 2 * 60 * 1000L);
        object("scanLogins").add(code, pending);
        return code;
    }
}
