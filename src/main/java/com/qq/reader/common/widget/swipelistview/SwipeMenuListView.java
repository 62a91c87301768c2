/*
 * A thin XListView whose four show*State methods each pick one footer state constant (from
 * XListViewFooter for loading and no-more, from ParaCommentFooter for empty and private) and pass
 * it through setFooterState, the single place that touches the footer.
 */
package com.qq.reader.common.widget.swipelistview;

import android.content.Context;
import android.util.AttributeSet;

import com.qq.reader.view.ParaCommentFooter;
import com.qq.reader.view.pullupdownlist.XListView;
import com.qq.reader.view.pullupdownlist.XListViewFooter;

/**
 * The XListView of a comment and its replies; the show*State methods set what its footer says
 * (a ParaCommentFooter for the empty and private states).
 */
public class SwipeMenuListView extends XListView {

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void showLoadMoreState() {
        setFooterState(XListViewFooter.STATE_NORMAL);
    }

    public void showNoMoreState() {
        setFooterState(XListViewFooter.STATE_NO_MORE);
    }

    public void showEmptyState() {
        setFooterState(ParaCommentFooter.STATE_EMPTY);
    }

    public void showPrivateState() {
        setFooterState(ParaCommentFooter.STATE_PRIVATE);
    }

    /**
     * Being final, it cannot be overridden. When mFooterView is null the state is dropped rather
     * than kept, so a call made before the footer exists has no effect later.
     */
    public final void setFooterState(int state) {
        if (mFooterView != null) {
            mFooterView.setState(state);
        }
    }
}
