/*
 * Binds the library screen layout to a LibraryVM by attaching five click commands from the view
 * model to five views. The constructor finds the views with mapBindings and calls invalidateAll.
 * Each setViewModel call raises a dirty bit and asks for a rebind. executeBindings later reads and
 * clears those bits and attaches the commands. mDirtyFlags is the state shared by the setters and
 * the binding pass, and every access to it synchronizes on this binding. No text or other view
 * property is bound; the other views are only found by id and passed to the base constructor.
 */
package com.tencent.zx.academy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;

import androidx.databinding.DataBindingComponent;

public class FragmentNewLibraryBindingImpl extends FragmentNewLibraryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views 6 to 11 have an id but no binding expression, so mapBindings stores each one at
        // the slot listed here by id; the root at slot 0 and the bound views at slots 1 to 5 are
        // found through layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_library_last_info, 6);
        sViewsWithIds.put(R.id.tv_library_last_intro, 7);
        sViewsWithIds.put(R.id.tv_library_last_title, 8);
        sViewsWithIds.put(R.id.tv_library_last_chapter, 9);
        sViewsWithIds.put(R.id.tv_library_last_time, 10);
        sViewsWithIds.put(R.id.tv_library_continue_read, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentNewLibraryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns 12 slots, indexes 0 to 11, which the
        // private constructor casts to the concrete view types; sIncludes is null because the
        // layout has no included layouts to resolve.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentNewLibraryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.ruffian.library.widget.RLinearLayout) bindings[6]
            , (com.ruffian.library.widget.RLinearLayout) bindings[3]
            , (com.ruffian.library.widget.RLinearLayout) bindings[2]
            , (com.ruffian.library.widget.RLinearLayout) bindings[5]
            , (com.ruffian.library.widget.RLinearLayout) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        // The tags used to find the bound views are reset to null once the views are held, and
        // setRootTag ties this binding to the root view.
        this.ivBookcase.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlToAudio.setTag(null);
        this.rlToElectronic.setTag(null);
        this.rlToMedia.setTag(null);
        this.rlToVideo.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass before any view model is set, so until setViewModel
        // runs the five commands are bound as null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x2 instead of OR-ing replaces the all-ones starting value; bit 1 means a full
        // refresh, and since executeBindings tests the mask 0x3, this bit alone is enough to
        // rebind everything.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any dirty bit left means a binding pass is still owed; this layout has no child
            // bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted, and any other id returns false so the caller knows
        // the value was not applied; a value of the wrong type fails the cast with
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.academy.mvvm.viewmodel.LibraryVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.zx.academy.mvvm.viewmodel.LibraryVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: on a fresh binding the flags are 0x2, and after this call they are 0x3,
            // which executeBindings still handles in one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returning false means no observed field triggers a rebind, so the commands are
        // read again only after setViewModel or invalidateAll.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the same lock the setters use, so a setViewModel
        // call made during this pass raises a new bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.zx.academy.mvvm.viewmodel.LibraryVM viewModel = mViewModel;
        com.tencent.zx.base.binding.command.BindingCommand toVideoLibraryandroidxDatabindingExpButtonsDataBinderRBM = null;
        com.tencent.zx.base.binding.command.BindingCommand toAudioLibraryandroidxDatabindingExpButtonsDataBinderRBM = null;
        com.tencent.zx.base.binding.command.BindingCommand toBookRecommendandroidxDatabindingExpButtonsDataBinderRBM = null;
        com.tencent.zx.base.binding.command.BindingCommand toElecLibraryandroidxDatabindingExpButtonsDataBinderRBM = null;
        com.tencent.zx.base.binding.command.BindingCommand toBookcaseandroidxDatabindingExpButtonsDataBinderRBM = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model all five commands stay null and are passed on as null.
                if (viewModel != null) {
                    // read viewModel.toVideoLibrary
                    toVideoLibraryandroidxDatabindingExpButtonsDataBinderRBM = viewModel.toVideoLibrary;
                    // read viewModel.toAudioLibrary
                    toAudioLibraryandroidxDatabindingExpButtonsDataBinderRBM = viewModel.toAudioLibrary;
                    // read viewModel.toBookRecommend
                    toBookRecommendandroidxDatabindingExpButtonsDataBinderRBM = viewModel.toBookRecommend;
                    // read viewModel.toElecLibrary
                    toElecLibraryandroidxDatabindingExpButtonsDataBinderRBM = viewModel.toElecLibrary;
                    // read viewModel.toBookcase
                    toBookcaseandroidxDatabindingExpButtonsDataBinderRBM = viewModel.toBookcase;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each view gets the command for its own target, and rlToMedia gets toBookRecommend;
            // the other four pair by matching names.
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBookcase, toBookcaseandroidxDatabindingExpButtonsDataBinderRBM, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rlToAudio, toAudioLibraryandroidxDatabindingExpButtonsDataBinderRBM, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rlToElectronic, toElecLibraryandroidxDatabindingExpButtonsDataBinderRBM, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rlToMedia, toBookRecommendandroidxDatabindingExpButtonsDataBinderRBM, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rlToVideo, toVideoLibraryandroidxDatabindingExpButtonsDataBinderRBM, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
