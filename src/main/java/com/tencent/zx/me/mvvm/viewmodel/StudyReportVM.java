/*
 * Loads and edits a user's yearly reading report. getPersonalReadReport remembers the requested
 * year and publishes the report through mPersonalReadReportBean, or null on failure.
 * modifyPersonalReadReport sends edited counts for a report id and publishes the server string
 * through mModifyEvent, or null on failure. mCurrentYear lets the view reload the same year after
 * an edit.
 */
package com.tencent.zx.me.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.api.dto.me.PersonalReadReportBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.me.mvvm.model.StudyReportModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

/**
 * @description 阅读报告
 */
public class StudyReportVM extends BaseViewModel<StudyReportModel> {
    public SingleLiveEvent<PersonalReadReportBean> mPersonalReadReportBean = new SingleLiveEvent<>();
    public SingleLiveEvent<String> mModifyEvent = new SingleLiveEvent<>();
    /**
     * Set before the request is sent, so it holds the last year asked for even when that request
     * fails.
     */
    public String mCurrentYear;

    public StudyReportVM(Application application, StudyReportModel model) {
        super(application, model);
    }

    public void getPersonalReadReport(String year) {
        mCurrentYear = year;
        RequestBody requestBody = JsonUtils.json("Year", year);
        mModel.getPersonalReadReport(requestBody)
                .compose(RxAdapter.<PersonalReadReportBean>resultTransformer())
                .subscribe(new RxObserver<PersonalReadReportBean>(this, 2) {
                    @Override
                    public void onNext(PersonalReadReportBean personalReadReportBean) {
                        super.onNext(personalReadReportBean);
                        mPersonalReadReportBean.setValue(personalReadReportBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Null tells observers the load failed, distinct from any delivered
                        // report.
                        mPersonalReadReportBean.setValue(null);
                    }
                });
    }

    public void modifyPersonalReadReport(String studyReportId, String readBookCount, String readActivityCount) {
        // The counts are sent as strings exactly as given, with no parsing or range check here.
        RequestBody requestBody = JsonUtils.json("BizId", studyReportId,
                "OtherReadCount",readBookCount,
                "ReadActivityCount",readActivityCount);
        mModel.modifyPersonalReadReport(requestBody)
                .compose(RxAdapter.<String>resultTransformer())
                .subscribe(new RxObserver<String>(this, 2) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Hides the transparent loading view on error, then signals the failure
                        // with null.
                        postShowTransLoadingViewEvent(false);
                        mModifyEvent.setValue(null);
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // A delivered string marks success, so observers branch on null versus
                        // non-null.
                        mModifyEvent.setValue(s);
                    }
                });
    }
}
