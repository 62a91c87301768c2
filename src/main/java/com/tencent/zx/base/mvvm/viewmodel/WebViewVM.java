/*
 * Backs a web-view screen. Each public method calls one WebViewModel request, passes it through
 * RxAdapter.resultTransformer, and subscribes an observer that turns the outcome into view-model
 * state. Results reach the screen in two ways: through the SingleLiveEvent fields (detail link
 * URL, audio or video reading progress, a code string), or through base-class events for loading,
 * deleted data and finishing the activity. The two detail loaders share the same observer logic.
 * Removing a favorite posts a global EventBus event before asking the screen to finish.
 */
package com.tencent.zx.base.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.api.constant.ResponseEnum;
import com.tencent.zx.api.dto.academy.GmReadingBean;
import com.tencent.zx.api.dto.academy.MusemDetailBean;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.event.common.BaseFragmentEvent;
import com.tencent.zx.api.http.ExceptionHandler;
import com.tencent.zx.api.http.ResponseThrowable;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.activity.webview.GMWebActivity;
import com.tencent.zx.base.mvvm.model.WebViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observer;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.disposables.Disposable;

public class WebViewVM extends BaseViewModel<WebViewModel> {

    /**
     * Filled by getReadingProgress. On success the response's own type picks which of these two
     * fields gets the value. On failure the requested type picks which one receives null.
     */
    public SingleLiveEvent<GmReadingBean> mGmAudioBean = new SingleLiveEvent<>();
    public SingleLiveEvent<GmReadingBean> mGmVideoBean = new SingleLiveEvent<>();

    /**
     * Set from the loaded detail's link URL by both getMuseumDetail and getArtDetail, so the
     * screen cannot tell which request produced it.
     */
    public SingleLiveEvent<String> mLinkUrl = new SingleLiveEvent<>();
    public SingleLiveEvent<String> mCode = new SingleLiveEvent<>();

    public WebViewVM(Application application, WebViewModel model) {
        super(application, model);
    }

    /**
     * 帖子详情
     */
    public void getMuseumDetail(String id) {
        // Shows the transparent loading view on subscribe and hides it on either success or error.
        // A success publishes only the detail's link URL to mLinkUrl.
        mModel.getMusemDetail(id)
                .compose(RxAdapter.<MusemDetailBean>resultTransformer())
                .subscribe(new RxObserver<MusemDetailBean>(this, 2, true) {
                    @Override
                    public void onError(Throwable e) {
                        postShowTransLoadingViewEvent(false);

                        // The left side of each equals is the enum message, so a null
                        // throwable.message simply fails every test and falls through to the
                        // generic error path.
                        ResponseThrowable throwable  = ExceptionHandler.handleException(e);
                        if (ResponseEnum.DATA_NOT_EXISTER.getMessage().equals(throwable.message)//文章被删
                                || ResponseEnum.VIDEO_NOT_EXITSER.getMessage().equals(throwable.message)
                                || ResponseEnum.RECORD_NOT_EXIST.getMessage().equals(throwable.message)
                                || ResponseEnum.DATA_OFFLINE.getMessage().equals(throwable.message)) {
                            // Any of these four server messages means the content is gone or
                            // offline. The screen gets the data-deleted event instead of the
                            // generic error handling in super.onError.
                            postShowDataDeleteEvent(true);
                        } else {
                            super.onError(e);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // super.onSubscribe runs before the loading view is shown, so the base
                        // observer has the subscription before any UI event is posted.
                        super.onSubscribe(d);
                        postShowTransLoadingViewEvent(true);
                    }

                    @Override
                    public void onNext(MusemDetailBean service) {
                        // Loading is hidden before super.onNext and before mLinkUrl is set, so the
                        // page load triggered by the URL does not start under the loading overlay.
                        postShowTransLoadingViewEvent(false);
                        super.onNext(service);
                        mLinkUrl.setValue(service.getLinkUrl());
                    }
                });

    }

    /**
     * 帖子详情
     */
    public void getArtDetail(String id) {
        // Same flow as getMuseumDetail, including the four deleted or offline messages and the
        // mLinkUrl result. Only the model request differs.
        mModel.getArtDetail(id)
                .compose(RxAdapter.<MusemDetailBean>resultTransformer())
                .subscribe(new RxObserver<MusemDetailBean>(this, 2, true) {
                    @Override
                    public void onError(Throwable e) {
                        postShowTransLoadingViewEvent(false);

                        ResponseThrowable throwable = ExceptionHandler.handleException(e);
                        if (ResponseEnum.DATA_NOT_EXISTER.getMessage().equals(throwable.message)//文章被删
                                || ResponseEnum.VIDEO_NOT_EXITSER.getMessage().equals(throwable.message)
                                || ResponseEnum.RECORD_NOT_EXIST.getMessage().equals(throwable.message)
                                || ResponseEnum.DATA_OFFLINE.getMessage().equals(throwable.message)) {
                            postShowDataDeleteEvent(true);
                        } else {
                            super.onError(e);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        postShowTransLoadingViewEvent(true);
                    }

                    @Override
                    public void onNext(MusemDetailBean service) {
                        postShowTransLoadingViewEvent(false);
                        super.onNext(service);
                        mLinkUrl.setValue(service.getLinkUrl());
                    }
                });

    }


    /**
     * 取消收藏的广博文章
     */
    public void deleteFavorites(String resId) {
        // The request body is built by JsonUtils from the single key BizId paired with the
        // resource id.
        RequestBody body = JsonUtils.json("BizId", resId);
        mModel.deleteFavorites(body)
                .compose(RxAdapter.<String>resultTransformer())
                .subscribe(new RxObserver<String>(WebViewVM.this) {
                    @Override
                    public void onNext(String service) {
                        super.onNext(service);

                        // Event ME_COLLECT_DELETE carrying true is posted before the screen closes, so
                        // listeners learn of the removal even though this page finishes.
                        BaseFragmentEvent<Boolean> event = new BaseFragmentEvent<>(EventCode.MeCode.ME_COLLECT_DELETE);
                        event.setData(true);
                        EventBus.getDefault().post(event);

                        // Finishing is requested only after a successful delete. On error the base
                        // observer handles it and the screen stays open.
                        postFinishActivityEvent();
                    }
                });

    }
    /**
     * 观影记录已看
     */
    public void getReadingProgress(int type) {
        // The requested type matters only on error. On success the routing uses the type carried
        // in the response.
        mModel.getReadingProgress(type)
                .compose(RxAdapter.<GmReadingBean>resultTransformer())
                .subscribe(new RxObserver<GmReadingBean>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A type that is neither audio nor video posts nothing, so observers of
                        // both fields see no change.
                        if (type == GMWebActivity.TYPE_AUDIO) {
                            mGmAudioBean.setValue(null);
                        } else if (type == GMWebActivity.TYPE_VIDEO) {
                            mGmVideoBean.setValue(null);
                        }
                    }

                    @Override
                    public void onNext(GmReadingBean service) {
                        super.onNext(service);
                        // This local variable shadows the method parameter. For example, a request
                        // for audio whose response reports video fills mGmVideoBean.
                        int type = service.getType();
                        if (type == GMWebActivity.TYPE_AUDIO) {
                            mGmAudioBean.setValue(service);
                        } else if (type == GMWebActivity.TYPE_VIDEO) {
                            mGmVideoBean.setValue(service);
                        }
                    }
                });

    }

    public void getGuangMingCode() {
        // Uses a plain Observer rather than RxObserver, so no loading or error events reach the
        // base view model. Only a successful result is published, to mCode; a failure leaves mCode
        // unchanged.
        mModel.getGuangMingCode()
                .compose(RxAdapter.<String>resultTransformer())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String service) {
                        mCode.setValue(service);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
