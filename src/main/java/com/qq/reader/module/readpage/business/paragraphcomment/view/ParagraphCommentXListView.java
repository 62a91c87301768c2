/*
 * List view that reports taps outside its content to an OutAreaClickListener. A GestureDetector
 * set up in init sees every touch. A single tap that isTapOnLastItem places below the last child,
 * or above a no-more footer, fires the listener. A click on the footer itself also fires it if the
 * listener was set before setXListFooter.
 */
package com.qq.reader.module.readpage.business.paragraphcomment.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.qq.reader.view.pullupdownlist.XListView;
import com.qq.reader.view.pullupdownlist.XListViewFooter;

public class ParagraphCommentXListView extends XListView {
    public Rect hitRect = new Rect();
    public OutAreaClickListener outAreaClickListener;
    public GestureDetector mGestureDetector;

    public ParagraphCommentXListView(Context context) {
        super(context);
        init(context);
    }

    public ParagraphCommentXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ParagraphCommentXListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The footer hook is added only when outAreaClickListener is already set, so
     * setOutAreaClickListener must be called first.
     */
    @Override
    public void setXListFooter(XListViewFooter footer) {
        super.setXListFooter(footer);
        if (getXListFooter() != null) {
            if (outAreaClickListener != null) {
                getXListFooter().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        outAreaClickListener.onClick();
                    }
                });
            }
        }
    }

    /**
     * Needs at least one child, since getChildAt(-1) returns null. Example: last child hit rect
     * top 800, bottom 900: y 950 gives true, y 850 false, and y 700 true only if that child is the
     * footer in STATE_NO_MORE.
     */
    public boolean isTapOnLastItem(int x, int y) {
        XListView listView = this;
        int count = listView.getChildCount();
        View viewChild = listView.getChildAt(count - 1);
        if (viewChild.getVisibility() == View.VISIBLE) {
            viewChild.getHitRect(hitRect);
            if (y >= hitRect.bottom) {
                return true;
            }
            if (y <= hitRect.top && viewChild instanceof XListViewFooter && getXListFooter() != null
                    && getXListFooter().getState() == XListViewFooter.STATE_NO_MORE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called from every constructor; being final, no subclass override runs during construction.
     */
    public final void init(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (null != outAreaClickListener && isTapOnLastItem((int) e.getX(), (int) e.getY())) {
                    outAreaClickListener.onClick();
                    return true;
                }
                return false;
            }
        });

        // The list's own touch handling is skipped only for events the detector reports as
        // handled, such as a tap that fired the listener.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mGestureDetector != null) {
                    return mGestureDetector.onTouchEvent(motionEvent);
                } else {
                    return false;
                }
            }
        });
    }

    public void setOutAreaClickListener(OutAreaClickListener outAreaClickListener) {
        this.outAreaClickListener = outAreaClickListener;
    }

    public interface OutAreaClickListener {
        public void onClick();
    }

}
