/*
 * Shows a full-screen X5 web page whose address comes from the "url" intent extra, with loading,
 * progress and failure overlays on top of it. onCreate finds the views, configures settings and
 * the JS bridge, installs both clients and then calls loadPage. The WebViewClient callbacks share
 * pageLoading, retried and currentUrl to decide which overlay is visible. A failed load is retried
 * once, then replaced by a local asset page whose finish shows the failure layout, and tapping
 * that layout reloads currentUrl. The chrome client flips orientation and immersive mode whenever
 * the page enters or leaves a custom fullscreen view.
 */
package com.qq.reader.module.videoplay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.view.FixedWebView;
import com.qq.reader.view.ProgressBar;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;

import unnamed.WebViewHelper;
import unnamed.JsBridgeHelper;

public class WebViewVideoPlayActivity extends Activity {

	/**
	 * Set true when a page starts and false on a load error. onPageFinished only updates the
	 * overlays while it is true.
	 */
	public boolean pageLoading;

	public static final String EXSTRA_KEY_URL = "url";

	public FixedWebView webView;
	public View loadingLayout;
	public View loadingFailedLayout;
	public RelativeLayout contentLayout;
	public ProgressBar progressBar;
	public com.tencent.smtt.sdk.WebSettings webSettings;
	// 加载失败的网址是否已经重试过
	public boolean retried;
	/**
	 * Last non-local URL that started loading, so a retry tap never targets the local fallback
	 * page.
	 */
	public String currentUrl;
	public LottieAnimationView loadingAnimation;
	public com.tencent.smtt.sdk.WebChromeClient chromeClient;

	public JsBridgeHelper mJsEx = null;

	/**
	 * 初始化控件
	 */
	public final void findViews() {
		contentLayout = (RelativeLayout) findViewById(R.id.h5game_content);
		progressBar = (ProgressBar) findViewById(R.id.webprogress);

		loadingLayout = findViewById(R.id.loading_layout);
		loadingAnimation = (LottieAnimationView) loadingLayout
				.findViewById(R.id.default_progress);
		loadingFailedLayout = findViewById(R.id.loading_failed_layout);
		webView = (FixedWebView) findViewById(R.id.h5game_webview);
		// initLottieView is run again in loadPage each time the loading layout is re-shown.
		Utility.initLottieView(this, loadingAnimation);

		// 重试事件
		loadingFailedLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadingFailedLayout.setVisibility(View.GONE);
				loadingLayout.setVisibility(View.VISIBLE);
				// loadPage also forces the loading layout visible; hiding the failure layout first
				// keeps the two from overlapping.
				loadPage(currentUrl);
			}
		});

	}

	/**
	 * 初始化系统基础设置
	 */
	@SuppressWarnings("deprecation")
	public final void initWebSettings() {
		// A failure here only prints the stack trace, and onCreate still goes on to the bridge and
		// client setup.
		try {
			webSettings = webView.getSettings();
			Utility.applyWebSettings(this, webSettings);
			webSettings
					.setRenderPriority(com.tencent.smtt.sdk.WebSettings.RenderPriority.HIGH);
			// 开启JavaScript支持
			webSettings.setJavaScriptEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 配置WebView
	 */
	public final void configureWebSettings() {
		com.tencent.smtt.sdk.WebSettings settings = webView.getSettings();
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
	}

	/**
	 * 初始化JSbridge
	 */
	public final void initJsBridge(com.tencent.smtt.sdk.WebView view) {
		mJsEx = new JsBridgeHelper();
		// The bridge is attached to the webView field rather than the parameter; onCreate passes
		// that same field, so both refer to one view.
		mJsEx.attachWebView(webView);
		mJsEx.registerInterfaces(webView);
		view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去除标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_web_view_video_play);
		// findViews must run first because every later step reads the fields it assigns. The
		// clients are installed before loadPage so that the first load's callbacks reach them.
		findViews();
		initWebSettings();
		initJsBridge(webView);
		setWebViewClient(webView);
		setChromeClient(webView);
		configureWebSettings();
		currentUrl = getIntent().getStringExtra(EXSTRA_KEY_URL);
		loadPage(currentUrl);
	}

	@Override
	public void onDestroy() {
		WebViewHelper.onDestroy(webView);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		WebViewHelper.onPause(webView);
		super.onPause();
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onResume() {
		WebViewHelper.onResume(webView);
		super.onResume();
	}

	public class WebChromeClientImpl extends
			com.tencent.smtt.sdk.WebChromeClient {

		@Override
		public void onHideCustomView() {
			super.onHideCustomView();
			// toggleFullScreen flips state rather than setting it, so a matched show and hide pair
			// returns to the starting orientation and flags.
			toggleFullScreen();
		}

		@Override
		public void onProgressChanged(
				com.tencent.smtt.sdk.WebView webView, int newProgress) {
			progressBar.setProgress(newProgress);
		}

		@Override
		public void onShowCustomView(View view,
				com.tencent.smtt.export.external.interfaces.IX5WebChromeClient.CustomViewCallback callback) {
			super.onShowCustomView(view, callback);
			toggleFullScreen();
		}

		@Override
		public void onShowCustomView(View view, int requestedOrientation,
				com.tencent.smtt.export.external.interfaces.IX5WebChromeClient.CustomViewCallback callback) {
			super.onShowCustomView(view, requestedOrientation, callback);
			toggleFullScreen();
		}

	}

	public void setChromeClient(com.tencent.smtt.sdk.WebView webView) {
		chromeClient = new WebChromeClientImpl();
		webView.setWebChromeClient(chromeClient);
	}

	/**
	 *
	 * @Description: 设置WebViewClient
	 */
	public final void setWebViewClient(final com.tencent.smtt.sdk.WebView webView) {
		WebViewClient client = new WebViewClient() {

			@Override
			public void onPageStarted(
					com.tencent.smtt.sdk.WebView view, String url,
					Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				pageLoading = true;
				// Local file URLs, such as the fallback page, are skipped so the retry target
				// stays on the real address.
				if (!isLocalFileUrl(url)) {
					currentUrl = url;
				}

				if (progressBar.getVisibility() == View.GONE) {
					progressBar.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageFinished(com.tencent.smtt.sdk.WebView view,
					String url) {
				super.onPageFinished(view, url);
				if (pageLoading) {
					applyErrorState(isLocalFileUrl(url));
				}

			}

			@Override
			public boolean shouldOverrideUrlLoading(
					com.tencent.smtt.sdk.WebView view, String url) {
				// Every navigation is consumed: bridge URLs are handled by the helper, and any
				// other URL is loaded in the same view instead of leaving the activity.
				if (mJsEx != null
						&& mJsEx.handleUrl(WebViewVideoPlayActivity.this.webView, url)) {
					return true;
				}
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onLoadResource(
					com.tencent.smtt.sdk.WebView webView, String url) {
				super.onLoadResource(webView, url);
				// The first loaded resource is taken as the sign that content is arriving, so the
				// loading overlay is hidden and the web view revealed.
				if (loadingLayout.getVisibility() == View.VISIBLE) {
					loadingLayout.setVisibility(View.GONE);
				}
				if (WebViewVideoPlayActivity.this.webView.getVisibility() == View.INVISIBLE) {
					WebViewVideoPlayActivity.this.webView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onReceivedError(
					com.tencent.smtt.sdk.WebView webView, int errorCode,
					String description, String failingUrl) {

				if (WebViewVideoPlayActivity.this.webView.getVisibility() == View.VISIBLE) {
					WebViewVideoPlayActivity.this.webView
							.setVisibility(View.INVISIBLE);
				}

				pageLoading = false;
				// Example: the first error sets retried and reloads the failing URL. A second
				// error resets retried to false and loads the empty asset page. Because of the
				// reset, a later failure sequence gets one retry again.
				if (!retried) {
					retried = true;
					WebViewVideoPlayActivity.this.webView.loadUrl(failingUrl);
				} else {
					retried = false;
					webView.loadUrl("file:///android_asset/empty.html");
				}
			}

		};
		webView.setWebViewClient(client);
	}

	public final boolean isLocalFileUrl(String url) {
		// Null counts as not local, so a missing URL is still recorded as currentUrl.
		if (url == null)
			return false;
		return url.startsWith("file:///");
	}

	/**
	 * 切换横竖屏及全屏状态
	 */
	@SuppressLint("NewApi")
	public void toggleFullScreen() {
		// Any orientation other than landscape, including unspecified, switches to landscape, and
		// landscape switches to portrait.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// XOR flips each flag, so two calls restore the original bits. For example, a hidden
			// navigation bar is shown after one call and hidden again after the next. Flags are
			// only touched on API levels that define them.
			uiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			uiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			uiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		}
		getWindow().getDecorView().setSystemUiVisibility(uiOptions);
	}

	public final void applyErrorState(boolean errorFlag) {
		// The flag is true only when the finished page is a local file, which is how the fallback
		// page maps to the failure layout.
		if (errorFlag) {
			loadingFailedLayout.setVisibility(View.VISIBLE);
		} else {
			loadingFailedLayout.setVisibility(View.GONE);
		}
		if (progressBar.getVisibility() == View.VISIBLE) {
			progressBar.setVisibility(View.GONE);
		}
		if (loadingLayout.getVisibility() == View.VISIBLE) {
			loadingLayout.setVisibility(View.GONE);
		}
	}

	public final void loadPage(String url) {
		// The web view stays invisible until onLoadResource reveals it, so the loading animation
		// shows over a blank area instead of a half-drawn page.
		webView.loadUrl(url);
		if (loadingLayout.getVisibility() == View.GONE) {
			loadingLayout.setVisibility(View.VISIBLE);
			Utility.initLottieView(this, loadingAnimation);
		}
		if (webView.getVisibility() == View.VISIBLE) {
			webView.setVisibility(View.INVISIBLE);
		}
	}

}
