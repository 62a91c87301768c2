/*
 * Lists the current user's unpublished reading shares and deletes them one at a time or in
 * batches. loadData, the override of the refresh base class, requests one page of drafts using the
 * base class's mPageNumber and a page size forced to 500. RxRefreshObserver then handles the
 * returned list, and isInitComplete fires after each successful load. Both delete paths report the
 * server's Boolean through deleteSuccess.
 */
package com.tencent.zx.main.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.zx.api.ApiBaseApplication;
import com.tencent.zx.api.dto.common.ReadingShareListBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.main.mvvm.model.DraftListModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 草稿箱 页
 */
public class DraftListVM extends BaseRefreshViewModel<ReadingShareListBean.ReadingShareBean, DraftListModel> {

    /**
     * Set to true after every successful draft load, not only the first one.
     */
    public SingleLiveEvent<Boolean> isInitComplete = new SingleLiveEvent<>();
    /**
     * Carries the server's Boolean from either delete call, so it may be false.
     */
    public SingleLiveEvent<Boolean> deleteSuccess = new SingleLiveEvent<>();

    public DraftListVM(Application application, DraftListModel model) {
        super(application, model);
    }

    /**
     * 获取分享 自己(只获取草稿箱数据)
     */
    private void describeReadingSharesSelf() {
        // Uses the same id source as the share editor: the IM login user, or else the stored
        // "BizId" preference.
        String currentId = V2TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(currentId)) {
            currentId = (String) SPUtils.get(ApiBaseApplication.getInstance(), "BizId", "");
        }

        // Overwrites the base class page size on every load, before the request body reads it.
        mPageSize = 500;
        // Publish 0 restricts the query to drafts.
        RequestBody requestBody = JsonUtils.json(
                "Publish", 0, // 是否发布 0未发布 1已发布
                "UserId", currentId,
                "PageNumber", mPageNumber,
                "PageSize", mPageSize
        );

        mModel.describeReadingShares(requestBody).compose(RxAdapter.resultTransformer())
                .subscribe(new RxRefreshObserver<ReadingShareListBean>(this) {
                    @Override
                    public void onNext(ReadingShareListBean bean) {
                        // The base refresh observer handles the list first, then isInitComplete is
                        // raised.
                        super.onNext(bean);
                        isInitComplete.setValue(true);
                    }
                });
    }

    /**
     * 批量删除分享
     *
     * @param boxId 批量删除的分享集合 同 deleteReadingShare
     */
    public void batchDeleteReadingShare(List<String> boxId) {
        // The request body is the id list itself, serialized as JSON.
        RequestBody requestBody = JsonUtils.jsonList(boxId);
        mModel.batchDeleteReadingShare(requestBody).compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean b) {
                        super.onNext(b);
                        deleteSuccess.setValue(b);
                    }
                });
    }

    /**
     * 删除分享
     *
     * @param boxId 要删除的分享 id
     */
    public void deleteReadingShare(String boxId) {
        mModel.deleteReadingShare(boxId).compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean b) {
                        super.onNext(b);
                        deleteSuccess.setValue(b);
                    }
                });
    }

    /**
     * The only data source for the refresh base class here is the drafts query.
     */
    @Override
    public void loadData() {
        describeReadingSharesSelf();
    }
}
