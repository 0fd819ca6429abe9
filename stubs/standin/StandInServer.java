package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/**
 * Stand-in for the app's remote servers (not part of the app): one small HTTP server on loopback
 * that answers from the catalogue data file (stubs/data/catalogue.json, or the file named by the
 * system property standin.data). It serves the remote config that com.google.protobuf.g_2 loads
 * (/config.json) and the home data that the app.scrape loaders load (/home.json).
 * Every "{origin}" in a served value becomes the address the request came in on, so the config
 * points the app back at this server.
 */
public final class StandInServer {

    private static StandInServer running;

    private final HttpServer server;
    private final JsonObject data;

    private StandInServer(int port, JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in on the port of configUrl (the app's config_url setting), once per JVM. */
    public static synchronized StandInServer startFor(String configUrl) throws IOException {
        if (running == null) {
            String file = System.getProperty("standin.data", "stubs/data/catalogue.json");
            try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
                running = new StandInServer(URI.create(configUrl).getPort(),
                        JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        return running;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String origin = "http://" + exchange.getRequestHeaders().getFirst("Host");
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.equals("/config.json")) {
                send(exchange, 200, "application/json", withOrigin(data.get("config"), origin).toString());
            } else if (path.equals("/home.json")) {
                send(exchange, 200, "application/json", withOrigin(data.get("home"), origin).toString());
            } else {
                send(exchange, 404, "text/plain", "no such page: " + path);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    /** A copy of value with "{origin}" in every string replaced by origin. */
    static JsonElement withOrigin(JsonElement value, String origin) {
        if (value.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) {
                copy.add(e.getKey(), withOrigin(e.getValue(), origin));
            }
            return copy;
        }
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(value.getAsString().replace("{origin}", origin));
        }
        return value;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
