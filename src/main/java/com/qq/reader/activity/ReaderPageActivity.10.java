package com.qq.reader.activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.common.protocol.ReadOnline;
import com.qq.reader.cservice.onlineread.OnlineChapterDownloadTask;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.framework.mark.UserMark;
import com.qq.reader.module.bookchapter.online.OnlineChapter;
import com.qq.reader.module.readpage.readerui.PageFooter;
import com.qq.reader.module.readpage.readerui.ReaderPageSwither;
import com.qq.reader.readengine.model.QRBook;
import com.qq.reader.readengine.textselect.SelectionController;
import com.qq.reader.statistics.data.DataSet;
import com.qq.reader.view.AlertDialog;
import com.qq.reader.view.BookmarkView;
import com.qq.reader.view.HelpScrollLayout;
import com.qq.reader.view.PageHeader;
import com.qq.reader.view.SeekBarDialog;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.message.BeginReadBean;
import com.tencent.zx.api.network.NetworkQualityAdapter;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.tts.port.ITtsDelayStopListener;
import com.tencent.zx.res.util.ToastUtil;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import okhttp3.RequestBody;
import unnamed.ImageLoadHelper;
import unnamed.DownloadUrlCallback;
import unnamed.Observer;
import unnamed.ReaderMenuDialog;
import unnamed.Task2;
import unnamed.ReadingProgressSync;
import unnamed.ReadCallback;
import unnamed.ReaderSettingDialog;
import unnamed.HighLightArea;
import unnamed.MenuHostHelper;
import unnamed.WorldNewsStrategy;
import unnamed.PayPageController;
import unnamed.AdaptableActivity;
import unnamed.AdData;
import unnamed.ChapterUtils;
import unnamed.DefaultWorldNewsStrategy;
import unnamed.BookManager;
import unnamed.MenuHost;
import unnamed.Disposable;
import unnamed.ChapterInfoHolder;
import unnamed.ImageLoader3;
import unnamed.TextLayoutHost;
import unnamed.PayCallback;
import unnamed.ReaderPopupManager;
import unnamed.NightModeDismissListener;
import unnamed.ReaderChargeReporter;
import unnamed.OnlineBookInfoProvider;
import unnamed.ReaderTheme;
import unnamed.ReadSettingsManager;
import unnamed.ReaderNavigator;
import unnamed.DrmDecoder;
import unnamed.ReaderLifecycle;
import unnamed.BookCallback;
import unnamed.AudioFloatingManager;
import unnamed.ReadModeDialog;

/**
 * Reading page activity. It acts as the callback target for page switching, DRM decoding, menus,
 * payment, TTS, audio floating, text selection, sensors and service binding, so most state lives
 * in the public fields below.
 */
public class ReaderPageActivity extends ReaderBaseActivity
        implements MenuHost.Callback, ReaderPageSwither.PageSwitchListener, DrmDecoder.DrmDecodeListener,
        MenuHostHelper.OnMenuListener, ReaderLifecycle, DownloadUrlCallback,
        SensorEventListener, ReadSettingsManager.OnReaderListener, PayPageController.PayActionListener,
        PayCallback, ReadModeDialog.ModeListener, ServiceConnection,
        AudioFloatingManager.AudioFloatingListener, ReadCallback, AdaptableActivity,
        ITtsDelayStopListener, SelectionController.SelectionListener
{
    public QRBook mCurBook;
    public ReaderPageSwither mBookpage;
    public ReaderChargeReporter bookDetailHelper;
    public boolean bookLoadPending;
    public int bookType;
    public BookmarkView bookmarkView;
    public BookManager bookHelper;
    public boolean chapterLoading;
    public Mark currentMark;
    public int jumpChapterId;
    public boolean mIsVisible;
    public NetworkQualityAdapter networkAdapter;
    public ReadSettingsManager ttsHelper2;
    public Task2 bookInfoController;
    public OnlineBookInfoProvider bookInfoHolder;
    public ReaderTheme.Settings listenSettings;
    public ReaderTheme bottomDialog;
    public SeekBarDialog seekBarDialog;
    public ReaderMenuDialog menuDialog;
    public Timer mAutoPageTimer;
    public Timer adTimer;
    public AdData.AdItem mTimerTaskHolder;
    public ChapterInfoHolder onlineTagHolder;
    public int mReadType;
    public AlertDialog alertDialog;
    public boolean hasPendingPageLoad;
    public HelpScrollLayout helpScrollLayout;
    public ReaderSettingDialog settingDialog;
    public ReadingProgressSync chapterLoader;
    /**
     * True only when the current menuDialog was built with the full item set, which requires book
     * content to be ready. getMenu() rebuilds the dialog whenever this is false.
     */
    public boolean isDialogShowing;
    public ReaderPopupManager brightnessController;
    public boolean bookOpened;
    public Sensor lightSensor;
    public MenuHost menuController;
    public PageFooter mPageFooter;
    public boolean isAtEnd;
    public Map<Integer, Integer> chapterOffsetMap;
    public PageHeader pageHeader;

    public long currentChapterOffset;
    public boolean isJumpOk;

    public int bookmarkWidth;
    public int bookmarkHeight;

    public int chapterCount;
    public Intent launchIntent;

    /**
     * 获取阅读页菜单
     *
     * @return ReaderMenuDialog
     */
    public ReaderMenuDialog getMenu()
    {
        // The jump flag is cleared on every menu request. A dialog built before content was ready,
        // with only the back item, leaves isDialogShowing false, so it is dropped here and built
        // again. The full menu therefore appears once content becomes ready.
        isJumpOk = false;
        if (!isDialogShowing)
        {
            menuDialog = null;
        }
        if (menuDialog == null)
        {
            // Every statistics event from this menu carries pdid as localId + "$" + netId, e.g.
            // local 12 and net 3456 give "12$3456". mCurBook must be non-null by the time collect
            // runs.
            menuDialog = new ReaderMenuDialog(this, 4)
            {
                @Override
                public void collect(DataSet dt)
                {
                    super.collect(dt);
                    dt.put("pdid", mCurBook.getBookLocalId() + "$" + mCurBook.getBookNetId());
                }
            };
            if (mTimerTaskHolder != null)
            {
                // The second argument is true for books with no positive network id.
                menuDialog.setAdItem(mTimerTaskHolder, mCurBook.getBookNetId() <= 0);
            }
            if (mBookpage.getBookCore().isContentReady())
            {
                isDialogShowing = true;
                menuDialog.addMenuItem(11, "目录", R.drawable.menu_icon_catalog_nor, false);
                // The label names the mode the tap switches to: "日间" while night mode is on, "夜间"
                // otherwise.
                if (ImageLoadHelper.isNightMode())
                {
                    menuDialog.addMenuItem(15, "日间", R.drawable.commonsetting_opt_daymode_nor, false);
                } else
                {
                    menuDialog.addMenuItem(15, "夜间", R.drawable.commonsetting_opt_nightmode_nor, false);
                }
                menuDialog.addMenuItemWithCount(2, "进度", R.drawable.menu_icon_jump_nor, false, 0);
                menuDialog.addMenuItem(9, "设置", R.drawable.menu_icon_setting_nor, false);
                menuDialog.buildMenu();
            } else
            {
                // Content is not ready, so only the back item is offered. Keeping the flag false
                // forces a rebuild on the next call.
                isDialogShowing = false;
                menuDialog.addMenuItem(4, "返回", R.drawable.readpage_topbar_back_nor, false);
                menuDialog.buildMenu();
            }
            menuDialog.setMenuListener(new ReaderMenuDialog.MenuItemSelectListener()
            {
                @Override
                public boolean onMenuItemSelected(int pressedMenuId)
                {
                    return handleMenuAction(pressedMenuId);
                }
            });
            menuDialog.setHighLightAreaSource(new ReaderMenuDialog.HighLightAreaSource()
            {
                @Override
                public HighLightArea getHighLightArea(int clickMenuId)
                {
                    // No menu item provides a highlight area.
                    return null;
                }
            });
            menuDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
            {
                @Override
                public void onCancel(DialogInterface dialog)
                {
                    // Cancelling the menu also dismisses the read-settings popup and the top bar
                    // if they are showing, then closes any open window panels.
                    if (ReaderPageActivity.getReadSettingsManager(ReaderPageActivity.this) != null
                            && ReaderPageActivity.getReadSettingsManager(ReaderPageActivity.this).isShowing())
                    {
                        ReaderPageActivity.getReadSettingsManager(ReaderPageActivity.this).dismiss();
                    }
                    if (getTopbarDialog().isShowing())// 如果顶栏存在，先取消掉顶栏
                    {
                        getTopbarDialog().cancel();
                    }

                    getWindow().closeAllPanels();
                }
            });
        } else
        {
            // Reuse path. Items are updated in place instead of rebuilt. Orientation item 12 names
            // the target orientation: a display wider than tall shows "竖屏".
            final DisplayMetrics windowMetrics = getResources().getDisplayMetrics();
            if (windowMetrics.widthPixels > windowMetrics.heightPixels)
            {
                menuDialog
                        .updateMenuItem(12, "竖屏", R.drawable.commonsetting_opt_orientation_nor, false);
            } else
            {
                menuDialog
                        .updateMenuItem(12, "横屏", R.drawable.commonsetting_opt_orientation_nor, false);
            }
            // Read type 1 always updates the 书友圈 item. Other types update it only when currentMark
            // belongs to a book with a positive id. The count stays 0 without book detail.
            if (mReadType == 1)
            {
                int disNum = 0;
                if (bookInfoHolder != null && bookInfoHolder.getBookDetail() != null)
                {
                    disNum = bookInfoHolder.getBookDetail().getCircleInfo().getPostCount();
                }
                menuDialog.updateMenuItemWithCount(14, "书友圈", R.drawable.readerpage_comment_icon_nor, false, disNum);
            } else
            {
                if (currentMark != null && currentMark.getBookId() > 0)
                {
                    int disNum = 0;
                    if (bookInfoHolder != null && bookInfoHolder.getBookDetail() != null)
                    {
                        disNum = bookInfoHolder.getBookDetail().getCircleInfo().getPostCount();
                    }
                    menuDialog.updateMenuItemWithCount(14, "书友圈", R.drawable.readerpage_comment_icon_nor, false, disNum);
                }
            }
            menuDialog.refreshMenu();
        }
        // Set on every call, for both new and reused dialogs, so the latest listener replaces any
        // earlier one.
        menuDialog.setToListenListener(new ReaderMenuDialog.ToListenCallback()
        {

            @Override
            public void onShow()
            {
                // The bottom layout is hidden while the listen menu shows and restored in
                // onDismiss.
                ReaderPageActivity.getBottomLayout(ReaderPageActivity.this).setVisibility(View.GONE);
            }

            @Override
            public boolean isProgressVisible()
            {
                return ReaderPageActivity.getProgressText(ReaderPageActivity.this) != null
                        && ReaderPageActivity.getProgressText(ReaderPageActivity.this).getVisibility() == View.VISIBLE;
            }

            @Override
            public void updatePlayState(boolean b)
            {
                if (ReaderPageActivity.getCoverImage(ReaderPageActivity.this) == null)
                    return;
                if (b)
                {
                    ReaderPageActivity.getCoverImage(ReaderPageActivity.this).setImageResource(R.drawable.book_listen_menu_play);
                } else
                {
                    ReaderPageActivity.getCoverImage(ReaderPageActivity.this).setImageResource(R.drawable.book_listen_menu_pause);
                }
            }

            @Override
            public void hideProgress()
            {
                if (ReaderPageActivity.getProgressText(ReaderPageActivity.this) != null)
                    ReaderPageActivity.getProgressText(ReaderPageActivity.this).setVisibility(View.GONE);
            }

            @Override
            public void loadCover(String path)
            {
                if (TextUtils.isEmpty(path) || ReaderPageActivity.getNightIcon(ReaderPageActivity.this) == null)
                    return;
                ImageLoader3.with(getContext()).display(API.getFileUrl(path), ReaderPageActivity.getNightIcon(ReaderPageActivity.this));
            }

            @Override
            public void onListenStateChanged(boolean isMenuShow)
            {
                if (isMenuShow)
                {
                    ReaderPageActivity.getMenuLayout(ReaderPageActivity.this).setVisibility(View.VISIBLE);
                    ReaderPageActivity.getHintText(ReaderPageActivity.this).setVisibility(View.GONE);
                    // Showing the menu layout also resets the play icon to the paused drawable.
                    updatePlayState(false);
                } else
                {
                    ReaderPageActivity.getMenuLayout(ReaderPageActivity.this).setVisibility(View.GONE);
                    ReaderPageActivity.getHintText(ReaderPageActivity.this).setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void showProgress()
            {
                if (ReaderPageActivity.getProgressText(ReaderPageActivity.this) != null)
                    ReaderPageActivity.getProgressText(ReaderPageActivity.this).setVisibility(View.VISIBLE);
            }

            @Override
            public void onOpen()
            {
                ReaderPageActivity.onPageChanged(ReaderPageActivity.this);

            }

            @Override
            public void locateReadPosition()
            {
                // Nothing is located until a chapter has loaded.
                if (!ReaderPageActivity.isChapterLoaded(ReaderPageActivity.this))
                {
                    return;
                }
                // Text-layout providers take the index from the position of mark 1. Other
                // providers use the current chapter's index. Either way the chapter opens at
                // offset 0.
                if (ReaderPageActivity.getPageProvider(ReaderPageActivity.this) instanceof TextLayoutHost)
                {
                    Mark tm = mBookpage.getBookCore().getMark(1);
                    ReaderPageActivity.setSelectionIndex(ReaderPageActivity.this,
                            (int) ReaderPageActivity.getMarkPosition(ReaderPageActivity.this, tm));
                } else
                {

                    ReaderPageActivity.setSelectionIndex(ReaderPageActivity.this,
                            mBookpage.getBookCore().getCurrentChapter().getIndex());
                }
                ReaderPageActivity.showChapter(ReaderPageActivity.this,
                        ReaderPageActivity.getSelectionIndex(ReaderPageActivity.this), 0L, null);
            }

            @Override
            public void togglePlay()
            {
                // TTS status 1 pauses and status 4 only shows the finished toast. Every other
                // status starts playback.
                if (ReaderPageActivity.getTTSHelper(ReaderPageActivity.this).getTtsStatus() == 1)
                {
                    ReaderPageActivity.pauseTts(ReaderPageActivity.this);
                } else if (ReaderPageActivity.getTTSHelper(ReaderPageActivity.this).getTtsStatus() == 4)
                {
                    ToastUtil.showToast("当前书籍播放完毕，请重新操作！");
                } else
                {
                    ReaderPageActivity.startTts(ReaderPageActivity.this);
                }
            }

            @Override
            public void onClose()
            {
                ReaderPageActivity.getTTSHelper(ReaderPageActivity.this).stop();
            }

            @Override
            public void onDismiss()
            {
                ReaderPageActivity.getBottomLayout(ReaderPageActivity.this).setVisibility(View.VISIBLE);
            }
        });

        return menuDialog;
    }

    /**
     * Created once and reused. The night-mode listener is registered only at creation.
     */
    public ReaderPopupManager getNightModeDialog()
    {
        if (brightnessController == null)
        {
            brightnessController = new ReaderPopupManager(this);
            brightnessController.setOnNightModeListener(new ReaderPopupManager.OnNightModeListener()
            {
                @Override
                public void onNightModeChanged()
                {
                    ReaderPageActivity.refreshNightMode(ReaderPageActivity.this);
                }
            });
        }
        return brightnessController;
    }

    /**
     * Created once. Every callback except downloadSuccess and updateChapterFileList posts a
     * message to the activity handler instead of touching the UI directly. Codes used: 1207
     * serialized, 1110 success, 1112 needs VIP or payment, 1111 failed, 100002 chapter count.
     */
    public BookManager getOnlineListener()
    {

        getApplicationContext();
        if (bookHelper == null)
        {
            bookHelper = new BookManager()
            {
                @Override
                public void getBookIsSerialized(OnlineTag chapterHolder, ReadOnline.ReadOnlineResult ro)
                {
                    Message msg = getHandler().obtainMessage();
                    msg.what = 1207;
                    msg.arg1 = ro.getResultCode();
                    msg.obj = ro;
                    getHandler().sendMessage(msg);
                }

                @Override
                public void getBookSucces(OnlineTag tag, OnlineChapterDownloadTask rxTask)// 下载完成。
                {
                    Message.obtain(getHandler(), 1110, tag).sendToTarget();
                }

                @Override
                public void getBookNeedVIPOrPay(OnlineTag chapterHolder, ReadOnline.ReadOnlineResult ro)
                {
                    int jumpToChapter = chapterHolder.getLastChapterId();
                    int currentChapter = chapterHolder.getCurChapterId();
                    mBookpage.getBookCore().getPageCache().clear();
                    Message msg = new Message();
                    msg.what = 1112;
                    msg.arg1 = ro.getResultCode();
                    msg.obj = ro;
                    // arg2 encodes how the requested chapter relates to the current one. Same
                    // chapter gives 3, a gap over 1 gives 6, the next chapter gives 2, and the
                    // previous one stays 1. For example, current 10 with jump 11 gives 2, 9 gives
                    // 1, and 13 gives 6.
                    int err = 1;
                    if (jumpToChapter == currentChapter)
                    {
                        err = 3;
                    } else if (Math.abs(currentChapter - jumpToChapter) > 1)
                    {
                        err = 6;
                    } else if (jumpToChapter >= currentChapter)
                    {
                        err = 2;
                    }
                    msg.arg2 = err;
                    getHandler().sendMessage(msg);
                }

                @Override
                public void downloadSuccess(OnlineTag holder, OnlineChapterDownloadTask rxTask)
                {
                    // Only a download matching the pending online tag's chapter opens that
                    // chapter. The pending tag is then cleared so a later download cannot reopen
                    // it. Any other download just unlocks the book.
                    if (ReaderPageActivity.getOnlineTag(ReaderPageActivity.this) != null
                            && ReaderPageActivity.getOnlineTag(ReaderPageActivity.this).getCurChapterId() == holder.getCurChapterId())
                    {
                        ReaderPageActivity.showChapter(ReaderPageActivity.this,
                                ReaderPageActivity.getOnlineTag(ReaderPageActivity.this).getCurChapterId(), 0L,
                                ReaderPageActivity.getOnlineTag(ReaderPageActivity.this));
                        ReaderPageActivity.setOnlineTag(ReaderPageActivity.this, null);
                    } else
                    {
                        ReaderPageActivity.setBookLocked(ReaderPageActivity.this, false);
                    }
                }

                @Override
                public void updateChapterCount(OnlineTag holder)
                {
                    Message msg = Message.obtain();
                    msg.what = 100002;
                    // The chapter count travels in arg1 and the book id in obj.
                    msg.arg1 = holder.getChapterCount();
                    msg.obj = holder.getBookId();
                    getHandler().sendMessage(msg);
                }

                @Override
                public void updateChapterFileList(List<ReadOnline.ReadOnlineFile> files)
                {
                    // Assumes the page provider implements BookCallback. Any other provider throws
                    // ClassCastException here. An empty list does nothing.
                    for (ReadOnline.ReadOnlineFile file : files)
                    {
                        ((BookCallback) (ReaderPageActivity.getPageProvider(ReaderPageActivity.this)))
                                .getOnlineFileHandler().findNewFile(file.getChapterId());
                    }
                }

                @Override
                public void getBookFailed(OnlineTag chapterHolder, ReadOnline.ReadOnlineResult ro, OnlineChapterDownloadTask downloadTask)
                {
                    Message msg = new Message();
                    msg.what = 1111;
                    msg.obj = ro;
                    getHandler().sendMessage(msg);
                }
            };
        }
        return bookHelper;
    }


    /**
     * 获取页面底部显示控件
     */
    public View getPageFooter()
    {
        return mPageFooter;
    }

    /**
     * Reports reading finished for ReaderNavigator.readId. All observer callbacks are empty, so
     * the result and any error are ignored.
     */
    public void getReadingEnd()
    {
        RequestBody body = JsonUtils.json("Id", ReaderNavigator.readId);
        RetrofitManager.getMessageService().getFinishRead(body).compose(RxAdapter.schedulersTransformer())
                .subscribe(new Observer<BeginReadBean>()
                {
                    @Override
                    public void onNext(BeginReadBean bean)
                    {
                    }

                    @Override
                    public void onComplete()
                    {
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable)
                    {
                    }
                });
    }

    /**
     * Chapter id 0 always maps to 0. Otherwise the chapter's UUID is used when known and non-zero,
     * else the id itself. For example, chapter 5 with UUID 0 reports 5.
     */
    public long getReportChapterUUId(int chapterId)
    {
        long uuid = chapterId;
        if (chapterId == 0) {
            return 0;
        }
        OnlineChapter c = getChapterTag(chapterId);
        if (c!= null &&  c.getUUID() != 0) {
            uuid = c.getUUID();
        }
        return uuid;
    }

    public int getReportChapterId() {
        // Read type 0 uses mark 0 and maps its start point to a cloud chapter id, element 0 of the
        // result. Other types use mark 7, which must be a UserMark. No mark gives 0.
        Mark mark = mBookpage.getBookCore().getMark(mReadType == 0 ? 0 : 7);
        int chapterId = 0;
        if (mark!= null) {
            if (mReadType == 0) {
                int [] ret = getCloudChapterIdAndOffsetWithPoint(mark.getStartPoint(), false);
                chapterId = ret[0];
            } else {
                chapterId = ((UserMark)mark).getChapterId();
            }
        }
        return chapterId;
    }

    /**
     * Built once. refresh() runs on every call so reused dialogs show current values.
     */
    public ReaderSettingDialog getSettingDialog()
    {
        if (settingDialog == null)
        {
            settingDialog = new ReaderSettingDialog(this, onlineTagHolder, bookInfoHolder);
            settingDialog.setOnDismissListener(new NightModeDismissListener()
            {

                @Override
                public ImageLoadHelper provideNightModeUtil()
                {
                    return ReaderPageActivity.getUiController(ReaderPageActivity.this).getNightModeUtil();
                }

                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    super.onDismiss(dialog);
                    boolean isLandscape = Config.ReadConfig.isLandscape(getApplicationContext());
                    boolean isFull = Config.AppConfig.isFullScreen(getApplicationContext());
                    // Screen size is recomputed only in landscape. In full screen it is applied
                    // after 500 ms; otherwise it is applied immediately.
                    if (isLandscape)
                    {
                        // 刷新横竖屏和是否全屏是否变化影响屏幕宽度
                        if (isLandscape && isFull)
                        {
                            uiHandler.postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    int screenwidthHeight = Config.ReadConfig.getScreenSize(getApplicationContext());
                                    mBookpage.setScreenSize(screenwidthHeight);
                                }
                            }, 500);
                        } else if (isLandscape && !isFull)
                        {
                            int screenwidthHeight = Config.ReadConfig.getScreenSize(getApplicationContext());
                            mBookpage.setScreenSize(screenwidthHeight);
                        }

                    }

                    int style = Config.ReadConfig.getPageStyle(getApplicationContext());
                    // A changed page style sets turn-page command 102 on the book and reapplies
                    // the view mode from config.
                    if (style != ReaderPageActivity.getCurrentStyle(ReaderPageActivity.this))
                    {
                        ReaderPageActivity.setCurrentStyle(ReaderPageActivity.this, style);
                        if (mCurBook != null)
                        {
                            mCurBook.mTurePageCmd = 102;
                        }
                        mBookpage.setViewMode(Config.ReadConfig.getViewMode(getApplicationContext()));
                    }
                    // Posted to the page view's queue, so the refresh runs after this dismiss
                    // handling returns.
                    mBookpage.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {

                            ReaderPageActivity.refreshPageView(ReaderPageActivity.this);

                        }

                    });

                    // Despite their names, both values are download modes. When the mode changed
                    // while the dialog was open and is now 0, the stored online tag for the book
                    // is deleted.
                    if (ReaderPageActivity.getPageState(ReaderPageActivity.this) != null
                            && ReaderPageActivity.getPageState(ReaderPageActivity.this).getOnlineTag() != null
                            && ReaderPageActivity.getUiController(ReaderPageActivity.this) != null)
                    {
                        int oldFontSize = ReaderPageActivity.getUiController(ReaderPageActivity.this).getInitDownloadMode();
                        int fontSize = ReaderPageActivity.getPageState(ReaderPageActivity.this).getOnlineTag().getDownloadMode();
                        if (oldFontSize != fontSize && fontSize == 0)
                        {
                            OnlineTagHandle.getInstance().deleteTag(
                                    ReaderPageActivity.getPageState(ReaderPageActivity.this).getOnlineTag().getBookId());
                        }
                    }
                }

            });
            settingDialog.setOnValueChangeListener(new ReaderSettingDialog.OnValueChangeListener()
            {
                @Override
                public void onValueChanged(int speed)
                {
                    // Speed changes are passed to uiHandler as message 1216 with the speed in
                    // arg1.
                    Message msg = new Message();
                    msg.what = 1216;
                    msg.arg1 = speed;

                    uiHandler.sendMessage(msg);
                }
            });
        }
        settingDialog.refresh();
        return settingDialog;
    }

    public int getSynchronizationIOSChapterIndex(int index)
    {
        // Converts the chapter at this index, as held by chapterLoader, into its sync index.
        return ChapterUtils.toSyncIndex(chapterLoader.getChapter(index));
    }

    @Override
    public WorldNewsStrategy getShowWorldNewsStrategy()
    {
        // A new default strategy is returned on every call.
        return new DefaultWorldNewsStrategy();
    }

}
