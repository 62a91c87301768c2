/*
 * Only passes the Application to BaseModel; it has no service fields or request methods of its
 * own.
 */
package com.tencent.zx.main.mvvm.model;

import android.app.Application;

import com.tencent.zx.base.mvvm.model.BaseModel;

public class AnswerModel extends BaseModel {


    public AnswerModel(Application application) {
        super(application);
    }
}
