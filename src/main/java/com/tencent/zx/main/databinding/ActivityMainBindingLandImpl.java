/*
 * Second concrete form of ActivityMainBinding, matching ActivityMainBindingImpl in its id-to-slot
 * table, casts and flag handling, so callers of the abstract type get the same fields from either.
 * It only locates views: mapBindings fills fifteen slots, the constructor passes fourteen of them
 * up as fields, and executeBindings has nothing to evaluate beyond clearing the dirty mask.
 */
package com.tencent.zx.main.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingComponent;

public class ActivityMainBindingLandImpl extends ActivityMainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 14 in the array mapBindings returns; mboundView0 takes slot 0.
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
    /**
     * -1L sets every bit until the constructor's invalidateAll replaces it with 0x2; in both
     * states hasPendingBindings reports true.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivityMainBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        // The count 15 must equal the highest slot in sViewsWithIds plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // setRootTag records this binding on the root view, after which invalidateAll queues the
        // first rebind.
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true only for BR.viewModel; a value of another type throws ClassCastException at
        // the cast in the call below.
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
        // Only the reference is kept; no property notification or rebind follows.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable fields are registered, so there is never a
        // change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the pending state so hasPendingBindings returns false until invalidateAll runs
        // again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
