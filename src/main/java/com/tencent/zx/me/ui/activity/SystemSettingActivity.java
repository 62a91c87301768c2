/*
 * Shows system settings: a message reminder switch, a do-not-disturb switch and a font size row
 * that opens the font setting screen through FontSettingClickListener. The two switches share one
 * stored boolean under msg_remind_status and are kept opposite, so changing one by hand sets the
 * other to the reverse. Turning reminders on, or do-not-disturb off, hands the push token to the
 * IM SDK via ThirdPushTokenMgr; the opposite change calls setOfflinePushConfig with null.
 */
package com.tencent.zx.me.ui.activity;

import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushManager;
import com.tencent.mars.xlog.Log;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.mvvm.BaseActivity;
import com.tencent.zx.base.push.ThirdPushTokenMgr;
import com.tencent.zx.base.util.AutiSizeUtils;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.me.R;

/**
 * @Package: com.tencent.zx.me.ui.activity
 * @ClassName: SystemSettingActivity
 * @Description: 系统设置
 */
public class SystemSettingActivity extends BaseActivity {
    /**
     * Size in sp applied to the three row titles.
     */
    private final int TEXT_SIZE_VALUE = 17;
    private Switch switch_right;
    private Switch switchRight2;
    private boolean mIsRemind;
    private V2TIMOfflinePushManager offlinePushManager;
    private ThirdPushTokenMgr thirdPushTokenMgr;

    @Override
    public int onBindLayout() {
        return R.layout.activity_system_setting;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initContentView() {
        super.initContentView();
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        toolbar.setContent(getResources().getString(R.string.me_system_setting)).setCommonImageStyle();
    }

    @Override
    public void initView() {
        offlinePushManager = V2TIMManager.getOfflinePushManager();
        thirdPushTokenMgr = ThirdPushTokenMgr.getInstance();
        LinearLayout llContent3 = findViewById(R.id.ll_content3);
        llContent3.setOnClickListener(new FontSettingClickListener(SystemSettingActivity.this));
        switch_right = findViewById(R.id.switch_right);
        switchRight2 = findViewById(R.id.switch_right1);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        TextView tvContent1 = (TextView) findViewById(R.id.tv_content1);
        TextView tvContent2 = (TextView) findViewById(R.id.tv_content2);
        tvContent.setText(getString(R.string.me_msg_remind));
        tvContent1.setText(getString(R.string.me_not_disturb));
        tvContent2.setText(getString(R.string.me_font_size));
        AutiSizeUtils.getInstance().getSP(getContext()).spSize(tvContent, TEXT_SIZE_VALUE).spSize(tvContent1, TEXT_SIZE_VALUE).spSize(tvContent2, TEXT_SIZE_VALUE);
        // Defaults to true, so with nothing stored, reminders start on and do-not-disturb starts
        // off.
        mIsRemind = (boolean) SPUtils.get(this, "msg_remind_status", true);
        // Both calls write the same key with the same value: with mIsRemind true, the first stores
        // true and the second stores !false, which is also true.
        setMsgRemindEnable(mIsRemind);
        setMsgDisturbEnable(!mIsRemind);
        switch_right.setOnCheckedChangeListener((view, isChecked) -> onMsgRemindChanged(view, isChecked));

        // 免打扰switch发生变化
        switchRight2.setOnCheckedChangeListener((view, isChecked) -> onMsgDisturbChanged(view, isChecked));
    }

    private void onMsgDisturbChanged(CompoundButton view, boolean isChecked) {
        // setChecked from the other switch's handler also fires this listener; the isPressed check
        // limits push changes to a direct touch, so the two handlers do not trigger each other.
        if(switchRight2.isPressed()) {
            setMsgRemindEnable(!isChecked);
            if(isChecked) {
                offlinePushManager.setOfflinePushConfig(null, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // Failures are only logged; the switch and the stored value stay as the
                        // user set them.
                        Log.i("tp",desc);
                    }
                });
            } else {
                thirdPushTokenMgr.setPushTokenToTIM();
            }
        }
    }

    private void onMsgRemindChanged(CompoundButton view, boolean isChecked) {
        // Same isPressed guard as onMsgDisturbChanged, with the two push actions swapped.
        if(switch_right.isPressed()) {
            setMsgDisturbEnable(!isChecked);
            if(isChecked) {
                thirdPushTokenMgr.setPushTokenToTIM();
            } else {
                offlinePushManager.setOfflinePushConfig(null, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Log.i("tp", desc);
                    }
                });
            }
        }
    }

    /**
     * Stores the reminder state unchanged under the key it shares with setMsgDisturbEnable.
     */
    private void setMsgRemindEnable(boolean enable) {
        switch_right.setChecked(enable);
        SPUtils.put(this, "msg_remind_status", enable);
    }

    /**
     * Stores the inverse of enable, so do-not-disturb on is saved as reminders off.
     */
    private void setMsgDisturbEnable(boolean enable) {
        switchRight2.setChecked(enable);
        SPUtils.put(this, "msg_remind_status", !enable);
    }
}
