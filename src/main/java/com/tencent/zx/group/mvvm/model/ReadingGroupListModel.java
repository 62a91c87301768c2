package com.tencent.zx.group.mvvm.model;

import android.app.Application;

import com.tencent.zx.base.mvvm.model.BaseModel;

/**
 * Carries no service or requests; the constructor only passes the Application to BaseModel.
 */
public class ReadingGroupListModel extends BaseModel {
    public ReadingGroupListModel(Application application) {
        super(application);
    }
}
