package com.qq.reader.module.feed.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.view.pullupdownlist.XListViewFooter;

/**
 * Uses the same footer layout as FeedRecommendListViewFooter but has no no-more click handling.
 */
public class FeedSteamFoot extends XListViewFooter {

    public FrameLayout footerLayout;
    public View emptyView;


    public FeedSteamFoot(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        this.context = context;
        this.footerLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.findpage_xlistview_footer, null);
        this.addView(this.footerLayout);
        this.contentView = this.footerLayout.findViewById(R.id.xlistview_footer_content);
        this.progressBar = this.footerLayout.findViewById(R.id.xlistview_footer_progressbar);
        this.hintView = (TextView) this.footerLayout.findViewById(R.id.xlistview_footer_hint_textview);
        this.divider = this.findViewById(R.id.xlistview_footer_divider);
        emptyView = this.findViewById(R.id.xlistview_emptyview);
    }

    @Override
    public void setState(final int state) {
        this.divider.setVisibility(View.GONE);
        this.contentView.setVisibility(View.VISIBLE);
        this.hintView.setTextColor(hintTextColor);
        // State 5 shows only the empty view. Among other states, only 4 shows the error hint in
        // the fail colour, and every remaining state ends with the loading hint visible.
        if (state == 5) {
            contentView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            switch (state) {
                case 3:
                case 0:
                    this.hintView.setVisibility(View.INVISIBLE);
                    this.contentView.setVisibility(View.INVISIBLE);
                    this.hintView.setText(R.string.xlistview_header_hint_loading);
                    this.progressBar.setVisibility(View.INVISIBLE);
                    break;
            }

            if (state == 4) {
                hintView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.VISIBLE);
                hintView.setTextColor(getResources().getColor(R.color.listview_footer_fail_color));
                hintView.setText(R.string.xlistview_footer_hint_errordata);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                hintView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.VISIBLE);
                hintView.setText(R.string.xlistview_header_hint_loading);
                progressBar.setVisibility(View.VISIBLE);
            }
        }
        if (state != this.state) {
            this.state = state;
        }
        // Whatever branch ran, the progress bar always ends GONE.
        this.progressBar.setVisibility(View.GONE);

    }

}
