/*
 * Lists one group's files in a pull-to-refresh RecyclerView and opens a tapped file in a reader
 * screen. initView binds the adapter to the view model's observable list. initData sets the group
 * id as classifyId and refreshes, while setData sets a search keyword, switches the adapter to
 * search mode and refreshes again. Each tap passes a one-second debounce, is routed by the item's
 * type to the office reader or the rich-text viewer, and then reports a file-view event with the
 * item's bizId.
 */
package com.tencent.zx.academy.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.adapter.FileKindsAdapter;
import com.tencent.zx.academy.databinding.FragmentFileKindsBinding;
import com.tencent.zx.academy.mvvm.factory.AcademyViewModelFactory;
import com.tencent.zx.academy.mvvm.viewmodel.FileKindsVM;
import com.tencent.zx.api.dto.academy.FileKindsListBean;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshFragment;
import com.tencent.zx.base.mvvm.BuriedPointUtils;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.ObservableListUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

public class FileKindsFragment extends BaseMvvmRefreshFragment<FileKindsListBean.FileKindsBean, FragmentFileKindsBinding, FileKindsVM> {
    /**
     * 排版样式
     */
    public static final int FILE_STYLE=1;
    /**
     * Filled from the "groupId" argument by the router injector before initData uses it as
     * classifyId.
     */
    public String mGroupId;
    private FileKindsAdapter mFileAdapter;
    /**
     * Static, so the debounce window is shared by every instance of this fragment rather than kept
     * per screen.
     */
    private static long lastClickTime;
    private static long TIME_1000 = 1000;
    @Override
    public void initView(View view) {
        mBinding.rlvFiles.setLayoutManager(new ZLinearLayoutManager(mActivity));
        mFileAdapter = new FileKindsAdapter(mActivity,mViewModel.getList());
        float fontSize = (float)SPUtils.get(BaseApplication.getInstance(), "font_size_proportion", 1.92f);
        mFileAdapter.setEmptyTextScale(fontSize);
        mFileAdapter.setInitShowLoadingEmptyView(true);
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mFileAdapter));
        mBinding.rlvFiles.setAdapter(mFileAdapter);
        mFileAdapter.setOnItemClickListener((adapter, view2,position) ->{
            onFileItemClick(adapter, view2,position);
        });

    }

    private void onFileItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 防止快速双击跳转页面
        if (isFastDoubleClick()) {
            return;
        }

        // The cast assumes the adapter holds FileKindsBean items. The same position is read again
        // later from the view model list the adapter was built on.
        FileKindsListBean.FileKindsBean data = (FileKindsListBean.FileKindsBean)adapter.getItem(position);
        // Only an item whose type equals FILE_STYLE opens in the office reader; every other type
        // goes to the rich-text viewer.
        if(data.getType() == FILE_STYLE){
            Postcard postcard = ARouter.getInstance().build("/common/ReadOfficeActivity");
            postcard.withInt("officeType", 8);
            postcard.withString("requestId",data.getBizId());
            postcard.withString("titleName",data.getTitle());
            postcard.navigation();
        }else {
            Postcard postcard = ARouter.getInstance().build("/common/RichViewActivity");
            postcard.withInt("richViewType", 8);
            postcard.withString("richViewTitle",data.getTitle());
            postcard.withString("requestId",data.getBizId());
            postcard.navigation();

        }
        // Reported after either route starts, and only for taps that got past the debounce.
        BuriedPointUtils.getInstance().getFileView(mViewModel.getList().get(position).getBizId());
    }

    /**
     * Compares against the last accepted tap only. With lastClickTime 4000, a tap at 4600 gives
     * 600 < 1000 and returns true without updating. A tap at 5000 gives exactly 1000, so it is
     * accepted and becomes the new lastClickTime.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime < TIME_1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void initViewObservable() {}

    @Override
    public int onBindLayout() {
        return R.layout.fragment_file_kinds;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<FileKindsVM> onBindViewModel() {
        return FileKindsVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AcademyViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initData() {
        // The group id becomes the filter before loading, and each call reloads whether or not
        // items already exist.
        mViewModel.classifyId.set(mGroupId);
        mViewModel.refreshData();
    }

    /**
     * The search page: the typed words become the keyword filter and the list reloads.
     */
    @Override
    public void setData(Object data) {
        super.setData(data);
        // data is cast to String, so any other type throws ClassCastException. The same text goes
        // to the adapter for search mode.
        mViewModel.keywords.set((String) data);
        mFileAdapter.setIsSearch(true, (String) data);
        mViewModel.refreshData();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.srlList;
    }

    @Override
    public BaseBindAdapter getAdapter() {
        return mFileAdapter;
    }
}
