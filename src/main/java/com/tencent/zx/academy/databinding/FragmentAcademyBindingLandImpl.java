/*
 * Binds the commands of an AcademyVM to the views of an academy layout. The constructor resolves
 * the view tree into a 17-slot array. It passes the eight views the parent type exposes to
 * FragmentAcademyBinding, keeps nine more in private fields, and then marks everything dirty.
 * setViewModel and invalidateAll only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the lock, reads nine BindingCommand
 * fields from the view model and installs them as click handlers and as the refresh and load-more
 * handlers of srlList.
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

public class FragmentAcademyBindingLandImpl extends FragmentAcademyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views are placed by their ids and executeBindings never touches them: tv_1 to tv_4
        // go in slots 11 to 14, tv_hot in 15 and rv_books in 16, while slots 0 to 10 hold the
        // views that get handlers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_1, 11);
        sViewsWithIds.put(R.id.tv_2, 12);
        sViewsWithIds.put(R.id.tv_3, 13);
        sViewsWithIds.put(R.id.tv_4, 14);
        sViewsWithIds.put(R.id.tv_hot, 15);
        sViewsWithIds.put(R.id.rv_books, 16);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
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

    public FragmentAcademyBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the slot array, one more than the highest index, 16, used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentAcademyBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false. The casts follow the parent constructor's order: slot 1 is the ImageView, 16 the
        // RecyclerView, 10 the SmartRefreshLayout and 11 to 15 the five TextViews.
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
        // Clearing the tags that located these views during mapping leaves each view's tag free
        // for other code.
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
        // Records this binding on the root view, so later lookups on that view find this instance
        // instead of binding again.
        setRootTag(root);
        // Marks every binding dirty so the first executeBindings pass installs handlers even
        // before any view model is set; with a null view model all nine commands go in as null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than OR-ing it in, which drops a pending 0x1; nothing is lost
                // because executeBindings treats either bit the same through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means any dirty bit is set, since there are no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is known here. Any other id returns false so the caller knows this
        // layout has no such variable, and a value of the wrong class fails the cast with
        // ClassCastException.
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
        // The field is stored before the lock is taken; bit 0x1 then records that the view model
        // changed.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter that runs during binding
            // sets a fresh bit and schedules another pass, instead of being wiped by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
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

        // After the constructor the flags are 0x2, and after setViewModel they are 0x3. Both 0x2 &
        // 0x3 and 0x3 & 0x3 are nonzero, so either way all nine commands are read.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null view model leaves every command null, so the adapters below receive null
                // handlers.
                if (viewModel != null) {
                    // read viewModel.toVideoLibrary
                    toVideoLibraryCommand = viewModel.toVideoLibrary;
                    // read viewModel.toAudioLibrary
                    toAudioLibraryCommand = viewModel.toAudioLibrary;
                    // read viewModel.onRefreshCommand
                    onRefreshCommand = viewModel.onRefreshCommand;
                    // read viewModel.onLoadMoreCommand
                    onLoadMoreCommand = viewModel.onLoadMoreCommand;
                    // read viewModel.toFileDatabase
                    toFileDatabaseCommand = viewModel.toFileDatabase;
                    // read viewModel.toBookRecommend
                    toBookRecommendCommand = viewModel.toBookRecommend;
                    // read viewModel.toAudioAndVideo
                    toAudioVideoLibraryCommand = viewModel.toAudioAndVideo;
                    // read viewModel.toElecLibrary
                    toElectricLibraryCommand = viewModel.toElecLibrary;
                    // read viewModel.toBookcase
                    toBookCaseCommand = viewModel.toBookcase;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBookcase, toBookCaseCommand, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, toElectricLibraryCommand, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, toAudioLibraryCommand, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, toVideoLibraryCommand, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, toBookRecommendCommand, false);
            // mboundView6 and mboundView8 both get the toAudioAndVideo command, and mboundView7
            // and mboundView9 both get toFileDatabase, so two views trigger each of these.
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, toAudioVideoLibraryCommand, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, toFileDatabaseCommand, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, toAudioVideoLibraryCommand, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView9, toFileDatabaseCommand, false);
            // srlList gets both handlers in one call, refresh first and load-more second.
            com.tencent.zx.base.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.srlList, onRefreshCommand, onLoadMoreCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
