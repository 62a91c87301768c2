package com.qq.reader.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.hardware.SensorEventListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.db.handle.BookChapterMoreInfoHandler;
import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.stat.commstat.ServerLog;
import com.qq.reader.common.stat.commstat.StatisticsManager;
import com.qq.reader.common.utils.ScreenModeUtils;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.module.readpage.readerui.PageFooter;
import com.qq.reader.module.readpage.readerui.ReaderPageSwither;
import com.qq.reader.module.readpage.readerui.ReaderTextPageView;
import com.qq.reader.plugin.SkinManager;
import com.qq.reader.readengine.model.QRBook;
import com.qq.reader.readengine.textselect.SelectionController;
import com.qq.reader.view.AlertDialog;
import com.qq.reader.view.FlipContainerLayout;
import com.qq.reader.view.PageHeader;
import com.tencent.zx.res.tts.port.ITtsDelayStopListener;
import com.yuewen.readbase.model.Chapter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import unnamed.AdaptableActivity;
import unnamed.AudioFloatingManager;
import unnamed.BalanceInfo2;
import unnamed.BookIntroManager;
import unnamed.BookManager;
import unnamed.ChapterInfoHolder;
import unnamed.ChapterLoader;
import unnamed.DbConstants;
import unnamed.DownloadUrlCallback;
import unnamed.DrmDecoder;
import unnamed.DynamicLottieManager;
import unnamed.FeedbackTrigger;
import unnamed.MenuHost;
import unnamed.MenuHostHelper;
import unnamed.OnlineBookInfoProvider;
import unnamed.PayActionListener;
import unnamed.PayPageController;
import unnamed.ReadCallback;
import unnamed.ReadMenuModel;
import unnamed.ReadModeDialog;
import unnamed.ReadPageStat;
import unnamed.ReadSettingsManager;
import unnamed.ReadTimeTracker;
import unnamed.ReaderApplication;
import unnamed.ReaderChargeReporter;
import unnamed.ReaderLifecycle;
import unnamed.ReaderPopupManager;
import unnamed.ReaderTheme;
import unnamed.TxtChapterSplitter;

/**
 * Reader screen that drives paging, pay pages, chapter lists, text-to-speech mode and settings
 * through the many callbacks it implements; most work is forwarded to the page switcher mBookpage
 * and its book core.
 */
public class ReaderPageActivity extends ReaderBaseActivity implements MenuHost.OnStyleChangeListener,
                                                                     ReaderPageSwither.PageListener,
                                                                     DrmDecoder.DrmDecodeListener,
                                                                     MenuHostHelper.OnMenuListener,
                                                                     ReaderLifecycle, ReadCallback,
                                                                     SensorEventListener,
                                                                     ReadSettingsManager.OnReaderListener,
                                                                     PayPageController.PayCallback,
                                                                     PayActionListener,
                                                                     ReadModeDialog.ModeListener,
                                                                     ServiceConnection,
                                                                     AudioFloatingManager.AudioFloatingListener,
                                                                     DownloadUrlCallback, AdaptableActivity,
                                                                     ITtsDelayStopListener,
                                                                     SelectionController.SelectionListener {
    public final BalanceInfo2 balanceInfo;
    public ReadMenuModel topbarDialog;
    public ReadModeDialog mReadSettingHelper;
    public ReaderPopupManager brightnessController;
    public ChapterLoader chapterLoader;
    public BroadcastReceiver noAdReceiver;
    public OnlineBookInfoProvider bookInfoHolder;
    public BookIntroManager bookInfoProvider2;
    public ChapterInfoHolder onlineTagHolder;
    public BookManager bookHelper;
    public PageFooter mPageFooter;
    public FlipContainerLayout mFlipContainer;
    public boolean isSharing;
    public IntentFilter intentFilter;
    public BroadcastReceiver networkReceiver;
    public BroadcastReceiver batteryReceiver;
    public int bookmarkWidth;
    public PageHeader pageHeader;
    public ReadSettingsManager readSettingsManager;
    public boolean autoBuyPending;
    public boolean isFirstLoad;
    public ReadTimeTracker chapterStateHolder;
    public SkinManager skinManager;
    public QRBook mCurBook;
    public int bookType;
    public ReaderTheme.ListenSettings listenSettings;
    public ReaderChargeReporter bookDetailHelper;

    public boolean isChargingPending;
    public boolean isAutoBuyEnabled;
    public boolean buyingInProgress;
    public Mark[] mChapterMarks;
    public boolean chapterLoaded;
    public boolean chapterLoading;
    public Intent launchIntent;
    public ReaderPageSwither mBookpage;
    public int mReadType, mChargePrice;

    @Override
    public void onStart() {
        ReaderApplication.timingLogger.addSplit("ReaderPageActivity onStart s");
        super.onStart();
        ReaderApplication.timingLogger.addSplit("ReaderPageActivity onStart e");
    }

    @Override
    public void onStyleChange(int style) {
        // Every step sits in one try block, so an exception in an early step skips the later ones,
        // including saving the style, and is only printed.
        try {
            if (Config.UserConfig.skinEnabled) {
                skinManager.applySkin(getFromActivity());
            }
            if (this.getCommonSettingDialog() != null) {
                this.getCommonSettingDialog().refreshStyle();
            }
            Utility.updateSystemBarColor(this, true);
            Utility.updateStatusBarColor(this);
            applyReadSettings();
            if (mBookpage != null) {
                mBookpage.setStyle(style);
            }
            // The style is saved only after the skin, system bars, settings and page have been
            // updated.
            Config.UserConfig.setReadStyle(this.getContext().getApplicationContext(), style);
            if (mCurBook != null) {
                BookChapterMoreInfoHandler.requestMoreInfo(String.valueOf(mCurBook.getBookNetId()), getHandler());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTtsMode() {
        prepareTtsMode();
        showMenu();
    }

    public void onVolKeyDown() {
        mBookpage.onVolumeKeyDown();
        // Nothing is reported while a purchase is in progress.
        if (!buyingInProgress) {
            boolean allowPassbook = true;
            // allowPassbook stays true for everything except online chapter reading, where it is
            // true only if an online tag exists and its free type is 1.
            if (QRBook.isOnlineChapterRead(mReadType) && onlineTagHolder != null) {
                OnlineTag tag = onlineTagHolder.getOnlineTag();
                allowPassbook = tag != null && tag.getFreeType() == 1;
            }
            // mCurBook is used without a null check here, unlike in other methods.
            mFlipContainer.cancelFlip();
            ReadPageStat.reportVolumeKeyTurn(mCurBook.getBookNetId(), allowPassbook);
        }
    }

    public void onVolKeyUp() {
        mBookpage.onVolumeKeyUp();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ReaderApplication.timingLogger.addSplit("ReaderPageActivity onWindowFocusChanged");
        // The focus work runs before the super call.
        if (hasFocus) {
            doFocusChanged();
            reportDailyReadCount();
        }
        super.onWindowFocusChanged(hasFocus);
        ReaderApplication.timingLogger.addSplit("ReaderPageActivity super onWindowFocusChanged");
        // Set on every focus change, whether focus was gained or lost.
        isFirstLoad = true;
        // If focus is gained while the top bar dialog is showing, the else branch runs, just as it
        // does when focus is lost.
        if (hasFocus && !getTopbarDialog().isShowing()) {
            ScreenModeUtils.refreshScreenDisplay(this, getWindow());
        } else {
            if (isMeizuM3s()) {
                ScreenModeUtils.setStatusBar(this, getWindow(), true);
            }
        }
        ReaderApplication.timingLogger.addSplit("ReaderPageActivity onWindowFocusChanged end");

        if (hasFocus) {
            updateRightSize();
        }
        ScreenModeUtils.initReaderPageBezelLess(this, mPageFooter);
    }

    public void openBuyPackage() {
        RDM.stat("event_B122", null, ReaderApplication.getApp());
    }

    public void openChapterAfterLogin() {
        isSharing = true;
        downloadChapter();
    }


    public void openOnlineBook(final OnlineTag onlineTag) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With a page state, reading resumes at the tag's current chapter, and the
                // existing tag is forced to refresh.
                if (getPageState(ReaderPageActivity.this) != null) {
                    onlineTag.setStartChapter(onlineTag.getCurChapter());
                    getPageState(ReaderPageActivity.this).getOnlineTag().setForceUpdate(true);
                    readOnlineBook(onlineTag, onlineTag.getCurChapter());
                } else {
                    // Without a page state, -12 is passed in place of a chapter.
                    readOnlineBook(onlineTag, -12);
                }
            }
        });
    }

    @Override
    public void openOptionsMenu() {
        Configuration config = getResources().getConfiguration();
        int originalScreenLayout = config.screenLayout;
        // The size bits hold SMALL=1, NORMAL=2, LARGE=3 or XLARGE=4, so only XLARGE screens pass
        // this test.
        int screenSize = (originalScreenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
        int smallestScreenWidth = 3;
        if (screenSize > smallestScreenWidth) {
            // The whole screenLayout, other bits included, is replaced with LARGE for the super
            // call only, and the original value is put back afterwards. If the super call throws,
            // the original is not restored.
            config.screenLayout = Configuration.SCREENLAYOUT_SIZE_LARGE;
            super.openOptionsMenu();
            config.screenLayout = originalScreenLayout;
        } else {
            super.openOptionsMenu();
        }
    }

    /**
     * Builds the rent dialog. A negative balance means it is not known yet: the spinner shows, the
     * text is empty, and the normal confirm and cancel buttons are used.
     */
    public final void showRentDialog(final AlertDialog dialog, Activity activity) {
        final Map params = new HashMap<>();
        params.put("origin", "1");
        RDM.stat("event_C223", params, ReaderApplication.getApp());
        View view = LayoutInflater.from(activity).inflate(R.layout.book_rent_view, null);

        final ProgressBar pb = (ProgressBar) view.findViewById(R.id.pb_user_balance);
        TextView rentPriceTV = (TextView) view.findViewById(R.id.tv_rent_price);
        TextView rentDayTV = (TextView) view.findViewById(R.id.tv_rent_day);

        String bookName = this.mCurBook.getBookName();
        int price = this.mBookpage.getBookCore().getPayController().getState().getRentPrice();
        int rentDay = this.mBookpage.getBookCore().getPayController().getState().getRentDays();

        rentPriceTV.setText(String.valueOf(price));
        rentDayTV.setText(String.valueOf(rentDay));

        String rentMsg = this.getString(R.string.buy_book_name);
        TextView buyBookMsg = (TextView) view.findViewById(R.id.book_name);
        buyBookMsg.setText(String.format(rentMsg, bookName));

        int balance = this.balanceInfo.bookCoinCount;
        // For example, a balance of 30 shows as "30书币".
        String balanceStr = balance + "书币";
        if (balance < 0) {
            pb.setVisibility(View.VISIBLE);
            balanceStr = "";
        } else {
            pb.setVisibility(View.GONE);
        }
        TextView balanceInfo = (TextView) view.findViewById(R.id.tv_user_balance);
        balanceInfo.setText(balanceStr);
        dialog.setCustomView(view);
        dialog.setTitle(getString(R.string.alert_dialog_rent));
        // The confirm path is used when the balance is unknown or covers the price, e.g. price 50
        // with balance 50.
        if (balance < 0 || balance >= price) {
            dialog.setPositiveButton(R.string.alert_dialog_rent_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialog.dismissDialog();
                    ReaderPageActivity.refreshLayoutState(ReaderPageActivity.this);
                    RDM.stat("event_C224", params, ReaderApplication.getApp());
                }
            });
            dialog.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialog.dismissDialog();
                    RDM.stat("event_C225", params, ReaderApplication.getApp());
                }
            });
        } else {
            // mChargePrice keeps the full rent price, while chargePrice is only the shortfall.
            this.mChargePrice = price;
            // Price 100 with balance 30 gives a charge of 70.
            final int chargePrice = price - balance;
            dialog.setPositiveButtonText(getString(R.string.alert_dialog_rent_buy_balance_un_enough,
                    new Object[] { Integer.valueOf(chargePrice) }), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialog.dismissDialog();
                    // Set before charging starts, so later steps can tell that this charge came
                    // from the rent dialog.
                    isChargingPending = true;
                    chargeDirectly(chargePrice);
                    RDM.stat("event_C227", params, ReaderApplication.getApp());
                }
            });
            RDM.stat("event_C226", params, ReaderApplication.getApp());
        }

        // Runs on both button paths. The balance is requested only after the dialog has been
        // configured.
        dialog.setButtonBackground(-1, R.drawable.buy_book_dialog_confirm_bg);
        getUserBalanceForRent(dialog);
    }


    /**
     * Synchronized, so two calls on this activity cannot overlap. Type 1 only posts message 2001
     * after a 500 ms delay. Types 0 and 3 either use stored chapter marks or split the book file.
     * Other types do nothing.
     */
    public final synchronized void initChapterList(final Object tag) {
        if (mReadType == 1) {//在线书籍
            mHandler.sendMessageDelayed(mHandler.obtainMessage(2001, tag), 500L);
            Logger.i("ReadPageLog", Logger.formatLogMsg("initChapterList",
                    "send MESSAGE_CLOUD_PREPARE_CHAPTER_OK",
                    "mReadType is TYPE_ONLINE"), true);
        } else if (mReadType == 0 || mReadType == 3) {
            // If stored marks exist, they are used and the file is not split.
            mChapterMarks = BookmarkHandle.getInstance().getChapterMarks(mCurBook.getBookPath());
            if (mChapterMarks != null) {
                TxtChapterSplitter.getInstance().setMarks(mChapterMarks);
                List<Chapter> chapters = new ArrayList<>(mChapterMarks.length);
                for (Mark chapter : mChapterMarks) {
                    Chapter e = new Chapter();
                    e.setChapterName(chapter.getDescriptionStr());
                    chapters.add(e);
                }
                if (mCurBook != null) {
                    mCurBook.addChapters(chapters);
                }
                chapterLoader.setMarks(mChapterMarks);
                mHandler.obtainMessage(2001, tag).sendToTarget();
                // Type 3 gets the chapter list and message 2001, but skips the local-loaded
                // callback and the animation config request.
                if (mReadType != 3) {
                    onLocalChaptersLoaded();
                    DynamicLottieManager.getInstance()
                            .requestConfig(String.valueOf(mCurBook.getBookNetId()));
                }
            } else {
                // The splitter is shared, and each call replaces its listener. Only event 300 is
                // handled. It rebuilds the chapter list from the splitter's marks and repeats the
                // stored-marks steps.
                TxtChapterSplitter.getInstance().setListener(new TxtChapterSplitter.Listener() {
                    @Override
                    public void onEvent(int subType, Mark data) {
                        if (subType == 300) {
                            setChapterMarks(ReaderPageActivity.this,
                                    TxtChapterSplitter.getInstance().getMarks());

                            getTopBar(ReaderPageActivity.this).setMarks(getMarks(ReaderPageActivity.this));
                            List<Chapter> chapters =
                                    new ArrayList<>(getMarks(ReaderPageActivity.this).length);
                            for (Mark chapter : getMarks(ReaderPageActivity.this)) {
                                Chapter e = new Chapter();
                                e.setChapterName(chapter.getDescriptionStr());
                                chapters.add(e);
                            }
                            if (mCurBook != null) {
                                mCurBook.addChapters(chapters);
                            }
                            mHandler.obtainMessage(2001, tag).sendToTarget();
                            if (mReadType != 3) {
                                // This path refreshes the page content, while the stored-marks
                                // path calls onLocalChaptersLoaded.
                                refreshPageContent(ReaderPageActivity.this);

                                DynamicLottieManager.getInstance()
                                        .requestConfig(String.valueOf(mCurBook.getBookNetId()));

                            }

                        }
                    }
                });

                String bookPath;
                boolean fromSDcard = false;
                // fromSDcard is true only for type 0 books whose path contains "/Download/Books/".
                if ((mReadType == 0) && ((bookPath = mCurBook.getBookPath()) != null)
                            && (bookPath.indexOf("/Download/Books/") != -1)) {
                    fromSDcard = true;
                }
                // If a split is already running, no new split starts; the new listener still
                // receives its events.
                if (!TxtChapterSplitter.getInstance().isSplitting()) {
                    TxtChapterSplitter.getInstance().split(mCurBook.getEncoding(), mCurBook.getBookPath(),
                            mCurBook.getBookName(), fromSDcard);
                }

            }
        }
    }

    public final void showToast2(final String msg) {
        runOnUiThread(() -> showTtsError(msg));
    }

    /**
     * The isAutoBuyEnabled flag makes this body run only on the first call for this activity.
     */
    public final void initOnce() {
        if (!isAutoBuyEnabled) {
            isAutoBuyEnabled = true;
            clearTtsCallbacks();
            releaseResources2();
        }
    }

    /**
     * The timer always stops, but a reading time of 5000 ms (5 s) or less is neither recorded nor
     * uploaded.
     */
    public void pauseReadingTime() {
        mPageFooter.stopReadingTimer();
        long currentReadTime = mPageFooter.getReadingTime();
        if (currentReadTime > 5000L) {
            if (chapterStateHolder != null) {
                chapterStateHolder.recordSegment(currentReadTime);
            }
            // For example, a total of 60000 ms plus 8000 ms for this session stores 68000.
            DbConstants.lastUpdateTime = Utility.getTotalReadTime() + currentReadTime;
            uploadReadTime(currentReadTime, 0, chapterStateHolder);
        }
    }

    @Override
    public void payPageStatusChanged() {
        PayPageController gy = mBookpage.getBookCore().getPayController();
        // For every status except 1008, the cached head page bitmap is cleared before the switch.
        if (gy.getState().getStatus() != 1008) {
            if (mCurBook != null) {
                mCurBook.hasRedpacket();
                mCurBook.setHeadPageBitmap(null);
            }
        }
        switch (gy.getState().getStatus()) {
            // Statuses 999 and 1000 also reset the charge reporter, while other statuses leave it
            // as it is.
            case 999:
                mBookpage.getTopPage().showPayLoading();
                if (bookDetailHelper != null) {
                    bookDetailHelper.reset();
                }
                break;
            case 1000:
                mBookpage.getTopPage().showVoucherUnlock();
                if (bookDetailHelper != null) {
                    bookDetailHelper.reset();
                }
                break;
            case 1001:
                mBookpage.getTopPage().showLoadFailed();
                break;
            // 1003 and 1009 share the feedback page and the feedback statistics. The charge report
            // is made only when readSettingsManager is missing or inactive.
            case 1003:
            case 1009:
                ReaderTextPageView topPage = mBookpage.getTopPage();
                topPage.showFeedback(bookInfoHolder != null
                        && bookInfoHolder.getOnlineBook().getBookDetail().isVipBook());
                Map<String, String> paramsInOnlineFeedbackContainerShow = new HashMap<>();
                if (mCurBook != null) {
                    paramsInOnlineFeedbackContainerShow
                            .put("bid", String.valueOf(mCurBook.getBookNetId()));
                    paramsInOnlineFeedbackContainerShow
                            .put("chapter_id", String.valueOf(getCurrentChapterCount()));
                }

                // idea is "1" only when the feedback, its trigger and the trigger's message are
                // all non-null.
                boolean idea = false;
                FeedbackTrigger triggerMessage;
                if (gy.getState().getFeedback() != null
                            && (triggerMessage = gy.getState().getFeedback().getTrigger()) != null
                            && triggerMessage.getMessage() != null) {
                    idea = true;
                }
                paramsInOnlineFeedbackContainerShow.put("idea", idea ? "1" : "0");
                ServerLog.record(85, 1);
                RDM.stat("event_B86", paramsInOnlineFeedbackContainerShow, getApplicationContext());
                StatisticsManager.getInstance()
                        .commitEvent("event_B86", paramsInOnlineFeedbackContainerShow);

                if ((readSettingsManager == null || !readSettingsManager.isActive())
                            && (gy.getState().getStatus() == 1009
                                        || gy.getState().getStatus() == 1003)) {
                    // The reporter is created lazily, once, and keeps the pay info it was given at
                    // that time.
                    if (bookDetailHelper == null) {
                        bookDetailHelper = new ReaderChargeReporter(this,
                                mBookpage.getBookCore().getPayController().getPayInfo());
                    }
                    // True only for 1003, false for 1009.
                    boolean isChapterDownloaded = (gy.getState().getStatus() == 1003);
                    // The reported time is the stored total plus this session's timer value, in
                    // the same units as pauseReadingTime.
                    long readTime = Utility.getTotalReadTime() + mPageFooter.getReadingTime();
                    bookDetailHelper.report(mCurBook != null ? mCurBook.getBookNetId() : 0L,
                            isChapterDownloaded, readTime,
                            (null != bookInfoHolder
                                            && bookInfoHolder.getOnlineBook().getBookDetail().isVipBook()));
                    if (chapterLoading) {
                        checkChapterDownloadState();
                    }
                }
                break;
            case 1004:
                mBookpage.getTopPage().showPayPage();
                break;
            case 1005:
                mBookpage.getTopPage().showRentPage();
                break;
            default:
                break;
        }

        // The footer is updated for every status, including unhandled ones.
        updateFooterInfo();
        // runOnUiThread makes sure the redraw happens on the UI thread, whatever thread this
        // callback runs on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBookpage.getTopPage().invalidate();
            }
        });
    }

    @Override
    public void performLastPage() {
        resetPageState();
    }

    @Override
    public void purchaseChapter() {
        // The current pay state travels with message 1212 to the handler.
        mHandler.obtainMessage(1212, mBookpage.getBookCore().getPayController().getState())
                .sendToTarget();
    }

}
