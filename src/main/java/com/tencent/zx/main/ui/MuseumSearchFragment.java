/*
 * Shows museum search results in the same layout and adapter type as the list fragment, reloading
 * them for each keyword it receives. The activity passes the keyword through setData, which loads
 * at once when the base class's isLoad flag is set; otherwise initData loads once a keyword is
 * stored. Results come back through the view model's mDatas and are shown with every group
 * expanded. MuseumActivity handles group clicks and the collapse-all button, and pausing this
 * fragment makes the activity redraw its header from the list flag.
 */
package com.tencent.zx.main.ui;

import android.text.TextUtils;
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

public class MuseumSearchFragment extends BaseMvvmFragment<FragmentMuseumBinding, MuseumVM> {

    private ExpandListAdapter mExpandListAdapter;
    /**
     * Set in initView; onPause uses it, so initView must run before the fragment is paused.
     */
    private MuseumActivity mActivity;
    /**
     * Last keyword received through setData; while it is empty, initData loads nothing.
     */
    private String mKeyWord;


    /**
     * Covers a keyword that setData stored before the base class's isLoad flag allowed an
     * immediate load.
     */
    @Override
    public void initData() {
        //已有关键字时加载
        if(!TextUtils.isEmpty(mKeyWord))
            loadData();
    }



    @Override
    public void initView(View v) {
        // The last argument is true here, unlike the list fragment's false.
        mExpandListAdapter = new ExpandListAdapter(getContext(), new ArrayList<>(),true);
        mBinding.expandList.setAdapter(mExpandListAdapter);
        mExpandListAdapter.setClickListener(museumItemBean -> {
            openSearchItem(museumItemBean);
        });
        //对展开的样式进行处理
        mActivity = (MuseumActivity) getActivity();
        mActivity.getExpendView(mExpandListAdapter,mBinding.expandList);
    }

    @Override
    public void initViewObservable() {
        mViewModel.mDatas.observe(this,datas->{
            showSearchList(datas);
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

    private void openSearchItem(MusemAriticClassifyBean.MuseumListDTO museumItemBean) {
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
     * Requests results for mKeyWord, gives the adapter the same keyword, puts the adapter in
     * search mode and clears its page. The results arrive later through mDatas.
     */
    private void loadData() {
        mViewModel.getMusemClassify(mKeyWord);
        mExpandListAdapter.setKeyWord(mKeyWord);
        mExpandListAdapter.setSearch(true,mKeyWord);
        mExpandListAdapter.clearPage();
    }


    /**
     * Uses llNoSearchData rather than the list's llNoData. Every group is expanded, which matches
     * resetSearchExpend setting the header to expanded.
     */
    private void showSearchList(List<MusemAriticClassifyBean> lists) {
        //空布局逻辑处理
        if(lists.size()==0){
            mBinding.llNoSearchData.setVisibility(View.VISIBLE);
        }else{
            mBinding.llNoSearchData.setVisibility(View.GONE);
        }
        mExpandListAdapter.setData(lists);
        for (int i = 0; i < lists.size(); i++) {
            mBinding.expandList.expandGroup(i);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mExpandListAdapter!=null){
            mExpandListAdapter.onDestroy();
        }
    }

    public ExpandListAdapter getAdapter() {
        return mExpandListAdapter;
    }

    public ExpandableListView getListView() {
        return mBinding.expandList;
    }

    /**
     * Runs when the activity hides this fragment and caps it at STARTED, so going back to the list
     * redraws the header from mExpand.
     */
    @Override
    public void onPause() {
        super.onPause();
        mActivity.resetExpend();
    }

    /**
     * Only String data is taken as a keyword; other data only reaches the base class. Example:
     * setData("abc") stores "abc" and, when isLoad is set, requests results at once.
     */
    @Override
    public void setData(Object data) {
        super.setData(data);
        if(data instanceof String){
            mKeyWord=(String) data;
            if(isLoad){
                loadData();
            }
        }
    }
}
