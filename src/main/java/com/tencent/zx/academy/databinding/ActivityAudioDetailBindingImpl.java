/*
 * Concrete binding for the audio detail layout. A static table maps 23 view ids to slots 1 to 23,
 * mapBindings fills a 24-entry array from the root, and the private constructor casts each slot
 * into the matching parent parameter, keeping slot 0, a NestedScrollView, as the root. The view
 * model enters through setViewModel or through setVariable with BR.viewModel. mDirtyFlags, guarded
 * by this object's lock, is set by invalidateAll during construction and cleared by
 * executeBindings, and hasPendingBindings reports whether it is nonzero.
 */
package com.tencent.zx.academy.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;

import androidx.databinding.DataBindingComponent;

public class ActivityAudioDetailBindingImpl extends ActivityAudioDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its array slot. Slots here are numbered in layout order, while the
     * parent's parameters are in field-name order, so the constructor picks slots out of sequence.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_book_title_layout, 1);
        sViewsWithIds.put(R.id.iv_book_icon, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_author, 4);
        sViewsWithIds.put(R.id.tv_publishing_hourse, 5);
        sViewsWithIds.put(R.id.ll_include, 6);
        sViewsWithIds.put(R.id.ll_book_chapter_layout, 7);
        sViewsWithIds.put(R.id.iv_play_label, 8);
        sViewsWithIds.put(R.id.tv_book_chapter, 9);
        sViewsWithIds.put(R.id.rl_seekbar_layout, 10);
        sViewsWithIds.put(R.id.pb_audio_progress, 11);
        sViewsWithIds.put(R.id.tv_play_time, 12);
        sViewsWithIds.put(R.id.tv_total_time, 13);
        sViewsWithIds.put(R.id.ll_play_layout, 14);
        sViewsWithIds.put(R.id.iv_play_back, 15);
        sViewsWithIds.put(R.id.tv_add, 16);
        sViewsWithIds.put(R.id.cb_switch_play, 17);
        sViewsWithIds.put(R.id.iv_play_font, 18);
        sViewsWithIds.put(R.id.tv_no_add, 19);
        sViewsWithIds.put(R.id.view_line, 20);
        sViewsWithIds.put(R.id.tv_jianjie, 21);
        sViewsWithIds.put(R.id.tv_introduce, 22);
        // The highest slot is 23, so the array passed to mapBindings needs size 24 to include slot
        // 0 for the root.
        sViewsWithIds.put(R.id.kv_introduce, 23);
    }
    // views
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityAudioDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 24 matches one root slot plus the 23 table entries; sIncludes is null since no layout is
        // included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityAudioDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments line up with the parent's parameter order. The first, cbSwitchPlay, takes slot
        // 17 (R.id.cb_switch_play); the second, ivBookIcon, takes slot 2; the last, viewLine,
        // takes slot 20.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RCheckBox) bindings[17]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[8]
            , (com.judemanutd.katexview.KatexView) bindings[23]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.SeekBar) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[20]
            );
        // The root here is a NestedScrollView, so this cast differs from the LinearLayout roots of
        // the other activity bindings.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, marking the binding dirty and requesting a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.viewModel is handled; other ids return false. A non-null object of the wrong
        // type throws ClassCastException at the cast, while null clears mViewModel.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.academy.mvvm.viewmodel.AudioDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.zx.academy.mvvm.viewmodel.AudioDetailVM ViewModel) {
        // Keeps the reference only; executeBindings reads nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Resets the flags without updating any view, so hasPendingBindings then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
