/*
 * Only forwards the Application to BaseModel and declares no requests.
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.base.mvvm.model.BaseModel;

public class ReportModel extends BaseModel {
    public ReportModel(Application application) {
        super(application);
    }
}
