/*
 * Runs a keyword search over a group's file messages and reports the result list and a success
 * flag through single-shot events. The caller fills mGroupId, mMsgSqe and mKeyword, then calls
 * searchFile, which builds the request body from them.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.tencent.zx.api.dto.message.DescribeGroupNewSearchBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.msg.mvvm.model.HistoryFileSearchModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class HistoryFileSearchVM extends BaseViewModel<HistoryFileSearchModel> {

    /**
     * Defaults to an empty string, and searchFile skips suffix stripping for empty ids.
     */
    public ObservableField<String> mGroupId = new ObservableField<>("");
    /**
     * A value of -1 means no anchor sequence, and searchFile then leaves MsgSeq out of the body.
     */
    public ObservableField<Long> mMsgSqe = new ObservableField<>();
    public ObservableField<String> mKeyword = new ObservableField<>();

    public SingleLiveEvent<List<DescribeGroupNewSearchBean>> mDatas = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> mIsSuccess =new SingleLiveEvent<>();

    public HistoryFileSearchVM(Application application, HistoryFileSearchModel model) {
        super(application, model);
    }

    public void searchFile() {
        String groupId = mGroupId.get();
        // "g3_mainAppointment" becomes "g3", while empty ids and ids without either suffix pass
        // through.
        if (!TextUtils.isEmpty(groupId)
                && (groupId.endsWith("_mainAppointment")
                    || groupId.endsWith("_subAppointment"))) {
            groupId = groupId.substring(0, groupId.lastIndexOf("_"));
        }
        RequestBody body;
        // The two bodies differ only by MsgSeq; both mark the request as a file search from the
        // client.
        if (mMsgSqe.get() == -1) {
            body = JsonUtils.json(
                    "GroupId", groupId,
                    "Type", "file",
                    "Keyword", mKeyword.get(),
                    "RequestType","client"
            );
        } else {
            body = JsonUtils.json(
                    "GroupId", groupId,
                    "MsgSeq", mMsgSqe.get(),
                    "Type", "file",
                    "Keyword", mKeyword.get(),
                    "RequestType","client"
            );
        }

        mModel.getSearchFile(body)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new Observer<List<DescribeGroupNewSearchBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<DescribeGroupNewSearchBean> list) {
                        // The flag is set before the list on each result.
                        mIsSuccess.setValue(true);
                        mDatas.setValue(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only sets the flag to false and leaves mDatas without a new
                        // value.
                        mIsSuccess.setValue(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
