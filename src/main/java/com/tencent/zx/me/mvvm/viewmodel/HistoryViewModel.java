package com.tencent.zx.me.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.me.mvvm.model.HistoryModel;

/**
 * Adds nothing to BaseViewModel. It only binds HistoryModel as its model.
 */
public class HistoryViewModel extends BaseViewModel<HistoryModel> {

  public HistoryViewModel(Application application, HistoryModel model){
    super(application,model);
  }

}
