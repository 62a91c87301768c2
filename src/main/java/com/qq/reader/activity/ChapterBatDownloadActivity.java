/*
 * Saves an online book's missing chapters: the button starts downloadChapters on a new thread,
 * which fetches each chapter file not yet on disk in turn, then on the UI thread finishes with
 * result 1 or shows a failure text.
 */
package com.qq.reader.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.cservice.onlineread.OnlineChapterDownloadTask;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.common.protocol.ReadOnline;

import java.io.File;

/**
 * Saves the chapters of an online book (extra "com.qq.reader.OnlineTag") that are not on disk
 * yet, from its current chapter to its last, one after another. Answers 1 when all are saved.
 */
public class ChapterBatDownloadActivity extends ReaderBaseActivity {
    public OnlineTag tag;
    public TextView stateView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        tag = getIntent().getParcelableExtra("com.qq.reader.OnlineTag");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        stateView = new TextView(this);
        stateView.setText(tag != null ? tag.getBookName() : "");
        Button download = new Button(this);
        download.setText(R.string.start_download);
        download.setOnClickListener(v -> {
            // Disabled so a second tap cannot start another download thread.
            v.setEnabled(false);
            new Thread(this::downloadChapters).start();
        });
        root.addView(stateView);
        root.addView(download);
        setContentView(root);
    }

    public void downloadChapters() {
        boolean ok = tag != null;
        // Runs from the current chapter (at least 1) through the last, inclusive; ok is also the
        // loop condition, so the first failed fetch ends the loop, and a null tag skips it with ok
        // false.
        for (int id = ok ? Math.max(1, tag.getCurChapterId()) : 1; ok && id <= tag.getChapterCount(); id++) {
            if (new File(OnlineTagHandle.getChapterFilePath(tag.getBookId(), id)).exists()) {
                continue;
            }
            // A new tag per chapter names only the book, the chapter count and the chapter to
            // fetch, leaving tag unchanged.
            OnlineTag chapter = new OnlineTag(tag.getBookId(), "", 0L);
            chapter.setChapterCount(tag.getChapterCount());
            chapter.setFetchChapterId(id);
            OnlineChapterDownloadTask task = new OnlineChapterDownloadTask(chapter, null);
            // Called directly, run executes on this worker thread, so the result is ready on the
            // next line.
            task.run();
            ok = task.getResult() != null && task.getResult().code == ReadOnline.CODE_OK;
        }
        final boolean done = ok;
        runOnUiThread(() -> {
            if (done) {
                setResult(1);
                finish();
            } else {
                stateView.setText(R.string.download_faile);
            }
        });
    }
}
