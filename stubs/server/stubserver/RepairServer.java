// Stand-in for the property-management firm's REST server, used by the tests and the start command.
// Run alone: java stubs/server/stubserver/RepairServer.java [port] [data file]
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class RepairServer {
    static final class Worker { String id, password, name, dep, phone, empno; }
    static final class Order {
        int id, status;
        String dep, taker, assess, assessContent, contactName, contactPhone, remark, address;
        Long createTime, orderTime, updateTime;
        List<String> uploads = new ArrayList<>();
    }

    private final Map<String, String[]> deps = new HashMap<>();
    private final Map<String, Worker> byUsername = new HashMap<>();
    private final Map<String, Worker> byId = new HashMap<>();
    private final TreeMap<Integer, Order> orders = new TreeMap<>();
    private final Map<String, Worker> sessions = new HashMap<>();
    private int versionCode;
    private String versionFile, versionRemark;
    private final Path filesDir;
    private HttpServer server;
    private ExecutorService pool;

    private RepairServer(Path dataFile) throws IOException {
        filesDir = dataFile.toAbsolutePath().getParent().resolve("files");
        for (String line : Files.readAllLines(dataFile, UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            for (int i = 0; i < f.length; i++) if (f[i].equals("-")) f[i] = null;
            switch (f[0]) {
                case "dep":
                    deps.put(f[1], new String[] {f[2], f[3]});
                    break;
                case "worker": {
                    Worker w = new Worker();
                    w.id = f[1]; w.password = f[3]; w.name = f[4]; w.dep = f[5]; w.phone = f[6]; w.empno = f[7];
                    byUsername.put(f[2], w);
                    byId.put(w.id, w);
                    break;
                }
                case "version":
                    versionCode = Integer.parseInt(f[1]); versionFile = f[2]; versionRemark = f[3];
                    break;
                case "order": {
                    Order o = new Order();
                    o.id = Integer.parseInt(f[1]); o.dep = f[2]; o.status = Integer.parseInt(f[3]); o.taker = f[4];
                    o.createTime = time(f[5]); o.orderTime = time(f[6]); o.updateTime = time(f[7]);
                    o.assess = f[8]; o.assessContent = f[9]; o.contactName = f[10]; o.contactPhone = f[11];
                    if (f[12] != null) o.uploads.addAll(Arrays.asList(f[12].split(",")));
                    o.remark = f[13]; o.address = f[14];
                    orders.put(o.id, o);
                    break;
                }
                default:
                    throw new IOException("bad data line: " + line);
            }
        }
    }

    public static RepairServer start(int port, Path dataFile) throws IOException {
        RepairServer s = new RepairServer(dataFile);
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "repair-server");
            t.setDaemon(true); // lets a test JVM exit
            return t;
        });
        s.server.setExecutor(s.pool);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public int port() { return server.getAddress().getPort(); }

    public String url() { return "http://localhost:" + port() + "/"; }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        RepairServer s = start(port, Paths.get(args.length > 1 ? args[1] : "stubs/server/data.txt"));
        System.out.println("listening on " + s.url());
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.startsWith("files/")) {
                sendFile(ex, path.substring(6));
                return;
            }
            Map<String, String> p = params(ex);
            String json;
            synchronized (this) {
                json = route(path, p, ex);
            }
            if (json == null) notFound(ex);
            else send(ex, 200, "application/json; charset=utf-8", json.getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private static final List<String> ROUTES = List.of("yg/worker/login", "wy/property/version",
            "yg/worker/user/info", "yg/worker/repair/list", "yg/worker/repair/list/all", "yg/worker/repair/info",
            "yg/worker/repair/allocation", "yg/worker/repair/confirm");

    private String route(String path, Map<String, String> p, HttpExchange ex) {
        if (!ROUTES.contains(path)) return null;
        Worker w = sessions.get(p.getOrDefault("sessionId", ""));
        if (w == null && ROUTES.indexOf(path) > 1) return obj("flag", -1, "msg", "登录已失效，请重新登录");
        switch (path) {
            case "yg/worker/login": return login(p, ex);
            case "wy/property/version": return version(p);
            case "yg/worker/user/info": return userInfo(w);
            case "yg/worker/repair/list": return list(p, w, true);
            case "yg/worker/repair/list/all": return list(p, w, false);
        }
        Order o = orders.get(num(p.get("id"), -1));
        if (o == null) return fail("工单不存在");
        switch (path) {
            case "yg/worker/repair/info": return info(o);
            case "yg/worker/repair/allocation": return allocate(o, w);
            default: return confirm(o, w);
        }
    }

    private String login(Map<String, String> p, HttpExchange ex) {
        Worker w = byUsername.get(p.get("username"));
        if (w == null || !w.password.equals(p.get("password"))) return fail("用户名密码错误");
        String id = UUID.randomUUID().toString();
        sessions.put(id, w);
        ex.getResponseHeaders().add("Set-Cookie", "WYSESSION=" + id + "; Path=/");
        return obj("flag", 1, "sessionId", id, "userId", w.id, "name", w.name, "depid", w.dep);
    }

    private String userInfo(Worker w) {
        String[] d = deps.getOrDefault(w.dep, new String[2]);
        return ok(obj("phone", w.phone, "empno", w.empno, "parentName", d[1], "depname", d[0]));
    }

    private String list(Map<String, String> p, Worker w, boolean mine) {
        List<String> rows = new ArrayList<>();
        for (Order o : orders.descendingMap().values()) {
            if (!(mine ? w.id.equals(o.taker) : w.dep.equals(o.dep))) continue;
            rows.add(obj("id", "" + o.id, "status", o.status, "createTime", o.createTime,
                    "remark", o.remark, "address", o.address));
        }
        int num = Math.max(1, num(p.get("pageNum"), 1));
        int size = num(p.get("pageSize"), 10);
        if (size < 1) size = 10;
        int from = (int) Math.min(rows.size(), (long) (num - 1) * size);
        List<String> page = rows.subList(from, Math.min(rows.size(), from + size));
        return ok(obj("totalCount", rows.size(), "resultList", raw("[" + String.join(",", page) + "]")));
    }

    private String info(Order o) {
        Worker taker = o.taker == null ? null : byId.get(o.taker);
        List<String> ups = new ArrayList<>();
        for (String name : o.uploads) ups.add(obj("type", name.endsWith(".wav") ? 2 : 1, "url", url() + "files/" + name));
        String row = obj("id", "" + o.id, "remark", o.remark, "address", o.address, "status", o.status,
                "updateTime", o.updateTime, "createTime", o.createTime, "orderTime", o.orderTime,
                "repairName", taker == null ? null : taker.name, "assess", o.assess, "assessContent", o.assessContent,
                "wyUser", o.contactName == null ? null : raw(obj("name", o.contactName, "phone", o.contactPhone)),
                "upload", raw("[" + String.join(",", ups) + "]"));
        return ok(obj("resultList", raw("[" + row + "]")));
    }

    private String allocate(Order o, Worker w) {
        if (o.status != 1 || !w.dep.equals(o.dep)) return fail("该工单已被抢或不可抢");
        o.status = 2;
        o.taker = w.id;
        o.orderTime = System.currentTimeMillis();
        return obj("flag", 1);
    }

    private String confirm(Order o, Worker w) {
        if (o.status != 2 || !w.id.equals(o.taker)) return fail("该工单不能确认完成");
        o.status = 3;
        o.updateTime = System.currentTimeMillis();
        return obj("flag", 1);
    }

    private String version(Map<String, String> p) {
        if (num(p.get("versionCode"), 0) >= versionCode) return fail("已经是最新的版本了");
        return ok(obj("versionCode", versionCode, "url", url() + "files/" + versionFile, "remark", versionRemark));
    }

    private void sendFile(HttpExchange ex, String name) throws IOException {
        Path f = filesDir.resolve(name.isEmpty() || name.contains("..") || name.contains("/") ? "-missing-" : name);
        if (!Files.isRegularFile(f)) {
            notFound(ex);
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".wav") ? "audio/wav" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f));
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
        return p;
    }

    private static void parse(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                p.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
            } catch (IllegalArgumentException badEscape) {
                p.put(k, v);
            }
        }
    }

    // ---- small helpers ----

    /** JSON text that obj() writes as is. */
    private record Raw(String json) {
        public String toString() { return json; }
    }

    private static Raw raw(String json) { return new Raw(json); }

    /** JSON object of key, value pairs: a String value is quoted, others (null, numbers, Raw) written as is. */
    private static String obj(Object... kv) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            if (i > 0) sb.append(',');
            Object v = kv[i + 1];
            sb.append(q((String) kv[i])).append(':').append(v instanceof String ? q((String) v) : String.valueOf(v));
        }
        return sb.append('}').toString();
    }

    private static String ok(String resultObj) { return obj("flag", 1, "resultObj", raw(resultObj)); }

    private static String fail(String msg) { return obj("flag", 0, "msg", msg); }

    private static Long time(String s) { return s == null ? null : Long.valueOf(s); }

    private static int num(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** JSON string literal of s (non-ASCII kept, sent as UTF-8), or null. */
    private static String q(String s) {
        if (s == null) return "null";
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }
}
