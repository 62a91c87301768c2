/*
 * Shows the folded group conversations in a list, switches between the list and an empty-state
 * label, and opens a chat screen when a row is tapped. The rows come from the conversation
 * manager's fold group in initView and are read again in onEvent when a fold-group refresh event
 * arrives. A popup menu with one action can hide a conversation after confirmation. Hiding records
 * the conversation in the shared HideGroupManager and then asks the manager to reload
 * conversations.
 */
package com.tencent.zx.msg.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.FoldConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.common.BaseActivityEvent;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.manager.HideGroupManager;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.ActivityFoldConversationBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.FoldConversationVM;
import com.tencent.zx.res.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

public class FoldConversationActivity extends BaseMvvmActivity<ActivityFoldConversationBinding, FoldConversationVM> {
	private FoldConversationListAdapter mAdapter;
	private PopDialogAdapter    mConversationPopAdapter;
	private ListView            mConversationPopList;
	private PopupWindow         mConversationPopWindow;
	/**
	 * Menu rows shown in the popup; the list position picked in the popup indexes into this list.
	 */
	private List<PopMenuAction> mConversationPopActions = new ArrayList<>();

	/**
	 * Set in initData; hideConversation needs it, so initData must run before any hide.
	 */
	private HideGroupManager mHiddeGroupManager;

	/**
	 * position is the conversation's position and conversation its data, both captured when the
	 * menu was built; index is the tapped menu row. The popup is dismissed whether or not the
	 * action has a listener.
	 */
	private void onPopMenuItemClick(int position, ConversationInfo conversation, AdapterView<?> parent, View view, int index, long id) {
		KLog.i("showItemPopMenu_onItemClick", "position" + index + "\tindex" + position);
		PopMenuAction popAction = mConversationPopActions.get(index);
		if (popAction.getActionClickListener() != null) {
			popAction.getActionClickListener().onActionClick(position, conversation);
		}
		mConversationPopWindow.dismiss();
	}

	/**
	 * Builds a new list and swaps it into the field with clear and addAll, so a second call does
	 * not leave the action in the menu twice.
	 */
	private void initPopMenuAction() {
		List<PopMenuAction> actions = new ArrayList<>();
		PopMenuAction hideAction = new PopMenuAction();
		hideAction.setActionClickListener((position, data) -> showRemoveConfirmDialog(position, data));
		hideAction.setActionName(getResources().getString(R.string.chat_delete));
		actions.add(hideAction);
		mConversationPopActions.clear();
		mConversationPopActions.addAll(actions);
	}

	/**
	 * The key is the conversation id plus its last message time. The reload afterwards passes 0L
	 * and no callback.
	 */
	private void hideConversation(Object data, View v) {
		ConversationInfo conversationInfo = (ConversationInfo) data;
		String id = conversationInfo.getConversationId();
		long addTime = conversationInfo.getLastMessageTime();
		mHiddeGroupManager.addHiddeGroup(id, addTime);
		ConversationManagerKit.getInstance().loadConversation(0L, null);
	}

	/**
	 * Returns with no popup when no actions are set. Each call inflates a new view and adapter and
	 * replaces the window held in the field.
	 */
	private void showItemPopMenu(int position, ConversationInfo conversation, float x, float y) {
		if (mConversationPopActions == null || mConversationPopActions.size() == 0) {
			return;
		}

		View popView = LayoutInflater.from(this).inflate(R.layout.pop_menu_layout, null);
		mConversationPopList = (ListView) popView.findViewById(R.id.pop_menu_list);
		mConversationPopList.setOnItemClickListener((parent, view, index, id) -> onPopMenuItemClick(position, conversation, parent, view, index, id));
		mConversationPopAdapter = new PopDialogAdapter();
		mConversationPopList.setAdapter(mConversationPopAdapter);
		mConversationPopAdapter.setDataSource(mConversationPopActions);
		mConversationPopWindow = PopWindowUtil.popupWindow(popView, mBinding.llAllLayout, (int) x, (int) y);

		// The timer captures this window, not the field, so it closes the popup it was set for
		// after 10 seconds even if a later call replaced the field.
		PopupWindow popWindow = mConversationPopWindow;
		mBinding.llAllLayout.postDelayed(() -> popWindow.dismiss(), 10000);
	}

	/**
	 * Always opens a group chat. The locate message is set only when a last message exists.
	 */
	private void startChatActivity(ConversationInfo conversationInfo) {
		ChatInfo chatInfo = new ChatInfo();
		chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
		chatInfo.setId(conversationInfo.getId());
		chatInfo.setGroupType(conversationInfo.getGroupType());
		chatInfo.setChatName(conversationInfo.getTitle());
		chatInfo.setIconUrlList(conversationInfo.getIconUrlList());
		MessageInfo lastMessage = conversationInfo.getLastMessage();
		if (lastMessage != null) {
			chatInfo.setLocateTimMessage(lastMessage.getTimMessage());
		}

		// Ids with this marker go to the appointment group detail screen. bizId is everything
		// before the last underscore: "abc_mainAppointment" gives index 3 and bizId "abc";
		// "a_b_mainAppointment" gives "a_b".
		if (conversationInfo.getId().contains("_mainAppointment")) {
			int index = conversationInfo.getId().lastIndexOf("_");
			String bizId = conversationInfo.getId().substring(0, index);
			Postcard route = ARouter.getInstance().build("/group/AppointmentGroupDetailActivity");
			route.withString("bizId", bizId);
			route.withInt("type", 5);
			route.withSerializable("chatInfo", chatInfo);
			route.withInt("joined", 1);
			route.navigation();
		} else {
			chatInfo.setAppointmentGroup(false);
			chatInfo.setGroupId(conversationInfo.getId());
			// The unread count is read here and passed to the chat screen with the chat info.
			int chatUnread = conversationInfo.getUnRead();
			Postcard route = ARouter.getInstance().build("/msg/ChatActivity");
			route.withSerializable("chatInfo", chatInfo);
			route.withInt("chatUnread", chatUnread);
			route.navigation();
		}
	}

	/**
	 * The menu is anchored at the row's left edge and half its height down. getHeight is an int,
	 * so the halving drops any remainder: a height of 101 adds 50 to the top.
	 */
	private void startPopShow(View view, int position, ConversationInfo conversationInfo) {
		float x = view.getX();
		float y = view.getY() + view.getHeight() / 2;
		showItemPopMenu(position, conversationInfo, x, y);
	}

	/**
	 * The conversation is hidden only from the dialog's confirm callback.
	 */
	private void showRemoveConfirmDialog(int position, Object data) {
		new CommonDialog(getContext(), getString(R.string.msg_hint_remove_conversation), v -> hideConversation(data, v))
				.show();
	}

	@Override
	public void initData() {
		mHiddeGroupManager = HideGroupManager.getInstance();
		initPopMenuAction();
	}

	@Override
	public void initViewObservable() {

	}

	@Override
	public void initToolbar(CustomToolbar toolbar) {
		super.initToolbar(toolbar);
		toolbar.setCommonImageStyle()
				.setContent(getString(R.string.msg_fold_group));
	}

	/**
	 * With an empty fold group, the no-data label shows and the list is hidden. The adapter is
	 * still created, so a later setData in onEvent has a target.
	 */
	@Override
	public void initView() {
		List<ConversationInfo> data = ConversationManagerKit.getInstance().getFoldGroup();
		if (data.isEmpty()) {
			mBinding.tvNoData.setVisibility(View.VISIBLE);
			mBinding.conversationLayout.setVisibility(View.GONE);
		} else {
			mBinding.tvNoData.setVisibility(View.GONE);
			mBinding.conversationLayout.setVisibility(View.VISIBLE);
		}

		mAdapter = new FoldConversationListAdapter(this, data);
		mBinding.conversationLayout.setLayoutManager(new LinearLayoutManager(this));
		mBinding.conversationLayout.setAdapter(mAdapter);
		mAdapter.setItemClickListener(new FoldConversationListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(ConversationInfo conversation) {
				startChatActivity(conversation);
			}

			@Override
			public void onItemLongClick(ConversationInfo conversation, View view, int position) {
			}
		});
	}

	@Override
	public int onBindLayout() {
		return R.layout.activity_fold_conversation;
	}

	@Override
	public int onBindVariableId() {
		return BR.viewModel;
	}

	@Override
	public Class<FoldConversationVM> onBindViewModel() {
		return FoldConversationVM.class;
	}

	@Override
	public ViewModelProvider.Factory onBindViewModelFactory() {
		return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
	}

	@Override
	public <T> void onEvent(BaseActivityEvent<T> event) {
		super.onEvent(event);
		// Repeats initView's visibility rule on the freshly read fold group before handing the new
		// list to the adapter.
		if (event.getCode() == EventCode.MsgCode.MSG_REFRESH_FOLD_GROUP) {
			List<ConversationInfo> data = ConversationManagerKit.getInstance().getFoldGroup();
			if (data.isEmpty()) {
				mBinding.tvNoData.setVisibility(View.VISIBLE);
				mBinding.conversationLayout.setVisibility(View.GONE);
			} else {
				mBinding.tvNoData.setVisibility(View.GONE);
				mBinding.conversationLayout.setVisibility(View.VISIBLE);
			}
			mAdapter.setData(data);

		}
	}
}
