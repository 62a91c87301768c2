package com.tencent.zx.base.mvvm.model;

import android.app.Application;

/**
 * Holds no service; SearchViewModel gets only the base subscription handling from it.
 */
public class SearchModel extends BaseModel {

    public SearchModel(Application application) {
        super(application);
    }
}
