package com.tencent.zx.group.mvvm.model;

import android.app.Application;

import com.tencent.zx.base.mvvm.model.BaseModel;

/**
 * Model that adds no calls of its own and only hands the Application to BaseModel.
 */
public class ReadingGroupSearchModel extends BaseModel {
    public ReadingGroupSearchModel(Application application) {
        super(application);
    }
}
