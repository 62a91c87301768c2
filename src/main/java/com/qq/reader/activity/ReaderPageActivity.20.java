package com.qq.reader.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderDBTask;
import com.qq.reader.common.readertask.ordinal.ReaderIOTask;
import com.qq.reader.common.stat.commstat.ServerLog;
import com.qq.reader.common.stat.commstat.StatisticsManager;
import com.qq.reader.common.utils.ScreenModeUtils;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.module.readpage.readerui.PageFooter;
import com.qq.reader.module.readpage.readerui.ReaderPageSwither;
import com.qq.reader.module.tts.manager.TTSSourceManager;
import com.qq.reader.readengine.kernel.PageIndex;
import com.qq.reader.readengine.model.QRBook;
import com.qq.reader.readengine.textselect.SelectionController;
import com.qq.reader.view.AlertDialog;
import com.qq.reader.view.CommonSettingDialog;
import com.qq.reader.view.FlipContainerLayout;
import com.qq.reader.view.SeekBarDialog;
import com.tencent.zx.res.tts.port.ITtsDelayStopListener;
import com.tencent.zx.service.entity.ReaderNotificationData;
import com.tencent.zx.service.foreground.helper.ForegroundServiceHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import unnamed.AdaptableActivity;
import unnamed.AudioFloatingManager;
import unnamed.BookshelfNextTask;
import unnamed.BuyDialogHelper;
import unnamed.ChapterIndex;
import unnamed.ChapterInfoHolder;
import unnamed.ChapterListManager;
import unnamed.ChapterLoader;
import unnamed.ChapterProvider;
import unnamed.CommentGuideDialog;
import unnamed.DownloadUrlCallback;
import unnamed.DrmDecoder;
import unnamed.EpubBookParser;
import unnamed.EpubBookReader;
import unnamed.ImageLoadHelper;
import unnamed.JournalReadTimeStatParams;
import unnamed.LoadRequest;
import unnamed.MenuHost;
import unnamed.MenuHostHelper;
import unnamed.OnlineBookInfoProvider;
import unnamed.OnlineChapterProvider;
import unnamed.OnlineEpubSource;
import unnamed.PayCallback;
import unnamed.PayPageController;
import unnamed.ReadCallback;
import unnamed.ReadModeDialog;
import unnamed.ReadPosition;
import unnamed.ReadSettingsManager;
import unnamed.ReadTimeStatParams;
import unnamed.ReaderApplication;
import unnamed.ReaderLifecycle;
import unnamed.ReaderModule;
import unnamed.ReaderPanel;
import unnamed.ReaderTaskExecutor;
import unnamed.ReaderToast;
import unnamed.UserBalance;

public class ReaderPageActivity
        extends ReaderBaseActivity
        implements MenuHost.OnStyleChangeListener,
        ReaderPageSwither.PageSwitchListener,
        DrmDecoder.DrmDecodeListener,
        MenuHostHelper.OnMenuListener,
        ReaderLifecycle,
        DownloadUrlCallback,
        SensorEventListener,
        ReadSettingsManager.OnReaderListener,
        PayPageController.PayActionListener,
        PayCallback,
        ReadModeDialog.ModeListener,
        ServiceConnection,
        AudioFloatingManager.AudioFloatingListener,
        ReadCallback, AdaptableActivity, ITtsDelayStopListener, SelectionController.OnSelectionListener {

    public ImageView mTopBarImage;
    public ChapterInfoHolder onlineTagHolder;
    public BroadcastReceiver networkReceiver;
    public ChapterLoader chapterLoader;
    public volatile ChapterProvider bookContent;
    public int currentMode;
    public BookshelfNextTask bookInfoController;
    public MenuHost menuHost;
    public SeekBarDialog seekBarDialog;
    public ReaderPanel readerPanel;
    public CommonSettingDialog mCommonSettingDialog;
    public boolean chapterLoaded;
    public BuyDialogHelper buyDialog;
    public CommentGuideDialog commentDialog;
    public BroadcastReceiver batteryReceiver;
    public BroadcastReceiver loadReceiver;
    public QRBook mCurBook;
    public PageFooter mPageFooter;
    public String bookId;
    public int mCurChapterIndex;
    public ReadSettingsManager ttsHelper;
    public OnlineBookInfoProvider bookInfoHolder;
    public ReaderModule readerModule;
    public FlipContainerLayout mFlipContainer;
    public int errorCode;
    public ReaderPageSwither mBookpage;
    public boolean bookLoadPending;
    public boolean bookOpened;
    public Mark currentMark;
    public int bookType;
    public int mReadType;
    public final UserBalance balanceInfo;
    public boolean isPageVisible;
    public boolean isSharing;
    public ReaderToast mToast;
    public Mark[] mChapterMarks;
    public int mChargePrice;
    public boolean isChargingPending;

    /**
     * 恢复tts朗读，并启动前台通知服务
     */
    public final void sendResumeTts(){
        Intent mTtsService = new Intent("com.qq.reader.tts.listen.book");
        mTtsService.putExtra("ttsAction", "com.qq.reader.action.tts.listen.book.resume");
        this.sendBroadcast(mTtsService);

        ReaderNotificationData readerNotificationData = new ReaderNotificationData();
        // mCurChapterIndex is mapped through the chapter list manager, and the chapter count is
        // the size of that list. mCurBook must not be null here.
        readerNotificationData.setChapterIndex(ChapterListManager.getInstance().getChapterIndex(mCurChapterIndex));
        readerNotificationData.setChapterCounts(ChapterListManager.getInstance().getChapters().size());
        readerNotificationData.setTitle(mCurBook.getBookName());
        readerNotificationData.setContent(ChapterListManager.getInstance().getChapterName(mCurChapterIndex));
        readerNotificationData.setCls(ReaderPageActivity.class);
        // The foreground service is started after the resume broadcast, carrying the book name and
        // chapter name for the notification.
        ForegroundServiceHelper.getInstance().startReaderForegroundService(this, readerNotificationData);
    }

    /**
     * This only broadcasts the stop action; it does not touch the foreground service started on
     * resume.
     */
    public final void sendStopTts() {
        Intent mTtsService = new Intent("com.qq.reader.tts.listen.book");
        mTtsService.putExtra("ttsAction", "com.qq.reader.action.tts.listen.book.stop");
        sendBroadcast(mTtsService);
    }

    public void setAutoBuyAfterCharge(boolean isPageVisible) {
        this.isPageVisible = isPageVisible;
        // While TTS is active, the online tag's pay flag and book id are forwarded. This requires
        // onlineTagHolder and its tag to be non-null.
        if (TTSSourceManager.getInstance().isActive()) {
            TTSSourceManager.getInstance().updateOnlineTagFlag(this.onlineTagHolder.getOnlineTag().getPayFlag(), this.onlineTagHolder.getOnlineTag().getBookId());
        }
    }

    public void setBookshelfDialogNextTask(BookshelfNextTask inTask) {
        this.bookInfoController = inTask;
    }

    public void showCloseWorldNewsDialog() {
        // No dialog is shown once the activity is finishing.
        if (this.isFinishing()) {
            return;
        }
        this.showFragmentDialog(909, null);
    }

    public void showCommentDialog(Activity activity) {
        // Each call creates a new dialog and replaces the stored reference.
        this.commentDialog = new CommentGuideDialog(activity);
        this.commentDialog.show();
    }

    public void showMenu() {
        RDM.stat("event_B2", null, ReaderApplication.getApp());
        if (this.mToast != null) {
            this.mToast.cancel();
        }
        if (this.mBookpage != null) {
            this.mBookpage.dismissPopups();
        }
        //刷新当前的音频浮层管理的状态
        this.onAudioFloatingStateChange(3, AudioFloatingManager.getInstance().getTimerId(), AudioFloatingManager.getInstance().isFloating(), AudioFloatingManager.getInstance().getSourceTag());
        // Toasts and page popups are cleared and the audio floating state is refreshed with code 3
        // before the menu and top bar appear.
        this.getMenu().show();
        this.getTopbarDialog().show();
        ScreenModeUtils.setStatusBar(this, this.getWindow(), true);
        this.sendTtsPointMessage(true);
    }

    public final void showToast(String string) {
        // One toast is reused. The 1500 duration is set only when it is first created, and later
        // calls just change its text.
        if (this.mToast == null) {
            this.mToast = ReaderToast.makeText(this.getApplicationContext(), string, 1500);
        }
        this.mToast.setText(string);
        this.mToast.show();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every activity launch from this page sets chapterLoaded, after the launch call.
        this.chapterLoaded = true;
    }

    public void stopAutoMode() {
        this.mBookpage.stopAutoRead(true);
    }

    public final void loadBookFromBundle(Bundle bundle) {
        // Read type 0 is used for books opened from a bundle.
        this.mReadType = 0;

        String path = bundle.getString("filepath");
        String name = bundle.getString("filename");
        String author = bundle.getString("fileauthor");
        if (author == null) {
            author = "匿名";
        }
        // A missing encoding defaults to -1 and a missing encryption flag defaults to 2.
        int encode = bundle.getInt("fileencode", -1);
        int encrypt = bundle.getInt("fileencrypt", 2);
        // bookId is assigned before loadBookStatus runs.
        String fileId = this.bookId = bundle.getString("fileid");
        this.loadBookStatus();
        int treasureId = bundle.getInt("key_treasure_id", -1);
        int chapterId = bundle.getInt("book_chapterid", -1);
        // The highlight layer is added only when both ids are positive. Missing keys default to
        // -1.
        if (treasureId > 0 && chapterId > 0) {
            this.addHighlightLayer(chapterId, treasureId);
        }
        this.openBook(path, name, author, encode, encrypt, fileId);
    }

    public final void setTopPageEnabled(boolean enable) {
        this.mBookpage.getTopPage().getRenderer().setActive(enable);
    }

    public final void unregisterLoadReceiver() {
        // Android throws IllegalArgumentException if loadReceiver is not currently registered.
        this.unregisterReceiver(this.loadReceiver);
    }

    public void toAutoMode() {
        // Auto-read is refused while TTS is available, and only allowed on pages of type 999.
        if (this.isTtsAvailable()) {
            ReaderToast.makeText(this.getApplicationContext(), "人声朗读中无法开启自动阅读模式", 0).show();
            return;
        }
        if (this.mBookpage.getBookCore().getPageManager().getCurrentPage().getPageType() != 999) {
            if (this.mToast == null) {
                this.mToast = ReaderToast.makeText(this.getApplicationContext(), "当前页面下无法开启自动阅读模式", 1500);
            } else {
                this.mToast.setText("当前页面下无法开启自动阅读模式");
            }
            this.mToast.show();
        } else {
            boolean bl = false;
            // The start flag is false for an online tag with read state 1 and for epub cores.
            // Otherwise it is true.
            if (this.onlineTagHolder != null && this.onlineTagHolder.getOnlineTag() != null && this.onlineTagHolder.getOnlineTag().getReadState() == 1) {
                bl = false;
            } else if (!(this.mBookpage.getBookCore() instanceof EpubBookReader)) {
                bl = true;
            }
            this.mBookpage.startAutoRead(bl);
        }
    }

    public final void removeOnlineChapter(int n, boolean bl) {
        if (this.onlineTagHolder == null) {
            return;
        }
        String string = OnlineTagHandle.getChapterFilePath(this.onlineTagHolder.getOnlineTag().getBookId(), n);
        File file = new File(string);
        // The renamed file is the chapter path plus "del", so the chapter path is free again at
        // once.
        final File file2 = new File(string + "del");
        // 先改名再在后台删除，避免阻塞当前线程
        file.renameTo(file2);
        ReaderTaskExecutor.getInstance().execute(new ReaderIOTask() {

            @Override
            public void run() {
                Utility.deleteFile(file2);
            }
        });
        this.mBookpage.resetPages();
        this.mBookpage.getTopPage().invalidate();
        if (bl) {
            ReadPosition qj = new ReadPosition();
            long l = 0L;
            // For read type 3, chapter n starts at the start point of mChapterMarks[n - 1], so
            // chapter numbers are 1-based here. For example, n = 3 uses mChapterMarks[2]. Other
            // read types start at point 0.
            if (this.mReadType == 3 && this.mChapterMarks != null && n <= this.mChapterMarks.length) {
                l = this.mChapterMarks[n - 1].getStartPoint();
            }
            qj.setChapterPoint(n, l);
            this.jumpToChapter(qj, false, true, false);
        }
    }

    /**
     * Sets up an online book from its tag and returns false only when building failed with no book
     * at all, or when a chapter fetch was started instead of opening. Error paths that set
     * errorCode 1001 still return true.
     */
    public boolean initOnlineBook(OnlineTag tag, boolean bl) {

        OnlineTag stored = OnlineTagHandle.getInstance().getTag(tag.getBookId());
        // An incoming type-4 tag rewrites a stored record of another type as type 4. The record is
        // deleted and saved again, so storage keeps one record per book id.
        if (stored != null && tag.getType() == 4 && stored.getType() != tag.getType()) {
            OnlineTagHandle.getInstance().delete(stored);
            stored.setType(4);
            OnlineTagHandle.getInstance().save(stored);
        }
        // When bl is false, the stored record is used. When bl is true, the incoming tag is kept
        // and only its read state is copied from storage.
        if (!bl) {
            if (stored != null) {
                int type = stored.getType();
                if (tag.getType() != 4 || type == tag.getType()) {
                    tag = stored;
                }
            }
        } else if (stored != null) {
            tag.setReadState(stored.getReadState());
        }

        // Chapter ids start at 1, so a zero id is reported and replaced by the first chapter.
        if (tag.getCurChapterId() == 0) {
            RDM.onUserAction("event_online_chapterid_check", false, 0L, 0L, null, ReaderApplication.getApp().getApplicationContext());
            tag.setCurChapterId(1);
        }
        if (tag.getType() == 4) {
            this.mReadType = 3;
            this.bookType = 2;
        } else {
            this.mReadType = 1;
            this.bookType = 1;
        }

        Logger.i("ReadPageLog", Logger.formatLogMsg("initOnlineBook", "book info", "bid is " + tag.getBookId() + ",type is " + tag.getType() + ",chapter is " + tag.getCurChapterId()), true);
        // The holder is created only on the first call. Later calls keep the existing holder and
        // its tag, even if tag was replaced above.
        if (this.onlineTagHolder == null) {
            this.onlineTagHolder = this.getOrCreateOnlineFetcher(tag);
            this.onlineTagHolder.setOnlineTag(tag);
        }
        // In online read mode 3, a read state of 1 is cleared on the tag and in storage. The
        // holder's tag is marked with free read state 1 instead.
        if (Config.UserConfig.getOnlineReadMode(this.getApplicationContext()) == 3
                && tag != null
                && tag.getReadState() == 1) {
            tag.setReadState(0);
            if (this.onlineTagHolder != null && this.onlineTagHolder.getOnlineTag() != null) {
                this.onlineTagHolder.getOnlineTag().setFreeReadState(1);
            }
            OnlineTagHandle.getInstance().resetReadState(tag.getBookId());
        }

        if (this.mReadType == 3) {
            // If the epub metadata step fails, this returns true without building the book or
            // setting an error code.
            if (!this.processEpubMeta(tag.getBookId(), tag.getFilePath(), true)) {
                Logger.w("ReadPageLog", Logger.formatLogMsg("initOnlineBook", "epub prepareMetaContent false", "file path" + tag.getFilePath()));
                return true;
            }
        }

        this.statReadBookOnline(tag.getBookId());
        this.currentMark = BookmarkHandle.getInstance().getAutoMark(tag.getBookId(), true);

        // A build failure records error 1002 but carries on when mCurBook already exists from an
        // earlier build.
        try {
            this.buildOnlineBook(tag);
        } catch (Exception e) {
            this.errorCode = 1002;
            this.bookLoadPending = false;
            Logger.e("ReadPageLog", Logger.formatLogMsg("initOnlineBook", "ERROR_TYPE_ONLINE_ERROR_2", "buildOnlineBook error," + "book is " + (this.mCurBook == null ? "null" : Long.valueOf(this.mCurBook.getBookNetId())) + "exp is" + e.getMessage()));
            e.printStackTrace();
            if (this.mCurBook == null) {
                return false;
            }
        }

        ServerLog.reportOnlineRead(tag.getBookId(), tag.getCurChapterId());

        // Epub opening is handed to checkEncryptionAndOpen, whose runnable posts back to the main
        // thread. bookLoadPending is set to true right after the call returns.
        if (mReadType == 3 && mCurBook != null) {
            checkEncryptionAndOpen(new Runnable() {
                @Override
                public void run() {
                    ReaderPageActivity.postOnMainThread(ReaderPageActivity.this, null);
                }
            });

            this.bookLoadPending = true;
            Logger.i("ReadPageLog", Logger.formatLogMsg("initOnlineBook", "epub after DRMIdentify", ""), true);
            return true;
        }

        boolean total = true;

        File file = this.onlineTagHolder.getBookFile(-12);
        if (file == null) {
            this.errorCode = 1001;
            this.bookLoadPending = false;
            Logger.e("ReadPageLog", Logger.formatLogMsg("initOnlineBook", "ERROR_TYPE_ONLINE_ERROR_1", "book is null"));
        } else if (file.exists() && file.length() > 0L) {
            if (tag.getType() == 1) {
                this.bookLoadPending = this.openOnlineTag(tag);
                if (this.bookLoadPending) {
                    this.mPageFooter.setmFootInfo(this.getChapterTitle(tag.getCurChapterId()));
                    this.initChapterList(this.onlineTagHolder.getOnlineTag());
                }
            }
        } else {
            PageIndex mark = PageIndex.current;
            if (bl) {
                Logger.i("ReadPageLog", Logger.formatLogMsg("initOnlineBook", "isFromWebChapter", "current chapter" + tag.getCurChapterId()), true);
            }
            // The book is built, the fetch target lies beyond the chapters known so far, and the
            // download state is 1. In that case loading is posted as message 1129 (arg1 1004) for
            // the fetch chapter at the current page index, rather than fetched directly. This cast
            // requires bookContent to be an OnlineChapterProvider.
            if (this.mCurBook != null && tag.getFetchChapterId() > ((OnlineChapterProvider) this.bookContent).getChapterCount() && tag.getDownloadState() == 1) {
                Logger.w("ReadPageLog", Logger.formatLogMsg("initOnlineBook", "post initRest", "fetch id is " + tag.getFetchChapterId() + "count is " + ((OnlineChapterProvider) this.bookContent).getChapterCount()));
                ReadPosition qj = new ReadPosition();
                qj.setChapterPoint(tag.getFetchChapterId(), 0L);
                LoadRequest request = new LoadRequest();
                request.pageIndex = mark;
                request.position = qj;
                Message message = Message.obtain();
                message.what = 1129;
                message.obj = request;
                message.arg1 = 1004;
                this.getHandler().sendMessage(message);
                this.refreshReadState(false, true);
                this.bookOpened = true;
                Logger.i("ReadPageLog", Logger.formatLogMsg("initOnlineBook", "send MESSAGE_OPEN_ONLINE_TXT_LOADING", "current index is " + mark), true);
            } else {
                // A synced auto mark turns off progress sync on the tag before the chapter is
                // fetched.
                if (this.currentMark != null && this.currentMark.getSynBook() == 1) {
                    tag.setNeedSyncProgress(false);
                }
                Logger.i("ReadPageLog", Logger.formatLogMsg("initOnlineBook", "fetchOnlineChapter", "current index is " + mark), true);
                // This is the only path that returns false after a successful build.
                total = false;
                this.fetchOnlineChapter(tag, mark);
            }
        }

        return total;
    }

    public final void updateRightSize() {
        int n = this.getResources().getDisplayMetrics().widthPixels;
        boolean flag = this.getResources().getConfiguration().orientation == 2;
        // Orientation 2 is landscape. In full-screen landscape the top page width is used when a
        // page exists. Otherwise the navigation bar height is added, for example 1920 + 48 = 1968
        // when the bar is shown.
        if (flag && Config.UserConfig.isLandscapeFullScreen(this.getApplicationContext())) {
            if (this.mBookpage != null && this.mBookpage.getTopPage() != null) {
                n = this.mBookpage.getTopPage().getWidth();
            } else {
                if (!Config.SysConfig.isNavigationBarHidden(this.getApplicationContext())) {
                    n += Utility.getNavigationBarHeight(this);
                }
            }
        }
        this.mFlipContainer.setRightSize(n);
    }

    public final void refreshDialogsOnConfigChange() {
        // Nothing is refreshed while images are still loading.
        if(ImageLoadHelper.isBusy()) {
            return;
        }

        if (this.mCommonSettingDialog != null && this.mCommonSettingDialog.isShowing()) {
            this.mCommonSettingDialog.refreshTheme();
            this.mCommonSettingDialog.refreshFont();
            this.mCommonSettingDialog.refreshLayout();
        } else {
            int n = Config.UserConfig.getReadStyle(this);
            // Without the settings dialog, only read styles 7 and 8 are re-applied after a
            // configuration change.
            if (n == 8 || n == 7) {
                this.onStyleChange(n);
            }
        }
    }

    public void updateBuyDialog() {
        if (this.buyDialog == null) {
            return;
        }
        this.buyDialog.updateBalanceView(this.balanceInfo);
    }

    public void updateRentDialog(final AlertDialog dialog) {
        // Only a dialog that is currently showing is updated.
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        TextView textView = (TextView) dialog.findViewById(R.id.tv_user_balance);
        if (textView != null) {
            textView.setText(this.balanceInfo.bookCoinCount + "书币");
        }
        ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.pb_user_balance);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        final Map<String, String> statParams = new HashMap<>();
        statParams.put("origin", "1");
        Button positiveBtn = dialog.getButton(-1);
        Button negativeBtn = dialog.getButton(-2);
        // The buttons are rewired only when both exist. Otherwise the dialog keeps its existing
        // handlers.
        if (positiveBtn != null && negativeBtn != null) {

            final int chargePrice = mBookpage.getBookCore().getPageManager().getCurrentPage().getRentPrice();
                final int balance = ReaderPageActivity.this.balanceInfo.bookCoinCount;
                // A top-up is offered only when the balance is non-negative and below the price.
                // For example, a price of 50 with a balance of 30 charges 20. A negative balance
                // gets the normal confirm and cancel buttons.
                if (balance >= 0 && balance < chargePrice) {
                    ReaderPageActivity.this.mChargePrice = chargePrice;
                    final int shortfall = chargePrice - balance;
                    positiveBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // The pending flag is set before charging starts, so the charge result
                            // can be tied back to this rental.
                            ReaderPageActivity.this.isChargingPending = true;
                            ReaderPageActivity.this.chargeDirectly(shortfall);
                            RDM.stat("event_C227", statParams, ReaderApplication.getApp());
                        }
                    });
                    positiveBtn.setText(ReaderPageActivity.this.getString(R.string.alert_dialog_rent_buy_balance_un_enough, shortfall));
                    negativeBtn.setVisibility(View.GONE);
                    RDM.stat("event_C226", statParams, ReaderApplication.getApp());
                } else {
                    positiveBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            ReaderPageActivity.refreshLayoutState(ReaderPageActivity.this);
                            RDM.stat("event_C224", statParams, ReaderApplication.getApp());
                        }
                    });
                    positiveBtn.setText(ReaderPageActivity.this.getString(R.string.alert_dialog_rent_confirm));
                    negativeBtn.setVisibility(View.VISIBLE);
                    negativeBtn.setText(ReaderPageActivity.this.getString(R.string.alert_dialog_cancel));
                    negativeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            RDM.stat("event_C225", statParams, ReaderApplication.getApp());
                        }
                    });
                }
            }
    }

    public void uploadReadTime(long duration, int type, ReadTimeStatParams readTimeStatParams) {
        String chapterReadTimeInfo = readTimeStatParams.getChapterReadTimeInfo();
        int isBuy = 0;
        if (this.bookInfoHolder != null && this.bookInfoHolder.getBookDetail() != null) {
            isBuy = this.bookInfoHolder.getBookDetail().getBuyType();
        }
        StatisticsManager manager = StatisticsManager.getInstance();
        manager.put("readTime", duration);
        manager.put("bid", this.mCurBook != null ? this.mCurBook.getBookNetId() : 0L);
        // costType is 1 only when the buy type is exactly 1. bid falls back to 0 when no book is
        // open.
        manager.put("costType", isBuy == 1 ? 1 : 0);
        if (!TextUtils.isEmpty(chapterReadTimeInfo)) {
            manager.put("chapterReadTimeInfo", chapterReadTimeInfo);
        }
        // Type 0 sets event 120 and type 1 sets event 124. Any other type commits without setting
        // an event type here.
        if (type == 0) {
            manager.setEventType(120);
        } else if (type == 1) {
            manager.setEventType(124);
            if (readTimeStatParams instanceof JournalReadTimeStatParams) {
                manager.put("pid", ((JournalReadTimeStatParams) readTimeStatParams).getPid());
            }
        }
        manager.commit();
    }

    /**
     * The commit runs on the database task executor and reads mBookpage at run time, not when it
     * is queued. Exceptions are logged and dropped.
     */
    public final void commitBookToCloud(final Object obj) {
        ReaderDBTask readerDBTask = new ReaderDBTask() {

            @Override
            public void run() {
                super.run();
                try {
                    ReaderPageActivity.getTopBar(ReaderPageActivity.this).commitBook(ReaderPageActivity.this.mBookpage.getBookCore(), ReaderPageActivity.this.mCurBook, obj);
                } catch (Exception exception) {
                    Logger.e("ReadPageLog", Logger.formatLogMsg("doCloudSynCommitBook", "commitTask Exception", exception.toString()));
                }
            }
        };

        ReaderTaskExecutor.getInstance().execute(readerDBTask);
    }

    /**
     * Always returns true. retFlag only decides between the failure page and restoring the
     * position. Read types that are not online chapter reads skip the try body and take the
     * success path.
     */
    public final boolean onOnlineTxtDataFinished(OnlineTag tag) {
        boolean retFlag = true;
        if (!this.isChapterLoaded()) {
            Logger.i("ReadPageLog", Logger.formatLogMsg("initOnlineTxtDataFinished", "cancelOnlineProgress", ""), true);
            return true;
        }
        // The page index is captured before switching the state to 999, so a failure page can
        // still be placed at the page the user was on.
        PageIndex cachedOriginalIndex = this.mBookpage.getBookCore().getPageManager().getCurrentPage().getPageIndex();
        this.updateReadState(999, null, "", 0, "", "", cachedOriginalIndex, "", null);

        try {

            if (QRBook.isOnlineChapterRead(this.mReadType)) {
                retFlag = this.openOnlineTag(tag);
                Logger.i("ReadPageLog", Logger.formatLogMsg("initOnlineTxtDataFinished", "inputOnlineBook", "issuccessed is " + retFlag), true);

                if (retFlag) {
                    if (this.mReadType == 3) {
                        ReadPosition qj = new ReadPosition();

                        long newLastPoint;
                        // With a chapter href, the spine index is kept from the last point and the
                        // chapter index is looked up from the href. If there is no chapter index,
                        // 0 is used.
                        if (!TextUtils.isEmpty(tag.getChapterHref()) && bookContent instanceof OnlineEpubSource) {
                            int spineNum = EpubBookParser.getSpineIndex(tag.getLastPoint());
                            ChapterIndex chapterIndex = ((OnlineEpubSource) this.bookContent).getChapterIndex();
                            newLastPoint = EpubBookParser.buildPoint(spineNum, chapterIndex != null ? chapterIndex.indexOf(tag.getChapterHref()) : 0, 0, 0);
                        } else {
                            newLastPoint = tag.getLastPoint();
                        }

                        qj.setPoint(newLastPoint);
                        // The seek must happen before setText so that the text is laid out at the
                        // restored position.
                        this.mBookpage.getBookCore().seekTo(qj, false, tag.getOpenMode(), false);
                        Logger.i("ReadPageLog", Logger.formatLogMsg("initOnlineTxtDataFinished", "epub gotoPosition", "last point is" + tag.getLastPoint()), true);
                    }

                    this.mPageFooter.setmFootInfo(this.getChapterTitle(tag.getCurChapterId()));
                    this.mBookpage.setText(this.bookContent, tag.getOpenMode(), false);
                    bookOpened = true;
                    bookLoadPending = true;

                    this.mBookpage.getTopPage().invalidate();
                    this.reportReadCost(false);

                    Logger.i("ReadPageLog", Logger.formatLogMsg("initOnlineTxtDataFinished", "mBookpage setText and invalidate", "cur chapter is" + tag.getCurChapterId()), true);

                    this.initBookCore();
                }
            }

        } catch (Exception e) {
            retFlag = false;
            Logger.e("ReadPageLog", Logger.formatLogMsg("initOnlineTxtDataFinished", "readonline failed!", e.toString()));
        }

        if (!retFlag) {
            // On failure, the retry position is the current chapter at the tag's last point.
            this.isSharing = true;
            ReadPosition qj = new ReadPosition();
            qj.setChapterPoint(tag.getCurChapterId(), tag.getLastPoint());
            this.updateReadState(1001, qj, "", -1, this.getResources().getString(R.string.paypage_reget), "获取章节失败！", cachedOriginalIndex, "", null);
            Logger.i("ReadPageLog", Logger.formatLogMsg("initOnlineTxtDataFinished", "inputOnlineBook error, changePayPageStatus", "cur chapter id " + tag.getCurChapterId() + "last read point is " + tag.getLastPoint()), true);
        } else {
            this.onlineTagHolder.getOnlineTag().setCurChapterId(tag.getCurChapterId());
            this.onlineTagHolder.getOnlineTag().setChapterName(tag.getChapterName());
            // The chapter list is built only once; later successful loads reuse it.
            if (this.chapterLoader.getChapterList() == null) {
                this.initChapterList(this.onlineTagHolder.getOnlineTag());
                Logger.i("ReadPageLog", Logger.formatLogMsg("initOnlineTxtDataFinished", "inputOnlineBook success, initChapterList", "cur chapter id " + tag.getCurChapterId() + "chapter name is " + tag.getChapterName()), true);
            }
            this.restoreChapterPosition();
        }
        return true;
    }


    public final void refreshScreen() {
        ScreenModeUtils.refreshScreenDisplay(this, this.getWindow());
    }

    public final boolean hasCurrentBook() {
        if (this.onlineTagHolder == null) {
            return false;
        }
        // True only when both the holder and its tag exist.
        if (this.onlineTagHolder.getOnlineTag() != null) {
            return true;
        }
        return false;
    }
}
