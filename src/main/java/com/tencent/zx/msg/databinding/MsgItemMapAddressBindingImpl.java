/*
 * Concrete binding for the map address row; it writes only the AddressBean's title into tvAddress.
 * setItem and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears the bits under the lock and writes the title when bit 0x1 or 0x2 is set.
 * tvDistance and ivSelect are only located for the parent class and never written here.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class MsgItemMapAddressBindingImpl extends MsgItemMapAddressBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the two unbound views are listed: distance in slot 2 and select in slot 3. Slot 0 is
     * the root and slot 1 is tvAddress, the view that executeBindings writes.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_distance, 2);
        sViewsWithIds.put(R.id.iv_select, 3);
    }
    private final LinearLayout rootLayout;

    /**
     * Bit 0x1 marks a new item and bit 0x2 marks a full refresh; the initial all-ones value is
     * reduced to 0x2 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public MsgItemMapAddressBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: root, tvAddress, tvDistance and ivSelect, indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MsgItemMapAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAddress.setTag(null);
        // tvAddress is the only child whose tag is cleared, because it is the only child bound
        // here.
        setRootTag(root);
        // Schedules a first pass so tvAddress is written even before any item is set; with no item
        // it gets null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.item is accepted and any other id returns false; a value that is not an
        // AddressBean throws ClassCastException at the cast.
        if (BR.item == variableId) {
            setItem((com.tencent.zx.msg.entity.AddressBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tencent.zx.msg.entity.AddressBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered (the count is 0), so no field change can trigger a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the flags together so a setItem made during a pass is not lost and
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.zx.msg.entity.AddressBean Item = mItem;
        java.lang.String ItemTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // title is read directly as a field; with a null item the text view receives null.
                if (Item != null) {
                    // read item.title
                    ItemTitle = Item.title;
                }
            if((dirtyFlags & 0x3L) != 0) {

                    TextViewBindingAdapter.setText(this.tvAddress, ItemTitle);
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
