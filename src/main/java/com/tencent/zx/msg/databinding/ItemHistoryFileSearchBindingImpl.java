/*
 * Implements ItemHistoryFileSearchBinding by mapping the inflated views into the typed fields and
 * tracking pending work in a dirty-flag word. The static table sViewsWithIds gives each view id a
 * slot in the array that mapBindings fills, and the private constructor unpacks those slots into
 * the parent's fields. setItem only stores the item without marking anything dirty, and
 * executeBindings just clears the flags. As a result, no view content is written from the item by
 * this class.
 */
package com.tencent.zx.msg.databinding;

import android.view.View;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;

public class ItemHistoryFileSearchBindingImpl extends ItemHistoryFileSearchBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is kept for the root RelativeLayout, so the five ids take slots 1 to 5 and
        // mapBindings is asked for 6 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_user, 1);
        sViewsWithIds.put(R.id.tv_send_user_name, 2);
        sViewsWithIds.put(R.id.tv_send_time, 3);
        sViewsWithIds.put(R.id.iv_file_type, 4);
        sViewsWithIds.put(R.id.tv_file_name, 5);
    }

    public ItemHistoryFileSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree and returns an array indexed by slot. For example, the
        // view with R.id.iv_file_type lands at index 4 and becomes ivFileType.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemHistoryFileSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RImageView) bindings[4]
            , (com.ruffian.library.widget.RImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.ruffian.library.widget.RTextView) bindings[5]
            , (com.ruffian.library.widget.RTextView) bindings[3]
            , (com.ruffian.library.widget.RTextView) bindings[2]
            );
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.rlItemFile.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 flag, replacing any earlier bits; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x2L;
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
        if (BR.item == variableId) {
            setItem((com.tencent.zx.base.entity.MsgHistorySearchResultBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(com.tencent.zx.base.entity.MsgHistorySearchResultBean Item) {
        this.mItem = Item;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing every flag makes hasPendingBindings report false until invalidateAll runs
        // again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
