/*
 * Shows one timer popup row from a CommonSelectPopupBean. setItem stores the bean, sets bit 0x1,
 * notifies listeners and requests a rebind. executeBindings then snapshots the flags and writes
 * the bean's title and selected state to the row. Bit 0x1 marks a changed item and bit 0x2 marks
 * invalidate all. Both live in mDirtyFlags behind the instance lock, and either one refreshes the
 * text and the icon visibility together.
 */
package com.tencent.zx.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.base.BR;
import com.tencent.zx.base.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PublicItemTimerPopupBindingImpl extends PublicItemTimerPopupBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The gap view is found by id in slot 3. The row, text and icon come from their layout
        // tags in slots 0 to 2.
        sViewsWithIds.put(R.id.view_gap, 3);
    }

    public PublicItemTimerPopupBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PublicItemTimerPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        // Clears the tags that mapBindings used to locate the three views found by tag.
        this.ivSelect.setTag(null);
        this.llItem.setTag(null);
        this.tvItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value, so the first pass runs because of bit 0x2
                // rather than the spare high bits.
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
            setItem((com.tencent.zx.base.entity.CommonSelectPopupBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.tencent.zx.base.entity.CommonSelectPopupBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // The OR keeps an invalidate-all bit that is still pending, so one pass covers both
            // requests.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about the new item before the rebind is scheduled.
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
            dirtyFlags = mDirtyFlags;
            // Reset inside the lock, so a concurrent setItem sets a fresh bit instead of being
            // cleared unseen.
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        boolean itemIsSelect = false;
        com.tencent.zx.base.entity.CommonSelectPopupBean item = mItem;
        int ivSelectVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // If item is null, the title stays null and the selected state stays false, so the
                // icon is hidden.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.isSelect
                    itemIsSelect = item.isSelect();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // Only the local copy of the flags records which branch was taken.
                if(itemIsSelect) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read item.isSelect ? View.VISIBLE : View.GONE
                ivSelectVisibility = (itemIsSelect) ? View.VISIBLE : View.GONE;
        }
        // Example: a bean with isSelect false gives a copy of 0x1, and 0x1 & 0x3 = 1, so the icon
        // is set to GONE and the title is written. A copy of 0x2 from invalidateAll passes the
        // same test.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivSelect.setVisibility(ivSelectVisibility);
            TextViewBindingAdapter.setText(this.tvItem, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
