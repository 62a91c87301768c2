/*
 * Passes its application and model to BaseViewModel and adds no state or behavior of its own.
 */
package com.tencent.zx.academy.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.academy.mvvm.model.AudioBookLibraryModel;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;

public class AudioBookLibraryVM extends BaseViewModel<AudioBookLibraryModel> {

    public AudioBookLibraryVM(Application application, AudioBookLibraryModel model) {
        super(application, model);
    }
}
