/*
 * Binds ChoiceTimeModel to the base view model and adds no state or behaviour of its own.
 */
package com.tencent.zx.group.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.group.mvvm.model.ChoiceTimeModel;

public class ChoiceTimeVM extends BaseViewModel<ChoiceTimeModel>
{

    public ChoiceTimeVM(Application application, ChoiceTimeModel choiceTimeModel) {
        super(application, choiceTimeModel);
    }
}
