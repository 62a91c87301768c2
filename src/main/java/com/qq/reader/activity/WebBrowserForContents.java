package com.qq.reader.activity;

import android.os.Bundle;
import android.view.View;

import com.qq.reader.R;
import com.qq.reader.view.FixedWebView;

/** Shows the web page of the address in extra "com.qq.reader.WebContent" under a title row with a back view. */
public class WebBrowserForContents extends ReaderBaseActivity {
    public FixedWebView mWebPage;
    public String mUrl;
    public View mBackView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.webpage_content);
        mWebPage = findViewById(R.id.webview);
        mBackView = findViewById(R.id.profile_header_left_back);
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
    }

    public String getUrl() {
        return getIntent().getStringExtra("com.qq.reader.WebContent");
    }

    /** Loads the page again. */
    public void refresh() {
        mWebPage.reload();
    }
}
