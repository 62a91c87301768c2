/*
 * Gives the lead-reading screen a view model bound to its model, with no state or requests beyond
 * the base class.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.msg.mvvm.model.LeadReadingModel;

public class LeadReadingVM extends BaseViewModel<LeadReadingModel> {

    public LeadReadingVM(Application application, LeadReadingModel model) {
        super(application, model);
    }
}
