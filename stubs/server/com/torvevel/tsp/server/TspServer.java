// Part of the stand-in for the app's backend (stubs/server), which cannot be had: see TspServer.
package com.torvevel.tsp.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the app's backend (the real one cannot be had). Answers POST /Api/&lt;Module&gt;/&lt;action&gt;
 * (form-urlencoded or multipart) with {"code":..,"msg":"..","data":..}, computed from the in-memory
 * {@link Store}; serves uploaded files at GET /Uploads/&lt;name&gt; and the textbook's resource files
 * (stubs/server/resources/, see {@link Bank#resourceFile}) at GET /Resources/&lt;name&gt;, and each
 * question's page and reference answer page at GET /Questions/&lt;id&gt; and /Answers/&lt;id&gt;.
 * Tests: {@code TspServer s = TspServer.start(0);} then {@code "http://127.0.0.1:" + s.getPort()},
 * {@code s.lastSms(mobile)}, {@code s.getStore()}, {@code s.stop()}.
 */
public class TspServer {

    /** Code answered when the token does not belong to the uid. */
    public static final int CODE_RELOGIN = -6;
    public static final String MSG_RELOGIN = "登录已失效，请重新登录";

    /** One action of a module: returns the reply's data (or a {@link Result} to set the msg). */
    public interface Action {
        Object run(Req req);
    }

    /** Base of the per-module API classes: they register their actions in the constructor. */
    public abstract static class Module {
        protected final Store store;
        final Map<String, Action> actions = new HashMap<String, Action>();

        protected Module(Store store) {
            this.store = store;
        }

        /** Module name as in the path, e.g. "Member". */
        public abstract String name();

        protected void on(String action, Action a) {
            actions.put(action.toLowerCase(Locale.ROOT), a);
        }

        /** The request's page of the list: params page (from 1, default 1) and pagesize (default 40). */
        protected static <T> List<T> page(List<T> all, Req req) {
            int page = req.integer("page", 1);
            int size = req.integer("pagesize", PAGE_SIZE);
            if (page < 1) page = 1;
            if (size < 1) size = PAGE_SIZE;
            long from = (long) (page - 1) * size;
            if (from >= all.size()) return new ArrayList<T>();
            return new ArrayList<T>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
        }

        /** The count_down param in seconds: def when absent, else 1..max; anything else fails with msg. */
        protected static int countDown(Req r, int def, int max, String msg) {
            String v = r.str("count_down");
            if (v.isEmpty()) return def;
            int n;
            try {
                n = Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new Fail(msg);
            }
            if (n < 1 || n > max) throw new Fail(msg);
            return n;
        }
    }

    /** Default pagesize of the lists. */
    public static final int PAGE_SIZE = 40;

    /** A failed call: code 0 (or -6) with a message. */
    public static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public Fail(String msg) {
            this(0, msg);
        }
    }

    /** A success with a chosen msg. */
    public static class Result {
        final Object data;
        final String msg;

        public Result(Object data, String msg) {
            this.data = data;
            this.msg = msg;
        }
    }

    /** An uploaded file (multipart part with a filename). */
    public static class Upload {
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Upload(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A parsed request: params (query + body), uploaded files, and the base URL from the Host header. */
    public static class Req {
        public final Map<String, String> params = new LinkedHashMap<String, String>();
        public final Map<String, Upload> files = new LinkedHashMap<String, Upload>();
        public String base;

        /** Param value, or null when absent. */
        public String get(String name) {
            return params.get(name);
        }

        /** Param value trimmed, or "" when absent. */
        public String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        /** Param that must be present and not blank. */
        public String need(String name) {
            String v = str(name);
            if (v.isEmpty()) throw new Fail("参数错误：缺少" + name);
            return v;
        }

        public int integer(String name, int def) {
            String v = str(name);
            if (v.isEmpty()) return def;
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new Fail("参数错误：" + name);
            }
        }

        /** Absolute URL of an uploaded file name ("" stays ""). */
        public String url(String fileName) {
            if (fileName == null || fileName.isEmpty()) return "";
            return base + "/Uploads/" + fileName;
        }

        /** Absolute URL of a file of stubs/server/resources/. */
        public String resource(String fileName) {
            return resourceUrl("Resources", fileName);
        }

        private String resourceUrl(String folder, String fileName) {
            try {
                return base + "/" + folder + "/" + URLEncoder.encode(fileName, "UTF-8").replace("+", "%20");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        /** Absolute URL of the question's page (GET /Questions/&lt;questionId&gt;). */
        public String questionPage(Bank.Question q) {
            return resourceUrl("Questions", q.questionId);
        }

        /** The reference answer: its text for an objective question, else the URL of its page (GET /Answers/&lt;questionId&gt;). */
        public String referenceAnswer(Bank.Question q) {
            return q.objective() ? q.answer : resourceUrl("Answers", q.questionId);
        }

        /** A link made absolute: a path on this server ("/...") gets the base, others stay as they are. */
        public String absolute(String link) {
            if (link == null || link.isEmpty()) return "";
            return link.startsWith("/") ? base + link : link;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Store store;
    private final Map<String, Module> modules = new HashMap<String, Module>();
    private HttpServer http;
    private ExecutorService pool;

    public TspServer(Store store) {
        this.store = store;
        add(new MemberApi(store));
        add(new CourseApi(store));
        add(new ClassApi(store));
        add(new SignApi(store));
        add(new AnswerApi(store));
        add(new BookApi(store));
        add(new MessageApi(store));
        add(new NoticeApi(store));
        add(new AchievementApi(store));
        add(new DiscussApi(store));
    }

    private void add(Module m) {
        modules.put(m.name().toLowerCase(Locale.ROOT), m);
    }

    /** Starts a server with fresh state on 127.0.0.1:port (0 = a free port). */
    public static TspServer start(int port) throws IOException {
        TspServer s = new TspServer(new Store());
        s.listen(port);
        return s;
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "tsp-server");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(pool);
        http.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                try {
                    serve(ex);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply(ex, 500, "application/json; charset=utf-8",
                            body(0, "服务器内部错误", null).getBytes(StandardCharsets.UTF_8));
                } finally {
                    ex.close();
                }
            }
        });
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public Store getStore() {
        return store;
    }

    /** The last SMS code made for this mobile (null if none). */
    public String lastSms(String mobile) {
        return store.lastSms(mobile);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        TspServer s = start(port);
        System.out.println("TSP server stand-in at " + s.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String[] parts = path.replaceAll("/+$", "").split("/");
        if (parts.length == 3 && parts[1].equalsIgnoreCase("Uploads")) {
            Store.StoredFile f = store.file(parts[2]);
            if (f == null) {
                notFound(ex);
            } else {
                reply(ex, 200, f.contentType, f.bytes);
            }
            return;
        }
        if (parts.length == 3 && parts[1].equalsIgnoreCase("Resources")) {
            byte[] bytes = Bank.resourceFile(parts[2]);
            if (bytes == null) {
                notFound(ex);
            } else {
                reply(ex, 200, Bank.contentType(parts[2]), bytes);
            }
            return;
        }
        Bank.Question q = parts.length == 3 ? store.bank.question(parts[2]) : null;
        if (q != null && (parts[1].equals("Questions") || parts[1].equals("Answers"))) {
            String html = parts[1].equals("Questions") ? q.html() : q.answerHtml();
            reply(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (parts.length != 4 || !parts[1].equalsIgnoreCase("Api")) {
            notFound(ex);
            return;
        }
        Module m = modules.get(parts[2].toLowerCase(Locale.ROOT));
        Action a = m == null ? null : m.actions.get(parts[3].toLowerCase(Locale.ROOT));
        if (a == null) {
            notFound(ex);
            return;
        }
        Req req = parse(ex);
        String out;
        try {
            Object r;
            synchronized (store) {              // each action is atomic on the state
                r = a.run(req);
            }
            if (r instanceof Result) {
                out = body(200, ((Result) r).msg, ((Result) r).data);
            } else {
                out = body(200, "操作成功", r);
            }
        } catch (Fail f) {
            out = body(f.code, f.getMessage(), null);
        }
        reply(ex, 200, "application/json; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
    }

    private static String body(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data));
        return GSON.toJson(o);
    }

    private static void notFound(HttpExchange ex) throws IOException {
        reply(ex, 404, "text/plain; charset=utf-8", "404 Not Found".getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(bytes);
            os.close();
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) host = "127.0.0.1:" + ex.getLocalAddress().getPort();
        req.base = "http://" + host;
        decodeForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (lower.startsWith("multipart/form-data")) {
            Multipart.parse(body, headerParam(type, "boundary"), req);
        } else if (body.length > 0) {
            decodeForm(new String(body, StandardCharsets.UTF_8), req.params);
        }
        return req;
    }

    private static void decodeForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Value of a ;-separated header parameter, e.g. boundary=xyz or name="file". */
    static String headerParam(String header, String name) {
        if (header == null) return null;
        for (String p : header.split(";")) {
            p = p.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(name)) {
                String v = p.substring(eq + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Minimal multipart/form-data parser: text fields go to params, parts with a filename to files. */
    static final class Multipart {
        static void parse(byte[] body, String boundary, Req req) {
            if (boundary == null) throw new Fail("参数错误：multipart 缺少 boundary");
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // final
                start = skipCrlf(body, start);
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int end = next;                      // strip the CRLF before the next delimiter
                if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
                part(body, start, end, req);
                pos = next;
            }
        }

        private static void part(byte[] body, int start, int end, Req req) {
            int sep = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (sep < 0 || sep > end) return;
            String head = new String(body, start, sep - start, StandardCharsets.UTF_8);
            String disposition = null;
            String type = "application/octet-stream";
            for (String line : head.split("\r\n")) {
                int c = line.indexOf(':');
                if (c < 0) continue;
                String k = line.substring(0, c).trim();
                if (k.equalsIgnoreCase("Content-Disposition")) disposition = line.substring(c + 1);
                if (k.equalsIgnoreCase("Content-Type")) type = line.substring(c + 1).trim();
            }
            String name = headerParam(disposition, "name");
            if (name == null) return;
            byte[] data = new byte[end - (sep + 4)];
            System.arraycopy(body, sep + 4, data, 0, data.length);
            String filename = headerParam(disposition, "filename");
            if (filename != null) {
                req.files.put(name, new Upload(filename, type, data));
            } else {
                req.params.put(name, new String(data, StandardCharsets.UTF_8));
            }
        }

        private static int skipCrlf(byte[] b, int i) {
            if (i + 1 < b.length && b[i] == '\r' && b[i + 1] == '\n') return i + 2;
            return i;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) continue outer;
                }
                return i;
            }
            return -1;
        }
    }
}
