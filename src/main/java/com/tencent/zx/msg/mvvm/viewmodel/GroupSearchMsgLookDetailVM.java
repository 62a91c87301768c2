/*
 * Loads pages of group messages around a message sequence number for a search-result detail screen
 * and publishes each page through single-shot live events. Every request uses the same model call
 * with a JSON body of GroupId, Type (new or old) and MsgSeq. The methods differ only in the type,
 * the sequence offset and which event gets the result. getDescribBackGroupNews is the one chained
 * path: when its new-direction page comes back empty, it falls through to getForwardData, an
 * old-direction query. setGroupId must run first, because mGroupId starts null and every request
 * reads it.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.api.dto.message.DescribeGroupNewBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.msg.mvvm.model.GroupMsgLookDetailModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

public class GroupSearchMsgLookDetailVM extends BaseViewModel<GroupMsgLookDetailModel> {

    /**
     * Set to true when a new, old or forward load completes; the back load never sets it.
     */
    public SingleLiveEvent<Boolean> isLoadFinish = new SingleLiveEvent<>();
    /**
     * Receives the pages from getDescribeNewGroupNews.
     */
    public SingleLiveEvent<List<DescribeGroupNewBean>> refreshDdata = new SingleLiveEvent<>();
    /**
     * Receives the pages from both getDescribeOldeGroupNews and getForwardData, so observers
     * cannot tell which of the two produced a page.
     */
    public SingleLiveEvent<List<DescribeGroupNewBean>> oldeData = new SingleLiveEvent<>();
    public SingleLiveEvent<List<DescribeGroupNewBean>> mSearchData = new SingleLiveEvent<>();
    public SingleLiveEvent<List<DescribeGroupNewBean>> mSearchOldeDate = new SingleLiveEvent<>();

    private String mGroupId;

    public GroupSearchMsgLookDetailVM(Application application, GroupMsgLookDetailModel model) {
        super(application, model);
    }

    /**
     * Queries the new direction starting one below msgSeq: for msgSeq 50 the body carries MsgSeq
     * 49.
     */
    public void getDescribBackGroupNews(long msgSeq) {
        RequestBody body = JsonUtils.json("GroupId", mGroupId, "Type", "new",
                "MsgSeq", msgSeq-1);
        mModel.getDescribeGroupNews(body)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<DescribeGroupNewBean>>(this) {

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onNext(List<DescribeGroupNewBean> arrayList) {
                        super.onNext(arrayList);
                        // The list is published before the empty check, so observers also receive
                        // empty or null pages.
                        mSearchData.setValue(arrayList);
                        // An empty page starts the old-direction fallback with the original
                        // msgSeq, while a null page starts nothing. For msgSeq 50 the two requests
                        // use 49 and then 51.
                        if (arrayList != null){
                            if (arrayList.size() == 0){
                                getForwardData(msgSeq);
                            }
                        }
                    }
                });
    }

    public void getDescribeNewGroupNews(long msgSeq) {
        RequestBody body = JsonUtils.json("GroupId", mGroupId, "Type", "new",
                "MsgSeq", msgSeq);
        mModel.getDescribeGroupNews(body)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<DescribeGroupNewBean>>(this) {

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        isLoadFinish.setValue(true);
                    }

                    @Override
                    public void onNext(List<DescribeGroupNewBean> arrayList) {
                        super.onNext(arrayList);
                        refreshDdata.setValue(arrayList);
                    }
                });
    }

    public void getDescribeOldeGroupNews(long msgSeq) {
        RequestBody body = JsonUtils.json("GroupId", mGroupId, "Type", "old",
                "MsgSeq", msgSeq);
        mModel.getDescribeGroupNews(body)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<DescribeGroupNewBean>>(this) {


                    @Override
                    public void onComplete() {
                        super.onComplete();
                        isLoadFinish.setValue(true);
                    }

                    @Override
                    public void onNext(List<DescribeGroupNewBean> arrayList) {
                        super.onNext(arrayList);
                        oldeData.setValue(arrayList);
                    }

                });
    }

    public void getForwardData(long msgSeq) {
        // Only the local copy changes, so the old-direction query starts one above the given
        // sequence.
        msgSeq = msgSeq+1;
        RequestBody body = JsonUtils.json("GroupId", mGroupId, "Type", "old",
                "MsgSeq", msgSeq);
        mModel.getDescribeGroupNews(body)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<DescribeGroupNewBean>>(this) {


                    @Override
                    public void onComplete() {
                        super.onComplete();
                        isLoadFinish.setValue(true);
                    }

                    @Override
                    public void onNext(List<DescribeGroupNewBean> arrayList) {
                        super.onNext(arrayList);
                        oldeData.setValue(arrayList);
                    }

                });
    }

    /**
     * Cuts the id at its last underscore when it ends in an appointment suffix, so
     * "g1_mainAppointment" becomes "g1" and "a_b_subAppointment" becomes "a_b". Null and other ids
     * are kept as given.
     */
    public void setGroupId(String groupId) {
        mGroupId = groupId;
        if (mGroupId != null
                && (mGroupId.endsWith("_mainAppointment") || mGroupId.endsWith("_subAppointment"))) {
            mGroupId = mGroupId.substring(0, mGroupId.lastIndexOf("_"));
        }
    }

}
