/*
 * Lists one category's audio and video items in a refreshable vertical list and opens the matching
 * page when an item is tapped. The injected type field is used as the category id: initData puts
 * it into the view model's mClassifyId before calling refreshData, so the load is for that
 * category. The adapter shares the view model's observable list, and a list callback keeps it in
 * step. Each tapped item's own type string picks the route.
 */
package com.tencent.zx.academy.ui.fragment;

import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.adapter.AudioBookLibraryAdapter;
import com.tencent.zx.academy.databinding.FragmentAudioVideoKindsBinding;
import com.tencent.zx.academy.mvvm.factory.AcademyViewModelFactory;
import com.tencent.zx.academy.mvvm.viewmodel.AudioAndVideoKindsVM;
import com.tencent.zx.api.dto.academy.VideoAudioListBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.entity.AudioBookLibraryBean;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshFragment;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.ObservableListUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.lifecycle.ViewModelProvider;

/**
 * 视频图书 音频图书Fragment
 */
public class AudioAndVideoKindsFragment extends BaseMvvmRefreshFragment<VideoAudioListBean.VideoAudioBean, FragmentAudioVideoKindsBinding, AudioAndVideoKindsVM> {

    //音频
    private static final String TYPE_AUDIO = "0";
    //视频
    private static final String TYPE_VIDIO = "1";
    /**
     * Category id set by the injector from the "type" argument; null when that argument is
     * missing, and then mClassifyId receives null.
     */
    public String type;

    private ObservableArrayList<AudioBookLibraryBean> mDatas;
    private AudioBookLibraryAdapter mAdapter;

    public AudioAndVideoKindsFragment() {
        mDatas = new ObservableArrayList<>();
    }

    @Override
    public int onBindLayout() {
        return R.layout.fragment_audio_video_kinds;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<AudioAndVideoKindsVM> onBindViewModel() {
        return AudioAndVideoKindsVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AcademyViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initView(View view) {
        mBinding.rlvKinds.setLayoutManager(new ZLinearLayoutManager(mActivity));
        mAdapter = new AudioBookLibraryAdapter(mActivity, mViewModel.getList());
        mAdapter.setInitShowLoadingEmptyView(true);
        mBinding.rlvKinds.setAdapter(mAdapter);
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));
        // Routing by the item's type: "0" opens AudioDetailActivity, "1" opens
        // VideoDetailActivity, and anything else, null included, opens AudioVideoAlbumActivity
        // with only the id.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // adapter.getData() is the view model list, whose elements are VideoAudioBean, so the
            // cast matches the tapped item.
            VideoAudioListBean.VideoAudioBean data = (VideoAudioListBean.VideoAudioBean) adapter.getData().get(position);
            String type = data.getType();
            // Keeping the constant on the left means a null type does not throw and falls through
            // to the album route.
            if (TYPE_AUDIO.equals(type)) {
                // The audio and video routes send the same extras except the title key, "title"
                // here and "videoTitle" for video.
                ARouter.getInstance().build("/academy/AudioDetailActivity")
                        .withString("id", data.getBizId())
                        .withString("title", data.getName())
                        .withBoolean("continue",false)
                        .withLong("progress",0L)
                        .navigation();
            } else if (TYPE_VIDIO.equals(type)) {
                ARouter.getInstance().build("/academy/VideoDetailActivity")
                        .withString("id", data.getBizId())
                        .withString("videoTitle", data.getName())
                        .withBoolean("continue",false)
                        .withLong("progress",0L)
                        .navigation();
            } else {
                ARouter.getInstance().build("/academy/AudioVideoAlbumActivity")
                        .withString("id", data.getBizId()).navigation();
            }
        });
    }

    @Override
    public void initData() {
        // Set before refreshData so the request uses this category; setValue must be called on the
        // main thread.
        mViewModel.mClassifyId.setValue(type);
        mViewModel.refreshData();
    }

    @Override
    public BaseBindAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.srlList;
    }
}
