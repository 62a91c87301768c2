package com.qq.reader.activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.db.handle.BookChapterMoreInfoHandler;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.ordinal.ReaderShortTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.LocalMark;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.module.bookchapter.online.OnlineChapter;
import com.qq.reader.module.bookstore.qnative.activity.NativeBookStoreConfigDetailActivity;
import com.qq.reader.module.readpage.readerui.ReaderPageSwither;
import com.qq.reader.module.tts.manager.TTSSourceManager;
import com.qq.reader.plugin.PlugInDefaultActivity;
import com.qq.reader.plugin.tts.SpeakerUtils;
import com.qq.reader.readengine.kernel.PageIndex;
import com.qq.reader.readengine.model.QRBook;
import com.qq.reader.readengine.model.QREPubBook;
import com.qq.reader.readengine.model.QRTxtBook;
import com.qq.reader.readengine.textselect.SelectionController;
import com.qq.reader.view.BaseDialog;
import com.qq.reader.view.BookmarkView;
import com.qq.reader.view.CommonSettingDialog;
import com.qq.reader.view.FlipContainerLayout;
import com.qq.reader.view.PageHeader;
import com.tencent.zx.res.tts.port.ITtsDelayStopListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import unnamed.AdaptableActivity;
import unnamed.AudioFloatingManager;
import unnamed.BookFileUtils;
import unnamed.BookInfo2;
import unnamed.BookRentCache;
import unnamed.Bookmark;
import unnamed.BottomBar;
import unnamed.ChapterInfoHolder;
import unnamed.ChapterProvider;
import unnamed.DownloadUrlCallback;
import unnamed.DrmDecoder;
import unnamed.EncodingUtils;
import unnamed.LoadingDialog2;
import unnamed.MenuHost;
import unnamed.MenuHostHelper;
import unnamed.MultiFileBook;
import unnamed.OnlineBookInfoProvider;
import unnamed.OnlineEpubSource;
import unnamed.OrderUtil;
import unnamed.PayCallback;
import unnamed.PayPageController;
import unnamed.ProtocolTaskListener;
import unnamed.ReadCallback;
import unnamed.ReadModeDialog;
import unnamed.ReadPosition;
import unnamed.ReadSettingsManager;
import unnamed.ReaderApplication;
import unnamed.ReaderLifecycle;
import unnamed.ReaderTaskExecutor;
import unnamed.RentStateChecker;
import unnamed.TextLayoutHost;
import unnamed.ToastUtil2;
import unnamed.TtsPlayerManager;
import unnamed.TtsPluginInstaller;

public class ReaderPageActivity extends ReaderBaseActivity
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
ReadCallback,
AdaptableActivity,
ITtsDelayStopListener,
SelectionController.SelectionListener {
    public ImageView mHelpImageView;
    public boolean hasPendingPageLoad;
    public ChapterInfoHolder onlineTagHolder;
    public volatile ChapterProvider bookContent;
    public ImageView expand;
    public BookmarkView bookmarkView;
    public int bookmarkHeight;
    public boolean isOnlineBook;
    public PageHeader pageHeader;
    public BottomBar bottomBar;
    public Intent launchIntent;
    public TtsPluginInstaller adPresenter;
    public LoadingDialog2 loadingDialog;
    public CommonSettingDialog mCommonSettingDialog;
    public ProgressDialog progressDialog;
    public int jumpChapterId;
    public QRBook mCurBook;
    public int mCurChapterIndex;
    public OnlineBookInfoProvider bookInfoHolder;
    public FlipContainerLayout mFlipContainer;
    public ReaderPageSwither mBookpage;
    public Mark currentMark;
    public boolean buyingInProgress;
    public Sensor lightSensor;
    public int mReadType;
    public boolean readingPaused;
    public Mark[] mChapterMarks;

    /**
     * TimerTask runs on the timer's own thread, so it only posts message 1209 to mainHandler and
     * leaves the work to the handler.
     */
    public class AdHideTask extends TimerTask {
        public AdHideTask() {}

        @Override
        public void run() {
            Message message = ReaderPageActivity.this.mainHandler.obtainMessage();
            message.what = 1209;
            ReaderPageActivity.this.mainHandler.sendMessage(message);
        }
    }

    public final void openBookDetail() {
        long netId = getBookNetID();
        Intent intent = new Intent();
        intent.putExtra("KEY_JUMP_PAGENAME", "pn_bookdetailpage");
        // The book's net id is passed as a long extra, so the receiver must read it as a long.
        intent.putExtra("URL_BUILD_PERE_BOOK_ID", netId);
        intent.setClass(this, NativeBookStoreConfigDetailActivity.class);
        startActivity(intent);
    }

    public final String getChapterTitle(int i) {
        try {
            if (QRBook.isUseOnlineChapter(this.mReadType)) {
                return getChapterTitle2(i);
            }
            // Chapter numbers are 1-based, so i maps to mChapterMarks[i - 1]. Valid values run
            // from 1 to length. Anything outside that range, a null mark array, or a non-local
            // read type falls back to the generic "第i章" label. Any exception also falls back to
            // the same label.
            return (!QRBook.isUseLocalChapter(this.mReadType) || this.mChapterMarks == null || i > this.mChapterMarks.length || i < 1) ? "第" + i + "章" : this.mChapterMarks[i - 1].getDescriptionStr();
        } catch (Exception e) {
            e.printStackTrace();
            return "第" + i + "章";
        }
    }

    /**
     * True once a book source has been built by buildOnlineBook and not yet released.
     */
    public final boolean hasOnlineInput() {
        return bookContent != null;
    }

    public final void refreshPageView() {
        // Visibility 0 is View.VISIBLE. The bookmark view is refreshed only while it is shown.
        if (this.bookmarkView != null && this.bookmarkView.getVisibility() == 0) {
            this.bookmarkView.refreshState();
            this.mBookpage.invalidate();
        }

        if (this.mBookpage != null) {
            this.mBookpage.getTopPage().getPageLayer().refreshBookmarkIcon();
            this.mBookpage.getTopPage().getPageLayer().refreshContent();
        }
    }

    public final void updatePopIcon(OnlineChapter onlineChapter) {
        // The pop icon is shown only when there is an icon and the chapter has month support;
        // otherwise it is GONE (8).
        if (TextUtils.isEmpty(onlineChapter.getPopIcon()) || !onlineChapter.isMonthSupport()) {
            getTopbarDialog().setPopIconVisibility(8);
        } else {
            getTopbarDialog().setPopIconVisibility(0);
            getTopbarDialog().setPopIcon(onlineChapter.getPopIcon());
        }
    }

    public final void shareCurrentBook() {
        // Any non-zero read type shares from the online tag, which requires onlineTagHolder to be
        // set.
        if (this.mReadType != 0) {
            String strD0 = Utility.formatShareTitle(this.onlineTagHolder.getOnlineTag().getBookName());
            this.onlineTagHolder.getOnlineTag().getAuthor();
            doShareBook(this.onlineTagHolder.getOnlineTag().getBookId(), strD0);
            return;
        }
        // A local mark without a positive book id has nothing to share, so the method returns
        // without sharing.
        if (this.currentMark != null && (this.currentMark instanceof LocalMark) && this.currentMark.getBookId() <= 0) {
            this.currentMark.getBookShortName();
            return;
        }
        if (this.currentMark != null && this.currentMark.getBookId() > 0) {
            String strD02 = Utility.formatShareTitle(this.currentMark.getBookName());
            this.currentMark.getAuthor();
            doShareBook(String.valueOf(this.currentMark.getBookId()), strD02);
        }
    }

    /**
     * Finds the chapter title for text offset j by scanning mChapterMarks, which are assumed
     * sorted by start point. With starts 0, 100 and 250: j=120 gives mark 1, j=100 gives mark 1
     * (an exact match picks the later mark), and j=300 gives mark 2. Returns "" when there are no
     * marks or the first mark is titled "首页". With a single mark, j equal to its start also
     * returns "".
     */
    public final String getChapterNameAt(long j) {
        String descriptionStr = "";
        if (this.mChapterMarks != null && this.mChapterMarks.length > 0 && !this.mChapterMarks[0].getDescriptionStr().equalsIgnoreCase("首页")) {
            int i = 1;
            while (true) {
                if (i >= this.mChapterMarks.length) {
                    break;
                }
                if (j < this.mChapterMarks[i].getStartPoint()) {
                    descriptionStr = this.mChapterMarks[i - 1].getDescriptionStr();
                    break;
                }
                if (j == this.mChapterMarks[i].getStartPoint()) {
                    descriptionStr = this.mChapterMarks[i].getDescriptionStr();
                    break;
                }
                i++;
            }
            // Reached when the scan found nothing, which means j lies at or past the last mark's
            // start; only offsets strictly after it fall back to the last chapter.
            if (!descriptionStr.equalsIgnoreCase("") || j <= this.mChapterMarks[this.mChapterMarks.length - 1].getStartPoint()) {
                return descriptionStr;
            }
            return this.mChapterMarks[this.mChapterMarks.length - 1].getDescriptionStr();
        }
        return "";
    }

    /**
     * Only chapter ids are compared; offsets within the chapter are ignored.
     */
    public final boolean isSameChapter(ReadPosition position, ReadPosition readPosition) {
        return position.getChapterId() == readPosition.getChapterId();
    }

    public final void loadBookSource() {
        if (this.bookInfoHolder != null) {
            // A publisher of -1 means the book info has not been fetched yet. The fetch result
            // decides the next step, and checkBookPaid is called directly only when the info is
            // already present.
            if (this.bookInfoHolder.getBookInfo().getPublisher() == -1L) {
                this.bookInfoHolder.fetchBookInfo(new ProtocolTaskListener() {
                    @Override
                    public void onConnectionError(ReaderProtocolTask readerProtocolTask, Exception exc) {
                        // Both fetch callbacks hand their work to mainHandler and do nothing if it
                        // is already null.
                        Handler handler = ReaderPageActivity.this.mainHandler;
                        if (handler != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The failure toast only appears if cancelObtainProgress
                                    // reports that a progress state was actually cancelled.
                                    if (ReaderPageActivity.this.cancelObtainProgress()) {
                                        ReaderPageActivity.showToastMessage(ReaderPageActivity.this, "获取书籍资源失败");
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onConnectionRecieveData(ReaderProtocolTask readerProtocolTask, String str, long j) {
                        Handler handler = ReaderPageActivity.this.mainHandler;
                        if (handler != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ReaderPageActivity.onBookSourceLoaded(ReaderPageActivity.this);
                                }
                            });
                        }
                    }
                });
                showLoadingDialog();
                return;
            }
            checkBookPaid();
        }
    }

    public final void startTtsDownload() {
        // The installer and its listener are created once and reused, so repeated calls restart
        // the download on the same instance.
        if (this.adPresenter == null) {
            this.adPresenter = new TtsPluginInstaller(this, "7", new TtsPluginInstaller.PluginListener() {
                @Override
                public void onFail() {
                    // Every installer callback returns early once the activity is finishing, so no
                    // dialog views are touched after that.
                    if (ReaderPageActivity.this.isFinishing()) {
                        return;
                    }
                    ((TextView) ReaderPageActivity.getSettingDialog3(ReaderPageActivity.this).findViewById(R.id.commonsetting_opt_2_reading)).setText("安装中");
                    TTSSourceManager.getInstance().logEvent("INSTALL", "PLUGIN INSTALL");
                }

                @Override
                public void success() {
                    if (ReaderPageActivity.this.isFinishing()) {
                        return;
                    }
                    BaseDialog commonSettingDialog = ReaderPageActivity.getSettingDialog3(ReaderPageActivity.this);
                    ReaderPageActivity.applyReadSetting(ReaderPageActivity.this, false);
                    ((TextView) commonSettingDialog.findViewById(R.id.commonsetting_opt_2_reading)).setText("人声朗读");
                    if (ReaderPageActivity.isBookFinished(ReaderPageActivity.this)) {
                        commonSettingDialog.dismiss();
                        ReaderPageActivity.this.showMenu();
                    }
                    TTSSourceManager.getInstance().logEvent("INSTALL", "PLUGIN SUCCESS");
                }

                @Override
                public void onCancel2() {
                    if (ReaderPageActivity.this.isFinishing()) {
                        return;
                    }
                    BaseDialog commonSettingDialog = ReaderPageActivity.getSettingDialog3(ReaderPageActivity.this);
                    ReaderPageActivity.applyReadSetting(ReaderPageActivity.this, false);
                    ((TextView) commonSettingDialog.findViewById(R.id.commonsetting_opt_2_reading)).setText("人声朗读");
                    TTSSourceManager.getInstance().logEvent("INSTALL", "PLUGIN cancelOn4G");
                }

                @Override
                public void onMessage(String str) {
                    if (ReaderPageActivity.this.isFinishing()) {
                        return;
                    }
                    Logger.i("TTS_DOWNLOAD_ERROR", str, true);
                    ToastUtil2.makeText(ReaderPageActivity.this, ReaderApplication.getContext().getResources().getString(R.string.net_error_toast), 0).show();
                    BaseDialog commonSettingDialog = ReaderPageActivity.getSettingDialog3(ReaderPageActivity.this);
                    ReaderPageActivity.applyReadSetting(ReaderPageActivity.this, false);
                    ((TextView) commonSettingDialog.findViewById(R.id.commonsetting_opt_2_reading)).setText("人声朗读");
                    TTSSourceManager.getInstance().logEvent("INSTALL", "PLUGIN FAILED");
                }

                @Override
                public void onPlayUrl(String str) {
                    if (ReaderPageActivity.this.isFinishing()) {
                        return;
                    }
                    TextView textView = (TextView) ReaderPageActivity.getSettingDialog3(ReaderPageActivity.this).findViewById(R.id.commonsetting_opt_2_reading);
                    // "0.0%" is already shown by startTtsDownload, so that progress value is
                    // skipped.
                    if ("0.0%".equals(str)) {
                        return;
                    }
                    textView.setText(str);
                }
            });
        }
        setTtsLoadingIcon(true);
        ((TextView) getCommonSettingDialog().findViewById(R.id.commonsetting_opt_2_reading)).setText("0.0%");
        this.adPresenter.downloadPlugin();
    }

    public final void handleBookTail() {
        if (this.mCurBook != null && this.mCurBook.getBookTailInfo() != null && this.mCurBook.getBookTailInfo().getTailRecommend() != null) {
            notifyBookInfoChanged(this.mCurBook.getBookTailInfo());
        }
    }

    public final LoadingDialog2 getReaderMenu() {
        // Created lazily and bound to the mBookpage present at first call.
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog2(this, this.mBookpage);
        }
        return this.loadingDialog;
    }

    public final boolean isTtsAvailable() {
        // TTS counts as available only when both engines are active and the TTS source is playing
        // this same book.
        return TTSSourceManager.getInstance().isActive() && TtsPlayerManager.getInstance().isActive() && TTSSourceManager.getInstance().isSameBook(this.mCurBook);
    }

    public final void setBookEnded(boolean z) {
        OnlineTag onlineTag = this.onlineTagHolder.getOnlineTag();
        int chapterId = onlineTag.getCurChapterId();
        String title;
        // z selects the page title: false means waiting for more chapters and also records a wait
        // order, while true means the end page. Requires onlineTagHolder to be set.
        if (!z) {
            OrderUtil.recordWaitOrder(onlineTag.getBookId());
            title = getString(R.string.paypage_title_wait);
        } else {
            title = getString(R.string.paypage_title_endpage);
        }
        ReadPosition position = new ReadPosition();
        // The state page is anchored at offset 0 of the current chapter.
        position.setPosition(chapterId, 0L);
        updateReadState(1004, position, "", -1, getString(R.string.paypage_recommend), "", PageIndex.next, title, null);
    }

    public final void updateTopbarRecommend(BookInfo2 bookInfo2) {
        if (bookInfo2 != null) {
            List<Bookmark> bookmarks = bookInfo2.getBookmarks();
            // The recommend entry is shown only for a non-empty bookmark list and a version other
            // than 1. If the category is empty, the existing text is kept.
            if (bookmarks != null && bookmarks.size() > 0 && bookInfo2.getVersion() != 1) {
                getTopbarDialog().setRecommendVisibility(0);
                if (!TextUtils.isEmpty(bookInfo2.getCategory())) {
                    getTopbarDialog().setRecommendText(bookInfo2.getCategory());
                    return;
                }
                return;
            }
            // Visibility 4 (INVISIBLE) hides the entry but keeps its layout space. A null
            // bookInfo2 leaves the entry unchanged.
            getTopbarDialog().setRecommendVisibility(4);
        }
    }

    public final void buildOnlineBook(final OnlineTag onlineTag) {
        // The previous source is released before a new one replaces it, so two sources never stay
        // open at once.
        if (this.bookContent != null) {
            this.bookContent.release();
            this.bookContent = null;
        }
        if (onlineTag.getBookType() == 1) {
            this.mCurBook = new QRTxtBook(onlineTag, 4);
            this.bookContent = new MultiFileBook((QRTxtBook) this.mCurBook, onlineTag.getMaxChapter());
            this.mCurBook.setReadType(1);
            Logger.i("ReadPageLog", Logger.formatLogMsg("buildOnlineBook", "init BookTxt and ReaderOnlineInput", "maxchapter is " + onlineTag.getMaxChapter()), true);
        } else {
            // Long.parseLong throws NumberFormatException for a non-numeric book id.
            this.mCurBook = QREPubBook.createBookForFile(onlineTag.getFilePath(), Long.parseLong(onlineTag.getBookId()));
            this.mCurBook.setBookName(onlineTag.getBookName());
            this.mCurBook.setAuthor(onlineTag.getAuthor());
            this.mCurBook.setReadType(3);
            this.mCurBook.setEncrypted_flag(0);
            // The second release inside the class-wide lock makes sure no source is left
            // unreleased before the new one is assigned. If the activity is finishing, the method
            // returns here: no OnlineEpubSource is built, and the mark setup, rent check,
            // more-info request and setInput below are all skipped.
            synchronized (ReaderPageActivity.class) {
                if (this.bookContent != null) {
                    this.bookContent.release();
                    this.bookContent = null;
                }
                if (isFinishing()) {
                    return;
                } else {
                    this.bookContent = new OnlineEpubSource(this.mCurBook, onlineTag.getMaxChapter());
                }
            }
            // An existing mark is kept, so a position restored earlier is not overwritten by the
            // tag's start point.
            if (this.currentMark == null) {
                this.currentMark = new LocalMark(this.mCurBook.getBookName(), this.mCurBook.getBookPath(), this.mCurBook.getLength(), 4, true);
                this.currentMark.setId(onlineTag.getBookId());
                this.currentMark.setBookId(Long.parseLong(onlineTag.getBookId()));
                this.currentMark.setStartPoint(onlineTag.getStartPoint());
            }
            Logger.i("ReadPageLog", Logger.formatLogMsg("buildOnlineBook", "init BookEPub and ReadOnlineEPubInput", "file path is " + onlineTag.getFilePath()), true);
        }
        this.mCurBook.setEncodingStr(EncodingUtils.toEncodingStr(this.mCurBook.getEncoding()));
        // Runs off the calling thread. Message 1214 is sent before the rent lookups so the handler
        // is not delayed by them.
        ReaderTaskExecutor.getInstance().execute(new ReaderShortTask() {
            @Override
            public void run() {
                Message messageObtain = Message.obtain();
                messageObtain.what = 1214;
                messageObtain.obj = onlineTag;
                ReaderPageActivity.this.getHandler().sendMessage(messageObtain);
                if (onlineTag == null) {
                    return;
                }
                String bookId = onlineTag.getBookId();
                // A valid rent is saved for the current chapter right away. An expired one is
                // saved only if checkRentState confirms it again.
                if (BookRentCache.forBook(bookId).isRentValid(bookId)) {
                    BookRentCache.forBook(onlineTag.getBookId()).saveRentState(bookId, onlineTag.getCurChapterId());
                } else if (BookRentCache.forBook(bookId).isRentExpired(bookId) && RentStateChecker.checkRentState(bookId)) {
                    BookRentCache.forBook(onlineTag.getBookId()).saveRentState(bookId, onlineTag.getCurChapterId());
                }
            }
        });
        BookChapterMoreInfoHandler.requestMoreInfo(onlineTag.getBookId(), this.mCurBook.getAuthorId(), getHandler());
        // setInput happens only after bookContent has been rebuilt for the new tag.
        this.mBookpage.setInput(this.bookContent);
        loadBookVoteInfo();
    }

    public final CommonSettingDialog getCommonSettingDialog() {
        if (this.mCommonSettingDialog == null) {
            int style = 0;
            if (this.mCurBook != null) {
                String strP0 = this.mCurBook.getBookPath();
                // UMD, PDF and EPUB paths get dialog style 3. The EPUB test is a case-insensitive
                // check of the file extension.
                if (BookFileUtils.isUmdFile(strP0) || BookFileUtils.isPdfFile(strP0) || strP0.toLowerCase().endsWith(".epub")) {
                    style = 3;
                }
            }
            this.mCommonSettingDialog = new CommonSettingDialog(this, style);
            this.mCommonSettingDialog.setOnMenuClickListener(new CommonSettingDialog.OnMenuClickListener() {
                @Override
                public void onMoreSettingClick() {
                    Utility.openMoreSetting(ReaderPageActivity.this);
                }

                @Override
                public void onNightModeClick() {
                    // The static flag is flipped before it is saved and the style is refreshed, so
                    // both see the new mode. The stat records "D" when the result is day mode.
                    Config.ReadConfig.isNightMode = !Config.ReadConfig.isNightMode;
                    Config.ReadConfig.setNightMode(ReaderPageActivity.this, Config.ReadConfig.isNightMode);
                    ReaderPageActivity.refreshReadStyle(ReaderPageActivity.this);
                    Map<String, String> map = new HashMap<>();
                    map.put("origin", !Config.ReadConfig.isNightMode ? "D" : "N");
                    RDM.stat("event_B41", map, ReaderPageActivity.this);
                }
            });
            this.mCommonSettingDialog.setOnFontZoomListener(new CommonSettingDialog.OnFontZoomListener() {
                @Override
                public void onFontMoreClick() {
                    ReaderPageActivity.this.mainHandler.sendEmptyMessage(1201);
                }

                @Override
                public void onZoom(float f) {
                    Logger.i("ReadPageLog", Logger.formatLogMsg("getCommonSettingDialog", "zoom", "size == " + f));
                    if (ReaderPageActivity.this.mCurBook != null) {
                        // The page command is set before setFontZoom so the re-layout uses it.
                        ReaderPageActivity.this.mCurBook.mTurePageCmd = 102;
                    }
                    ReaderPageActivity.this.mBookpage.setFontZoom(f);
                    RDM.stat("event_B33", null, ReaderPageActivity.this);
                    ReaderPageActivity.refreshAfterZoom(ReaderPageActivity.this);
                }
            });
            this.mCommonSettingDialog.setOnReaderBgStyleChangedListener(new CommonSettingDialog.OnReaderBgStyleChangedListener() {
                @Override
                public void onStyleChange(int i) {
                    // Style 10 is applied as style 9 and also opens a separate dialog, closing the
                    // settings dialog. It logs event_B13 instead of event_N16.
                    if (i == 10) {
                        ReaderPageActivity.this.onStyleChange(9);
                        ReaderPageActivity.getLoadingDialog(ReaderPageActivity.this).show();
                        ReaderPageActivity.getSettingDialog2(ReaderPageActivity.this).dismiss();
                        RDM.stat("event_B13", null, ReaderPageActivity.this.getContext());
                        return;
                    }
                    ReaderPageActivity.this.onStyleChange(i);
                    Map map = new HashMap();
                    map.put("background_color", "" + i);
                    RDM.stat("event_N16", map, ReaderPageActivity.this);
                }
            });
            this.mCommonSettingDialog.setOnReaderOptClickListener(new CommonSettingDialog.OnReaderOptClickListener() {
                @Override
                public boolean onClick(int i) {
                    // Option ids: 1 opens the top menu, 2 handles TTS, 3 starts auto mode and 4
                    // opens the settings dialog. Other ids do nothing but still return true.
                    if (i != 1) {
                        if (i == 2) {
                            Config.TtsConfig.markReadingMenuClicked(ReaderPageActivity.this.getContext());
                            // The label checks below only run when the plugin page was already
                            // opened or the plugin is missing. An installed plugin whose page has
                            // not been opened yet goes straight to openTtsPluginPage instead.
                            if (Config.TtsConfig.isTtsPluginPageOpened(ReaderPageActivity.this.getContext()) || !SpeakerUtils.isTTsPluginInstall(ReaderApplication.getContext())) {
                                ReaderPageActivity.getSettingDialog2(ReaderPageActivity.this).findViewById(R.id.menu_new).setVisibility(8);
                                // "人声朗读" is the idle label set by the installer callbacks. Any
                                // other text, such as a download percentage, means an install is
                                // still running, so the user gets a "请稍后" toast instead.
                                if ("人声朗读".equals(((TextView) ReaderPageActivity.getSettingDialog2(ReaderPageActivity.this).findViewById(R.id.commonsetting_opt_2_reading)).getText().toString()) || SpeakerUtils.isTTsPluginInstall(ReaderApplication.getContext())) {
                                    boolean zIsBookFinished = ReaderPageActivity.isBookFinished(ReaderPageActivity.this);
                                    if (zIsBookFinished) {
                                        ReaderPageActivity.this.showMenu();
                                    }
                                    RDM.stat("event_B73", null, ReaderPageActivity.this);
                                    if (SpeakerUtils.isTTsPluginInstall(ReaderApplication.getContext())) {
                                        // Returns true only when the plugin is installed and the
                                        // book is finished. Every other path in this branch
                                        // returns false, while the other options always return
                                        // true.
                                        return zIsBookFinished;
                                    }
                                    return false;
                                }
                                ToastUtil2.makeText(ReaderPageActivity.this, "请稍后", 0).show();
                                return false;
                            }
                            openTtsPluginPage();
                        } else if (i != 3) {
                            if (i == 4) {
                                boolean z = ReaderPageActivity.getPageProvider(ReaderPageActivity.this) instanceof TextLayoutHost;
                                // on the last chapter of a book whose status is 1
                                boolean zIsOnLastChapter = ReaderPageActivity.getBookInfoProvider(ReaderPageActivity.this) != null
                                        && ReaderPageActivity.getBookInfoProvider(ReaderPageActivity.this).getBookInfo() != null
                                        && ReaderPageActivity.getChapterInfoHolder(ReaderPageActivity.this) != null
                                        && ReaderPageActivity.getChapterInfoHolder(ReaderPageActivity.this).getOnlineTag() != null
                                        && ReaderPageActivity.getChapterInfoHolder(ReaderPageActivity.this).getOnlineTag().getCurChapterId()
                                        >= ReaderPageActivity.getBookInfoProvider(ReaderPageActivity.this).getBookInfo().getChapterInfo().getMaxChapter()
                                        && ReaderPageActivity.getChapterInfoHolder(ReaderPageActivity.this).getOnlineTag().getBookStatus() == 1;
                                // Page scrolling is also disabled while settings are changed.
                                ReaderPageActivity.this.getSettingDialog().setScrollDisabled(z || zIsOnLastChapter || ReaderPageActivity.isSettingChanged(ReaderPageActivity.this));
                                ReaderPageActivity.this.getSettingDialog().showDialog(true);
                                RDM.stat("event_B15", null, ReaderPageActivity.this);
                            }
                        } else {
                            ReaderPageActivity.this.toAutoMode();
                            RDM.stat("event_B16", null, ReaderPageActivity.this);
                        }
                    } else {
                        ReaderPageActivity.openTopMenu(ReaderPageActivity.this);
                    }
                    return true;
                }

                public final void openTtsPluginPage() {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent();
                    intent.setClass(ReaderPageActivity.this, PlugInDefaultActivity.class);
                    // The plugin type "7" matches the one given to TtsPluginInstaller in
                    // startTtsDownload.
                    bundle.putString("PLUGIN_TYPE", "7");
                    intent.putExtras(bundle);
                    // Request code 11003 identifies this plugin page in onActivityResult.
                    ReaderPageActivity.this.startActivityForResult(intent, 11003);
                }
            });
        }
        // This runs on every call, not only at creation, so offline read types always have the
        // online options hidden.
        if (!isOnlineReadType()) {
            this.mCommonSettingDialog.hideOnlineOptions();
        }
        return this.mCommonSettingDialog;
    }

}
