/*
 * Follows the me tab's web entries. Go date asks the server for a one-time code and starts the web
 * view screen with a URL ending in that code and the location. The chat-history page and the
 * router-opened books-video page must load URLs carrying the session token. The token comes from
 * the sign-in response. Those two pages are checked through the WebView found inside each screen's
 * container. The last test calls the history page's download bridge from a plain thread and checks
 * that a GetFile request for the right path follows.
 */
package com.tencent.zx.me.ui.activity;

import static com.tencent.zx.me.MeTestSupport.nextStarted;
import static com.tencent.zx.me.MeTestSupport.tap;
import static com.tencent.zx.me.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.zx.base.activity.webview.WebViewActivity;
import com.tencent.zx.me.MeTestSupport;
import com.tencent.zx.me.ui.MeFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import standin.backend.BackendServer;

/**
 * "Go date" (shown with permission 1047) opens the reading-date page with a
 * one-time code from the server; the chat-history and books-video pages load with the session
 * token.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private static BackendServer server;
    /**
     * Session token from the sign-in response; the history and books pages must carry it in their
     * URLs.
     */
    private String token;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.startShared();
    }

    @Before
    public void setUp() {
        server.reset();
        token = MeTestSupport.signIn(server).get("Token").getAsString();
    }

    /** The page view the web helper puts into the screen's web container. */
    private static WebView webViewIn(ViewGroup parent) {
        // Depth-first search over the children, returning the first WebView met at any depth, or
        // null when there is none.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof WebView) {
                return (WebView) child;
            }
            if (child instanceof ViewGroup) {
                WebView inner = webViewIn((ViewGroup) child);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    @Test
    public void goDateAndHistoryPages() {
        MeFragment me = MeTestSupport.openMeTab();
        assertEquals(View.VISIBLE, me.mBinding.llGoDate.getVisibility());
        tap(me.mBinding.llGoDate.getLlContent());
        Intent[] page = new Intent[1];
        waitFor(() -> (page[0] = nextStarted(me.getActivity())) != null);
        assertEquals(WebViewActivity.class.getName(), page[0].getComponent().getClassName());
        // The tap fetched a one-time code from the server; the first GetCode record is that code,
        // and the page URL must end with it followed by the location parameter.
        String code = server.store("GetCode").all().get(0).get("Code").getAsString();
        assertTrue(page[0].getStringExtra("webViewUrl").endsWith("&Code=" + code + "&location=Beijing"));

        tap(me.mBinding.llGoHistory.getLlContent());
        ChatHistoryActivity history = MeTestSupport.next(me.getActivity(), ChatHistoryActivity.class);
        WebView web = webViewIn(history.mBinding.wvWebview);
        assertNotNull(web);
        // Robolectric's WebView shadow keeps the last URL given to loadUrl, so no page is really
        // fetched.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("token=" + token));

        // Opened through the router by its path; next(null, ...) picks up an activity started
        // without a starting screen.
        ARouter.getInstance().build("/me/BooksVideoViewActivity").navigation();
        BooksVideoViewActivity books = MeTestSupport.next(null, BooksVideoViewActivity.class);
        assertTrue(shadowOf(webViewIn(books.mBinding.wvWebview)).getLastLoadedUrl().contains("books-video.html?&token=" + token));
    }

    @Test
    public void historyPageDownloadsAFile() throws InterruptedException {
        // The server serves these bytes at chat/record.txt; the download must request exactly that
        // path.
        server.putFile("聊天记录".getBytes(StandardCharsets.UTF_8), "chat/record.txt");
        MeFragment me = MeTestSupport.openMeTab();
        tap(me.mBinding.llGoHistory.getLlContent());
        ChatHistoryActivity history = MeTestSupport.next(me.getActivity(), ChatHistoryActivity.class);
        // The page calls the bridge on the web view's own thread, which has no looper.
        Throwable[] thrown = new Throwable[1];
        // A thread without a Looper makes any Handler built on it without an explicit looper
        // throw. The uncaught-exception handler keeps such an error, and join makes the check wait
        // for the thread to end.
        Thread bridge = new Thread(() -> history.openFileDownload("{\"url\":\"chat/record.txt\",\"fileName\":\"record.txt\"}"));
        bridge.setUncaughtExceptionHandler((t, e) -> thrown[0] = e);
        bridge.start();
        bridge.join();
        assertNull(thrown[0]);
        // The file request comes after the bridge call returns, so the test waits for the GetFile
        // request before checking its File query parameter.
        waitFor(() -> server.lastRequest("GetFile") != null);
        assertEquals("chat/record.txt", server.lastRequest("GetFile").query.get("File"));
    }
}
