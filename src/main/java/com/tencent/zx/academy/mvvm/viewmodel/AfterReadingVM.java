/*
 * Holds only a command that opens the reflection search screen through its ARouter route; the
 * model goes to the base class and is not used here.
 */
package com.tencent.zx.academy.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.academy.mvvm.model.AfterReadingModel;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;

import com.alibaba.android.arouter.launcher.ARouter;

public class AfterReadingVM extends BaseViewModel<AfterReadingModel> {

    public BindingCommand toSearch = new BindingCommand(() -> ARouter.getInstance().build("/academy/AfterReadingSearchActivity").navigation());

    public AfterReadingVM(Application application, AfterReadingModel model) {
        super(application, model);
    }
}
