package com.qq.reader.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.view.FixedWebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/** Shows the web page of the address in extra "com.qq.reader.WebContent" under a title row with a back view. */
public class WebBrowserForContents extends ReaderBaseActivity {
    public FixedWebView mWebPage;
    public String mUrl;
    public ImageView mBackView;
    /** The title row's page title, bottom line and (hidden here) share and collect buttons. */
    public TextView titleView;
    public View titleBarDivider;
    public ImageView shareButton;
    public ImageView collectButton;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.webpage_content);
        mWebPage = findViewById(R.id.webview);
        mBackView = findViewById(R.id.profile_header_left_back);
        titleView = findViewById(R.id.profile_header_title);
        titleBarDivider = findViewById(R.id.title_bar_line);
        shareButton = findViewById(R.id.profile_header_right_image);
        collectButton = findViewById(R.id.profile_header_right_collect);
        mWebPage.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                onPageLoadStarted();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                WebBrowserForContents.this.onPageFinished(view);
            }
        });
        mWebPage.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                onPageTitleChanged(title);
            }
        });
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mUrl = getUrl();
        if (mUrl != null) {
            mWebPage.loadUrl(mUrl);
        }
        if (isNeedImmerseMode()) {
            onImmerseModeSwitched();
        }
    }

    /** Once the layout is set in immersive mode (the page under the status bar); a subclass lays its views out for it. */
    public void onImmerseModeSwitched() {
    }

    /** A page began loading. */
    public void onPageLoadStarted() {
    }

    /** The page finished loading. */
    public void onPageFinished(WebView view) {
    }

    /** The page's title (its title element) is shown in the title row. */
    public void onPageTitleChanged(String title) {
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /** The title row's colour, "#rrggbb" or "rrggbb". */
    public void setTitleBarColor(String colorStr) {
        if (!TextUtils.isEmpty(colorStr)) {
            findViewById(R.id.common_titler).setBackgroundColor(
                    Color.parseColor(colorStr.startsWith("#") ? colorStr : "#" + colorStr));
        }
    }

    /** Whether back takes doGoBackNext's way instead of closing the page. */
    public boolean doGoBack() {
        return false;
    }

    /** Back's way when doGoBack answers true. */
    public void doGoBackNext() {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (doGoBack()) {
            doGoBackNext();
        } else {
            super.onBackPressed();
        }
    }

    public String getUrl() {
        return getIntent().getStringExtra("com.qq.reader.WebContent");
    }

    /** Loads the page again. */
    public void refresh() {
        mWebPage.reload();
    }
}
