// Small working replacement of the chat site: the pages, /upload, /images, /navinfo and /downloads the app calls, on localhost; /reply answers what a test sets.
package chatsite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HexFormat;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ChatSite {
    public static final int DEFAULT_PORT = 8765;
    private static final String JSON = "application/json; charset=utf-8";
    private static final Map<Integer, ChatSite> running = new ConcurrentHashMap<>();
    private static final Set<String> PAGES = Set.of("/", "/profile", "/setting", "/help", "/buyhistory", "/contact", "/buycoin", "/privacy", "/moreapps");

    public final int port;
    private final String base;
    public final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final HttpServer server;
    private volatile String name = "مستخدم", email = "user@example.com", imgurl;
    public volatile String reply;

    public static synchronized ChatSite start(int port) throws IOException {
        ChatSite site = running.get(port);
        if (site == null) {
            site = new ChatSite(port);
            running.put(port, site);
        }
        return site;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
    }

    private ChatSite(int port) throws IOException {
        this.port = port;
        base = "http://localhost:" + port;
        images.put("avatar.png", avatarPng());
        imgurl = base + "/images/avatar.png";
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        running.remove(port);
        server.stop(0);
    }

    public void setProfile(String name, String email, String imgurl) {
        this.name = name;
        this.email = email;
        this.imgurl = imgurl;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (PAGES.contains(path)) {
            String page = path.equals("/") ? "home" : path.substring(1);
            send(ex, 200, "text/html; charset=utf-8", "<html><body><h1>" + page + "</h1></body></html>");
        } else if (path.equals("/upload") && ex.getRequestMethod().equals("POST")) {
            String b64 = null;
            for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                if (pair.startsWith("base64=")) {
                    b64 = URLDecoder.decode(pair.substring(7), StandardCharsets.UTF_8);
                }
            }
            if (b64 == null) {
                send(ex, 400, "text/plain", "no base64");
                return;
            }
            byte[] image = Base64.getMimeDecoder().decode(b64);
            String key = sha1(image) + ".png";
            String code = images.putIfAbsent(key, image) == null ? "1" : "2";
            send(ex, 200, JSON, "{\"responseCode\":\"" + code + "\",\"response\":\"" + base + "/images/" + key + "\"}");
        } else if (path.equals("/reply")) {
            ex.getRequestBody().readAllBytes();
            send(ex, reply == null ? 500 : 200, JSON, reply == null ? "" : reply);
        } else if (path.startsWith("/images/")) {
            byte[] image = images.get(path.substring(8));
            if (image == null) {
                send(ex, 404, "text/plain", "not found");
            } else {
                send(ex, 200, "image/png", image);
            }
        } else if (path.equals("/navinfo")) {
            send(ex, 200, JSON, "{" + String.join(",", Stream.of(field("name", name), field("email", email), field("imgurl", imgurl)).filter(Objects::nonNull).toList()) + "}");
        } else if (path.startsWith("/downloads/")) {
            String file = path.substring(11);
            ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + file + "\"");
            send(ex, 200, "application/octet-stream", "file " + file);
        } else {
            send(ex, 404, "text/plain", "not found");
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) {
                out.write(body);
            }
        }
    }

    private static String field(String key, String value) {
        return value == null ? null : quote(key) + ":" + quote(value);
    }

    private static String quote(String s) {
        return s == null ? "null" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String sha1(byte[] data) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] avatarPng() throws IOException {
        byte[] row = {0, 0x4a, 0x14, (byte) 0x8c, 0x4a, 0x14, (byte) 0x8c};
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            z.write(row);
            z.write(row);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(2).putInt(2).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typed = ByteBuffer.allocate(4 + data.length).put(type.getBytes(StandardCharsets.US_ASCII)).put(data).array();
        CRC32 crc = new CRC32();
        crc.update(typed);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(typed);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
