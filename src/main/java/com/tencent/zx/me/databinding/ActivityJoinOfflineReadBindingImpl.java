/*
 * Concrete binding for the join-offline-read layout, which has no variables and no binding
 * expressions. The constructor maps the root and two id'd views into a three-slot array, clears
 * the root's tag and calls invalidateAll. executeBindings only resets mDirtyFlags, so a rebind
 * changes nothing in the views; it only clears the pending state that hasPendingBindings reports.
 */
package com.tencent.zx.me.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.me.R;

import androidx.databinding.DataBindingComponent;

public class ActivityJoinOfflineReadBindingImpl extends ActivityJoinOfflineReadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Both views are reached only by id, in slots 1 and 2; slot 0 is the root, so the array
        // length passed below is 3.
        sViewsWithIds.put(R.id.et_join_count, 1);
        sViewsWithIds.put(R.id.rtv_confirm, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityJoinOfflineReadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityJoinOfflineReadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (com.ruffian.library.widget.RTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 marks a full invalidation, since there is no variable to
                // track.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field is observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to push into the views; clearing the flags makes hasPendingBindings
            // return false after the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
