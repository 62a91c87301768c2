/*
 * Fetches a GuangMing login code and publishes it on mCode once the base observer has handled the
 * reply.
 */
package com.tencent.zx.academy.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.academy.mvvm.model.GmWebModel;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.res.http.RxAdapter;

public class GmWebVM extends BaseViewModel<GmWebModel> {


    public GmWebVM(Application application,
                   GmWebModel gmWebModel) {
        super(application, gmWebModel);
    }


    /**
     * One-shot event holding the code from getGuangMingCode; errors post nothing here.
     */
    public SingleLiveEvent<String> mCode = new SingleLiveEvent<>();

    /**
     * 获取光名登录code
     */
    public void getGuangMingCode() {
        mModel.getGuangMingCode().compose(RxAdapter.<String>resultTransformer())
                .subscribe(new RxObserver<String>(this) {
                    @Override
                    public void onNext(String code) {
                        super.onNext(code);
                        mCode.setValue(code);
                    }
                });
    }
}
