/*
 * Concrete library-screen binding whose only expression wires the bookcase image's click to the
 * view model's toBookcase command. It maps 12 view slots: the root RelativeLayout, the tagged
 * bookcase image, and ten id-only views. setViewModel and invalidateAll set bits in a dirty mask
 * and request a rebind. executeBindings clears the mask under the lock and, when bit 1 or bit 2 is
 * set, re-attaches the click command through the view ViewAdapter.
 */
package com.tencent.zx.academy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.mvvm.viewmodel.LibraryVM;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.binding.viewadapter.view.ViewAdapter;

import androidx.databinding.DataBindingComponent;

public class FragmentLibraryBindingImpl extends FragmentLibraryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten id-only views fill slots 2 to 11. Slot 0 is the root and slot 1 the bookcase image,
     * which has no id entry because it carries a binding expression.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Value 1 marks a new view model and value 2 a full invalidation; mask 3 checks both.
     */
    private long mDirtyFlags;
    /**
     * The root RelativeLayout is kept here because the base type has no field for it.
     */
    private final RelativeLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.app_bar_layout, 2);
        sparseIntArray.put(R.id.collapsing_toolbar, 3);
        sparseIntArray.put(R.id.tab_library, 4);
        sparseIntArray.put(R.id.ll_library_last_info, 5);
        sparseIntArray.put(R.id.tv_library_last_intro, 6);
        sparseIntArray.put(R.id.tv_library_last_title, 7);
        sparseIntArray.put(R.id.tv_library_last_chapter, 8);
        sparseIntArray.put(R.id.tv_library_last_time, 9);
        sparseIntArray.put(R.id.tv_library_continue_read, 10);
        sparseIntArray.put(R.id.fm_library, 11);
    }

    public FragmentLibraryBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 12 slots cover the root, the bookcase image and the ten ids listed above.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LibraryVM libraryVM = this.mViewModel;
        BindingCommand bindingCommand = null;
        // Example: after setViewModel the mask is 1, and 1 & 3 = 1, so toBookcase is read again. A
        // null view model leaves the command null, and null is still passed to the adapter.
        if ((dirtyFlags & 3) != 0) {
            if (libraryVM != null) {
                bindingCommand = libraryVM.toBookcase;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // The third argument is passed as false on every pass.
            ViewAdapter.onClickCommand(this.ivBookcase, bindingCommand, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask with 2 instead of OR-ing; the mask-3 test treats 2 like 1.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Ids other than viewModel are rejected with false; a non-LibraryVM object throws
        // ClassCastException at the cast.
        if (BR.viewModel != i) {
            return false;
        }
        setViewModel((LibraryVM) obj);
        return true;
    }

    @Override
    public void setViewModel(LibraryVM libraryVM) {
        this.mViewModel = libraryVM;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies listeners of the viewModel property before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private FragmentLibraryBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] boundViews) {
        // Slot 1 becomes ivBookcase and slots 2 to 11 follow the id table. For example, fm_library
        // is 11 and tv_library_continue_read is 10. The 0 means no observed local fields.
        super(dataBindingComponent, view, 0, (AppBarLayout) boundViews[2], (CollapsingToolbarLayout) boundViews[3], (FrameLayout) boundViews[11], (ImageView) boundViews[1], (RLinearLayout) boundViews[5], (CommonTabLayout) boundViews[4], (TextView) boundViews[10], (TextView) boundViews[8], (TextView) boundViews[6], (TextView) boundViews[9], (TextView) boundViews[7]);
        // All bits are set until invalidateAll at the end resets the mask to 2.
        this.mDirtyFlags = -1;
        // Clears the binding tag that located the image in the layout.
        this.ivBookcase.setTag(null);
        RelativeLayout relativeLayout = (RelativeLayout) boundViews[0];
        this.mboundView0 = relativeLayout;
        // The root's binding tag is cleared the same way before setRootTag marks the root with
        // this binding.
        relativeLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }
}
