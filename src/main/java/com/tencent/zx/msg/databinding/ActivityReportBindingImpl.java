/*
 * Connects a report screen's layout to a ReportVM and shows one of two CustomLayout sections
 * depending on the model's isMonthly and isDaily flags. Setting the model, a change to either
 * ObservableBoolean, or invalidateAll sets bits in mDirtyFlags and asks for a rebind.
 * executeBindings then reads the flags under the lock, re-registers listeners on the current
 * observables and updates only the visibilities whose bits were set. The two observables are local
 * fields 0 and 1, and onFieldChange routes their changes by that index.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.base.view.CustomLayout;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;

public class ActivityReportBindingImpl extends ActivityReportBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views without binding expressions to their slots in the bindings array:
     * tb_report goes to 3 and tv_time_range to 4. Slots 0 to 2 hold the root and the two
     * CustomLayouts, which are found through their layout tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_report, 3);
        sViewsWithIds.put(R.id.tv_time_range, 4);
    }
    // views
    private final FrameLayout mboundView0;
    /**
     * Visible only while the model's isMonthly holds true.
     */
    private final CustomLayout mboundView1;
    /**
     * Hidden while isDaily holds true, which is the inverse of the rule for mboundView1.
     */
    private final CustomLayout mboundView2;

    public ActivityReportBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the total slot count, one more than the highest index, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable local fields: index 0 is isMonthly and index 1 is isDaily.
        // These indexes match the cases in onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 2
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the marker tag that the layout put on the view, now that the view is held in its
        // slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.tencent.zx.base.view.CustomLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.tencent.zx.base.view.CustomLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so both visibilities are set from the model. If no model
        // has been set yet, they come from the null defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the all-ones starting value of mDirtyFlags is
                // replaced by flag 3 alone. Flag 3 lies inside both masks 0xd and 0xe, so the next
                // pass recomputes both visibilities.
                mDirtyFlags = 0x8L;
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
        // Returns false for any id other than BR.viewModel, so the caller can tell that the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.msg.mvvm.viewmodel.ReportVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.zx.msg.mvvm.viewmodel.ReportVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 2 is in both masks 0xd and 0xe. Replacing the model therefore recomputes both
            // visibilities and moves the listeners onto the new model's observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration in executeBindings. Returning
        // true marks the binding dirty, so a rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsMonthly((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsDaily((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsMonthly(androidx.databinding.ObservableBoolean ViewModelIsMonthly, int fieldId) {
        // Only a whole-object change sets flag 0, and that is what an ObservableBoolean reports
        // when its value is set. Other field ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDaily(androidx.databinding.ObservableBoolean ViewModelIsDaily, int fieldId) {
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
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being updated sets fresh flags and is handled in the next pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsMonthlyGet = false;
        androidx.databinding.ObservableBoolean viewModelIsMonthly = null;
        int viewModelIsMonthlyViewVISIBLEViewGONE = 0;
        boolean viewModelIsDailyGet = false;
        androidx.databinding.ObservableBoolean viewModelIsDaily = null;
        int viewModelIsDailyViewGONEViewVISIBLE = 0;
        com.tencent.zx.msg.mvvm.viewmodel.ReportVM viewModel = mViewModel;

        // 0xf means any of flags 0 to 3. When none of them is set, nothing is read from the model.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8: isMonthly changed, a new model was set, or everything was
            // invalidated.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isMonthly
                    viewModelIsMonthly = viewModel.isMonthly;
                }
                // Registers local field 0 on the current observable, which replaces any listener
                // on an earlier one. Passing null, when there is no model, leaves nothing
                // registered.
                updateRegistration(0, viewModelIsMonthly);


                // With no model or no observable, the value stays false and mboundView1 ends up
                // GONE.
                if (viewModelIsMonthly != null) {
                    // read viewModel.isMonthly.get()
                    viewModelIsMonthlyGet = viewModelIsMonthly.get();
                }
                if(viewModelIsMonthlyGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }


                // read viewModel.isMonthly.get() ? View.VISIBLE : View.GONE
                viewModelIsMonthlyViewVISIBLEViewGONE = ((viewModelIsMonthlyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xe is 0x2 | 0x4 | 0x8, the same triggers as above but for isDaily.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isDaily
                    viewModelIsDaily = viewModel.isDaily;
                }
                updateRegistration(1, viewModelIsDaily);


                // A missing model leaves the value false, which here gives VISIBLE. For example,
                // isDaily true hides mboundView2, while false or no model shows it.
                if (viewModelIsDaily != null) {
                    // read viewModel.isDaily.get()
                    viewModelIsDailyGet = viewModelIsDaily.get();
                }
                if(viewModelIsDailyGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }


                // read viewModel.isDaily.get() ? View.GONE : View.VISIBLE
                viewModelIsDailyViewGONEViewVISIBLE = ((viewModelIsDailyGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // The view update uses the same mask, so a change to isDaily alone (0x2) leaves
        // mboundView1 untouched.
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView1.setVisibility(viewModelIsMonthlyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView2.setVisibility(viewModelIsDailyViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isMonthly
        flag 1 (0x2L): viewModel.isDaily
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
        flag 4 (0x10L): viewModel.isMonthly.get() is false
        flag 5 (0x20L): viewModel.isMonthly.get() is true
        flag 6 (0x40L): viewModel.isDaily.get() is false
        flag 7 (0x80L): viewModel.isDaily.get() is true
    flag mapping end*/
}
