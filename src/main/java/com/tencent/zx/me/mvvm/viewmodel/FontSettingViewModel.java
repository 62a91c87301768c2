/*
 * Declares no fields or calls of its own; it only passes the Application and FontSettingModel to
 * BaseViewModel.
 */
package com.tencent.zx.me.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.me.mvvm.model.FontSettingModel;

public class FontSettingViewModel extends BaseViewModel<FontSettingModel> {

  public FontSettingViewModel(Application application, FontSettingModel model){
    super(application,model);
  }

}
