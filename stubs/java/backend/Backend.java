/*
 * Stand-in for the company's backend, the server that the app's URLs name (IxvaRiaUnionClient and the
 * upload URLs built in a few screens). A small server on the JDK's com.sun.net.httpserver: it serves
 * each path that the app builds from an in-memory store seeded from stubs/data/*.json, and every reply
 * carries success, model and callBackName, as the screens read them. stubs/hosts points the app's
 * server names at this machine (-Djdk.net.hosts.file=stubs/hosts).
 * Run alone: java -cp target/classes:$(cat target/test-cp.txt) backend.Backend
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class Backend {

    /** One endpoint: it reads the request and returns the reply (a JSON text, an HTML page or bytes). */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** A request's form fields and uploaded files (multipart parts that carry a file name). */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, List<byte[]>> files = new LinkedHashMap<>();

        Request(String path) {
            this.path = path;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    /** An HTML page or an image, for the routes that serve no JSON. */
    public static class Body {
        final String type;
        final byte[] bytes;

        public Body(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    static final Gson GSON = new Gson();
    private static final Map<String, Route> ROUTES = new ConcurrentHashMap<>();
    private static JsonObject store;
    private static HttpServer server;

    /** Routes are keyed by the last two segments of the path, e.g. "engineer/pushOrder". */
    public static void route(String key, Route route) {
        ROUTES.put(key, route);
    }

    /** Starts the server on port 80 once, with the store seeded from stubs/data. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", Backend::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Seeds the store again from the data files and sets every route (tests start from the same data). */
    public static synchronized void reset() throws IOException {
        store = new JsonObject();
        File[] files = new File(System.getProperty("backend.data", "stubs/data")).listFiles();
        for (File file : files) {
            if (file.getName().endsWith(".json")) {
                JsonObject data = JsonParser.parseString(
                        new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                    store.add(entry.getKey(), entry.getValue());
                }
            }
        }
        Accounts.register();
        Home.register();
        WorkOrders.register();
        MyOrders.register();
        Profile.register();
        Parts.register();
        Tabs.register();
    }

    /** A collection of the store, by name. */
    public static synchronized JsonArray list(String name) {
        return store.getAsJsonArray(name);
    }

    /** The first row of a collection whose field equals the value, or null. */
    public static synchronized JsonObject find(String name, String field, String value) {
        for (JsonElement row : list(name)) {
            JsonElement own = row.getAsJsonObject().get(field);
            if (own != null && !own.isJsonNull() && own.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    public static String ok(Object model, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.add("model", GSON.toJsonTree(model));
        reply.addProperty("callBackName", message);
        return reply.toString();
    }

    public static String ok(Object model) {
        return ok(model, "操作成功");
    }

    public static String fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.addProperty("model", "");
        reply.addProperty("callBackName", message);
        return reply.toString();
    }

    /** The SMS gateway's stand-in: the text of each SMS is printed on the server's output. */
    public static void sms(String mobile, String text) {
        System.out.println("[短信 " + mobile + "] " + text);
    }

    static void serve(HttpExchange exchange) throws IOException {
        String[] segments = exchange.getRequestURI().getPath().split("/");
        String key = segments.length < 2 ? "" : segments[segments.length - 2] + "/" + segments[segments.length - 1];
        Request request = new Request(key);
        Object reply;
        try {
            parse(exchange, request);
            Route route = ROUTES.get(key);
            if (route == null) {
                reply = new Body("text/plain", ("no such path: " + key).getBytes(StandardCharsets.UTF_8));
                send(exchange, 404, (Body) reply);
                return;
            }
            synchronized (Backend.class) {
                reply = route.handle(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = fail("服务器错误：" + e);
        }
        if (reply instanceof Body) {
            send(exchange, 200, (Body) reply);
        } else {
            send(exchange, 200, new Body("application/json;charset=UTF-8",
                    String.valueOf(reply).getBytes(StandardCharsets.UTF_8)));
        }
    }

    private static void send(HttpExchange exchange, int status, Body body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", body.type);
        exchange.sendResponseHeaders(status, body.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body.bytes);
        }
    }

    private static void parse(HttpExchange exchange, Request request) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            form(query, request);
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), request);
        } else {
            form(new String(body, StandardCharsets.UTF_8), request);
        }
    }

    private static void form(String text, Request request) {
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                request.params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void multipart(byte[] body, String boundary, Request request) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = attribute(headers, "name");
            if (headers.contains("filename=")) {
                request.files.computeIfAbsent(name, k -> new ArrayList<>()).add(content);
            } else {
                request.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + name + "=\"");
        }
        int start = at + name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("backend stand-in listening on 127.0.0.1:80");
    }
}
