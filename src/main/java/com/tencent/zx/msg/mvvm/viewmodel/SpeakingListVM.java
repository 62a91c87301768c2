/*
 * Binds SpeakingListModel into the base view model through its constructor and adds no state or
 * behaviour.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.msg.mvvm.model.SpeakingListModel;

public class SpeakingListVM extends BaseViewModel<SpeakingListModel> {
    public SpeakingListVM(Application application, SpeakingListModel model) {
        super(application, model);
    }
}
