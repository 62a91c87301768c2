/*
 * Backs a paged group list whose source depends on mStatus. Status 2 queries ended groups within a
 * collection (ReadGroupSetId) filtered by keywords, and any other status queries the group list
 * with that Status plus fixed Allowed and Succeed flags. RxRefreshObserver handles both paged
 * responses. When status is 2 and no collection is chosen, loadData also fetches the collection
 * list into groupCollectionList and signals isInitComplete. The setters must be called before
 * loadData, because the request bodies read the fields at call time.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.dto.group.GroupListBean;
import com.tencent.zx.api.dto.message.GroupLookCollectionListBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.msg.mvvm.model.GroupMsgLookListModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.disposables.Disposable;

public class GroupMsgLookListVM extends BaseRefreshViewModel<GroupListBean.GroupBean, GroupMsgLookListModel> {

    private String mCollectionId;

    private String mSearchKeywords;

    /**
     * The value 2 selects the ended-group request. Any other value is sent as the Status filter of
     * getGroupList.
     */
    private int mStatus;

    /**
     * Set to true only after a successful collection fetch and never set to false.
     */
    public SingleLiveEvent<Boolean> isInitComplete = new SingleLiveEvent<>();

    /**
     * Replaced on each successful collection fetch; the getter returns this same instance, so
     * bound views see the change.
     */
    public ObservableArrayList<GroupLookCollectionListBean.GroupLookCollectionBean> groupCollectionList = new ObservableArrayList<>();

    public GroupMsgLookListVM(Application application, GroupMsgLookListModel model) {
        super(application, model);
    }

    /**
     * 获取结束状态群消息列表
     */
    public void getEndGroupMsgLookList() {
        // Uses the shared mPageNumber and mPageSize, so paging works the same as for getGroupList.
        RequestBody accountLoginbody = JsonUtils.json("ReadGroupSetId", mCollectionId, "Keywords", mSearchKeywords, "PageNumber", mPageNumber, "PageSize", mPageSize);
        mModel.getEndGroupMsgLookList(accountLoginbody)
                .compose(RxAdapter.resultTransformer(false))
                .subscribe(new RxRefreshObserver(this));
    }


    public void getGroupTotalList() {
        // Always asks for one page of up to 1000 collections, apart from the list's own paging;
        // collections past the first 1000 are not loaded.
        RequestBody accountLoginbody = JsonUtils.json("PageNumber", 1, "PageSize", 1000);

        mModel.getGroupTotalList(accountLoginbody)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<GroupLookCollectionListBean>(this) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(GroupLookCollectionListBean listBean) {
                        super.onNext(listBean);
                        // Clearing before addAll makes the list hold exactly the latest response
                        // rather than appending duplicates.
                        groupCollectionList.clear();
                        groupCollectionList.addAll(listBean.getList());
                        isInitComplete.setValue(true);

                    }
                });

    }

    /**
     * 获取未结束状态群消息列表
     */
    public void getGroupList() {
        // Allowed and Succeed are fixed at 1; only keywords, status and paging vary.
        RequestBody accountLoginbody = JsonUtils.json("Keywords", mSearchKeywords, "Status", mStatus, "Allowed", 1, "PageNumber", mPageNumber, "Succeed", 1, "PageSize", mPageSize);
        mModel.getGroupList(accountLoginbody)
                .compose(RxAdapter.resultTransformer(false))
                .subscribe(new RxRefreshObserver(this));
    }

    @Override
    public void loadData() {
        // Chooses the request by status, for example status 2 calls getEndGroupMsgLookList and
        // status 0 or 1 calls getGroupList.
        if (mStatus == 2)
            getEndGroupMsgLookList();
        else
            getGroupList();

        // The collection fetch runs alongside the list request, with no ordering between them.
        if (mStatus == 2 && TextUtils.isEmpty(mCollectionId)) {
            getGroupTotalList();
        }
    }

    public void setCollectionId(String collectionId) {
        mCollectionId = collectionId;
    }

    public ObservableArrayList<GroupLookCollectionListBean.GroupLookCollectionBean> getGroupCollectionList() {
        return groupCollectionList;
    }

    public void setSearchKeywords(String searchKeywords) {
        mSearchKeywords = searchKeywords;
    }

    public void setStatus(int status) {
        mStatus = status;
    }
}
