package com.qq.reader.activity;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.qq.reader.R$id;
import com.qq.reader.R$string;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.db.handle.BookChapterInfoHandle;
import com.qq.reader.common.readertask.ordinal.ReaderShortTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.common.web.js.JSLogin;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.module.readpage.business.note.NoteManager;
import com.qq.reader.module.readpage.readerui.PageFooter;
import com.qq.reader.module.readpage.readerui.ReaderPageSwither;
import com.qq.reader.module.tts.manager.TTSSourceManager;
import com.qq.reader.plugin.tts.SpeakerUtils;
import com.qq.reader.readengine.model.QRBook;
import com.qq.reader.readengine.textselect.SelectionController;
import com.qq.reader.view.AudioFloatingWindowView;
import com.qq.reader.view.BookmarkView;
import com.qq.reader.view.FlipContainerLayout;
import com.qq.reader.view.PageAdvertismentView;
import com.ruffian.library.widget.RTextView;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.tts.port.ITtsDelayStopListener;
import com.tencent.zx.res.util.ToastUtil;
import java.util.Timer;

import okhttp3.RequestBody;
import unnamed.AbTestRankHelper;
import unnamed.AdaptableActivity;
import unnamed.ApiObserver;
import unnamed.AppConfig;
import unnamed.AudioFloatingManager;
import unnamed.BookCallback;
import unnamed.BookFileUtils;
import unnamed.ChapterInfoHolder;
import unnamed.CollectApi;
import unnamed.DownloadUrlCallback;
import unnamed.DrmDecoder;
import unnamed.ErrorReporter;
import unnamed.Logger3;
import unnamed.MenuHost;
import unnamed.MenuHostHelper;
import unnamed.PayCallback;
import unnamed.PayPageController;
import unnamed.ReadCallback;
import unnamed.ReadModeDialog;
import unnamed.ReadPosition;
import unnamed.ReadSettingsManager;
import unnamed.ReaderDataHelper;
import unnamed.ReaderLifecycle;
import unnamed.ReaderLoadHelper;
import unnamed.ReaderLoadingDialog;
import unnamed.ReaderMenuDialog;
import unnamed.ReaderPageHelper;
import unnamed.ReaderSettingPanel;
import unnamed.ReaderTaskExecutor;
import unnamed.ReaderTheme;
import unnamed.ReaderTipManager;
import unnamed.ReaderViewController;
import unnamed.ReaderViewHelper;
import unnamed.SubscriptionHandle;
import unnamed.TextOffset;
import unnamed.ToastUtil2;
import unnamed.TtsPlayerManager;
import unnamed.ViewClickListener;
import unnamed.ViewFinder;

public class ReaderPageActivity extends ReaderBaseActivity implements MenuHost.OnStyleChangeListener,
        ReaderPageSwither.PageSwitchListener, DrmDecoder.DrmDecodeListener, MenuHostHelper.OnMenuListener, ReaderLifecycle,
        DownloadUrlCallback, SensorEventListener, ReadSettingsManager.OnReaderListener,
        PayPageController.PayActionListener, PayCallback, ReadModeDialog.ModeListener,
        ServiceConnection, AudioFloatingManager.AudioFloatingListener, ReadCallback, AdaptableActivity, ITtsDelayStopListener,
        SelectionController.SelectionListener {
    public ChapterInfoHolder onlineTagHolder;
    public ReaderMenuDialog readerMenu;
    public volatile ReadPosition bookContent;
    public BookmarkView bookmarkView;
    public int bookmarkHeight;
    public ReaderViewHelper viewHelper;
    public ReaderSettingPanel.Callback settingCallback;
    public View.OnClickListener clickListener;
    public ReaderSettingPanel settingPanel;
    public MenuHost menuController;
    public ReaderLoadHelper loadHelper;
    public ReaderLoadingDialog loadingDialog;
    public ReaderDataHelper dataHelper;
    public boolean chapterLoaded;
    public ReaderTipManager tipManager;
    public int jumpChapterId;
    public IntentFilter intentFilter;
    public QRBook mCurBook;
    public PageFooter mPageFooter;
    public PageAdvertismentView mAdView;
    public Timer timer;
    public ReadSettingsManager readSettingsManager;
    public ReaderTheme bottomDialog;
    public FlipContainerLayout flipContainer;
    public RTextView ttsButton;
    public int errorCode;
    public ReaderPageSwither mBookpage;
    public boolean bookLoadPending;
    public Mark currentMark;
    public Sensor mSensor;
    public int mReadType;
    public boolean buyingInProgress;
    public final ReaderPageHelper pageHelper;
    public boolean isPageVisible;
    public int flipState;
    public ReaderViewController viewController;
    public boolean isDownloading;
    public CollectApi mCollectApi;
    public boolean isFirstOpen;
    public boolean hasPendingJump;
    public boolean chargeRequested;
    public boolean isChargingPending;

    /**
     * Every result first repairs note data for the book and refreshes the top page, then passes
     * the result to the page controller, then handles the request code. The whole body is wrapped
     * so that any exception is reported rather than thrown back into the activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // The repair runs on the task executor. The page redraw that depends on it is posted
            // back through mHandler, so views are only touched on the handler's thread, after the
            // repair is done.
            ReaderShortTask paraCommentsRepairTask = new ReaderShortTask() {
                @Override
                public void run() {
                    super.run();
                    NoteManager.getInstance().repairLegacyNotes(mBookpage.getBookCore(), mCurBook, getMarks(ReaderPageActivity.this), getReadMode(ReaderPageActivity.this));
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mBookpage.getTopPage().updateNoteData(mCurBook, mReadType, getReadMode(ReaderPageActivity.this));
                            mBookpage.refreshPages();
                            mBookpage.getTopPage().invalidate();
                        }
                    });
                }
            };
            ReaderTaskExecutor.getInstance().execute(paraCommentsRepairTask);

            // This refresh happens right away with the current data. The posted runnable above
            // refreshes again once the repaired notes are ready.
            mBookpage.refreshPages();
            mBookpage.getTopPage().invalidate();
            mBookpage.getTopPage().getPageController().onActivityResult(requestCode, resultCode, data);
            switch (requestCode) {
                case 11001:
                    if (-1 == resultCode) {
                        mHandler.sendEmptyMessage(1200);
                    }
                    break;

                case 11000:
                    if (-1 == resultCode && data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            if (mReadType == 0) {
                                int resultChapter = bundle.getInt("resultBookChapter");
                                int resultOffset = bundle.getInt("resultBookOffset");
                                // This defaults to true, so a result without the flag is treated
                                // as free and never starts a hard-cover download.
                                boolean notNeedPay = bundle.getBoolean("resultChapterFree", true);
                                long navePoint;
                                // A non-free chapter of a hard-cover book with a positive book id
                                // is downloaded instead of jumped to. The return also skips the
                                // backToRead step below.
                                if (mReadType == 0 && currentMark != null && currentMark.getBookId() > 0
                                        && BookFileUtils.isHardCoverBook(currentMark.getId()) && !notNeedPay) {
                                    downLoadHardCoverBook(currentMark);
                                    return;
                                } else {
                                    navePoint = bundle.getLong("resultBookmark", -1);
                                    // 兼容处理。可能只会跳转章节，所以要重新计算一下章节偏移
                                    if (navePoint < 0) {
                                        navePoint = getCloudPointWithChapterIdAndOffset(resultChapter, resultOffset);
                                    }
                                }

                                TextOffset offset = new TextOffset();
                                offset.setPoint(navePoint);
                                if (mCurBook != null) {
                                    // This is set before the jump, so it is in place when
                                    // jumpToChapter runs.
                                    mCurBook.mTurePageCmd = 101;
                                }

                                jumpToChapter(offset, false, false, true);
                            } else {
                                OnlineTag onlineTag = (OnlineTag) bundle.getParcelable("resultOnlinetag");
                                if (onlineTag != null) {
                                    onlineTag.setAutoJump(false);
                                    TextOffset texOffset = new TextOffset();

                                    // For read type 3 the tag's offset is either relative to its
                                    // chapter or an absolute point. Either way it becomes an
                                    // absolute point, and the chapter index is then looked up from
                                    // that point. The cast requires bookContent to be a
                                    // BookCallback. A failed cast lands in the outer catch.
                                    if (mReadType == 3) {
                                        long bookmark;
                                        if (bundle.getBoolean("result_onlinetag_offset_relative", false)) {
                                            bookmark = getCloudPointWithChapterIdAndOffset(onlineTag.getCurChapterId(),
                                                    (int) onlineTag.getCurChapterOffset());
                                        } else {
                                            bookmark = onlineTag.getCurChapterOffset();
                                        }
                                        TextOffset busmark = new TextOffset();
                                        busmark.setPoint(bookmark);
                                        int offset = ((BookCallback) bookContent).getChapterIndex(busmark);

                                        texOffset.setChapterPosition(offset, bookmark);
                                        texOffset.setChapterUuid(onlineTag.getChapterUuid());
                                    } else {
                                        texOffset.setChapterPosition(onlineTag.getCurChapterId(), onlineTag.getCurChapterOffset());
                                    }
                                    texOffset.setJump(true);
                                    jumpToChapter(texOffset, false, true, false);
                                }
                            }
                            // backToRead is posted rather than called, so it runs after the jump
                            // has been queued. It is skipped when the container is already in
                            // state 101.
                            if (flipContainer.getCurrentState() != 101) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        getFlipContainer(ReaderPageActivity.this).backToRead();
                                    }
                                });
                            }
                        }
                    }
                    break;

                case 20001:
                case 20007:
                    Logger3.log(requestCode + "*" + resultCode);
                    // Success means resultCode 0 for both request codes. For 20007 only, 50001
                    // also counts.
                    final boolean isPaySuccess = (resultCode == 0) || (requestCode == 20007 && resultCode == 50001);
                    if (isPaySuccess) {
                        //尝试自动跳转包月
                        if (data != null) {
                            String pay_type = data.getStringExtra("chargetype");
                            if ("charge_type_vip_package".equals(pay_type)) {
                                // A VIP package charge turns off auto-buy and goes straight to the
                                // package purchase.
                                setAutoBuyAfterCharge(false);
                                openBuyPackage();
                            }
                        }
                        // The balance is refreshed if either flag is set. Only isChargingPending
                        // also turns auto-buy off.
                        if (chargeRequested || isChargingPending) {
                            getUserBalanceAfterChargeSuccess();
                        }
                        if (isChargingPending) {
                            setAutoBuyAfterCharge(false);
                        }
                        // The pay page is redrawn only while the page is visible, flipState is not
                        // 100, and the book is read as online chapters.
                        if (flipState != 100 && isPageVisible
                                && QRBook.isOnlineChapterRead(mReadType)) {
                            PayPageController.PayState payState = mBookpage.getBookCore().getPayPageController().getPayState();

                            if (payState != null) {
                                int step = payState.getState();
                                // Only pay state 1009 is turned into read state 1003. Chapter
                                // purchase and whole-book purchase pick different button and tip
                                // texts.
                                if (step == 1009) {
                                    String actionMsg = payState.isChapterPurchase() ? getString(R$string.paypage_pay_chapter)
                                            : getString(R$string.paypage_pay_all);
                                    String content = getString(payState.isChapterPurchase() ? R$string.paypage_tip_needpurchase
                                            : R$string.paypage_tip_needpurchase_whole_book);

                                    // For subscription books both texts are replaced, whatever the
                                    // purchase type.
                                    if ((bottomDialog != null && bottomDialog.getBookState().isSubscription())) {
                                        actionMsg = getString(R$string.paypage_pay_all_subscription);
                                        content = getString(R$string.paypage_tip_needpurchase_subscription);
                                    }

                                    updateReadState(1003, payState.getPosition(),
                                            payState.getMessage(), payState.getCode(),
                                            actionMsg, content,
                                            payState.getPageIndex(), "", payState.getReadResult());

                                    // The 1212 message carries the current pay state and is
                                    // delayed 150 ms.
                                    Message msg = Message.obtain();
                                    msg.what = 1212;
                                    msg.obj = mBookpage.getBookCore().getPayPageController().getPayState();
                                    mHandler.sendMessageDelayed(msg, 150);
                                }
                            }
                        }
                    }

                    // This runs for every result of 20001 and 20007, success or not. Any false set
                    // above therefore lasts only for the calls made before this line.
                    setAutoBuyAfterCharge(true);
                    break;

                case 20002:
                    // Only results 0 and 20003 go on to redraw the pay page. Result 5 opens login,
                    // and every other result does nothing.
                    if (resultCode != 0 && resultCode != 20003) {
                        if (resultCode == 5) {
                            new JSLogin(this).toLogin();
                        }
                        break;
                    }
                    if (QRBook.isOnlineChapterRead(mReadType)) {
                        PayPageController.PayState payState = mBookpage.getBookCore().getPayPageController().getPayState();
                        String actionMsg = payState.isChapterPurchase() ? getString(R$string.paypage_pay_chapter)
                                : getString(R$string.paypage_pay_all);
                        String content = getString(payState.isChapterPurchase() ? R$string.paypage_tip_needpurchase
                                : R$string.paypage_tip_needpurchase_whole_book);

                        if ((bottomDialog != null && bottomDialog.getBookState().isSubscription())) {
                            actionMsg = getString(R$string.paypage_pay_all_subscription);
                            content = getString(R$string.paypage_tip_needpurchase_subscription);
                        }

                        updateReadState(1003, payState.getPosition(),
                                payState.getMessage(), payState.getCode(),
                                actionMsg, content,
                                payState.getPageIndex(), "", payState.getReadResult());

                        Message msg = Message.obtain();
                        msg.what = 1212;
                        msg.obj = mBookpage.getBookCore().getPayPageController().getPayState();
                        // arg1 = 100 marks this 1212 message as coming from request 20002. The
                        // 20001/20007 path leaves arg1 at 0.
                        msg.arg1 = 100;
                        mHandler.sendMessageDelayed(msg, 150);
                    }
                    break;

                case 11003:
                    if (SpeakerUtils.isTTsPluginInstall(this)) {
                        startTtsForCurrentBook();
                    }
                    break;

                case 11004:
                    openTtsPanel(0);
                    break;

                case 11005:
                    if (resultCode == 1000) {
                        Config.UserConfig.setTtsPluginAgreed(getContext());
                        startTtsForCurrentBook();
                    }
                    break;

                case 11006:
                    // The flag is set for every result of 11006. Only result 1001 also finishes
                    // the activity.
                    buyingInProgress = true;
                    if (resultCode == 1001) {
                        doFinish();
                    }
                    break;

                case 11008:
                    if (resultCode == 1) {
                        // Both mBookpage and onlineTagHolder must exist. The tag is moved to the
                        // pay state's position before the online book is reopened at that chapter
                        // id.
                        if (mBookpage != null && onlineTagHolder != null) {
                            PayPageController.PayState payState = mBookpage.getBookCore().getPayPageController().getPayState();

                            OnlineTag currentOnlineTag = onlineTagHolder.getOnlineTag();
                            currentOnlineTag.setCurChapterId(payState.getPosition().getChapterIndex());
                            currentOnlineTag.setCurChapterOffset(payState.getPosition().getChapterOffset());

                            int type = currentOnlineTag.getCurChapterId();
                            readOnlineBook(currentOnlineTag, type);
                        }
                    }
                    break;
                case 11007:
                    // The flag is set even when no holder exists. With a holder, chapter info is
                    // updated using the chapter's UUID, and the chapter at the tag's index is
                    // reloaded.
                    buyingInProgress = true;
                    if (onlineTagHolder != null) {
                        OnlineTag tag = onlineTagHolder.getOnlineTag();
                        final int index = tag.getChapterIndex();
                        BookChapterInfoHandle.getInstance().updateChapterInfo(tag.getBookId(), tag.getBookName(),
                                index, getChapterUUID(index), false, mHandler);
                        Message mm = Message.obtain();
                        mm.arg1 = tag.getChapterIndex();
                        mBookpage.reloadChapter(mm);
                    }
                    break;
                case 11009:
                    if (Activity.RESULT_OK == resultCode && null != data) {
                        String commentAction = data.getStringExtra("operation_comment_action");
                        // Only edit, delete and delete-reply are handled. A null or any other
                        // action returns with no toast and no refresh.
                        if (commentAction == null || !(
                                commentAction.equals("operation_comment_action_edit") ||
                                        commentAction.equals("operation_comment_action_del") ||
                                        commentAction.equals("operation_comment_action_del_reply"))
                                ) {
                            return;
                        }
                        if (commentAction.equals("operation_comment_action_del")) {
                            ToastUtil2.makeText(this, "已删除", 0).show();
                        } else {
                            // 段评弹窗刷新
                            refreshParagraphPublicNote();
                        }
                    }
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    // Starts reading aloud: online books directly, local books only when they have a network id.
    private void startTtsForCurrentBook() {
        if (mCurBook != null && mCurBook.getReadType() == 1) {
            startOnlineBookTts();
            return;
        }
        // Any other read type, a local book without a positive network id, or a null book starts
        // nothing.
        if (mCurBook != null && mCurBook.getReadType() == 0 && mCurBook.getBookNetId() > 0L) {
            startLocalBookTts();
        }
    }

    @Override
    public void onAudioFloatingStateChange(int mode, long lastPauseDuration, boolean showChapterBtn, String bookName) {
        ReaderMenuDialog menu = getMenu();
        if (TTSSourceManager.getInstance().isTtsActive()) {
            final View menuView = menu.getFloatingBar();
            final AudioFloatingWindowView audioFloatingWindowView = (AudioFloatingWindowView)
                    ViewFinder.find(menuView, R$id.img_audio_floating_container);
            if (audioFloatingWindowView != null) {
                Utility.updateAudioFloatingView(mode, this, audioFloatingWindowView, lastPauseDuration, showChapterBtn, bookName);
            }
            TextView ttsBox = (TextView) ViewFinder.find(menuView, R$id.tts_jump);
            // The A/B group picks both the button label and the click action.
            final boolean isControlGroup = AbTestRankHelper.isControlGroup();
            if (isControlGroup) {
                String pageTxt = getString(R$string.tts_start_cur_page);
                ttsBox.setText(pageTxt);
            } else {
                String txt = getString(R$string.tts_jump_to_txt);
                ttsBox.setText(txt);
            }

            boolean isChapterChanged = false;
            // A chapter change is only detected when TTS plays this same book and its position
            // lies outside the current read range. For any other book the button stays hidden.
            if (TTSSourceManager.getInstance().isSameBook(mCurBook)) {
                isChapterChanged = !isPositionInReadRange(TTSSourceManager.getInstance().getCurrentPosition());
            }
            if (!isChapterChanged) {
                ttsBox.setVisibility(View.INVISIBLE);
                ttsBox.setOnClickListener(null);
            } else {
                if (null == clickListener) {
                    // The listener is built once and then reused. It keeps the isControlGroup
                    // value from the call that created it.
                    clickListener = new ViewClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            if (isControlGroup) {
                                processAction(ReaderPageActivity.this, 1);
                            } else {
                                onChapterAction(ReaderPageActivity.this);
                            }

                        }
                    };
                }

                // The button is shown only when the floating player view exists, is unfolded, and
                // the player is active.
                boolean isPlayerEffective = null != audioFloatingWindowView && !audioFloatingWindowView.isFolded() && TtsPlayerManager.getInstance().isActive();

                if (isPlayerEffective) {
                    ttsBox.setVisibility(View.VISIBLE);
                    ttsBox.setOnClickListener(clickListener);
                } else {
                    ttsBox.setVisibility(View.INVISIBLE);
                    ttsBox.setOnClickListener(null);
                }
            }
            menuView.setVisibility(View.VISIBLE);
            menu.refreshFloatingBar();
        } else {
            ViewGroup container = getMenu().getFloatingBar();
            AudioFloatingWindowView audioFloatingWindowView = (AudioFloatingWindowView)
                    ViewFinder.find(container, R$id.img_audio_floating_container);
            if (audioFloatingWindowView != null) {
                Utility.updateAudioFloatingView(mode, this, audioFloatingWindowView, lastPauseDuration, showChapterBtn, bookName);
            }
            TextView txt = (TextView) ViewFinder.find(container, R$id.tts_jump);
            txt.setVisibility(View.GONE);
        }

    }

    @Override
    public void onAutoMode() {
        toAutoMode();
    }

    @Override
    public void onCollect(String content) {
        // mCurBook must be non-null here. The ".epub" suffix is stripped from the book name used
        // as the source.
        RequestBody body = JsonUtils.json("Type", "9",
                "Title", "",
                "SourceName", getString(R$string.coming_from_book) + mCurBook.getBookName().replace(".epub", ""),
                "Content", content,
                "ContentTime", "");

        mCollectApi.collect(body)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new ApiObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        ToastUtil.showToast(getString(R$string.public_collect_success_tips));
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(getString(R$string.public_collect_fail));
                    }

                    @Override
                    public void onSubscribe(SubscriptionHandle d) {
                        // The subscription is added to the activity's composite disposable only
                        // when one exists. Otherwise it is not tracked.
                        if (getCompositeDisposable(ReaderPageActivity.this) != null) {
                            getCompositeDisposable(ReaderPageActivity.this).add(d);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
        switch (sensor.getType()) {
            case Sensor.TYPE_LIGHT:
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // Dialogs are dismissed, and the cached bookmark view and loading dialog are dropped, so
        // they are rebuilt for the new configuration.
        dismissDialogs();
        try {
            bookmarkView = null;
            loadingDialog = null;
            mBookpage.requestRelayout(true);
            refreshPageIfChanged();
        } catch (Exception e) {
            Logger.e("ReadPageLog", Logger.formatLogMsg("onConfigurationChanged", "error", e.getMessage()));
            bookLoadPending = false;
            errorCode = 1009;
            Bundle args = new Bundle();
            args.putInt("read_error_type", errorCode);
            showFragmentDialog(500, args);
        }
        if (mBookpage.getTopPage().getPageController() != null) {
            mBookpage.getTopPage().getPageController().onConfigurationChanged();
        }
        // The screen size is stored from the new display metrics. The runnables posted below run
        // after these assignments.
        AppConfig.screenWidth = this.getApplication().getResources().getDisplayMetrics().widthPixels;
        AppConfig.screenHeight = this.getApplication().getResources().getDisplayMetrics().heightPixels;
        mBookpage.post(new Runnable() {
            @Override
            public void run() {
                relayoutPage(ReaderPageActivity.this);
                // The landscape adjustment runs only after relayout, only in landscape, and only
                // when the flip container is not in state 101.
                if ((getFlipContainer(ReaderPageActivity.this).getCurrentState() != 101)
                        && (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)) {
                    getFlipContainer(ReaderPageActivity.this).adjustForLandscape();
                }
            }
        });

        // This is posted twice, first on the decor view and then on the handler, so the book info
        // sees the change only after the runnables already queued. Failures there are only logged.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {

                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            getBookInfo(ReaderPageActivity.this).onConfigurationChanged(newConfig);
                        } catch (Exception e) {
                            Logger.i("ReadPageLog", Logger.formatLogMsg("onConfigurationChanged", "run mReaderEndPage.onConfigurationChanged", e.getMessage()));
                        }
                    }
                });
            }
        });
        try {
            // Any failure sending this message is printed and ignored, so the footer update and
            // super still run.
            mBookpage.getPageLayers().getHandler().sendEmptyMessage(1000513);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mPageFooter != null) {
            mPageFooter.updateLayout();
        }
        // super is called last, after all reader-specific handling.
        super.onConfigurationChanged(newConfig);
    }

}
