/*
 * Implements ItemMessageTopBinding with a working data path: the item's createTime is written into
 * tvTopTime. setItem stores the item, raises flag 0x1, notifies observers and schedules a rebind.
 * executeBindings then takes a snapshot of the flags and clears them under a lock, and writes the
 * text outside it. The root RLinearLayout is kept in its own field because the parent class has no
 * field for it.
 */
package com.tencent.zx.msg.databinding;

import android.view.View;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemMessageTopBindingImpl extends ItemMessageTopBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // tvTopTime is not listed here, because it receives a bound value. mapBindings fills its
        // slot 1 from the view's binding tag, and the five listed ids take slots 2 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_msg_title, 2);
        sViewsWithIds.put(R.id.tv_msg_status, 3);
        sViewsWithIds.put(R.id.tv_conent, 4);
        sViewsWithIds.put(R.id.tv_cancel_top, 5);
        sViewsWithIds.put(R.id.tv_set_top, 6);
    }

    // views
    private final com.ruffian.library.widget.RLinearLayout mboundView0;

    public ItemMessageTopBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0, tvTopTime at 1, and the five id views at 2 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMessageTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (com.ruffian.library.widget.RLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tags of the root and tvTopTime are cleared once this binding holds them.
        this.tvTopTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate flag; executeBindings masks with 0x3, so this alone still
                // causes tvTopTime to be rewritten.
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
            setItem((com.tencent.zx.api.dto.message.TopMessageListBean.TopMessage) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(com.tencent.zx.api.dto.message.TopMessageListBean.TopMessage Item) {
        // The item is stored before the flag is set, so the pass that requestRebind schedules
        // reads the new value. notifyPropertyChanged informs any listener registered for BR.item.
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
        // Copying and then zeroing the flags under the lock means a setItem during the view writes
        // sets a new flag and causes another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemCreateTime = null;
        // mItem is read once into a local variable, so one pass uses a single item throughout.
        com.tencent.zx.api.dto.message.TopMessageListBean.TopMessage item = mItem;

        // 0x3 combines the item flag and the invalidate flag. For example, after setItem the flags
        // are 0x1, and 0x1 & 0x3 = 1 is nonzero, so createTime is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, itemCreateTime stays null and tvTopTime is set to null text.
                if (item != null) {
                    // read item.createTime
                    itemCreateTime = item.getCreateTime();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText compares the text with what the view already shows
            // and skips text that has not changed.
            TextViewBindingAdapter.setText(this.tvTopTime, itemCreateTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
