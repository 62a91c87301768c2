package com.qq.reader.activity;

import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.db.handle.StatParamsHandler;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.readertask.ordinal.ReaderDownloadTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.CheckUserPaidTask;
import com.qq.reader.common.stat.commstat.StatisticsManager;
import com.qq.reader.common.utils.AnimationComm;
import com.qq.reader.common.web.js.JSPay;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.cservice.adv.AdvertisementHandle;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.DownloadMark;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.module.readpage.readerui.ReaderPageSwither;
import com.qq.reader.module.tts.manager.TTSSourceManager;
import com.qq.reader.plugin.tts.SpeakerUtils;
import com.qq.reader.readengine.kernel.PageIndex;
import com.qq.reader.readengine.model.QRBook;
import com.qq.reader.readengine.textselect.SelectionController;
import com.qq.reader.view.AlertDialog;
import com.qq.reader.view.BaseDialog;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.tts.port.ITtsDelayStopListener;
import com.tencent.zx.res.tts.port.ITtsHelper;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.util.audio.AudioHelper;
import com.tencent.zx.service.entity.ReaderNotificationData;
import com.tencent.zx.service.foreground.helper.ForegroundServiceHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import okhttp3.RequestBody;
import org.json.JSONObject;
import unnamed.AdaptableActivity;
import unnamed.AppConfig;
import unnamed.AppContext;
import unnamed.AudioFloatingManager;
import unnamed.BalanceInfo;
import unnamed.BaseReaderEngine;
import unnamed.BookCallback;
import unnamed.BookInfo;
import unnamed.BookIntroManager;
import unnamed.BookUrlConfig;
import unnamed.BookshelfNextTask;
import unnamed.BuyDialogHelper;
import unnamed.ChapterEndAd;
import unnamed.ChapterInfoHolder;
import unnamed.ChapterListManager;
import unnamed.ChapterRange;
import unnamed.ConnectionCallback;
import unnamed.DownloadUrlCallback;
import unnamed.DrmDecoder;
import unnamed.LoadingHolder;
import unnamed.MenuHost;
import unnamed.MenuHostHelper;
import unnamed.OnlineBookInfoProvider;
import unnamed.OnlineEngine;
import unnamed.OriginInfo;
import unnamed.PageContent;
import unnamed.PageRenderer;
import unnamed.PayCallback;
import unnamed.PayPageController;
import unnamed.ReadCallback;
import unnamed.ReadModeDialog;
import unnamed.ReadPosition;
import unnamed.ReadSettingsManager;
import unnamed.ReaderJump;
import unnamed.ReaderLifecycle;
import unnamed.ReaderMenuDialog;
import unnamed.ReaderNotifier;
import unnamed.RenderContext;
import unnamed.RenderItem;
import unnamed.RenderParams;
import unnamed.SearchHit;
import unnamed.TaskScheduler;
import unnamed.TextOffset;
import unnamed.TtsPlayerManager;
import unnamed.au3;
import unnamed.ku3;

public class ReaderPageActivity extends ReaderBaseActivity
        implements MenuHost.OnStyleChangeListener, ReaderPageSwither.PageSwitchListener, DrmDecoder.DrmDecodeListener, MenuHostHelper.OnMenuListener, ReaderLifecycle,
        DownloadUrlCallback, SensorEventListener, ReadSettingsManager.OnReaderListener, PayPageController.PayActionListener,
        PayCallback, ReadModeDialog.ModeListener, ServiceConnection, AudioFloatingManager.AudioFloatingListener, ReadCallback, AdaptableActivity,
        ITtsDelayStopListener, SelectionController.SelectionListener {

    public ReaderPageSwither mBookpage;
    public ImageView fingerImage;
    public MenuHostHelper chapterDialog;
    public ChapterInfoHolder onlineTagHolder;
    public BookIntroManager bookIntroManager;
    public OnlineBookInfoProvider bookInfoHolder;
    public BroadcastReceiver networkReceiver;
    public boolean addShelfEligible;
    public AudioHelper audioHelper;
    public ReaderNotifier endPagerHost;
    public LoadingHolder loadingHolder;
    public ReaderMenuDialog menuDialog;
    public BuyDialogHelper buyDialog;
    public boolean chargeRequested;
    public final BalanceInfo balanceInfo;
    public ITtsHelper ttsHelper;
    public boolean ttsPaused;
    public String bookId;
    public QRBook mCurBook;
    public Mark currentMark;
    public int mCurChapterIndex;
    public int mReadType;
    public boolean isSharing;
    public int bookType;
    public boolean isInitialized;
    public int lastChapterIndex;
    /**
     * volatile, so a value written on one thread is seen by others without locking.
     */
    public volatile ReadPosition bookContent;

    /**
     * Runs on the timer thread, so the ad reaches the UI through uiHandler. Only the first ad in
     * the list is used. A null or empty list, or a null first entry, shows nothing and schedules
     * no hide.
     */
    public class AdRefreshTask extends TimerTask {
        public AdRefreshTask() {
        }

        @Override
        public void run() {
            List<ChapterEndAd> adContents = AdvertisementHandle.getInstance(getApplicationContext()).getAdvList("100101");

            if (adContents != null && adContents.size() > 0) {
                ChapterEndAd adItem = adContents.get(0);
                if (adItem == null) {
                    return;
                }
                // The show status is stored before the UI message is sent.
                adItem.setShowStatus(0);
                AdvertisementHandle.getInstance(getApplicationContext()).updateAdv(adItem);
                Message msg = uiHandler.obtainMessage();
                msg.obj = adItem;
                msg.what = 1208;
                uiHandler.sendMessage(msg);

                // The hide is scheduled only after a show message went out. 15000 ms is 15
                // seconds.
                ReaderPageActivity.getAdTimer(ReaderPageActivity.this).schedule(new AdHideTask(), 15000L);
            }

        }
    }

    /**
     * With no online tag, dialog 606 opens straight away with only "onlybuy" and no request is
     * made. Otherwise both the error and the success path end in the same dialog, and success adds
     * "paid".
     */
    public final void checkBookPaid() {
        if (onlineTagHolder == null || onlineTagHolder.getOnlineTag() == null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("onlybuy", true);
            showFragmentDialog(606, bundle);
            return;
        }

        String bookId = onlineTagHolder.getOnlineTag().getBookId();
        showLoadingDialog();
        CheckUserPaidTask checkPaidTask = new CheckUserPaidTask(bookId, new ConnectionCallback() {
            @Override
            public void onConnectionError(final ReaderProtocolTask task, final Exception throwable) {
                if (uiHandler != null) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cancelObtainProgress()) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("onlybuy", true);
                                showFragmentDialog(606, bundle);
                            }
                        }
                    });
                }
            }

            @Override
            public void onConnectionRecieveData(final ReaderProtocolTask task, String content, long retCode) {
                try {
                    JSONObject json = new JSONObject(content);
                    // optInt gives 0 when "paid" is absent or not a number.
                    final int paid = json.optInt("paid");
                    if (uiHandler != null) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The dialog opens only if cancelObtainProgress() returns true.
                                if (cancelObtainProgress()) {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("onlybuy", true);
                                    bundle.putInt("paid", paid);
                                    showFragmentDialog(606, bundle);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    Logger.e("Err", e.getMessage());
                }
            }
        });
        TaskScheduler.getInstance().execute(checkPaidTask);
    }

    public final void openAuthorPage(Bundle bundle) {
        String url;
        if (bundle == null) {
            return;
        }
        // Only the author-icon click event opens the author page. The stat is recorded even if
        // opening the URL throws.
        if ("READER_PAGE_AUTHOR_WORDS_ICON_ONCLICK".equals(bundle.getString("PARA_READER_PAGE_CONTEXT_ONCLICK_EVENT_TYPE"))) {
            url = String.format("uniteqqreader://nativepage/authors/mainpage?authorId=%s&realname=%s&iconUrl=%s",
                    bundle.getString("AUTHORPAGE_KEY_AUTHORID"),
                    bundle.getString("AUTHORPAGE_KEY_AUTHOR_NAME"), bundle.getString("AUTHORPAGE_KEY_AVATAR_URL"));

            try {
                URLCenter.excuteURL(this, url, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("origin", "5");
            RDM.stat("event_D139", hashMap, AppContext.getApp());
        }
    }

    /**
     * Origin is added, and set on the manager, only when origin info exists for the book. The same
     * map goes to both statistics sinks.
     */
    public final void statReadBookOnline(String bookIdValue) {
        Map<String, String> map = new HashMap<>();
        map.put("bid", bookIdValue);
        OriginInfo originInfo = StatParamsHandler.getInstance().getOriginInfo(bookIdValue);

        StatisticsManager statisticsManager = StatisticsManager.getInstance();
        if (originInfo != null) {
            map.put("origin", originInfo.getOrigin());
            statisticsManager.setBookId(bookIdValue);
            statisticsManager.setOrigin(originInfo.getOrigin());
        }

        statisticsManager.putParams(map);
        statisticsManager.put("event", "event_readBookonline");
        statisticsManager.setPriority(100);
        statisticsManager.commit();

        RDM.stat("event_readBookonline", map, getApplicationContext());
    }

    /**
     * The menu closes before the stat and the back handling.
     */
    public final void cancelLoadingStat() {
        menuDialog.cancel();
        RDM.stat("event_B18", null, this);
        handleBackPress(false);
    }

    /**
     * Returns true and finishes when there is no content or the engine is not ready. Otherwise
     * callInitRest is posted to run after the current message, and false is returned.
     */
    public boolean judgeShouldFinish() {
        if (bookContent == null || !mBookpage.getBookCore().isReady()) {
            finish();
            Logger.w("ReadPageLog", Logger.formatLogMsg("judgeShouldFinish", "finish",
                    "mReaderInput == null || !mBookpage.getBookCore().isReady()"));
            return true;
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    ReaderPageActivity.callInitRest(ReaderPageActivity.this);
                }
            });
            Logger.i("ReadPageLog", Logger.formatLogMsg("judgeShouldFinish", "post initRest", ""), true);
        }
        return false;
    }

    @Override
    public void jumpToSearchResult(SearchHit hitRp) {
        long hitStart = hitRp.getPoint();
        ChapterRange range = new ChapterRange(hitRp.getStart(), hitRp.getEnd(),
                mCurBook.getBookNetId(),
                hitRp.getChapterIndex(), hitRp.getStart(), hitRp.getChapterIndex(), hitRp.getEnd(), hitRp.getKeyword());
        range.setAuthor(mCurBook.getAuthor());
        range.setOnline(mReadType == 1);
        // Clearing first leaves only the new hit highlighted.
        mBookpage.getTopPage().getHighlighter().clearHighlight();
        mBookpage.getTopPage().getHighlighter().setSearchHighlight(range);
        BaseDialog dialog = chapterDialog;
        if (dialog != null) {
            dialog.cancel();
        }
        mBookpage.refreshPages();
        mBookpage.getTopPage().invalidate();
        // Read types 0 and 3 jump by absolute point. All other types jump by chapter index plus
        // point, marked exact.
        if (mReadType == 0
                || mReadType == 3) {
            TextOffset offset = new TextOffset();
            offset.setPoint(hitStart);
            if (mReadType == 3) {
                // Precondition: with read type 3, bookContent must be a BookCallback, or this cast
                // throws. The chapter index is resolved from the absolute hit point.
                offset.setChapterPoint(((BookCallback) bookContent).getChapterIndex(offset), offset.getPoint());
            }
            if (mCurBook != null) {
                mCurBook.mTurePageCmd = 101;
            }
            jumpToChapter(offset, false, true, false);
        }
        else {
            TextOffset offset = new TextOffset();
            offset.setChapterPoint(hitRp.getChapterIndex(), hitRp.getPoint());
            offset.setExact(true);
            jumpToChapter(offset, false, true, false);
        }
    }

    /**
     * The pending id is cleared only when it equals the current online book's id. A missing tag or
     * empty id leaves it unchanged.
     */
    public final void clearPendingBookId() {
        if (onlineTagHolder != null) {
            OnlineTag onlineTag = onlineTagHolder.getOnlineTag();
            if (onlineTag != null) {
                String bookID = onlineTag.getBookId();
                if (!TextUtils.isEmpty(bookID)) {
                    if (bookID.equals(AppConfig.pendingBookId))
                        AppConfig.pendingBookId = "";
                }
            }
        }
    }

    /**
     * True for every non-online engine, and for an online engine with no pay controller, no pay
     * state, or pay type 999. False only for another pay type.
     */
    public final boolean isPlainBook() {
        BaseReaderEngine bookCore = mBookpage.getBookCore();
        if (bookCore instanceof OnlineEngine) {
            PayPageController payPageController = bookCore.getPayPageController();
            if (payPageController != null) {
                PayPageController.PayState ps = payPageController.getPayState();
                return ps == null || ps.getPayType() == 999;
            }
        }
        return true;
    }

    /**
     * Nothing is reported when the elapsed time is 0 or less. Success reports the hot event,
     * failure the cold one.
     */
    public final void reportReadCost(boolean success) {
        long readCost = endPagerHost.getElapsed("readerpage_start");
        if (readCost > 0) {
            if (success) {
                Logger.w("hot_txt_total_android", String.valueOf(readCost));
                RDM.onUserAction("hot_txt_total_android", true, readCost, 0, null, null);
            }
            else {
                Logger.w("hot_txt_total_android", String.valueOf(readCost));
                RDM.onUserAction("cold_txt_total_android", true, readCost, 0, null, null);
            }
        }
    }

    public final void cancelLoadingOnError() {
        menuDialog.cancel();
        handleMenuAction(10);
    }

    /**
     * The menu change goes through runOnUiThread so the view is touched on the UI thread. The TTS
     * status is set before the notification starts.
     */
    public final void onTtsPlayComplete() {
        ToastUtil.showToast("当前书籍播放完毕，请重新操作！");
        ttsPaused = false;
        ttsHelper.setTtsStatus(4);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getMenu().setTtsPlaying(false);
            }
        });
        startTtsNotification();
    }

    /**
     * A null page never needs a charge. Any pay-page state other than 999 needs one at once.
     * Otherwise the current page's render items decide, and the first matching item returns true.
     */
    public final boolean needChargeForTts(ReaderPageSwither bookPage) {
        boolean isMonthly = TTSSourceManager.getInstance().isMonthlyUser();
        if (bookPage == null) {
            return false;
        }
        if (bookPage.getBookCore().getPayPageController().getPageState() != 999) {
            return true;
        }
        BaseReaderEngine engine = bookPage.getBookCore();
        if (engine != null) {
            PageRenderer render = engine.getPageRenderer();
            if (render != null) {
                RenderContext page = render.getRenderContext();
                if (page != null) {
                    int count = page.getParamCount();
                    if (count > 0) {
                        for (int j = 0; j < count; j++) {
                            RenderParams params = page.getParams(j);
                            if (params != null) {
                                RenderItem item = params.getItem();
                                if (item != null) {
                                    if (isMonthly) { // 听书包月逻辑
                                        // For monthly users, items in mode 10 never trigger a
                                        // charge.
                                        if (item.getMode() != 10) {
                                            if (item.isModeAllowedAlt()) {
                                                return true;
                                            }
                                        }
                                    } else {
                                        if (item.isModeAllowedAlt()) {
                                            return true;
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public final void resetChapterState() {
        lastChapterIndex = -1;
        isInitialized = false;
    }

    /**
     * When the add-to-shelf dialog is shown, opening the contents page waits until that dialog is
     * done. When it is not shown, the page opens at once.
     */
    public final void openContentPage() {
        BookshelfNextTask Runnable = new BookshelfNextTask() {
            @Override
            public void run() {
                RDM.stat("event_D105", null, AppContext.getApp());

                Intent intent = new Intent();

                intent.setClass(ReaderPageActivity.this, WebBrowserForContents.class);

                intent.putExtra("com.qq.reader.WebContent",
                        BookUrlConfig.getContentsUrl(ReaderPageActivity.this, mCurBook.getBookNetId()));
                AnimationComm.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                ReaderPageActivity.this.startActivity(intent);
            }
        };

        boolean isSuccess;
        if (addShelfEligible) {
            Bundle bundle = new Bundle();
            if (mCurBook != null) {
                bundle.putString("name", mCurBook.getBookName());
            }

            isSuccess = checkShouldShowAddShelf(bundle);
        }
        else {
            isSuccess = checkShouldShowAddShelf();
        }
        if (isSuccess) {
            setBookshelfDialogNextTask(Runnable);
        }
        else
            Runnable.run();
    }

    /**
     * synchronized with nextPage, so page turns do not overlap. Content is refreshed before
     * turning.
     */
    public synchronized void lastPage() {
        refreshPageIfChanged();
        mBookpage.showPrevPage();
    }

    /**
     * During online chapter reading, this sets isSharing and shows the chapter-fetch pay state.
     * Otherwise it returns true unless currentMark is a DownloadMark, so a null mark also gives
     * true.
     */
    @Override
    public boolean loadingCancelled() {
        if (QRBook.isOnlineChapterRead(mReadType)) {
            isSharing = true;
            updateReadState(1001, mBookpage.getBookCore().getCurrentOffset(), "", -1,
                    getResources().getString(R.string.paypage_getchapter), "",
                    PageIndex.current, "", null);
            return true;
        }
        if (currentMark == null
                || !(currentMark instanceof DownloadMark)) {
            return true;
        }
        return false;
    }

    /**
     * Nothing is sent or stored when either argument is null. For PageContent books the chapter
     * and paragraph offset come from the mark's start point, and the raw start point is sent as
     * the line offset. Other books take all three values from pos.
     */
    public final void uploadReadProgress(Mark mark, TextOffset pos) {
        if (mark == null || pos == null) {
            return;
        }
        int CbQuid;
        long ParaOffset;
        long LineOffset;
        if (bookContent instanceof PageContent) {
            int[] ret = getCloudChapterIdAndOffsetWithPoint(mark.getStartPoint(), false);
            CbQuid = ret[0];
            ParaOffset = ret[1];
            LineOffset = mark.getStartPoint();
        } else {
            CbQuid = pos.getChapterIndex();
            ParaOffset = pos.getParaOffset();
            LineOffset = pos.getLineOffset();
        }

        // A negative chapter index is sent and stored as chapter 0.
        if (CbQuid < 0) {
            CbQuid = 0;
        }
        // Progress drops the percent sign, so "45.3%" is sent as "45.3". Status is "1" only for
        // the exact string "100.0%"; "100%" would send "0". ChapterTitle is just the index as
        // text.
        RequestBody body = JsonUtils.json(
                "Cbid", bookId,
                "ChapterIndex", CbQuid,
                "ChapterTitle",
                Integer.toString(CbQuid),
                "LineOffset", LineOffset,
                "ParaOffset", ParaOffset,
                "Progress",
                mark.getPercentStr().replace("%", ""),
                "Status",
                mark.getPercentStr().equals("100.0%") ? "1" : "0");
        // The local copy is written before the request is made, so it is kept whatever the
        // request's outcome.
        SPUtils.put(getContext(), "book_chapter_index", CbQuid);
        SPUtils.put(getContext(), "book_para_offset", ParaOffset);
        SPUtils.put(getContext(), "book_line_offset", LineOffset);

        // The server result is ignored and errors are swallowed, so a failed upload is not retried
        // here.
        RetrofitManager.getAcademyService()
                .createBookProgress(body)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.resultTransformer())
                .subscribe(new au3<Object>() {
                    @Override
                    public void onSubscribe(ku3 d) {
                        // d is passed to the subscription holder only when that holder exists.
                        if (ReaderPageActivity.getSubscriptions(ReaderPageActivity.this) != null) {
                            ReaderPageActivity.getSubscriptions(ReaderPageActivity.this).b(d);
                        }
                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Without network, nothing changes. Audio focus is requested before playback resumes. The menu
     * is updated on the UI thread.
     */
    public final void resumeTts() {
        if (!checkNetworkAvailable()) {
            return;
        }
        ttsPaused = false;
        audioHelper.retryRequestAudioFocus();
        ttsHelper.resume();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getMenu().setTtsPlaying(true);
            }
        });
        sendResumeTts();
    }

    public final void cancelLoadingOnFail() {
        menuDialog.cancel();
        handleMenuAction(1);
    }

    /**
     * Nothing is shown without a buy dialog. Online reading also needs bookInfoHolder, and other
     * reading needs currentMark. Outside online reading the book is bound only when intro details
     * exist, but the name is always set.
     */
    public final void showBuyDialog(int selectedChapterCount) {
        if (buyDialog == null) {
            return;
        }
        BookInfo bookInfo = null;
        BuyDialogHelper.BuyInfo buyInfo = new BuyDialogHelper.BuyInfo();
        if (QRBook.isOnlineChapterRead(mReadType)) {
            OnlineBookInfoProvider provider = bookInfoHolder;
            if (provider == null) {
                return;
            }
            bookInfo = provider.getDetail().getBookInfo();
            buyInfo.bindBook(bookInfo, balanceInfo, 4, 1001, selectedChapterCount);
            buyInfo.setBookName(onlineTagHolder.getOnlineTag().getBookName());
        } else {
            if (currentMark == null) {
                return;
            }
            BookIntroManager introProvider = bookIntroManager;
            if (introProvider != null && introProvider.getDetail() != null) {
                bookInfo = bookIntroManager.getDetail().getBookInfo();
                buyInfo.bindBook(bookInfo, balanceInfo, 2, 1001, selectedChapterCount);
            }
            buyInfo.setBookName(currentMark.getBookShortName());
        }
        buyDialog.setOnBuyDialogClickListener(new BuyDialogHelper.OnBuyClickListener() {
            @Override
            public void onConfirm(boolean byreadCard, int chapterid, int price, boolean noAsk) {
                // A positive price first records chapterid as the speak position and sets
                // chargeRequested, then charges by card or directly. A price of zero or less goes
                // to goBuy.
                if (byreadCard) {
                    if (price > 0) {
                        ReaderPageActivity.setSpeakPosition(ReaderPageActivity.this, chapterid);
                        chargeRequested = true;
                        charge();
                    } else {
                        goBuy();
                    }
                }
                else {
                    if (price > 0) {
                        ReaderPageActivity.setSpeakPosition(ReaderPageActivity.this, chapterid);
                        chargeRequested = true;
                        new JSPay(ReaderPageActivity.this).startChargeDirectly(ReaderPageActivity.this, price, 3);
                    } else {
                        goBuy();
                    }
                }
            }

            @Override
            public void onCancel() {
                // Cancelling closes the reader only for read type 2.
                if (mReadType == 2) {
                    finish();
                }
            }
        });

        // Without bookInfo the loader is built as not high bitrate.
        boolean isHighBitrate = bookInfo != null ? bookInfo.isHighBitrate() : false;
        buyDialog.showBuyDialog(buyInfo, createChapterLoader(isHighBitrate, selectedChapterCount > 0));
        // The balance is requested after the dialog is shown.
        getUserBalance();
    }

    /**
     * The state is updated only when it is not already 999, so repeated calls do not re-apply it.
     */
    public final void reloadPaidChapter() {
        BaseReaderEngine bookCore = mBookpage.getBookCore();

        PageIndex pageIndex = PageIndex.current;
        if (bookCore.getPayPageController().getPageState() != 999) {
            updateReadState(999, null, "", 0, "", "", pageIndex, "", null);
        }
    }

    /**
     * The completion broadcast goes out before the foreground service starts. The chapter count is
     * the size of the chapter list.
     */
    public final void startTtsNotification() {
        Intent mintent = new Intent("com.qq.reader.tts.listen.book");
        mintent.putExtra("ttsAction", "com.qq.reader.action.tts.listen.book.complete");
        sendBroadcast(mintent);

        ReaderNotificationData data = new ReaderNotificationData();
        data.setChapterIndex(ChapterListManager.getInstance().getChapterIndex(mCurChapterIndex));
        data.setChapterCounts(ChapterListManager.getInstance().getChapterList().size());
        data.setTitle(mCurBook.getBookName());
        data.setContent(ChapterListManager.getInstance().getChapterTitle(mCurChapterIndex));
        data.setCls(ReaderPageActivity.class);
        ForegroundServiceHelper.getInstance().startReaderForegroundService(this, data);
    }

    /**
     * Non-online read types get a toast and false. Online books, or a missing book, go through
     * checkAndStartTts. Type 0 with a positive net id plays directly. Otherwise local playback is
     * used.
     */
    public final boolean startTtsFromTopBar() {
        TTSSourceManager.getInstance().log("OP", "click topbartts");
        if (!isOnlineReadType()) {
            showToast("当前格式不支持人声朗读");
            return false;
        }

        boolean isSucc = false;
        if (mCurBook == null || mReadType != 0) {
            isSucc = checkAndStartTts();
        }
        else if (mCurBook.getBookNetId() > 0) {
            isSucc = startTtsPlayback();
        }
        else {
            // With no plugin installed, only the download starts and false is returned, skipping
            // applyViewMode.
            if (!SpeakerUtils.isTTsPluginInstall(this)) {
                startTtsDownload();
                return isSucc;
            }
            else {
                if (isBaiduChannel()) {
                    isSucc = startLocalTtsPlayback(1);
                }
                else {
                    isSucc = startLocalTtsPlayback(0);
                }
            }
            // This downloads only if the plugin zip is not already on disk.
            downloadTtsPlugin();
            Bundle data = new Bundle();
            data.putSerializable("resultBook",
                    new NewChapterViewActivity.TabViewBookInfo(
                            mReadType,
                            mCurBook.getBookNetId(),
                            mCurBook.getBookPath(),
                            mCurBook.getBookName(),
                            mCurBook.getEncoding(),
                            false,
                            bookType));
            if (QRBook.isOnlineChapterRead(mReadType)) {
                data.putParcelable("resultOnlinetag", onlineTagHolder.getOnlineTag());
                data.putLong("bookFileLength", bookContent.getFileLength());
            }

            if (bookContent != null) {
                data.putLong("resultMarkP", mBookpage.getBookCore().getCurrentOffset().getPoint());
            }
            else {
                // -1 marks that there is no current position.
                data.putLong("resultMarkP", -1);
            }
            data.putInt("screenOrientation", Config.screenOrientation);
            ReaderJump.openChapterView(this, data);
        }
        applyViewMode();
        return isSucc;
    }

    /**
     * Shares the lock with lastPage.
     */
    public synchronized void nextPage() {
        refreshPageIfChanged();
        mBookpage.showNextPage();
    }

    /**
     * Positive saves the opt-out before dismissing. Negative only dismisses.
     */
    public final void setupNoMoreRemindDialog(AlertDialog alert) {
        alert.setPositiveButton("不再接收", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Config.UserConfig.setNoLongerReceive(true);
                dialog.dismiss();
            }
        });
        alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Both the source must be ready and the player must be playing.
     */
    public final boolean isTtsSourcePlaying() {
        return TTSSourceManager.getInstance().isSourceReady() && TtsPlayerManager.getInstance().isPlaying();
    }

    /**
     * null clears the toast text.
     */
    public final void clearToast() {
        showToastText(null);
    }

    /**
     * The path is baiduTtsDir joined directly to the file name, so the directory value must end
     * with a separator. No download is started when the file already exists.
     */
    public final void downloadTtsPlugin() {
        File baiduPlugFile = new File(AppConfig.baiduTtsDir + "bdttsplugin.zip");

        if (!baiduPlugFile.exists()) {
            ReaderDownloadTask downloadTask =
                    new ReaderDownloadTask(getContext(),
                            baiduPlugFile.getPath(),
                            "https://plugins.example/bd/20170308/bdttsplugin.zip");
            TaskScheduler.getInstance().execute(downloadTask);
        }

    }

}
