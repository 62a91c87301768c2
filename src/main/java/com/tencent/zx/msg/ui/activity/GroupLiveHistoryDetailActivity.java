/*
 * Plays back a recorded group live session. initData asks the view model for the detail by mBizId
 * and sets the player's global config, and initViewObservable passes each detail the view model
 * publishes to playRecord. The player view reports back through the callback methods, which show
 * and hide the pbLoading spinner and show failure toasts. The lifecycle methods and back handling
 * keep the window, fullscreen and floating modes consistent, and floating playback is left running
 * when the activity pauses or is destroyed.
 */
package com.tencent.zx.msg.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.zx.api.dto.message.GroupLiveHistoryDetail;
import com.tencent.zx.api.util.NetWorkUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.GroupLiveHistoryDetailActivityBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.GroupLiveHistoryDetailVM;
import com.tencent.zx.res.util.StatusBarUtils;
import com.tencent.zx.res.util.ToastUtil;

import androidx.lifecycle.ViewModelProvider;

public class GroupLiveHistoryDetailActivity extends BaseMvvmActivity<GroupLiveHistoryDetailActivityBinding, GroupLiveHistoryDetailVM> implements SuperPlayerView.OnSuperPlayerViewCallback {

    private Handler mHandler;

    /**
     * Player error code that PlayFailure reports as "file does not exist"; every other code gets
     * the generic failure message.
     */
    private static final int CODE_40002 = 40002;
    /**
     * API-level thresholds used by hideSystemBar and onResume to choose which system UI flags to
     * apply.
     */
    private static final int SDK_VERSION_19 = 19;
    private static final int SDK_VERSION_11 = 11;

    /**
     * Filled from the Intent extra by the Autowired injector; null when the extra is missing.
     */
    public String videoTitle;//录制标题
    /**
     * Business id passed to the view model in initData to fetch the recording's detail.
     */
    public String mBizId;

    private CustomToolbar mToolbar;

    @SuppressWarnings("deprecation")
    @SuppressLint("ObsoleteSdkInt")
    private void hideSystemBar() {
        // Below API 19 the visibility is first reset and then set, while newer APIs set the same
        // immersive flag set directly.
        if (Build.VERSION.SDK_INT < SDK_VERSION_19) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.GONE);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }


    /**
     * 初始化sdk全局设置
     */
    private void initSuperVodGlobalSetting() {
        // The config is a shared singleton, so these values apply to any player that reads it, not
        // only this screen.
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        prefs.enableFloatWindow = true;
        // 开启悬浮窗播放
        //设置悬浮窗的初始位置和宽高
        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        rect.x = 0;
        rect.y = 0;
        // Floating window starts at the top-left corner at 810 by 540, a 3:2 ratio (810 / 540 =
        // 1.5).
        rect.width = 810;
        rect.height = 540;
        prefs.floatViewRect = rect;
        //设置播放器默认缓存个数
        prefs.maxCacheItem = 5;
        prefs.enableHWAcceleration = true;

        //设置 sdk 渲染模式
        prefs.renderMode = 1;
    }

    /**
     * 播放录屏
     */
    private void playRecord(GroupLiveHistoryDetail detail){
        //播放器资源参数

        String mSubAppId = detail.getSubAppId();
        String mPSign = detail.getPsign();
        String mFieldId = detail.getRecordFileId();

        // With no record file id there is nothing to play, so the user is told and the screen
        // closes before the player is touched.
        if (TextUtils.isEmpty(mFieldId)){
            ToastUtil.showToast(getResources().getString(R.string.public_file_not_exist));
            finishActivity();
            return;
        }

        // The spinner stays visible until startPlay or PlayFailure hides it.
        mBinding.pbLoading.setVisibility(View.VISIBLE);
        // The sub-app id must be a decimal integer string; for example "1400" is passed as 1400.
        mBinding.superVodPlayerView.play(Integer.parseInt(mSubAppId), mFieldId, mPSign);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        ynOk = false;
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }


    // 播放失败
    @Override
    public void PlayFailure(int code) {
        mBinding.pbLoading.setVisibility(View.GONE);
        // Hides the spinner first so it never stays up after a failure.
        if (code == CODE_40002) {
            ToastUtil.showToast(getResources().getString(R.string.public_file_not_exist));
        } else {
            ToastUtil.showToast(getResources().getString(R.string.public_file_failure));
        }
    }

    // 开始播放
    @Override
    public void startPlay(float duration) {
        mBinding.pbLoading.setVisibility(View.GONE);
    }

    //跳转 ，缓冲
    @Override
    public void Seek() {
        // The network check below always decides the final spinner state. With a connection the
        // spinner shows, and with none a toast appears and the spinner hides, even in the LOADING
        // state.
        if (mBinding.superVodPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.LOADING) {
            mBinding.pbLoading.setVisibility(View.VISIBLE);
        }
        if (NetWorkUtils.IsNetWorkEnable(this)) {
            mBinding.pbLoading.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.showToast(getResources().getString(R.string.public_network_disconnect));
            mBinding.pbLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void Pause() {
    }

    @Override
    public void firstFrame() {
    }

    @Override
    public void stopPlay() {
    }

    // 初始化页面
    @Override
    public int onBindLayout() {
        // Keeps the screen awake while this activity's window is visible, so playback is not
        // interrupted by screen timeout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.group_live_history_detail_activity;
    }

    // 初始化ViewModel
    @Override
    public Class<GroupLiveHistoryDetailVM> onBindViewModel() {
        return GroupLiveHistoryDetailVM.class;
    }

    // 初始化ViewModel
    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    // 初始化VariableId
    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public boolean isTopToolbar() {
        return true;
    }


    @Override
    public void initToolbar(CustomToolbar toolbar) {
        // Kept so initView can set the title, which relies on this running first.
        this.mToolbar = toolbar;
        toolbar.setBackVisible(true)
                .setBackgroundColor(Color.WHITE);
    }

    @Override
    public void initData() {
        // The fetched detail arrives later through mDetailBean, which initViewObservable observes.
        mViewModel.groupLiveHistoryDetail(mBizId);
        initSuperVodGlobalSetting();

    }

    @Override
    public void initView() {
        mHandler = new Handler(Looper.getMainLooper());
        mToolbar.setContent(videoTitle);
        // Registers this activity so the player's start, failure, seek and mode-change events
        // reach the methods of this class.
        mBinding.superVodPlayerView.setPlayerViewCallback(this);
        mBinding.superVodPlayerView.hideTitle();
    }

    @Override
    public void initViewObservable() {
        // Runs for each detail the view model posts while this activity is active, and starts
        // playback for each one.
        mViewModel.mDetailBean.observe(this, detail -> {
            playRecord(detail);
        });
    }

    @Override
    public void onClickFloatCloseBtn() {
        //关闭悬浮窗播放
        mBinding.superVodPlayerView.resetPlayer();
        // Closing the floating window ends playback and the screen together.
        finish();
    }

    @Override
    public void onStartFloatWindowPlay() {
        //开始悬浮窗播放
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // Sends the user to the home screen in a new task, so the floating player shows over other
        // apps.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    public void onClickSmallReturnBtn() {
        //点击小窗口的返回按钮
        showFloatWindow();
    }

    @Override
    public void onStartFullScreenPlay() {
        //开始全屏播放
        getToolbar().setVisibility(View.GONE);
        StatusBarUtils.setTranslateStateBar(this);
        hideSystemBar();
    }

    @Override
    public void onStopFullScreenPlay() {
        //停止全屏播放
        getToolbar().setVisibility(View.VISIBLE);
        StatusBarUtils.setTranslateStateBar(this);
    }

    @Override
    public void onBackPressed() {
        //竖屏时表示返回键，全屏时表示退出全屏
        if (mBinding.superVodPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            mBinding.superVodPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // resetPlayer is skipped in FLOAT mode so a floating player is not reset along with the
        // activity.
        mBinding.superVodPlayerView.release();
        if (mBinding.superVodPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mBinding.superVodPlayerView.resetPlayer();
        }
        // Drops any pending callbacks on the main-thread handler created in initView.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A floating player keeps playing while the activity is paused.
        if (mBinding.superVodPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mBinding.superVodPlayerView.onPause();
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    @SuppressWarnings({"JavadocReference", "deprecation"})
    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setTranslateStateBar(this);
        // Resumes only a player that was playing or paused. A player that was floating is pulled
        // back into the window.
        if (mBinding.superVodPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING
                || mBinding.superVodPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            String state = "onResume state :" + mBinding.superVodPlayerView.getPlayerState();
            mBinding.superVodPlayerView.onResume();
            if (mBinding.superVodPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
                mBinding.superVodPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }
        }
        // Fullscreen flags are applied again on every resume. For example, SDK 16 takes the first
        // branch, SDK 21 the second, and SDK 11 or lower gets neither.
        if (mBinding.superVodPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            View decorView = getWindow().getDecorView();
            if (decorView == null) {
                return;
            }
            if (Build.VERSION.SDK_INT > SDK_VERSION_11 && Build.VERSION.SDK_INT < SDK_VERSION_19) { // lower api
                decorView.setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= SDK_VERSION_19) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    }

    /**
     * 显示悬浮窗
     */
    private void showFloatWindow() {
        // Only a player that is actually PLAYING moves into the floating window; in any other
        // state it is reset and the activity closes.
        if (mBinding.superVodPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
            mBinding.superVodPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.FLOAT);
        } else {
            mBinding.superVodPlayerView.resetPlayer();
            finish();
        }
    }

}
