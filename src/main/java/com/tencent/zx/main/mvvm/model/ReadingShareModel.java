/*
 * Holds no state or calls of its own; it only passes the Application to BaseModel.
 */
package com.tencent.zx.main.mvvm.model;

import android.app.Application;

import com.tencent.zx.base.mvvm.model.BaseModel;

public class ReadingShareModel extends BaseModel {

    public ReadingShareModel(Application application) {
        super(application);
    }
}
