/*
 * Model for the history view model, adding nothing beyond the BaseModel constructor.
 */
package com.tencent.zx.me.mvvm.model;

import android.app.Application;

import com.tencent.zx.base.mvvm.model.BaseModel;

public class HistoryModel extends BaseModel {
    public HistoryModel(Application application) {
        super(application);
    }
}
