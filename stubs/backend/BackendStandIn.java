// Backend stand-in: a small working replacement for the app's server (which can't be had), used by
// the start command and the tests. An HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) that
// answers the form POSTs of UserService under /app/<endpoint> with {"code","message","data"},
// keeps its state in memory seeded from stubs/backend/seed.json (see Api for the endpoints), and
// serves placeholder PNGs under /img/ and uploaded files under /files/.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class BackendStandIn {

    public static final String PROPERTY = "youyipai.baseUrl";
    private static final String MARK = "youyipai-backend-stand-in";
    private static String running;

    private volatile Api api;
    private final String host;
    private final boolean log;
    private final Map<String, byte[]> images = new HashMap<>();
    private int uploads;

    private BackendStandIn(String host, boolean log) throws IOException {
        this.api = new Api(loadSeed(), host);
        this.host = host;
        this.log = log;
    }

    /**
     * Starts the stand-in once per JVM on a free port of 127.0.0.1, sets System property
     * youyipai.baseUrl and returns it ("http://127.0.0.1:<port>/app/"). A stand-in already
     * answering at that property (started by another class loader) is reused.
     */
    public static synchronized String start() {
        synchronized (System.getProperties()) {   // shared by every class loader of the JVM
            if (running != null) return running;
            String prior = System.getProperty(PROPERTY);
            if (prior != null && answers(prior)) return running = prior;
            try {
                running = launch(0, false);
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
            System.setProperty(PROPERTY, running);
            return running;
        }
    }

    /** Puts the running stand-in's state back to seed.json. */
    public static void reset() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(new URL(start()), "/reset").openConnection();
            c.setRequestMethod("POST");
            if (c.getResponseCode() != 200) throw new IllegalStateException("reset refused");
            c.disconnect();
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in did not reset", e);
        }
    }

    /** Runs the stand-in standalone: args [port [seed.json]]; port 0 or none picks a free one. */
    public static void main(String[] args) throws Exception {
        if (args.length > 1) System.setProperty("youyipai.seed", args[1]);
        String base = launch(args.length > 0 ? Integer.parseInt(args[0]) : 0, true);
        System.setProperty(PROPERTY, base);
        System.out.println("backend stand-in at " + base);
        Thread.currentThread().join();
    }

    private static boolean answers(String base) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(new URL(base), "/health").openConnection();
            c.setConnectTimeout(1000);
            c.setReadTimeout(1000);
            return MARK.equals(new String(readAll(c.getInputStream()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            return false;
        }
    }

    private static String launch(int port, boolean log) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        BackendStandIn standIn = new BackendStandIn(host, log);
        server.createContext("/", standIn::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        // The dispatcher thread takes the daemon flag of the thread that starts it, so a test
        // JVM is not kept alive by it; main() keeps its own thread waiting instead.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
        return host + "app/";
    }

    /** seed.json from System property youyipai.seed, the class path, or stubs/backend/ above the working dir. */
    private static Seed loadSeed() throws IOException {
        String path = System.getProperty("youyipai.seed");
        InputStream in = path != null ? new FileInputStream(path) : BackendStandIn.class.getResourceAsStream("seed.json");
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); in == null && dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/backend/seed.json");
            if (f.isFile()) in = new FileInputStream(f);
        }
        if (in == null) throw new IOException("stubs/backend/seed.json not found (set -Dyouyipai.seed=<path>)");
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, Seed.class);
        }
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/health")) {
                send(ex, 200, "text/plain", MARK.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/reset")) {   // back to seed.json, for tests that change state
                api = new Api(loadSeed(), host);
                send(ex, 200, "text/plain", MARK.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", image(path.substring(5, path.length() - 4)));
            } else if (path.startsWith("/files/")) {
                byte[] file;
                synchronized (api) {
                    file = api.files.get(path.substring(7));
                }
                if (file == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, String.valueOf(URLConnection.guessContentTypeFromName(path)), file);
            } else if (path.startsWith("/app/")) {
                app(ex, path.substring(5));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void app(HttpExchange ex, String endpoint) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> fields = new HashMap<>();
        decodeForm(ex.getRequestURI().getRawQuery(), fields);
        Map<String, Object> out;
        synchronized (api) {
            try {
                Api.Reply reply;
                if (endpoint.equals("user/upload")) {
                    reply = upload(body, type);
                } else {
                    if (!type.startsWith("multipart/")) decodeForm(new String(body, StandardCharsets.UTF_8), fields);
                    Api.Endpoint e = api.routes.get(endpoint);
                    if (e == null) throw new Api.Fail("10004", "接口不存在: " + endpoint);
                    reply = e.call(fields);
                }
                out = Api.m("code", "10000", "message", reply.message, "data", reply.data);
            } catch (Api.Fail f) {
                out = Api.m("code", f.code, "message", f.getMessage());
            }
        }
        String json = new Gson().toJson(out);
        if (log) System.out.println("POST /app/" + endpoint + " " + fields + " -> " + json);
        send(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** user/upload: keeps the multipart part named "file" and answers {url} where it is served. */
    private Api.Reply upload(byte[] body, String type) {
        String boundary = type.contains("boundary=") ? type.substring(type.indexOf("boundary=") + 9).replace("\"", "") : null;
        if (boundary == null && body.length > 2 && body[0] == '-' && body[1] == '-') {   // header overwritten: take the first line
            int eol = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            boundary = new String(body, 2, eol - 2, StandardCharsets.ISO_8859_1);
        }
        if (boundary == null) throw new Api.Fail("请上传文件");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        for (int at = indexOf(body, delim, 0); at >= 0; ) {
            int next = indexOf(body, delim, at + delim.length);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, at, headEnd - at, StandardCharsets.UTF_8);
                if (head.contains("name=\"file\"")) {
                    String fileName = head.contains("filename=\"") ? head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1") : "upload";
                    String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')).replaceAll("[^A-Za-z0-9.]", "") : "";
                    byte[] data = new byte[Math.max(0, next - 2 - (headEnd + 4))];   // content ends with \r\n before the delimiter
                    System.arraycopy(body, headEnd + 4, data, 0, data.length);
                    String name = "upload" + (++uploads) + ext;
                    api.files.put(name, data);
                    return new Api.Reply("上传成功", Api.m("url", api.fileUrl(name)));
                }
            }
            at = next;
        }
        throw new Api.Fail("请上传文件");
    }

    private static void decodeForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- placeholder images

    private static final int[] COLORS = {0xC9A27E, 0x8FA9C4, 0xB5838D, 0x9DB17C, 0xD4B483, 0x7E9C9F, 0xC08B5C, 0xA49CC8};

    /** A solid 320x200 PNG whose colour follows the name, built without AWT. */
    private synchronized byte[] image(String name) throws IOException {
        byte[] png = images.get(name);
        if (png != null) return png;
        int w = 320, h = 200, rgb = COLORS[Math.abs(name.hashCode()) % COLORS.length];
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + w * 3];   // filter byte 0, then RGB triples
            for (int x = 0; x < w; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            for (int y = 0; y < h; y++) z.write(row);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        images.put(name, png = out.toByteArray());
        return png;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
