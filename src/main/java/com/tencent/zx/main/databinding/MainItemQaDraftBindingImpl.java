/*
 * Concrete binding for main_item_qa_draft, built by the data binding library. The constructor
 * gathers views with mapBindings into an 8-slot array and passes seven of them to the parent,
 * keeping slot 0 as the root LinearLayout. The viewModel variable can be set directly or through
 * setVariable with BR.viewModel, but only the field is stored. No expression reads it, so
 * executeBindings just clears the dirty flags that invalidateAll set.
 */
package com.tencent.zx.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.api.dto.common.AnswerListBean;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingComponent;

public class MainItemQaDraftBindingImpl extends MainItemQaDraftBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 7 and the root takes slot 0, hence the size 8 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.rv_photo, 4);
        sViewsWithIds.put(R.id.cb_select, 5);
        sViewsWithIds.put(R.id.rtv_delete, 6);
        sViewsWithIds.put(R.id.rtv_edit, 7);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public MainItemQaDraftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MainItemQaDraftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.cb_select maps to 5, so bindings[5] is cast to CheckBox and becomes
        // cbSelect, the first view argument.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[5]
            , (com.ruffian.library.widget.RTextView) bindings[6]
            , (com.ruffian.library.widget.RTextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's tag and storing this binding with setRootTag lets later lookups from
        // root find this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 (0x2) rather than bit 0. setViewModel sets no bit at all, so only
                // this call marks the binding dirty.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the state as is and reports false.
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if variable is not an AnswerBean; null passes
            // through and clears the field.
            setViewModel((com.tencent.zx.api.dto.common.AnswerListBean.AnswerBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AnswerListBean.AnswerBean ViewModel) {
        // Only stores the reference. With no flag set and no rebind requested, nothing on screen
        // changes.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered, so every change is ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire pass, which makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
