package com.qq.reader.module.bookstore.qnative.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.qq.reader.view.EmptyView;
import com.qq.reader.view.pullupdownlist.XListViewFooter;

/**
 * The footer of the store's list pages: the loading, no-more and error rows of XListViewFooter,
 * and, when the list has nothing to show (empty or no result), an empty view with the page's own
 * words. A footer whose params are not enabled shows no empty view.
 */
public class GeneralXListFooter extends XListViewFooter {

    /** What the footer shows when the list is empty. */
    public static class Params {
        public boolean enabled;
        public String emptyText;
        public String emptyHint;

        public Params(boolean enabled) {
            this.enabled = enabled;
        }

        public void setEmptyText(String emptyText) {
            this.emptyText = emptyText;
        }

        public void setEmptyHint(String emptyHint) {
            this.emptyHint = emptyHint;
        }
    }

    public Params params;
    public EmptyView emptyView;

    public GeneralXListFooter(Context context, Params params) {
        super(context);
        this.params = params;
        setOrientation(LinearLayout.VERTICAL);
        emptyView = new EmptyView(context);
        emptyView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(params.emptyText)) {
            emptyView.setContentTitle(params.emptyText);
        }
        if (!TextUtils.isEmpty(params.emptyHint)) {
            emptyView.setContentText(params.emptyHint);
        }
        addView(emptyView);
    }

    @Override
    public void setState(int state) {
        super.setState(state);
        if (emptyView != null) {
            boolean empty = state == STATE_EMPTY || state == STATE_NO_RESULT;
            emptyView.setVisibility(empty && params.enabled ? View.VISIBLE : View.GONE);
        }
    }
}
