package com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui;

// SKELETON
public class DefaultGroupLiveAnchorActivity extends androidx.appcompat.app.AppCompatActivity {
}
