/*
 * Creates a group notice from three bound fields and reports the outcome through mIsSuccess.
 * createGroupNotice reads mGroupId, mContent and mSync at call time, so the UI must fill them
 * first. The observer shows the translucent loading view on subscribe and hides it on both success
 * and error before publishing true or false.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.msg.mvvm.model.AddGroupNoticeModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.disposables.Disposable;

public class AddGroupNoticeVM extends BaseViewModel<AddGroupNoticeModel> {
    public ObservableField<String> mGroupId = new ObservableField<>();
    public ObservableField<String> mContent = new ObservableField<>();
    /**
     * Sent as SyncToBookGroupNotice; it has no initial value, so get() returns null until the UI
     * sets it.
     */
    public ObservableField<Integer> mSync = new ObservableField<>();
    public SingleLiveEvent<Boolean> mIsSuccess = new SingleLiveEvent<>();
    public AddGroupNoticeVM(Application application, AddGroupNoticeModel model) {
        super(application, model);
    }

    /**
     * 创建群公告
     */
    public void createGroupNotice() {
        RequestBody body = JsonUtils.json(
                "GroupId", mGroupId.get(),
                "Content", mContent.get(),
                "SyncToBookGroupNotice", mSync.get());

        mModel.createGroupNotice(body).compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<String>(this) {
            @Override
            public void onSubscribe(Disposable d) {
                postShowTransLoadingViewEvent(true);
            }

            @Override
            public void onNext(String reply) {
                postShowTransLoadingViewEvent(false);
                mIsSuccess.setValue(true);

            }

            // Errors are reported as false to mIsSuccess instead of being passed to the base
            // observer's error handling.
            @Override
            public void onError(Throwable e) {
                postShowTransLoadingViewEvent(false);
                mIsSuccess.setValue(false);

            }

            @Override
            public void onComplete() {
            }
        });
    }
}
