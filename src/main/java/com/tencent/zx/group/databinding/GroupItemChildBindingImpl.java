/*
 * Binds a child row that shows a GroupReadBean's name in tvCity and its count in tvNumber. setItem
 * stores the bean, raises dirty bit 0x1, notifies BR.item listeners and requests a rebind.
 * executeBindings snapshots and clears the bits under a lock, then writes both texts when bit 0x1
 * or 0x2 is set. The constructor calls invalidateAll, so the first pass sets text even before any
 * item exists.
 */
package com.tencent.zx.group.databinding;

import android.view.View;

import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class GroupItemChildBindingImpl extends GroupItemChildBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These ids fill slots 3 to 6. Slots 0 to 2 hold the root, tvCity and tvNumber, which are not
     * in this map, and 7 slots cover all of them.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivAvatar, 3);
        sViewsWithIds.put(R.id.view_line, 4);
        sViewsWithIds.put(R.id.ll_top, 5);
        sViewsWithIds.put(R.id.arrow, 6);
    }

    public GroupItemChildBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GroupItemChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, so slot 6 (arrow) comes first and slot
        // 0 becomes rlItem.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        // Clears the tags on the root and both text views before setRootTag stores this binding on
        // the root.
        this.rlItem.setTag(null);
        this.tvCity.setTag(null);
        this.tvNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything. executeBindings treats it like a new item
                // because both bits fall in mask 0x3.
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
            setItem((com.tencent.zx.api.dto.group.GroupReadBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.tencent.zx.api.dto.group.GroupReadBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps any 0x2 already pending, so a full rebind is not lost when an item is set
            // right after construction.
            mDirtyFlags |= 0x1L;
        }
        // Listeners of this binding hear about the new item before the rebind is scheduled.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are copied and zeroed under the lock. A setItem arriving while the texts are
        // written therefore sets 0x1 again and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.zx.api.dto.group.GroupReadBean item = mItem;
        java.lang.String itemCountandroidStringJavaLangStringItem = null;
        java.lang.String itemName = null;
        int itemCount = 0;

        // Mask 0x3 covers the item bit 0x1 and the full-rebind bit 0x2. With neither set, both
        // views keep their text.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, the name stays null and the count stays 0, so tvCity is
                // cleared and tvNumber shows "0".
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.count
                    itemCount = item.getCount();
                }


                // read String.valueOf(item.count)
                itemCountandroidStringJavaLangStringItem = java.lang.String.valueOf(itemCount);
        }
        // Same mask as above, so the texts are written exactly when they were recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvCity, itemName);
            TextViewBindingAdapter.setText(this.tvNumber, itemCountandroidStringJavaLangStringItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
