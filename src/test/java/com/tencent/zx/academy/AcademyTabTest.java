package com.tencent.zx.academy;

import static com.tencent.zx.academy.AcademyTestSupport.findText;
import static com.tencent.zx.academy.AcademyTestSupport.nextScreen;
import static com.tencent.zx.academy.AcademyTestSupport.academyTab;
import static com.tencent.zx.academy.AcademyTestSupport.tap;
import static com.tencent.zx.academy.AcademyTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.tencent.zx.academy.ui.fragment.NewLibraryFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;

/**
 * The academy tab: continuing the last item and the Guangming pages.
 */
@RunWith(RobolectricTestRunner.class)
public class AcademyTabTest {

    private static BackendServer server;
    private String userId;

    @BeforeClass
    public static void startServer() {
        server = AcademyTestSupport.server();
    }

    @Before
    public void setUp() {
        userId = AcademyTestSupport.signIn(server);
    }

    /** The last book read opens in the reader at its chapter and paragraph, its OnlineTag saved. */
    @Test
    public void continueTheLastBook() {
        // AllChapter 20 comes back below as the chapter count of the saved OnlineTag.
        server.store("Book").put("{\"BizId\":\"b1\",\"Cbid\":\"b1\",\"Title\":\"论语\",\"AuthorName\":\"孔子\","
                + "\"FileFormat\":1,\"Shelf\":1,\"AllChapter\":20}");
        server.store("BookChapter").put("{\"Cbid\":\"b1\",\"ChapterTitle\":\"学而\",\"ChapterSort\":\"1\"}");
        // ChapterIndex 3 and ParaOffset 120 come back as the card's "第3章" label and as reader
        // extras; LineOffset is not checked.
        server.store("BookProgress").put("{\"UserId\":\"" + userId + "\",\"Cbid\":\"b1\",\"ChapterIndex\":3,"
                + "\"ParaOffset\":120,\"LineOffset\":0}");
        NewLibraryFragment tab = academyTab();

        // The card fills in only after the server answers, so the title is waited for rather than
        // read at once.
        waitFor(() -> "论语".contentEquals(tab.mBinding.tvLibraryLastTitle.getText()));
        assertEquals("第3章", tab.mBinding.tvLibraryLastChapter.getText().toString());
        tap(tab.mBinding.tvLibraryContinueRead);

        Intent reader = nextScreen(tab.getActivity());
        assertEquals("com.qq.reader.activity.ReaderPageActivity", reader.getComponent().getClassName());
        assertEquals("b1", reader.getStringExtra("book_id"));
        assertEquals(3, reader.getIntExtra("book_chapter_index", -1));
        // The extra is read as a long; an extra stored as an int would read as the -1 default.
        assertEquals(120L, reader.getLongExtra("book_para_offset", -1));
        // The tab saves the book's OnlineTag before the reader opens, with the name and chapter
        // count taken from the Book record.
        OnlineTag tag = OnlineTagHandle.getInstance().getTag("b1");
        assertEquals("论语", tag.getBookName());
        assertEquals(20, tag.getChapterCount());
        waitFor(() -> server.lastRequest("BeginRead") != null);
    }

    /** The last audio continues on its detail screen from the saved second. */
    @Test
    public void continueTheLastAudio() {
        // With Type 4 this record is the audio case; ChoiceVideoName fills the title and
        // ProgressBar becomes the progress extra.
        server.store("BookProgress").put("{\"UserId\":\"" + userId + "\",\"Type\":4,\"ChoiceVideoId\":77,"
                + "\"ChoiceVideoName\":\"大学\",\"VideoType\":0,\"ProgressBar\":95}");
        NewLibraryFragment tab = academyTab();

        waitFor(() -> "大学".contentEquals(tab.mBinding.tvLibraryLastTitle.getText()));
        assertEquals("继续收听", tab.mBinding.tvLibraryContinueRead.getText().toString());
        tap(tab.mBinding.tvLibraryContinueRead);

        Intent detail = nextScreen(tab.getActivity());
        assertEquals("com.tencent.zx.academy.ui.activity.AudioDetailActivity", detail.getComponent().getClassName());
        assertEquals("77", detail.getStringExtra("id"));
        assertTrue(detail.getBooleanExtra("continue", false));
        // The saved position is passed on unchanged, as a long.
        assertEquals(95L, detail.getLongExtra("progress", 0));
    }

    /** The audio library opens the Guangming page with the one-time code the server gave. */
    @Test
    public void openTheGuangmingAudioLibrary() {
        NewLibraryFragment tab = academyTab();
        tap(tab.mBinding.rlToAudio);

        Intent web = nextScreen(tab.getActivity());
        assertEquals("com.tencent.zx.base.activity.webview.GMWebActivity", web.getComponent().getClassName());
        String code = server.store("GetCode").find("UserId", userId).get(0).get("Code").getAsString();
        assertTrue(web.getStringExtra("webViewUrl").endsWith("audio/list.html?Code=" + code));
        assertEquals("有声图书馆", web.getStringExtra("webViewTitle"));
    }

    /** A switched-off video library shows the server's tip instead of opening. */
    @Test
    public void aClosedLibraryShowsItsTip() {
        // Status 1 on the config record keyed "1003" switches the video library off, and its Tip
        // is the text the dialog has to show.
        server.store("SystemConfig").modify("1003", "{\"Status\":1,\"Tip\":\"视频库维护中\"}");
        NewLibraryFragment tab = academyTab();
        tap(tab.mBinding.rlToVideo);

        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView tip = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "视频库维护中");
        assertNotNull(tip);
        // No code was requested, so the tap stops at the tip without asking the server for access.
        assertTrue(server.store("GetCode").all().isEmpty());
    }
}
