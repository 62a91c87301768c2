/*
 * Stores each text set from outside and, when a layout shows more than three lines, swaps in its
 * start, an ellipsis and a clickable expand label. Tapping that label shows the full text ending
 * in a hide label, which folds it again. Flags keep onLayout from refolding.
 */
package com.tencent.zx.academy.ui.view;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.zx.academy.R;

/**
 * A text view that folds a long text to its first lines and ends it with a clickable "expand"; the
 * expanded text ends with a clickable "hide" that folds it again.
 */
public class SpannableFoldTextView extends AppCompatTextView {
    private static final int FOLD_LINES = 3;

    private CharSequence mFullText = "";
    private boolean mExpanded;
    private boolean mFolded;
    /**
     * True only around show()'s own setText call, so the override keeps mFullText and both flags.
     */
    private boolean mInternal;

    public SpannableFoldTextView(Context context) {
        this(context, null);
    }

    public SpannableFoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SpannableFoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without a LinkMovementMethod, the ClickableSpan labels would not receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!mInternal) {
            mFullText = text == null ? "" : text;
            mExpanded = false;
            mFolded = false;
        }
        super.setText(text, type);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!mExpanded && !mFolded && getLineCount() > FOLD_LINES) {
            // Posted so the text changes after this layout pass ends; fold() checks the state
            // again when it runs.
            post(this::fold);
        }
    }

    private void fold() {
        Layout layout = getLayout();
        if (layout == null || mFolded || layout.getLineCount() <= FOLD_LINES) {
            return;
        }
        String more = getContext().getString(R.string.academy_expand_all);
        // Makes room for the label and the two-character "… " before the point where the third
        // line ends. For example, a third line ending at offset 90 with a 4-character label gives
        // end 84, so the folded text is again 90 characters long.
        int end = Math.max(0, Math.min(mFullText.length(), layout.getLineEnd(FOLD_LINES - 1)) - more.length() - 2);
        SpannableStringBuilder folded = new SpannableStringBuilder(mFullText.subSequence(0, end)).append("… ");
        show(folded, more, false);
        mFolded = true;
    }

    private void show(SpannableStringBuilder text, String action, boolean expanded) {
        int start = text.length();
        text.append(action);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (expanded) {
                    mExpanded = false;
                    mFolded = false;
                    // mFolded is cleared first, or fold() would return at once.
                    fold();
                } else {
                    mExpanded = true;
                    show(new SpannableStringBuilder(mFullText).append(' '),
                            getContext().getString(R.string.academy_text_hide), true);
                }
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mInternal = true;
        setText(text);
        mInternal = false;
    }
}
