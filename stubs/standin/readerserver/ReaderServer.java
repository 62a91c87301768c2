// Stand-in for the bundled reader's own server (not served): a small HTTP server on a loopback port
// that keeps its data in memory and answers the requests of the reader's task classes
// (com.qq.reader.common.readertask.protocol.*, OnlineChapterDownloadTask, EndPageNetTask; URLs from
// unnamed.UrlConfig, whose host is the System property zx.reader.host). Routes lists what each path
// reads and answers: online chapters with their pay fields, book intro, notes and their sync,
// paragraph note counts and contents, paragraph comments (list, like, reply, report, detail with
// replies), chapter clock-in, end page and votes, need-pay / paid checks, balance, rent.
//
// Use from tests and the start command:
//   ReaderServer server = ReaderServer.startShared();    // once per JVM; sets zx.reader.host to
//                                                        // http://127.0.0.1:<port>/ — UrlConfig reads it
//                                                        // when it loads, so call this before the reader's
//                                                        // classes are touched
//   server.reset();                                      // no books, notes or requests; the one user again
//   Book book = server.addBook(90001, "书名", "作者")
//           .addChapter("第一章", "text").addPaidChapter("第二章", "text", 20).addVipChapter("第三章", "text", 20);
//   book.serial(); book.rentable(50, 7); book.votes[1] = false; book.voteClosed = true; book.readMinutes = 45;
//   server.user().balance(100).vip(true).payBook(90001).buyChapter(90001, 2);   // the signed-in reader
//   server.addUser(20002, "Wang Fang", "") / server.signInAs(20002)            // other users / who is signed in
//   server.addUser(30003, "作者", "").kol(2)              // a user with a KOL mark (2: book reviews); a user
//                                                        // named as a book's author replies as its author
//   server.addNote(20002, 90001, 1, 3, "words")          // a comment by someone else (chapter 1, paragraph 3)
//   server.notes(90001) / server.note(id) / server.clockIns(90001, uuid) / server.reports()   // what it holds
//   server.requests() / server.lastRequest("paraComment/createNote")                       // what the app sent
// Or new ReaderServer().start() ... stop() for a server of one's own.
//
// The reader's requests carry no account: they act for the signed-in user (uid 10001, "Li Ming", the
// backend stand-in's user, unless signInAs says otherwise). Billing stays unpaid: a paid-only chapter
// answers its pay code unless the data says the user paid, is a VIP, or rents the book.
package standin.readerserver;

import com.google.gson.JsonElement;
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
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReaderServer {

    /** The signed-in user after a reset (the backend stand-in's user). */
    public static final long USER_ID = 10001;

    private static ReaderServer shared;

    private HttpServer http;
    private ExecutorService executor;
    private final Routes routes = new Routes(this);
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    final Map<Long, Book> books = new LinkedHashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Note> notes = new LinkedHashMap<>();
    final List<ClockIn> clockIns = new ArrayList<>();
    final List<String> reports = new ArrayList<>();
    /** World-news messages by gid: each a reward with the comment (note) that tells of it. */
    final Map<String, WorldNews> worldNews = new LinkedHashMap<>();
    long currentUser;
    private long sequence = 700000;

    public ReaderServer() {
        reset();
    }

    /**
     * Starts one server for this JVM (or returns the running one) and points zx.reader.host at it.
     * When zx.reader.host already names a free loopback port, the server takes that port, so a
     * UrlConfig that loaded earlier reaches it too.
     */
    public static synchronized ReaderServer startShared() {
        if (shared == null) {
            int port = 0;
            try {
                URI set = URI.create(System.getProperty("zx.reader.host", ""));
                if ("127.0.0.1".equals(set.getHost())) {
                    port = Math.max(set.getPort(), 0);
                }
            } catch (IllegalArgumentException e) {
                port = 0;
            }
            ReaderServer server = new ReaderServer();
            try {
                server.start(port);
            } catch (IllegalStateException e) {
                server.start(0);
            }
            shared = server;
        }
        System.setProperty("zx.reader.host", shared.host());
        return shared;
    }

    public ReaderServer start() {
        return start(0);
    }

    private synchronized ReaderServer start(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-reader-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        // The dispatcher thread takes the daemon state of the thread that starts it.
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

    public void stop() {
        synchronized (this) {
            if (http != null) {
                http.stop(0);
                executor.shutdownNow();
                http = null;
            }
        }
        synchronized (ReaderServer.class) {
            if (shared == this) {
                shared = null;
            }
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The host the reader's UrlConfig builds its URLs on. */
    public String host() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Drops books, notes, clock-ins, reports, requests and other users; the signed-in user starts afresh. */
    public synchronized void reset() {
        books.clear();
        users.clear();
        notes.clear();
        clockIns.clear();
        reports.clear();
        worldNews.clear();
        requests.clear();
        users.put(USER_ID, new User(USER_ID, "Li Ming", ""));
        currentUser = USER_ID;
    }

    /** Adds (or replaces) a book without chapters. */
    public synchronized Book addBook(long bid, String title, String author) {
        Book book = new Book(bid, title, author);
        books.put(bid, book);
        return book;
    }

    /** The book with this id, or null. */
    public synchronized Book book(long bid) {
        return books.get(bid);
    }

    /** The signed-in user. */
    public synchronized User user() {
        return users.get(currentUser);
    }

    /** A user by id, or null. */
    public synchronized User user(long uid) {
        return users.get(uid);
    }

    public synchronized User addUser(long uid, String nickname, String icon) {
        User user = new User(uid, nickname, icon);
        users.put(uid, user);
        return user;
    }

    /** Makes later requests act for this (added) user. */
    public synchronized void signInAs(long uid) {
        if (!users.containsKey(uid)) {
            throw new IllegalArgumentException("no user " + uid);
        }
        currentUser = uid;
    }

    /** A note with words (a paragraph comment) by a user, as if created through the app. */
    public synchronized Note addNote(long uid, long bid, int chapterIndex, int paragraphOffset, String content) {
        Note note = new Note(newId(), bid, uid, System.currentTimeMillis());
        Book book = books.get(bid);
        Book.Chapter chapter = book == null ? null : book.chapter(chapterIndex);
        note.chapterIndex = chapterIndex;
        note.ccid = chapter == null ? chapterIndex : chapter.uuid;
        note.chapterTitle = chapter == null ? "" : chapter.name;
        note.paragraphOffset = paragraphOffset;
        note.content = content;
        note.selectedContent = "";
        notes.put(note.id, note);
        return note;
    }

    /** A reply by a user to the note noteId, as if sent through the app. */
    public synchronized Note.Reply addReply(long uid, String noteId, String content) {
        Note.Reply reply = new Note.Reply(newId(), noteId, uid, content, System.currentTimeMillis());
        notes.get(noteId).replies.add(reply);
        return reply;
    }

    /**
     * A world-news message gid: the author of the note (a comment) noteId rewarded its book with coins
     * now; the message tells of that comment.
     */
    public synchronized void addWorldNews(String gid, String noteId, long coins) {
        worldNews.put(gid, new WorldNews(gid, noteId, coins, System.currentTimeMillis()));
    }

    /** A world-news message: gid, the comment it tells of, the coins given, when (ms). */
    static final class WorldNews {
        final String gid;
        final String noteId;
        final long coins;
        final long time;

        WorldNews(String gid, String noteId, long coins, long time) {
            this.gid = gid;
            this.noteId = noteId;
            this.coins = coins;
            this.time = time;
        }
    }

    /** The notes of a book (all users), oldest first. */
    public synchronized List<Note> notes(long bid) {
        List<Note> list = new ArrayList<>();
        for (Note n : notes.values()) {
            if (n.bookId == bid) {
                list.add(n);
            }
        }
        return list;
    }

    /** The note with this id, or null. */
    public synchronized Note note(String id) {
        return notes.get(id);
    }

    /** The clock-ins of a chapter (by its uuid), in order. */
    public synchronized List<ClockIn> clockIns(long bid, long chapterUuid) {
        List<ClockIn> list = new ArrayList<>();
        for (ClockIn c : clockIns) {
            if (c.bookId == bid && c.chapterUuid == chapterUuid) {
                list.add(c);
            }
        }
        return list;
    }

    /** The reports made, each "<note or reply id>:<report type>:<uid>". */
    public synchronized List<String> reports() {
        return new ArrayList<>(reports);
    }

    /** Every request served so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last request to this path (e.g. "paraComment/createNote"), or null. */
    public Request lastRequest(String path) {
        List<Request> list = requests();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).path.equals(path)) {
                return list.get(i);
            }
        }
        return null;
    }

    synchronized String newId() {
        return Long.toString(++sequence);
    }

    /** One request as the server received it. */
    public static final class Request {
        public final String method;
        /** The path without the leading "/", e.g. "book/chapter". */
        public final String path;
        public final Map<String, String> query;
        public final String body;
        public String response;

        Request(String method, String path, Map<String, String> query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        /** The body parsed as a JSON object, or null. */
        public JsonObject json() {
            if (body == null || body.trim().isEmpty()) {
                return null;
            }
            try {
                JsonElement e = new JsonParser().parse(body);
                return e.isJsonObject() ? e.getAsJsonObject() : null;
            } catch (RuntimeException e) {
                return null;
            }
        }

        /** The first of these names found in the query or the JSON body, as text; null when none is. */
        String param(String... names) {
            JsonObject json = json();
            for (String name : names) {
                String v = query.get(name);
                if (v == null && json != null && json.has(name) && !json.get(name).isJsonNull()) {
                    v = json.get(name).getAsString();
                }
                if (v != null && !v.isEmpty() && !"null".equals(v)) {
                    return v;
                }
            }
            return null;
        }

        long longParam(long otherwise, String... names) {
            try {
                String v = param(names);
                return v == null ? otherwise : Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        @Override
        public String toString() {
            return method + " " + path + " " + query + " " + body + " -> " + response;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        Request request = new Request(ex.getRequestMethod(), path, parseQuery(ex.getRequestURI().getRawQuery()), body);
        requests.add(request);
        Routes.Handler handler = routes.find(path);
        int status = 200;
        String text;
        if (handler == null) {
            status = 404;
            text = "{\"code\":-1,\"msg\":\"no such path\"}";
        } else {
            try {
                JsonObject answer;
                synchronized (this) {
                    answer = handler.handle(request);
                }
                text = answer.toString();
            } catch (RuntimeException e) {
                status = 500;
                text = "{\"code\":-1,\"msg\":\"" + e + "\"}";
            }
        }
        request.response = text;
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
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
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            map.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
