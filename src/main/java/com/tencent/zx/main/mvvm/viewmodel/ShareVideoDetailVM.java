/*
 * Fetches play signatures for the given file ids through ShareVideoDetailModel and publishes the
 * first returned ShareVideoDetailBean through mDetailBean.
 */
package com.tencent.zx.main.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.api.dto.common.ShareVideoDetailBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.main.mvvm.model.ShareVideoDetailModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

public class ShareVideoDetailVM extends BaseViewModel<ShareVideoDetailModel> {

    public SingleLiveEvent<ShareVideoDetailBean> mDetailBean = new SingleLiveEvent<>();

    public ShareVideoDetailVM(Application application, ShareVideoDetailModel model) {
        super(application, model);
    }

    /**
     * 获取签名
     */
    public void generationPlaySign(String flieIds) {
        // The ids go to the model as a single string, unchanged.
        mModel.generationPlaySign(flieIds)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<ShareVideoDetailBean>>(this, true) {
                    @Override
                    public void onNext(List<ShareVideoDetailBean> shareVideoDetailBeans) {
                        super.onNext(shareVideoDetailBeans);
                        // Only the first element reaches the view, so the answer must hold at
                        // least one bean; any further entries are dropped.
                        mDetailBean.setValue(shareVideoDetailBeans.get(0));
                    }
                });
    }

}
