/*
 * Lists questions for the question-and-answer list screen from a caller-built RequestBody. The
 * MainService call is composed with RxAdapter.schedulersTransformer().
 */
package com.tencent.zx.main.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MainService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.common.QAListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class QAListModel extends BaseModel {

    private final MainService mMainService=RetrofitManager.getMainService();
    public QAListModel(Application application) {
        super(application);
    }

    /**
     * The paging and filter fields live only in requestBody; the model adds none.
     */
    public Observable<RespRootDTO<QAListBean>> describeQuestions(RequestBody requestBody) {
        return mMainService.describeQuestions(requestBody).compose(RxAdapter.schedulersTransformer());
    }
}
