/*
 * Keeps one read-aloud session per process: it copies a book source, builds a format-specific
 * input source, progress reporter and mark builder, and hands the player a handler to report back
 * through. startTts marks the session LOADING and runs initBookCore on an IO task, which swaps in
 * the new book core and ends by calling initCallback, whose onSuccess sets PLAYING and starts the
 * player. From then on the player and online reader post message codes to the main-looper handler,
 * and handleMessage updates the static status, positions, fetch budget and pay data, then forwards
 * each message to registered handlers and as a state-change broadcast. Per-sentence progress comes
 * from the page wrapper, and positions are saved as chapter marks on DB tasks. releaseBookCore
 * sets most per-book fields to null and the status to IDLE, and after that handleMessage drops
 * every message except 200009.
 */
package com.qq.reader.module.tts.manager;

import unnamed.ReaderTaskExecutor;
import unnamed.DebugFlags;
import unnamed.ReaderApplication;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.reader.activity.NewChapterViewActivity;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.common.protocol.ReadOnline;
import com.qq.reader.common.qurl.JumpActivityParameter;
import com.qq.reader.common.readertask.ordinal.ReaderDBTask;
import com.qq.reader.common.readertask.ordinal.ReaderIOTask;
import com.qq.reader.common.readertask.ordinal.ReaderShortTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.LocalMark;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.module.bookchapter.online.OnlineChapter;
import com.qq.reader.module.tts.constant.TtsSourceStatus;
import com.qq.reader.module.tts.provider.TTSMarkBuilder;
import com.qq.reader.readengine.model.QRBook;
import com.qq.reader.readengine.model.QREPubBook;
import com.yuewen.readbase.model.Chapter;

import format.epub.common.chapter.EPubChapter;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.BookCallback;
import unnamed.BookEngine;
import unnamed.BookmarkListener;
import unnamed.ChapterProvider;
import unnamed.EPubBook;
import unnamed.EpubBookCore;
import unnamed.EpubInputReader;
import unnamed.EpubInputSource;
import unnamed.EpubProgressReporter;
import unnamed.EpubTtsMarkBuilder;
import unnamed.InputSource;
import unnamed.JumpHandler;
import unnamed.LocalReadEngine;
import unnamed.OnlineBookReader;
import unnamed.OnlineEpubSource;
import unnamed.ItemSource;
import unnamed.OpfFileModel;
import unnamed.PageCountLoader;
import unnamed.ReaderNavigator;
import unnamed.PageWrapper;
import unnamed.PlayerCallback;
import unnamed.PositionUtils;
import unnamed.ProgressReporter;
import unnamed.ReadPosition;
import unnamed.ReaderToast;
import unnamed.StopListener;
import unnamed.ReaderPageStateManager;
import unnamed.TtsPlayerManager;
import unnamed.WeakListener;
import unnamed.TtsFlags;
import unnamed.TtsInputHolder;
import unnamed.TtsManagerPara;
import unnamed.TtsReport;
import unnamed.TtsServiceHelper;
import unnamed.TxtInputSource;
import unnamed.TextLayoutHost;
import unnamed.TxtProgressReporter;
import unnamed.TxtTtsMarkBuilder;

/**
 * Acts as its own Handler.Callback: the handler field is built on the main looper with this as
 * callback, so each message posted to getHandler() by the player or the online reader ends in
 * handleMessage.
 */
public class TTSSourceManager implements Handler.Callback {
    /**
     * Static and shared by every caller. IDLE after releaseBookCore, LOADING from startTts and
     * while a page or pay result is pending, PLAYING after success or a fed page, NEED_PAY after
     * 200030, NO_MORE when the book runs out. It is written both on the IO thread (initCallback)
     * and on the main thread.
     */
    public static TtsSourceStatus status = TtsSourceStatus.IDLE;
    /**
     * Set from duplicate() or copy() of para.bookSource in initBookCore. Both the swap there and
     * the release in releaseBookCore run under the TTSSourceManager.class lock. Its runtime type
     * picks the paths used elsewhere: TextLayoutHost for EPUB layout, OnlineEpubSource,
     * LocalReadEngine or BookCallback.
     */
    public volatile ChapterProvider bookCore;
    public InputSource inputSource;
    /**
     * Built in initBookCore around bookCore and the main handler. In handleMessage its nextPage()
     * result (0 to 3) decides what message 200006 does next.
     */
    public OnlineBookReader contentProvider;
    public PageWrapper pageWrapper;
    /**
     * Passed to reportFrom when playback starts from a position. Reset to a new position whenever
     * a fetched OnlineTag or ReadPosition arrives with 200016, 200017 or 200023.
     */
    public ReadPosition startPosition;
    public ProgressReporter progressReporter;
    /**
     * True while a next page, pay result or intent result is pending. While it is set, both
     * playerCallback reports are skipped and 200006 starts no new fetch. 200016, 200017 and 200023
     * clear it and use up one fetch from the budget.
     */
    public boolean fetchingNext;
    public TtsInputHolder currentHolder;
    public String currentText;
    public TTSMarkBuilder markBuilder;
    public JumpHandler jumpHandler;
    public StopListener stopListener;
    /**
     * Zero except between 200030, which copies TtsFlags.payCode into it, and the next fed page or
     * fetched tag. buildChapterBundle puts it in the bundle only when it is nonzero.
     */
    public int payCode;
    public BookInfo bookInfo;
    public Mark startMark;
    /**
     * Two slots, read by getWaitingPayTag and getWaitingOnlineResult: slot 0 holds the OnlineTag
     * and slot 1 the ReadOnline result. 200030 replaces the whole array with the message's obj.
     * The array is dropped once playback reaches a chapter other than the one in slot 0, and on
     * release.
     */
    public Object[] waitingPayData = new Object[2];
    /**
     * A budget of page fetches. Each outcome of 200006, and each pending fetch completed by
     * 200016, 200017 or 200023, takes one away. Once it is zero or below, the next 200006 releases
     * player and book. Integer.MAX_VALUE means no limit.
     */
    public int remainingFetches = Integer.MAX_VALUE;
    /**
     * Only the value 1 has an effect here: notifyStop then sets the timer type to 3.
     * releaseBookCore and resetPlayState put it back to -1.
     */
    public int stopType = -1;
    /**
     * Both callbacks do nothing. bindService passes the connection only so that unbindService has
     * a matching binding to drop.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {}

        @Override
        public void onServiceDisconnected(ComponentName name) {}
    };
    /**
     * Passed to every TxtInputSource or EpubInputSource built here, so the input source calls back
     * into this manager.
     */
    public PlayerCallback playerCallback = new PlayerCallback() {
        @Override
        public void onPlayStart() {
            // No report while a fetch is pending or the session is idle. For EPUB cores the
            // chapter count comes from the layout model, and if that model is not ready yet
            // nothing is reported at all. Text books report a count of 0.
            if (!fetchingNext && TTSSourceManager.this.isActive()) {
                int chapterCount = 0;
                if (bookCore instanceof TextLayoutHost) {
                    OpfFileModel model = ((TextLayoutHost) bookCore).getLayoutState();
                    if (model == null) {
                        return;
                    }
                    chapterCount = model.getChapters().size();
                }
                progressReporter.reportStart(chapterCount, bookCore, inputSource.getInputType());
            }
        }

        @Override
        public void onHolderChanged(TtsInputHolder holder) {
            // The player has moved to another holder, so the progress of that holder, of its
            // previous holder and of its group is computed again.
            TTSSourceManager.this.updateProgress(holder);
        }

        @Override
        public void onPlayFromPosition() {
            // Same guards as onPlayStart, but it calls reportFrom so that the report carries
            // startPosition, the point playback began from.
            if (!fetchingNext && TTSSourceManager.this.isActive()) {
                int chapterCount = 0;
                if (bookCore instanceof TextLayoutHost) {
                    OpfFileModel model = ((TextLayoutHost) bookCore).getLayoutState();
                    if (model == null) {
                        return;
                    }
                    chapterCount = model.getChapters().size();
                }
                progressReporter.reportFrom(startPosition, chapterCount, bookCore, inputSource.getInputType());
            }
        }
    };
    /**
     * Counts 200029 messages between forwards. handleMessage resets it to 0 when it forwards one.
     */
    public int heartbeatCount = 0;
    /**
     * Chapter marks supplied by initBookCore or setChapterMarks. The scans in
     * getCurrentChapterIndex and getChapterIndexByMarks treat the entries as sorted by ascending
     * start point. Null after release, which sends those scans to their defaults.
     */
    public Mark[] chapterMarks = null;
    /**
     * A copy-on-write set, so notifyHandlers can iterate on the main thread while addHandler runs
     * from initBookCore on the IO thread. Adding the same handler twice keeps one entry.
     */
    public Set<Handler> handlers = new CopyOnWriteArraySet<>();
    public Handler handler = new Handler(Looper.getMainLooper(), this);
    /**
     * Replaced by the start position of each type-0 sentence (200003) and by fetched tags. Set to
     * null by releaseBookCore, so readers of getCurrentPosition must cope with null.
     */
    public ReadPosition currentPosition = new ReadPosition();
    /**
     * Called once at the end of initBookCore, on the IO thread, with code 1000 on success or 1001
     * or 1002 on failure.
     */
    public TtsManagerPara.InitCallback initCallback = new TtsManagerPara.InitCallback() {
        @Override
        public void onFail(int code) {
            Logger.i("TTS_LOG::", "onFail:" + status + code);
            // Goes through the singleton, which is this same instance. The state logged afterwards
            // is therefore the released one, where getBookInfo returns an empty BookInfo.
            TTSSourceManager.getInstance().releaseBookCore();
            StringBuilder builder = new StringBuilder();
            TTSSourceManager.this.appendState(builder);
            TTSSourceManager.this.printLog("INIT", "FAILED::" + builder.toString());
        }

        @Override
        public void onSuccess() {
            Logger.i("TTS_LOG::", "onSuccess:" + status);
            // Only this path moves a freshly loaded session from LOADING to PLAYING and starts the
            // player.
            status = TtsSourceStatus.PLAYING;
            TtsPlayerManager.getInstance().start();
            StringBuilder builder = new StringBuilder();
            TTSSourceManager.this.appendState(builder);
            TTSSourceManager.this.printLog("INIT", "SUCCESS::" + builder.toString());
        }
    };

    /**
     * The Holder class creates the instance when it is first loaded, so all callers share one
     * manager, including its static status.
     */
    public static TTSSourceManager getInstance() {
        return Holder.get();
    }

    /**
     * Each handler gets Message.obtain(message), a fresh copy, because an Android Message can sit
     * in only one queue at a time and the caller's message may still be in use.
     */
    public final void notifyHandlers(Message message) {
        try {
            for (Handler target : handlers) {
                target.sendMessage(Message.obtain(message));
            }
            // the screens and the service outside these handlers (the player, the notification)
            // hear of it as a state change; a sentence's start is marked as such
            if (message.what != 200029) {
                Intent state = new Intent("BROADCAST_ACTION_TTS_STATE_CHANGE");
                state.putExtra("play_state_sentences_start", message.what == 200003);
                ReaderApplication.getContext().sendBroadcast(state);
            }
        } catch (Exception e) {
            e.printStackTrace();
            printLog("HandleMsg", e.getLocalizedMessage());
        }
    }

    /**
     * Never returns null. After releaseBookCore it returns a new empty BookInfo with bid null,
     * readType 0 and inputBookType 0.
     */
    public BookInfo getBookInfo() {
        BookInfo info = this.bookInfo;
        return info == null ? new BookInfo() : info;
    }

    /**
     * Three sources of the index: EPUB cores map the chapter at the current absolute offset
     * through the layout model, online books use the provider tag's current chapter id, and local
     * text scans chapterMarks. The local result is 1-based. Example: marks starting at 0, 1000 and
     * 5000 with offset 1200 stop at the mark at index 2 and return 2; offset 6000 finds no later
     * start and returns 3; a first mark starting at 100 with offset 50 gives 0, raised to 1.
     */
    public int getCurrentChapterIndex() {
        boolean isEpub = bookCore instanceof TextLayoutHost;
        int index = 0;
        if (isEpub) {
            int chapterIndex = PositionUtils.getChapterIndex(getCurrentPosition().getAbsoluteOffset());
            if (bookCore != null && ((TextLayoutHost) bookCore).getLayoutState() != null) {
                return ((TextLayoutHost) bookCore).getLayoutState().getPageIndex(chapterIndex);
            }
            return 0;
        }
        // An online tag wins over the marks. Each call clones the tag and writes a log line, and
        // this check calls it twice.
        if (getProviderOnlineTag() != null) {
            return getProviderOnlineTag().getCurChapterId();
        }
        ReadPosition position = getInstance().getCurrentPosition();
        if (position != null) {
            long offset = position.getAbsoluteOffset();
            Mark[] marks = chapterMarks;
            if (marks != null) {
                int length = marks.length;
                // no chapter starts after the position: it lies in the last chapter
                index = length;
                for (int i = 0; i < length; i++) {
                    Mark mark = chapterMarks[i];
                    if (mark != null && mark.getStartPoint() > offset) {
                        index = i;
                        break;
                    }
                }
                return Math.min(Math.max(1, index), length);
            }
            // With a position but no marks the book counts as one chapter and 1 is returned; with
            // no position the result is 0.
            return 1;
        }
        return 0;
    }

    /**
     * chapterIndex is 1-based for local chapters, matching getCurrentChapterIndex, so entry
     * chapterIndex - 1 is read. A null bookInfo, a bad core or any other exception falls back to a
     * fixed text built around the number, and so do read types that match neither branch.
     */
    public final String getChapterName(int chapterIndex) {
        try {
            if (QRBook.isUseOnlineChapter(bookInfo.readType)) {
                return getOnlineChapterName(chapterIndex);
            }
            if (QRBook.isUseLocalChapter(bookInfo.readType)) {
                Mark[] marks = chapterMarks;
                if (marks != null && chapterIndex <= marks.length && chapterIndex >= 1) {
                    return marks[chapterIndex - 1].getDescriptionStr();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fallback used for out-of-range indexes, unknown read types and caught exceptions.
        return "\u7b2c" + chapterIndex + "\u7ae0";
    }

    public String getCurrentChapterName() {
        return getChapterName(getCurrentChapterIndex());
    }

    public String getCurrentText() {
        return currentText;
    }

    public ReadPosition getCurrentPosition() {
        return currentPosition;
    }

    public TtsInputHolder getCurrentHolder() {
        return currentHolder;
    }

    /**
     * Returns a 0-based chapter index; buildChapterBundle adds 1 to it. Example with marks
     * starting at 0, 1000 and 5000: offset 1200 is below 5000, so the index steps back to 1;
     * offset 5000 matches exactly and gives 2; offset 7000 runs off the end, and the check after
     * the loop returns 2. When the first mark's description equals the fixed label (ignoring
     * case), or there are no marks, the result is 0.
     */
    public final int getChapterIndexByMarks(ReadPosition position) {
        long offset = position.getAbsoluteOffset();
        Mark[] marks = chapterMarks;
        int index = 0;
        // Scanning starts at the second mark, so an offset before that mark's start stays in
        // chapter 0.
        if (marks != null && marks.length > 0 && !marks[0].getDescriptionStr().equalsIgnoreCase("\u9996\u9875")) {
            index = 1;
            String name;
            while (true) {
                Mark[] currentMarks = chapterMarks;
                if (index >= currentMarks.length) {
                    index = 0;
                    name = "";
                    break;
                }
                if (offset < currentMarks[index].getStartPoint()) {
                    Mark[] previousMarks = chapterMarks;
                    index--;
                    name = previousMarks[index].getDescriptionStr();
                    break;
                }
                if (offset == chapterMarks[index].getStartPoint()) {
                    name = chapterMarks[index].getDescriptionStr();
                    break;
                }
                index++;
            }
            // An empty name means the scan ran past every mark. If the offset lies beyond the last
            // start, the last chapter is returned; otherwise the result is 0.
            if (name.equalsIgnoreCase("")) {
                Mark[] currentMarks = chapterMarks;
                if (offset > currentMarks[currentMarks.length - 1].getStartPoint()) {
                    Mark[] lastMarks = chapterMarks;
                    lastMarks[lastMarks.length - 1].getDescriptionStr();
                    return chapterMarks.length - 1;
                }
            }
            return index;
        }
        return index;
    }

    /**
     * Percentage of an EPUB holder already read, from the page wrapper. It returns 0 when the
     * wrapper compares equal to end, -1 when end compares below zero or when wrapper, start or end
     * is missing, and 1 when start compares above zero. calculateProgress treats 0 and -1 as
     * invalid progress. Otherwise it counts elements over the paragraphs from start up to
     * endIndex.
     */
    public final int getEpubProgress(ReadPosition start, ReadPosition end) {
        PageWrapper wrapper = pageWrapper;
        if (wrapper != null && start != null && end != null) {
            int startCompare = wrapper.comparePosition(start);
            int endCompare = wrapper.comparePosition(end);
            int total = 0;
            if (endCompare == 0) {
                return 0;
            }
            if (endCompare < 0) {
                return -1;
            }
            int progress;
            if (startCompare > 0) {
                progress = 1;
            } else {
                ReadPosition current = wrapper.getCurrentPosition();
                int index = start.getParagraphIndex();
                int currentIndex = current.getParagraphIndex();
                int endIndex = end.getParagraphIndex();
                // A null model, such as a layout that is not ready yet, gives 0, which marks the
                // progress invalid.
                ItemSource model = ((TextLayoutHost) bookCore).getHighlight();
                if (model == null) {
                    return 0;
                }
                // The do-while counts at least one paragraph even when start and end share a
                // paragraph index. Example: paragraph lengths 400 and 600 elements, start at
                // paragraph 0 element 0, current at paragraph 1 element 100, end index 2. Then
                // total is 1000 and read is 400, so ceil(500 * 100 / 1000) = 50.
                int read = 0;
                do {
                    WeakListener size = WeakListener.create(model, index);
                    total += size.getElementCount();
                    if (index < currentIndex) {
                        read += size.getElementCount();
                    }
                } while (++index < endIndex);
                progress = (int) Math.ceil((read + current.getElementIndex()) * 100.0F / (total - start.getElementIndex()));
            }
            return progress;
        }
        return -1;
    }

    public final Handler getHandler() {
        return handler;
    }

    /**
     * Used only in the log line of handleMessage. It names the holder, tag or online result
     * carried by a message, and for any other object just its class name.
     */
    public final String describeMessageObject(Object obj) {
        StringBuilder builder = new StringBuilder();
        builder.append("@@@");
        builder.append(" handle msg Start");
        if (obj instanceof TtsInputHolder) {
            appendHolder(builder, (TtsInputHolder) obj);
        } else if (obj instanceof OnlineTag) {
            appendOnlineTag(builder, (OnlineTag) obj);
        } else if (obj instanceof ReadOnline.ReadOnlineResult) {
            appendOnlineResult(builder, (ReadOnline.ReadOnlineResult) obj);
        } else if (obj != null) {
            builder.append(obj.getClass().getSimpleName());
        } else {
            builder.append("NULL");
        }
        return builder.append(" handle msg End").toString();
    }

    /**
     * For QRBook cores it casts bookCore to BookCallback and reads the chapter's name from the
     * multi-file model, using the numbered fallback when that chapter is unknown. Other books get
     * a second fixed label. A null core throws, and getChapterName catches it.
     */
    public final String getOnlineChapterName(int chapterIndex) {
        if (bookCore.getBook() instanceof QRBook) {
            Chapter chapterInfo = ((BookCallback) bookCore).getMultiFile().getChapterInfo(chapterIndex);
            if (chapterInfo != null) {
                return chapterInfo.getChapterName();
            }
            return "\u7b2c" + chapterIndex + "\u7ae0";
        }
        return "\u4eba\u58f0\u6717\u8bfb";
    }

    /**
     * Returns tag.clone() with its chapter name filled in from getChapterName(curChapterId). It
     * returns null when there is no provider or no current tag. Every call logs the tag's ids.
     */
    public OnlineTag getProviderOnlineTag() {
        OnlineBookReader provider = contentProvider;
        if (provider != null) {
            OnlineTag tag = provider.getCurrentTag();
            if (tag != null) {
                Logger.i("TTS_LOG::", "getProviderOnlineTag " + tag.getId() + "  " + tag.getCurChapterId() + "  "
                        + tag.getFetchChapterId());
                OnlineTag copy = tag.clone();
                copy.setChapterName(getChapterName(tag.getCurChapterId()));
                return copy;
            }
        }
        return null;
    }

    public int getStopType() {
        return stopType;
    }

    /**
     * Percentage of a text holder already read. It compares whole-book offsets when start has one
     * (absoluteOffset >= 0), otherwise offsets inside the chapter. Example: start 1000, end 3000,
     * current 1500 gives ceil(500 * 100 / 2000) = 25. Like getEpubProgress it returns 0, -1 or 1
     * for the boundary comparisons, and -1 without a wrapper.
     */
    public final int getTxtProgress(ReadPosition start, ReadPosition end) {
        PageWrapper wrapper = pageWrapper;
        if (wrapper == null) {
            return -1;
        }
        int startCompare = wrapper.comparePosition(start);
        int endCompare = wrapper.comparePosition(end);
        if (startCompare <= 0 && endCompare == 0) {
            return 0;
        }
        if (endCompare < 0) {
            return -1;
        }
        if (startCompare > 0) {
            return 1;
        }
        ReadPosition current = wrapper.getCurrentPosition();
        long startOffset;
        long endOffset;
        long currentOffset;
        // a position with an offset in the whole book compares those, otherwise offsets inside the chapter
        if (start.absoluteOffset >= 0) {
            startOffset = start.getAbsoluteOffset();
            endOffset = end.getAbsoluteOffset();
            currentOffset = current.getAbsoluteOffset();
        } else {
            startOffset = start.getChapterOffset();
            endOffset = end.getChapterOffset();
            currentOffset = current.getChapterOffset();
        }
        return (int) Math.ceil((currentOffset - startOffset) * 100.0F / (endOffset - startOffset));
    }

    /**
     * Null after release, because waitingPayData is then null. A slot 0 of any type other than
     * OnlineTag throws ClassCastException.
     */
    public OnlineTag getWaitingPayTag() {
        Object[] data = this.waitingPayData;
        if (data != null) {
            return (OnlineTag) data[0];
        }
        return null;
    }

    public ReadOnline.ReadOnlineResult getWaitingOnlineResult() {
        Object[] data = this.waitingPayData;
        if (data != null) {
            return (ReadOnline.ReadOnlineResult) data[1];
        }
        return null;
    }

    /**
     * Runs on the caller's thread. bookInfo is built first because isBaiduEngine and the player
     * setup follow at once. status becomes LOADING before the IO task is queued so that
     * handleMessage does not drop early messages as IDLE. If the session is released before
     * initBookCore checks its status, the load reports failure.
     */
    public void startTts(TtsManagerPara ttsManagerPara) {
        buildBookInfo(ttsManagerPara);
        if (isBaiduEngine()) {
            TtsPlayerManager.getInstance().initBaiduPlayer(ReaderApplication.getContext());
        } else {
            TtsPlayerManager.getInstance().initPlayer(ReaderApplication.getContext());
        }
        status = TtsSourceStatus.LOADING;
        ReaderTaskExecutor.getInstance().execute(new ReaderIOTask() {
            @Override
            public void run() {
                super.run();
                TTSSourceManager.this.initBookCore(ttsManagerPara);
            }
        });
    }

    /**
     * False when there is no provider or no current tag, so isMonthlyUser is then false as well.
     */
    public boolean isAutoPay() {
        OnlineBookReader provider = contentProvider;
        if (provider != null) {
            OnlineTag tag = provider.getCurrentTag();
            if (tag != null) {
                return tag.isAutoPay();
            }
        }
        return false;
    }

    /**
     * Checks whether the configured engine name contains the fixed marker. The answer picks
     * initBaiduPlayer or initPlayer, both here and when handleMessage recreates the player.
     */
    public final boolean isBaiduEngine() {
        if (Config.TtsConfig.getEngineName(ReaderApplication.getContext()).contains("baidu")) {
            return true;
        }
        return false;
    }

    public boolean isLoading() {
        return status == TtsSourceStatus.LOADING;
    }

    /**
     * Matching order: an equal nonzero net id, then an equal non-empty local id, then equal
     * non-null paths. Example: two local books with net id 0 and no local id match only by path. A
     * missing bookCore throws, which is caught and gives false.
     */
    public boolean isSameBook(QRBook book) {
        try {
            String bookLocalId = book.getBookLocalId();
            long bookNetId = book.getBookNetId();
            QRBook currentBook = bookCore.getBook();
            String currentLocalId = currentBook.getBookLocalId();
            long currentNetId = currentBook.getBookNetId();
            if (bookNetId != 0L && bookNetId == currentNetId) {
                return true;
            }
            if (!TextUtils.isEmpty(bookLocalId) && bookLocalId.equals(currentLocalId)) {
                return true;
            }
            return book.getBookPath() != null && book.getBookPath().equals(currentBook.getBookPath());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isWaitingUser() {
        return status == TtsSourceStatus.NEED_PAY || status == TtsSourceStatus.NEED_LOGIN;
    }

    /**
     * A jump handler that accepts the jump takes over and only a log line is written. Otherwise
     * opening the reader is posted 1 ms later on the main handler. The runnable reads the
     * singleton only when it runs, so a release in between leaves the position null, which ends in
     * the caught exception. It also writes the chapter index into currentPosition itself.
     */
    public void jumpToReader(Activity activity) {
        JumpHandler jumpHandler = this.jumpHandler;
        if (jumpHandler != null ? jumpHandler.handleJump() : false) {
            StringBuilder builder = new StringBuilder();
            appendPosition(builder, getCurrentPosition());
            printLog("JUMP", "PROGRESS INNER:" + builder);
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    ReadPosition position = TTSSourceManager.getInstance().getCurrentPosition();
                    BookInfo info = TTSSourceManager.getInstance().getBookInfo();
                    position.setChapterIndex(TTSSourceManager.getInstance().getCurrentChapterIndex());
                    ReaderNavigator.openReader(activity, info.bid, position, info.readType,
                            new JumpActivityParameter().setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    StringBuilder builder = new StringBuilder();
                    TTSSourceManager.this.appendPosition(builder, TTSSourceManager.this.getCurrentPosition());
                    TTSSourceManager.this.printLog("JUMP", "PROGRESS OUTER:" + builder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1L);
    }

    public boolean isListenMode() {
        return Config.UserConfig.isListenMode(ReaderApplication.getContext());
    }

    /**
     * Null is ignored. Registered handlers stay in the set across releases until removeHandler is
     * called.
     */
    public void addHandler(Handler target) {
        if (target != null) {
            handlers.add(target);
        }
    }

    /**
     * Releases in dependency order: the input source and the provider, which read from the core,
     * go before the core. The core is released under the same class lock initBookCore uses for its
     * swap. The player and the handler set are left alone; releasePlayer handles the player. Once
     * status is IDLE, handleMessage drops all but 200009.
     */
    public void releaseBookCore() {
        if (DebugFlags.enabled) {
            Logger.i("TTS_LOG::", "releaseBookCore" + Logger.getStackTrace());
        }
        stopType = -1;
        unbindService();
        InputSource source = inputSource;
        if (source != null) {
            source.release();
            inputSource = null;
        }
        OnlineBookReader provider = contentProvider;
        if (provider != null) {
            provider.release();
            contentProvider = null;
        }
        synchronized (TTSSourceManager.class) {
            if (bookCore != null) {
                bookCore.release();
                bookCore = null;
            }
        }
        status = TtsSourceStatus.IDLE;
        startPosition = null;
        progressReporter = null;
        this.startMark = null;
        chapterMarks = null;
        markBuilder = null;
        fetchingNext = false;
        bookInfo = null;
        // Setting the array to null, not clearing its slots, makes both pay getters return null
        // and skips the pay part of buildChapterBundle.
        waitingPayData = null;
        payCode = 0;
        currentPosition = null;
        currentText = null;
        currentHolder = null;
        pageWrapper = null;
        stopListener = null;
    }

    /**
     * Book first, then player. releasePlayer forwards a fresh 200009 straight to the handlers,
     * skipping handleMessage, so this does not loop back into it.
     */
    public void releaseAll() {
        releaseBookCore();
        releasePlayer();
    }

    /**
     * Also drops the input source, so a later 200016, 200017 or 200023 must build a new one before
     * the player starts again.
     */
    public void releasePlayer() {
        Logger.i("TTS_LOG::", "releasePlayer " + status);
        TtsPlayerManager.getInstance().release();
        InputSource source = inputSource;
        if (source != null) {
            source.release();
            inputSource = null;
        }
        notifyHandlers(getHandler().obtainMessage(200009));
    }

    /**
     * The listener is set by setStopListener and set to null by releaseBookCore, so after a
     * release only the timer side effect can happen.
     */
    public void notifyStop() {
        if (getStopType() == 1) {
            Config.TtsConfig.setTimerType(ReaderApplication.getContext(), 3);
        }
        StopListener listener = this.stopListener;
        if (listener != null) {
            listener.onStop();
        }
    }

    /**
     * tip indexes TtsInputHolder.TIPS when no input source exists, so it must lie inside that
     * array. With an input source the source shows the tip itself.
     */
    public void showTip(int tip) {
        InputSource source = inputSource;
        if (source != null) {
            source.showTip(tip);
        } else {
            ReaderToast.makeText(ReaderApplication.getContext(), TtsInputHolder.TIPS[tip], Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs later on a DB task and reads the fields at that time, so a release in between makes it
     * do nothing. An online book is saved only when a bookmark for its book id already exists;
     * without an online tag the mark is always saved.
     */
    public final void saveProgress() {
        ReaderTaskExecutor.getInstance().execute(new ReaderDBTask() {
            @Override
            public void run() {
                super.run();
                if (markBuilder != null) {
                    OnlineTag tag = TTSSourceManager.this.getProviderOnlineTag();
                    if (tag != null) {
                        if (BookmarkHandle.getInstance().getMarkByBookId(tag.getBookId(), true) != null) {
                            markBuilder.saveChapterMark(bookCore, bookInfo.readType, startMark, chapterMarks, contentProvider,
                                    TTSSourceManager.this.getProviderOnlineTag(),
                                    TTSSourceManager.this.getCurrentPosition(), handler);
                        }
                    } else {
                        markBuilder.saveChapterMark(bookCore, bookInfo.readType, startMark, chapterMarks, contentProvider,
                                TTSSourceManager.this.getProviderOnlineTag(), TTSSourceManager.this.getCurrentPosition(),
                                handler);
                    }
                    StringBuilder builder = new StringBuilder();
                    TTSSourceManager.this.appendPosition(builder, TTSSourceManager.this.getCurrentPosition());
                    TTSSourceManager.this.printLog("Save", "PROGRESS:" + builder);
                }
            }
        });
    }

    /**
     * Most cases fall through to the forward at the end, some after rewriting message.what to
     * 200009 (200001, a false 200024, 200027). Cases that return early are not forwarded: 1129 and
     * 1131, 200006 with no fetches left, and heartbeats between forwards.
     */
    @Override
    public boolean handleMessage(Message message) {
        // messages are always processed on the main looper thread
        if (Thread.currentThread() != handler.getLooper().getThread()) {
            handler.sendMessage(message);
            return true;
        }
        if (message.what != 200029) {
            printLog("HandleMsg", "DETAIL what: " + message.what + " info: " + describeMessageObject(message.obj));
        }
        // Once the session is idle, every message except 200009 is dropped here and never reaches
        // the handlers.
        if (status == TtsSourceStatus.IDLE && message.what != 200009) {
            return true;
        }
        int what = message.what;
        switch (what) {
            // Marks a fetch as pending, so later no-more-input messages wait. Tip 3 is shown
            // unless the result carries code -1.
            case 1111: {
                fetchingNext = true;
                ReadOnline.ReadOnlineResult result = (ReadOnline.ReadOnlineResult) message.obj;
                if (result == null || result.getCode() != -1) {
                    showTip(3);
                }
                break;
            }
            // Only status changes; these are not forwarded.
            case 1129:
            case 1131:
                status = TtsSourceStatus.LOADING;
                return true;
            case 1262:
                showTip(4);
                break;
            // Forwarded as 200009. The session is released unless TtsFlags.keepAlive is set.
            case 200001:
                message.what = 200009;
                if (!TtsFlags.keepAlive) {
                    releaseAll();
                }
                break;
            // Only holders of type 0 move the session. Their text and start position become
            // current, arg2 carries the chapter index to the handlers, and progress is computed
            // again. Other holders are only logged and forwarded.
            case 200003: {
                Object obj = message.obj;
                if (obj instanceof TtsInputHolder && ((TtsInputHolder) obj).getType() == 0) {
                    saveProgress();
                    TtsInputHolder holder = (TtsInputHolder) message.obj;
                    currentHolder = holder;
                    this.currentText = holder.getText();
                    ReadPosition position = ((TtsInputHolder) message.obj).getStartPosition();
                    currentPosition = position;
                    if (position != null) {
                        message.arg2 = position.getChapterIndex();
                    }
                    updateProgress((TtsInputHolder) message.obj);
                    Utility.markTtsPlaying(TtsPlayerManager.getInstance().getPlayKey(), true);
                }
                StringBuilder builder = new StringBuilder();
                appendState(builder);
                printLog("HandleMsg", "MESSAGE_TTS_PROGRESS_START: " + builder);
                break;
            }
            case 200004: {
                Object obj = message.obj;
                if (obj instanceof TtsInputHolder && ((TtsInputHolder) obj).getType() == 0) {
                    saveProgress();
                    updateProgress((TtsInputHolder) message.obj);
                }
                break;
            }
            // Handles a player that has no more input. If the budget is spent, everything is
            // released and nothing is forwarded. Otherwise, unless a fetch is pending, the
            // provider is asked for the next page and its result is handled: 1 feeds it, 2 waits
            // while LOADING, and 0 or 3 end the book. A NO_MORE status then calls notifyStop.
            case 200006: {
                if (remainingFetches <= 0) {
                    releaseAll();
                    return true;
                }
                if (!fetchingNext) {
                    OnlineBookReader provider = contentProvider;
                    if (provider != null) {
                        // The first input is the text at the read position: only later ones move on.
                        int nextResult = inputSource != null && !inputSource.fed ? 1 : provider.nextPage();
                        printLog("HandleMsg", "MESSAGE_TTS_NOMOREINPUT handleInnerNextBuff" + nextResult);
                        fetchingNext = true;
                        if (nextResult == 1) {
                            fetchingNext = false;
                            if (isActive() && inputSource != null) {
                                if (contentProvider != null) {
                                    // Before feeding, currentPosition is moved to where the core
                                    // now stands: the tag's last point for online EPUB cores, or
                                    // the engine's absolute offset for local ones.
                                    if (bookCore instanceof OnlineEpubSource) {
                                        OnlineTag tag = contentProvider.getCurrentTag();
                                        if (tag != null) {
                                            currentPosition.setOffset(tag.getLastPoint());
                                        }
                                    } else if (bookCore instanceof LocalReadEngine) {
                                        currentPosition.setPosition(((LocalReadEngine) bookCore).getReadPosition().getAbsoluteOffset());
                                    }
                                }
                                inputSource.feedNext();
                            }
                            // A fed page means playback resumes, so the pay state is cleared. The
                            // waiting pay data is dropped only once the provider's chapter differs
                            // from the one that needed payment.
                            status = TtsSourceStatus.PLAYING;
                            payCode = 0;
                            Object[] data = this.waitingPayData;
                            if (data != null && data[0] instanceof OnlineTag
                                    && ((OnlineTag) data[0]).getCurChapterId() != getProviderOnlineTag().getCurChapterId()) {
                                this.waitingPayData = null;
                            }
                            remainingFetches--;
                        } else if (nextResult == 2) {
                            status = TtsSourceStatus.LOADING;
                            remainingFetches--;
                        } else if (nextResult == 0) {
                            remainingFetches--;
                            showTip(1);
                            if (!TtsFlags.keepAlive) {
                                getInstance().releaseBookCore();
                            }
                            // Set after releaseBookCore, which had set IDLE, so that isNoMore
                            // below is true and notifyStop runs.
                            status = TtsSourceStatus.NO_MORE;
                        } else if (nextResult == 3) {
                            remainingFetches--;
                            OnlineTag tag = getInstance().getProviderOnlineTag();
                            // A missing tag or end type 1 shows tip 1, the same tip as result 0;
                            // any other end type shows tip 6.
                            if (tag == null || tag.getEndType() == 1) {
                                showTip(1);
                            } else {
                                showTip(6);
                            }
                            status = TtsSourceStatus.NO_MORE;
                        }
                    }
                }
                if (isNoMore()) {
                    notifyStop();
                }
                Utility.markTtsStopped(TtsPlayerManager.getInstance().getPlayKey());
                break;
            }
            // releasePlayer already forwards a fresh 200009, and the forward at the end sends this
            // message as well, so handlers see it twice. The book stays loaded while waiting for
            // pay or login, so playback can resume after it.
            case 200009:
                releasePlayer();
                if (!TtsFlags.keepAlive && !isWaitingUser()) {
                    getInstance().releaseBookCore();
                }
                break;
            // 200016 and 200017 act only when a fetch was pending; 200023 always acts. Example:
            // 200016 with fetchingNext false just falls through to the forward. A fetched
            // OnlineTag becomes both the current and the start position, at its fetch chapter and
            // last point.
            case 200016:
            case 200017:
            case 200023: {
                if (fetchingNext) {
                    remainingFetches--;
                    fetchingNext = false;
                } else if (what != 200023) {
                    break;
                }
                payCode = 0;
                Object obj = message.obj;
                if (obj instanceof OnlineTag) {
                    OnlineTag tag = (OnlineTag) obj;
                    ReadPosition position = new ReadPosition();
                    position.setBookId(tag.getBookKey());
                    position.setChapterPosition(tag.getFetchChapterId(), tag.getLastPoint());
                    OnlineTag onlineTag = (OnlineTag) message.obj;
                    currentPosition = position;
                    startPosition = position;
                    OnlineBookReader provider = contentProvider;
                    if (provider != null) {
                        provider.setOnlineTag(onlineTag);
                    }
                } else if (obj instanceof ReadPosition) {
                    startPosition = currentPosition = (ReadPosition) obj;
                }
                if (status == TtsSourceStatus.IDLE) {
                    ReaderToast.makeText(ReaderApplication.getContext(),
                            "\u4eba\u58f0\u6717\u8bfb\u5f02\u5e38\uff0c\u8bf7\u9000\u51fa\u91cd\u8bd5", 0).show();
                    releaseAll();
                    break;
                }
                // If the player is still running, the next page is fed. Otherwise the player is
                // recreated. When releasePlayer had dropped the input source, a new one is built
                // with the same book-type mapping initBookCore uses: text on BookCallback is 2, on
                // LocalReadEngine 4, otherwise 3; EPUB is 1.
                if (TtsPlayerManager.getInstance().isActive()) {
                    if (isActive() && inputSource != null) {
                        if (contentProvider != null) {
                            if (bookCore instanceof OnlineEpubSource) {
                                OnlineTag tag = contentProvider.getCurrentTag();
                                if (tag != null) {
                                    currentPosition.setOffset(tag.getLastPoint());
                                }
                            } else if (bookCore instanceof LocalReadEngine) {
                                currentPosition.setPosition(((LocalReadEngine) bookCore).getReadPosition().getAbsoluteOffset());
                            }
                        }
                        inputSource.feedNext();
                    }
                } else {
                    if (isBaiduEngine()) {
                        TtsPlayerManager.getInstance().initBaiduPlayer(ReaderApplication.getContext());
                    } else {
                        TtsPlayerManager.getInstance().initPlayer(ReaderApplication.getContext());
                    }
                    TtsPlayerManager.getInstance().setHandler(getHandler());
                    if (inputSource == null) {
                        int bookType = 3;
                        boolean isLocal;
                        if (bookCore.getBook().getBookNetId() == 0L) {
                            isLocal = true;
                        } else {
                            isLocal = false;
                        }
                        int inputBookType = bookInfo.inputBookType;
                        if (inputBookType == 2) {
                            inputSource = new TxtInputSource(playerCallback, isLocal);
                            if (bookCore instanceof BookCallback) {
                                bookType = 2;
                            } else if (bookCore instanceof LocalReadEngine) {
                                bookType = 4;
                            }
                        } else if (inputBookType == 1) {
                            inputSource = new EpubInputSource(playerCallback, isLocal);
                            bookType = 1;
                        }
                        inputSource.setBookType(bookType);
                    }
                    TtsPlayerManager.getInstance().setInputType(inputSource.getInputType());
                    TtsPlayerManager.getInstance().start();
                }
                status = TtsSourceStatus.PLAYING;
                Object[] data = this.waitingPayData;
                if (data != null && data[0] instanceof OnlineTag
                        && ((OnlineTag) data[0]).getCurChapterId() != getProviderOnlineTag().getCurChapterId()) {
                    this.waitingPayData = null;
                }
                break;
            }
            case 200018:
                showTip(2);
                break;
            case 200019:
                status = TtsSourceStatus.PLAYING;
                TtsPlayerManager.getInstance().start();
                break;
            // The intent from a pay or login screen goes to the provider. The session stays
            // LOADING and fetching until the provider posts its result.
            case 200020: {
                status = TtsSourceStatus.LOADING;
                fetchingNext = true;
                OnlineBookReader provider = contentProvider;
                if (provider != null) {
                    provider.handleResult((Intent) message.obj);
                }
                break;
            }
            case 200021:
            case 200031:
                showTip(3);
                break;
            // With obj false, the book is released and the message goes out as 200009. With obj
            // true, only the player is released, and LOADING keeps later messages from being
            // dropped. With no Boolean at all, the player alone is released and the message is
            // forwarded unchanged.
            case 200024: {
                Object obj = message.obj;
                Boolean keepBook = Boolean.FALSE;
                if (obj instanceof Boolean) {
                    keepBook = (Boolean) obj;
                    if (!keepBook) {
                        releaseBookCore();
                        message.what = 200009;
                    }
                }
                releasePlayer();
                if (keepBook) {
                    status = TtsSourceStatus.LOADING;
                }
                break;
            }
            // Tip 1 when obj is Boolean true, tip 6 otherwise, including when obj is null.
            case 200025: {
                Object obj = message.obj;
                if (obj instanceof Boolean && (Boolean) obj) {
                    showTip(1);
                    break;
                }
                showTip(6);
                break;
            }
            // Reports the event. Without keepAlive everything is released; with it, the stop
            // listener is told and only the player goes.
            case 200026:
                TtsReport.report(1);
                if (!TtsFlags.keepAlive) {
                    releaseAll();
                    break;
                }
                notifyStop();
                releasePlayer();
                break;
            // Forwarded as 200009 after both book and player are released.
            case 200027:
                ReaderToast.makeText(ReaderApplication.getContext(),
                        "\u63d2\u4ef6\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01", 0).show();
                message.what = 200009;
                releaseBookCore();
                releasePlayer();
                break;
            case 200029:
                // only every 21st heartbeat is passed on to the listeners
                if (++heartbeatCount > 20) {
                    heartbeatCount = 0;
                    break;
                }
                return true;
            // message.obj must be an Object[] holding the OnlineTag and the ReadOnline result in
            // that order, since the getters and buildChapterBundle cast the slots.
            case 200030:
                status = TtsSourceStatus.NEED_PAY;
                showTip(4);
                this.waitingPayData = (Object[]) message.obj;
                payCode = TtsFlags.payCode;
                break;
            default:
                break;
        }
        // Every message that gets here reaches the handlers and, except heartbeats, the state
        // broadcast.
        notifyHandlers(message);
        return true;
    }

    /**
     * Changes the tag only when bookId is non-empty and equals the current tag's book id, so
     * updates for another book are ignored.
     */
    public void updateAutoPay(boolean autoPay, String bookId) {
        OnlineBookReader provider = contentProvider;
        if (provider != null) {
            OnlineTag tag = provider.getCurrentTag();
            if (!TextUtils.isEmpty(bookId) && tag != null && bookId.equals(tag.getBookId())) {
                tag.setAutoPay(autoPay);
            }
        }
    }

    /**
     * Example: 3 allows three more fetch outcomes before a 200006 releases everything; 0 or -5
     * means no limit.
     */
    public void setRemainingFetches(int remainingFetches) {
        if (remainingFetches > 0) {
            this.remainingFetches = remainingFetches;
        } else {
            this.remainingFetches = Integer.MAX_VALUE;
        }
    }

    public void setChapterMarks(Mark[] marks) {
        chapterMarks = marks;
    }

    public void setStartMark(Mark startMark) {
        this.startMark = startMark;
    }

    /**
     * A non-null wrapper is announced to the player manager; null is stored without telling
     * anyone.
     */
    public void setPageWrapper(PageWrapper wrapper) {
        pageWrapper = wrapper;
        Logger.i("TTS_LOG::", "setPageWrapper =====");
        if (wrapper != null) {
            TtsPlayerManager.getInstance().onPageWrapperSet();
        }
    }

    public void setStopType(int stopType) {
        this.stopType = stopType;
    }

    public void setJumpHandler(JumpHandler jumpHandler) {
        this.jumpHandler = jumpHandler;
    }

    public StringBuilder appendBookInfo(StringBuilder builder, BookInfo info) {
        if (info != null) {
            builder.append("BookInfo:[");
            builder.append(info.toString());
            builder.append("]");
        }
        return builder;
    }

    public void setStopListener(StopListener stopListener) {
        this.stopListener = stopListener;
    }

    /**
     * Builds one log line. It calls getCurrentChapterName and getProviderOnlineTag, so each call
     * costs a chapter lookup and a tag clone and can write a log line of its own.
     */
    public StringBuilder appendState(StringBuilder builder) {
        builder.append("{{");
        if (getBookInfo() != null) {
            builder.append(" bookInfo:[");
            builder.append(getBookInfo().toString());
            builder.append("]");
        } else {
            builder.append(" bookInfo:[null]");
        }
        builder.append(" cname:[");
        builder.append(getCurrentChapterName());
        builder.append("]");
        ReadPosition position = getCurrentPosition();
        if (position != null) {
            builder.append(" curPosition:[ i");
            builder.append(position.getChapterIndex());
            builder.append(" of");
            builder.append(position.getChapterOffset());
            builder.append(" aof");
            builder.append(position.getAbsoluteOffset());
            builder.append("]");
        } else {
            builder.append(" curPosition:[NULL]");
        }
        builder.append(" provider.onlineTag:[");
        builder.append(getProviderOnlineTag());
        builder.append("]");
        builder.append(" waitingPayTag:[");
        builder.append(getWaitingPayTag());
        builder.append("]");
        builder.append(" waitingOnlineResult:[");
        builder.append(getWaitingOnlineResult());
        builder.append("]");
        builder.append("}}");
        return builder;
    }

    /** Asked before reading aloud moves the reading progress (the reader of this book takes it over). */
    public ReaderPageStateManager innerProgressGuard;
    /** 1: reading aloud pages through the book in scroll mode; 0: page by page. */
    public int pageMode;
    /** The chapter index reading aloud was at when it last stopped (1: the book's first chapter). */
    public int savedChapterIndex;

    public void setInnerProgressGuard(ReaderPageStateManager guard) {
        this.innerProgressGuard = guard;
    }

    public void setPageMode(int pageMode) {
        this.pageMode = pageMode;
    }

    public int getSavedChapterIndex() {
        return savedChapterIndex;
    }

    /** Forgets where reading aloud stopped (the reader is left). */
    public void resetPlayState() {
        savedChapterIndex = 0;
        stopType = -1;
    }

    /** Reading aloud waits for the book to be loaded before it starts. */
    public boolean isPendingStart() {
        // currentHolder is set only by 200003 and prepareHolderChain and set to null by
        // releaseBookCore. So after startTts this stays true until the first type-0 sentence
        // starts.
        return status == TtsSourceStatus.LOADING && currentHolder == null;
    }

    /** Reading aloud waits for the user (payment or login) before it goes on. */
    public boolean isPendingRestore() {
        return isWaitingUser();
    }

    /** The user reads aloud with a monthly subscription (no pay page stops it). */
    public boolean isMonthlyUser() {
        // payCode is nonzero only between 200030 and the next resume, so a pending pay request
        // rules this out.
        return payCode == 0 && isAutoPay();
    }

    /** Reading aloud goes on with the screen off (then the text is cleaned of control chars). */
    public boolean isBackgroundPlayEnabled() {
        return isActive();
    }

    public BookInfo getCurrentBook() {
        return bookInfo;
    }

    /** What is being read aloud (its holder), to start again from. */
    public TtsInputHolder getCurrentSource() {
        return currentHolder;
    }

    /** Reading aloud goes on from holder (the chain of sentences after it). */
    public void prepareHolderChain(TtsInputHolder holder) {
        // A null holder keeps the current one.
        if (holder != null) {
            currentHolder = holder;
        }
    }

    /** Starts reading aloud again from holder. */
    public void restart(TtsInputHolder holder) {
        // When the player is not active this only records the holder; nothing starts.
        prepareHolderChain(holder);
        if (TtsPlayerManager.getInstance().isActive()) {
            TtsPlayerManager.getInstance().start();
        }
    }

    /** The reader changed the pay flag of the book read aloud. */
    public void updateOnlineTagFlag(int payFlag, String bookId) {
        updateAutoPay(payFlag == 1, bookId);
    }

    /** The reader now holds book bookId (of resource type resourceType) that reading aloud follows. */
    public void updatePlayingBook(int resourceType, String bookId) {
        // Only bid changes; readType, name and inputBookType keep the values of the book first
        // loaded. An empty id or the same id is ignored.
        if (bookInfo != null && !TextUtils.isEmpty(bookId) && !bookId.equals(bookInfo.bid)) {
            printLog("BOOK", "reading aloud follows " + bookId + " type " + resourceType);
            bookInfo.bid = bookId;
        }
    }

    public boolean isActive() {
        return status != TtsSourceStatus.IDLE;
    }

    public StringBuilder appendHolder(StringBuilder builder, TtsInputHolder holder) {
        if (holder != null) {
            builder.append("TtsInputHolder:[");
            builder.append("holder=startP");
            appendPosition(builder, holder.getStartPosition());
            builder.append(" endP");
            appendPosition(builder, holder.getEndPosition());
            builder.append("]");
        } else {
            builder.append("TtsInputHolder:[null]");
        }
        return builder;
    }

    public boolean isNoMore() {
        return status == TtsSourceStatus.NO_MORE;
    }

    public StringBuilder appendOnlineResult(StringBuilder builder, ReadOnline.ReadOnlineResult result) {
        if (result != null) {
            builder.append("onlineResult:[");
            builder.append("code");
            builder.append(result.getCode());
            builder.append(" balance");
            builder.append(result.getBalance());
            builder.append(" errormsg");
            builder.append(result.getErrorMsg());
            builder.append("]");
        } else {
            builder.append("onlineResult:[null]");
        }
        return builder;
    }

    /**
     * Runs on the IO task from startTts. It rebinds the service, resets both positions, swaps in a
     * new core, and registers the handler, marks and wrapper. It then replaces the input source,
     * reporter and mark builder for the format, parses EPUB chapters, and opens the provider on
     * the stored tag. Result codes: 1000 for success, 1002 for an EPUB that failed to parse, 1001
     * for any exception.
     */
    public final synchronized void initBookCore(TtsManagerPara para) {
        int code;
        try {
            buildBookInfo(para);
            unbindService();
            bindService();
            (startPosition = new ReadPosition()).setPosition(para.startPosition);
            (this.currentPosition = new ReadPosition()).setPosition(para.startPosition);
            synchronized (TTSSourceManager.class) {
                ChapterProvider oldCore = bookCore;
                // A BookEngine source is duplicated and an EpubInputReader copied; any other
                // source is cast to EpubBookCore. The old core is released only after the new one
                // is in place, inside the same lock releaseBookCore takes.
                bookCore = para.bookSource instanceof BookEngine ? (ChapterProvider) ((BookEngine) para.bookSource).duplicate()
                        : para.bookSource instanceof EpubInputReader ? ((EpubInputReader) para.bookSource).copy()
                        : ((EpubBookCore) para.bookSource).copy();
                if (oldCore != null) {
                    oldCore.release();
                }
            }
            addHandler(para.handler);
            setStartMark(para.startMark);
            setChapterMarks(para.chapterMarks);
            PageWrapper wrapper = para.pageWrapper;
            if (wrapper != null) {
                setPageWrapper(wrapper);
            }
            long bookNetId = bookCore.getBook().getBookNetId();
            boolean parsed = false;
            boolean isLocal;
            if (bookNetId == 0L) {
                isLocal = true;
            } else {
                isLocal = false;
            }
            // The previous input source and provider are released here before new ones are built
            // below, because a second start can run without a release in between.
            InputSource oldSource = inputSource;
            if (oldSource != null) {
                oldSource.release();
            }
            OnlineBookReader oldProvider = contentProvider;
            if (oldProvider != null) {
                oldProvider.release();
            }
            int inputBookType = this.bookInfo.inputBookType;
            int bookType = 2;
            // Text books on a BookCallback core keep type 2; LocalReadEngine cores get 4, and
            // others 3.
            if (inputBookType == 2) {
                inputSource = new TxtInputSource(playerCallback, isLocal);
                if (!(bookCore instanceof BookCallback)) {
                    bookType = bookCore instanceof LocalReadEngine ? 4 : 3;
                }
                progressReporter = new TxtProgressReporter();
                markBuilder = new TxtTtsMarkBuilder();
            } else if (inputBookType == 1) {
                inputSource = new EpubInputSource(playerCallback, isLocal);
                progressReporter = new EpubProgressReporter();
                markBuilder = new EpubTtsMarkBuilder();
                bookType = 1;
            } else {
                bookType = 3;
            }
            inputSource.setBookType(bookType);
            if (bookCore instanceof TextLayoutHost) {
                PositionUtils.getChapterIndex(startPosition.getAbsoluteOffset());
                QRBook book = bookCore.getBook();
                PageCountLoader.LoadListener calculateListener = new PageCountLoader.LoadListener() {
                    @Override
                    public void onFinished() {
                        Logger.i("TTS_LOG::", "onOneChapterCalculateFinish");
                    }
                };
                // Stores EPUB chapters as local chapter marks under the book's path. hasMarks
                // tells the parser whether the database already has any. onChaptersLoaded deletes
                // the old marks first when asked to, then saves one mark per chapter with its
                // start offset, level, name and free flag.
                BookmarkListener parseListener = new BookmarkListener() {
                    @Override
                    public boolean hasMarks(EPubBook parser) {
                        Logger.i("TTS_LOG::", "hasParsedChapters");
                        Mark[] marks = BookmarkHandle.getInstance().getChapterMarks(book.getBookPath());
                        return marks != null && marks.length > 0;
                    }

                    @Override
                    public void onChaptersLoaded(List<EPubChapter> list, boolean clearOld) {
                        Logger.i("TTS_LOG::", "onChaptersParse");
                        int index = 0;
                        if (clearOld) {
                            BookmarkHandle.getInstance().deleteChapterMarks(book.getBookPath(), false);
                        }
                        if (list != null && list.size() > 0) {
                            Mark[] marks = new Mark[list.size()];
                            for (EPubChapter chapter : list) {
                                marks[index] = new LocalMark(book.getBookName(), book.getBookPath(), book.getLength(), 2, false);
                                marks[index].setPercentStr(String.valueOf(chapter.getFree()));
                                marks[index].setChapterMarkLevel(chapter.getChapterLevel());
                                marks[index].setStartPoint(chapter.getQtextPosition().getAbsoluteOffset())
                                        .setEncoding(book.getEncoding()).setDescriptionStr(chapter.getChapterName());
                                index++;
                            }
                            BookmarkHandle.getInstance().saveChapterMarks(book.getBookPath(), marks, true);
                        }
                    }
                };
                // For read type 3 the downloaded file must also be loaded after chapters parse,
                // and the cast assumes such books create an OnlineEpubSource. A failed load
                // counts as unparsed and yields code 1002.
                if (book.getReadType() == 3) {
                    parsed = ((TextLayoutHost) bookCore).checkState(calculateListener, parseListener);
                    if (parsed) {
                        ReadPosition position = this.currentPosition;
                        File file = OnlineTagHandle.getInstance().getBookFile(para.bookKey);
                        parsed = ((OnlineEpubSource) bookCore).openFile(file.getPath(), position);
                    }
                } else {
                    parsed = ((TextLayoutHost) bookCore).checkState(calculateListener, parseListener);
                }
            }
            (contentProvider = new OnlineBookReader(para.readType, bookCore, getHandler())).setMark(para.startMark);
            contentProvider.openOnlineTag(OnlineTagHandle.getInstance().getTag(para.bookKey));
            TtsPlayerManager.getInstance().setHandler(getHandler());
            TtsPlayerManager.getInstance().setInputType(inputSource.getInputType());
            // Only EPUB books can fail to parse. Text books always count as loaded here, even when
            // no parsing happened.
            if (this.bookInfo.inputBookType == 1 && !parsed) {
                code = 1002;
            } else {
                code = 1000;
            }
            // A release during loading set the status to IDLE. The new core is released again and
            // the failure is reported, and this path skips the final callback and log line.
            if (status == TtsSourceStatus.IDLE) {
                releaseBookCore();
                TtsManagerPara.InitCallback callback = this.initCallback;
                if (callback != null) {
                    callback.onFail(code);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            releaseBookCore();
            code = 1001;
        }
        // Success needs code 1000 and a status that is still not IDLE; anything else reports the
        // code as a failure.
        if (this.initCallback != null) {
            if (code == 1000 && isActive()) {
                this.initCallback.onSuccess();
            } else {
                this.initCallback.onFail(code);
            }
        }
        StringBuilder builder = new StringBuilder();
        appendState(builder);
        printLog("INIT", "INITBOOKCORE:" + builder.toString());
    }

    /**
     * The trailing marker matches the one printLog appends, which separates a tag's fields in the
     * log.
     */
    public StringBuilder appendOnlineTag(StringBuilder builder, OnlineTag tag) {
        if (tag != null) {
            builder.append("onlineTag:[");
            builder.append("bid");
            builder.append(tag.getBookId());
            builder.append(" curid");
            builder.append(tag.getCurChapterId());
            builder.append(" fetchcid");
            builder.append(tag.getFetchChapterId());
            builder.append(" uuid");
            builder.append(tag.getUuid());
            builder.append(" lastpoint");
            builder.append(tag.getLastPoint());
            builder.append("]");
            builder.append("@@@");
        } else {
            builder.append("onlineTag:[null]");
        }
        return builder;
    }

    public final void unbindService() {
        TtsServiceHelper.unbind(ReaderApplication.getContext());
    }

    public StringBuilder appendPosition(StringBuilder builder, ReadPosition position) {
        if (position != null) {
            builder.append("position:[");
            BookInfo info = this.bookInfo;
            String bid = info != null ? info.bid : " N";
            builder.append("b:");
            builder.append(bid);
            builder.append(" cindex:");
            builder.append(position.getChapterIndex());
            builder.append(" coffset");
            builder.append(position.getChapterOffset());
            builder.append(" aoffset:");
            builder.append(position.getAbsoluteOffset());
            builder.append("]");
        } else {
            builder.append("position:[null]");
        }
        return builder;
    }

    public void removeHandler(Handler target) {
        if (target != null) {
            handlers.remove(target);
        }
    }

    /**
     * The session key comes from the read type: nonzero uses the net id as text, 0 the file path.
     * Example: a local book with read type 0 gets its path as bid. QREPubBook books become input
     * type 1, all others 2. startTts and initBookCore both call this, and each call replaces
     * bookInfo, so authorWordsFlag starts again at 0.
     */
    public final void buildBookInfo(TtsManagerPara para) {
        this.bookInfo = new BookInfo();
        QRBook book = para.bookSource.getBook();
        BookInfo info = this.bookInfo;
        if ((info.readType = para.readType) != 0) {
            info.bid = String.valueOf(book.getBookNetId());
        } else {
            info.bid = book.getBookPath();
        }
        this.bookInfo.name = book.getBookName();
        if (book instanceof QREPubBook) {
            this.bookInfo.inputBookType = 1;
        } else {
            this.bookInfo.inputBookType = 2;
        }
    }

    public void printLog(String tag, String message) {
        Logger.i("TTS_LOG::" + tag, message + "@@@", true);
    }

    public final void bindService() {
        TtsServiceHelper.bind(ReaderApplication.getContext(), serviceConnection);
    }

    /**
     * The holder and its previous holder are computed on the calling thread. The rest of the group
     * runs on a short task, from the group's first holder up to and including the first holder
     * that is an end.
     */
    public void updateProgress(TtsInputHolder holder) {
        if (holder == null) {
            return;
        }
        calculateProgress(holder);
        TtsInputHolder previous = holder.getPrevious();
        if (previous != null) {
            calculateProgress(previous);
        }
        if (holder.getGroup() != null && !holder.isEnd()) {
            ReaderTaskExecutor.getInstance().execute(new ReaderShortTask() {
                @Override
                public void run() {
                    TtsInputHolder group = holder.getGroup();
                    if (group != null) {
                        Iterator<TtsInputHolder> iterator = group.getHolders().iterator();
                        TtsInputHolder next;
                        do {
                            if (!iterator.hasNext()) {
                                return;
                            }
                            next = iterator.next();
                            TTSSourceManager.this.calculateProgress(next);
                        } while (!next.isEnd());
                    }
                }
            });
        }
    }

    /**
     * Needs a page wrapper and bookInfo; otherwise the holder is left unchanged. EPUB uses element
     * counts and text uses offsets. A result of 0 or -1 marks the progress invalid. Example: a
     * text result of 25 is stored and marked valid.
     */
    public final void calculateProgress(TtsInputHolder holder) {
        if (pageWrapper != null && holder != null) {
            BookInfo info = this.bookInfo;
            if (info != null) {
                int progress;
                if (info.inputBookType == 1) {
                    progress = getEpubProgress(holder.getStartPosition(), holder.getEndPosition());
                } else {
                    progress = getTxtProgress(holder.getStartPosition(), holder.getEndPosition());
                }
                if (progress <= 0) {
                    holder.setProgressValid(false);
                } else {
                    holder.setProgress(progress);
                    holder.setProgressValid(true);
                }
            }
        }
    }

    /**
     * Builds the bundle for the chapter list in one of three shapes: a local read of a book with a
     * net id (chapter id from the marks, plus 1), a local-only book (position offset, plus tag and
     * file length for online chapter reads), or an online read (the provider's tag and chapter).
     * With withPayInfo, the waiting pay data and a nonzero payCode are added; for EPUB the offset
     * is then replaced by the unpaid tag's last point.
     */
    public Bundle buildChapterBundle(boolean withPayInfo) {
        Bundle bundle = new Bundle();
        if (bookCore != null && bookCore.getBook() != null) {
            if (bookInfo.readType == 0) {
                if (bookCore.getBook().getBookNetId() > 0L) {
                    QRBook book = bookCore.getBook();
                    bundle.putString("bookrealid", String.valueOf(book.getBookNetId()));
                    bundle.putInt("book_chapterid", getChapterIndexByMarks(getCurrentPosition()) + 1);
                    bundle.putSerializable("resultBook",
                            new NewChapterViewActivity.TabViewBookInfo(bookInfo.readType, book.getBookNetId(),
                            book.getBookPath(), book.getBookName(), book.getEncoding(), false, 2));
                    bundle.remove("screenOrientation");
                } else {
                    QRBook book = bookCore.getBook();
                    bundle.putSerializable("resultBook",
                            new NewChapterViewActivity.TabViewBookInfo(book.getReadType(), book.getBookNetId(),
                            book.getBookPath(), book.getBookName(), book.getEncoding(), false, 0));
                    if (QRBook.isOnlineChapterRead(book.getReadType())) {
                        bundle.putParcelable("resultOnlinetag", contentProvider.getCurrentTag());
                        bundle.putLong("bookFileLength", bookCore.getFileLength());
                    }
                    if (bookCore != null) {
                        bundle.putLong("resultMarkP", getCurrentPosition().getAbsoluteOffset());
                    } else {
                        bundle.putLong("resultMarkP", -1L);
                    }
                    bundle.putInt("screenOrientation", Config.screenOrientation);
                }
            } else {
                QRBook book = bookCore.getBook();
                bundle.putString("bookrealid", String.valueOf(book.getBookNetId()));
                bundle.putInt("book_chapterid", getProviderOnlineTag().getCurChapterId());
                bundle.putParcelable("com.qq.reader.OnlineTag", getProviderOnlineTag());
                NewChapterViewActivity.TabViewBookInfo info = new NewChapterViewActivity.TabViewBookInfo(bookInfo.readType,
                        book.getBookNetId(), book.getBookPath(), book.getBookName(), book.getEncoding(), false, 1);
                if (bookInfo.inputBookType == 1) {
                    bundle.putLong("resultMarkP", getCurrentPosition().getAbsoluteOffset());
                }
                bundle.putSerializable("resultBook", info);
                bundle.putInt("screenOrientation", Config.screenOrientation);
            }
        }
        Object[] data = this.waitingPayData;
        if (data != null && withPayInfo) {
            bundle.putParcelable("onlinetag", (Parcelable) data[1]);
            bundle.putParcelable("com.qq.reader.OnlineTag", (OnlineTag) this.waitingPayData[0]);
        }
        int payCode = this.payCode;
        if (payCode != 0 && withPayInfo) {
            bundle.putInt(TtsFlags.KEY_PAY_CODE, payCode);
            if (bookInfo.inputBookType == 1) {
                bundle.putLong("resultMarkP", ((OnlineTag) this.waitingPayData[0]).getLastPoint());
            }
        }
        return bundle;
    }

    public TTSSourceManager() {}

    /**
     * Filled by buildBookInfo. bid is the net id or the file path, and inputBookType is 1 for EPUB
     * and 2 for other books. Each start replaces the object as a whole.
     */
    public static class BookInfo {
        public String bid;
        public int readType;
        public int inputBookType;
        public String name = "";
        /** 1: the book has the author's words after its chapters (read aloud if the user wants). */
        public int authorWordsFlag;

        @Override
        public String toString() {
            return "BookInfo{bid=" + bid + ", name='" + name + "', inputBookType=" + inputBookType + ", mReadType="
                    + readType + "}";
        }
    }

    /**
     * Keeps the single instance that getInstance returns. The public constructor of the manager
     * can still create others, which share only the static status.
     */
    public static class Holder {
        public static TTSSourceManager INSTANCE = new TTSSourceManager();

        public static TTSSourceManager get() {
            return INSTANCE;
        }
    }
}
