/*
 * Binds an eight-view grid item layout to the fields of GroupItemReadingGroupGridBinding. A static
 * table maps seven child ids to slots 1 to 7 of the array that mapBindings fills, with slot 0 as
 * the root, and the private constructor hands those slots to the superclass. An item can be set
 * through setVariable or setItem, but executeBindings writes no view and only clears the dirty
 * flags that the constructor and invalidateAll set.
 */
package com.tencent.zx.group.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.tencent.zx.api.dto.group.GroupListBean;
import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingComponent;

public class GroupItemReadingGroupGridBindingLandImpl extends GroupItemReadingGroupGridBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each child view id to its array slot; mapBindings puts the matching view at that index.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-rebind bits, read and written only while holding this; nonzero makes
     * hasPendingBindings report true.
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_is_top, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.tv_group_name, 3);
        sViewsWithIds.put(R.id.tv_provice_zx, 4);
        sViewsWithIds.put(R.id.tv_group_leader, 5);
        sViewsWithIds.put(R.id.iv_menu, 6);
        sViewsWithIds.put(R.id.tv_menu, 7);
    }

    public GroupItemReadingGroupGridBindingLandImpl(DataBindingComponent dataBindingComponent, View view) {
        // Size 8 covers the root at slot 0 plus the seven ids in the table.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Only clears the flags, so no item data reaches any view during a pass.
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
            // Bit 2 marks a full rebind; requestRebind schedules executeBindings, which just
            // zeroes it again.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // com.tencent.zx.group.databinding.GroupItemReadingGroupGridBinding
    public void setItem(GroupListBean.GroupBean groupBean) {
        // Stores the item without touching the flags or requesting a rebind.
        this.mItem = groupBean;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        if (BR.item != i) {
            return false;
        }
        // A non-null obj that is not a GroupBean throws ClassCastException; null is stored as is.
        setItem((GroupListBean.GroupBean) obj);
        return true;
    }

    private GroupItemReadingGroupGridBindingLandImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots go to the superclass in the order 2, 1, 6, 0, 5, 3, 7, 4. Each cast must match the
        // view type at that id, and slot 0, the root, must be an RLinearLayout.
        super(dataBindingComponent, view, 0, (RImageView) objArr[2], (ImageView) objArr[1], (ImageView) objArr[6], (RLinearLayout) objArr[0], (TextView) objArr[5], (TextView) objArr[3], (TextView) objArr[7], (TextView) objArr[4]);
        // -1 sets every bit until invalidateAll narrows the flags to 2 and requests the first
        // pass.
        this.mDirtyFlags = -1L;
        this.llItem.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
