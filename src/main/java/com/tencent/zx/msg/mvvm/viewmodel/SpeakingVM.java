/*
 * Binds SpeakingModel into the base view model through its constructor and adds no state or
 * behaviour.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.msg.mvvm.model.SpeakingModel;

public class SpeakingVM extends BaseViewModel<SpeakingModel> {
    public SpeakingVM(Application application, SpeakingModel model) {
        super(application, model);
    }
}
