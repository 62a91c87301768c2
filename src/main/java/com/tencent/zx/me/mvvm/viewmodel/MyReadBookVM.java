/*
 * Reading-books view model with no state or requests of its own; it only wires MyReadBookModel
 * into the base view model.
 */
package com.tencent.zx.me.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.me.mvvm.model.MyReadBookModel;

public class MyReadBookVM extends BaseViewModel<MyReadBookModel> {
    public MyReadBookVM(Application application, MyReadBookModel model) {
        super(application, model);
    }
}
