/*
 * Concrete binding for activity_digest that has no binding expressions. The constructor gathers
 * the root and five id-bearing views into a 6-slot array and passes them to the superclass fields.
 * setViewModel stores the DigestVM without scheduling work, and executeBindings only resets the
 * dirty bits, so the views are never changed by binding.
 */
package com.tencent.zx.msg.databinding;

import android.view.View;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;

public class ActivityDigestBindingImpl extends ActivityDigestBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the order of the ids in the layout, and slot 0 is left for the root
        // LinearLayout.
        sViewsWithIds.put(R.id.sv_search, 1);
        sViewsWithIds.put(R.id.fl_search_content, 2);
        sViewsWithIds.put(R.id.st_tab, 3);
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.vp_digest, 5);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;
    public ActivityDigestBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root plus the five ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityDigestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to parameters by index: 2 is flSearchContent, 4 is line, 3 is stTab, 1 is
        // svSearch and 5 is vpDigest. Reordering the puts above without updating these casts would
        // assign the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.view.View) bindings[4]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[3]
            , (com.tencent.zx.base.view.SearchView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit (0x2). This keeps hasPendingBindings true until
                // the scheduled pass clears it.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts only BR.viewModel and returns false for any other id.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.msg.mvvm.viewmodel.DigestVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.zx.msg.mvvm.viewmodel.DigestVM ViewModel) {
        // Stores the model without marking it dirty or requesting a rebind, since no expression
        // reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all this pass does.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
