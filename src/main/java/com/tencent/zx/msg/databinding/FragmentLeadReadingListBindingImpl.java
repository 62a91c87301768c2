/*
 * Holds the views of the lead reading list layout and a reference to its LeadReadingListVM.
 * mapBindings gives two slots: the root and the RecyclerView. Unlike the refresh-list bindings, no
 * view here is driven by the model. setViewModel only keeps the reference, and executeBindings
 * only clears the dirty mask.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.LeadReadingListVM;

import androidx.databinding.DataBindingComponent;

public class FragmentLeadReadingListBindingImpl extends FragmentLeadReadingListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final android.widget.LinearLayout mboundView0;
    // Stale state flags for tracking if a field has been set.
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView is found by id into slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.rl_lead_reading_list, 1);
    }

    
    public FragmentLeadReadingListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots are enough: the root LinearLayout and rl_lead_reading_list.
        this(bindingComponent, root,  mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentLeadReadingListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's lookup tag is cleared once mapBindings has found it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 so hasPendingBindings reports true until the scheduled pass clears
                // it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock that executeBindings uses to clear the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LeadReadingListVM) variable);
        }
        else {
            // Unknown ids are reported as not set; a viewModel value of another type fails at the
            // cast.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LeadReadingListVM ViewModel) {
        // Only the reference changes; no bit is set and no rebind is requested, so
        // hasPendingBindings is unaffected.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass only empties the mask, so hasPendingBindings returns false afterwards; no
            // view is updated from the model.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
