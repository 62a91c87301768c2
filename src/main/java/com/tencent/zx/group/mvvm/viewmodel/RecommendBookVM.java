/*
 * Loads and saves a list of recommended books for a given related id. getOtherReadBooks emits the
 * fetched books on mEditBooks for editing. The create and modify calls send a request body built
 * by the caller. Both report through the shared mResult, which receives the server result on
 * success and null on error.
 */
package com.tencent.zx.group.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.api.dto.group.RecommendBookBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.group.mvvm.model.RecommendBookModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

public class RecommendBookVM extends BaseViewModel<RecommendBookModel> {

    public SingleLiveEvent<List<RecommendBookBean>> mEditBooks = new SingleLiveEvent<>();
    /**
     * Shared by create and modify, so observers cannot tell which call produced a value; null
     * signals failure.
     */
    public SingleLiveEvent<String> mResult = new SingleLiveEvent<>();

    public RecommendBookVM(Application application,
            RecommendBookModel model) {
        super(application, model);
    }

    public void getOtherReadBooks(String relativeId) {
        mModel.getOtherReadBooks(relativeId)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<RecommendBookBean>>(this, 2) {
                    @Override
                    public void onNext(List<RecommendBookBean> recommendBookBeans) {
                        super.onNext(recommendBookBeans);
                        // Emits the server list as is, for the editing view to display.
                        mEditBooks.setValue(recommendBookBeans);
                    }
                });
    }

    public void createOtherReadBookWay(RequestBody body) {
        mModel.createOtherReadBookWay(body)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, then null is posted so observers waiting on
                        // mResult see the failure.
                        super.onError(e);
                        mResult.setValue(null);
                    }

                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        // The success value is the server's string result.
                        mResult.setValue(result);
                    }
                });
    }

    public void modifyOtherReadBooks(RequestBody body) {
        mModel.modifyOtherReadBookWay(body)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Modify fails the same way as create: null is posted after the base error
                        // handling.
                        mResult.setValue(null);
                    }

                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        // The modify result goes to the same mResult event that create uses.
                        mResult.setValue(result);
                    }
                });
    }
}
