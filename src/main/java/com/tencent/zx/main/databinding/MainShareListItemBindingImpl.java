/*
 * Connects the share-list item layout to its binding object. A static table maps 26 view ids to
 * slots in the array that mapBindings fills, and the private constructor hands those slots to the
 * superclass view fields. A single item variable can be set directly or by id through setVariable,
 * but executeBindings writes nothing to the views; it only clears the dirty flags. The flags start
 * all set, invalidateAll narrows them to one bit, and executeBindings clears them;
 * hasPendingBindings reports on that state.
 */
package com.tencent.zx.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingComponent;

public class MainShareListItemBindingImpl extends MainShareListItemBinding {

    /**
     * Null, so mapBindings resolves no included layouts for this binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the bindings array. Index 0 is kept for the root, so the
     * ids take indices 1 to 26 and the array needs 27 slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.ll_user_info, 2);
        sViewsWithIds.put(R.id.riv_head, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_date, 5);
        sViewsWithIds.put(R.id.tv_date2, 6);
        sViewsWithIds.put(R.id.tv_content, 7);
        sViewsWithIds.put(R.id.rv_photo, 8);
        sViewsWithIds.put(R.id.tv_submit_date, 9);
        sViewsWithIds.put(R.id.ll_like_out, 10);
        sViewsWithIds.put(R.id.ll_like, 11);
        sViewsWithIds.put(R.id.riv_like, 12);
        sViewsWithIds.put(R.id.tv_like_count, 13);
        sViewsWithIds.put(R.id.ll_comment_out, 14);
        sViewsWithIds.put(R.id.ll_comment, 15);
        sViewsWithIds.put(R.id.riv_comment, 16);
        sViewsWithIds.put(R.id.tv_comment_count, 17);
        sViewsWithIds.put(R.id.ll_del_out, 18);
        sViewsWithIds.put(R.id.ll_delete, 19);
        sViewsWithIds.put(R.id.riv_delete, 20);
        sViewsWithIds.put(R.id.tv_del, 21);
        sViewsWithIds.put(R.id.ll_edit_out, 22);
        sViewsWithIds.put(R.id.ll_edit, 23);
        sViewsWithIds.put(R.id.riv_edit, 24);
        sViewsWithIds.put(R.id.tv_edit, 25);
        sViewsWithIds.put(R.id.line, 26);
    }

    /**
     * Bit set of pending rebind work, read and written under synchronized (this). The initial -1
     * marks every bit dirty until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root LinearLayout, taken from slot 0 of the bindings array.
     */
    private final LinearLayout mboundView0;

    public MainShareListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 27 is the slot count: the root at index 0 plus the 26 ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private MainShareListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields; there are none, which is why
        // onFieldChange always returns false. Each cast picks a slot by the index set in the
        // static block, in the order the superclass constructor takes its views. For example, slot
        // 26 is R.id.line and slot 1 is R.id.tv_title.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[26]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[2]
                , (com.ruffian.library.widget.RImageView) bindings[16]
                , (com.ruffian.library.widget.RImageView) bindings[20]
                , (com.ruffian.library.widget.RImageView) bindings[24]
                , (com.ruffian.library.widget.RImageView) bindings[3]
                , (com.ruffian.library.widget.RImageView) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag the layout gave the root view, which mapBindings has already read.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x2. Any nonzero value keeps hasPendingBindings true until
            // executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.item is accepted, and any other id returns false. A value of the wrong type
        // fails the cast with a ClassCastException.
        if (BR.item == variableId) {
            setItem((com.tencent.zx.api.dto.common.ReadingShareListBean.ReadingShareBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(com.tencent.zx.api.dto.common.ReadingShareListBean.ReadingShareBean item) {
        // Only stores the item. No dirty bit is set and no rebind is requested.
        this.mItem = item;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clears every flag. No view is written, so the views keep whatever callers set on
            // them directly.
            mDirtyFlags = 0;
        }
    }
}
