/*
 * Shows a paged list of favorites for the selected type. loadData, the base class's load hook,
 * requests the page given by the inherited mPageNumber and mPageSize, and RxRefreshObserver feeds
 * each result into the base list. Deleting a favorite calls the server and, on success, shows a
 * toast and reloads through refreshData.
 */
package com.tencent.zx.me.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.tencent.zx.api.dto.me.CollectListBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.me.R;
import com.tencent.zx.me.mvvm.model.MyCollectModel;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.ToastUtil;

import okhttp3.RequestBody;

public class MyCollectVM extends BaseRefreshViewModel<CollectListBean.CollectBean, MyCollectModel> {

    /**
     * The favorite type sent as Type in each page request, read at call time, so a change takes
     * effect on the next load.
     */
    public ObservableField<String> currentType = new ObservableField<>();

    public MyCollectVM(Application application, MyCollectModel model) {
        super(application, model);
    }

    public void describeFavorites() {
        // The page fields are inherited from BaseRefreshViewModel and read when the body is built,
        // so the request uses whatever page the base class holds at that moment.
        RequestBody requestBody = JsonUtils.json("Type", currentType.get(),
                "PageNumber", mPageNumber,
                "PageSize", mPageSize);
        mModel.describeFavorites(requestBody).compose(RxAdapter.<CollectListBean>resultTransformer())
                .subscribe(new RxRefreshObserver<CollectListBean>(this) {
                    @Override
                    public void onNext(CollectListBean collectListBean) {
                        super.onNext(collectListBean);
                        // The transparent loading view is hidden on both success and error, after
                        // the base observer has handled the result.
                        postShowTransLoadingViewEvent(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        postShowTransLoadingViewEvent(false);
                    }
                });
    }

    public void deleteFavorites(String BizId) {
        RequestBody requestBody = JsonUtils.json("BizId", BizId
        );
        mModel.deleteFavorites(requestBody)
                .compose(RxAdapter.<String>resultTransformer())
                .subscribe(new RxObserver<String>(this,
                        2,false) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.delete_success));
                        // Reloads the list from the server after a delete instead of removing the
                        // item locally.
                        refreshData();
                    }
                });
    }


    @Override
    public void loadData() {
        describeFavorites();
    }
}
