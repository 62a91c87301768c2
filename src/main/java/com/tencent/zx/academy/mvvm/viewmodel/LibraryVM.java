/*
 * Backs the library screen. Bound commands either open another screen through ARouter or first
 * fetch the system configuration list to see whether a section may be opened. Request methods pass
 * each model Observable through RxAdapter.resultTransformer into an RxObserver subclass that
 * publishes the result on a SingleLiveEvent for the view to observe. Most of them publish null
 * from onError, so an observer reads a null value as a failed request; getGuangMingCode and the
 * section checks publish nothing on failure. A section check ends in one of three ways: a
 * navigation, a value on mType, or the section's SystemConfigBean on mSystemConfig when its status
 * is not 0.
 */
package com.tencent.zx.academy.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.academy.mvvm.model.LibraryModel;
import com.tencent.zx.api.dto.academy.DescribeBookChapterListBean;
import com.tencent.zx.api.dto.academy.DescribeBookInfoBean;
import com.tencent.zx.api.dto.academy.GmReadingBean;
import com.tencent.zx.api.dto.academy.LastAudioVideoBean;
import com.tencent.zx.api.dto.academy.LibraryProgressBean;
import com.tencent.zx.api.dto.common.SystemConfigBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.mvvm.model.SystemConfigModel;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 图书馆
 */
public class LibraryVM extends BaseViewModel<LibraryModel> {

    public LibraryVM(Application application, LibraryModel model) {
        super(application, model);
    }

    /**
     * Receives the result of describeBookProgress, or null when that request fails.
     */
    public SingleLiveEvent<DescribeBookInfoBean> mInfoField = new SingleLiveEvent<>();

    /**
     * Receives the chapter list from getDescribeVolumeChapters, or null on failure.
     */
    public SingleLiveEvent<List<DescribeBookChapterListBean>> mChapterList = new SingleLiveEvent<>();
    /**
     * Receives the book detail fetched by refreshDescribeBookDetail, or null on failure.
     */
    public SingleLiveEvent<DescribeBookInfoBean> mRefreshBookInfo = new SingleLiveEvent<>();
    /**
     * Receives a reading-progress bean whose own type is 0. On failure it gets null only if the
     * requested type was 0.
     */
    public SingleLiveEvent<GmReadingBean> mGmAudioBean = new SingleLiveEvent<>();
    /**
     * Receives a reading-progress bean whose own type is 1. On failure it gets null only if the
     * requested type was 1.
     */
    public SingleLiveEvent<GmReadingBean> mGmVideoBean = new SingleLiveEvent<>();
    public SingleLiveEvent<LastAudioVideoBean> mAudioVideoField = new SingleLiveEvent<>();
    /**
     * Set only after a successful getGuangMingCode call; a failure leaves observers without any
     * value.
     */
    public SingleLiveEvent<String> mCode = new SingleLiveEvent<>();
    /**
     * Set to 0 when the 1002 section check passes and to 1 when the 1003 check passes, leaving the
     * follow-up to whatever observes it.
     */
    public SingleLiveEvent<Integer> mType = new SingleLiveEvent<>();
    /**
     * Receives the configuration entry of a section whose status is not 0, so the view gets that
     * entry's data instead of a navigation.
     */
    public SingleLiveEvent<SystemConfigBean> mSystemConfig = new SingleLiveEvent<>();
    public SingleLiveEvent<LibraryProgressBean> mLibraryProgressBean = new SingleLiveEvent<>();

    /**
     * 我的书架
     */
    public BindingCommand toBookcase = new BindingCommand<>(() -> ARouter.getInstance().build("/academy/BookcaseActivity")
            .navigation());

    /**
     * 电子书
     */
    public BindingCommand toElecLibrary = new BindingCommand<>(this::checkElectronicLibrary);

    /**
     * 音频
     */
    public BindingCommand toAudioLibrary = new BindingCommand<>(this::checkAudioLibrary);

    /**
     * 视频
     */
    public BindingCommand toVideoLibrary = new BindingCommand<>(this::checkVideoLibrary);

    /**
     * 书单推荐
     */
    public BindingCommand toBookRecommend = new BindingCommand<>(() -> ARouter.getInstance().build("/academy/AudioVideoActivity")
            .navigation());

    /**
     * 判断电子书是否停用
     */
    private void checkElectronicLibrary() {
        // Unlike the audio and video checks, a passing check here navigates directly instead of
        // posting to mType.
        checkEnable("1001", Operation.TO_ELECTRONIC);
    }

    /**
     * Fetches the whole configuration list on every call and picks the entry for code. On status 0
     * it performs the action for operation; any other status posts the entry on mSystemConfig. For
     * example, checkEnable("1002", Operation.TO_AUDIO) with a status-0 entry sets mType to 0.
     * There is no onError override, so a failed fetch publishes nothing.
     */
    private void checkEnable(String code, int operation) {
        SystemConfigModel systemConfigModel = new SystemConfigModel();
        systemConfigModel.describeSystemConfigs()
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<SystemConfigBean>>(this) {
                    @Override
                    public void onNext(List<SystemConfigBean> list) {
                        super.onNext(list);

                        // Looks up the entry for code within the fetched list; a null result is
                        // handled just below.
                        SystemConfigBean systemConfigBean = systemConfigModel.getSystemConfigBean(code, list);

                        // With no matching entry the click has no visible effect: there is no
                        // navigation and no event is published.
                        if (systemConfigBean == null) {
                            return;
                        }

                        if (systemConfigBean.getStatus() == 0) {
                            // An operation value other than the three Operation constants falls
                            // through the switch and does nothing, even when the status is 0.
                            switch(operation) {
                                case Operation.TO_ELECTRONIC:
                                    ARouter.getInstance().build("/academy/ElectronicLibraryActivity").navigation();
                                    break;
                                case Operation.TO_AUDIO:
                                    mType.setValue(0);
                                    break;
                                case Operation.TO_VIDEO:
                                    mType.setValue(1);
                                    break;
                            }
                        } else {
                            mSystemConfig.setValue(systemConfigBean);
                        }
                    }
                });
    }

    /**
     * 判断有声读物是否停用
     */
    private void checkAudioLibrary() {
        checkEnable("1002", Operation.TO_AUDIO);
    }

    /**
     * 判断好书视频是否停用
     */
    private void checkVideoLibrary() {
        checkEnable("1003", Operation.TO_VIDEO);
    }

    /**
     * 查询电子书进度
     */
    public void describeBookProgress() {
        // Publishes to mInfoField on both paths, so every completed call gives observers exactly
        // one value: the bean or null.
        mModel.describeBookProgress()
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<DescribeBookInfoBean>(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mInfoField.setValue(null);
                    }

                    @Override
                    public void onNext(DescribeBookInfoBean bean) {
                        super.onNext(bean);

                        mInfoField.setValue(bean);
                    }
                });
    }

    /**
     * 查询图书馆进度
     */
    public void describeLibraryProgress() {
        // Same pattern as describeBookProgress, targeting mLibraryProgressBean: the bean on
        // success, null on failure.
        mModel.describeLibraryProgress()
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<LibraryProgressBean>(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLibraryProgressBean.setValue(null);
                    }

                    @Override
                    public void onNext(LibraryProgressBean bean) {
                        super.onNext(bean);

                        mLibraryProgressBean.setValue(bean);
                    }
                });
    }

    /**
     * 获取最近观看的音频或视频记录
     */
    public void describeRecentlyWatchRecord() {
        // Uses resultTransformer(false) rather than the no-argument form used elsewhere in this
        // class. A failure still posts null to mAudioVideoField.
        mModel.describeRecentlyWatchRecord()
                .compose(RxAdapter.resultTransformer(false))
                .subscribe(new RxObserver<LastAudioVideoBean>(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mAudioVideoField.setValue(null);
                    }

                    @Override
                    public void onNext(LastAudioVideoBean bean) {
                        super.onNext(bean);

                        mAudioVideoField.setValue(bean);
                    }
                });
    }

    /**
     * 获取电子书章节列表
     * @param cbid 图书id
     * @param order 排序方式
     */
    public void getDescribeVolumeChapters(String cbid, String order) {
        // Sorting always uses the chapterSort field; only the direction comes from order. For
        // example, cbid "42" with order "asc" sends the pairs Cbid=42, SortBy=chapterSort,
        // Order=asc.
        RequestBody body = JsonUtils.json("Cbid", cbid, "SortBy", "chapterSort", "Order", order);
        mModel.getDescribeVolumeChapters(body)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<DescribeBookChapterListBean>>(this, false) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mChapterList.setValue(null);
                    }

                    @Override
                    public void onNext(List<DescribeBookChapterListBean> list) {
                        super.onNext(list);

                        mChapterList.setValue(list);
                    }
                });
    }

    /**
     * 获取光明code信息
     */
    public void getGuangMingCode() {
        // There is no onError override, so on failure mCode is not set and observers receive
        // nothing rather than null.
        mModel.getGuangMingCode()
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<String>(this) {

                    @Override
                    public void onNext(String code) {
                        super.onNext(code);
                        mCode.setValue(code);
                    }
                });
    }

    /**
     * 查询书籍阅读进度
     */
    public void getReadingProgress(final int type) {
        // type selects the request and, on failure, which event gets null. On success, the event
        // is chosen by the type carried in the returned bean instead.
        mModel.getReadingProgress(type)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<GmReadingBean>(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Requested types other than 0 and 1 publish nothing on failure.
                        switch(type) {
                            case 0:
                                mGmAudioBean.setValue(null);
                                break;
                            case 1:
                                mGmVideoBean.setValue(null);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onNext(GmReadingBean bean) {
                        super.onNext(bean);

                        // Routing follows bean.getType(), so a response whose type differs from
                        // the requested one lands on the other event, and any type besides 0 or 1
                        // is dropped.
                        switch(bean.getType()) {
                            case 0:
                                mGmAudioBean.setValue(bean);
                                break;
                            case 1:
                                mGmVideoBean.setValue(bean);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * 获取电子书最新详情
     */
    public void refreshDescribeBookDetail(String bookId) {
        // The loading view is shown before the request starts. This is the only request in the
        // class that calls postShowTransLoadingViewEvent itself.
        postShowTransLoadingViewEvent(true);
        mModel.getDescribeBookDetail(bookId).compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<DescribeBookInfoBean>(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRefreshBookInfo.setValue(null);
                    }

                    @Override
                    public void onNext(DescribeBookInfoBean bean) {
                        super.onNext(bean);
                        mRefreshBookInfo.setValue(bean);
                    }
                });
    }

    /**
     * Same lookup as the private checkEnable, but the outcome goes to a caller-supplied listener:
     * enable() for status 0 and disable(entry) otherwise, so other classes can gate their own
     * actions. A null listener or a missing entry makes the call a no-op once the list arrives.
     */
    public void checkEnable(String code, SystemConfigListener listener) {
        SystemConfigModel systemConfigModel = new SystemConfigModel();
        systemConfigModel.describeSystemConfigs()
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<SystemConfigBean>>(this) {
                    @Override
                    public void onNext(List<SystemConfigBean> list) {
                        super.onNext(list);

                        SystemConfigBean systemConfigBean = systemConfigModel.getSystemConfigBean(code, list);
                        if (systemConfigBean == null) {
                            return;
                        }

                        if (systemConfigBean.getStatus() == 0) {
                            if (listener != null) {
                                listener.enable();
                            }
                        } else {
                            if (listener != null) {
                                listener.disable(systemConfigBean);
                            }
                        }
                    }
                });
    }

    /**
     * Callback pair for the public checkEnable. At most one of the two methods runs per call, and
     * only when the fetch succeeds and an entry is found.
     */
    public interface SystemConfigListener {

        void enable();

        void disable(SystemConfigBean systemConfigBean);

    }

    /**
     * Tags switched on by the private checkEnable; only their distinctness matters there.
     */
    public interface Operation {
        int TO_ELECTRONIC = 1;
        int TO_AUDIO = 2;
        int TO_VIDEO = 3;
    }
}
