/*
 * Variant of the chapter comment list that keeps the reply box hidden and sets the list
 * container's bottom margin to zero. It hides the box after adapter setup, after each load
 * finishes, after every panel collapse, and before each skip-load check.
 */
package com.qq.reader.module.sns.reply.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.qq.reader.R;

import unnamed.ViewFinder;

public class NativeFragmentOfHotChapterComment extends NativeFragmentOfChapterComment {
    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ViewFinder.findView(rootView, R.id.comment_list_container).getLayoutParams();
        if (null != layoutParams) {
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, 0);
        }
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        // Runs after the base initAdapter has built the default reply parameters and made the box
        // visible, so it undoes that visibility.
        replyView.setVisibility(View.GONE);
        replyView.setOnClickListener(null);
    }

    @Override
    public void hideReplyPanel() {
        super.hideReplyPanel();
        hideReplyView();
    }

    @Override
    public void hideLoadingState() {
        super.hideLoadingState();
        hideReplyView();
    }

    @Override
    public boolean shouldSkipLoad() {
        hideReplyPanel();
        return super.shouldSkipLoad();
    }
}
