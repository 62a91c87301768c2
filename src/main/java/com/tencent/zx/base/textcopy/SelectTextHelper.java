/*
 * Marks a TextView's whole text as selected on a long press and shows a row of menu items just
 * above the view. The constructor takes over the view's long-click and click listeners: a long
 * press runs selectAll, and a click runs reset. One BackgroundColorSpan instance serves as the
 * mark, so reset can find it and remove it. showMenu rebuilds the PopupWindow from the builder's
 * items on each selection. The listener is told about clicks, the selected text, menu display and
 * its dismissal.
 */
package com.tencent.zx.base.textcopy;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Text selection on a TextView: a long press selects the text (all of it), marks it with the
 * selected colour and shows a menu of the builder's items above the view; reset clears both.
 * The listener hears the selected text, the menu's state and the view's clicks.
 */
public class SelectTextHelper {

    private final TextView mTextView;
    private final int mSelectedColor;
    private final List<Builder.Item> mItems;
    /**
     * A single span object is reused, because removeSpan only removes that exact instance.
     */
    private final BackgroundColorSpan mSpan;
    private OnSelectListener mSelectListener;
    private PopupWindow mMenu;

    private SelectTextHelper(Builder builder) {
        mTextView = builder.textView;
        mSelectedColor = builder.selectedColor;
        mItems = builder.items;
        mSpan = new BackgroundColorSpan(mSelectedColor);
        // Re-setting the text as SPANNABLE makes getText return a Spannable, so the mark can be
        // added and removed in place.
        mTextView.setText(mTextView.getText(), TextView.BufferType.SPANNABLE);
        // Returning true consumes the long press, so the click listener below does not also fire
        // and undo the selection.
        mTextView.setOnLongClickListener(v -> {
            if (mSelectListener != null) {
                mSelectListener.onLongClick(v);
            }
            selectAll();
            return true;
        });
        // Replaces any click listener the view had; a tap now clears the selection.
        mTextView.setOnClickListener(v -> {
            if (mSelectListener != null) {
                mSelectListener.onClick(v);
            }
            reset();
        });
    }

    public void setSelectListener(OnSelectListener listener) {
        mSelectListener = listener;
    }

    /**
     * Selects the whole text and shows the menu.
     */
    public void selectAll() {
        CharSequence text = mTextView.getText();
        // A text that isn't Spannable is wrapped in a copy, which must then be set back on the
        // view.
        Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
        // Removing the span first keeps one mark, stretched over the current text, e.g. 0 to 12
        // for a 12-character text.
        spannable.removeSpan(mSpan);
        spannable.setSpan(mSpan, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!(text instanceof Spannable)) {
            mTextView.setText(spannable);
        }
        if (mSelectListener != null) {
            // The listener gets the plain string, without spans.
            mSelectListener.onTextSelected(spannable.toString());
            mSelectListener.onSelectAllShowCustomPop();
        }
        showMenu();
    }

    /**
     * Hides the menu; the selection stays marked.
     */
    public void resetSelectCursor() {
        if (mMenu != null && mMenu.isShowing()) {
            mMenu.dismiss();
        }
    }

    /**
     * Clears the selection and hides the menu.
     */
    public void reset() {
        // Only a Spannable text can carry the mark, so other texts need no removal.
        CharSequence text = mTextView.getText();
        if (text instanceof Spannable) {
            ((Spannable) text).removeSpan(mSpan);
        }
        resetSelectCursor();
        if (mSelectListener != null) {
            mSelectListener.onReset();
        }
    }

    private void showMenu() {
        // With no items, or before the view is attached to a window (no window token), no menu is
        // shown; the mark stays.
        if (mItems.isEmpty() || mTextView.getWindowToken() == null) {
            return;
        }
        Context context = mTextView.getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        for (Builder.Item item : mItems) {
            TextView itemView = new TextView(context);
            itemView.setText(item.textRes);
            // The icon sits above the label; padding is in raw pixels, not dp.
            itemView.setCompoundDrawablesWithIntrinsicBounds(0, item.iconRes, 0, 0);
            itemView.setGravity(Gravity.CENTER);
            itemView.setPadding(24, 12, 24, 12);
            itemView.setOnClickListener(v -> {
                if (item.listener != null) {
                    item.listener.onClick();
                }
            });
            content.addView(itemView);
        }
        // Any menu still open is dismissed before being replaced, which also fires its dismiss
        // callbacks.
        resetSelectCursor();
        mMenu = new PopupWindow(content, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A touch outside the menu closes it, which calls onDismissCustomPop then onDismiss.
        mMenu.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        mMenu.setOutsideTouchable(true);
        mMenu.setOnDismissListener(() -> {
            if (mSelectListener != null) {
                mSelectListener.onDismissCustomPop();
                mSelectListener.onDismiss();
            }
        });
        // Measured before showing so its height is known for the offset below.
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // showAsDropDown anchors below the view; moving up by view height plus menu height puts
        // the menu above it, e.g. 100 + 60 gives y = -160.
        mMenu.showAsDropDown(mTextView, 0, -(mTextView.getHeight() + content.getMeasuredHeight()));
    }

    public static class Builder {

        private final TextView textView;
        /**
         * Default mark colour, used unless setSelectedColor is called.
         */
        private int selectedColor = 0x6633B5E5;
        private final List<Item> items = new ArrayList<>();

        public Builder(TextView textView) {
            this.textView = textView;
        }

        /** The selection here has no drag handles, so their colour is not used. */
        public Builder setCursorHandleColor(int color) {
            return this;
        }

        /** The selection here has no drag handles, so their size is not used. */
        public Builder setCursorHandleSizeInDp(int size) {
            return this;
        }

        public Builder setSelectedColor(int color) {
            this.selectedColor = color;
            return this;
        }

        /** No magnifier is shown. */
        public Builder setMagnifierShow(boolean show) {
            return this;
        }

        /** A long press always selects the whole text here. */
        public Builder setSelectAll(boolean selectAll) {
            return this;
        }

        /**
         * Items show left to right in the order they are added.
         */
        public Builder addItem(int iconRes, int textRes, onSeparateItemClickListener listener) {
            items.add(new Item(iconRes, textRes, listener));
            return this;
        }

        /**
         * Building sets the long-click and click listeners on the TextView, replacing any set
         * before.
         */
        public SelectTextHelper build() {
            return new SelectTextHelper(this);
        }

        public interface onSeparateItemClickListener {
            void onClick();
        }

        static final class Item {
            final int iconRes;
            final int textRes;
            final onSeparateItemClickListener listener;

            Item(int iconRes, int textRes, onSeparateItemClickListener listener) {
                this.iconRes = iconRes;
                this.textRes = textRes;
                this.listener = listener;
            }
        }
    }

    public interface OnSelectListener {
        void onClick(View v);

        void onLongClick(View v);

        void onTextSelected(CharSequence content);

        void onDismiss();

        void onClickUrl(String url);

        void onSelectAllShowCustomPop();

        void onReset();

        void onDismissCustomPop();

        void onScrolling();
    }
}
