/*
 * Searches the message history of one group chat by keyword. Injected launch values are copied
 * into ChatHistorySearchVM in initData, and the search key on the keyboard takes one of two
 * routes. In group-look mode the view model's searchGroup runs and its result list comes back
 * through mSearchResult to showSearchResults. Otherwise doSearch splits the text into at most five
 * keywords, and searchConversation queries the IM SDK's local messages, then looks up the matching
 * conversations. Both routes open SearchMoreMsgListActivity with the first hit, or show the inData
 * empty-result view; the file and member buttons open routed pages with the same conversation
 * values.
 */
package com.tencent.zx.msg.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessageSearchParam;
import com.tencent.imsdk.v2.V2TIMMessageSearchResult;
import com.tencent.imsdk.v2.V2TIMMessageSearchResultItem;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.search.SearchMoreMsgListActivity;
import com.tencent.qcloud.tim.uikit.modules.search.adapter.SearchResultAdapter;
import com.tencent.qcloud.tim.uikit.modules.search.bean.SearchDataBean;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.zx.api.dto.message.DescribeGroupNewSearchBean;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.api.util.SearchResultProvider;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.ActivityChatHistorySearchBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.ChatHistorySearchVM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

/**
 * 当前聊天 搜索 页面
 *
 */
public class ChatHistorySearchActivity extends BaseMvvmActivity<ActivityChatHistorySearchBinding, ChatHistorySearchVM> {
    public ChatInfo mChatInfo;

    public String conversationID;

    public String groupName;

    /**
     * When true, the search goes to the view model instead of the local SDK and font scaling is
     * skipped; the value is also forwarded to the file and member pages.
     */
    public boolean isGroupLook;

    /**
     * Only the values 5 and 6 change behaviour here: showSearchResults appends a suffix to the IDs
     * it builds for them.
     */
    public int groupType;

    /**
     * Scales down the user-proportioned text: with the default proportion 1.92, 14 × 1.92 × 0.75 =
     * 20.16.
     */
    private static final float small_scale = 0.75F;
    private static  final int text_size = 14;

    //最多只能搜索5个关键字
    private static final int MAX_KEY_SIZE = 5;

    //接口搜索结果
    private List<DescribeGroupNewSearchBean> mSearchData = new ArrayList<>();
    //查询到的会话信息
    private List<SearchDataBean> mConversationData = new ArrayList<>();
    //查询到的聊天消息
    private Map<String, V2TIMMessageSearchResultItem> mMsgsCountInConversationMap = new HashMap<>();
    //会话适配器
    private SearchResultAdapter mConversationRcSearchAdapter;
    private final int INTERVAL = 500;


    @Override
    public int onBindLayout() {
        return R.layout.activity_chat_history_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<ChatHistorySearchVM> onBindViewModel() {
        return ChatHistorySearchVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    /**
     * Back is routed through onBackClick so the soft keyboard is hidden before the page closes.
     */
    @Override
    public void initToolbar(CustomToolbar toolbar) {
        toolbar.setContent(getResources().getString(R.string.chat_history_search)).setCommonImageStyle();
        toolbar.getBack().setOnClickListener(this::onBackClick);
    }

    @Override
    public void initView() {
        super.initView();
        // Pushes the injected chat info into the view model before any search can run.
        mViewModel.mChatInfo.set(mChatInfo);
        // Outside group-look mode each label gets proportion × 14 × 0.75, with the proportion
        // falling back to 1.92 when none is stored.
        if (!isGroupLook) {
            float proportion = (float) SPUtils.get(this, "font_size_proportion", 1.92F);
            mBinding.retSearch.setTextSize(proportion * text_size * small_scale);
            mBinding.searchview.getSearchView().setTextSize(proportion * text_size* small_scale );
            mBinding.tvDate.setTextSize(proportion * text_size* small_scale);
            mBinding.tvFile.setTextSize(proportion * text_size* small_scale);
            mBinding.tvPic.setTextSize(proportion * text_size* small_scale);
            mBinding.tvSearchHint.setTextSize(proportion * text_size* small_scale);
            mBinding.tvMember.setTextSize(proportion * text_size* small_scale);
        }

        mBinding.searchview.setHint(getString(R.string.msg_search_keyword_hint));

        mBinding.recyclerViewResult.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerViewResult.setNestedScrollingEnabled(false);
        // The adapter is created only once, even if initView runs again, while the click listener
        // is set on every call.
        if (mConversationRcSearchAdapter == null) {
            // 如果adapter没有实例化，则初始化
            mConversationRcSearchAdapter = new SearchResultAdapter(this);
            mBinding.recyclerViewResult.setAdapter(mConversationRcSearchAdapter);
        }
        // 查询的搜索记录item点击事件
        mConversationRcSearchAdapter.setOnItemClickListener(this::onSearchItemClick);

        final EditText searchEdit = mBinding.searchview.getSearchView();
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action and IME_ACTION_UNSPECIFIED both submit the trimmed text;
                // returning true consumes the event, and any other action is passed on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    String content = searchEdit.getText().toString().trim();
                    // Group-look results come back asynchronously through showSearchResults;
                    // otherwise the local SDK search runs directly.
                    if (isGroupLook) {
                        mViewModel.searchGroup(content);
                    } else {
                        doSearch(content);
                    }
                    return true;
                }
                return false;
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Clearing the box only hides the empty-result view; typing never starts a search
                // by itself.
                if (TextUtils.isEmpty(content)) {
                    mBinding.inData.setVisibility(View.GONE);
                }
            }
        });

        mBinding.tvFile.setOnClickListener(this::openFileSearch);
        mBinding.tvMember.setOnClickListener(this::openGroupMembers);

    }

    @Override
    public void initViewObservable() {
        // Lists posted to mSearchResult reach showSearchResults while this page is at least
        // started, as LiveData delivers only to active observers.
        mViewModel.mSearchResult.observe(this, this::showSearchResults);
    }

    @Override
    public void initData() {
        super.initData();
        // A null or empty ID leaves the view model's conversation ID unset. The other three values
        // are copied even when they are null or still at their default.
        if (!TextUtils.isEmpty(conversationID)) {
            mViewModel.conversationgId.set(conversationID);
        }

        mViewModel.groupName.set(groupName);
        mViewModel.mIsGroupLook.set(isGroupLook);
        mViewModel.groupType.set(groupType);
    }

    private void onBackClick(View view) {
        // getCurrentFocus is null when no view has focus, and then there is no window token to
        // hide the keyboard from.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        finish();
    }

    /**
     * 打开文件
     * @param view
     */
    private void openFileSearch(View view) {
        // Opens the file search page by route path, passing the conversation ID, the group-look
        // flag and the group name.
        Postcard postcard = ARouter.getInstance().build("/msg/HistoryFileSearchActivity");
        postcard.withString("conversationID",conversationID);
        postcard.withBoolean("isGroupLook",isGroupLook);
        postcard.withString("groupName",groupName);
        postcard.navigation();
    }

    /**
     * 打开成员
     * @param view
     */
    private void openGroupMembers(View view) {
        // Builds a minimal GroupInfo that holds only an ID and a name, using the conversation ID
        // as the group ID; memberSelectType 1 is passed through unchanged.
        GroupInfo mGroupInfo = new GroupInfo();
        mGroupInfo.setId(conversationID);
        mGroupInfo.setGroupName(groupName);
        Postcard postcard = ARouter.getInstance().build("/msg/GroupMembersActiivty");
        postcard.withSerializable("group_info", mGroupInfo);
        postcard.withInt("memberSelectType", 1);
        postcard.withBoolean("isGroupLook", isGroupLook);
        postcard.navigation();
    }

    /**
     * 显示接口搜索结果
     *
     * @param data
     */
    private void showSearchResults(List data) {
        // A null or empty list shows the empty-result view. Otherwise the list replaces
        // mSearchData, is published in full to SearchResultProvider, and only its first item fills
        // the bean for the results page.
        if (data != null && data.size() > 0) {
            mBinding.inData.setVisibility(View.GONE);
            if (!mSearchData.isEmpty()) {
                mSearchData.clear();
            }
            mSearchData.addAll(data);
            if (mSearchData != null && mSearchData.size() > 0) {

                SearchResultProvider.getInstance().setDataSouce(mSearchData);

                DescribeGroupNewSearchBean contactInfo = mSearchData.get(0);

                SearchDataBean searchDataBean = new SearchDataBean();

                // Local variables shadow the field, so this.conversationID keeps the raw ID.
                // Example with ID "123": type 6 gives tag + "123_subAppointment" as the
                // conversation ID and "123_subAppointment" as the group ID. Type 5 gives the same
                // pair with "_mainAppointment". Any other type keeps the untagged "123" for both.
                String conversationID = this.conversationID;
                String group_tag = getString(R.string.msg_group_tag);

                String groupId = this.conversationID;

                if (groupType == 6) {
                    conversationID = group_tag + conversationID + "_subAppointment";
                    groupId = groupId + "_subAppointment";
                } else if (groupType == 5) {
                    conversationID = group_tag + conversationID + "_mainAppointment";
                    groupId = groupId + "_mainAppointment";
                }

                searchDataBean.setConversationID(conversationID);
                searchDataBean.setUserID(contactInfo.getOperator_Account());
                searchDataBean.setGroupID(groupId);
                searchDataBean.setGroupName(groupName);
                // The bean is always marked as a group and takes the title and icon of the first
                // result's account.
                searchDataBean.setGroup(true);
                searchDataBean.setIconPath(contactInfo.getAccount_Img());
                searchDataBean.setTitle(contactInfo.getAccount_Name());

                //跳转搜索聊天记录页面
                Intent intent = new Intent(getApplicationContext(), SearchMoreMsgListActivity.class);
                intent.putExtra("search_key_words", mBinding.searchview.getSearchView().getText().toString().trim());
                intent.putExtra("search_data_from_service", true);
                intent.putExtra("group_id", this.conversationID);
                intent.putExtra("search_data_bean", searchDataBean);
                intent.putExtra("search_data_is_history_group", true);
                startActivity(intent);
            } else {
                ToastUtil.toastShortMessage(getString(R.string.msg_no_data_search_hint));
            }
        } else {
            //接口并没有查询到
            mBinding.inData.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 执行搜索
     *
     * @param content
     */
    private void doSearch(String content) {
        KLog.d("conversationID",""+conversationID);
        // 按空格分割搜索内容，根据空格分割的数量查询
        if (content.contains("+")) {
            content = content.replace("+", " ");
        }
        // Splitting on single spaces keeps empty strings between repeated spaces: "a  b" gives a,
        // "" and b, and the empty string counts toward the five-key limit. Input of only "+"
        // becomes " ", which splits into an empty array, so the else branch searches with the
        // single key " ".
        String[] searchContents = content.split(" ");

        List<String> searchKeyList = new ArrayList<>();
        if (searchContents != null && searchContents.length > 0) {
            // Beyond five keys only the first five are used: "a b c d e f" searches a through e.
            if (searchContents.length <= MAX_KEY_SIZE) {
                Collections.addAll(searchKeyList, searchContents);
            } else {
                for (int i = 0; i < MAX_KEY_SIZE; i++) {
                    searchKeyList.add(searchContents[i]);
                }
            }
        } else {
            searchKeyList.add(content);
        }
        searchConversation(searchKeyList);
    }


    /**
     * 搜索会话，搜索结果展示
     *
     * @param searchKeyList 根据空格分割的字段列表
     */
    private void searchConversation(List<String> searchKeyList) {
        // Searches only the local messages of "group_" + conversationID and takes the first page
        // of up to 10 hits; the groupType suffixes are not applied on this route.
        V2TIMMessageSearchParam searchParam = new V2TIMMessageSearchParam();
        searchParam.setConversationID("group_"+conversationID);
        searchParam.setKeywordList(searchKeyList);
        searchParam.setPageSize(10);
        searchParam.setPageIndex(0);
        V2TIMManager.getMessageManager().searchLocalMessages(searchParam, new V2TIMValueCallback<V2TIMMessageSearchResult>() {
            @Override
            public void onSuccess(V2TIMMessageSearchResult v2TIMMessageSearchResult) {
                // Both collections are cleared before the no-hit check, so a search that finds
                // nothing also drops the previous results.
                mConversationData.clear();
                mMsgsCountInConversationMap.clear();
                // No result object, a zero total or an empty item list hides the list and shows
                // the empty-result view.
                if (v2TIMMessageSearchResult == null || v2TIMMessageSearchResult.getTotalCount() == 0 || v2TIMMessageSearchResult.getMessageSearchResultItems().size() == 0) {
                    TUIKitLog.d(TAG, "v2TIMMessageSearchResult is null, mConversationData.size() = " + mConversationData.size());
                    mBinding.recyclerViewResult.setVisibility(View.GONE);
                    mBinding.inData.setVisibility(View.VISIBLE);
                    return;
                }
                List<V2TIMMessageSearchResultItem> conversations = v2TIMMessageSearchResult.getMessageSearchResultItems();
                List<String> conversationsID = new ArrayList<>();
                // Each hit item's conversation ID is collected for the conversation lookup, and
                // the item is stored in the map under that ID.
                for (V2TIMMessageSearchResultItem item : conversations) {
                    conversationsID.add(item.getConversationID());
                    mMsgsCountInConversationMap.put(item.getConversationID(), item);
                }

                V2TIMManager.getConversationManager().getConversationList(conversationsID, new V2TIMValueCallback<List<V2TIMConversation>>() {
                    @Override
                    public void onError(int code, String desc) {
                        TUIKitLog.e(TAG, "getConversation code = " + code + ", desc = " + desc);
                        mBinding.recyclerViewResult.setVisibility(View.GONE);
                        mBinding.inData.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(List<V2TIMConversation> v2TIMConversationList) {
                        // Each returned conversation becomes a SearchDataBean whose group flag
                        // comes from the SDK conversation type, but only the first bean opens
                        // SearchMoreMsgListActivity.
                        if (v2TIMConversationList != null && v2TIMConversationList.size() != 0) {
                            for (V2TIMConversation conversation : v2TIMConversationList) {
                                if (mConversationData != null) {
                                    SearchDataBean searchDataBean = new SearchDataBean();
                                    searchDataBean.setConversationID(conversation.getConversationID());
                                    searchDataBean.setUserID(conversation.getUserID());
                                    searchDataBean.setGroupID(conversation.getGroupID());
                                    searchDataBean.setGroup(conversation.getType() == V2TIMConversation.V2TIM_GROUP);
                                    searchDataBean.setIconPath(conversation.getFaceUrl());
                                    searchDataBean.setTitle(conversation.getShowName());
                                    mConversationData.add(searchDataBean);
                                }
                            }
                            if (mConversationData != null && mConversationData.size() > 0) {
                                SearchDataBean contactInfo = mConversationData.get(0);

                                Intent intent = new Intent(getApplicationContext(), SearchMoreMsgListActivity.class);
                                intent.putExtra("search_key_words", mBinding.searchview.getSearchView().getText().toString().trim());
                                intent.putExtra("search_data_bean", contactInfo);
                                intent.putExtra("search_data_is_history_group", true);
                                startActivity(intent);
                            }
                            TUIKitLog.e(TAG, "mConversationData.size() = " + mConversationData.size());
                            TUIKitLog.e(TAG, "mMsgsInConversationMap.size() = " + mMsgsCountInConversationMap.size());
                        } else {
                            // An empty conversation list hides the result list but, unlike the
                            // error callbacks, does not show the empty-result view.
                            mBinding.recyclerViewResult.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // A failed local search is shown the same way as a search with no hits.
                TUIKitLog.e(TAG, "searchLocalMessages code = " + errCode + ", desc = " + errMsg);
                mBinding.recyclerViewResult.setVisibility(View.GONE);
                mBinding.inData.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * 搜索条目点击
     *
     * @param view
     * @param position
     */
    private void onSearchItemClick(View view, int position) {
        // Clicks are ignored when the adapter is null or the position lies outside its data.
        // Unlike the two search routes, the page opens without the history-group flag.
        SearchResultAdapter adapter = mConversationRcSearchAdapter;
        if (null == adapter) {
            return;
        }

        List<SearchDataBean> mData = adapter.getDataSource();
        if (mData != null && position < mData.size()) {
            SearchDataBean contactInfo = mData.get(position);
            //跳转搜索聊天记录页面
            Intent intent = new Intent(getApplicationContext(), SearchMoreMsgListActivity.class);
            intent.putExtra("search_key_words", mBinding.searchview.getSearchView().getText().toString().trim());
            intent.putExtra("search_data_bean", contactInfo);
            startActivity(intent);
        }
    }


    /**
     * 隐藏键盘
     */
    public void hideInput() {
        // peekDecorView returns null while the window has no decor view yet, and then nothing is
        // hidden.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
