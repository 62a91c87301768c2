/*
 * Fetches a group's messages for a detail view through one model endpoint, choosing the direction
 * with Type "old" or "new" and, for paging, a MsgSeq anchor. The first load goes to mDatas, newer
 * messages to refreshDdata and older ones to oldeData, and isLoadFinish is raised on some terminal
 * events. setGroupId must be called first, because every group request reads mGroupId. The same
 * view model also fetches the group refresh time and the contents of a forwarded message, and
 * reports the user entering or leaving the group.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.tencent.zx.api.dto.message.DescribeGroupNewBean;
import com.tencent.zx.api.dto.message.RefreshBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.msg.mvvm.model.GroupMsgLookDetailModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

public class GroupMsgLookDetailVM extends BaseViewModel<GroupMsgLookDetailModel> {

    /**
     * Set only by setGroupId and null until then; each request body reads it as GroupId.
     */
    private String mGroupId;

    public SingleLiveEvent<List<DescribeGroupNewBean>> mDatas = new SingleLiveEvent<>();

    //所有消息是否都加载完成
    public SingleLiveEvent<Boolean> isLoadFinish = new SingleLiveEvent<>();

    //刷新加载到的最新消息
    public SingleLiveEvent<List<DescribeGroupNewBean>> refreshDdata = new SingleLiveEvent<>();

    //加载到的历史消息
    public SingleLiveEvent<List<DescribeGroupNewBean>> oldeData = new SingleLiveEvent<>();

    /**
     * Filled by getGroupRefreshTime, which sends no group id.
     */
    public SingleLiveEvent<RefreshBean> mRefreshTime = new SingleLiveEvent<>();

    /**
     * These two fields are read by getForwardMessage as MsgSeq and JsonMsgKey and must be set
     * before it is called.
     */
    public ObservableField<Long> mMsgSqe = new ObservableField<>();
    public ObservableField<String> mJsonKey = new ObservableField<>();

    /**
     * Receives the fetched list on success and null on error, so observers can tell a failure
     * apart from a result.
     */
    public SingleLiveEvent<List<DescribeGroupNewBean>> mForwordMessage = new SingleLiveEvent<>();

    public GroupMsgLookDetailVM(Application application, GroupMsgLookDetailModel model) {
        super(application, model);
    }

    /**
     * 获取群消息
     */
    public void getDescribeGroupNews() {
        // The first load sends Type "old" without MsgSeq. Success fills mDatas but does not raise
        // isLoadFinish; only an error does.
        RequestBody body = JsonUtils.json("GroupId", mGroupId, "Type", "old");
        mModel.getDescribeGroupNews(body)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<DescribeGroupNewBean>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isLoadFinish.setValue(true);
                    }

                    @Override
                    public void onNext(List<DescribeGroupNewBean> describeGroupNewBeans) {
                        super.onNext(describeGroupNewBeans);
                        mDatas.setValue(describeGroupNewBeans);
                    }
                });
    }

    /**
     * 获取最新群消息
     */
    public void getDescribeNewGroupNews(long msgSeq) {
        // Asks for messages newer than msgSeq.
        RequestBody body = JsonUtils.json("GroupId", mGroupId, "Type", "new", "MsgSeq", msgSeq);
        mModel.getDescribeGroupNews(body)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<DescribeGroupNewBean>>(this) {
                    // Only completion raises isLoadFinish here, so a failed request leaves it
                    // untouched.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        isLoadFinish.setValue(true);
                    }

                    @Override
                    public void onNext(List<DescribeGroupNewBean> describeGroupNewBeans) {
                        super.onNext(describeGroupNewBeans);
                        refreshDdata.setValue(describeGroupNewBeans);
                    }
                });
    }

    /**
     * 获取历史群消息
     */
    public void getDescribeOldeGroupNews(long msgSeq) {
        // Asks for messages older than msgSeq. Completion and error both raise isLoadFinish, and
        // because an observer gets only one of them it fires once per request.
        RequestBody body = JsonUtils.json("GroupId", mGroupId, "Type", "old", "MsgSeq", msgSeq);
        mModel.getDescribeGroupNews(body)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<DescribeGroupNewBean>>(this) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        isLoadFinish.setValue(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isLoadFinish.setValue(true);
                    }

                    @Override
                    public void onNext(List<DescribeGroupNewBean> describeGroupNewBeans) {
                        super.onNext(describeGroupNewBeans);
                        oldeData.setValue(describeGroupNewBeans);
                    }
                });
    }

    /**
     * 获取群刷新时间
     */
    public void getGroupRefreshTime() {
        // The body-free call gives a refresh time that isn't tied to mGroupId.
        mModel.getGroupRefreshTime().compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<RefreshBean>(this) {
                    @Override
                    public void onNext(RefreshBean refreshBean) {
                        super.onNext(refreshBean);
                        mRefreshTime.setValue(refreshBean);
                    }
                });
    }

    public void setGroupId(String groupId) {
        mGroupId = groupId;
    }

    public void getForwardMessage() {
        // Builds the body from the group id and the two observable fields.
        RequestBody body = JsonUtils.json("GroupId", mGroupId, "MsgSeq", mMsgSqe.get(), "JsonMsgKey", mJsonKey.get());
        mModel.getForwordMessage(body).compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<DescribeGroupNewBean>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mForwordMessage.setValue(null);
                    }

                    @Override
                    public void onNext(List<DescribeGroupNewBean> describeGroupNewBeans) {
                        super.onNext(describeGroupNewBeans);
                        mForwordMessage.setValue(describeGroupNewBeans);
                    }
                });
    }

    public void setRecordPepole(String InOut) {
        // Sends the InOut string as given. Only the base RxObserver handles the response, so
        // nothing is published.
        RequestBody body = JsonUtils.json("GroupId", mGroupId, "InOut", InOut);
        mModel.getGroupPeopleCount(body)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver(this));
    }


}
