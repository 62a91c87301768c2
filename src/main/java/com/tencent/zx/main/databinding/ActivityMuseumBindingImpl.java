/*
 * Concrete binding for the museum activity layout, with no variables or expressions. Its
 * constructor finds the nine view slots, passes them to the superclass fields and marks a full
 * rebind. Later binding passes only reset the dirty flag, which is held in one long under the
 * instance lock.
 */
package com.tencent.zx.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.main.R;

import androidx.databinding.DataBindingComponent;

public class ActivityMuseumBindingImpl extends ActivityMuseumBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids map to slots 2 to 8; slot 0 is the root, and slot 1, llLoading, is not in this map. Both
     * of those views have their tags cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_search, 2);
        sViewsWithIds.put(R.id.ll_expand, 3);
        sViewsWithIds.put(R.id.riv_expand, 4);
        sViewsWithIds.put(R.id.rtv_expand, 5);
        sViewsWithIds.put(R.id.frameLayout, 6);
        sViewsWithIds.put(R.id.sl_content, 7);
        sViewsWithIds.put(R.id.ll_content, 8);
    }
    // views
    private final LinearLayout mboundView0;

    public ActivityMuseumBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root, llLoading and the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMuseumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields. Views are passed in the superclass's parameter order,
        // so the FrameLayout from slot 6 comes first.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (com.ruffian.library.widget.RLinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.ruffian.library.widget.RImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (com.tencent.zx.base.view.SearchView) bindings[2]
            );
        this.llLoading.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the one flag in use; per the flag mapping below, it stands for no
                // variable, only a forced full pass.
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
    public boolean setVariable(int variableId, Object variable)  {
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
            // Clearing the flag completes the pass; no view holds an expression to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
