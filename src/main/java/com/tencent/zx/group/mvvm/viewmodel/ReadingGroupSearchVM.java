/*
 * Holds no state or logic of its own; it only binds the reading-group search screen to
 * ReadingGroupSearchModel through BaseViewModel.
 */
package com.tencent.zx.group.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.group.mvvm.model.ReadingGroupSearchModel;

public class ReadingGroupSearchVM extends BaseViewModel<ReadingGroupSearchModel> {
    public ReadingGroupSearchVM(Application application,
            ReadingGroupSearchModel model) {
        super(application, model);
    }
}
