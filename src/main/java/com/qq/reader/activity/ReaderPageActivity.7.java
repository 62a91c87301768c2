package com.qq.reader.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.hardware.SensorEventListener;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.protocol.ReadOnline;
import com.qq.reader.common.receiver.BaseBroadcastReceiver;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.module.readpage.readerui.ReaderPageSwither;
import com.qq.reader.readengine.kernel.PageIndex;
import com.qq.reader.readengine.model.QRBook;
import com.qq.reader.readengine.model.QREPubBook;
import com.qq.reader.readengine.model.QRTxtBook;
import com.qq.reader.readengine.model.QRUmdBook;
import com.qq.reader.readengine.textselect.SelectionController;
import com.qq.reader.readengine.turnpage.animation.AnimationProvider;
import com.qq.reader.view.CommonSettingDialog;
import com.qq.reader.view.HelpScrollLayout;
import com.qq.reader.view.PageHeader;
import com.qq.reader.view.SeekBarDialog;
import com.ruffian.library.widget.RTextView;
import com.tencent.zx.api.network.NetworkQualityAdapter;
import com.tencent.zx.api.network.NetworkQualityUtil;
import com.tencent.zx.res.tts.core.TtsHelperImpl;
import com.tencent.zx.res.tts.port.ITtsDelayStopListener;
import com.tencent.zx.res.util.audio.AudioHelper;
import com.tencent.zx.res.util.audio.IAudioFocusListener;
import com.tencent.zx.res.util.headset.HeadsetHelper;
import com.tencent.zx.service.foreground.helper.ForegroundServiceHelper;
import java.io.FileNotFoundException;
import java.util.Timer;
import unnamed.AdData;
import unnamed.AdaptableActivity;
import unnamed.AppContext;
import unnamed.AudioFloatingManager;
import unnamed.BalanceInfo;
import unnamed.BookCallback;
import unnamed.BottomBar;
import unnamed.BroadcastHelper;
import unnamed.ChapterInfoHolder;
import unnamed.DownloadUrlCallback;
import unnamed.DrmDecoder;
import unnamed.LoadingDialog2;
import unnamed.MenuHost;
import unnamed.MenuHostHelper;
import unnamed.OrderUtil;
import unnamed.PageCache;
import unnamed.PayCallback;
import unnamed.PayPageController;
import unnamed.ReadCallback;
import unnamed.ReadModeDialog;
import unnamed.ReadPosition;
import unnamed.ReadSettingsManager;
import unnamed.ReadTask;
import unnamed.ReaderGuide;
import unnamed.ReaderLifecycle;
import unnamed.ReaderPanel;
import unnamed.ReaderTheme;
import unnamed.TextOffset;
import unnamed.TouchHelper;

/**
 * 阅读页面Activity
 */
public class ReaderPageActivity extends ReaderBaseActivity
        implements MenuHost.OnStyleChangeListener, ReaderPageSwither.PageChangeListener,
        DrmDecoder.DrmDecodeListener, MenuHostHelper.OnMenuListener,
        ReaderLifecycle, DownloadUrlCallback, SensorEventListener,
        ReadSettingsManager.OnReaderListener, PayPageController.PayActionListener,
        PayCallback, ReadModeDialog.ModeListener, ServiceConnection,
        AudioFloatingManager.AudioFloatingListener, ReadCallback, AdaptableActivity,
        ITtsDelayStopListener, SelectionController.SelectionListener {

    /**
     * The class takes part in many listener and callback roles at once, so most of these fields
     * are shared between the UI thread and those callbacks.
     */
    public ImageView bookImage;
    public boolean isAtEnd;
    public ChapterInfoHolder onlineTagHolder;
    /**
     * This field is volatile, so a write on one thread is visible to readers on another. Chapter
     * operations cast it to BookCallback.
     */
    public volatile ReadPosition bookContent;
    public HelpScrollLayout helpScrollLayout;
    public boolean hasPendingPageLoad;
    public int bookmarkHeight;
    public int bookmarkWidth;
    public PageHeader pageHeader;
    public ReaderPanel readerPanel;
    public ReaderTheme.ListenSettings listenSettings;
    public View.OnClickListener clickListener;
    public MenuHost menuController;
    public SeekBarDialog seekBarDialog;
    public LoadingDialog2 loadingDialog;
    public CommonSettingDialog mCommonSettingDialog;
    public MenuHostHelper chapterDialog;
    public AdData.AdItem mTimerTaskHolder;
    public boolean isAutoPaging;
    public BottomBar bottomBar;
    public BroadcastReceiver broadcastReceiver;
    public QRBook mCurBook;
    public Timer adTimer;
    public Timer mAutoPageTimer;
    public AudioHelper audioHelper;
    public boolean isSharing;
    public HeadsetHelper headsetHelper;
    public boolean autoBuyPending;
    public RTextView ttsButton;
    public ReaderPageSwither mBookpage;
    public boolean chapterLoaded;
    public int mReadType;
    public final BalanceInfo balanceInfo;
    public NetworkQualityAdapter networkAdapter;
    public String lastChapterTitle;
    public ReadTask readTask;
    public boolean isDialogShowing;
    public ReaderGuide readerGuide;
    public boolean ttsPaused;
    public BroadcastReceiver chapterUpdateReceiver;
    public BroadcastReceiver bookUpdateReceiver;

    /** 是否已到首章/末章 */
    public class ChapterBoundState {
        /**
         * Filled by fillChapterBoundState and handed to the seek dialog as
         * setChapterBounds(atLastChapter, atFirstChapter), with the last-chapter flag first.
         */
        public boolean atLastChapter;
        public boolean atFirstChapter;

        public ChapterBoundState() {}
    }

    /**
     * The dialog is built lazily, once, with its seek listener; later calls reuse the same
     * instance.
     */
    public final SeekBarDialog getSeekBarDialog() {
        if (seekBarDialog == null) {
            int titleRes = R.string.jump_text_local_percent;
            (seekBarDialog = new SeekBarDialog(this, titleRes, mReadType)).setSeekListener(new SeekBarDialog.SeekListener() {

                /** 跳到下一章 */
                @Override
                public void onNextChapter() {
                    // Chapter jumps only act for online chapter reading. For any other read type
                    // this callback does nothing.
                    if (QRBook.isOnlineChapterRead(ReaderPageActivity.this.mReadType)) {
                        TextOffset current = ReaderPageActivity.this.mBookpage.getBookCore().getCurrentPosition();
                        TextOffset target = new TextOffset();
                        // While the pay controller reports page type 1000, the jump is dropped
                        // with no toast and no dialog update.
                        if (ReaderPageActivity.this.mBookpage.getBookCore().getPayController().getPageType() == 1000) {
                            return;
                        }
                        ReaderPageActivity activity = ReaderPageActivity.this;
                        // Read type 1 addresses chapters by index and lands at offset 0 of the
                        // target chapter. Other online types find chapter starts through the
                        // chapter marks.
                        if (activity.mReadType == 1) {
                            int chapterIndex = ReaderPageActivity.getCurChapterIndex(activity);
                            // An index at or past the chapter count counts as the last chapter. It
                            // shows a toast, marks the dialog at its end and stops.
                            if (chapterIndex >= ((BookCallback) ReaderPageActivity.getBookContent(ReaderPageActivity.this)).getChapterCount()) {
                                ReaderPageActivity.showToastMessage(ReaderPageActivity.this, "\u5df2\u5230\u6700\u540e\u4e00\u7ae0");
                                ReaderPageActivity.getSeekDialogOf(ReaderPageActivity.this).setChapterBounds(true, false);
                                return;
                            }
                            // For example, current chapter 5 gives target chapter 6 at offset 0.
                            target.set(chapterIndex + 1, 0L);
                        } else {
                            int chapterIndex = ReaderPageActivity.getChapterIndexOf(activity, current);
                            // The current chapter being the final mark means there is no next
                            // chapter to jump to.
                            if (chapterIndex == ReaderPageActivity.getChapterMarks(ReaderPageActivity.this).length - 1) {
                                ReaderPageActivity.showToastMessage(ReaderPageActivity.this, "\u5df2\u5230\u6700\u540e\u4e00\u7ae0");
                                ReaderPageActivity.getSeekDialogOf(ReaderPageActivity.this).setChapterBounds(true, false);
                                return;
                            }
                            // The offset is set first, so the chapter index can be resolved from
                            // it before both parts are stored together.
                            target.setOffset(ReaderPageActivity.getChapterMarks(ReaderPageActivity.this)[chapterIndex + 1].getStartPoint());
                            target.set(((BookCallback) ReaderPageActivity.getBookContent(ReaderPageActivity.this)).getChapterIndex(target), target.getOffset());
                        }
                        // Only a real chapter change triggers a jump. Otherwise the page is reset
                        // and redrawn in place.
                        if (ReaderPageActivity.isChapterChanged(ReaderPageActivity.this, current, target)) {
                            ReaderPageActivity.jumpToPosition(ReaderPageActivity.this, target, false, false, false);
                        } else {
                            ReaderPageActivity.this.mBookpage.resetPage();
                            ReaderPageActivity.this.mBookpage.getTopPage().invalidate();
                        }
                        // Bounds are recomputed after the move, so the dialog's buttons and
                        // progress match the new position.
                        ReaderPageActivity activity1;
                        ChapterBoundState state = (activity1 = ReaderPageActivity.this).new ChapterBoundState();
                        ReaderPageActivity.fillChapterBoundState(activity1, state);
                        ReaderPageActivity.getSeekDialogOf(ReaderPageActivity.this).setChapterBounds(state.atLastChapter, state.atFirstChapter);
                        ReaderPageActivity.getSeekDialogOf(ReaderPageActivity.this).refreshProgress();
                    }
                }

                @Override
                public Double getProgress() {
                    return ReaderPageActivity.this.mBookpage.getBookCore().getProgress();
                }

                @Override
                public String getCurrentText() {
                    if (QRBook.isOnlineChapterRead(ReaderPageActivity.this.mReadType)) {
                        ReaderPageActivity activity = ReaderPageActivity.this;
                        if (activity.mReadType == 1) {
                            int chapterIndex = ReaderPageActivity.getCurChapterIndex(activity);
                            return ReaderPageActivity.getChapterNameByIndex(ReaderPageActivity.this, chapterIndex);
                        }
                        long offset = activity.mBookpage.getBookCore().getCurrentPosition().getOffset();
                        return ReaderPageActivity.getChapterNameByOffset(ReaderPageActivity.this, offset);
                    }
                    // Outside online reading, only TXT, EPUB and UMD books give a chapter name.
                    // Any other type, or a null book, yields null.
                    ReaderPageActivity activity = ReaderPageActivity.this;
                    QRBook curBook = activity.mCurBook;
                    if (!(curBook instanceof QRTxtBook) && !(curBook instanceof QREPubBook)
                            && !(curBook instanceof QRUmdBook)) {
                        return null;
                    }
                    long offset = activity.mBookpage.getBookCore().getCurrentPosition().getOffset();
                    return ReaderPageActivity.getChapterNameByOffset(ReaderPageActivity.this, offset);
                }

                /** 拖动进度条跳转 */
                @Override
                public void onSeek(double progress) {
                    // If the flip container is not in state 101, its restore is posted to the
                    // handler and runs after this seek. Unlike onPreviousChapter, the seek still
                    // goes ahead.
                    if (ReaderPageActivity.getFlipContainer(ReaderPageActivity.this).getCurrentState() != 101) {
                        ReaderPageActivity.this.mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ReaderPageActivity.getFlipContainer(ReaderPageActivity.this).restoreState();
                            }
                        });
                    }
                    long totalLength = ReaderPageActivity.this.mBookpage.getBookCore().getTotalLength();
                    // The target offset is truncated. For example, a total of 200000 at progress
                    // 0.25 gives 50000. At progress 1.0 it equals totalLength, which the
                    // end-of-book checks below rely on.
                    long targetOffset = (long) (totalLength * progress);
                    TextOffset target = ReaderPageActivity.this.mBookpage.getBookCore().getPositionAt(progress);
                    TextOffset current = ReaderPageActivity.this.mBookpage.getBookCore().getCurrentPosition();
                    AnimationProvider animationProvider = ReaderPageActivity.this.mBookpage.getTopPage()
                            .getAnimationProvider();
                    // A seek that resolves to the current position does nothing: no jump, no
                    // animation, no bound update.
                    if (!current.equals(target)) {
                        // Fast path: with page-turn style 0 and fast seek on, the core jumps
                        // directly and the page cache is rebuilt here, instead of going through
                        // jumpToPosition.
                        if (Config.UserConfig.getPageTurnStyle(ReaderPageActivity.this.getApplicationContext()) == 0
                                && Config.UserConfig.isFastSeekEnabled(ReaderPageActivity.this.getApplicationContext())) {
                            try {
                                ReaderPageActivity.this.mBookpage.getBookCore().jumpTo(target, true, false, false);
                                ReaderPageActivity.this.mBookpage.reloadPages();
                                // When seeking to the very end and the resolved offset matches,
                                // the pages are refreshed once before the cache is reloaded.
                                if (targetOffset >= totalLength && target.getOffset() == targetOffset) {
                                    ReaderPageActivity.this.mBookpage.getBookCore().updatePages();
                                }
                                PageCache pageCache = ReaderPageActivity.this.mBookpage.getTopPage().getmPageCache();
                                // The reset comes before the reloads so no stale page survives.
                                // Left-hand pages are always reloaded.
                                pageCache.reset();
                                pageCache.reload(PageIndex.previous_left);
                                pageCache.reload(PageIndex.current_left);
                                pageCache.reload(PageIndex.next_left);
                                int layoutMode = ReaderPageActivity.this.mBookpage.getBookCore().getLayoutMode();
                                // Right-hand pages are reloaded only in layout modes 0 and 1. Any
                                // other mode clears them.
                                if (layoutMode != 0 && layoutMode != 1) {
                                    pageCache.clear(PageIndex.previous_right);
                                    pageCache.clear(PageIndex.current_right);
                                    pageCache.clear(PageIndex.next_right);
                                } else {
                                    pageCache.reload(PageIndex.previous_right);
                                    pageCache.reload(PageIndex.current_right);
                                    pageCache.reload(PageIndex.next_right);
                                }
                                ReaderPageActivity.this.mBookpage.getBookCore().updatePages();
                            } catch (Exception e) {
                                Logger.e("ReadPageLog",
                                        Logger.formatLogMsg("getSeekBarDialog", "ReaderPage onTurnSeekBar",
                                        "exp : " + e.getMessage()));
                            }
                        } else if (QRBook.isOnlineChapterRead(ReaderPageActivity.this.mReadType)
                                ? ReaderPageActivity.isChapterChanged(ReaderPageActivity.this, current, target) : true) {
                            ReaderPageActivity activity = ReaderPageActivity.this;
                            QRBook curBook = activity.mCurBook;
                            if (curBook != null) {
                                // The turn command is stored on the book before the jump. A null
                                // book skips it.
                                curBook.mTurePageCmd = 101;
                            }
                            ReaderPageActivity.jumpToPosition(activity, target, false, true, false);
                            // Only forward seeks can end on the end page.
                            if (ReaderPageActivity.isMovingForward(ReaderPageActivity.this, current, target)) {
                                // Progress 1.0 whose resolved offset equals the computed target
                                // shows the end page and fires the end-of-book handling.
                                if (progress >= 1.0 && target.getOffset() == targetOffset) {
                                    ReaderPageActivity.this.mBookpage.getBookCore().updatePages();
                                    ReaderPageActivity.this.mBookpage.showEndPage();
                                    ReaderPageActivity.onReachBookEnd(ReaderPageActivity.this);
                                } else if (!ReaderPageActivity.this.mBookpage.getBookCore().isLastPage()) {
                                    // 未到末页时直接跳到书末
                                    TextOffset endOffset = new TextOffset();
                                    endOffset.setOffset(totalLength);
                                    ReaderPageActivity.jumpToPosition(ReaderPageActivity.this, endOffset, false, true, false);
                                    ReaderPageActivity.this.mBookpage.getBookCore().updatePages();
                                    ReaderPageActivity.this.mBookpage.showEndPage();
                                    ReaderPageActivity.onReachBookEnd(ReaderPageActivity.this);
                                }
                            }
                        }
                        int width = ReaderPageActivity.this.mBookpage.getWidth();
                        int height = ReaderPageActivity.this.mBookpage.getHeight();
                        // The animation direction follows the position order. For example, with
                        // width 1080 a forward seek starts at x 864 and sweeps left, and a
                        // backward seek starts at x 216 and sweeps right, both at half height.
                        // Equal positions get no animation.
                        if (current.compareTo(target) < 0) {
                            animationProvider.setStartPoint(width * 4 / 5, height / 2);
                            animationProvider.startAnimation(width, 0, -width, height, AnimationProvider.Mode.ForceScrolling, 500);
                        } else if (current.compareTo(target) > 0) {
                            animationProvider.setStartPoint(width / 5, height / 2);
                            animationProvider.startAnimation(-width, 0, width, height, AnimationProvider.Mode.ForceScrolling, 500);
                        }
                        ReaderPageActivity.this.mBookpage.getTopPage().invalidate();
                        ReaderPageActivity activity;
                        ChapterBoundState state = (activity = ReaderPageActivity.this).new ChapterBoundState();
                        ReaderPageActivity.fillChapterBoundState(activity, state);
                        ReaderPageActivity.getSeekDialogOf(ReaderPageActivity.this).setChapterBounds(state.atLastChapter, state.atFirstChapter);
                    }
                }

                @Override
                public String getTextAt(double progress) {
                    if (QRBook.isOnlineChapterRead(ReaderPageActivity.this.mReadType)) {
                        ReaderPageActivity activity = ReaderPageActivity.this;
                        // Read type 1 names the chapter by the index of the position at that
                        // progress. Other types name it by offset.
                        if (activity.mReadType == 1) {
                            TextOffset position = activity.mBookpage.getBookCore().getPositionAt(progress);
                            return ReaderPageActivity.getChapterNameByIndex(ReaderPageActivity.this, position.getChapter());
                        }
                        long offset = activity.mBookpage.getBookCore().getPositionAt(progress).getOffset();
                        return ReaderPageActivity.getChapterNameByOffset(ReaderPageActivity.this, offset);
                    }
                    ReaderPageActivity activity = ReaderPageActivity.this;
                    QRBook curBook = activity.mCurBook;
                    if (!(curBook instanceof QRTxtBook) && !(curBook instanceof QREPubBook)
                            && !(curBook instanceof QRUmdBook)) {
                        return null;
                    }
                    long offset = activity.mBookpage.getBookCore().getPositionAt(progress).getOffset();
                    return ReaderPageActivity.getChapterNameByOffset(ReaderPageActivity.this, offset);
                }

                /** 跳到上一章 */
                @Override
                public void onPreviousChapter() {
                    // Unlike onNextChapter, a container not in state 101 cancels the jump, and
                    // only the restore is posted.
                    if (ReaderPageActivity.getFlipContainer(ReaderPageActivity.this).getCurrentState() != 101) {
                        ReaderPageActivity.this.mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ReaderPageActivity.getFlipContainer(ReaderPageActivity.this).restoreState();
                            }
                        });
                        return;
                    }
                    if (QRBook.isOnlineChapterRead(ReaderPageActivity.this.mReadType)) {
                        TextOffset current = ReaderPageActivity.this.mBookpage.getBookCore().getCurrentPosition();
                        TextOffset target = new TextOffset();
                        if (ReaderPageActivity.this.mBookpage.getBookCore().getPayController().getPageType() == 1000) {
                            return;
                        }
                        ReaderPageActivity activity = ReaderPageActivity.this;
                        if (activity.mReadType == 1) {
                            // For read type 1, chapter index 1 or lower counts as the first
                            // chapter.
                            if (ReaderPageActivity.getCurChapterIndex(activity) <= 1) {
                                ReaderPageActivity.showToastMessage(ReaderPageActivity.this, "\u5df2\u5230\u7b2c\u4e00\u7ae0");
                                ReaderPageActivity.getSeekDialogOf(ReaderPageActivity.this).setChapterBounds(false, true);
                                return;
                            }
                            // For example, current chapter 4 gives target chapter 3 at offset 0.
                            target.set(ReaderPageActivity.getCurChapterIndex(ReaderPageActivity.this) - 1, 0L);
                        } else {
                            int chapterIndex = ReaderPageActivity.getChapterIndexOf(activity, current);
                            // Mark index 0 means there is no earlier chapter.
                            if (chapterIndex == 0) {
                                ReaderPageActivity.showToastMessage(ReaderPageActivity.this, "\u5df2\u5230\u7b2c\u4e00\u7ae0");
                                ReaderPageActivity.getSeekDialogOf(ReaderPageActivity.this).setChapterBounds(false, true);
                                return;
                            }
                            target.setOffset(ReaderPageActivity.getChapterMarks(ReaderPageActivity.this)[chapterIndex - 1].getStartPoint());
                            target.set(((BookCallback) ReaderPageActivity.getBookContent(ReaderPageActivity.this)).getChapterIndex(target), target.getOffset());
                        }
                        if (ReaderPageActivity.isChapterChanged(ReaderPageActivity.this, current, target)) {
                            ReaderPageActivity.jumpToPosition(ReaderPageActivity.this, target, false, false, false);
                        } else {
                            ReaderPageActivity.this.mBookpage.resetPage();
                            ReaderPageActivity.this.mBookpage.getTopPage().invalidate();
                        }
                        ReaderPageActivity activity1;
                        ChapterBoundState state = (activity1 = ReaderPageActivity.this).new ChapterBoundState();
                        ReaderPageActivity.fillChapterBoundState(activity1, state);
                        ReaderPageActivity.getSeekDialogOf(ReaderPageActivity.this).setChapterBounds(state.atLastChapter, state.atFirstChapter);
                        ReaderPageActivity.getSeekDialogOf(ReaderPageActivity.this).refreshProgress();
                    }
                }
            });
        }
        // The bezel padding is reapplied on every call, not only when the dialog is created.
        seekBarDialog.applyBezelPadding(AppContext.getContext());
        return seekBarDialog;
    }

    public final void closePage() {
        finish();
    }

    public final void refreshTopPage() {
        ReaderPageSwither bookpage = this.mBookpage;
        // Redraws only when the top page asks for it. A null page switcher is ignored.
        if (bookpage != null && bookpage.getTopPage().isNeedRefresh()) {
            this.mBookpage.invalidate();
            this.mBookpage.refreshDisplay();
        }
    }

    /** 检查是否可阅读 */
    public final boolean checkCanRead() {
        // Reading mode 3 blocks reading and opens fragment dialog 912 instead.
        if (Config.UserConfig.getReadingMode(getApplicationContext()) == 3) {
            showFragmentDialog(912);
            return false;
        }
        return true;
    }

    /** 获取样式菜单 */
    public MenuHost getStyleMenu() {
        // Built once. The style and setting listeners are attached only at creation.
        if (menuController == null) {
            menuController = new MenuHost(this);
            //监听样式变化
            menuController.setOnStyleChangeListener(this);
            //监听设置点击
            menuController.setOnStyleSettingListener(new MenuHost.OnStyleSettingListener() {

                @Override
                public void onStyleSettingClick() {
                    // A settings click shows the loading dialog, closes the style menu, then
                    // records a stat event.
                    ReaderPageActivity.getLoadingDialog(ReaderPageActivity.this).show();
                    ReaderPageActivity.getMenuController(ReaderPageActivity.this).cancel();
                    RDM.stat("event_B13", null, ReaderPageActivity.this);
                }
            });
        }
        return menuController;
    }

    public final void registerDecoBgReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("BROADCAST_DECO_READING_BG_UPDATE");
        broadcastReceiver = new BaseBroadcastReceiver() {

            @Override
            public void onReceiveIntent(Context context, Intent intent) {
                // The action is checked again, so only the background-update broadcast refreshes
                // the reading background.
                if ("BROADCAST_DECO_READING_BG_UPDATE".equals(intent.getAction())) {
                    ReaderPageActivity.refreshReadingBg(ReaderPageActivity.this);
                }
            }
        };
        BroadcastHelper.getInstance(this).registerReceiver(broadcastReceiver, filter);
    }

    /**
     * audioHelper, headsetHelper and networkAdapter must already be set here. The menu reset and
     * redraw go through runOnUiThread, so they touch views on the UI thread whichever thread calls
     * this.
     */
    public final void releaseResources() {
        isSharing = false;
        NetworkQualityUtil.getInstance().removeListener(networkAdapter);
        audioHelper.onDestroy(this);
        headsetHelper.onDestroy(this);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ReaderPageActivity.this.getMenu().setShowing(false);
                ReaderPageActivity.this.mBookpage.refreshDisplay();
            }
        });
        ForegroundServiceHelper.getInstance().stopReaderForegroundService(this);
        sendStopTts();
    }

    /** 帮助层显示时处理触摸 */
    public final boolean handleHelpTouch(View view, float x, float y) {
        // Only a visible help layer consumes touches. Touch area 2 is passed to onHelpTouch as
        // true, any other area as false.
        View helpView = helpScrollLayout;
        boolean touched = false;
        if (helpView != null && helpView.getVisibility() == View.VISIBLE) {
            return onHelpTouch(TouchHelper.getTouchArea(view, x, y) == 2 ? true : touched);
        }
        return false;
    }

    public final int getBalanceValue() {
        return balanceInfo.getBalance();
    }

    public final void registerAudioFocus() {
        AudioHelper helper = audioHelper;
        // Without an audio helper, no focus or call handling is registered.
        if (helper == null) {
            return;
        }
        // TTS status 1 is paused on focus loss, delayed focus, an off-hook call or a running call.
        // Status 2 is resumed on focus regain or call idle. Low-volume focus loss is ignored.
        helper.registerAudioListener(getContext(), getLifecycle(), new IAudioFocusListener() {

            @Override
            public void audioDelayFocus() {
                if (TtsHelperImpl.getInstance().getTtsStatus() == 1) {
                    ReaderPageActivity.pauseTtsPlayback(ReaderPageActivity.this);
                }
            }

            @Override
            public void audioLoseFocus() {
                if (TtsHelperImpl.getInstance().getTtsStatus() == 1) {
                    ReaderPageActivity.pauseTtsPlayback(ReaderPageActivity.this);
                }
            }

            @Override
            public void audioLoseFocusAllowLowVolume() {
            }

            @Override
            public void audioResumeFocus() {
                if (TtsHelperImpl.getInstance().getTtsStatus() == 2) {
                    ReaderPageActivity.resumeTtsPlayback(ReaderPageActivity.this);
                }
            }

            @Override
            public void callIdle() {
                if (TtsHelperImpl.getInstance().getTtsStatus() == 2) {
                    ReaderPageActivity.resumeTtsPlayback(ReaderPageActivity.this);
                }
            }

            @Override
            public void callOffHook() {
                if (TtsHelperImpl.getInstance().getTtsStatus() == 1) {
                    ReaderPageActivity.pauseTtsPlayback(ReaderPageActivity.this);
                }
            }

            @Override
            public void callRunning() {
                if (TtsHelperImpl.getInstance().getTtsStatus() == 1) {
                    ReaderPageActivity.pauseTtsPlayback(ReaderPageActivity.this);
                }
            }
        });
    }

    /** 按页面类型(1000/1001/1004)打开在线页面 */
    public final void openPageAt(String text, TextOffset offset,
                                 PageIndex pageIndex, int pageType, String chapterName) {
        // onlineTagHolder must be non-null. The tag records the chapter and the offset inside it
        // before any page is built.
        OnlineTag tag = onlineTagHolder.getOnlineTag();
        tag.setCurChapterId(offset.getChapter());
        tag.setReadChapterId(offset.getChapter());
        tag.setReadOffset(offset.getChapterOffset());
        String subTitle;
        if (QRBook.isOnlineChapterRead(mReadType)) {
            try {
                // Online reading prepares the chapter reader and opens the chapter text. For read
                // type 3 with an empty chapter name, the title is looked up from the offset.
                mBookpage.getBookCore().getChapterReader().prepare();
                ((BookCallback) bookContent).openChapter(text, offset);
                subTitle = TextUtils.isEmpty(chapterName) && mReadType == 3 ? getChapterNameAt(offset.getOffset()) : chapterName;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                subTitle = chapterName;
            }
        } else {
            subTitle = chapterName;
        }
        updateFooterInfo();
        // Page types other than 1000, 1001 and 1004 only update the tag and footer. Type 1001
        // shows the get-chapter title with no pay result.
        if (pageType == 1001) {
            updateReadState(pageType, offset, "", 0,
                    getString(R.string.paypage_getchapter), "", pageIndex, subTitle, null);
        } else {
            String tip = "";
            if (pageType == 1000) {
                ReadOnline.ReadOnlineResult result = null;
                // Without a pay controller the result stays null. Otherwise the pay info also
                // takes the book name from the online tag when one exists.
                PayPageController payController = mBookpage.getBookCore().getPayController();
                if (payController != null) {
                    result = payController.getPayInfo().getOnlineResult();
                    ChapterInfoHolder holder = onlineTagHolder;
                    if (holder != null && holder.getOnlineTag() != null) {
                        payController.getPayInfo().setBookName(onlineTagHolder.getOnlineTag().getBookName());
                    }
                }
                String pageTitle;
                // While an auto-buy is pending, the buying title is shown and the result message
                // kept. Otherwise the loading title is shown and the message cleared.
                if (autoBuyPending) {
                    pageTitle = getString(R.string.paypage_buying);
                } else {
                    pageTitle = getString(R.string.paypage_loading);
                    if (result != null) {
                        result.setMessage("");
                    }
                }
                updateReadState(pageType, offset, "", 0, pageTitle, "", pageIndex, subTitle, result);
            } else if (pageType == 1004) {
                String pageMessage;
                String endTitle;
                // Book status 1 gets the comment message with the end-page title. Any other status
                // gets the wait title, plus a recommend message and tip if the book is ordered, or
                // the order-new message if not.
                if (tag.getBookStatus() == 1) {
                    pageMessage = getString(R.string.paypage_comment);
                    endTitle = getResources().getString(R.string.paypage_title_endpage);
                } else {
                    if (OrderUtil.isOrdered(tag.getBookId())) {
                        pageMessage = getString(R.string.paypage_recommend);
                        tip = getResources().getString(R.string.paypage_tip_ordered);
                    } else {
                        pageMessage = getResources().getString(R.string.paypage_ordernew);
                    }
                    endTitle = getString(R.string.paypage_title_wait);
                }
                // This page type passes -1 where the other page types pass 0.
                updateReadState(1004, offset, "", -1, pageMessage, tip, pageIndex, endTitle, null);
            }
        }
    }
}
