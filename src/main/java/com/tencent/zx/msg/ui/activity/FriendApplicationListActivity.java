/*
 * Shows friend applications in a pull-to-refresh list backed by the view model's observable list.
 * getAdapter and getRefreshLayout give the base refresh activity the adapter and layout it drives.
 * initView registers a callback that passes every list change to the adapter. initData starts the
 * first load, and two event codes trigger a reload. Tapping a row opens the friend profile screen
 * with a payload chosen by the item's type.
 */
package com.tencent.zx.msg.ui.activity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.zx.api.dto.message.FriendApplicationBean;
import com.tencent.zx.api.event.common.BaseActivityEvent;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.adapter.FriendApplicationListAdapter;
import com.tencent.zx.msg.databinding.ActivityFriendApplicationListBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.FriendApplicationListVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.DividerItemDecoration;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.ObservableListUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

public class FriendApplicationListActivity extends BaseMvvmRefreshActivity<ActivityFriendApplicationListBinding, FriendApplicationListVM> {

	private FriendApplicationListAdapter mAdapter;

	@Override
	public BaseBindAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public SmartRefreshLayout getRefreshLayout() {
		return mBinding.srlList;
	}

	@Override
	public void initData() {
		// The base setup runs first, then the view model starts the first load.
		super.initData();

		mViewModel.loadData();
	}

	@Override
	public void initViewObservable() {

	}

	@Override
	public void initToolbar(CustomToolbar toolbar) {
		super.initToolbar(toolbar);
		toolbar.setContent(getString(R.string.msg_chat_application))
				.setSeparateVisible(true);
	}

	@Override
	public void initView() {
		super.initView();

		// The divider is 1 unit thick, indented 80 dp on the left (converted to pixels), and drawn
		// under the last row too.
		mBinding.rvSignupList.setLayoutManager(new ZLinearLayoutManager(this));
		mBinding.rvSignupList.addItemDecoration(new DividerItemDecoration.Builder(this)
				.color(R.color.public_color_000000_alpha_10)
				.size(1)
				.padding(DisplayUtil.dip2px(80), 0)
				.showLastDivider(true)
				.build());

		// The adapter and the view model share one list; the callback registered below updates the
		// adapter when that list changes.
		mAdapter = new FriendApplicationListAdapter(this, mViewModel.getList());
		mAdapter.setInitShowLoadingEmptyView(true);
		mBinding.rvSignupList.setAdapter(mAdapter);

		mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));

		// Items of any other type are ignored.
		mAdapter.setOnItemClickListener((adapter, view, position) -> {
			Object data = adapter.getItem(position);
			if (data instanceof V2TIMFriendApplication) {
				V2TIMFriendApplication param = (V2TIMFriendApplication) data;
				Postcard route = ARouter.getInstance().build("/msg/FriendProfileActivity");
				// Only this branch sets friend_operation_type, and it passes the application
				// object itself.
				route.withInt("friend_operation_type", 1);
				route.withSerializable("content", param);
				route.navigation();
			} else if (data instanceof FriendApplicationBean) {
				// These beans are copied into a contact bean holding avatar, user id and nickname.
				// No operation type is sent.
				FriendApplicationBean param = (FriendApplicationBean) data;
				ContactItemBean paramBean = new ContactItemBean();
				paramBean.setAvatarurl(param.getFaceUrl());
				paramBean.setId(param.getUserID());
				paramBean.setNickname(param.getNickName());
				Postcard route = ARouter.getInstance().build("/msg/FriendProfileActivity");
				route.withSerializable("content", paramBean);
				route.navigation();
			}
		});
	}

	@Override
	public int onBindLayout() {
		return R.layout.activity_friend_application_list;
	}

	@Override
	public int onBindVariableId() {
		return BR.viewModel;
	}

	@Override
	public Class<FriendApplicationListVM> onBindViewModel() {
		return FriendApplicationListVM.class;
	}

	@Override
	public ViewModelProvider.Factory onBindViewModelFactory() {
		return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
	}

	@Override
	public <T> void onEvent(BaseActivityEvent<T> event) {
		super.onEvent(event);
		if (event.getCode() == 5011 ||
				event.getCode() == 5012) {
			// mAdapter stays null until initView runs, so an event arriving earlier reloads data
			// without showing the loading view.
			if (mAdapter != null) {
				mAdapter.showLoadView(true);
			}

			mViewModel.loadData();
		}
	}
}
