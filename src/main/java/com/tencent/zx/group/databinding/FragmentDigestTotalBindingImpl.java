/*
 * Concrete binding for fragment_digest_total. The constructor finds the six views with mapBindings
 * and casts them into the parent's fields. The view model can be set directly or through the
 * generic setVariable with BR.viewModel. executeBindings reads nothing from the model, so setting
 * it neither marks the binding dirty nor requests a rebind, and a rebind only clears the flags.
 */
package com.tencent.zx.group.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingComponent;

public class FragmentDigestTotalBindingImpl
        extends FragmentDigestTotalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_search, 1);
        sViewsWithIds.put(R.id.iv_sort_menu, 2);
        sViewsWithIds.put(R.id.fl_search_content, 3);
        sViewsWithIds.put(R.id.st_tab, 4);
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.vp_digest, 6);
    }
    // views
    @NonNull
    private final LinearLayout mRootLayout;

    public FragmentDigestTotalBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                          @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentDigestTotalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type of the matching parent parameter; for example, slot 3
        // (R.id.fl_search_content) becomes flSearchContent and slot 1 becomes svSearch.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[5]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[4]
            , (com.tencent.zx.base.view.SearchView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Runs after the root's layout tag is cleared, so that root's tag now points to this
        // binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit here; no code in this class sets 0x1.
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
        // Only BR.viewModel is accepted; any other id returns false and leaves the variable
        // untouched. A value of another type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.group.mvvm.viewmodel.DigestTotalVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.zx.group.mvvm.viewmodel.DigestTotalVM ViewModel) {
        // Only stores the reference; no dirty bit, property notification or rebind follows.
        this.mViewModel = ViewModel;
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
