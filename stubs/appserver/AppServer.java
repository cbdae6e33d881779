// Stand-in for the app's two outside servers, for development and tests on 127.0.0.1:
// its web service (what CallWebService calls: POST /ws/<Method>, form data in, plain text out)
// and its file server (/files/... from stubs/appserver/files/, /images/width_1024/pageNNN.png).
// Rows and switches come from stubs/appserver/data/rows.txt (format described at its top).
// Start: java appserver.AppServer [port]   (default 8765; run from the project's root, or set -Dappserver.dir)
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

public class AppServer {
    static final String APK = "apk/quran_baran_rahmat.apk";
    static final Map<String, String> COLUMNS = Map.of(
            "notification", "id,title,title2,details,insert_date,start_date,end_date",
            "spanser", "id,name,logo,link,pay",
            "update_data", "id,query,insert_date");

    final HttpServer http;
    final Path files;
    public static final Map<String, String> settings = new LinkedHashMap<>();
    public static final Map<String, List<String[]>> rows = new LinkedHashMap<>();
    public static final List<Map<String, String>> suggestions = Collections.synchronizedList(new ArrayList<>());
    final List<Map<String, String>> users = Collections.synchronizedList(new ArrayList<>());

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
    }

    public static AppServer start(int port) throws IOException {
        return new AppServer(port);
    }

    AppServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        Path dir = Paths.get(System.getProperty("appserver.dir", "stubs/appserver"));
        files = dir.resolve("files").toAbsolutePath().normalize();
        for (String line : Files.readAllLines(dir.resolve("data/rows.txt"), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("\t");
            if (f[0].equals("setting")) settings.put(f[1], f[2]);
            else rows.computeIfAbsent(f[0], k -> new ArrayList<>()).add(List.of(f).subList(1, f.length).toArray(new String[0]));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        System.out.println("AppServer listening on http://127.0.0.1:" + port() + "/ (files from " + files + ")");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String reply = path.startsWith("/ws/") ? call(path.substring(4), form(ex)) : null;
        if (path.equals("/ws") || path.equals("/ws/")) send(ex, 200, "text/plain; charset=utf-8", bytes("OK"));
        else if (reply != null) send(ex, 200, "text/plain; charset=utf-8", bytes(reply));
        else if (path.startsWith("/files/")) file(ex, path.substring(7));
        else if (path.matches("/images/width_1024/page\\d{3}\\.png") && page(path) >= 1 && page(path) <= 604)
            send(ex, 200, "image/png", pageImage(page(path)));
        else send(ex, 404, "text/plain; charset=utf-8", bytes("Not found"));
    }

    /** The reply of a web-service method, or null for an unknown one. */
    String call(String method, Map<String, String> p) throws IOException {
        switch (method) {
            case "GetNotification": return insert("notification", p.get("lastId"));
            case "GetSpanser": return insert("spanser", p.get("lastId"));
            case "GetUpdateData": return insert("update_data", p.get("lastId"));
            case "GetLatestVersion": {
                long code = number(p.get("versionCode"), -1);
                long latest = number(settings.get("latest_version"), -1);
                if (code < 0 || latest < 0) return "-1###ERR";
                if (code >= latest) return "0###LATEST_VERSION";
                return latest + "###http://127.0.0.1:" + port() + "/files/" + APK;
            }
            case "CheckAdvert": return "true".equals(settings.get("advert")) ? "true###advert" : "false";
            case "SendSuggest": {
                if (blank(p.get("subject")) && blank(p.get("content"))) return settings.get("suggest_refused");
                suggestions.add(p);
                Files.writeString(Paths.get(System.getProperty("java.io.tmpdir"), "appserver-suggestions.txt"),
                        p + System.lineSeparator(), StandardCharsets.UTF_8,
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                return settings.get("suggest_ok");
            }
            case "SaveOnlineUserApp":
            case "SaveUsersInstallApp":
                p.put("method", method);
                users.add(p);
                System.out.println("  recorded " + p);
                return "OK";
            default: return null;
        }
    }

    /** One multi-row INSERT with the rows whose id is above lastId, or "NO DATA". */
    String insert(String table, String lastId) {
        long last = number(lastId, 0);
        boolean note = table.equals("notification");
        StringBuilder sql = new StringBuilder();
        for (String[] row : rows.getOrDefault(table, List.of())) {
            if (Long.parseLong(row[0]) <= last) continue;
            sql.append(sql.length() == 0 ? "INSERT INTO " + table + "(" + COLUMNS.get(table)
                    + (note ? ",is_read,is_deleted" : "") + ") VALUES (" : "),(");
            for (int i = 0; i < row.length; i++)
                sql.append(i > 0 ? "," : "").append(row[i].matches("-?\\d+") ? row[i] : "'" + row[i].replace("'", "''") + "'");
            if (note) sql.append(",0,0");
        }
        return sql.length() == 0 ? "NO DATA" : sql.append(")").toString();
    }

    void file(HttpExchange ex, String rel) throws IOException {
        Path f = files.resolve(rel).normalize();
        if (rel.equals(APK) && !Files.exists(f)) send(ex, 200, "application/vnd.android.package-archive", apk());
        else if (rel.contains("..") || !f.startsWith(files) || !Files.isRegularFile(f))
            send(ex, 404, "text/plain; charset=utf-8", bytes("Not found"));
        else send(ex, 200, rel.endsWith(".mp3") ? "audio/mpeg" : rel.endsWith(".zip") ? "application/zip"
                : "application/octet-stream", Files.readAllBytes(f));
    }

    /** A tiny valid zip standing in for the app's apk. */
    static byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(bytes("Placeholder update package from the local AppServer.\n"));
        }
        return out.toByteArray();
    }

    /** A plain page placeholder: light page colour with one solid block, its hue taken from the page number. */
    static byte[] pageImage(int n) throws IOException {
        BufferedImage img = new BufferedImage(1024, 1480, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xFAF5E6));
        g.fillRect(0, 0, 1024, 1480);
        g.setColor(Color.getHSBColor(n / 604f, 0.35f, 0.8f));
        g.fillRect(112, 160, 800, 1160);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : ((q == null ? "" : q) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return p;
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code + " " + body.length + " bytes");
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (var out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static int page(String path) {
        return Integer.parseInt(path.substring(path.length() - 7, path.length() - 4));
    }

    static long number(String s, long fallback) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
