/*
 * Holds no state or logic of its own; it only binds the notice search screen to
 * GroupNoticesSearchModel through BaseViewModel.
 */
package com.tencent.zx.group.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.group.mvvm.model.GroupNoticesSearchModel;

public class GroupNoticesSearchVM extends BaseViewModel<GroupNoticesSearchModel> {
    public GroupNoticesSearchVM(Application application,
            GroupNoticesSearchModel model) {
        super(application, model);
    }
}
