// Stand-in for the app's backend REST API (not served): a small HTTP server on a loopback port that
// keeps its data in memory and answers the paths of com.tencent.zx.api.*Service.
//
// Use from tests and the start command:
//   BackendServer server = BackendServer.startShared();   // once per JVM; sets System property
//                                                        // zx.api.host to http://127.0.0.1:<port>/ebus/dushu/api/
//   server.reset();                                      // back to the seed data (call before each test)
//   server.store("ReadGroup").put("{\"GroupName\":\"g1\",\"Status\":1}");   // add seed data; returns the BizId
//   server.store("ReadingShare").all() / .get(bizId) / .find("UserId", id)  // read what the server holds
//   server.store("CppccMember").modify("10001", "{\"Status\":0}")          // change a record (here: disable the user)
//   server.requests() / server.lastRequest("CreateReadingShare")           // what the app sent
//   server.lastSmsCode("13800000001")                    // the SMS code last issued to a number
//   server.signIn()                                      // a LoginBean JSON for the seeded user, as a sign-in gives
//   server.issueGrantCode()                              // an auth code the grant sign-in accepts once
//   server.signInAs(userId)                              // the account later (SM2) sign-ins stand for
//   server.expireTokens() / server.revokeTokens() / server.setTokenLifetime(ms)
//   server.uploadedFile(id)                              // bytes of an uploaded file
//   server.putFile(bytes, "books/x1.new")                // a file as if uploaded: returns its id; GetFile?File=
//                                                        // serves it by that id or by its file name
// Or new BackendServer().start() ... stop() for a server of one's own.
//
// Stores are named after the {Resource} part of the path ("ReadingShare", "Favorites", "CppccMember",
// ...); Routes says which store each path reads and writes. The seeded user is in Seed.
// Envelope: {"Response":{"Data":...,"RequestId":...}} or {"Response":{"Error":{"Code","Message"},"RequestId"}}.
// Business errors answer 200 with Error; token and account failures answer 401 with Error, as the
// app's ExceptionHandler and ResponseEnum expect.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    /** The path every API URL starts with, as in API.getHost(). */
    public static final String PATH_PREFIX = "/ebus/dushu/api/";
    /** The signing secret the app's TokenInterceptor uses. */
    static final String RIO_SECRET = "YOUR_RIO_SECRET";

    private static BackendServer shared;

    private HttpServer http;
    private ExecutorService executor;
    private final Map<String, Store> stores = new LinkedHashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, byte[]> files = new HashMap<>();
    private long sequence = 100000;
    final Accounts accounts = new Accounts(this);
    private final Routes routes = new Routes(this);

    public BackendServer() {
        Seed.load(this);
    }

    /** Starts one server for this JVM (or returns the running one) and points zx.api.host at it. */
    public static synchronized BackendServer startShared() {
        if (shared == null) {
            shared = new BackendServer().start();
        }
        System.setProperty("zx.api.host", shared.host());
        return shared;
    }

    public synchronized BackendServer start() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        // The dispatcher thread takes the daemon state of the thread that starts it, so a JVM whose
        // work is done does not wait for this server.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
        if (shared == this) {
            shared = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's Retrofit client uses. */
    public String host() {
        return "http://127.0.0.1:" + port() + PATH_PREFIX;
    }

    /** Drops all data, requests, sessions and files and loads the seed again. */
    public synchronized void reset() {
        synchronized (stores) {
            stores.clear();
        }
        requests.clear();
        synchronized (files) {
            files.clear();
        }
        accounts.clear();
        Seed.load(this);
    }

    /** The store of a resource, made empty on first use. */
    public Store store(String name) {
        synchronized (stores) {
            Store store = stores.get(name);
            if (store == null) {
                store = new Store(name, this);
                stores.put(name, store);
            }
            return store;
        }
    }

    /** Every request served so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last request whose path ends with the action (e.g. "CreateReadingShare"), or null. */
    public Request lastRequest(String action) {
        List<Request> list = requests();
        for (int i = list.size() - 1; i >= 0; i--) {
            String path = list.get(i).path;
            if (path.endsWith("/" + action) || path.contains("/" + action + "/")) {
                return list.get(i);
            }
        }
        return null;
    }

    /** The SMS code last sent to this mobile number, or null. */
    public String lastSmsCode(String mobile) {
        return accounts.lastSmsCode(mobile);
    }

    /** Signs the seeded user in as the app does and returns the LoginBean JSON (BizId, Token, ...). */
    public JsonObject signIn() {
        return accounts.issueTokens(Seed.USER_ID);
    }

    /** A one-time auth code the grant sign-in accepts for the seeded user. */
    public String issueGrantCode() {
        return accounts.issueGrantCode(Seed.USER_ID);
    }

    /** Makes later sign-ins and refreshes use another user (SM2 bodies don't name one: see Accounts). */
    public void signInAs(String userId) {
        accounts.signInUserId = userId;
    }

    /** Lifetime of the tokens issued from now on, in ms (default 7 days). */
    public void setTokenLifetime(long ms) {
        accounts.tokenLifetime = ms;
    }

    /** Lets every issued token run out now; the next call answers AuthFailure.TokenExpired. */
    public void expireTokens() {
        accounts.expireAll();
    }

    /** Invalidates every issued token; the next call answers AuthFailure.TokenFailure. */
    public void revokeTokens() {
        accounts.revokeAll();
    }

    /** The bytes of an uploaded file, or null. */
    public byte[] uploadedFile(String id) {
        synchronized (files) {
            return files.get(id);
        }
    }

    /** Stores a file as an upload does; returns its id. GetFile serves it by the id or by the file name. */
    public String putFile(byte[] bytes, String fileName) {
        return saveFile(bytes, fileName, "application/octet-stream", "file");
    }

    String saveFile(byte[] bytes, String fileName, String contentType, String field) {
        JsonObject meta = new JsonObject();
        meta.addProperty("FileName", fileName);
        meta.addProperty("ContentType", contentType);
        meta.addProperty("Size", bytes.length);
        meta.addProperty("Field", field);
        String id = store("File").put(meta);
        synchronized (files) {
            files.put(id, bytes);
        }
        return id;
    }

    synchronized String newId() {
        return Long.toString(++sequence);
    }

    String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** One request as the server received it. */
    public static final class Request {
        public final String method;
        /** The path after PATH_PREFIX, e.g. "UserGroup/ReadingShare/Client/V1/CreateReadingShare". */
        public final String path;
        public final Map<String, String> query;
        public final String body;
        public final String token;
        public int status;
        public String response;

        Request(String method, String path, Map<String, String> query, String body, String token) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.token = token;
        }

        /** The body parsed as JSON, or null when it is empty or not JSON. */
        public JsonElement json() {
            return parse(body);
        }

        @Override
        public String toString() {
            return method + " " + path + " " + query + " " + body + " -> " + status + " " + response;
        }
    }

    /** A failure answered with the error envelope. */
    static final class ApiError extends Exception {
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }

        ApiError(String code, String message) {
            this(200, code, message);
        }
    }

    /** A handler's answer that is not the JSON envelope (file downloads). */
    static final class Raw {
        final byte[] bytes;
        final String contentType;

        Raw(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    static JsonElement parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return new JsonParser().parse(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] bodyBytes = readAll(ex.getRequestBody());
        String rawPath = ex.getRequestURI().getRawPath();
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        String path = rawPath.startsWith(PATH_PREFIX) ? decode(rawPath.substring(PATH_PREFIX.length())) : rawPath;
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        boolean multipart = contentType != null && contentType.startsWith("multipart/");
        String body = multipart ? "" : new String(bodyBytes, StandardCharsets.UTF_8);
        String token = ex.getRequestHeaders().getFirst("Authorization");
        Request request = new Request(ex.getRequestMethod(), path, query, body, token);
        requests.add(request);

        int status = 200;
        byte[] out;
        String outType = "application/json;charset=utf-8";
        String requestId = UUID.randomUUID().toString();
        JsonObject envelope = new JsonObject();
        JsonObject response = new JsonObject();
        envelope.add("Response", response);
        try {
            if (!rawPath.startsWith(PATH_PREFIX)) {
                throw new ApiError(404, "InvalidAction", "接口不存在。");
            }
            Routes.Match match = routes.find(request.method, path);
            if (match == null) {
                throw new ApiError(404, "InvalidAction", "接口不存在。");
            }
            checkSignature(ex);
            String userId = match.route.open ? accounts.userOf(token) : accounts.authenticate(token);
            Call call = new Call(this, request, match.id, userId, bodyBytes, contentType);
            Object data = match.route.handler.handle(call);
            if (data instanceof Raw) {
                out = ((Raw) data).bytes;
                outType = ((Raw) data).contentType;
                request.status = status;
                request.response = "<" + out.length + " bytes>";
                send(ex, status, outType, out);
                return;
            }
            response.add("Data", data == null ? JsonNull.INSTANCE : (JsonElement) data);
        } catch (ApiError e) {
            status = e.status;
            JsonObject error = new JsonObject();
            error.addProperty("Code", e.code);
            error.addProperty("Message", e.getMessage());
            response.add("Error", error);
        } catch (RuntimeException e) {
            status = 500;
            JsonObject error = new JsonObject();
            error.addProperty("Code", "InternalError");
            error.addProperty("Message", "内部错误。");
            response.add("Error", error);
        }
        response.addProperty("RequestId", requestId);
        String text = envelope.toString();
        request.status = status;
        request.response = text;
        send(ex, status, outType, text.getBytes(StandardCharsets.UTF_8));
    }

    /** Checks x-rio-signature against the timestamp and nonce sent with it, when the app signs. */
    private void checkSignature(HttpExchange ex) throws ApiError {
        String signature = ex.getRequestHeaders().getFirst("x-rio-signature");
        if (signature == null) {
            return;
        }
        String ts = ex.getRequestHeaders().getFirst("x-rio-timestamp");
        String nonce = ex.getRequestHeaders().getFirst("x-rio-nonce");
        if (!sha256Hex(ts + RIO_SECRET + nonce + ts).equalsIgnoreCase(signature)) {
            throw new ApiError(401, "AuthFailure.SignatureFailure", "签名错误。");
        }
    }

    static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            map.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
