/*
 * Deletes, reloads and updates one pinned message, whose bean the view places in mTopMessage. All
 * three requests read their ids from that bean, so it must be set before any of them is called.
 * Outcomes reach the view through two single-shot events: the delete result through mIsDelete and
 * refreshed details through mUpdateMsg.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.tencent.zx.api.dto.message.TopMessageListBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.msg.mvvm.model.MessageTopListModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MsgTopDetailVM extends BaseViewModel<MessageTopListModel> {

    public ObservableField<TopMessageListBean.TopMessage> mTopMessage = new ObservableField<>();
    public SingleLiveEvent<Boolean> mIsDelete = new SingleLiveEvent<>();
    public SingleLiveEvent<TopMessageListBean.TopMessage> mUpdateMsg = new SingleLiveEvent<>();


    public MsgTopDetailVM(Application application, MessageTopListModel model) {
        super(application, model);
    }

    /**
     * Deletes by MsgId. The server's boolean is posted as is, and an error posts false, so the
     * view also gets an answer on failure.
     */
    public void delTopMessage() {
        mModel.delTopMessage(mTopMessage.get().MsgId).compose(RxAdapter.resultTransformer())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        mIsDelete.setValue(aBoolean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIsDelete.setValue(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reloads by BizId and posts the fresh bean to mUpdateMsg without writing it back into
     * mTopMessage; an error posts nothing.
     */
    public void getTopMsgDetail() {
        mModel.getTopMsgDetail(mTopMessage.get().BizId).compose(RxAdapter.resultTransformer())
                .subscribe(new Observer<TopMessageListBean.TopMessage>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TopMessageListBean.TopMessage topMessage) {
                        mUpdateMsg.setValue(topMessage);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the BizId with the new RotationStatus. Only after the server accepts it does this call
     * getTopMsgDetail, so the view sees the changed state through mUpdateMsg rather than from this
     * method.
     */
    public void modifyTopMessage(String rotationStatus) {
        RequestBody body = JsonUtils.json("BizId", mTopMessage.get().BizId, "RotationStatus", rotationStatus);
        mModel.modifyTopMessage(body).compose(RxAdapter.resultTransformer())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        getTopMsgDetail();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
