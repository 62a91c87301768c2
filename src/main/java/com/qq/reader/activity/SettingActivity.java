/*
 * Shows a settings screen with a back button and a notification toggle drawn as two labels.
 * initView loads the saved on/off state from Config.UserConfig. Each tap on the toggle flips that
 * state, restyles the labels and saves the new value.
 */
package com.qq.reader.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;

public class SettingActivity extends ReaderBaseActivity implements
        View.OnClickListener {

    public Button backButton;

    public LinearLayout notificationSwitch;

    public TextView switchCloseText;
    public TextView switchOpenText;

    public boolean notificationOn;

    /**
     * Exactly one of the two labels is selected: the open label when on, the close label when off.
     */
    public final void updateSwitchState(boolean notificationOn) {
        switchCloseText.setSelected(!notificationOn);
        switchOpenText.setSelected(notificationOn);
    }

    public final void initView() {
        backButton = (Button) findViewById(R.id.gobackbutton);

        notificationSwitch = (LinearLayout) findViewById(R.id.notification_switch);
        switchCloseText = (TextView) findViewById(R.id.notification_switch_close);
        switchOpenText = (TextView) findViewById(R.id.notification_switch_open);

        backButton.setOnClickListener(this);
        notificationSwitch.setOnClickListener(this);

        notificationOn = Config.UserConfig.isNotificationOn(
                SettingActivity.this);
        updateSwitchState(notificationOn);
        notificationSwitch.setBackgroundResource(R.drawable.reader_dialog_setting_radiogroup_bg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settinglayout);

        initView();
        // The full-screen flag is applied after the layout and views are set up.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onClick(View v) {
        // Clicks from ids other than the toggle and the back button are ignored.
        switch (v.getId()) {
            case R.id.notification_switch:
                // The local flag, the labels and the saved config are updated together so they
                // stay in step.
                notificationOn = !notificationOn;
                updateSwitchState(notificationOn);
                Config.UserConfig.setNotificationOn(
                        SettingActivity.this, notificationOn);
                break;
            case R.id.gobackbutton:
                this.finish();
                break;
        }
    }

}
