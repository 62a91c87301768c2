/*
 * Holds only the DownloadModel passed to BaseViewModel; it declares no state, commands or requests
 * of its own.
 */
package com.tencent.zx.me.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.me.mvvm.model.DownloadModel;

public class DownloadVM extends BaseViewModel<DownloadModel> {
  public DownloadVM(Application application, DownloadModel model) {
    super(application, model);
  }
}
