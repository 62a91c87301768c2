/*
 * Shows a one-to-one or group chat in a ChatFragment and resolves the ChatInfo from launch extras
 * or an offline push in chat(). For groups, the fragment is attached only after a group info fetch
 * returns, so the group end flag and role permissions can travel in the fragment's argument
 * bundle; one-to-one chats attach it at once. The toolbar icon opens a group menu rebuilt from the
 * group type, book count, stored login type and permission list. A group listener and a local
 * kicked receiver are set in onCreate and released in onDestroy, and either can close the screen
 * once the user is removed.
 */
package com.tencent.zx.msg.ui.activity;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.ObservableArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.login.ProfileManager;
import com.tencent.qcloud.tim.uikit.login.UserModel;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.zx.api.event.common.BaseActivityEvent;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.entity.CommonPopupBean;
import com.tencent.zx.base.im.IBaseLiveListener;
import com.tencent.zx.base.im.TUIKitLiveListenerManager;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.mvvm.model.SystemConfigModel;
import com.tencent.zx.base.push.OfflineMessageDispatcher;
import com.tencent.zx.base.util.SkipUtil;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.base.view.dialog.CommonListPopup;
import com.tencent.zx.base.view.dialog.TipDialog;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.ChatActivityBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.ChatVM;
import com.tencent.zx.msg.ui.fragment.ChatFragment;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.KeyboardUtils;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

/**
 * Chat screen; the conversation itself is shown by a {@link ChatFragment}.
 *
 * @see ChatFragment
 */
public class ChatActivity extends BaseMvvmActivity<ChatActivityBinding, ChatVM> {

    /**
     * Package-private so ChatActivity$3 logs under the same tag.
     */
    static final String TAG = ChatActivity.class.getSimpleName();

    /**
     * You can get the ChatInfo object in the bundle
     */
    public ChatInfo mChatInfo;

    /**
     * Filled by the generated injector from the "ext" extra; when it is non-empty, chat() parses
     * the offline push from it instead of from the intent. It is public so the injector in this
     * package can assign it, as with the two flags below.
     */
    public String ext;

    /**
     * Copied into the fragment arguments as "searchHistory"; chat() also overwrites it from the
     * bundle, where a missing key reads as false.
     */
    public boolean isSearchHistory = false;

    /**
     * When set, onCreate un-hides the hidden group conversation whose id matches this chat.
     */
    public boolean isMainSearch = false;

    /**
     * Local broadcast action that makes the receiver from registerKickedReceiver show the quit
     * dialog.
     */
    private static final String BROADCAST_KICKED_ACTION = "BROADCAST_KICKED_ACTION";

    /**
     * Created anew on every initPopupWindow call, so it always holds the menu built last; it is
     * anchored to the toolbar icon.
     */
    private CommonListPopup mCommonListPopup;

    /**
     * Null until initFragment runs; it is replaced with a new instance each time chat() reaches
     * initFragment again, for example from onNewIntent.
     */
    private ChatFragment mChatFragment;

    private BroadcastReceiver mKickedReceiver;

    /**
     * This instance's listener; onDestroy compares it against sActiveGroupListener.
     */
    private V2TIMGroupListener mGroupListener;

    /**
     * Static record of which instance's listener is currently set on the SDK, because
     * setGroupListener holds a single listener and a newer ChatActivity replaces an older one's.
     * onDestroy clears the SDK listener only while it still matches its own, so destroying an
     * older screen does not remove a newer screen's listener.
     */
    private static V2TIMGroupListener sActiveGroupListener;

    private boolean mIsKicked;

    /**
     * Empty until updatePermissionList fills it; while it is empty, the video meeting entry is
     * never added to the menu.
     */
    private List<String> mUserPermissions = new ArrayList<>();

    /**
     * Group type copied from ChatInfo; a value equal to MEETING selects the shorter meeting menu.
     */
    private String groupType;

    /**
     * Passed to the fragment as "workGroup".
     */
    private String mWorkGroup;
    /**
     * Value of the group's "GroupEndFlag" custom info; "true" once the group has ended.
     */
    private String mGroupEndFlagStr;

    /**
     * Number of books in the last book list; 0 hides the address list menu entry.
     */
    private int mGroupBooksSize;

    /**
     * Permission string for the user's role in the group, read from the group's custom info and
     * passed to the fragment as "groupPerms"; it stays null for other roles or when the key is
     * absent.
     */
    private String mPerms;

    /**
     * Compared with mGroupEndFlagStr to block the book, sign-up and appointment actions in an
     * ended group.
     */
    private static final String GROUP_END = "true";

    /**
     * Group type value that selects the meeting variant of the menu.
     */
    private static final String MEETING = "Meeting";

    /**
     * Maximum number of title lines in the toolbar.
     */
    private static final int TOOLBAR_TITLE_MAX_LINES = 2;

    /**
     * Minimum toolbar height in dp.
     */
    private static final int TOOLBAR_TITLE_MIN_HEIGHT = 54;

    @Override
    public int onBindLayout() {
        return R.layout.chat_activity;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<ChatVM> onBindViewModel() {
        return ChatVM.class;
    }

    @Override
    public boolean isTopToolbar() {
        return true;
    }

    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        return false;
    }

    @Override
    public boolean getDefaultHideInput() {
        return false;
    }

    @Override
    public boolean isSoftInputModeToAdjustPan() {
        return false;
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        // Lets long chat names wrap onto two lines; the 54 dp minimum height is converted to
        // pixels for the current screen density.
        toolbar.setMultiLines(TOOLBAR_TITLE_MAX_LINES, DisplayUtil.dip2px(TOOLBAR_TITLE_MIN_HEIGHT))
                .setCommonImageStyle().getBack().setOnClickListener(this::onBackClick);
    }

    @Override
    public void initViewObservable() {
        // Permission results, including those requested from onResume and onEvent, are passed on
        // to the fragment's chat manager.
        mViewModel.mPrivatePermission.observe(this, this::applyPrivatePermission);

        // Each new book list updates the count and rebuilds the menu, so the address list entry
        // follows it.
        mViewModel.mBookListBean.observe(this, this::onBookListChanged);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // chat() sets mChatInfo from the extras, or from an offline push, before anything below
        // reads it.
        chat(getIntent());
        if (mChatInfo == null) {
            finish();
            return;
        }

        // Registered only once a chat is known, so a screen that finished above never installs a
        // listener.
        setGroupListener();

        registerKickedReceiver();

        // Opening a chat from the main search removes its conversation from the hidden group list;
        // the loop removes every entry whose id matches, not only the first.
        if (isMainSearch) {
            List<ConversationInfo> list =
                    ConversationManagerKit.getInstance().getHideGroupConversationInfo();
            for (ConversationInfo info : list) {
                if (mChatInfo != null && TextUtils.equals(info.getId(), mChatInfo.getId())) {
                    ConversationManagerKit.getInstance().removeHideGroup(info);
                }
            }
        }

        // Uses the group id that chat() derived, with any appointment suffix removed; the result
        // arrives through mBookListBean.
        mViewModel.fetchBook(mChatInfo.getGroupId());
    }

    /**
     * Passes the private chat permission on to the chat manager.
     */
    private void applyPrivatePermission(String permission) {
        // If the chat manager is null, the permission is not applied.
        final ChatManagerKit chatManager = mChatFragment.getChatManager();
        if (null != chatManager) {
            chatManager.setPrivatePermission(permission);
        }
    }

    /**
     * Stores the number of group books and rebuilds the popup menu.
     */
    private void onBookListChanged(List<?> groupBookList) {
        // Both null and empty give 0; for example, a three-item list gives 3 and adds the address
        // list entry on the next menu build.
        mGroupBooksSize = ((groupBookList == null) || (groupBookList.size() == 0))
                ? 0 : groupBookList.size();
        initPopupWindow();
    }

    private void chat(Intent intent) {
        // Reads extras from the intent passed in, which for onNewIntent is the new intent rather
        // than getIntent().
        Bundle bundle = intent.getExtras();
        KLog.i(TAG, "bundle: " + bundle + " intent: " + intent);

        if (bundle == null) {
            startSplashActivity(null);
            return;
        }
        // A missing searchHistory key reads as false here and overrides any injected value.
        isSearchHistory = bundle.getBoolean("searchHistory");
        mChatInfo = (ChatInfo) bundle.getSerializable("chatInfo");

        if (mChatInfo == null) {
            startSplashActivity(null);
            return;
        }

        // An offline push may carry the chat target
        OfflineMessageBean bean = null;
        // The injected ext string takes priority over the intent as the source of the offline
        // push.
        if (!TextUtils.isEmpty(ext)) {
            bean = OfflineMessageDispatcher.parseOfflineMessage(ext);
        } else {
            bean = OfflineMessageDispatcher.parseOfflineMessage(intent);
        }
        // Any parsed push clears all of this app's notifications, not only the one for this chat.
        if (bean != null) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        }
        // Without a logged-in IM session, the screen finishes before the push is acted on.
        if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
            startSplashActivity(bundle);
            finish();
            return;
        }

        if (bean != null) {
            // 2: audio/video call, 1: chat
            if (bean.action == 2) {
                TUIKitLog.i(TAG, "offline push  AV CALL . bean: " + bean);
                // Hands the push to the call listener and closes this screen, since no chat is
                // shown for a call.
                startAVCall(bean);
                finish();
                return;
            } else if (bean.action == 1) {
                // For a chat push, the target comes from the push and replaces the extra; it is
                // written back into the bundle so the fragment receives the same ChatInfo.
                mChatInfo = new ChatInfo();
                mChatInfo.setType(bean.chatType);
                mChatInfo.setId(bean.sender);
                mChatInfo.setChatName(bean.nickname);
                bundle.putSerializable("chatInfo", mChatInfo);
                TUIKitLog.i(TAG, "offline push mChatInfo: " + mChatInfo);
            }
        } else {
            mChatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
        }
        String id = mChatInfo.getId();
        // Appointment groups carry a "_mainAppointment" or "_subAppointment" suffix on the group id
        if (id.endsWith("_mainAppointment") || id.endsWith("_subAppointment")) {
            // Cuts everything from the last underscore onward; for example, "g123_subAppointment"
            // gives "g123" and "a_b_mainAppointment" gives "a_b".
            String groupId = id.substring(0, id.lastIndexOf("_"));
            mChatInfo.setGroupId(groupId);
            mChatInfo.setAppointmentGroup(true);
        } else {
            // Any other id is used unchanged as the group id, and this includes one-to-one chat
            // ids.
            mChatInfo.setGroupId(id);
            mChatInfo.setAppointmentGroup(false);
        }

        groupType = mChatInfo.getGroupType();
        String chatName = mChatInfo.getChatName();
        // The name from ChatInfo is shown first and is replaced later by the group name or user
        // name fetched below.
        getToolbar().setContent(chatName);

        // Groups fetch their info before the fragment is created, so the end flag and permissions
        // are known when its arguments are built.
        if (mChatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {
            List<String> groupIds = new ArrayList<>();
            groupIds.add(id);
            // The query uses the full conversation id with its suffix, not the derived group id.
            V2TIMManager.getGroupManager().getGroupsInfo(groupIds,
                    new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                        @Override
                        public void onError(int code, String desc) {
                            KLog.d(TAG, "V2TIMManager getGroupsInfo onError");
                            // A failed fetch still attaches the fragment, with the end flag and
                            // permissions left as they were.
                            initFragment(bundle);
                        }

                        @Override
                        public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                            // A null or empty result attaches no fragment, because initFragment is
                            // called only inside this check.
                            if (v2TIMGroupInfoResults != null && v2TIMGroupInfoResults.size() > 0) {
                                String groupName =
                                        v2TIMGroupInfoResults.get(0).getGroupInfo().getGroupName();
                                getToolbar().setContent(groupName);
                                if (v2TIMGroupInfoResults.get(0).getGroupInfo().getCustomInfo() != null) {
                                    if (v2TIMGroupInfoResults.get(0)
                                            .getGroupInfo()
                                            .getCustomInfo()
                                            .get("GroupEndFlag") != null) {
                                        // The flag bytes are turned into text with the platform
                                        // default charset; a missing key leaves the previous value
                                        // in place.
                                        mGroupEndFlagStr = new String(v2TIMGroupInfoResults.get(0)
                                                .getGroupInfo()
                                                .getCustomInfo()
                                                .get("GroupEndFlag"));
                                    }
                                }
                                V2TIMGroupInfo v2TIMGroupInfo =
                                        v2TIMGroupInfoResults.get(0).getGroupInfo();
                                if (v2TIMGroupInfo != null) {
                                    // Permissions are read from the custom info under a key chosen
                                    // by the user's role; roles other than the three below leave
                                    // mPerms unchanged.
                                    if (v2TIMGroupInfo.getCustomInfo() != null) {
                                        // 400: owner, 300: admin, 200: member
                                        switch (v2TIMGroupInfo.getRole()) {
                                            case V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_SUPER:
                                                byte[] groupLeaderPerms =
                                                        v2TIMGroupInfo.getCustomInfo()
                                                                .get("GroupLeaderPerms");
                                                if (groupLeaderPerms != null) {
                                                    mPerms = new String(groupLeaderPerms);
                                                }
                                                break;
                                            case V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN:
                                                byte[] groupManagePerms =
                                                        v2TIMGroupInfo.getCustomInfo()
                                                                .get("GroupManagePerms");
                                                if (groupManagePerms != null) {
                                                    mPerms = new String(groupManagePerms);
                                                }
                                                break;
                                            case V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER:
                                                byte[] groupMemberPerms =
                                                        v2TIMGroupInfo.getCustomInfo()
                                                                .get("GroupMemberPerms");
                                                if (groupMemberPerms != null) {
                                                    mPerms = new String(groupMemberPerms);
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                                // Runs after the toolbar title, end flag and permissions are set,
                                // so the bundle carries them.
                                initFragment(bundle);
                            }
                        }
                    });

            // Only group chats show the menu icon; tapping it rebuilds and opens the menu.
            getToolbar()
                    .setIconVisible(true)
                    .setIconRes(R.mipmap.public_ic_head_more)
                    .iconListener(this::showPopupMenu);
        } else {
            getToolbar().setIconVisible(false);
            // One-to-one chats replace the title with the peer's user name; if the lookup fails,
            // the ChatInfo name stays.
            ProfileManager.getInstance().getUserInfoByUserId(mChatInfo.getId(),
                    new ProfileManager.GetUserInfoCallback() {
                        @Override
                        public void onSuccess(UserModel data) {
                            getToolbar().setContent(data.userName);
                        }

                        @Override
                        public void onFailed(int code, String desc) {

                        }
                    });
        }

        // Only C2C chats attach the fragment right away; group chats wait for the info callback
        // above.
        if (mChatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
            initFragment(bundle);
        }
    }

    private void initFragment(Bundle bundle) {
        // Checked again here because, for groups, this runs later from the info callback.
        if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
            startSplashActivity(bundle);
            return;
        }
        mChatFragment = new ChatFragment();
        // The intent's extras bundle is reused as the fragment arguments, with these four keys
        // added or overwritten.
        bundle.putString("groupEndFlag", mGroupEndFlagStr);
        bundle.putString("workGroup", mWorkGroup);
        bundle.putString("groupPerms", mPerms);
        bundle.putBoolean("searchHistory", isSearchHistory);
        mChatFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Uses replace rather than add, so a second chat() call from onNewIntent swaps the old
        // fragment for the new one.
        transaction.replace(R.id.empty_view, mChatFragment);
        transaction.commit();
    }

    private void startSplashActivity(Bundle bundle) {
    }

    /**
     * Builds the group menu shown from the toolbar icon.
     */
    private void initPopupWindow() {
        ObservableArrayList<CommonPopupBean> list = new ObservableArrayList<>();

        // Requests the meeting URL on every menu build; ChatActivity$3 later reads the view
        // model's meeting link when the video meeting entry is clicked.
        mViewModel.getClientTencentMeetingUrl();

        String videoMeetingTitle = getResources().getString(R.string.video_meeting);
        String groupSettingsTitle = getResources().getString(R.string.public_settings_group);
        String digestTitle = getResources().getString(R.string.digest);
        String addressListTitle =
                getResources().getString(R.string.public_address_list_for_book);
        String loginPlatformTitle = getResources().getString(R.string.login_platform);
        String liveHistoryTitle = getResources().getString(R.string.msg_group_live_back_see);
        String signUpTitle = getResources().getString(R.string.public_signup);
        String appointmentUploadApply = getString(R.string.msg_appointment_apply);
        String chatHistorySearch = getResources().getString(R.string.chat_history_search_group);
        // Stored login type, 0 when unset; only type 1 adds the video meeting and login platform
        // entries.
        final int loginType = (int) SPUtils.get(getContext(), "login_type", 0);

        // Meeting groups get at most four entries, in this order: video meeting, live history,
        // history search, settings.
        if (MEETING.equals(groupType)) {
            if (!mUserPermissions.isEmpty() &&
                    mUserPermissions.contains("1038") && loginType == 1) {
                list.add(new CommonPopupBean(videoMeetingTitle, R.mipmap.ic_video_meeting));
            }
            list.add(new CommonPopupBean(liveHistoryTitle, R.mipmap.ic_group_live_history));
            list.add(new CommonPopupBean(chatHistorySearch, R.mipmap.ic_group_chat_search));
            list.add(new CommonPopupBean(groupSettingsTitle, R.mipmap.ic_group_settings));
        } else {
            // For example, with no books, an id that is not a main appointment, no "1038"
            // permission and login type 0, the menu is digest, live history, history search,
            // sign-up, settings.
            list.add(new CommonPopupBean(digestTitle, R.mipmap.ic_group_digest));
            list.add(new CommonPopupBean(liveHistoryTitle, R.mipmap.ic_group_live_history));
            list.add(new CommonPopupBean(chatHistorySearch, R.mipmap.ic_group_chat_search));
            if (mGroupBooksSize != 0) {
                list.add(new CommonPopupBean(addressListTitle, R.mipmap.msg_read_book_detail_label));
            }
            // Only the main appointment group offers the upload apply entry; sub appointment
            // groups do not.
            if (null != mChatInfo && mChatInfo.getId().endsWith("_mainAppointment")) {
                list.add(new CommonPopupBean(appointmentUploadApply, R.mipmap.ic_appointment_apply));
            }
            if (!mUserPermissions.isEmpty() &&
                    mUserPermissions.contains("1038") && (loginType == 1)) {
                list.add(new CommonPopupBean(videoMeetingTitle, R.mipmap.ic_video_meeting));
            }
            if (loginType == 1) {
                list.add(new CommonPopupBean(loginPlatformTitle, R.mipmap.ic_login_platform));
            }
            list.add(new CommonPopupBean(signUpTitle, R.mipmap.ic_signup_activity));
            list.add(new CommonPopupBean(groupSettingsTitle, R.mipmap.ic_group_settings));
        }

        // The lambda passes every title along because entries are matched by title, and positions
        // shift with the conditions above.
        mCommonListPopup = new CommonListPopup(
                getContext(), getToolbar().getIcon(), list, 0,
                (adapter, view, position) -> onPopupItemClick(list, videoMeetingTitle,
                        groupSettingsTitle, digestTitle, addressListTitle, loginPlatformTitle,
                        signUpTitle, liveHistoryTitle, appointmentUploadApply, chatHistorySearch, adapter, view,
                        position));
    }

    /**
     * Toolbar back button: hides the soft keyboard if shown, then closes the screen.
     */
    private void onBackClick(View view) {
        // The soft keyboard is toggled closed only when KeyboardUtils reports it shown, so it is
        // not left open after the screen finishes.
        if (KeyboardUtils.keyboardIsShowing) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        finish();
    }

    /**
     * Handles a click on a group menu entry, matched by its title.
     */
    private void onPopupItemClick(ObservableArrayList<CommonPopupBean> list,
                                  String videoMeetingTitle, String groupSettingsTitle,
                                  String digestTitle, String addressListTitle,
                                  String loginPlatformTitle, String signUpTitle,
                                  String liveHistoryTitle, String appointmentUpload,
                                  String chatHistorySearch, BaseQuickAdapter adapter,
                                  View view, int position) {
        // The popup is dismissed before any branch runs, including the branches that return early.
        mCommonListPopup.smartDismiss(0L);

        // Full conversation id with its suffix; settings and history search receive this id, while
        // the other screens get the derived group id.
        String groupId = mChatInfo.getId();
        if (TextUtils.isEmpty(groupId)) {
            ToastUtil.showToast(getString(R.string.msg_please_retry_id_null));
            return;
        }
        // Guards against a position past the end of the list the popup was built with.
        if (list != null && list.size() >= position + 1) {
            CommonPopupBean commonPopupBean = list.get(position);
            String menuTitle = commonPopupBean.getMenuTitle();
            if (TextUtils.equals(menuTitle, videoMeetingTitle)) {
                // The video meeting entry first fetches system configs; ChatActivity$3 then either
                // opens the link or shows a tip.
                final SystemConfigModel systemConfigModel = new SystemConfigModel();
                systemConfigModel
                        .describeSystemConfigs()
                        .compose(RxAdapter.resultTransformer())
                        .subscribe(new ChatActivity$3(this, mViewModel, systemConfigModel));
            } else if (TextUtils.equals(menuTitle, groupSettingsTitle)) {
                Postcard postcard = ARouter.getInstance().build("/msg/GroupSettingsActivity");
                postcard.withString("groupID", groupId);
                // Passes the ChatInfo name, not the group name fetched for the toolbar.
                String groupName = mChatInfo == null ? "" : mChatInfo.getChatName();
                postcard.withString("groupName", groupName);
                postcard.withString("groupEndFlag", mGroupEndFlagStr);
                postcard.withSerializable("chatInfo", mChatInfo);
                postcard.navigation();
            } else if (TextUtils.equals(menuTitle, digestTitle)) {
                Postcard postcard = ARouter.getInstance().build("/msg/DigestActivity");
                postcard.withString("groupId",
                        mChatInfo.getGroupId());
                postcard.withString("groupName",
                        mChatInfo.getChatName());
                postcard.navigation();
            } else if (TextUtils.equals(menuTitle, addressListTitle)) {
                if (mCommonListPopup != null) {
                    mCommonListPopup.dismiss();
                }
                // In an ended group the book dialog is not offered; confirming the dialog opens
                // the book selection screen.
                if (!TextUtils.isEmpty(mGroupEndFlagStr) && TextUtils.equals(mGroupEndFlagStr, GROUP_END)){
                    ToastUtil.showToast(getString(R.string.msg_group_end_hint));
                    return;
                }
                new CommonDialog(getContext(), getString(R.string.msg_get_book), this::openSelectBooks)
                        .show();
            } else if (TextUtils.equals(menuTitle, loginPlatformTitle)) {
                SkipUtil.goToZwApp(getContext());
            } else if (TextUtils.equals(menuTitle, signUpTitle)) {
                if (!TextUtils.isEmpty(mGroupEndFlagStr) && TextUtils.equals(mGroupEndFlagStr, GROUP_END)){
                    ToastUtil.showToast(R.string.msg_group_end_to_activity);
                    return;
                }
                Postcard postcard = ARouter.getInstance().build("/msg/SignUpListActivity");
                postcard.withString("groupID", mChatInfo.getGroupId());
                postcard.navigation();
            } else if (TextUtils.equals(menuTitle, liveHistoryTitle)) {
                Postcard postcard = ARouter.getInstance().build("/msg/GroupLiveHistoryActivity");
                postcard.withString("groupID", mChatInfo.getGroupId());
                postcard.navigation();
            } else if (TextUtils.equals(menuTitle, appointmentUpload)) {
                // No empty test is needed here, because equals with GROUP_END already fails on
                // null.
                if (TextUtils.equals(mGroupEndFlagStr, GROUP_END)) {
                    ToastUtil.showToast(getString(R.string.public_group_ended));
                    return;
                }
                Postcard postcard = ARouter.getInstance().build("/group/SelfGroupSelfActivity");
                postcard.withString("groupID", mChatInfo.getGroupId());
                postcard.navigation();
            } else if (TextUtils.equals(menuTitle, chatHistorySearch)) {
                Postcard postcard = ARouter.getInstance().build("/msg/ChatHistorySearchActivity");
                postcard.withString("conversationID", groupId);
                postcard.withString("groupName",
                        mChatInfo.getChatName());
                postcard.withSerializable("chatInfo", mChatInfo);
                postcard.navigation();
            }
        }
    }

    /**
     * Rebuilds and shows the group menu.
     */
    private void showPopupMenu(View v) {
        // An open popup is closed first, because initPopupWindow creates a new one and overwrites
        // the field that refers to the old one.
        if (mCommonListPopup != null && mCommonListPopup.isShowing()) {
            mCommonListPopup.smartDismiss(0L);
        }
        // Rebuilding on each tap picks up the latest permissions, book count and login type.
        initPopupWindow();
        mCommonListPopup.show();
    }

    @Override
    public void onResume() {
        KLog.i(TAG, "onResume");
        super.onResume();
        // Rechecked on every resume for one-to-one chats; the result comes back through
        // mPrivatePermission.
        if (mChatInfo != null) {
            if (mChatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
                mViewModel.checkPrivateChatPermission(mChatInfo.getId());
            }
        }
    }

    /**
     * Listens for group changes: notice updates, dismissal and removal of the current user.
     */
    private void setGroupListener() {
        mGroupListener = new V2TIMGroupListener() {
            @Override
            public void onGroupInfoChanged(String groupID, List<V2TIMGroupChangeInfo> changeInfos) {
                // A change to any group's info refreshes the notice in this screen's fragment,
                // because groupID is not compared here.
                super.onGroupInfoChanged(groupID, changeInfos);
                if (mChatFragment != null) {
                    mChatFragment.updateGroupNotice();
                }
            }

            @Override
            public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
                super.onMemberEnter(groupID, memberList);
            }

            @Override
            public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
                super.onGroupDismissed(groupID, opUser);
                // Dismissal is forwarded to the chat manager kit for every group, not only this
                // chat's group.
                GroupChatManagerKit.getInstance().notifyGroupDismissed(groupID);
            }

            @Override
            public void onMemberKicked(String groupID, V2TIMGroupMemberInfo opUser,
                                       List<V2TIMGroupMemberInfo> memberList) {
                super.onMemberKicked(groupID, opUser, memberList);
                KLog.i("onMemberKicked", "groupID\t" + groupID);
                KLog.i("onMemberKicked", "mChatInfo groupID\t" + mChatInfo.getId());
                // Only removals from this chat's group count, compared against the full
                // conversation id.
                if (TextUtils.equals(groupID, mChatInfo.getId())) {
                    for (V2TIMGroupMemberInfo info : memberList) {
                        // If the current user is among the removed members, the group is dropped
                        // from the folded and conversation lists and a dialog closes the screen on
                        // confirm; the loop stops at the first match.
                        if (TextUtils.equals(info.getUserID(),
                                V2TIMManager.getInstance().getLoginUser())) {
                            ConversationManagerKit.getInstance().removeFoldGroup(groupID);
                            ConversationManagerKit.getInstance().loadConversation(0, null);
                            mIsKicked = true;
                            ConversationManagerKit.getInstance().deleteConversation(groupID, true);
                            new CommonDialog(ChatActivity.this, getString(R.string.msg_removed_group_please_confirm_and_quit), true,
                                    this::finishActivity).show();
                            return;
                        }
                    }
                }
            }

            private void finishActivity(View view) {
                finish();
            }
        };
        // Recorded before the listener is set, so onDestroy can tell whether the SDK still holds
        // this instance's listener.
        sActiveGroupListener = mGroupListener;
        V2TIMManager.getInstance().setGroupListener(mGroupListener);
    }

    /**
     * Hands an offline-push call over to the registered call listener.
     *
     * @param bean the parsed offline push message
     */
    private void startAVCall(OfflineMessageBean bean) {
        IBaseLiveListener baseCallListener =
                TUIKitLiveListenerManager.getInstance().getBaseCallListener();
        // With no call listener registered, the push call is ignored, although chat() still
        // finishes the screen.
        if (baseCallListener != null) {
            baseCallListener.handleOfflinePushCall(bean);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded only while the fragment is attached; results that arrive before initFragment
        // runs are not passed on.
        if (mChatFragment != null && mChatFragment.isAdded()) {
            mChatFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The popup is anchored to the toolbar icon, so it is closed before the layout changes.
        if (mCommonListPopup != null) {
            mCommonListPopup.dismiss();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterKickedReceiver();
        // Clears the SDK listener only if no later ChatActivity has replaced it.
        if (mGroupListener != null && sActiveGroupListener == mGroupListener) {
            V2TIMManager.getInstance().setGroupListener(null);
            sActiveGroupListener = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        KLog.i(TAG, "onNewIntent");
        super.onNewIntent(intent);
        // Runs the full chat() flow again for the new intent, which can replace the fragment and
        // toolbar contents; getIntent() still returns the original intent, because it is not
        // updated here.
        chat(intent);
    }

    // Opens the book selection screen for this group
    private void openSelectBooks(View view) {
        // Uses the derived group id, without the appointment suffix.
        Postcard postcard = ARouter.getInstance().build("/msg/SelectBooksActivity");
        postcard.withString("groupID", mChatInfo.getGroupId());
        postcard.navigation();
    }

    /**
     * Package-private so ChatActivity$3 can reuse one dialog across clicks; null until it is first
     * needed.
     */
    TipDialog mTipDialog;

    @Override
    public <T> void onEvent(BaseActivityEvent<T> event) {
        super.onEvent(event);
        // Peer id used by the checks below, empty when there is no chat.
        String userId = (mChatInfo == null) ? "" : mChatInfo.getId();
        // Event 5013 carries a list of friend infos; if the list contains this peer, the
        // permission is set to "0" and then rechecked through the view model, acting only on the
        // first match.
        if (event.getCode() == 5013) {
            T response = event.getData();
            if (null != response && response instanceof List) {
                // Unchecked cast: once the data is a List, its elements are taken to be
                // V2TIMFriendInfo.
                List<V2TIMFriendInfo> infoList = (List<V2TIMFriendInfo>) response;
                for (V2TIMFriendInfo info : infoList) {
                    if (TextUtils.equals(info.getUserID(), userId)) {
                        ChatManagerKit chatManager = mChatFragment.getChatManager();
                        if (null != chatManager) {
                            chatManager.setPrivatePermission("0");
                        }
                        mViewModel.checkPrivateChatPermission(userId);
                        return;
                    }
                }
            }
        } else if (event.getCode() == 5014) {
            T response = event.getData();
            if (null != response && response instanceof List) {
                List<String> infoList = (List<String>) response;
                for (String info : infoList) {
                    if (TextUtils.equals(info, userId)) {
                        ChatManagerKit chatManager = mChatFragment.getChatManager();
                        if (null != chatManager) {
                            chatManager.setPrivatePermission("NotPrivatePermission.RequestFriend");
                        }
                        mViewModel.checkPrivateChatPermission(userId);
                        return;
                    }
                }
            }
        } else if (event.getCode() == 5018) {
            // The string form of the event data becomes the dialog message.
            String groupId = event.getData().toString();
            new CommonDialog(this, groupId, null).setSingleBottom(true).show();
        }
    }

    /**
     * Shows a quit dialog when the kicked broadcast arrives.
     */
    public void registerKickedReceiver() {
        // Local broadcasts reach only receivers in this process; confirming the dialog deletes
        // this chat's conversation and then finishes the screen.
        mKickedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (TextUtils.equals(intent.getAction(), BROADCAST_KICKED_ACTION)) {
                    new CommonDialog(ChatActivity.this,
                            getString(R.string.msg_removed_group_please_confirm_and_quit), true,
                            this::deleteConversationAndFinish).show();
                }
            }

            private void deleteConversationAndFinish(View view) {
                ConversationManagerKit.getInstance().deleteConversation(mChatInfo.getId(), true);
                ChatActivity.this.finish();
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_KICKED_ACTION);
        // Registered once in onCreate and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mKickedReceiver, filter);
    }

    /**
     * Unregisters the kicked receiver.
     */
    public void unRegisterKickedReceiver() {
        // Does nothing if no receiver was created.
        if (mKickedReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mKickedReceiver);
        }
    }

    /**
     * Replaces the current user's permission list.
     */
    public void updatePermissionList(List<String> list) {
        // Clears, then copies, so the list is replaced rather than merged; a null list throws from
        // addAll, and the menu changes only on its next rebuild.
        mUserPermissions.clear();
        mUserPermissions.addAll(list);
    }

}
