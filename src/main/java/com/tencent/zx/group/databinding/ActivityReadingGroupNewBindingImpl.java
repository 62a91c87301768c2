/*
 * Binds ReadingGroupNewVM to the reading-group list layout. Three containers hand their taps to
 * view model commands, the refresh layout gets the refresh and load-more commands, and the integer
 * type field decides which of two containers is visible. setViewModel sets bit 0x2, a change in
 * type sets 0x1 and invalidateAll sets 0x4. executeBindings takes and clears these bits under the
 * lock and updates only the affected views. Commands follow the view model alone, while visibility
 * follows both the view model and type.
 */
package com.tencent.zx.group.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.base.view.SearchView;
import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;
import com.tencent.zx.group.mvvm.viewmodel.ReadingGroupNewVM;

import androidx.databinding.DataBindingComponent;

public class ActivityReadingGroupNewBindingImpl extends ActivityReadingGroupNewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 9 are found by view id; slots 0 to 5 are views mapBindings finds by their
        // binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_search, 6);
        sViewsWithIds.put(R.id.iv_list_type, 7);
        sViewsWithIds.put(R.id.fl_search_content, 8);
        sViewsWithIds.put(R.id.rv_list, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1, mboundView3 and mboundView4 get click commands; the visibility of mboundView2
     * and mboundView4 is driven by type.
     */
    @NonNull
    private final com.ruffian.library.widget.RLinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final com.ruffian.library.widget.RLinearLayout mboundView4;

    public ActivityReadingGroupNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indices 0 to 9 used by sViewsWithIds and the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityReadingGroupNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used only for the type field.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[8]
            , (ImageView) bindings[7]
            , (SmartRefreshLayout) bindings[5]
            , (RecyclerView) bindings[9]
            , (SearchView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (RLinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        // Binding tags are cleared once each tagged view is held in a field.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Runs last so every view field is set before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks 0x6 and 0x7, so the next pass rebinds the commands and
                // the visibility.
                mDirtyFlags = 0x4L;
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
        // Only BR.viewModel is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ReadingGroupNewVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ReadingGroupNewVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies in both masks 0x6 and 0x7, so a new view model, or null, rebinds the
            // commands and re-registers the type field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the type field; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelType((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelType(androidx.databinding.ObservableField<java.lang.Integer> ViewModelType, int fieldId) {
        // Only a whole-value change marks type dirty and returns true to request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the bits under the lock so changes made during binding wait for the next
     * pass. For example, type changing from 0 to 1 sets only 0x1, which matches 0x7 but not 0x6,
     * so the commands stay as bound and only the two visibility values are recomputed.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.zx.group.mvvm.viewmodel.ReadingGroupNewVM viewModel = mViewModel;
        com.tencent.zx.base.binding.command.BindingCommand viewModelToSearch = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelToGroupNoticeList = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        boolean viewModelTypeEqualsInt0 = false;
        com.tencent.zx.base.binding.command.BindingCommand viewModelToVideoAndAudio = null;
        boolean viewModelTypeEqualsInt1 = false;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelType = null;
        int viewModelTypeEqualsInt0ViewVISIBLEViewGONE = 0;
        java.lang.Integer viewModelTypeGet = null;
        int viewModelTypeGetUnboxed = 0;
        int viewModelTypeEqualsInt1ViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {


            // The five commands are plain fields, so they are reread only for a new view model or
            // a full invalidate.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toSearch
                        viewModelToSearch = viewModel.toSearch;
                        // read viewModel.onRefreshCommand
                        viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                        // read viewModel.toVideoAndAudio
                        viewModelToVideoAndAudio = viewModel.toVideoAndAudio;
                        // read viewModel.onLoadMoreCommand
                        viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                        // read viewModel.toGroupNoticeList
                        viewModelToGroupNoticeList = viewModel.toGroupNoticeList;
                    }
            }
            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.type
                        viewModelType = viewModel.type;
                    }
                    // Called even with null, so slot 0 always tracks the type field of the current
                    // view model and drops the one from a replaced view model.
                    updateRegistration(0, viewModelType);


                    if (viewModelType != null) {
                        // read viewModel.type.get()
                        viewModelTypeGet = viewModelType.get();
                    }


                    // a missing type counts as 0
                    viewModelTypeGetUnboxed = ViewDataBinding.safeUnbox(viewModelTypeGet);
                    // read (viewModel.type.get()) == (0)
                    viewModelTypeEqualsInt0 = viewModelTypeGetUnboxed == 0;
                    // read (viewModel.type.get()) == (1)
                    viewModelTypeEqualsInt1 = viewModelTypeGetUnboxed == 1;
                // The bits 0x8 to 0x40 are set only on the local copy to record which branch each
                // comparison took; they are never written back to mDirtyFlags.
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelTypeEqualsInt0) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelTypeEqualsInt1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read ((viewModel.type.get()) == (0)) ? View.VISIBLE : View.GONE
                    viewModelTypeEqualsInt0ViewVISIBLEViewGONE = ((viewModelTypeEqualsInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read ((viewModel.type.get()) == (1)) ? View.VISIBLE : View.GONE
                    viewModelTypeEqualsInt1ViewVISIBLEViewGONE = ((viewModelTypeEqualsInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // With a null view model all five commands are passed as null; the refresh layout receives
        // its refresh and load-more commands in one call.
        if ((dirtyFlags & 0x6L) != 0) {

            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelToSearch, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelToGroupNoticeList, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelToVideoAndAudio, false);
            com.tencent.zx.base.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.refreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
        // Type 0 shows mboundView4 and hides mboundView2, type 1 does the reverse, and any other
        // value, such as 2, hides both; a null type or view model unboxes to 0 and shows
        // mboundView4.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView2.setVisibility(viewModelTypeEqualsInt1ViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(viewModelTypeEqualsInt0ViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.type
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): (viewModel.type.get()) == (0) ? View.VISIBLE : View.GONE
        flag 4 (0x10L): (viewModel.type.get()) == (0) ? View.VISIBLE : View.GONE
        flag 5 (0x20L): (viewModel.type.get()) == (1) ? View.VISIBLE : View.GONE
        flag 6 (0x40L): (viewModel.type.get()) == (1) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
