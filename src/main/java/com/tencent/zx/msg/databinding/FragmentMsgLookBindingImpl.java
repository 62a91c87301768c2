/*
 * Binds fragment_msg_look. Five ids are mapped to slots 1 to 5, and the root in slot 0 is a
 * FrameLayout kept in a private field because no base-class field exposes it. Setting a view model
 * stores it without scheduling work, and executeBindings only clears the dirty flags, so this
 * class never updates views from the model.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;

public class FragmentMsgLookBindingImpl extends FragmentMsgLookBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, ll_no_data in slot 1 becomes llNoData and ll_msg_look in slot 2 becomes
        // llMsgLook. The constructor casts must follow these indices.
        sViewsWithIds.put(R.id.ll_no_data, 1);
        sViewsWithIds.put(R.id.ll_msg_look, 2);
        sViewsWithIds.put(R.id.sv_search, 3);
        sViewsWithIds.put(R.id.st_tab, 4);
        sViewsWithIds.put(R.id.vp_reading_group, 5);
    }
    /**
     * The root view. The cast in the constructor throws if the layout's root is not a FrameLayout.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentMsgLookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots: the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMsgLookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[4]
            , (com.tencent.zx.base.view.SearchView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag before setRootTag replaces it with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 alone marks a full rebind as pending, and requestRebind schedules it.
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
        // Any id other than viewModel is rejected with false. A value of the wrong type fails the
        // cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.msg.mvvm.viewmodel.GroupMsgLookVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.zx.msg.mvvm.viewmodel.GroupMsgLookVM ViewModel) {
        // Only the reference changes; no flag is set and no rebind follows.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable field ever reports a change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flags so hasPendingBindings turns false; the views are left as they are.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
