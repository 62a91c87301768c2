/*
 * Hot tab of the fan club. It shares the feed layout and footer and listens for comment publish
 * results while its view exists. Unlike the feed tab, it inserts a published comment only when a
 * card with the matching signal is already on the page, and it ignores failures. The page must be
 * a FansClubHotCommentPage.
 */
package com.qq.reader.module.sns.fansclub.fragments;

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

import unnamed.FansClubHotCommentPage;

public class NativeFragmentOfFansClubTabHot extends NativeFragmentOfFansClubBase implements CommentPublisher.CommentObserver {
    @Override
    public int getLayoutId() {
        return R.layout.nativebookstore_fansclub_feed_fragment;
    }

    @Override
    public String getCrashTag() {
        return null;
    }


    @Override
    public void setupListView(View view) {
        super.setupListView(view);
        listView.setXListFooter(new FansclubFeedXListFooter(listView.getContext()));
    }

    @Override
    public void notifyData() {
        super.notifyData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Paired with removeListener in onDestroyView, so callbacks stop once the view is gone.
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
        FansClubHotCommentPage fansClubCommentPage = (FansClubHotCommentPage) page;
        if (success && jsonData != null) {
            int index = fansClubCommentPage.indexOfCardBySignal(pereSignal);
            // With no matching card, nothing is added and the list is not refreshed.
            if (index != -1) {
                JSONObject addJson = jsonData.optJSONObject("comment");
                fansClubCommentPage.addCardAt(index, addJson);
                refresh();
            }
        }
    }
}
