/*
 * Maps the reading-home-personal layout's views into eleven slots, with the root at 0 and
 * id-bearing views at 1 to 10, and passes them to the superclass under the 2300x1500 name. It has
 * no binding expressions: setViewModel only stores the model, nothing is observed, and
 * executeBindings just clears the dirty flags. As a result, the view model never reaches a view
 * here. Its slot map and casts agree with MainActivityReadingHomePersonalBindingImpl.
 */
package com.tencent.zx.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.main.BR;

import androidx.databinding.DataBindingComponent;

public class MainActivityReadingHomePersonalBinding2300x1500Impl extends MainActivityReadingHomePersonalBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must agree with the casts in the private constructor; slot 8, for example,
        // is cast to FrameLayout for frameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tencent.zx.main.R.id.ll_search, 1);
        sViewsWithIds.put(com.tencent.zx.main.R.id.sv_search, 2);
        sViewsWithIds.put(com.tencent.zx.main.R.id.rl_to_chat, 3);
        sViewsWithIds.put(com.tencent.zx.main.R.id.rtv_to_chat, 4);
        sViewsWithIds.put(com.tencent.zx.main.R.id.riv_head, 5);
        sViewsWithIds.put(com.tencent.zx.main.R.id.tv_name, 6);
        sViewsWithIds.put(com.tencent.zx.main.R.id.tv_type, 7);
        sViewsWithIds.put(com.tencent.zx.main.R.id.frameLayout, 8);
        sViewsWithIds.put(com.tencent.zx.main.R.id.sl_content, 9);
        sViewsWithIds.put(com.tencent.zx.main.R.id.ll_content, 10);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public MainActivityReadingHomePersonalBinding2300x1500Impl(DataBindingComponent bindingComponent, View root) {
        // 11 is the array length, covering slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MainActivityReadingHomePersonalBinding2300x1500Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (com.ruffian.library.widget.RImageView) bindings[5]
            , (com.ruffian.library.widget.RLinearLayout) bindings[3]
            , (com.ruffian.library.widget.RTextView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (com.tencent.zx.base.view.SearchView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag used to locate the root during mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules one pass that only clears the flags, after which hasPendingBindings returns
        // false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is used, since no expression depends on the view model.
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell the variable is unknown here.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.main.mvvm.viewmodel.ReadingShareVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.tencent.zx.main.mvvm.viewmodel.ReadingShareVM ViewModel) {
        // No dirty bit, notification or rebind follows, so setting a model changes no view.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; nothing is bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
