package com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui;

// SKELETON
public class DefaultGroupLiveAudienceActivity extends androidx.appcompat.app.AppCompatActivity {
}
