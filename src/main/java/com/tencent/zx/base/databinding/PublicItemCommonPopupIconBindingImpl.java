/*
 * Shows one icon popup row from a CommonPopupBean. setItem stores the bean, sets bit 0x1, notifies
 * listeners and requests a rebind. executeBindings takes a snapshot of the flags under the
 * instance lock and copies the bean's menu title into the title TextView. The icon is located but
 * never given a value here. Either the item bit or the invalidate-all bit 0x2 causes the title to
 * be rewritten.
 */
package com.tencent.zx.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.base.BR;
import com.tencent.zx.base.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PublicItemCommonPopupIconBindingImpl extends PublicItemCommonPopupIconBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The icon is found by id in slot 2. The row and title come from their layout tags in
        // slots 0 and 1.
        sViewsWithIds.put(R.id.iv_icon, 2);
    }

    public PublicItemCommonPopupIconBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PublicItemCommonPopupIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Only the two views found by tag need their lookup tags cleared. The icon was found by
        // id.
        this.llItem.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single invalidate-all bit is enough, because executeBindings tests 0x1 and 0x2
                // together.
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
        // Returns false for any id other than BR.item, leaving the value unused.
        if (BR.item == variableId) {
            setItem((com.tencent.zx.base.entity.CommonPopupBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.tencent.zx.base.entity.CommonPopupBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // The OR keeps a pending invalidate-all bit. The next pass sees both bits, and the
            // mask treats them the same.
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
            // Snapshot and reset under the lock, so a setItem made during the update is kept for
            // the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemMenuTitle = null;
        com.tencent.zx.base.entity.CommonPopupBean item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the title null, which is then written to tvTitle.
                if (item != null) {
                    // read item.menuTitle
                    itemMenuTitle = item.getMenuTitle();
                }
        }
        // Example: after setItem the copy is 0x1, and 0x1 & 0x3 = 1, so the menu title is written.
        // A copy of 0 means no bits were set, and the view is left as is.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvTitle, itemMenuTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
