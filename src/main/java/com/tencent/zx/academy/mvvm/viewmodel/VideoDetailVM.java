/*
 * Requests one video or audio detail for the id held in mId and publishes the result on mData.
 */
package com.tencent.zx.academy.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.academy.mvvm.model.VideoDetailModel;
import com.tencent.zx.api.dto.academy.VideoAudioDetailBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.res.http.RxAdapter;

/**
 * 视频、音频详情
 */
public class VideoDetailVM extends BaseViewModel<VideoDetailModel> {

    /**
     * Must hold the id before getVideoAudioDetail runs; the value is read once when the request is
     * built, not observed.
     */
    public SingleLiveEvent<String> mId = new SingleLiveEvent<>();

    public SingleLiveEvent<String> date = new SingleLiveEvent<>();

    public SingleLiveEvent<VideoAudioDetailBean> mData = new SingleLiveEvent<>();

    public VideoDetailVM(Application application, VideoDetailModel model) {
        super(application, model);
    }

    /**
     * Uses resultTransformer(false). Only success reaches mData: with no onError override, a
     * failed request posts nothing.
     */
    public void getVideoAudioDetail() {
        mModel.getVideoAudioDetail(mId.getValue())
                .compose(RxAdapter.resultTransformer(false))
                .subscribe(new RxObserver<VideoAudioDetailBean>(this, 1, true) {
                    @Override
                    public void onNext(VideoAudioDetailBean bean) {
                        super.onNext(bean);
                        mData.setValue(bean);
                    }
                });

    }
}
