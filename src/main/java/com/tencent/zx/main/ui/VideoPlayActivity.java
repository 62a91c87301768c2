/*
 * Plays an art-museum or art-library video and shows its title, date and markdown introduction.
 * ARouter injection fills mToolbarTitle and mId before initData picks which detail request the
 * view model runs; the mDetail observer then calls showDetail, which starts the player and fills
 * the text views. The markdown WebView sends image and "File=" requests through loadImage, which
 * fetches them itself and adds token and signature headers only for the platform host, while other
 * http links open in a separate web view screen. Player callbacks and lifecycle methods move
 * between fullscreen, float-window and window modes, keeping mFullScreen in step so onResume can
 * hide the system bars again.
 */
package com.tencent.zx.main.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.zx.api.ApiBaseApplication;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.academy.MusemDetailBean;
import com.tencent.zx.api.security.SHA;
import com.tencent.zx.api.util.DeviceUtils;
import com.tencent.zx.api.util.FileUtil;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.api.util.NetWorkUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.entity.VideoAudioUrlBean;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.AutiSizeUtils;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;
import com.tencent.zx.main.databinding.ActivityMusemVideoPlayBinding;
import com.tencent.zx.main.mvvm.factory.MainViewModelFactory;
import com.tencent.zx.main.mvvm.viewmodel.MusemVideoPlayVM;
import com.tencent.zx.res.util.StatusBarUtils;
import com.tencent.zx.res.util.ToastUtil;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

/**
 * 美术馆视频播放
 */
public class VideoPlayActivity extends BaseMvvmActivity<ActivityMusemVideoPlayBinding, MusemVideoPlayVM>
        implements SuperPlayerView.OnSuperPlayerViewCallback {

    private BroadcastReceiver mReceiver;
    /**
     * Set by the fullscreen start and stop callbacks; onResume reads it so that returning to the
     * activity during fullscreen play re-applies the hidden system bars.
     */
    private boolean mFullScreen;

    /**
     * Must match the extra key read by the ARouter injector, including the spelling "toolbarTile".
     */
    public static final String TOOLBAR_TITLE = "toolbarTile";
    public static final String ID = "id";
    private static final int TITLE_SIZE = 23;
    private static final int TIME_SIZE = 14;
    /**
     * PlayFailure shows the "file not exist" toast for this code; any other code gets the generic
     * play-failure toast.
     */
    private static final int CODE_40002 = 40002;
    private static final int INDRODUCE_SIZE = 17;
    /**
     * Filled by ARouter injection and shown as the toolbar title; if the extra is absent injection
     * sets null, and initData then falls through to the museum request.
     */
    public String mToolbarTitle = "";
    public String mId;



    @Override
    public boolean isTopToolbar() {
        return true;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<MusemVideoPlayVM> onBindViewModel() {
        return MusemVideoPlayVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MainViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public int onBindLayout() {
        // Keeps the screen from timing out for as long as this window is shown, so playback is not
        // interrupted by the display turning off.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_musem_video_play;
    }

    @Override
    public void initData() {
        // Player global settings are written before the detail request that eventually starts
        // playback.
        initSuperVodGlobalSetting();
        // The route title decides the data source: only the art-library title requests art detail,
        // and anything else, including null, requests museum detail.
        if (getString(R.string.main_art_library).equals(mToolbarTitle)) {
            mViewModel.getArtDetail(mId);
        } else {
            mViewModel.getMusemDetail(mId);
        }
    }

    @Override
    public void initViewObservable() {
        // Each detail the view model emits triggers showDetail, which starts playback and
        // refreshes the text; the observer is bound to this activity's lifecycle.
        mViewModel.mDetail.observe(this, this::showDetail);

    }

    @Override
    public void initView() {
        getToolbar().setCommonImageStyle().setContent(mToolbarTitle);
        AutiSizeUtils.getInstance().spSize(mBinding.tvTitle, TITLE_SIZE);
        AutiSizeUtils.getInstance().spSize(mBinding.tvTime, TIME_SIZE);
        AutiSizeUtils.getInstance().spSize(mBinding.tvHintIntroduce, INDRODUCE_SIZE);
        //以font_size_proportion计算图文text的和webtview的scaleSize的倍数
        webScaleSize = (int) (webScaleSize * (float) SPUtils.get(this, "font_size_proportion", 1.92f));

        // Reacts only to lost connectivity, hiding the loading spinner and showing a disconnect
        // toast; regaining the network does nothing here. It is unregistered in onDestroy.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    if (!NetWorkUtils.IsNetWorkEnable(VideoPlayActivity.this)) {
                        mBinding.pbLoading.setVisibility(View.GONE);
                        ToastUtil.showToast(R.string.public_net_error_disconnect);
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, filter);
        //设置回调,播放器行为会回调到这里
        mBinding.superVodPlayerView.setPlayerViewCallback(this);

        // Must run after webScaleSize is multiplied above, because initMarkdown hands it to
        // setInitialScale; with the default proportion, 300 * 1.92 gives 576.
        initMarkdown();
    }


    /**
     * Hides the status and navigation bars with immersive-sticky flags; called when fullscreen
     * starts and from onResume while mFullScreen is set.
     */
    private void hideSystemBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * 初始化Markdown控件
     */
    private void initMarkdown() {
        mBinding.tvIntroduce.setWebViewClient(markdownClient);
        mBinding.tvIntroduce.setHorizontalScrollBarEnabled(false);
        mBinding.tvIntroduce.setVerticalScrollBarEnabled(false);
        // setInitialScale takes a percentage, so 576 renders the introduction at 5.76 times its
        // size.
        mBinding.tvIntroduce.setInitialScale(webScaleSize);
    }

    /**
     * Base initial-scale percentage for the introduction WebView, multiplied in initView by the
     * stored font proportion before initMarkdown applies it.
     */
    private int webScaleSize = 300;
    private WebViewClient markdownClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String s) {
            super.onPageFinished(view, s);
            // After every page load, defines a script that narrows any image wider than the body
            // to the body width; for example, a 1200-pixel image in an 800-pixel body becomes 800
            // wide.
            view.loadUrl("javascript:function ResizeImages() {" +
                    "var myimg,oldwidth;" +
                    "var maxwidth = document.body.clientWidth;" +
                    "for(i=0;i <document.images.length;i++){" +
                    "myimg = document.images[i];" +
                    "if(myimg.width > maxwidth){" +
                    "oldwidth = myimg.width;" +
                    "myimg.width = maxwidth;" +
                    "}" +
                    "}" +
                    "}");

            // A separate call is needed because the previous load only defines the function.
            view.loadUrl("javascript:ResizeImages();");

            //隐藏菊花
            mViewModel.postShowTransLoadingViewEvent(false);
        }

        // A load error also clears the loading overlay, so it is hidden on failure as well as on
        // completion.
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            mViewModel.postShowTransLoadingViewEvent(false);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Image and file-id requests are fetched by loadImage so platform headers can be
            // attached; a null from loadImage lets the WebView load the resource itself.
            String url = request.getUrl().toString();
            if (url.contains("File=") || FileUtil.isImageFile(url)) {
                return loadImage(url);
            }

            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (url.contains("File=") || FileUtil.isImageFile(url)) {
                return super.shouldOverrideUrlLoading(view, request);
            } else if (url.contains("http://") || url.contains("https://")) {
                Postcard postcard = ARouter.getInstance().build("/common/WebViewActivity");
                postcard.withString("webViewUrl", url);
                postcard.withString("webViewTitle", "网页详情");
                postcard.navigation();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        // These deprecated string overloads repeat the same rules for API levels that call them
        // instead of the request-based ones.
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (url.contains("File=") || FileUtil.isImageFile(url)) {
                return loadImage(url);
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("File=") || FileUtil.isImageFile(url)) {
                return super.shouldOverrideUrlLoading(view, url);
            } else if (url.contains("http://") || url.contains("https://")) {
                Postcard postcard = ARouter.getInstance().build("/common/WebViewActivity");
                postcard.withString("webViewUrl", url);
                postcard.withString("webViewTitle", "网页详情");
                postcard.navigation();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };


    //初始化点播的全局配置
    private void initSuperVodGlobalSetting() {
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        // 开启悬浮窗播放
        prefs.enableFloatWindow = true;
        // 设置悬浮窗的初始位置和宽高
        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        rect.x = 0;
        rect.y = 0;
        // The float window starts at the top-left corner as an 810 by 540 box, a 3:2 shape.
        rect.width = 810;
        rect.height = 540;
        prefs.floatViewRect = rect;
        // 播放器默认缓存个数
        prefs.maxCacheItem = 5;
        // 设置播放器硬件加速和渲染模式
        prefs.enableHWAcceleration = true;
        prefs.renderMode = 1;
    }

    @Override
    public void onStartFullScreenPlay() {
        // Hides the toolbar and the scrolling content so the player fills the screen.
        mFullScreen = true;
        getToolbar().setVisibility(View.GONE);
        mBinding.sclConntentLayout.setVisibility(View.GONE);
        StatusBarUtils.setTranslateStateBar(this);
        hideSystemBar();
    }

    @Override
    public void onStopFullScreenPlay() {
        mFullScreen = false;
        getToolbar().setVisibility(View.VISIBLE);
        mBinding.sclConntentLayout.setVisibility(View.VISIBLE);
        StatusBarUtils.setTranslateStateBar(this);
    }

    @Override
    public void onClickFloatCloseBtn() {
        // Closing the float window resets the player and ends this activity, so playback does not
        // continue.
        mBinding.superVodPlayerView.resetPlayer();
        finish();
    }

    @Override
    public void onClickSmallReturnBtn() {
        showFloatWindow();
    }

    //正在播放时切换为悬浮窗，否则重置播放器并退出
    private void showFloatWindow() {
        // Pressing the small return button during playback keeps the video in a float window;
        // while paused or loading it resets and finishes instead.
        if (mBinding.superVodPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
            mBinding.superVodPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.FLOAT);
        } else {
            mBinding.superVodPlayerView.resetPlayer();
            finish();
        }
    }

    @Override
    public void onStartFloatWindowPlay() {
        // Launching the home screen as a new task sends this activity to the background while the
        // float window keeps playing; onResume switches back to window mode on return.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }



    @Override
    public void onBackPressed() {
        //全屏模式下，按返回键会变成窗口模式
        //如果不是全屏模式，直接退出
        if (mBinding.superVodPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            mBinding.superVodPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onDestroy() {
        // The introduction WebView is stopped and destroyed before the player is released and,
        // unless floating, reset.
        mBinding.tvIntroduce.stopLoading();
        mBinding.tvIntroduce.destroy();
        super.onDestroy();
        mBinding.superVodPlayerView.release();
        //悬浮窗模式下不重置播放器
        if (mBinding.superVodPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mBinding.superVodPlayerView.resetPlayer();
        }

        // The null check and clearing keep unregisterReceiver from running twice for the same
        // receiver.
        if (null != mReceiver) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        String playState = "";
        playState += "onPause state :" + mBinding.superVodPlayerView.getPlayerState();
        //悬浮窗模式下不暂停播放
        if (mBinding.superVodPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mBinding.superVodPlayerView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setTranslateStateBar(this);
        // setTranslateStateBar runs on every resume, so the bars are hidden again only when a
        // fullscreen session is in progress.
        if (mFullScreen) {
            hideSystemBar();
        }
        // Only a player that was playing or paused is resumed; if it was floating after
        // onStartFloatWindowPlay sent the user home, it is brought back into the page as a window.
        if (mBinding.superVodPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING
                || mBinding.superVodPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            String playState = "";
            playState += "onResume state :" + mBinding.superVodPlayerView.getPlayerState();
            mBinding.superVodPlayerView.onResume();
            if (mBinding.superVodPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
                mBinding.superVodPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }
        }
    }

    /**
     * Resolves the URL, opens a connection and wraps the stream in a WebResourceResponse only on
     * HTTP 200; any exception or other status yields null, which the intercept callers return so
     * the WebView loads the original URL itself.
     */
    private WebResourceResponse loadImage(String url) {
        if (url.contains("File=")) {
            // Everything after the first "File=" becomes the file id, trailing parameters
            // included: in "x?File=abc" indexOf gives 2, plus 5 is 7, and substring(7) is "abc",
            // which API.getFileUrl turns into the download URL.
            int index = url.indexOf("File=") + 5;
            // 提取fileid
            String fileId = url.substring(index);
            url = API.getFileUrl(fileId);
        }
        HttpURLConnection conn = null;
        InputStream is = null;
        int responseCode = 0;
        try {
            URL u = new URL(url);
            conn = (HttpURLConnection) u.openConnection();
            // 只有在访问本平台的接口时添加token，否则不添加
            if (isPlatformHost(u)) {
                String token = (String) SPUtils.get(ApiBaseApplication.getInstance(), "token", "");
                if (!TextUtils.isEmpty(token)) {
                    // 传递token
                    conn.setRequestProperty("Authorization", token);
                }

                // 签名加密
                String time = new BigDecimal(System.currentTimeMillis()).divide(new BigDecimal(1000), 0, BigDecimal.ROUND_HALF_UP).toString();
                // The signature is the uppercased SHA.shaEnc256 result of time, the secret key,
                // the literal "nonce" and time again; time is Unix seconds rounded half-up from
                // milliseconds, so 12500 ms gives 13.
                String paasId = "YOUR_PAAS_ID";
                String SecretKey = "YOUR_SECRET_KEY";
                String nonce = "nonce";
                String signature = time + SecretKey + "nonce" + time;
                signature = SHA.shaEnc256(signature);
                signature = signature.toUpperCase();
                conn.setRequestProperty("x-rio-timestamp", time);
                conn.setRequestProperty("x-rio-paasId", paasId);
                conn.setRequestProperty("x-rio-nonce", nonce);
                conn.setRequestProperty("x-rio-signature", signature);

                //当前是否鸿蒙系统
                if (DeviceUtils.isHarmonyOS()) {
                    conn.setRequestProperty("x-client-type", "HarmonyOS");
                } else {
                    conn.setRequestProperty("x-client-type", "android");
                }
                //版本号
                conn.setRequestProperty("x-client-version", DeviceUtils.getVerName(ApiBaseApplication.getInstance()));
            }

            // Ten seconds to connect and forty to read; getResponseCode blocks, which the
            // WebView's intercept callback tolerates because it runs off the UI thread.
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(40 * 1000);
            responseCode = conn.getResponseCode();
            is = conn.getInputStream();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A non-null connection with responseCode still 0 means the exception struck before a
        // response was read, so null is returned.
        if (conn != null && responseCode == HttpURLConnection.HTTP_OK) {
            String reasonPhrase = "";
            Map<String, String> headers = new HashMap<>();
            // The null-keyed entry is the HTTP status line and becomes the reason phrase; every
            // other header keeps only its first value.
            for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
                String key = e.getKey();
                List<String> vals = e.getValue();
                if (vals != null && vals.size() > 0) {
                    if (TextUtils.isEmpty(key))
                        reasonPhrase = vals.get(0);
                    else
                        headers.put(key, vals.get(0));
                }
            }
            // Falls back to "OK" because WebResourceResponse rejects an empty reason phrase.
            if (TextUtils.isEmpty(reasonPhrase)) {
                reasonPhrase = "OK";
            }

            return new WebResourceResponse(conn.getContentType(), conn.getContentEncoding(), responseCode, reasonPhrase, headers, is);
        } else {
            return null;
        }
    }

    /**
     * True only when the URL's host equals the configured API host ignoring case, and the port
     * matches if the configured host names one; an empty configured host or a parse failure gives
     * false. A configured port of 8443 rejects an https URL on that host with no port, whose
     * default port is 443.
     */
    private static boolean isPlatformHost(URL u) {
        String host = API.getHostWithoutHttp();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        try {
            // The base URL reuses the request's scheme so the configured host string parses and
            // any port in it can be read.
            URL base = new URL(u.getProtocol() + "://" + host);
            if (!base.getHost().equalsIgnoreCase(u.getHost())) {
                return false;
            }
            int port = u.getPort() == -1 ? u.getDefaultPort() : u.getPort();
            return base.getPort() == -1 || base.getPort() == port;
        } catch (MalformedURLException e) {
            return false;
        }
    }

    /**
     * Deserializes the player parameters from fileContent; subAppId must be a decimal integer
     * string or parseInt throws. The spinner shown here is hidden later by startPlay or
     * PlayFailure.
     */
    private void showDetail(MusemDetailBean bean) {
        //播放参数
        VideoAudioUrlBean videoAudioUrlBean = JsonUtils.deserialize(bean.getFileContent(), VideoAudioUrlBean.class);
        String appId = bean.getSubAppId();
        String psign = bean.getPsign();
        String fileId = videoAudioUrlBean.getFileId();

        mBinding.pbLoading.setVisibility(View.VISIBLE);
        //设置视频播放参数，自动播放
        mBinding.superVodPlayerView.play(Integer.parseInt(appId), fileId, psign);
        mBinding.tvTitle.setText(bean.getTitle());
        // Creation time is preferred; the update date is shown only when it is empty or null.
        String time = bean.getCreateTime();
        if (TextUtils.isEmpty(time)) {
            time = bean.getUpdateDate();
        }
        mBinding.tvTime.setText(time);
        //Markdown 数据
        String markDown = bean.getContent();
        mBinding.tvIntroduce.setText(markDown);
    }

    @Override
    public void startPlay(float time) {
        // Called when playback starts: the spinner is hidden, and a disconnect toast appears if
        // the network is down at that moment.
        mBinding.pbLoading.setVisibility(View.GONE);
        if (!NetWorkUtils.IsNetWorkEnable(VideoPlayActivity.this)) {
            ToastUtil.showToast(R.string.public_net_error_disconnect);
            mBinding.pbLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void PlayFailure(int code) {
        mBinding.pbLoading.setVisibility(View.GONE);
        if (code == CODE_40002) {
            ToastUtil.showToast(R.string.main_file_not_exist);
        } else {
            ToastUtil.showToast(R.string.main_play_failure);
        }
    }

    @Override
    public void Seek() {
        // Ends with the spinner shown when the network is available, otherwise hidden with a
        // disconnect toast.
        if (mBinding.superVodPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.LOADING) {
            mBinding.pbLoading.setVisibility(View.VISIBLE);
        }
        if (NetWorkUtils.IsNetWorkEnable(VideoPlayActivity.this)) {
            mBinding.pbLoading.setVisibility(View.VISIBLE);
        } else {
            mBinding.pbLoading.setVisibility(View.GONE);
            ToastUtil.showToast(R.string.public_net_error_disconnect);
        }
    }

    /**
     * These player callbacks need no handling in this activity.
     */
    @Override
    public void stopPlay() {

    }

    @Override
    public void firstFrame() {

    }

    @Override
    public void Pause() {

    }
}
