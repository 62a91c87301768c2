/*
 * Binds one group row: it finds the row's views, keeps the GroupBean given through setItem or
 * setVariable, and shows that bean's peopleNumber in an unnamed TextView. setItem sets dirty bit
 * 0x1 and invalidateAll sets 0x2, and each then calls requestRebind. executeBindings later takes
 * and clears the mask under the object lock, and redraws when either bit is set. The constructor
 * ends in invalidateAll, so one pass runs even if no item is ever set.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class ItemGroupLookBinding2300x1590Impl extends ItemGroupLookBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * View IDs mapped to array slots 2 to 4. Slots 0 and 1 hold the RelativeLayout and
     * mboundView1, which have no entry here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_group_icon, 2);
        sViewsWithIds.put(R.id.tv_group_name, 3);
        sViewsWithIds.put(R.id.tv_look_tag, 4);
    }
    // views
    private final android.widget.TextView mboundView1;

    public ItemGroupLookBinding2300x1590Impl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGroupLookBinding2300x1590Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.llItem.setTag(null);
        // This view is reachable only through slot 1, so this binding keeps its own reference to
        // it.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Plain assignment drops a pending 0x1. That is harmless because executeBindings tests
        // both bits together.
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

    /**
     * Returns false for any id but BR.item. A BR.item value of another type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.tencent.zx.api.dto.group.GroupListBean.GroupBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.tencent.zx.api.dto.group.GroupListBean.GroupBean Item) {
        this.mItem = Item;
        synchronized(this) {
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
        // Copy-and-clear under the lock, so a setItem during the bind sets a fresh bit and asks
        // for another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ItemPeopleNumber = null;
        com.tencent.zx.api.dto.group.GroupListBean.GroupBean Item = mItem;

        // Example: after setItem alone the mask is 0x1, and 0x1 & 0x3 is nonzero, so the text is
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item or a null peopleNumber reaches the String.valueOf step below and
                // becomes the text "null", so the view never gets a null reference.
                if (Item != null) {
                    // read item.peopleNumber
                    ItemPeopleNumber = Item.getPeopleNumber();
                }


                // read String.valueOf(item.peopleNumber)
                ItemPeopleNumber = java.lang.String.valueOf(ItemPeopleNumber);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, ItemPeopleNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
