package com.qq.reader.plugin;

import android.os.Bundle;
import android.widget.TextView;

import com.qq.reader.activity.ReaderBaseActivity;

/**
 * The page of a reader plug-in (extra "PLUGIN_TYPE"; "7" is speech). Plug-ins come with the app
 * here, so the page only names the plug-in and closes with RESULT_OK.
 */
public class PlugInDefaultActivity extends ReaderBaseActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TextView view = new TextView(this);
        view.setText(getIntent().getStringExtra("PLUGIN_TYPE"));
        setContentView(view);
        setResult(RESULT_OK);
    }
}
