package com.tencent.zx.academy.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.academy.mvvm.model.AfterReadingModel;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;

import unnamed.go;

/**
 * Holds only the search command, which opens the reflection search screen by its route path.
 */
public class AfterReadingVM extends BaseViewModel<AfterReadingModel> {

    public BindingCommand toSearch = new BindingCommand(() -> go.c().a("/academy/AfterReadingSearchActivity").C());

    public AfterReadingVM(Application application, AfterReadingModel model) {
        super(application, model);
    }
}
