/*
 * Bare activity that only runs the base onCreate and sets no content view.
 */
package com.tencent.zx.group.debug;

import android.app.Activity;
import android.os.Bundle;

public class DebugActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
