/*
 * Hosts the anchor fragment of a group live, giving it the launching intent's extras unchanged as
 * its arguments, where room_id, bizId and room_name are read. The fragment is kept so callers can
 * reach it through getLiveRoomAnchorFragment.
 */
package com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tim.tuikit.live.R;

/**
 * The screen of a group live's anchor (/tuikit/DefaultGroupLiveAnchorActivity); its extras go to
 * the anchor fragment.
 */
public class DefaultGroupLiveAnchorActivity extends AppCompatActivity {

    private LiveRoomAnchorFragment mLiveRoomAnchorFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_anchor);
        mLiveRoomAnchorFragment = new LiveRoomAnchorFragment();
        mLiveRoomAnchorFragment.setArguments(getIntent().getExtras());
        // replace leaves only this fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.live_anchor_container, mLiveRoomAnchorFragment).commit();
    }

    public LiveRoomAnchorFragment getLiveRoomAnchorFragment() {
        return mLiveRoomAnchorFragment;
    }
}
