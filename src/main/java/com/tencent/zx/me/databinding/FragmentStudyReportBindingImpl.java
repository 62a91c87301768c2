/*
 * Concrete binding for fragment_study_report. It fills a twenty-slot bindings array from the
 * inflated tree and hands nineteen id-mapped views to the base constructor. The view model is
 * stored but never read, so executeBindings only clears the dirty flags and writes to no view.
 * Rebinds are still scheduled on construction and by invalidateAll, and hasPendingBindings reports
 * true until that pass runs.
 */
package com.tencent.zx.me.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.me.BR;
import com.tencent.zx.me.R;
import com.tencent.zx.me.mvvm.viewmodel.StudyReportVM;

import androidx.databinding.DataBindingComponent;

public class FragmentStudyReportBindingImpl extends FragmentStudyReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers, not the order of the base constructor's parameters, decide where each
        // view lands. For example, cl_browse_numbers goes to slot 14 and becomes clBrowseNumbers.
        // Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_annual_report, 1);
        sViewsWithIds.put(R.id.tv_update_time_tips, 2);
        sViewsWithIds.put(R.id.ll_report_content, 3);
        sViewsWithIds.put(R.id.rll_read, 4);
        sViewsWithIds.put(R.id.cl_reading_books, 5);
        sViewsWithIds.put(R.id.cl_reading_time, 6);
        sViewsWithIds.put(R.id.cl_listening_time, 7);
        sViewsWithIds.put(R.id.cl_video_viewing_duration, 8);
        sViewsWithIds.put(R.id.cl_reading_notes, 9);
        sViewsWithIds.put(R.id.rll_chat, 10);
        sViewsWithIds.put(R.id.cl_report_native_group, 11);
        sViewsWithIds.put(R.id.cl_report_local_group, 12);
        sViewsWithIds.put(R.id.cl_speak_numbers, 13);
        sViewsWithIds.put(R.id.cl_browse_numbers, 14);
        sViewsWithIds.put(R.id.cl_reading_group_host_numbers, 15);
        sViewsWithIds.put(R.id.cl_other_read_ways, 16);
        sViewsWithIds.put(R.id.cl_offline_reading_activities, 17);
        sViewsWithIds.put(R.id.ll_report_no_data, 18);
        sViewsWithIds.put(R.id.tv_no_data, 19);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * -1 sets every bit, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentStudyReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is one more than the highest mapped slot, 19, so tv_no_data has a place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentStudyReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order. For example, the second
        // argument, clBrowseNumbers, reads slot 14, not slot 2. A wrong index here compiles and
        // passes the casts whenever the view types match.
        super(bindingComponent, root, 0
            , (com.tencent.zx.base.view.CustomLayout) bindings[1]
            , (com.tencent.zx.base.view.CustomLayout) bindings[14]
            , (com.tencent.zx.base.view.CustomLayout) bindings[7]
            , (com.tencent.zx.base.view.CustomLayout) bindings[17]
            , (com.tencent.zx.base.view.CustomLayout) bindings[16]
            , (com.tencent.zx.base.view.CustomLayout) bindings[5]
            , (com.tencent.zx.base.view.CustomLayout) bindings[15]
            , (com.tencent.zx.base.view.CustomLayout) bindings[9]
            , (com.tencent.zx.base.view.CustomLayout) bindings[6]
            , (com.tencent.zx.base.view.CustomLayout) bindings[12]
            , (com.tencent.zx.base.view.CustomLayout) bindings[11]
            , (com.tencent.zx.base.view.CustomLayout) bindings[13]
            , (com.tencent.zx.base.view.CustomLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[18]
            , (com.ruffian.library.widget.RLinearLayout) bindings[10]
            , (com.ruffian.library.widget.RLinearLayout) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's binding tag; setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first bind pass, which only clears the dirty flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // executeBindings reads no bits, so this value matters only to hasPendingBindings.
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
        // Only the viewModel id is accepted. A value of another type throws ClassCastException,
        // null is accepted, and any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((StudyReportVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StudyReportVM ViewModel) {
        // Stores the reference only; no dirty bit, property notification or rebind follows, so
        // bound views do not react to a new view model.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; no view is written.
            mDirtyFlags = 0;
        }
    }
}
