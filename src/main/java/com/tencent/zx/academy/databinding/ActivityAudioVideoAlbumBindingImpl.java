/*
 * Binds the album screen's layout to an AudioVideoAlbumVM and feeds that view model's refresh and
 * load-more commands to srlList. The constructor maps the inflated view tree into a slot array,
 * passes the typed views to the base class and queues a first full rebind. setViewModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object's lock and, when either bit is set, hands both commands to
 * the refresh adapter.
 */
package com.tencent.zx.academy.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;

import androidx.databinding.DataBindingComponent;

public class ActivityAudioVideoAlbumBindingImpl extends ActivityAudioVideoAlbumBinding  {

    /**
     * This screen has no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slot indices in the bindings array. Slots 0 and 1 (the root and
        // srlList) are not listed; the constructor clears their tags after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_album_icon, 2);
        sViewsWithIds.put(R.id.iv_album_icon, 3);
        sViewsWithIds.put(R.id.layout_one, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_count, 6);
        sViewsWithIds.put(R.id.tv_date, 7);
        sViewsWithIds.put(R.id.tv_type, 8);
        sViewsWithIds.put(R.id.rv_album, 9);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivityAudioVideoAlbumBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the slot count: the highest slot used, 9, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityAudioVideoAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked, which is why onFieldChange
        // always returns false. The slot order must match the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.srlList.setTag(null);
        setRootTag(root);
        // The first executeBindings runs even if setViewModel is never called; in that case the
        // adapter receives two null commands.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, replaces the all-ones starting value with only the
                // full-rebind bit 0x2.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than BR.viewModel, so a caller can tell the variable does
        // not belong to this layout. A value of the wrong type fails on the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.academy.mvvm.viewmodel.AudioVideoAlbumVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.zx.academy.mvvm.viewmodel.AudioVideoAlbumVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed. The field is written before the lock is
            // taken, and executeBindings reads it only later.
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
            // Copying and clearing under the lock means a change that arrives while binding runs
            // sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel viewModel = mViewModel;
        com.tencent.zx.base.binding.command.BindingCommand onLoadMoreCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand onRefreshCommand = null;

        // Mask 0x3 covers both bits. After only setViewModel the flags are 0x1, and 0x1 & 0x3 = 1,
        // so the commands are read again.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onLoadMoreCommand
                    onLoadMoreCommand = viewModel.onLoadMoreCommand;
                    // read viewModel.onRefreshCommand
                    onRefreshCommand = viewModel.onRefreshCommand;
                }
        }
        // Re-tests the same mask, so the adapter is called on exactly the passes where the
        // commands were re-read.
        if ((dirtyFlags & 0x3L) != 0) {

            com.tencent.zx.base.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.srlList, onRefreshCommand, onLoadMoreCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
