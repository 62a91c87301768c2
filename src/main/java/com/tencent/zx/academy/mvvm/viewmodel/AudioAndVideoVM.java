/*
 * Drives the audio and video center: it loads the tab list and the most recent playback record,
 * and offers a command that opens the search screen. Results go out through mTabList and
 * mAudioVideoField, which the screen observes. The two loads are independent and handle failure
 * differently: the recent record falls back to null, while a failed or empty tab list shows the
 * no-data view.
 */
package com.tencent.zx.academy.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.academy.mvvm.model.AudioAndVideoModel;
import com.tencent.zx.api.dto.academy.DescribeVideoAudioTabBean;
import com.tencent.zx.api.dto.academy.LastAudioVideoBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import io.reactivex.Observer;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.disposables.Disposable;

public class AudioAndVideoVM extends BaseViewModel<AudioAndVideoModel> {

    public SingleLiveEvent<List<DescribeVideoAudioTabBean>> mTabList = new SingleLiveEvent<>();

    public SingleLiveEvent<LastAudioVideoBean> mAudioVideoField = new SingleLiveEvent<>();

    public BindingCommand toSearch = new BindingCommand(() -> ARouter.getInstance().build("/academy/AudioVideoSearchActivity").navigation());


    public AudioAndVideoVM(Application application, AudioAndVideoModel model) {
        super(application, model);
    }

    /**
     * 最近播放记录
     */
    public void describeRecentlyWatchRecord() {
        // Uses resultTransformer(false), unlike getTabList. On error the base handling runs first
        // and then null is published, so observers of mAudioVideoField must accept a null record.
        mModel.describeRecentlyWatchRecord()
                .compose(RxAdapter.resultTransformer(false))
                .subscribe(new RxObserver<LastAudioVideoBean>(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mAudioVideoField.setValue(null);
                    }

                    @Override
                    public void onNext(LastAudioVideoBean result) {
                        super.onNext(result);
                        mAudioVideoField.setValue(result);
                    }
                });
    }

    /**
     * 音视频接口
     */
    public void getTabList() {
        // Uses a bare observer instead of RxObserver, so none of the base handling runs. Errors
        // show the no-data view; completion does nothing here.
        mModel.getTabList()
                .compose(RxAdapter.resultTransformer())
                .subscribe(new Observer<List<DescribeVideoAudioTabBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<DescribeVideoAudioTabBean> value) {
                        // An empty list counts as no data and leaves mTabList unchanged, so
                        // observers only receive a non-empty list from this request.
                        if (value.size() > 0) {
                            mTabList.setValue(value);
                        } else {
                            postShowNoDataViewEvent(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        postShowNoDataViewEvent(true);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
