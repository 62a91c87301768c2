/*
 * Binds the academy screen's clickable views and its refresh layout to commands of an AcademyVM.
 * The constructor resolves seventeen view slots: slots 0 to 10 are the root and the views that
 * carry bindings, and slots 11 to 16 are found by id. Changes are tracked in mDirtyFlags, where
 * bit 0x1 means a new view model and 0x2 a full invalidation. setViewModel and invalidateAll set
 * these bits and ask for a rebind, and executeBindings, run later by the binding library, reads
 * the commands and attaches them whenever either bit is set.
 */
package com.tencent.zx.academy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for the default academy layout: the same views and commands as the landscape one.
 */
public class FragmentAcademyBindingImpl extends FragmentAcademyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the id of each view without bindings to its slot, 11 to 16; the superclass
        // constructor call below reads the same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_1, 11);
        sViewsWithIds.put(R.id.tv_2, 12);
        sViewsWithIds.put(R.id.tv_3, 13);
        sViewsWithIds.put(R.id.tv_4, 14);
        sViewsWithIds.put(R.id.tv_hot, 15);
        sViewsWithIds.put(R.id.rv_books, 16);
    }
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * These LinearLayouts and the ImageViews below are used only to receive click commands in
     * executeBindings and are not public fields.
     */
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final ImageView mboundView7;
    @NonNull
    private final ImageView mboundView8;
    @NonNull
    private final ImageView mboundView9;

    public FragmentAcademyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count, 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentAcademyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the superclass parameters: 1 is the bookcase icon, 16 the list, 10
        // the refresh layout, and 11 to 15 the five labels.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // Each bound view's tag is cleared once its slot is taken.
        this.ivBookcase.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.srlList.setTag(null);
        setRootTag(root);
        // Makes the first pass attach commands even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, which is enough for the 0x3 check in executeBindings to pass.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.academy.mvvm.viewmodel.AcademyVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.zx.academy.mvvm.viewmodel.AcademyVM ViewModel) {
        // The model is stored, 0x1 set and BR.viewModel notified before requestRebind, so the
        // scheduled pass sees both the new model and the dirty bit.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, so a change made during binding sets fresh
        // bits and brings another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses the same model.
        com.tencent.zx.academy.mvvm.viewmodel.AcademyVM viewModel = mViewModel;
        com.tencent.zx.base.binding.command.BindingCommand toVideoLibraryCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand toAudioLibraryCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand toElectricLibraryCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand onRefreshCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand toBookCaseCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand toFileDatabaseCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand onLoadMoreCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand toBookRecommendCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand toAudioVideoLibraryCommand = null;

        // With a null view model every command stays null, and null is passed to each view below.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    toVideoLibraryCommand = viewModel.toVideoLibrary;
                    toAudioLibraryCommand = viewModel.toAudioLibrary;
                    onRefreshCommand = viewModel.onRefreshCommand;
                    onLoadMoreCommand = viewModel.onLoadMoreCommand;
                    toFileDatabaseCommand = viewModel.toFileDatabase;
                    toBookRecommendCommand = viewModel.toBookRecommend;
                    toAudioVideoLibraryCommand = viewModel.toAudioAndVideo;
                    toElectricLibraryCommand = viewModel.toElecLibrary;
                    toBookCaseCommand = viewModel.toBookcase;
                }
        }
        // Both checks test the same bits; the first gathers the commands and this one attaches
        // them.
        if ((dirtyFlags & 0x3L) != 0) {

            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBookcase, toBookCaseCommand, false);
            // Slots 2 to 5 take the electronic, audio, video and recommendation commands in that
            // order.
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, toElectricLibraryCommand, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, toAudioLibraryCommand, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, toVideoLibraryCommand, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, toBookRecommendCommand, false);
            // Two views share each command: slots 6 and 8 open audio and video, and slots 7 and 9
            // the file database.
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, toAudioVideoLibraryCommand, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, toFileDatabaseCommand, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, toAudioVideoLibraryCommand, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView9, toFileDatabaseCommand, false);
            // The refresh layout takes both its pull-to-refresh and load-more commands in one
            // call.
            com.tencent.zx.base.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.srlList, onRefreshCommand, onLoadMoreCommand);
        }
    }
    /**
     * All bits are set at start, so the first pass binds even before any change is recorded.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
