/*
 * Adds no requests of its own; it only hands the Application to BaseModel.
 */
package com.tencent.zx.me.mvvm.model;

import android.app.Application;

import com.tencent.zx.base.mvvm.model.BaseModel;

public class SystemSettingModel extends BaseModel {
    public SystemSettingModel(Application application) {
        super(application);
    }
}
