/*
 * Binds a ReadingGroupListBean to the reading-group item. The name goes to the text view in slot
 * 1, and rtvState gets one of two fixed labels depending on whether state equals "1". No view has
 * an id entry, so sViewsWithIds is null and the root llItem sits in slot 0. setItem raises bit 0x1
 * and requests a rebind, and invalidateAll sets 0x2. executeBindings copies and clears the flags
 * under the lock, then writes both texts when either bit is set.
 */
package com.tencent.zx.group.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.group.BR;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class GroupItemReadingGroupBindingImpl extends GroupItemReadingGroupBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }
    // views
    private final android.widget.TextView mboundView1;

    public GroupItemReadingGroupBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root LinearLayout, the name view and the state RTextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GroupItemReadingGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (com.ruffian.library.widget.RTextView) bindings[2]
        );
        // Tags are cleared only after super has stored llItem and rtvState.
        this.llItem.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rtvState.setTag(null);
        setRootTag(root);
        // With no item, the state comparison is false, so the first pass shows the second label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 replaces all bits; the branch bits 0x4 and 0x8 are only ever set on the local
            // copy in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag value means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, and a value that is not a ReadingGroupListBean throws
        // ClassCastException.
        if (BR.item == variableId) {
            setItem((com.tencent.zx.base.entity.ReadingGroupListBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(com.tencent.zx.base.entity.ReadingGroupListBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORed so that a pending 0x2 is kept.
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
            // The flags are copied and reset together, so a setItem during this pass leads to a
            // fresh pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.zx.base.entity.ReadingGroupListBean item = mItem;
        java.lang.String itemName = null;
        java.lang.String itemState = null;
        java.lang.String resolveItemState = null;
        boolean itemStateEqual1 = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves both itemName and itemState null.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.state
                    itemState = item.getState();
                }


                // read ("1").equals(item.state)
                itemStateEqual1 = ("1").equals(itemState);
            // Records the branch taken in the local dirtyFlags copy: 0x8 when state equals "1",
            // 0x4 otherwise.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemStateEqual1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read ("1").equals(item.state) ? ("进行中") : ("已结束")
                resolveItemState = itemStateEqual1 ? "进行中" : "已结束";
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The name is written as read, and is null when the item or its name is null.
            TextViewBindingAdapter.setText(this.mboundView1, itemName);
            // Example: state "1" makes itemStateEqual1 true and selects the first label; "2", a
            // null state or a null item gives false, since ("1").equals(null) is false, and
            // selects the second label.
            TextViewBindingAdapter.setText(this.rtvState, resolveItemState);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): ("1").equals(item.state) is false
        flag 3 (0x8L): ("1").equals(item.state) is true
    flag mapping end*/
}
