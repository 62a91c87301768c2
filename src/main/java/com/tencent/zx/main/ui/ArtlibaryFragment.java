/*
 * Shows the art-library classifications as an expandable list whose child items open a detail
 * page. initView builds the adapter over an empty list, routes item clicks to
 * routeArtClassifyItem, and hands the adapter and list view to the host activity, which it casts
 * to MuseumActivity, so the fragment must be hosted there. initData asks MuseumVM to load the
 * classifications. Each list the view model then emits through mArtDatas reaches refreshArtList,
 * which replaces the adapter data, toggles the no-data view and expands every group.
 */
package com.tencent.zx.main.ui;

import android.view.View;
import android.widget.ExpandableListView;

import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.zx.api.dto.academy.ArtClassifyBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseFragment;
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

public class ArtlibaryFragment extends BaseMvvmFragment<FragmentMuseumBinding, MuseumVM> {

    /**
     * Created in initView, so it is null before then; onDestroy checks for that.
     */
    private ExpandListArtAdapter mExpandListAdapter;

    /**
     * Returns null until initView has run.
     */
    public ExpandListArtAdapter getAdapter() {
        return mExpandListAdapter;
    }

    public ExpandableListView getListView() {
        return mBinding.expandList;
    }

    @Override
    public void initData() {
        mViewModel.getArtClassify();
    }

    @Override
    public void initView(View v) {
        // Starts with an empty list; real groups arrive later through refreshArtList.
        mExpandListAdapter = new ExpandListArtAdapter(getContext(), new ArrayList<>(), false);
        mBinding.expandList.setAdapter(mExpandListAdapter);
        // Child clicks go to routeArtClassifyItem, which opens a screen chosen by the item's type.
        mExpandListAdapter.setClickListener(this::routeArtClassifyItem);
        ((MuseumActivity)getActivity()).getExpendView(mExpandListAdapter, mBinding.expandList);
    }

    /**
     * Opens the page that matches the item's content type.
     */
    private void routeArtClassifyItem(ArtClassifyBean.ArtGalleryListDTO dto) {
        // Type 1 opens a rich-text page, 2 a video player, 3 an office viewer, 4 a web view, 5 an
        // audio detail page, and 6 and 7 a shared album page; each screen gets the item's bizId as
        // its id or requestId.
        switch (dto.getType()) {
            case 1: {
                Postcard postcard = ARouter.getInstance().build("/common/RichViewActivity");
                postcard.withInt("richViewType", 11);
                postcard.withString("richViewTitle", getString(R.string.main_art_library));
                postcard.withString("requestId", dto.getBizId());
                postcard.navigation();
                break;
            }
            case 2: {
                Postcard postcard = ARouter.getInstance().build("/main/MusemVideoPlayActivity");
                postcard.withString("id", dto.getBizId());
                postcard.withString("toolbarTile", getString(R.string.main_art_library));
                postcard.navigation();
                break;
            }
            case 3: {
                Postcard postcard = ARouter.getInstance().build("/common/ReadOfficeActivity");
                postcard.withInt("officeType", 11);
                postcard.withString("requestId", dto.getBizId());
                postcard.withString("titleName", getString(R.string.main_art_library));
                postcard.navigation();
                break;
            }
            case 4: {
                Postcard postcard = ARouter.getInstance().build("/common/WebViewActivity");
                postcard.withString("id", dto.getBizId());
                postcard.withInt("type", 1);
                postcard.withString("webViewTitle", getString(R.string.main_art_library));
                postcard.navigation();
                break;
            }
            case 5: {
                Postcard postcard = ARouter.getInstance().build("/academy/AudioDetailActivity");
                postcard.withString("id", dto.getBizId());
                postcard.withInt("type", 1);
                postcard.withString("title", dto.getTitle());
                postcard.navigation();
                break;
            }
            // Types 6 and 7 open the same album screen, and fileType passes on the raw type so
            // that screen receives which one was tapped.
            case 6:
            case 7: {
                Postcard postcard = ARouter.getInstance().build("/academy/AudioVideoAlbumActivity");
                postcard.withString("id", dto.getBizId());
                postcard.withInt("type", 1);
                postcard.withInt("fileType", dto.getType());
                postcard.withString("contentTitle", dto.getTitle());
                postcard.withString("coverUrl", dto.getCoverUrl());
                postcard.withString("createTime", dto.getCreateTime());
                postcard.navigation();
                break;
            }
            // Any other type is only logged, and nothing opens.
            default:
                TUIKitLog.i(BaseFragment.TAG, "art unKnow type");
                break;
        }
    }

    @Override
    public void initViewObservable() {
        // Each new classification list from the view model replaces the shown groups.
        mViewModel.mArtDatas.observe(this, artClassifyBeans -> refreshArtList(artClassifyBeans));
    }

    /**
     * The list must not be null; an empty list shows the no-data layout and also empties the
     * adapter.
     */
    private void refreshArtList(List<ArtClassifyBean> artClassifyBeans) {
        if (artClassifyBeans.size() == 0) {
            mBinding.llNoData.setVisibility(View.VISIBLE);
        } else {
            mBinding.llNoData.setVisibility(View.GONE);
        }
        // setData must run before the loop, so that the groups to expand already exist in the
        // adapter.
        mExpandListAdapter.setData(artClassifyBeans);
        // Expands every group so all children show at once; for three groups this calls
        // expandGroup(0), (1) and (2).
        for (int i = 0; i < artClassifyBeans.size(); i++) {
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
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView created the adapter.
        if (mExpandListAdapter != null) {
            mExpandListAdapter.onDestroy();
        }
    }
}
