/*
 * Plays one academy video and shows its title, author and introduction. initData puts the route id
 * into the view model and requests the details. When mData emits, bindVideoDetail parses the
 * source JSON for a file id and starts the player with the sub-app id and psign. The activity is
 * the player's callback: it hides or shows the toolbar and content for full screen, moves to a
 * float window or closes, toggles the loading bar, shows toasts for failures and network loss, and
 * sends start and finish watch tracking. The pause, resume and destroy handlers leave the player
 * running in float mode, and stop or reset it otherwise.
 */
package com.tencent.zx.academy.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.databinding.ActivityVideoDetailBinding;
import com.tencent.zx.academy.mvvm.factory.AcademyViewModelFactory;
import com.tencent.zx.academy.mvvm.viewmodel.VideoDetailVM;
import com.tencent.zx.api.dto.academy.VideoAudioDetailBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.api.util.NetWorkUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.entity.VideoAudioUrlBean;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.mvvm.BuriedPointUtils;
import com.tencent.zx.base.util.AutiSizeUtils;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.res.util.StatusBarUtils;
import com.tencent.zx.res.util.ToastUtil;

import androidx.lifecycle.ViewModelProvider;

public class VideoDetailActivity extends BaseMvvmActivity<ActivityVideoDetailBinding, VideoDetailVM> implements SuperPlayerView.OnSuperPlayerViewCallback {
    public String videoTitle;
    public String id;
    public boolean mContinuePlay;
    public long mProgress;
    public boolean mIsAlbum;

    /**
     * True until firstFrame has applied the resume seek once; onDestroy also clears it.
     */
    private boolean mFirst = true;
    private CustomToolbar mToolbar;
    /**
     * Player failure code that gets the "file not exist" toast; every other code gets the generic
     * failure toast.
     */
    private static final int CODE_40002 = 40002;
    private BroadcastReceiver mReceiver;
    private Boolean mIsFirst = true;
    /**
     * Set by the full-screen callbacks; while true, onResume hides the system bars again when the
     * user returns.
     */
    private Boolean mFullScreen = false;
    private static final int SDK_VERSION_11 = 11;
    private static final int SDK_VERSION_19 = 19;
    /**
     * The four text sizes below are sp values applied in initView.
     */
    private final int BIG_TEXT_SIZE_VALUE = 21;
    private final int BIG_TEXT_17SIZE_VALUE = 17;
    private final int TEXT_SIZE_VALUE = 15;
    private final int TEXT_SMALL_SIZE_VALUE = 13;

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    @Override
    public void initContentView() {
        super.initContentView();
    }

    @Override
    public void initData() {
        // The id goes in first, then the detail request; the reply arrives through mData, observed
        // in initViewObservable.
        mViewModel.mId.setValue(id);
        mViewModel.getVideoAudioDetail();
        initSuperVodGlobalSetting();
    }

    @Override
    public void initToolbar(CustomToolbar mToolbar) {
        this.mToolbar = mToolbar;
        mToolbar.setBackVisible(true).setBackgroundColor(Color.WHITE);
    }

    @Override
    public boolean isTopToolbar() {
        return true;
    }

    @Override
    public void initView() {
        AutiSizeUtils.getInstance().getSP(getContext())
                .spSize(mBinding.tvTitle, BIG_TEXT_SIZE_VALUE)
                .spSize(mBinding.tvAuthor, TEXT_SMALL_SIZE_VALUE)
                .spSize(mBinding.tvHintIntroduce, BIG_TEXT_17SIZE_VALUE)
                .spSize(mBinding.tvHintIntroduce, TEXT_SIZE_VALUE)
                .spSize(mBinding.tvIntroduce, TEXT_SIZE_VALUE);
        // A missing route title becomes an empty string, so the toolbar never gets null.
        String title = videoTitle == null ? "" : videoTitle;
        mToolbar.setContent(title);
        // Registers this activity as the player callback, so the overrides below receive the
        // player's events.
        mBinding.superVodPlayerView.setPlayerViewCallback(this);
        //添加网络监听
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    // Reacts only to losing the network: it hides the loader and shows a toast.
                    // Getting the network back shows nothing.
                    if (!NetWorkUtils.IsNetWorkEnable(VideoDetailActivity.this)) {
                        mBinding.pbLoading.setVisibility(View.GONE);
                        ToastUtil.showToast(R.string.public_net_error_disconnect);
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        // This action string equals ConnectivityManager.CONNECTIVITY_ACTION, which onReceive
        // checks again.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mReceiver, filter);
    }

    @Override
    public void onBackPressed() {
        // Back from full screen returns to window mode instead of closing the activity.
        if (mBinding.superVodPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            mBinding.superVodPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void initViewObservable() {
        mViewModel.mData.observe(this, videoAudioDetailBean -> {
            bindVideoDetail(videoAudioDetailBean);
        });
    }

    @Override
    public int onBindLayout() {
        //保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_video_detail;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<VideoDetailVM> onBindViewModel() {
        return VideoDetailVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AcademyViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public VideoDetailVM createViewModel() {
        return super.createViewModel();
    }

    /**
     * Any exception, such as bad JSON in sourceFileUrl, a null field or a non-numeric subAppId,
     * skips the rest, hides the loader and shows the play failure toast. The texts may stay
     * empty.
     */
    private void bindVideoDetail(VideoAudioDetailBean detailBean) {
        //原数据解析
        try {
            VideoAudioUrlBean urlBean = JsonUtils.deserialize(detailBean.getSourceFileUrl(), VideoAudioUrlBean.class);
            String appId = detailBean.getSubAppId();
            String psign = detailBean.getPsign();
            String fileId = urlBean.getFileId();
            mBinding.pbLoading.setVisibility(View.VISIBLE);
            // parseInt throws on a null or non-numeric sub-app id, which lands in the catch below.
            mBinding.superVodPlayerView.play(Integer.parseInt(appId), fileId, psign);
            // Album entries keep the title from the route; other videos show the name from the
            // server.
            if (mIsAlbum) {
                mBinding.tvTitle.setText(videoTitle);
            } else {
                mBinding.tvTitle.setText(detailBean.getName());
            }
            mBinding.tvAuthor.setText(detailBean.getAuthor());
            mBinding.tvIntroduce.setText(detailBean.getIntroduction());
        } catch (Exception e) {
            mBinding.pbLoading.setVisibility(View.GONE);
            ToastUtil.showToast(R.string.academy_play_failure);
        }

    }

    /**
     * Writes the player's shared singleton config: float window enabled, an 810 by 540 float
     * rectangle at the origin, up to 5 cached items, and hardware decoding on.
     */
    private void initSuperVodGlobalSetting() {
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        prefs.enableFloatWindow = true;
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

    private void showFloatWindow() {
        // Only a video that is playing moves to the float window; in any other state the player is
        // reset and the activity closes.
        if (mBinding.superVodPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
            mBinding.superVodPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.FLOAT);
        } else {
            mBinding.superVodPlayerView.resetPlayer();
            finish();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //设置透明导航栏
        StatusBarUtils.setTranslateStateBar(this);
        if (mFullScreen) {
            //隐藏虚拟按键，并且全屏
            hideSystemBar();
        }
        // Resumes the player only when it was playing or paused. If it is floating, it comes back
        // into the page in window mode.
        if (mBinding.superVodPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING || mBinding.superVodPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            String state = "onResume state :" + mBinding.superVodPlayerView.getPlayerState();
            mBinding.superVodPlayerView.onResume();
            if (mBinding.superVodPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
                mBinding.superVodPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        String state = "onPause state :" + mBinding.superVodPlayerView.getPlayerState();
        // In float mode the player keeps running while the activity is paused.
        if (mBinding.superVodPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mBinding.superVodPlayerView.onPause();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        ynOk = false;
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player, but resets it only outside float mode, so a floating video goes on
        // after the page is destroyed.
        mBinding.superVodPlayerView.release();
        //如果播放器停在界面中显示的，则stop播放，如果外部请求停在浮动窗口，则使用悬浮窗
        if (mBinding.superVodPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mBinding.superVodPlayerView.resetPlayer();
        }
        //退出埋点
        if (mViewModel.date.getValue() != null && !mViewModel.date.getValue().equals("")) {
            BuriedPointUtils.getInstance().getFinishWatch(mBinding.superVodPlayerView.getCurrentPlaybackTime(), mViewModel.date);
        }
        // Unregisters the receiver that initView registered; setting it to null stops a second
        // unregister.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        mFirst = false;
    }

    @Override
    public void onStartFullScreenPlay() {
        // Hides the toolbar and the scrolling content so the player fills the screen.
        mFullScreen = true;
        getToolbar().setVisibility(View.GONE);
        mBinding.sclConntentLayout.setVisibility(View.GONE);
        //设置透明导航栏
        StatusBarUtils.setTranslateStateBar(this);
        //隐藏虚拟按键，并且全屏
        hideSystemBar();
    }

    @Override
    public void onStopFullScreenPlay() {
        mFullScreen = false;
        getToolbar().setVisibility(View.VISIBLE);
        mBinding.sclConntentLayout.setVisibility(View.VISIBLE);
        //设置透明导航栏
        StatusBarUtils.setTranslateStateBar(this);

    }

    @Override
    public void onClickFloatCloseBtn() {
        mBinding.superVodPlayerView.resetPlayer();
        finish();
    }

    @Override
    public void onClickSmallReturnBtn() {
        showFloatWindow();
    }

    @Override
    public void onStartFloatWindowPlay() {
        // Sends the user to the home screen, so the float window plays over the launcher while
        // this activity stays alive.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    public void Pause() {
        //暂停埋点
        if (mViewModel.date.getValue() != null && !mViewModel.date.getValue().equals("")) {
            BuriedPointUtils.getInstance().getFinishWatch(mBinding.superVodPlayerView.getCurrentPlaybackTime(), mViewModel.date);
        }
    }

    @Override
    public void startPlay(float date) {
        //开始埋点
        BuriedPointUtils.getInstance().getBeginWatch(id, videoTitle, mViewModel.date);
        mBinding.pbLoading.setVisibility(View.GONE);
        //没有网络
        if (!NetWorkUtils.IsNetWorkEnable(this)) {
            ToastUtil.showToast(R.string.public_net_error_disconnect);
            mBinding.pbLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void Seek() {
        // When the network is up, the loader shows whatever the state is. When it is down, the
        // loader is hidden and a toast is shown.
        if (mBinding.superVodPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.LOADING) {
            mBinding.pbLoading.setVisibility(View.VISIBLE);
        }
        if (NetWorkUtils.IsNetWorkEnable(this)) {
            mBinding.pbLoading.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.showToast(R.string.public_net_error_disconnect);
            mBinding.pbLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void stopPlay() {
        //停止埋点
        if (mViewModel.date.getValue() != null && !mViewModel.date.getValue().equals("")) {
            BuriedPointUtils.getInstance().getFinishWatch(mBinding.superVodPlayerView.getCurrentPlaybackTime(), mViewModel.date);
        }
    }

    @Override
    public void PlayFailure(int code) {
        mBinding.pbLoading.setVisibility(View.GONE);
        if (code == CODE_40002) {
            ToastUtil.showToast(R.string.academy_file_not_exist);
        } else {
            ToastUtil.showToast(R.string.academy_play_failure);
        }
    }

    @Override
    public void firstFrame() {
        // Only on the first frame after opening with the continue flag does it seek to mProgress,
        // cast from long to int, and resume.
        if (mFirst && mContinuePlay) {
            mBinding.superVodPlayerView.seekTo((int) mProgress);
            mBinding.superVodPlayerView.onResume();
            mFirst = false;
        }
    }

    private void hideSystemBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
            // SYSTEM_UI_FLAG_LAYOUT_STABLE is a nonzero constant, so the ternary picks the full
            // flag set and this branch ends with the same flags as the other.
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE == 0 ? 0 : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // With IMMERSIVE_STICKY, a swipe from the edge shows the bars briefly and they hide
            // again without further calls.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
}
