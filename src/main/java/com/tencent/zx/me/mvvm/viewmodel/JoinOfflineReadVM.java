/*
 * Sends an edit of a personal reading report, made up of the given BizId and activity count. It
 * publishes the returned string on mModifyEvent, or null if the request fails.
 */
package com.tencent.zx.me.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.me.mvvm.model.JoinOfflineReadModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

public class JoinOfflineReadVM extends BaseViewModel<JoinOfflineReadModel> {


  public SingleLiveEvent<String> mModifyEvent = new SingleLiveEvent<>();

  public JoinOfflineReadVM(Application application, JoinOfflineReadModel model) {
    super(application, model);
  }

  public void modifyPersonalReadReport(String bizId, String readActivityCount) {
    // readActivityCount is sent as a string without parsing, so any format check must happen
    // before this call.
    RequestBody requestBody = JsonUtils.json("BizId", bizId,"ReadActivityCount",readActivityCount);
    mModel.modifyPersonalReadReport(requestBody)
            .compose(RxAdapter.resultTransformer())
            .subscribe(new RxObserver<String>(this, 2) {
              @Override
              public void onNext(String result) {
                super.onNext(result);
                mModifyEvent.setValue(result);
              }

              @Override
              public void onError(Throwable e) {
                super.onError(e);
                // On error, postShowTransLoadingViewEvent(false) is sent after RxObserver's own
                // handling, and then null signals the failure to the observer.
                postShowTransLoadingViewEvent(false);
                mModifyEvent.setValue(null);
              }
            });
  }
}
