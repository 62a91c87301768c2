/*
 * Loads one detail record for the id held in mId from one of three endpoints: art detail, museum
 * detail, or video/audio detail. The art and museum loads publish a MusemDetailBean through
 * mDetail, and the video/audio load publishes through mData. mId must be set before any load,
 * because each method reads its current value when the request is made. For art and museum
 * details, errors whose message matches one of four ResponseEnum messages show the data-deleted
 * view instead of going through the base error handling.
 */
package com.tencent.zx.academy.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.academy.mvvm.model.AudioDetailModel;
import com.tencent.zx.api.constant.ResponseEnum;
import com.tencent.zx.api.dto.academy.MusemDetailBean;
import com.tencent.zx.api.dto.academy.VideoAudioDetailBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.http.ExceptionHandler;
import com.tencent.zx.api.http.ResponseThrowable;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.res.http.RxAdapter;

public class AudioDetailVM extends BaseViewModel<AudioDetailModel> {
    public SingleLiveEvent<String> mId = new SingleLiveEvent<>();

    public SingleLiveEvent<VideoAudioDetailBean> mData = new SingleLiveEvent<>();
    public SingleLiveEvent<MusemDetailBean> mDetail = new SingleLiveEvent<>();


    public AudioDetailVM(Application application, AudioDetailModel model) {
        super(application, model);
    }

    /**
     * 更具展览id获取展览详情
     */
    public void getArtDetail() {
        mModel.getArtDetail(mId.getValue()).compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<MusemDetailBean>(this, 1, true) {
                    @Override
                    public void onError(Throwable e) {
                        // The raw error is first converted by ExceptionHandler so that its message
                        // can be compared with the ResponseEnum messages by exact string equality.
                        ResponseThrowable responseThrowable = ExceptionHandler.handleException(e);
                        if (ResponseEnum.DATA_NOT_EXISTER.getMessage().equals(responseThrowable.message)
                                || ResponseEnum.VIDEO_NOT_EXITSER.getMessage().equals(responseThrowable.message)
                                || ResponseEnum.RECORD_NOT_EXIST.getMessage().equals(responseThrowable.message)
                                || ResponseEnum.DATA_OFFLINE.getMessage().equals(responseThrowable.message)) {
                            // Matching errors skip super.onError, so the base observer's error
                            // handling does not run for them and mDetail stays unset.
                            postShowDataDeleteEvent(true);
                        } else {
                            super.onError(e);
                        }
                    }

                    @Override
                    public void onNext(MusemDetailBean result) {
                        super.onNext(result);
                        mDetail.setValue(result);
                    }
                });
    }

    /**
     * 更具文博id获取文博详情
     */
    public void getMusemDetail() {
        mModel.getMusemDetail(mId.getValue()).compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<MusemDetailBean>(this, 1, true) {
                    @Override
                    public void onError(Throwable e) {
                        // Classifies errors the same way as getArtDetail: the four listed messages
                        // go to the data-deleted view and anything else goes to the base handler.
                        ResponseThrowable responseThrowable = ExceptionHandler.handleException(e);

                        if (ResponseEnum.DATA_NOT_EXISTER.getMessage().equals(responseThrowable.message)
                                || ResponseEnum.VIDEO_NOT_EXITSER.getMessage().equals(responseThrowable.message)
                                || ResponseEnum.RECORD_NOT_EXIST.getMessage().equals(responseThrowable.message)
                                || ResponseEnum.DATA_OFFLINE.getMessage().equals(responseThrowable.message)) {
                            postShowDataDeleteEvent(true);
                        } else {
                            super.onError(e);
                        }
                    }

                    @Override
                    public void onNext(MusemDetailBean result) {
                        super.onNext(result);
                        mDetail.setValue(result);
                    }
                });
    }

    public void getVideoAudioDetail() {
        // Uses resultTransformer(false) and has no onError override, so every failure goes to the
        // base RxObserver handling rather than the data-deleted view.
        mModel.getVideoAudioDetail(mId.getValue()).compose(RxAdapter.resultTransformer(false))
                .subscribe(new RxObserver<VideoAudioDetailBean>(this, 1, true) {
                    @Override
                    public void onNext(VideoAudioDetailBean result) {
                        super.onNext(result);
                        mData.setValue(result);
                    }
                });
    }
}
