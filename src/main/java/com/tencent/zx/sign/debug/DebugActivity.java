/*
 * An activity that adds nothing beyond the platform's default creation step.
 */
package com.tencent.zx.sign.debug;

import android.app.Activity;
import android.os.Bundle;

public class DebugActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
