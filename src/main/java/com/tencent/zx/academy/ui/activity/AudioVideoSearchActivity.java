/*
 * Screen for searching the audio and video library, built on a base MVVM refresh activity with
 * AudioAndVideoKindsVM as its view model. The view model's observable list feeds an
 * AudioBookLibraryAdapter, and each keyword entered in the search view becomes a search request
 * through postSearch. Pull-to-refresh and load-more are switched off, so the shown results change
 * only through search input. Tapping a result opens an audio or video detail screen through
 * ARouter, chosen by the item's type. The soft keyboard is shown shortly after start and hidden
 * again on destroy.
 */
package com.tencent.zx.academy.ui.activity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.adapter.AudioBookLibraryAdapter;
import com.tencent.zx.academy.databinding.ActivityAudioVideoSearchBinding;
import com.tencent.zx.academy.mvvm.factory.AcademyViewModelFactory;
import com.tencent.zx.academy.mvvm.viewmodel.AudioAndVideoKindsVM;
import com.tencent.zx.api.dto.academy.VideoAudioListBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.util.SoftInputUtil;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.ObservableListUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.lifecycle.ViewModelProvider;

/**
 * 音视频搜索
 */
public class AudioVideoSearchActivity extends BaseMvvmRefreshActivity<ActivityAudioVideoSearchBinding, AudioAndVideoKindsVM> {

    private static final String TYPE_AUDIO = "0";
    private static final String TYPE_VIDIO = "1";

    private AudioBookLibraryAdapter mAdapter;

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
    public int onBindLayout() {
        return R.layout.activity_audio_video_search;
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public BaseBindAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.srlList;
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        toolbar.setContent(getString(R.string.academy_zx_audio_video_lib)).setCommonImageStyle();
        // Back clicks go through the double-click aspect before the keyboard is hidden and the
        // activity finishes.
        toolbar.getBack().setOnClickListener(new AudioVideoSearchActivity$1(this));
    }

    @Override
    public void initView() {
        enableRefresh(false);
        enableLoadMore(false);
        mViewModel.mIsSearch.set(true);
        mBinding.svSearch.setCursorVisible(true);
        // Focus is requested first so that the keyboard shown by the delayed call 500 ms later
        // attaches to the search view's input.
        mBinding.svSearch.getSearchView().requestFocus();
        mBinding.svSearch.postDelayed(() -> showSearchKeyboard(), 500);
        mBinding.rvList.setLayoutManager(new ZLinearLayoutManager(this));
        mAdapter = new AudioBookLibraryAdapter(this, mViewModel.getList());
        // Adapter and view model share one observable list, and this callback forwards each list
        // change to the adapter so the RecyclerView redraws when search results arrive.
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));
        mBinding.rvList.setAdapter(mAdapter);
        mAdapter.setAfterLoadEmptyView(R.layout.public_no_data_view_search);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            VideoAudioListBean.VideoAudioBean bean = (VideoAudioListBean.VideoAudioBean) adapter.getData().get(position);
            // Only the type "0" opens the audio screen; the constant-first equals keeps a null
            // type from throwing, so such items, like any other value, open the video screen.
            if (TYPE_AUDIO.equals(bean.getType())) {//音频
                // Both routes pass the item's id and name and start playback from the beginning,
                // with continue false and progress 0. The title extra is "title" here but
                // "videoTitle" on the video route.
                ARouter.getInstance().build("/academy/AudioDetailActivity")
                        .withString("id", bean.getBizId())
                        .withString("title", bean.getName())
                        .withBoolean("continue", false)
                        .withLong("progress", 0L)
                        .navigation();
            } else {//视频
                ARouter.getInstance().build("/academy/VideoDetailActivity")
                        .withString("id", bean.getBizId())
                        .withString("videoTitle", bean.getName())
                        .withBoolean("continue", false)
                        .withLong("progress", 0L)
                        .navigation();
            }
        });
        //设置搜索点击监听
        mBinding.svSearch.setInputListener((value) -> {
            applySearchKeyword(value);
        });
    }

    /**
     * 弹出键盘
     */
    private void showSearchKeyboard() {
        SoftInputUtil.showSoftInput(getContext(), mBinding.svSearch.getSearchView());
    }

    /**
     * 执行搜索
     */
    private void applySearchKeyword(String value) {
        // The keyword is stored in the view model and adapter before postSearch, so both already
        // hold it when the request runs.
        mViewModel.mkeyValue.set(value);
        mAdapter.setIsSearch(true, value);
        postSearch(value);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the keyboard opened in initView when the screen goes away.
        SoftInputUtil.hideSoftInput(AudioVideoSearchActivity.this, mBinding.svSearch.getSearchView());
    }
}
