/*
 * Runs the startup popup pipeline, where a stage bit mask and an ordered list of stage codes
 * choose which checks run. Each check either builds the single shared dialog or reports nothing to
 * show, and showAdv then displays whatever dialog was built. tryShowAdv is the entry point: it
 * returns early while a dialog is held, runs dispatchStage, then calls showAdv. Dismissing a shown
 * dialog releases it, records the close time and calls tryShowAdv again with the same mask and
 * order, so stages run one after another. Display is posted to a main-looper handler, and
 * showState tracks whether a dialog is held.
 */
package unnamed;

import com.qq.reader.module.feed.activity.tabfragment.FeedTabInfo;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.qq.reader.appconfig.Config;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.protocol.GetAdvTask;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.cservice.adv.AdvertisementHandle;
import com.qq.reader.module.feed.activity.tabfragment.FeedTabInfo;
import com.qq.reader.view.dialog.UserNoticeDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 封装渠道活动流程<BR/>
 */
public class ChannelAdvManager {
    public static ChannelAdvManager instance;

    /**
     * Only RELEASED counts as idle for isAdvShowing; the other two states both block tryShowAdv.
     */
    private static final int SHOW_ADV_RELEASED = 0;
    private static final int SHOW_ADV_SHOWING = 1;
    // 隐藏，内存中存在dialog
    private static final int SHOW_ADV_HOLDER_DIALOG = 2;

    /**
     * Default run order: dispatchStage tries the codes left to right and stops at the first hit.
     * 1024 is the user notice, 4096 the clipboard check, 16 the channel advert, 2 the disabled
     * stage and 512 the day-count dialog; 4, 8 and 1 have no handler and are passed over.
     */
    public static int[] STAGE_ORDER = {
        1024,
        4096,
        4,
        8,
        1,
        16,
        2,
        512
    };

    /**
     * Low 16 bits set, which covers every code in STAGE_ORDER.
     */
    public static int ALL_FLAGS = 0x0000ffff;

    /** The title bar's colour over a channel's tab without one of its own (white), and its gradient. */
    public static final int DEFAULT_COLOR = 0xFFFFFFFF;
    public static final int[] DEFAULT_COLORS = {DEFAULT_COLOR, DEFAULT_COLOR};

    /** The title bar's colour over a feed tab: its background, else DEFAULT_COLOR. */
    public static int getTabColor(FeedTabInfo tab) {
        // A background of 0 is treated as unset; for example a tab reporting 0 yields 0xFFFFFFFF.
        int color = tab.getSelectedSelfBgColor();
        return color != 0 ? color : DEFAULT_COLOR;
    }

    /** Its gradient: the tab's background, then its background with the header shown. */
    public static int[] getTabColors(FeedTabInfo tab) {
        int shown = tab.getSelectedSelfBgColorShowTop();
        // Start and end colours; when the shown-header colour is 0, both equal the tab colour,
        // giving a flat fill.
        return new int[] {getTabColor(tab), shown != 0 ? shown : getTabColor(tab)};
    }

    /**
     * Clears bits 4, 8 and 512, so the day-count stage is skipped by default: 0xffff becomes
     * 0xfdf3.
     */
    public static int DEFAULT_MASK = ALL_FLAGS & (~4) & (~8) & (~512);

    /**
	 * 1 channel advertise is showing, 0 no channel advertise exist
	 */
	public int showState = SHOW_ADV_RELEASED;

	/**
	 * The one dialog the pipeline holds: stage checks assign it, showAdv displays it and release
	 * clears it. A non-null value while showState is released means a stage built it but showAdv
	 * has not run yet.
	 */
	public NativeAdvDialog dialog;

    /**
     * Bound to the main looper, so posted work such as showing or releasing the dialog runs on the
     * UI thread whichever thread posts it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 获取频道Adv管理单例
     * @return
     */
    public synchronized static ChannelAdvManager getInstance(){
        // Being synchronized on the class keeps two threads from creating separate instances.
        if (instance == null) {
			instance = new ChannelAdvManager();
		}
		return instance;
    }

    /**
     * 设置当前展示状态
     * @param showType
     */
    public void setShowState(int showType) {
        this.showState = showType;
    }

    /**
     * 释放dialog推后处理
     */
    public void releaseDialogLater() {
        // Deferred to a later main-loop pass, so the caller returns before the dialog is torn
        // down.
        handler.post(new Runnable() {
            @Override
            public void run() {
                release();
            }
        });
    }

    /**
     * 挑选一个广告，如果有多个广告则取优先级最高的<br/>
     * 
     * @param advList
     *            广告列表
     * @param excludeAppAdv
     *            是否跳过类型0和类型2的广告
     * @return
     */
    public final AdItem pickBestAdv(List<AdItem> advList, boolean excludeAppAdv) {
        // Null or empty gives null. A single advert is returned as is, without the type and
        // daily-mark filtering applied to longer lists.
        if (advList == null) {
            return null;
        }
        AdItem targetAdv = null;
        switch (advList.size()) {
        case 0:
            return null;
        case 1:
            targetAdv = advList.get(0);
            break;
        default:
            for (AdItem adv : advList) {
                switch (adv.getType()) {
                // Type 0 adverts already marked today are skipped; unmarked ones fall through and,
                // like type 2, are skipped when excludeAppAdv is set.
                case 0:
                    if (AdItem.isMarkedToday(ReaderApplication.getApp(), adv.getAdvId() + "")) {
                        continue;
                    }
                    // fall through
                case 2:
                    if (excludeAppAdv) {
                        continue;
                    }
                default:
                    break;
                }
                // Only a strictly higher priority replaces the current pick, so ties keep the
                // earlier advert: priorities 3, 5, 5 select the first 5.
                if (targetAdv != null &&
                    targetAdv.getPriority() >= adv.getPriority()) {
                    continue;
                }
                targetAdv = adv;
            }
            break;
        }
        return targetAdv;
    }

    public int getShowState() {
        return showState;
    }

    /**
	 * 是否有活动正在展示<br>
	 */
    public boolean isAdvShowing() {
		return !(showState == SHOW_ADV_RELEASED);
	}
    
    /**
     * 展示渠道活动，唯一出口<br>
     */
    public final synchronized void showAdv(final Activity activity, int ignoreFlags, int[] order) {
		// Nothing happens when no stage built a dialog or it is already up. Listeners are bound
		// and the state set before initBridge, so the callbacks see the dialog as showing.
		if (dialog != null && !dialog.isShowing()) {
			bindDialogListeners(activity, ignoreFlags, order);
			setShowState(SHOW_ADV_SHOWING);
			dialog.initBridge(new NativeAdvDialog.BridgeCallback() {
                @Override
                public void onCloseCallback() {
                    release();
                }

                @Override
                public void onShowCallback() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Rechecked at run time because the post is asynchronous: by then the
                            // dialog may have been released or the activity may be finishing.
                            if (dialog == null || activity == null || activity.isFinishing()) {
                                release();
                                return;
                            }
                            dialog.show();
                            // 如果现在状态是隐藏，不release
                            if (getShowState() != SHOW_ADV_HOLDER_DIALOG
                                    && getShowState() != SHOW_ADV_SHOWING) {
                                release();
                            }
                        }

                    });
                    
                }
            }, handler);
		}
	}

    public final boolean showChannelAdv(Activity activity) {
        // Any exception in this path is logged by the catch below and yields false.
        try {
            // Milliseconds since the last recorded close; the advert is considered only after more
            // than 180000 ms, which is 3 minutes.
            long duration = System.currentTimeMillis() - AdItem.getMarkedTime(ReaderApplication.getContext(), "CHANNEL_ADV_CLOSE_TIME");
            Logger.d("adv", "duration = " + duration);
            if (duration > 1000 * 60 * 3) {
                RDM.stat("event_A275", null, ReaderApplication.getApp());
                AdvertisementHandle hanlde = AdvertisementHandle.getInstance(ReaderApplication.getContext());
                List<AdItem> adList = hanlde
                        .getAdvList("100126");
                Logger.d("adv", "showChannelAdv " + adList.size());
                if (adList.size() > 0) {
                    AdItem adItem = pickBestAdv(adList,
                            Config.hideAppAdv);
                    if (adItem == null) {
                        return false;
                    }
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("origin", String.valueOf(adItem.getAdvId()));
                    RDM.stat("event_A182",
                            map,
                            ReaderApplication.getApp());
                    // A non-repeatable advert is not shown on a day already marked with
                    // ADV_SHOW_DATE, and the method falls through to false.
                    if (!adItem.isRepeatable()
                            && AdItem.isMarkedToday(
                                    ReaderApplication
                                            .getApp(),
                                    "ADV_SHOW_DATE")) {
                    } else {
                        // Action type 2 needs its resource first: this pass only starts preparing
                        // it and returns false, so a later pass can show it.
                        if (adItem.getActionType() == 2
                                && !AdvertisementHandle.isResourceReady(adItem)) {
                            AdvertisementHandle.prepareResource(adItem);
                        } else {
                            if (activity != null) {
                                // Only builds the dialog; it is displayed when tryShowAdv calls
                                // showAdv after dispatch.
                                dialog = new ChannelAdvDialog(activity, adItem);
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.d("Exception", e.toString());
        }
        return false;
       
    }

    public final boolean isActivityReady(Activity activity) {
        // The result of openClipboardCode decides whether this stage counts as a hit and ends the
        // dispatch.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        
        return ClipboardUrlHelper.openClipboardCode(activity);
    }

    // 执行阶段
    public final boolean dispatchStage(Activity activity, int priority,
            int[] order) {
        try {
            if (order == null) {
                order = STAGE_ORDER;
            }
            // The priority argument is a bit mask, and a stage runs only when its bit is set. With
            // DEFAULT_MASK, stage 512 is skipped, and 1024, 4096, 16 and 2 run in that order until
            // one returns true.
            for (int stage : order) {
                // 如果有一个strategy被命中，返回true
                if ((stage & priority) != 0) {
                    switch (stage) {
                        case 2:
                            if (stageDisabled(activity)) {
                                return true;
                            }
                            break;
                        case 16:
                            if (showChannelAdv(activity)) {
                                return true;
                            }
                            break;
                        case 512:
                            if (showDayCountAdv(activity)) {
                                return true;
                            }
                            break;
                        case 1024:
                            if (showUserNoticeAdv(activity,
                                    priority, order)) {
                                return true;
                            }
                            break;
                        case 4096:
                            if (isActivityReady(activity)) {
                                return true;
                            }
                            break;
                        
                        default:
                            break;
                    }
                }
               
            }
        } catch (Exception e) {
            e.printStackTrace();
           
        }
        return false;
    }

    

    public final boolean showDayCountAdv(Activity activity) {
        // Use days map to milestones: 0–3 to 3, 4–7 to 7, 11–15 to 15 and 21–30 to 30, while days
        // 8–10, 16–20, 31 and negatives get nothing. A milestone is offered only while the stored
        // shown day differs from it; for example, day 12 with shown day 7 builds a 15-day dialog.
        final int day = (int) Config.UserConfig.getUseDays(activity);
        if (day > 31) {
            return false;
        }
        if (DayDialogHelper.shouldSkip(activity)) {
            return false;
        }
        int hasShowDay = Config.UserConfig.getShownDay(activity);
        
        if (day >= 0 && day <= 3) {
            if (hasShowDay == 3) {
               // 已弹
            } else {
                dialog = new DayCountDialog(activity, 3);
                return true;
            }
        } else if (day > 3 && day <= 7) {
            if (hasShowDay == 7) {
                // 已弹
            } else {
                dialog = new DayCountDialog(activity, 7);
                return true;
            }
        } else if (day > 10 && day <= 15) {
            if (hasShowDay == 15) {
                // 已弹
            } else {
                dialog = new DayCountDialog(activity, 15);
                return true;
            }
        } else if (day > 20 && day <= 30) {
            if (hasShowDay == 30) {
                // 已弹
            } else {
                dialog = new DayCountDialog(activity,30);
                return true;
            }
        }
        return false;
    }

    public final boolean showUserNoticeAdv(Activity activity, int priority,
            int[] order) {
        int currentVersionNo = Config.UserConfig.getUserNoticeVersion();
        if (currentVersionNo < 0) {
            // 首次，直接弹出内置的告示
            dialog = new UserNoticeDialog(activity);
            return true;
        }
        // Any of these three flags turns the remote notice check off entirely.
        if (AppConfig.enableTtsFlag || AppConfig.enablePushFlag || AppConfig.enableFeedFlag) {
            return false;
        }
        // 每天只请求一次告知
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
        String newDay = sf.format(new Date());
        String oldDay = Config.UserConfig.getNoticeDate();
        if (newDay.equals(oldDay)) {
            return false;
        }
        // The date is saved before the request is sent, so at most one request goes out per
        // calendar day even if it fails.
        Config.UserConfig.setNoticeDate(newDay);
        // The callback keeps the local version to compare against, plus the mask and order to
        // resume the stage chain with.
        ChannelVersionCallback checkCallback = new ChannelVersionCallback(this, currentVersionNo, activity, priority, order);
        GetAdvTask advTask = new GetAdvTask(checkCallback, "204259");
        ReaderTaskExecutor.getInstance().execute(advTask);
        // True ends this dispatch pass although no dialog exists yet. showAdv then finds the
        // dialog null and does nothing, and the notice appears later when the response is handled.
        return true;
    }

    /**
     * 释放资源<br/>
     * 关闭并释放广告窗口，重置展示状态<br/>
     */
    public void release() {

		// onDismissed runs whether or not the dialog was visible.
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
            dialog.onDismissed();
			dialog = null;
		}
		setShowState(SHOW_ADV_RELEASED);
        Logger.i("ADV", "release dialog set all null");
    }

    /**
     * Requires a non-null dialog, which showAdv checks before calling. The listeners use
     * ChannelAdvManager.this.dialog because their DialogInterface parameter shadows the field.
     */
    public final void bindDialogListeners(final Activity activity, final int priority,
            final int[] order) {
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // A cancel notifies the dialog through onShow before it is released.
                ChannelAdvManager.this.dialog.onShow();
                release();
            }
        });

        dialog.setOnShowFailListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                release();
            }
        });

        dialog.setOnDismissListener(new NightModeDismissListener() {

            @Override
            public NightModeUtil getNightModeHelper() {
                if (ChannelAdvManager.this.dialog == null) {
                    return null;
                }
                return ChannelAdvManager.this.dialog.getNightModeUtil();
            }
            
            @Override
            public void onDismiss(DialogInterface dialog) {
                super.onDismiss(dialog);
                // Dismissal chains into the next stage: it releases the dialog, records the close
                // time that gates showChannelAdv for 3 minutes, then runs tryShowAdv again.
                onAdvClosed(activity, priority, order);
            }
        });
    }

    /**
     * Does nothing while a dialog is held or the activity is gone. Otherwise it runs the stage
     * checks, which may leave a dialog in the field, then asks showAdv to display it.
     */
    public void tryShowAdv(Activity activity,
            int ignoreFlag, int[] order) {
        // 如果dailog正在显示，不做操作
        if (isAdvShowing()) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dispatchStage(activity, ignoreFlag, order);
        showAdv(activity, ignoreFlag, order);
    }

    public final void onAdvClosed(Activity activity, int priority,
            int[] order) {
        release();
        AdItem.markTime(
                ReaderApplication.getApp(), "CHANNEL_ADV_CLOSE_TIME");
        tryShowAdv(activity, priority, order);
    }

    public final boolean stageDisabled(Activity activity) {
        return false;
    }

    /**
     * Returns the shared STAGE_ORDER array for any tab, null included.
     */
    public static int[] getStageOrder(FeedTabInfo tabInfo) {
        if (tabInfo == null) {
            return STAGE_ORDER;
        }
        return  STAGE_ORDER;
    }

    public static int getStageMask(FeedTabInfo tabInfo) {
        if (tabInfo == null) {
            return DEFAULT_MASK;
        }
        return DEFAULT_MASK;
    }

}
