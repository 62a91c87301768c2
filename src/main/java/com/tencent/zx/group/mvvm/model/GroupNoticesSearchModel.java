package com.tencent.zx.group.mvvm.model;

import android.app.Application;

import com.tencent.zx.base.mvvm.model.BaseModel;

/**
 * Model that defines no requests and only passes the Application on to BaseModel.
 */
public class GroupNoticesSearchModel extends BaseModel {
    public GroupNoticesSearchModel(Application application) {
        super(application);
    }
}
