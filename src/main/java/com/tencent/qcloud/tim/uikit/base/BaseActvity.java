/*
 * Lighter base activity without the shared root layout. It locks phones to portrait and, on
 * Lollipop and later, sets a white status bar and a resource-colored navigation bar. It also adds
 * the light status bar and light navigation bar flags so the system icons are drawn dark on these
 * light bars.
 */
package com.tencent.qcloud.tim.uikit.base;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.utils.DeviceUtils;

public class BaseActvity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!DeviceUtils.isPad(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The navigation bar color set below takes effect only when the window is not
            // translucent, hence this flag is cleared first.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));//任意你想的颜色
            int color = getResources().getColor(R.color.navigation_bar_color);//导航栏的颜色
            getWindow().setNavigationBarColor(color);
            int flag = getWindow().getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            getWindow().getDecorView().setSystemUiVisibility(flag);
        }
    }
}
