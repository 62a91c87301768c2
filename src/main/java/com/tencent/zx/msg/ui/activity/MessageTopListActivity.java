/*
 * Lists the pinned messages of one chat and lets permitted users cancel or re-pin them, either
 * from a row or from the detail screen. initData passes the chat to the view model and asks for
 * the permission list. The observed permission result decides whether the operation buttons are
 * shown and then triggers the data load. The adapter follows the view model's observable list
 * through a change callback, which onDestroy removes. Coming back from the detail screen with
 * REFRESH_DATA reloads the list.
 */
package com.tencent.zx.msg.ui.activity;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.zx.api.dto.message.TopMessageListBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.adapter.MessageTopAdapter;
import com.tencent.zx.msg.databinding.ActivityMessageTopListLayoutBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.MessageTopListVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.ObservableListUtil;

import androidx.databinding.ObservableList;

import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

/**
 * 置顶聊天列表
 *
 */
public class MessageTopListActivity extends BaseMvvmRefreshActivity<ActivityMessageTopListLayoutBinding, MessageTopListVM> {
    public static final String TOP_MESSAGE = "top_message";
    /**
     * Used both as the request code when opening the detail screen and as the result code that
     * screen sets, so onActivityResult reloads only when both match.
     */
    public static final int REFRESH_DATA = 10001;
    /**
     * Same key the detail screen's injector reads; onItemClick uses the equal literal string.
     */
    public static final String TOP_MESSAGE_OP = "top_message_op";
    private MessageTopAdapter mMsgTopAdapter;
    private ObservableList.OnListChangedCallback mListChangedCallback;
    public ChatInfo mChatInfo;
    /**
     * Stays false until the permission result arrives. It is passed to the adapter and to each
     * detail screen opened afterwards.
     */
    private boolean mIsShowOp;

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getResources().getString(R.string.msg_group_top)).setCommonImageStyle();
    }

    @Override
    public void initData() {
        mViewModel.mChatInfo.set(mChatInfo);
        mViewModel.getPermissionList();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.srlList;
    }

    @Override
    public void initView() {
        mBinding.rlcTopMessageList.setLayoutManager(new ZLinearLayoutManager(this));
        mMsgTopAdapter = new MessageTopAdapter(this, mViewModel.getList());
        // 缺省页
        mMsgTopAdapter.setInitShowLoadingEmptyView(true);
        // The callback passes changes in the view model's list on to the adapter, so loads and
        // deletions redraw the rows without manual notify calls.
        mListChangedCallback = ObservableListUtil.getListChangedCallback(mMsgTopAdapter);
        mViewModel.getList().addOnListChangedCallback(mListChangedCallback);
        mBinding.rlcTopMessageList.setAdapter(mMsgTopAdapter);
        mMsgTopAdapter.setOnItemClickListener(this::onItemClick);
        // Only taps on these two ids reach onItemChildClick; taps elsewhere in a row go to
        // onItemClick.
        mMsgTopAdapter.addChildClickViewIds(R.id.tv_cancel_top, R.id.tv_set_top);
        mMsgTopAdapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TopMessageListBean.TopMessage message = (TopMessageListBean.TopMessage) adapter.getData().get(position);
        Postcard postcard = ARouter.getInstance().build("/msg/MsgTopDetailActivity");
        postcard.withBoolean("top_message_op", mIsShowOp);
        postcard.withSerializable("top_message", message);
        // Started for a result with REFRESH_DATA so that a change made on the detail screen is
        // reported back here.
        postcard.navigation(this, REFRESH_DATA);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TopMessageListBean.TopMessage message = (TopMessageListBean.TopMessage) adapter.getData().get(position);
        if (view.getId() == R.id.tv_cancel_top) {
            mViewModel.delTopMessage(message.getMsgId());
        } else if (view.getId() == R.id.tv_set_top) {
            // Re-pins by business id with status "1", while cancelling uses the message id.
            mViewModel.modifyTopMessage(message.BizId, "1");
        }
    }

    @Override
    public void initViewObservable() {
        mViewModel.mPermisions.observe(this, this::onPermissionsLoaded);
    }

    private void onPermissionsLoaded(List<String> permissions) {
        // A null or empty permission list leaves mIsShowOp and the adapter unchanged, but the list
        // still loads below.
        if (permissions != null && permissions.size() > 0) {
            // 拥有权限 1041 时显示置顶操作按钮
            if (permissions.contains("1041")) {
                mIsShowOp = true;
            } else {
                mIsShowOp = false;
            }
            mMsgTopAdapter.setIsShowOp(mIsShowOp);

        }

        // The data load runs only after this callback, so rows are drawn with the operation flag
        // already set whenever permissions were non-empty.
        mViewModel.refreshData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REFRESH_DATA && resultCode == REFRESH_DATA) {
            mViewModel.refreshData();
        }
    }

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy so the view model's list stops holding a reference to
        // this screen's adapter.
        if (mListChangedCallback != null) {
            mViewModel.getList().removeOnListChangedCallback(mListChangedCallback);
            mListChangedCallback = null;
        }
        super.onDestroy();
    }

    @Override
    public BaseBindAdapter getAdapter() {
        return mMsgTopAdapter;
    }


    @Override
    public int onBindLayout() {
        return R.layout.activity_message_top_list_layout;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<MessageTopListVM> onBindViewModel() {
        return MessageTopListVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public boolean isTopToolbar() {
        return true;
    }
}
