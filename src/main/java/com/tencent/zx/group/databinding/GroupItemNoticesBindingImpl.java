/*
 * Binds a GroupBookNoticeBean to the notices item by writing its createdBy value into the text
 * view in slot 1; the other seven views go to the base constructor unfilled. Construction maps
 * nine slots, passes the root RLinearLayout in slot 0 as rlAllLayout, and ends in invalidateAll so
 * the first pass runs without an item. A change goes from setItem to bit 0x1 in mDirtyFlags to
 * requestRebind to executeBindings. That last method copies and clears the flags under the lock
 * and updates the text whenever either low bit is set.
 */
package com.tencent.zx.group.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class GroupItemNoticesBindingImpl extends GroupItemNoticesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 2 to 8; slot 0, the root, and slot 1, the createdBy view, have no id
        // entry.
        sViewsWithIds.put(R.id.tv_group_name, 2);
        sViewsWithIds.put(R.id.ll_item, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.ll_more, 5);
        sViewsWithIds.put(R.id.tv_more, 6);
        sViewsWithIds.put(R.id.iv_status, 7);
        sViewsWithIds.put(R.id.tv_time, 8);
    }
    // views
    private final android.widget.TextView mboundView1;

    public GroupItemNoticesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 covers slots 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private GroupItemNoticesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, so rlAllLayout and the layout root are the same view.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[5]
                , (com.ruffian.library.widget.RLinearLayout) bindings[0]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
        );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // rlAllLayout is assigned inside super, so its tag can only be cleared after that call.
        this.rlAllLayout.setTag(null);
        setRootTag(root);
        // Leaves bit 0x2 pending so the first pass writes null into the createdBy view when no
        // item has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x2, which executeBindings accepts through its 0x3 mask in
            // the same way as a new item.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag value means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id leaves mItem untouched and returns false.
        if (BR.item == variableId) {
            setItem((com.tencent.zx.api.dto.group.GroupBookNoticeListBean.GroupBookNoticeBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(com.tencent.zx.api.dto.group.GroupBookNoticeListBean.GroupBookNoticeBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORed so that a pending 0x2 is kept alongside the item bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a concurrent setItem is either
            // read by this pass or triggers another.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemCreatedBy = null;
        com.tencent.zx.api.dto.group.GroupBookNoticeListBean.GroupBookNoticeBean item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves itemCreatedBy null, and null is passed to setText.
                if (item != null) {
                    // read item.createdBy
                    itemCreatedBy = item.getCreatedBy();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after invalidateAll dirtyFlags is 0x2, and 0x2 & 0x3 = 0x2 is nonzero, so
            // the text is written.
            TextViewBindingAdapter.setText(this.mboundView1, itemCreatedBy);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
