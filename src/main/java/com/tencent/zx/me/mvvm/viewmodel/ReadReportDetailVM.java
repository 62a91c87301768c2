/*
 * Reading-report detail view model without requests or state of its own; it only binds
 * ReadReportDetailModel to the base view model.
 */
package com.tencent.zx.me.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.me.mvvm.model.ReadReportDetailModel;

public class ReadReportDetailVM extends BaseViewModel<ReadReportDetailModel> {
    public ReadReportDetailVM(Application application, ReadReportDetailModel model) {
        super(application, model);
    }
}
