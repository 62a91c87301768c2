/*
 * Holds no service and adds no requests; it only passes the Application to BaseModel.
 */
package com.tencent.zx.academy.mvvm.model;

import android.app.Application;

import com.tencent.zx.base.mvvm.model.BaseModel;

public class AudioBookLibraryModel extends BaseModel {

    public AudioBookLibraryModel(Application application) {
        super(application);
    }


}
