/*
 * Shows the photo or video URLs passed in the Intent as a full-screen pager that is swiped
 * horizontally and opens on a chosen item. onCreate sets the window to no title and full screen
 * before inflating the layout. initView then links a horizontal RecyclerView to an adapter over
 * mData and attaches a snap helper. Last, initPhotoData fills mData, whose change callback tells
 * the adapter to show the items.
 */
package com.tencent.zx.main.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.qcloud.tim.uikit.component.pagersnap.PhotoRecyclerView;
import com.tencent.zx.main.R;
import com.tencent.zx.main.adapter.PhotoVideoPagerAdapter;
import com.tencent.zx.res.util.ObservableListUtil;
import com.tencent.zx.res.util.StatusBarUtils;

import java.util.ArrayList;

import androidx.recyclerview.widget.PagerSnapHelper;

/** 
 * 图片或者视频浏览
 */
public class PhotoVideoPagerActivity extends AppCompatActivity {

    private PhotoVideoPagerAdapter mAdapter;
    private PhotoRecyclerView mRecyclerView;
    private ObservableArrayList<String> mData = new ObservableArrayList<>();
    private LinearLayoutManager linearLayoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView or Android throws, so this runs
        // ahead of the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StatusBarUtils.setTranslateStateBar(this);

        setContentView(R.layout.activity_photo_video_pager);

        initView();
    }

    private void initView() {
        ((RelativeLayout) findViewById(R.id.rl_back)).setOnClickListener(this::onBackClick);
        mRecyclerView = findViewById(R.id.recycler_view);

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new PhotoVideoPagerAdapter(PhotoVideoPagerActivity.this, mData);
        mRecyclerView.setAdapter(mAdapter);
        mData.addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));
        // PagerSnapHelper makes each fling settle on a single item, which gives one page per
        // swipe.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRecyclerView);

        initPhotoData();
    }

    private void initPhotoData() {
        int selectPos = getIntent().getIntExtra("selectPos", 0);
        ArrayList<String> urlList = getIntent().getStringArrayListExtra("urlList");
        // The Intent must carry urlList; addAll reports the new items through mData's change
        // callback.
        mData.addAll(urlList);
        // This scrolls only after the items exist. For example, selectPos 2 with three URLs opens
        // on the third, and an absent selectPos falls back to 0.
        mRecyclerView.scrollToPosition(selectPos);
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinds every page so the pages lay out again for the new configuration.
        mAdapter.notifyDataSetChanged();
    }

}
