package stub.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stands in for the app's back-end servers, which are not in the tree, on the hosts and ports of
 * src/main/assets/trafficConfig.properties: the business server (POST and GET
 * /{project_name}/servicedata.do with a DES-encrypted msginfo, its sign and the session token; a
 * ";jsessionid=" path parameter is ignored), the interface host's /servicedata.do (UniPay3rd
 * orders), the traffic-upload host (UpAllFlowsRequest and UpAllFlows with a PayloadCipher body) and
 * the probe-beacon host. All state is in memory (BackendStore); purchases answer unpaid until test
 * code calls setPaid(true).
 *
 * Alone: mvn -q -o test-compile exec:java -Dexec.mainClass=stub.server.BackendServer -Dexec.classpathScope=test
 * (add -Dstub.version=2,2.0.0,false to offer version 2 "2.0.0", not forced; ",incremental" offers it as a patch)
 */
public final class BackendServer {

    private static volatile boolean paid;

    /** Whether purchases go through as paid; only test code sets it. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    static boolean isPaid() {
        return paid;
    }

    private final BackendKeys keys;
    private final BackendStore store = new BackendStore();
    private final BackendServices services;
    private final Map<String, HttpServer> servers = new LinkedHashMap<>();
    private final Map<String, List<Object[]>> routes = new LinkedHashMap<>();
    private ExecutorService executor;
    private final String project;

    public BackendServer() {
        this(BackendKeys.load());
    }

    public BackendServer(BackendKeys keys) {
        this.keys = keys;
        this.services = new BackendServices(store, keys);
        this.project = "/" + keys.setting("project_name", "");
        String[] offered = System.getProperty("stub.version", "").split(",");
        if (offered.length >= 3) {
            setVersion(offered[0], offered[1], Boolean.parseBoolean(offered[2]),
                    offered.length > 3 && "incremental".equals(offered[3]));
        }
    }

    public BackendKeys keys() {
        return keys;
    }

    /** The auth code last issued to a number (what its SMS would carry), or null; for test code. */
    public String authCode(String number) {
        synchronized (store) {
            String[] issued = store.authCodes.get(BackendStore.norm(number));
            return issued == null ? null : issued[0];
        }
    }

    /**
     * The app version the version check offers from now on, forced or optional; test code raises it, and
     * -Dstub.version=CODE,NAME,FORCED[,incremental] sets it at the start. An incremental version is offered
     * as a bsdiff patch from the installed package (the version the manifest names) to the new one.
     */
    public void setVersion(String code, String name, boolean forced) {
        setVersion(code, name, forced, false);
    }

    public void setVersion(String code, String name, boolean forced, boolean incremental) {
        synchronized (store) {
            store.incremental = incremental;
            store.versionCode = code;
            store.versionName = name;
            if (forced) {
                store.minVersionCode = code;
            }
        }
    }

    public synchronized BackendServer start() throws IOException {
        if (executor != null) {
            return this;
        }
        route("base_ip", "base_port", project + "/servicedata.do", this::service);
        route("base_ip", "base_port", project + "/images/", this::image);
        route("base_ip", "base_port", project + "/zone/", this::zonePage);
        route("base_ip", "base_port", project + "/apk/", this::apk);
        route("base_ip", "base_port", project + "/patch/", this::patch);
        route("interface_ip", "interface_port", "/servicedata.do", this::uniPay);
        route("upload_ip", "upload_port", "/servicedata.do", this::upload);
        route("probeStatisticIp", "probeStatisticPort", "/servicedata.do", this::probe);
        executor = Executors.newCachedThreadPool();
        try {
            for (Map.Entry<String, List<Object[]>> e : routes.entrySet()) {
                String[] hostPort = e.getKey().split(":");
                HttpServer server = HttpServer.create(new InetSocketAddress(hostPort[0], Integer.parseInt(hostPort[1])), 50);
                List<Object[]> list = e.getValue();
                server.createContext("/", exchange -> dispatch(exchange, list));
                server.setExecutor(executor);
                server.start();
                servers.put(e.getKey(), server);
            }
        } catch (IOException e) {
            stop();
            throw e;
        }
        return this;
    }

    public synchronized void stop() {
        for (HttpServer server : servers.values()) {
            server.stop(0);
        }
        servers.clear();
        routes.clear();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = new BackendServer().start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("[backend] listening on " + server.servers.keySet() + " (Ctrl-C to stop)");
        Thread.currentThread().join();
    }

    private interface Handler {
        void handle(HttpExchange exchange, String path) throws Exception;
    }

    private void route(String ipKey, String portKey, String path, Handler handler) {
        String hostPort = keys.setting(ipKey, "127.0.0.1") + ":" + keys.port(portKey);
        routes.computeIfAbsent(hostPort, k -> new ArrayList<>()).add(new Object[] {path, handler});
    }

    private void dispatch(HttpExchange exchange, List<Object[]> list) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            for (Object[] r : list) {
                String prefix = (String) r[0];
                if (prefix.endsWith("/") ? path.startsWith(prefix) : path.equals(prefix) || path.startsWith(prefix + ";")) {
                    ((Handler) r[1]).handle(exchange, path);
                    return;
                }
            }
            reply(exchange, 404, "text/plain", "not found: " + path);
        } catch (Exception e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    // ---- the business server

    private void service(HttpExchange exchange, String path) throws Exception {
        Map<String, String> params = params(exchange);
        Matcher session = Pattern.compile(";jsessionid=([^;?/]*)").matcher(path);
        String token = params.get("token");
        if ((token == null || token.isEmpty()) && session.find()) {
            token = URLDecoder.decode(session.group(1), "UTF-8");
        }
        if (token != null && token.isEmpty()) {
            token = null;
        }
        String serviceid = params.getOrDefault("serviceid", "");
        Object answer;
        JSONObject msg = new JSONObject();
        String plain = null;
        if (params.containsKey("msginfo")) {
            try {
                plain = keys.desDecrypt(params.get("msginfo"));
                msg = new JSONObject(plain);
            } catch (Exception e) {
                plain = null;
            }
        }
        if (serviceid.isEmpty()) {
            answer = BackendServices.rsp(BackendServices.ERROR, "缺少serviceid");
        } else if (params.containsKey("msginfo") && plain == null) {
            answer = BackendServices.rsp(BackendServices.ERROR, "msginfo无法解密");
        } else if (plain != null && !keys.sign(plain, token).equals(params.get("sign"))) {
            answer = BackendServices.rsp(BackendServices.ERROR, "签名校验失败");
        } else {
            String caller;
            synchronized (store) {
                caller = token == null ? null : store.sessions.get(token);
            }
            try {
                answer = services.handle(serviceid, msg, caller, token != null && caller == null);
            } catch (Exception e) {
                answer = BackendServices.rsp(BackendServices.ERROR, "请求参数有误：" + e.getMessage());
            }
        }
        String text = answer.toString();
        System.out.println("[backend] " + exchange.getRequestMethod() + " " + serviceid + " -> "
                + (text.length() > 160 ? text.substring(0, 160) + "..." : text));
        reply(exchange, 200, "application/json; charset=UTF-8", text);
    }

    /** Generated pictures for the carousel and activity-zone URLs that the business server hands out. */
    private void image(HttpExchange exchange, String path) throws IOException {
        BufferedImage img = new BufferedImage(320, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xdf4d65 ^ (path.hashCode() & 0x3f3f3f)));
        g.fillRect(0, 0, 320, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, out.size());
        exchange.getResponseBody().write(out.toByteArray());
    }

    private void zonePage(HttpExchange exchange, String path) throws IOException {
        String id = path.substring(path.lastIndexOf('/') + 1), title = null;
        synchronized (store) {
            for (String[] z : store.zones) {
                title = z[0].equals(id) ? z[1] : title;
            }
        }
        if (title == null) {
            reply(exchange, 404, "text/plain", "no such zone");
        } else {
            reply(exchange, 200, "text/html; charset=UTF-8", "<html><body><h1>" + title + "</h1></body></html>");
        }
    }

    /**
     * The package of the version the version check offers: the installed package's entries (the file the
     * app reads as its installed APK, -Dstub.installed or target/resources.ap_) and a version.txt naming
     * that version.
     */
    private void apk(HttpExchange exchange, String path) throws Exception {
        send(exchange, "application/vnd.android.package-archive", offered()[0]);
    }

    /** The bsdiff patch from the installed package to the offered one, while that version is incremental. */
    private void patch(HttpExchange exchange, String path) throws Exception {
        byte[] patch = offered()[1];
        if (patch == null) {
            reply(exchange, 404, "text/plain", "no patch for this version");
        } else {
            send(exchange, "application/octet-stream", patch);
        }
    }

    private String offeredKey;
    private byte[][] offered;

    /** The offered package and, when incremental, its patch (made by the bsdiff tool), built once a version. */
    private synchronized byte[][] offered() throws Exception {
        String version, key;
        boolean incremental;
        synchronized (store) {
            version = store.versionName + " (" + store.versionCode + ")";
            incremental = store.incremental;
            key = version + incremental;
        }
        if (key.equals(offeredKey)) {
            return offered;
        }
        File installed = new File(System.getProperty("stub.installed", "target/resources.ap_"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            if (installed.isFile()) {
                try (ZipFile base = new ZipFile(installed)) {
                    for (ZipEntry entry : Collections.list(base.entries())) {
                        zip.putNextEntry(new ZipEntry(entry.getName()));
                        base.getInputStream(entry).transferTo(zip);
                        zip.closeEntry();
                    }
                }
            }
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(version.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        byte[] patch = null;
        if (incremental) {
            Path dir = Files.createTempDirectory("stub-patch"), apk = dir.resolve("new.apk"), diff = dir.resolve("apk.patch");
            Files.write(apk, out.toByteArray());
            int rc = new ProcessBuilder("bsdiff", installed.getPath(), apk.toString(), diff.toString()).inheritIO().start().waitFor();
            patch = rc == 0 ? Files.readAllBytes(diff) : null;
            Files.deleteIfExists(diff);
            Files.delete(apk);
            Files.delete(dir);
            if (patch == null) {
                throw new IOException("bsdiff " + installed + " failed: " + rc);
            }
        }
        offeredKey = key;
        offered = new byte[][] {out.toByteArray(), patch};
        return offered;
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    // ---- the interface host, the traffic-upload host and the probe-beacon host

    /** UniPay3rd: the hmac covers fields the request does not carry, so only its form is checked. */
    private void uniPay(HttpExchange exchange, String path) throws IOException {
        Map<String, String> p = params(exchange);
        JSONObject r = new JSONObject();
        try {
            r.put("cpId", p.getOrDefault("cpId", "")).put("appid", keys.setting("appid", ""));
            if (!"UniPay3rd".equals(p.get("serviceid"))) {
                r.put("hret", "1").put("status", "9999").put("meno", "未知业务");
            } else if (!p.getOrDefault("hmac", "").matches("[0-9a-f]{32}")) {
                r.put("hret", "1").put("status", "10203").put("meno", "签名错误");
            } else {
                String order = "WO" + System.currentTimeMillis();
                synchronized (store) {
                    store.payOrders.add(new String[] {order, p.get("cpId"), paid ? "paid" : "unpaid"});
                }
                if (paid) {
                    r.put("hret", "0").put("status", "0").put("meno", "下单成功").put("woorderid", order);
                } else {
                    r.put("hret", "1").put("status", "1008").put("meno", "订单未支付");
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        reply(exchange, 200, "application/json; charset=UTF-8", r.toString());
    }

    private void upload(HttpExchange exchange, String path) throws IOException {
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String xml;
        try {
            xml = keys.decryptUpload(body(exchange));
        } catch (Exception e) {
            reply(exchange, 400, "text/plain", "body not readable");
            return;
        }
        String account = tag(xml, "USERACCOUNT"), reply;
        synchronized (store) {
            if ("UpAllFlowsRequest".equals(query.get("serviceid"))) {
                String policy = "P" + System.currentTimeMillis();
                store.uploads.add("policy " + policy + " " + account);
                reply = "<GetMessageRsp><HRet>0</HRet><frequency>60</frequency><Policy>" + policy
                        + "</Policy><Desc>ok</Desc></GetMessageRsp>";
            } else if ("UpAllFlows".equals(query.get("serviceid"))) {
                int apps = xml.split("<app>", -1).length - 1;
                boolean known = store.uploads.stream().anyMatch(u -> u.startsWith("policy " + tag(xml, "POLICY") + " "));
                store.uploads.add("flows " + account + " " + apps);
                reply = "<GetMessageRsp><HRet>" + (known ? 0 : 1) + "</HRet><Desc>" + (known ? "received " + apps
                        + " apps" : "unknown policy") + "</Desc></GetMessageRsp>";
            } else {
                reply = "<GetMessageRsp><HRet>1</HRet><Desc>unknown serviceid</Desc></GetMessageRsp>";
            }
        }
        reply(exchange, 200, "text/xml; charset=UTF-8", reply);
    }

    private void probe(HttpExchange exchange, String path) throws IOException {
        Map<String, String> q = form(exchange.getRequestURI().getRawQuery());
        synchronized (store) {
            store.beacons.add(q.get("event") + " " + q.get("pageurl") + " " + q.get("optime"));
        }
        reply(exchange, 200, "text/plain", "ok");
    }

    // ---- HTTP helpers

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1) : "";
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> p = form(exchange.getRequestURI().getRawQuery());
        if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
            p.putAll(form(body(exchange)));
        }
        return p;
    }

    static Map<String, String> form(String raw) {
        Map<String, String> p = new LinkedHashMap<>();
        if (raw == null) {
            return p;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) {
                continue;
            }
            try {
                p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (Exception e) {
                p.put(pair, "");
            }
        }
        return p;
    }

    private static String body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}
