/*
 * Binds AnswerModel to the base view model and adds no state or methods of its own.
 */
package com.tencent.zx.main.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.main.mvvm.model.AnswerModel;

/**
 * 回答 VM
 */

public class AnswerVM extends BaseViewModel<AnswerModel> {


    public AnswerVM(Application application, AnswerModel model) {
        super(application, model);
    }
}
