package com.qq.reader.activity;

import android.os.Bundle;

/** The membership page: address in "com.qq.reader.webbrowser.url", title (a string id) in "….title". */
public class VIPBrowser extends WebBrowserForContents {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int title = getIntent().getIntExtra("com.qq.reader.webbrowser.title", 0);
        if (title != 0) {
            setTitle(title);
        }
    }

    @Override
    public String getUrl() {
        return getIntent().getStringExtra("com.qq.reader.webbrowser.url");
    }
}
