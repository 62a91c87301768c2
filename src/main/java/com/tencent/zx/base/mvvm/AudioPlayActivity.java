/*
 * Plays one audio item on a screen whose data source depends on mAudioType: initData either starts
 * a view-model detail request or, for type 14, parses the URL from the content extra, and the
 * observers in initViewObservable start playback when details arrive. Player callbacks drive the
 * seek bar, the time labels and the play/pause check box, take or drop audio focus through
 * AudioHelper, and post a foreground-service notification with a status. The same pause, resume
 * and 5-second skip actions are reached from the buttons, from the seek bar and from broadcasts
 * handled by AudioBroadcastReceiver. onDestroy unregisters the listeners, stops the service and
 * releases the player.
 */
package com.tencent.zx.base.mvvm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.tencent.zx.api.dto.message.DigestDetailBean;
import com.tencent.zx.api.dto.message.ReadingGroupDetailBean;
import com.tencent.zx.api.dto.message.VideoUrlBean;
import com.tencent.zx.api.network.NetworkQualityAdapter;
import com.tencent.zx.api.network.NetworkQualityUtil;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.api.util.NetWorkUtils;
import com.tencent.zx.base.BR;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.R;
import com.tencent.zx.base.databinding.ActivityAudioPlayBinding;
import com.tencent.zx.base.mvvm.factory.BaseViewModelFactory;
import com.tencent.zx.base.mvvm.viewmodel.VideoPlayVM;
import com.tencent.zx.base.util.DateUtil;
import com.tencent.zx.base.util.MediaPlayerUtil;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.util.audio.AudioFocusAdapter;
import com.tencent.zx.res.util.audio.AudioHelper;
import com.tencent.zx.res.view.dialog.CommonDialog;
import com.tencent.zx.res.view.dialog.base.BaseDialog;
import com.tencent.zx.service.entity.AudioNotificationData;
import com.tencent.zx.service.foreground.helper.ForegroundServiceHelper;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

public class AudioPlayActivity extends BaseMvvmActivity<ActivityAudioPlayBinding, VideoPlayVM> {

    /**
     * Largest value that to2Str prints without a leading zero.
     */
    private static final int TIME_MAX_NINE = 9;
    /**
     * Formatted total duration; it stays "00:00" until onStartPlay receives the real length.
     */
    private String mTotalTime = "00:00";
    private MediaPlayerUtil mMediaPlayerUtil;
    /**
     * Chooses the branch in initData (1, 5, 6, 7 or 14). Any other value sets no title and makes
     * no request.
     */
    public int mAudioType;
    /**
     * Id passed to the detail requests for types 1, 5, 6 and 7.
     */
    public String mRequestId;
    public String title;
    public String content;
    public String time;
    public String sourceName;
    /**
     * Sent to deleteFavorites from the delete popup; set from the "id" extra.
     */
    public String id_2;
    private String data;


    @Override
    public void initData() {
        // Each of types 1, 5, 6 and 7 sets its own toolbar title and then asks the view model for
        // details by mRequestId. Playback starts later, in an observer.
        if (mAudioType == 1) {//1.阅读直通车
            getToolbar().setContent(getString(R.string.public_reading_direct_detail));
            mViewModel.getReadingGuideDetail(mRequestId);
        } else if (mAudioType == 5) {//5.引荐
            getToolbar().setContent(getString(R.string.public_reading_refer_detail));
            mViewModel.getReferInfoDetail(mRequestId);

        } else if (mAudioType == 6) {//6.精读教练
            getToolbar().setContent(getString(R.string.public_reading_guide_detail));
            mViewModel.getGuideDetail(mRequestId);
        } else if (mAudioType == 7) {//7.共读直播
            getToolbar().setContent(getString(R.string.public_reading_speak_detail));
            mViewModel.getSpeakingDetail(mRequestId);
        } else if (mAudioType == 14) {//收藏
            getToolbar().setContent(getString(R.string.public_collect_detail));
            // Type 14 makes no detail request: the audio URL comes from the content extra parsed
            // as JSON and is passed to getAudioSign.
            VideoUrlBean mVideoUrlBean = JsonUtils.deserialize(content, VideoUrlBean.class);
            getToolbar()
                    .setContent(getString(R.string.public_collect_detail))
                    .setIconVisible(true)
                    .setIconRes(R.mipmap.public_collect_delete_menu)
                    .setIconVisible(true)
                    .iconListener(this::onDeleteClick)
                    .setCommonImageStyle()
                    .setSeparateVisible(false);
            mViewModel.time.set(time);
            // Any '#' in sourceName is shown as '-'. The digest observer skips the title for type
            // 14, so this text stays.
            mBinding.tvTitle.setText(getString(R.string.public_coming) + sourceName.replace("#", "-"));
            mBinding.tvSubTitle.setText(title);
            mBinding.tvSubTitle.setVisibility(View.VISIBLE);
            mViewModel.getAudioSign(mVideoUrlBean.getUrl());

        }
        // Player callbacks keep cbSwitchPlay checked while audio is not playing and unchecked
        // while it plays. onPlayToggled ignores these programmatic changes.
        mMediaPlayerUtil.setOnPlayListener(new MediaPlayerUtil.onPlayListener() {
            @Override
            public void onPausePlay() {
                mAudioHelper.unBindAudioFocus();
                mBinding.cbSwitchPlay.setChecked(true);
                // The close broadcast sets this flag before pausing, so this pause clears it and
                // returns without reposting the notification.
                if (isForegroundServiceClose) {
                    isForegroundServiceClose = false;
                    return;
                }
                if (mAudioData != null) {
                    mAudioData.setStatus(2);
                    ForegroundServiceHelper.getInstance().startAudioForegroundService(getContext(), mAudioData);
                }
            }

            @Override
            public void onStartPlay(int totalTime) {
                // The bar works in milliseconds, the same unit that toTimeStr divides by 1000.
                mBinding.pbAudioProgress.setMax(totalTime);
                mTotalTime = toTimeStr(totalTime);
                mBinding.tvTotalTime.setText(mTotalTime);
                mBinding.cbSwitchPlay.setChecked(false);
                // Focus loss, delayed focus or a phone call pauses playback. This listener is
                // registered on every start.
                mAudioHelper.registerAudioListener(getContext(), getLifecycle(), new AudioFocusAdapter() {
                    @Override
                    public void audioDelayFocus() {
                        super.audioDelayFocus();
                        pauseListen();
                    }

                    @Override
                    public void audioLoseFocus() {
                        super.audioLoseFocus();
                        pauseListen();
                    }

                    @Override
                    public void callOffHook() {
                        super.callOffHook();
                        pauseListen();
                    }

                    @Override
                    public void callRunning() {
                        super.callRunning();
                        pauseListen();
                    }
                });
                mAudioHelper.retryRequestAudioFocus();
                // Registered only on the first start; onDestroy unregisters it.
                if (mAudioBroadcastReceiver == null) {
                    registerReceiver();
                }
                //生成通知栏
                if (mAudioData == null) {
                    // Created once, from the title shown at the first start. Later calls only
                    // change its status, until onDestroy nulls it.
                    mAudioData = new AudioNotificationData();
                    mAudioData.setCls(AudioPlayActivity.class);
                    mAudioData.setContent(mBinding.tvTitle.getText().toString());
                }
                // Status 1 is posted on start and status 2 on pause, completion and error. Each
                // change calls startAudioForegroundService again with the same data object.
                mAudioData.setStatus(1);
                ForegroundServiceHelper.getInstance().startAudioForegroundService(getContext(), mAudioData);
            }

            @Override
            public void onPlayComplete() {
                // Completion moves the bar back to zero and shows the paused state.
                mBinding.pbAudioProgress.setProgress(0);
                mBinding.cbSwitchPlay.setChecked(true);
                mAudioHelper.unBindAudioFocus();
                if (mAudioData != null) {
                    mAudioData.setStatus(2);
                    ForegroundServiceHelper.getInstance().startAudioForegroundService(getContext(), mAudioData);
                }
            }

            @Override
            public void onError() {
                mAudioHelper.unBindAudioFocus();
                mBinding.cbSwitchPlay.setChecked(true);
                if (mAudioData != null) {
                    mAudioData.setStatus(2);
                    ForegroundServiceHelper.getInstance().startAudioForegroundService(getContext(), mAudioData);
                }
                // The disconnect toast appears only when the device has no network; any other
                // error just shows the paused state.
                boolean netState = NetWorkUtils.IsNetWorkEnable(AudioPlayActivity.this);
                if (!netState) {
                    ToastUtil.showToast(R.string.public_net_error_disconnect);
                }
            }

            @Override
            public void onProgress(int progress) {
                mBinding.pbAudioProgress.setProgress(progress);
            }

            @Override
            public void onBufferProgress(int progress) {

            }
        });
        // Dragging only updates the time label. The player seeks once when the finger lifts, and
        // the box is then unchecked as playing.
        mBinding.pbAudioProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mBinding.tvPlayTime.setText(toTimeStr(progress));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                mBinding.pbAudioProgress.setProgress(progress);
                mBinding.tvPlayTime.setText(toTimeStr(progress));
                mMediaPlayerUtil.onSeekTo(progress);
                mBinding.cbSwitchPlay.setChecked(false);
            }
        });
        mAudioHelper = new AudioHelper();
        // Removed and nulled in onDestroy.
        NetworkQualityUtil.getInstance().addListener(mNetworkQualityAdapter);
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        toolbar
                .setContent("音频播放")
                .setSeparateVisible(true);
        toolbar
                .setBackVisible(true)
                .setBackgroundColor(Color.WHITE);
    }

    @Override
    public void initView() {
        // initData uses this field, so it relies on this method having run first.
        mMediaPlayerUtil = MediaPlayerUtil.getInstance();
        mBinding.pbAudioProgress.setProgress(0);
        mBinding.ivPlayBack.setOnClickListener(this::onBackClick);
        mBinding.ivPlayFont.setOnClickListener(this::onFontClick);
    }

    @Override
    public void initViewObservable() {
        // Each detail result starts playback of its audioUrl; the VideoUrlBean parsed here is not
        // read afterwards.
        mViewModel.mBeans.observe(this, new Observer<ReadingGroupDetailBean>() {
            @Override
            public void onChanged(ReadingGroupDetailBean bean) {
                VideoUrlBean mVideoUrlBean = JsonUtils.deserialize(bean.getContent(), VideoUrlBean.class);
                mMediaPlayerUtil.startPlayVoice(bean.getAudioUrl());
                mBinding.tvTitle.setText(bean.getTitle());
                mBinding.tvTimeTop.setText(bean.getCreateTime());
            }
        });
        mViewModel.digestBean.observe(this, new Observer<DigestDetailBean>() {
            @Override
            public void onChanged(DigestDetailBean digestDetailBean) {
                VideoUrlBean mVideoUrlBean = JsonUtils.deserialize(digestDetailBean.getContent(), VideoUrlBean.class);
                mMediaPlayerUtil.startPlayVoice(digestDetailBean.getAudioUrl());
                // Type 14 keeps the title that initData built from sourceName.
                if (mAudioType != 14) {
                    mBinding.tvTitle.setText(digestDetailBean.getTitle());

                }
                // The creation time is formatted with the yyyyMMdd pattern, while the other
                // observer shows it as received.
                mBinding.tvTimeTop.setText(DateUtil.formatDate(digestDetailBean.getCreateTime(), DateUtil.FormatType.yyyyMMdd));
            }
        });

        // Toggling the box is the only on-screen play/pause control; see onPlayToggled.
        mBinding.cbSwitchPlay.setOnCheckedChangeListener(this::onPlayToggled);
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_audio_play;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<VideoPlayVM> onBindViewModel() {
        return VideoPlayVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return BaseViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        ynOk = false;
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Converts milliseconds to mm:ss. For example, 125000 ms is 125 s: minute 125 % 3600 / 60 = 2
     * and second 5, giving "02:05".
     */
    private String toTimeStr(int ms) {
        int bu = ms / 1000;
        int hour = bu / 3600;
        int minute = bu % 3600 / 60;
        int second = bu % 3600 % 60;
        return to2Str(minute) + ":" + to2Str(second);
    }

    /**
     * Pads single digits: 7 gives "07", while 12 stays "12".
     */
    private String to2Str(int time) {
        return time > TIME_MAX_NINE ? time + "" : "0" + time;
    }

    private void onBackClick(View view) {
        playBack();
    }

    private void onFontClick(View view) {
        playFont();
    }

    private void onPlayToggled(CompoundButton buttonView, boolean isChecked) {
        // isPressed screens out setChecked calls from player callbacks and skips, so only a user
        // tap acts. Checked means pause and unchecked means continue.
        if (buttonView.isPressed()) {
            if (isChecked) {
                pauseListen();
            } else {
                beginListen();
            }
        }
    }

    private AudioBroadcastReceiver mAudioBroadcastReceiver;
    private AudioHelper mAudioHelper;
    private boolean isForegroundServiceClose;
    private AudioNotificationData mAudioData;
    /**
     * Shows a disconnect toast on network errors and does nothing when the network is normal.
     */
    private NetworkQualityAdapter mNetworkQualityAdapter = new NetworkQualityAdapter() {
        @Override
        public void netNormal() {

        }

        @Override
        public void netError() {
            ToastUtil.showToast(R.string.public_net_error_disconnect);
        }
    };

    private void playBack() {
        // Steps back 5000 ms and clamps at zero: progress 3000 gives -2000, so the seek goes to 0.
        // The box is then unchecked to show playing.
        int cur = mBinding.pbAudioProgress.getProgress() - 5000;
        if (cur < 0) {
            cur = 0;
        }
        mMediaPlayerUtil.onSeekTo(cur);
        mBinding.cbSwitchPlay.setChecked(false);
    }

    private void playFont() {
        // Steps forward 5000 ms and caps at the bar's max: progress 58000 with max 60000 gives
        // 63000, so the seek goes to 60000.
        int cur = mBinding.pbAudioProgress.getProgress() + 5000;
        int max = mBinding.pbAudioProgress.getMax();
        cur = cur <= max ? cur : max;
        mMediaPlayerUtil.onSeekTo(cur);
        mBinding.cbSwitchPlay.setChecked(false);
    }

    private void beginListen() {
        mMediaPlayerUtil.onContinuePlay();
    }

    private void pauseListen() {
        mMediaPlayerUtil.onPausePlay();
    }

    private void registerReceiver() {
        // This guard keeps repeated calls from registering a second receiver.
        if (mAudioBroadcastReceiver == null) {
            mAudioBroadcastReceiver = new AudioBroadcastReceiver();
            IntentFilter iFilter = new IntentFilter();
            // Only broadcasts with this action reach the receiver; the specific command travels in
            // the "audioAction" extra.
            iFilter.addAction("com.qgzx.reader.listen");
            registerReceiver(mAudioBroadcastReceiver, iFilter);
        }
    }

    private void onDeleteClick(View view) {
        showDeletePopView();
    }

    /**
     * Bottom popup with cancel and delete. Delete closes it and opens a CommonDialog, whose
     * confirm callback calls deleteFavorites with id_2.
     */
    private void showDeletePopView() {
        new BaseDialog(this)
                .setScreenHeightAspect(this, 0.8f)
                .popupPosition(PopupPosition.Bottom)
                .isDestroyOnDismiss(true)
                .hasShadowBg(true)
                .asCustom(new BottomPopupView(this) {

                    @Override
                    public int getImplLayoutId() {
                        return R.layout.public_bottom_dialog_delete;
                    }

                    @Override
                    public void onCreate() {
                        super.onCreate();
                        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
                        findViewById(R.id.tv_delete).setOnClickListener(this::showConfirmDialog);
                    }

                    private void showConfirmDialog(View view) {
                        dismiss();
                        new CommonDialog(getContext(), AudioPlayActivity.this.getString(R.string.public_confirm_delete_collect_info), this::deleteFavorites).show();
                    }

                    private void deleteFavorites(View view) {
                        mViewModel.deleteFavorites(id_2);
                    }

                    private void onCancelClick(View view) {
                        dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onDestroy() {
        // Cleanup runs before super.onDestroy: receiver, network listener, foreground service,
        // then the player.
        stopRegisterReceiver();
        if (mNetworkQualityAdapter != null) {
            NetworkQualityUtil.getInstance().removeListener(mNetworkQualityAdapter);
            // Nulled so a second pass skips the removal.
            mNetworkQualityAdapter = null;
        }
        ForegroundServiceHelper.getInstance().stopReaderForegroundService(this);
        mAudioHelper = null;
        mAudioData = null;
        // mMediaPlayerUtil was assigned in initView, and this release ends playback for the
        // screen.
        mMediaPlayerUtil.onRelease();
        super.onDestroy();
    }

    private void stopRegisterReceiver() {
        // The null check makes this a no-op when playback never started, because the receiver is
        // only registered in onStartPlay.
        if (mAudioBroadcastReceiver != null) {
            unregisterReceiver(mAudioBroadcastReceiver);
            mAudioBroadcastReceiver = null;
        }
    }


    /**
     * Maps the "audioAction" extra onto the on-screen controls. Start and resume both continue
     * playback; back and font skip 5 s; close pauses and sets isForegroundServiceClose.
     */
    public class AudioBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Returns early for any action other than the one registered.
            if (!action.equals("com.qgzx.reader.listen")) {
                return;
            }
            String audioAction = intent.getStringExtra("audioAction");
            if (TextUtils.equals("com.qgzx.reader.listen.start", audioAction)) {
                beginListen();
            } else if (TextUtils.equals("com.qgzx.reader.listen.pause", audioAction)) {
                pauseListen();
            } else if (TextUtils.equals("com.qgzx.reader.listen.resume", audioAction)) {
                beginListen();
            } else if (TextUtils.equals("com.qgzx.reader.listen.back", audioAction)) {
                playBack();
            } else if (TextUtils.equals("com.qgzx.reader.listen.font", audioAction)) {
                playFont();
            } else if (TextUtils.equals("com.qgzx.reader.listen.close", audioAction)) {
                // The flag must be set before pausing so that onPausePlay sees it and skips the
                // notification update.
                isForegroundServiceClose = true;
                pauseListen();
            }
        }
    }
}
