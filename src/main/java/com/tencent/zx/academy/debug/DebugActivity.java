/*
 * An activity whose creation does only the base Activity setup, with no content view.
 */
package com.tencent.zx.academy.debug;

import android.app.Activity;
import android.os.Bundle;

public class DebugActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
