/*
 * Binds activity_about_rb_platform and wires two click commands from the AboutRBVM onto tv2 and
 * tv3. The constructor collects eight views into an array, hands seven to the parent and marks the
 * binding dirty. setViewModel stores the model, sets dirty bit 0, notifies observers and asks for
 * a rebind. executeBindings then reads the dirty word under the lock and, if bit 0 or bit 1 is
 * set, passes both commands to ViewAdapter.onClickCommand. With no view model, the commands passed
 * are null.
 */
package com.tencent.zx.me.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.me.BR;
import com.tencent.zx.me.R;

import androidx.databinding.DataBindingComponent;

public class ActivityAboutRbPlatformBindingImpl extends ActivityAboutRbPlatformBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only five ids are listed. tv2 and tv3 fill slots 1 and 2 without an entry here, so
        // mapBindings locates them by their binding tags rather than by id.
        sViewsWithIds.put(R.id.tv1, 3);
        sViewsWithIds.put(R.id.tv_current_version, 4);
        sViewsWithIds.put(R.id.tv_new_tag, 5);
        sViewsWithIds.put(R.id.tv_is_new_version, 6);
        sViewsWithIds.put(R.id.btn_update, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAboutRbPlatformBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root LinearLayout, 1 and 2 are tv2 and tv3, and 3 to 7 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAboutRbPlatformBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // tv2 and tv3 were located by tag, so their tags are cleared here just like the root's.
        this.tv2.setTag(null);
        this.tv3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) is the catch-all bit. executeBindings tests the mask 0x3, so this
                // bit alone forces the click commands to be rebound.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.me.mvvm.viewmodel.AboutRBVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.tencent.zx.me.mvvm.viewmodel.AboutRBVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 (0x1) marks the view model as changed, so the rebind reads the commands from
            // the new model.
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
            // Reads and clears the flags in one locked step. Bits set by a change that arrives
            // during this pass stay in mDirtyFlags for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.zx.me.mvvm.viewmodel.AboutRBVM viewModel = mViewModel;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnPrivacyClickAndroidxDatabindingEmptyDirtyFlags = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnAgreementClickAndroidxDatabindingEmptyDirtyFlags = null;
        // Example: after construction dirtyFlags is 0x2, and after setViewModel it includes 0x1.
        // Either value gives a non-zero result with 0x3, so the commands are read.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model, both commands stay null, and null is passed to
                // onClickCommand for both views.
                if (viewModel != null) {
                    // read viewModel.onPrivacyClick
                    viewModelOnPrivacyClickAndroidxDatabindingEmptyDirtyFlags = viewModel.onPrivacyClick;
                    // read viewModel.onAgreementClick
                    viewModelOnAgreementClickAndroidxDatabindingEmptyDirtyFlags = viewModel.onAgreementClick;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // tv2 gets onAgreementClick and tv3 gets onPrivacyClick; both calls pass false as the
            // last argument.
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tv2, viewModelOnAgreementClickAndroidxDatabindingEmptyDirtyFlags, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tv3, viewModelOnPrivacyClickAndroidxDatabindingEmptyDirtyFlags, false);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
