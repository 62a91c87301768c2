/*
 * Concrete binding for public_library_last_info_layout with no binding variables or expressions.
 * Construction maps the root and five id-marked views into six slots and passes them to the parent
 * constructor. It then marks itself dirty and requests a rebind, and executeBindings only clears
 * the dirty flags.
 */
package com.tencent.zx.res.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.res.R;

public class PublicLibraryLastInfoLayoutBindingImpl extends PublicLibraryLastInfoLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers give each id-marked view its index in the bindings array; slot 0 holds
        // llLibraryLastInfo.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_library_last_intro, 1);
        sViewsWithIds.put(R.id.tv_library_last_title, 2);
        sViewsWithIds.put(R.id.tv_library_last_chapter, 3);
        sViewsWithIds.put(R.id.tv_library_last_time, 4);
        sViewsWithIds.put(R.id.tv_library_continue_read, 5);
    }

    public PublicLibraryLastInfoLayoutBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PublicLibraryLastInfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slots above, e.g. bindings[5] is tv_library_continue_read and
        // bindings[1] is tv_library_last_intro.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RLinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Drops the tag on this view once the views are mapped.
        this.llLibraryLastInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value without storing them and reports success.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to bind, only the flags are reset, which makes hasPendingBindings
            // return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
