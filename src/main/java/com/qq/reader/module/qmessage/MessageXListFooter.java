/*
 * Footer for a pull-up message list that can swap its usual loading, no-more-data and error hint
 * row for an empty-page view. initView inflates the layout and binds the inherited content,
 * progress and hint views plus the empty view. setState then shows or hides those views by state
 * code and records the code in mState. The empty-page text is picked from messageType at the
 * moment setState runs.
 */
package com.qq.reader.module.qmessage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.view.EmptyView;
import com.qq.reader.view.pullupdownlist.XListViewFooter;

public class MessageXListFooter extends XListViewFooter {

    /**
     * Bound in initView from the footer layout; setState shows it only for state 5 and hides it
     * for every other state.
     */
    public EmptyView emptyView;
    /**
     * 消息类型：1：精彩活动，2：回复，3：赞
     */
    public int messageType;


    public MessageXListFooter(Context context,int messageType) {
        super(context);
        this.messageType =messageType;
    }

    @Override
    public void initView(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View footvew = inflater.inflate(R.layout.messagexlistview_footer, null);
        mContentView = footvew.findViewById(R.id.xlistview_footer_content);
        mProgressBar = footvew.findViewById(R.id.xlistview_footer_progressbar);
        mHintView = (TextView) footvew.findViewById(R.id.xlistview_footer_hint_textview);
        emptyView = (EmptyView) footvew.findViewById(R.id.xlistview_emptyview);
        addView(footvew);

    }


    @Override
    public void setState(int state) {
        // The hint color is reset on every call because state 4 switches it to the failure color,
        // which would otherwise carry over into later states.
        mHintView.setTextColor(getResources().getColor(R.color.listview_footer_normal_color));
        // 状态 5：列表为空，显示空页面
        if (state == 5) {
            mContentView.setVisibility(View.GONE);
            // A messageType other than 1, 2 or 3 leaves the empty view with whatever text it
            // already had.
            if(messageType ==1){
                emptyView.setContentText("精彩活动正在推送路上");
            }else if(messageType ==2){
                emptyView.setContentText("书友互动从一个回复开始");
            }else  if(messageType == 3){
                emptyView.setContentText("书友互动从一个赞开始");
            }
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            if (state == 3) {
                mContentView.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                mHintView.setText(R.string.xlistview_footer_hint_nonedata);
                mHintView.setVisibility(View.VISIBLE);
            } else if (state == 4) {
                mContentView.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                mHintView.setTextColor(getResources().getColor(R.color.listview_footer_fail_color));
                mHintView.setText(R.string.xlistview_footer_hint_errordata);
                mHintView.setVisibility(View.VISIBLE);
            } else if (state == 1) {
                mContentView.setVisibility(View.GONE);
            } else {
                mContentView.setVisibility(View.VISIBLE);
                mHintView.setVisibility(View.VISIBLE);
                mHintView.setText(R.string.xlistview_header_hint_loading);
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }
        mState = state;
    }

}
