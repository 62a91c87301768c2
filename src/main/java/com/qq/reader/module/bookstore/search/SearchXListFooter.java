/*
 * Footer for the search list that inflates its own layout, which adds an empty-result view beside
 * the usual content, progress bar and hint. setState chooses which of these show for each state
 * number and stores that number in mState. setState depends on the fields that initView assigns.
 */
package com.qq.reader.module.bookstore.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.view.pullupdownlist.XListViewFooter;

public class SearchXListFooter extends XListViewFooter {
  public View emptyView;

  public SearchXListFooter(Context context) {
    super(context);
  }

  @Override
  public void initView(Context context) {
    this.mContext = context;
    View view = LayoutInflater.from(context).inflate(R.layout.searchxlistview_footer, null);
    mContentView = view.findViewById(R.id.xlistview_footer_content);
    mProgressBar = view.findViewById(R.id.xlistview_footer_progressbar);
    mHintView = ((TextView) view.findViewById(R.id.xlistview_footer_hint_textview));
    emptyView = view.findViewById(R.id.xlistview_emptyview);
    addView(view);
  }

  @Override
  public void setState(int newState) {
    // The colour is reset to normal on every call, so the failure colour from state 4 does not
    // carry into later states.
    mHintView.setTextColor(getResources().getColor(R.color.listview_footer_normal_color));
    // State 5 shows only the empty view, and state 3 hides everything.
    if (newState == 5) {
      mContentView.setVisibility(View.GONE);
      emptyView.setVisibility(View.VISIBLE);
    } else {
      emptyView.setVisibility(GONE);
      if (newState == 3) {
        mContentView.setVisibility(View.GONE);
      } else if (newState == 4) {
        mContentView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mHintView.setTextColor(getResources().getColor(R.color.listview_footer_fail_color));
        mHintView.setText(R.string.xlistview_footer_hint_errordata);
        mHintView.setVisibility(View.VISIBLE);
      } else {
        // Any other state number shows the loading text with the progress bar.
        mContentView.setVisibility(View.VISIBLE);
        mHintView.setVisibility(View.VISIBLE);
        mHintView.setText(R.string.xlistview_header_hint_loading);
        mProgressBar.setVisibility(View.VISIBLE);
      }
    }
    mState = newState;
  }
}
