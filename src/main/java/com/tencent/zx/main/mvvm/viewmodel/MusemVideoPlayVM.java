/*
 * Loads a museum detail into mDetail for the video play screen, either by art id or by museum id.
 * Both methods use the same observer logic. A success publishes the bean. An error is mapped
 * through ExceptionHandler; if its message matches one of four ResponseEnum messages, it calls
 * postShowDataDeleteEvent(true) in place of RxObserver's normal error handling, and any other
 * error goes to super.onError.
 */
package com.tencent.zx.main.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.api.constant.ResponseEnum;
import com.tencent.zx.api.dto.academy.MusemDetailBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.http.ExceptionHandler;
import com.tencent.zx.api.http.ResponseThrowable;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.main.mvvm.model.MusemVideoPalyModel;
import com.tencent.zx.res.http.RxAdapter;

public class MusemVideoPlayVM extends BaseViewModel<MusemVideoPalyModel> {

    public SingleLiveEvent<MusemDetailBean> mDetail = new SingleLiveEvent<>();

    public MusemVideoPlayVM(Application application, MusemVideoPalyModel mModel) {
        super(application, mModel);
    }

    /**
     * Calls the model's art-detail request. Only the request differs from getMusemDetail; both
     * emit a MusemDetailBean into the same mDetail event.
     */
    public void getArtDetail(String id) {
        mModel.getArtDetail(id).compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<MusemDetailBean>(this, 1, true) {
                    @Override
                    public void onNext(MusemDetailBean musemDetailDTO) {
                        super.onNext(musemDetailDTO);
                        mDetail.setValue(musemDetailDTO);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The error is turned into a ResponseThrowable so its message can be
                        // compared with the ResponseEnum messages. Matching is by exact text: any
                        // other message, including a null one, falls through to super.onError.
                        ResponseThrowable responseThrowable = ExceptionHandler.handleException(throwable);
                        if (ResponseEnum.DATA_NOT_EXISTER.getMessage().equals(responseThrowable.message)
                                || ResponseEnum.VIDEO_NOT_EXITSER.getMessage().equals(responseThrowable.message)
                                || ResponseEnum.RECORD_NOT_EXIST.getMessage().equals(responseThrowable.message)
                                || ResponseEnum.DATA_OFFLINE.getMessage().equals(responseThrowable.message)) {
                            // These four cases skip super.onError, so the superclass's error
                            // handling does not run for them.
                            postShowDataDeleteEvent(true);
                        } else {
                            super.onError(throwable);
                        }
                    }
                });
    }

    /**
     * Same flow as getArtDetail, against the model's museum-detail request, so a change to the
     * list of matched errors must be made in both methods.
     */
    public void getMusemDetail(String id) {
        mModel.getMusemDetail(id).compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<MusemDetailBean>(this, 1, true) {

                    @Override
                    public void onNext(MusemDetailBean musemDetailDTO) {
                        super.onNext(musemDetailDTO);
                        mDetail.setValue(musemDetailDTO);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ResponseThrowable responseThrowable = ExceptionHandler.handleException(throwable);
                        if (ResponseEnum.DATA_NOT_EXISTER.getMessage().equals(responseThrowable.message)
                                || ResponseEnum.VIDEO_NOT_EXITSER.getMessage().equals(responseThrowable.message)
                                || ResponseEnum.RECORD_NOT_EXIST.getMessage().equals(responseThrowable.message)
                                || ResponseEnum.DATA_OFFLINE.getMessage().equals(responseThrowable.message)) {
                            postShowDataDeleteEvent(true);
                        } else {
                            super.onError(throwable);
                        }
                    }
                });
    }
}
