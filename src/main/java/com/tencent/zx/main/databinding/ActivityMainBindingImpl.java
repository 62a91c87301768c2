/*
 * Concrete binding for activity_main that only captures views: a static table gives fourteen view
 * ids fixed slots, mapBindings fills a fifteen-entry array from it, and the constructor hands
 * those entries to the superclass fields. No binding expressions are evaluated, so the dirty mask
 * holds just 0x2, set by invalidateAll and cleared by executeBindings, and setViewModel only
 * stores the reference.
 */
package com.tencent.zx.main.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingComponent;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are indexes into the array mapBindings returns; slot 0 is not listed because
        // mboundView0 takes it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout, 1);
        sViewsWithIds.put(R.id.pager_bottom_tab, 2);
        sViewsWithIds.put(R.id.bottom_view, 3);
        sViewsWithIds.put(R.id.conversation_btn_group, 4);
        sViewsWithIds.put(R.id.conversation, 5);
        sViewsWithIds.put(R.id.msg_total_unread, 6);
        sViewsWithIds.put(R.id.contact_btn_group, 7);
        sViewsWithIds.put(R.id.contact, 8);
        sViewsWithIds.put(R.id.center, 9);
        sViewsWithIds.put(R.id.iv_home, 10);
        sViewsWithIds.put(R.id.academy_btn_group, 11);
        sViewsWithIds.put(R.id.academy, 12);
        sViewsWithIds.put(R.id.myself_btn_group, 13);
        sViewsWithIds.put(R.id.mine, 14);
    }
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is the array size: slot 0 plus the fourteen ids above, so adding an id with a new
        // slot needs this count raised as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout or construction fails with
        // ClassCastException; e.g. slot 6 must be an UnreadCountTextView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (com.tencent.qcloud.tim.uikit.component.UnreadCountTextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[13]
            , (me.majiajie.pagerbottomtabstrip.PageNavigationView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment, not an OR, because no other bit exists to keep.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.main.mvvm.viewmodel.MainVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.zx.main.mvvm.viewmodel.MainVM ViewModel) {
        // No dirty bit and no requestRebind here, so setting the view model schedules no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to bind; zeroing the mask only makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}
