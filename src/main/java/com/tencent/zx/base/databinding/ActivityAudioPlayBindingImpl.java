/*
 * Concrete binding for activity_audio_play. It maps the layout's views into an array once, hands
 * them to the parent's fields and keeps a word of dirty flags. No view attribute is bound to the
 * view model. So executeBindings only clears the flags, and setViewModel only stores the model.
 */
package com.tencent.zx.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.base.BR;
import com.tencent.zx.base.R;

import androidx.databinding.DataBindingComponent;

public class ActivityAudioPlayBindingImpl extends ActivityAudioPlayBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a slot in the bindings array. Slot 0 is the root LinearLayout, so these 13
        // ids plus the root give the array size of 14 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_sub_title, 2);
        sViewsWithIds.put(R.id.tv_time_top, 3);
        sViewsWithIds.put(R.id.ll_play_layout, 4);
        sViewsWithIds.put(R.id.iv_play_back, 5);
        sViewsWithIds.put(R.id.tv_add, 6);
        sViewsWithIds.put(R.id.cb_switch_play, 7);
        sViewsWithIds.put(R.id.iv_play_font, 8);
        sViewsWithIds.put(R.id.tv_no_add, 9);
        sViewsWithIds.put(R.id.rl_seekbar_layout, 10);
        sViewsWithIds.put(R.id.pb_audio_progress, 11);
        sViewsWithIds.put(R.id.tv_play_time, 12);
        sViewsWithIds.put(R.id.tv_total_time, 13);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivityAudioPlayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills the 14-slot array that the private
        // constructor then hands out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityAudioPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched, which is why onFieldChange
        // returns false. Each slot matches the map above, for example bindings[7] is
        // cb_switch_play and goes to cbSwitchPlay.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RCheckBox) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.SeekBar) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag marks the root view as belonging to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests a first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets. setViewModel sets none, so replacing the
                // model does not schedule a rebind.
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
        // Only BR.viewModel is accepted. Any other id returns false, which tells the caller the
        // variable is not part of this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.base.mvvm.viewmodel.VideoPlayVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.zx.base.mvvm.viewmodel.VideoPlayVM ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flags is all that is left, and
            // hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
