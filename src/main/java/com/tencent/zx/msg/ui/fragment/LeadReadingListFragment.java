/*
 * Shows five generated CommonListBean rows in a RecyclerView through ReferInfoAdapter, and a tap
 * on a row shows a toast with its position. The rows live in mDatas, not in the ViewModel.
 * initView creates the adapter over mDatas, and initData then refills mDatas and notifies that
 * adapter. initData therefore needs mAdapter to exist already.
 */
package com.tencent.zx.msg.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.zx.api.dto.message.CommonListBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmFragment;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.adapter.ReferInfoAdapter;
import com.tencent.zx.msg.databinding.FragmentLeadReadingListBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.LeadReadingListVM;
import com.tencent.zx.res.util.ToastUtil;

import androidx.lifecycle.ViewModelProvider;

/**
 *     ViewModel : LeadReadingListVM
 */
public class LeadReadingListFragment extends BaseMvvmFragment<FragmentLeadReadingListBinding, LeadReadingListVM> {

    /**
     * Number of sample rows built by initData.
     */
    private static final int MAX_SIZE = 5;

    /**
     * The adapter is built over this list, and initData refills it in place.
     */
    private ObservableArrayList<CommonListBean> mDatas = new ObservableArrayList<>();
    private ReferInfoAdapter mAdapter;

    /**
     * Only the second argument is stored in the Bundle, under the key "type".
     */
    public static LeadReadingListFragment newInstance(String title, String string) {
        Bundle args = new Bundle();
        LeadReadingListFragment fragment = new LeadReadingListFragment();
        args.putString("type", string);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int onBindLayout() {
        return R.layout.fragment_lead_reading_list;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return LeadReadingListVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initData() {
        // Clearing first means running initData again still leaves exactly MAX_SIZE rows.
        mDatas.clear();
        for (int i = 0; i < MAX_SIZE; i++) {
            CommonListBean bean =new CommonListBean(
                    "关于进一步加强乡村教师队伍建设的调研报告Test" + i, "2021-06-07 10:00");
            // Even indexes are marked read and odd ones unread: rows 0, 2 and 4 are read, rows 1
            // and 3 are not.
            bean.setRead(i%2==0);
            mDatas.add(bean);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView(View view) {
        mBinding.rlLeadReadingList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ReferInfoAdapter(getContext(), mDatas);
        mBinding.rlLeadReadingList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view1, position)
                -> onReadingItemClick(adapter, view1, position));
    }

    @Override
    public void initViewObservable() {

    }

    private void onReadingItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The toast is the msg_clicked string followed by the position, for example that text plus
        // "2" for the third row.
        ToastUtil.showToast(getString(R.string.msg_clicked) + position);
    }

}
