/*
 * Shows a fixed list of five generated sample entries in a RecyclerView and shows a toast with the
 * position of any row that is tapped. initView must run before initData because initData notifies
 * the adapter that initView creates. The adapter is built on mDatas itself, so refilling that list
 * and calling notifyDataSetChanged is enough to redraw.
 */
package com.tencent.zx.msg.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.zx.api.dto.message.CommonListBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmFragment;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.adapter.ReferInfoAdapter;
import com.tencent.zx.msg.databinding.FragmentSpeakingListBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.SpeakingListVM;
import com.tencent.zx.res.util.ToastUtil;

import androidx.lifecycle.ViewModelProvider;

public class SpeakingListFragment extends BaseMvvmFragment<FragmentSpeakingListBinding, SpeakingListVM> {


    private ReferInfoAdapter mAdapter;
    /**
     * Number of sample rows that initData creates.
     */
    private static final int MAX_SIZE = 5;
    /**
     * The same list object is handed to the adapter, so it must be changed in place and not
     * replaced.
     */
    private ObservableArrayList<CommonListBean> mDatas = new ObservableArrayList<>();

    /**
     * Only "type" is placed in the argument bundle.
     */
    public static SpeakingListFragment newInstance(String roomId, String type) {
        Bundle args = new Bundle();
        SpeakingListFragment fragment = new SpeakingListFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // Cleared first, so calling initData again rebuilds exactly MAX_SIZE rows and does not
        // append more.
        mDatas.clear();
        for (int i = 0; i < MAX_SIZE; i++) {
            CommonListBean bean = new CommonListBean("关于进一步加强乡村教师队伍建设的调研报告Test" + i, "2021-06-07 10:00");
            // Even indexes are marked read: rows 0, 2 and 4 read, rows 1 and 3 unread.
            bean.setRead(i % 2 == 0);
            mDatas.add(bean);
        }
        // Required because the list was changed directly and not through the adapter.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView(View inflate) {
        mBinding.rvSpeakingList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ReferInfoAdapter(getContext(), mDatas);
        mBinding.rvSpeakingList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> ToastUtil.showToast("点击了" + position));
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public int onBindLayout() {
        return R.layout.fragment_speaking_list;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return SpeakingListVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }
}
