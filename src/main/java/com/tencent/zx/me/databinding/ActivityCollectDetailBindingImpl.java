/*
 * Concrete binding for activity_collect_detail: one mapBindings pass finds the NestedScrollView
 * root and fourteen id-tagged views, and the constructor feeds them to the superclass fields. The
 * view model comes in through setViewModel or setVariable and is only stored, because
 * executeBindings has no expressions to evaluate. The dirty flags record that a rebind was
 * requested and are cleared when it runs.
 */
package com.tencent.zx.me.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.judemanutd.katexview.KatexView;
import com.ruffian.library.widget.RLinearLayout;
import com.tencent.zx.me.BR;
import com.tencent.zx.me.R;
import com.tencent.zx.me.mvvm.viewmodel.CollectDetailVM;

import androidx.databinding.DataBindingComponent;

public class ActivityCollectDetailBindingImpl extends ActivityCollectDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets a slot from 1 to 14 in listed order; slot 0 is kept for the root, so
        // mapBindings is asked for 15 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_sub_title, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.tv_content_text, 4);
        sViewsWithIds.put(R.id.ll_voice_layout, 5);
        sViewsWithIds.put(R.id.iv_voice, 6);
        sViewsWithIds.put(R.id.rtv_audio, 7);
        sViewsWithIds.put(R.id.fl_image_video, 8);
        sViewsWithIds.put(R.id.iv_image_or_video, 9);
        sViewsWithIds.put(R.id.iv_video_play, 10);
        sViewsWithIds.put(R.id.ll_type_file, 11);
        sViewsWithIds.put(R.id.iv_file_type, 12);
        sViewsWithIds.put(R.id.tv_file_title, 13);
        sViewsWithIds.put(R.id.katex_text, 14);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityCollectDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityCollectDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument takes the slot mapped for its id. For example, flImageVideo comes first in
        // field order, but fl_image_video was given slot 8, so bindings[8] is passed first;
        // tvTitle comes last and takes bindings[1].
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[8]
            , (ImageView) bindings[12]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[6]
            , (KatexView) bindings[14]
            , (LinearLayout) bindings[11]
            , (RLinearLayout) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[13]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        // Slot 0 holds the root NestedScrollView, kept here rather than in a public field.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending work; with 0x2 set, hasPendingBindings returns
                // true until executeBindings clears it.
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
        // Only BR.viewModel is accepted; an object that is not a CollectDetailVM throws
        // ClassCastException at this cast, while null passes it.
        if (BR.viewModel == variableId) {
            setViewModel((CollectDetailVM) variable);
        }
        else {
            // Unknown ids return false, so callers can tell the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CollectDetailVM ViewModel) {
        // Stores the reference without setting a dirty bit or requesting a rebind, so no view
        // changes because of it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the superclass was told there are 0 local
        // fields.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole bind pass; the views are left as inflated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag fields
    private long mDirtyFlags = 0xffffffffffffffffL;
}
