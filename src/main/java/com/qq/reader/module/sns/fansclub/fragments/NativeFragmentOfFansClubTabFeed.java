/*
 * Feed tab of the fan club, which also listens for comment publish results while its view exists.
 * On a successful publish, the returned comment is inserted at the card that matches the signal.
 * On failure, and before each data notify, failed topic cards are added to the page. The page must
 * be a FansClubCommentPage, because every hook casts it.
 */
package com.qq.reader.module.sns.fansclub.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qq.reader.R;
import com.qq.reader.common.emotion.CommentPublisher;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.sns.fansclub.views.FansclubFeedXListFooter;

import org.json.JSONObject;

import unnamed.FansClubCommentPage;

public class NativeFragmentOfFansClubTabFeed extends NativeFragmentOfFansClubBase implements CommentPublisher.CommentObserver {

    @Override
    public int getLayoutId() {
        return R.layout.nativebookstore_fansclub_feed_fragment;
    }

    @Override
    public String getCrashTag() {
        return null;
    }

    @Override
    public void doFunction(Bundle bundle) {
        // Marks the bundle with function type 5.
        bundle.putInt("function_type", 5);
        bundle.getInt("function_type");
    }

    @Override
    public void setupListView(View view) {
        super.setupListView(view);
        listView.setXListFooter(new FansclubFeedXListFooter(listView.getContext()));
    }

    @Override
    public void notifyData() {
        ((FansClubCommentPage) page).addFailedTopicCards();
        super.notifyData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful delete result for request code 20100 leads to a refresh.
        if (requestCode == 20100 && resultCode == Activity.RESULT_OK && data != null && "operation_comment_action_del".equalsIgnoreCase(data.getStringExtra("operation_comment_action"))) {
            String signal = data.getStringExtra("operation_comment_id");
            ((FansClubCommentPage) page).indexOfCardBySignal(signal);
            refresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Registered here and removed in onDestroyView, so results arrive only while the view
        // exists.
        CommentPublisher.CommentNotifier.getInstance().addListener(this);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        CommentPublisher.CommentNotifier.getInstance().removeListener(this);
        super.onDestroyView();
    }

    @Override
    public void onCommentResult(boolean success, JSONObject jsonData, String pereSignal, int optionType) {
        // Results without a signal are ignored.
        if (TextUtils.isEmpty(pereSignal)) {
            return;
        }
        NativeBasePage page = this.page;
        if (page == null) {
            return;
        }
        FansClubCommentPage fansClubCommentPage = (FansClubCommentPage) page;
        if (success && jsonData != null) {
            int index = fansClubCommentPage.indexOfCardBySignal(pereSignal);
            int offset;
            // When no card matches, Integer.MAX_VALUE is passed as the position instead of -1.
            if (index == -1) {
                offset = Integer.MAX_VALUE;
            } else {
                offset = index;
            }
            // If the result has no comment object, optJSONObject yields null, and that null is
            // passed on to addCardAt.
            JSONObject addJson = jsonData.optJSONObject("comment");
            fansClubCommentPage.addCardAt(offset, addJson);
            refresh();
        } else {
            // A failed publish adds the failed topic cards and refreshes the list.
            fansClubCommentPage.addFailedTopicCards();
            refresh();
        }
    }
}
