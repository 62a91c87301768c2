/*
 * Searches a group's images through PicAndImageSearchModel and posts the matching items to mDatas.
 * The request uses the group id, message sequence and keyword that the view puts in the observable
 * fields.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.tencent.zx.api.dto.message.DescribeGroupNewSearchBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.msg.mvvm.model.PicAndImageSearchModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PicAndVideoSearchVM extends BaseViewModel<PicAndImageSearchModel> {

    /**
     * Starts as an empty string, which searchPic sends unchanged.
     */
    public ObservableField<String> mGroupId = new ObservableField<>("");
    /**
     * Message sequence sent as MsgSeq; it starts null unless the view sets it.
     */
    public ObservableField<Long> mMsgSqe = new ObservableField<>();
    public ObservableField<String> mKeyword = new ObservableField<>();

    public SingleLiveEvent<List<DescribeGroupNewSearchBean>> mDatas = new SingleLiveEvent<>();

    public PicAndVideoSearchVM(Application application, PicAndImageSearchModel model) {
        super(application, model);
    }

    public void searchPic() {
        String groupId = mGroupId.get();

        // Group ids ending in _mainAppointment or _subAppointment are cut at their first
        // underscore: "abc_mainAppointment" becomes "abc", and "a_b_subAppointment" becomes "a".
        // Empty ids and all other ids are sent unchanged. Type is fixed to image and RequestType
        // to client.
        RequestBody body = JsonUtils.json("GroupId", TextUtils.isEmpty(groupId) ? groupId : (groupId.endsWith("_mainAppointment") || groupId.endsWith("_subAppointment")) ? groupId.substring(0, groupId.indexOf("_")) : groupId,
                "MsgSeq", mMsgSqe.get(), "Type", "image", "Keyword", mKeyword.get(), "RequestType", "client");

        mModel.getSearchPic(body).compose(RxAdapter.resultTransformer())
                .subscribe(new Observer<List<DescribeGroupNewSearchBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<DescribeGroupNewSearchBean> describeGroupNewSearchBeans) {
                        // Results replace the previous value. On error mDatas is set to an empty list.
                        mDatas.setValue(describeGroupNewSearchBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mDatas.setValue(new ArrayList<>());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


}
