package com.qq.reader.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.protocol.ReadOnline;
import com.qq.reader.common.readertask.ordinal.ReaderDBTask;
import com.qq.reader.common.receiver.BaseBroadcastReceiver;
import com.qq.reader.common.stat.commstat.ServerLog;
import com.qq.reader.common.stat.commstat.StatisticsManager;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.common.web.js.JSDownLoad;
import com.qq.reader.common.web.js.JSPay;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.cservice.download.book.DownloadBookTask;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.DownloadMark;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.module.readpage.readerui.ReaderPageSwither;
import com.qq.reader.module.tts.manager.TTSSourceManager;
import com.qq.reader.plugin.SkinManager;
import com.qq.reader.plugin.tts.SpeakerUtils;
import com.qq.reader.readengine.model.QRBook;
import com.qq.reader.readengine.textselect.SelectionController;
import com.qq.reader.view.HelpScrollLayout;
import com.qq.reader.view.ShareDialog;
import com.tencent.zx.res.tts.core.TtsHelperImpl;
import com.tencent.zx.res.tts.port.ITtsDelayStopListener;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.util.headset.HeadsetHelper;
import com.tencent.zx.res.util.headset.IHeadsetListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import unnamed.AdData;
import unnamed.AdaptableActivity;
import unnamed.AudioFloatingManager;
import unnamed.BaseTextPage;
import unnamed.BookInfo3;
import unnamed.BookIntroManager;
import unnamed.BookShareHandler;
import unnamed.BookmarkRecorder;
import unnamed.ChapterBuyInfo;
import unnamed.ChapterInfoHolder;
import unnamed.ChapterListManager;
import unnamed.ChapterProvider;
import unnamed.DownloadManagerFactory;
import unnamed.DownloadUrlCallback;
import unnamed.DrmDecoder;
import unnamed.ImageLoadHelper;
import unnamed.LoadingDialog;
import unnamed.MenuHostHelper;
import unnamed.OnlineBookInfoProvider;
import unnamed.PageRebuildListener;
import unnamed.PayCallback;
import unnamed.PayPageController;
import unnamed.ReadCallback;
import unnamed.ReadModeDialog;
import unnamed.ReadPosition;
import unnamed.ReadSettingsManager;
import unnamed.ReaderApplication;
import unnamed.ReaderChargeReporter;
import unnamed.ReaderLifecycle;
import unnamed.ReaderMenuDialog;
import unnamed.ReaderNavigator;
import unnamed.ReaderPageEventHandler;
import unnamed.ReaderPopupManager;
import unnamed.ReaderSettingPanel;
import unnamed.ReaderTaskExecutor;
import unnamed.ReaderTheme;
import unnamed.ShareContent;
import unnamed.StatEvent;
import unnamed.StatisticalDialog;
import unnamed.TextLayoutHost;
import unnamed.TipDialogManager;
import unnamed.WebDialog;

/**
 * 阅读页面Activity
 */
public class ReaderPageActivity extends ReaderBaseActivity implements ReadSettingsManager.OnStyleChangeListener, ReaderPageSwither.PageSwitchListener, DrmDecoder.DrmDecodeListener, MenuHostHelper.OnMenuListener, ReaderLifecycle, DownloadUrlCallback, SensorEventListener, ReaderSettingPanel.OnReaderListener, PayPageController.PayActionListener, PayCallback, ReadModeDialog.ModeListener, ServiceConnection, AudioFloatingManager.AudioFloatingListener, ReadCallback, AdaptableActivity, ITtsDelayStopListener, SelectionController.SelectionListener {
    public ReaderPageEventHandler endPagePresenter;
    public boolean isChapterChanged;
    public ChapterInfoHolder onlineTagHolder;
    public ReaderMenuDialog menuDialog;
    public volatile ChapterProvider bookContent;
    public HelpScrollLayout helpScrollLayout;
    public ImageView mHelpImageView;
    public boolean hasPendingPageLoad;
    public ReaderChargeReporter chargeReporter;
    public int bookmarkHeight;
    public boolean addShelfEligible;
    public ReaderPopupManager popupManager;
    public PageRebuildListener ttsPageListener;
    public ReaderTheme.ThemeListener listenSettings;
    public int explicitSwitch;
    public ReaderTheme bottomDialog;
    public int mReadMode;
    public BookmarkRecorder bookmarkRecorder;
    public AdData.AdItem adItem;
    public LoadingDialog obtainProgressDialog;
    public LoadingDialog buyProgressDialog;
    public WebDialog loadingHolder;
    public SkinManager skinManager;
    public BroadcastReceiver fourthReceiver;
    public QRBook mCurBook;
    public int mCurChapterIndex;
    public Timer adTimer;
    public HeadsetHelper headsetHelper;
    public OnlineBookInfoProvider bookInfoHolder;
    public BookIntroManager bookInfoProvider2;
    public ReaderPageSwither mBookpage;
    public boolean isAutoPaging;
    public Mark currentMark;
    public int bookType;
    public Sensor lightSensor;
    public int mReadType;
    public boolean bookLoadPending;
    public ChapterBuyInfo bookDbManager;
    public TipDialogManager tipDialogManager;
    public boolean buyingInProgress;
    public long lastTouchTime;
    public boolean isCommentLoaded;
    public boolean isTouching;
    public Runnable hideMenuTask;
    public int mChargePrice;

    /**
     * Acts only while the help overlay is visible. It returns true when it dismissed the overlay,
     * so callers can treat the event as handled. With openMenu set, the options menu opens first.
     */
    public final boolean dismissHelpLayout(boolean openMenu) {
        View view = helpScrollLayout;
        if (view != null && view.getVisibility() == View.VISIBLE) {
            if (openMenu) {
                openOptionsMenu();
            }
            // Drops the image and both references and detaches the layout from the decor root. A
            // later call therefore finds helpScrollLayout null and returns false.
            mHelpImageView.setImageBitmap(null);
            mHelpImageView = null;
            helpScrollLayout.setVisibility(View.GONE);
            helpScrollLayout.release();
            helpScrollLayout.removeAllViews();
            ((ViewGroup) getWindow().getDecorView().getRootView()).removeView(helpScrollLayout);
            helpScrollLayout = null;
            return true;
        }
        return false;
    }

    /**
     * The theme and its listener are created once. Later calls only reattach the existing
     * ReaderTheme to this activity, so the listener is never replaced.
     */
    public ReaderTheme getPageTurner() {
        if (bottomDialog == null) {
            bottomDialog = new ReaderTheme(this);
            listenSettings = new ReaderTheme.ThemeListener() {
                @Override
                public void onRefresh() {
                    mHandler.sendEmptyMessage(1201);
                }

                @Override
                public void onProgress(float percent) {
                    if (mCurBook != null) {
                        // The book's page-turn command is set only when a book is open, but the
                        // jump by percent runs either way.
                        mCurBook.mTurePageCmd = 102;
                    }

                    mBookpage.jumpToPercent(percent);
                }

                @Override
                public void onMessage(int value) {
                    Message msg = new Message();
                    msg.what = 1216;
                    msg.arg1 = value;
                    mHandler.sendMessage(msg);
                }
            };
            bottomDialog.setThemeListener(listenSettings);
        } else {
            bottomDialog.attach(this);
        }
        return bottomDialog;
    }

    /**
     * Does nothing when headsetHelper is null. The listener is bound to this activity's lifecycle,
     * and only a disconnect has an effect.
     */
    public final void registerHeadsetReceiver() {
        if (headsetHelper == null) {
            return;
        }
        headsetHelper.registerHeadsetListener(getContext(), getLifecycle(), new IHeadsetListener() {
            @Override
            public void headsetConnect() {

            }

            @Override
            public void headsetDisconnect() {
                // 1: speech is playing
                if (TtsHelperImpl.getInstance().getTtsStatus() == 1) {
                    pauseTts(ReaderPageActivity.this);
                }
            }
        });
    }

    /**
     * Plays the previous chapter when z2 is true and the next one when false. It needs a network
     * and a non-empty chapter list, and shows a toast otherwise. With 10 chapters, position 9 and
     * z2 false reports the last chapter, and position 0 with z2 true reports the first chapter.
     */
    public final void switchChapter(boolean z2) {
        if (!checkNetworkAvailable()) {
            return;
        }
        boolean hasFind;
        List checker = ChapterListManager.getInstance().getChapters();
        if (checker == null || checker.size() == 0) {
            ToastUtil.showToast(getString(R.string.academy_fail_please_exit_try_again));
            return;
        }
        // The local shadows the field. Bounds are checked on the list position returned by
        // getChapterIndex, but the chapter to play is computed from the field
        // this.mCurChapterIndex.
        int mCurChapterIndex = ChapterListManager.getInstance().getChapterIndex(this.mCurChapterIndex);
        if (!z2 || mCurChapterIndex > 0) {
            if (!z2 && mCurChapterIndex + 1 >= checker.size()) {
                hasFind = false;
            } else {
                hasFind = true;
            }
            if (hasFind) {
                playChapterTts(z2 ? this.mCurChapterIndex - 1 : this.mCurChapterIndex + 1);
                return;
            }
            ToastUtil.showToast(getString(R.string.academy_current_is_last_chapter));
            return;
        }
        ToastUtil.showToast(getString(R.string.academy_current_is_first_chapter));
    }

    /**
     * True when the online book has neither a bookmark nor a download task yet.
     */
    public final boolean isBookOffShelf() {
        // A missing holder, tag, current book or book content gives false.
        if (onlineTagHolder != null) {
            OnlineTag tag = onlineTagHolder.getOnlineTag();
            if (tag != null && hasCurrentBook() && bookContent != null
                    && BookmarkHandle.getInstance().getMarkByBookId(tag.getBookId(), true) == null) {
                DownloadBookTask task = null;
                // Only type-0 tags are checked for a purchased download task, and their book id
                // must parse as a long. For other types a missing bookmark alone makes the book
                // count as off shelf.
                if (tag.getType() == 0) {
                    task = ((ChapterBuyInfo) DownloadManagerFactory.getManager(1001))
                            .getPurchasedTask(Long.parseLong(tag.getBookId()));
                }
                if (task == null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Opened for a result with request code 11008. A null tag gives an empty page id. The event is
     * counted by both RDM and StatisticsManager, and a server log report is sent as well.
     */
    public final void startBatchDownload(OnlineTag onlineTag) {
        Intent intent = new Intent();
        intent.putExtra("com.qq.reader.OnlineTag", onlineTag);
        intent.setClass(getApplicationContext(), ChapterBatDownloadActivity.class);
        intent.putExtra("KEY_JUMP_PAGEDID", null != onlineTag ? onlineTag.getBookId() : "");
        startActivityForResult(intent, 11008);
        RDM.stat("event_B57", null, getApplicationContext());
        StatisticsManager.getInstance().onEvent("event_B57", null);
        ServerLog.report(56, 1);
    }

    /**
     * TTS commands arrive on one action, with the concrete command in the "ttsAction" extra. The
     * receiver is kept in fourthReceiver.
     */
    public final void registerTtsReceiver() {
        IntentFilter filter = new IntentFilter("com.qq.reader.tts.reader.page");
        fourthReceiver = new BaseBroadcastReceiver() {
            @Override
            public void onBroadcastReceive(Context context, Intent intent) {
                if (!"com.qq.reader.tts.reader.page".equals(intent.getAction())) {
                    return;
                }
                String action = intent.getStringExtra("ttsAction");
                Bundle bundle = intent.getExtras();
                if (TextUtils.equals("com.qq.reader.action.tts.reader.page.start", action)) {
                    // Start is ignored until the chapter has loaded. chapterIndex falls back to 0
                    // when absent.
                    boolean isLoadFinish = isChapterLoaded(ReaderPageActivity.this);
                    if (!isLoadFinish) {
                        return;
                    }
                    int index = bundle.getInt("chapterIndex", 0);
                    String cover = bundle.getString("coverUrl");
                    if (!TextUtils.isEmpty(cover)) {
                        getMenu().setCoverUrl(cover);
                    }
                    startTtsChapter(ReaderPageActivity.this, index);
                } else if (TextUtils.equals("com.qq.reader.action.tts.reader.page.pause", action)) {
                    pauseTts(ReaderPageActivity.this);
                } else if (TextUtils.equals("com.qq.reader.action.tts.reader.page.resume", action)) {
                    // Statuses 3 and 4 block resume and show a toast instead; only other statuses
                    // reach resumeTts.
                    if (getTtsHelper(ReaderPageActivity.this).getTtsStatus() == 3) {
                        ToastUtil.showToast(getString(R.string.academy_prepare_play_not_click));
                        return;
                    }
                    if (getTtsHelper(ReaderPageActivity.this).getTtsStatus() == 4) {
                        ToastUtil.showToast("当前书籍播放完毕，请重新操作！");
                        return;
                    }
                    resumeTts(ReaderPageActivity.this);
                } else if (TextUtils.equals("com.qq.reader.action.tts.reader.page.error", action)) {
                    // errors need no handling here
                } else if (TextUtils.equals("com.qq.reader.action.tts.reader.page.stop", action)) {
                    getTtsHelper(ReaderPageActivity.this).stop();
                } else if (TextUtils.equals("com.qq.reader.action.tts.reader.page.jump", action)) {
                    ReadPosition readPosition = new ReadPosition();
                    // Text-layout pages are restored through setBookId, other pages by selection
                    // index and time offset from the start. The jump flags differ between the two
                    // paths.
                    if (getPageProvider(ReaderPageActivity.this) instanceof TextLayoutHost) {
                        readPosition.setBookId(getLastReadTime(ReaderPageActivity.this));
                        jumpToPosition(ReaderPageActivity.this, readPosition, false, false, true);
                    } else {
                        readPosition.setPosition(getSelectionIndex(ReaderPageActivity.this), getTimeOffset(ReaderPageActivity.this));
                        readPosition.setFromStart(true);
                        jumpToPosition(ReaderPageActivity.this, readPosition, false, true, false);
                    }
                    // Message 2222 is posted 500 ms after the jump has been requested.
                    getHandler().sendEmptyMessageDelayed(2222, 500L);
                } else if (TextUtils.equals("com.qq.reader.action.tts.reader.page.before", action)) {
                    switchTtsChapter(ReaderPageActivity.this, true);
                } else if (TextUtils.equals("com.qq.reader.action.tts.reader.page.after", action)) {
                    switchTtsChapter(ReaderPageActivity.this, false);
                } else if (TextUtils.equals("com.qq.reader.action.tts.reader.page.service_close", action)) {
                    // The page-side close handling runs before the helper is stopped.
                    handleServiceClose(ReaderPageActivity.this, true);
                    getTtsHelper(ReaderPageActivity.this).stop();
                }
            }
        };
        registerReceiver(fourthReceiver, filter);
    }

    /**
     * Toggles explicitSwitch between 1 and 2 (flag true selects 2). Any other value stays as it
     * is, yet is still saved, the layout refreshed and the stat sent.
     */
    public final void setPageFlipMode(boolean flag) {
        if (flag && explicitSwitch == 1) {
            explicitSwitch = 2;
            updatePageAppearance(false);
        } else if (!flag && explicitSwitch == 2) {
            explicitSwitch = 1;
            updatePageAppearance(true);
        }
        Config.ReadPageConfig.setFlipMode(explicitSwitch);
        mBookpage.getBookCore().getPageLayout().refresh();
        Map<String, String> map = new HashMap<String, String>();
        map.put("bid", String.valueOf(getBookNetID()));
        map.put("chapterid", String.valueOf(getCurrentChapterId()));
        RDM.stat("event_Z43", map, this);
    }

    /**
     * Returns true only when a showing dialog was cancelled. An exception from the check or cancel
     * is swallowed and gives false.
     */
    public boolean cancelAllBuyProgress() {
        try {
            if (buyProgressDialog != null && buyProgressDialog.isShowing()) {
                buyProgressDialog.cancel();

                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Same rule as the buy dialog: true only when a showing dialog was cancelled, false on
     * exception.
     */
    public boolean cancelObtainProgress() {
        try {
            if (obtainProgressDialog != null && obtainProgressDialog.isShowing()) {
                obtainProgressDialog.cancel();

                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public void cancelWebDialog() {
        if (loadingHolder != null) {
            loadingHolder.cancel();
        }
    }

    @Override
    public void charge() {
        if (mChargePrice <= 0) {
            ReadOnline.ReadOnlineResult result = mBookpage.getBookCore().getPayController().getState().getReadOnlineResult();
            if (result == null) {
                // Without a pay result nothing happens, not even the auto-buy flag.
                return;
            }
            mChargePrice = result.getChargePrice();
            int price2 = result.getDiscountChargePrice();
            // The discount price replaces the charge price only when both are non-zero and differ.
            // Charge 100 with discount 80 gives 80; charge 100 with discount 0 keeps 100.
            if (mChargePrice != 0 && price2 != 0 && mChargePrice != price2) {
                mChargePrice = price2;
            }
        }
        setAutoBuyAfterCharge(true);
        new JSPay(this).startCharge(this, mChargePrice, "", 3);
        RDM.stat("event_C353", null, ReaderApplication.getContext());
    }


    /**
     * Uses the given price as is, without the cached price or the auto-buy flag.
     */
    public void chargeDirectly(int price) {
        new JSPay(this).startChargeDirectly(this, price, 3);
    }

    /**
     * Shows the add-to-shelf dialog only for online chapter reading of a book that is off shelf.
     * Returns true when the dialog was shown.
     */
    public boolean checkShouldShowAddShelf() {
        if (QRBook.isOnlineChapterRead(mReadType) && isBookOffShelf()) {
            RDM.stat("event_B368", null, this);
            showFragmentDialog(321);
            return true;
        }
        return false;
    }

    /**
     * Copies the server's book name into the bookmark and online tag when it differs from the
     * stored one. It skips when the server id or name is empty, or when no name is stored. Any
     * exception is printed and ignored.
     */
    public final void syncBookmarkName() {
        try {
            if (bookInfoHolder == null) {
                return;
            }

            final BookInfo3 bookInfo = bookInfoHolder.getBookInfo();
            if (bookInfo == null) {
                return;
            }
            final String bid = bookInfo.getBookDetail().getBookId();
            final String bookName = bookInfo.getBookDetail().getBookName();
            if (TextUtils.isEmpty(bid) || TextUtils.isEmpty(bookName)) {
                return;
            }
            String name = BookmarkHandle.getInstance().getBookName(bid);
            if (TextUtils.isEmpty(name)) {
                return;
            }

            if (!name.equals(bookName)) {
                // The database update is handed to ReaderTaskExecutor rather than run inline.
                ReaderTaskExecutor.getInstance().execute(new ReaderDBTask() {

                    @Override
                    public void run() {
                        BookmarkHandle.getInstance().updateBookName("" + bid, bookName);
                        final OnlineTag tag = OnlineTagHandle.getInstance().getTag("" + bid);
                        if (tag != null) {
                            tag.setBookName(bookName);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void applyReaderSettings() {
        Utility.applyBrightness(this);
        mBookpage.setPageStyle(Config.UserConfig.getPageStyle(this
                .getApplicationContext()));
        // Full screen is the inverse of showStatusBar.
        Utility.setFullScreen(this,
                !Config.UserConfig.showStatusBar);

        // 如果设置页正在显示，切换主题的时候要关闭
        if (null != menuDialog) {
            menuDialog.cancel();
        }
        if (ImageLoadHelper.isDarkTheme()) {
            skinManager.applyNightSkin(this.getFromActivity());
        } else {
            skinManager.applyDaySkin(this.getFromActivity());
        }
    }

    /**
     * The null check keeps a second listener from being added to the page layout.
     */
    public final void registerTtsPageListener() {
        if (ttsPageListener == null) {
            ttsPageListener = new PageRebuildListener() {
                @Override
                public void onPageRebuild(BaseTextPage baseTextPage) {
                    // All three callbacks rebuild the TTS holder chain from the current input
                    // holder when the page is ready; they differ only in the log text.
                    if (isPageReady(ReaderPageActivity.this)) {
                        TTSSourceManager.getInstance().logEvent("REBUILD", "pageHasRebuid");
                        TTSSourceManager.getInstance().prepareHolderChain(TTSSourceManager.getInstance().getInputHolder());
                    }
                }

                @Override
                public void onPageLast(BaseTextPage baseTextPage) {
                    if (isPageReady(ReaderPageActivity.this)) {
                        TTSSourceManager.getInstance().logEvent("REBUILD", "pageHasLast");
                        TTSSourceManager.getInstance().prepareHolderChain(TTSSourceManager.getInstance().getInputHolder());
                    }
                }

                @Override
                public void onPageNext(BaseTextPage baseTextPage) {
                    if (isPageReady(ReaderPageActivity.this)) {
                        TTSSourceManager.getInstance().logEvent("REBUILD", "pageHasNext");
                        TTSSourceManager.getInstance().prepareHolderChain(TTSSourceManager.getInstance().getInputHolder());
                    }
                }
            };
            mBookpage.getBookCore().getPageLayout().addListener(ttsPageListener);
        }
    }

    /**
     * Toggles mReadMode between 1 and 2 (flag true selects 2). Any other value stays as it is but
     * is still saved and the page refreshed.
     */
    public final void setVolumeKeyMode(boolean flag) {
        if (flag && mReadMode == 1) {
            mReadMode = 2;
        } else if (!flag && mReadMode == 2) {
            mReadMode = 1;
        }
        Config.ReadPageConfig.setReadMode(mReadMode);
        refreshChapterPage();
        Map<String, String> map = new HashMap<String, String>();
        map.put("bid", String.valueOf(getBookNetID()));
        map.put("chapterid", String.valueOf(getCurrentChapterId()));
        RDM.stat("event_p17", map, this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches are tracked only while TTS is active on this same book; the event always
        // continues to super.
        if (TTSSourceManager.getInstance().isActive() && TTSSourceManager.getInstance().isSameBook(mCurBook)) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isTouching = true;
                    refreshPageIfChanged();
                    // A pending hideMenuTask is dropped so it cannot fire during a touch.
                    mHandler.removeCallbacks(hideMenuTask);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    isTouching = false;
                    // Removing before posting keeps at most one hideMenuTask queued. It runs 500
                    // ms after the finger lifts.
                    mHandler.removeCallbacks(hideMenuTask);
                    mHandler.postDelayed(hideMenuTask, 500L);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * For online chapter reads, dialog 305 is shown instead of finishing until comments have
     * loaded. Other read types finish at once.
     */
    public void doFinish() {
        if (QRBook.isOnlineChapterRead(this.mReadType)) {
            isBookOffShelf();
            if (!isCommentLoaded) {
                showFragmentDialog(305);
            } else {
                finishPage();
            }
        } else {
            finishPage();
        }
    }

    public void doShareBook(String title, String content) {
        ShareContent nb = new BookShareHandler();
        nb.setTitle(title);
        nb.setText(content);

        ShareDialog dialog = getShareDialog(nb);

        // The share dialog's inner dialog must be a StatisticalDialog, or the cast throws.
        StatisticalDialog sd = (StatisticalDialog) dialog.getDialog();
        sd.setStatistical(new StatEvent("titlebar"));
        dialog.show();

        Map<String, String> map = new HashMap<String, String>();
        map.put("from", "1");
        RDM.stat("event_M88", map, ReaderApplication.getApp());
    }

    /**
     * When the mark has a download URL, the book is queued directly and the current book's path is
     * bound to its id, which needs mCurBook set. Without a URL, the intro is loaded instead. -2
     * shows a loading dialog and returns true, 1 starts the download, and any other result returns
     * false.
     */
    public boolean downLoadHardCoverBook(Mark mark) {
        Logger.e("ReadPageLog", Logger.formatLogMsg("downLoadHardCoverBook", "start", ""));
        if (!TextUtils.isEmpty(mark.getDownloadUrl())) {// 应该添加到下载队列的情况
            long bookId = mark.getBookId();
            String bookName = mark.getBookShortName();
            DownloadBookTask downBookItem = new DownloadBookTask(bookId, bookName, mark.getAuthor(), mark.getDownloadUrl(), mark.getImageURI(), 0, "qteb", 1, -1L);
            JSDownLoad.downLoadBook(downBookItem, (ChapterBuyInfo) DownloadManagerFactory.getManager(1001), this, true);
            BookmarkHandle.getInstance().bindBookPath(bookId, mCurBook.getBookPath());
            return true;
        }
        OnlineTag onlineTag = new OnlineTag(String.valueOf(mark.getBookId()), "", 0L);
        if (bookInfoProvider2 == null) {
            bookInfoProvider2 = new BookIntroManager(getApplicationContext(), onlineTag);
        }
        bookInfoProvider2.setHandler(mHandler);
        int result = bookInfoProvider2.startLoad();
        // -2: the load is still running, so it is not cancelled
        if (result != -2) {
            bookInfoProvider2.cancelLoad();
        }
        switch (result) {
            case -2:
                showLoadingDialog();
                return true;
            case 1:
                startDownload(onlineTag.getBookId());
                return true;
            default:
                return false;
        }

    }

    /**
     * Only type-0 tags are handled; any other type returns false. The provider is built on a clone
     * of the tag. State 2 starts a paid book's download directly, runs a payment check for book
     * type 2, and otherwise opens batch download.
     */
    public boolean downLoadWholeBook(OnlineTag onlineTag) {
        if (onlineTag.getType() != 0) {
            return false;
        }
        if (bookInfoHolder == null) {
            bookInfoHolder = new OnlineBookInfoProvider(getApplicationContext(), onlineTag.clone());
        }
        bookInfoHolder.setHandler(mHandler);
        int state = bookInfoHolder.startLoad();
        // -2: the load is still running, so it is not cancelled
        if (state != -2) {
            bookInfoHolder.cancelLoad();
        }
        switch (state) {
            case -2:
                showLoadingDialog();
                return true;
            case 1:
                startDownload(onlineTag.getBookId());
                return true;
            case 2:
                if (bookInfoHolder != null && bookInfoHolder.getBookInfo().isPayBook()) {
                    startDownload(onlineTag.getBookId());
                } else if (bookInfoHolder.getBookInfo().getBookType() == 2) {
                    checkBookNeedPay(bookInfoHolder.getBookInfo(), onlineTag);
                } else {
                    startBatchDownload(onlineTag);
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void downloadChapter() {
        if (this.mReadType == 3) {
            if (onlineTagHolder != null && !processEpubMeta(
                    onlineTagHolder.getOnlineTag().getBookId(),
                    onlineTagHolder.getOnlineTag().getBookName(), false)) {
                return;
            }
        }
        if (null != currentMark && currentMark instanceof DownloadMark) {
            DownloadBookTask downItem = bookDbManager.getTask(currentMark.getBookId());
            if (null != downItem) {
                bookDbManager.cancelTask(downItem);
            }
            return;
        }

        PayPageController.PayState payState = mBookpage.getBookCore().getPayController().getState();
        ReadOnline.ReadOnlineResult result = payState.getReadOnlineResult();
        boolean needBuy = false;
        boolean needBatchBuy = false;
        if (result != null) {
            needBuy = result.isChapterNeedBuy();
            needBatchBuy = result.isBookNeedBuy();
        }
        // Any chapter or whole-book purchase requirement goes to purchase. Only when neither
        // applies is the book reopened for online reading.
        if (needBuy || needBatchBuy) {
            purchaseChapter();
        } else {
            if (onlineTagHolder != null) {
                ReadPosition payInfo = payState.getPayInfo();
                OnlineTag onlineTag = onlineTagHolder.getOnlineTag();
                if (payInfo != null) {
                    // Moves the tag to the chapter and offset recorded with the pay state, so
                    // reading reopens where the pay page was reached.
                    onlineTag.setCurChapter(payInfo.getChapterIndex());
                    onlineTag.setChapterOffset(payInfo.getOffset());
                }
                readOnlineBook(onlineTag, onlineTag.getOpenType());
            }
        }
    }

    /**
     * Returns 0 when there is no book info or no tag holder.
     */
    public int calculateUnBuyChapterPrice() {
        if (bookInfoHolder == null) {
            return 0;
        }
        int ret = 0;
        if (onlineTagHolder != null) {
            ret = bookInfoHolder.getChapterPrice(onlineTagHolder
                    .getOnlineTag().getCurChapter());
        }
        return ret;
    }


    /**
     * Only for online chapter reads. Statuses 1009 and 1003 post message 300029 after 100 ms, and
     * any pending copy is removed first so repeated calls coalesce into one. Exceptions from the
     * state lookup are printed and ignored.
     */
    public final void checkChapterDownloadState() {
        if (mHandler == null) {
            return;
        }
        if (QRBook.isOnlineChapterRead(mReadType)) {
            try {
                int state = mBookpage.getBookCore().getPayController().getState().getStatus();
                if (state == 1009 || state == 1003) {
                    mHandler.removeMessages(300029);
                    mHandler.sendEmptyMessageDelayed(300029, 100L);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final boolean startTtsPlayback() {
        Bundle bundle = new Bundle();
        int chatperId = findChapterIndexByPosition(mBookpage.getBookCore().getPosition());
        // The chapter id is the found index plus one: index 0 is sent as 1.
        bundle.putInt("book_chapterid", chatperId + 1);
        bundle.putSerializable("resultBook", new NewChapterViewActivity.TabViewBookInfo(mReadType,
                mCurBook.getBookNetId(), mCurBook.getBookPath(), mCurBook
                .getBookName(), mCurBook.getEncoding(),
                false, bookType));
        boolean isTtsInstall = SpeakerUtils.isTTsPluginInstall(this);
        // Without the TTS plugin, its download starts and false is returned. The bundle is then
        // never used.
        if (!isTtsInstall) {
            startTtsDownload();
            return false;
        } else {
            prepareTtsPlayback();
            startTtsReading(1);
            ReaderNavigator.openChapterView(this, bundle);
            return true;
        }
    }
}
