package com.qq.reader.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.common.download.task.state.TaskStateEnum;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderLongTask;
import com.qq.reader.common.readertask.ordinal.ReaderShortTask;
import com.qq.reader.common.stat.commstat.ServerLogUpLoader;
import com.qq.reader.common.stat.commstat.StatisticsManager;
import com.qq.reader.common.utils.ScreenModeUtils;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.module.readpage.readerui.PageFooter;
import com.qq.reader.module.readpage.readerui.ReaderPageSwither;
import com.qq.reader.module.readpage.readerui.ReaderTextPageView;
import com.qq.reader.module.tts.manager.TTSSourceManager;
import com.qq.reader.plugin.SkinManager;
import com.qq.reader.readengine.kernel.PageIndex;
import com.qq.reader.readengine.model.QRBook;
import com.qq.reader.readengine.textselect.SelectionController;
import com.qq.reader.view.BookmarkView;
import com.qq.reader.view.PageAdvertismentView;
import com.qq.reader.view.SeekBarDialog;
import com.tencent.zx.res.tts.core.TtsHelperImpl;
import com.tencent.zx.res.tts.port.ITtsDelayStopListener;
import com.tencent.zx.res.tts.port.ITtsHelper;
import com.tencent.zx.res.util.audio.AudioHelper;
import com.tencent.zx.res.util.headset.HeadsetHelper;
import com.tencent.zx.service.foreground.helper.ForegroundServiceHelper;
import java.util.HashMap;
import java.util.Timer;

import unnamed.FeatureFlags;
import unnamed.DbConstants;
import unnamed.DownloadUrlCallback;
import unnamed.ReaderApplication;
import unnamed.WorldNewsManager;
import unnamed.ReadingProgressSync;
import unnamed.TtsPluginInstaller;
import unnamed.ReadCallback;
import unnamed.BroadcastHelper;
import unnamed.LimitFreeStatus;
import unnamed.MenuHostHelper;
import unnamed.PayEvent;
import unnamed.PayPageController;
import unnamed.AdaptableActivity;
import unnamed.ReadingStateRecorder;
import unnamed.ResourceReleaser;
import unnamed.MenuHost;
import unnamed.BaseStatus;
import unnamed.TimeWindow;
import unnamed.PayFlags;
import unnamed.ReadTimeTracker;
import unnamed.ChapterInfoHolder;
import unnamed.OrderUtil;
import unnamed.IdleHandlerHelper;
import unnamed.PayCallback;
import unnamed.ReaderPageStateManager;
import unnamed.DownloadManagerFactory;
import unnamed.PayResult;
import unnamed.TaskStateListener;
import unnamed.OnlineBookInfoProvider;
import unnamed.ReadSettingsManager;
import unnamed.ReaderTaskExecutor;
import unnamed.ReaderNotifier;
import unnamed.DrmDecoder;
import unnamed.ChapterBuyInfo;
import unnamed.ChapterProvider;
import unnamed.ReaderLifecycle;
import unnamed.BuyCallback2;
import unnamed.AdvReadOpenedTipDialog;
import unnamed.AudioFloatingManager;
import unnamed.ReadModeDialog;

/**
 * Reader screen. It owns the page view, TTS state, the pay and download callbacks and the light
 * sensor, and saves reading state when paused. Most async results come back as numbered messages
 * on mHandler instead of touching views directly.
 */
public class ReaderPageActivity extends ReaderBaseActivity implements MenuHost.OnStyleChangeListener, ReaderPageSwither.PageChangeListener, DrmDecoder.DrmDecodeListener, MenuHostHelper.OnMenuListener, ReaderLifecycle, DownloadUrlCallback, SensorEventListener, ReadSettingsManager.OnReaderListener, PayPageController.PayActionListener, PayCallback, ReadModeDialog.ModeListener, ServiceConnection, AudioFloatingManager.AudioFloatingListener, ReadCallback, AdaptableActivity, ITtsDelayStopListener, SelectionController.SelectionListener {
    private static final int MSG_ADV = 10009;
    private static final String TAG = "ReadPageLog";
    /**
     * Milliseconds. In onPause, a deeplink launch that is paused less than this long after
     * onCreate does not record its reading state.
     */
    private static final long delta = 1500;
    public boolean chapterLoaded;
    public ChapterBuyInfo bookDbManager;
    public OnlineBookInfoProvider bookInfoHolder;
    public volatile ChapterProvider bookContent;
    public ResourceReleaser bookLoadListener;
    public int bookType;
    public int bookmarkHeight;
    public BookmarkView bookmarkView;
    public LinearLayout bottomBarLayout;
    public ITtsHelper ttsHelper;
    public BroadcastReceiver networkReceiver;
    public IntentFilter intentFilter;
    public QRBook mCurBook;
    public ReaderPageSwither mBookpage;
    public ReaderNotifier endPagerHost;
    public boolean chapterLoading;
    public int mReadType;
    public int chapterCount;
    public int mTouchMode;
    public boolean isFirstLoad;
    public boolean isCloudSynced;
    public ReadingProgressSync chapterLoader;
    public PageFooter mPageFooter;
    public AudioHelper audioHelper;
    public HeadsetHelper headsetHelper;
    public int explicitSwitch;
    public SeekBarDialog seekBarDialog;
    public Intent launchIntent;
    public SkinManager skinManager;
    public Sensor lightSensor;
    public long lastTouchTime;
    public TtsPluginInstaller adPresenter;
    public PageAdvertismentView mAdView;
    public Timer adTimer;
    public Mark currentMark;
    public ChapterInfoHolder onlineTagHolder;
    public int lastChapterCache;
    public long lastSyncTime;
    public Timer mAutoPageTimer;
    public int jumpChapterId;
    public BroadcastReceiver chapterUpdateReceiver;
    public ReadTimeTracker chapterStateHolder;
    public boolean isCommentLoaded;
    public Long lastReadTime;
    public Integer lastPageIndex2;
    public ReaderPageStateManager chapterController;
    public ReadSettingsManager ttsHelper2;
    public int lastChapterIndex;
    public TaskStateListener downloadStateListener;
    public boolean isOnlineBook;

    @Override
    public void onCreate(Bundle bundle) {
        // The timing logger is reset before super.onCreate so every split below is measured from
        // the start of this screen's creation.
        ReaderApplication.timingLogger.reset();
        ReaderApplication.timingLogger.addSplit("ReaderPageActivity onCreate");
        endPagerHost.record("readerpage_start");
        super.onCreate(bundle);
        ReaderApplication.timingLogger.addSplit("super ReaderPageActivity onCreate");
        setIsShowNightMask(false);
        setSwipeBackEnable(false);

        this.ttsHelper = TtsHelperImpl.getInstance();
        this.ttsHelper.setLifecycle(getLifecycle());

        bookLoadListener = new ResourceReleaser();
        // While TTS is reading this same book, progress is handled by syncing TTS state and
        // refreshing the page, and true tells the caller to skip its own progress handling.
        this.chapterController = new ReaderPageStateManager() {

            @Override
            public boolean interceptProgress() {
                if (TTSSourceManager.getInstance().isSameBook(mCurBook)) {
                    syncTtsState(ReaderPageActivity.this);
                    runPostRefresh(ReaderPageActivity.this);
                    return true;
                }
                return false;
            }
        };
        TTSSourceManager.getInstance().setInnerProgressGuard(this.chapterController);
        this.bookDbManager = (ChapterBuyInfo) DownloadManagerFactory.getManager(1001);
        // Passing every TaskStateEnum value means the listener is told about every download state
        // change, not just a chosen few.
        this.bookDbManager.registerListener(TaskStateEnum.values(), this.downloadStateListener);
        // The creation timestamp. onPause compares it against delta for deeplink launches.
        this.lastSyncTime = System.currentTimeMillis();
        this.skinManager = SkinManager.getInstance();
        try {
            parseIntentSource();
            Logger.i(TAG, "mReadType\t" + mReadType);
        } catch (Exception e) {
            Logger.e(TAG, Logger.formatLogMsg("onCreate", "readerpage getBookTypeFromIntent", "exception :" + e.toString()));
        }
        chapterLoading = false;
        isFirstLoad = false;
        // Auto-pay is switched back on every time this screen is created, whatever the last
        // session left.
        PayFlags.autoPay = true;
        // UserConfig has to be initialised before refreshScreen and the config reads below, which
        // take their values from it.
        Config.UserConfig.init(getApplicationContext());
        refreshScreen();
        Config.ReadConfig.init(getApplicationContext());
        setConfigState(Config.UserConfig.getConfigState(getApplicationContext()));
        DbConstants.cacheExpireMillisLong(false);
        chapterCount = Config.UserConfig.getChapterCount(getApplicationContext());
        ReaderApplication.timingLogger.addSplit("ReaderPageActivity initView start");
        initView();
        ReaderApplication.timingLogger.addSplit("ReaderPageActivity initView end");
        applyReadConfig();
        ReaderApplication.timingLogger.addSplit("ReaderPageActivity initFromUserConfig end");
        // Battery updates are sticky broadcasts. If the extras are missing, the footer gets level
        // 0 of scale 100.
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
                    int batteryLevel = intent.getIntExtra("level", 0);
                    int scale = intent.getIntExtra("scale", 100);
                    mPageFooter.updateBattery(batteryLevel, scale);
                }
            }
        };
        intentFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        chapterLoader = new ReadingProgressSync(getApplicationContext(), mHandler, 1);
        setStatPageName("readerpage");
        if (FeatureFlags.canUseHardwareRender()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        launchIntent = getIntent();
        // Book data is loaded off the UI thread. Read info must be initialised before initData,
        // and onDataInitialized runs only after both have finished.
        ReaderTaskExecutor.getInstance().execute(new ReaderLongTask() {
            @Override
            public void run() {
                super.run();
                ReaderPageActivity.getReadInfo(ReaderPageActivity.this).init(ReaderPageActivity.this.getApplicationContext());
                ReaderPageActivity.this.initData(false);
                ReaderPageActivity.onDataInitialized(ReaderPageActivity.this);
            }
        });
        AudioFloatingManager.getInstance().addListener(this);
        ReaderApplication.timingLogger.addSplit("ReaderPageActivity oncreate end");
        ScreenModeUtils.initReaderPageBezelLess(this, mPageFooter);
        registerDecoBgReceiver();
        registerTtsReceiver();
        new BuyCallback2(this);
        audioHelper = new AudioHelper();
        headsetHelper = new HeadsetHelper();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public void onDelayStop() {
        pauseTtsPlayback();
    }


    @Override
    public void onDestroy() {
        // The base class is torn down first, and this screen's own caches and services are
        // released afterwards.
        super.onDestroy();
        releasePageCache();
        initOnce();
        getReadingEnd();
        ForegroundServiceHelper.getInstance().stopReaderForegroundService(this);
        if (bookLoadListener != null) {
            bookLoadListener.release();
        }
    }

    @Override
    public void onIdentifyError(int errCode) {
        Logger.e(TAG, Logger.formatLogMsg("onIdentifyError", "error", "errorCode:" + errCode));
        reloadPaidChapter();
        // Every known error code is mapped to its own handler message. Any other code keeps the
        // what value of the freshly obtained message, which is 0.
        Message message = mHandler.obtainMessage();
        int messageId = message.what;
        switch (errCode) {
            case -1:
                messageId = 1121;
                break;
            case 3:
                messageId = 1120;
                break;
            case 2:
                messageId = 1124;
                break;
            case -3:
                messageId = 1123;
                break;
            case -2:
                messageId = 1122;
                break;
        }
        message.what = messageId;
        mHandler.sendMessage(message);
    }

    @Override
    public void onIdentifySuccess() {
        // Read type 3 goes through the online-book readiness check. Every other type reopens the
        // current mark directly.
        if (this.mReadType == 3) {
            checkOnlineBookReady();
        } else {
            this.mBookpage.getBookCore().openMark(this.currentMark);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Order matters here: an open reading-settings panel is closed first, then back handling,
        // then the engine's key handler, and only then the checks below.
        if (keyCode == KeyEvent.KEYCODE_BACK && ttsHelper2 != null && ttsHelper2.isShowing()) {
            ttsHelper2.dismiss();
            return true;
        }
        if (handleBackKey(keyCode)) {
            return true;
        }
        if (mBookpage.getBookCore().getKeyHandler().handleKeyDown(keyCode, event)) {
            return true;
        }

        // While TTS is available, every key except back goes straight to the system. This keeps
        // volume keys from turning pages during playback.
        if (isTtsAvailable2() && keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        boolean dialogShowing = closeHelpScrollLayout(KeyEvent.KEYCODE_MENU == keyCode);
        // a text selection is active: cancel it instead of handling the key
        if (ReaderTextPageView.selectionState == 1 && mBookpage != null) {
            mBookpage.getTopPage().getSelectionController().cancelSelection();
            mBookpage.getTopPage().getSelectionController().hidePopup();
            ReaderTextPageView.resetSelectionState();
            mBookpage.invalidate();
            return true;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                RDM.stat("event_B3", null, this);
                handleBackPress(dialogShowing);
                return true;
            }
            case KeyEvent.KEYCODE_MENU: {
                if (ttsHelper2 != null && ttsHelper2.handleMenuKey()) {
                    return true;
                }
                if (ReaderTextPageView.selectionState == 1) {
                    ReaderTextPageView.resetSelectionState();
                    mBookpage.getTopPage().getSelectionController().cancelSelection();
                    mBookpage.getTopPage().getSelectionController().hidePopup();
                } else if (ReaderTextPageView.selectionState == 2) {
                    ReaderTextPageView.resetSelectionState();
                    mBookpage.getTopPage().getSelectionController().cancelSelection();
                }

                if (mBookpage.dismissPopups(true)) {
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_MEDIA_NEXT:
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                if (Config.UserConfig.isVolumeKeyPageTurnEnabled(getApplicationContext())) {
                    if (mBookpage != null && mBookpage.getTopPage() != null) {
                        mBookpage.getTopPage().getSelectionController().cancelSelection();
                    }
                    // Volume down and media previous both call onVolKeyDown. Volume up and media
                    // next call onVolKeyUp.
                    if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
                        onVolKeyDown();
                    } else {
                        onVolKeyUp();
                    }

                    return true;
                }
                // With page turning by volume key switched off, the key reaches the system and
                // changes the volume as usual.
                break;
        }
        return super.onKeyDown(keyCode, event);
    }




    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Volume key-ups are consumed even when page turning by volume key is off, which
            // leaves key-downs alone deciding what the key does.
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean z) {
        super.onMultiWindowModeChanged(z);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls, such as the widget and deeplink checks in onPause, must see the
        // newest intent rather than the one that started the screen.
        setIntent(intent);
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return handleMenuAction(menuItem.getItemId());
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
    }

    @Override
    public void onPause() {
        // From API 24, a page that is still visible in multi-window mode is not marked as running
        // in the background.
        if (Build.VERSION.SDK_INT >= 24) {
            if (!isInMultiWindowMode()) {
                mBookpage.getTopPage().setRunInBackground(true);
            }
        } else {
            mBookpage.getTopPage().setRunInBackground(true);
        }

        mBookpage.dismissPopups(true);
        mBookpage.release();
        // A negative brightness level means the window brightness is reset through applyBrightness
        // when the screen is left.
        if (Utility.getBrightnessLevel(this, false) < 0) {
            Utility.applyBrightness(getWindow(), false);
        }
        try {
            IdleHandlerHelper.remove(getHandler(), this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onPause();
        Config.UserConfig.saveSessionValue(getApplicationContext(), Config.UserConfig.sessionValue);
        Config.UserConfig.saveSessionMode(getApplicationContext(), Config.UserConfig.sessionMode);

        if (Config.UserConfig.needsDeviceWorkaround(this) && Build.MODEL.contains("LT29i")) {
            Utility.applyDeviceWorkaround(this, 1);
        }
        pauseReadingTime();
        saveReadProgress();
        try {
            unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            Logger.e(TAG, Logger.formatLogMsg("onPause", "unregister", e.toString()));
        }
        if (mHandler != null) {
            mHandler.sendEmptyMessage(MSG_ADV);
        }
        if (adTimer != null) {
            adTimer.cancel();
        }
        if (this.mAutoPageTimer != null) {
            this.mAutoPageTimer.cancel();
        }
        if (mAdView != null && mAdView.getVisibility() == View.VISIBLE) {
            mAdView.setVisibility(View.INVISIBLE);
        }
        if (Config.UserConfig.nightMode) {
            Utility.applyNightModeWindow(this, true);
        }
        // The field is cleared as well as unregistered, because onSensorChanged ignores events
        // whenever lightSensor is null.
        if (lightSensor != null) {
            ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(this, lightSensor);
            lightSensor = null;
        }
        if (getIntent().getBooleanExtra("widget", false) && chapterLoaded) {
            chapterLoaded = false;
        }
        // A screen that is only going to the background records its reading state. A finishing
        // screen clears what was recorded before.
        if (!isFinishing()) {
            boolean taskFlag = true;
            try {
                // If there are no extras, the exception is caught and taskFlag stays true, so the
                // state is still saved.
                Bundle extras = getIntent().getExtras();
                // Example: a deeplink launch paused 900 ms after onCreate skips the save, while
                // one paused at 2000 ms saves as usual.
                if (extras.getBoolean("key_deeplink") && System.currentTimeMillis() - lastSyncTime < delta) {
                    taskFlag = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (taskFlag) {
                ReaderTaskExecutor.getInstance().execute(new ReaderShortTask() {
                    @Override
                    public void run() {
                        ReadingStateRecorder.saveOnPause(getIntent(), getApplicationContext());
                    }
                });
            }
        } else {
            ReaderTaskExecutor.getInstance().execute(new ReaderShortTask() {
                @Override
                public void run() {
                    ReadingStateRecorder.clear(getApplicationContext());
                }
            });
        }
        BroadcastHelper.getInstance(this).unregisterReceiver(chapterUpdateReceiver);
        new ServerLogUpLoader(getApplicationContext()).upload();
        if (ttsHelper2 != null && ttsHelper2.isShowing()) {
            ttsHelper2.dismiss();
        }
        WorldNewsManager.getInstance().detach(this);
        isCloudSynced = false;
    }

    @Override
    public void onPayByAd(BaseStatus status) {
        switch (status.getEventType()) {
            // Reading unlocked by an ad marks the tag as read (1) and unpaid (0), then syncs the
            // read position. The tip dialog appears only until the config says it has been shown.
            case 10011:
                if (checkCanRead()) {
                    ChapterInfoHolder chapterInfoHolder = onlineTagHolder;
                    if (chapterInfoHolder != null && chapterInfoHolder.getOnlineTag() != null) {
                        onlineTagHolder.getOnlineTag().setReadStatus(1);
                        onlineTagHolder.getOnlineTag().setPayStatus(0);
                    }
                    syncReadPosition();
                    if (!isFinishing() && !Config.UserConfig.isAdReadTipShown()) {
                        new AdvReadOpenedTipDialog(this).show();
                        return;
                    }
                    return;
                }
                return;
            case 10033:
                // For limit-free events, the status value is taken as the chapter to jump to once
                // the balance check and payment finish.
                jumpChapterId = ((LimitFreeStatus) status).getStatus();
                checkBalanceAndPay();
                return;
            default:
                return;
        }
    }

    public void onPayCancel() {
        mHandler.sendEmptyMessage(1211);
    }

    public void onPayDone(int resultCode, String str) {
        // Result 1 has to come with a non-blank download URL, so a URL of only spaces is ignored.
        // The tag is saved with the URL before the whole-book download starts.
        if (resultCode == 1 && str != null && str.trim().length() > 0) {
            if (onlineTagHolder != null) {
                OnlineTag onlineTag = onlineTagHolder.getOnlineTag();
                onlineTag.setDownloadUrl(str);
                OnlineTagHandle.getInstance().save(onlineTag);
                downLoadWholeBook(onlineTag);
            } else {
                downLoadHardCoverBook(currentMark);
            }
        } else if (resultCode == 2) {
            // Result 2 copies the current auto-pay flag onto the tag.
            OnlineTag onlineTag = onlineTagHolder.getOnlineTag();
            if (onlineTag != null) {
                onlineTag.setAutoPay(PayFlags.autoPay);
            }
        }
        // Message 1202 is sent for every result, including those that match neither branch.
        mHandler.sendEmptyMessage(1202);
    }

    @Override
    public void onPayFailed(PayResult result) {
        Message obtain = Message.obtain();
        obtain.what = 1219;
        obtain.obj = result;
        mHandler.sendMessage(obtain);
    }

    public void onPayOptionChanged() {
        mBookpage.refreshPage(PageIndex.current);
        mBookpage.getTopPage().invalidate();
    }

    @Override
    public void onPayPageEvent(int eventType) {
        switch (eventType) {
            case 10014:
                mBookpage.refreshPage(PageIndex.current);
                mBookpage.getTopPage().invalidate();
                return;
            case 10016:
                openBuyPackage();
                return;
            case 10017:
                onRentBook();
                return;
            case 10018:
                checkUserBalance();
                return;
            case 10019:
                loadBookSource();
                return;
            case 10020:
                // With no book info holder, the pay button is given false.
                mBookpage.getTopPage().setPayButtonState(bookInfoHolder!=null&&bookInfoHolder.getBookInfo().getChapterInfo().isLimitFree());
                return;
            case 10015:
            case 10031:
                Logger.i(TAG, Logger.formatLogMsg("onPayPageEvent", "EVENT_BAT_BUY", ""));
                return;
            default:
                return;
        }
    }

    @Override
    public void onPaySuccess(PayResult result) {
        // A null result sends no message at all.
        if (result != null) {
            Message obtain = Message.obtain();
            obtain.what = 1218;
            obtain.obj = result;
            mHandler.sendMessage(obtain);
        }
    }

    @Override
    public void onPostDismiss(int type) {

            getTopbarDialog().setMenuShowing(false);

        closeAllMenus();
    }

    @Override
    public void onPostThemeChanged() {
        super.onPostThemeChanged();
        applyReadSettings();
        refreshDialogsOnConfigChange();
    }

    @Override
    public void onPreShow(int menuId) {
        // Menu ids 0, 1 and 2 open the same way. Any other id only updates the status bar.
        switch (menuId) {
            case 0:
                refreshPageView();
                getTopbarDialog().setMenuShowing(true);

                    getTopbarDialog().show();

                onAudioFloatingStateChange(3, AudioFloatingManager.getInstance().getTimerId(), AudioFloatingManager.getInstance().isFloating(), AudioFloatingManager.getInstance().getSourceTag());

                getMenu().show();

                break;
            case 1:
                refreshPageView();
                getTopbarDialog().setMenuShowing(true);

                    getTopbarDialog().show();

                onAudioFloatingStateChange(3, AudioFloatingManager.getInstance().getTimerId(), AudioFloatingManager.getInstance().isFloating(), AudioFloatingManager.getInstance().getSourceTag());

                getMenu().show();

                break;
            case 2:
                refreshPageView();
                getTopbarDialog().setMenuShowing(true);
                    getTopbarDialog().show();

                onAudioFloatingStateChange(3, AudioFloatingManager.getInstance().getTimerId(), AudioFloatingManager.getInstance().isFloating(), AudioFloatingManager.getInstance().getSourceTag());

                getMenu().show();

                break;
        }
        ScreenModeUtils.setStatusBar(this, getWindow(), true);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning false here keeps the system menu from opening until isFirstLoad is set.
        // onCreate starts it as false.
        if (!isFirstLoad) {
            return false;
        }
        if (bookmarkView != null && bookmarkView.getVisibility() == View.VISIBLE) {
            bookmarkView.dismiss();
            mBookpage.invalidate();
        }
        if (mBookpage != null) {
            mBookpage.getTopPage().getSelectionController().cancelSelection();
            mBookpage.getTopPage().getSelectionController().hidePopup();
        }
        // On this device flag the menu is not shown directly; instead message 1215 is sent after a
        // 200 ms delay.
        if (DbConstants.isGtI950Device) {
            mHandler.sendEmptyMessageDelayed(1215, 200);
        } else {
            showMenu();
        }
        RDM.stat("event_B1", null, this);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        ReaderApplication.timingLogger.addSplit("ReaderPageActivity onResume s");
        super.onResume();
        // The counterpart of onPause: the page is marked as running in the foreground again before
        // anything else is restored.
        mBookpage.getTopPage().setRunInBackground(false);
        Utility.restoreBrightness(this);
        Utility.restoreScreenMode(this);
        TtsHelperImpl.getInstance().setTtsDelayListener(this);
        ReaderApplication.timingLogger.addSplit("ReaderPageActivity onShow s");
        initAfterResume();
        ReaderApplication.timingLogger.addSplit("ReaderPageActivity onShow e");
        StatisticsManager.getInstance().reportEvent("event_reader", null);
        mHandler.sendEmptyMessageDelayed(1243, 100);
        long currentTimeMillis = System.currentTimeMillis();
        // refresh the online book info at most once every five minutes
        if (lastTouchTime > 0 && currentTimeMillis - lastTouchTime > 300000L) {
            lastTouchTime = currentTimeMillis;
            if (bookInfoHolder != null && !TimeWindow.isWithinWindow(getApplicationContext())) {
                bookInfoHolder.requestUpdate(mHandler);
            }
        } else if (lastTouchTime <= 0) {
            lastTouchTime = currentTimeMillis;
        }
        ReaderApplication.timingLogger.addSplit("ReaderPageActivity onResume e");
        if (chapterStateHolder != null) {
            chapterStateHolder.clearRecords();
        }
        ChapterProvider provider = bookContent;
        // The audio floating state is refreshed only for audio books. The field is volatile, so it
        // is read once into a local before use.
        if (provider != null && provider.isAudioBook()) {
            onAudioFloatingStateChange(3, AudioFloatingManager.getInstance().getTimerId(), AudioFloatingManager.getInstance().isFloating(), AudioFloatingManager.getInstance().getSourceTag());
        }
        installIdleHandler();
    }

    @Override
    public boolean onSearchRequested() {
        handleMenuAction(1);
        return true;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        Sensor sensor = sensorEvent.sensor;
        // Light sensors report in lux. Below about 33.3 lux, once the first load is done, while
        // night mode is off and the sensor is still registered, every event sends message 1213, so
        // it can fire many times while the room stays dark.
        if (sensor.getType() == Sensor.TYPE_LIGHT) {
            float lightValue = sensorEvent.values[0];
            if (isFirstLoad) {
                if (lightValue < 33.333332f && !Config.UserConfig.nightMode && lightSensor != null) {
                    mHandler.sendEmptyMessage(1213);
                }
            }
        }
    }

    @Override
    public void onSerial() {
        OnlineTag onlineTag = this.onlineTagHolder.getOnlineTag();
        // The online tag's book id must be a numeric string, because Long.parseLong throws on
        // anything else.
        long bookId = Long.parseLong(this.onlineTagHolder.getOnlineTag().getBookId());
        this.onlineTagHolder.getOnlineTag().refresh();
        // Book status 1 reloads with a first argument of false. Any other status records the book
        // as ordered, at most once, and reloads with true.
        if (onlineTag.getBookStatus() == 1) {
            reloadCurrentBook(false, false);
        } else {
            if (!OrderUtil.isOrdered("" + bookId)) {
                OrderUtil.markOrdered("" + bookId);
            }
            reloadCurrentBook(true, false);
        }
    }

    @Override
    public void onShowSecondBtn(PayEvent event) {
        HashMap hashMap;
        // These events only report statistics: 10012 sends the ad id and book id, and 10033 sends
        // the book id under the key pdid.
        switch (event.getEventType()) {
            case 10012:
                hashMap = new HashMap();
                hashMap.put("aid", ((BaseStatus) event).getAid());
                hashMap.put("bid", String.valueOf(getBookNetID()));

                RDM.stat("event_B453", hashMap, ReaderApplication.getApp());
                return;
            case 10033:
                hashMap = new HashMap();
                hashMap.put("pdid", String.valueOf(getBookNetID()));

                RDM.stat("event_p30", hashMap, ReaderApplication.getApp());
                return;
            default:
                return;
        }
    }

}
