/*
 * Checks that an online chapter is fetched through ChapterInfoHolder and saved, using the JDK's
 * HttpServer on a free local port as the reader's server. The static block picks that port and
 * sets zx.reader.host before UrlConfig loads. Before each test, ReaderApplication is given the
 * Robolectric application and the server is started. The server records the last query and answers
 * JSON: code -3 for cid=3 and a chapter otherwise. fetch registers a BookManager that records the
 * outcome, starts the fetch, and then idles the main looper until an outcome is heard.
 */
package com.qq.reader.cservice.onlineread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.common.protocol.ReadOnline;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.BookManager;
import unnamed.ChapterInfoHolder;
import unnamed.ReaderApplication;
import unnamed.ReaderTaskExecutor;
import unnamed.UrlConfig;

/**
 * An online chapter is fetched through the reader's own task (OnlineChapterDownloadTask via
 * ChapterInfoHolder) from the reader's server — here a local HTTP server standing in for it — and
 * saved as the chapter file "<name>\r\n<text>" that the reader then reads; a chapter to be paid for
 * is reported as such. (A plain Application, given to ReaderApplication as the app's start does.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnlineChapterTest {

    /** The reader's server host, set before UrlConfig loads (its System property zx.reader.host). */
    private static final String HOST;

    static {
        int port;
        // Port 0 lets the system pick a free port; the socket is closed here so the HttpServer can
        // bind the same port in startServer.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        HOST = "http://127.0.0.1:" + port + "/";
        System.setProperty("zx.reader.host", HOST);
    }

    private HttpServer server;
    /**
     * This stays null until the server gets a request, so setting it back to null shows whether a
     * later fetch reached the server.
     */
    private final AtomicReference<String> lastQuery = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        // what the app's start does for the reader (MyApplication → ReaderApplication)
        ReaderApplication.getInstance().setApplication(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(HOST).getPort()), 0);
        server.createContext("/book/chapter", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            lastQuery.set(query);
            JSONObject answer = new JSONObject();
            try {
                // For a chapter to be paid for, the answer's code is -3 with the message "pay",
                // which the holder reports through getBookNeedVIPOrPay.
                if (query.contains("cid=3")) {
                    answer.put("code", -3).put("message", "pay");
                } else {
                    answer.put("code", 0).put("chapterCount", 20).put("chapterName", "第一章 出发")
                            .put("content", "天色将明，我们出发了。\n路很长。");
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // The length is the count of UTF-8 bytes, not of characters, because the Chinese text
            // takes several bytes per character.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** What the listener heard: "ok", "pay" or "failed". */
    private String fetch(OnlineTag tag) throws Exception {
        AtomicReference<String> heard = new AtomicReference<>();
        ChapterInfoHolder holder = new ChapterInfoHolder(null, tag);
        holder.setOnlineListener(new BookManager() {
            public void getBookSucces(OnlineTag t, OnlineChapterDownloadTask task) {
                heard.set("ok");
            }

            public void getBookFailed(OnlineTag t, ReadOnline.ReadOnlineResult r, OnlineChapterDownloadTask task) {
                // The failure's code and message are kept, so a failed assertion shows what the
                // server answered.
                heard.set("failed " + r.code + " " + r.message);
            }

            public void getBookNeedVIPOrPay(OnlineTag t, ReadOnline.ReadOnlineResult r) {
                heard.set("pay");
            }

            public void getBookIsSerialized(OnlineTag t, ReadOnline.ReadOnlineResult r) {
                heard.set("serialized");
            }

            public void updateChapterCount(OnlineTag t) {
            }

            public void updateChapterFileList(List<ReadOnline.ReadOnlineFile> files) {
            }

            public void downloadSuccess(OnlineTag t, OnlineChapterDownloadTask task) {
            }
        });
        // The hosts match only when this class's static block ran before anything loaded UrlConfig
        // in this JVM.
        if (HOST.equals(UrlConfig.HOST)) {
            holder.fetchChapter(tag, null);
        } else {
            // UrlConfig was loaded by an earlier test with another host: run the same task on the local host
            File file = holder.getChapterFile(tag.getFetchChapterId());
            // A chapter already on the device is served from its file without a request, so the
            // host doesn't matter for it.
            if (file.isFile()) {
                holder.fetchChapter(tag, null);
            } else {
                OnlineChapterDownloadTask task = new OnlineChapterDownloadTask(tag, holder.listener);
                // The task is built with UrlConfig's host, and only that prefix of its URL is
                // swapped for the local one.
                task.mUrl = task.mUrl.replace(UrlConfig.HOST, HOST);
                ReaderTaskExecutor.getInstance().execute(task);
            }
        }
        // This waits at most 500 × 10 ms, about 5 s, and idling the main looper runs listener
        // callbacks posted to it; on timeout it returns null.
        for (int i = 0; i < 500 && heard.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return heard.get();
    }

    @Test
    public void chapterIsFetchedAndSaved() throws Exception {
        OnlineTag tag = new OnlineTag("90001", "", System.currentTimeMillis());
        tag.setFetchChapterId(1);
        File file = new File(OnlineTagHandle.getChapterFilePath("90001", 1));
        // The chapter file is deleted so the first fetch has to go to the server.
        file.delete();

        assertEquals("ok", fetch(tag));
        assertEquals("bid=90001&cid=1", lastQuery.get());
        assertTrue(file.isFile());
        // The saved file is the chapter name, then "\r\n", then the content as the server sent it.
        assertEquals("第一章 出发\r\n天色将明，我们出发了。\n路很长。",
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals(1, tag.getCurChapterId());
        // The count comes from the answer's chapterCount of 20.
        assertEquals(20, tag.getChapterCount());

        // a chapter on the device is not fetched again
        lastQuery.set(null);
        assertEquals("ok", fetch(tag));
        assertEquals(null, lastQuery.get());
    }

    @Test
    public void chapterToBePaidForIsReported() throws Exception {
        OnlineTag tag = new OnlineTag("90001", "", System.currentTimeMillis());
        tag.setFetchChapterId(3);
        new File(OnlineTagHandle.getChapterFilePath("90001", 3)).delete();
        // The holder checks the local file for chapter 3 too, so deleting it makes the server's -3
        // answer the one that is heard.
        assertEquals("pay", fetch(tag));
        // A recorded query shows the pay answer came from the server and not from a local file.
        assertNotNull(lastQuery.get());
    }
}
