/*
 * Concrete binding for the add-question layout. Five views with ids and the root LinearLayout are
 * found in one pass and passed up. No variables or expressions are bound, so setVariable stores
 * nothing and executeBindings only clears the single dirty bit, 0x1.
 */
package com.tencent.zx.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.main.R;

import androidx.databinding.DataBindingComponent;

public class MainActivityAddQuestionBindingImpl extends MainActivityAddQuestionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 5 of the bindings array receive these views by id, and slot 0 holds the root.
        sViewsWithIds.put(R.id.rtv_question_type, 1);
        sViewsWithIds.put(R.id.et_question_content, 2);
        sViewsWithIds.put(R.id.tv_content_length, 3);
        sViewsWithIds.put(R.id.rtv_cancel, 4);
        sViewsWithIds.put(R.id.rtv_commit, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MainActivityAddQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: five views with ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MainActivityAddQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. For example, the RTextView in slot 1 is
        // passed fourth.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (com.ruffian.library.widget.RTextView) bindings[4]
            , (com.ruffian.library.widget.RTextView) bindings[5]
            , (com.ruffian.library.widget.RTextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The root has no entry in the id table, so slot 0 supplies it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 requests a full rebind and replaces the all-ones initial value.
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
        // Returns true for any id without keeping the value, because executeBindings reads no
        // variable.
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
            // Clearing the flag ends the pending state that hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
