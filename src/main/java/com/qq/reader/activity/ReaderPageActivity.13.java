package com.qq.reader.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderShortTask;
import com.qq.reader.common.utils.ScreenModeUtils;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.framework.mark.UserMark;
import com.qq.reader.module.readpage.readerui.PageFooter;
import com.qq.reader.module.readpage.readerui.ReaderPageSwither;
import com.qq.reader.module.tts.manager.TTSSourceManager;
import com.qq.reader.plugin.SkinManager;
import com.qq.reader.readengine.model.QRBook;
import com.qq.reader.readengine.textselect.SelectionController;
import com.qq.reader.view.FlipContainerLayout;
import com.qq.reader.view.FlipLayout;
import com.qq.reader.view.HelpScrollLayout;
import com.qq.reader.view.PageHeader;
import com.tencent.zx.res.tts.port.ITtsDelayStopListener;
import com.tencent.zx.res.tts.port.ITtsHelper;
import com.tencent.zx.res.util.audio.AudioHelper;
import com.tencent.zx.res.util.headset.HeadsetHelper;

import java.io.File;
import java.util.List;
import java.util.Map;
import unnamed.DbConstants;
import unnamed.DownloadUrlCallback;
import unnamed.ReadMenuModel;
import unnamed.ReaderMenuDialog;
import unnamed.ReaderApplication;
import unnamed.BookFileUtils;
import unnamed.TtsPluginInstaller;
import unnamed.ReadCallback;
import unnamed.MenuHostHelper;
import unnamed.PageParagraph;
import unnamed.ToastUtil2;
import unnamed.PayPageController;
import unnamed.AdaptableActivity;
import unnamed.FileSizeUtil;
import unnamed.BookLoadListener;
import unnamed.ReaderPageEventHandler;
import unnamed.MenuHost;
import unnamed.ReaderPagePlugin;
import unnamed.FontConfigInitializer;
import unnamed.PayCallback;
import unnamed.ReaderPopupManager;
import unnamed.ReadPosition;
import unnamed.ReaderPageStateManager;
import unnamed.FlowLayerOnClickListener;
import unnamed.EpubBookReader;
import unnamed.TouchHelper;
import unnamed.ReaderTheme;
import unnamed.ReadSettingsManager;
import unnamed.ReaderPagePluginHolder;
import unnamed.ReaderTaskExecutor;
import unnamed.ReaderNotifier;
import unnamed.DrmDecoder;
import unnamed.PageViewFactory;
import unnamed.ReaderLifecycle;
import unnamed.ReaderManager;
import unnamed.AudioFloatingManager;
import unnamed.ReadModeDialog;

public class ReaderPageActivity extends ReaderBaseActivity implements MenuHost.Callback,
        ReaderPageSwither.TurnPageListener, DrmDecoder.Callback, MenuHostHelper.Listener, ReaderLifecycle,
        DownloadUrlCallback, SensorEventListener,
        ReadSettingsManager.Listener, PayPageController.Listener,
        PayCallback, ReadModeDialog.Listener, ServiceConnection,
        AudioFloatingManager.Listener, ReadCallback, AdaptableActivity,
        ITtsDelayStopListener, SelectionController.SelectionListener {
    public PageFooter mPageFooter;
    public PageHeader pageHeader;
    /**
     * Values set here are 1008 (online tag missing or of the wrong type) and 1009 (no extras and
     * no external open).
     */
    public int errorCode;
    public ReaderPageStateManager chapterController;
    public ReaderPageSwither mBookpage;
    public ToastUtil2 mToast;
    public boolean autoBuyPending;
    public BookLoadListener bookLoadListener;
    public int bookType;
    public int mReadType;
    public SkinManager skinManager;
    /**
     * Cleared on those failures, and read after initOnlineBook to decide whether to bind the page.
     */
    public boolean bookLoadPending;
    public ReaderPopupManager brightnessController;
    public ITtsHelper ttsHelper;
    public ProgressDialog progressDialog;
    public ProgressDialog progressDialog2;
    public ReadMenuModel topbarDialog;
    public ReaderTheme.Settings listenSettings;
    public boolean isNightMode;
    public String bookId;
    public QRBook mCurBook;
    public int mCurChapterIndex;
    public HeadsetHelper headsetHelper;
    public AudioHelper audioHelper;
    public boolean ttsPaused;
    public boolean flipPending;
    public boolean bookOpened;
    public ImageView mHelpImageView;
    public HelpScrollLayout helpScrollLayout;
    public LinearLayout bottomBarLayout2;
    public FlipContainerLayout mFlipContainer;
    public BroadcastReceiver broadcastReceiver;
    public boolean initDataFinished;
    public ReaderNotifier endPagerHost;
    public ReaderPageEventHandler endPagePresenter;
    public ReaderMenuDialog menuDialog;
    public Map<Integer, Long> chapterOffsetMap;
    public TtsPluginInstaller adPresenter;
    public boolean isInitialized;
    public boolean isAtEnd;
    public boolean isSharing;
    public Mark currentMark;
    public MenuHost menuController;
    public int readState;

    public boolean isLoadingNext() {
        // Only progressDialog is checked. progressDialog2 does not count.
        if (progressDialog != null && progressDialog.isShowing()) {
            return true;
        }
        return false;
    }

    public final void restartTtsIfNeeded() {
        // A restart happens only when speech is playing this book, so speech for another book is
        // left running.
        if (TTSSourceManager.getInstance().isPlaying() &&
                TTSSourceManager.getInstance().isPlayingBook(mCurBook)) {
            TTSSourceManager.getInstance().restart(TTSSourceManager.getInstance().getCurrentSource());
        }
    }

    public final void updatePageContent(List<PageParagraph> paragraphs, int index) {
        // Only the top page's content is updated.
        mBookpage.getTopPage().getPageContent().setParagraphs(index, paragraphs);
    }

    public final void deleteCurrentBookCache() {
        // Nothing happens without a current mark or a cached file. The deletion runs on
        // ReaderTaskExecutor, not on the caller's thread.
        if (currentMark != null && BookFileUtils.isBookCached(currentMark.getId())) {
            ReaderShortTask task = new ReaderShortTask() {
                @Override
                public void run() {
                    try {
                        String path = BookFileUtils.getBookFilePath(
                                ReaderPageActivity.getCurrentMark(ReaderPageActivity.this).getId());
                        File bookFile = new File(path);
                        // Only the book file's existence is checked. If it is already gone, its
                        // key and index files are left in place.
                        if (bookFile.exists()) {
                            // Order: bookmark rows for the path, the reader cache, then the book,
                            // key and index files. The key and index paths are derived from the
                            // same book path.
                            BookmarkHandle.getInstance().deleteByPath(path, false);
                            EpubBookReader.clearCacheFor(path);
                            Utility.deleteFile(new File(path));
                            Utility.deleteFile(new File(DrmDecoder.getKeyFilePath(path)));
                            Utility.deleteFile(new File(DrmDecoder.getIndexFilePath(path)));
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            };
            ReaderTaskExecutor.getInstance().execute(task);
        }
    }

    public final void toggleBookmark() {
        // Online chapter reading allows a bookmark only when the input state is 999.
        if (QRBook.isOnlineChapterRead(mReadType) &&
                mBookpage.getBookCore().getInput().getState() != 999) {
            showToast("当前页面不支持添加书签");
            return;
        }
        // Reading type 0 asks the core for a type 0 mark, and every other reading type asks for
        // type 7. The casts below assume the returned mark is a UserMark.
        Mark mark = mBookpage.getBookCore().createMark(mReadType == 0 ? 0 : 7);
        if (mark != null) {
            if (mReadType == 0) {
                // Element 0 is the cloud chapter id and element 1 is the offset inside that
                // chapter.
                int[] chapters = getCloudChapterIdAndOffsetWithPoint(
                        mark.getStartPoint(), false);
                ((UserMark) mark).setChapterId(chapters[0]);
                ((UserMark) mark).setChapterOffset(chapters[1]);
            } else if (mReadType == 3) {
                ReadPosition position = new ReadPosition();
                position.setPosition(mark.getStartPoint());
                ((UserMark) mark).setChapterId(
                        (findChapterIndexByPosition(position) + 1));
                ((UserMark) mark).setChapterOffset(mark.getStartPoint());
            }
            // Bookmarking is a toggle: an existing mark is removed and a new one is added. The
            // stat is counted for both, but not when createMark fails.
            if (BookmarkHandle.getInstance().contains((UserMark) mark)) {
                BookmarkHandle.getInstance().delete((UserMark) mark);
                showToast("书签已取消");
            } else {
                BookmarkHandle.getInstance().add((UserMark) mark);
                getBookmarkView().show();
                if (menuDialog != null) {
                    menuDialog.cancel();
                }
            }
            RDM.stat("event_B6", null, this);
        } else {
            showToast("添加书签失败");
        }
    }

    public void initData(boolean isRetry) {
        Logger.i("ReadPageLog", Logger.formatLogMsg(
                "initData", "start", "retry is " + isRetry), true);
        ReaderApplication.timingLogger.addSplit("ReaderPageActivity initData start");
        // The intent is parsed only for the first open or on an explicit retry. Otherwise only the
        // start and end timings are logged.
        if (!bookOpened || isRetry) {
            Intent intent = getIntent();
            String action = intent.getAction();
            Bundle b = null;
            Uri uri = null;
            // Unpacking the extras can fail. Catching here leaves b null instead of ending
            // initData.
            try {
                b = intent.getExtras();
            } catch (Exception e2) {
                e2.printStackTrace();
                Logger.e("ReadPageLog", Logger.formatLogMsg(
                        "initData", "get bundle error", "Exception is " + e2.getMessage()));
            }
            try {
                // Throwable is caught because the cast fails when EXTRA_STREAM holds something
                // other than a Uri.
                if (b != null && b.containsKey(Intent.EXTRA_STREAM)) {
                    uri = (Uri) b.get(Intent.EXTRA_STREAM);
                }
            } catch (Throwable e2) {
                e2.printStackTrace();
                Logger.e("ReadPageLog", Logger.formatLogMsg(
                        "initData", "get key STREAM", "Exception is " + e2.getMessage()));
            }
            if (Intent.ACTION_VIEW.equals(action) || uri != null
                    || Intent.ACTION_SEND.equals(action)) {
                // Uri lookup order: the stream extra from the bundle, then the intent data, then
                // getParcelableExtra.
                if (uri == null) {
                    uri = intent.getData();
                    if (uri == null) {
                        uri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    }
                }
                // If no path can be resolved, nothing is opened and errorCode is left unchanged.
                String url = FileSizeUtil.getPathFromUri(getApplicationContext(), uri);
                // Drop the "/root" prefix some file providers put in front of the real path
                if (url != null && url.startsWith("/root")) {
                    // "/root" is 5 characters, so "/root/sdcard/a.txt" becomes "/sdcard/a.txt".
                    url = url.substring(5, url.length());
                }
                // When the caller sends no "fileencrypt" extra, 2 is used.
                int fileEnc = intent.getIntExtra("fileencrypt", 2);
                String fileId = intent.getStringExtra("fileid");
                if (url != null && !url.equals("")) {
                    // The text after the last slash becomes the name: "/sdcard/books/a.txt" gives
                    // "a.txt". A path with no slash keeps the whole string, because lastIndexOf
                    // returns -1.
                    String bookName = url.substring(url.lastIndexOf("/") + 1, url.length());
                    openBook(url, bookName, "", -1, fileEnc, fileId);
                    Logger.i("ReadPageLog", Logger.formatLogMsg("initData",
                            "read Local Book", "filePath is " + url
                                    + ",fileName is " + bookName), true);
                }
            } else if (b == null) {
                // This return skips the closing timing split and the end log.
                errorCode = 1009;
                bookLoadPending = false;
                Logger.e("ReadPageLog",
                        Logger.formatLogMsg("initData", "ERROR_TYPE_ONLINE_ERROR_9",
                                "bundle is null"));
                return;
            } else {
                boolean fromOnline = b.getBoolean("com.qq.reader.fromonline");
                Logger.i("ReadPageLog", Logger.formatLogMsg("initData",
                        "check ONLINETAG_FLAG", "fromOnline is " + fromOnline), true);
                if (fromOnline) {
                    b.getString("com.qq.reader.fromonline_addfrom");
                    String bookNetId = b.getString("filepath");
                    bookId = bookNetId;
                    this.loadBookRackStatus();
                    Parcelable onlineTag = b.getParcelable("com.qq.reader.OnlineTag");
                    boolean isChapterUrl = b.getBoolean("com.qq.reader.OnlineTag.web.chapter", false);
                    // A tag passed in the extras wins. Otherwise the stored tag for this book id
                    // is used.
                    if (onlineTag == null) {
                        onlineTag = OnlineTagHandle.getInstance().getTag(bookNetId);
                    }
                    if (onlineTag != null && onlineTag instanceof OnlineTag) {
                        OnlineTag tag = (OnlineTag) onlineTag;
                        tag.setNeedRefresh(false);
                        ReaderApplication.timingLogger.addSplit(
                                "ReaderPageActivity initOnlineBook start");
                        initOnlineBook(tag, isChapterUrl);
                        ReaderApplication.timingLogger.addSplit(
                                "ReaderPageActivity initOnlineBook end");
                        // bookLoadPending is read after initOnlineBook, and the top page is bound
                        // to the book only when it is true.
                        if (bookLoadPending) {
                            mBookpage.getTopPage().bindBook(mCurBook, mReadType, bookType);
                            int treasureId = b.getInt("key_treasure_id", -1);
                            // The -1 default means no treasure id was sent. A highlight is added
                            // only when both the treasure id and the tag's chapter id are
                            // positive.
                            if (treasureId > 0) {
                                if (tag.getCurChapterId() > 0) {
                                    addHighlightLayer(tag.getCurChapterId(), treasureId);
                                }
                            }
                            Logger.i("ReadPageLog", Logger.formatLogMsg("initData",
                                    "after initOnlineBook",
                                    ("initOnlineBook success,mIsSuccessReaded is " +
                                            bookLoadPending + ",tid is " + treasureId)), true);
                        } else if (errorCode == 1008) {
                            Logger.e("ReadPageLog", Logger.formatLogMsg("initData",
                                    "ERROR_TYPE_ONLINE_ERROR_8",
                                    "initOnlineBook fail," +
                                            "mIsSuccessReaded is " + bookLoadPending));
                        }
                    } else {
                        errorCode = 1008;
                        bookLoadPending = false;
                        Logger.e("ReadPageLog",
                                Logger.formatLogMsg("initData", "ERROR_TYPE_ONLINE_ERROR_8",
                                        "onlinetag is null or onlinetag type error"));
                    }
                    // This is sent on both the success and failure paths, so the handler for 1128
                    // may receive null or a Parcelable that is not an OnlineTag.
                    Message.obtain(getHandler(),
                            1128, onlineTag).sendToTarget();
                } else {
                    ReaderApplication.timingLogger.addSplit(
                            "ReaderPageActivity initLoacalBook start");
                    loadBookFromBundle(b);
                    ReaderApplication.timingLogger.addSplit(
                            "ReaderPageActivity initLoacalBook end");
                }
            }
        }
        ReaderApplication.timingLogger.addSplit("ReaderPageActivity initData end");
        Logger.i("ReadPageLog", Logger.formatLogMsg("initData", "end", ""), true);
    }

    public void initPageFooterType() {
        int type = mBookpage.getBookCore().getBookFormat();
        mPageFooter.setType(type);
    }

    public void initView() {
        if (ReaderManager.getInstance().getTypeface() == null) {
            // The font configuration is built only when ReaderManager has no typeface yet.
            new FontConfigInitializer().init(getApplicationContext());
        }
        if (Config.UserConfig
                .isImmersiveMode(getApplicationContext())) {
            if (ScreenModeUtils.checkDeviceHasNavigationBar(getApplicationContext()) &&
                    !Config.SysConfig.isNavigationBarHidden(getApplicationContext())) {
                // DbConstants.defaultTabIndex is static and changed in place, so each call to
                // initView shifts it again. Immersive mode adds pendingCountB only when a
                // navigation bar exists and is not hidden. Non-immersive mode always subtracts
                // pendingCountA.
                DbConstants.defaultTabIndex += DbConstants.pendingCountB;
            }
        } else {
            DbConstants.defaultTabIndex -= DbConstants.pendingCountA;
        }
        FontConfigInitializer.fontName = Config.UserConfig.getFontName(
                getApplicationContext());
        mFlipContainer = new FlipContainerLayout(this);
        ReaderApplication.timingLogger.addSplit(
                "ReaderPageActivity inflate start");
        final View contentView = getLayoutInflater().inflate(R.layout.readerpage, null);
        ReaderApplication.timingLogger.addSplit(
                "ReaderPageActivity inflate end");
        updateRightSize();
        mFlipContainer.setIsSideFlip(false);
        mFlipContainer.setRightViewFilpEnable(true);
        // The provider always returns the same inflated view, and flipping is always enabled. Only
        // shouldBlockFlip can stop a flip.
        mFlipContainer.setCurrentView(new FlipContainerLayout.ViewProvider() {
            @Override
            public View getView() {
                return contentView;
            }

            @Override
            public boolean shouldBlockFlip() {
                return ReaderPageActivity.isFlipBlocked(ReaderPageActivity.this);
            }

            @Override
            public boolean isFlipEnabled() {
                return true;
            }
        });
        mFlipContainer.setFlipListener(new FlipLayout.FlipListener() {
            @Override
            public void onRightViewPrepare() {
                // The loading flag makes repeated prepare calls load the end page once.
                // onFlipStart clears it, so the next prepare loads again.
                if (ReaderPageActivity.getBookInfo(ReaderPageActivity.this) != null) {
                    if (!ReaderPageActivity.isRightViewLoading(ReaderPageActivity.this)) {
                        ReaderPageActivity.setRightViewLoading(ReaderPageActivity.this, true);
                        ReaderPageActivity.getBookInfo(ReaderPageActivity.this).loadEndPage();
                    }
                }
            }

            @Override
            public void onFlipCancel() {
            }

            @Override
            public void onFlipStart() {
                // A flip start resets the renderer, marks the flip as running and re-arms end page
                // loading.
                if (ReaderPageActivity.getRenderer(ReaderPageActivity.this) != null) {
                    ReaderPageActivity.getRenderer(ReaderPageActivity.this).reset();
                }
                ReaderPageActivity.setFlipping(ReaderPageActivity.this, true);
                ReaderPageActivity.setRightViewLoading(ReaderPageActivity.this, false);
            }

            @Override
            public void onLeftScroll(float adjust) {
            }

            @Override
            public void onRightScroll(float adjust) {
            }

            @Override
            public void onFlipEnd() {
            }

            @Override
            public void onFlipBack() {
                ReaderPageActivity.setFlipping(ReaderPageActivity.this, false);
            }

            @Override
            public void onFlipProgress(float pecent) {
            }

            @Override
            public void onFlipComplete() {
                ReaderPageActivity.setFlipFinished(ReaderPageActivity.this, true);
                ReaderPageActivity.onFlipFinished(ReaderPageActivity.this);
                if (ReaderPageActivity.getRenderer(ReaderPageActivity.this) != null) {
                    // This local errorCode hides the field of the same name: it holds the status
                    // code of the chapter now showing, not the activity's errorCode.
                    int errorCode = mBookpage.getBookCore()
                            .getInput()
                            .getCurrentChapter()
                            .getStatusCode();
                    if (errorCode == 1009 || errorCode == 1003) {
                        // Only 1003 counts as a pay failure. 1009 reports with the flag false.
                        boolean isPayFailure = errorCode == 1003;
                        // The reported time is the current time plus the footer's reading time.
                        long readingTime = Utility.getCurrentTime()
                                + mPageFooter.getReadingTime();
                        ReaderPageActivity.getRenderer(ReaderPageActivity.this).reportCharge(
                                mCurBook != null ?
                                        mCurBook.getBookNetId() : 0L,
                                isPayFailure, readingTime,
                                ReaderPageActivity.getChapterHandle(ReaderPageActivity.this) != null &&
                                        ReaderPageActivity.getChapterHandle(ReaderPageActivity.this)
                                                .getReadInfo().getPayInfo().isAutoBuy());
                    }
                }
            }
        });
        mFlipContainer.setOnTapListener(new FlipLayout.TapListener() {
            @Override
            public boolean isTapEnabled() {
                // Taps are allowed exactly when flipping is not blocked, the inverse of
                // shouldBlockFlip above.
                return !ReaderPageActivity.isFlipBlocked(ReaderPageActivity.this);
            }
        });
        ReaderApplication.timingLogger.addSplit(
                "ReaderPageActivity setContentView s");
        setContentView(mFlipContainer);
        ReaderApplication.timingLogger.addSplit(
                "ReaderPageActivity setContentView e");
        // The reader views live in the inflated layout, so they can be looked up only after it is
        // attached through the container.
        mBookpage = (ReaderPageSwither) findViewById(R.id.pagetext);
        if (mBookpage == null) {
            Logger.e("ReadPageLog", "mBookPage is null");
        }
        // The page switcher uses getHandler(), while the book core and the footer below use
        // readerHandler.
        mBookpage.setHandler(getHandler());
        mBookpage.initPageLayers();
        ReaderApplication.timingLogger.addSplit(
                "ReaderPageActivity initPageLayers");
        mBookpage.setFactory(new PageViewFactory(getApplicationContext(), this));
        ReaderApplication.timingLogger.addSplit(
                "ReaderPageActivity setFactory");
        mBookpage.setViewMode(Config.UserConfig
                .getPageViewMode(getApplicationContext()));
        mBookpage.setTurnPageListener(this);
        pageHeader = (PageHeader) findViewById(R.id.page_header);
        mPageFooter = (PageFooter) findViewById(R.id.pagefooter);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The footer is sized to the full display metrics, not to the page view.
        mPageFooter.init(this, dm.widthPixels, dm.heightPixels,
                mBookpage.getBookCore(),
                pageHeader, readerHandler);
        ReaderApplication.timingLogger.addSplit(
                "ReaderPageActivity mPageFooter.init");
        mBookpage.setPageChangeListener(mPageFooter);
        mBookpage.getmPageContext().setFlowLayerOnClickerListener(
                new FlowLayerOnClickListener() {
                    @Override
                    public boolean handleClick(int eventType, Bundle bundle) {
                        // Event 1000 is the only event that reports itself as handled.
                        if (eventType == 1000) {
                            ReaderPageActivity.updateActiveText(ReaderPageActivity.this, false);
                            Logger.i("ReadPageLog", Logger.formatLogMsg("initView",
                                    "ReadPageFlowLayerOnClickListener.handleClick",
                                    "EVENT_ACTIVE"));
                            return true;
                        } else if (eventType ==
                                1001) {
                            Logger.i("ReadPageLog",
                                    Logger.formatLogMsg(
                                            "initView",
                                            "ReadPageFlowLayerOnClickListener.handleClick",
                                            "EVENT_ACTIVETEXT_APPEAR"));
                            try {
                                // The prev button is added only once. Later 1001 events return
                                // false while it is showing.
                                if (ReaderPageActivity.isActiveTextShowing(ReaderPageActivity.this))
                                    return false;
                                float x = bundle.getFloat("x");
                                float y = bundle.getFloat("y");
                                FrameLayout.LayoutParams fl =
                                        new FrameLayout.LayoutParams(
                                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                                FrameLayout.LayoutParams.WRAP_CONTENT);
                                fl.gravity = Gravity.TOP | Gravity.LEFT;
                                // The tap coordinates become the top-left margins of the button.
                                fl.leftMargin = (int) x;
                                fl.topMargin = (int) y;
                                addContentView(ReaderPageActivity.getPrevButton(ReaderPageActivity.this),
                                        fl);
                                // The button pulses from 0.1 to full alpha every 500 ms, reversing
                                // without end.
                                AlphaAnimation aa =
                                        new AlphaAnimation(0.1f, 1.0f);
                                aa.setDuration(500);
                                aa.setRepeatCount(Animation.INFINITE);
                                aa.setRepeatMode(Animation.REVERSE);
                                ReaderPageActivity.getPrevButton(ReaderPageActivity.this).setAnimation(aa);
                                aa.start();
                                // The showing flag is set and persisted only after the view is
                                // added and animated. Any earlier failure is swallowed and leaves
                                // the flag unset.
                                ReaderPageActivity.setActiveTextShowing(ReaderPageActivity.this, true);
                                Config.SysConfig.setActiveTextShown(ReaderPageActivity.this
                                        .getApplicationContext());
                            } catch (Throwable e2) {
                            }
                        } else if (eventType ==
                                1002) {
                            Logger.i("ReadPageLog",
                                    Logger.formatLogMsg(
                                            "initView",
                                            "ReadPageFlowLayerOnClickListener.handleClick",
                                            "EVENT_PAGE_PAINT_CONTEXT_ONCLICK"));
                            ReaderPageActivity.handlePageClick(ReaderPageActivity.this, bundle);
                        }
                        return false;
                    }
                });
        mBookpage.setOnAreaClickListener(new ReaderPageSwither.OnAreaClickListener() {
            @Override
            public boolean onAreaClick(View view, MotionEvent event) {
                if (!ReaderPageActivity.isOpened(ReaderPageActivity.this)) {
                    return false;
                }
                // Taps are ignored before the book is open and while a page animation runs.
                if (mBookpage.isAnimating()) {
                    return false;
                } else {
                    float x = event.getX();
                    float y = event.getY();
                    // The page's own click handling comes first and consumes the tap.
                    boolean intercept = ((ReaderPageSwither) view)
                            .interceptClick((int) x, (int) y);
                    if (intercept)
                        return true;
                    // While the active text button shows, tap areas do nothing.
                    if (ReaderPageActivity.isActiveTextShowing(ReaderPageActivity.this))
                        return false;
                    switch (TouchHelper.getTouchArea(view,
                            event.getX(), event.getY())) {
                        case 0:
                            nextPage();
                            break;

                        case 1:
                            if (Config.UserConfig
                                    .isLeftTapNextPage(getApplicationContext())) {
                                mBookpage.turnToNextPage();
                            } else {
                                lastPage();
                            }
                            break;

                        case 2:
                            openOptionsMenu();
                            RDM.stat("event_B2", null,
                                    ReaderPageActivity.this);
                            break;

                        default:
                            break;
                    }
                }
                // The tap is reported as unhandled even after an area action ran.
                return false;
            }
        });
        mBookpage.setOnMiddleTouchListener(new ReaderPageSwither.OnMiddleTouchListener() {
            @Override
            public boolean onMiddleTouch(int event) {
                if (!Config.UserConfig
                        .isMiddleTouchDisabled(getApplicationContext())) {
                    Utility.handleMiddleTouch(ReaderPageActivity.this, event);
                }
                // The middle touch is never consumed, even when it is forwarded.
                return false;
            }
        });
        mBookpage.getBookCore().setHandler(readerHandler);
        mBookpage.getBookCore().getInput().setListener(this);
        endPagePresenter = new ReaderPageEventHandler(this);
        mBookpage.addPagePlugin(endPagePresenter);
        // The holder's plugin is added only when it is a ReaderPagePlugin, after the end page
        // handler.
        if (ReaderPagePluginHolder.get() instanceof ReaderPagePlugin) {
            mBookpage.addPagePlugin(ReaderPagePluginHolder.get());
        }
        bindViews();
        // The host is set last, after the views are bound.
        mBookpage.getTopPage().getPageContent().setHost(this);
    }

    public boolean isNeedShowOnlineDialog() {
        // This is true exactly when isSharing is set.
        return isSharing;
    }

    public class PageFlags {
        public boolean enabled;
        public boolean activeFlag;

        public PageFlags() {
        }
    }
}
