/*
 * Binds the add-picture layout, which has no variables. The constructor maps the single root view
 * into llAddPic, then invalidateAll sets the one dirty bit and requests a rebind. executeBindings
 * only clears that bit, so hasPendingBindings turns false after the first pass.
 */
package com.tencent.zx.me.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

public class MeItemSuggestionAddPicBindingImpl extends MeItemSuggestionAddPicBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because the only view held is the root, which needs no id lookup.
        sViewsWithIds = null;
    }
    // every flag starts dirty
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MeItemSuggestionAddPicBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot, holding the root alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private MeItemSuggestionAddPicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RLinearLayout) bindings[0]
            );
        // Clears the tag that mapBindings used to locate the root.
        this.llAddPic.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, since there are no variables to track.
                mDirtyFlags = 0x1L;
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
        // No variables exist here; every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
