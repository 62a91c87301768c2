/*
 * Plays one shared on-demand video in a SuperPlayerView and keeps the screen and system bars in
 * step with the player's mode. initData writes the player's global settings, then asks the view
 * model for a play sign for mVideoId; the answer arrives through mDetailBean, whose observer
 * starts playback with the sub app id, the video id and the sign. Player callbacks drive the
 * loading bar, the toolbar and the system bars, and move the player between window, fullscreen and
 * float modes. The lifecycle methods pause, resume, release and reset the player, but leave a
 * float-mode player running when the activity goes to the background.
 */
package com.tencent.zx.main.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.tencent.liteav.demo.superplayer.SuperPlayerDef.PlayerMode;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef.PlayerState;
import com.tencent.liteav.demo.superplayer.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.zx.api.dto.common.ShareVideoDetailBean;
import com.tencent.zx.api.util.NetWorkUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;
import com.tencent.zx.main.databinding.MainShareVideoDetailBinding;
import com.tencent.zx.main.mvvm.factory.MainViewModelFactory;
import com.tencent.zx.main.mvvm.viewmodel.ShareVideoDetailVM;
import com.tencent.zx.res.util.StatusBarUtils;
import com.tencent.zx.res.util.ToastUtil;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

public class ShareVideoPlayActivity extends BaseMvvmActivity<MainShareVideoDetailBinding, ShareVideoDetailVM> implements SuperPlayerView.OnSuperPlayerViewCallback {

    /**
     * Versions 11 and 19 (19 is KITKAT) bound the API ranges that onResume uses to pick system UI
     * flags.
     */
    private static final int SDK_VERSION_11 = 11;
    private static final int SDK_VERSION_19 = 19;

    /**
     * PlayFailure compares against this code to show the not-exist message instead of the generic
     * failure message.
     */
    private static final int CODE_40002 = 40002;  //未找到文件

    /**
     * Public so the injector can assign it from the "id" extra, and it must hold the id before
     * initData runs.
     */
    public String mVideoId;

    @Override
    public void initView() {
        super.initView();
        // Registers this activity so that fullscreen, float, seek and failure events reach the
        // callback methods below.
        mBinding.superVodPlayerView.setPlayerViewCallback(this);
        mBinding.superVodPlayerView.hideTitle();
    }

    @Override
    public void initData() {
        super.initData();
        // The settings are written before the sign is requested, so they are in place before the
        // observer starts playback.
        initSuperVodGlobalSetting();
        // The result comes back through mDetailBean, which initViewObservable observes.
        mViewModel.generationPlaySign(mVideoId);
    }

    @Override
    public void initViewObservable() {
        mViewModel.mDetailBean.observe(this, new Observer<ShareVideoDetailBean>() {
            @Override
            public void onChanged(ShareVideoDetailBean entity) {
                String sAppId = entity.getSubAppId();
                String sign = entity.getSign();
                // This checks mVideoId, not the bean: with an empty id the activity shows the
                // not-exist toast and closes without playing.
                if (TextUtils.isEmpty(mVideoId)) {
                    ToastUtil.showToast(getResources().getString(R.string.public_file_not_exist));
                    finishActivity();
                    return;
                }
                // The loading bar stays visible until startPlay or PlayFailure hides it.
                mBinding.pbLoading.setVisibility(View.VISIBLE);

                // Integer.parseInt throws NumberFormatException if the sub app id is null or is
                // not a decimal integer.
                mBinding.superVodPlayerView.play(Integer.parseInt(sAppId), mVideoId, sign);
            }
        });
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    private void initSuperVodGlobalSetting() {
        // The values are written to the object that getInstance returns, so any code reading that
        // same instance sees them.
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        prefs.enableFloatWindow = true;
        // The float window starts at the origin and is 810 by 540, a 3:2 shape (810 / 540 = 1.5).
        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        rect.x = 0;
        rect.y = 0;
        rect.width = 810;
        rect.height = 540;
        prefs.floatViewRect = rect;
        prefs.maxCacheItem = 5;
        prefs.enableHWAcceleration = true;
        prefs.renderMode = 1;
    }

    @Override
    public void onBackPressed() {
        PlayerMode playerMode = mBinding.superVodPlayerView.getPlayerMode();
        // In fullscreen, back drops to window mode and the activity stays open; a second back
        // press then leaves.
        if (playerMode == PlayerMode.FULLSCREEN) {
            mBinding.superVodPlayerView.switchPlayMode(PlayerMode.WINDOW);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onStartFullScreenPlay() {
        // The toolbar is hidden so the player can fill the screen; onStopFullScreenPlay shows it
        // again.
        getToolbar().setVisibility(View.GONE);
        StatusBarUtils.setTranslateStateBar(this);
        hideSystemBar();
    }

    @Override
    public void onStopFullScreenPlay() {
        getToolbar().setVisibility(View.VISIBLE);

        StatusBarUtils.setTranslateStateBar(this);
    }

    @Override
    public void onClickFloatCloseBtn() {
        // The player is reset before finish, so the float window does not keep playing after the
        // activity closes.
        mBinding.superVodPlayerView.resetPlayer();
        finish();
    }

    @Override
    public void onClickSmallReturnBtn() {
        showFloatWindow();
    }

    @Override
    public void onStartFloatWindowPlay() {
        // Opens the home screen as a new task, moving this activity out of the foreground while
        // the player sits in float mode.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    public Class<ShareVideoDetailVM> onBindViewModel() {
        return ShareVideoDetailVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MainViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public int onBindLayout() {
        // Sets the keep-screen-on flag as a side effect of supplying the layout, so the display
        // stays on while this window is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.main_share_video_detail;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public void PlayFailure(int result) {
        mBinding.pbLoading.setVisibility(View.GONE);
        if (result == CODE_40002) {
            //文件不存在
            ToastUtil.showToast(getResources().getString(R.string.public_file_not_exist));
        } else {
            ToastUtil.showToast(getResources().getString(R.string.public_file_failure));
        }
    }

    @Override
    public void Seek() {
        // If the network is up, the bar ends up visible either way; if it is down, the last branch
        // hides it even when the player is LOADING.
        if (mBinding.superVodPlayerView.getPlayerState() == PlayerState.LOADING) {
            mBinding.pbLoading.setVisibility(View.VISIBLE);
        }

        boolean ret = NetWorkUtils.IsNetWorkEnable(this);
        if (ret) {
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

    @Override
    public void startPlay(float duration) {
        // The first start of playback hides the loading bar that onChanged or Seek showed.
        mBinding.pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setTranslateStateBar(this);
        PlayerState state = mBinding.superVodPlayerView.getPlayerState();
        // The player resumes only if it was playing or paused, and a float-mode player is brought
        // back into the window when the activity returns.
        if (state == PlayerState.PLAYING || state == PlayerState.PAUSE) {
            String tip = "onResume state :" + state;
            mBinding.superVodPlayerView.onResume();
            if (mBinding.superVodPlayerView.getPlayerMode() == PlayerMode.FLOAT) {
                mBinding.superVodPlayerView.switchPlayMode(PlayerMode.WINDOW);
            }
        }

        // In fullscreen, the system bars are hidden again on resume. For example, SDK 16 takes the
        // first branch, SDK 19 or later takes the immersive branch, and SDK 11 or lower changes
        // nothing.
        if (mBinding.superVodPlayerView.getPlayerMode() == PlayerMode.FULLSCREEN) {
            View decorView = getWindow().getDecorView();
            if (decorView == null) {
                return;
            }
            int currentVersion = Build.VERSION.SDK_INT;
            if (currentVersion > SDK_VERSION_11 && currentVersion < SDK_VERSION_19) {
                decorView.setSystemUiVisibility(View.GONE);
            } else if (currentVersion >= SDK_VERSION_19) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A float-mode player is not paused, so it keeps playing while the activity is in the
        // background.
        if (mBinding.superVodPlayerView.getPlayerMode() != PlayerMode.FLOAT) {
            mBinding.superVodPlayerView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinding.superVodPlayerView.release();
        // release always runs, but resetPlayer is skipped when the player is floating.
        if (mBinding.superVodPlayerView.getPlayerMode() != PlayerMode.FLOAT) {
            mBinding.superVodPlayerView.resetPlayer();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The inherited ynOk flag is cleared before the superclass handles the new configuration.
        ynOk = false;
        super.onConfigurationChanged(newConfig);
    }

    //隐藏系统栏
    private void hideSystemBar() {
        // Both branches end with the same five flags; below KITKAT, the visibility is first set to
        // View.GONE.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }


    private void showFloatWindow() {
        // Only a playing video moves to float mode; anything else is reset and the activity
        // closes.
        if (mBinding.superVodPlayerView.getPlayerState() == PlayerState.PLAYING) {
            mBinding.superVodPlayerView.switchPlayMode(PlayerMode.FLOAT);
        } else {
            mBinding.superVodPlayerView.resetPlayer();
            finish();
        }
    }
}
