/*
 * Stand-in for the app's backend API (ApiService), which can't be had here. A small HTTP server on
 * 127.0.0.1 answering under http://127.0.0.1:<port>/api/ from the files in its data folder
 * (system property api.data.dir, default stubs/data):
 *   GET servers            the servers of servers.json ("{base}" in a url becomes this server's root)
 *   GET server?ip=<ip>     {"config": "..."}: an OpenVPN client config built for that server, 404 if
 *                          the ip is unknown; counts the configs handed out per server
 *   GET settings           settings.json with start_server_free and start_server_pro set to the free
 *                          and the pro server with the fewest configs handed out (ties: first listed)
 *   GET feedback?message=  records the message, empty answer
 *   GET /img/<name>.png    placeholder.png, for the flag and map urls
 * Run alone (Gson on the class path): java -cp <classes>:<gson.jar> backend.ApiStandIn [port, default 8080]
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiStandIn {

    private final Gson gson = new Gson();
    private final Path dataDir;
    private final HttpServer server;
    private final Map<String, Integer> configsHandedOut = new HashMap<>();
    private final List<String> feedback = Collections.synchronizedList(new ArrayList<>());

    public ApiStandIn(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::handleApi);
        server.createContext("/img/", this::handleImage);
        server.start();
    }

    public static ApiStandIn start(int port) throws IOException {
        return new ApiStandIn(port, Paths.get(System.getProperty("api.data.dir", "stubs/data")));
    }

    public String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String baseUrl() {
        return root() + "api/";
    }

    public void stop() {
        server.stop(0);
    }

    public List<String> feedback() {
        synchronized (feedback) {
            return new ArrayList<>(feedback);
        }
    }

    private JsonArray servers() throws IOException {
        String text = Files.readString(dataDir.resolve("servers.json")).replace("{base}", root());
        return gson.fromJson(text, JsonArray.class);
    }

    private JsonObject findServer(String ip) throws IOException {
        for (JsonElement e : servers()) {
            if (e.getAsJsonObject().get("ip").getAsString().equals(ip)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String config(JsonObject server) {
        return "# " + server.get("name").getAsString() + "\n"
                + "client\ndev tun\nproto udp\n"
                + "remote " + server.get("ip").getAsString() + " 1194\n"
                + "resolv-retry infinite\nnobind\npersist-key\npersist-tun\nverb 3\n";
    }

    private synchronized String leastPeople(String status) throws IOException {
        String best = null;
        int fewest = Integer.MAX_VALUE;
        for (JsonElement e : servers()) {
            JsonObject s = e.getAsJsonObject();
            String ip = s.get("ip").getAsString();
            int count = configsHandedOut.getOrDefault(ip, 0);
            if (s.get("status").getAsString().equals(status) && count < fewest) {
                best = ip;
                fewest = count;
            }
        }
        return best;
    }

    private void handleApi(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        switch (path) {
            case "servers":
                send(ex, 200, gson.toJson(servers()));
                break;
            case "server":
                JsonObject server = findServer(query.get("ip"));
                if (server == null) {
                    send(ex, 404, "");
                    break;
                }
                synchronized (this) {
                    configsHandedOut.merge(server.get("ip").getAsString(), 1, Integer::sum);
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("config", config(server));
                send(ex, 200, gson.toJson(answer));
                break;
            case "settings":
                JsonObject settings = gson.fromJson(
                        Files.readString(dataDir.resolve("settings.json")), JsonObject.class);
                settings.addProperty("start_server_free", leastPeople("FREE"));
                settings.addProperty("start_server_pro", leastPeople("PRO"));
                send(ex, 200, gson.toJson(settings));
                break;
            case "feedback":
                String message = query.get("message");
                feedback.add(message);
                System.out.println("ApiStandIn feedback: " + message);
                send(ex, 200, "");
                break;
            default:
                send(ex, 404, "");
        }
    }

    private void handleImage(HttpExchange ex) throws IOException {
        if (!ex.getRequestURI().getPath().endsWith(".png")) {
            send(ex, 404, "");
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "image/png");
        send(ex, 200, Files.readAllBytes(dataDir.resolve("placeholder.png")));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        if (!json.isEmpty()) ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, code, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        ApiStandIn api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(api.baseUrl());
    }
}
