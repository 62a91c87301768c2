/*
 * Hosts the home screen, where five routed fragments share one container and bottom-bar taps,
 * schema extras and SWITCH_FRAGMENT events choose which one is shown and resumed. On creation it
 * sets up a brand-specific offline push token and replays any call invitation carried by the
 * intent. initData then logs in to IM with the stored BizId and UserSig, or logs out when either
 * is missing. Once IM is logged in it registers for unread counts, offers to resume or abandon an
 * ongoing live, and forwards a pending shared message. Foreground and background callbacks manage
 * that live dialog and the anchor room, tab-switch timing goes to monitoring, and two back presses
 * close together exit.
 */
package com.tencent.zx.main.ui;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.google.gson.Gson;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.qq.reader.appconfig.account.AccountSwitchHandler;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSignalingInfo;
import com.tencent.liteav.model.CallModel;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.GroupLiveModel;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.DefaultGroupLiveAnchorActivity;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.LiveRoomAnchorFragment;
import com.tencent.qcloud.tim.tuikit.live.utils.UIUtil;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.base.ResumeLiveListener;
import com.tencent.qcloud.tim.uikit.component.dialog.ResumeLiveDialog;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageContainerBean;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.group.info.LiveMessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.RouterHelper;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.TUIKitUtils;
import com.tencent.zx.api.aspect.permission.PermissionHelper;
import com.tencent.zx.api.dto.me.PersonalInfoBean;
import com.tencent.zx.api.dto.message.LiveStatusBean;
import com.tencent.zx.api.dto.message.OnGoingLiveBean;
import com.tencent.zx.api.event.common.BaseActivityEvent;
import com.tencent.zx.api.event.common.BaseFragmentEvent;
import com.tencent.zx.api.http.ResponseThrowable;
import com.tencent.zx.api.port.IBackgroundListener;
import com.tencent.zx.api.util.DeviceUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.im.IBaseLiveListener;
import com.tencent.zx.base.im.TUIKitLiveListenerManager;
import com.tencent.zx.base.manager.ActivityManager;
import com.tencent.zx.base.manager.FoldGroupManager;
import com.tencent.zx.base.manager.FriendApplicationManager;
import com.tencent.zx.base.manager.HideGroupManager;
import com.tencent.zx.base.manager.IMInitManager;
import com.tencent.zx.base.manager.RemindUpdateManger;
import com.tencent.zx.base.manager.SelfGroupManager;
import com.tencent.zx.base.manager.UpdateManager;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.mvvm.BuriedPointUtils;
import com.tencent.zx.base.push.HUAWEIHmsMessageService;
import com.tencent.zx.base.push.OPPOPushImpl;
import com.tencent.zx.base.push.ThirdPushTokenMgr;
import com.tencent.zx.base.util.BrandUtil;
import com.tencent.zx.base.util.SkipUtil;
import com.tencent.zx.base.util.UIUtils;
import com.tencent.zx.base.util.account.LogoutUtil;
import com.tencent.zx.base.util.location.LocationManager;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;
import com.tencent.zx.main.databinding.ActivityMainBinding;
import com.tencent.zx.main.mvvm.factory.MainViewModelFactory;
import com.tencent.zx.main.mvvm.viewmodel.MainVM;
import com.tencent.zx.monitoring.core.MonitoringImpl;
import com.tencent.zx.monitoring.model.AppInfoData;
import com.tencent.zx.monitoring.model.BottomTabData;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.service.utils.NotificationUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.AutoSizeConfig;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;

import io.reactivex.Observer;
import com.vivo.push.IPushActionListener;
import org.greenrobot.eventbus.EventBus;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.vivo.push.PushClient;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.disposables.Disposable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.fragment.app.FragmentTransaction;
import io.reactivex.Observable;
import androidx.lifecycle.ViewModelProvider;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.tencent.zx.api.event.EventCode;

/**
 * 主界面
 *
 */
public class MainActivity extends BaseMvvmActivity<ActivityMainBinding, MainVM> implements ConversationManagerKit.MessageUnreadWatcher,
        IBackgroundListener {

    /**
     * Base for the logout delay in delayLogout, which waits TIME_2000 - 900 = 1100 ms; exit()
     * compares against its own literal 2000 rather than this constant.
     */
    private static final long TIME_2000 = 2000L;

    /**
     * Set by initSchema after the first non-empty schemaType, so later initSchema calls on this
     * instance return early; onNewIntent reads schemaType itself and does not check this flag.
     */
    private boolean schemaHandled = false;
    /**
     * Created and registered at most once by registerGoBackgroundReceiver; while it is null
     * nothing is registered, which unRegisterGoBackgroundReceiver relies on.
     */
    private BackReceiver mBackReceiver;
    /**
     * The resume-or-abandon live dialog last built by checkOnGoingLive. While it is showing,
     * checkOnGoingLive returns early so dialogs never stack; goBackground and returnFront dismiss
     * it and set this back to null so a fresh one can be built.
     */
    private ResumeLiveDialog mResumeLiveDialog;
    /**
     * Used only by enterLiveRoom to query live status; checkOnGoingLive builds its own local
     * GroupLiveModel for each check.
     */
    private GroupLiveModel mModel = new GroupLiveModel();
    /**
     * Holds a call invitation from the "chatInfo" extra only while onCreate or onNewIntent replays
     * it to the call engine; it is nulled right afterwards.
     */
    private CallModel mCallModel;
    /**
     * Built lazily by getBack2FrontReceiver; onDestroy unregisters it only when it is non-null,
     * that is, only after registerReturn2FrontReceiver has run.
     */
    private BroadcastReceiver mBack2FrontReceiver;

    /**
     * A message waiting to be forwarded. The autowired injector and onNewIntent write it;
     * initTuikit consumes it and sets it to null once IM is logged in and the forward screen is
     * opened, so it is forwarded at most once.
     */
    public MessageInfo mInfo;

    /**
     * Refreshed from SkipUtil.isLogin in both onCreate and onResume.
     */
    private boolean mIsLogin;

    /**
     * Zero until the first back press, so the first press always lands in the "more than 2000 ms"
     * branch of exit() and only shows the hint.
     */
    private long mExitTime; //退出时间

    @Override
    public boolean showInScreen() {
        return true;
    }

    @Override
    public boolean enableToolbar() {
        return false;
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        // Clears ynOk so onConfigurationChanged skips its orientation bookkeeping until ynOk is
        // set true again.
        ynOk = false;
        // Reports app and device details to monitoring before the IM work below begins.
        uploadAppInfo();
        // Either completes IM setup right away or starts an asynchronous login; the steps below do
        // not wait for it.
        initTuikit();

        // Compares the account recorded last time with the current BizId. With pre_biz_id "" and
        // BizId "u1" the strings differ, so account-scoped state is released and "u1" is stored;
        // when both are "" or both equal, nothing is released.
        String lastBizId = (String) SPUtils.get(BaseApplication.getInstance(), "pre_biz_id", "");
        String currentBizId = (String) SPUtils.get(BaseApplication.getInstance(), "BizId", "");
        if (!TextUtils.equals(currentBizId, lastBizId)) { // 用户已切换
            // Releases everything held for the previous account before this account's managers
            // below are refreshed.
            AccountSwitchHandler.getInstance().releaseAll();
            SPUtils.put(BaseApplication.getInstance(), "pre_biz_id", currentBizId);
        }

        // Checks for a new app version, with this activity as the context for any prompt.
        UpdateManager.getInstance().checkUpdate(this);
        RemindUpdateManger.getInstance().initRemindValue();
        // 初始化折叠群聊
        FoldGroupManager.getInstance().initFoldGroup();
        // 更新好友申请列表
        FriendApplicationManager.getInstance().refreshFriendApplicationList();
        // Refreshes the hidden-group state, alongside the folded groups and friend applications
        // above.
        HideGroupManager.getInstance().updateHiddeGroup();
        // 获取个人信息
        mViewModel.getPersonInfo();
        // 通知栏权限提醒
        showNotificationDialog();
        // 注册前后台切换广播
        registerReturn2FrontReceiver();
        registerGoBackgroundReceiver();

        ConversationManagerKit.getInstance().loadConversation(0, null);
    }

    @Override
    public void initView() {
        // The base setup runs first, before the orientation change, schema handling and fragment
        // setup below.
        super.initView();
        // 平板不锁定屏幕方向
        if(DeviceUtils.isPadNew(this)){
            // Tablets may rotate freely; other devices keep whatever orientation setting is
            // already in place.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        initSchema();
        initFragment();
    }

    @Override
    public void initViewObservable() {
        // Each personal-info update is written to SPUtils by saveUserInfo; a null update is
        // ignored there.
        mViewModel.mPersonalInfo.observe(this, personalInfoBean -> saveUserInfo(personalInfoBean));
        mViewModel.mFoldGroups.observe(this, groupFoldInfoBeans -> {});
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<MainVM> onBindViewModel() {
        return MainVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        // Supplies MainVM through the shared factory bound to the application.
        return MainViewModelFactory.getInstance(getApplication());
    }

    @Override
    public Resources getResources() {
        // Every resource lookup resets the AutoSize design size, all based on width: landscape
        // 1280x800 dp, portrait tablet 800x1280 dp, portrait phone 375x640 dp. Global density is
        // converted only while ynLand is true.
        Resources resources = super.getResources();
        if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AutoSizeConfig.getInstance()
                    .setBaseOnWidth(true)
                    .setDesignWidthInDp(1280)
                    .setDesignHeightInDp(800);
        } else {
            if (pad) {
                AutoSizeConfig.getInstance()
                        .setBaseOnWidth(true)
                        .setDesignWidthInDp(800)
                        .setDesignHeightInDp(1280);
            } else {
                AutoSizeConfig.getInstance()
                        .setBaseOnWidth(true)
                        .setDesignWidthInDp(375)
                        .setDesignHeightInDp(640);
            }
        }
        // ynLand is set by onConfigurationChanged, so density is converted only right after an
        // orientation change that was not handled by the tablet path there.
        if(ynLand){
            AutoSizeCompat.autoConvertDensityOfGlobal(resources);
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Orientation is tracked only once ynOk is true; initData clears it at startup.
        if(ynOk){
            // True when the new orientation differs from mPreOrientation; for example,
            // mPreOrientation portrait with a new landscape configuration gives true.
            ynLand = mPreOrientation != newConfig.orientation;
            if(pad){
                // On tablets a real orientation change is recorded, Land() is called, and ynLand
                // is cleared. After this, ynLand can only stay true on non-tablet devices.
                if(mPreOrientation != newConfig.orientation){
                    mPreOrientation = newConfig.orientation;
                    Land();
                    ynLand = false;
                }
            }
        }
        // The base class sees the new configuration only after the flags above are updated, so
        // anything it triggers reads the new state.
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Switches the visible tab fragment and ignores a request for the tab already shown. The old
     * fragment is hidden and capped at STARTED, so it pauses but stays started. The new one is
     * shown and allowed to reach RESUMED. Example: from 2 to 0, home pauses and messages resumes,
     * which fires the lifecycle callback that reports the click timing.
     */
    private void commitAllowingStateLoss(int index) {
        if (mCurrentPosition == index) {
            return;
        }
        // Recorded before the transaction so onFragmentResumed sees a non-zero click time when the
        // target fragment resumes.
        mTabClickTime = System.currentTimeMillis();
        mTabClickName = getTabName(index);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // A tab whose module is not in the app has no fragment (its route is not registered): it
        // shows nothing.
        Fragment fragment = mFragments.get(mCurrentPosition);
        if (fragment != null) {
            ft.hide(fragment);
            ft.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
        }

        fragment = mFragments.get(index);
        if (fragment != null) {
            ft.show(fragment);
            ft.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
        }

        // Allows state loss, so a switch requested after the activity state has been saved does
        // not throw.
        ft.commitAllowingStateLoss();
        // Updated only after the commit; the early return above and the next hide step both depend
        // on it.
        mCurrentPosition = index;
    }

    private String getTabName(int position) {
        // Reads the label text of the matching tab view. TYPE_MAIN and any unknown index fall
        // through to the fixed home label.
        if (position == TYPE_MESSAGAE) {
            return UIUtils.getText(mBinding.conversation);
        } else if (position == TYPE_GROUP) {
            return UIUtils.getText(mBinding.contact);
        } else if (position == TYPE_ACADEMY) {
            return UIUtils.getText(mBinding.academy);
        } else if (position == TYPE_ME) {
            return UIUtils.getText(mBinding.mine);
        } else {
            return "首页";
        }
    }


    /**
     * These values are positions in mFragments and become the tags in addFragment, so initFragment
     * must add the fragments in this order.
     */
    private static final int TYPE_MESSAGAE = 0;
    private static final int TYPE_GROUP = 1;
    private static final int TYPE_MAIN = 2;
    private static final int TYPE_ACADEMY = 3;
    private static final int TYPE_ME = 4;


    // 未读字符超过99显示为99+
    private static final int UNREAD_NUM_99 = 99;
    private Fragment msgFragment;
    private Fragment groupFragment;
    private Fragment homeFragment;
    private Fragment academyFragment;
    private Fragment meFragment;
    /**
     * Indexed by the TYPE_* constants; an entry may be null, which commitAllowingStateLoss and
     * addFragment both skip.
     */
    private List<Fragment> mFragments;
    private int mCurrentPosition=TYPE_MAIN; // 默认是"首页"
    /**
     * Zero means no tab switch is waiting to be reported; the lifecycle callback resets it after
     * each report.
     */
    private long mTabClickTime;
    /**
     * Label of the tab last clicked, sent with the timing report and reset to "" afterwards.
     */
    private String mTabClickName;
    /**
     * Builds the five tab fragments through ARouter routes, adds them to the container, and
     * highlights the tab at mCurrentPosition.
     */
    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // Registered recursively, so child fragments' resumes also reach the callback; the first
        // resume after a tab click is the one that gets timed.
        fm.registerFragmentLifecycleCallbacks(mFragmentLifecycleCallbacks, true);

        // The route order here must match the TYPE_* indices, since the list below is built in
        // exactly this order.
        msgFragment = (Fragment) ARouter.getInstance().build("/msg/msgFragment").navigation();
        groupFragment = (Fragment) ARouter.getInstance().build("/group/groupNewFragment").navigation();
        homeFragment = (Fragment) ARouter.getInstance().build("/main/mainHomeFragment").navigation();
        academyFragment  = (Fragment) ARouter.getInstance().build("/academy/newLibraryFragment").navigation();
        meFragment = (Fragment) ARouter.getInstance().build("/me/meFragment").navigation();

        mFragments = new ArrayList<>();
        mFragments.add(msgFragment);
        mFragments.add(groupFragment);
        mFragments.add(homeFragment);
        mFragments.add(academyFragment);
        mFragments.add(meFragment);
        // Adds every non-null fragment before any switching, so later tab changes only show, hide
        // and cap existing fragments.
        addFragment();

        resetMenuState();
        // commitAllowingStateLoss returns early here because the index equals mCurrentPosition.
        // This call therefore only persists MainPostion and highlights the tab; addFragment has
        // already decided which fragment resumes.
        this.Choose(mCurrentPosition);
    }

    /**
     * "2" selects messages and "1" selects home; any other value is ignored. schemaHandled makes this run
     * only once per instance. It must run before initFragment, which builds the fragments from
     * mCurrentPosition.
     */
    private void initSchema() {
        // A missing or empty extra leaves the default home tab.
        String type = getIntent().getStringExtra("schemaType");
        if(TextUtils.isEmpty(type)){
            return;
        }
        if(schemaHandled){
            return;
        }
        schemaHandled = true;

        switch (type) {
            case "2":// 消息
                mCurrentPosition = TYPE_MESSAGAE;
                // Persists the chosen tab under MainPostion, the same key that Choose and tabClick
                // write.
                SPUtils.put(this, "MainPostion", mCurrentPosition);
                break;
            case "1": // 首页
                mCurrentPosition = TYPE_MAIN;
                SPUtils.put(this, "MainPostion", mCurrentPosition);

                break;
            default:
                break;
        }
    }

    /**
     * 记录底部Tab从点击到页面显示的耗时并上报
     */
    public FragmentManager.FragmentLifecycleCallbacks mFragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {

        @Override
        public void onFragmentPaused(FragmentManager fm, Fragment fragment) {
            super.onFragmentPaused(fm, fragment);
        }

        @Override
        public void onFragmentResumed(FragmentManager fm, Fragment fragment) {
            super.onFragmentResumed(fm, fragment);
            // Only reports when a tab click is pending. Clearing it afterwards means later
            // resumes, such as returning from another activity or a child fragment resuming, are
            // not reported, and neither is the first home resume at startup.
            if (mTabClickTime != 0) {
                // The current BizId, or "" when none is stored, serves as the user id in the
                // report.
                String bizId = (String) SPUtils.get(getContext(), "BizId", "");
                // Both timestamps are epoch milliseconds sent as decimal strings; their difference
                // is the click-to-display time.
                String start = Long.toString(mTabClickTime);
                String join = Long.toString(System.currentTimeMillis());
                BottomTabData data = new BottomTabData();
                data.setUserId(bizId);
                data.setTabBarName(mTabClickName);
                data.setStartClickTimestamp(start);
                data.setJoin_Timestamp(join);
                MonitoringImpl.getInstance().uploadTabBarInfo(data);
                mTabClickTime = 0;
                mTabClickName = "";
            }

        }
    };

    /**
     * Adds each non-null fragment to the container, tagged with its index as a string, "0" to "4".
     * Only the fragment at mCurrentPosition may reach RESUMED; the others are capped at CREATED.
     * With mCurrentPosition 2, tag "2" resumes and tags "0", "1", "3" and "4" stay capped.
     */
    private void addFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (fragment == null) {
                continue;
            }
            // A fragment restored from saved state under the same tag is removed first; without
            // this it would stay in the container next to the new instance.
            Fragment restored = fm.findFragmentByTag("" + i);
            if (restored != null) {
                ft.remove(restored);
            }
            ft.add(R.id.frameLayout, fragment, "" + i);
            if (i == mCurrentPosition) {
                ft.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } else {
                ft.setMaxLifecycle(fragment, Lifecycle.State.CREATED);
            }
        }
        // Allows state loss, like tab switching, so a late commit does not throw.
        ft.commitAllowingStateLoss();
    }

    /**
     * Selects a tab by TYPE_* index, persists it and highlights it. Unlike tabClick it neither
     * checks mLastTabId nor clears other highlights, so both callers here call resetMenuState
     * first. It also does not post SWITCH_ME_FRAGMENT for the me tab. Unknown indices do nothing.
     */
    public void Choose(int tabType) {
        if (tabType == TYPE_MESSAGAE) {
            // 消息
            commitAllowingStateLoss(TYPE_MESSAGAE);
            SPUtils.put(this, "MainPostion", TYPE_MESSAGAE);
            // Recording the tab view id makes a later tabClick on the same view return early.
            mLastTabId = R.id.conversation_btn_group;
            mBinding.conversation.setTextColor(getResources().getColor(R.color.tab_text_selected_color));
            mBinding.conversation.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_bottom_message_selected), null, null);
        } else if (tabType == TYPE_GROUP) {
            // 会员
            commitAllowingStateLoss(TYPE_GROUP);
            SPUtils.put(this, "MainPostion", TYPE_GROUP);
            mLastTabId = R.id.contact_btn_group;
            mBinding.contact.setTextColor(getResources().getColor(R.color.tab_text_selected_color));
            mBinding.contact.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_bottom_group_selected), null, null);

        } else if (tabType == TYPE_MAIN) {
            // 首页
            commitAllowingStateLoss(TYPE_MAIN);
            SPUtils.put(this, "MainPostion", TYPE_MAIN);
            // The home tab has only an image, so no text colour is set for it.
            mLastTabId = R.id.center;
            mBinding.ivHome.setImageResource(R.mipmap.ic_bottom_home_selected);

        } else if (tabType == TYPE_ACADEMY) {
            // 学院
            commitAllowingStateLoss(TYPE_ACADEMY);
            SPUtils.put(this, "MainPostion", TYPE_ACADEMY);
            mLastTabId = R.id.academy_btn_group;
            mBinding.academy.setTextColor(getResources().getColor(R.color.tab_text_selected_color));
            mBinding.academy.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_bottom_academy_selected), null, null);

        } else if (tabType == TYPE_ME) {
            // 我的
            commitAllowingStateLoss(TYPE_ME);
            SPUtils.put(this, "MainPostion", TYPE_ME);
            mLastTabId = R.id.myself_btn_group;
            mBinding.mine.setTextColor(getResources().getColor(R.color.tab_text_selected_color));
            mBinding.mine.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_bottom_personal_selected), null, null);

        }

    }


    /**
     * login_first defaults to true, so the notification-settings check runs on the first call and
     * then is stored as false. It does not run again unless that key is cleared.
     */
    private void showNotificationDialog() {
        boolean isFirst = (boolean) SPUtils.get(getContext(), "login_first", true);
        if (isFirst) {
            NotificationUtil.checkNotifySetting(getContext());
            SPUtils.put(getContext(), "login_first", false);
        }
    }

    /**
     * View id of the highlighted tab; 0 until Choose or tabClick sets it. tabClick ignores taps on
     * this id.
     */
    private int mLastTabId;



    /**
     * A null bean is ignored, and each null field is stored as an empty string, so these keys
     * always hold a String after a save.
     */
    private void saveUserInfo(PersonalInfoBean bean) {
        if (bean != null) {
            SPUtils.put(getContext(), "UserName", bean.getUserName() != null ? bean.getUserName() : "");
            SPUtils.put(getContext(), "UserJieBie", bean.getMemberType() != null ? bean.getMemberType() : "");
            SPUtils.put(getContext(), "UserHeadUrl", bean.getHeadImg() != null ? bean.getHeadImg() : "");
            SPUtils.put(getContext(), "UserPhone", bean.getMobileNumber() != null ? bean.getMobileNumber() : "");
        }
    }

    /**
     * When an anchor live activity exists and holds its fragment, the video encoding is refreshed
     * first. Its orientation receiver is then unregistered in the foreground and registered in the
     * background.
     */
    private void updateLiveRoom(boolean foreground) {

        Activity activity = ActivityManager.getInstance().findActivity(DefaultGroupLiveAnchorActivity.class);

        // instanceof also fails on null, covering the case where no such activity is open.
        if (activity instanceof DefaultGroupLiveAnchorActivity) {

            DefaultGroupLiveAnchorActivity defaultGroupLiveAnchorActivity = (DefaultGroupLiveAnchorActivity) activity;
            LiveRoomAnchorFragment liveRoomAnchorFragment = defaultGroupLiveAnchorActivity.getLiveRoomAnchorFragment();

            if (liveRoomAnchorFragment != null) {
                // 设置码率
                liveRoomAnchorFragment.updateVideoEncode();
                if (foreground) {
                    liveRoomAnchorFragment.unRegisterOrientationReceiver();
                } else {
                    liveRoomAnchorFragment.registerOrientationReceiver();
                }
            }
        }
    }

    /**
     * First sends any token already held to IM, then asks the device's push service for a fresh
     * one. Brands are tried in this order: Huawei, vivo, then any device whose Heytap push reports
     * support. Others get only that first step.
     */
    private void prepareThirdPushToken() {
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
        if (BrandUtil.isBrandHuawei()) {
            // getToken blocks, so the Huawei request runs on a new background thread; failures are
            // only logged.
            new Thread() {
                @Override
                public void run() {
                    try {
                        TUIKitLog.i(TAG, "huawei get token start");
                        // The app id is read from the AGConnect configuration under
                        // "client/app_id" and passed to getToken with the "HCM" scope.
                        String appId = AGConnectServicesConfig.fromContext(MainActivity.this).getString("client/app_id");
                        String token = HmsInstanceId.getInstance(MainActivity.this).getToken(appId, "HCM");
                        TUIKitLog.i(TAG, "huawei get token:" + token);
                        // An empty token changes nothing; a non-empty one is stored and sent to IM
                        // again.
                        if (!TextUtils.isEmpty(token)) {
                            ThirdPushTokenMgr.getInstance().setThirdPushToken(token);
                            ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                        }
                    } catch (ApiException e) {
                        TUIKitLog.e(TAG, "huawei get token failed, " + e);
                    }
                }
            }.start();
        } else if (BrandUtil.isBrandVivo()) {
            // vivo通道离线推送
            KLog.i(TAG, "vivo support push: " + PushClient.getInstance(getApplicationContext()).isSupport());
            PushClient.getInstance(getApplicationContext()).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int i) {
                    // State 0 is the success branch, as the log text shows; the registration id is
                    // then stored and sent to IM. Any other state is only logged.
                    if (i == 0) {
                        String regId = PushClient.getInstance(getApplicationContext()).getRegId();
                        TUIKitLog.i(TAG, "vivopush open vivo push success regId = " + regId);
                        ThirdPushTokenMgr.getInstance().setThirdPushToken(regId);
                        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                    } else {
                        TUIKitLog.i(TAG, "vivopush open vivo push fail state = " + i);
                    }
                }
            });
        } else if (HeytapPushManager.isSupportPush()) {
            OPPOPushImpl oppoPush = new OPPOPushImpl();
            // The notification channel is created before registering, so it exists when push
            // messages arrive.
            oppoPush.createNotificationChannel(this);
            HeytapPushManager.register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", oppoPush);
        }
    }

    /**
     * Acts only when the intent carries is_offline_push set to true, and only when a base call
     * listener is registered; it hands the whole intent to that listener.
     */
    private void handleOfflinePush() {
        if (getIntent().getBooleanExtra("is_offline_push", false)) {
            IBaseLiveListener baseCallListener = TUIKitLiveListenerManager.getInstance().getBaseCallListener();
            if (baseCallListener != null) {
                baseCallListener.handleOfflinePushCall(getIntent());
            }
        }
    }

    /**
     * Returns early when IM cannot be initialised yet; the IM_INIT_SUCCESS event calls this again.
     * If already logged in it finishes setup at once, otherwise it logs in with stored
     * credentials. Success runs the same setup plus foreground offline-push handling, while
     * failure shows a toast and logs out later.
     */
    private void initTuikit() {
        if (!IMInitManager.getInstance().initIM()) {
            return;
        }
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
            // Registers this activity for unread counts, which arrive in updateUnread.
            ConversationManagerKit.getInstance().addUnreadWatcher(this);
            GroupChatManagerKit.getInstance();
            // Tells listening fragments that the conversation list changed, so they reload it.
            BaseFragmentEvent baseFragmentEvent = new BaseFragmentEvent<>(EventCode.MsgCode.CONVERSATION_LIST_CHANGED);
            EventBus.getDefault().post(baseFragmentEvent);

            //检测是否在直播
            checkOnGoingLive(this);

            // Opens the forward screen in share mode for the pending message and then clears it,
            // so a later initTuikit call does not open it again.
            if (mInfo != null) {
                Postcard postcard = ARouter.getInstance().build("/tuikitnew/ForwardSelectActivity");
                postcard.withBoolean("share", true);
                postcard.withSerializable("info", mInfo);
                postcard.navigation();
                mInfo = null;
            }
        } else {
            // Missing BizId or UserSig means no usable session, so the user is logged out at once
            // instead of attempting IM login.
            String identifier = (String) SPUtils.get(getContext(), "BizId", "");
            String userSig = (String) SPUtils.get(getContext(), "UserSig", "");
            if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
                LogoutUtil.logout();
                return;
            }
            TUIKitLog.i(TAG, "TUIKit.login");
            TUIKit.login(identifier, userSig, new IUIKitCallBack() {
                @Override
                public void onError(String module, int code, String errMsg) {
                        // The toast text is formatted with the numeric error code.
                        ToastUtil.showToast(String.format(getString(R.string.public_im_login_fail_and_relogin), code));
                        TUIKitLog.e("UnInitSDK", "MainActivity initTuikit code:" + code + ",desc:" + errMsg);
                        // Logout runs 1100 ms later through delayLogout rather than immediately.
                        delayLogout();
                        KLog.i(TAG, "imLogin errorCode = " + code + ", errorInfo = " + errMsg);
                }

                @Override
                public void onSuccess(Object data) {
                    ConversationManagerKit.getInstance().addUnreadWatcher(MainActivity.this);
                    GroupChatManagerKit.getInstance();
                    // Only this login-success path calls setOffLinePushDoForeground; the
                    // already-logged-in branch and IM_LOGIN_SUCCESS do not.
                    BaseApplication.getInstance().setOffLinePushDoForeground();
                    BaseFragmentEvent baseFragmentEvent = new BaseFragmentEvent<>(EventCode.MsgCode.CONVERSATION_LIST_CHANGED);
                    EventBus.getDefault().post(baseFragmentEvent);
                    checkOnGoingLive(MainActivity.this);

                    if (mInfo != null) {
                        Postcard postcard = ARouter.getInstance().build("/tuikitnew/ForwardSelectActivity");
                        postcard.withBoolean("share", true);
                        postcard.withSerializable("info", mInfo);
                        postcard.navigation();
                        mInfo = null;
                    }
                }
            });
        }
    }

    /**
     * Emits once after 1100 ms and then logs out. The subscription joins mCompositeDisposable when
     * that exists, so disposing the composite cancels a pending logout. Timer errors are ignored.
     */
    private void delayLogout() {
        Observable.timer(TIME_2000 - 900L, TimeUnit.MILLISECONDS)
                .compose(RxAdapter.schedulersTransformer())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mCompositeDisposable != null) {
                            mCompositeDisposable.add(d);
                        }
                    }

                    @Override
                    public void onNext(Long aLong) {
                        LogoutUtil.logout();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //直播会议相关-开始
    private void checkOnGoingLive(Activity activity) {
        if (mResumeLiveDialog != null && mResumeLiveDialog.isShowing()) {
            return;
        }
        // A fresh model per check; the callbacks below capture it for closeLive and removeUser.
        final GroupLiveModel model = new GroupLiveModel();
        model.onGoingLiveList()
                .compose(RxAdapter.resultTransformer(false))
                .subscribe(new Observer<OnGoingLiveBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mCompositeDisposable != null) {
                            mCompositeDisposable.add(d);
                        }
                    }

                    @Override
                    public void onNext(OnGoingLiveBean liveBean) {

                        if (liveBean != null) {
                            // Category 1 or 2 adds a suffix to the group id, and any other
                            // category leaves it unchanged. For example, "g1" with category 1
                            // becomes "g1_mainAppointment"; the suffixed id is what resumeLive and
                            // sendEndLiveMessage later use.
                            if (liveBean.getGroupCategory() == 1) {
                                liveBean.setGroupId(liveBean.getGroupId() + "_mainAppointment");
                            } else if (liveBean.getGroupCategory() == 2) {
                                liveBean.setGroupId(liveBean.getGroupId() + "_subAppointment");
                            }
                            // Only role 20 gets a dialog; any other role is ignored.
                            if (liveBean.getRole() == 20) {
                                mResumeLiveDialog = new ResumeLiveDialog(activity);
                                // Only a live started from a mobile client type gets a discard
                                // action that actually closes the live. In the other branch,
                                // discard does nothing.
                                if (DeviceUtils.isMobileOS(liveBean.getClientType())) {
                                    mResumeLiveDialog.setText("您有一个直播正在进行，是否继续？", "放弃直播", "继续直播");
                                    mResumeLiveDialog.setListener(new ResumeLiveListener() {
                                        @Override
                                        public void discard() {
                                            // Closes the live on the server. On success it posts
                                            // the end-of-live message, clears the room group's
                                            // introduction, and only after that succeeds dismisses
                                            // the room group; failures of these IM calls are
                                            // ignored.
                                            model.closeLive(liveBean.getBizId(), liveBean.getTrtcId())
                                                    .compose(RxAdapter.resultTransformer(false))
                                                    .subscribe(new Observer<Object>() {
                                                        @Override
                                                        public void onSubscribe(Disposable d) {
                                                            if (mCompositeDisposable != null) {
                                                                mCompositeDisposable.add(d);
                                                            }
                                                        }

                                                        @Override
                                                        public void onNext(Object o) {
                                                            sendEndLiveMessage(liveBean);
                                                            V2TIMGroupInfo info = new V2TIMGroupInfo();
                                                            info.setIntroduction("");
                                                            info.setGroupID(liveBean.getRoomId());
                                                            V2TIMManager.getGroupManager().setGroupInfo(info, new V2TIMCallback() {
                                                                @Override
                                                                public void onSuccess() {
                                                                    V2TIMManager.getInstance().dismissGroup(liveBean.getRoomId(), new V2TIMCallback() {
                                                                        @Override
                                                                        public void onSuccess() {
                                                                        }

                                                                        @Override
                                                                        public void onError(int code, String desc) {
                                                                        }
                                                                    });
                                                                }

                                                                @Override
                                                                public void onError(int code, String desc) {
                                                                }
                                                            });
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            if (e instanceof ResponseThrowable) {
                                                                ResponseThrowable responseThrowable = (ResponseThrowable) e;
                                                                // An error with code 1000 caused by a
                                                                // NullPointerException is handled exactly like
                                                                // success. Any other error shows the retry toast.
                                                                if (responseThrowable.code == 1000 && responseThrowable.getCause() instanceof NullPointerException) {
                                                                    sendEndLiveMessage(liveBean);
                                                                    V2TIMGroupInfo info = new V2TIMGroupInfo();
                                                                    info.setIntroduction("");
                                                                    info.setGroupID(liveBean.getRoomId());
                                                                    V2TIMManager.getGroupManager().setGroupInfo(info, new V2TIMCallback() {
                                                                        @Override
                                                                        public void onSuccess() {
                                                                            V2TIMManager.getInstance().dismissGroup(liveBean.getRoomId(), new V2TIMCallback() {
                                                                                @Override
                                                                                public void onSuccess() {
                                                                                }

                                                                                @Override
                                                                                public void onError(int code, String desc) {
                                                                                }
                                                                            });
                                                                        }

                                                                        @Override
                                                                        public void onError(int code, String desc) {

                                                                        }
                                                                    });
                                                                    return;
                                                                }
                                                            }
                                                            ToastUtil.showToast(getString(R.string.public_please_try_again));
                                                        }

                                                        @Override
                                                        public void onComplete() {
                                                        }
                                                    });
                                        }

                                        @Override
                                        public void ensure() {
                                            // Removes the user from the room on the server before
                                            // re-entering, using the same code-1000 rule as
                                            // discard to treat that error as success.
                                            model.removeUser(liveBean.getBizId(), liveBean.getRoomId(), liveBean.getTrtcId(), liveBean.getSponsorId())
                                                    .compose(RxAdapter.resultTransformer(false))
                                                    .subscribe(new Observer<Object>() {
                                                        @Override
                                                        public void onSubscribe(Disposable d) {
                                                            if (mCompositeDisposable != null) {
                                                                mCompositeDisposable.add(d);
                                                            }
                                                        }

                                                        @Override
                                                        public void onNext(Object o) {
                                                            resumeLive(liveBean);
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            if (e instanceof ResponseThrowable) {
                                                                ResponseThrowable responseThrowable = (ResponseThrowable) e;
                                                                if (responseThrowable.code == 1000 && responseThrowable.getCause() instanceof NullPointerException) {
                                                                    resumeLive(liveBean);
                                                                    return;
                                                                }
                                                            }
                                                            ToastUtil.showToast(getString(R.string.public_please_try_again));
                                                        }

                                                        @Override
                                                        public void onComplete() {
                                                        }
                                                    });
                                        }
                                    });
                                } else {
                                    // Same resume flow as above, with texts taken from string
                                    // resources.
                                    mResumeLiveDialog.setText(getString(R.string.main_is_living_continue), getString(R.string.main_cancel), getString(R.string.main_continue_to_live));
                                    mResumeLiveDialog.setListener(new ResumeLiveListener() {
                                        @Override
                                        public void ensure() {
                                            model.removeUser(liveBean.getBizId(), liveBean.getRoomId(), liveBean.getTrtcId(), liveBean.getSponsorId())
                                                    .compose(RxAdapter.resultTransformer(false))
                                                    .subscribe(new Observer<Object>() {
                                                        @Override
                                                        public void onSubscribe(Disposable d) {
                                                            if (mCompositeDisposable != null) {
                                                                mCompositeDisposable.add(d);
                                                            }
                                                        }

                                                        @Override
                                                        public void onNext(Object o) {
                                                            resumeLive(liveBean);
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            if (e instanceof ResponseThrowable) {
                                                                ResponseThrowable responseThrowable = (ResponseThrowable) e;
                                                                if (responseThrowable.code == 1000 && responseThrowable.getCause() instanceof NullPointerException) {
                                                                    resumeLive(liveBean);
                                                                    return;
                                                                }
                                                            }
                                                            ToastUtil.showToast(getString(R.string.public_please_try_again));
                                                        }

                                                        @Override
                                                        public void onComplete() {
                                                        }
                                                    });
                                        }

                                        @Override
                                        public void discard() {
                                        }
                                    });
                                }
                                // isDestroyed() checks this MainActivity, not the host activity
                                // passed in.
                                if (!isDestroyed()){
                                    mResumeLiveDialog.show();
                                }
                            }
                        }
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
     * Finishes any open anchor activity by its class name, then requests camera and microphone
     * access; enterLiveRoom runs from the permission callback.
     */
    private void resumeLive(OnGoingLiveBean bean) {
        ActivityManager.getInstance().finishActivity("DefaultGroupLiveAnchorActivity");
        PermissionHelper.with()
                .requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, true, ""
                        , () -> enterLiveRoom(bean));
    }

    private void enterLiveRoom(OnGoingLiveBean bean) {
        // Status 0 opens the end-of-live detail page, and any other status re-enters the anchor
        // room with the stored live details. Errors show the retry toast.
        mModel.groupLiveStatus(bean.getBizId())
                .compose(RxAdapter.resultTransformer(false))
                .subscribe(new Observer<LiveStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(LiveStatusBean liveStatusBean) {
                        if (liveStatusBean.getStatus() == 0) {
                            RouterHelper.toLiveEndDetail(bean.getGroupId(), bean.getBizId());
                        } else {
                            RouterHelper.toDefaultLiveAnchorActivity(
                                    bean.getGroupId(),
                                    true,
                                    bean.getTitle(),
                                    bean.getBizId(),
                                    bean.getTrtcId(),
                                    bean.getGroupName(),
                                    bean.getStreamName(),
                                    bean.getRecorded());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(getString(R.string.public_please_try_again));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Builds and sends a custom group message announcing that the live ended (roomStatus 0,
     * message version 4), together with offline push details for members who are not online. The
     * send result is ignored.
     */
    private void sendEndLiveMessage(OnGoingLiveBean liveBean) {
        LiveMessageInfo liveMessageInfo = new LiveMessageInfo();
        liveMessageInfo.version = 4;
        liveMessageInfo.groupId = liveBean.getGroupId();
        liveMessageInfo.roomId = liveBean.getRoomId();
        liveMessageInfo.roomName = liveBean.getTitle();
        liveMessageInfo.roomType = "liveRoom";
        liveMessageInfo.roomCover = "";
        liveMessageInfo.roomStatus = 0;
        liveMessageInfo.anchorId = liveBean.getSponsorId();
        liveMessageInfo.anchorName = liveBean.getSponsorName();
        liveMessageInfo.bizId = liveBean.getBizId();
        // The message body is the Gson JSON of the LiveMessageInfo above.
        MessageInfo messageInfo = MessageInfoUtil.buildCustomMessage(new Gson().toJson(liveMessageInfo));
        OfflineMessageContainerBean containerBean = new OfflineMessageContainerBean();
        OfflineMessageBean entity = new OfflineMessageBean();
        String content = getString(R.string.main_living_ended) + liveBean.getTitle();
        // The push entity's content gets "..." appended, while the push description below is built
        // from the content without it.
        entity.content = content + "...";
        entity.nickname = liveBean.getGroupName();
        entity.faceUrl = TUIKitConfigs.getConfigs().getGeneralConfig().getUserFaceUrl();
        containerBean.entity = entity;
        entity.chatType = 2;
        entity.sender = liveBean.getGroupId();

        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
        // The push extension carries the container bean as JSON bytes in the platform default
        // charset.
        v2TIMOfflinePushInfo.setExt(new Gson().toJson(containerBean).getBytes());
        v2TIMOfflinePushInfo.setTitle(entity.nickname);
        v2TIMOfflinePushInfo.setDesc(TUIKitUtils.getOfflineDesc(content));
        v2TIMOfflinePushInfo.setAndroidOPPOChannelID("qgzxdsznpt");

        // Sent to the live's group id, which may carry the suffix added in checkOnGoingLive.
        GroupChatManagerKit.getInstance().sendMessage("", messageInfo, v2TIMOfflinePushInfo, liveBean.getGroupId(), true,
                true, new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {

                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login is re-checked on every resume, and a logged-in user triggers switchToMsgFragment
        // each time.
        mIsLogin = SkipUtil.isLogin(this);
        if (mIsLogin) {
            SkipUtil.switchToMsgFragment(this);
        }
        Date date = new Date();
        // Dates compare as "dd-MM-yyyy" strings, so any difference, including an empty never-set
        // record, triggers the daily member-login report.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        String recordedDate = (String) SPUtils.get(this, "MemberDailyLoginRecord", "");
        String today = dateFormat.format(date);
        if (!today.equals(recordedDate)) {//本地日期记录和当前日期不一致，调用会员每天首次登录记录上传数据监控接口
            BuriedPointUtils.getInstance().getMemberDailyLoginRecord();
        }

        // Permissions are reloaded on every resume.
        mViewModel.getUserPermission();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener is added before super.onCreate, so foreground and background callbacks can
        // reach this activity from the start; onDestroy removes it.
        BaseApplication.getInstance().addBackgroundListener(this);
        mIsLogin = SkipUtil.isLogin(this);
        // These group-tab defaults are written before super.onCreate, so anything read during the
        // base class's setup already sees them.
        SPUtils.put(getContext(), "GroupNew_Postion", 0);
        SPUtils.put(getContext(), "GroupChildNewTypeOne", 1);
        SPUtils.put(getContext(), "GroupChildNewTypeTwo", 1);

        super.onCreate(savedInstanceState);
        // Reminders default to on, which sets up third-party push; when off, the offline push
        // configuration is set to null.
        boolean msgRemind = (boolean) SPUtils.get(this, "msg_remind_status", true);
        if (msgRemind) {
            prepareThirdPushToken();
        } else {
            // 关闭离线推送
            V2TIMManager.getOfflinePushManager().setOfflinePushConfig(null, null);
        }

        // 处理启动时携带的通话邀请
        if (getIntent().getSerializableExtra("chatInfo") != null
                && getIntent().getSerializableExtra("chatInfo") instanceof CallModel) {
            // Any current call is stopped before the invitation from the intent is replayed. The
            // invitation's fields are copied into a V2TIMSignalingInfo and passed to
            // processInvite.
            mCallModel = (CallModel) getIntent().getSerializableExtra("chatInfo");
            if (mCallModel != null) {
                TRTCAVCallImpl trtcavCallProxy = (TRTCAVCallImpl) TRTCAVCallImpl.sharedInstance(BaseApplication.getInstance());
                trtcavCallProxy.stopCall();
                V2TIMSignalingInfo info = new V2TIMSignalingInfo();
                info.setInviteID(mCallModel.callId);
                List<String> list = mCallModel.invitedList;
                info.setInviteeList(list);
                info.setGroupID(mCallModel.groupId);
                info.setInviter(mCallModel.sender);
                info.setData(mCallModel.data);
                trtcavCallProxy.processInvite(info.getInviteID(), info.getInviter(), info.getGroupID(), info.getInviteeList(), info.getData());
                mCallModel = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removes the persisted tab, so a later instance starts without a saved MainPostion.
        SPUtils.remove(this, "MainPostion");
        ConversationManagerKit.getInstance().destroyConversation();
        LocationManager.getInstance().destroy();
        if (mBack2FrontReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBack2FrontReceiver);
        }
        // Receivers and shared managers are released here, before super.onDestroy runs.
        unRegisterGoBackgroundReceiver();
        SelfGroupManager.getInstance().clear();
        RemindUpdateManger.getInstance().clear();
        FoldGroupManager.getInstance().clear();
        BaseApplication.getInstance().removeBackgroundListener(this);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() still returns the original intent because setIntent is not called, so mInfo
        // is read from the new intent directly. A new intent without "info" sets mInfo to null.
        mInfo = (MessageInfo) intent.getSerializableExtra("info");
        if (mInfo != null) {
            // Runs the IM setup again, which forwards the message once IM is logged in.
            initTuikit();
        }

        if (intent.getSerializableExtra("chatInfo") != null
                && intent.getSerializableExtra("chatInfo") instanceof CallModel) {
            // Replays a new call invitation the same way onCreate does.
            mCallModel = (CallModel) intent.getSerializableExtra("chatInfo");
            if (mCallModel != null) {
                TRTCAVCallImpl trtcavCallProxy = (TRTCAVCallImpl) TRTCAVCallImpl.sharedInstance(BaseApplication.getInstance());
                trtcavCallProxy.stopCall();
                V2TIMSignalingInfo info = new V2TIMSignalingInfo();
                info.setInviteID(mCallModel.callId);
                List<String> list = mCallModel.invitedList;
                info.setInviteeList(list);
                info.setGroupID(mCallModel.groupId);
                info.setInviter(mCallModel.sender);
                info.setData(mCallModel.data);
                trtcavCallProxy.processInvite(info.getInviteID(), info.getInviter(), info.getGroupID(), info.getInviteeList(), info.getData());
                mCallModel = null;
            }
        }
        String type = intent.getStringExtra("schemaType");
        if(TextUtils.isEmpty(type)){
            return;
        }
        // Only "2" is handled here, switching to the message tab; other values, including "1", are
        // ignored, and schemaHandled is not consulted.
        if(TextUtils.equals("2",type)){
            resetMenuState();
            Choose(TYPE_MESSAGAE);
        }
    }

    /**
     * 未读消息
     */
    @Override
    public void updateUnread(int count) {
        // The badge is hidden for zero and for any negative count.
        if (count > 0) {
            mBinding.msgTotalUnread.setVisibility(View.VISIBLE);
        } else {
            mBinding.msgTotalUnread.setVisibility(View.GONE);
        }

        String num;
        // Counts above 99 show as "99+": 150 becomes "99+", while 42 shows as "42".
        if (count > UNREAD_NUM_99) {
            num = "99+";
        } else {
            num = count + "";
        }
        mBinding.msgTotalUnread.setText(num);

        // The app icon badge receives the raw count, not the capped text.
        HUAWEIHmsMessageService.updateBadge(this, count);
    }

    /**
     * Builds a material-style bottom bar with five items in TYPE_* order, the centre one
     * unlabelled. Selecting an item only switches fragments and does not update the tab
     * highlights.
     */
    private void initBottomTab() {
        final PageNavigationView.MaterialBuilder builder = mBinding.pagerBottomTab.material();
        builder.addItem(R.mipmap.ic_launcher, getString(R.string.main_tab_message));
        builder.addItem(R.mipmap.ic_launcher, getString(R.string.main_tab_group));
        builder.addItem(R.mipmap.ic_launcher, "");
        builder.addItem(R.mipmap.ic_launcher, getString(R.string.main_tab_academy));
        builder.addItem(R.mipmap.ic_launcher, getString(R.string.main_tab_me));
        builder.setDefaultColor(ContextCompat.getColor(this, R.color.textColorDef));
        builder.build().addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                commitAllowingStateLoss(index);
            }

            @Override
            public void onRepeat(int index) {
            }
        });
    }

    /**
     * Puts all four text tabs back to the normal colour and default icon, and the home image back
     * to its default.
     */
    private void resetMenuState() {
        mBinding.conversation.setTextColor(getResources().getColor(R.color.tab_text_normal_color));
        mBinding.conversation.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_bottom_message_default), null, null);
        mBinding.contact.setTextColor(getResources().getColor(R.color.tab_text_normal_color));
        mBinding.contact.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_bottom_group_default), null, null);
        mBinding.academy.setTextColor(getResources().getColor(R.color.tab_text_normal_color));
        mBinding.academy.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_bottom_academy_default), null, null);
        mBinding.mine.setTextColor(getResources().getColor(R.color.tab_text_normal_color));
        mBinding.mine.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_bottom_personal_default), null, null);
        mBinding.ivHome.setImageResource(R.mipmap.ic_bottom_home_default);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event of a press is consumed; repeated events from a held key go
        // to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Exits when two presses come no more than 2000 ms apart. From mExitTime 0, a press at 10000
     * shows the hint and stores 10000. A press at 11500 (gap 1500) finishes, one at exactly 12000
     * finishes, and one at 12500 (gap 2500) shows the hint again.
     */
    private void exit() {
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtil.showToast(getString(R.string.main_exit_app_click_again));
            mExitTime = System.currentTimeMillis();
        } else {
            ToastUtil.showToast(getString(R.string.main_exit_app));
            finish();
        }
    }

    @Override
    public <T> void onEvent(BaseActivityEvent<T> event) {
        super.onEvent(event);
        if (event.getCode() == EventCode.MainCode.SWITCH_FRAGMENT) {
            // The payload must be a non-null Integer. These positions are not TYPE_* indices: 0 is
            // messages, 1 is group, 2 is academy, and 3 is the group tab with GroupNew_Postion 2.
            // Other values are ignored.
            Integer position = (Integer) event.getData();

            if (position == 0) {
                tabClick(mBinding.conversationBtnGroup);
            } else if (position == 1) {
                tabClick(mBinding.contactBtnGroup);
            } else if (position == 2) {
                tabClick(mBinding.academyBtnGroup);
            } else if (position == 3) {
                // Written before tabClick, so the value is already stored when the group tab is
                // shown.
                SPUtils.put(getContext(), "GroupNew_Postion", 2);
                tabClick(mBinding.contactBtnGroup);
            }
        } else if (event.getCode() == EventCode.MainCode.IM_INIT_SUCCESS) {
            // IM became ready after an earlier initTuikit returned early, so setup is retried.
            initTuikit();
        }else if (event.getCode() == EventCode.MainCode.IM_LOGIN_SUCCESS) {
            // Same setup as the logged-in branch of initTuikit, except that no pending message is
            // forwarded.
            ConversationManagerKit.getInstance().addUnreadWatcher(this);
            GroupChatManagerKit.getInstance();
            BaseFragmentEvent baseFragmentEvent = new BaseFragmentEvent<>(EventCode.MsgCode.CONVERSATION_LIST_CHANGED);
            EventBus.getDefault().post(baseFragmentEvent);
            checkOnGoingLive(this);
        }
    }

    /**
     * Switches to the tab for the clicked view, persists it and highlights only that tab. A tap on
     * the current tab returns before anything changes. An unknown view id still clears all
     * highlights and becomes mLastTabId, but no fragment switches.
     */
    public void tabClick(View view) {
        if (mLastTabId == view.getId()) {
            return;
        }
        resetMenuState();
        mLastTabId = view.getId();
        if (view.getId() == R.id.conversation_btn_group) {
            // 消息
            commitAllowingStateLoss(TYPE_MESSAGAE);
            SPUtils.put(this, "MainPostion", TYPE_MESSAGAE);
            mBinding.conversation.setTextColor(getResources().getColor(R.color.tab_text_selected_color));
            mBinding.conversation.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_bottom_message_selected), null, null);
        } else if (view.getId() == R.id.contact_btn_group) {
            // 会员
            commitAllowingStateLoss(TYPE_GROUP);
            SPUtils.put(this, "MainPostion", TYPE_GROUP);
            mBinding.contact.setTextColor(getResources().getColor(R.color.tab_text_selected_color));
            mBinding.contact.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_bottom_group_selected), null, null);

        } else if (view.getId() == R.id.center) {
            // 首页
            commitAllowingStateLoss(TYPE_MAIN);
            SPUtils.put(this, "MainPostion", TYPE_MAIN);
            mBinding.ivHome.setImageResource(R.mipmap.ic_bottom_home_selected);

        } else if (view.getId() == R.id.academy_btn_group) {
            // 学院
            commitAllowingStateLoss(TYPE_ACADEMY);
            SPUtils.put(this, "MainPostion", TYPE_ACADEMY);
            mBinding.academy.setTextColor(getResources().getColor(R.color.tab_text_selected_color));
            mBinding.academy.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_bottom_academy_selected), null, null);

        } else if (view.getId() == R.id.myself_btn_group) {
            // 我的
            commitAllowingStateLoss(TYPE_ME);
            SPUtils.put(this, "MainPostion", TYPE_ME);
            // Only the me tab posts an event on selection, telling listeners it was chosen.
            EventBus.getDefault().post(new BaseFragmentEvent<>(EventCode.MainCode.SWITCH_ME_FRAGMENT));
            mBinding.mine.setTextColor(getResources().getColor(R.color.tab_text_selected_color));
            mBinding.mine.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_bottom_personal_selected), null, null);
        }
    }



    @Override
    public void goBackground() {
        // The dialog is dropped, not only hidden, so the next foreground check builds a new one.
        if (mResumeLiveDialog != null && mResumeLiveDialog.isShowing()) {
            mResumeLiveDialog.dismiss();
            mResumeLiveDialog = null;
        }
        // With the app in the background, the anchor room registers its orientation receiver.
        updateLiveRoom(false);
    }

    @Override
    public void returnFront() {
        ActivityManager instance = ActivityManager.getInstance();
        Activity activity = instance.currentActivity();
        // Class names are compared as strings. A splash screen in front is skipped in favour of
        // the activity beneath it, and no live check runs over the splash, anchor or audio-call
        // screens.
        if (activity != null && TextUtils.equals("SplashActivity", activity.getClass().getSimpleName())) {
            activity = instance.preActivity();
        }
        if (activity != null) {
            String name = activity.getClass().getSimpleName();
            if (!TextUtils.equals("SplashActivity", name) && !TextUtils.equals("DefaultGroupLiveAnchorActivity", name) && !TextUtils.equals("TRTCAudioCallActivity", name)) {
                if (mResumeLiveDialog != null && mResumeLiveDialog.isShowing()) {
                    mResumeLiveDialog.dismiss();
                    mResumeLiveDialog = null;
                }
                // Any showing dialog is replaced by a fresh check hosted on the activity now in
                // front.
                checkOnGoingLive(activity);
            }
        }
        // Runs on every return to the foreground, even when the live check was skipped.
        updateLiveRoom(true);
    }

    private BroadcastReceiver getBack2FrontReceiver() {
        if (mBack2FrontReceiver == null) {
            mBack2FrontReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Any other action is ignored; matching actions bring the app's task back to
                    // the front.
                    if (!TextUtils.equals(intent.getAction(), "com.qgzx.reader")) {
                        return;
                    }
                    // 将应用切回前台
                    UIUtil.setTopApp(BaseApplication.getInstance());
                }
            };
        }
        return mBack2FrontReceiver;
    }

    private void registerReturn2FrontReceiver() {
        IntentFilter intentFilter = new IntentFilter("com.qgzx.reader");
        // Registered through LocalBroadcastManager, so only broadcasts sent inside this process
        // reach it.
        LocalBroadcastManager.getInstance(this).registerReceiver(getBack2FrontReceiver(), intentFilter);
    }

    /**
     * Dismisses a showing resume dialog when the go-background broadcast arrives. Unlike
     * goBackground, it leaves mResumeLiveDialog set, so checkOnGoingLive later proceeds because
     * the dialog is no longer showing.
     */
    public class BackReceiver extends BroadcastReceiver {
        private BackReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (mResumeLiveDialog != null && mResumeLiveDialog.isShowing()) {
                mResumeLiveDialog.dismiss();
            }
        }
    }

    private void registerGoBackgroundReceiver() {
        // The null check keeps repeated calls from registering a second receiver.
        if (mBackReceiver == null) {
            mBackReceiver = new BackReceiver();
            IntentFilter intentFilter = new IntentFilter("com.qgzx.reader.go_background");
            LocalBroadcastManager.getInstance(this).registerReceiver(mBackReceiver, intentFilter);
        }
    }

    private void unRegisterGoBackgroundReceiver() {
        if (mBackReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBackReceiver);
        }
    }

    /**
     * Gathers the version name, app label, app name, device brand and model, OS release and a
     * device UUID, then sends them to monitoring.
     */
    private void uploadAppInfo() {
        Context context = getContext();
        String version = DeviceUtils.getVerName(context);      //版本号
        String name = getString(R.string.app_name);           //应用名称
        String pageName = DeviceUtils.getAppName(context);     //包名
        String model = Build.BRAND + " " + Build.MODEL;           //设备型号
        // "Android" and the release string are joined with no space between them.
        String system = "Android" + Build.VERSION.RELEASE;          //系统版本
        String uin = DeviceUtils.getUUID(context);            //UUID
        AppInfoData data = new AppInfoData();
        data.setAppName(name);
        data.setAppVersion(version);
        data.setAppPackage(pageName);
        data.setDeviceModel(model);
        data.setDeviceSystem(system);
        data.setUIN(uin);

        //上报埋点接口数据
        MonitoringImpl.getInstance().uploadAppInfo(data);
    }

}
