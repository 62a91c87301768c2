package com.qq.reader.activity;

import android.os.Bundle;

import com.qq.reader.view.FixedWebView;

/** Shows the web page of the address in extra "com.qq.reader.WebContent". */
public class WebBrowserForContents extends ReaderBaseActivity {
    public FixedWebView mWebPage;
    public String mUrl;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mWebPage = new FixedWebView(this);
        setContentView(mWebPage);
        mUrl = getUrl();
        if (mUrl != null) {
            mWebPage.loadUrl(mUrl);
        }
    }

    public String getUrl() {
        return getIntent().getStringExtra("com.qq.reader.WebContent");
    }
}
