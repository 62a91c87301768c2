/*
 * Binds the picture-cell layout, which has no variables. The constructor maps the root and the two
 * image views into a three-slot array and assigns them; invalidateAll then marks the single dirty
 * bit and requests a rebind. executeBindings clears that bit and writes nothing, so any content
 * for ivPic and ivDelete is set on those fields directly.
 */
package com.tencent.zx.me.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.me.R;

import androidx.databinding.DataBindingComponent;

public class MeItemSuggestionPicBindingImpl extends MeItemSuggestionPicBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // iv_pic takes slot 1 and iv_delete slot 2; slot 0 is the root.
        sViewsWithIds.put(R.id.iv_pic, 1);
        sViewsWithIds.put(R.id.iv_delete, 2);
    }
    // views
    private final com.ruffian.library.widget.RRelativeLayout mboundView0;
    // every flag starts dirty
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MeItemSuggestionPicBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MeItemSuggestionPicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameter order is ivDelete then ivPic, so slot 2 is passed before slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // The root is kept in a private field, since the base class exposes no field for it.
        this.mboundView0 = (com.ruffian.library.widget.RRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Every id is reported as set, though nothing is stored.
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
