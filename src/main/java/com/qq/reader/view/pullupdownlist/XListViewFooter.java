package com.qq.reader.view.pullupdownlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;

/**
 * The footer row of an XListView: a progress mark and a hint. setState shows one of the states
 * below; subclasses inflate their own layout in initView and may add states.
 */
public class XListViewFooter extends LinearLayout {
    /** More can be loaded: reaching the footer or tapping it loads the next page. */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_LOADING = 2;
    public static final int STATE_NO_MORE = 3;
    public static final int STATE_ERROR = 4;
    /** The list has no rows: footers that have an empty view show it. */
    public static final int STATE_EMPTY = 5;
    /** Nothing was found: the footer shows no hint. */
    public static final int STATE_NO_RESULT = 6;

    public Context mContext;
    public View mContentView;
    public View mProgressBar;
    public TextView mHintView;
    public int mState = STATE_NORMAL;
    /** The hint's colours: as it is, and when loading failed. */
    public int hintTextColor;
    public int errorTextColor;
    /** The mark under the hint when there is no more to load (footers that have one). */
    public View noDataView;
    /** The line above the footer (footers that have one). */
    public View divider;

    public XListViewFooter(Context context) {
        this(context, null);
    }

    public XListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        hintTextColor = context.getResources().getColor(R.color.listview_footer_normal_color);
        errorTextColor = context.getResources().getColor(R.color.listview_footer_fail_color);
        initView(context);
    }

    public void initView(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.general_xlistview_footer, null);
        mContentView = view.findViewById(R.id.xlistview_footer_content);
        mProgressBar = view.findViewById(R.id.xlistview_footer_progressbar);
        mHintView = (TextView) view.findViewById(R.id.xlistview_footer_hint_textview);
        noDataView = view.findViewById(R.id.xlistview_footer_nodata);
        addView(view);
    }

    public void setState(int state) {
        mContentView.setVisibility(state == STATE_EMPTY || state == STATE_NO_RESULT ? View.GONE : View.VISIBLE);
        if (state == STATE_NO_MORE) {
            mProgressBar.setVisibility(View.GONE);
            mHintView.setText(R.string.xlistview_footer_hint_nonedata);
        } else if (state == STATE_ERROR) {
            mProgressBar.setVisibility(View.GONE);
            mHintView.setText(R.string.xlistview_footer_hint_errordata);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            mHintView.setText(R.string.xlistview_header_hint_loading);
        }
        mState = state;
    }

    public int getState() {
        return mState;
    }
}
