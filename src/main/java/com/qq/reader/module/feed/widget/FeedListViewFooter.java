package com.qq.reader.module.feed.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.view.pullupdownlist.XListViewFooter;

public class FeedListViewFooter extends XListViewFooter {
    public View emptyView;
    public FeedListViewFooter(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        this.context = context;
        View content = LayoutInflater.from(context).inflate(R.layout.feedlistview_footer, null);
        contentView = content.findViewById(R.id.xlistview_footer_content);
        progressBar = content.findViewById(R.id.xlistview_footer_progressbar);
        hintView = (TextView) content.findViewById(R.id.xlistview_footer_hint_textview);
        emptyView = content.findViewById(R.id.xlistview_emptyview);
        addView(content);
    }

    @Override
    public void setState(int state) {
        // The colour is reset on every call so the failure colour from state 4 does not carry into
        // later states.
        hintView.setTextColor(getResources().getColor(R.color.listview_footer_normal_color));
        // State 5 shows only the empty view. Every other state hides it.
        if(state == 5){
            contentView.setVisibility(View.GONE);
            emptyView.setVisibility(VISIBLE);
        } else {
            emptyView.setVisibility(GONE);
            if (state == 3) {
                contentView.setVisibility(View.GONE);
            } else if (state == 4) {
                contentView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                hintView.setTextColor(getResources().getColor(R.color.listview_footer_fail_color));
                hintView.setText(R.string.xlistview_footer_hint_errordata);
                hintView.setVisibility(View.VISIBLE);
            } else {
                contentView.setVisibility(VISIBLE);
                hintView.setVisibility(VISIBLE);
                hintView.setText(R.string.xlistview_header_hint_loading);
                progressBar.setVisibility(VISIBLE);
            }
        }
        // The state is recorded here because super.setState is never called.
        this.state = state;
        // This runs after every branch, so the progress bar always ends up hidden, even after the
        // loading branch showed it.
        progressBar.setVisibility(View.GONE);
    }
}
