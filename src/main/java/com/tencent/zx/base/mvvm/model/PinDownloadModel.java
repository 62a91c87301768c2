/*
 * Adds no calls of its own; it only takes the Application and subscription handling from
 * BaseModel.
 */
package com.tencent.zx.base.mvvm.model;

import android.app.Application;

public class PinDownloadModel extends BaseModel {

    public PinDownloadModel(Application application) {
        super(application);
    }
}
