/*
 * Binds activity_gm_web by mapping four view slots, wiring its two included layouts as child
 * bindings, and keeping a dirty-flag word that records pending work. A whole-object change in
 * either child sets its own bit, invalidateAll sets a reset value and requests a rebind, and
 * executeBindings clears the word and then runs the children's bindings, evaluating nothing of its
 * own. Lifecycle owners and pending-state queries are forwarded to both children.
 */
package com.tencent.zx.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.base.BR;
import com.tencent.zx.base.mvvm.viewmodel.WebViewVM;
import com.tencent.zx.res.R;
import com.tencent.zx.res.databinding.PublicLibraryLastInfoLayoutBinding;

import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;

public class ActivityGmWebBindingImpl extends ActivityGmWebBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots: slot 0 is the root LinearLayout and slot 1 is llHead, while slots
        // 2 and 3 hold the included bindings. The first argument of setIncludes names the parent
        // slot, so the last-info layout sits under the root and the share layout sits under
        // llHead. The two layout ids come from two different R classes.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"public_library_last_info_layout"}, new int[] {2}, new int[] {R.layout.public_library_last_info_layout});
        sIncludes.setIncludes(1, new String[] {"public_recommend_share_layout"}, new int[] {3}, new int[] {com.tencent.zx.base.R.layout.public_recommend_share_layout});
        // Null means no slot is mapped from a view id.
        sViewsWithIds = null;
    }

    public ActivityGmWebBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityGmWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer ids 0 and 1, which onFieldChange maps to the
        // share binding and the last-info binding. Slot order differs from argument order: for
        // example, llWebView is slot 0 but is passed last.
        super(bindingComponent, root, 2
            , (PublicLibraryLastInfoLayoutBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.tencent.zx.base.databinding.PublicRecommendShareLayoutBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Marks the include as contained by this binding, so a rebind that the include requests is
        // routed through this one.
        setContainedBinding(this.includeLastInfo);
        // Clears the view tags once mapping has used them.
        this.llHead.setTag(null);
        setContainedBinding(this.llReadingShareRecommend);
        this.llWebView.setTag(null);
        // Stores this binding as the root view's tag so that a later bind call on the root can
        // find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the flags rather than ORing into them, so bits 0x1 and
                // 0x2 from child changes are dropped. Any nonzero value keeps hasPendingBindings
                // true until executeBindings resets it to 0.
                mDirtyFlags = 0x8L;
        }
        // Both children are invalidated as well, so a full invalidation also reaches the included
        // layouts' own bindings.
        includeLastInfo.invalidateAll();
        llReadingShareRecommend.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here, because this binding's
        // executeBindings is what flushes the includes.
        if (includeLastInfo.hasPendingBindings()) {
            return true;
        }
        if (llReadingShareRecommend.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (BR.viewModel == variableId) {
                // A null variable is accepted and clears the stored model. An object of another
                // type fails the cast with ClassCastException.
                setViewModel((WebViewVM) variable);
            }
            else {
                // Unknown ids return false, which tells the caller that the variable does not
                // belong to this layout.
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(WebViewVM ViewModel) {
        // This only stores the model: it sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The same owner is passed to both includes so that they follow the same lifecycle as the
        // parent.
        super.setLifecycleOwner(lifecycleOwner);
        includeLastInfo.setLifecycleOwner(lifecycleOwner);
        llReadingShareRecommend.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For example, a change reported for field 1 comes from includeLastInfo and sets bit 0x2.
        // Any id other than 0 or 1 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLlReadingShareRecommend((com.tencent.zx.base.databinding.PublicRecommendShareLayoutBinding) object, fieldId);
            case 1 :
                return onChangeIncludeLastInfo((PublicLibraryLastInfoLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlReadingShareRecommend(com.tencent.zx.base.databinding.PublicRecommendShareLayoutBinding LlReadingShareRecommend, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty. Any other field id is
        // ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeLastInfo(PublicLibraryLastInfoLayoutBinding IncludeLastInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the children run, so a change that
            // arrives during their rebind sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // The children are executed in a fixed order: last-info first, then the share layout.
        executeBindingsOn(includeLastInfo);
        executeBindingsOn(llReadingShareRecommend);
    }
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
}
