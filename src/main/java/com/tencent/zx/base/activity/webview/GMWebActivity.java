/*
 * Hosts an H5 page in a WebView managed by AgentManager, configured by the intent extras that the
 * ARouter injector copies into its public fields. The activity registers itself with the page's
 * JavaScript as "globalAudioH5". The nativeOn* callbacks keep playback state in mData and start or
 * stop a foreground notification service. A broadcast receiver turns notification actions back
 * into page calls through h5PlayAudio and h5PausePlayAudio. For mGmType 1 and 2, a last-listened
 * or last-watched bar is fed by view-model LiveData, and its continue button goes through a
 * system-config check in AudioSwitchObserver or VideoSwitchObserver. Type 4 shows a
 * share/recommend header, and type 3 toggles a share-recommend row.
 */
package com.tencent.zx.base.activity.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.tencent.qcloud.tim.tuikit.live.utils.UIUtil;
import com.tencent.qcloud.tim.uikit.utils.RouterHelper;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.academy.GmReadingBean;
import com.tencent.zx.base.BR;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.R;
import com.tencent.zx.base.activity.webview.agent.AgentManager;
import com.tencent.zx.base.databinding.ActivityGmWebBinding;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.mvvm.factory.BaseViewModelFactory;
import com.tencent.zx.base.mvvm.model.SystemConfigModel;
import com.tencent.zx.base.mvvm.viewmodel.WebViewVM;
import com.tencent.zx.base.util.SoftInputUtil;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.base.view.dialog.TipDialog;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.view.dialog.CommonDialog;
import com.tencent.zx.res.view.dialog.base.BaseDialog;
import com.tencent.zx.service.entity.GMNotificationData;
import com.tencent.zx.service.foreground.helper.ForegroundServiceHelper;

import java.util.Locale;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

/**
 *
 * "/common/GMWebActivity"
 */

public class GMWebActivity extends BaseMvvmActivity<ActivityGmWebBinding, WebViewVM> {

  public static final int TYPE_AUDIO = 0;//有声读物
  public static final int TYPE_VIDEO = 1;//有声视频
  /**
   * Used both to reset currentTime and as the start position when switching chapters.
   */
  private static final String ZERO = "0";

  /**
   * Filled from intent extras by GMWebActivity$$ARouter$$Autowired, which writes these public
   * fields directly.
   */
  public String webViewUrl;
  public String webViewTitle;
  /**
   * Selects the extra UI: 1 is the audio last-info bar, 2 the video bar, 3 the share-recommend
   * row, 4 the header; it stays 0 when the "gmType" extra is absent.
   */
  public int mGmType;
  public boolean isCollect;

  public String itemId;

  @Override
  public int onBindVariableId() {
    return BR.viewModel;
  }

  @Override
  public int onBindLayout() {

    return R.layout.activity_gm_web;
  }

  @Override
  public Class<WebViewVM> onBindViewModel() {
    return WebViewVM.class;
  }

  @Override
  public ViewModelProvider.Factory onBindViewModelFactory() {
    return BaseViewModelFactory.getInstance(BaseApplication.getInstance());
  }

  @Override
  public void initView() {
    // The back arrow goes through BackClickListener, which ends in back().
    getToolbar().setContent(webViewTitle)
        .backListener(new BackClickListener(this))
        .setCommonImageStyle();
    // The delete icon and its DeleteClickListener are added only for pages opened with isCollect
    // true.
    if (isCollect) {
      getToolbar()
          .setIconVisible(isCollect)
          .setIconRes(R.mipmap.public_collect_delete_menu)
          .iconListener(new DeleteClickListener(this));
    }

    // mAgentManager is created here, and back(), onResume and the h5 calls dereference it, so
    // initView must run before any of them.
    mAgentManager = new AgentManager(this, mBinding.llWebView, getLifecycle()).showProgressDialog();
    mAgentManager.loadUrl(webViewUrl);
    // Exposes this activity to page JavaScript under "globalAudioH5", making the
    // @JavascriptInterface methods callable from the page.
    mAgentManager.addJavaObject(H5_OBJECT_NAME, this);
    setHeadLayout();
  }

  private void requestGuangMingCode(View view) {
    // The code comes back asynchronously through mCode, which is observed in initViewObservable.
    mViewModel.getGuangMingCode();
  }

  @Override
  public void initViewObservable() {
    // Both LiveData feed show methods that ignore a bean when mGmType does not match, so only one
    // bar can ever be drawn.
    mViewModel.mGmAudioBean.observe(this, this::showGmAudioInfo);
    mViewModel.mGmVideoBean.observe(this, this::showGmVideoInfo);
    mViewModel.mCode.observe(this, new Observer<String>() {
      @Override
      public void onChanged(String s) {
        String webUrl = API.getGuangMingWang(5);
        // Example: code "abc" opens the type 5 URL plus "?Code=abc" in a new GMWebActivity with
        // gmType 5. An empty or null code opens nothing.
        if (!TextUtils.isEmpty(s)) {
          webUrl = webUrl + "?Code=" + s;
          ARouter.getInstance().build("/common/GMWebActivity")
              .withString("webViewUrl", webUrl)
              .withString("webViewTitle", "各期书单")
              .withInt("gmType", 5)
              .navigation();
        }
      }
    });


  }

  private void continueAudioRead(GmReadingBean bean, View view) {
    // A fresh model is used per tap, and the observer reuses it to find the config entry in the
    // fetched list.
    SystemConfigModel systemConfigModel = new SystemConfigModel();
    systemConfigModel.describeSystemConfigs()
        .compose(RxAdapter.resultTransformer())
        .subscribe(new AudioSwitchObserver(this, mViewModel, systemConfigModel, bean));
  }

  private void continueVideoRead(GmReadingBean bean, View view) {
    SystemConfigModel systemConfigModel = new SystemConfigModel();
    systemConfigModel.describeSystemConfigs()
        .compose(RxAdapter.resultTransformer())
        .subscribe(new VideoSwitchObserver(this, mViewModel, systemConfigModel, bean));
  }

  private AgentManager mAgentManager;
  private static final String H5_OBJECT_NAME = "globalAudioH5";
  private static final String H5_PLAY_AUDIO =  "audioH5.h5PlayAudio";
  private static final String H5_PAUSE_PLAY_AUDIO = "audioH5.h5PausePlayAudio";
  private static final String H5_PLAY_AUDIO_PARAMS = "{\"currentTime\":\"%s\",\"chapterIndex\":\"%d\"}";
  private GMNotificationData mData;//H5传来的播放信息，供通知栏和GMBroadcastReceiver使用
  private boolean isForegroundServiceClose;//用户是否在通知栏点击关闭了播放
  private GMBroadcastReceiver mGMBroadcastReceiver;


  /**
   * When mAgentManager.canBack() is false, the keyboard is hidden and the superclass onBackPressed
   * runs instead of this override, so back() is not re-entered. setHeadLayout runs in both cases
   * to refresh the header after navigation.
   */
  final void back() {
    KLog.i("GMWEB", "back");
    if (!mAgentManager.canBack()) {
      SoftInputUtil.hideSoftInput(this, mBinding.llWebView);
      super.onBackPressed();
    }
    setHeadLayout();
  }

  final void showDeletePopup(String id) {
    // A bottom sheet sized to 80% of the screen height. Deletion takes two steps: tapping delete
    // dismisses the sheet and opens a CommonDialog, and only its confirm callback calls
    // deleteFavorites(id).
    new BaseDialog(this).setScreenHeightAspect(this, 0.8F).popupPosition(PopupPosition.Bottom)
        .isDestroyOnDismiss(true).hasShadowBg(Boolean.TRUE).asCustom(new BottomPopupView(this) {
          @Override
          public int getImplLayoutId() {
            return R.layout.public_bottom_dialog_delete;
          }

          @Override
          public void onCreate() {
            super.onCreate();
            findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
            findViewById(R.id.tv_delete).setOnClickListener(view -> {
              dismiss();
              new CommonDialog(getContext(),
                  GMWebActivity.this.getString(R.string.public_confirm_delete_collect_info),
                  confirmView -> GMWebActivity.this.mViewModel.deleteFavorites(id)).show();
            });
          }
        }).show();
  }

  @Override
  public void onBackPressed() {
    KLog.i("GMWEB", "onBackPressed");
    back();
  }

  @Override
  public void onResume() {
    super.onResume();
    KLog.i("GMWEB", "onResume");
    // When canBackNew() returns false, the last-chapter bar is refreshed 500 ms later, posted on
    // the bar's own view.
    if (!mAgentManager.canBackNew()) {
      mBinding.includeLastInfo.llLibraryLastInfo.postDelayed(this::initLastChapter, 500);
    }
  }

  private void initLastChapter() {
    KLog.i("GMWEB", "initLastChapter");
    // A cached bean with a name is shown at once, otherwise the bar is hidden; a fresh progress
    // request then follows, and its result arrives through the observers in initViewObservable.
    // Types other than 1 and 2 do nothing.
    if (mGmType == 1) {
      GmReadingBean bean = mViewModel.mGmAudioBean.getValue();
      if (bean != null && !TextUtils.isEmpty(bean.getChoiceVideoName())) {
        showGmAudioInfo(bean);
      } else {
        mBinding.includeLastInfo.llLibraryLastInfo.setVisibility(View.GONE);
      }
      mViewModel.getReadingProgress(TYPE_AUDIO);
    } else if (mGmType == 2) {
      GmReadingBean bean = mViewModel.mGmVideoBean.getValue();
      if (bean != null && !TextUtils.isEmpty(bean.getChoiceVideoName())) {
        showGmVideoInfo(bean);
      } else {
        mBinding.includeLastInfo.llLibraryLastInfo.setVisibility(View.GONE);
      }
      mViewModel.getReadingProgress(TYPE_VIDEO);
    }
  }

  /**
   * Shared with AudioSwitchObserver and VideoSwitchObserver, which create it lazily and reuse it.
   */
  TipDialog mTipDialog;

  @Override
  public void onDestroy() {
    // The receiver is unregistered first. The foreground service is stopped only when playback
    // data is still held, meaning the page reported a start with no exit afterwards.
    stopRegisterReceiver();
    if (mData != null) {
      ForegroundServiceHelper.getInstance().stopReaderForegroundService(this);
      mData = null;
    }
    super.onDestroy();
  }

  /**
   * 显示最后一次听书
   */

  private void showGmAudioInfo(GmReadingBean bean) {
    // Beans with no name, and audio beans arriving while the page is not type 1, are ignored.
    if (bean == null || TextUtils.isEmpty(bean.getChoiceVideoName())) {
      return;
    }
    if (mGmType != 1) {
      return;
    }
    mBinding.includeLastInfo.llLibraryLastInfo.setVisibility(View.VISIBLE);
    mBinding.includeLastInfo.tvLibraryLastIntro.setText(getString(R.string.public_library_last_listen));
    mBinding.includeLastInfo.tvLibraryContinueRead.setText(getString(R.string.public_library_continue_listen));
    mBinding.includeLastInfo.tvLibraryLastTitle.setText(bean.getChoiceVideoName());
    mBinding.includeLastInfo.tvLibraryLastChapter.setVisibility(View.GONE);
    mBinding.includeLastInfo.tvLibraryLastTime.setVisibility(View.VISIBLE);
    mBinding.includeLastInfo.tvLibraryLastTime.setText(UIUtil.formattedTime(bean.getProgressBar()));
    // The listener captures this bean, so each newer bean rebinds it; the continue check runs
    // continueAudioRead.
    mBinding.includeLastInfo.tvLibraryContinueRead.setOnClickListener(view -> continueAudioRead(bean, view));
  }

  private void showGmVideoInfo(GmReadingBean bean) {
    if (bean == null || TextUtils.isEmpty(bean.getChoiceVideoName())) {
      return;
    }
    if (mGmType != 2) {
      return;
    }
    mBinding.includeLastInfo.llLibraryLastInfo.setVisibility(View.VISIBLE);
    mBinding.includeLastInfo.tvLibraryLastIntro.setText(getString(R.string.public_library_last_watch));
    mBinding.includeLastInfo.tvLibraryContinueRead.setText(getString(R.string.public_library_continue_read));
    mBinding.includeLastInfo.tvLibraryLastTitle.setText(bean.getChoiceVideoName());
    mBinding.includeLastInfo.tvLibraryLastChapter.setVisibility(View.GONE);
    mBinding.includeLastInfo.tvLibraryLastTime.setVisibility(View.VISIBLE);
    mBinding.includeLastInfo.tvLibraryLastTime.setText(UIUtil.formattedTime(bean.getProgressBar()));
    // The captured bean is used by continueVideoRead, which checks config entry "1003".
    mBinding.includeLastInfo.tvLibraryContinueRead.setOnClickListener(view -> continueVideoRead(bean, view));
  }

  public void updateLastInfo(boolean isLogin) {
    // Only types 1 and 2 react: a logged-in user gets a refresh after 500 ms, and otherwise the
    // bar is hidden.
    if (mGmType == 1 || mGmType == 2) {
      if (isLogin) {
        mBinding.includeLastInfo.llLibraryLastInfo.postDelayed(this::initLastChapter, 500);
      } else {
        mBinding.includeLastInfo.llLibraryLastInfo.setVisibility(View.GONE);
      }
    }
  }

  private void setHeadLayout() {
    KLog.i("GMWEB", "setHeadLayout---    " + mGmType);
    // The header and its share/recommend listeners exist only for type 4; every other type hides
    // it.
    if (mGmType == 4) {
      KLog.i("GMWEB", "setHeadLayout--JDSD");
      mBinding.llHead.setVisibility(View.VISIBLE);
      mBinding.llReadingShareRecommend.rlReadingShare.setOnClickListener(view -> requestGuangMingCode(view));
      mBinding.llReadingShareRecommend.rlReadingRecommend.setOnClickListener(view -> RouterHelper.toRecommendHomePage());
    } else {
      KLog.i("GMWEB", "setHeadLayout--other");
      mBinding.llHead.setVisibility(View.GONE);
    }
  }

  public void updateRecommendShare(boolean isPay) {
    // Only type 3 reacts; isPay shows or hides the share-recommend row.
    if (mGmType == 3) {
      if (isPay) {
        mBinding.llReadingShareRecommend.rlShareRecommend.setVisibility(View.VISIBLE);
      } else {
        mBinding.llReadingShareRecommend.rlShareRecommend.setVisibility(View.GONE);
      }
    }
  }

  /**
   * 调用前端audio播放
   *
   * @param params JSON，currentTime: 播放位置，chapterIndex: 要播放的第几个音频
   */
  public void h5PlayAudio(String params) {
    // Calls are forwarded only while mData is set, that is, after nativeOnStartPlayAudio and
    // before exit.
    if (mData == null) {
      return;
    }
    // Calls the page function "audioH5.h5PlayAudio" with the JSON built by GMBroadcastReceiver.
    mAgentManager.quickCallJs(H5_PLAY_AUDIO, params);
  }

  /**
   * 调用前端audio暂停
   */
  public void h5PausePlayAudio(String params) {
    if (mData == null) {
      return;
    }
    mAgentManager.quickCallJs(H5_PAUSE_PLAY_AUDIO, params);
  }

  /**
   * 注册广播接收器
   */
  private void registerReceiver() {
    // Registers at most once. stopRegisterReceiver clears the field, so a later start can register
    // again.
    if (mGMBroadcastReceiver == null) {
      mGMBroadcastReceiver = new GMBroadcastReceiver();
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction("zxsy.gmw.cn.listen");
      registerReceiver(mGMBroadcastReceiver, intentFilter);
    }
  }

  /**
   * 取消广播注册
   */
  private void stopRegisterReceiver() {
    if (mGMBroadcastReceiver != null) {
      unregisterReceiver(mGMBroadcastReceiver);
      mGMBroadcastReceiver = null;
    }
  }

  @JavascriptInterface
  public void nativeOnStartPlayAudio(String json) {
    // Empty JSON, or JSON that Gson parses to null, leaves the state unchanged.
    if (TextUtils.isEmpty(json)) {
      return;
    }
    mData = new Gson().fromJson(json, GMNotificationData.class);
    if (mData == null) {
      return;
    }
    if (mGMBroadcastReceiver == null) {
      registerReceiver();
    }
    // Records this activity's class on the data and sets status 1. Pause sets 2 and end sets 4; no
    // path in this class sets any other value.
    mData.setCls(GMWebActivity.class);
    mData.setStatus(1);
    ForegroundServiceHelper.getInstance().startGMForegroundService(this, mData);
  }

  @JavascriptInterface
  public void nativeOnAudioProgress(String currentTime) {
    if (mData == null) {
      return;
    }
    // Only the stored time changes; the service sees it the next time it is started with mData.
    mData.setCurrentTime(currentTime);
  }

  @JavascriptInterface
  public void nativeOnPausePlayAudio(String s) {
    if (mData == null) {
      return;
    }
    mData.setStatus(2);
    //用户点击关闭通知时，后台h5音频播放器监听音频播放过程中打断音频播放，会导致重复调用发送通知
    //这里需要拦截h5端的自动pause音频操作
    if (isForegroundServiceClose) {
      // The flag is one-shot: the first pause after a close clears it and skips restarting the
      // service.
      isForegroundServiceClose = false;
      return;
    }
    ForegroundServiceHelper.getInstance().startGMForegroundService(this, mData);
  }

  @JavascriptInterface
  public void nativeOnExitPlayAudio(String s) {
    if (mData == null) {
      return;
    }
    // Clearing mData turns h5PlayAudio, h5PausePlayAudio and the receiver into no-ops until the
    // next start.
    ForegroundServiceHelper.getInstance().stopReaderForegroundService(this);
    mData = null;
  }

  @JavascriptInterface
  public void nativeOnEndPlayAudio(String s) {
    if (mData == null) {
      return;
    }
    //只有一章时播放进度归零
    if (mData.getChapterCounts() == 1) {
      mData.setCurrentTime(ZERO);
    }
    mData.setStatus(4);
    ForegroundServiceHelper.getInstance().startGMForegroundService(this, mData);
  }

  /**
   * An inner class, so it reads and writes the activity's mData and isForegroundServiceClose
   * directly.
   */
  public class GMBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      // Broadcasts arriving when no playback is active, or with any other action, are ignored.
      if (mData == null) {
        return;
      }
      if (!intent.getAction().equals("zxsy.gmw.cn.listen")) {
        return;
      }
      String gmAction = intent.getStringExtra("gmAction");
      int chapterIndex = mData.getChapterIndex();
      if (TextUtils.equals("zxsy.gmw.cn.listen.start", gmAction)) {
        // Example: currentTime "35" and chapterIndex 2 give
        // {"currentTime":"35","chapterIndex":"2"}. Resume builds the same payload.
        h5PlayAudio(String.format(Locale.CHINA, H5_PLAY_AUDIO_PARAMS, mData.getCurrentTime(), chapterIndex));
      } else if (TextUtils.equals("zxsy.gmw.cn.listen.pause", gmAction)) {
        h5PausePlayAudio("");
      } else if (TextUtils.equals("zxsy.gmw.cn.listen.resume", gmAction)) {
        h5PlayAudio(String.format(Locale.CHINA, H5_PLAY_AUDIO_PARAMS, mData.getCurrentTime(), chapterIndex));
      } else if (TextUtils.equals("zxsy.gmw.cn.listen.before", gmAction)) {
        //当前已是第一章节，返回并生成toast提示
        if (chapterIndex <= 0) {
          ToastUtil.showToast(R.string.academy_current_is_first_chapter);
          return;
        }
        // The previous chapter starts from the beginning: index 3 sends chapterIndex 2 with
        // currentTime "0".
        h5PlayAudio(String.format(Locale.CHINA, H5_PLAY_AUDIO_PARAMS, ZERO, chapterIndex - 1));
      } else if (TextUtils.equals("zxsy.gmw.cn.listen.after", gmAction)) {
        // Example: with 5 chapters, index 4 meets 4 >= 4 and shows a toast, while index 3 plays
        // chapter 4 from "0".
        if (chapterIndex >= mData.getChapterCounts() - 1) {
          ToastUtil.showToast(R.string.academy_current_is_last_chapter);
          return;
        }
        h5PlayAudio(String.format(Locale.CHINA, H5_PLAY_AUDIO_PARAMS, ZERO, chapterIndex + 1));
      } else if (TextUtils.equals("zxsy.gmw.cn.listen.close", gmAction)) {
        //点击通知栏关闭按钮
        h5PausePlayAudio("");
        // Set after the pause request, so the pause the page reports back is not turned into a
        // fresh notification.
        isForegroundServiceClose = true;
      }
    }
  }
}
