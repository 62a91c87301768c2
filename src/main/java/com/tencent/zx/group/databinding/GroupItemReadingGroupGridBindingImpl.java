/*
 * Resolves seven views of the grid item and passes null for tvMenu, since the id map has no
 * tv_menu entry; none of the views is filled from data. setItem stores the GroupBean without
 * raising a dirty bit, and executeBindings only resets mDirtyFlags under the lock. The constructor
 * clears llItem's tag, records the root and calls invalidateAll, which leaves 0x2 pending until
 * the first pass.
 */
package com.tencent.zx.group.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingComponent;

public class GroupItemReadingGroupGridBindingImpl extends GroupItemReadingGroupGridBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 to 6; slot 0 is the root.
        sViewsWithIds.put(R.id.iv_is_top, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.tv_group_name, 3);
        sViewsWithIds.put(R.id.tv_provice_zx, 4);
        sViewsWithIds.put(R.id.tv_group_leader, 5);
        sViewsWithIds.put(R.id.iv_menu, 6);
    }

    public GroupItemReadingGroupGridBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 covers slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private GroupItemReadingGroupGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The seventh view argument, tvMenu, is null, so anyone reading tvMenu through this class
        // gets null.
        super(bindingComponent, root, 0
                , (com.ruffian.library.widget.RImageView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[6]
                , (com.ruffian.library.widget.RLinearLayout) bindings[0]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , null
                , (android.widget.TextView) bindings[4]
        );
        // The tag is cleared after super has stored llItem.
        this.llItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x2 is used here, because setItem never raises 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true after construction until the first executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, and a value that is not a GroupBean throws
        // ClassCastException.
        if (BR.item == variableId) {
            setItem((com.tencent.zx.api.dto.group.GroupListBean.GroupBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(com.tencent.zx.api.dto.group.GroupListBean.GroupBean Item) {
        // Only assigns the field; the views are not refreshed from it.
        this.mItem = Item;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all this pass does.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag 1 (0x2L): null
    flag mapping end*/
}
