/*
 * Contains no service calls; the constructor only forwards the Application to BaseModel.
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.base.mvvm.model.BaseModel;

public class ReadingGuideDetailModel extends BaseModel {
    public ReadingGuideDetailModel(Application application) {
        super(application);
    }
}
