/*
 * Holds two bound toggles for a daily or monthly report view, starting with daily on and monthly
 * off.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;

import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.msg.mvvm.model.ReportModel;

public class ReportVM extends BaseViewModel<ReportModel> {
    public ReportVM(Application application, ReportModel model) {
        super(application, model);
    }

    public ObservableBoolean isDaily = new ObservableBoolean(true);
    public ObservableBoolean isMonthly = new ObservableBoolean(false);
}
