/*
 * Binds a SystemSettingModel to BaseViewModel through the constructor and adds no state or
 * behaviour of its own.
 */
package com.tencent.zx.me.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.me.mvvm.model.SystemSettingModel;

public class SystemSettingVM extends BaseViewModel<SystemSettingModel> {

    public SystemSettingVM(Application application, SystemSettingModel model) {
        super(application, model);
    }
}
