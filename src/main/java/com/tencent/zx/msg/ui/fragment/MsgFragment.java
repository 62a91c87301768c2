/*
 * Drives the message tab: an IM conversation list headed by two pinned rows built from academy
 * notices and group-book notices that MsgVM fetches, plus a "+" menu and a long-press delete
 * popup. Fetches start in initData, on pull-to-refresh and on a matching EventBus string. Each
 * LiveData result lands in refresh, which builds the rows only once both notice lists have values.
 * Taps go through startChatActivity, which routes by conversation id or first restores the IM
 * login. onResume re-registers one IM group listener that prunes the conversation kit on dismissal
 * or kick, and onDestroy removes it along with pending mHandler work.
 */
package com.tencent.zx.msg.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.databinding.ObservableArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.GetCodeBean;
import com.tencent.zx.api.dto.common.SystemConfigBean;
import com.tencent.zx.api.dto.group.GroupBookNoticeListBean;
import com.tencent.zx.api.dto.message.AcademyNoticesListBean;
import com.tencent.zx.api.event.common.BaseActivityEvent;
import com.tencent.zx.api.event.common.BaseFragmentEvent;
import com.tencent.zx.api.util.NetWorkUtil;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.entity.CommonPopupBean;
import com.tencent.zx.base.manager.HideGroupManager;
import com.tencent.zx.base.manager.IMInitManager;
import com.tencent.zx.base.manager.SelfGroupManager;
import com.tencent.zx.base.mvvm.BaseMvvmFragment;
import com.tencent.zx.base.mvvm.model.SystemConfigModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.util.DateUtil;
import com.tencent.zx.base.util.SkipUtil;
import com.tencent.zx.base.util.account.LogoutUtil;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.base.view.dialog.CommonListPopup;
import com.tencent.zx.base.view.dialog.TipDialog;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.FragmentMsgBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.MsgVM;
import com.tencent.zx.res.ResBaseApplication;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.StatusBarUtils;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.alibaba.android.arouter.facade.Postcard;
import org.greenrobot.eventbus.Subscribe;
import androidx.lifecycle.ViewModelProvider;

/**
 * The generic types tie this fragment to its data-binding class and MsgVM; the overrides that
 * follow supply the layout, binding variable id, view model factory and class the base fragment
 * uses to build them.
 */
public class MsgFragment extends BaseMvvmFragment<FragmentMsgBinding, MsgVM> {

    @Override
    public int onBindLayout() {
        return R.layout.fragment_msg;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public Class<MsgVM> onBindViewModel() {
        return MsgVM.class;
    }

    @Override
    public boolean canRefreshViewWhenConfigurationChanged() {
        return false;
    }

    final String TAG = MsgFragment.class.getSimpleName();

    private PopDialogAdapter mConversationPopAdapter;
    private ListView mConversationPopList;
    private PopupWindow mConversationPopWindow;
    /**
     * Holds the actions shown in the long-press popup; initPopMenuAction fills it and
     * showItemPopMenu hands it to the popup adapter, so a position in the popup list indexes
     * straight into this list.
     */
    private List<PopMenuAction> mConversationPopActions = new ArrayList<>();

    private static final float DATE_FONT_SIZE = (float) 11.14;               // 头像右边日期
    private static final int TOP_FONT_SIZE = 17;                             // 头像右边第一行文字
    private static final int BOTTOM_FONT_SIZE = 13;                          // 头像右边第二行文字


    /**
     * Sent as the "type" extra when opening the appointment group detail screen.
     */
    private static final int BMG = 5;

    /**
     * Does the one-time list setup: header-row clicks open the two notice screens, row taps and
     * long presses go to onConversationClick and onConversationLongClick, text sizes are scaled by
     * the stored proportion, and both notice fetches start so refresh can build the header rows.
     */
    @Override
    public void initData() {

        // The manager is fetched before any list callbacks are set, because deleteConversation
        // uses it.
        mHiddeGroupManager = HideGroupManager.getInstance();
        mBinding.conversationLayout.initDefault();
        //点击业务通知
        mBinding.conversationLayout.getConversationList().getAdapter().setOnHeadItemClickListener(new ConversationListAdapter.OnHeadItemClickListener() {
            @Override
            public void onNotice() {
                ARouter.getInstance().build("/msg/AcademyAnnouncementsActivity").navigation();
            }

            @Override
            public void onBookGroupNotice() {
                //书院小组的通知
                ARouter.getInstance().build("/group/GroupNoticesListActivity").navigation();
            }
        });
        mBinding.conversationLayout.getConversationList().setOnItemClickListener((view, position, messageInfo) -> {
            onConversationClick(view, position, messageInfo);
        });
        mBinding.conversationLayout.getConversationList().setOnItemLongClickListener((view, position, messageInfo) -> {
            onConversationLongClick(view, position, messageInfo);
        });
        // 大字识别
        float fontProportion = (float) SPUtils.get(getContext(),"font_size_proportion", 1.92f);
        ConversationListLayout conversationListLayout = mBinding.conversationLayout.getConversationList();
        // Sizes are cast to int, so they truncate: with the default proportion 1.92 the top text
        // is 17 × 1.92 = 32.64 → 32, the bottom 13 × 1.92 = 24.96 → 24, and the date 11.14 × 1.92
        // ≈ 21.39 → 21.
        conversationListLayout.setItemTopTextSize((int) (TOP_FONT_SIZE * fontProportion));
        conversationListLayout.setItemBottomTextSize((int) (BOTTOM_FONT_SIZE * fontProportion));
        conversationListLayout.setItemDateTextSize((int) (DATE_FONT_SIZE * fontProportion));
        //获取业务通知
        mViewModel.getNoticeList();
        //获取书院公告
        mViewModel.getAcademyNoticeList();
    }

    /**
     * Hides the layout's built-in title bar, wires the add and search icons, turns off load-more
     * so the list only refreshes by pulling down, and builds the long-press actions.
     */
    @Override
    public void initView(View rootView) {
        KLog.i(TAG,"initView");
        mBinding.conversationLayout.getTitleBar().setVisibility(View.GONE);


        //点击添加按钮
        mBinding.ivAdd.setOnClickListener(v -> onAddClick(v));
        //点击搜索图标
        mBinding.ivSearch.setOnClickListener(v ->{
            ARouter.getInstance().build("/common/NewMainSearchActivity").navigation();
        });
        mBinding.srlList.setEnableLoadMore(false);
        mBinding.srlList.setOnRefreshListener(loadMoreSource -> onRefreshRequested(loadMoreSource));
        initPopMenuAction();
    }

    /**
     * Each observer is bound to this fragment's lifecycle. Both notice lists funnel into refresh,
     * the meeting link is saved, the code result opens a web page, and the permission flag toggles
     * the add button.
     */
    @Override
    public void initViewObservable() {
        //书院分组的通知
        mViewModel.bookGroupBeans.observe(this, groupBookNoticeBeans -> {
            onBookGroupNoticesChanged(groupBookNoticeBeans);
        });
        mViewModel.academyNoticeBeans.observe(this,academyNoticeBeans->{
            onAcademyNoticesChanged(academyNoticeBeans);
        });
        mViewModel.tencentMeetingLink.observe(this,tencentMeetingLink->{
            onTencentMeetingLinkChanged(tencentMeetingLink);
        });
        mViewModel.mCode.observe(this, mCode -> {
            // Nothing opens when the response carries no data, so an empty code result does
            // nothing here.
            if (mCode.getResponse().getData() != null) {
                GetCodeBean.Data mData = mCode.getResponse().getData();
                int loginType = (int) SPUtils.get(getContext(), "login_type", 0);
                // The stored login type picks the URL: type 0 gets API.getNewCode(0) with both
                // Code and location appended, and any other type gets API.getNewCode(1) with Code
                // only.
                if (loginType == 0) {
                    ARouter.getInstance().build("/common/WebViewActivity")
                            .withString("webViewUrl", API.getNewCode(0) + "&Code=" + mData.getCode() + "&location=" + mData.getLocation())
                            .withString("webViewTitle",getString(R.string.go_date))
                            .navigation();
                } else {
                    ARouter.getInstance().build("/common/WebViewActivity")
                            .withString("webViewUrl", API.getNewCode(1) + "&Code=" + mData.getCode())
                            .withString("webViewTitle",getString(R.string.go_date))
                            .navigation();
                }
            }
        });
        mViewModel.mPermissionsEmpty.observe(this, permissionsEmpty -> {
            // A true flag hides the add button so the "+" menu can't be opened; false shows it
            // again.
            if (permissionsEmpty){
                //空
                mBinding.ivAdd.setVisibility(View.GONE);
            }else {
                mBinding.ivAdd.setVisibility(View.VISIBLE);
            }
        });
    }



    /**
     * Receives plain String events on the main thread. Only the exact text
     * "refresh_book_group_notice_record" triggers work, and only the group-book list is refetched;
     * its observer then rebuilds the header rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBookGroupNoticeRecord(String refreshBookGroupNotice){
        if (TextUtils.equals(refreshBookGroupNotice,"refresh_book_group_notice_record")){
            mViewModel.getNoticeList();
        }

    }

    /**
     * Refetches both lists. The spinner is stopped in refresh, which each list's observer calls
     * when its result arrives.
     */
    private void onRefreshRequested(RefreshLayout loadMoreSource) {
        //请求后台获取书院小组的列表
        mViewModel.getNoticeList();
        //请求后台获取书院公告的列表
        mViewModel.getAcademyNoticeList();
    }
    /**
     * Both notice observers ignore their argument and let refresh read the current values of both
     * LiveData fields, since the two header rows are rebuilt together.
     */
    private void onBookGroupNoticesChanged(List<GroupBookNoticeListBean.GroupBookNoticeBean> groupBookNoticeBeans){
        refresh();
    }

    private void onAcademyNoticesChanged(List<AcademyNoticesListBean.AcademyNoticeBean> academyNoticesList){
        refresh();
    }

    /**
     * Saves the link under "tencent_meeting_url". It reads the LiveData value, which equals
     * meetingLink when called from the observer.
     */
    private void onTencentMeetingLinkChanged(String meetingLink){
        //更新腾讯会议免登链接
        SPUtils.put(getContext(),"tencent_meeting_url", mViewModel.tencentMeetingLink.getValue());
    }
    
    public void stopRefresh(){
        mBinding.srlList.finishRefresh();
    }

    /**
     * Builds the two pinned header rows from the first element of each notice list. The spinner is
     * stopped first, so a pull-to-refresh ends even when the method returns early. It returns
     * early until both LiveData values are non-null, so the first list to arrive waits for the
     * other. An empty list still produces a row, with the "no data" text and an empty time.
     */
    private void refresh(){
        stopRefresh();
        List<AcademyNoticesListBean.AcademyNoticeBean> notices = mViewModel.academyNoticeBeans.getValue();
        List<GroupBookNoticeListBean.GroupBookNoticeBean> groupBookNoticeBeans = mViewModel.bookGroupBeans.getValue();
        if (notices == null || groupBookNoticeBeans == null)return;
        GroupBookNoticeListBean.GroupBookNoticeBean groupBookNoticeBean = null;
        if (groupBookNoticeBeans.size() != 0){
            groupBookNoticeBean = groupBookNoticeBeans.get(0);
        }
        AcademyNoticesListBean.AcademyNoticeBean academyNoticeBean = null;
        if (notices.size() != 0){
            academyNoticeBean = notices.get(0);
        }
        // The row's id and title are both the localized academy notice string, and it is pinned on
        // top. The sort time is set to now, while the shown time comes from the notice's
        // createTime.
        ConversationInfo item = new ConversationInfo();
        item.setType(ConversationInfo.TYPE_CUSTOM);
        item.setResId(R.mipmap.ic_message_academy);
        item.setId(getResources().getString(R.string.academy_notice));
        item.setTitle(getResources().getString(R.string.academy_notice));
        item.setTop(true);
        item.setAtInfoText("");
        item.setUnRead(getNoticeUnReadNum(notices));
        // Falls back to the "no data" string when there is no first notice or its title is empty.
        String msgContent = academyNoticeBean != null && !TextUtils.isEmpty(academyNoticeBean.getTitle())?academyNoticeBean.getTitle():getResources().getString(R.string.academy_notice_no_data);
        item.setCustomLastMsg(msgContent);
        item.setLastMessageTime(System.currentTimeMillis());
        // createTime is parsed with the pattern "yyyy-MM-dd HH:mm" and then formatted by
        // DateTimeUtil; a missing notice or an empty createTime gives an empty time label.
        String msgTime = academyNoticeBean != null && !TextUtils.isEmpty(academyNoticeBean.getCreateTime())?DateTimeUtil.getTimeFormatText(DateUtil.parseTime(academyNoticeBean.getCreateTime(), "yyyy-MM-dd HH:mm")):"";
        item.setCustomLastMsgTime(msgTime);

        ConversationInfo item2 = new ConversationInfo();
        item2.setType(ConversationInfo.TYPE_CUSTOM);
        item2.setResId(R.mipmap.msg_book_group_notice);
        item2.setId(getResources().getString(R.string.msg_group_book_notice));
        item2.setTitle(getResources().getString(R.string.msg_group_book_notice));
        item2.setTop(true);
        item2.setAtInfoText("");
        item2.setUnRead(getBookGroupUnReadNum(groupBookNoticeBeans));
        // With group name "Reading" and content "Meet at 8", the row shows "Reading:Meet at 8". An
        // empty group name shows just the content, and empty content or no notice shows the "no
        // data" string.
        String msgContent2 = groupBookNoticeBean != null &&!TextUtils.isEmpty(groupBookNoticeBean.getContent())?(TextUtils.isEmpty(groupBookNoticeBean.getGroupName())?groupBookNoticeBean.getContent():groupBookNoticeBean.getGroupName()+":"+groupBookNoticeBean.getContent()):getResources().getString(R.string.msg_book_group_no_data);
        item2.setCustomLastMsg(msgContent2);
        item2.setLastMessageTime(System.currentTimeMillis());
        String msgTime2 = groupBookNoticeBean != null &&!TextUtils.isEmpty(groupBookNoticeBean.getCreateTime())?DateTimeUtil.getTimeFormatText(DateUtil.parseTime(groupBookNoticeBean.getCreateTime(), "yyyy-MM-dd HH:mm")):"";
        item2.setCustomLastMsgTime(msgTime2);
        // The null checks guard against the layout, list or adapter being unavailable when a
        // LiveData result arrives. Rows are passed book group first, then academy.
        if (mBinding.conversationLayout != null && mBinding.conversationLayout.getConversationList()!=null && mBinding.conversationLayout.getConversationList().getAdapter()!=null){
            mBinding.conversationLayout.getConversationList().getAdapter().setHeadDatas(item2,item);
        }


    }

    /**
     * Checks mBinding because this can also run from the 300 ms delayed post in onEvent.
     */
    private void refreshConversation(){
        if (mBinding != null && mBinding.conversationLayout != null)
            mBinding.conversationLayout.refreshConversation();
    }
    private void onConversationClick(View view, int position, ConversationInfo item) {
        startChatActivity(item);
    }
    /**
     * Position 0 is ignored, as are the ids "-666666", "-888888" and "666688889999", so the delete
     * popup opens only for the other rows.
     */
    private void onConversationLongClick(View view, int position, ConversationInfo item) {
        //长按事件
        if (position < 1){
            return;
        }
        String id = item.getId();
        if (TextUtils.equals(id,"-666666") || TextUtils.equals(id,"-888888") || TextUtils.equals(id,"666688889999")){
            return;
        }
        startPopShow(view, position, item);
    }

    /**
     * Clears SelfGroupManager, unregisters the group listener so IM callbacks stop reaching this
     * fragment, and drops any refresh still queued on mHandler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SelfGroupManager.getInstance().clear();
        if (mGroupListener != null) {
            V2TIMManager.getInstance().removeGroupListener(mGroupListener);
            mGroupListener = null;
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    /**
     * The "+" popup is dismissed before the base class handles the change, so it doesn't stay open
     * across it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (mCommonListPopup != null){
            mCommonListPopup.dismiss();
        }
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Code 5016 refreshes the conversation list at once. Code 5019 first removes everything queued
     * on mHandler and then posts a refresh 300 ms later, so a burst of such events collapses into
     * one refresh 300 ms after the last.
     */
    @Override
    public <T> void onEvent(BaseFragmentEvent<T> event) {
        super.onEvent(event);
        if (event.getCode() == 5016) {
            refreshConversation();
        } else if(event.getCode() == 5019){
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(this::refreshConversation,300);
        }
    }

    /**
     * Every resume resets the status bar mode, refetches the meeting link and user permission,
     * re-registers the group listener and reinitializes SelfGroupManager, so these stay current
     * after returning from other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setStatusBarMode(getActivity(), false);
        mViewModel.getClientTencentMeetingUrl();
        mViewModel.getUserPermission();
        setGroupListener();
        SelfGroupManager.getInstance().initSelfGroup();

    }

    private V2TIMGroupListener mGroupListener;

    /**
     * Any previous listener is removed before the new one is created, so repeated onResume calls
     * leave one listener registered with V2TIMManager.
     */
    private void setGroupListener() {
        //群监听
        if (mGroupListener != null) {
            V2TIMManager.getInstance().removeGroupListener(mGroupListener);
        }
        mGroupListener = new V2TIMGroupListener() {
            // A dismissed group whose id ends in "_subAppointment" is also removed from the kit's
            // sub-appointment groups. Every dismissed group is reported to GroupChatManagerKit and
            // removed from the fold groups, and then the list is reloaded from offset 0.
            @Override
            public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
                super.onGroupDismissed(groupID, opUser);
                if (groupID.endsWith("_subAppointment")) {
                    ConversationManagerKit.getInstance().removeSubAppointGroup(groupID);
                }
                GroupChatManagerKit.getInstance().notifyGroupDismissed(groupID);
                ConversationManagerKit.getInstance().removeFoldGroup(groupID);
                ConversationManagerKit.getInstance().loadConversation(0, null);
            }

            @Override
            public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
                super.onMemberEnter(groupID, memberList);
            }

            // Acts only when the logged-in user is among the kicked members. The conversation is
            // then deleted, removed from the fold groups (and, for "_subAppointment" ids, the
            // sub-appointment groups), and the list is reloaded. break stops after the first
            // match, so this runs at most once per callback.
            @Override
            public void onMemberKicked(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                super.onMemberKicked(groupID, opUser, memberList);
                KLog.i("onMemberKicked", "groupID" + "\t" + groupID);
                for (int i = 0; i < memberList.size(); i++) {
                    if (TextUtils.equals(memberList.get(i).getUserID(), V2TIMManager.getInstance().getLoginUser())) {
                        ConversationManagerKit.getInstance().deleteConversation(groupID, true);
                        ConversationManagerKit.getInstance().removeFoldGroup(groupID);
                        if (groupID.endsWith("_subAppointment")) {
                            //子群被踢
                            ConversationManagerKit.getInstance().removeSubAppointGroup(groupID);
                        }
                        ConversationManagerKit.getInstance().loadConversation(0, null);
                        break;
                    }
                }
            }
        };
        V2TIMManager.getInstance().addGroupListener(mGroupListener);
    }

    /**
     * Builds the single delete action, whose listener receives the row position and
     * ConversationInfo from onPopMenuItemSelected. clear before addAll keeps the list at one
     * action if initView runs again.
     */
    private void initPopMenuAction() {
        List<PopMenuAction> list = new ArrayList<>();
        PopMenuAction deleteAction = new PopMenuAction();
        deleteAction.setActionClickListener((index, t) -> {
            showDeleteConversationDialog(index, t);
        });
        deleteAction.setActionName(getResources().getString(R.string.chat_delete));
        list.add(deleteAction);
        mConversationPopActions.clear();
        mConversationPopActions.addAll(list);
    }

    /**
     * Returns -1 as soon as any notice has readStatus 0, otherwise 0, including for a null or
     * empty list. For example, statuses [1, 0, 1] give -1. The result is a flag for the header
     * row's unread field, not a count.
     */
    private int getBookGroupUnReadNum(List<GroupBookNoticeListBean.GroupBookNoticeBean> groupBookNoticeBeans) {
        if (groupBookNoticeBeans == null || groupBookNoticeBeans.size() == 0){
            return 0;
        }else {
            for (int i=0;i<groupBookNoticeBeans.size();i++){
                if (groupBookNoticeBeans.get(i).getReadStatus() == 0){
                    return -1;
                }
            }
            return 0;
        }
    }

    /**
     * Same rule as getBookGroupUnReadNum, for academy notices: -1 if any readStatus is 0, else 0.
     */
    private int getNoticeUnReadNum(List<AcademyNoticesListBean.AcademyNoticeBean> academyNotices) {
        if (academyNotices == null || academyNotices.size() == 0){
            return 0;
        }else {
            for (int i=0;i<academyNotices.size();i++){
                if (academyNotices.get(i).getReadStatus() == 0){
                    return -1;
                }
            }
            return 0;
        }
    }

    private HideGroupManager mHiddeGroupManager;
    /**
     * Shows a confirmation dialog; deleteConversation runs only from its confirm callback.
     */
    private void showDeleteConversationDialog(int position, Object item) {
        new CommonDialog(getContext(),
                getString(R.string.msg_hint_remove_conversation),
                v -> deleteConversation(item, v)).show();
    }

    private boolean checkPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Makes no IM delete call. The item is cast to ConversationInfo, and its id and last message
     * time are recorded in HideGroupManager. It is then added to the kit's hidden groups, and the
     * list is reloaded from offset 0.
     */
    private void deleteConversation(Object item, View view) {
        ConversationInfo info = (ConversationInfo) item;
        String conversationId = info.getConversationId();
        mHiddeGroupManager.addHiddeGroup(conversationId, info.getLastMessageTime());
        ConversationManagerKit.getInstance().addHiddeGroup(info);
        ConversationManagerKit.getInstance().loadConversation(0, null);
    }




    private CommonListPopup mCommonListPopup;
    /**
     * The popup is rebuilt on every click, so its items follow the login type and permission flags
     * stored at that moment.
     */
    private void onAddClick(View v) {
        initPopupWindow();
        if (mCommonListPopup.isShowing()) {
            mCommonListPopup.dismiss();
        } else {
            mCommonListPopup.show();
        }
    }

    /**
     * Items are added in a fixed order: video meeting when YnHaveVideoMeeting is true, login
     * platform when login_type is 1, and group look when YnHaveGroupLook is true. With login_type
     * 1 and only YnHaveGroupLook true, the list is [login platform, group look]. An item's
     * position depends on which flags are set, so onPopMenuItemClick matches by title.
     */
    private void initPopupWindow() {
        final ObservableArrayList<CommonPopupBean> commonPopupBeans = new ObservableArrayList<>();
        String date = getResources().getString(R.string.go_date);
        String loginPlatform = getResources().getString(R.string.login_platform);
        String groupLook = getResources().getString(R.string.group_look);
        String videoMeeting = getResources().getString(R.string.video_meeting);
        String readReport = getResources().getString(R.string.read_report);
        // 登录类型
        int type = (int) SPUtils.get(getContext(), "login_type", 0);
        // 是否拥有视频会议权限
        boolean YnHaveVideoMeeting = (boolean) SPUtils.get(getContext(), "YnHaveVideoMeeting", false);
        if (YnHaveVideoMeeting) {
            commonPopupBeans.add(new CommonPopupBean(videoMeeting,R.mipmap.ic_video_meeting));
        }
        if (type == 1) {
            commonPopupBeans.add(new CommonPopupBean(loginPlatform,R.mipmap.ic_login_platform));
        }

        boolean YnHaveGroupLook = (boolean) SPUtils.get(getContext(), "YnHaveGroupLook", false);
        if (YnHaveGroupLook) {
            commonPopupBeans.add(new CommonPopupBean(groupLook,R.mipmap.ic_group_look));
        }

        mCommonListPopup = new CommonListPopup(getActivity(),mBinding.ivAdd,commonPopupBeans,mBinding.ivAdd.getPaddingEnd(),-1,
                (adapter,view,position)->  onPopMenuItemClick(commonPopupBeans,videoMeeting,date,groupLook,loginPlatform,readReport,adapter, view, position));
    }

    /**
     * 消息界面，+中菜单的点击事件都写在这里
     * @param commonPopupBeans
     * @param videoMeeting
     * @param date
     * @param groupLook
     * @param loginPlatform
     * @param readReport
     * @param adapter
     * @param view
     * @param position
     */
    private void onPopMenuItemClick(ObservableArrayList<CommonPopupBean> commonPopupBeans,String videoMeeting,String date,String groupLook,String loginPlatform,String readReport,BaseQuickAdapter adapter, View view, int position) {
        // The popup closes before the bounds check, so an out-of-range tap still dismisses it.
        // Position p needs a list of at least p + 1 items.
        mCommonListPopup.dismiss();
        if (commonPopupBeans == null || commonPopupBeans.size() < position + 1){
            return;
        }
        CommonPopupBean beanAdd = commonPopupBeans.get(position);
        String menuTitle = beanAdd.getMenuTitle();
        // Titles are compared with the localized strings captured when the popup was built, so the
        // chosen branch doesn't depend on the item's index.
        if (TextUtils.equals(menuTitle,videoMeeting)) {
            SystemConfigModel model=new SystemConfigModel();
            // Fetches the system configs and uses the entry "1005"; with no such entry, nothing
            // happens. Status 0 opens the saved meeting link through ACTION_VIEW with
            // FLAG_ACTIVITY_NEW_TASK, or logs an error when the link is empty. Any other status
            // shows the entry's tip in one reused TipDialog, which is dismissed first if already
            // open.
            model.describeSystemConfigs().compose(RxAdapter.resultTransformer())
                    .subscribe(new RxObserver<List<SystemConfigBean>>(mViewModel) {
                        @Override
                        public void onNext(List<SystemConfigBean> list) {
                            super.onNext(list);
                            SystemConfigBean systemConfig = model.getSystemConfigBean("1005", list);
                            if (systemConfig == null)return;
                            if (systemConfig.getStatus() == 0){
                                String urlLinkConfig = mViewModel.tencentMeetingLink.getValue();
                                if (!TextUtils.isEmpty(urlLinkConfig)){
                                    //跳转会议免登录链接
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    Uri  content_url = Uri.parse(urlLinkConfig);
                                    intent.setData(content_url);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }else {
                                    KLog.e(TAG,"没有获取到腾讯会议免登链接");
                                }
                            }else {
                                if (mTipDialog != null && mTipDialog.isShowing())
                                {
                                    mTipDialog.dismiss();
                                }
                                if (mTipDialog == null) {
                                    mTipDialog = new TipDialog(getActivity());
                                }
                                mTipDialog.setText(systemConfig.getTip());
                                mTipDialog.show();
                            }
                        }
                    });

        } else if (TextUtils.equals(menuTitle,date)) {
            //申请客户码
            mViewModel.getGuangMingCode();

        } else if (TextUtils.equals(menuTitle,groupLook)) {
            //小组建群
            BaseActivityEvent createGroupEvent = new BaseActivityEvent(1001);
            // Posts a BaseActivityEvent with code 1001 and data 3 on the default EventBus for a
            // subscriber to handle.
            createGroupEvent.setData(3);
            EventBus.getDefault().post(createGroupEvent);
        } else if (TextUtils.equals(menuTitle,loginPlatform)) {
            //登录平台
            SkipUtil.goToZwApp(getContext());
        } else if (TextUtils.equals(menuTitle,readReport)) {
            //打开阅读报告
            ARouter.getInstance().build("/msg/AnnualReportActivity").navigation();
        }

    }
    TipDialog mTipDialog;

    /**
     * Inflates a new popup view on each call and binds index and messageInfo into its click
     * listener, so the action gets the row that was long-pressed. The window is placed on llBase
     * at left and top. A 10000 ms auto-dismiss is scheduled after removing any earlier one, so
     * only the newest timer fires.
     */
    private void showItemPopMenu(int index, ConversationInfo messageInfo,float left,float top) {
        if (mConversationPopActions == null || mConversationPopActions.size() == 0) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View itemPop = inflater.inflate(R.layout.pop_menu_layout, null);

        mConversationPopList = itemPop.findViewById(R.id.pop_menu_list);
        mConversationPopList.setOnItemClickListener((parent, view, position, id) -> {
            onPopMenuItemSelected(index, messageInfo, parent, view, position, id);
        });
        mConversationPopAdapter = new PopDialogAdapter();
        mConversationPopList.setAdapter(mConversationPopAdapter);
        mConversationPopAdapter.setDataSource(mConversationPopActions);
        mConversationPopWindow = PopWindowUtil.popupWindow(itemPop, mBinding.llBase,(int)left,(int)top);
        mBinding.llBase.removeCallbacks(mDismissPopupRunnable);
        mBinding.llBase.postDelayed(mDismissPopupRunnable,10000);
    }

    /**
     * Kept as one field instance so removeCallbacks can cancel exactly the runnable that
     * postDelayed queued.
     */
    private final Runnable mDismissPopupRunnable = () -> dismissPopupWindow();

    private void dismissPopupWindow(){
        mConversationPopWindow.dismiss();
    }

    /**
     * Main-looper handler used for the delayed conversation refresh in onEvent and cleared in
     * onDestroy.
     */
    private Handler mHandler=new Handler(Looper.getMainLooper());



    /**
     * position indexes mConversationPopActions because that list is the adapter's data source.
     * index is the conversation row, which is passed on to the action before the window is
     * dismissed.
     */
    private void onPopMenuItemSelected(int index, ConversationInfo messageInfo, AdapterView<?> parent, View view, int position, long id) {
        KLog.i("showItemPopMenu_onItemClick", "position" + position + "\tindex" + index);
        PopMenuAction action = mConversationPopActions.get(position);
        if (action.getActionClickListener() != null) {
            action.getActionClickListener().onActionClick(index, messageInfo);
        }
        mConversationPopWindow.dismiss();
    }

    /**
     * Anchors the menu at the row's x and its vertical middle: a row at y 400 with height 120
     * gives a top of 460.
     */
    private void startPopShow(View view, int position, ConversationInfo messageInfo) {
        showItemPopMenu(position, messageInfo,view.getX(),view.getY()+view.getHeight()/2);
    }

    /**
     * 跳转至聊天窗口
     *
     * @param conversation
     */
    private void startChatActivity(ConversationInfo conversation) {
        // With a network connection, IM init must succeed, or the tap ends with a retry toast.
        // Without one, the init check is skipped and the login status decides.
        if (NetWorkUtil.checkNet(BaseApplication.getInstance())) {
            if (!IMInitManager.getInstance().initIM()){
                ToastUtil.showToast(getString(R.string.public_please_try_again));
                return;
            }
        }
        int loginStatus = V2TIMManager.getInstance().getLoginStatus();
        // When logged in, id "-666666" opens the fold-group list, "-888888" opens the friend
        // application list, ids containing "_mainAppointment" open the appointment group detail,
        // and any other id opens the chat screen.
        if (loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED) {
            if (TextUtils.equals(conversation.getId(),"-666666")){
                ARouter.getInstance().build("/msg/FoldGroupConversatonActivity").navigation();
            }else if (TextUtils.equals(conversation.getId(),"-888888")){
                ARouter.getInstance().build("/msg/FriendApplicationListActivity").navigation();
            }else if (conversation.getId().contains("_mainAppointment")) {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(conversation.isGroup()?V2TIMConversation.V2TIM_GROUP:V2TIMConversation.V2TIM_C2C);
                chatInfo.setId(conversation.getId());
                chatInfo.setGroupType(conversation.getGroupType());
                //群的名称
                chatInfo.setChatName(conversation.getTitle());
                //头像
                chatInfo.setIconUrlList(conversation.getIconUrlList());
                MessageInfo lastMessage = conversation.getLastMessage();
                if (lastMessage != null) {
                    chatInfo.setLocateTimMessage(lastMessage.getTimMessage());
                }
                // bizId is the id up to its last underscore: "abc_mainAppointment" gives "abc".
                String bizId = conversation.getId().substring(0, conversation.getId().lastIndexOf("_"));
                Postcard postcard = ARouter.getInstance().build("/group/AppointmentGroupDetailActivity");
                postcard.withSerializable("chatInfo", chatInfo);
                postcard.withString("bizId",bizId);
                // BMG (5) goes as "type", and joined is fixed at 1.
                postcard.withInt("type",BMG);
                postcard.withInt("joined",1);
                postcard.navigation();
            }else {
                //聊天
                ChatInfo info = new ChatInfo();
                info.setType(conversation.isGroup()?V2TIMConversation.V2TIM_GROUP:V2TIMConversation.V2TIM_C2C);
                info.setId(conversation.getId());
                info.setGroupType(conversation.getGroupType());
                //群的名称
                info.setChatName(conversation.getTitle());
                //头像
                info.setIconUrlList(conversation.getIconUrlList());
                MessageInfo lastMessage = conversation.getLastMessage();
                if (lastMessage != null) {
                    info.setLocateTimMessage(lastMessage.getTimMessage());
                }
                // The row's unread count is passed to the chat screen as "chatUnread".
                int unRead = conversation.getUnRead();
                Postcard postcard = ARouter.getInstance().build("/msg/ChatActivity");
                postcard.withSerializable("chatInfo", info);
                postcard.withInt("chatUnread", unRead);
                postcard.navigation();
            }

        }else {
            // When not logged in, the stored BizId and UserSig are needed to log in again, and if
            // either is empty the account is logged out. Otherwise a retry toast shows and
            // TUIKit.login runs: failure shows the error code and logs out, and success posts
            // BaseActivityEvent 2000. The chat is not opened here after login.
            String bizId1 = (String) SPUtils.get(ResBaseApplication.getInstance(),"BizId","");
            String userSig1 = (String) SPUtils.get(ResBaseApplication.getInstance(),"UserSig","");
            if (TextUtils.isEmpty(bizId1)||TextUtils.isEmpty(userSig1)){
                //账号异常
                LogoutUtil.logout();
                return;
            }
            ToastUtil.showToast(getString(R.string.public_please_try_again));
            TUIKit.login(bizId1, userSig1, new IUIKitCallBack() {
                @Override
                public void onError(String module, int errCode, String errMsg) {
                    ToastUtil.showToast(String.format(ResBaseApplication.getInstance().getString(R.string.public_im_login_fail_and_relogin),errCode));
                    LogoutUtil.logout();
                }

                @Override
                public void onSuccess(Object data) {
                    BaseActivityEvent event = new BaseActivityEvent(2000);
                    EventBus.getDefault().post(event);

                }
            });

        }
    }
}
