/*
 * Fetches one book's detail by id and publishes it on infoField for the screen to observe.
 */
package com.tencent.zx.academy.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.academy.mvvm.model.ListenBookModel;
import com.tencent.zx.api.dto.academy.DescribeBookInfoBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.res.http.RxAdapter;

public class ListenBookVM extends BaseViewModel<ListenBookModel> {

    public SingleLiveEvent<DescribeBookInfoBean> infoField = new SingleLiveEvent<>();

    public ListenBookVM(Application application, ListenBookModel model) {
        super(application, model);
    }

    /**
     * Only success is published. With no onError override, a failed request leaves infoField
     * untouched rather than posting null, unlike most library view model requests.
     */
    public void getDescribeBookDetail(String bookId) {
        mModel.getDescribeBookDetail(bookId)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<DescribeBookInfoBean>(this, 1, true) {
                    @Override
                    public void onNext(DescribeBookInfoBean bean) {
                        super.onNext(bean);
                        infoField.setValue(bean);
                    }
                });
    }
}
