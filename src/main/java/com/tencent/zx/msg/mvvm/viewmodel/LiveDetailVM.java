/*
 * Fetches one group live session's details by id and publishes the bean through mDetailBean. title
 * and viewsNumber are bindable fields that nothing in this class writes.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.tencent.zx.api.dto.message.LiveDetailBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.msg.mvvm.model.LiveDetailModel;
import com.tencent.zx.res.http.RxAdapter;

public class LiveDetailVM extends BaseViewModel<LiveDetailModel> {

    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<Integer> viewsNumber = new ObservableField<>();
    public SingleLiveEvent<LiveDetailBean> mDetailBean = new SingleLiveEvent<>();

    public LiveDetailVM(Application application, LiveDetailModel model) {
        super(application, model);
    }

    /**
     * Each call starts a new request; the bean goes to the base observer first and is then emitted
     * on mDetailBean.
     */
    public void groupLiveDetail(String id) {
        mModel.groupLiveDetail(id)
                .compose(RxAdapter.resultTransformer(false))
                .subscribe(new RxObserver<LiveDetailBean>(this) {
                    @Override
                    public void onNext(LiveDetailBean bean) {
                        super.onNext(bean);
                        mDetailBean.setValue(bean);
                    }
                });
    }

}
