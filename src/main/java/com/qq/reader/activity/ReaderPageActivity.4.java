package com.qq.reader.activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import com.qq.reader.R;
import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.common.protocol.ReadOnline;
import com.qq.reader.common.readertask.ordinal.ReaderIOTask;
import com.qq.reader.common.web.js.JSPay;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.cservice.download.book.DownloadBookTask;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.DownloadMark;
import com.qq.reader.framework.mark.LocalMark;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.module.bookchapter.online.OnlineCacheVerifyResult;
import com.qq.reader.module.bookchapter.online.OnlineChapter;
import com.qq.reader.module.readpage.readerui.ReaderPageSwither;
import com.qq.reader.module.tts.manager.TTSSourceManager;
import com.qq.reader.readengine.kernel.PageIndex;
import com.qq.reader.readengine.model.QRBook;
import com.qq.reader.readengine.textselect.SelectionController;
import com.qq.reader.view.BookmarkView;
import com.qq.reader.view.FlipContainerLayout;
import com.tencent.zx.res.tts.port.ITtsDelayStopListener;
import com.tencent.zx.res.tts.port.ITtsHelper;
import com.tencent.zx.res.util.audio.AudioHelper;
import com.yuewen.readbase.model.Chapter;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import org.json.JSONObject;
import unnamed.DbConstants;
import unnamed.DownloadUrlCallback;
import unnamed.BookOpener;
import unnamed.DownloadUrlResult;
import unnamed.BookCatalog;
import unnamed.BuyDialogHelper;
import unnamed.ReadCallback;
import unnamed.EpubBookCore;
import unnamed.LimitFreeStatus;
import unnamed.MenuHostHelper;
import unnamed.PayPageController;
import unnamed.AdaptableActivity;
import unnamed.ChapterUtils;
import unnamed.MenuHost;
import unnamed.ChapterInfoHolder;
import unnamed.PayPageReporter;
import unnamed.TextLayoutHost;
import unnamed.PayCallback;
import unnamed.ReadPosition;
import unnamed.ReadSettingsManager;
import unnamed.ReaderTaskExecutor;
import unnamed.LoadingDialog;
import unnamed.DrmDecoder;
import unnamed.BaseBook;
import unnamed.ChapterBuyInfo;
import unnamed.ChapterProvider;
import unnamed.BookCallback;
import unnamed.LoadingDialog2;
import unnamed.AudioFloatingManager;
import unnamed.ReadModeDialog;

public class ReaderPageActivity extends ReaderBaseActivity implements MenuHost.OnStyleChangeListener, ReaderPageSwither.PageSwitchListener, DrmDecoder.DrmDecodeListener, MenuHostHelper.OnMenuListener, ReaderLifecycle, DownloadUrlCallback, SensorEventListener, ReadSettingsManager.OnReaderListener, PayPageController.PayActionListener, PayCallback, ReadModeDialog.ModeListener, ServiceConnection, AudioFloatingManager.AudioFloatingListener, ReadCallback, AdaptableActivity, ITtsDelayStopListener, SelectionController.SelectionListener {
    public boolean bookLoadPending;

    public boolean hasPendingPageLoad;

    /** 阅读器view */
    public FlipContainerLayout mFlipContainer;
    public ImageView mHelpImageView;

    public BookmarkView bookmarkView;

    /**
     * Holds the chapter-sync receiver built lazily by getChapterSyncReceiver.
     */
    public BroadcastReceiver batteryReceiver;

    public ProgressDialog progressDialog2;

    public LoadingDialog currentDialog;

    public volatile ChapterProvider bookContent;

    public ReaderPageSwither mBookpage;

    public ChapterInfoHolder onlineTagHolder;

    /** 阅读类型 */
    public int mReadType;

    /** 章节标签 */
    public Mark[] mChapterMarks;

    public int mCurChapterIndex;

    public LoadingDialog mPendingDialog;

    /** 当前书籍 */
    public QRBook mCurBook;

    public Mark currentMark;

    public int jumpChapterId;

    public boolean autoBuyFlag;

    public boolean chargeRequested;

    public LoadingDialog2 loadingDialog;

    public boolean isPageVisible;

    public Map<Integer, Long> chapterOffsetMap2;

    public BroadcastReceiver chapterUpdateReceiver;

    public ChapterBuyInfo bookDbManager;

    public ITtsHelper ttsHelper;
    public AudioHelper audioHelper;

    public ReadModeDialog readModeDialog;

    public boolean chapterJumpPending;

    public final void resumeTtsReading() {
        refreshPageIfChanged();
        if (mReadType == 1) {
            OnlineTag onlineTag = TTSSourceManager.getInstance().getOnlineTag();
            if (onlineTag != null) {
                // The restore flag is cleared again after the TTS read point is applied, so the
                // tag opens at that point.
                onlineTag.setRestorePosition(false);
                ReadPosition ttsPosition = TTSSourceManager.getInstance().getCurrentPosition();
                if (ttsPosition != null) {
                    onlineTag.setReadPoint(ttsPosition.getReadPoint());
                    onlineTag.setRestorePosition(false);
                    onlineTag.setFromTts(true);
                }
                openOnlineBook(onlineTag);
            }
        } else if (mReadType == 0) {
            long chapterId = TTSSourceManager.getInstance().getCurrentPosition().getChapterId();
            Logger.i("ReadPageLog", Logger.formatLogMsg("createDialog", "DIALOG_CLOUD_DOWNLOAD", "TYPE_LOCAL  chapter id = " + chapterId + ""));
            ReadPosition position = new ReadPosition();
            position.setChapterId(chapterId);
            if (mCurBook != null) {
                // The page-turn command is set on the book before the jump is requested.
                mCurBook.mTurePageCmd = 102;
            }
            // Layout-host content gets a forced jump with reload, and other content a plain jump.
            if (bookContent instanceof TextLayoutHost) {
                jumpToChapter(position, true, true, true);
            } else {
                jumpToChapter(position, false, true, false);
            }
        } else if (mReadType == 3) {
            long chapterId1 = TTSSourceManager.getInstance().getCurrentPosition().getChapterId();
            ReadPosition trialPosition = new ReadPosition();
            trialPosition.setChapterId(chapterId1);
            int chapterOrderByChapterId = ((BookCallback) bookContent).getChapterOrder(trialPosition);
            // The jump happens only when the chapter order is within 1 and the tag's max chapter.
            // Otherwise the page stays where it is.
            if (chapterOrderByChapterId >= 1 && chapterOrderByChapterId <= onlineTagHolder.getOnlineTag().getMaxChapter()) {
                trialPosition.setChapter(chapterOrderByChapterId, chapterId1);
                jumpToChapter(trialPosition, false, true, false);
            }
        }
        // State 100 is left alone. Any other state of the flip container is restored to normal.
        if (mFlipContainer.getCurrentState() != 100) {
            mFlipContainer.restoreNormalState();
        }
    }

    public final void openReadingSource() {
        // Type 3 is opened through the online readiness check. Every other type goes through the
        // local or download path.
        if (mReadType == 3) {
            checkOnlineBookReady();
        } else {
            openLocalOrDownloadBook();
        }
    }

    public final void notifyChapterLoadFailed() {
        // 1131 is posted only while the pay controller is in status 999.
        if (mBookpage.getBookCore().getPayController().getStatus() == 999) {
            Message.obtain(getHandler(), 1131).sendToTarget();
        }
    }

    public final void checkBalanceAndPay() {
        // jumpChapterId is the amount compared with the balance and also the amount passed to the
        // charge.
        if (mBookpage.getBookCore().getPayController().getState().getPayInfo().getAccount().balance < jumpChapterId) {
            new JSPay(this).startChargeDirectly(this, jumpChapterId, 11);
            // These flags record that a charge was started, so the purchase can continue when the
            // page returns.
            chargeRequested = true;
            isPageVisible = false;
            autoBuyFlag = true;
        } else {
            // With enough balance, the limit-free request runs only when an online tag holder
            // exists.
            if (onlineTagHolder != null) {
                long bid = onlineTagHolder.getOnlineTag().getReadChapterId();
                LimitFreeStatus.requestLimitFreeBook(uiHandler, mCurBook.getBookNetId(), bid, mBookpage.getBookCore().getPayController().getState());
            }
        }
    }

    public final BroadcastReceiver getChapterSyncReceiver() {
        // Built once and cached in batteryReceiver, so repeated calls hand back the same receiver
        // instance.
        if (batteryReceiver == null) {
            batteryReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context arg0, Intent intent) {
                    try {
                        String action = intent.getAction();
                        if (null != action) {
                            Logger.w("ReadPageLog", Logger.formatLogMsg("getCorrectErrorBookReceiver", "ChapterSync", "correctErrBookReceiver action :" + action));
                        }
                        if (DbConstants.syncChapterAction.equals(action)) {
                            final OnlineCacheVerifyResult onlineCacheVerifyResult = (OnlineCacheVerifyResult) intent.getSerializableExtra("syncresult");
                            if (onlineCacheVerifyResult == null) {
                                return;
                            }
                            if (getTouchHandler(ReaderPageActivity.this) == null) {
                                return;
                            }
                            // check改动了章节目录信息时，重新拉取目录
                            long timeStampServer = onlineCacheVerifyResult.mChapterListTimeStamp;
                            long timeStampLocal = getTouchHandler(ReaderPageActivity.this).getChapterListHolder().getChapterListTimeStamp();
                            // A non-positive timestamp on either side means nothing can be
                            // compared, so nothing is reloaded or posted.
                            if (timeStampServer <= 0L || timeStampLocal <= 0L)
                                return;
                            if (timeStampLocal != timeStampServer) {
                                ReaderIOTask task = new ReaderIOTask() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        // The touch handler is checked again here because it can
                                        // be gone by the time the IO task runs.
                                        if (getTouchHandler(ReaderPageActivity.this) == null) {
                                            return;
                                        }
                                        getTouchHandler(ReaderPageActivity.this).getChapterListHolder().reloadChapterList();
                                        Handler uiHandler = ReaderPageActivity.this.uiHandler;
                                        if (uiHandler != null) {
                                            Message msg = Message.obtain();
                                            msg.what = 21000;
                                            msg.obj = getTouchHandler(ReaderPageActivity.this).getChapterListHolder();
                                            uiHandler.sendMessage(msg);

                                            // The 500 ms delay queues 21102 behind the 21000
                                            // carrying the reloaded chapter list, so the verify
                                            // result is handled against the new list.
                                            Message m = Message.obtain();
                                            m.what = 21102;
                                            m.obj = onlineCacheVerifyResult;
                                            uiHandler.sendMessageDelayed(m, 500);
                                        }
                                    }
                                };
                                ReaderTaskExecutor.getInstance().execute(task);
                            } else {
                                Message msg = Message.obtain();
                                msg.what = 21102;
                                msg.obj = onlineCacheVerifyResult;
                                uiHandler.sendMessageDelayed(msg, 500);
                            }
                        } else if (DbConstants.chapterPushAction.equals(action)) {
                            HashSet<Integer> bids = (HashSet<Integer>) intent.getSerializableExtra("bidset");
                            if (bids == null) {
                                return;
                            }
                            if (getTouchHandler(ReaderPageActivity.this) == null) {
                                return;
                            }
                            if (bids.contains(getTouchHandler(ReaderPageActivity.this).getChapterListHolder().getBookId())) {
                                Handler uiHandler = ReaderPageActivity.this.uiHandler;
                                // Skipping when 1248 is already queued keeps repeated pushes from
                                // stacking refreshes.
                                if (uiHandler != null && !uiHandler.hasMessages(1248)) {
                                    ReaderPageActivity.this.uiHandler.sendEmptyMessage(1248);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    return;
                }
            };
        }
        return batteryReceiver;
    }

    public final void initBookCore() {
        // Only plain books jump, and only when a pending paragraph position exists. The jump is
        // neither forced nor reloaded.
        if (isPlainBook()) {
            ReadPosition pendingPosition = takePendingParagraph();
            if (pendingPosition != null) {
                jumpToChapter(pendingPosition, false, false, false);
            }
        }
    }

    public final void loadBookmarkAndOpen(String book) {
        BookmarkHandle handle = BookmarkHandle.getInstance();
        Mark mark = handle.queryMark(book);
        if (mark != null) {
            String id = mark.getId();
            File curBook = new File(id);
            // The current book's mark 1 is renamed to the bookmark's id and name and saved before
            // the bookmarked book is opened.
            Mark lastMark = mBookpage.getBookCore().getMark(1);
            if (lastMark != null) {
                lastMark.setId(id);
                lastMark.setBookName(mark.getBookName());
                BookmarkHandle.getInstance().saveMark(lastMark, true);
                // Only a file that exists and whose mark type is not 4 is opened.
                if (curBook.exists() && 4 != mark.getType()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("filepath", mark.getId());
                    bundle.putString("filename", mark.getBookName());
                    bundle.putString("fileauthor", mark.getAuthor());
                    bundle.putInt("fileencode", mark.getEncoding());
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    BookOpener.openBook(intent, this);
                }
            }
        }
    }

    public final void showLoadingDialog() {
        // The dialog is built once and reused. Cancelling it cancels the touch handler's load.
        if (currentDialog == null) {
            currentDialog = new LoadingDialog(this);
            currentDialog.setCancelable(true);
            currentDialog.setMessage(getResources().getString(R.string.get_book_music_feed_loading));
            currentDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (getTouchHandler(ReaderPageActivity.this) != null) {
                        getTouchHandler(ReaderPageActivity.this).cancelLoad();
                    }
                }
            });
        }
        if (!currentDialog.isShowing()) {
            currentDialog.show();
        }
    }


    /**
     * Returns true only when the dialog was showing and got cancelled. Any exception gives false.
     */
    public final boolean dismissProgressDialog() {
        try {
            if (progressDialog2 != null && progressDialog2.isShowing()) {
                progressDialog2.cancel();
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public final int getCurrentChapterCount() {
        // For EPUB content this returns the current chapter index. For any other content it
        // returns 0.
        if (bookContent instanceof EpubBookCore) {
            return ((EpubBookCore) bookContent).getCurrentChapterIndex();
        }
        return 0;
    }

    public final void jumpToChapter(ReadPosition position, boolean isForce, boolean addListener, boolean reload) {
        try {
            // true: 在当前已加载内容中跳转；false: 按在线方式重新打开
            boolean b = true;
            if (mReadType == 1) {
                int chapterId = position.getChapterIndex();
                int total = getCurrentChapterCount();
                if (chapterId != total || !((BaseBook) bookContent).hasChapter(chapterId)) {
                    b = false;
                }
            } else if (mReadType == 3) {
                position.setChapterJump(true);
                b = false;
            }
            // Core state, pages and page cache are cleared before either path, so no page from the
            // old position is drawn after the jump.
            mBookpage.getBookCore().clearState();
            mBookpage.resetPages();
            mBookpage.clearPageCache();
            if (b) {
                mBookpage.getBookCore().jumpToPosition(position, addListener, reload, isForce);
            } else {
                OnlineTag onlineTag = onlineTagHolder.getOnlineTag();
                onlineTag.setReadPoint(position.getReadPoint());
                onlineTag.setChapterIndex(position.getChapterIndex());
                onlineTag.setLineIndex(position.getLineIndex());
                if (position.isChapterJump()) {
                    onlineTag.setRestorePosition(false);
                }
                onlineTag.setParagraphIndex(position.getParagraphIndex());
                readOnlineBook(onlineTag, onlineTag.getOpenType());
            }
            mBookpage.requestLayoutRefresh();
            refreshParagraphPublicNote();
        } catch (Exception e) {
            Logger.e("ReadPageLog", Logger.formatLogMsg("jumpWithPoint", "error", "exp : " + e.getMessage()));
        }
    }

    public final void checkOnlineBookReady() {
        if (onlineTagHolder != null && onlineTagHolder.getOnlineTag() != null) {
            Message.obtain(getHandler(), 1131).sendToTarget();
            // The tag is captured before the IO task, so the result message carries the tag seen
            // when the check began.
            final OnlineTag openOnlineTag = onlineTagHolder.getOnlineTag();
            ReaderTaskExecutor.getInstance().execute(new ReaderIOTask() {
                @Override
                public void run() {
                    // When the core is ready and content exists, 1132 is posted with the tag.
                    // Otherwise 1117 is posted.
                    if (mBookpage.getBookCore().isBookReady() && getBookContent(ReaderPageActivity.this) != null) {
                        Message msg = Message.obtain();
                        msg.what = 1132;
                        msg.obj = openOnlineTag;
                        uiHandler.sendMessage(msg);
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 1117;
                        uiHandler.sendMessage(msg);
                    }
                }
            });
        }
    }

    public final void reloadBookWithNetId(long localId, String bookName, boolean isAutoBuy, boolean open) {
        // This passes false as the first flag, where refreshPageDisplay passes true.
        refreshDownloadState(false, false);
    }

    public final void dismissDialogs() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        if (bookmarkView != null && bookmarkView.getVisibility() == View.VISIBLE) {
            bookmarkView.hide();
        }
    }

    public final BuyDialogHelper.PriceTips createChapterLoader(final boolean skip, final boolean isEnd) {
        BuyDialogHelper.PriceTips loader = new BuyDialogHelper.PriceTips();
        return loader;
    }

    public final boolean isSameChapter2(ReadPosition position, ReadPosition newPosition) {
        chapterJumpPending = true;
        // chapterJumpPending is set on every call, whichever branch runs.
        if (QRBook.isOnlineChapterRead(mReadType)) {
            mBookpage.getBookCore().clearState();
            boolean isChapterOver;
            String chapterName;

            if (mReadType == 1) {
                int chapterId = position.getChapterIndex();
                int newChapter = newPosition.getChapterIndex();
                isChapterOver = ((BookCallback) bookContent).getChapterSource().checkExist(newChapter);
                // For type 1, the same chapter with nothing existing for it returns false and
                // leaves the page untouched.
                if (newChapter == chapterId && !isChapterOver) {
                    return false;
                }
                chapterName = "";
            } else {
                ChapterUtils.toChapterIndex(position.getChapterId());
                int newChapterId = ChapterUtils.toChapterIndex(newPosition.getChapterId());
                isChapterOver = ((TextLayoutHost) bookContent).isChapterCached(newChapterId);
                chapterName = getChapterNameAt(newPosition.getChapterId());
                newPosition.setChapterJump(true);
            }
            // Content for the target already exists, so the state is reset to 999 and true is
            // returned without loading.
            if (isChapterOver) {
                updateReadState(999, null, "", 0, "", "", PageIndex.current, "", null);
                return true;
            }
            PayPageController payPageController = mBookpage.getBookCore().getPayController();
            if (payPageController != null && payPageController.getState() != null) {
                // The stale load result is dropped before the page is reopened at status 1000 and
                // the chapter download starts.
                payPageController.getState().setLoadResult(null);
            }
            openPageAt(null, newPosition, PageIndex.current, 1000, chapterName);
            downloadChapter();
            return false;
        } else {
            refreshPageIfChanged();
            return false;
        }
    }

    public final void openLocalOrDownloadBook() {
        bookLoadPending = true;
        boolean isOpen = true;
        // 开始下载书籍或安装书籍
        if (null != currentMark && currentMark instanceof DownloadMark) {
            DownloadBookTask task = bookDbManager.findTask(currentMark.getBookId());
            if (task == null)
                task = bookDbManager.findInstalledTask(currentMark.getBookId());
            if (null != task) {
                Message msg = Message.obtain();
                msg.what = 1130;
                msg.obj = task;
                getHandler().sendMessage(msg);
                // Deactivated tasks are activated, paused or failed ones resumed, and installed or
                // installing ones reinstalled only when their file is missing. In every other
                // state the book is not opened here.
                switch (task.getState()) {
                    case DeactivePrepared:
                    case DeactiveStarted:
                        task.setIsOnlyDownLoadIcon(false);
                        bookDbManager.activateTask(task);
                        isOpen = false;
                        break;
                    case Paused:
                    case Failed:
                        task.setIsOnlyDownLoadIcon(false);
                        bookDbManager.resumeTask(task);
                        isOpen = false;
                        break;
                    case InstallCompleted:
                    case Installing:
                        File file = new File(task.getFilePath());
                        if (!file.exists()) {
                            task.setIsOnlyDownLoadIcon(false);
                            bookDbManager.reinstallTask(task);
                            isOpen = false;
                        }
                        break;
                    default:
                        isOpen = false;
                        break;
                }

            } else {
                // With no download or installed task for the mark, 1117 is posted and opening
                // stops.
                Message msg = Message.obtain();
                msg.what = 1117;
                uiHandler.sendMessage(msg);
                isOpen = false;
            }
        }
        if (isOpen) {
            if (mBookpage.getBookCore().getBook() == null) {
                mBookpage.setInput(bookContent);
            }

            if (null == currentMark) {
                // Without a mark, the book opens from a new local mark built from the current
                // book.
                currentMark = new LocalMark(mCurBook.getBookName(), mCurBook.getBookPath(), mCurBook.getLength(), 1, false);
            }
            // with startPoint
            final long startPoint = getIntent().getLongExtra("book_line_offset", 0L);
            currentMark.setStartPoint(startPoint);

            // 1131 is posted before the book is opened on the IO thread.
            Message.obtain(getHandler(), 1131).sendToTarget();
            ReaderTaskExecutor.getInstance().execute(new ReaderIOTask() {
                @Override
                public void run() {
                    mBookpage.getBookCore().openBook(getCurrentMark(ReaderPageActivity.this));
                }
            });
        }
    }

    public final void reloadCurrentBook(boolean isAutoBuy, boolean open) {
        reloadBookWithNetId(mCurBook.getBookNetId(), mCurBook.getBookShortName(), isAutoBuy, open);
    }

    /**
     * True only while the pay controller is in status 1000. Any exception gives false.
     */
    public boolean isChapterLoaded() {
        try {
            PayPageController qrPayProcess = mBookpage.getBookCore().getPayController();
            if (qrPayProcess.getStatus() == 1000) {
                return true;
            }
        } catch (Exception e) {
            // ignore.
        }
        return false;
    }

    /**
     * 通过传入章节offset定位章节位置
     */
    public final int findChapterIndexByPosition(ReadPosition position) {
        long curOffset = position.getChapterId();
        String chapterName = "";
        int chapterPos = 0;

        // 如果chapIndexs为空或者取出第一个为首页,则直接返回
        if (mChapterMarks == null || mChapterMarks.length <= 0 || mChapterMarks[0].getDescriptionStr().equalsIgnoreCase("首页")) {
            return chapterPos;
        }
        for (int i = 1; i < mChapterMarks.length; ++i) {
            if (curOffset < mChapterMarks[i].getStartPoint()) {
                chapterName = mChapterMarks[i - 1].getDescriptionStr();
                chapterPos = i - 1;
                break;
            } else if (curOffset == mChapterMarks[i].getStartPoint()) {
                chapterName = mChapterMarks[i].getDescriptionStr();
                chapterPos = i;
                break;
            }
        }

        // The loop matched nothing, so the offset lies past the last start point; map it to the
        // last mark. An offset equal to the last start was already matched in the loop.
        if (chapterName.equalsIgnoreCase("")) {
            if (curOffset > mChapterMarks[mChapterMarks.length - 1].getStartPoint()) {
                chapterName = mChapterMarks[mChapterMarks.length - 1].getDescriptionStr();
                chapterPos = mChapterMarks.length - 1;
            }
        }

        return chapterPos;
    }

    public final void parseBookPayResult(String result, OnlineTag onlineTag) {
        try {
            JSONObject retStatus = new JSONObject(result);
            // optInt returns 0 when "code" is absent, so a reply without a code takes the 1260
            // path.
            int ret = retStatus.optInt("code");
            if (ret == 0) {
                Message msg = Message.obtain();
                msg.what = 1260;
                msg.obj = onlineTag;
                uiHandler.sendMessage(msg);
            } else if (ret == 1) {
                // Without an online tag the download result carries an empty book name.
                String bookName = "";
                if (onlineTagHolder != null && onlineTagHolder.getOnlineTag() != null)
                    bookName = onlineTagHolder.getOnlineTag().getBookName();
                DownloadUrlResult downloadUrlResult = new DownloadUrlResult(bookName);
                downloadUrlResult.setPaid(retStatus.optInt("paid"));
                Message.obtain(uiHandler, 1261, downloadUrlResult).sendToTarget();
            } else {
                uiHandler.sendEmptyMessage(10000505);
            }
        } catch (Exception e) {
            Logger.e("ReadPageLog", Logger.formatLogMsg("parseBookNeedPay", "error", e.getMessage()));
        }

    }

    public final void updatePageAppearance(boolean createNotice) {
        // The notice flag is set before the pages are reset, so the rebuilt pages draw with it.
        mBookpage.getTopPage().getRenderer().setNoticeVisible(createNotice);
        mBookpage.resetPages();
        mBookpage.getTopPage().invalidate();
    }

    public final boolean dismissPendingDialog() {
        try {
            if (mPendingDialog != null && mPendingDialog.isShowing()) {
                mPendingDialog.cancel();
                return true;
            }
        } catch (Exception e) {
            // ignore
        }
        return false;
    }

    public final int[] getParagraphOffsets(int in, int groupIndex) {
        // Returns null when there is no holder, when in is 1, or when the holder has no catalog.
        if (onlineTagHolder != null && in != 1) {

            BookCatalog bookCatalog = onlineTagHolder.getCatalog();
            if (bookCatalog != null) {
                return bookCatalog.getRange(groupIndex);
            }
        }
        return null;
    }

    public final void pauseTtsPlayback() {
        audioHelper.unBindAudioFocus();
        ttsHelper.pause();
        // The menu change is posted to the UI thread, so this can be called from other threads.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                getMenu().setTtsPlaying(false);
            }
        });
        sendPauseTts();
    }

    public final void refreshPageDisplay(boolean open) {
        refreshDownloadState(true, open);
    }

    /**
     * Book name, nid and load result are written for every status, even one that matches no case,
     * before the switch runs.
     */
    public final void updateReadState(int st, final ReadPosition ps, String tip, int errorCode, String nid, String bookName, PageIndex curPageIndex, String chapterName, ReadOnline.ReadOnlineResult nextChapterLoadResult) {
        PayPageController payPageController = mBookpage.getBookCore().getPayController();
        payPageController.getState().setBookName(bookName);
        payPageController.getState().setNid(nid);
        payPageController.getState().setLoadResult(nextChapterLoadResult);
        switch (st) {
            case 999: {
                payPageController.setStatus(st);
                payPageController.initState();
                break;
            }
            case 1000:
            case 1001: {
                // With error code 10000 only the page index and a non-empty chapter name are
                // stored. The previous position is kept.
                if (errorCode == 10000) {
                    payPageController.getState().setPageIndex(curPageIndex);
                    if (chapterName != null && chapterName.length() > 0) {
                        payPageController.getState().setChapterName(chapterName);
                    }
                } else {
                    payPageController.getState().setPageIndex(curPageIndex);
                    if (ps != null) {
                        payPageController.getState().setPosition(ps);
                    }
                    if (chapterName != null && chapterName.length() > 0) {
                        payPageController.getState().setChapterName(chapterName);
                    } else {
                        // No chapter name was passed. Type 1 takes it from the chapter source and
                        // falls back to "第N章" built from the index. Other types use the name at
                        // the core's current position.
                        if (mReadType == 1) {
                            if (ps != null) {
                                int chapterId = ps.getChapterIndex();
                                Chapter chapterInfo = (OnlineChapter) ((BookCallback) bookContent).getChapterSource().getChapterInfo(chapterId);
                                if (chapterInfo != null) {
                                    payPageController.getState().setChapterName(chapterInfo.getChapterName());
                                } else {
                                    payPageController.getState().setChapterName("第" + chapterId + "章");
                                }
                            }
                        } else {
                            ReadPosition currentPosition = this.mBookpage.getBookCore().getCurrentPosition();
                            if (currentPosition != null) {
                                String name = getChapterNameAt(currentPosition.getChapterId());
                                payPageController.getState().setChapterName(name);
                            } else {
                                payPageController.getState().setChapterName(chapterName);
                            }
                        }

                    }
                }
                // The status is set only after the state is filled in, so whatever reacts to it
                // sees the complete state.
                payPageController.setStatus(st);
                break;
            }
            case 1003:
            case 1009: {
                payPageController.getState().setTip(tip);
                payPageController.getState().setErrorCode(errorCode);
                if (chapterName != null && chapterName.length() > 0) {
                    payPageController.getState().setChapterName(chapterName);
                }
                payPageController.setStatus(st);
                // The pay tip is shown after the status is set, so it reads the tip and error code
                // stored just above.
                showPayTip();
                break;
            }
            case 1004: {
                // Stays true unless this is an online read with a holder whose tag is missing or
                // has a free type other than 1. Without a holder it is reported as free.
                boolean isFreeTagBook = true;
                if (QRBook.isOnlineChapterRead(mReadType)) {
                    if (onlineTagHolder != null) {
                        OnlineTag onlineTag = onlineTagHolder.getOnlineTag();
                        if (onlineTag == null || onlineTag.getFreeType() != 1) {
                            isFreeTagBook = false;
                        }
                    }
                }
                PayPageReporter.reportPayPage(mCurBook.getBookNetId(), isFreeTagBook);
                payPageController.markPayPageShown();
                payPageController.getState().setPageIndex(curPageIndex);
                payPageController.getState().setPosition(ps);
                payPageController.getState().setChapterName(chapterName);
                payPageController.setStatus(st);
                break;
            }
            case 1005:
            {
                // Status 1005 stores only the page index before the status is set.
                payPageController.getState().setPageIndex(curPageIndex);
                payPageController.setStatus(st);
                break;
            }
            default:
                break;
        }
    }
}
