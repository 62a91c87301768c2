/*
 * Shows one video plus its text, with the flow chosen by the injected mVideoType. initView picks
 * the player view and attaches the player callbacks and a connectivity receiver. initData, which
 * needs mPlayView already set, does one of three things: asks the view model for a detail by
 * mRequestId, requests a play sign for a collection item (type 14), or plays url directly. The
 * LiveData observers then start VOD playback from subAppId, fileId and psign. Player callbacks
 * drive the loading indicator and the toolbar and text views around full-screen mode, while
 * lifecycle methods pause, resume and release the player.
 */
package com.tencent.zx.base.mvvm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.zx.api.dto.message.AcademyNoticeDetailBean;
import com.tencent.zx.api.dto.message.DigestDetailBean;
import com.tencent.zx.api.dto.message.ReadingGroupDetailBean;
import com.tencent.zx.api.dto.message.VideoUrlBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.api.util.NetWorkUtils;
import com.tencent.zx.base.BR;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.R;
import com.tencent.zx.base.databinding.ActivityVideoPlayBinding;
import com.tencent.zx.base.mvvm.factory.BaseViewModelFactory;
import com.tencent.zx.base.mvvm.viewmodel.VideoPlayVM;
import com.tencent.zx.base.util.DateUtil;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.StatusBarUtils;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.view.dialog.CommonDialog;
import com.tencent.zx.res.view.dialog.base.BaseDialog;

import java.util.ArrayList;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

public class VideoPlayActivity extends BaseMvvmActivity<ActivityVideoPlayBinding, VideoPlayVM>
        implements SuperPlayerView.OnSuperPlayerViewCallback {

    /**
     * Played directly only in the fallback branch of initData.
     */
    public String url;
    /**
     * Selects the flow. 0 uses the full-screen player view; 1, 3, 5, 6 and 7 fetch a detail; 14 is
     * a collection item; any other value plays url like 0. It stays 0 when the extra is absent.
     */
    public  int mVideoType;

    /**
     * The id passed to the view model detail requests for types 1, 3, 5, 6 and 7.
     */
    public  String mRequestId;
    /**
     * Read only in the direct-url branch of initData, where true enters the full-screen layout at
     * once.
     */
    public boolean mIsFullScreen;
    /**
     * Registered in initView and unregistered in onDestroy.
     */
    private BroadcastReceiver mReceiver;
    private SuperPlayerView mPlayView;

    /**
     * title, content and time are read only for type 14. content must be JSON for a VideoUrlBean.
     */
    public String title;
    public String content;
    public String time;

    /**
     * Type 14 only: every '#' becomes '-' before display, e.g. "a#b" shows as "a-b". It must be
     * non-null for that type.
     */
    public String sourceName;

    /**
     * Filled from the "id" extra and passed to deleteFavorites from the delete popup.
     */
    public String collectId;

    /**
     * Created fresh in initData with an empty multiURLs list.
     */
    private SuperPlayerModel model;
    /**
     * True until the first connectivity broadcast has been handled, so the disconnect toast is
     * skipped for that one only.
     */
    private Boolean mIsFirst = true;


    @Override
    public int onBindLayout() {
        return R.layout.activity_video_play;
    }

    @Override
    public int onBindVariableId() {
        return com.tencent.zx.base.BR.viewModel;
    }

    @Override
    public Class<VideoPlayVM> onBindViewModel() {
        return VideoPlayVM.class;
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent("视频播放").setSeparateVisible(true);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        ynOk = false;
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void initData() {
        model = new SuperPlayerModel();
        model.multiURLs = new ArrayList<>();

        /**
         * 点播
         */
        if (mVideoType == 1) {
            getToolbar().setContent(getString(R.string.public_reading_direct_detail));
            mViewModel.getReadingGuideDetail(mRequestId);
        } else if (mVideoType == 3) {
            getToolbar().setContent(getString(R.string.public_academy_notice_detail));
            mViewModel.getAcademyNoticeDetail(mRequestId);
        } else if (mVideoType == 5) {
            getToolbar().setContent(getString(R.string.public_reading_refer_detail));
            mViewModel.getReferInfoDetail(mRequestId);
        } else if (mVideoType == 6) {
            getToolbar().setContent(getString(R.string.public_reading_guide_detail));
            mViewModel.getGuideDetail(mRequestId);
        } else if (mVideoType == 7) {
            getToolbar().setContent(getString(R.string.public_reading_speak_detail));
            mViewModel.getSpeakingDetail(mRequestId);
        } else if(mVideoType==14){
            getToolbar().setContent(getString(R.string.public_collect_detail))
                    .setIconVisible(true).setIconRes(R.mipmap.public_collect_delete_menu)
                    .setIconVisible(true).iconListener((this::onDeleteIconClick))
                    .setCommonImageStyle()
                    .setSeparateVisible(false);
            mViewModel.content.set(content);
            mViewModel.time.set(time);
            mBinding.tvTitle.setText(getString(R.string.public_coming)+sourceName.replace("#","-"));
            mBinding.tvSubTitle.setText(title);
            mBinding.tvSubTitle.setVisibility(View.VISIBLE);
            VideoUrlBean videoUrlBean= JsonUtils.deserialize(content, VideoUrlBean.class);
           mViewModel.generationPlaySign(videoUrlBean.getFileId());
        } else  {
            mBinding.tvContent.setVisibility(View.GONE);
            mBinding.tvTimeTop.setVisibility(View.GONE);
            mBinding.tvTitle.setVisibility(View.GONE);
            mBinding.tvSubTitle.setVisibility(View.GONE);
            mBinding.lineGap.setVisibility(View.GONE);
            mBinding.fullscreenLayout.setVisibility(View.VISIBLE);

            mPlayView.play(url);

            if (mIsFullScreen) {
                onStartFullScreenPlay();
            }
        }

        // Runs for every type, after the branch above.
        initSuperVodGlobalSetting();

    }

    @Override
    public void initViewObservable() {

        // Starts VOD playback once the notice detail arrives. The content JSON supplies the
        // fileId, subAppId is parsed as the integer app id, and psign is passed through. The
        // loading indicator shown here is hidden by startPlay or PlayFailure.
        mViewModel.academyNoticeDetailBean.observe(this, new Observer<AcademyNoticeDetailBean>() {
            @Override
            public void onChanged(AcademyNoticeDetailBean academyNoticeDetailBean) {
                // The subAppId must be numeric. Any parse or play failure is logged, the loading
                // indicator is hidden and a failure toast is shown.
                try {
                    VideoUrlBean videoUrlBean = JsonUtils.deserialize(academyNoticeDetailBean.getContent(), VideoUrlBean.class);
                    KLog.e(TAG, "准备播放书院通告视频" + videoUrlBean.getUrl());

                    String siteId = academyNoticeDetailBean.getSubAppId();
                    String psign = academyNoticeDetailBean.getPsign();
                    String fileId = videoUrlBean.getFileId();

                    mBinding.pbLoading.setVisibility(View.VISIBLE);
                    mPlayView.play(Integer.valueOf(siteId), fileId, psign);

                    mBinding.tvTitle.setText(academyNoticeDetailBean.getTitle());
                    mBinding.tvTimeTop.setText(academyNoticeDetailBean.getCreateTime());

                } catch (Exception e) {
                    KLog.e(TAG, "书院通告视频播放失败" + e);
                    mBinding.pbLoading.setVisibility(View.GONE);
                    ToastUtil.showToast(R.string.public_file_failure);
                }

            }
        });

        // Same flow as the notice observer, applied to the reading-group detail.
        mViewModel.mBeans.observe(this, new Observer<ReadingGroupDetailBean>() {
            @Override
            public void onChanged(ReadingGroupDetailBean readingGroupDetailBean) {
                // Same handling as the notice observer: a non-numeric subAppId or unparsable
                // content hides the loading indicator and shows a failure toast.
                try {

                    VideoUrlBean videoUrlBean = JsonUtils.deserialize(readingGroupDetailBean.getContent(), VideoUrlBean.class);
                    KLog.e(TAG, "准备播放读书指导视频" + videoUrlBean.getUrl());

                    String siteId = readingGroupDetailBean.getSubAppId();
                    String psign = readingGroupDetailBean.getPsign();
                    String fileId = videoUrlBean.getFileId();

                    mBinding.pbLoading.setVisibility(View.VISIBLE);
                    mPlayView.play(Integer.valueOf(siteId), fileId, psign);

                    mBinding.tvTitle.setText(readingGroupDetailBean.getTitle());
                    mBinding.tvTimeTop.setText(readingGroupDetailBean.getCreateTime());

                } catch (Exception e) {
                    KLog.e(TAG, "读书指导视频播放失败" + e);
                    mBinding.pbLoading.setVisibility(View.GONE);
                    ToastUtil.showToast(R.string.public_file_failure);
                }


            }
        });

        // Unlike the two observers above, this one has no try/catch, so a parse failure here does
        // not become a failure toast. The create time is reformatted through DateUtil rather than
        // shown raw.
        mViewModel.digestBean.observe(this, new Observer<DigestDetailBean>() {
            @Override
            public void onChanged(DigestDetailBean readingGroupDetailBean) {

                KLog.i(TAG, "准备播放精华区视频");
                VideoUrlBean videoUrlBean = JsonUtils.deserialize(readingGroupDetailBean.getContent(), VideoUrlBean.class);


                String siteId = readingGroupDetailBean.getSubAppId();
                String psign = readingGroupDetailBean.getPsign();
                String fileId = videoUrlBean.getFileId();

                mBinding.pbLoading.setVisibility(View.VISIBLE);

                mPlayView.play(Integer.parseInt(siteId), fileId, psign);
                // Type 14 keeps the "coming from" title that initData built from sourceName.
                if(mVideoType != 14)
                    mBinding.tvTitle.setText(readingGroupDetailBean.getTitle());
                mBinding.tvTimeTop.setText(DateUtil.formatDate(readingGroupDetailBean.getCreateTime(), DateUtil.FormatType.yyyyMMdd));

            }
        });

    }

    /**
     * Must run before initData and before any player callback, since all of them dereference
     * mPlayView.
     */
    @Override
    public void initView() {

        // Type 0 uses the full-screen view; every other value uses superVodPlayerView.
        if (mVideoType == 0) {
            mPlayView = mBinding.fullscreenPlayView;
        } else {
            mPlayView = mBinding.superVodPlayerView;
        }
        // 设置监听事件
        mPlayView.setPlayerViewCallback(this);

        // On any connectivity change with no network, the loading indicator is hidden. The toast
        // is skipped only while mIsFirst is still true.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                String action = intent.getAction();
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    // 如果没有网络连接，弹出提示框
                    Boolean netStatus = NetWorkUtils.IsNetWorkEnable(VideoPlayActivity.this);
                    if (!netStatus) {
                        mBinding.pbLoading.setVisibility(View.GONE);
                        if (!mIsFirst) {
                            ToastUtil.showToast(R.string.public_network_disconnect);
                        }

                    }
                    // 注册时收到的首次广播不提示
                    mIsFirst = false;

                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Unregistered in onDestroy; the receiver lives for the whole activity.
        registerReceiver(mReceiver, filter);
    }

    @Override
    public void onBackPressed() {
        // Back first drops full screen to window mode. Only from window or float mode does it
        // finish the activity.
        if (mPlayView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            mPlayView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Height 0 gives a MATCH_PARENT height; any other value gives a 200dp height with start and
     * end margins of that many dp. For example, 16 gives 200dp high with 16dp margins on each
     * side.
     */
    private void setPlayViewMargin(int height) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : DisplayUtil.dip2px(200));
        params.setMarginStart(DisplayUtil.dip2px(height));
        params.setMarginEnd(DisplayUtil.dip2px(height));
    }

    /**
     * 全局设置，更多的设置请点开SuperPlayerGlobalConfig查看
     */
    private void initSuperVodGlobalSetting() {
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        // 开启悬浮窗播放
        prefs.enableFloatWindow = true;
        // 设置悬浮窗的初始位置和宽高
        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        rect.x = 0;
        rect.y = 0;
        rect.width = 810;
        rect.height = 540;
        prefs.floatViewRect = rect;
        // 开启硬件加速
        prefs.enableHWAcceleration = true;
        // 设置边播边存最多缓存视频文件的个数
        prefs.maxCacheItem = 5;

        prefs.renderMode = 1;
    }

    /**
     * onPause中调用player的pause（）实现暂停
     */
    @Override
    public void onPause() {
        super.onPause();
        String state = "onPause state :" + mPlayView.getPlayerState();
        if (mPlayView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mPlayView.onPause();
        }
    }

    /**
     * 在onResume中调用player的resume（）实现播放
     */
    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setTranslateStateBar(this);
        if (mPlayView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING
                || mPlayView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            String state = "onResume state :" + mPlayView.getPlayerState();
            mPlayView.onResume();
            if (mPlayView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
                mPlayView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }
        }

        // In full screen the system UI flags are applied again. KITKAT and later add
        // IMMERSIVE_STICKY; versions above HONEYCOMB but below KITKAT get only fullscreen and
        // hide-navigation; HONEYCOMB and older get nothing.
        if (mPlayView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            View view = getWindow().getDecorView();
            if (view == null) {
                return;
            }
            int uiOptions;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                view.setSystemUiVisibility(uiOptions);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                view.setSystemUiVisibility(uiOptions);
            }

        }
    }

    /**
     * 在onDestroy中释放播放器资源
     * 一般分为播放器和悬浮窗两种状态。
     * 播放器状态下：无论播放与否，都要释放播放器资源。
     * 悬浮窗状态下：无论播放与否，都不能释放播放器资源。
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPlayView.release();
        if (mPlayView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mPlayView.resetPlayer();
        }

        // Nulling the field keeps unregisterReceiver from running twice, since Android throws
        // IllegalArgumentException for a receiver that is not registered.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * Hides the status and navigation bars and lets content lay out beneath them. IMMERSIVE_STICKY
     * lets a swipe show the bars only briefly. Both branches end with the same flag set.
     */
    private void hideSystemBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void onStartFullScreenPlay() {
        getToolbar().setVisibility(View.GONE);
        mBinding.tvTitle.setVisibility(View.GONE);
        mBinding.tvTimeTop.setVisibility(View.GONE);
        mBinding.tvSubTitle.setVisibility(View.GONE);
        mBinding.lineGap.setVisibility(View.GONE);
        StatusBarUtils.setTranslateStateBar(this);
        hideSystemBar();
    }

    @Override
    public void onStopFullScreenPlay() {
        if (mVideoType != 0) {
            getToolbar().setVisibility(View.VISIBLE);
            mBinding.tvTitle.setVisibility(View.VISIBLE);
            mBinding.tvTimeTop.setVisibility(View.VISIBLE);
            if(mVideoType==14){
                mBinding.tvSubTitle.setVisibility(View.VISIBLE);
            }
        }
        StatusBarUtils.setTranslateStateBar(this);


    }

    @Override
    public void onClickFloatCloseBtn() {
        mPlayView.resetPlayer();
        finish();
    }

    @Override
    public void onClickSmallReturnBtn() {
        showFloatWindow();
    }

    @Override
    public void onStartFloatWindowPlay() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    /**
     * 悬浮窗显示逻辑
     */
    private void showFloatWindow() {
        // Only a PLAYING player moves to float mode. In any other state, e.g. PAUSE or LOADING,
        // the player is reset and the activity finishes.
        if (mPlayView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
            mPlayView.switchPlayMode(SuperPlayerDef.PlayerMode.FLOAT);
        } else {
            mPlayView.resetPlayer();
            finish();
        }

    }

    @Override
    public void startPlay(float duration) {
        mBinding.pbLoading.setVisibility(View.GONE);
        Boolean netStatus = NetWorkUtils.IsNetWorkEnable(VideoPlayActivity.this);

        if (!netStatus) {
            ToastUtil.showToast(R.string.public_net_error_disconnect);
            mBinding.pbLoading.setVisibility(View.GONE);

        }
    }

    @Override
    public void PlayFailure(int code) {
        //开始播放失败
        mBinding.pbLoading.setVisibility(View.GONE);
        // Code 40002 shows the file-not-exist message; every other code shows the generic failure
        // message.
        if (code == 40002) {
            ToastUtil.showToast(R.string.public_file_not_exist);
        } else {
            ToastUtil.showToast(R.string.public_file_failure);
        }
    }

    @Override
    public void stopPlay() {
    }

    @Override
    public void Pause() {
    }

    @Override
    public void Seek() {
        //视频缓冲
        if(mPlayView.getPlayerState() == SuperPlayerDef.PlayerState.LOADING){
            mBinding.pbLoading.setVisibility(View.VISIBLE);
        }
        Boolean netStatus = NetWorkUtils.IsNetWorkEnable(VideoPlayActivity.this);
        if (netStatus) {
            mBinding.pbLoading.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.showToast(R.string.public_network_disconnect);
            mBinding.pbLoading.setVisibility(View.GONE);

        }
    }

    @Override
    public void firstFrame() {
        //已播放
    }

    /**
     * The toolbar icon handler, attached only for type 14.
     */
    private void onDeleteIconClick(View view) {
        showDeletePopView();
    }


    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        // View models come from the factory tied to the application instance, not this activity.
        return BaseViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }



    /**
     * Deleting takes two steps: a bottom sheet with cancel and delete, then a CommonDialog
     * confirmation whose callback asks the view model to delete collectId. The sheet is destroyed
     * on dismiss, so each click builds a new one.
     */
    private void showDeletePopView() {


        new BaseDialog(this)
                .setScreenHeightAspect(this, 0.8f)
                .popupPosition(PopupPosition.Bottom).isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
            .hasShadowBg(true).asCustom(new BottomPopupView(this) {

            @Override
            public void onCreate() {
                super.onCreate();
                // The ids come from the layout that getImplLayoutId returns.
                this.findViewById(R.id.tv_cancel).setOnClickListener((view)-> onCancelClick(view));
                this.findViewById(R.id.tv_delete).setOnClickListener((view)-> onDeleteClick(view));
            }

            @Override
            public int getImplLayoutId() {
                return R.layout.public_bottom_dialog_delete;
            }

            private void onDeleteClick(View view) {
                dismiss();
                // The sheet is dismissed before the confirmation opens. deleteFavorite runs as
                // that dialog's callback.
                CommonDialog commonDialog = new CommonDialog(getContext(), getString(R.string.public_confirm_delete_collect_info), this::deleteFavorite);
                commonDialog.show();
            }

            private void onCancelClick(View view) {
                dismiss();
            }

            private void deleteFavorite(View view) {
                // collectId comes from the "id" extra and is null when that extra is absent.
                mViewModel.deleteFavorites(collectId);
            }
        }).show();
    }

}
