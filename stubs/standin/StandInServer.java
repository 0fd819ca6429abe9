package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's remote servers (not part of the app): one small server on loopback that
 * answers from the catalogue data file (stubs/data/catalogue.json, or the file named by the system
 * property standin.data):
 * <ul>
 * <li>the remote config (/config.json) that com.google.protobuf.g_2 loads and the home data
 *     (/home.json) that the app.scrape loaders load, every "{origin}", "{host}" and "{port}" in
 *     them naming this server, so each server's domains point back here;</li>
 * <li>the per-server host settings (.../server_web_XX.json, the data's hostSettings.XX) that the
 *     app fetches from fixed https://*.example addresses;</li>
 * <li>the catalogue sites under /sites/XX/ ({@link Sites}), and HB's home page at the root (the
 *     config gives HB the origin itself as its domain);</li>
 * <li>the video hosts' embed pages ({@link Hosts}) and the media they lead to ({@link Media}).</li>
 * </ul>
 * The fixed *.example names reach this machine through the run's settings, not the app's URLs:
 * -Djdk.net.hosts.file=stubs/data/hosts maps them to 127.0.0.1, an HTTPS listener (port 443,
 * system property standin.httpsPort) and an HTTP one (port 80, standin.httpPort) answer them, and
 * the certificate it makes at start with the JDK's keytool (for every name in the hosts file) is
 * put in target/standin/trust.p12, the trust store the run's JVM is given
 * (-Djavax.net.ssl.trustStore). A request in proxy form (absolute URI) is answered the same way,
 * so the stand-in is also the HTTP proxy the config names.
 */
public final class StandInServer {

    private static StandInServer running;

    static final String STORE_PASSWORD = "standin";

    private final List<HttpServer> servers = new ArrayList<>();
    private final JsonObject data;
    private final Sites sites;

    private StandInServer(int port, JsonObject data) throws IOException {
        this.data = data;
        this.sites = new Sites(data);
        Set<String> mapped = hostNames();
        for (String name : data.getAsJsonObject("videoHosts").keySet()) {
            if (!mapped.contains(name)) {
                System.err.println("stand-in: video host " + name + " is not in the hosts file; the app cannot reach it");
            }
        }
        InetAddress loopback = InetAddress.getLoopbackAddress();
        servers.add(HttpServer.create(new InetSocketAddress(loopback, port), 0));
        int httpPort = Integer.getInteger("standin.httpPort", 80);
        int httpsPort = Integer.getInteger("standin.httpsPort", 443);
        try {
            if (httpPort > 0 && httpPort != port) {
                servers.add(HttpServer.create(new InetSocketAddress(loopback, httpPort), 0));
            }
            if (httpsPort > 0) {
                HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(tls()));
                servers.add(https);
            }
        } catch (IOException | RuntimeException e) {
            // Ports below 1024 need root (or net.ipv4.ip_unprivileged_port_start); see the README.
            System.err.println("stand-in: no listener for the *.example names: " + e);
        }
        for (HttpServer server : servers) {
            server.createContext("/", this::handle);
            server.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stand-in");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        }
    }

    /**
     * Starts the stand-in on the port of configUrl (the app's config_url setting), once per JVM.
     * The data is the catalogue file with every other *.json file beside it laid over it: each of
     * their top-level objects (config, home, hostSettings, ...) adds its members to the catalogue's.
     */
    public static synchronized StandInServer startFor(String configUrl) throws IOException {
        if (running == null) {
            Path file = Paths.get(System.getProperty("standin.data", "stubs/data/catalogue.json"));
            JsonObject data = read(file);
            List<Path> overlays = new ArrayList<>();
            try (java.util.stream.Stream<Path> files = Files.list(file.toAbsolutePath().getParent())) {
                files.filter(f -> f.toString().endsWith(".json") && !f.getFileName().equals(file.getFileName()))
                        .sorted().forEach(overlays::add);
            }
            for (Path overlay : overlays) {
                for (Map.Entry<String, JsonElement> part : read(overlay).entrySet()) {
                    if (part.getValue().isJsonObject() && data.has(part.getKey()) && data.get(part.getKey()).isJsonObject()) {
                        part.getValue().getAsJsonObject().entrySet()
                                .forEach(e -> data.getAsJsonObject(part.getKey()).add(e.getKey(), e.getValue()));
                    } else {
                        data.add(part.getKey(), part.getValue());
                    }
                }
            }
            running = new StandInServer(URI.create(configUrl).getPort(), data);
        }
        return running;
    }

    private static JsonObject read(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /**
     * Runs the stand-in alone: java standin.StandInServer [port] (curl it, or point a device at it).
     * With "keys" it only makes the certificate and the trust store (the build does this before the
     * tests, whose JVM is given the trust store at start) and exits.
     */
    public static void main(String[] args) throws Exception {
        if (args.length > 0 && args[0].equals("keys")) {
            tls();
            return;
        }
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        startFor("http://127.0.0.1:" + port + "/config.json");
        System.out.println("stand-in on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    public int port() {
        return servers.get(0).getAddress().getPort();
    }

    // ---- TLS: a self-made certificate for the hosts-file names ----------------------------------

    /** Names the hosts file maps to this machine (the run's -Djdk.net.hosts.file, else stubs/data/hosts). */
    static Set<String> hostNames() throws IOException {
        String file = System.getProperty("jdk.net.hosts.file", "stubs/data/hosts");
        Set<String> names = new LinkedHashSet<>();
        for (String line : Files.readAllLines(Paths.get(file))) {
            String[] f = line.replaceFirst("#.*", "").trim().split("\\s+");
            for (int i = 1; i < f.length; i++) {
                names.add(f[i]);
            }
        }
        return names;
    }

    /**
     * The server's TLS context. keytool (from this JDK) makes a key and certificate for every
     * hosts-file name in target/standin/standin.p12 and puts the certificate alone in
     * target/standin/trust.p12, the run's trust store; both are made again when the names change.
     */
    private static SSLContext tls() throws IOException {
        try {
            Path dir = Paths.get(System.getProperty("standin.dir", "target/standin"));
            Files.createDirectories(dir);
            Set<String> names = hostNames();
            StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
            for (String n : names) {
                san.append(",dns:").append(n);
            }
            Path key = dir.resolve("standin.p12"), trust = dir.resolve("trust.p12"), cert = dir.resolve("standin.crt");
            Path made = dir.resolve("names.txt");
            if (!Files.exists(key) || !Files.exists(trust) || !Files.exists(made)
                    || !Files.readString(made).equals(san.toString())) {
                Files.deleteIfExists(key);
                Files.deleteIfExists(trust);
                keytool("-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                        "-dname", "CN=stand-in", "-ext", san.toString(), "-keystore", key.toString(),
                        "-storetype", "PKCS12", "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD);
                keytool("-exportcert", "-rfc", "-alias", "standin", "-file", cert.toString(),
                        "-keystore", key.toString(), "-storepass", STORE_PASSWORD);
                keytool("-importcert", "-noprompt", "-alias", "standin", "-file", cert.toString(),
                        "-keystore", trust.toString(), "-storetype", "PKCS12", "-storepass", STORE_PASSWORD);
                Files.writeString(made, san.toString());
            }
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(key.toFile())) {
                ks.load(in, STORE_PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, STORE_PASSWORD.toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("stand-in TLS: " + e, e);
        }
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        List<String> cmd = new ArrayList<>();
        cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool");
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            throw new IOException("keytool " + args[0] + ": " + out);
        }
    }

    // ---- requests -----------------------------------------------------------------------------

    private static final Pattern HOST_SETTINGS = Pattern.compile(".*/server_web_([a-z]+)\\.json$");
    private static final Pattern EMBED = Pattern.compile("^/(?:e|v|d|f|embed|play)/([^/]+?)(?:\\.html)?/?$|^/embed-([^/]+?)(?:-\\d+x\\d+)?\\.html$");
    private static final Pattern SITE = Pattern.compile("^/sites/([a-z]+)/?(.*)$");
    private static final Pattern IMAGE = Pattern.compile("^(?:/sites/[a-z]+)?/img/([^/]+)\\.png$");
    private static final Pattern MEDIA = Pattern.compile("^/(?:media|stream)/([^/]+?)(\\.mp4|\\.ts|\\.m3u8|-(\\d+p)\\.m3u8)?$");

    /**
     * A site's theme Ajax endpoint (PM: /wp-content/themes/.../Ajaxat/Single/Server.php, posted at
     * the site's host root) belongs to the site of the page that sends it, named by its Referer.
     */
    private static String siteAjax(HttpExchange exchange, String path) {
        String referer = exchange.getRequestHeaders().getFirst("Referer");
        if (!path.endsWith("/Ajaxat/Single/Server.php") || referer == null) {
            return path;
        }
        String page = URI.create(referer.replace(" ", "%20")).getPath();
        return page == null ? path : page;
    }

    private void handle(HttpExchange exchange) throws IOException {
        boolean https = exchange instanceof com.sun.net.httpserver.HttpsExchange;
        String hostHeader = exchange.getRequestHeaders().getFirst("Host");
        String origin = (https ? "https://" : "http://") + hostHeader;
        URI uri = exchange.getRequestURI();
        String path = uri.getPath() == null ? "/" : uri.getPath();
        Map<String, String> query = params(uri.getRawQuery());
        String method = exchange.getRequestMethod();
        try {
            Matcher m;
            if (method.equals("CONNECT")) {
                send(exchange, 405, "text/plain", "no tunnels: the stand-in answers proxied http requests itself");
            } else if (path.equals("/config.json")) {
                sendJson(exchange, data.get("config"), origin);
            } else if (path.equals("/home.json")) {
                sendJson(exchange, data.get("home"), origin);
            } else if (path.endsWith("/auth/signin") && method.equals("POST")) {
                signIn(exchange, body(exchange));
            } else if ((m = HOST_SETTINGS.matcher(path)).matches()) {
                JsonElement settings = data.getAsJsonObject("hostSettings").get(m.group(1));
                if (settings == null) {
                    send(exchange, 404, "application/json", "{\"error\":\"no host settings for " + m.group(1) + "\"}");
                } else {
                    sendJson(exchange, settings, origin);
                }
            } else if (path.equals("/") && method.equals("GET")) {
                // HB's domain (animhqDomain) is the origin itself: its root is HB's home page
                Sites.Reply reply = sites.handle(origin, "hb", "", query, null, Map.of());
                send(exchange, reply.status(), reply.type(), reply.body());
            } else if ((m = IMAGE.matcher(path)).matches()) {
                sendBytes(exchange, "image/png", Media.poster(m.group(1)));
            } else if ((m = SITE.matcher(siteAjax(exchange, path))).matches()) {
                String body = method.equals("POST") ? body(exchange) : null;
                Map<String, String> headers = new LinkedHashMap<>();
                exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(java.util.Locale.ROOT), v.get(0)));
                Sites.Reply reply = sites.handle(origin, m.group(1), m.group(2), query, body, headers);
                send(exchange, reply.status(), reply.type(), reply.body());
            } else if ((m = MEDIA.matcher(path)).matches()) {
                media(exchange, origin, m.group(1), m.group(2), m.group(3));
            } else if (path.startsWith("/pass_md5/")) {
                send(exchange, 200, "text/plain", Hosts.passMd5(origin, path.substring(10)));
            } else if (path.startsWith("/api/file/url/")) {
                String token = params(body(exchange)).get("token");
                send(exchange, 200, "application/json", Hosts.fileUrlApi(path.substring(14), token));
            } else if ((m = EMBED.matcher(path)).matches()) {
                String id = m.group(1) != null ? m.group(1) : m.group(2);
                send(exchange, 200, "text/html", Hosts.embedPage(origin, id, hostHeader + " - " + id));
            } else {
                send(exchange, 404, "text/plain", "no such page: " + path);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    /**
     * The sign-in endpoint (config baseUrl + authPath): a POST carrying the config's header
     * (headerName: headerValue) gets {"result": token}, the token derived from the header value
     * and the posted body; any other caller is refused.
     */
    private void signIn(HttpExchange exchange, String body) throws IOException {
        JsonObject config = data.getAsJsonObject("config");
        String key = exchange.getRequestHeaders().getFirst(config.get("headerName").getAsString());
        if (key == null || !key.equals(config.get("headerValue").getAsString())) {
            send(exchange, 401, "application/json", "{\"error\":\"unknown app\"}");
            return;
        }
        String token = Integer.toHexString((key + "|" + body).hashCode());
        send(exchange, 200, "application/json", "{\"result\":\"session-" + token + "\"}");
    }

    /** /media/NAME.mp4 (also /stream/NAME): the clip, with Range; NAME.m3u8: the master playlist, NAME-Qp.m3u8 its variants, NAME.ts the segment. */
    private void media(HttpExchange exchange, String origin, String name, String ext, String quality) throws IOException {
        if (quality != null) {
            send(exchange, 200, "application/vnd.apple.mpegurl", Media.playlist(origin, name));
        } else if (".ts".equals(ext)) {
            sendBytes(exchange, "video/mp2t", Media.segment());
        } else if (".m3u8".equals(ext)) {
            send(exchange, 200, "application/vnd.apple.mpegurl", Media.master(origin, name, new String[]{"360p", "720p"}));
        } else {
            byte[] clip = Media.clip();
            String range = exchange.getRequestHeaders().getFirst("Range");
            exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
            Matcher r = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range);
            if (r != null && r.matches() && !r.group(1).isEmpty()) {
                int from = Integer.parseInt(r.group(1));
                int to = r.group(2).isEmpty() ? clip.length - 1 : Math.min(clip.length - 1, Integer.parseInt(r.group(2)));
                if (from >= clip.length) {
                    exchange.getResponseHeaders().set("Content-Range", "bytes */" + clip.length);
                    send(exchange, 416, "text/plain", "");
                    return;
                }
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + clip.length);
                sendBytes(exchange, 206, "video/mp4", Arrays.copyOfRange(clip, from, to + 1));
            } else {
                sendBytes(exchange, "video/mp4", clip);
            }
        }
    }

    private static String body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Decoded name=value pairs of a query or form body (later duplicates win). */
    static Map<String, String> params(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                out.put(Sites.decode(k), Sites.decode(v));
            } catch (IllegalArgumentException e) {
                out.put(k, v);
            }
        }
        return out;
    }

    private void sendJson(HttpExchange exchange, JsonElement value, String origin) throws IOException {
        send(exchange, 200, "application/json", withOrigin(value, origin).toString());
    }

    /** A copy of value with "{origin}" (scheme://host:port), "{host}" and "{port}" in every string filled in. */
    static JsonElement withOrigin(JsonElement value, String origin) {
        if (value.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) {
                copy.add(e.getKey(), withOrigin(e.getValue(), origin));
            }
            return copy;
        }
        if (value.isJsonArray()) {
            com.google.gson.JsonArray copy = new com.google.gson.JsonArray();
            for (JsonElement e : value.getAsJsonArray()) {
                copy.add(withOrigin(e, origin));
            }
            return copy;
        }
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
            URI u = URI.create(origin);
            int port = u.getPort() > 0 ? u.getPort() : "https".equals(u.getScheme()) ? 443 : 80;
            return new JsonPrimitive(value.getAsString().replace("{origin}", origin)
                    .replace("{host}", u.getHost()).replace("{port}", String.valueOf(port)));
        }
        return value;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        write(exchange, status, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        sendBytes(exchange, 200, type, bytes);
    }

    private static void sendBytes(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        write(exchange, status, bytes);
    }

    private static void write(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        if (exchange.getRequestMethod().equals("HEAD")) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
