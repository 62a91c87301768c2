/*
 * Binds the person row. It maps the head image by id, keeps the root LinearLayout privately, and
 * tracks one long of dirty bits. The constructor maps 2 slots, clears the root's tag, tags the
 * root and calls invalidateAll, which sets bit 0x1 and requests a rebind. executeBindings only
 * clears the bits, and setVariable returns true for every id.
 */
package com.tencent.zx.group.databinding;

import android.view.View;

import com.tencent.zx.group.R;

import androidx.databinding.DataBindingComponent;

public class GroupItemEnterPersonBindingImpl extends GroupItemEnterPersonBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root and the head image is slot 1, so mapBindings needs 2 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_head, 1);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public GroupItemEnterPersonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GroupItemEnterPersonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RImageView) bindings[1]
            );
        // The root is cast to LinearLayout here. A layout whose root is another type would throw
        // ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            // Returns true even though this layout declares no variables, and the value is never
            // read.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the bits, since no view depends on data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
