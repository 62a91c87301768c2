package com.qq.reader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.readengine.model.QRBook;
import com.qq.reader.readengine.model.QRTxtBook;
import com.tencent.zx.api.dto.academy.DescribeBookChapterListBean;
import com.tencent.zx.api.util.BookChapterUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.BookFileUtils;
import unnamed.TxtChapterScanner;

/**
 * The reader's table of contents. ReaderPageActivity opens it (request 11000) with the extras
 * "resultBook" (TabViewBookInfo), "resultMarkP" (the current page's start point, -1 for none) and,
 * for online books, "resultOnlinetag" (the book's OnlineTag). A tapped chapter goes back as:
 * local books — "resultBookChapter" (its index), "resultBookOffset" 0 and "resultBookmark" (the
 * chapter mark's start point); online books — "resultOnlinetag", the OnlineTag moved to the
 * chapter (chapter ids start at 1, offset 0).
 * <p>
 * Chapters: online books take the chapter list the academy saved (BookChapterUtil, in book order);
 * local books take the chapter marks saved for the file (BookmarkHandle.getChapterMarks); a local
 * TXT with none saved is scanned for chapter titles first (TxtChapterScanner, off the main thread).
 */
public class NewChapterViewActivity extends ReaderBaseActivity {

    /** The book whose chapters are shown, as the reader and the listen-book screen pass it. */
    public static class TabViewBookInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        public int readType;
        public long bookNetId;
        public String bookPath;
        public String bookName;
        public int encoding;
        /** Every caller passes false; nothing reads it. */
        public boolean extraFlag;
        /** The book's format as ReaderPageActivity.getBookType gives it (0 text, 1 EPUB, 2 …). */
        public int bookType;

        public TabViewBookInfo() {
        }

        public TabViewBookInfo(int readType, long bookNetId, String bookPath, String bookName, int encoding,
                               boolean extraFlag, int bookType) {
            this.readType = readType;
            this.bookNetId = bookNetId;
            this.bookPath = bookPath;
            this.bookName = bookName;
            this.encoding = encoding;
            this.extraFlag = extraFlag;
            this.bookType = bookType;
        }

        public int getReadType() {
            return readType;
        }

        public long getBookNetId() {
            return bookNetId;
        }

        public String getBookPath() {
            return bookPath;
        }

        public String getBookName() {
            return bookName;
        }

        public int getEncoding() {
            return encoding;
        }

        public int getBookType() {
            return bookType;
        }
    }

    private TabViewBookInfo bookInfo;
    private OnlineTag onlineTag;
    private Mark[] chapterMarks;
    private final List<String> titles = new ArrayList<>();

    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            bookInfo = (TabViewBookInfo) extras.getSerializable("resultBook");
            onlineTag = extras.getParcelable("resultOnlinetag");
        }
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onChapterChosen(position);
            }
        });
        setContentView(list);
        loadTitles();
        if (titles.isEmpty() && needsScan()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Mark[] scanned = new TxtChapterScanner().loadOrScan(new QRTxtBook(bookInfo.bookName,
                            bookInfo.bookPath, "", bookInfo.encoding > 0 ? bookInfo.encoding
                            : BookFileUtils.detectEncoding(bookInfo.bookPath), "", bookInfo.bookNetId),
                            BookmarkHandle.getInstance());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showMarks(scanned);
                        }
                    });
                }
            }, "txt-chapters").start();
        }
    }

    /** A local TXT whose chapters were never scanned. */
    private boolean needsScan() {
        return bookInfo != null && !isOnline() && bookInfo.bookPath != null
                && BookFileUtils.getFileType(bookInfo.bookPath) == BookFileUtils.TYPE_TXT;
    }

    private void showMarks(Mark[] marks) {
        chapterMarks = marks;
        titles.clear();
        if (marks != null) {
            for (Mark mark : marks) {
                titles.add(mark.getDescriptionStr());
            }
        }
        adapter.notifyDataSetChanged();
    }

    private boolean isOnline() {
        return bookInfo != null && QRBook.isOnlineChapterRead(bookInfo.readType) && onlineTag != null;
    }

    private void loadTitles() {
        titles.clear();
        if (bookInfo == null) {
            return;
        }
        if (isOnline()) {
            List<DescribeBookChapterListBean> chapters = BookChapterUtil.getInstance().getChapters();
            for (DescribeBookChapterListBean chapter : chapters) {
                titles.add(chapter.getChapterTitle());
            }
        } else {
            showMarks(BookmarkHandle.getInstance().getChapterMarks(bookInfo.bookPath));
        }
        adapter.notifyDataSetChanged();
    }

    /** The titles shown, in order. */
    public List<String> getTitles() {
        return titles;
    }

    /** Returns the chapter at list position position to the reader and closes. */
    public void onChapterChosen(int position) {
        Intent data = new Intent();
        if (isOnline()) {
            onlineTag.setCurChapterId(position + 1);
            onlineTag.setCurChapterOffset(0);
            if (position < titles.size()) {
                onlineTag.setChapterName(titles.get(position));
            }
            data.putExtra("resultOnlinetag", onlineTag);
        } else if (chapterMarks != null && position < chapterMarks.length) {
            data.putExtra("resultBookChapter", position);
            data.putExtra("resultBookOffset", 0);
            data.putExtra("resultBookmark", chapterMarks[position].getStartPoint());
        } else {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
