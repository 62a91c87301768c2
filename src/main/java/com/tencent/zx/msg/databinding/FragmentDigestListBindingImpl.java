/*
 * Binds the digest list layout to its DigestListVM. mapBindings fills three slots with the root,
 * the refresh layout and the RecyclerView. Changes are recorded as bits in mDirtyFlags, and a
 * rebind is requested. executeBindings then swaps the mask out under a lock. If bit 0x1 or 0x2 was
 * set, it passes the model's refresh and load-more commands to the SmartRefreshLayout adapter. The
 * constructor calls invalidateAll, so the first pass happens with or without a model.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.DigestListVM;

import androidx.databinding.DataBindingComponent;

public class FragmentDigestListBindingImpl extends FragmentDigestListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps rv_digest_list to slot 2. The root and the refresh layout take slots 0 and 1 without an
     * id entry here.
     */
    private static final SparseIntArray sViewsWithIds;
    private final android.widget.LinearLayout mboundView0;
    // Stale state flags for tracking if a field has been set.
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_digest_list, 2);
    }

    
    public FragmentDigestListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots are allocated; the private constructor casts index 2 to RecyclerView and
        // index 1 to SmartRefreshLayout.
        this(bindingComponent, root,  mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentDigestListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that mapBindings used to find these views.
        this.srlList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which is enough for executeBindings' 0x3 test to reapply the
                // commands.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The mask is read under the same lock that setViewModel and executeBindings use, so a
            // bit set on another thread is seen.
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
            setViewModel((DigestListVM) variable);
        }
        else {
            // Unknown variable ids are reported as not set; a viewModel value of another type
            // fails at the cast.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(DigestListVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORing keeps any bit already pending. Example: 0x2 from the constructor becomes 0x3,
            // and 0x3 & 0x3 is nonzero on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked here, so field changes never request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Swapping the mask to 0 inside the lock means a model set during this pass sets a bit
            // again and gets its own pass.
            mDirtyFlags = 0;
        }
        // Read once into a local so the null check and both field reads use the same model even if
        // setViewModel runs meanwhile.
        com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel viewModel = mViewModel;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves both commands null, and the adapter still receives them.
                if (viewModel != null) {
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Refresh and load-more commands are applied together to srlList.
            com.tencent.zx.base.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.srlList, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
