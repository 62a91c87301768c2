/*
 * Gives the lead-reading list screen a view model bound to its model, with no state or requests
 * beyond the base class.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.msg.mvvm.model.LeadReadingListModel;

public class LeadReadingListVM extends BaseViewModel<LeadReadingListModel> {

    public LeadReadingListVM(Application application, LeadReadingListModel model) {
        super(application, model);
    }
}
