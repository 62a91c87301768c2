/*
 * Binds one variant of the new vertical item layout. A static table places all seven child ids at
 * slots 1 to 7 of the array that mapBindings fills, with slot 0 as the root layout, and the
 * private constructor passes those slots to the superclass. The item can be set, but no view reads
 * it: executeBindings only clears the dirty flags set by the constructor and invalidateAll, unlike
 * the 2300x1590 variant, which writes the group name.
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

public class GroupItemReadingGroupNewVerticalBindingImpl extends GroupItemReadingGroupNewVerticalBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Unlike the 2300x1590 variant, tv_group_name is mapped by id here, at slot 2.
        sparseIntArray.put(R.id.riv_icon, 1);
        sViewsWithIds.put(R.id.tv_group_name, 2);
        sViewsWithIds.put(R.id.tv_province_zx, 3);
        sViewsWithIds.put(R.id.tv_group_leader, 4);
        sViewsWithIds.put(R.id.iv_is_top, 5);
        sViewsWithIds.put(R.id.iv_menu, 6);
        sViewsWithIds.put(R.id.tv_menu, 7);
    }

    public GroupItemReadingGroupNewVerticalBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Eight slots: the root plus seven mapped children.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // No item data is applied; clearing the flags is the whole pass.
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
            // Bit 2 requests a full pass; requestRebind schedules executeBindings.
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
        // Stores the item only, with no dirty bit and no rebind, unlike the 2300x1590 variant.
        this.mItem = groupBean;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        if (BR.item != i) {
            return false;
        }
        // Any non-null obj that is not a GroupBean throws ClassCastException.
        setItem((GroupListBean.GroupBean) obj);
        return true;
    }

    private GroupItemReadingGroupNewVerticalBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots go in superclass order 5, 6, 0, 1, 4, 2, 7, 3; the root at slot 0 must be a
        // LinearLayout.
        super(dataBindingComponent, view, 0, (ImageView) objArr[5], (ImageView) objArr[6], (LinearLayout) objArr[0], (RImageView) objArr[1], (TextView) objArr[4], (TextView) objArr[2], (TextView) objArr[7], (TextView) objArr[3]);
        // -1 marks everything until invalidateAll narrows it to 2.
        this.mDirtyFlags = -1L;
        this.llItem.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
