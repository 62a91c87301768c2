/*
 * Shows a watched group's server-held messages in the chat UI, with its title bar and input
 * hidden. initData asks the view model for the first page and the refresh interval, and LiveData
 * observers render each page. The observers keep mMinSeq and mMaxSeq, the oldest and newest
 * sequence on screen, which the chat layout's paging and the timer pass back to the view model.
 * The interval starts a main-thread Runnable that reposts itself, and onDestroy cancels it and
 * resets the look flags.
 */
package com.tencent.zx.msg.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.zx.api.dto.message.DescribeGroupNewBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.im.ChatLayoutHelper;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.ActivityGroupMsgLookDetailBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.GroupMsgLookDetailVM;

import java.util.ArrayList;
import java.util.List;

/**
 * Group look: the messages of a group the user watches (server records, read only), paged both
 * ways and refreshed with the newest ones every RefreshTime seconds; the bottom opens the group's
 * digests and its message history search.
 */
public class GroupMsgLookDetailActivity extends BaseMvvmActivity<ActivityGroupMsgLookDetailBinding, GroupMsgLookDetailVM> {

    /**
     * Read from the intent in initToolbar; initView and initData use these values, so that step
     * has to come first.
     */
    public String groupId;
    public String groupName;
    public int groupType;

    private ChatInfo mChatInfo;
    /**
     * Sequence of the newest and oldest record shown. Both are 0 until a first page arrives, and
     * refreshNewest uses that to choose between loading newer records and reloading the first
     * page.
     */
    private long mMaxSeq;
    private long mMinSeq;
    /**
     * Refresh period in milliseconds; 0 or less means no refresh is ever posted.
     */
    private long mRefreshMillis;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks can find and cancel the pending post.
     */
    private final Runnable mRefresh = this::refreshNewest;

    @Override
    public int onBindLayout() {
        return R.layout.activity_group_msg_look_detail;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<GroupMsgLookDetailVM> onBindViewModel() {
        return GroupMsgLookDetailVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("groupName");
        // Defaults to 0 when absent; it is only passed on to the history search.
        groupType = getIntent().getIntExtra("group_type", 0);
        toolbar.setContent(groupName).setCommonImageStyle();
    }

    @Override
    public void initView() {
        super.initView();
        mChatInfo = new ChatInfo();
        mChatInfo.setType(V2TIMConversation.V2TIM_GROUP);
        mChatInfo.setId(groupId);
        mChatInfo.setChatName(groupName);
        mBinding.chatLayout.setChatInfoObserve(mChatInfo);
        mBinding.chatLayout.getTitleBar().setVisibility(View.GONE);
        mBinding.chatLayout.getInputLayout().setVisibility(View.GONE);
        mBinding.chatLayout.initDefault();
        mBinding.chatLayout.getMessageLayout().setLeftNameVisibility(View.VISIBLE);
        mBinding.chatLayout.getMessageLayout().setRightNameVisibility(View.VISIBLE);
        // Switches the message provider into look mode; onDestroy sets it back to false.
        mBinding.chatLayout.getChatManager().getCurrentProvider().setGroupLook(true);
        mBinding.chatLayout.setGroupMsgListener(new AbsChatLayout.GroupMsgListener() {
            @Override
            public void loadForward() {
                // Scrolling past the oldest shown record asks for records older than mMinSeq.
                mViewModel.getDescribeOldeGroupNews(mMinSeq);
            }

            @Override
            public void loadBackward() {
                // Scrolling past the newest asks for records newer than mMaxSeq, the same call the
                // timer makes.
                mViewModel.getDescribeNewGroupNews(mMaxSeq);
            }
        });
        mBinding.leftRt.setText(R.string.digest);
        mBinding.leftRt.setOnClickListener(this::openDigest);
        mBinding.tvToHistoryRecord.setText(R.string.chat_history_search_group);
        mBinding.tvToHistoryRecord.setOnClickListener(this::openHistorySearch);
    }

    @Override
    public void initData() {
        super.initData();
        mViewModel.setGroupId(groupId);
        // Set to "1" while this screen is open and back to "0" in onDestroy.
        mViewModel.setRecordPepole("1");
        mViewModel.getDescribeGroupNews();
        mViewModel.getGroupRefreshTime();
    }

    @Override
    public void initViewObservable() {
        mViewModel.mDatas.observe(this, this::showFirstPage);
        mViewModel.oldeData.observe(this, this::showOlder);
        mViewModel.refreshDdata.observe(this, this::showNewer);
        mViewModel.mRefreshTime.observe(this, refreshBean -> {
            // Seconds to milliseconds: 30 becomes 30000, and the long literal keeps the product in
            // long. Each new value reschedules, which cancels the earlier post.
            mRefreshMillis = refreshBean.getRefreshTime() * 1000L;
            scheduleRefresh();
        });
    }

    private static List<V2TIMMessage> convert(List<DescribeGroupNewBean> beans) {
        List<V2TIMMessage> msgs = new ArrayList<>();
        for (DescribeGroupNewBean bean : beans) {
            // Each record becomes an SDK message through the group search screen's static
            // converter, keeping the list order.
            msgs.add(GroupSearchMsgLookDetailActivity.convertData(bean));
        }
        return msgs;
    }

    /**
     * The newest records, newest first.
     */
    private void showFirstPage(List<DescribeGroupNewBean> beans) {
        // An empty first page only takes the loading header away; both seqs stay 0.
        if (beans == null || beans.isEmpty()) {
            hideLoading();
            return;
        }
        // Records come newest first. For seqs [120, 119, 100], mMaxSeq is 120 and mMinSeq is 100.
        mMaxSeq = beans.get(0).getMsgSeq();
        mMinSeq = beans.get(beans.size() - 1).getMsgSeq();
        mBinding.chatLayout.loadChatMessagesObserve(convert(beans), null, 0);
        mBinding.chatLayout.getChatManager().getCurrentProvider().getAdapter().setIsGroupLook(true);
    }

    private void showOlder(List<DescribeGroupNewBean> beans) {
        if (beans == null || beans.isEmpty()) {
            hideLoading();
            return;
        }
        // Only the lower bound moves; mMaxSeq keeps the newest record already shown.
        mMinSeq = beans.get(beans.size() - 1).getMsgSeq();
        List<V2TIMMessage> msgs = convert(beans);
        mBinding.chatLayout.loadChatMessagesObserve(msgs, msgs.get(0), 2);
    }

    /**
     * Records newer than the newest shown, newest first: added at the end, oldest first.
     */
    private void showNewer(List<DescribeGroupNewBean> beans) {
        // Empty results are dropped without touching the list, and the timer keeps running.
        if (beans == null || beans.isEmpty()) {
            return;
        }
        // Without an adapter nothing has been shown yet, so the records go through showFirstPage,
        // which sets both seqs.
        if (mBinding.chatLayout.getChatManager().getCurrentProvider().getAdapter() == null) {
            showFirstPage(beans);
            return;
        }
        // Walked from the end so the oldest is appended first: [105, 104, 103] adds 103, then 104,
        // then 105, and mMaxSeq becomes 105.
        for (int i = beans.size() - 1; i >= 0; i--) {
            mBinding.chatLayout.getChatManager().addGroupLookMessage(GroupSearchMsgLookDetailActivity.convertData(beans.get(i)));
        }
        mMaxSeq = beans.get(0).getMsgSeq();
    }

    private void hideLoading() {
        // A message layout that has no adapter yet is skipped.
        MessageListAdapter adapter = (MessageListAdapter) mBinding.chatLayout.getMessageLayout().getAdapter();
        if (adapter != null) {
            adapter.hideLoading();
        }
    }

    private void scheduleRefresh() {
        // Removing first keeps at most one pending post, so repeated calls never start parallel
        // loops.
        mHandler.removeCallbacks(mRefresh);
        if (mRefreshMillis > 0) {
            mHandler.postDelayed(mRefresh, mRefreshMillis);
        }
    }

    private void refreshNewest() {
        if (mMaxSeq > 0) {
            mViewModel.getDescribeNewGroupNews(mMaxSeq);
        } else {
            mViewModel.getDescribeGroupNews();
        }
        // Rescheduling after each request keeps the refresh repeating every mRefreshMillis until
        // onDestroy removes the callback.
        scheduleRefresh();
    }

    private void openDigest(View view) {
        Postcard postcard = ARouter.getInstance().build("/msg/DigestActivity");
        postcard.withString("groupId", groupId);
        postcard.withString("groupName", groupName);
        postcard.withBoolean("isLook", true);
        postcard.navigation();
    }

    private void openHistorySearch(View view) {
        Postcard postcard = ARouter.getInstance().build("/msg/ChatHistorySearchActivity");
        postcard.withString("conversationID", groupId);
        postcard.withString("groupName", groupName);
        postcard.withInt("group_type", groupType);
        postcard.withSerializable("chatInfo", mChatInfo);
        postcard.withBoolean("isGroupLook", true);
        postcard.navigation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the shared chat layout customization each time the screen resumes.
        new ChatLayoutHelper(this).customizeChatLayout(mBinding.chatLayout);
    }

    @Override
    public void onDestroy() {
        // Cancelled before the rest of the teardown, so a pending refresh never runs against a
        // destroyed screen.
        mHandler.removeCallbacks(mRefresh);
        mViewModel.setRecordPepole("0");
        mBinding.chatLayout.getChatManager().getCurrentProvider().setGroupLook(false);
        super.onDestroy();
    }
}
