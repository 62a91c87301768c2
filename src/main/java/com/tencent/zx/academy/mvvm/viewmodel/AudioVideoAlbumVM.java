/*
 * Drives a paged album screen for audio and video content. Each time the base class calls
 * loadData, the value in type picks one of three list endpoints. Every list request sends the same
 * JSON body: the business id from setBizId, the inherited page number and a page size of 20.
 * Results go to an RxRefreshObserver bound to this view model. The art and museum loaders also
 * publish each page on result, and they turn four known "data gone" server messages into a
 * data-deleted event. getVideoAudioDetail fetches one item's detail by the same business id and
 * publishes it on mData.
 */
package com.tencent.zx.academy.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.tencent.zx.academy.mvvm.model.AudioVideoAlbumModel;
import com.tencent.zx.api.constant.ResponseEnum;
import com.tencent.zx.api.dto.academy.AudioVideoAlbumListBean;
import com.tencent.zx.api.dto.academy.VideoAudioDetailBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.http.ExceptionHandler;
import com.tencent.zx.api.http.ResponseThrowable;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

public class AudioVideoAlbumVM extends BaseRefreshViewModel<AudioVideoAlbumListBean.AudioVideoAlbumBean, AudioVideoAlbumModel> {

    /**
     * Business id sent as BizId in every list request and used as the key for the detail request.
     * Set it through setBizId before loadData or getVideoAudioDetail run, otherwise the field is
     * still null when the request is built.
     */
    private String mBizId;

    public AudioVideoAlbumVM(Application application,
                             AudioVideoAlbumModel audioVideoAlbumModel) {
        super(application, audioVideoAlbumModel);
        // Replaces the inherited page size, so each list request asks for up to 20 entries.
        mPageSize = 20;
    }

    /**
     * Carries the detail fetched by getVideoAudioDetail to observers as a one-shot event.
     */
    public SingleLiveEvent<VideoAudioDetailBean> mData = new SingleLiveEvent<>();
    /**
     * Selects the endpoint in loadData. It is unboxed for comparison there, so it needs a value
     * before loadData runs.
     */
    public ObservableField<Integer> type = new ObservableField<>();

    public void setBizId(String bizId) {
        mBizId = bizId;
    }

    /**
     * 加载集列表
     */
    private void describeEpisodes() {
        // The page number is read when the body is built, so each call requests whatever page the
        // inherited counter holds at that moment.
        RequestBody params = JsonUtils.json("BizId", mBizId, "PageNumber", mPageNumber, "PageSize", mPageSize);
        mModel.describeEpisodes(params).compose(RxAdapter.resultTransformer())
                .subscribe(new RxRefreshObserver<AudioVideoAlbumListBean>(this) {
                               @Override
                               public void onNext(AudioVideoAlbumListBean audioVideoAlbumListBean) {
                                   // Only the base refresh handling runs here; unlike the art and
                                   // museum loaders, this path publishes nothing on result.
                                   super.onNext(audioVideoAlbumListBean);

                               }
                           }
                );
    }

    /**
     * Receives each page from getArtAlbum and getMuseumAlbum after the base observer has processed
     * it.
     */
    public SingleLiveEvent<AudioVideoAlbumListBean> result = new SingleLiveEvent<>();

    public void getArtAlbum() {
        RequestBody params = JsonUtils.json("BizId", mBizId, "PageNumber", mPageNumber, "PageSize", mPageSize);

        mModel.getArtAlbum(params).compose(RxAdapter.resultTransformer()).subscribe(new RxRefreshObserver<AudioVideoAlbumListBean>(this) {
            @Override
            public void onError(Throwable e) {
                // Converts the raw error into a ResponseThrowable so its message can be compared
                // with the known server messages.
                ResponseThrowable responseExceptionEntity = ExceptionHandler.handleException(e);
                // If the message equals any of the four data-missing or offline responses, the
                // screen is told the content is gone instead of being shown the normal error. Any
                // other message falls through to the base error handling.
                if (ResponseEnum.DATA_NOT_EXISTER.getMessage().equals(responseExceptionEntity.message) || ResponseEnum.VIDEO_NOT_EXITSER.getMessage().equals(responseExceptionEntity.message)
                        || ResponseEnum.RECORD_NOT_EXIST.getMessage().equals(responseExceptionEntity.message) ||
                        ResponseEnum.DATA_OFFLINE.getMessage().equals(responseExceptionEntity.message)) {
                    postShowDataDeleteEvent(true);
                } else {
                    super.onError(e);
                }
            }

            @Override
            public void onNext(AudioVideoAlbumListBean audioVideoAlbumListBean) {
                super.onNext(audioVideoAlbumListBean);
                // Published after super.onNext, so observers see the page only after the base
                // refresh handling has processed it.
                result.setValue(audioVideoAlbumListBean);
            }
        });
    }

    public void getMuseumAlbum() {
        RequestBody params = JsonUtils.json("BizId", mBizId, "PageNumber", mPageNumber, "PageSize", mPageSize);

        mModel.getMuseumAlbum(params).compose(RxAdapter.resultTransformer()).subscribe(new RxRefreshObserver<AudioVideoAlbumListBean>(this) {
            @Override
            public void onError(Throwable e) {
                // Same mapping as in getArtAlbum: the four "data gone" messages become a
                // data-deleted event, and anything else goes to the base handler.
                ResponseThrowable responseExceptionEntity = ExceptionHandler.handleException(e);
                if (ResponseEnum.DATA_NOT_EXISTER.getMessage().equals(responseExceptionEntity.message) || ResponseEnum.VIDEO_NOT_EXITSER.getMessage().equals(responseExceptionEntity.message)
                        || ResponseEnum.RECORD_NOT_EXIST.getMessage().equals(responseExceptionEntity.message) ||
                        ResponseEnum.DATA_OFFLINE.getMessage().equals(responseExceptionEntity.message)) {
                    postShowDataDeleteEvent(true);
                } else {
                    super.onError(e);
                }
            }

            @Override
            public void onNext(AudioVideoAlbumListBean audioVideoAlbumListBean) {
                super.onNext(audioVideoAlbumListBean);
                result.setValue(audioVideoAlbumListBean);
            }
        });
    }


    /**
     * 获取视频或音频的详情
     */
    public void getVideoAudioDetail() {
        // Uses resultTransformer(false), unlike the list calls that use the no-argument form; the
        // detail reaches mData only after the base observer's onNext.
        mModel.getVideoAudioDetail(mBizId).compose(RxAdapter.resultTransformer(false))
                .subscribe(new RxObserver<VideoAudioDetailBean>(this, 1, true) {
                    @Override
                    public void onNext(VideoAudioDetailBean data) {
                        super.onNext(data);
                        mData.setValue(data);
                    }
                });
    }

    @Override
    public void loadData() {
        // Example: type 0 loads museum albums, 1 loads art albums, and 2 or any other number loads
        // the episode list.
        if (this.type.get() == 0) {
            getMuseumAlbum();
        } else if (this.type.get() == 1) {
            getArtAlbum();
        } else {
            describeEpisodes();
        }
    }
}
