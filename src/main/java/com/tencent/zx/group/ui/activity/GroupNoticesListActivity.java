package com.tencent.zx.group.ui.activity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.api.dto.group.GroupBookNoticeListBean;
import com.tencent.zx.api.dto.message.BookGroupNoticeRecordBean;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;
import com.tencent.zx.group.adapter.GroupNoticesAdapter;
import com.tencent.zx.group.databinding.ActivityGroupNoticesListBinding;
import com.tencent.zx.group.mvvm.factory.GroupViewModelFactory;
import com.tencent.zx.group.mvvm.viewmodel.GroupNoticesListVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.ObservableListUtil;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.ViewModelProvider;

public class GroupNoticesListActivity extends BaseMvvmRefreshActivity<ActivityGroupNoticesListBinding, GroupNoticesListVM> {

    private GroupNoticesAdapter mAdapter;

    /**
     * 返回给服务器是已读的群啊公告列表，最多10条
     */
    private static final int MAX_RECORD_COUNT = 10;

   //插入公告记录前10条群启事
    private void fillNoticeRecords(List<GroupBookNoticeListBean.GroupBookNoticeBean> beans) {
        List<BookGroupNoticeRecordBean> datas = new ArrayList<>();
        int count = beans.size() > MAX_RECORD_COUNT ? MAX_RECORD_COUNT : beans.size();
        for (int index = 0; index < count; index++) {
            GroupBookNoticeListBean.GroupBookNoticeBean bean = beans.get(index);
            // A read status of 0 marks an unread notice. Any other value is left out of the
            // records.
            if (bean.getReadStatus() == 0) {   //未读
                BookGroupNoticeRecordBean recordBean = new BookGroupNoticeRecordBean();
                recordBean.setBookGroupNoticeId(bean.getBizId());
                datas.add(recordBean);
            }
        }
        // The record list may be empty, for example when nothing among the first ten is unread.
        // setBookGroupNoticeRecord is still called in that case.
        mViewModel.mRecords.set(datas);
        //插入公告记录
        mViewModel.setBookGroupNoticeRecord();
    }

    @Override
    public BaseBindAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.refreshLayout;
    }

    @Override
    public void initData() {
        mViewModel.refreshData();
    }

    @Override
    public void initToolbar(CustomToolbar customToolbar) {
        super.initToolbar(customToolbar);
        customToolbar.setContent(getResources().getString(R.string.group_notices_title)).setCommonImageStyle();
    }

    @Override
    public void initView() {
        super.initView();
        mBinding.rvList.setLayoutManager(new ZLinearLayoutManager(this));
        mAdapter = new GroupNoticesAdapter(this, mViewModel.getList(), false);
        // The stored value is cast to float, so the preference must hold a Float; 1.92f applies
        // when it is unset.
        float size = (float) SPUtils.get(BaseApplication.getInstance(), "font_size_proportion", 1.92f);
        mAdapter.setEmptyTextScale(size);
        mAdapter.setInitShowLoadingEmptyView(true);
        mBinding.rvList.setAdapter(mAdapter);
        // Adapter changes follow the ViewModel list from here on through the registered callback.
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));
    }

    @Override
    public void initViewObservable() {
        // Each emission rebuilds the record list from the new beans rather than appending to it.
        mViewModel.mRecordDatas.observe(this,beans->fillNoticeRecords(beans));
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_group_notices_list;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return GroupNoticesListVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return GroupViewModelFactory.getInstance(BaseApplication.getInstance());
    }

}
