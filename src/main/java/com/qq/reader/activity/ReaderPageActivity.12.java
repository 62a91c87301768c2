package com.qq.reader.activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qq.reader.R$string;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.db.handle.BookChapterInfoHandle;
import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.protocol.ReadOnline;
import com.qq.reader.common.qurl.JumpActivityParameter;
import com.qq.reader.common.readertask.ordinal.ReaderDBTask;
import com.qq.reader.common.readertask.ordinal.ReaderIOTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.ordinal.ReaderShortTask;
import com.qq.reader.common.readertask.shorttask.AddLimitFreeBook2DBTask;
import com.qq.reader.common.stat.commstat.ServerLog;
import com.qq.reader.common.stat.commstat.StatisticsManager;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.common.web.js.JSDownLoad;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.cservice.bookfollow.FollowNewContent;
import com.qq.reader.cservice.download.book.DownloadBookTask;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.DownloadMark;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.module.bookchapter.online.OnlineCacheVerifyResult;
import com.qq.reader.module.bookchapter.online.OnlineChapter;
import com.qq.reader.module.readpage.business.note.NoteManager;
import com.qq.reader.module.readpage.business.vote.RoundBorderDrawable;
import com.qq.reader.module.readpage.readerui.PageFooter;
import com.qq.reader.module.readpage.readerui.ReaderPageSwither;
import com.qq.reader.module.readpage.readerui.ReaderTextPageView;
import com.qq.reader.module.tts.manager.TTSSourceManager;
import com.qq.reader.readengine.kernel.PageIndex;
import com.qq.reader.readengine.model.QRBook;
import com.qq.reader.readengine.textselect.SelectionController;
import com.qq.reader.view.AlertDialog;
import com.qq.reader.view.BaseDialog;
import com.qq.reader.view.BookmarkView;
import com.qq.reader.view.PageAdvertismentView;
import com.qq.reader.view.PageHeader;
import com.qq.reader.view.SeekBarDialog;
import com.qq.reader.widget.ReaderWidget;
import com.tencent.zx.res.tts.port.ITtsDelayStopListener;
import com.tencent.zx.res.tts.port.ITtsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import unnamed.AdItem;
import unnamed.AdaptableActivity;
import unnamed.AudioFloatingManager;
import unnamed.BookCore;
import unnamed.BookDownloader;
import unnamed.BookFileState;
import unnamed.BookIntroManager;
import unnamed.BookOpenHelper;
import unnamed.BookRentInfo;
import unnamed.BuyChapterTask;
import unnamed.ChapterDownloader;
import unnamed.ChapterProvider;
import unnamed.CommentLoader;
import unnamed.DbConstants;
import unnamed.DebugLog;
import unnamed.DownloadManagerFactory;
import unnamed.DownloadUrlCallback;
import unnamed.DownloadUrlResult;
import unnamed.DrmDecoder;
import unnamed.EpubChapterProvider;
import unnamed.ImageLoader;
import unnamed.ImageMarkHelper;
import unnamed.ImageOptions;
import unnamed.LayoutChapterProvider;
import unnamed.LineElementList;
import unnamed.LoadRequest;
import unnamed.MarkCache;
import unnamed.MediaElement;
import unnamed.MenuHost;
import unnamed.MenuHostHelper;
import unnamed.OnlineBookInfoProvider;
import unnamed.OnlineChapterProvider;
import unnamed.OnlineTagHolder;
import unnamed.PageJumpHelper;
import unnamed.PageTurnController;
import unnamed.PayCallback;
import unnamed.PayPageController;
import unnamed.PayResult;
import unnamed.PositionCodec;
import unnamed.ProgressTaskManager;
import unnamed.ProtocolTaskListener;
import unnamed.PurchaseResult;
import unnamed.ReadCallback;
import unnamed.ReadCounter;
import unnamed.ReadModeDialog;
import unnamed.ReadPosition;
import unnamed.ReadProgressUploader;
import unnamed.ReadSettingsManager;
import unnamed.ReadTimeTracker;
import unnamed.ReaderApplication;
import unnamed.ReaderBook;
import unnamed.ReaderDialog;
import unnamed.ReaderLifecycle;
import unnamed.ReaderRestorer;
import unnamed.ReaderSettingsPanel;
import unnamed.ReaderTaskExecutor;
import unnamed.ReaderToast;
import unnamed.ReaderToolbar;
import unnamed.RewardInfo;
import unnamed.SyncResult;
import unnamed.TextLine;
import unnamed.TextPage;
import unnamed.TouchEventReceiver;
import unnamed.TtsPanel;
import unnamed.TtsPositionUtils;
import unnamed.TtsSentence;
import unnamed.TxtBookCore;

/**
 * 阅读页。
 */
public class ReaderPageActivity extends ReaderBaseActivity implements MenuHost.OnStyleChangeListener,
        ReaderPageSwither.PageListener, DrmDecoder.DrmDecodeListener, MenuHostHelper.OnMenuListener, ReaderLifecycle,
        DownloadUrlCallback, SensorEventListener, ReadSettingsManager.OnReaderListener,
        PayPageController.PayActionListener, PayCallback, ReadModeDialog.ModeListener, ServiceConnection,
        AudioFloatingManager.AudioFloatingListener, ReadCallback, AdaptableActivity, ITtsDelayStopListener,
        SelectionController.SelectionListener {
    public boolean pendingRefresh;
    public OnlineTagHolder onlineTagHolder;
    public TextView bookTitleView;
    public ImageMarkHelper imageMarkHelper;
    public volatile ChapterProvider bookContent;
    public ImageView mHelpImageView;
    public BookmarkView bookmarkView;
    public int bookmarkWidth;
    public int bookmarkHeight;
    public boolean chapterListReceived;
    public PageHeader pageHeader;
    public ReaderToolbar.Listener toolbarListener;
    public ReaderToolbar toolbar;
    public MenuHost menuHost;
    public CommentLoader commentLoader;
    public SeekBarDialog seekBarDialog;
    public ReaderSettingsPanel settingsPanel;
    public Intent launchIntent;
    public TtsPanel ttsPanel;
    public boolean guideShown;
    public ReaderDialog downloadDialog;
    public ReaderDialog buyDialog;
    public ProgressDialog progressDialog;
    public ChapterDownloader chapterDownloader;
    public PageTurnController pageTurnController;
    public BroadcastReceiver networkReceiver;
    public int progressSyncThreshold;
    public IntentFilter intentFilter;
    public QRBook mCurBook;
    public PageFooter mPageFooter;
    public ITtsHelper ttsHelper;
    public PageAdvertismentView mAdView;
    public int lastPageCount;
    public Timer mAutoPageTimer;
    public ReadSettingsManager readSettingsManager;
    public OnlineBookInfoProvider bookInfoHolder;
    public BookIntroManager bookIntroManager;
    public boolean autoBuyPending;
    public LinearLayout bottomBarLayout;
    public int errorCode;
    public ReaderPageSwither mBookpage;
    public boolean bookLoadPending;
    public boolean bookOpened;
    public Mark currentMark;
    public int chapterIndex;
    public int mCurChapterIndex;
    public boolean isOnlineBook;
    public Sensor lightSensor;
    public int mReadType;
    public boolean chargeRequested;
    /**
     * Created and loaded by message 1229 and shown by message 300025.
     */
    public WebDialog webDialog;
    /**
     * Compared with progressSyncThreshold before progress is uploaded in message 400008.
     */
    public final ReadCounter readCounter;
    public boolean changeChapterShown;
    public boolean autoPlayEnabled;
    public int payFrom;
    public ReadTimeTracker readTimeTracker;
    public Map<Integer, Integer> chapterOffsetMap;
    public Map<Integer, Long> chapterTimeMap;
    /**
     * Used as bundle keys for the cloud sync dialog built in message 2000.
     */
    public String CLOUD_SYN_TASK_RESULT_BOOKID;
    public String CLOUD_SYN_TASK_RESULT_CHAPTERID;
    public String CLOUD_SYN_TASK_RESULT_OFFSET;
    /**
     * pendingProgressSync, pendingBuy and pendingVote are consumed and cleared by message 400008.
     */
    public boolean pendingProgressSync;
    public boolean pendingBuy;
    public boolean pendingVote;

    /**
     * Dispatches on message.what. Returning true consumes the message here. Every break ends in
     * the base class call at the bottom, which gets forwarded, not always the original message.
     */
    @Override
    public boolean handleMessageImp(Message message) {
        // The base class receives this message; message 1232 replaces it with the one it posts.
        Message forwarded = message;
        DebugLog.log("devlog*handleMessageImp*" + message.what);
        int what = message.what;
        switch (what) {
            // The chapter guide needs all of: settings panel hidden, activity not finishing,
            // online chapter reading, current chapter id 10 or more, network available, guide not
            // yet shown, VIP flag off and no help image.
            case 1221: {
                ReadSettingsManager settings = readSettingsManager;
                if ((settings == null || !settings.isShowing()) && !isFinishing()
                        && QRBook.isOnlineChapterRead(mReadType)
                        && onlineTagHolder.getOnlineTag().getCurChapterId() >= 10
                        && Utility.isNetworkAvailable(this) && !Config.UserConfig.isChapterGuideShown(this)
                        && !DbConstants.enableVipFlag && mHelpImageView == null) {
                    getMenu();
                    getTopbarDialog();
                }
                break;
            }
            // Same as 1221 but for chapter ids of 5 or less and the menu guide flag, with no
            // network check.
            case 1222: {
                ReadSettingsManager settings = readSettingsManager;
                if ((settings == null || !settings.isShowing()) && !isFinishing()
                        && QRBook.isOnlineChapterRead(mReadType)
                        && onlineTagHolder.getOnlineTag().getCurChapterId() <= 5
                        && !Config.UserConfig.isMenuGuideShown(this) && !DbConstants.enableVipFlag
                        && mHelpImageView == null) {
                    getMenu();
                    getTopbarDialog();
                }
                break;
            }
            case 1224:
                dismissPendingDialog();
                bookLoadPending = true;
                initData(true);
                break;
            // The error code is stored in the field as well as the bundle, so later reads of
            // errorCode match the dialog.
            case 1225: {
                dismissPendingDialog();
                errorCode = -1;
                Bundle bundle = new Bundle();
                bundle.putInt("read_error_type", errorCode);
                showFragmentDialog(500, bundle);
                break;
            }
            case 1240:
                updateToolbarState(message.arg1 == 1);
                break;
            case 1241: {
                OnlineTagHolder holder = onlineTagHolder;
                if (holder != null && holder.getOnlineTag() != null) {
                    int chapterId = onlineTagHolder.getOnlineTag().getCurChapterId();
                    if (message.arg1 == chapterId) {
                        mBookpage.getTopPage().getPageDrawer().setChapterProgress(message.arg2);
                    }
                }
                break;
            }
            case 1110:
                return onOnlineTxtDataFinished((OnlineTag) message.obj);
            case 1111: {
                if (!isChapterLoaded()) {
                    return true;
                }
                stopAutoMode();
                ReadOnline.ReadOnlineResult readResult = (ReadOnline.ReadOnlineResult) message.obj;
                ReadPosition position = mBookpage.getBookCore().getCurrentPosition();
                PageIndex pageIndex = mBookpage.getBookCore().getPayController().getState().getPageIndex();
                PayPageController payController = mBookpage.getBookCore().getPayController();
                int status = payController.getStatus();
                ReadOnline.ReadOnlineResult lastResult = payController.getState().getReadOnlineResult();
                if ((lastResult != null ? lastResult.needResetTip() : false) && status == 1003) {
                    lastResult.setTip("");
                    updateReadState(1001, position, "", -1, getString(R$string.paypage_reget),
                            readResult.getMessage(), pageIndex, "", lastResult);
                } else {
                    updateReadState(1001, position, "", -1, getString(R$string.paypage_reget),
                            readResult.getMessage(), pageIndex, "", null);
                }
                return true;
            }
            // Consumed until a chapter is loaded. While auto play is on, the position is synced,
            // auto play turns off and the message is consumed with nothing else done.
            case 1112: {
                if (!isChapterLoaded()) {
                    return true;
                }
                boolean autoPlay = autoPlayEnabled;
                if (autoPlay) {
                    syncReadPosition();
                    autoPlayEnabled = false;
                    return true;
                }
                if (autoPlay) {
                    syncReadPosition();
                    autoPlayEnabled = false;
                    return true;
                }
                stopAutoMode();
                ReadOnline.ReadOnlineResult readResult = (ReadOnline.ReadOnlineResult) message.obj;
                mBookpage.getBookCore().getCurrentPosition();
                String chapterCode = readResult.getChapterCode();
                OnlineTag tag = onlineTagHolder.getOnlineTag();
                tag.setChapterCode(chapterCode);
                // The pay flag drops from 1 to 0 only when the result has a pay status whose code
                // is not 10011. A missing pay info or status leaves the flag alone.
                if (tag.getPayFlag() == 1 && readResult.getPayInfo() != null
                        && readResult.getPayInfo().getStatus() != null
                        && readResult.getPayInfo().getStatus().getCode() != 10011) {
                    tag.setPayFlag(0);
                }
                mBookpage.getBookCore().getPayController().getState().getPageIndex();
                break;
            }
            // Only modes 0 and 1 are applied. Other values are ignored but still reach the base
            // class.
            case 1114: {
                int mode = message.arg1;
                if (mode != 0 && mode != 1) {
                    break;
                }
                setConfigState(mode);
                break;
            }
            case 1115:
                loadEpubChapters();
                updateEpubView();
                break;
            case 1116:
                hideLoadingView();
                mBookpage.resetPageCache();
                mBookpage.notifyPageChanged();
                updateFooterInfo();
                mBookpage.getTopPage().invalidate();
                break;
            case 1117: {
                hideLoadingView();
                bookLoadPending = false;
                Bundle bundle = new Bundle();
                errorCode = 1010;
                bundle.putInt("read_error_type", 1010);
                Logger.e("ReadPageLog", Logger.formatLogMsg("handleMessageImp", "MESSAGE_ACTION_OPEN_BOOK_FAILED",
                        "ERROR_TYPE_ONLINE_ERROR_10"));
                showFragmentDialog(500, bundle);
                break;
            }
            case 1119:
                mBookpage.getTopPage().invalidate();
                break;
            case 1120:
                showFragmentDialog(601);
                return true;
            case 1121:
                showFragmentDialog(600);
                return true;
            case 1122:
                showFragmentDialog(603);
                return true;
            case 1123:
                showFragmentDialog(602);
                return true;
            case 1127:
                handleBookmarkAdded();
                break;
            case 1128:
                handleBookmarkRemoved();
                break;
            case 1129: {
                LoadRequest request = (LoadRequest) message.obj;
                PageIndex pageIndex = request.pageIndex;
                int pageOffset = message.arg1;
                openPageAt(null, request.position, pageIndex, pageOffset, "");
                break;
            }
            case 1130: {
                DownloadBookTask task = (DownloadBookTask) message.obj;
                if (task != null) {
                    switch (task.getState()) {
                        case DeactivePrepared:
                        case DeactiveStarted:
                            updateReadState(1001, null, "", 10000, getString(R$string.paypage_reget), "",
                                    PageIndex.current, "", null);
                            break;
                        case Paused:
                        case Failed:
                            updateReadState(1000, null, "", 10000,
                                    getResources().getString(R$string.downloading_epub), "", PageIndex.current,
                                    currentMark.getBookShortName(), null);
                            break;
                        case InstallCompleted:
                        case Installing:
                            if (!new File(task.getFilePath()).exists()) {
                                updateReadState(1000, null, "", 10000,
                                        getResources().getString(R$string.downloading_epub), "", PageIndex.current,
                                        currentMark.getBookShortName(), null);
                            }
                            break;
                        case Prepared:
                        case Started:
                            updateReadState(1000, null, "", 10000,
                                    getResources().getString(R$string.downloading_epub), "", PageIndex.current,
                                    currentMark.getBookShortName(), null);
                            break;
                        default:
                            break;
                    }
                }
                break;
            }
            // The title comes from currentMark, else from an OnlineTag in obj, else it is empty.
            case 1131: {
                Mark mark = currentMark;
                String bookShortName;
                if (mark != null) {
                    bookShortName = mark.getBookShortName();
                } else {
                    Object obj = message.obj;
                    bookShortName = obj != null && obj instanceof OnlineTag ? ((OnlineTag) obj).getBookName() : "";
                }
                updateReadState(1000, null, "", 10000, getResources().getString(R$string.paypage_loading), "",
                        PageIndex.current, bookShortName, null);
                break;
            }
            case 1132: {
                initOnlineBook((OnlineTag) message.obj);
                Mark mark = currentMark;
                if (mark != null) {
                    updateMark(mark);
                }
                if (onlineTagHolder != null && bookContent instanceof OnlineChapterProvider) {
                    onlineTagHolder.setChapterList(((OnlineChapterProvider) bookContent).getChapterList());
                }
                mBookpage.notifyPageChanged();
                updateFooterInfo();
                if (this.mCurBook.getBookNetId() > 0L) {
                    this.mHandler.sendEmptyMessageDelayed(1228, 800L);
                }
                onBookOpened();
                OnlineTag tag = (OnlineTag) message.obj;
                tag.setMaxChapter(((OnlineChapterProvider) bookContent).getMaxChapter());
                readOnlineBook(tag, -12);
                mBookpage.getTopPage().setTouchEventReceiver(new TouchEventReceiver(this));
                break;
            }
            case 1133:
                initData(true);
                break;
            case 1134: {
                OnlineTagHolder holder = onlineTagHolder;
                if (holder != null) {
                    OnlineTag tag = holder.getOnlineTag();
                    updateReadState(1001, null, "", -1, getString(R$string.paypage_reget),
                            "\u83b7\u53d6\u5931\u8d25", PageIndex.current, tag.getBookName(), null);
                }
                break;
            }
            case 1135: {
                Bundle bundle = new Bundle();
                OnlineTagHolder holder = onlineTagHolder;
                if (holder != null && holder.getOnlineTag() != null) {
                    bundle.putString("bookrealid", onlineTagHolder.getOnlineTag().getBookId());
                }
                showFragmentDialog(910, bundle);
                break;
            }
            // The page command 102 is set before the jump. After it, the cache is rebuilt, the
            // footer updated, the page redrawn and TTS reset.
            case 1200: {
                QRBook book = this.mCurBook;
                if (book != null) {
                    book.mTurePageCmd = 102;
                }
                mBookpage.getBookCore().gotoNextChapter();
                mBookpage.resetPageCache();
                mBookpage.notifyPageChanged();
                updateFooterInfo();
                mBookpage.getTopPage().invalidate();
                resetTts();
                break;
            }
            case 1201: {
                RDM.stat("event_B14", null, this);
                Bundle bundle = new Bundle();
                bundle.putString("index", "4");
                JumpActivityParameter parameter = new JumpActivityParameter();
                parameter.setRequestCode(11001);
                PageJumpHelper.openMainPage(this, bundle, parameter);
                break;
            }
            case 1202:
                return true;
            // Every download-URL reply first calls cancelObtainProgress. When that returns false
            // the reply is consumed and nothing else happens. The same rule guards 1204, 1205,
            // 1260, 1261, 21001, 21012, 21013 and 10000505.
            case 1203: {
                if (!cancelObtainProgress()) {
                    return true;
                }
                DownloadUrlResult urlResult = (DownloadUrlResult) message.obj;
                OnlineTagHolder holder = onlineTagHolder;
                if (holder != null) {
                    OnlineTag tag = holder.getOnlineTag();
                    tag.setDownloadUrl(urlResult.getDownloadUrl());
                    OnlineBookInfoProvider infoProvider = bookInfoHolder;
                    // Batch-download books open ChapterBatDownloadActivity with request code 11008
                    // and stop here. The tag gets the batch info and batch mode before it is put
                    // in the intent.
                    if (infoProvider != null && infoProvider.getBookInfo().isBatchDownload()) {
                        Intent intent = new Intent();
                        tag.setBatchInfo(bookInfoHolder.getBookInfo().getBatchInfo());
                        tag.setBatchMode(true);
                        intent.putExtra("com.qq.reader.OnlineTag", tag);
                        intent.setClass(getApplicationContext(), ChapterBatDownloadActivity.class);
                        intent.putExtra("KEY_JUMP_PAGEDID", tag.getBookId());
                        startActivityForResult(intent, 11008);
                        RDM.stat("event_B57", null, getApplicationContext());
                        StatisticsManager.getInstance().onEvent("event_B57", null);
                        ServerLog.log(56, 1);
                        break;
                    }
                    // The whole book downloads only when the tag's book id string equals the id in
                    // the reply. A reply for another book is dropped.
                    if (String.valueOf(tag.getBookId()).equals(urlResult.getBookId())) {
                        try {
                            // Limit type 5 first stores rent info with the limit end time.
                            if (urlResult.getLimitType() == 5) {
                                BookRentInfo rentInfo = new BookRentInfo(tag.getBookId());
                                rentInfo.setLimitType(urlResult.getLimitType());
                                rentInfo.setLimitEndTime(urlResult.getLimitEndTime());
                                new AddLimitFreeBook2DBTask(rentInfo).execute();
                            }
                            // A book id that is not a number throws NumberFormatException, which
                            // is logged; no download starts.
                            long bookId = Long.parseLong(tag.getBookId());
                            JSDownLoad.downLoadBook(new DownloadBookTask(bookId, tag.getBookTitle(), tag.getAuthor(),
                                    tag.getCoverUrl(), tag.getFormat(), tag.getMaxChapter(), tag.getFileSize(),
                                    tag.getDrmVersion(), -1L),
                                    (BookDownloader) DownloadManagerFactory.get(1001), this, true);
                        } catch (NumberFormatException e) {
                            Logger.e("ReadPageLog", Logger.formatLogMsg("handleMessageImp",
                                    "MESSAGE_OBTAIN_BOOK_DOWNLOAD_URL_SUCCESS",
                                    "downLoadWholeBook NumberFormatException : " + e.toString()));
                        }
                    }
                    // With a tag holder present the path below is never reached. It runs only
                    // without one and needs a non-null currentMark.
                    break;
                }
                // 硬包书下载
                if (mReadType == 0) {
                    currentMark.setDownloadUrl(urlResult.getDownloadUrl());
                    downLoadHardCoverBook(currentMark);
                }
                break;
            }
            case 1204:
                if (!cancelObtainProgress()) {
                    return true;
                }
                ReaderToast.makeText(getApplicationContext(), getString(R$string.download_faile), 0).show();
                break;
            // The paid flag goes into the bundle only when obj is a DownloadUrlResult.
            case 1205:
            case 1261: {
                if (!cancelObtainProgress()) {
                    return true;
                }
                progressCancel();
                Object obj = message.obj;
                Bundle bundle = new Bundle();
                if (obj instanceof DownloadUrlResult) {
                    bundle.putInt("paid", ((DownloadUrlResult) obj).getPaid());
                }
                showFragmentDialog(606, bundle);
                break;
            }
            case 1206:
                ProgressTaskManager.updateProgress(message.arg1);
                break;
            case 1207: {
                if (!isChapterLoaded()) {
                    return true;
                }
                stopAutoMode();
                int state = message.arg1;
                if (state == -3) {
                    onlineTagHolder.getOnlineTag().setBookEndState(1);
                    mBookpage.setLastPage(true);
                    setBookEnded(true);
                } else if (state == -11) {
                    setBookEnded(false);
                    Handler handler = this.mHandler;
                    if (handler != null && !handler.hasMessages(1248)) {
                        this.mHandler.sendEmptyMessage(1248);
                    }
                }
                refreshReadState(state != -3, true);
                break;
            }
            // A bad obj or a missing view is swallowed. Visibility 0 is VISIBLE; 1209 sets 4,
            // INVISIBLE, which keeps the layout space.
            case 1208:
                try {
                    AdItem adItem = (AdItem) message.obj;
                    mAdView.setAdData(adItem);
                    mAdView.setVisibility(0);
                } catch (Exception e) {
                    // the advert is optional
                }
                break;
            case 1209:
                if (mAdView.getVisibility() == 0) {
                    mAdView.setVisibility(4);
                }
                break;
            case 1210:
                mBookpage.resetPageCache();
                mBookpage.getTopPage().invalidate();
                break;
            case 1211:
                return true;
            case 1212: {
                PayPageController.PayState payState = (PayPageController.PayState) message.obj;
                if (payState != null && onlineTagHolder != null) {
                    if (isBookOnShelf()) {
                        isOnlineBook = true;
                        reportReadStat();
                    }
                    ReadOnline.ReadOnlineResult result = payState.getReadOnlineResult();
                    boolean isBuyNextChapterFree = result != null ? result.isAutoBuy() : false;
                    PayPageController.PayState currentState = mBookpage.getBookCore().getPayController().getState();
                    ReadPosition payPosition = currentState.getPayPosition();
                    int action = message.arg1;
                    if (action == 100) {
                        if (payPosition != null) {
                            int chapterId = payPosition.getChapterId();
                            OnlineTag tag = onlineTagHolder.getOnlineTag();
                            tag.setCurChapterId(chapterId);
                            if (message.arg2 != 100) {
                                autoBuyPending = true;
                            }
                            readOnlineBook(tag, chapterId);
                        }
                    } else if (action == 101) {
                        if (payPosition != null) {
                            int chapterId = payPosition.getChapterId();
                            OnlineTag tag = onlineTagHolder.getOnlineTag();
                            tag.setCurChapterId(chapterId);
                            autoBuyPending = false;
                            currentState.setLoadingText(getString(R$string.paypage_loading));
                            readOnlineBook(tag, chapterId);
                        }
                    } else if (isBuyNextChapterFree) {
                        if (payPosition != null) {
                            int chapterId = payPosition.getChapterId();
                            OnlineTag tag = onlineTagHolder.getOnlineTag();
                            // Auto-buy mode and autoBuyPending are set only around the
                            // readOnlineBook call and cleared right after it.
                            tag.setAutoBuyMode(true);
                            tag.setCurChapterId(chapterId);
                            autoBuyPending = true;
                            readOnlineBook(tag, chapterId);
                            currentState.setLoadingText(getString(R$string.paypage_buying));
                            onlineTagHolder.getOnlineTag().setAutoBuyMode(false);
                            autoBuyPending = false;
                            RDM.stat("event_B125", null, ReaderApplication.getApp());
                        }
                    } else {
                        // The buy task reports back to this activity. The buying prompt is shown
                        // at the pay position, and the same text becomes the pay state's loading
                        // text.
                        OnlineTag tag = onlineTagHolder.getOnlineTag();
                        BuyChapterTask buyTask = new BuyChapterTask(getApplicationContext(), tag.getBookId());
                        buyTask.setPayType(tag.getPayType());
                        buyTask.setSource(1);
                        buyTask.setListener(this);
                        buyTask.start();
                        String prompt = getString(R$string.paypage_buying);
                        updateReadState(1000, payPosition, "", 0, prompt, "", PageIndex.current, "", result);
                        currentState.setLoadingText(prompt);
                        RDM.stat("event_B126", null, ReaderApplication.getApp());
                    }
                    // Runs after every branch, so a playing TTS session follows the book now held
                    // by the tag.
                    if (TTSSourceManager.getInstance().isPlaying()) {
                        TTSSourceManager.getInstance().updatePlayingBook(
                                onlineTagHolder.getOnlineTag().getResourceType(),
                                onlineTagHolder.getOnlineTag().getBookId());
                    }
                }
                break;
            }
            // The light sensor is unregistered and dropped; "sensor" is the sensor service name.
            // The menu is built afterwards only under the same finishing, VIP and help-image
            // checks as the guides.
            case 1213:
                ((SensorManager) getSystemService("sensor")).unregisterListener(this, lightSensor);
                lightSensor = null;
                if (!isFinishing() && !DbConstants.enableVipFlag && mHelpImageView == null) {
                    getMenu();
                }
                break;
            case 1214:
                onCategoryLoaded((OnlineTag) message.obj);
                mBookpage.notifyPageChanged();
                break;
            case 1215:
                showMenu();
                break;
            // Same steps as message 1200 in the other direction, but TTS is not reset.
            case 1216: {
                QRBook book = this.mCurBook;
                if (book != null) {
                    book.mTurePageCmd = 102;
                }
                mBookpage.getBookCore().gotoPrevChapter();
                mBookpage.resetPageCache();
                mBookpage.notifyPageChanged();
                updateFooterInfo();
                mBookpage.getTopPage().invalidate();
                break;
            }
            // While TTS plays this book, a select-file pay result with free read available is
            // consumed without resuming if the TTS chapter differs from the shown chapter.
            // Otherwise obj must be a PayResult.
            case 1218: {
                if (TTSSourceManager.getInstance().isSameBook(this.mCurBook)
                        && TTSSourceManager.getInstance().isPlaying()
                        && message.arg1 == DbConstants.requestCodeSelectFile
                        && message.obj instanceof PayResult
                        && mBookpage.getBookCore().getPayController().getState().hasFreeRead()) {
                    OnlineTag ttsTag = TTSSourceManager.getInstance().getOnlineTag();
                    if (ttsTag != null && ttsTag.getCurChapterId() != onlineTagHolder.getOnlineTag().getCurChapterId()) {
                        return true;
                    }
                }
                Map<String, String> map = new HashMap<>();
                map.put("bid", String.valueOf(this.mCurBook.getBookNetId()));
                RDM.stat("event_B144", map, ReaderApplication.getApp());
                PayResult payResult = (PayResult) message.obj;
                // Reading resumes when the pay code is 1, the request is the select-file code, or
                // TTS is in pay mode; any other result is consumed. The toast shows only when
                // payFrom is 100. The chapter reloads only for online chapter reading whose last
                // pay status is not 999.
                if (payResult.getCode() == 1 || message.arg1 == DbConstants.requestCodeSelectFile || isTtsPayMode()) {
                    if (payFrom == 100) {
                        ReaderToast.makeText(ReaderApplication.getContext(), "\u8d2d\u4e70\u6210\u529f", 0).show();
                    }
                    resumeReadForPayDone(payResult);
                    if (QRBook.isOnlineChapterRead(mReadType)
                            && mBookpage.getBookCore().getPayController().getLastStatus() != 999) {
                        readOnlineBook(onlineTagHolder.getOnlineTag(), onlineTagHolder.getOnlineTag().getReadChapterId());
                    }
                    break;
                }
                return true;
            }
            // obj must be a URL string, and a failed cast is caught. The dialog is kept in
            // webDialog so message 300025 can show it later.
            case 1229: {
                Object obj = message.obj;
                if (obj != null) {
                    try {
                        String url = (String) obj;
                        (webDialog = new WebDialog(this, 0)).load(url, this.mHandler);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            // While TTS plays the same chapter of this book for a select-file request, the chapter
            // reloads, TTS's auto-buy setting is copied to the tag and the charge settings, and
            // the message is consumed. Any other case goes to the base class.
            case 1238:
                if (TTSSourceManager.getInstance().isSameBook(this.mCurBook)
                        && TTSSourceManager.getInstance().isPlaying()
                        && message.arg1 == DbConstants.requestCodeSelectFile
                        && TTSSourceManager.getInstance().getOnlineTag().getCurChapterId()
                        == onlineTagHolder.getOnlineTag().getCurChapterId()) {
                    if (QRBook.isOnlineChapterRead(mReadType)
                            && mBookpage.getBookCore().getPayController().getLastStatus() != 999) {
                        readOnlineBook(onlineTagHolder.getOnlineTag(), onlineTagHolder.getOnlineTag().getReadChapterId());
                    }
                    onlineTagHolder.getOnlineTag().setAutoBuy(TTSSourceManager.getInstance().isAutoBuy());
                    setAutoBuyAfterCharge(TTSSourceManager.getInstance().isAutoBuy());
                    return true;
                }
                break;
            case 1254:
                showToast(getString(R$string.not_support_redpacket));
                break;
            // Forwarded to the page layers only while no page animation runs. It is consumed
            // either way, so requests during an animation are dropped.
            case 1259:
                if (!mBookpage.getTopPage().getAnimationProvider().isRunning()) {
                    mBookpage.getPageLayers().getHandler().sendEmptyMessage(message.what);
                }
                return true;
            case 1260:
                if (!cancelObtainProgress()) {
                    return true;
                }
                startBatchDownload((OnlineTag) message.obj);
                return true;
            // The page manager is cleared before the page cache, so the redraw lays pages out
            // again.
            case 1270:
                mBookpage.getBookCore().getPageManager().clear();
                mBookpage.resetPageCache();
                mBookpage.getTopPage().invalidate();
                break;
            case 1280:
                mBookpage.getBookCore().getPageManager().refreshChapter(message.arg1);
                refreshPage();
                return true;
            case 1290:
                mBookpage.getBookCore().getPageManager().clear();
                mBookpage.resetPageCache();
                mBookpage.getTopPage().invalidate();
                break;
            case 2000: {
                if (mReadType == 0) {
                    Mark mark = currentMark;
                    if (mark != null && BookFileState.isSyncExcluded(mark.getId())) {
                        return true;
                    }
                }
                Intent intent = launchIntent;
                if (intent != null) {
                    Bundle extras = intent.getExtras();
                    if (extras != null && extras.getBoolean("book_no_history", false)) {
                        return true;
                    }
                }
                SyncResult syncResult = (SyncResult) message.obj;
                Bundle bundle = new Bundle();
                StringBuffer buffer = new StringBuffer().append(getString(R$string.colud_info2));
                int chapter = (int) syncResult.getChapterId();
                // For mReadType 3 the chapter id becomes a chapter index through a position
                // encoded with that chapter and zero for the rest. A negative index means the
                // chapter is not in the list, and no dialog is shown.
                if (mReadType == 3) {
                    ReadPosition position = new ReadPosition();
                    position.setPosition(PositionCodec.encode(chapter, 0, 0, 0));
                    chapter = ((OnlineChapterProvider) bookContent).getChapterIndex(position);
                    if (chapter < 0) {
                        break;
                    }
                }
                bundle.putString("message", buffer.append(getChapterName(chapter)).append("\uff1f").toString());
                // The keys are the CLOUD_SYN_TASK_RESULT_* fields, so whatever reads this bundle
                // must use the same fields.
                bundle.putLong(CLOUD_SYN_TASK_RESULT_BOOKID, syncResult.getBookId());
                bundle.putInt(CLOUD_SYN_TASK_RESULT_CHAPTERID, (int) syncResult.getChapterId());
                bundle.putInt(CLOUD_SYN_TASK_RESULT_OFFSET, syncResult.getOffset());
                showFragmentDialog(605, bundle);
                break;
            }
            // Local notes are prepared on an IO task only for local books without a net id (0 or
            // less). Notes load on a short task for every book.
            case 2001: {
                if (mBookpage.getBookCore() instanceof TxtBookCore && mReadType == 0) {
                    ReaderBook book = this.mCurBook;
                    if (book != null) {
                        book.getBookNetId();
                    }
                }
                if (mReadType == 0) {
                    ReaderBook book = this.mCurBook;
                    if (book != null && book.getBookNetId() <= 0L) {
                        ReaderTaskExecutor.getInstance().execute(new ReaderIOTask() {
                            @Override
                            public void run() {
                                try {
                                    ReaderPageActivity.prepareLocalNotes(ReaderPageActivity.this);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
                ReaderShortTask noteTask = new ReaderShortTask() {
                    @Override
                    public void run() {
                        super.run();
                        NoteManager manager = NoteManager.getInstance();
                        BookCore bookCore = ReaderPageActivity.this.mBookpage.getBookCore();
                        ReaderPageActivity activity = ReaderPageActivity.this;
                        if (manager.loadNotes(bookCore, activity.mCurBook, ReaderPageActivity.getNoteSource(activity),
                                ReaderPageActivity.getNoteMode(ReaderPageActivity.this)) > 0) {
                            // The redraw is posted back to the handler only when at least one note
                            // was loaded.
                            ReaderPageActivity.this.mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ReaderTextPageView topPage = ReaderPageActivity.this.mBookpage.getTopPage();
                                    ReaderPageActivity activity = ReaderPageActivity.this;
                                    topPage.refreshNotes(activity.mCurBook, activity.mReadType,
                                            ReaderPageActivity.getNoteMode(activity));
                                    ReaderPageActivity.this.mBookpage.resetPageCache();
                                    ReaderPageActivity.this.mBookpage.getTopPage().invalidate();
                                    Logger.i("ReadPageLog", Logger.formatLogMsg("handleMessageImp",
                                            "MESSAGE_CLOUD_PREPARE_CHAPTER_OK", "refresh page"), true);
                                }
                            });
                        }
                    }
                };
                ReaderTaskExecutor.getInstance().execute(noteTask);
                break;
            }
            case 2222:
                if (ttsHelper.getTtsStatus() != 0 || ttsHelper.getTtsStatus() != 4) {
                    pauseTts(true);
                }
                return true;
            // obj must be an Integer percent, and nothing happens without it or without
            // currentMark. The percent sign is appended after formatting.
            case 8001:
                if (message != null) {
                    Object obj = message.obj;
                    if (obj != null && currentMark != null) {
                        int percent = (Integer) obj;
                        updateReadState(1000, null, "", 10000,
                                String.format(getResources().getString(R$string.downloading_with_percent),
                                        Integer.valueOf(percent)) + "%", "",
                                PageIndex.current, currentMark.getBookShortName(), null);
                        mBookpage.getTopPage().refreshContent();
                    }
                }
                break;
            // obj is the book id as a Long. Acts only when currentMark is that book and the image
            // book is ready. arg1 other than 1 on a plain mark shows dialog 701. Otherwise the
            // book reloads and the image mark helper is dropped so it is rebuilt.
            case 8003: {
                long bookId = (Long) message.obj;
                Mark mark = currentMark;
                if (mark != null && mark.getBookId() == bookId && BookFileState.isImageBookReady(currentMark.getId())) {
                    if (message.arg1 != 1 && !(currentMark instanceof DownloadMark)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("fileid", String.valueOf(bookId));
                        showFragmentDialog(701, bundle);
                    } else {
                        initData(true);
                        imageMarkHelper = null;
                        mBookpage.getTopPage().refreshContent();
                    }
                }
                break;
            }
            case 8018:
                updateReadState(1001, null, "", 10000, getString(R$string.paypage_reget), "", PageIndex.current, "",
                        null);
                break;
            case 10009: {
                Intent intent = new Intent();
                intent.setAction(ReaderWidget.ACTION_UPDATE);
                sendBroadcast(intent);
                break;
            }
            // Chapter list result. initChapters and initTail must run before the tail is read
            // below. arg2 of 4 turns off UI initialisation, and arg1 of 3 skips the whole page
            // refresh block. The download status handling after refreshPage runs in every case.
            case 21000: {
                if (onlineTagHolder == null) {
                    return true;
                }
                final PurchaseResult chapterResult = (PurchaseResult) message.obj;
                chapterResult.initChapters();
                chapterResult.initTail();
                updateTopbarRecommend(chapterResult.getBookTail());
                boolean initUI;
                if (message.arg2 != 4) {
                    initUI = true;
                } else {
                    initUI = false;
                }
                ArrayList list = null;
                // The chapter list is copied and added to the book only for mReadType 1. For other
                // types list stays null and initFileList receives null.
                if (mReadType == 1 && chapterResult.getChapterList() != null) {
                    list = new ArrayList<>(chapterResult.getChapterList());
                    this.mCurBook.addChapters(list);
                }
                this.mCurBook.setBookTailInfo(chapterResult.getBookTail());
                if (initUI) {
                    // A missing tail or any other failure here is swallowed, so the page refresh
                    // below still runs. The tag's max chapter is overwritten only for mReadType 1
                    // and only when it differs.
                    try {
                        int maxChapter = chapterResult.getBookTail().getMaxChapterId();
                        if (mReadType == 1 && onlineTagHolder.getOnlineTag().getMaxChapter() != maxChapter) {
                            Logger.i("ReadPageLog", Logger.formatLogMsg("handleMessageImp",
                                    "MESSAGE_GET_ONLINE_CHAPTER_OK", "maxchapter:" + maxChapter), true);
                            onlineTagHolder.getOnlineTag().setMaxChapter(maxChapter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (message.arg1 != 3 && QRBook.isOnlineChapterRead(mReadType)) {
                    if (((OnlineChapterProvider) bookContent).getTxtBook() != null) {
                        ((OnlineChapterProvider) bookContent).getTxtBook().initFileList(list, initUI);
                    }
                    handleBookTail();
                    mBookpage.getTopPage().getPageDrawer().setChapterId(onlineTagHolder.getOnlineTag().getCurChapterId());
                    updatePageHeader();
                    mBookpage.resetPageCache();
                    mBookpage.getTopPage().invalidate();
                    OnlineBookInfoProvider infoProvider = bookInfoHolder;
                    if (infoProvider != null && infoProvider.getBookInfo() != null) {
                        if (onlineTagHolder.getOnlineTag() != null) {
                            onlineTagHolder.getOnlineTag().setAuthorSign(bookInfoHolder.getBookInfo().getAuthorSign());
                            onlineTagHolder.getOnlineTag().setSignTime(bookInfoHolder.getBookInfo().getSignTime());
                            onlineTagHolder.getOnlineTag().setBookSex(bookInfoHolder.getBookInfo().getBookSex());
                            onlineTagHolder.getOnlineTag().setBookForm(bookInfoHolder.getBookInfo().getBookForm());
                        }
                        QRBook book = this.mCurBook;
                        if (book != null) {
                            book.setAuthorSign(bookInfoHolder.getBookInfo().getAuthorSign());
                            this.mCurBook.setSignTime(bookInfoHolder.getBookInfo().getSignTime());
                            this.mCurBook.setBookSex(bookInfoHolder.getBookInfo().getBookSex());
                            this.mCurBook.setBookForm(bookInfoHolder.getBookInfo().getBookForm());
                        }
                        Mark mark = BookmarkHandle.getInstance().getMarkByBookId(bookInfoHolder.getBookInfo().getBookId());
                        if (mark != null) {
                            mark.setLimitFreeEndTime(bookInfoHolder.getBookInfo().getLimitFreeEndTime());
                            mark.setVipEndTime(bookInfoHolder.getBookInfo().getVipEndTime());
                            BookmarkHandle.getInstance().saveMark(mark, true);
                        }
                        String authorIconUrl = bookInfoHolder.getBookInfo().getBookTail().getAuthorIconUrl();
                        final String authorId = bookInfoHolder.getBookInfo().getBookTail().getAuthorId();
                        QRBook bookForAuthor = this.mCurBook;
                        if (bookForAuthor != null) {
                            bookForAuthor.setAuthorId(authorId);
                        }
                        if (!TextUtils.isEmpty(authorIconUrl)) {
                            // The image arrives later, so the callback reads mCurBook again and
                            // does nothing if the book is gone by then. The author id is set again
                            // with the icon so the two stay together. The radius is 14 dp.
                            ImageLoader.with(this).load(authorIconUrl, new SimpleTarget() {
                                @Override
                                public void onResourceReady(Object resource, Transition transition) {
                                    if (resource instanceof BitmapDrawable) {
                                        BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                                        if (bitmapDrawable.getBitmap() != null) {
                                            RoundBorderDrawable iconDrawable = new RoundBorderDrawable(
                                                    bitmapDrawable.getBitmap(), Utility.dip2px(14.0F), 266724837, 1,
                                                    true);
                                            QRBook currentBook = ReaderPageActivity.this.mCurBook;
                                            if (currentBook != null) {
                                                currentBook.setAuthorIconDrawable(iconDrawable);
                                                ReaderPageActivity.this.mCurBook.setAuthorId(authorId);
                                                ReaderPageActivity.this.mBookpage.resetPageCache();
                                                ReaderPageActivity.this.mBookpage.getTopPage().invalidate();
                                            }
                                        }
                                    }
                                }
                            }, ImageOptions.getInstance().getAuthorIconOptions());
                        }
                        refreshAuthorInfo();
                    }
                    // On the first chapter list the flag is still false, so the chapter is
                    // recorded only on later deliveries. The flag is set right after.
                    if (chapterListReceived) {
                        ReaderDBTask recordTask = new ReaderDBTask() {
                            @Override
                            public void run() {
                                super.run();
                                OnlineTag tag = ReaderPageActivity.getOnlineTagHolder(ReaderPageActivity.this)
                                        .getOnlineTag();
                                if (tag != null
                                        && ReaderPageActivity.isChapterRecordable(ReaderPageActivity.this, chapterResult)) {
                                    MarkCache.get(ReaderPageActivity.getOnlineTagHolder(ReaderPageActivity.this)
                                            .getOnlineTag().getBookId())
                                            .record(ReaderPageActivity.getBookInfoProvider(ReaderPageActivity.this)
                                                    .getBookInfo().getBookId(), tag.getCurChapterId());
                                }
                            }
                        };
                        ReaderTaskExecutor.getInstance().execute(recordTask);
                    }
                    chapterListReceived = true;
                }
                refreshPage();
                int status = chapterResult.getStatus();
                // Status 1 starts a download only while the download dialog is showing; otherwise
                // the message is consumed. Every other status first needs cancelObtainProgress to
                // return true.
                if (status == 1) {
                    BaseDialog dialog = downloadDialog;
                    if (dialog != null && dialog.isShowing()) {
                        startDownload(chapterResult.getDownloadUrl());
                        break;
                    }
                    return true;
                }
                if (!cancelObtainProgress()) {
                    return true;
                }
                // Status 2 checks payment when the buy type is 2 and starts a batch download
                // otherwise. Status 3 only shows an error toast.
                if (status == 2) {
                    if (chapterResult.getBuyType() == 2) {
                        checkBookNeedPay(chapterResult, onlineTagHolder.getOnlineTag());
                        break;
                    }
                    startBatchDownload(onlineTagHolder.getOnlineTag());
                    break;
                }
                if (status == 3) {
                    ReaderToast.makeTextRes(this, R$string.online_download_error, 0).show();
                }
                break;
            }
            case 21001:
                if (!cancelObtainProgress()) {
                    return true;
                }
                ReaderToast.makeText(getApplicationContext(), getString(R$string.download_faile), 0).show();
                break;
            case 21007:
                ReaderToast.makeText(this, "\u7ae0\u8282\u4e0b\u8f7d\u6210\u529f", 0).show();
                break;
            case 21008:
                ReaderToast.makeText(this, "\u7ae0\u8282\u4e0b\u8f7d\u5931\u8d25", 0).show();
                break;
            // Like the status 1 rule of message 21000, but other statuses only cancel the
            // progress.
            case 21012: {
                PurchaseResult chapterResult = (PurchaseResult) message.obj;
                if (chapterResult.getStatus() == 1) {
                    BaseDialog dialog = downloadDialog;
                    if (dialog != null && dialog.isShowing()) {
                        startDownload(chapterResult.getDownloadUrl());
                        break;
                    }
                    return true;
                }
                if (!cancelObtainProgress()) {
                    return true;
                }
                break;
            }
            case 21013:
                if (!cancelObtainProgress()) {
                    return true;
                }
                ReaderToast.makeText(getApplicationContext(), getString(R$string.download_faile), 0).show();
                break;
            // Only for mReadType 1 with a book and a chapter. The chapter page refresh and book
            // info update run only when the chapter belongs to this book. The red packet flag
            // changes only when arg1 is 1. refreshPage runs in every case.
            case 21016: {
                OnlineChapter chapter = (OnlineChapter) message.obj;
                if (this.mCurBook != null && mReadType == 1 && chapter != null) {
                    updateChapterInfo(chapter);
                    if (this.mCurBook.getBookNetId() == chapter.getBookId()) {
                        mBookpage.getBookCore().getPageManager().refreshChapter(chapter.getChapterId());
                        if (message.arg1 == 1) {
                            if (chapter.getRedPacketAmount() != 0) {
                                this.mCurBook.setHasRedpacket(true);
                            } else {
                                this.mCurBook.setHasRedpacket(false);
                            }
                        }
                        OnlineBookInfoProvider infoProvider = bookInfoHolder;
                        if (infoProvider != null) {
                            infoProvider.updateChapter(chapter, this.mHandler);
                        }
                    }
                }
                refreshPage();
                break;
            }
            // Chapter sync after cached chapters were checked. Work starts only when the current
            // chapter id appears, as a string key, among the old chapters due for deletion. Its
            // UUID is then looked up in the book tail's UUID map. A hit gives the chapter's new
            // id, clamped to the last chapter id, and the old and new content are compared. A miss
            // keeps the current id, clamped the same way, and always counts as changed. Example:
            // current 120 with UUID now mapped to 118 and last 130 gives 118; with no UUID and
            // last 100 it gives 100, marked changed. Any exception is swallowed and the message is
            // always consumed.
            case 21102:
                try {
                    OnlineCacheVerifyResult verifyResult = (OnlineCacheVerifyResult) message.obj;
                    ReadPosition position = mBookpage.getBookCore().getCurrentPosition();
                    if (position != null && verifyResult != null && bookInfoHolder != null) {
                        String curChapterId = String.valueOf(position.getChapterId());
                        OnlineChapter oldChapter = verifyResult.oldNeedDelChapterMap.get(curChapterId);
                        // Consumed without effect until a chapter is loaded. Auto mode stops
                        // first. The last read result is reused, with its tip cleared, only when
                        // it asks for a tip reset and the pay status is 1003; otherwise null is
                        // passed.
                        int lastChapterId = bookInfoHolder.getBookInfo().getBookTail().getMaxChapterId();
                        Logger.w("ReadPageLog", Logger.formatLogMsg("handleMessageImp", "ChapterSync",
                                "curChapterId:" + curChapterId));
                        if (oldChapter != null) {
                            long uuid = oldChapter.getUUID();
                            int newChapterId = position.getChapterId();
                            // bookLoadPending is cleared, and error code 1010 goes both to the
                            // field and to the dialog bundle.
                            LongSparseArray<Integer> uuidMap = bookInfoHolder.getBookInfo().getBookTail()
                                    .getChapterUuidMap();
                            boolean uuidFound;
                            if (uuidMap != null) {
                                uuidFound = uuidMap.get(uuid) != null;
                                if (uuidFound) {
                                    newChapterId = uuidMap.get(uuid).intValue();
                                }
                            } else {
                                uuidFound = false;
                            }
                            boolean chapterChanged;
                            if (uuidFound) {
                                // A null task is ignored. Deactive states show the reget prompt.
                                // Paused, failed, prepared and started show the downloading prompt
                                // with the book's short name, so currentMark must be set.
                                // Installing and installed do the same only when the file is gone
                                // from disk.
                                Logger.w("ReadPageLog", Logger.formatLogMsg("handleMessageImp", "ChapterSync",
                                        "findUUId : " + uuid));
                                // The online book is initialised before the mark and chapter list
                                // are updated. bookContent must be an OnlineChapterProvider here,
                                // because the max chapter read below casts it without a check.
                                // Message 1228 is scheduled 800 ms later only for books with a
                                // positive net id.
                                newChapterId = Math.min(newChapterId, lastChapterId);
                                OnlineChapter newChapter = bookInfoHolder.getBookInfo().getBookTail()
                                        .getChapter(newChapterId);
                                if (!bookInfoHolder.isChapterChanged(oldChapter, newChapter)) {
                                    Logger.w("ReadPageLog", Logger.formatLogMsg("handleMessageImp", "ChapterSync",
                                            "curChapter = newChapter"));
                                    chapterChanged = false;
                                } else {
                                    Logger.w("ReadPageLog", Logger.formatLogMsg("handleMessageImp", "ChapterSync",
                                            "chapterHasChanged"));
                                    chapterChanged = true;
                                }
                            } else {
                                Logger.w("ReadPageLog", Logger.formatLogMsg("handleMessageImp", "ChapterSync",
                                        "find no uuid"));
                                if (newChapterId > lastChapterId) {
                                    newChapterId = lastChapterId;
                                }
                                chapterChanged = true;
                            }
                            Logger.w("ReadPageLog", Logger.formatLogMsg("handleMessageImp", "ChapterSync",
                                    "newChapterId : " + newChapterId));
                            OnlineTag tag = onlineTagHolder.getOnlineTag();
                            // The resolved chapter is written to the tag, stored through
                            // OnlineTagHandle and saved as the read chapter before any jump or
                            // dialog. A jump or dialog that fails still leaves the new position
                            // recorded.
                            tag.setReadChapterId(newChapterId);
                            OnlineTagHandle.getInstance().save(tag);
                            saveReadChapter(newChapterId);
                            // The first changed chapter only shows dialog 612 and sets
                            // changeChapterShown; every later one jumps straight to the chapter
                            // without asking.
                            if (chapterChanged) {
                                if (!changeChapterShown) {
                                    changeChapterShown = true;
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("changeChapterid", newChapterId);
                                    showFragmentDialog(612, bundle);
                                } else {
                                    jumpToChapter(newChapterId, true);
                                }
                            } else if (newChapterId != Integer.parseInt(curChapterId)) {
                                Logger.w("ReadPageLog", Logger.formatLogMsg("handleMessageImp", "ChapterSync",
                                        "lastChapterId : " + lastChapterId));
                                if (Integer.parseInt(curChapterId) > lastChapterId) {
                                    jumpToChapter(newChapterId, true);
                                } else {
                                    jumpToChapter(newChapterId, false);
                                }
                            }
                        } else {
                            Logger.w("ReadPageLog", Logger.formatLogMsg("handleMessageImp", "ChapterSync",
                                    "find no curchapter"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            // mCurBook must be non-null when intro info exists.
            case 21104: {
                BookIntroManager introManager = bookIntroManager;
                if (introManager != null && introManager.getBookInfo() != null) {
                    this.mCurBook.setBookSex(bookIntroManager.getBookInfo().getBookSex());
                    this.mCurBook.setBookForm(bookIntroManager.getBookInfo().getBookForm());
                }
                refreshBookInfo();
                break;
            }
            case 65558:
                showFragmentDialog(613, (Bundle) message.obj);
                break;
            // arg1 is the new max chapter and obj the book id string. Acts only for mReadType 1, a
            // matching book id and a larger maximum. The new-content record gets the old maximum
            // before the tag is raised, and bookContent must be an OnlineChapterProvider.
            case 100002: {
                int newMaxChapter = message.arg1;
                String bookId = (String) message.obj;
                OnlineTagHolder holder = onlineTagHolder;
                // The main page opens on index "4" with request code 11001, so the result returns
                // with that code.
                if (holder != null) {
                    OnlineTag tag = holder.getOnlineTag();
                    int maxChapter = tag.getMaxChapter();
                    String tagBookId = tag.getBookId();
                    if (bookId != null && bookId.equals(tagBookId) && maxChapter < newMaxChapter && mReadType == 1) {
                        new FollowNewContent(getApplicationContext()).saveNewContent(tagBookId, maxChapter,
                                tag.getPayType());
                        onlineTagHolder.getOnlineTag().setMaxChapter(newMaxChapter);
                        ((OnlineChapterProvider) bookContent).getTxtBook().findNewFile(newMaxChapter);
                    }
                }
                // Pay page action, ignored without a pay state or tag holder. Books on the shelf
                // are first marked online and reported. arg1 100 reloads the pay chapter and sets
                // autoBuyPending unless arg2 is also 100. arg1 101 reloads without auto buy.
                // Otherwise a result that allows auto buy reloads in auto-buy mode, and anything
                // else starts a BuyChapterTask.
                break;
            }
            // Only the current sentence is shown while TTS is enabled; any other resets TTS. Auto
            // scroll is stopped before the sentence is drawn.
            case 200003:
            case 200029:
                if (isCurrentTtsSentence((TtsSentence) message.obj) && isTtsEnabled()) {
                    mBookpage.stopAutoScroll();
                    mBookpage.getTopPage().getTtsModeController().showSentence((TtsSentence) message.obj);
                    mBookpage.redraw();
                    break;
                }
                resetTts();
                break;
            // bookLoadPending is set before initData runs.
            case 200004:
                if (isCurrentTtsSentence((TtsSentence) message.obj) && isTtsEnabled()) {
                    mBookpage.stopAutoScroll();
                    mBookpage.getTopPage().getTtsModeController().pauseSentence((TtsSentence) message.obj);
                    break;
                }
                resetTts();
                break;
            // Acts only for the current sentence while TTS is enabled; any other sentence resets
            // TTS. Auto scroll is stopped before the sentence is located.
            case 200007:
                if (isCurrentTtsSentence((TtsSentence) message.obj) && isTtsEnabled()) {
                    mBookpage.stopAutoScroll();
                    mBookpage.getTopPage().getTtsModeController().locateSentence((TtsSentence) message.obj);
                    // Keeps flipping forward until a page holds a MediaElement. It also stops when
                    // the page is null, has no lines, equals the page seen on the previous pass,
                    // or throws. The lastPage check ends the loop once a flip no longer changes
                    // the page, so it cannot spin at the end of the book. Every pass logs the pass
                    // count and the TTS state.
                    if (bookContent instanceof EpubChapterProvider) {
                        // Keep turning pages until one holds a media element or the page stops changing.
                        int times = 0;
                        boolean needTurn = true;
                        Object lastPage = null;
                        // Progress counts only when arg1 is still the current chapter id, so a
                        // late update for a chapter already left is dropped. arg2 is the progress
                        // value.
                        do {
                            try {
                                TextPage page = (TextPage) mBookpage.getBookCore().getPageManager().getCurrentPage();
                                if (page == null || lastPage == page) {
                                    needTurn = false;
                                } else {
                                    List<TextLine> lines = page.getLines();
                                    if (lines != null) {
                                        for (TextLine line : lines) {
                                            LineElementList elements = line.getElements();
                                            for (int i = 0; i < line.getElementCount(); i++) {
                                                if (elements.get(i) instanceof MediaElement) {
                                                    needTurn = false;
                                                    break;
                                                }
                                            }
                                            if (!needTurn) {
                                                break;
                                            }
                                        }
                                    } else {
                                        needTurn = false;
                                    }
                                    if (needTurn) {
                                        mBookpage.flipPage(false, 500);
                                        mBookpage.redraw();
                                    }
                                    lastPage = page;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                needTurn = false;
                            }
                            times++;
                            TTSSourceManager manager = TTSSourceManager.getInstance();
                            TTSSourceManager stateManager = TTSSourceManager.getInstance();
                            StringBuilder builder = new StringBuilder();
                            stateManager.appendState(builder);
                            manager.log("TURN_PAGE",
                                    "epub turn page while true times=" + times + " " + builder.toString());
                        } while (needTurn);
                    }
                    mBookpage.getTopPage().getTtsModeController().showSentence((TtsSentence) message.obj);
                    // For a sentence at a page end, a layout provider gets at most two forward
                    // flips, each only while the TTS page is not yet reached; no second locate
                    // follows. Other sentences are located again only when shouldLocateSentence
                    // allows it.
                    if (TtsPositionUtils.isPageEnd((TtsSentence) message.obj)) {
                        if (bookContent instanceof LayoutChapterProvider) {
                            for (int i = 0; i < 2; i++) {
                                if (!isTtsPageReached(mBookpage)) {
                                    mBookpage.flipPage(false, 500);
                                    mBookpage.redraw();
                                }
                            }
                        }
                        break;
                    }
                    if (shouldLocateSentence(mBookpage.getBookCore().getPageManager())) {
                        mBookpage.getTopPage().getTtsModeController().locateSentence((TtsSentence) message.obj);
                    }
                    break;
                }
                resetTts();
                break;
            case 200009:
                resetTts();
                break;
            case 200020:
                if (mBookpage.getTopPage().isTtsShowing()) {
                    handleTtsIntent((Intent) message.obj);
                    updateTtsView();
                }
                break;
            case 300025: {
                WebDialog dialog = webDialog;
                if (dialog != null) {
                    dialog.show();
                }
                break;
            }
            case 300032:
                return true;
            // Each pending action runs once, and its flag is cleared before the call. Progress
            // uploads only when the read count has reached progressSyncThreshold and a tag holder
            // exists.
            case 400008:
                if (pendingBuy) {
                    pendingBuy = false;
                    goBuy();
                }
                if (pendingVote) {
                    pendingVote = false;
                    showVoteDialog();
                }
                if (pendingProgressSync) {
                    pendingProgressSync = false;
                    if (readCounter.count >= progressSyncThreshold) {
                        OnlineTagHolder holder = onlineTagHolder;
                        if (holder != null) {
                            long chapterId = holder.getOnlineTag().getCurChapterId();
                            ReadProgressUploader.upload(this.mHandler, this.mCurBook.getBookNetId(), chapterId,
                                    mBookpage.getBookCore().getPayController().getState());
                        }
                    }
                }
                break;
            // The stat with origin 4 is sent only for rewards not yet opened. The message is
            // consumed.
            case 500110: {
                RewardInfo rewardInfo = (RewardInfo) message.obj;
                if (rewardInfo != null) {
                    HashMap<String, String> map = new HashMap<>();
                    if (!rewardInfo.isOpened) {
                        map.put("origin", "4");
                        RDM.stat("event_C286", map, ReaderApplication.getApp());
                    }
                    PageJumpHelper.openRewardPage(this, rewardInfo.isOpened, rewardInfo.bookId, rewardInfo.chapterId,
                            rewardInfo.type, rewardInfo.extra);
                }
                return true;
            }
            case 8000011:
                updateBuyDialog();
                return true;
            case 8000012:
                updateRentDialog((AlertDialog) message.obj);
                return true;
            case 10000505:
                if (!cancelObtainProgress()) {
                    return true;
                }
                ReaderToast.makeText(getApplicationContext(), "\u8d2d\u4e70\u9a8c\u8bc1\u5931\u8d25", 0).show();
                break;
            // The chapter info load reports to the handler. The new message 102 is both posted to
            // the page switcher and handed to the base class at the end. Without a tag holder the
            // original message goes there.
            case 1232: {
                OnlineTagHolder holder = onlineTagHolder;
                if (holder != null) {
                    OnlineTag tag = holder.getOnlineTag();
                    int chapterId = tag.getCurChapterId();
                    BookChapterInfoHandle.getInstance().loadChapterInfo(tag.getBookTitle(), tag.getBookId(), chapterId,
                            getChapterUUID(chapterId), false, this.mHandler);
                    forwarded = Message.obtain();
                    forwarded.what = 102;
                    mBookpage.postMessage(forwarded);
                }
                break;
            }
            case 1233:
                refreshChapterState(true, false);
                break;
            // Read time is added only when a tracker exists, but the upload runs even with a null
            // tracker.
            case 1234: {
                ReadTimeTracker tracker = readTimeTracker;
                if (tracker != null) {
                    tracker.addReadTime(message.arg1);
                }
                uploadReadTime(message.arg1, 0, readTimeTracker);
                break;
            }
            // The activity finishes before reopening. A DownloadMark opens through
            // openDownloadMark, and an OnlineTag reopens with this activity's intent. Any other
            // obj only finishes.
            case 1235: {
                dismissPendingDialog();
                finish();
                Object obj = message.obj;
                if (obj instanceof DownloadMark) {
                    BookOpenHelper.openDownloadMark(this, (DownloadMark) obj);
                    break;
                }
                if (obj instanceof OnlineTag) {
                    new Intent().putExtras(getIntent().getExtras());
                    BookOpenHelper.reopen(getIntent(), this);
                }
                break;
            }
            // Only for mReadType 1. The header is GONE (8) for state 2 and VISIBLE otherwise.
            case 1236: {
                int state = message.arg1;
                if (mReadType == 1) {
                    View view = pageHeader;
                    if (view != null) {
                        if (state == 2) {
                            view.setVisibility(8);
                        } else {
                            view.setVisibility(0);
                        }
                    }
                }
                break;
            }
            // Consumed after the login refresh.
            case 1243:
                handleLoginRefresh();
                return true;
            // The continue dialog shows only while auto reading, which then stops and is released.
            // The message is consumed either way.
            case 1244:
                if (mBookpage.isAutoReading()) {
                    getContinueReadDialog().show();
                    mBookpage.setAutoReading(false);
                    mBookpage.release();
                }
                return true;
            case 1245:
                ReaderRestorer.restore(getHandler(), this);
                return true;
            // The intro manager is created once and reused, and its handler is set again on every
            // call. The tag holds only currentMark's book id, so currentMark must be non-null.
            // Dialog 606 is posted to the handler when data arrives; connection errors are
            // ignored.
            case 1246: {
                hideLoadingView();
                OnlineTag tag = new OnlineTag(String.valueOf(currentMark.getBookId()), "", 0L);
                if (bookIntroManager == null) {
                    bookIntroManager = new BookIntroManager(getApplicationContext(), tag);
                }
                bookIntroManager.setHandler(this.mHandler);
                bookIntroManager.load(new ProtocolTaskListener() {
                    @Override
                    public void onConnectionRecieveData(ReaderProtocolTask task, String response, long contentLength) {
                        Handler handler = ReaderPageActivity.this.mHandler;
                        if (handler != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ReaderPageActivity.this.showFragmentDialog(606);
                                }
                            });
                        }
                    }

                    @Override
                    public void onConnectionError(ReaderProtocolTask task, Exception e) {}
                });
                return true;
            }
            case 1247:
                mPageFooter.updateInfo(mBookpage.getBookCore().getFooterInfo());
                break;
            case 1248: {
                OnlineBookInfoProvider infoProvider = bookInfoHolder;
                if (infoProvider != null) {
                    infoProvider.loadBookInfo(this.mHandler);
                }
                return true;
            }
            case 1249:
                refreshPage();
                return true;
            // The cover is applied only while the book has no head page bitmap, so a later load
            // never replaces it. The redraw goes to the page switcher as message 1250 carrying a
            // Runnable. Scroll state 2 clears the previous page's cache; any other state clears
            // the current one.
            case 1250:
                ImageLoader.with(this).load(Utility.getCoverUrl(this.mCurBook.getBookNetId()), new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        if (resource instanceof BitmapDrawable) {
                            BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                            QRBook currentBook = ReaderPageActivity.this.mCurBook;
                            if (currentBook != null && currentBook.getHeadPageBitmap() == null) {
                                ReaderPageActivity.this.mCurBook.setHeadPageBitmap(bitmapDrawable.getBitmap());
                                Message refreshMessage = Message.obtain();
                                refreshMessage.what = 1250;
                                refreshMessage.obj = new Runnable() {
                                    @Override
                                    public void run() {
                                        if (ReaderPageActivity.this.mBookpage.getScorllState() == 2) {
                                            ReaderPageActivity.this.mBookpage.getPageCache().clear(PageIndex.previous);
                                        } else {
                                            ReaderPageActivity.this.mBookpage.getPageCache().clear(PageIndex.current);
                                        }
                                        ReaderPageActivity.this.mBookpage.getTopPage().invalidate();
                                    }
                                };
                                ReaderPageActivity.this.mBookpage.postMessage(refreshMessage);
                            }
                        }
                    }
                }, ImageOptions.getInstance().getCoverOptions());
                return true;
            default:
                break;
        }
        return super.handleMessageImp(forwarded);
    }
}
