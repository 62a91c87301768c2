/*
 * Links the add-reflection layout to its binding base without any data expressions. The
 * constructor maps six views, passes five of them to the superclass and keeps the root privately.
 * The dirty flag only ever holds the single invalidate bit 0x1, and executeBindings just clears
 * it, so binding passes change no view. setVariable returns true for every id and stores nothing.
 */
package com.tencent.zx.academy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.academy.R;

import androidx.databinding.DataBindingComponent;

public class ActivityAddReflectionBindingImpl extends ActivityAddReflectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 1 to 5, and slot 0 holds the root layout.
        sViewsWithIds.put(R.id.et_title, 1);
        sViewsWithIds.put(R.id.ret_content, 2);
        sViewsWithIds.put(R.id.tv_reflection_size, 3);
        sViewsWithIds.put(R.id.rtv_delete, 4);
        sViewsWithIds.put(R.id.rtv_commit, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts as all ones, and the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddReflectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count, covering indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAddReflectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the constructor's parameter order, so rtvCommit takes slot 5 and
        // rtvDelete takes slot 4, the reverse of their id order above.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (com.ruffian.library.widget.REditText) bindings[2]
            , (com.ruffian.library.widget.RTextView) bindings[5]
            , (com.ruffian.library.widget.RTextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is defined here, so invalidation sets exactly 0x1.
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
            // Every id, known or not, gives true, and the argument is ignored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding observes no fields.
        return false;
    }

    @Override
    public void executeBindings() {
        // nothing is bound; only the pending flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
