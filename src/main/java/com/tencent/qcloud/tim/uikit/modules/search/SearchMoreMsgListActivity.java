/*
 * Shows one conversation's search hits in a list and opens the chat at a tapped hit. onCreate
 * reads the intent, then fills the shared row list either from an asynchronous local SDK search or
 * from the results a SearchResultProvider already holds. Both paths end in showRows, which toggles
 * the empty view and refreshes the adapter. Local rows keep their SDK message and server rows only
 * a sequence number, and open uses that difference to choose the destination screen.
 */
package com.tencent.qcloud.tim.uikit.modules.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageSearchParam;
import com.tencent.imsdk.v2.V2TIMMessageSearchResult;
import com.tencent.imsdk.v2.V2TIMMessageSearchResultItem;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.tuikit.live.utils.GlideEngine;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.search.bean.SearchDataBean;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.zx.api.dto.message.DescribeGroupNewSearchBean;
import com.tencent.zx.api.util.SearchResultProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;


/**
 * The messages of one conversation that contain the search words (search_key_words in
 * search_data_bean's conversation): from the device, or from the server's group history
 * (search_data_from_service, group_id). A tap opens the chat at that message.
 */
public class SearchMoreMsgListActivity extends Activity {

    private static final String TAG = "SearchMoreMsgListActivity";
    /**
     * Only the first page of up to 100 local hits is fetched; no later pages are requested.
     */
    private static final int PAGE = 100;

    /**
     * Read by the adapter and filled by one search path; nothing clears it, so each activity
     * instance fills it once.
     */
    private final List<Row> mRows = new ArrayList<>();
    private RowAdapter mAdapter;
    private TextView mEmpty;
    private SearchDataBean mBean;

    /**
     * One list row: message is set only for local hits and msgSeq only for server hits; time is in
     * seconds.
     */
    private static class Row {
        String name;
        String icon;
        String text;
        long time;
        V2TIMMessage message;
        int msgSeq;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_more_msg_list);
        TitleBarLayout titleBar = findViewById(R.id.search_more_title);
        RecyclerView list = findViewById(R.id.search_more_list);
        mEmpty = findViewById(R.id.search_more_empty);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RowAdapter();
        list.setAdapter(mAdapter);

        String keywords = getIntent().getStringExtra("search_key_words");
        mBean = getIntent().getParcelableExtra("search_data_bean");
        titleBar.setTitle(mBean == null ? "" : mBean.getTitle(), ITitleBarLayout.POSITION.MIDDLE);
        // Missing keywords or a missing bean shows the empty view at once and leaves the list
        // empty; the title has already been set to an empty string when the bean is missing.
        if (TextUtils.isEmpty(keywords) || mBean == null) {
            showEmpty();
            return;
        }
        // The flag picks the source; without it the device is searched.
        if (getIntent().getBooleanExtra("search_data_from_service", false)) {
            showServerResults();
        } else {
            searchLocal(keywords);
        }
    }

    private void searchLocal(String keywords) {
        V2TIMMessageSearchParam param = new V2TIMMessageSearchParam();
        param.setConversationID(mBean.getConversationID());
        List<String> words = new ArrayList<>();
        // Keywords are split on runs of whitespace, e.g. hello followed by two spaces and world
        // gives two keywords.
        Collections.addAll(words, keywords.split("\\s+"));
        param.setKeywordList(words);
        param.setPageSize(PAGE);
        param.setPageIndex(0);
        V2TIMManager.getMessageManager().searchLocalMessages(param, new V2TIMValueCallback<V2TIMMessageSearchResult>() {
            @Override
            public void onSuccess(V2TIMMessageSearchResult result) {
                // Every message of every result item becomes a row, its name taken from the name
                // card, then the nickname, then the sender id.
                for (V2TIMMessageSearchResultItem item : result.getMessageSearchResultItems()) {
                    for (V2TIMMessage msg : item.getMessageList()) {
                        Row row = new Row();
                        row.name = !TextUtils.isEmpty(msg.getNameCard()) ? msg.getNameCard()
                                : !TextUtils.isEmpty(msg.getNickName()) ? msg.getNickName() : msg.getSender();
                        row.icon = msg.getFaceUrl();
                        row.text = SearchFuntionUtils.getMessageText(msg);
                        row.time = msg.getTimestamp();
                        row.message = msg;
                        mRows.add(row);
                    }
                }
                // Called after the loops so the adapter refreshes once for the whole batch.
                showRows();
            }

            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "searchLocalMessages failed: " + code + " " + desc);
                // On failure the list stays as it was and only the empty view is shown.
                showEmpty();
            }
        });
    }

    private void showServerResults() {
        // Reads the results the SearchResultProvider singleton holds; no request is made here.
        for (DescribeGroupNewSearchBean bean : SearchResultProvider.getInstance().getDataSouce()) {
            Row row = new Row();
            row.name = bean.getAccount_Name();
            row.icon = bean.getAccount_Img();
            // The row text is the first message body's text; an absent or empty body list or a
            // null content gives an empty string.
            row.text = bean.getMsgBody() == null || bean.getMsgBody().isEmpty()
                    || bean.getMsgBody().get(0).getMsgContent() == null ? ""
                    : bean.getMsgBody().get(0).getMsgContent().getText();
            row.time = bean.getMsgTime();
            row.msgSeq = bean.getMsgSeq();
            mRows.add(row);
        }
        showRows();
    }

    private void showRows() {
        // The empty view shows exactly when no rows were collected.
        mEmpty.setVisibility(mRows.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    private void showEmpty() {
        mEmpty.setVisibility(View.VISIBLE);
    }

    private void open(Row row) {
        // Server rows carry no SDK message and open the group history detail by group id and
        // sequence; local rows open the chat with that message to locate.
        if (row.message == null) {
            ARouter.getInstance().build("/msg/GroupSearchMsgLookDetailActivity")
                    .withString("groupID", getIntent().getStringExtra("group_id"))
                    .withInt("msgSeq", row.msgSeq)
                    .withString("groupName", mBean.getGroupName())
                    .navigation();
            return;
        }
        ChatInfo chatInfo = new ChatInfo();
        // Type and id both follow isGroup: the group id for groups, the user id for one-to-one
        // chats. The chat name prefers a non-empty group name, else the bean title.
        chatInfo.setType(mBean.isGroup() ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(mBean.isGroup() ? mBean.getGroupID() : mBean.getUserID());
        chatInfo.setChatName(mBean.isGroup() && !TextUtils.isEmpty(mBean.getGroupName()) ? mBean.getGroupName() : mBean.getTitle());
        chatInfo.setLocateTimMessage(row.message);
        // The Intent only serves to build the extras Bundle handed to ARouter; it is never started
        // itself.
        Intent intent = new Intent();
        intent.putExtra("chatInfo", chatInfo);
        intent.putExtra("searchHistory", true);
        ARouter.getInstance().build("/msg/ChatActivity").with(intent.getExtras()).navigation();
    }

    private class RowAdapter extends RecyclerView.Adapter<RowAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Row row = mRows.get(position);
            holder.title.setText(row.name);
            holder.subTitle.setText(row.text);
            // Times are in seconds, so they are multiplied by 1000 for Date; a time of 0 or less
            // shows nothing.
            holder.time.setText(row.time > 0 ? DateTimeUtil.getTimeFormatText(new Date(row.time * 1000)) : "");
            GlideEngine.loadImage(holder.icon, row.icon, R.drawable.default_head, 4);
            // The lambda captures this row, so a recycled holder gets a new listener on each bind.
            holder.itemView.setOnClickListener(v -> open(row));
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView icon;
            final TextView title;
            final TextView subTitle;
            final TextView time;

            Holder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.search_result_icon);
                title = itemView.findViewById(R.id.search_result_title);
                subTitle = itemView.findViewById(R.id.search_result_sub_title);
                time = itemView.findViewById(R.id.search_result_time);
            }
        }
    }
}
