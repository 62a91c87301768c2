/*
 * Binds one variant of the new vertical item layout and is the only variant shown that writes item
 * data to a view: the group name. setItem and setVariable set dirty bit 1 and request a rebind,
 * while invalidateAll sets bit 2. executeBindings snapshots and clears the flags under the lock,
 * then writes the name when either bit is set. tvGroupName has no entry in the id table, so it
 * takes the free slot 1 of the mapped array, and the constructor clears its tag.
 */
package com.tencent.zx.group.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.tencent.zx.api.dto.group.GroupListBean;
import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class GroupItemReadingGroupNewVerticalBinding2300x1590Impl extends GroupItemReadingGroupNewVerticalBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.riv_icon, 2);
        sViewsWithIds.put(R.id.tv_province_zx, 3);
        sViewsWithIds.put(R.id.tv_group_leader, 4);
        sViewsWithIds.put(R.id.iv_is_top, 5);
        sViewsWithIds.put(R.id.iv_menu, 6);
        sViewsWithIds.put(R.id.tv_menu, 7);
    }

    public GroupItemReadingGroupNewVerticalBinding2300x1590Impl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear inside the lock so that a setItem landing during the write sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String name = null;
        GroupListBean.GroupBean item = this.mItem;
        // bit 1: item changed, bit 2: full invalidation
        long itemDirty = dirtyFlags & 3L;
        // Example: right after construction the flags are 2, and 2 & 3 = 2, so the name is
        // written. A null item still writes, setting null text.
        if (itemDirty != 0L && item != null) {
            name = item.getName();
        }
        if (itemDirty != 0L) {
            TextViewBindingAdapter.setText(this.tvGroupName, name);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // com.tencent.zx.group.databinding.GroupItemReadingGroupNewVerticalBinding
    public void setItem(GroupListBean.GroupBean groupBean) {
        this.mItem = groupBean;
        synchronized (this) {
            // Marks bit 1 so the next executeBindings sees the item as changed.
            this.mDirtyFlags |= 1;
        }
        // Tells registered property-change callbacks that BR.item changed, before the rebind is
        // queued.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        if (BR.item != i) {
            return false;
        }
        setItem((GroupListBean.GroupBean) obj);
        return true;
    }

    private GroupItemReadingGroupNewVerticalBinding2300x1590Impl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots go to the superclass in the order 5, 6, 0, 2, 4, 1, 7, 3, matching its parameter
        // order; slot 1 is the group name view.
        super(dataBindingComponent, view, 0, (ImageView) objArr[5], (ImageView) objArr[6], (LinearLayout) objArr[0], (RImageView) objArr[2], (TextView) objArr[4], (TextView) objArr[1], (TextView) objArr[7], (TextView) objArr[3]);
        // -1 marks every bit until invalidateAll narrows the flags to 2.
        this.mDirtyFlags = -1L;
        this.llItem.setTag(null);
        this.tvGroupName.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
