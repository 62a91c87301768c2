/*
 * Sends a request body through the model to create a self group and publishes the returned string
 * on a single-shot event for the view to observe. The model's observable goes through the shared
 * result transformer before the subscription, and the observer is built with this view model as
 * its owner.
 */
package com.tencent.zx.group.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.group.mvvm.model.SelfGroupApplyModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

public class SelfGroupApplyVM extends BaseViewModel<SelfGroupApplyModel> {

    public SingleLiveEvent<String> mResult = new SingleLiveEvent<>();

    public SelfGroupApplyVM(Application application, SelfGroupApplyModel model) {
        super(application, model);
    }

    public void createSelfGroup(RequestBody body) {
        mModel.createSelfGroup(body).compose(RxAdapter.<String>resultTransformer())
                .subscribe(new RxObserver<String>(this) {
                    @Override
                    public void onNext(String value) {
                        super.onNext(value);
                        mResult.setValue(value);
                    }
                });
    }
}
