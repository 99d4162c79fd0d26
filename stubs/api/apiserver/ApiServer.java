/*
 * Stand-in for the app's web API, which can't be had here: a small HTTP server on 127.0.0.1 with
 * its state in memory. It serves the endpoints under /api/v1/ that ApiProvider names, with the
 * category and language lists read from stubs/api/lists.json.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ApiServer {

    private final JsonObject mLists;
    private final Map<String, String> mTokens = new HashMap<>();
    private final Map<String, JsonObject> mGroups = new LinkedHashMap<>();
    private int mNextId = 1;

    private ApiServer() throws IOException {
        mLists = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/api/lists.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * Starts the server on 127.0.0.1 at the port args[0] (0: any free one) and points the app at
     * it through the system property api.base.url, unless that is set already.
     */
    public static void main(String[] args) throws IOException {
        if (System.getProperty("api.base.url") != null) {
            return;
        }
        final ApiServer api = new ApiServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/api/v1/", exchange -> {
            try {
                api.handle(exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/";
        System.setProperty("api.base.url", url);
        System.out.println("API stand-in at " + url);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath().substring("/api/v1/".length());
        Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
        String body = read(exchange.getRequestBody());
        if (route.equals("POST auth/token")) {
            String token = UUID.randomUUID().toString();
            mTokens.put(token, params(body).get("email"));
            JsonObject reply = reply("1", "Token issued", null);
            reply.addProperty("access_token", token);
            send(exchange, 200, reply);
            return;
        }
        if (!mTokens.containsKey(exchange.getRequestHeaders().getFirst("token"))) {
            send(exchange, 401, reply("0", "Invalid token", null));
            return;
        }
        switch (route) {
            case "GET group/categoryList":
                send(exchange, 200, reply("1", "Categories", mLists.get("categories")));
                break;
            case "GET general/language/list":
                send(exchange, 200, reply("1", "Languages", mLists.get("languages")));
                break;
            case "GET group/groupList":
                JsonArray groups = new JsonArray();
                for (JsonObject group : mGroups.values()) {
                    if (query.get("category").equals("ALL") || query.get("category").equals(group.get("category").getAsString())) {
                        groups.add(group);
                    }
                }
                send(exchange, 200, reply("1", "Groups", groups));
                break;
            case "GET group/isGroupExists":
                send(exchange, 200, reply("1", "Link checked", new JsonPrimitive(String.valueOf(linked(query.get("link"))))));
                break;
            case "POST group":
                send(exchange, 200, add(JsonParser.parseString(body).getAsJsonObject()));
                break;
            case "GET group":
                JsonObject group = mGroups.get(query.get("id"));
                send(exchange, 200, group == null ? reply("0", "Group not found", null) : reply("1", "Group", group));
                break;
            case "DELETE group":
                JsonObject deleted = mGroups.remove(JsonParser.parseString(body).getAsJsonObject().get("groupId").getAsString());
                send(exchange, 200, deleted == null ? reply("0", "Group not found", null) : reply("1", "Group deleted", null));
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
        }
    }

    /**
     * Stores the group of an add request under a new _id, with its groupName as its name.
     */
    private JsonObject add(JsonObject request) {
        for (String key : new String[]{"groupName", "link", "category"}) {
            if (!request.has(key) || request.get(key).getAsString().trim().isEmpty()) {
                return reply("0", key + " is missing", null);
            }
        }
        if (linked(request.get("link").getAsString())) {
            return reply("0", "This group already exists", null);
        }
        JsonObject group = request.deepCopy();
        String id = String.valueOf(mNextId++);
        group.addProperty("_id", id);
        group.addProperty("name", request.get("groupName").getAsString());
        mGroups.put(id, group);
        return reply("1", "Group added", group);
    }

    private boolean linked(String link) {
        for (JsonObject group : mGroups.values()) {
            if (group.get("link").getAsString().equals(link)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject reply(String status, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static Map<String, String> params(String encoded) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int at = pair.indexOf('=');
                params.put(URLDecoder.decode(pair.substring(0, at), "UTF-8"), URLDecoder.decode(pair.substring(at + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void send(HttpExchange exchange, int code, JsonObject reply) throws IOException {
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
    }
}
