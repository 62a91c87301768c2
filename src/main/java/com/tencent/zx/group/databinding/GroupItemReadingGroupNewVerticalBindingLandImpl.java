/*
 * Binds another variant of the new vertical item layout, with the same id-to-slot table, slot
 * order and behavior as GroupItemReadingGroupNewVerticalBindingImpl. The private constructor
 * passes the mapped views to the superclass. The item is stored but never drawn, since
 * executeBindings only zeroes the dirty flags that the constructor and invalidateAll set.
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

public class GroupItemReadingGroupNewVerticalBindingLandImpl extends GroupItemReadingGroupNewVerticalBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each child id to its slot in the mapped array, so listed children are found by id; slot
     * 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.riv_icon, 1);
        sViewsWithIds.put(R.id.tv_group_name, 2);
        sViewsWithIds.put(R.id.tv_province_zx, 3);
        sViewsWithIds.put(R.id.tv_group_leader, 4);
        sViewsWithIds.put(R.id.iv_is_top, 5);
        sViewsWithIds.put(R.id.iv_menu, 6);
        sViewsWithIds.put(R.id.tv_menu, 7);
    }

    public GroupItemReadingGroupNewVerticalBindingLandImpl(DataBindingComponent dataBindingComponent, View view) {
        // Array size 8: the root plus the seven ids above.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass; no view is written.
            this.mDirtyFlags = 0L;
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
            // 2 is the single full-rebind bit; requestRebind then schedules executeBindings.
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
        // Only stored: the flags stay as they are and no rebind is requested, so a new item alone
        // changes no view.
        this.mItem = groupBean;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Ids other than BR.item return false, so the caller can see the variable was not taken.
        if (BR.item != i) {
            return false;
        }
        setItem((GroupListBean.GroupBean) obj);
        return true;
    }

    private GroupItemReadingGroupNewVerticalBindingLandImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Casts must match the layout's view types; a mismatch fails here with ClassCastException.
        super(dataBindingComponent, view, 0, (ImageView) objArr[5], (ImageView) objArr[6], (LinearLayout) objArr[0], (RImageView) objArr[1], (TextView) objArr[4], (TextView) objArr[2], (TextView) objArr[7], (TextView) objArr[3]);
        // -1 sets all bits, then invalidateAll replaces them with 2 and requests the first pass.
        this.mDirtyFlags = -1L;
        this.llItem.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
