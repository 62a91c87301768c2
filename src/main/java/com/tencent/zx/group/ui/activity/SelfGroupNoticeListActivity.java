/*
 * Shows the notices of one private group as a refreshable list and lets a permitted user add new
 * ones. initData stores the group id in the view model, then starts a data refresh and a
 * permission request. The adapter is bound to the view model's observable list, so fetched items
 * appear through the list-change callback. The permission result decides whether the bottom add
 * button is shown. Returning from the add screen with the matching result code triggers another
 * refresh.
 */
package com.tencent.zx.group.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.api.dto.group.SelfGroupNoticeListBean;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;
import com.tencent.zx.group.adapter.SelfGroupNoticeAdapter;
import com.tencent.zx.group.databinding.ActivitySelfGroupNoticeListBinding;
import com.tencent.zx.group.mvvm.factory.GroupViewModelFactory;
import com.tencent.zx.group.mvvm.viewmodel.SelfGroupNoticeVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.DividerItemDecoration;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.ObservableListUtil;

import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

/**
 * Description: 私有群组公告列表
 */
public class SelfGroupNoticeListActivity extends BaseMvvmRefreshActivity<ActivitySelfGroupNoticeListBinding, SelfGroupNoticeVM> {
	/**
	 * Request code for the add-notice screen; onActivityResult requires it together with
	 * RESULT_ADD_NOTICE before refreshing.
	 */
	private static final int REQUEST_ADD_NOTICE = 100;
	public static final int RESULT_ADD_NOTICE = 100;
	public String groupId;
	/**
	 * Compared to the string "true" when deciding whether the add button is shown; any other
	 * value, or null, counts as not ended.
	 */
	public String groupEndGlag;
	private SelfGroupNoticeAdapter mAdapter;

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
		super.initData();
		// Sets the group id in the view model before starting the refresh and permission requests
		// that follow.
		mViewModel.mGroupId.set(groupId);
		mViewModel.refreshData();
		mViewModel.getUserPermission();
	}

	@Override
	public void initToolbar( CustomToolbar toolbar) {
		super.initToolbar(toolbar);
		toolbar.setContent(getResources().getString(R.string.self_group_notices_title))
				.setCommonImageStyle();
	}

	@Override
	public int onBindLayout() {
		return R.layout.activity_self_group_notice_list;
	}

	@Override
	public int onBindVariableId() {
		return BR.viewModel;
	}

	@Override
	public Class onBindViewModel() {
		return SelfGroupNoticeVM.class;
	}

	@Override
	public ViewModelProvider.Factory onBindViewModelFactory() {
		return  GroupViewModelFactory.getInstance(BaseApplication.getInstance());
	}

	@Override
	public void initViewObservable() {
		// Re-evaluates the bottom button each time the permission list is emitted.
		mViewModel.mUserPermission.observe( this, user -> {
			updateBottomButtonVisibility(user);
		});
	}


	@Override
	public void initView() {
		super.initView();
		mBinding.rvList.setLayoutManager(new ZLinearLayoutManager(this));
		mAdapter = new SelfGroupNoticeAdapter(this,mViewModel.getList(),false);
		// Reads the stored font proportion, with 1.92 when nothing is saved, and applies it to the
		// empty-state text.
		float scale = (float) SPUtils.get(BaseApplication.getInstance(), "font_size_proportion", 1.92F);
		mAdapter.setEmptyTextScale(scale);
		mAdapter.setInitShowLoadingEmptyView(true);
		mBinding.rvList.setAdapter(mAdapter);
		//动态刷新数据
		mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));
		//设置 分割线
		mBinding.rvList.addItemDecoration(new DividerItemDecoration
				.Builder(getContext()).size(DisplayUtil.dip2px(8)).showLastDivider(true).build());

		mAdapter.setOnItemClickListener((adapter, view, position) -> {
			openNoticeDetail(adapter, view, position);
		});
		mBinding.rtvCommit.setOnClickListener( view -> {
			openAddNotice(view);
		});
	}

	/**
	 * 打开添加公告页面
	 */
	private void openAddNotice(View view) {
		Postcard postcard = ARouter.getInstance()
				.build("/group/AddSelfGroupNoticeActivity");
		postcard.withString("groupID", groupId);
		// Started for a result so that onActivityResult can refresh the list after a notice is
		// added.
		postcard.navigation(SelfGroupNoticeListActivity.this, REQUEST_ADD_NOTICE);
	}


	/**
	 * 更新底部按钮UI
	 */
	private void updateBottomButtonVisibility(List<String> permissions){
		boolean isDisplay = false;
		// The button needs permission code "1060" somewhere in the list; the loop stops at the
		// first match.
		for (String permission : permissions){
			if (permission.equals("1060")){
				isDisplay = true;
				break;
			}
		}
		boolean isEnd = false;
		if(!TextUtils.isEmpty(groupEndGlag) && TextUtils.equals(groupEndGlag,"true")){
			isEnd = true;
		}
		// Example: ["1010","1060"] with groupEndGlag null shows the bar; the same list with
		// groupEndGlag "true" hides it; a list without "1060" always hides it.
		isDisplay = isDisplay && !isEnd;
		mBinding.llBottomBtn.setVisibility(isDisplay?View.VISIBLE:View.GONE);
	}


	/**
	 * 打开公告详情
	 */
	private void openNoticeDetail(BaseQuickAdapter adapter, View view, int position) {
		// position indexes the adapter's current data, which is the view model's list passed in
		// initView.
		SelfGroupNoticeListBean.SelfGroupNoticeBean item = mAdapter.getData().get(position);
		Postcard postcard = ARouter.getInstance()
				.build("/common/RichViewActivity");
				postcard.withString("richViewTitle", getResources().getString(R.string.public_self_notice_detail_title));
				// The detail page receives a fixed type value and the notice's biz id as its
				// request id.
				postcard.withInt("richViewType", 13);
				postcard.withString("requestId", item.getBizId());
				postcard.navigation();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code, or a result code that is not RESULT_ADD_NOTICE, leaves the list
		// unchanged.
		if (requestCode == REQUEST_ADD_NOTICE && resultCode == RESULT_ADD_NOTICE){
			mViewModel.refreshData();
		}
	}
}
