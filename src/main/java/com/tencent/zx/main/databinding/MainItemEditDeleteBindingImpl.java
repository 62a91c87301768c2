/*
 * Finds the ten id-bearing views of main_item_edit_delete and passes them to the typed fields. The
 * layout has no variables or expressions, so its dirty tracking uses only the 0x1 invalidate bit,
 * and executeBindings just clears it. The constructor maps eleven slots, clears the root's tag,
 * registers the binding on the root and requests one pass. mDirtyFlags is touched only under the
 * lock on this instance.
 */
package com.tencent.zx.main.databinding;

import android.view.View;

import com.tencent.zx.main.R;

import androidx.databinding.DataBindingComponent;

public class MainItemEditDeleteBindingImpl extends MainItemEditDeleteBinding {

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
        sViewsWithIds.put(R.id.tv_comment_count, 6);
        sViewsWithIds.put(R.id.ll_delete, 7);
        sViewsWithIds.put(R.id.riv_delete, 8);
        sViewsWithIds.put(R.id.ll_edit, 9);
        // Slots follow the views' order in the layout, while the constructor passes them in field
        // order. For example, ll_comment in slot 4 becomes llComment and ll_like in slot 1 becomes
        // llLike.
        sViewsWithIds.put(R.id.riv_edit, 10);
    }
    private final android.widget.LinearLayout mboundView0;

    public MainItemEditDeleteBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 slots: the root plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MainItemEditDeleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (com.ruffian.library.widget.RImageView) bindings[5]
            , (com.ruffian.library.widget.RImageView) bindings[8]
            , (com.ruffian.library.widget.RImageView) bindings[10]
            , (com.ruffian.library.widget.RImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, 0x1 is the only flag, so it stands for invalidate-all.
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
        // Returns true for every id and stores nothing, because there is no variable field to set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass clears the bit and changes nothing in the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
