/*
 * Creates or edits a scheduled chat message from the bound content and send-time fields. Both
 * calls report their outcome through mCreateResult, which is true from onNext and false from
 * onError. When a server error's message contains a string resource, that full message is also
 * forwarded through mSensitive. Set mMsgContent and mSendTime before either call, and for a create
 * also set mChatInfo and mUserId.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.http.ResponseThrowable;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.model.TimedMsgModel;
import com.tencent.zx.res.ResBaseApplication;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

public class TimedMsgVM extends BaseViewModel<TimedMsgModel> {

    public ObservableField<String> mGroupId = new ObservableField<>("");
    public ObservableField<String> mUserId = new ObservableField<>("");
    public ObservableField<String> mMsgContent = new ObservableField<>("");
    /**
     * Holds a time without seconds; ":00" is appended when sending, so "10:30" goes out as
     * "10:30:00".
     */
    public ObservableField<String> mSendTime = new ObservableField<>("");
    public ObservableField<ChatInfo> mChatInfo = new ObservableField<>();

    public SingleLiveEvent<Boolean> mCreateResult = new SingleLiveEvent();
    public SingleLiveEvent<String> mSensitive = new SingleLiveEvent();

    public TimedMsgVM(Application application, TimedMsgModel model) {
        super(application, model);
    }

    /**
     * mChatInfo is dereferenced directly, so it must be set before calling.
     */
    public void createTimedMsg() {
        RequestBody requestBody = JsonUtils.json(
                "GroupId", mChatInfo.get().getGroupId(),
                "UserId", mUserId.get(),
                "SendContent", mMsgContent.get(),
                "SendTime", mSendTime.get() + ":00"
        );

        mModel.createTimedMsg(requestBody)
                .compose(RxAdapter.resultTransformer(false))
                .subscribe(new RxObserver(this, 2) {
                    @Override
                    public void onError(Throwable t) {
                        // The base handling runs first, then the failure is published.
                        super.onError(t);
                        mCreateResult.setValue(false);
                        if (t instanceof ResponseThrowable) {
                            ResponseThrowable res = (ResponseThrowable) t;
                            // Matches when the server message is non-empty and contains the
                            // resource text; mSensitive receives the whole server message, not the
                            // resource string.
                            if (!TextUtils.isEmpty(res.message) && res.message.contains(ResBaseApplication.getInstance().getString(R.string.msg_timed_sensitive))) {
                                mSensitive.setValue(((ResponseThrowable) t).message);
                            }
                        }
                    }

                    @Override
                    public void onNext(Object result) {
                        super.onNext(result);
                        mCreateResult.setValue(true);
                    }
                });
    }

    /**
     * Identifies the message by BizId and resends only its content and time; group and user are
     * not sent.
     */
    public void modifyTimedMsg(String id) {
        RequestBody requestBody = JsonUtils.json(
                "BizId", id,
                "SendContent", mMsgContent.get(),
                "SendTime", mSendTime.get() + ":00"
        );

        mModel.modifyTimedMsg(requestBody)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver(this, 2) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Failure handling is the same as in createTimedMsg, including the check
                        // against the sensitive-content text.
                        mCreateResult.setValue(false);
                        if (t instanceof ResponseThrowable) {
                            ResponseThrowable res = (ResponseThrowable) t;
                            if (!TextUtils.isEmpty(res.message) && res.message.contains(ResBaseApplication.getInstance().getString(R.string.msg_timed_sensitive))) {
                                mSensitive.setValue(((ResponseThrowable) t).message);
                            }
                        }
                    }

                    @Override
                    public void onNext(Object result) {
                        super.onNext(result);
                        mCreateResult.setValue(true);
                    }
                });
    }
}
