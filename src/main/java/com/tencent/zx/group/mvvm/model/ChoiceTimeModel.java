package com.tencent.zx.group.mvvm.model;

import android.app.Application;

import com.tencent.zx.base.mvvm.model.BaseModel;

/**
 * Model with no requests of its own; it only hands the Application to BaseModel.
 */
public class ChoiceTimeModel extends BaseModel {
    public ChoiceTimeModel(Application application) {
        super(application);
    }
}
