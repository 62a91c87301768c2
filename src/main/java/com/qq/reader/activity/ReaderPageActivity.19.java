package com.qq.reader.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.hardware.SensorEventListener;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderDBTask;
import com.qq.reader.common.readertask.ordinal.ReaderShortTask;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.module.bookchapter.online.OnlineChapter;
import com.qq.reader.module.readpage.readerui.PageFooter;
import com.qq.reader.module.readpage.readerui.ReaderPageSwither;
import com.qq.reader.readengine.kernel.PageIndex;
import com.qq.reader.readengine.model.QRBook;
import com.qq.reader.readengine.textselect.SelectionController;
import com.qq.reader.view.HelpScrollLayout;
import com.qq.reader.view.PageAdvertismentView;
import com.tencent.zx.res.tts.port.ITtsDelayStopListener;
import com.tencent.zx.res.view.dialog.CommonDialog;
import com.tencent.zx.service.entity.ReaderNotificationData;
import com.tencent.zx.service.foreground.helper.ForegroundServiceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import unnamed.DbConstants;
import unnamed.DownloadUrlCallback;
import unnamed.ReadMenuModel;
import unnamed.ReaderMenuDialog;
import unnamed.ReaderApplication;
import unnamed.BuyDialogHelper;
import unnamed.ReadCallback;
import unnamed.EpubBookCore;
import unnamed.BroadcastHelper;
import unnamed.MenuHostHelper;
import unnamed.PayPageController;
import unnamed.AdaptableActivity;
import unnamed.ChapterUtils;
import unnamed.ChapterLoadCallback;
import unnamed.BookManager;
import unnamed.MenuHost;
import unnamed.ChapterListManager;
import unnamed.BookRentCache;
import unnamed.ChapterInfoHolder;
import unnamed.ImageMark;
import unnamed.TextLayoutHost;
import unnamed.TouchEventReceiver;
import unnamed.PayCallback;
import unnamed.ReaderPopupManager;
import unnamed.ReadPosition;
import unnamed.PayResult;
import unnamed.ReaderChargeReporter;
import unnamed.OnlineBookInfoProvider;
import unnamed.ReaderTheme;
import unnamed.ReadSettingsManager;
import unnamed.ReaderTaskExecutor;
import unnamed.OnlineEpubSource;
import unnamed.TextPage;
import unnamed.DrmDecoder;
import unnamed.ReaderConfigUtil;
import unnamed.EpubBookCoreGroup;
import unnamed.ListEntry2;
import unnamed.ChapterProvider;
import unnamed.ChapterSegment;
import unnamed.ReaderLifecycle;
import unnamed.Callback2;
import unnamed.BookCallback;
import unnamed.AudioFloatingManager;
import unnamed.ReadModeDialog;

public class ReaderPageActivity extends ReaderBaseActivity implements MenuHost.OnStyleChangeListener,
        ReaderPageSwither.SwitchListener, DrmDecoder.DrmDecodeListener, MenuHostHelper.OnMenuListener,
        ReaderLifecycle, DownloadUrlCallback, SensorEventListener, ReadSettingsManager.OnReaderListener,
        PayPageController.PayActionListener, PayCallback, ReadModeDialog.ModeListener, ServiceConnection,
        AudioFloatingManager.AudioFloatingListener, ReadCallback, AdaptableActivity, ITtsDelayStopListener,
        SelectionController.SelectionListener {
    public ChapterInfoHolder onlineTagHolder;
    public PageFooter mPageFooter;
    public Timer mAutoPageTimer;
    public volatile ChapterProvider bookContent;
    public ReaderMenuDialog menuDialog;
    public boolean isAutoPaging;
    public boolean chapterLoading;
    public BroadcastReceiver broadcastReceiver;
    public IntentFilter intentFilter;
    public QRBook mCurBook;
    public int bookType;
    public ReadMenuModel topbarDialog;
    public ReaderTheme.ListenConfig listenSettings;
    public int mReadType;
    public BuyDialogHelper buyDialog;
    public PageAdvertismentView mAdView;
    public ReaderPageSwither mBookpage;
    public Mark currentMark;
    public BookManager bookHelper;
    public boolean isNightMode;
    public long currentChapterOffset;
    public Map<Integer, Integer> chapterOffsetMap;
    public int mCurChapterIndex;
    public int lastPageIndex;
    public boolean hasPendingPageLoad;
    public Integer lastPageIndex2;
    public Long lastReadTime;
    public int downloadedCount;
    public boolean isDownloading;
    public ReaderPopupManager brightnessController;
    public ReaderChargeReporter bookDetailHelper;
    public ImageView mHelpImageView;
    public HelpScrollLayout helpScrollLayout;
    public OnlineBookInfoProvider bookInfoHolder;
    public Intent launchIntent;

    // Posts the start and end point of the text currently read aloud to the handler.
    public final void sendTtsPointMessage(boolean z) {
        Message obtainMessage;
        // Does nothing while a page turn is in progress (turn state other than 0), so no highlight
        // is sent for a page that is still moving.
        if (mBookpage.getTurnState() != 0) {
            return;
        }
        ReadPosition startPosition = new ReadPosition();
        ReadPosition endPosition = new ReadPosition();
        // Two paths. Non-TextLayoutHost content uses chapter offsets from the page layout
        // segments. TextLayoutHost content uses the current TextPage areas and ChapterUtils
        // points.
        if (!(bookContent instanceof TextLayoutHost)) {
            // When the layout's chapter differs from mCurChapterIndex, the chapter-changed
            // callback always runs. The "left chapter" callback runs only when a menu dialog
            // exists and is hidden.
            if (mBookpage.getBookCore().getCurrentPosition().getChapterIndex() != mCurChapterIndex) {
                runOnUiThread(() -> this.onTtsChapterChanged());
                if (menuDialog == null || menuDialog.isShowing()) {
                    return;
                } else {
                    runOnUiThread(() -> this.onTtsLeftChapter());
                    return;
                }
            }
            EpubBookCoreGroup epubBookCoreGroup = (EpubBookCoreGroup) mBookpage.getBookCore().getPageLayout();
            ChapterSegment startSegment = epubBookCoreGroup.getStartSegment();
            ChapterSegment endSegment = epubBookCoreGroup.getEndSegment();
            if (startSegment == null || endSegment == null) {
                return;
            }
            List<ListEntry2> startEntries = startSegment.getEntries();
            List<ListEntry2> endEntries = endSegment.getEntries();
            // Needs both segments non-empty. The page span runs from the first start entry to the
            // last end entry.
            if (startEntries == null || startEntries.size() == 0 || endEntries == null || endEntries.size() == 0) {
                return;
            }
            ListEntry2 listEntry2 = endEntries.get(endEntries.size() - 1);
            long startOffset = startEntries.get(0).getOffset();
            long endOffset = listEntry2.getOffset();
            // An offset outside the visible span is reported as out of page, and no highlight
            // message is sent.
            if (currentChapterOffset < startOffset || currentChapterOffset > endOffset) {
                runOnUiThread(() -> this.onTtsOutOfPage());
                if (menuDialog == null || menuDialog.isShowing()) {
                    return;
                } else {
                    runOnUiThread(() -> this.onTtsLeftPage());
                    return;
                }
            }
            if (menuDialog != null && menuDialog.isShowing()) {
                runOnUiThread(() -> this.onTtsReturnedToPage());
            }
            // Unless z is set, asks for the next page when the read-aloud offset is within 6 of
            // the page's last offset. With endOffset 500, an offset of 494 qualifies and 493 does
            // not. The check on downloadedCount against lastPageIndex can also trigger it.
            if (!z && (currentChapterOffset + 6 >= endOffset || downloadedCount + 6 > lastPageIndex)) {
                runOnUiThread(() -> this.onTtsReachPageEnd());
            }
            ReadPosition readPosition5 = new ReadPosition();
            // The line is looked up 6 past currentChapterOffset, not at the offset itself.
            readPosition5.setChapterPoint(mCurChapterIndex, currentChapterOffset + 6);
            ReadPosition linePosition = mBookpage.getBookCore().getPageLayout()
                    .getLinePosition(readPosition5);
            if (linePosition == null) {
                return;
            }
            int lineIndex = linePosition.getLineIndex();
            ListEntry2[] lineAreas = mBookpage.getBookCore().getPageLayout()
                    .getLineAreas(lineIndex);
            // getLineAreas must give both a start and an end area. Any missing piece aborts
            // without sending a message.
            if (lineAreas == null || lineAreas[0] == null || lineAreas[1] == null) {
                return;
            }
            ReadPosition lineStart = lineAreas[0].getReadPosition();
            ReadPosition lineEnd = lineAreas[1].getReadPosition();
            if (lineStart == null || lineEnd == null) {
                return;
            }
            long startPoint = lineStart.getOffset();
            long endPoint = lineEnd.getOffset();
            startPosition.setChapterPoint(mCurChapterIndex, startPoint);
            endPosition.setChapterPoint(mCurChapterIndex, endPoint);
            obtainMessage = Message.obtain();
            Callback2 callback = new Callback2();
            callback.set("", startPosition, endPosition);
            obtainMessage.obj = callback;
            obtainMessage.what = 200029;
            mHandler.sendMessage(obtainMessage);
            return;
        }
        TextPage textPage = (TextPage) mBookpage.getBookCore().getPageLayout().getCurrentPage();
        if (textPage == null) {
            return;
        }
        if (textPage.getLineCount() == 0) {
            return;
        }
        ArrayList areas = textPage.getAreas();
        int size = areas.size();
        if (areas == null || size == 0) {
            return;
        }
        long pageStart = ((ListEntry2) areas.get(0)).getOffset();
        int i = size - 1;
        long pageEnd = 0;
        // Scans from the last area down to index 1 for the first ImageMark entry. Index 0 is never
        // examined. If nothing matches, pageEnd stays 0, so any positive lastReadTime falls
        // outside the page.
        while (true) {
            if (i > 0) {
                if (((ListEntry2) areas.get(i)).getContent() instanceof ImageMark) {
                    pageEnd = ((ListEntry2) areas.get(i)).getOffset();
                    break;
                }
                i--;
            } else {
                break;
            }
        }
        // A null lastReadTime counts as off the page, which also keeps the unboxing at the later
        // comparisons from running on null.
        if (lastReadTime == null || lastReadTime < pageStart || lastReadTime > pageEnd) {
            runOnUiThread(() -> this.refreshBookPageLeft());
            if (menuDialog == null || menuDialog.isShowing()) {
                return;
            } else {
                runOnUiThread(() -> this.onEpubTtsLeftPage());
                return;
            }
        }
        if (menuDialog != null && menuDialog.isShowing()) {
            runOnUiThread(() -> this.onEpubTtsReturnedToPage());
        }
        TextLayoutHost textLayoutHost = (TextLayoutHost) bookContent;
        // The highlight covers the span from lastPageIndex2 to lastPageIndex2 + 1 within the
        // current index.
        long epubStart = ChapterUtils.toPoint(textLayoutHost.getCurrentIndex(), lastPageIndex2, 0, 0);
        long epubEnd = ChapterUtils.toPoint(textLayoutHost.getCurrentIndex(), lastPageIndex2.intValue() + 1, 0, 0);
        if (!z) {
            Logger.d("ReadPageLog", "ttsEpubCurPoint - endPoint" + (lastReadTime.longValue() - pageEnd));
            // Flags the page end once lastReadTime is within 1000 of pageEnd, but only while
            // downloadedCount is below the size of chapterOffsetMap. With pageEnd 5000, a value of
            // 4000 qualifies.
            if (lastReadTime + 1000 >= pageEnd && downloadedCount < chapterOffsetMap.size()) {
                runOnUiThread(() -> this.onEpubTtsReachPageEnd());
            }
        }
        startPosition.setPoint(epubStart);
        endPosition.setPoint(epubEnd);
        obtainMessage = Message.obtain();
        Callback2 epubCallback = new Callback2();
        epubCallback.set("", startPosition, endPosition);
        obtainMessage.obj = epubCallback;
        obtainMessage.what = 200029;
        mHandler.sendMessage(obtainMessage);
    }

    public final void onEpubDataFinished() {
        PageIndex pageIndex;
        pageIndex = PageIndex.current;
        // Status 999 is pushed for the current page before the chapter list, content and pages are
        // rebuilt. TTS restarts only after updatePages.
        updateReadState(999, null, "", 0, "", "", pageIndex, "", null);
        if (currentMark != null) {
            initChapterList(currentMark);
        }
        mBookpage.refreshContent();
        mBookpage.updatePages();
        restartTtsIfNeeded();
        mBookpage.getTopPage().invalidate();
        Logger.i("ReadPageLog",
                Logger.formatLogMsg("initEpubDataFinished", "page refresh", "index is" + pageIndex),
                true);
        // Only books with a positive net id clear the book cache and schedule message 1228 after
        // 800 ms.
        if (mCurBook.getBookNetId() > 0) {
            deleteCurrentBookCache();
            mHandler.sendEmptyMessageDelayed(1228, 800);
            Logger.i("ReadPageLog",
                    Logger.formatLogMsg("initEpubDataFinished", "send MESSAGE_CHECK_EPUB_FONT", ""),
                    true);
        }
        initRest();
        // The touch receiver is attached after initRest().
        mBookpage.getTopPage().setTouchEventReceiver(new TouchEventReceiver(this));
        int chapterIndex = getIntent().getIntExtra("book_chapter_index", 0);
        long paraOffset = getIntent().getLongExtra("book_para_offset", 0L);
        // The sync prompt appears only when no line offset was passed and either the chapter index
        // or the paragraph offset is non-zero.
        if (getIntent().getLongExtra("book_line_offset", 0L) == 0 && (chapterIndex != 0 || paraOffset != 0)) {
            new CommonDialog(this, "是否同步进度？", false, new View.OnClickListener() {
                public void onClick(View view) {
                    ReadPosition readPosition = new ReadPosition();
                    // Confirming acts only for TextLayoutHost content. For other providers the
                    // dialog closes with no jump.
                    if (ReaderPageActivity.getPageProvider(ReaderPageActivity.this) instanceof TextLayoutHost) {
                        int offset = 0;
                        // Paragraph offsets of 2^15 (32768) or more are replaced by 0. For
                        // example, 40000 jumps to the chapter start.
                        if (paraOffset < Math.pow(2.0, 15.0)) {
                            offset = (int) paraOffset;
                        }
                        readPosition.setPoint(
                                ReaderPageActivity.this.getCloudPointWithChapterIdAndOffset(chapterIndex, offset));
                        ReaderPageActivity.showBuyDialog(ReaderPageActivity.this, readPosition, false, false, true);
                    }
                }
            }).show();
        }
    }

    public final void readNextChapter() {
        NewChapterViewActivity.TabViewBookInfo tabViewBookInfo = new NewChapterViewActivity.TabViewBookInfo(
                mReadType, mCurBook.getBookNetId(), mCurBook.getBookPath(),
                mCurBook.getBookName(), mCurBook.getEncoding(), false, bookType);
        ChapterListManager.getInstance().loadChapterList(tabViewBookInfo, new ChapterLoadCallback() {
            @Override
            public void loading() {
            }

            @Override
            public void success(List<?> list) {
                // The next chapter is the selection index + 1, mapped to a list position.
                // Out-of-range positions and empty lists go to onReadNextChapterFailed.
                int selectionIndex = ReaderPageActivity.getSelectionIndex(ReaderPageActivity.this) + 1;
                int listIndex = ChapterListManager.getInstance().getChapterListIndex(selectionIndex);
                if (list != null && list.size() != 0 && list.size() > listIndex) {
                    if (ReaderPageActivity.getPageProvider(ReaderPageActivity.this) instanceof TextLayoutHost) {
                        Mark mark = (Mark) list.get(listIndex);
                        ReaderPageActivity.jumpToChapter(ReaderPageActivity.this, selectionIndex,
                                mark.getStartPoint(), null);
                    } else {
                        // Online books jump with a cloned tag whose start point is 0, so the next
                        // chapter opens at its beginning.
                        OnlineChapter onlineChapter = (OnlineChapter) list.get(listIndex);
                        OnlineTag onlineTag = ReaderPageActivity.getPageState(ReaderPageActivity.this).getOnlineTag();
                        OnlineTag clone = onlineTag.clone();
                        clone.setChapterName(onlineChapter.getChapterName());
                        clone.setStartPoint(0L);
                        clone.setOnlineChapterId(onlineChapter.getChapterId());
                        ReaderPageActivity.jumpToChapter(ReaderPageActivity.this, selectionIndex, 0L, clone);
                    }
                } else {
                    ReaderPageActivity.onReadNextChapterFailed(ReaderPageActivity.this);
                }
            }

            @Override
            public void failed() {
                ReaderPageActivity.onReadNextChapterFailed(ReaderPageActivity.this);
            }
        });
    }

    public final void reportDailyReadCount() {
        Context applicationContext = getApplicationContext();
        // Calendar field 6 is DAY_OF_YEAR. At year rollover (for example, last day 365 and today
        // 1) the stored day is updated but nothing is reported. The same day reports nothing. A
        // later day reports once.
        int today = Calendar.getInstance().get(6);
        int lastReportDay = Config.SysConfig.getLastReportDay(applicationContext);
        if (today < lastReportDay) {
            Config.SysConfig.updateReportDay(applicationContext);
        } else if (today == lastReportDay) {
        } else {
            Config.SysConfig.updateReportDay(applicationContext);
            // mReadType 1 counts as an online read; every other type goes to the all-books
            // counter.
            if (mReadType == 1) {
                RDM.onUserAction("event_report_reader_online_count", true, 0L, 0L, null, false, true, applicationContext);
            } else {
                RDM.onUserAction("event_report_reader_all_count", true, 0L, 0L, null, false, true, getApplicationContext());
            }
        }
    }

    public final void refreshReadState(boolean isUpdate, boolean isAsync) {
        reloadCurrentBook(isUpdate, isAsync);
    }

    public void applyReadConfig() {
        Context applicationContext = getApplicationContext();
        Config.UserConfig.fontType = Config.UserConfig.getFontType(applicationContext);

        int pageMode = Config.UserConfig.getPageMode(applicationContext);
        mBookpage.setPageMode(pageMode);

        float textSize = Config.UserConfig.getTextSize(applicationContext);
        mBookpage.setTextSize(textSize);

        Config.UserConfig.lineSpacing = Config.UserConfig.getLineSpacing(applicationContext);
        Config.UserConfig.paragraphSpacing = Config.UserConfig.getParagraphSpacing(applicationContext);
        Config.readMode = Config.UserConfig.getReadMode(applicationContext);
        // The theme is applied last, using the application-level context.
        ReaderConfigUtil.apply(Config.UserConfig.getThemeId(ReaderApplication.getApp()));
    }

    public final void startTtsForeground() {
        // The TTS service is told to start through a broadcast before the foreground notification
        // is posted.
        Intent intent = new Intent("com.qq.reader.tts.listen.book");
        intent.putExtra("ttsAction", "com.qq.reader.action.tts.listen.book.start");
        intent.putExtra("chapterIndex", mCurChapterIndex);
        sendBroadcast(intent);
        ReaderNotificationData readerNotificationData = new ReaderNotificationData();
        // The notification shows the chapter's list position, not the raw chapter index.
        readerNotificationData.setChapterIndex(ChapterListManager.getInstance().getChapterListIndex(mCurChapterIndex));
        readerNotificationData.setChapterCounts(ChapterListManager.getInstance().getChapterList().size());
        readerNotificationData.setTitle(mCurBook.getBookName());
        readerNotificationData.setContent(ChapterListManager.getInstance().getChapterName(mCurChapterIndex));
        readerNotificationData.setCls(ReaderPageActivity.class);
        ForegroundServiceHelper.getInstance()
                .startReaderForegroundService(this, readerNotificationData);
    }

    public final boolean isSelectionIdle() {
        SelectionController selectionController = mBookpage.getTopPage().getSelectionController();
        // Idle only when no selection is active, no download is running and the selection menu is
        // hidden.
        return !selectionController.isSelecting() && !isDownloading
                && !selectionController.isMenuShowing();
    }

    /**
     * Returns 0 when no chapter file can be resolved, 1 when a local file was opened (successfully
     * or not), and 2 when a fetch or full reload was started. loadType -12 replaces the holder's
     * tag, -11 means previous, -10 means next.
     */
    public int readOnlineBook(OnlineTag readChapterTag, int loadType) {
        Logger.i("ReadPageLog",
                Logger.formatLogMsg("readOnlineBook", "readOnlineBook type :" + loadType,
                        "cid:" + readChapterTag.getChapterId() + " fetchCid:" + readChapterTag.getFetchChapterId()),
                true);
        onlineTagHolder = getOrCreateOnlineFetcher(readChapterTag);
        if (loadType == -12) {
            onlineTagHolder.setOnlineTag(readChapterTag);
        }
        onlineTagHolder.getOnlineTag().setOpened(true);
        File chapterFile;
        // For mReadType 3, the chapter file is chosen by the neighbouring chapter's index taken
        // from BookCallback, and the tag's start point moves to that position.
        if (mReadType == 3) {
            ReadPosition moveToPrevious = null;
            int type = loadType;
            if (loadType == -11) {
                moveToPrevious = ((BookCallback) bookContent)
                        .getPreviousChapterPosition(mBookpage.getBookCore().getCurrentPosition());
                if (moveToPrevious != null) {
                    type = moveToPrevious.getChapterIndex();
                }
            } else if (loadType == -10) {
                try {
                    moveToPrevious = ((BookCallback) bookContent)
                            .getNextChapterPosition(mBookpage.getBookCore().getCurrentPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                    // The stat report has its own try, so a failure while reporting cannot escape
                    // readOnlineBook.
                    try {
                        if (bookContent instanceof OnlineEpubSource) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("bid", "" + bookContent.getBook().getBookNetId());
                            map.put("curchapter", "" + readChapterTag.getChapterId());
                            RDM.stat("event_readpage_epub_error", map, ReaderApplication.getContext());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (moveToPrevious != null) {
                    type = moveToPrevious.getChapterIndex();
                }
            }
            if (moveToPrevious != null) {
                readChapterTag.setStartPoint(moveToPrevious.getPoint());
            }
            // The tag is marked unloaded before the file lookup.
            readChapterTag.setLoaded(false);
            chapterFile = onlineTagHolder.getChapterFile(type);
        } else {
            chapterFile = onlineTagHolder.getChapterFile(loadType);
        }
        PageIndex pageIndex = PageIndex.current;
        if (loadType == -11) {
            pageIndex = PageIndex.previous;
        } else if (loadType == -10) {
            pageIndex = PageIndex.next;
        }
        if (chapterFile == null) {
            return 0;
        }
        if (chapterFile.exists() && chapterFile.length() > 0) {
            boolean newChapter = false;
            // newChapter is false for previous, true for next, and otherwise true when the start
            // point differs from the file length.
            if (loadType != -11) {
                if (loadType != -10) {
                    if (readChapterTag.getStartPoint() != chapterFile.length()) {
                        newChapter = true;
                    }
                } else {
                    newChapter = true;
                }
            }

            OnlineTag cloneTag = readChapterTag.clone();
            // The opened tag is keyed by the fetch chapter id, and its id and name are copied back
            // into readChapterTag on success.
            cloneTag.setChapterId(readChapterTag.getFetchChapterId());
            if (readChapterTag.isReadFromStart()) {
                cloneTag.setStartPoint(0L);
            } else {
                cloneTag.setStartPoint(readChapterTag.getStartPoint());
            }
            boolean success = openOnlineTag(cloneTag);
            // The loaded flags are set only when not reading from the start.
            if (!readChapterTag.isReadFromStart()) {
                cloneTag.setLoaded(true);
                readChapterTag.setLoaded(true);
            }
            if (success) {
                try {
                    readChapterTag.setChapterId(cloneTag.getChapterId());
                    readChapterTag.setChapterName(cloneTag.getChapterName());
                    // After moving to the next chapter, the saved tag has start point 0, so a
                    // reopen begins at that chapter's start.
                    if (loadType == -10) {
                        OnlineTag updateCloneTag = readChapterTag.clone();
                        updateCloneTag.setStartPoint(0L);
                        onlineTagHolder.saveOnlineTag(updateCloneTag);
                    }
                    // Only ordinary loads, not -12, -10 or -11, update the holder's tag and
                    // refresh the footer content.
                    boolean updateFooter = (loadType != -12 && loadType != -10 && loadType != -11)
                            ? true
                            : false;
                    if (updateFooter) {
                        onlineTagHolder.getOnlineTag().setChapterId(cloneTag.getChapterId());
                        onlineTagHolder.getOnlineTag().setChapterName(cloneTag.getChapterName());
                        mBookpage.refreshContent();
                    }
                    if (mReadType == 1) {
                        mPageFooter.setmFootInfo(getChapterTitle2(readChapterTag.getChapterId()));
                    } else {
                        ReadPosition readPosition = new ReadPosition();
                        readPosition.setPoint(readChapterTag.getStartPoint());
                        readPosition.setLineOffset(readChapterTag.getLineOffset());
                        boolean isPrevious = loadType == -11;
                        // Moving backwards passes false for the third argument, forward or direct
                        // loads pass true.
                        mBookpage.getBookCore().jumpTo(readPosition, false, !isPrevious,
                                false);
                    }
                    mBookpage.setText(bookContent, newChapter, updateFooter);
                    mBookpage.getTopPage().postInvalidate();
                    restoreChapterPosition();
                } catch (Exception e4) {
                    Logger.e("ReadPageLog", Logger.formatLogMsg("readOnlineBook",
                            "UnsupportedEncodingException", e4.toString()));
                }
            }

            if (!success) {
                // A failed open shows status 1001 with the retry label at the chapter and start
                // point that were attempted.
                ReadPosition readPosition = new ReadPosition();
                readPosition.setChapterPoint(cloneTag.getChapterId(), cloneTag.getStartPoint());
                updateReadState(1001, readPosition, "", -1,
                        getResources().getString(R.string.paypage_reget), "获取章节失败！",
                        pageIndex, "", null);
            }
            return 1;
        }
        // A fetch id past the book's chapter count with chapter state 1 reloads the whole book
        // instead of fetching one chapter.
        if (readChapterTag.getFetchChapterId() > ((BookCallback) bookContent).getChapterCount()
                && readChapterTag.getChapterState() == 1) {
            reloadCurrentBook(false, true);
        } else {
            fetchOnlineChapter(readChapterTag, pageIndex);
        }
        return 2;
    }

    public final void refreshPage() {
        Runnable runnable = new Runnable() {
            public void run() {
                mBookpage.refreshContent();
                mBookpage.getTopPage().invalidate();
            }
        };
        // While a page animation runs, or when there is no handler, the refresh is stored on the
        // page to run later instead of being posted.
        if (mBookpage.getTopPage().getAnimationProvider().isAnimating() || mHandler == null) {
            mBookpage.getTopPage().setRefreshRunnable(runnable);
        } else {
            mHandler.post(runnable);
        }
    }

    public void refreshParagraphPublicNote() {
        if (onlineTagHolder != null) {
            OnlineTag readChapterTag = onlineTagHolder.getOnlineTag();
            // Format 1 asks for notes by chapter id with a count of 1. Other formats use the first
            // paragraph offset and the number of offsets, and skip the request when there are
            // none.
            if (readChapterTag.getBookFormat() == 1) {
                fetchParagraphNotes(readChapterTag.getChapterId(), 1,
                        readChapterTag.getBookFormat(), false);
            } else {
                int[] paragraphOffsets = getParagraphOffsets(
                        readChapterTag.getBookFormat(), readChapterTag.getChapterId());
                if (paragraphOffsets != null && paragraphOffsets.length > 0) {
                    fetchParagraphNotes(paragraphOffsets[0], paragraphOffsets.length,
                            readChapterTag.getBookFormat(), false);
                }
            }
        } else if (bookContent instanceof TextLayoutHost) {
            // Without an online holder, TextLayoutHost content uses the mark index truncated to
            // int, with format 4.
            long findMarkIndex = findMarkIndex(mBookpage.getBookCore().getMark(1));
            fetchParagraphNotes((int) findMarkIndex, 1, 4, false);
        }
    }

    public void resumeReadForPayDone(PayResult payResult) {
        final byte vipFlag;
        if (mReadType == 1) {
            // bookState stays -1 without book info, so nothing is downloaded. Delivery type 2
            // without a monthly subscription returns early.
            int bookState = -1;
            if (bookInfoHolder != null) {
                bookState = bookInfoHolder.getDeliverType();
                if (bookInfoHolder != null && bookInfoHolder.getBookInfo().isMonthlyPaid()) {
                    vipFlag = 1;
                } else {
                    vipFlag = 0;
                }
                if (bookState == 2 && vipFlag == 0) {
                    return;
                }
            }

            // Only delivery type 1 stores the pay data on the tag and downloads the whole book.
            if (bookState == 1) {
                OnlineTag readChapterTag = onlineTagHolder.getOnlineTag();
                readChapterTag.setPayData(payResult.getPayData());
                OnlineTagHandle.getInstance().saveTag(readChapterTag);
                downLoadWholeBook(readChapterTag);
            }
        } else if (mReadType == 0) {
            downLoadHardCoverBook(currentMark);
        } else if (mReadType == 2) {
            // mReadType becomes 0 before the task runs. The rent cache is written on the task
            // executor, and initData runs back on the handler.
            mReadType = 0;
            ReaderDBTask readerDBTask = new ReaderDBTask() {
                @Override
                public void run() {
                    super.run();
                    BookRentCache.getInstance(mCurBook.getBookNetId() + "").saveChapter(mCurBook.getBookNetId() + "",
                            0);
                    mHandler.post(new Runnable() {
                        public void run() {
                            initData(true);
                        }
                    });
                }
            };
            ReaderTaskExecutor.getInstance().execute(readerDBTask);
        } else if (mReadType == 3) {
            // For mReadType 3, result type 1 skips the batch download, which also needs delivery
            // type 2 and an online tag holder.
            if (payResult.getResultType() != 1) {
                if (bookInfoHolder != null
                        && bookInfoHolder.getDeliverType() == 2
                        && onlineTagHolder != null) {
                    startBatchDownload(onlineTagHolder.getOnlineTag());
                }
            }
        }
    }

    public void resumeReadingTime() {
        mPageFooter.J();
    }

    public final void saveReadChapter(final int curChapterId) {
        if (bookInfoHolder != null) {
            // Skipped without book info or a tag holder.
            if (onlineTagHolder == null) {
                return;
            }

            ReaderShortTask readerShortTask = new ReaderShortTask() {
                @Override
                public void run() {
                    super.run();
                    // Runs on the task executor. Only non-free books that already have a rent
                    // record get their chapter saved.
                    boolean needSave = !ReaderPageActivity.getTouchHandler(ReaderPageActivity.this).getBookInfo().isFree()
                            && BookRentCache.getInstance(
                                    ReaderPageActivity.getPageState(ReaderPageActivity.this).getOnlineTag().getBookId())
                                    .hasRecord(ReaderPageActivity.getPageState(ReaderPageActivity.this)
                                            .getOnlineTag().getBookId());
                    if (needSave) {
                        BookRentCache.getInstance(
                                ReaderPageActivity.getPageState(ReaderPageActivity.this).getOnlineTag().getBookId())
                                .saveChapter(ReaderPageActivity.getPageState(ReaderPageActivity.this)
                                        .getOnlineTag().getBookId(), curChapterId);
                    }
                }
            };
            ReaderTaskExecutor.getInstance().execute(readerShortTask);
        }
    }

    public final void initFooter() {
        if (DbConstants.enableVipFlag) {
            // The static flag is cleared before inflating, so the help overlay is inflated at most
            // once while the flag stays false. A ViewStub cannot be inflated a second time.
            DbConstants.enableVipFlag = false;
            ViewStub viewStub = findViewById(R.id.read_page_help_stub);
            viewStub.inflate();
            helpScrollLayout = (HelpScrollLayout) findViewById(R.id.helpScrollView);
            helpScrollLayout.setScrollListener(new HelpScrollLayout.ScrollListener() {
                @Override
                public void onScrollEnd() {
                }

                @Override
                public void onScroll(View view, float f, float f2) {
                    ReaderPageActivity.onHelpScroll(ReaderPageActivity.this, view, f, f2);
                }
            });
            mHelpImageView = (ImageView) findViewById(R.id.helpScrollView_imgview);
            helpScrollLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void setEpubLayoutMode(int i) {
        // Other content types ignore the layout mode.
        if (bookContent instanceof EpubBookCore) {
            ((EpubBookCore) bookContent).setLayoutMode(i);
        }
    }

    public final void unregisterTtsReceiver() {
        BroadcastHelper.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    public final void sendPauseTts() {
        Intent intent = new Intent("com.qq.reader.tts.listen.book");
        intent.putExtra("ttsAction", "com.qq.reader.action.tts.listen.book.pause");
        sendBroadcast(intent);
        // When isNightMode is set, the flag is cleared and the notification update is skipped for
        // this pause only.
        if (isNightMode) {
            isNightMode = false;
            return;
        }
        ReaderNotificationData readerNotificationData = new ReaderNotificationData();
        readerNotificationData.setChapterIndex(ChapterListManager.getInstance().getChapterListIndex(mCurChapterIndex));
        readerNotificationData.setChapterCounts(ChapterListManager.getInstance().getChapterList().size());
        readerNotificationData.setTitle(mCurBook.getBookName());
        readerNotificationData.setContent(ChapterListManager.getInstance().getChapterName(mCurChapterIndex));
        readerNotificationData.setCls(ReaderPageActivity.class);
        ForegroundServiceHelper.getInstance()
                .startReaderForegroundService(this, readerNotificationData);
    }
}
