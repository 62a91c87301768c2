/*
 * Draws a column of index letters spread evenly over its height and maps touches back to a letter:
 * while pressed it shows that letter in an optional text view and scrolls the linked layout
 * manager to the first contact with that tag, hiding the text view when the touch ends. The
 * letters are A–Z and # unless real indexing is on, in which case setSourceDatas builds them from
 * the contacts. Configure it through the chained setters, calling setNeedRealIndex before
 * setSourceDatas.
 */
package com.tencent.qcloud.tim.uikit.component.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The letter bar beside a contact list: touching a letter shows it large and scrolls the list to
 * its first entry.
 */
public class IndexBar extends View {

    private static final List<String> LETTERS = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts as a copy of all 27 letters and is replaced only by setSourceDatas with real indexing
     * on.
     */
    private List<String> mIndexDatas = new ArrayList<>(LETTERS);
    private List<ContactItemBean> mSourceDatas = new ArrayList<>();
    private boolean isNeedRealIndex;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setColor(0xFF888888);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public IndexBar setPressedShowTextView(TextView view) {
        mPressedShowTextView = view;
        return this;
    }

    /**
     * true: only the letters the data has; false: all of A–Z and #.
     */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setLayoutManager(LinearLayoutManager manager) {
        mLayoutManager = manager;
        return this;
    }

    public IndexBar setSourceDatas(List<ContactItemBean> datas) {
        mSourceDatas = datas;
        // The flag is read only here, so turning it on after passing data leaves the full letter
        // set. Letters keep the contacts' order of first appearance, e.g. tags B, B, D, A give B,
        // D, A.
        if (isNeedRealIndex) {
            mIndexDatas = new ArrayList<>();
            for (ContactItemBean bean : datas) {
                if (!mIndexDatas.contains(bean.getSuspensionTag())) {
                    mIndexDatas.add(bean.getSuspensionTag());
                }
            }
        }
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIndexDatas.isEmpty()) {
            return;
        }
        float gap = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mIndexDatas.size();
        for (int i = 0; i < mIndexDatas.size(); i++) {
            // Subtracting half of ascent plus descent centres each glyph in its slot: with a
            // height of 540 px, no padding and 27 letters each slot is 20 px, so letter 0 is
            // centred at 10.
            canvas.drawText(mIndexDatas.get(i), getWidth() / 2f, getPaddingTop() + gap * i + gap / 2 - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIndexDatas.isEmpty()) {
            return false;
        }
        float gap = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mIndexDatas.size();
        int index = (int) ((event.getY() - getPaddingTop()) / gap);
        // Clamping keeps touches above or below the letters on the first or last one; with slots
        // of 20 px a touch at y=95 gives index 4, "E" in the full set.
        index = Math.max(0, Math.min(index, mIndexDatas.size() - 1));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                String letter = mIndexDatas.get(index);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(VISIBLE);
                    mPressedShowTextView.setText(letter);
                }
                scrollTo(letter);
                // Returning true keeps this view receiving the later move and up events of the
                // gesture.
                return true;
            // Up, cancel and any other action hide the large letter.
            default:
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(GONE);
                }
                return true;
        }
    }

    private void scrollTo(String letter) {
        if (mLayoutManager == null) {
            return;
        }
        // Positions in the source list are used as list positions, so it must be in the adapter's
        // order; a letter with no contact leaves the list where it is.
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (letter.equals(mSourceDatas.get(i).getSuspensionTag())) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
