/*
 * An EditText that shows a ListView of suggestions in a popup below itself, shown or hidden by the
 * adapter's item count. setAdapter registers an observer; when the data changes it posts a
 * runnable that passes the count to setPopupVisibility, where zero dismisses and anything else
 * shows. showPopup works out the popup's height from this view's position each time it opens. List
 * item clicks go through a forwarder to the caller's listener, and then the cursor moves to the
 * end of the text.
 */
package com.qq.reader.module.bookstore.search;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.tencent.zx.res.util.ScreenUtils;
import com.qq.reader.view.BasePopupWindow;

import java.lang.ref.WeakReference;

public class DropDownEditText extends EditText{
    public ListView listView;
    public BaseAdapter adapter;
    /**
     * Gap in pixels between the bottom of this view and the top of the popup, added in
     * updatePopupHeight.
     */
    public int verticalOffset = 10;

    public BasePopupWindow popupWindow;

    /**
     * Field initializers run before the constructor bodies, so these values are ready when init
     * builds the list.
     */
    public int dividerColor = getResources().getColor(R.color.common_divider_color);
    public int dividerHeight = getResources().getDimensionPixelOffset(R.dimen.common_divider_height_thin);
    public int backgroundResId = R.drawable.skin_color_000;
    /**
     * Starts as MATCH_PARENT and is replaced by a pixel height in updatePopupHeight.
     */
    public int popupHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * Y position passed to showAtLocation, measured from the top of the decor view.
     */
    public int popupOffsetY;

    public DataSetObserver dataSetObserver;
    /**
     * Created up front so init can install it on the list; setOnItemClickListener only swaps the
     * wrapped listener.
     */
    public ItemClickForwarder itemClickForwarder = new ItemClickForwarder();
    public DismissListener dismissListener;

    public DropDownEditText(Context context) {
        super(context);
        getResources().getColor(R.color.text_color_c000);
        init(context);
    }

    public DropDownEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        getResources().getColor(R.color.text_color_c000);
        init(context);
    }

    public DropDownEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getResources().getColor(R.color.text_color_c000);
        init(context);
    }

    public static class AdapterDataObserver extends DataSetObserver {

        /**
         * A weak reference, so an adapter that outlives this view does not keep it reachable.
         */
        public final WeakReference<DropDownEditText> textRef;

        public final Runnable updateRunnable = new Runnable() {
            @Override
            public void run() {
                DropDownEditText et = textRef.get();
                if (null == et) {
                    return;
                }
                if (null == et.adapter) {
                    return;
                }

                // The count is used as a flag: 0 dismisses the popup, and any other count shows
                // it.
                applyVisibility(et, et.adapter.getCount());
            }
        };

        public AdapterDataObserver(DropDownEditText editText) {
            textRef = new WeakReference<>(editText);
        }

        @Override
        public void onChanged() {
            DropDownEditText editText = textRef.get();
            if (null == editText) {
                return;
            }

            if (null != editText.adapter) {
                // Posting runs the update on this view's message queue, after the adapter's
                // notification has finished.
                editText.post(updateRunnable);
            }
        }
    }

    public class ItemClickForwarder implements AdapterView.OnItemClickListener {

        public AdapterView.OnItemClickListener wrappedListener;

        public ItemClickForwarder() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (null != wrappedListener) {
                wrappedListener.onItemClick(parent, view, position, id);
            }

            // setAdapter's type bound makes the adapter an ItemTextProvider. The text is not
            // inserted; a non-null result only moves the cursor to the end.
            CharSequence selText = ((ItemTextProvider)adapter).getItemText(position);
            if (null != selText) {
                final Editable content = getText();
                Selection.setSelection(content, content.length());
            }
        }
    }

    /**
     * Builds the list from the current field values. Later changes to the divider fields do not
     * reach the list; the background is applied through its setter.
     */
    public final void init(Context context) {

        this.listView = new ListView(context);
        this.listView.setBackgroundResource(this.backgroundResId);
        this.listView.setDivider(new ColorDrawable(this.dividerColor));
        this.listView.setDividerHeight(this.dividerHeight);
        this.listView.setOnItemClickListener(this.itemClickForwarder);

        this.popupWindow = new BasePopupWindow(this.listView, ViewGroup.LayoutParams.MATCH_PARENT, this.popupHeight);
        // Transparent, so only the list's own background shows.
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.popupWindow.setTouchable(true);
        this.popupWindow.setOutsideTouchable(false);
        // ADJUST_NOTHING keeps the popup from being resized or moved when the soft keyboard opens.
        this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        this.popupWindow.setAnchorView(this);
    }

    public static void applyVisibility(DropDownEditText et, int visible) {
        et.setPopupVisibility(visible);
    }

    public final void setPopupVisibility(int visible) {
        // For example, a count of 3 calls showPopup and a count of 0 calls dismissPopup.
        if (visible == 0) {
            dismissPopup();
        } else {
            showPopup();
        }
    }

    public interface ItemTextProvider {
         CharSequence getItemText(int position);
    }

    public interface ListViewAttacher {
        void attachToListView(ListView view);
    }

    public void dismissPopup() {
        try {
            // onDismiss fires only if the popup was actually showing. Any exception is swallowed.
            if (popupWindow.isShowing()) {
                this.popupWindow.dismiss();
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        } catch (Exception e) {
        }
    }

    public void showPopup() {
        try {
            // Nothing is shown while this view's window is GONE.
            if (getWindowVisibility() == View.GONE) return;
            // A popup that is already showing is not resized; its height is worked out only when
            // it opens.
            if (!isPopupShowing()) {
                updatePopupHeight();
                this.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                this.popupWindow.setHeight(popupHeight);
                // The context must be an Activity. If it is not, the ClassCastException is caught
                // and printed.
                this.popupWindow.showAtLocation(((Activity)getContext()).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, this.popupOffsetY);
                if (dismissListener != null) {
                    dismissListener.onShow();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isPopupShowing() {
        return this.popupWindow.isShowing();
    }

    /**
     * Sizes the popup to fill the space from below this view to the bottom of the screen.
     */
    public void updatePopupHeight() {
        int height = ScreenUtils.getScreenHeight(this.getContext());

        int[] location = new int[2];
        this.getLocationInWindow(location);
        // Example: the view is at y 200 in its window, is 100 tall and has an offset of 10, giving
        // popupOffsetY 310. On a 1920-pixel screen the height is 1920 − 310 = 1610.
        this.popupOffsetY = (location[1] + this.getHeight()) + verticalOffset;
        this.popupHeight = height - this.popupOffsetY;
        this.popupWindow.setHeight(this.popupHeight);
    }

    /**
     * Sets the background of the drop down list.
     *
     * @param resId
     *          the resource id of the background drawable
     */
    public void setDropDownBackgroundResource(int resId) {
        this.backgroundResId = resId;
        // Applies at once to the existing list and is kept in the field.
        this.listView.setBackgroundResource(resId);
    }

    /**
     * Sets the vertical distance between the list and the DropDownEditText.
     *
     * @param offset
     *          the offset in pixels
     */
    public void setDropDownVerticalOffset(int offset) {
        // Takes effect the next time updatePopupHeight runs, which is the next time the popup
        // opens.
        this.verticalOffset = offset;
    }


    public void setThreshold(int threshold) {

    }

    /**
     * Set a listener to receive a callback when the drop down list is dismissed.
     *
     * @param listener
     *          the listener to receive the drop down dismisse event.
     */
    public void setOnDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Set a listener to receive a callback when an item in the drop down list is selected.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // The forwarder stays on the list and only the inner listener changes. Passing null stops
        // forwarding, but the cursor still moves.
        this.itemClickForwarder.wrappedListener = listener;
    }

    public <T extends BaseAdapter & ItemTextProvider & ListViewAttacher> void setAdapter(T adapter) {
        // One observer is created and reused for every adapter. The old adapter is unregistered
        // first, so it no longer changes the popup.
        if (this.dataSetObserver == null) {
            dataSetObserver = new AdapterDataObserver(this);
        } else if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(this.dataSetObserver);
        }

        this.adapter = adapter;

        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(this.dataSetObserver);
        }
        // Runs even for a null adapter, which clears the list. The popup's visibility is not
        // updated here, only on the next data change.
        this.listView.setAdapter(this.adapter);
        if (adapter != null) {
            // Called after the list already has this adapter.
            adapter.attachToListView(this.listView);
        }
    }

    /**
     * onShow is called after showAtLocation succeeds, and onDismiss after dismiss.
     */
    public interface DismissListener {

        void onShow();

        void onDismiss();
    }
}
