package com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui;

// SKELETON
public class LiveRoomAnchorFragment extends androidx.fragment.app.Fragment {
}
