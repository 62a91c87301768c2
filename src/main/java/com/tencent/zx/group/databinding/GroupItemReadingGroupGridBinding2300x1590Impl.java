/*
 * Resolves the grid item's eight views, including tv_menu in slot 7, and passes them to the base
 * class; none of them is filled from data. The root RLinearLayout in slot 0 becomes llItem.
 * setItem only stores the GroupBean, and executeBindings only clears mDirtyFlags under the lock.
 * Because of this, the pass that invalidateAll schedules changes no view.
 */
package com.tencent.zx.group.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingComponent;

public class GroupItemReadingGroupGridBinding2300x1590Impl extends GroupItemReadingGroupGridBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 to 7; slot 0 is the root and has no id entry.
        sViewsWithIds.put(R.id.iv_is_top, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.tv_group_name, 3);
        sViewsWithIds.put(R.id.tv_provice_zx, 4);
        sViewsWithIds.put(R.id.tv_group_leader, 5);
        sViewsWithIds.put(R.id.iv_menu, 6);
        sViewsWithIds.put(R.id.tv_menu, 7);
    }

    public GroupItemReadingGroupGridBinding2300x1590Impl(DataBindingComponent bindingComponent, View root) {
        // 8 covers slots 0 through 7, one more than the sibling class because of tv_menu.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private GroupItemReadingGroupGridBinding2300x1590Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: ivIcon is slot 2, ivIsTop
        // slot 1 and tvMenu slot 7.
        super(bindingComponent, root, 0
                , (com.ruffian.library.widget.RImageView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[6]
                , (com.ruffian.library.widget.RLinearLayout) bindings[0]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[7]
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
            // Only 0x2 is ever set in this class, because setItem raises no bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true after construction until the first executeBindings clears the 0x2 left by
            // invalidateAll.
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
        // No dirty bit or rebind is requested, so a new item leaves the views as they are.
        this.mItem = Item;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the entire pass; hasPendingBindings then returns false until
            // invalidateAll runs again.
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
