/*
 * Finds the six id-bearing views of main_item_no_edit_delete, whose root is a RelativeLayout, and
 * hands them to the typed fields. The layout has no variables or expressions, so only the 0x1
 * invalidate bit is tracked, and executeBindings just clears it. The constructor maps seven slots,
 * clears the root's tag, registers the binding on the root and schedules one pass.
 */
package com.tencent.zx.main.databinding;

import android.view.View;

import com.tencent.zx.main.R;

import androidx.databinding.DataBindingComponent;

public class MainItemNoEditDeleteBindingImpl extends MainItemNoEditDeleteBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_like, 1);
        sViewsWithIds.put(R.id.riv_like, 2);
        sViewsWithIds.put(R.id.tv_like_count, 3);
        sViewsWithIds.put(R.id.ll_comment, 4);
        sViewsWithIds.put(R.id.riv_comment, 5);
        // Slots 1 through 6 must match the constructor casts. For example, tv_comment_count in
        // slot 6 is cast to TextView for tvCommentCount.
        sViewsWithIds.put(R.id.tv_comment_count, 6);
    }
    private final android.widget.RelativeLayout mboundView0;

    public MainItemNoEditDeleteBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root plus the six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MainItemNoEditDeleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (com.ruffian.library.widget.RImageView) bindings[5]
            , (com.ruffian.library.widget.RImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // The root is cast to RelativeLayout, so the layout's top view must be one, or
        // construction throws ClassCastException.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for invalidate-all.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id and stores nothing, since this binding has no variable field.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The pass only clears the bit, after which hasPendingBindings reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
