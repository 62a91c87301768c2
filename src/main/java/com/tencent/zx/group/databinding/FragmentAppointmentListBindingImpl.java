/*
 * Concrete binding for fragment_appointment_list that looks up its views once, at construction,
 * and binds no data. The public constructor maps the tree into a four-slot array, and the private
 * one casts the slots into the parent's fields. executeBindings only clears the dirty flags, so
 * hasPendingBindings turns false after the first rebind.
 */
package com.tencent.zx.group.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.group.R;

import androidx.databinding.DataBindingComponent;

public class FragmentAppointmentListBindingImpl extends FragmentAppointmentListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the bindings array; slot 0 stays for the root, so these ids
     * take slots 1 to 3 and mapBindings needs size 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_no_data, 1);
        sViewsWithIds.put(R.id.ll_no_search_data, 2);
        sViewsWithIds.put(R.id.expand_list, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mRootLayout;

    public FragmentAppointmentListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentAppointmentListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the parent's parameter order, not slot order: slot 3 becomes
        // expandList, and slots 1 and 2 become llNoData and llNoSearchData.
        super(bindingComponent, root, 0
            , (android.widget.ExpandableListView) bindings[3]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.mRootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag once it has been found; setRootTag then stores this binding
        // on root.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the single bit 0x1, so hasPendingBindings
                // stays true until executeBindings runs.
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
        // There is nothing to store, so the argument is ignored and true is returned for any id.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
