/*
 * Loads the read report with one parameterless request and publishes the result through mData.
 * getDescribeReadReports must be called to trigger the load, and each call replaces the value
 * observers receive.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.api.dto.message.ReadReportBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.msg.mvvm.model.AnnualReportModel;
import com.tencent.zx.res.http.RxAdapter;

public class AnnualReportVM extends BaseViewModel<AnnualReportModel> {

    public SingleLiveEvent<ReadReportBean> mData = new SingleLiveEvent<>();
    public AnnualReportVM(Application application, AnnualReportModel model) {
        super(application, model);
    }
    public void getDescribeReadReports(){
        mModel.getDescribeReadReports().compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<ReadReportBean>(this, 2){
            @Override
            public void onNext(ReadReportBean readReportBean) {
                super.onNext(readReportBean);
                mData.setValue(readReportBean);
            }
        });

    }
}
