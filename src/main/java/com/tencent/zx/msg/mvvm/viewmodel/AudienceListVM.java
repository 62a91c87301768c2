/*
 * Pages the audience of one live broadcast. setBizId must be called before loadData, which then
 * requests the page for that id. On each page, the response's total is published through
 * totalViewMembers.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import com.tencent.zx.api.dto.message.AudienceListBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.msg.mvvm.model.AudienceListModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

public class AudienceListVM extends BaseRefreshViewModel<AudienceListBean.AudienceBean, AudienceListModel> {
    private String mBizId;

    public SingleLiveEvent<Integer> totalViewMembers = new SingleLiveEvent<>();

    public AudienceListVM(Application application, AudienceListModel model) {
        super(application, model);
    }

    public void getAudienceList(String bizId) {
        // bizId is sent as LiveBroadcastId together with the base class's paging fields.
        RequestBody body = JsonUtils.json("LiveBroadcastId", bizId, "PageNumber", mPageNumber, "PageSize", mPageSize);
        mModel.getAudienceList(body).compose(RxAdapter.resultTransformer()).subscribe(new RxRefreshObserver<AudienceListBean>(this) {
            @Override
            public void onNext(AudienceListBean audienceListBean) {
                super.onNext(audienceListBean);
                totalViewMembers.setValue(audienceListBean.getTotal());
            }
        });
    }

    @Override
    public void loadData() {
        // Without an id, no request is made: refresh and load-more are stopped, the empty view is
        // updated and load-more is turned off, so the list shows as empty.
        if (!TextUtils.isEmpty(mBizId)) {
            getAudienceList(mBizId);
        } else {
            postStopRefreshEvent();
            postStopLoadMoreEvent();
            postUpdateEmptyViewEvent();
            postEnableLoadMoreLiveEvent(false);
        }
    }

    public void setBizId(String bizId) {
        mBizId = bizId;
    }
}
