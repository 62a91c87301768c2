/*
 * Uploads a map snapshot bitmap as a multipart file and reports either the returned image URL or
 * the failure through single-shot events. A transparent loading view is shown while the request
 * runs.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;
import android.graphics.Bitmap;

import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.res.util.BitmapUtil;
import com.tencent.zx.msg.mvvm.model.MapModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class MapVM extends BaseViewModel<MapModel> {

    public SingleLiveEvent<Boolean> uploadFailed = new SingleLiveEvent<>();
    public SingleLiveEvent<String> mHeadUrl = new SingleLiveEvent<>();


    public MapVM(Application application, MapModel model) {
        super(application, model);
    }

    public void uploadPic(Bitmap bitmap) {
        // The bitmap is sent as raw octet-stream bytes under the form field File. Its name is
        // snapshot_ plus the current epoch milliseconds and .png, so uploads in different
        // milliseconds get distinct names.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/octet-stream"), BitmapUtil.bmpToByteArray(
                        bitmap));
        MultipartBody.Part part = MultipartBody.Part.createFormData("File",
                "snapshot_" + System.currentTimeMillis() + ".png", requestBody);

        mModel.uploadPic(part)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading view is shown on subscribe and hidden on either completion
                        // or error, so both outcomes clear it.
                        postShowTransLoadingViewEvent(true);
                    }

                    @Override
                    public void onNext(String headUrl) {
                        mHeadUrl.setValue(headUrl);
                    }

                    @Override
                    public void onError(Throwable e) {
                        postShowTransLoadingViewEvent(false);
                        // Failure is signalled by emitting false on uploadFailed; mHeadUrl gets no
                        // value.
                        uploadFailed.setValue(false);
                    }

                    @Override
                    public void onComplete() {
                        postShowTransLoadingViewEvent(false);
                    }
                });
    }

}
