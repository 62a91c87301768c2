/*
 * Model for the account view model, adding nothing beyond the BaseModel constructor.
 */
package com.tencent.zx.me.mvvm.model;

import android.app.Application;

import com.tencent.zx.base.mvvm.model.BaseModel;

public class MyAccountModel extends BaseModel {
    public MyAccountModel(Application application) {
        super(application);
    }
}
