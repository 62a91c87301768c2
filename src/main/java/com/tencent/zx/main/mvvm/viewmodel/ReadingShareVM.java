/*
 * Holds no state or requests of its own; it only binds a ReadingShareModel to the base view model.
 */
package com.tencent.zx.main.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.main.mvvm.model.ReadingShareModel;

/**
 * 阅读分享
 */
public class ReadingShareVM extends BaseViewModel<ReadingShareModel> {

    public ReadingShareVM(Application application, ReadingShareModel model) {
        super(application, model);
    }
}
