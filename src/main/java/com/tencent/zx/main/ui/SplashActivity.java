/*
 * Splash entry screen that decides where each launch goes. initData drops duplicate or in-task
 * launches and then calls initProcess. initProcess checks for root, handles a notification tap
 * while the app is running, and shows the privacy dialog on first open. initSuccess starts IM and
 * token validation, then initAfterImSuccess reads a push payload or the intent URI. That step
 * either signs in through LoginVM, whose loginSuccess result reaches onLoginSuccess, or calls
 * goNext, which routes to login or to jumpActivity from stored preferences. mSchemaType, mInfo and
 * mLoginKey carry state between these steps, and mWaitingForNetwork lets the network listener
 * restart the flow after an offline stop.
 */
package com.tencent.zx.main.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.model.CallModel;
import com.tencent.liteav.ui.TRTCAudioCallActivity;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.AudioCallGroupModel;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.DefaultGroupLiveAnchorActivity;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.DefaultGroupLiveAudienceActivity;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.ThreadHelper;
import com.tencent.zx.api.ApiBaseApplication;
import com.tencent.zx.api.aspect.token.TokenHelper;
import com.tencent.zx.api.dto.common.LoginBean;
import com.tencent.zx.api.dto.message.AudioGroupListBean;
import com.tencent.zx.api.event.common.BaseActivityEvent;
import com.tencent.zx.api.network.NetworkQualityAdapter;
import com.tencent.zx.api.network.NetworkQualityUtil;
import com.tencent.zx.api.util.DeviceUtils;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.activity.login.LoginActivity;
import com.tencent.zx.base.app.JDatas;
import com.tencent.zx.base.encrypt.SM2Util;
import com.tencent.zx.base.manager.ActivityManager;
import com.tencent.zx.base.manager.IMInitManager;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.mvvm.factory.BaseViewModelFactory;
import com.tencent.zx.base.mvvm.viewmodel.LoginVM;
import com.tencent.zx.base.push.OfflineMessageDispatcher;
import com.tencent.zx.base.util.DBSwitchUtil;
import com.tencent.zx.base.util.account.LogoutUtil;
import com.tencent.zx.base.util.account.StochasticKeyUtil;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.base.view.dialog.UserPrivacyDialog;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;
import com.tencent.zx.main.databinding.ActivitySplashBinding;
import com.tencent.zx.main.entity.ParamBean;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.StatusBarUtils;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.view.dialog.CommonDialog;

import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.internal.CancelAdapt;

import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.disposables.Disposable;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import io.reactivex.Observable;
import io.reactivex.Observer;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;
import com.tencent.zx.api.event.EventCode;

/**
 * <Pre>
 * 进入程序启动图
 * </Pre>
 */
public class SplashActivity extends BaseMvvmActivity<ActivitySplashBinding, LoginVM> implements CancelAdapt {
  /**
   * Filled from the intent's "ext" extra by the generated ARouter injector.
   */
  public String ext;
  private static final int CODE_180 = 180;
  private RelativeLayout rlContent;
  /**
   * Read from the "first_open" preference, which defaults to true when absent; passed on to
   * JDatas.startFromSplashOnMainProcess.
   */
  private boolean isFirstOpen;
  /**
   * Random key made for each sign-in request; onLoginSuccess saves it under "login_key", so it
   * must be set before loginSuccess fires.
   */
  private String mLoginKey;
  /**
   * 初始化状态：0 未开始，2 已开始初始化 TUIKit
   */
  private int mInitStatus = 0;
  /**
   * Entry kind: "push" for an offline-push launch, the "type" value from a URI or ParamBean, or
   * null for a plain launch; jumpActivity branches on it.
   */
  private String mSchemaType;
  /**
   * Holds the "seq" query parameter of a URI launch.
   */
  private String mSeq;
  /**
   * File message built from a VIEW intent's data; forwarded as the "info" extra to the login or
   * main screen.
   */
  private MessageInfo mInfo;
  /**
   * Set when the flow stops because the network is offline; netNormal clears it and reruns
   * initData once.
   */
  private boolean mWaitingForNetwork;
  private UserPrivacyDialog userPrivacyDialog;


  @Override
  public Resources getResources() {
    return super.getResources();
  }


  @Override
  public boolean enableToolbar() {
    return false;
  }

  /**
   * netError shows the network error view and netNormal hides it; netNormal also restarts the flow
   * when a stop left the waiting flag set.
   */
  private NetworkQualityAdapter mNetworkQualityAdapter = new NetworkQualityAdapter() {
    @Override
    public void netError() {
      mViewModel.postShowNetWorkErrViewEvent(true);
    }

    @Override
    public void netNormal() {
      mViewModel.postShowNetWorkErrViewEvent(false);
      if (mWaitingForNetwork) {
        // Cleared before initData runs, so a later netNormal does not start a second pass;
        // initData sets it again if the network is still down.
        mWaitingForNetwork = false;
        initData();
      }
    }
  };

  @Override
  public int onBindVariableId() {
    return BR.viewModel;
  }

  @Override
  public Class<LoginVM> onBindViewModel() {
    return LoginVM.class;
  }

  @Override
  public ViewModelProvider.Factory onBindViewModelFactory() {
    return BaseViewModelFactory.getInstance(BaseApplication.getInstance());
  }

  @Override
  public int onBindLayout() {
    return R.layout.activity_splash;
  }

  @Override
  public void initData() {
    // If a group live room or an audio call screen is already open, the splash closes at once and
    // leaves that screen in front.
    ActivityManager instance = ActivityManager.getInstance();
    if (instance.isOpenActivity(DefaultGroupLiveAnchorActivity.class)
        || instance.isOpenActivity(DefaultGroupLiveAudienceActivity.class)
        || instance.isOpenActivity(TRTCAudioCallActivity.class)) {
      finish();
      return;
    }
    // A VIEW intent carrying data, such as a file opened with the app, is turned into a file
    // message that later routing forwards.
    if (getIntent().getData() != null && getIntent().getAction().equals(Intent.ACTION_VIEW)) {
      mInfo = MessageInfoUtil.buildFileMessage(getIntent().getData());
    }
    //不是任务栈根部且从桌面图标启动时，结束当前页面
    if (!isTaskRoot()
        && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
        && getIntent().getAction() != null
        && getIntent().getAction().equals(Intent.ACTION_MAIN)) {

      //登录页未打开且 IM 未登录时，重新打开启动页
      if (!ActivityManager.getInstance().isOpenActivity(LoginActivity.class)
          && V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
        // Starts a fresh splash in a new task and clears the old stack, so the launch begins again
        // from a clean state.
        Postcard postcard = ARouter.getInstance().build("/main/SplashActivity");
        postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        postcard.navigation();
      }
      finish();
      return;
    }

    //不是任务栈根部且从Scheme进入时，先判断登录
    if (!isTaskRoot() && getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_VIEW)) {
      // A URI launch inside an existing task is routed here when online; offline it only shows the
      // error and still falls through to initProcess.
      if (NetworkQualityUtil.getInstance().isNetworkOnline) {
        //判断是否登录
        if (TextUtils.isEmpty((String) SPUtils.get(getContext(), "BizId", ""))) {
          //没登陆，先去登陆
          inLogin();
          return;
        } else { //路由到主界面
          String env = (String) SPUtils.get(getContext(), "env", "");
          if (!TextUtils.isEmpty(env) && !TextUtils.equals(env, "PROD")) {
            //环境切换了，清缓存，去登录
            LogoutUtil.clearData();
            inLogin();
            return;
          } else {
            // Only a pending file message goes straight to the main screen; without one the launch
            // continues to initProcess like a normal start.
            if (mInfo != null) {
              //去主页
              Postcard postcard = ARouter.getInstance().build("/main/Main");
              postcard.withString("schemaType", mSchemaType);
              postcard.withSerializable("info", mInfo);
              postcard.navigation();
              finish();
              return;
            }
          }
        }
      } else {
        ToastUtil.showToast("当前网络不可用，请检查网络设置！");
        mViewModel.postShowNetWorkErrViewEvent(true);
      }
    }
    // Every launch not finished or redirected above reaches the common start sequence here.
    initProcess();
  }

  private void initProcess() {
    // On a rooted device only the dialog is shown; its button closes all activities, and no
    // initialization runs.
    if (DeviceUtils.isDeviceRooted()) {
      TUIKitLog.e(TAG, "device root");
      new CommonDialog(this,
          getString(R.string.main_current_device_by_rooted_and_not_support_root),
          true, view -> exitApp(view)).show();
    } else {
      // A true result means the push target was already opened over the running main screen, so
      // the splash is no longer needed.
      if (isClickNotificationOnAppAlive()) {
        finish();
        return;
      }
      //设置沉浸式样式
      StatusBarUtils.setStatusBarMode(this, false);
      // The default of TRUE means a fresh install, with no stored flag, sees the privacy dialog.
      isFirstOpen = (Boolean) SPUtils.get(getContext(), "first_open", Boolean.TRUE);
      //首次打开，弹出用户隐私政策
      if (isFirstOpen) {
        // Initialization waits for agreement; onPrivacyAgreed then calls JDatas and initSuccess.
        userPrivacyDialog = new UserPrivacyDialog(this, () -> onPrivacyAgreed());
        userPrivacyDialog.show();
      } else {
        //添加前后台监听
        BaseApplication.getInstance().addBackgroundListener();
        JDatas.startFromSplashOnMainProcess(isFirstOpen);
        initSuccess();
      }
    }
  }

  private void exitApp(View view) {
    ActivityManager.getInstance().finishAllActivity();
    finish();
  }


  /**
   * Returns true only when a token is stored, the intent carries an offline push and MainActivity
   * is open, and it then redirects itself. It returns true right away, before any call-group
   * lookup answers.
   */
  private boolean isClickNotificationOnAppAlive() {
    String token = (String) SPUtils.get(ApiBaseApplication.getInstance(), "token", "");
    OfflineMessageBean entity = OfflineMessageDispatcher.parseOfflineMessage(getIntent());
    if (!TextUtils.isEmpty(token) && entity != null &&
        ActivityManager.getInstance().isOpenActivity(MainActivity.class)) {
      // Action 2 holds a call model. Without a group id it redirects directly; otherwise it
      // redirects only if the group still has active audio, else it shows a canceled toast.
      if (entity.action == 2) {
        CallModel callModel = new Gson().fromJson(entity.content, CallModel.class);
        if (callModel == null || TextUtils.isEmpty(callModel.groupId)) {
          OfflineMessageDispatcher.redirect(entity);
        } else {
          AudioCallGroupModel model = new AudioCallGroupModel();
          String groupIdStr = callModel.groupId;
          // Cuts at the last underscore, so "g1_mainAppointment" becomes "g1" and
          // "a_b_subAppointment" becomes "a_b".
          if (callModel.groupId.endsWith("_mainAppointment") || callModel.groupId.endsWith("_subAppointment")) {
            groupIdStr = callModel.groupId.substring(0, callModel.groupId.lastIndexOf("_"));
          }
          model.groupAudioList(groupIdStr).compose(RxAdapter.resultTransformer(false))
              .subscribe(new Observer<AudioGroupListBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                  // Tracked in mCompositeDisposable when it exists, together with the activity's
                  // other subscriptions.
                  if (null != mCompositeDisposable) {
                    mCompositeDisposable.add(d);
                  }
                }

                @Override
                public void onNext(AudioGroupListBean bean) {
                  if (bean != null && bean.getTotal() > 0) {
                    OfflineMessageDispatcher.redirect(entity);
                  } else {
                    ToastUtil.showToast(getString(R.string.main_current_voice_calls_canceled));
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
      } else {
        OfflineMessageDispatcher.redirect(entity);
      }
      return true;
    }
    return false;
  }

  /**
   * Passes the pending file message to the login screen so it can travel on after sign-in; the
   * splash finishes one second later.
   */
  private void inLogin() {
    Postcard postcard = ARouter.getInstance().build("/login/LoginActivity");
    postcard.withSerializable("info", mInfo);
    postcard.navigation();
    delayFinish();
  }

  private void delayFinish() {
    // Finishes the splash one second after the navigation call; the timer subscription is tracked
    // in mCompositeDisposable when present.
    Observable.timer(1, TimeUnit.SECONDS).compose(RxAdapter.schedulersTransformer())
        .subscribe(new Observer<Long>() {
          @Override
          public void onSubscribe(Disposable d) {
            if (null != mCompositeDisposable) {
              mCompositeDisposable.add(d);
            }
          }

          @Override
          public void onNext(Long aLong) {
            finish();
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
   * 请求登录
   *
   * @param code
   */
  private void signInWithCode(String code) {
    // A fresh random key is SM2-encrypted with the embedded public key into Base64 and sent with
    // the code; the reply arrives through loginSuccess. Called on a ThreadHelper worker thread.
    mLoginKey = StochasticKeyUtil.getStochasticKey();
    final String encryptBean = SM2Util.encryptToBase64(mLoginKey,
        "MFkwEwYHKoZIzj0CAQYIKoEcz1UBgi0DQgAE9gB8biXtacEjWV2UGZ0NoLrahl29KCZyFs6Ip9XnT4xG9ML10GEn+4y3c3kG5P9q++htiRSGbcTnwCgAAdREtA==");
    mViewModel.postGrantSignIn(code, encryptBean);
  }

  /**
   * 请求登录
   *
   * @param param
   */
  private void signInWithParam(String param) {
    // Same as signInWithCode, but sends the token taken from the URI instead of a code.
    mLoginKey = StochasticKeyUtil.getStochasticKey();
    final String encryptBean = SM2Util.encryptToBase64(mLoginKey,
        "MFkwEwYHKoZIzj0CAQYIKoEcz1UBgi0DQgAE9gB8biXtacEjWV2UGZ0NoLrahl29KCZyFs6Ip9XnT4xG9ML10GEn+4y3c3kG5P9q++htiRSGbcTnwCgAAdREtA==");
    mViewModel.postGrantSignIn(param, encryptBean);
  }


  @Override
  public void initView() {
    rlContent = findViewById(R.id.rl_splash_bg);
    IMInitManager.CURRENT_CHAT = null;
    // Tablets follow the sensor when system auto-rotate is on and otherwise leave orientation
    // unspecified; phones are locked to portrait.
    if (DeviceUtils.isPadNew(this)) {
      if (isAutoRotateOn()) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
      } else {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
      }
      //非竖屏时使用横屏背景
      Configuration mConfiguration = this.getResources().getConfiguration();
      int ori = mConfiguration.orientation;
      // Any non-portrait start on a tablet gets the landscape splash background.
      if (ori != Configuration.ORIENTATION_PORTRAIT) {
        rlContent.setBackgroundResource(R.drawable.splash_h);
      }
    } else {
      //非平板固定竖屏
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
  }

  @Override
  public void initViewObservable() {
    // Removed in onDestroy. When the network comes back after the flow stopped offline, netNormal
    // reruns initData, so the whole entry decision starts over.
    NetworkQualityUtil.getInstance().addListener(mNetworkQualityAdapter);
    // LoginVM posts a LoginBean here after postGrantSignIn completes.
    mViewModel.loginSuccess.observe(this, grantBean -> {
      onLoginSuccess(grantBean);
    });
  }

  private void onLoginSuccess(LoginBean bean) {
    // A null bean means sign-in produced no account, so the splash just closes.
    if (bean == null) {
      finish();
      return;
    }
    // A different BizId, including a first login where the stored value is "", clears local data
    // and logs out of the IM SDK before the new credentials are saved.
    if (!TextUtils.equals((String) SPUtils.get(BaseApplication.getInstance(), "BizId", ""), bean.getBizId())) {
      LogoutUtil.clearData();
      TUIKit.logout(new IUIKitCallBack() {
        @Override
        public void onSuccess(Object data) {
        }

        @Override
        public void onError(String module, int errCode, String errMsg) {
        }
      });
    }
    SPUtils.put(getContext(), "login_type", 1);
    SPUtils.put(getContext(), "login_key", mLoginKey);
    SPUtils.put(getContext(), "token", bean.getToken());
    SPUtils.put(getContext(), "UserSig", bean.getUserSig());
    SPUtils.put(getContext(), "BizId", bean.getBizId());
    SPUtils.put(getContext(), "token_invalid_time", bean.getTokenExpirationTime());
    // Storing "PROD" makes the env check in goNext and initData pass on later launches.
    SPUtils.put(getContext(), "env", "PROD");
    // Saving credentials before the database switch lets the switch see the new BizId.
    DBSwitchUtil.switchDB();
    jumpActivity();
  }

  private void goNext() {
    // The order of checks is: offline sets the waiting flag, no BizId goes to login, then env. An
    // env of "" counts as production and goes on, while "TEST" clears data and forces a new login.
    if (NetworkQualityUtil.getInstance().isNetworkOnline) {
      //判断是否登录
      if (TextUtils.isEmpty((String) SPUtils.get(getContext(), "BizId", ""))) {
        //没登陆，先去登陆
        inLogin();
        return;
      } else { //路由到主界面
        String env = (String) SPUtils.get(getContext(), "env", "");
        if (!TextUtils.isEmpty(env) && !TextUtils.equals(env, "PROD")) {
          //环境切换了，清缓存，去登录
          LogoutUtil.clearData();
          inLogin();
          return;
        } else {
          DBSwitchUtil.switchDB();
          jumpActivity();
          return;
        }
      }
    } else {
      ToastUtil.showToast("当前网络不可用，请检查网络设置！");
      mViewModel.postShowNetWorkErrViewEvent(true);
      mWaitingForNetwork = true;
    }
  }

  private void jumpActivity() {
    // Type "3" opens main and, once it arrives, the announcements screen on top; "4" does the same
    // with the reading guide.
    if (TextUtils.equals(mSchemaType, "3")) {
      ARouter.getInstance().build("/main/Main").navigation(getContext(), new NavCallback() {
        @Override
        public void onArrival(Postcard postcard) {
          ARouter.getInstance().build("/msg/AcademyAnnouncementsActivity").navigation();
        }
      });
      delayFinish();
    } else if (TextUtils.equals(mSchemaType, "4")) {
      ARouter.getInstance().build("/main/Main").navigation(getContext(), new NavCallback() {
        @Override
        public void onArrival(Postcard postcard) {
          ARouter.getInstance().build("/msg/ReadingGuideNewActivity").navigation();
        }
      });
      delayFinish();
    } else if (TextUtils.equals(mSchemaType, "push")) {
      goPush();
    } else {
      //去主页
      Postcard postcard = ARouter.getInstance().build("/main/Main");
      postcard.withString("schemaType", mSchemaType);
      postcard.withSerializable("info", mInfo);
      postcard.navigation();
      delayFinish();
    }
  }

  private void goPush() {
    // If IM cannot be started yet, it returns without navigating. For push entries, the
    // IM_INIT_SUCCESS event then leads through initTuikit back here.
    if (!IMInitManager.getInstance().initIM()) {
      return;
    }
    // Main opens first with schemaType "2", and the push target is redirected on top of it.
    Postcard postcard = ARouter.getInstance().build("/main/Main");
    postcard.withString("schemaType", "2");
    postcard.navigation();
    OfflineMessageBean entity = OfflineMessageDispatcher.parseOfflineMessage(getIntent());

    if (entity != null) {
      TUIKitLog.i(TAG, "startMain offlinePush bean is " + entity);
      // Same call-group check as in isClickNotificationOnAppAlive, except that each outcome here
      // ends with delayFinish.
      if (entity.action == 2) {
        CallModel callModel = new Gson().fromJson(entity.content, CallModel.class);
        if (callModel == null || TextUtils.isEmpty(callModel.groupId)) {
          OfflineMessageDispatcher.redirect(entity);
          delayFinish();
        } else {
          AudioCallGroupModel model = new AudioCallGroupModel();
          String groupIdStr = callModel.groupId;
          if (callModel.groupId.endsWith("_mainAppointment") || callModel.groupId.endsWith("_subAppointment")) {
            groupIdStr = callModel.groupId.substring(0, callModel.groupId.lastIndexOf("_"));
          }
          model.groupAudioList(groupIdStr).compose(RxAdapter.resultTransformer(false))
              .subscribe(new Observer<AudioGroupListBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                  if (null != mCompositeDisposable) {
                    mCompositeDisposable.add(d);
                  }
                }

                @Override
                public void onNext(AudioGroupListBean bean) {
                  if (bean != null && bean.getTotal() > 0) {
                    OfflineMessageDispatcher.redirect(entity);
                  } else {
                    ToastUtil.showToast(getString(R.string.main_current_voice_calls_canceled));
                  }
                  // Finishes whether the group is still active or the call was canceled.
                  delayFinish();
                }

                @Override
                public void onError(Throwable e) {
                  // A failed group lookup still closes the splash, without redirecting.
                  delayFinish();
                }

                @Override
                public void onComplete() {

                }
              });
        }
      } else {
        OfflineMessageDispatcher.redirect(entity);
        delayFinish();
      }
    }
  }

  //初始化TUIKIT
  private void initTuikit() {
    // Logs in with the BizId and UserSig saved by onLoginSuccess. On success it enables foreground
    // offline push and continues with goPush; on failure it shows the error code and logs the user
    // out.
    TUIKit.login((String) SPUtils.get(getContext(), "BizId", ""),
        (String) SPUtils.get(getContext(), "UserSig", ""), new IUIKitCallBack() {
          @Override
          public void onSuccess(Object data) {
            BaseApplication.getInstance().setOffLinePushDoForeground();
            goPush();
          }

          @Override
          public void onError(String module, final int errCode, String errMsg) {
            ToastUtil.showToast(String.format(getString(R.string.public_im_login_fail_and_relogin), errCode));
            TUIKitLog.i("UnInitSDK", "SplashActivity initTuikit");
            LogoutUtil.logout();
            KLog.i(TAG, "imLogin errorCode = " + errCode + ", errorInfo = " + errMsg);
          }
        });
  }

  @Override
  public <T> void onEvent(BaseActivityEvent<T> event) {
    super.onEvent(event);
    // Allows only one IM login per splash: mInitStatus becomes 2 before initTuikit, so repeated
    // IM_INIT_SUCCESS events are ignored, and only push entries react.
    if (mInitStatus == 0) {
      if (event.getCode() == EventCode.MainCode.IM_INIT_SUCCESS
          && TextUtils.equals(mSchemaType, "push")) {
        mInitStatus = 2;
        initTuikit();
      }
    }
  }

  private void initAfterImSuccess() {
    //初始化成功后要看是否是从Schema启动
    Intent intent = getIntent();
    // 入口方式
    OfflineMessageBean entity = OfflineMessageDispatcher.parseOfflineMessage(intent);
    if (entity != null) {
      mSchemaType = "push";
      goNext();
      return;
    }
    if (intent == null || intent.getData() == null) {
      goNext();
      return;
    }
    Uri uri = intent.getData();
    String scheme = null;
    if (uri != null) {
      // The variable named scheme actually holds the URI host, and the branches below compare that
      // host.
      scheme = uri.getHost();
    }
    if (TextUtils.equals(scheme, "zxapp")) {
      String code = uri.getQueryParameter("code");
      mSchemaType = uri.getQueryParameter("type");
      // Both type and code are needed. For example, type=3 with code=abc sets mSchemaType to "3"
      // and signs in, so jumpActivity later opens the announcements screen; if either is missing,
      // the flow goes to goNext.
      if (TextUtils.isEmpty(mSchemaType) || TextUtils.isEmpty(code)) {
        goNext();
      } else {
        ThreadHelper.INST.execute(() -> {
          signInWithCode(code);
        });
      }
    } else if (TextUtils.equals(scheme, "wxworklocal")) {
      String token = uri.getQueryParameter("token");
      mSeq = uri.getQueryParameter("seq");
      String param = uri.getQueryParameter("param");
      try {
        //Base64 解码参数
        String content = new String(Base64.decode(param, Base64.NO_WRAP));
        KLog.e("SplashActivity", content);
        ParamBean bean = JsonUtils.deserialize(content, ParamBean.class);

        if (TextUtils.isEmpty(token) || bean == null) {
          goNext();
        } else {
          // The numeric type becomes the schema string, so 4 turns into "4" and jumpActivity
          // routes to the reading guide.
          mSchemaType = "" + bean.getType();
          KLog.e("SplashActivity", mSchemaType);
          ThreadHelper.INST.execute(() -> {
            signInWithParam(token);
          });
        }
      } catch (Exception e) {
        goNext();
      }
    } else if (TextUtils.equals(Intent.ACTION_VIEW, getIntent().getAction())) {
      goNext();
    } else {
      ToastUtil.showToast(getString(R.string.main_not_support_schema));
      finishActivity();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregisters the network listener added in initViewObservable, so netNormal can no longer
    // rerun initData on this finished activity.
    NetworkQualityUtil.getInstance().removeListener(mNetworkQualityAdapter);
    mNetworkQualityAdapter = null;
  }

  public boolean isAutoRotateOn() {
    // ACCELEROMETER_ROTATION is 1 when system auto-rotate is on; the default of 0 treats a missing
    // setting as off.
    int screenChangeMode = Settings.System.getInt(getContentResolver(),
        Settings.System.ACCELEROMETER_ROTATION, 0);
    return (screenChangeMode == 1);
  }

  //初始化成功走这里
  public void initSuccess() {
    // Offline, it sets the waiting flag so netNormal restarts from initData. Online, it starts IM
    // and validates the token, and either result goes on to initAfterImSuccess, so a failed
    // validation does not block entry.
    if (NetworkQualityUtil.getInstance().isNetworkOnline) {
      IMInitManager.getInstance().initIM();
      TokenHelper.getImpl().validToken(false)
          .subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
              if (null != mCompositeDisposable) {
                mCompositeDisposable.add(d);
              }
            }

            @Override
            public void onNext(Boolean aBoolean) {
              initAfterImSuccess();
            }

            @Override
            public void onError(Throwable e) {
              initAfterImSuccess();
            }

            @Override
            public void onComplete() {

            }
          });
    } else {
      ToastUtil.showToast("当前网络不可用，请检查网络设置！");
      mViewModel.postShowNetWorkErrViewEvent(true);
      mWaitingForNetwork = true;
    }
  }

  private void onPrivacyAgreed() {
    // Runs the same JDatas start and initSuccess that the non-first-open branch of initProcess
    // runs.
    JDatas.startFromSplashOnMainProcess(isFirstOpen);
    initSuccess();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    ynOk = false;
    // Turning a tablet away from portrait swaps in the landscape splash background before the base
    // class handles the change.
    if (newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
      rlContent.setBackgroundResource(R.drawable.splash_h);
    }

    super.onConfigurationChanged(newConfig);

  }
}
