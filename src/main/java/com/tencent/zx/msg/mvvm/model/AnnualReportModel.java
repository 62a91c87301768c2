/*
 * Fetches the reading report from MessageService as ReadReportBean and returns the Observable
 * after composing it with RxAdapter.schedulersTransformer().
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.message.ReadReportBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import io.reactivex.Observable;

public class AnnualReportModel extends BaseModel {
    private MessageService mMessageService= RetrofitManager.getMessageService();
    public AnnualReportModel(Application application) {
        super(application);
    }

    /**
     * The request takes no arguments, so which report comes back depends only on the service side.
     */
    public Observable<RespRootDTO<ReadReportBean>> getDescribeReadReports() {
        return mMessageService.getDescribeReadReports().compose(RxAdapter.schedulersTransformer());
    }
}
