/*
 * Plays one museum or art-library video and shows its description. The id and title arrive as
 * intent extras, and initData picks getArtDetail or getMusemDetail by comparing the title with a
 * string resource. The view model's mDetail LiveData then feeds bindMusemDetail, which starts the
 * SuperPlayerView and loads the description HTML into the tvIntroduce web view. Its WebViewClient
 * shrinks wide images, fetches image URLs itself and opens other http(s) links in a separate web
 * page route. Player callbacks switch between window, full-screen and float modes, and the
 * lifecycle methods pause, resume or release the player depending on whether it is floating.
 */
package com.tencent.zx.academy.ui.activity;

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
import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.databinding.ActivityAlbumVideoPlayBinding;
import com.tencent.zx.academy.mvvm.factory.AcademyViewModelFactory;
import com.tencent.zx.academy.mvvm.viewmodel.MusemVideoPlayVM;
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
import com.tencent.zx.res.util.StatusBarUtils;
import com.tencent.zx.res.util.ToastUtil;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

public class MuseumVideoPlayActivity extends BaseMvvmActivity<ActivityAlbumVideoPlayBinding, MusemVideoPlayVM>
        implements SuperPlayerView.OnSuperPlayerViewCallback {

    /**
     * Extra keys; TOOLBAR_TITLE holds the same "toolbarTile" spelling that the injector reads.
     */
    public final static String ID = "id";
    public final static String TOOLBAR_TITLE = "toolbarTile";

    /**
     * Sizes in sp, applied through AutiSizeUtils in initView.
     */
    private static final int TITLE_SIZE = 23;//标题字体大小
    private static final int TIME_SIZE = 14;//时间字体大小
    private static final int INDRODUCE_SIZE = 17;//简介提示字体大小
    /**
     * Player error code that PlayFailure reports as a missing file instead of a generic failure.
     */
    private static final int CODE_40002=40002;

    /**
     * Overwritten by the injector with the intent extra, which is null when the extra is absent;
     * initData compares it with equals on the resource string, so null simply falls to the museum
     * branch.
     */
    public String mToolbarTitle = "";
    public String mId;

    /**
     * Set by the full-screen callbacks so that onResume can hide the system bars again after the
     * activity comes back.
     */
    private boolean mFullScreen;

    /**
     * Registered in initView and unregistered once in onDestroy; it is nulled there so a second
     * pass skips the unregister.
     */
    private BroadcastReceiver mReceiver;
    /**
     * Initial WebView scale in percent; initView multiplies it by the stored font proportion
     * before initMarkdown applies it, e.g. 300 * 1.92 = 576.
     */
    private int webScaleSize=300;

    /**
     * Both branches end with the same immersive-sticky, fullscreen and hide-navigation flags, so a
     * swipe only shows the bars temporarily; it is used when full-screen play starts and on resume
     * while mFullScreen is set.
     */
    private void hideSystemBar() //隐藏状态栏和虚拟按键
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Shared by tvIntroduce; both the request-based and the string-based overloads route URLs the
     * same way, so behaviour matches across WebView API levels.
     */
    private WebViewClient markdownClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Defines a page script that caps every image's width at the body's client width; it
            // runs after each finished load and is called on the next line.
            view.loadUrl("javascript:function ResizeImages() {var myimg,oldwidth;var maxwidth = document.body.clientWidth;"
                    + "for(i=0;i <document.images.length;i++){myimg = document.images[i];"
                    + "if(myimg.width > maxwidth){oldwidth = myimg.width;myimg.width = maxwidth;}}}");
            view.loadUrl("javascript:ResizeImages();");
            // The loading overlay is hidden here and in onReceivedError, so it clears on success
            // and on failure.
            mViewModel. postShowTransLoadingViewEvent(false);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            mViewModel. postShowTransLoadingViewEvent(false);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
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
            }
            if (url.contains("http://") || url.contains("https://")) {
                Postcard routePath = ARouter.getInstance().build("/common/WebViewActivity");
                routePath.withString("webViewUrl", url);
                routePath.withString("webViewTitle", "网页详情");
                routePath.navigation();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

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
            }
            if (url.contains("http://") || url.contains("https://")) {
                Postcard routePath = ARouter.getInstance().build("/common/WebViewActivity");
                routePath.withString("webViewUrl", url);
                routePath.withString("webViewTitle", "网页详情");
                routePath.navigation();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    /**
     * 初始化Markdown
     */
    private void initMarkdown() {
        // Called at the end of initView, after webScaleSize has been scaled by the font
        // proportion.
        mBinding.tvIntroduce.setWebViewClient(markdownClient);
        mBinding.tvIntroduce.setHorizontalScrollBarEnabled(false);
        mBinding.tvIntroduce.setVerticalScrollBarEnabled(false);
        mBinding.tvIntroduce.setInitialScale(webScaleSize);
        mBinding.tvIntroduce.getSettings().setLoadWithOverviewMode(true);
    }

    @Override
    public void initData() {
        initSuperVodGlobalSetting();
        if (getString(R.string.academy_art_library).equals(mToolbarTitle)) {
            mViewModel.getArtDetail(mId);
        } else {
            mViewModel.getMusemDetail(mId);
        }
    }

    /**
     * 初始化播放器全局配置
     */
    private void initSuperVodGlobalSetting() {
        // Changes the player's global singleton, so these settings apply to every SuperPlayerView
        // created afterwards.
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        //开启悬浮窗播放
        prefs.enableFloatWindow = true;
        //设置悬浮窗的初始位置和宽高
        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        rect.x = 0;
        rect.y = 0;
        // Float window starts at the top-left corner with an 810 x 540 size, a 3:2 ratio.
        rect.width = 810;
        rect.height = 540;
        prefs.floatViewRect = rect;

        //设置播放器缓存策略
        prefs.maxCacheItem = 5;
        //开启硬件解码
        prefs.enableHWAcceleration = true;
        prefs.renderMode = 1;
    }

    @Override
    public void initView() {

        getToolbar().setCommonImageStyle().setContent(mToolbarTitle);
        AutiSizeUtils.getInstance().spSize(mBinding.tvTitle,TITLE_SIZE);
        AutiSizeUtils.getInstance().spSize(mBinding.tvTime,TIME_SIZE);
        AutiSizeUtils.getInstance().spSize(mBinding.tvHintIntroduce,INDRODUCE_SIZE);
        // The stored value is cast to Float, so "font_size_proportion" must be saved as a Float;
        // with the default 1.92, 300 becomes 576.
        webScaleSize=(int) (webScaleSize*((Float) SPUtils.get(this,"font_size_proportion", 1.92F)));
        //网络状态改变时广播
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the loss of connectivity is handled, by hiding the spinner and showing a
                // toast; a restored connection does nothing here.
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    if (!NetWorkUtils.IsNetWorkEnable(MuseumVideoPlayActivity.this)) {
                        mBinding.pbLoading.setVisibility(View.GONE);
                        ToastUtil.showToast(R.string.public_net_error_disconnect);
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, intentFilter);

        // Routes player events to the callback methods of this activity.
        mBinding.superVodPlayerView.setPlayerViewCallback(this);
        initMarkdown();
    }


    /**
     * 下载url转换后图片
     */
    private WebResourceResponse loadImage(String urlString) {
        // For a URL such as ".../view?File=pic.png" everything after the first "File=" ("pic.png")
        // is turned into a full URL by API.getFileUrl; any text that follows, including other
        // parameters, stays part of the name.
        if (urlString.contains("File=")) {
            int index = urlString.indexOf("File=");
            int length = "File=".length();
            String fileName = urlString.substring(index+length);
            urlString = API.getFileUrl(fileName);
        }
        InputStream cacheFileInputStream = null;
        HttpURLConnection connection = null;
        int responseCode = 0;
        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            // 请求本站资源时附带登录凭证和签名请求头
            if (isApiHost(url)) {
                String token = (String) SPUtils.get(ApiBaseApplication.getInstance(), "token", "");
                if (!TextUtils.isEmpty(token)) {
                    connection.setRequestProperty("Authorization", token);
                }
                // Epoch time in seconds, rounded half-up; e.g. 12,345,678 ms becomes 12346.
                String timestamp = new BigDecimal(System.currentTimeMillis()).divide(new BigDecimal(1000), 0, BigDecimal.ROUND_HALF_UP).toString();
                String nonce = "nonce";
                // Signature is the uppercased SHA.shaEnc256 of timestamp, PaaS token, nonce and
                // timestamp again; the nonce is the fixed string "nonce".
                String signature = SHA.shaEnc256(timestamp + "YOUR_PAAS_TOKEN" + nonce + timestamp).toUpperCase();
                connection.setRequestProperty("x-rio-timestamp", timestamp);
                connection.setRequestProperty("x-rio-paasId", "YOUR_PAAS_ID");
                connection.setRequestProperty("x-rio-nonce", nonce);
                connection.setRequestProperty("x-rio-signature", signature);
                if (DeviceUtils.isHarmonyOS()) {
                    connection.setRequestProperty("x-client-type", "HarmonyOS");
                } else {
                    connection.setRequestProperty("x-client-type", "android");
                }
                connection.setRequestProperty("x-client-version", DeviceUtils.getVerName(ApiBaseApplication.getInstance()));
            }
            // 10 s to connect and 40 s to read; a timeout lands in the catch below.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(40000);
            responseCode = connection.getResponseCode();
            cacheFileInputStream = connection.getInputStream();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any non-200 status or failed connection returns null, and the WebView then loads the
        // original URL on its own.
        if (connection == null || responseCode != HttpURLConnection.HTTP_OK) {
            return null;
        }
        Map<String, String> headers = new HashMap<>();
        String responseMessage = null;
        // Keeps only the first value of each header; the entry with an empty or null key is the
        // status line, which is used as the reason phrase.
        for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
            String key = entry.getKey();
            List<String> values = entry.getValue();
            if (values == null || values.size() <= 0) {
                continue;
            }
            // HTTP/1.1 200 OK
            if (TextUtils.isEmpty(key)) {
                responseMessage = values.get(0);
                continue;
            }
            headers.put(key, values.get(0));
        }
        // WebResourceResponse rejects an empty reason phrase, so "OK" is used as a fallback.
        if (TextUtils.isEmpty(responseMessage)) {
            responseMessage = "OK";
        }
        // The open stream goes to the WebView, which reads the image from it, so the connection is
        // not closed here.
        return new WebResourceResponse(connection.getContentType(), connection.getContentEncoding(), responseCode, responseMessage, headers, cacheFileInputStream);
    }

    /**
     * 判断请求地址是否为本站地址（按主机、端口和路径前缀比较）
     */
    private static boolean isApiHost(URL url) {
        // Case-insensitive prefix match on host, optional port and path, followed by a boundary
        // check; with apiHost "a.b/api", "a.b/api/x" matches but "a.b/apix" does not, and an empty
        // apiHost never matches.
        String apiHost = API.getHostWithoutHttp();
        if (TextUtils.isEmpty(apiHost) || TextUtils.isEmpty(url.getHost())) {
            return false;
        }
        String target = url.getHost() + (url.getPort() != -1 ? ":" + url.getPort() : "") + url.getPath();
        if (!target.regionMatches(true, 0, apiHost, 0, apiHost.length())) {
            return false;
        }
        // An exact length match, or an apiHost ending in "/", needs no boundary character.
        if (target.length() == apiHost.length() || apiHost.endsWith("/")) {
            return true;
        }
        char next = target.charAt(apiHost.length());
        return next == '/' || next == ':';
    }

    @Override
    public void initViewObservable() {
        // Tied to this activity's lifecycle; each new detail value restarts playback and refills
        // the text.
        mViewModel.mDetail.observe(this, detailBean -> bindMusemDetail(detailBean));
    }

    /**
     * 赋值详情
     */
    private void bindMusemDetail(MusemDetailBean detailBean) {
        String fildId = "";
        // fileContent is JSON holding the file id; subAppId must be a decimal integer string,
        // because Integer.parseInt throws on null or non-numeric text.
        VideoAudioUrlBean videoAudioUrlBean = JsonUtils.deserialize(detailBean.getFileContent(),VideoAudioUrlBean.class);
        String subAppId = detailBean.getSubAppId();
        String psign = detailBean.getPsign();
              fildId =  videoAudioUrlBean.getFileId();
        // Spinner stays visible until startPlay or PlayFailure hides it.
        mBinding.pbLoading.setVisibility(View.VISIBLE);
        mBinding. superVodPlayerView.play(Integer.parseInt(subAppId), fildId, psign);
        mBinding. tvTitle.setText(detailBean.getTitle());
        mBinding. tvTime.setText(detailBean.getUpdateDate());
        String text = detailBean.getContent();
        // Adds a break-all word-break style to each bare "<p>" tag so long unbroken text wraps;
        // tags with attributes, such as "<p class=x>", are left as they are.
        if (text != null && text.contains("<p>")) {
            text = text.replaceAll("<p>", "<p style=\" word-break:break-all\">");
        }
        mBinding.tvIntroduce.setText(text);
    }

    @Override
    public int onBindLayout() {
        // Keeps the screen on while the video page is showing; it is set as the layout is bound.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_album_video_play;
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
        return AcademyViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public boolean isTopToolbar() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // In full screen, Back only returns to window mode; a second press leaves the activity.
        if (mBinding.superVodPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            mBinding.superVodPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
        } else {
           super.onBackPressed();
        }
    }

    @Override
    public void onStartFullScreenPlay() {
        mFullScreen=true;
        getToolbar().setVisibility(View.GONE);
        mBinding.sclConntentLayout.setVisibility(View.GONE);
        StatusBarUtils.setTranslateStateBar(this);
        hideSystemBar();
    }

    @Override
    public void onStopFullScreenPlay() {
        mFullScreen=false;
        getToolbar().setVisibility(View.VISIBLE);
        mBinding.sclConntentLayout.setVisibility(View.VISIBLE);
        StatusBarUtils.setTranslateStateBar(this);
    }

    @Override
    public void onClickSmallReturnBtn() {
        showFloatWindow();
    }

    @Override
    public void onClickFloatCloseBtn() {
        mBinding.superVodPlayerView.resetPlayer();
        finish();
    }

    @Override
    public void onStartFloatWindowPlay() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);

    }

    @Override
    public void onDestroy() {
        // WebView loading is stopped and the view destroyed before the base teardown; the player
        // is then released, and it is reset only when it is not floating.
        mBinding.tvIntroduce.stopLoading();
        mBinding.tvIntroduce.destroy();
        super.onDestroy();
        mBinding.superVodPlayerView.release();
        if (mBinding.superVodPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mBinding.superVodPlayerView.resetPlayer();
        }

        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        String playerStateString = "onPause state :" + mBinding.superVodPlayerView.getPlayerState();

        // In float mode playback continues while the activity is in the background; other modes
        // pause it.
        boolean isMultiPlayer = (mBinding.superVodPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT);
        if (!isMultiPlayer) {
            mBinding.superVodPlayerView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        StatusBarUtils.setTranslateStateBar(this);
        if(mFullScreen){
            hideSystemBar();
        }

        // Only a player that is playing or paused is resumed; a floating one is switched back to
        // window mode because the activity is visible again.
        if (mBinding.superVodPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING
                || mBinding.superVodPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            String playerStateString = "onResume state :" + mBinding.superVodPlayerView.getPlayerState();

            mBinding.superVodPlayerView.onResume();

            if (mBinding.superVodPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
                mBinding.superVodPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }
        }
    }


    /**
     * 展示悬浮窗
     */
    private void showFloatWindow() {
        if (mBinding.superVodPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
            mBinding.superVodPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.FLOAT);
        } else {
            mBinding.superVodPlayerView.resetPlayer();
            finish();
        }
    }

    @Override
    public void startPlay(float time) {
        // First playback hides the spinner; offline, a disconnect toast is also shown.
        mBinding.pbLoading.setVisibility(View.GONE);
        if (!NetWorkUtils.IsNetWorkEnable(MuseumVideoPlayActivity.this)) {
            ToastUtil.showToast(R.string.public_net_error_disconnect);
            mBinding.pbLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void Pause() {

    }

    @Override
    public void stopPlay() {

    }

    @Override
    public void firstFrame() {
    }

    @Override
    public void PlayFailure(int errorCode) {
        mBinding.pbLoading.setVisibility(View.GONE);
        // 40002 gives the file-not-found message; every other code gives the generic play-failure
        // message.
        if(errorCode==CODE_40002){
            ToastUtil.showToast(R.string.academy_file_not_exist);
        }else{
            ToastUtil.showToast(R.string.academy_play_failure);
        }
    }

    @Override
    public void Seek() {
        if (mBinding.superVodPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.LOADING) {
            mBinding.pbLoading.setVisibility(View.VISIBLE);
        }
        // The network check decides the final spinner state: online it is shown, offline it is
        // hidden and a disconnect toast appears.
        if (NetWorkUtils.IsNetWorkEnable(this)) {
            mBinding.pbLoading.setVisibility(View.VISIBLE);
        } else {
            mBinding.pbLoading.setVisibility(View.GONE);
            ToastUtil.showToast(R.string.public_net_error_disconnect);
        }
    }
}
