/*
 * Fetches a short, filtered list of appointments under a main group and hands the whole response
 * to the screen through mBean. queryList builds the JSON body from the caller's group id, search
 * text and status, with Type fixed at 6 and ascending order by sort.
 */
package com.tencent.zx.group.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.api.dto.group.AppointmentBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.group.mvvm.model.AppointmentListModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

public class AppointmentListVM extends BaseViewModel<AppointmentListModel>
{

    public SingleLiveEvent<AppointmentBean> mBean = new SingleLiveEvent<>();

    public AppointmentListVM(
        Application application,
        AppointmentListModel appointmentListModel) {
        super(application, appointmentListModel);
    }

    public void queryList(String groupId,String searchText,int status) {
        // Always asks for page 1 with 5 items, so each call replaces the result rather than
        // extending it. An empty searchText is still sent as Keywords.
        RequestBody requestBody = JsonUtils.json("MainGroupId", groupId,"Status",status,"Type",6,"Order",
                "asc","SortBy","sort","Keywords",searchText,"PageNumber", 1, "PageSize", 5);
        mModel.queryList(requestBody)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<AppointmentBean>(this)
                {
                    @Override
                    public void onNext(AppointmentBean appointmentBean) {
                        super.onNext(appointmentBean);
                        mBean.setValue(appointmentBean);
                    }
                });
    }
}
