/*
 * Wires the reading-share layout's six child views into this binding and holds a ReadingShareVM,
 * binding no values into the views. The constructor maps the tree into seven slots, hands the
 * typed views to the superclass, clears the root's tag, records the binding on the root and marks
 * everything dirty. executeBindings then only resets the dirty flags, and setViewModel only stores
 * the view model.
 */
package com.tencent.zx.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingComponent;

public class MainActivityReadingShareBindingImpl extends MainActivityReadingShareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 1 to 6, with slot 0 kept for the root. The size 7 passed to
        // mapBindings must stay one above the highest slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sv_search, 1);
        sViewsWithIds.put(R.id.iv_list_type, 2);
        sViewsWithIds.put(R.id.frameLayout, 3);
        sViewsWithIds.put(R.id.sl_content, 4);
        sViewsWithIds.put(R.id.ll_content, 5);
        sViewsWithIds.put(R.id.ll_to_share, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as pending before invalidateAll narrows it
     * to 0x2.
     */
    private long mDirtyFlags = -1L;

    public MainActivityReadingShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MainActivityReadingShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: slot 3 is the FrameLayout, slot 6
        // llToShare and slot 1 the SearchView. An index pointing at a view of another type fails
        // its cast.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.tencent.zx.base.view.SearchView) bindings[1]
            );
        // The root LinearLayout has no public field in the superclass, so it is kept here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards the flags that executeBindings resets.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false and stores nothing, and a
        // value of another type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.main.mvvm.viewmodel.ReadingShareVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.zx.main.mvvm.viewmodel.ReadingShareVM ViewModel) {
        // Stores the view model without setting a dirty bit or requesting a rebind, since no view
        // reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked (local field count 0), so no change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound in this layout; only the dirty state is cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
