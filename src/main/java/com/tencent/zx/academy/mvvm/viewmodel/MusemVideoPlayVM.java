/*
 * Loads a detail record through either the art endpoint or the museum endpoint and publishes each
 * response on the single mDetail event. Because both methods share that event, an observer cannot
 * tell which request produced a value. If both run, whichever response arrives last is delivered
 * last.
 */
package com.tencent.zx.academy.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.academy.mvvm.model.MusemVideoPalyModel;
import com.tencent.zx.api.dto.academy.MusemDetailBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.res.http.RxAdapter;

public class MusemVideoPlayVM extends BaseViewModel<MusemVideoPalyModel> {

    /**
     * Shared target of getArtDetail and getMusemDetail. Nothing is posted on failure, since
     * neither observer overrides onError.
     */
    public SingleLiveEvent<MusemDetailBean> mDetail = new SingleLiveEvent<>();

    public MusemVideoPlayVM(Application application, MusemVideoPalyModel model) {
        super(application, model);
    }

    public void getArtDetail(String id) {
        mModel.getArtDetail(id).compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<MusemDetailBean>(this, 1, true) {
                    @Override
                    public void onNext(MusemDetailBean bean) {
                        super.onNext(bean);
                        mDetail.setValue(bean);
                    }
                });
    }

    public void getMusemDetail(String id) {
        mModel.getMusemDetail(id).compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<MusemDetailBean>(this, 1, true) {
                    @Override
                    public void onNext(MusemDetailBean bean) {
                        super.onNext(bean);
                        mDetail.setValue(bean);
                    }
                });
    }
}
