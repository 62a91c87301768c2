/*
 * One step of a level timeline: a tappable title with a dot, between a left and a right connecting
 * line. init inflates the layout, sets the width of both lines and the title, and sends title taps
 * to an IClickListener. setViewStatus colours the lines, title background and dot by comparing the
 * user's level with this step's level. setBeginViewStatus and setEndViewStatus hide the outer
 * pieces at the two ends of the timeline.
 */
package com.qq.reader.module.usercenter.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;

import unnamed.TitleItem;

public class PrivilegeLineView extends LinearLayout {
    public Context context;
    public TextView titleView;// 标题

    /**
     * False until setViewStatus runs; after that it tells whether itemLevel <= userLevel.
     */
    public boolean arrived;
    public View leftLine;
    public View rightLine;
    public ImageView dotView;
    /**
     * Null until setIClickListener is called; the title tap handler calls it without a check, so
     * it must be set before the title can be tapped.
     */
    public IClickListener clickListener = null;
    public View titleLayout;

    public PrivilegeLineView(Context context) {
        super(context);
        init(context, null, 0);
    }

    /**
     * Passes a null title and length 0, so the attrs are not used, both lines get the default
     * width and the layout's own title text stays.
     */
    public PrivilegeLineView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context, null, 0);
    }

    public PrivilegeLineView(Context context, TitleItem titleItem, int lineLegth) {
        super(context);
        init(context, titleItem, lineLegth);
    }

    /**
     * The views must be looked up before setLineWidth and setTitle run, because both of them use
     * the views.
     */
    public final void init(Context context, TitleItem titleItem, int lineLegth) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.user_grade_vp_title_item, this);
        leftLine = findViewById(R.id.left_line);
        rightLine = findViewById(R.id.right_line);
        titleView = (TextView) findViewById(R.id.title_vp_level);
        titleLayout = findViewById(R.id.title_ll);
        dotView = (ImageView) findViewById(R.id.title_vp_dot);
        setLineWidth(lineLegth);
        setTitle(titleItem);
        titleLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                clickListener.onClick2();
            }
        });
    }

    private void setTitle(TitleItem titleItem) {
        // A null item or an empty title keeps whatever text the layout defines.
        if (titleItem == null || TextUtils.isEmpty(titleItem.title)) {
            return;
        }
        titleView.setText(titleItem.title);
    }

    public boolean isArrived() {
        return arrived;
    }


    /**
     * A length of 0 falls back to Utility.dip2px(70.0F), and both lines always get the same width.
     * Any exception, such as a line whose layout params are not LinearLayout params, is swallowed
     * and leaves the widths unchanged.
     */
    public final void setLineWidth(int lineLegth) {
        try {
            if (lineLegth == 0) {
                lineLegth = Utility.dip2px(70.0F);
            }
            LinearLayout.LayoutParams leftLineDescriptionsGridViewLayoutParams = (LinearLayout.LayoutParams) leftLine
                    .getLayoutParams();
            leftLineDescriptionsGridViewLayoutParams.width = lineLegth;
            leftLine.setLayoutParams(leftLineDescriptionsGridViewLayoutParams);

            LinearLayout.LayoutParams rightLineDescriptionsGridViewLayoutParams = (LinearLayout.LayoutParams) rightLine
                    .getLayoutParams();
            rightLineDescriptionsGridViewLayoutParams.width = lineLegth;
            rightLine.setLayoutParams(rightLineDescriptionsGridViewLayoutParams);

            requestLayout();
        } catch (Exception e) {
        }
    }

    public View getmTitleBgView() {
        if (titleLayout != null) {
            return titleLayout;
        }
        return null;
    }

    public View getmTitleView() {
        return titleView;
    }

    /**
     * Used for the first step of the timeline. INVISIBLE rather than GONE keeps the hidden pieces'
     * space, so this step stays aligned with the others.
     */
    public void setBeginViewStatus() {
        titleLayout.setVisibility(View.INVISIBLE);
        leftLine.setVisibility(View.INVISIBLE);
    }

    /**
     * Used for the last step of the timeline; only the trailing line is hidden.
     */
    public void setEndViewStatus() {
        rightLine.setVisibility(View.INVISIBLE);
    }

    public void setIClickListener(IClickListener clickListener){
        this.clickListener = clickListener;
    }

    /**
     * For example, with userLevel 3: item 2 is arrived and both lines are c301; item 3 is arrived
     * with left c301 and right c801, marking the current level; item 4 is not arrived and both
     * lines are c801.
     */
    public void setViewStatus(int userLevel, int itemLevel) {
        arrived = (itemLevel <= userLevel) ? true : false;
        if (arrived) {
            // 已经到达的
            leftLine.setBackgroundColor(context.getResources().getColor(R.color.text_color_c301));
            if (userLevel == itemLevel) {
                // 等级线
                rightLine.setBackgroundColor(context.getResources().getColor(
                        R.color.text_color_c801));
            } else {
                rightLine.setBackgroundColor(context.getResources().getColor(
                        R.color.text_color_c301));
            }
            // 标题背景
            titleView.setBackgroundResource(R.drawable.round_privlege_title_arrive_bg);
            dotView.setImageResource(R.drawable.privilege_round_sel_bg);

        } else {
            // 没有到达的
            leftLine.setBackgroundColor(context.getResources().getColor(R.color.text_color_c801));
            rightLine.setBackgroundColor(context.getResources().getColor(R.color.text_color_c801));
            titleView.setBackgroundResource(R.drawable.round_privlege_title_unarrive_bg);
            dotView.setImageResource(R.drawable.privilege_round_unsel_bg);
        }
    }

    public interface IClickListener {
        void onClick2();
    }
}
