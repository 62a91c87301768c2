/*
 * Sets up process-wide services when the app starts and switches messaging behaviour between
 * foreground and background. onCreate stores the singleton, configures SdkContext and MMKV,
 * registers the activity lifecycle tracker, and installs callbacks for logout, logging, crash
 * reporting and offline call invites. StatisticActivityLifecycleCallback counts started activities
 * and signals front or background through notifyReturnFront and notifyGoBackground, while this
 * class, as an IBackgroundListener, implements returnFront and goBackground. Two fields are shared
 * across these paths. mApplicationCreateTime marks a start time that the first later resume turns
 * into an uploaded launch duration. mUserLoginState records the IM login status on entering
 * background, so returnFront can tell whether the user was logged out meanwhile.
 */
package com.tencent.zx.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSignalingInfo;
import com.tencent.liteav.AVCallManager;
import com.tencent.liteav.model.CallModel;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.zx.api.network.NetworkQualityUtil;
import com.tencent.zx.api.port.IBackgroundListener;
import com.tencent.zx.api.util.performance.ThreadUtils;
import com.tencent.zx.base.app.JDatas;
import com.tencent.zx.base.im.IBaseLiveListener;
import com.tencent.zx.base.im.TUIKitLiveListenerManager;
import com.tencent.zx.base.manager.ActivityManager;
import com.tencent.zx.base.manager.IMInitManager;
import com.tencent.zx.base.push.HUAWEIHmsMessageService;
import com.tencent.zx.base.push.XiaomiMsgReceiver;
import com.tencent.zx.base.util.BrandUtil;
import com.tencent.zx.base.util.MessageNotification;
import com.tencent.zx.base.util.account.LogoutUtil;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.monitoring.core.MonitoringImpl;
import com.tencent.zx.monitoring.model.AppLauchData;
import com.tencent.zx.res.ResBaseApplication;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ContextProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import unnamed.SdkContext;
import io.reactivex.disposables.Disposable;

public class BaseApplication extends ResBaseApplication implements IBackgroundListener {

    private static final String TAG = BaseApplication.class.getSimpleName();
    /**
     * Assigned in onCreate, so getInstance returns null before that point.
     */
    private static BaseApplication instance;
    private Disposable mUploadDisposable;

    public static synchronized BaseApplication getInstance() {
        return instance;
    }

    /**
     * Registers this object as its own background listener, then signals the front state at once
     * instead of waiting for the next activity start.
     */
    public void addBackgroundListener() {
        addBackgroundListener(this);
        notifyReturnFront();
    }

    /**
     * Epoch milliseconds of the last start mark; 0 means no launch measurement is pending.
     */
    private long mApplicationCreateTime;
    /*
    * 应用启动计算其他参数
    * */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        mApplicationCreateTime = System.currentTimeMillis();
    }

    /**
     * 应用最小化
     * application enter background
     */
    @Override
    public void goBackground() {
        NetworkQualityUtil.getInstance().stopObserverNetwork();
        KLog.i(TAG, "application enter background");
        // The current unread total is passed to the offline push manager, which only logs the
        // result.
        int unreadCount = ConversationManagerKit.getInstance().getUnreadTotal();
        V2TIMManager.getOfflinePushManager().doBackground(unreadCount, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                KLog.i(TAG, "doBackground success");
            }

            @Override
            public void onError(int code, String desc) {
                KLog.e(TAG, "doBackground err = " + code + ", desc = " + desc);
            }
        });

        // The IM listener and unread watcher are added only while in background, and returnFront
        // removes them; keep both paths paired, or a second add would register them twice.
        TUIKit.addIMEventListener(mIMEventListener);
        ConversationManagerKit.getInstance().addUnreadWatcher(mUnreadWatcher);
        MessageNotification.getInstance().stop();

        // Saved so returnFront can compare it with the status after returning.
        mUserLoginState = V2TIMManager.getInstance().getLoginStatus();
    }

    /**
     * Holds the IM login status seen at the last goBackground; it is reset to 0 when the last
     * activity is destroyed.
     */
    private int mUserLoginState;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so code run later, such as redirectCall, can reach the application through
        // getInstance.
        instance = this;
        // The debug flag is set before init.
        SdkContext.getInstance().setDebug(BuildConfig.IS_DEBUG);
        SdkContext.getInstance().init(ContextProvider.getContext(this), "https://server.example/api","");
        // 初始化 MMKV
        MMKV.initialize(this);

        setLogoutCallBack(LogoutUtil::logoutWithIM);

        registerActivityLifecycleCallbacks(new StatisticActivityLifecycleCallback());

        JDatas.startFromApplicationOnMainProcess();

        TUIKitLiveListenerManager.getInstance().registerCallListener(new IBaseLiveListener() {
            @Override
            public Intent putCallExtra(Intent intent, String callType, V2TIMMessage v2TIMMessage) {
                return null;
            }

            @Override
            public Fragment getSceneFragment() {
                return null;
            }

            @Override
            public void redirectCall(OfflineMessageBean offlineMessageBean) {
                if (offlineMessageBean != null) {
                    // Gson returns null for empty content, which the next check skips.
                    CallModel callModel = new Gson().fromJson(offlineMessageBean.content, CallModel.class);
                    if (callModel != null) {
                        TRTCAVCallImpl trtcavCall = (TRTCAVCallImpl) TRTCAVCallImpl.sharedInstance(BaseApplication.getInstance());
                        // Any call in progress is stopped before the offline invite is replayed.
                        trtcavCall.stopCall();
                        V2TIMSignalingInfo info = new V2TIMSignalingInfo();
                        info.setInviteID(callModel.callId);
                        info.setInviteeList(callModel.invitedList);
                        info.setGroupID(callModel.groupId);
                        info.setInviter(offlineMessageBean.sender);

                        Map<String, Object> data = new HashMap<>();
                        data.put(CallModel.SIGNALING_EXTRA_KEY_VERSION, TUIKitConstants.version);
                        // The extra data carries version, call type 1, business id and room id,
                        // serialised to JSON for processInvite.
                        data.put(CallModel.SIGNALING_EXTRA_KEY_CALL_TYPE, 1);
                        data.put(CallModel.SIGNALING_EXTRA_KEY_BUSINESS_ID, CallModel.SIGNALING_EXTRA_VALUE_BUSINESS_ID);
                        data.put(CallModel.SIGNALING_EXTRA_KEY_ROOM_ID, callModel.roomId);
                        Gson gson = new Gson();
                        info.setData(gson.toJson(data));

                        // An empty groupId is treated as a one-to-one call, whose invitee list is
                        // passed through as it is.
                        if (TextUtils.isEmpty(callModel.groupId)) {
                            boolean cancelCall = false;
                            // An invite is dropped when mCancelMap holds its id with the same
                            // inviter, meaning that sender already cancelled it.
                            if (AVCallManager.getInstance().mCancelMap.containsKey(info.getInviteID())) {
                                String cancelInvite = AVCallManager.getInstance().mCancelMap.get(info.getInviteID());
                                cancelCall = TextUtils.equals(cancelInvite, info.getInviter());
                            }
                            if (!cancelCall) {
                                trtcavCall.processInvite(info.getInviteID(), info.getInviter(), info.getGroupID(), info.getInviteeList(), info.getData());
                            }
                        } else {
                            boolean cancelCall = false;
                            if (AVCallManager.getInstance().mCancelMap.containsKey(info.getInviteID())) {
                                String cancelInvite = AVCallManager.getInstance().mCancelMap.get(info.getInviteID());
                                cancelCall = TextUtils.equals(cancelInvite, info.getInviter());
                            }
                            if (!cancelCall) {
                                // For group calls the invitees are copied into a new list, which
                                // stays empty when the list is null or empty.
                                List<String> userIds = new ArrayList<>();
                                if (info.getInviteeList() != null && !info.getInviteeList().isEmpty()) {
                                    userIds.addAll(info.getInviteeList());
                                }
                                trtcavCall.processInvite(info.getInviteID(), info.getInviter(), info.getGroupID(), userIds, info.getData());
                            }
                        }
                    }
                }
            }

            @Override
            public void handleOfflinePushCall(Intent intent) {

            }

            @Override
            public void handleOfflinePushCall(OfflineMessageBean offlineMessageBean) {

            }

            @Override
            public boolean isDialingMessage(V2TIMMessage v2TIMMessage) {
                return false;
            }

            @Override
            public void refreshUserInfo() {

            }
        });

        // Empty log messages are dropped; the rest are written through TUIKitLog.
        setLogcatCallBack(message -> {
            if (TextUtils.isEmpty(message)) return;
            TUIKitLog.i(TAG, message);
        });

        // Posting to Bugly runs on the ThreadUtils executor, not on the reporting thread.
        setCrashReportCallBack(message -> {
            //上传Bugly
            ThreadUtils.getInstance().execute(() -> CrashReport.postCatchedException(new Throwable(message)));
        });

        TRTCCloud.setLogListener(new TRTCCloudListener.TRTCLogListener() {
            @Override
            public void onLog(String s, int level, String module) {
                if (TextUtils.isEmpty(s)) return;
                // Only entries with level 4 or above are sent to reportCrash; lower levels and
                // empty text are ignored.
                if (level > 3) {
                    reportCrash(s);
                }
            }
        });

    }

    /**
     * 应用前台
     * application enter foreground
     */
    @Override
    public void returnFront() {
        NetworkQualityUtil.getInstance().observerNetwork(instance);
        // Restarts the launch timer, so the next onActivityResumed uploads the time from returning
        // to front until that resume.
        mApplicationCreateTime = System.currentTimeMillis();
        KLog.i(TAG, "application enter foreground");
        setOffLinePushDoForeground();
        // Undoes the background-only registrations from goBackground.
        TUIKit.removeIMEventListener(mIMEventListener);
        ConversationManagerKit.getInstance().removeUnreadWatcher(mUnreadWatcher);
        MessageNotification.getInstance().clearAll();
        MessageNotification.getInstance().start();

        // Runs only when the user was logged in on entering background and is logged out now;
        // storing LOGOUT afterwards keeps a later foreground return from logging out again.
        if (mUserLoginState == V2TIMManager.V2TIM_STATUS_LOGINED && V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGOUT) {
            TUIKitLog.i("UnInitSDK", "returnFront");
            LogoutUtil.logout();
            mUserLoginState = V2TIMManager.V2TIM_STATUS_LOGOUT;
        }
    }

    public class StatisticActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

        /**
         * Number of activities between onStart and onStop; 0 means nothing is visible.
         */
        private int foregroundActivities = 0;
        /**
         * True when the last stopped activity was stopped for a configuration change, such as a
         * rotation.
         */
        private boolean isChangingConfiguration;

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

            // With no tracked activities, any activity except SplashActivity is sent to the splash
            // route with a cleared task, and that activity is not added to the stack;
            // SplashActivity itself is tracked.
            if (ActivityManager.getInstance().isActivityStackEmpty() && !TextUtils.equals(activity.getClass().getSimpleName(), "SplashActivity")) {
                Postcard routeCard = ARouter.getInstance().build("/main/SplashActivity");
                routeCard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                routeCard.navigation();
            } else {
                ActivityManager.getInstance().addActivity(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            foregroundActivities++;
            // During a rotation, the stop leaves the count at 0 with the flag set, so no
            // background signal fires. The restart brings the count back to 1 with the flag still
            // set, so no front signal fires. The flag is then cleared.
            if (foregroundActivities == 1 && !isChangingConfiguration) {
                notifyReturnFront();
            }
            isChangingConfiguration = false;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Elapsed time is now minus the mark. For example, a mark of 1000 and a resume at 1850
            // upload "850". Zeroing the mark means only the first resume after each mark is
            // reported.
            if (mApplicationCreateTime != 0) {
                long ceateTime = System.currentTimeMillis();
                BigDecimal startTime = new BigDecimal(ceateTime);
                BigDecimal endTime = new BigDecimal(BaseApplication.this.mApplicationCreateTime);
                AppLauchData appLauchData = new AppLauchData();
                appLauchData.setConsumptionTimestamp(startTime.subtract(endTime).toString());
                MonitoringImpl.getInstance().uploadLaunchInfo(appLauchData);
                BaseApplication.this.mApplicationCreateTime = 0;
            }

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Going to 0 signals background unless this stop is part of a configuration change.
            foregroundActivities--;
            isChangingConfiguration = activity.isChangingConfigurations();
            if (foregroundActivities == 0 && !isChangingConfiguration) {
                notifyGoBackground();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Removal happens before the emptiness check below, so an empty stack counts this
            // activity as gone.
            ActivityManager.getInstance().removeActivity(activity);
            // With no started activities and no tracked activities left, outside a configuration
            // change, the IM SDK is uninitialised and the remembered login state is reset.
            if (foregroundActivities == 0 && !activity.isChangingConfigurations()
                    && ActivityManager.getInstance().isActivityStackEmpty()) {
                mUserLoginState = 0;
                TUIKitLog.i("UnInitSDK", "onActivityDestroyed");
                IMInitManager.getInstance().unInitSDK();
            }
        }
    }

    private void timeUploadCPU() {
    }

    /**
     * Tells the offline push manager that the app is in the foreground; success and failure are
     * only logged.
     */
    public void setOffLinePushDoForeground() {
        V2TIMManager.getOfflinePushManager().doForeground(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                KLog.i(TAG, "doForeground success");
            }

            @Override
            public void onError(int code, String desc) {
                KLog.e(TAG, "doForeground err = " + code + ", desc = " + desc);
            }
        });
    }

    /**
     * Active only while in background, between goBackground and returnFront; it only logs each new
     * message.
     */
    private IMEventListener mIMEventListener = new IMEventListener() {
        @Override
        public void onNewMessage(V2TIMMessage msg) {
            KLog.e(TAG, "收到新消息");
        }
    };

    /**
     * Pushes the unread count to the launcher badge on Huawei or Xiaomi devices; on other brands
     * it does nothing.
     */
    private ConversationManagerKit.MessageUnreadWatcher mUnreadWatcher = new ConversationManagerKit.MessageUnreadWatcher() {
        @Override
        public void updateUnread(int count) {
            if (BrandUtil.isBrandHuawei()) {
                HUAWEIHmsMessageService.updateBadge(BaseApplication.this, count);
            } else if (BrandUtil.isBrandXiaoMi()) {
                XiaomiMsgReceiver.updateBadge(BaseApplication.this, count);
            }
        }
    };

}
