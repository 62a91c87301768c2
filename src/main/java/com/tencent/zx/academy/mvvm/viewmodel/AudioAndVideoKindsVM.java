/*
 * Loads a paged list of audio and video items for one classification, optionally narrowed by a
 * search keyword, into the refresh base class's list through RxRefreshObserver. The screen sets
 * mClassifyId, mkeyValue and mIsSearch, and loadData reads them when it is called.
 */
package com.tencent.zx.academy.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.tencent.zx.academy.mvvm.model.AudioAndVideoKindsModel;
import com.tencent.zx.api.dto.academy.VideoAudioListBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

public class AudioAndVideoKindsVM extends BaseRefreshViewModel<VideoAudioListBean.VideoAudioBean, AudioAndVideoKindsModel> {

    /**
     * Set by the screen; its current value is sent as ClassifyId each time the list is requested.
     */
    public SingleLiveEvent<String> mClassifyId = new SingleLiveEvent<>();
    /**
     * 搜索内容
     */
    public ObservableField<String> mkeyValue;
    /**
     * 是否为搜索界面 用于下拉刷新
     */
    public ObservableField<Boolean> mIsSearch;

    public AudioAndVideoKindsVM(Application application, AudioAndVideoKindsModel model) {
        super(application, model);
        mkeyValue = new ObservableField<>("");
        mIsSearch = new ObservableField<>(false);
    }

    /**
     * 描述音视频列表
     */
    public void getVideoAudioList() {
        RequestBody requestBody = JsonUtils.json(
                "Keywords", mkeyValue.get(),
                "ClassifyId", mClassifyId.getValue(),
                "PageNumber", mPageNumber,
                "PageSize", mPageSize);
        mModel.getVideoAudio(requestBody)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxRefreshObserver(this));
    }

    @Override
    public void loadData() {
        // On a search screen with an empty keyword, no request is sent: the list is emptied and
        // the refresh is stopped, so an empty search shows an empty list. Both fields start as
        // false and an empty string from the constructor.
        if (mIsSearch.get() && mkeyValue.get().isEmpty()) {
            getList().clear();
            postStopRefreshEvent();
        } else {
            getVideoAudioList();
        }
    }
}
