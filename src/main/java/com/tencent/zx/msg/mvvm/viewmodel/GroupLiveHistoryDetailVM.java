/*
 * Fetches one group live history detail by its mainUUID through the model and publishes the result
 * on mDetailBean for the view to observe.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tencent.zx.api.dto.message.GroupLiveHistoryDetail;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.msg.mvvm.model.GroupLiveHistoryDetailModel;
import com.tencent.zx.res.http.RxAdapter;

public class GroupLiveHistoryDetailVM extends BaseViewModel<GroupLiveHistoryDetailModel> {
    public SingleLiveEvent<GroupLiveHistoryDetail> mDetailBean = new SingleLiveEvent<>();

    public GroupLiveHistoryDetailVM(@NonNull Application application, GroupLiveHistoryDetailModel model) {
        super(application, model);
    }

    public void groupLiveHistoryDetail(String mainUUID) {
        // This call uses resultTransformer(false) instead of the no-argument form used elsewhere,
        // and that flag's effect is defined in RxAdapter. Without an onError override, a failure
        // emits nothing on mDetailBean.
        mModel.groupLiveHistoryDetail(mainUUID).compose(RxAdapter.resultTransformer(false)).subscribe(new RxObserver<GroupLiveHistoryDetail>(this) {
            @Override
            public void onNext(GroupLiveHistoryDetail bean) {
                super.onNext(bean);
                mDetailBean.setValue(bean);
            }
        });
    }
}
