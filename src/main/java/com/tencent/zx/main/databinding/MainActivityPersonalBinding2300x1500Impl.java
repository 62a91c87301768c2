/*
 * Concrete binding for main_activity_personal under the name
 * MainActivityPersonalBinding2300x1500Impl. It maps the layout's id-bearing views into array slots
 * and passes them to the parent in parameter order. No expressions are bound, so the only state is
 * mDirtyFlags, which invalidateAll sets and executeBindings clears under the lock.
 */
package com.tencent.zx.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.zx.main.R;

import androidx.databinding.DataBindingComponent;

public class MainActivityPersonalBinding2300x1500Impl extends MainActivityPersonalBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Index 0 is kept for the root, so the seven ids take slots 1 to 7.
        sViewsWithIds.put(R.id.rl_to_chat, 1);
        sViewsWithIds.put(R.id.rtv_to_chat, 2);
        sViewsWithIds.put(R.id.riv_head, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_type, 5);
        sViewsWithIds.put(R.id.st_tab, 6);
        sViewsWithIds.put(R.id.viewpager, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MainActivityPersonalBinding2300x1500Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MainActivityPersonalBinding2300x1500Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields. The casts follow parameter order, so for example rivHead
        // comes first from bindings[3].
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RImageView) bindings[3]
            , (com.ruffian.library.widget.RLinearLayout) bindings[1]
            , (com.ruffian.library.widget.RTextView) bindings[2]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        // The root's tag is cleared so its binding marker does not stay behind as an ordinary view
        // tag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root so later lookups on that view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough here because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a pass is pending. The check takes the same lock used by writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass has nothing to apply, so it only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
