/*
 * Binds the recommend-book item layout, which has no data variable. A static table maps nine child
 * ids to slots 1 to 9 of the array that mapBindings fills, with slot 0 as the root, and the
 * private constructor passes them to the superclass. With nothing to bind, executeBindings only
 * clears the single dirty bit that the constructor and invalidateAll set.
 */
package com.tencent.zx.group.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.base.view.CustomEditLayout;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingComponent;

public class GroupItemRecommendBookBindingImpl extends GroupItemRecommendBookBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Maps each id to its array slot; mapBindings places the matching view at that slot.
        sparseIntArray.put(R.id.cus_recommend_book, 1);
        sViewsWithIds.put(R.id.cus_recommend_book_author, 2);
        sViewsWithIds.put(R.id.cus_recommend_book_publish, 3);
        sViewsWithIds.put(R.id.ll_delete_layout, 4);
        sViewsWithIds.put(R.id.tv_delete_icon, 5);
        sViewsWithIds.put(R.id.tv_delete, 6);
        sViewsWithIds.put(R.id.ll_add_layout, 7);
        sViewsWithIds.put(R.id.tv_add_icon, 8);
        sViewsWithIds.put(R.id.tv_add, 9);
    }

    public GroupItemRecommendBookBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Ten slots: the root plus nine mapped children.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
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
            // Only one bit is used, since there is no variable to track separately.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Returns true for any id and ignores obj; nothing is stored.
        return true;
    }

    private GroupItemRecommendBookBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots go in superclass order 1, 2, 3, 7, 4, 0, 9, 8, 6, 5; the root at slot 0 must be a
        // LinearLayout.
        super(dataBindingComponent, view, 0, (CustomEditLayout) objArr[1], (CustomEditLayout) objArr[2], (CustomEditLayout) objArr[3], (LinearLayout) objArr[7], (LinearLayout) objArr[4], (LinearLayout) objArr[0], (TextView) objArr[9], (TextView) objArr[8], (TextView) objArr[6], (TextView) objArr[5]);
        // -1 sets all bits until invalidateAll narrows them to 1.
        this.mDirtyFlags = -1L;
        this.llItem.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
