/*
 * Concrete binding for me_item_help_feedback. Its root is itself the CustomLayout cusProblem, so
 * one slot is enough and no id table is needed. setItem stores the bean only, and executeBindings
 * just clears the dirty flags without writing to the view.
 */
package com.tencent.zx.me.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.api.dto.me.HelpAndFeedbackListBean;
import com.tencent.zx.me.BR;

import androidx.databinding.DataBindingComponent;

public class MeItemHelpFeedbackBindingImpl extends MeItemHelpFeedbackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id; the only view is the root.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public MeItemHelpFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, holding the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private MeItemHelpFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tencent.zx.base.view.CustomLayout) bindings[0]
            );
        // cusProblem is the root, so this clears the root's binding tag before setRootTag records
        // this binding on it.
        this.cusProblem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 only affects hasPendingBindings, because executeBindings reads no bits.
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
        // Only BR.item is accepted. A value of another type throws ClassCastException, and any
        // other id returns false.
        if (BR.item == variableId) {
            setItem((HelpAndFeedbackListBean.HelpAndFeedbackBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable HelpAndFeedbackListBean.HelpAndFeedbackBean Item) {
        // No dirty bit or rebind follows, so cusProblem is not updated here.
        this.mItem = Item;

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; no view is written.
            mDirtyFlags = 0;
        }
    }
}
