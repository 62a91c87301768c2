/*
 * Holds no state or logic of its own; it only binds the reading-group list to
 * ReadingGroupListModel through BaseViewModel.
 */
package com.tencent.zx.group.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.group.mvvm.model.ReadingGroupListModel;

public class ReadingGroupListVM extends BaseViewModel<ReadingGroupListModel> {

    public ReadingGroupListVM(Application application, ReadingGroupListModel model){
        super(application, model);
    }
}
