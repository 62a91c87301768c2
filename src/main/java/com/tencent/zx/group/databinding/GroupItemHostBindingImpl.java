/*
 * Binds a GroupLeader to the host item layout by writing its user name into the one text view in
 * slot 1; the other five views are resolved and passed to the base constructor without being
 * filled. The constructor maps seven slots and ends in invalidateAll, so the first pass runs even
 * with no item. setItem or setVariable stores the item, raises bit 0x1 in mDirtyFlags and requests
 * a rebind. executeBindings then copies and clears the flags under the object lock and writes the
 * name when either low bit is set.
 */
package com.tencent.zx.group.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class GroupItemHostBindingImpl extends GroupItemHostBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array; slots 0 and 1, the root and the name
        // view, have no id entry here.
        sViewsWithIds.put(R.id.ll_item, 2);
        sViewsWithIds.put(R.id.iv_head, 3);
        sViewsWithIds.put(R.id.tv_detail, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
        sViewsWithIds.put(R.id.line, 6);
    }
    // views
    private final LinearLayout mboundView0;
    private final TextView mboundView1;

    public GroupItemHostBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the size of the bindings array, slots 0 through 6, which matches the highest index
        // put in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private GroupItemHostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields are tracked, which matches onFieldChange returning false for
        // every call.
        super(bindingComponent, root, 0
                , (com.ruffian.library.widget.RImageView) bindings[3]
                , (android.view.View) bindings[6]
                , (android.widget.LinearLayout) bindings[2]
                , (com.qq.reader.view.SDAdaptiveTextView) bindings[5]
                , (android.widget.TextView) bindings[4]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Leaves bit 0x2 set so the first executeBindings writes the text even before any item is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is replaced by 0x2; executeBindings tests
            // the mask 0x3 and treats both alike.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the 0x2 left by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false and changes nothing, and a value of
        // the wrong type throws ClassCastException at the cast.
        if (BR.item == variableId) {
            setItem((com.tencent.zx.api.dto.group.GroupLeader) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(com.tencent.zx.api.dto.group.GroupLeader Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORed so that a pending 0x2 from invalidateAll is kept.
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
            // Copying and zeroing under one lock means a setItem racing with this pass either is
            // read now or sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemUserName = null;
        com.tencent.zx.api.dto.group.GroupLeader item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item, itemUserName stays null and null is passed to setText.
                if (item != null) {
                    // read item.userName
                    itemUserName = item.getUserName();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after setItem alone dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1 is nonzero, so
            // the name is written.
            TextViewBindingAdapter.setText(this.mboundView1, itemUserName);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
