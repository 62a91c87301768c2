/*
 * Each change in the search box runs search, which trims the text into mKeyword. An empty keyword
 * empties every section. Otherwise four asynchronous IM queries start: the friend list and the
 * joined groups, both filtered here by the keyword, and two local message searches, one without
 * and one with a file-type filter. Every callback remembers the keyword it was started for and
 * drops its result if mKeyword has changed, so late answers to older input never overwrite newer
 * ones. Each Section keeps its full result and shows the first rows, and then updateEmpty
 * recomputes the no-result view from all four sections.
 */
package com.tencent.zx.base.mvvm;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageSearchParam;
import com.tencent.imsdk.v2.V2TIMMessageSearchResult;
import com.tencent.imsdk.v2.V2TIMMessageSearchResultItem;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.zx.base.BR;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.R;
import com.tencent.zx.base.databinding.ActivitySearchBinding;
import com.tencent.zx.base.mvvm.factory.BaseViewModelFactory;
import com.tencent.zx.base.mvvm.viewmodel.SearchViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * "/common/NewMainSearchActivity": searches the signed-in user's contacts, groups, chat records and
 * file messages for the typed words. Each section shows its first three hits; its "more" row shows
 * the rest. A hit opens its chat.
 */
public class NewMainSearchActivity extends BaseMvvmActivity<ActivitySearchBinding, SearchViewModel> {

    /**
     * Rows shown before the more row is tapped; with 5 hits, 3 show and the more row appears.
     */
    private static final int SHOW_COUNT = 3;

    private final Section mContacts = new Section();
    private final Section mGroups = new Section();
    private final Section mConversations = new Section();
    /**
     * mFiles is bound without a more row, so all its hits show at once.
     */
    private final Section mFiles = new Section();

    /**
     * The latest trimmed keyword; callbacks compare against it and updateEmpty reads it.
     */
    private String mKeyword = "";

    @Override
    public int onBindLayout() {
        return R.layout.activity_search;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<SearchViewModel> onBindViewModel() {
        return SearchViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return BaseViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public boolean enableToolbar() {
        return false;
    }

    @Override
    public void initView() {
        // Sections must be bound before the first search, since show writes to their layout.
        mContacts.bind(mBinding.contactLayout, mBinding.friendRcSearch, mBinding.moreContactLayout);
        mGroups.bind(mBinding.groupLayout, mBinding.groupRcSearch, mBinding.moreGroupLayout);
        mConversations.bind(mBinding.conversationLayout, mBinding.conversationRcSearch, mBinding.moreConversationLayout);
        mFiles.bind(mBinding.fileLayout, mBinding.fileRcSearch, null);
        mBinding.svSearch.setCursorVisible(true);
        mBinding.svSearch.getSearchView().requestFocus();
        mBinding.svSearch.setInputListener(this::search);
    }

    @Override
    public void initViewObservable() {
    }

    private void search(String content) {
        // Null counts as empty, and trimming makes " ab " search the same as "ab".
        mKeyword = content == null ? "" : content.trim();
        final String keyword = mKeyword;
        // Setting mKeyword to empty also makes any callback still pending for older input fail its
        // keyword check.
        if (TextUtils.isEmpty(keyword)) {
            mContacts.show(Collections.emptyList());
            mGroups.show(Collections.emptyList());
            mConversations.show(Collections.emptyList());
            mFiles.show(Collections.emptyList());
            mBinding.emptyLayout.setVisibility(View.GONE);
            return;
        }
        // The whole friend list is fetched and filtered here.
        V2TIMManager.getFriendshipManager().getFriendList(new Callback<List<V2TIMFriendInfo>>(keyword) {
            @Override
            void onResult(List<V2TIMFriendInfo> friends) {
                List<Row> rows = new ArrayList<>();
                for (V2TIMFriendInfo friend : friends) {
                    String name = friendName(friend);
                    // Matches the shown name or the user ID, ignoring case; for keyword "li", a
                    // remark "Alice" matches.
                    if (contains(name, keyword) || contains(friend.getUserID(), keyword)) {
                        // Subtitle and chat id are both the user ID; no message is attached.
                        rows.add(new Row(name, friend.getUserID(), V2TIMConversation.V2TIM_C2C, friend.getUserID(), null));
                    }
                }
                mContacts.show(rows);
            }
        });
        V2TIMManager.getGroupManager().getJoinedGroupList(new Callback<List<V2TIMGroupInfo>>(keyword) {
            @Override
            void onResult(List<V2TIMGroupInfo> groups) {
                List<Row> rows = new ArrayList<>();
                for (V2TIMGroupInfo group : groups) {
                    // Groups match by name only; the subtitle shows the group type.
                    if (contains(group.getGroupName(), keyword)) {
                        rows.add(new Row(group.getGroupName(), group.getGroupType(), V2TIMConversation.V2TIM_GROUP, group.getGroupID(), null));
                    }
                }
                mGroups.show(rows);
            }
        });
        // Passes no type list and fills the chat-records section; the next call limits the search
        // to file messages for the files section.
        searchMessages(keyword, null, mConversations);
        searchMessages(keyword, Collections.singletonList(V2TIMMessage.V2TIM_ELEM_TYPE_FILE), mFiles);
    }

    private void searchMessages(String keyword, List<Integer> types, Section section) {
        V2TIMMessageSearchParam param = new V2TIMMessageSearchParam();
        param.setKeywordList(Collections.singletonList(keyword));
        param.setMessageTypeList(types);
        V2TIMManager.getMessageManager().searchLocalMessages(param, new Callback<V2TIMMessageSearchResult>(keyword) {
            @Override
            void onResult(V2TIMMessageSearchResult result) {
                List<Row> rows = new ArrayList<>();
                for (V2TIMMessageSearchResultItem item : result.getMessageSearchResultItems()) {
                    List<V2TIMMessage> messages = item.getMessageList();
                    // The item's first message, if any, supplies the chat id and the message to
                    // jump to.
                    V2TIMMessage message = messages == null || messages.isEmpty() ? null : messages.get(0);
                    String conversationId = item.getConversationID();
                    // Items with neither a message nor a conversation id cannot be opened and are
                    // skipped.
                    if (message == null && TextUtils.isEmpty(conversationId)) {
                        continue;
                    }
                    // Without a message, the chat kind comes from the conversation id prefix
                    // "group_".
                    boolean isGroup = message != null ? !TextUtils.isEmpty(message.getGroupID()) : conversationId.startsWith("group_");
                    // From a conversation id, the part after the first underscore is taken:
                    // "group_abc" has indexOf 5, giving "abc". With no underscore, indexOf is -1
                    // and the whole id is kept.
                    String chatId = message != null ? (isGroup ? message.getGroupID() : message.getUserID()) : conversationId.substring(conversationId.indexOf('_') + 1);
                    // Chat-record rows are titled with the chat id. File rows take the file name
                    // when the message carries a file element, otherwise the chat id.
                    String title = types == null || message == null || message.getFileElem() == null ? chatId : message.getFileElem().getFileName();
                    // For 4 matching messages in one chat the subtitle reads "4条相关聊天记录"; file rows
                    // show the chat id instead.
                    String sub = types == null ? item.getMessageCount() + "条相关聊天记录" : chatId;
                    rows.add(new Row(title, sub, isGroup ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C, chatId, message));
                }
                section.show(rows);
            }
        });
    }

    private void updateEmpty() {
        boolean empty = mContacts.isEmpty() && mGroups.isEmpty() && mConversations.isEmpty() && mFiles.isEmpty();
        // The no-result view needs a non-empty keyword, so an empty box never shows it.
        mBinding.emptyLayout.setVisibility(empty && !TextUtils.isEmpty(mKeyword) ? View.VISIBLE : View.GONE);
    }

    private static String friendName(V2TIMFriendInfo friend) {
        // Name order: friend remark, then profile nickname, then user ID.
        if (!TextUtils.isEmpty(friend.getFriendRemark())) {
            return friend.getFriendRemark();
        }
        if (friend.getUserProfile() != null && !TextUtils.isEmpty(friend.getUserProfile().getNickName())) {
            return friend.getUserProfile().getNickName();
        }
        return friend.getUserID();
    }

    private static boolean contains(String text, String keyword) {
        // Null text never matches; both sides are lowercased with the default locale.
        return text != null && text.toLowerCase().contains(keyword.toLowerCase());
    }

    private void openChat(Row row) {
        ChatInfo info = new ChatInfo();
        info.setType(row.chatType);
        info.setId(row.chatId);
        info.setChatName(row.title);
        // Only message rows carry a message, which the chat uses to locate that message.
        if (row.message != null) {
            info.setLocateTimMessage(row.message);
        }
        ARouter.getInstance().build("/msg/ChatActivity")
                .withSerializable("chatInfo", info)
                .navigation();
    }

    /**
     * 一条搜索结果：标题、说明，以及要打开的会话
     */
    private static class Row {
        final String title;
        final String sub;
        final int chatType;
        final String chatId;
        final V2TIMMessage message;

        Row(String title, String sub, int chatType, String chatId, V2TIMMessage message) {
            this.title = title;
            this.sub = sub;
            this.chatType = chatType;
            this.chatId = chatId;
            this.message = message;
        }
    }

    /**
     * 一类结果：分区布局、列表与“更多”行
     */
    private class Section {
        private RelativeLayout layout;
        private RelativeLayout more;
        /**
         * The full latest result; the more row and isEmpty read it, while the adapter may hold
         * only the first rows.
         */
        private final List<Row> all = new ArrayList<>();
        /**
         * Uses the platform two-line item: title on the first line, subtitle on the second.
         */
        private final BaseQuickAdapter<Row, BaseViewHolder> adapter =
                new BaseQuickAdapter<Row, BaseViewHolder>(android.R.layout.simple_list_item_2) {
                    @Override
                    protected void convert(BaseViewHolder holder, Row row) {
                        holder.setText(android.R.id.text1, row.title);
                        holder.setText(android.R.id.text2, row.sub);
                    }
                };

        void bind(RelativeLayout layout, RecyclerView list, RelativeLayout more) {
            this.layout = layout;
            this.more = more;
            list.setLayoutManager(new LinearLayoutManager(NewMainSearchActivity.this));
            list.setAdapter(adapter);
            // getItem reads the adapter's current list, so positions match what is shown.
            adapter.setOnItemClickListener((a, view, position) -> openChat(adapter.getItem(position)));
            if (more != null) {
                more.setOnClickListener(v -> {
                    // A copy is handed over, so a later show, which clears all, does not change
                    // the adapter's data.
                    adapter.setList(new ArrayList<>(all));
                    more.setVisibility(View.GONE);
                });
            }
        }

        void show(List<Row> rows) {
            // Replaces the previous result; an empty list hides the section.
            all.clear();
            all.addAll(rows);
            // Folds only with a more row and more than SHOW_COUNT rows: 4 rows show 3 plus the
            // more row; 3 rows show all and hide it.
            boolean folded = more != null && rows.size() > SHOW_COUNT;
            // subList is a view on rows, so it is copied before being handed to the adapter.
            adapter.setList(new ArrayList<>(folded ? rows.subList(0, SHOW_COUNT) : rows));
            layout.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
            if (more != null) {
                more.setVisibility(folded ? View.VISIBLE : View.GONE);
            }
            updateEmpty();
        }

        boolean isEmpty() {
            return all.isEmpty();
        }
    }

    /**
     * IM 回调：结果只在搜索词未变时显示，失败时不改变显示
     */
    private abstract class Callback<T> implements V2TIMValueCallback<T> {
        private final String keyword;

        Callback(String keyword) {
            this.keyword = keyword;
        }

        abstract void onResult(T t);

        @Override
        public void onSuccess(T t) {
            // Drops null results and answers for an older keyword, for example a request for "ab"
            // returning after "abc" was typed.
            if (TextUtils.equals(keyword, mKeyword) && t != null) {
                onResult(t);
            }
        }

        @Override
        public void onError(int code, String desc) {
        }
    }
}
