/*
 * Fills the reading-plan item's three text views from a ReadBookPlane item. setItem stores the
 * item, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings
 * later takes and clears the flags under a lock, then copies title, update time and content into
 * the views when either bit is set. The three action buttons are only looked up and never bound.
 */
package com.tencent.zx.me.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.me.BR;
import com.tencent.zx.me.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class MeItemReadBookPlaneBindingImpl extends MeItemReadBookPlaneBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views without a binding expression are registered by id; the three text views bound
        // to the item are found through their layout tags and fill slots 1 to 3.
        sViewsWithIds.put(R.id.tv_plane_delete, 4);
        sViewsWithIds.put(R.id.tv_plane_edit, 5);
        sViewsWithIds.put(R.id.tv_plane_look, 6);
    }
    // views
    private final com.ruffian.library.widget.RLinearLayout mboundView0;
    // 0x1L: item changed, 0x2L: everything invalidated; every flag starts dirty
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MeItemReadBookPlaneBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0, title, content and time at 1 to 3, and the three buttons at
        // 4 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MeItemReadBookPlaneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.ruffian.library.widget.RTextView) bindings[4]
            , (com.ruffian.library.widget.RTextView) bindings[5]
            , (com.ruffian.library.widget.RTextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (com.ruffian.library.widget.RLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that mapBindings used to locate these views, so each view's tag is left
        // null.
        this.tvPlaneContent.setTag(null);
        this.tvPlaneTime.setTag(null);
        this.tvPlaneTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, so a pending 0x1 is folded into a full refresh; both
                // bits fall under the 0x3 mask in executeBindings.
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
        // Any other id makes the method return false, telling the caller this binding has no such
        // variable.
        if (BR.item == variableId) {
            setItem((com.tencent.zx.api.dto.me.ReadBookPlaneBean.ReadBookPlane) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.tencent.zx.api.dto.me.ReadBookPlaneBean.ReadBookPlane Item) {
        this.mItem = Item;
        synchronized(this) {
            // Set before requestRebind so the scheduled executeBindings sees the change; for
            // example, flags of 0 become 0x1, and 0x1 & 0x3 is nonzero, so the views are
            // rewritten.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding see that the item changed.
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
            // Copying and clearing in one lock means a setItem arriving mid-bind sets the flag
            // again and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.zx.api.dto.me.ReadBookPlaneBean.ReadBookPlane item = mItem;
        java.lang.String itemTitle = null;
        java.lang.String itemUpdateTime = null;
        java.lang.String itemContent = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the three strings stay null and are passed to setText as null.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.updateTime
                    itemUpdateTime = item.getUpdateTime();
                    // read item.content
                    itemContent = item.getContent();
                }
        }
        // Uses the same mask as the read above, so the views are written only in passes where the
        // values were read.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvPlaneContent, itemContent);
            TextViewBindingAdapter.setText(this.tvPlaneTime, itemUpdateTime);
            TextViewBindingAdapter.setText(this.tvPlaneTitle, itemTitle);
        }
    }
}
