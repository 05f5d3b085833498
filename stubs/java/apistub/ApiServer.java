// Stand-in for the app's API server (it cannot be had here), JDK only. It serves each mini program
// under stubs/server/apps/<appname>/ as a .wgt zip built from that folder, the MD5 and version of
// that package, the OAID certificate stubs/server/oaid_cert.pem behind a signed request, and records
// user activations in memory. Start: java -cp target/classes apistub.ApiServer [port] [data dir]
package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ApiServer {
    /** The key the app signs its certificate requests with. */
    public static final String SIGN_KEY = System.getProperty("api.sign.key", "YOUR_SIGN_KEY");

    private final File dataDir;
    private final HttpServer server;
    private final Map<String, byte[]> packages = new HashMap<>();
    private final Set<String> activated = new HashSet<>();

    public ApiServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        File dir = new File(args.length > 1 ? args[1] : "stubs/server");
        new ApiServer(port, dir).start();
        System.out.println("API server stand-in on http://localhost:" + port + "/ serving " + dir.getAbsolutePath());
    }

    public ApiServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        Matcher m;
        try {
            if (path.equals("/common/oaid_cert")) {
                certUrl(exchange, query);
            } else if ((m = match("/common/last_file_md5/([^/]+)", path)) != null) {
                json(exchange, 200, "data", md5(wgt(m.group(1))));
            } else if ((m = match("/download/last_version/([^/]+)", path)) != null) {
                String manifest = read(new File(appDir(m.group(1)), "manifest.json"));
                Matcher v = Pattern.compile("\"version\"\\s*:\\s*\\{[^}]*\"name\"\\s*:\\s*\"([^\"]*)\"").matcher(manifest);
                if (!v.find()) throw new IOException("no version in manifest.json");
                json(exchange, 200, "data", v.group(1));
            } else if (path.equals("/client/activateuser/index")) {
                activate(exchange, query);
            } else if ((m = match("/download/wgt/([^/]+)\\.wgt", path)) != null) {
                send(exchange, 200, "application/octet-stream", wgt(m.group(1)));
            } else if (path.equals("/files/oaid_cert.pem")) {
                send(exchange, 200, "application/x-pem-file", Files.readAllBytes(new File(dataDir, "oaid_cert.pem").toPath()));
            } else {
                json(exchange, 404, "msg", "not found: " + path);
            }
        } catch (UnknownAppException e) {
            json(exchange, 404, "msg", e.getMessage());
        }
    }

    /** GET common/oaid_cert: the certificate's URL, for a known app and a good sign header. */
    private void certUrl(HttpExchange exchange, Map<String, String> query) throws IOException {
        String app = query.getOrDefault("appname", "");
        String requestId = query.getOrDefault("requestId", "");
        String sign = exchange.getRequestHeaders().getFirst("sign");
        appDir(app);
        String expected = md5(("appname=" + app + "&requestId=" + requestId + "&key=" + SIGN_KEY).getBytes(StandardCharsets.UTF_8));
        if (requestId.isEmpty() || !expected.equals(sign)) {
            json(exchange, 401, "msg", "bad sign");
            return;
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        json(exchange, 200, "data", "http://" + host + "/files/oaid_cert.pem");
    }

    /** GET client/activateuser/index: records the activation of an imei for an app. */
    private void activate(HttpExchange exchange, Map<String, String> query) throws IOException {
        for (String name : new String[]{"appname", "os", "imei", "version", "downfrom", "key", "sign"}) {
            if (query.getOrDefault(name, "").isEmpty()) {
                json(exchange, 400, "msg", "missing " + name);
                return;
            }
        }
        appDir(query.get("appname"));
        boolean added;
        synchronized (activated) {
            added = activated.add(query.get("appname") + "/" + query.get("imei"));
        }
        json(exchange, 200, "msg", added ? "activated" : "already activated");
    }

    private File appDir(String app) throws UnknownAppException {
        File dir = new File(dataDir, "apps/" + app);
        if (app.isEmpty() || !new File(dir, "manifest.json").isFile()) {
            throw new UnknownAppException(app);
        }
        return dir;
    }

    /** The app's folder as a .wgt zip, built once. */
    private synchronized byte[] wgt(String app) throws IOException {
        byte[] bytes = packages.get(app);
        if (bytes == null) {
            File dir = appDir(app);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                addTree(zip, dir, "");
            }
            bytes = out.toByteArray();
            packages.put(app, bytes);
        }
        return bytes;
    }

    private static void addTree(ZipOutputStream zip, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) return;
        java.util.Arrays.sort(files);
        for (File f : files) {
            if (f.isDirectory()) {
                addTree(zip, f, prefix + f.getName() + "/");
            } else {
                zip.putNextEntry(new ZipEntry(prefix + f.getName()));
                zip.write(Files.readAllBytes(f.toPath()));
                zip.closeEntry();
            }
        }
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers {"code": code, key: value}; the HTTP status is 200 unless nothing was found. */
    private static void json(HttpExchange exchange, int code, String key, String value) throws IOException {
        String escaped = value.replace("\\", "\\\\").replace("\"", "\\\"");
        String body = "{\"code\":" + code + ",\"" + key + "\":\"" + escaped + "\"}";
        send(exchange, code == 404 ? 404 : 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    private static class UnknownAppException extends IOException {
        UnknownAppException(String app) {
            super("unknown app: " + app);
        }
    }
}
