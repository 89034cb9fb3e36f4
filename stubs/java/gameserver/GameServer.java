// Stand-in for the app's game server, written for this project: an HTTP server on 127.0.0.1 (a free port) in
// this process. It answers the form POSTs of the app's Api, TournamentApi and FantasyApi (query parameters and a
// JSON body too), whatever prefix the base URL adds, from the in-memory Store seeded by the data files in
// stubs/data/gameserver. A "{base}" in an answer (the data's game pages and pictures) becomes this server's
// own address. A path that no route answers is served from the class path under gameserver/ (the pictures in
// images/, the game pages in games/), or answers 404. A test can make a route fail through faults.
package gameserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GameServer {
    public interface Route {
        Object answer(Map<String, String> form);
    }

    private static final Gson GSON = new Gson();
    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final Map<String, String> FILE_TYPES = Map.of("png", "image/png", "html", "text/html; charset=utf-8");
    private static Store store;
    private static String baseUrl;

    /** Routes that a test makes fail: an error status (such as 500) answers with it, 0 closes the connection unanswered. */
    public static final Map<String, Integer> faults = new ConcurrentHashMap<>();

    /** Starts the server once per process and returns its base URL. */
    public static synchronized String start() throws IOException {
        if (baseUrl == null) {
            store = new Store();
            AuthRoutes.register(store);
            WalletRoutes.register(store);
            TournamentRoutes.register(store);
            BattleRoutes.register(store);
            FantasyRoutes.register(store);
            HomeRoutes.register(store);
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", GameServer::handle);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        return baseUrl;
    }

    public static Store store() {
        return store;
    }

    static void route(String path, Route route) {
        ROUTES.put(path, route);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Route route = null;
        String matched = "";
        for (Map.Entry<String, Route> entry : ROUTES.entrySet()) {
            String key = entry.getKey();
            if ((path.equals("/" + key) || path.endsWith("/" + key)) && key.length() > matched.length()) {
                matched = key;
                route = entry.getValue();
            }
        }
        byte[] body;
        int status = 200;
        String type = "application/json; charset=utf-8";
        if (route == null) {
            String fileType = FILE_TYPES.get(path.substring(path.lastIndexOf('.') + 1));
            InputStream file = fileType == null ? null : GameServer.class.getResourceAsStream("/gameserver" + path);
            if (file == null) {
                status = 404;
                body = "not found".getBytes(StandardCharsets.UTF_8);
            } else {
                try (file) {
                    body = file.readAllBytes();
                }
                type = fileType;
            }
        } else if (faults.containsKey(matched)) {
            status = faults.get(matched);
            if (status == 0) {
                exchange.close();
                return;
            }
            body = "error".getBytes(StandardCharsets.UTF_8);
        } else {
            Object answer;
            synchronized (store) {
                answer = route.answer(form(exchange));
            }
            body = GSON.toJson(answer).replace("{base}", baseUrl).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The form fields and query parameters; a JSON body comes whole under "body". */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(bytes);
        String body = bytes.toString(StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> form = new HashMap<>();
        if (type != null && type.startsWith("application/json")) {
            form.put("body", body);
        } else {
            form.putAll(form(body));
        }
        if (exchange.getRequestURI().getRawQuery() != null) {
            form.putAll(form(exchange.getRequestURI().getRawQuery()));
        }
        return form;
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> form = new HashMap<>();
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }
}
