/*
 * Binds PinDownloadModel to the base view model and adds no behavior of its own.
 */
package com.tencent.zx.base.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.base.mvvm.model.PinDownloadModel;

public class PinDownloadVM extends BaseViewModel<PinDownloadModel> {

    public PinDownloadVM(Application application, PinDownloadModel model) {
        super(application, model);
    }
}
