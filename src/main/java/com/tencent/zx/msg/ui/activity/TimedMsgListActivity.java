/*
 * History list of timed messages for one chat, paged and refreshed by the base refresh activity
 * through the adapter and layout returned here. initData gives the user's biz id and the chat to
 * TimedMsgListVM and starts the first refresh; the adapter draws the view model's observable list,
 * kept in step by a change callback. Each row has delete, which asks for confirmation and then
 * calls deleteTimedMsg, and edit, which reopens TimedMsgActivity in modify mode. A receiver for
 * the "refreshData" broadcast sent after a save starts an automatic refresh, and onDestroy
 * detaches the callback and the receiver.
 */
package com.tencent.zx.msg.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.zx.api.dto.message.TimedMsgListBean;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.adapter.TimedMsgListAdapter;
import com.tencent.zx.msg.databinding.ActivityTimedMsgListBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.TimedMsgListVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.ObservableListUtil;
import com.tencent.zx.res.view.dialog.CommonDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProvider;

/**
 * 消息列表（历史消息）
 */
public class TimedMsgListActivity extends BaseMvvmRefreshActivity<ActivityTimedMsgListBinding, TimedMsgListVM> {

    /**
     * 跳转时传递消息的key
     */
    public static final String TIME_MSG_BEAN = "timeMsgBean";
    /**
     * Filled from the "chatInfo" extra and passed on unchanged when the edit screen is opened.
     */
    public ChatInfo chatInfo;
    private TimedMsgListAdapter adapter;
    /**
     * Kept so onDestroy can remove the same callback instance from the view model's list.
     */
    private ObservableList.OnListChangedCallback mListChangedCallback;
    /**
     * 完成发送消息时刷新列表
     */
    private BroadcastReceiver mRefreshDataReceiver;

    @Override
    public int onBindLayout() {
        return R.layout.activity_timed_msg_list;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<TimedMsgListVM> onBindViewModel() {
        return TimedMsgListVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        // The callback is removed before super.onDestroy() so the list stops pushing changes to
        // this adapter.
        if (null != mListChangedCallback) {
            mViewModel.getList().removeOnListChangedCallback(mListChangedCallback);
            mListChangedCallback = null;
        }
        super.onDestroy();
        // The receiver registered in initView is released here.
        if (null != mRefreshDataReceiver) {
            unregisterReceiver(mRefreshDataReceiver);
            mRefreshDataReceiver = null;
        }
    }

    @Override
    public boolean isTopToolbar() {
        return false;
    }

    @Override
    public void initData() {
        // Same preference key TimedMsgActivity reads when creating; empty string when absent.
        String userId = (String) SPUtils.get(this, "BizId", "");
        mViewModel.mUserId.set(userId);
        mViewModel.mChatInfo.set(chatInfo);
        // Starts the first load only after both fields are set.
        mViewModel.refreshData();
    }

    @Override
    public void initToolbar(CustomToolbar mToolbar) {
        mToolbar.setContent(getResources().getString(R.string.msg_timed_msg_history_title));
        mToolbar.getSeparate().setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        super.initView();

        //设置rv
        mBinding.timedMsgList.setLayoutManager(new ZLinearLayoutManager(this));
        adapter = new TimedMsgListAdapter(this, mViewModel.getList());
        adapter.setInitShowLoadingEmptyView(true);
        // Forwards list changes to the adapter so rows update as the view model fills or changes
        // the list.
        mListChangedCallback = ObservableListUtil.getListChangedCallback(adapter);
        mViewModel.getList().addOnListChangedCallback(mListChangedCallback);
        mBinding.timedMsgList.setAdapter(adapter);

        //设置事件
        adapter.addChildClickViewIds(R.id.tv_delete, R.id.tv_edit);
        // Only the delete and edit views registered just above reach onItemChildClick.
        adapter.setOnItemChildClickListener(this::onItemChildClick);

        //刷新列表
        mRefreshDataReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any broadcast with this action, such as the one sent after a successful save,
                // asks the view model for an automatic refresh.
                mViewModel.postAutoRefreshEvent();
            }
        };
        registerReceiver(mRefreshDataReceiver, new IntentFilter("refreshData"));
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public BaseBindAdapter getAdapter() {
        // The base refresh activity drives this adapter and the layout below.
        return adapter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.refreshLayout;
    }

    /**
     * 子 item 点击（撤销或修改）
     *
     * @param adapter 适配器
     * @param view    view
     * @param i       item的index
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        //点击item
        TimedMsgListBean.TimeMsgBean item = (TimedMsgListBean.TimeMsgBean) adapter.getData().get(i);
        // Dispatches on the clicked child; delete shows a confirmation dialog whose button
        // callback runs onDeleteClick with this row.
        int viewId = view.getId();
        if (viewId == R.id.tv_delete) {
            CommonDialog commonDialog = new CommonDialog(getContext(), getString(R.string.msg_backout_msg), (View v) -> onDeleteClick(item, v));
            commonDialog.show();
        } else if (viewId == R.id.tv_edit) {
            //跳转到修改界面
            Postcard postcard = ARouter.getInstance().build("/msg/TimedMsgActivity");
            // TIME_MSG_BEAN equals the "timeMsgBean" key TimedMsgActivity reads, which switches
            // that screen to modify mode.
            postcard.withSerializable(TIME_MSG_BEAN, item);
            postcard.withSerializable("chatInfo", chatInfo);
            postcard.navigation();
        }
    }

    /**
     * 删除消息
     *
     * @param item 需要撤销的消息
     */
    private void onDeleteClick(TimedMsgListBean.TimeMsgBean item, View view) {
        // Deletion is keyed by the message's biz id; the request and any list update belong to the
        // view model.
        mViewModel.deleteTimedMsg(item.getBizId());
    }
}
