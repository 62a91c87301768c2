/*
 * Shows the museum classification list as expandable groups. initData asks the shared view model
 * for the data, and the observer on mDatas fills the adapter and opens every group. The fragment
 * hands its adapter and list view to the hosting MuseumActivity, which handles single-group clicks
 * and uses getAdapter and getListView for its collapse-all button. Tapping an item opens a screen,
 * chosen by the item's type, through router paths.
 */
package com.tencent.zx.main.ui;

import android.view.View;
import android.widget.ExpandableListView;

import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.zx.api.dto.academy.MusemAriticClassifyBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseFragment;
import com.tencent.zx.base.mvvm.BaseMvvmFragment;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;
import com.tencent.zx.main.adapter.ExpandListAdapter;
import com.tencent.zx.main.databinding.FragmentMuseumBinding;
import com.tencent.zx.main.mvvm.factory.MainViewModelFactory;
import com.tencent.zx.main.mvvm.viewmodel.MuseumVM;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.lifecycle.ViewModelProvider;

public class MuseumFragment extends BaseMvvmFragment<FragmentMuseumBinding, MuseumVM> {

    /**
     * Starts empty in initView and receives each data set from showMuseumList; the activity reads
     * it through getAdapter.
     */
    private ExpandListAdapter mExpandListAdapter;

    @Override
    public void initData() {
        mViewModel.getMusemClassify();

    }

    /**
     * The host must be a MuseumActivity, because initView casts getActivity() to it to register
     * the adapter and list view.
     */
    @Override
    public void initView(View v) {
        // The last argument is false here; the search fragment passes true to the same adapter
        // type.
        mExpandListAdapter = new ExpandListAdapter(getContext(), new ArrayList<>(),false);
        mBinding.expandList.setAdapter(mExpandListAdapter);
        mExpandListAdapter.setClickListener(museumItemBean -> {
            openMuseumItem(museumItemBean);
        });
        //对展开的样式进行处理
        ((MuseumActivity)getActivity()).getExpendView(mExpandListAdapter,mBinding.expandList);
    }

    @Override
    public void initViewObservable() {
        // Each emission replaces the whole list shown.
        mViewModel.mDatas.observe(this,datas->{
            showMuseumList(datas);
        });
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

    /**
     * Routes by item type: types 1 to 5 each open their own screen with the biz id, and types 6
     * and 7 share the album screen, which receives the type as fileType. Any other type is only
     * logged. Example: type 7 opens the album screen with fileType 7 plus the title, cover url and
     * create time.
     */
    private void openMuseumItem(MusemAriticClassifyBean.MuseumListDTO museumItemBean) {
        switch (museumItemBean.getType()){
            case 1: //富文本
                ARouter.getInstance().build("/common/RichViewActivity")
                        .withInt("richViewType", 10)
                        .withString("richViewTitle", getString(R.string.main_musemu))
                        .withString("requestId", museumItemBean.getBizId()).navigation();
                break;
            case 2: //视频
                ARouter.getInstance().build("/main/MusemVideoPlayActivity")
                        .withString("id",museumItemBean.getBizId())
                        .withString("toolbarTile",getString(R.string.main_musemu)).navigation();
                break;
            case 3: //文档
                ARouter.getInstance().build("/common/ReadOfficeActivity")
                        .withInt("officeType",10)
                        .withString("requestId",museumItemBean.getBizId())
                        .withString("titleName", getString(R.string.main_musemu)).navigation();
                break;
            case 4: //在线链接
                ARouter.getInstance().build("/common/WebViewActivity").withString("id",museumItemBean.getBizId())
                        .withInt("type",0)
                        .withString("webViewTitle", getString(R.string.main_musemu)).navigation();
                break;
            case 5: //音频
                ARouter.getInstance().build("/academy/AudioDetailActivity")
                        .withString("id",museumItemBean.getBizId())
                        .withInt("type",0)
                        .withString("title",museumItemBean.getTitle()).navigation();
                break;
            case 6:
            case 7: //音视频专辑
                ARouter.getInstance().build("/academy/AudioVideoAlbumActivity")
                        .withString("id",museumItemBean.getBizId())
                        .withInt("type",0)
                        .withInt("fileType",museumItemBean.getType())
                        .withString("contentTitle",museumItemBean.getTitle())
                        .withString("coverUrl",museumItemBean.getCoverUrl())
                        .withString("createTime",museumItemBean.getCreateTime()).navigation();
                break;
            default:
                TUIKitLog.i(BaseFragment.TAG,"museum unKnow type");
        }
    }


    /**
     * An empty list shows the no-data layout and is still passed to setData. Every group is then
     * expanded, matching the activity's default expanded header.
     */
    private void showMuseumList(List<MusemAriticClassifyBean> datas) {
        //空布局逻辑处理
        if(datas.size()==0){
            mBinding.llNoData.setVisibility(View.VISIBLE);
        }else{
            mBinding.llNoData.setVisibility(View.GONE);
        }
        mExpandListAdapter.setData(datas);
        for (int i = 0; i < datas.size(); i++) {
            mBinding.expandList.expandGroup(i);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is null if initView never ran, so the check keeps onDestroy from failing.
        if(mExpandListAdapter!=null){
            mExpandListAdapter.onDestroy();
        }
    }

    /**
     * Used by the activity's toggle and group handlers to read all group data.
     */
    public ExpandListAdapter getAdapter() {
        return mExpandListAdapter;
    }

    public ExpandableListView getListView(){
        return mBinding.expandList;
    }
}
