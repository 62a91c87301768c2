/*
 * Shows an audio item's detail page and plays its audio, with a seek bar, 5-second skip buttons, a
 * play/pause check box and a foreground-service notification. The type extra picks the mode: 0 or
 * 1 loads a rich-text detail into a WebView whose image requests are fetched here, while any other
 * value loads an audio detail as plain text and reports when listening starts and finishes.
 * View-model LiveData feeds the show methods, and MediaPlayerUtil callbacks drive the progress UI,
 * audio focus and notification state. Broadcast receivers relay notification buttons and network
 * loss, and onDestroy unregisters them, closes an open listen session and releases the player.
 */
package com.tencent.zx.academy.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.databinding.ActivityAudioDetailBinding;
import com.tencent.zx.academy.mvvm.factory.AcademyViewModelFactory;
import com.tencent.zx.academy.mvvm.viewmodel.AudioDetailVM;
import com.tencent.zx.api.ApiBaseApplication;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.academy.MusemDetailBean;
import com.tencent.zx.api.dto.academy.VideoAudioDetailBean;
import com.tencent.zx.api.dto.message.BeginReadBean;
import com.tencent.zx.api.security.SHA;
import com.tencent.zx.api.util.DeviceUtils;
import com.tencent.zx.api.util.FileUtil;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.api.util.NetWorkUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.entity.VideoAudioUrlBean;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.mvvm.model.BuriedPointModel;
import com.tencent.zx.base.util.AutiSizeUtils;
import com.tencent.zx.base.util.MediaPlayerUtil;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.util.audio.AudioFocusAdapter;
import com.tencent.zx.res.util.audio.AudioHelper;
import com.tencent.zx.service.entity.AudioNotificationData;
import com.tencent.zx.service.foreground.helper.ForegroundServiceHelper;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.core.content.ContextCompat;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

public class AudioDetailActivity extends BaseMvvmActivity<ActivityAudioDetailBinding, AudioDetailVM> {

    /**
     * Values above this get no leading zero in to2Str, so only 0 to 9 are padded to two digits.
     */
    private static final int TIME_MAX_NINE = 9;
    /**
     * Text sizes in sp, handed to AutiSizeUtils.spSize for the text views in initView.
     */
    private static final int BIG_TEXT_SIZE_VALUE = 21;
    private static final int TEXT_SIZE_VALUE = 15;
    private static final int BIG_TEXT_17SIZE_VALUE = 17;
    private static final int TEXT_SMALL_TWO_SIZE_VALUE = 12;
    private static final int TEXT_SMALL_TWO_SIZE_VALUE11 = 11;
    private static final int TEXT_SMALL_SIZE_VALUE = 13;

    /**
     * Set from the "id" extra. It becomes the view model's id and the AudioId in the begin-listen
     * report.
     */
    public String id;

    /**
     * Set from the "title" extra. It is sent as AudioName and, for album items, shown as title and
     * chapter instead of the bean's name.
     */
    public String name;

    /**
     * Set from "continue". Together with mProgress it makes the first onStartPlay seek to a saved
     * position.
     */
    public boolean mContinuePlay;

    /**
     * Resume position from "progress", in seconds, because onStartPlay multiplies it by 1000
     * before seeking in milliseconds.
     */
    public long mProgress;

    /**
     * Set from "isAlbum". When true, showAudioDetail shows name rather than the bean's name.
     */
    public boolean mIsAlbum;

    /**
     * Initial WebView scale in percent, multiplied by the saved font proportion in
     * initViewObservable before initMarkdown applies it.
     */
    private int webScaleSize = 300;

    /**
     * Set from "type". Values 0 and 1 load the rich-text details and any other value loads the
     * audio detail. Only -1 (the default) lets pauseListen, beginListen and onDestroy send listen
     * reports.
     */
    public int type = -1;

    //媒体播放工具
    private MediaPlayerUtil mMediaPlayerUtil;
    //播放总时长
    private String mTotalTime = "00:00";
    /**
     * Created near the end of initData and set to null in onDestroy. The player callbacks use it
     * to take or release audio focus.
     */
    private AudioHelper mAudioHelper;

    /**
     * Connectivity receiver, registered in initData and unregistered in onDestroy.
     */
    private BroadcastReceiver mReceiver;
    /**
     * Main-looper handler for the delayed resume seek. onDestroy clears its queue so the seek
     * cannot run after the player is released.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Cleared after the first resume seek, so later onStartPlay calls do not jump back to
     * mProgress.
     */
    private boolean mFirst = true;
    /**
     * Session id returned by the begin-listen call. It is sent as Id in the finish call and reset
     * to null when that call succeeds, so a non-null value means a session is still open.
     */
    private String data;
    private AudioBroadcastReceiver mAudioBroadcastReceiver;
    /**
     * Set by the notification's close action and consumed by the next onPausePlay callback, which
     * then skips re-posting the notification.
     */
    private boolean isForegroundServiceClose;
    /**
     * Notification payload built once in the first onStartPlay, then reused with only its status
     * changed.
     */
    private AudioNotificationData mAudioData;

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        // The toolbar is drawn transparent over the page with a white back arrow.
        toolbar.setBackVisible(false).setBackgroundColor(Color.TRANSPARENT);
        toolbar.getBack().setImageResource(R.mipmap.public_arrow_left_white);
        toolbar.setBackVisible(true);
    }

    @Override
    public boolean isTopToolbar() {
        return false;
    }

    @Override
    public AudioDetailVM createViewModel() {
        return super.createViewModel();
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_audio_detail;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<AudioDetailVM> onBindViewModel() {
        return AudioDetailVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AcademyViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initView() {
        // Applies fixed sp sizes to each text view through the AutiSizeUtils builder chain.
        AutiSizeUtils.getInstance()
                //设置页面的SP单位字体大小
                .getSP(getContext()).spSize(mBinding.tvTitle, BIG_TEXT_SIZE_VALUE)
                .spSize(mBinding.tvAuthor, TEXT_SIZE_VALUE)
                .spSize(mBinding.tvPublishingHourse, TEXT_SMALL_SIZE_VALUE)
                .spSize(mBinding.tvBookChapter, TEXT_SIZE_VALUE)
                .spSize(mBinding.tvPlayTime, TEXT_SMALL_TWO_SIZE_VALUE)
                .spSize(mBinding.tvTotalTime, TEXT_SMALL_TWO_SIZE_VALUE)
                .spSize(mBinding.tvJianjie, BIG_TEXT_17SIZE_VALUE)
                .spSize(mBinding.tvIntroduce, TEXT_SIZE_VALUE)
                .spSize(mBinding.tvAdd, TEXT_SMALL_TWO_SIZE_VALUE11)

                .spSize(mBinding.tvNoAdd, TEXT_SMALL_TWO_SIZE_VALUE11);

        // Shared player instance. Its callbacks are attached in initData and it is released in
        // onDestroy.
        mMediaPlayerUtil = MediaPlayerUtil.getInstance();


        // Seek bar units are milliseconds, because onStartPlay sets its max to the total play time
        // and toTimeStr divides by 1000.
        mBinding.pbAudioProgress.setProgress(0);
        // The back and forward buttons skip 5 seconds each way through playBack and playFont.
        mBinding.ivPlayBack.setOnClickListener(view -> onPlayBackClick(view));
        mBinding.ivPlayFont.setOnClickListener(view -> onPlayFontClick(view));
    }

    private void onPlayFontClick(View view) {
        playFont();
    }

    private void onPlayBackClick(View view) {
        playBack();
    }

    @Override
    public void initViewObservable() {
        // Scales the 300 base by the stored proportion and truncates. The default 1.92 gives 576,
        // and a stored 1.5 gives 450.
        webScaleSize = (int) (webScaleSize * (float) SPUtils.get(this, "font_size_proportion", 1.92f));
        /*获取音频详情成功*/
        mViewModel.mData.observe(this, bean -> this.showAudioDetail(bean));
        /*自定义显示状态器*/
        mBinding.cbSwitchPlay.setOnCheckedChangeListener((button, isChecked) -> onPlayToggled(button, isChecked));
        /*获取博物馆或美术馆详情*/
        mViewModel.mDetail.observe(this, bean -> showMusemDetail(bean));
    }

    /**
     * 初始化webview
     */
    private void initMarkdown() {
        // markdownClient fetches images through loadImage and opens outside links in a separate
        // page.
        mBinding.kvIntroduce.setWebViewClient(markdownClient);
        mBinding.kvIntroduce.setHorizontalScrollBarEnabled(false);
        mBinding.kvIntroduce.setVerticalScrollBarEnabled(false);
        // The scale comes from initViewObservable. If that has not run yet, the base 300 is used.
        mBinding.kvIntroduce.setInitialScale(webScaleSize);
    }

    /**
     * 显示博物馆和美术馆详情
     */
    private void showMusemDetail(MusemDetailBean bean) {
        // The cover URL arrives as a JSON string. A null result skips the cover image at the end
        // of this method.
        VideoAudioUrlBean coverBean = JsonUtils.deserialize(bean.getCoverUrl(), VideoAudioUrlBean.class);

        mBinding.tvIntroduce.setText(bean.getContent());
        mMediaPlayerUtil.startPlayVoice(bean.getAudioUrl());
        mBinding.tvTitle.setText(bean.getTitle());
        mMediaPlayerUtil.startPlayVoice(bean.getAudioUrl());


        String content = bean.getContent();
        // Adds word-break:break-all to each <p> so long unbroken text wraps within the WebView
        // width, since its scroll bars are disabled in initMarkdown.
        if (content != null && content.contains("<p>")) {
            content = content.replaceAll("<p>", "<p style=\" word-break:break-all\">");
        }

        // The rich-text view receives the adjusted HTML, while tvIntroduce received the raw
        // content and stays hidden in this mode.
        mBinding.kvIntroduce.setText(content);
        mBinding.tvBookChapter.setText(bean.getTitle());

        if (coverBean != null) {
            ImageLoaderImpl.getInstance().loadImage(getContext(),
                    ImageConfigUtil.getBookImageConfig(getContext()).load(API.getFileUrl(coverBean.getUrl())).
                            imageView(mBinding.ivBookIcon).build());

        }

    }

    /**
     * WebView client for the introduction. The two shouldInterceptRequest overloads route requests
     * the same way, and so do the two shouldOverrideUrlLoading overloads, so behavior does not
     * depend on which one the platform calls.
     */
    private WebViewClient markdownClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Defines ResizeImages, which sets every image wider than the body to the body's
            // width. Narrower images keep their size.
            final String jsFun =
                    "javascript:function ResizeImages() {" +
                            "var myimg,oldwidth;" +
                            "var maxwidth = document.body.clientWidth;" +
                            "for(i=0;i <document.images.length;i++){" +
                            "myimg = document.images[i];" +
                            "if(myimg.width > maxwidth){" +
                            "oldwidth = myimg.width;" +
                            "myimg.width = maxwidth;" +
                            "}" +
                            "}" +
                            "}";
            // The first load only defines the function and the second call runs it, so the order
            // of these two calls matters.
            view.loadUrl(jsFun);

            //通过js代码加载他
            view.loadUrl("javascript:ResizeImages();");
            // Hides the loading view once the page has rendered. onReceivedError also hides it so
            // a failed load does not leave it showing.
            mViewModel.postShowTransLoadingViewEvent(false);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            mViewModel.postShowTransLoadingViewEvent(false);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // File links and image URLs go through loadImage. A null result from there makes the
            // WebView fetch the URL itself.
            if (url.contains("File=") || FileUtil.isImageFile(url)) {
                return loadImage(url);
            } else {
                return super.shouldInterceptRequest(view, request);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String originUrl = request.getUrl().toString();
            // Images and File links load in place. Other http or https links open WebViewActivity,
            // and returning true stops the inline navigation. Any other scheme gets the default
            // handling.
            if (originUrl.contains("File=") || FileUtil.isImageFile(originUrl)) {
                return super.shouldOverrideUrlLoading(view, request);
            } else if (originUrl.contains("http://") || originUrl.contains("https://")) {
                Postcard postcard = ARouter.getInstance()
                        .build("/common/WebViewActivity");
                postcard.withString("webViewUrl", originUrl);
                postcard.withString("webViewTitle", "网页详情");
                postcard.navigation();
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, request);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Same routing as the request-based overload above, for platforms that call the String
            // version.
            if (url.contains("File=") || FileUtil.isImageFile(url)) {
                return loadImage(url);
            } else {
                return super.shouldInterceptRequest(view, url);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Same decisions as the request-based overload above.
            if (url.contains("File=") || FileUtil.isImageFile(url)) {
                return super.shouldOverrideUrlLoading(view, url);
            } else if (url.contains("http://") || url.contains("https://")) {
                Postcard postcard = ARouter.getInstance()
                        .build("/common/WebViewActivity");
                postcard.withString("webViewUrl", url);
                postcard.withString("webViewTitle", "网页详情");
                postcard.navigation();
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    };

    /**
     * 手动加载网络图片，设置请求头
     */
    private WebResourceResponse loadImage(String url) {
        // Keeps everything after the first "File=" and resolves it through API.getFileUrl.
        // Trailing parameters after the name are passed along unchanged.
        if (url.contains("File=")) {
            url = API.getFileUrl(url.substring(url.indexOf("File=") + "File=".length()));
        }
        // Stays 0 if opening or reading the connection throws, which makes the method return null.
        int responseCode = 0;
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Auth and signing headers are added only when isApiHostUrl matches, so other hosts
            // get a plain request.
            if (isApiHostUrl(url)) {
                String token = (String) SPUtils.get(ApiBaseApplication.getInstance(), "token", "");
                // Authorization is set only when a token is saved, because the preference default
                // is an empty string.
                if (!TextUtils.isEmpty(token)) {
                    connection.setRequestProperty("Authorization", token);
                }

                int UP = BigDecimal.ROUND_HALF_UP;
                // Unix time in seconds, rounded half up: 12,499 ms gives 12 and 12,500 ms gives
                // 13.
                BigDecimal timeStamp = new BigDecimal(System.currentTimeMillis()).divide(new BigDecimal(1000), 0, UP);
                String secret = "YOUR_RIO_SECRET";
                String nonce = "nonce";
                String paasId = "YOUR_PAAS_ID";
                // The signature input is timestamp, secret, nonce and timestamp concatenated. The
                // SHA-256 result is upper-cased before it is sent.
                String signatureStr = timeStamp + secret + nonce + timeStamp;
                String sha256 = SHA.shaEnc256(signatureStr);
                String signature = sha256.toUpperCase();
                connection.setRequestProperty("x-rio-timestamp", timeStamp.toString());
                connection.setRequestProperty("x-rio-paasId", paasId);
                connection.setRequestProperty("x-rio-nonce", nonce);
                connection.setRequestProperty("x-rio-signature", signature);
                if (DeviceUtils.isHarmonyOS()) {
                    connection.setRequestProperty("x-client-type", "HarmonyOS");
                } else {
                    connection.setRequestProperty("x-client-type", "android");
                }
                connection.setRequestProperty("x-client-version", DeviceUtils.getVerName(ApiBaseApplication.getInstance()));
            }
            // The timeouts are set before getResponseCode, the call that actually sends the
            // request.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(40000);
            //获取到了返回码,响应码是200，代表请求成功
            responseCode = connection.getResponseCode();

            // The open stream is passed to WebResourceResponse for the WebView to read, so it is
            // not closed here.
            inputStream = connection.getInputStream();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any code other than 200, or a failure above, returns null.
        if (connection != null && responseCode == 200) {
            //获取头部，知道文件类型
            Map<String, String> headers = new HashMap<>();
            Map<String, List<String>> headerFields = connection.getHeaderFields();
            String reasonPhrase = "";
            //取出了里面的内容头部信息
            for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
                String key = entry.getKey();
                List<String> value = entry.getValue();
                if (value != null && value.size() > 0) {
                    if (TextUtils.isEmpty(key)) {
                        //没有具体的key
                        reasonPhrase = value.get(0);
                    } else {
                        headers.put(key, value.get(0));
                    }
                }
            }
            // WebResourceResponse rejects an empty reason phrase, so "OK" stands in when the
            // status line was missing.
            if (TextUtils.isEmpty(reasonPhrase)) {
                reasonPhrase = "OK";
            }

            //封装返回
            return new WebResourceResponse(connection.getContentType(), connection.getContentEncoding(),
                    responseCode, reasonPhrase, headers, inputStream);
        }
        return null;
    }

    private static boolean isApiHostUrl(String url) {
        String host = API.getHostWithoutHttp();
        if (TextUtils.isEmpty(host) || url == null) {
            return false;
        }
        int start;
        // The scheme comparison ignores case, and the host must follow the scheme directly.
        if (url.regionMatches(true, 0, "https://", 0, "https://".length())) {
            start = "https://".length();
        } else if (url.regionMatches(true, 0, "http://", 0, "http://".length())) {
            start = "http://".length();
        } else {
            return false;
        }
        if (!url.regionMatches(true, start, host, 0, host.length())) {
            return false;
        }
        int end = start + host.length();
        // An exact match ends the check. A configured host that ends with "/" already includes its
        // own boundary.
        if (end == url.length() || host.endsWith("/")) {
            return true;
        }
        char next = url.charAt(end);
        return next == '/' || next == ':' || next == '?' || next == '#';
    }

    private void onPlayToggled(CompoundButton button, boolean isChecked) {
        // isPressed filters out the programmatic setChecked calls made by the player callbacks.
        // Without it they would trigger pause or play again.
        if (button.isPressed()) {
            // Checked means paused: pause, error and completion set it, while start and the skip
            // buttons clear it.
            if (isChecked) {
                pauseListen();
            } else {
                beginListen();
            }
        }
    }

    /**
     * Switches the introduction between the plain TextView and the rich-text WebView. Exactly one
     * of them is visible.
     */
    private void isShowRichText(boolean show) {
        if (show) {
            mBinding.tvIntroduce.setVisibility(View.GONE);
            mBinding.kvIntroduce.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvIntroduce.setVisibility(View.VISIBLE);
            mBinding.kvIntroduce.setVisibility(View.GONE);
        }
    }

    private void pauseListen() {
        // The finish report is sent before pausing, and only in audio-detail mode.
        if (type == -1) {
            getFinishListen();
        }
        mMediaPlayerUtil.onPausePlay();
    }

    private void beginListen() {
        if (type == -1) {
            getBeginListen();
        }
        // Playback resumes from the current position, and the label switches to the playing icon.
        mMediaPlayerUtil.onContinuePlay();
        mBinding.ivPlayLabel.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.academy_audio_play_label));
    }

    private void playBack() {
        // Rewinds 5,000 ms from the seek bar position, clamped at zero. Position 12,000 gives
        // 7,000, and 3,200 gives 0.
        int time = 5000;
        int audioDuration;
        int progress = mBinding.pbAudioProgress.getProgress();
        audioDuration = progress - time;
        if (audioDuration < 0) {
            audioDuration = 0;
        }
        mMediaPlayerUtil.onSeekTo(audioDuration);
        // Clearing the check box marks the UI as playing. The user is not pressing it, so
        // onPlayToggled ignores the change.
        mBinding.cbSwitchPlay.setChecked(false);
        mBinding.ivPlayLabel.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.academy_audio_play_label));
    }

    private void playFont() {
        int time = 5000;
        int progress = mBinding.pbAudioProgress.getProgress();
        //音频总时长
        int audioDuration = mBinding.pbAudioProgress.getMax();
        // Moves forward 5,000 ms, clamped to the bar's max. With a max of 60,000, position 58,000
        // becomes 60,000.
        progress += time;

        if (progress > audioDuration) {
            progress = audioDuration;
        }
        mMediaPlayerUtil.onSeekTo(progress);
        mBinding.cbSwitchPlay.setChecked(false);
        mBinding.ivPlayLabel.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.academy_audio_play_label));
    }

    private void registerReceiver() {
        // The null check keeps the receiver from being registered twice, since onStartPlay can
        // call this more than once.
        if (mAudioBroadcastReceiver == null) {
            mAudioBroadcastReceiver = new AudioBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.qgzx.reader.listen");
            registerReceiver(mAudioBroadcastReceiver, intentFilter);
        }
    }

    private void stopRegisterReceiver() {
        if (mAudioBroadcastReceiver != null) {
            unregisterReceiver(mAudioBroadcastReceiver);
            // Set to null so a later registerReceiver can register again and a repeated call skips
            // the unregister.
            mAudioBroadcastReceiver = null;
        }
    }

    /**
     * Handles notification control broadcasts. The audioAction extra selects start, pause, resume,
     * back, forward or close.
     */
    public class AudioBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Broadcasts with any other action are ignored.
            if (!action.equals("com.qgzx.reader.listen")) {
                return;
            }

            String audioAction = intent.getStringExtra("audioAction");
            if (TextUtils.equals("com.qgzx.reader.listen.start", audioAction)) {
                //播放
                beginListen();
            } else if (TextUtils.equals("com.qgzx.reader.listen.pause", audioAction)) {
                //暂停
                pauseListen();
            } else if (TextUtils.equals("com.qgzx.reader.listen.resume", audioAction)) {
                //恢复播放
                beginListen();
            } else if (TextUtils.equals("com.qgzx.reader.listen.back", audioAction)) {
                //退>>
                playBack();
            } else if (TextUtils.equals("com.qgzx.reader.listen.font", audioAction)) {
                //进>>
                playFont();
            } else if (TextUtils.equals("com.qgzx.reader.listen.close", audioAction)) {
                // The flag is set before pausing so the pause callback consumes it instead of
                // re-posting the paused notification.
                isForegroundServiceClose = true;
                pauseListen();
            }

        }
    }

    /**
     * Handles the audio-detail result. It opens a listen session, starts playback of the audio
     * URL, then fills the labels and cover.
     */
    private void showAudioDetail(VideoAudioDetailBean bean) {
        getBeginListen();
        VideoAudioUrlBean videoUrlBean = JsonUtils.deserialize(bean.getSourceFileUrl(),
                VideoAudioUrlBean.class);
        VideoAudioUrlBean coverBean = JsonUtils.deserialize(bean.getCoverUrl(), VideoAudioUrlBean.class);

        // 音频播放地址
        mMediaPlayerUtil.startPlayVoice(bean.getAudioUrl());

        // Album items show the title passed in the route instead of the bean's name, both here and
        // for the chapter label.
        if (mIsAlbum) {
            mBinding.tvTitle.setText(name);
        } else {
            mBinding.tvTitle.setText(bean.getName());
        }
        mBinding.tvPublishingHourse.setText(bean.getAuthor());
        mBinding.tvIntroduce.setText(bean.getIntroduction());
        if (mIsAlbum) {
            mBinding.tvBookChapter.setText(name);
        } else {
            mBinding.tvBookChapter.setText(bean.getName());
        }
        if (coverBean != null) {
            ImageLoaderImpl.getInstance().loadImage(getContext(),
                    ImageConfigUtil.getBookImageConfig(getContext()).load(API.getFileUrl(coverBean.getUrl())).
                            imageView(mBinding.ivBookIcon).build());

        }
    }

    /**
     * Reports the end of listening with the session id and the current playback position. Success
     * sets data to null. Errors are ignored and leave data set, so onDestroy reports again in
     * audio-detail mode.
     */
    public void getFinishListen() {
        RequestBody requestBody = JsonUtils.json("Id", data, "ProgressBar", mMediaPlayerUtil.getCurrentPlaybackTime());
        BuriedPointModel.getInstance().getFinishListen(requestBody)
                .subscribe(new Observer<BeginReadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BeginReadBean finishReadBean) {
                        data = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void getBeginListen() {
        // Opens a listen session with the route id and name. Success stores the returned session
        // id in data, replacing any earlier one.
        RequestBody requestBody = JsonUtils.json("AudioId", id, "AudioName", name);
        BuriedPointModel.getInstance().getBeginListen(requestBody)
                .subscribe(new Observer<BeginReadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BeginReadBean beginReadBean) {
                        data = beginReadBean.getResponse().getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void initData() {
        // The id goes into the view model before any detail request below is made.
        mViewModel.mId.setValue(id);

        // Type 0 and type 1 request different details but both show them through the rich-text
        // WebView. Every other type uses the audio detail and plain text.
        if (type == 0) {
            mViewModel.getMusemDetail();
            isShowRichText(true);
            initMarkdown();
        } else if (type == 1) {
            mViewModel.getArtDetail();
            isShowRichText(true);
            initMarkdown();
        } else {
            mViewModel.getVideoAudioDetail();
            isShowRichText(false);
        }
        //设置回调
        mMediaPlayerUtil.setOnPlayListener(new MediaPlayerUtil.onPlayListener() {
            @Override
            public void onBufferProgress(int bufferProgress) {

            }

            @Override
            public void onPausePlay() {
                // Each pause releases audio focus. onStartPlay takes it again when playback
                // restarts.
                mAudioHelper.unBindAudioFocus();
                mBinding.ivPlayLabel.setImageDrawable(ContextCompat.getDrawable(AudioDetailActivity.this, R.mipmap.academy_audio_pause_label));
                mBinding.cbSwitchPlay.setChecked(true);
                // After the close action the flag is consumed here and the notification is not
                // re-posted.
                if (isForegroundServiceClose) {
                    isForegroundServiceClose = false;
                    return;
                }
                if (mAudioData != null) {
                    // Status 2 is posted on pause, error and completion, and status 1 when
                    // playback starts.
                    mAudioData.setStatus(2);
                    ForegroundServiceHelper.getInstance().startAudioForegroundService(getContext(), mAudioData);
                }
            }

            @Override
            public void onStartPlay(int totalTime) {
                // The total time is in milliseconds. It sets the seek bar range and the total-time
                // label, for example 125,000 shows 02:05.
                mBinding.pbAudioProgress.setMax(totalTime);
                mTotalTime = toTimeStr(totalTime);
                mBinding.tvTotalTime.setText(mTotalTime);
                mBinding.cbSwitchPlay.setChecked(false);
                // Pauses playback when focus is lost or delayed, or when the phone call state
                // changes as these callbacks report.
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
                // Focus is requested only after the listener is attached, so any focus change is
                // handled by the adapter above.
                mAudioHelper.retryRequestAudioFocus();
                if (mAudioBroadcastReceiver == null) {
                    registerReceiver();
                }
                // The payload is built on the first start from the title shown at that moment.
                // Later starts only update its status.
                if (mAudioData == null) {
                    mAudioData = new AudioNotificationData();
                    mAudioData.setCls(AudioDetailActivity.class);
                    mAudioData.setContent(mBinding.tvTitle.getText().toString());
                }
                mAudioData.setStatus(1);
                ForegroundServiceHelper.getInstance().startAudioForegroundService(getContext(), mAudioData);
                // Resumes a saved position once, after 1,000 ms: with mProgress 95 the player
                // seeks to 95,000 ms.
                if (mFirst && mContinuePlay) {

                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mMediaPlayerUtil.onSeekTo((int) mProgress * 1000);
                        }
                    }, 1000);

                    mFirst = false;
                }
            }

            @Override
            public void onProgress(int progress) {
                // Moving the bar also fires onProgressChanged, which keeps the play-time label in
                // step.
                mBinding.pbAudioProgress.setProgress(progress);
            }

            @Override
            public void onError() {
                mAudioHelper.unBindAudioFocus();
                mBinding.ivPlayLabel.setImageDrawable(ContextCompat.getDrawable(AudioDetailActivity.this, R.mipmap.academy_audio_pause_label));
                mBinding.cbSwitchPlay.setChecked(true);
                if (mAudioData != null) {
                    mAudioData.setStatus(2);
                    ForegroundServiceHelper.getInstance().startAudioForegroundService(getContext(), mAudioData);
                }

                // The toast appears only when the network is unavailable. Other errors just leave
                // the UI paused.
                boolean status = NetWorkUtils.IsNetWorkEnable(AudioDetailActivity.this);
                if (!status) {
                    ToastUtil.showToast(R.string.public_net_error_disconnect);
                }
            }

            @Override
            public void onPlayComplete() {
                // On completion the bar returns to zero, the UI shows paused and focus is
                // released.
                mBinding.pbAudioProgress.setProgress(0);
                mBinding.cbSwitchPlay.setChecked(true);
                mBinding.ivPlayLabel.setImageDrawable(ContextCompat.getDrawable(AudioDetailActivity.this, R.mipmap.academy_audio_pause_label));
                mAudioHelper.unBindAudioFocus();
                if (mAudioData != null) {
                    mAudioData.setStatus(2);
                    ForegroundServiceHelper.getInstance().startAudioForegroundService(getContext(), mAudioData);
                }
            }
        });
        mBinding.pbAudioProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for both player updates and user drags, so the label follows the thumb
                // during a drag.
                mBinding.tvPlayTime.setText(toTimeStr(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The player seeks only when the drag ends, not on every intermediate position.
                int progress = seekBar.getProgress();
                mBinding.pbAudioProgress.setProgress(progress);
                mBinding.tvPlayTime.setText(toTimeStr(progress));
                mMediaPlayerUtil.onSeekTo(progress);
                mBinding.cbSwitchPlay.setChecked(false);
                mBinding.ivPlayLabel.setImageDrawable(ContextCompat.getDrawable(AudioDetailActivity.this, R.mipmap.academy_audio_play_label));

            }
        });

        // Created after both listeners are attached. The callbacks above depend on this instance.
        mAudioHelper = new AudioHelper();
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // A connectivity change shows a toast only when the network is lost.
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    boolean status = NetWorkUtils.IsNetWorkEnable(AudioDetailActivity.this);
                    if (!status) {
                        ToastUtil.showToast(R.string.public_net_error_disconnect);
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, filter);
    }

    /**
     * Converts milliseconds to an "mm:ss" string of minutes within the hour and seconds.
     */
    private String toTimeStr(int currentTime) {
        //得到秒
        int hour;
        int minute;
        int second;
        // For 125,000 ms: 125 s, minute 2, second 5, giving "02:05".
        currentTime = currentTime / 1000;
        hour = currentTime / 3600;
        minute = currentTime % 3600 / 60;
        second = currentTime % 3600 % 60;
        String minuteStr = to2Str(minute);
        String secondStr = to2Str(second);
        return minuteStr + ':' + secondStr;
    }

    /**
     * Pads single digits: 7 becomes "07", and 42 stays "42".
     */
    private String to2Str(int time) {
        if (time > TIME_MAX_NINE) {
            return "" + time;
        }
        return "0" + time;
    }

    @Override
    public void onDestroy() {
        // The WebView is stopped and destroyed before the receivers and the player are torn down.
        mBinding.kvIntroduce.stopLoading();
        mBinding.kvIntroduce.destroy();
        stopRegisterReceiver();
        // Closes a session that is still open in audio-detail mode, using the position the player
        // reports before it is released.
        if (data != null) {
            if (type == -1) {
                getFinishListen();
            }
        }
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        // Removes the playback notification service before the player is released.
        ForegroundServiceHelper.getInstance().stopReaderForegroundService(this);
        mAudioHelper = null;
        mAudioData = null;
        // Releases the player, then drops the pending resume seek so it cannot run afterwards.
        mMediaPlayerUtil.onRelease();
        mHandler.removeCallbacksAndMessages(null);
        mFirst = false;
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //系统设置改变
        ynOk = false;
        super.onConfigurationChanged(newConfig);
    }
}
