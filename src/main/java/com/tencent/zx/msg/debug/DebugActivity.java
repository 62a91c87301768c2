/*
 * Activity that only forwards onCreate to the framework and sets no content view.
 */
package com.tencent.zx.msg.debug;

import android.app.Activity;
import android.os.Bundle;

public class DebugActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
