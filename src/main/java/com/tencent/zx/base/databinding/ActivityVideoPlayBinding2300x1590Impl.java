/*
 * Binds activity_video_play. Its constructor collects the layout's views into an 11-slot array
 * through sViewsWithIds, passes them to the parent constructor, and schedules a first rebind. The
 * layout has no expressions, so setViewModel only stores the VideoPlayVM and executeBindings only
 * clears mDirtyFlags; the model reaches no view through this class. mDirtyFlags is read and
 * written under the instance lock.
 */
package com.tencent.zx.base.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.base.BR;
import com.tencent.zx.base.R;
import com.tencent.zx.base.mvvm.viewmodel.VideoPlayVM;

import androidx.databinding.DataBindingComponent;

public class ActivityVideoPlayBinding2300x1590Impl extends ActivityVideoPlayBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 10 must match the indices cast in the private constructor. Slot 0 has no
        // entry here and holds the LinearLayout kept in mboundView0.
        sViewsWithIds.put(R.id.fullscreen_layout, 1);
        sViewsWithIds.put(R.id.fullscreenPlayView, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_sub_title, 4);
        sViewsWithIds.put(R.id.tv_time_top, 5);
        sViewsWithIds.put(R.id.line_gap, 6);
        sViewsWithIds.put(R.id.rl_player, 7);
        sViewsWithIds.put(R.id.pb_loading, 8);
        sViewsWithIds.put(R.id.superVodPlayerView, 9);
        sViewsWithIds.put(R.id.tv_content, 10);
    }
    private final android.widget.LinearLayout mboundView0;

    public ActivityVideoPlayBinding2300x1590Impl(DataBindingComponent bindingComponent, View root) {
        // 11 slots: the ten IDs above plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityVideoPlayBinding2300x1590Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order; for example, tvTitle, the last argument,
        // comes from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.tencent.liteav.demo.superplayer.SuperPlayerView) bindings[2]
            , (android.view.View) bindings[6]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.tencent.liteav.demo.superplayer.SuperPlayerView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Sets the tag to null after mapBindings has used it to place this view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a lookup of the binding for that root returns this
        // instance.
        setRootTag(root);
        // Guarantees at least one executeBindings pass after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero, so hasPendingBindings reports true until executeBindings runs.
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
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other IDs return false. An object that is not a
        // VideoPlayVM makes the cast throw.
        if (BR.viewModel == variableId) {
            setViewModel((VideoPlayVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(VideoPlayVM ViewModel) {
        // Stores the model only; it marks nothing dirty and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, because no expression writes to a view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
