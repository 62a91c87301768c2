/*
 * Binds the activity_search layout. At construction it collects the views into a 32-slot array
 * through sViewsWithIds, hands them to the abstract parent's constructor, and marks everything
 * dirty. The layout declares no expressions, so setViewModel only stores the SearchViewModel and
 * executeBindings only clears mDirtyFlags; this class writes no view from the model. Every read
 * and write of mDirtyFlags happens under the instance lock, so invalidateAll, hasPendingBindings
 * and executeBindings see a consistent value even when called from different threads.
 */
package com.tencent.zx.base.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.base.BR;
import com.tencent.zx.base.R;

import androidx.databinding.DataBindingComponent;

public class ActivitySearchBindingImpl extends ActivitySearchBinding  {

    /**
     * Null because this layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view ID to its index in the bindings array. Slots 0 and 1 have no entry here and
     * hold the two LinearLayouts read in the private constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the indices cast in the private constructor. For example,
        // R.id.sv_search goes to slot 3, which is cast to SearchView and passed as svSearch.
        sViewsWithIds.put(R.id.empty_layout, 2);
        sViewsWithIds.put(R.id.sv_search, 3);
        sViewsWithIds.put(R.id.file_layout, 4);
        sViewsWithIds.put(R.id.file_title, 5);
        sViewsWithIds.put(R.id.view_line_zero, 6);
        sViewsWithIds.put(R.id.file_rc_search, 7);
        sViewsWithIds.put(R.id.group_layout, 8);
        sViewsWithIds.put(R.id.group_title, 9);
        sViewsWithIds.put(R.id.view_line_two, 10);
        sViewsWithIds.put(R.id.group_rc_search, 11);
        sViewsWithIds.put(R.id.more_group_layout, 12);
        sViewsWithIds.put(R.id.search_icon_group, 13);
        sViewsWithIds.put(R.id.more_group_title, 14);
        sViewsWithIds.put(R.id.more_group_arrow, 15);
        sViewsWithIds.put(R.id.contact_layout, 16);
        sViewsWithIds.put(R.id.contact_title, 17);
        sViewsWithIds.put(R.id.view_line_one, 18);
        sViewsWithIds.put(R.id.friend_rc_search, 19);
        sViewsWithIds.put(R.id.more_contact_layout, 20);
        sViewsWithIds.put(R.id.search_icon_contact, 21);
        sViewsWithIds.put(R.id.more_contact_title, 22);
        sViewsWithIds.put(R.id.more_contact_arrow, 23);
        sViewsWithIds.put(R.id.conversation_layout, 24);
        sViewsWithIds.put(R.id.conversation_title, 25);
        sViewsWithIds.put(R.id.view_line_three, 26);
        sViewsWithIds.put(R.id.conversation_rc_search, 27);
        sViewsWithIds.put(R.id.more_conversation_layout, 28);
        sViewsWithIds.put(R.id.search_icon_conversation, 29);
        sViewsWithIds.put(R.id.more_conversation_title, 30);
        sViewsWithIds.put(R.id.more_conversation_arrow, 31);
    }
    /**
     * Slot 0 and slot 1 LinearLayouts. They are kept only here because the parent declares no
     * field for them.
     */
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;

    public ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 32 is the slot count, one more than the highest index in sViewsWithIds (31). A new view
        // given slot 32 or higher needs this raised, or the array has no room for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange has nothing to
        // track. The casts follow the parent's parameter order, not slot order; for example, the
        // first view argument, contactLayout, comes from slot 16.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[24]
            , (com.tencent.qcloud.tim.uikit.modules.search.view.PageRecycleView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[13]
            , (com.tencent.zx.base.view.SearchView) bindings[3]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Sets the tag to null once mapBindings has used it to place this view in its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that root
        // finds this instance.
        setRootTag(root);
        // Marks bindings dirty and schedules a rebind, so executeBindings runs at least once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // sets the flags back to 0.
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock; requestRebind schedules executeBindings rather than running it
        // inline here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones starting value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true only for BR.viewModel. A value that is not a SearchViewModel makes the cast
        // throw ClassCastException, while null passes the cast and is stored.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.base.mvvm.viewmodel.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.zx.base.mvvm.viewmodel.SearchViewModel ViewModel) {
        // Stores the model without setting a dirty flag or requesting a rebind, so setting it
        // changes no view.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed to super is 0), so
        // there is no change to report.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the pending state, because there are no expression values to write to
            // views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
