/*
 * Binds a SearchModel to the base view model and adds no state or behaviour.
 */
package com.tencent.zx.base.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.base.mvvm.model.SearchModel;

public class SearchViewModel extends BaseViewModel<SearchModel> {

    public SearchViewModel(Application application, SearchModel model) {
        super(application, model);
    }
}
