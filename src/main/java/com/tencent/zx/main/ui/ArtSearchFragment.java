/*
 * Fragment showing art resource search results in an expandable list inside MuseumActivity. The
 * host passes the keyword through setData. The search runs at once if the fragment is already
 * loaded; otherwise initData runs it later. Results come back through the view model's LiveData,
 * are shown with every group expanded, and a tap on an item opens a screen picked by the item's
 * type. The adapter and list view are shared with the host activity, which resets their expansion
 * when this fragment pauses.
 */
package com.tencent.zx.main.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.zx.api.dto.academy.ArtClassifyBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmFragment;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;
import com.tencent.zx.main.adapter.ExpandListArtAdapter;
import com.tencent.zx.main.databinding.FragmentMuseumBinding;
import com.tencent.zx.main.mvvm.factory.MainViewModelFactory;
import com.tencent.zx.main.mvvm.viewmodel.MuseumVM;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

public class ArtSearchFragment extends BaseMvvmFragment<FragmentMuseumBinding, MuseumVM> {
    private ExpandListArtAdapter mExpandListAdapter;
    private MuseumActivity mActivity;
    private String mKeyWord;
    @Override
    public void initViewObservable() {
        // Each new search result list replaces the adapter's data.
        mViewModel.mArtDatas.observe(this, this::showSearchResults);
    }

    /**
     * 按类型跳转：1-图文，2-视频，3-文档，4-网页，5-音频，6/7-音视频专辑
     *
     * @param artGalleryListDTO
     */
    private void routeArtItem(ArtClassifyBean.ArtGalleryListDTO artGalleryListDTO) {
        Postcard postcard;
        // Every route passes the item's id. Types 6 and 7 share one album screen and pass the type
        // as fileType so that screen can tell them apart. Any other type only logs and opens
        // nothing.
        switch (artGalleryListDTO.getType()) {
            case 1:
                ARouter.getInstance().build("/common/RichViewActivity").withInt("richViewType", 11)
                        .withString("richViewTitle", getString(R.string.main_art_library)).withString("requestId", artGalleryListDTO.getBizId()).navigation();
                break;
            case 2:
                postcard = ARouter.getInstance().build("/main/MusemVideoPlayActivity");
                postcard.withString("id", artGalleryListDTO.getBizId());
                postcard.withString("toolbarTile", getString(R.string.main_art_library));
                postcard.navigation();
                break;
            case 3:
                ARouter.getInstance().build("/common/ReadOfficeActivity").withInt("officeType", 11)
                        .withString("requestId", artGalleryListDTO.getBizId()).withString("titleName", getString(R.string.main_art_library)).navigation();
                break;
            case 4:
                postcard = ARouter.getInstance().build("/common/WebViewActivity");
                postcard.withString("id", artGalleryListDTO.getBizId());
                postcard.withInt("type", 1);
                postcard.withString("webViewTitle", getString(R.string.main_art_library));
                postcard.navigation();
                break;
            case 5:
                ARouter.getInstance().build("/academy/AudioDetailActivity")
                        .withString("id", artGalleryListDTO.getBizId())
                        .withInt("type", 1)
                        .withString("title", artGalleryListDTO.getTitle()).navigation();
                break;
            case 6:
            case 7:
                postcard = ARouter.getInstance().build("/academy/AudioVideoAlbumActivity");
                postcard.withString("id", artGalleryListDTO.getBizId());
                postcard.withInt("type", 1);
                postcard.withInt("fileType", artGalleryListDTO.getType());
                postcard.withString("contentTitle", artGalleryListDTO.getTitle());
                postcard.withString("coverUrl", artGalleryListDTO.getCoverUrl());
                postcard.withString("createTime", artGalleryListDTO.getCreateTime());
                postcard.navigation();
                break;
            default:
                TUIKitLog.i(TAG, "art unKnow type");
        }
    }

    private void showSearchResults(List data) {
        // An empty result shows the no-data view but still goes to the adapter, so old results are
        // cleared.
        if (data.size() == 0) {
            mBinding.llNoSearchData.setVisibility(View.VISIBLE);;
        }else {
            mBinding.llNoSearchData.setVisibility(View.GONE);
        }
        mExpandListAdapter.setData(data);
        // Runs after setData so the groups exist; with three groups, groups 0, 1 and 2 are
        // expanded.
        for (int i = 0; i < data.size(); i++) {
            mBinding.expandList.expandGroup(i);
        }
    }

    @Override
    public int onBindLayout() {
        return R.layout.fragment_museum;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<MuseumVM> onBindViewModel() {
        return MuseumVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MainViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initData() {
        // Searches only when a keyword arrived through setData before the fragment loaded.
        if (!TextUtils.isEmpty(mKeyWord)) {
            loadData();
        }
    }

    @Override
    public void initView(View rootView) {
        mExpandListAdapter = new ExpandListArtAdapter(getContext(), new ArrayList<>(), true);
        mBinding.expandList.setAdapter(mExpandListAdapter);
        mExpandListAdapter.setClickListener(this::routeArtItem);
        // The host must be a MuseumActivity or this cast throws; the activity keeps the adapter
        // and list view so it can control their expansion.
        mActivity = (MuseumActivity) getActivity();
        mActivity.getExpendView(mExpandListAdapter, mBinding.expandList);
    }

    /**
     * 美术资源搜索
     */
    private void loadData() {
        // Also updates the adapter's keyword, page state and search flag so it works on this
        // keyword and not on an earlier search.
        mViewModel.getArtClassify(mKeyWord);
        mExpandListAdapter.setKeyWord(mKeyWord);
        mExpandListAdapter.clearPage();
        mExpandListAdapter.setSearch(true,mKeyWord);
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
        // Anything that is not a String is ignored. Before loading, the keyword is only stored and
        // initData uses it later.
        if (data instanceof String) {
            mKeyWord = (String) data;
            if (isLoad) {
                loadData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked for null because the adapter exists only after initView has run.
        if (mExpandListAdapter != null) {
            mExpandListAdapter.onDestroy();
        }
    }

    public ExpandListArtAdapter getAdapter() {
        return mExpandListAdapter;
    }

    public ExpandableListView getListView() {
        return mBinding.expandList;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Relies on mActivity, which initView sets.
        mActivity.resetExpend();
    }
}
