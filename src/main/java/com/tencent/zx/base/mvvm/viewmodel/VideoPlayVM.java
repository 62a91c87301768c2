/*
 * Fetches media detail records by id and hands each response to the screen whole, through
 * single-fire events, instead of splitting it into separate fields. Three digest loaders and both
 * sign loaders publish into the shared digestBean event, so the last response to arrive wins.
 * Reading-group and academy-notice responses use their own events. A response whose content is
 * empty shows a toast and publishes nothing. The sign loaders build a new DigestDetailBean from
 * the first list entry plus the content and time fields, which the caller must fill before
 * calling.
 */
package com.tencent.zx.base.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.tencent.zx.api.dto.common.ShareVideoDetailBean;
import com.tencent.zx.api.dto.message.AcademyNoticeDetailBean;
import com.tencent.zx.api.dto.message.DigestDetailBean;
import com.tencent.zx.api.dto.message.ReadingGroupDetailBean;
import com.tencent.zx.api.event.BaseEvent;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.event.common.BaseFragmentEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.model.VideoPlayModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.ToastUtil;

import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class VideoPlayVM extends BaseViewModel<VideoPlayModel> {

    public SingleLiveEvent<String> date = new SingleLiveEvent<>();

    /**
     * Read by generationPlaySign and copied into the bean it builds; nothing in this class writes
     * it.
     */
    public ObservableField<String> content = new ObservableField<>();

    /**
     * Read by both sign loaders as the creation time of the bean they build; nothing in this class
     * writes it.
     */
    public ObservableField<String> time = new ObservableField<>();

    private SingleLiveEvent<String> mUrl = new SingleLiveEvent<>();

    /**
     * Shared by getReferInfoDetail, getSpeakingDetail, getGuideDetail, getAudioSign and
     * generationPlaySign. Observers should read whichever fields the calling loader sets.
     */
    public SingleLiveEvent<DigestDetailBean> digestBean = new SingleLiveEvent<>();

    public SingleLiveEvent<ReadingGroupDetailBean> mBeans = new SingleLiveEvent<>();

    public SingleLiveEvent<AcademyNoticeDetailBean> academyNoticeDetailBean = new SingleLiveEvent<>();

    public VideoPlayVM(Application application, VideoPlayModel model) {
        super(application, model);
    }

    /**
     * The whole digest response is published as it arrived.
     */
    public void getReferInfoDetail(String id) {
        mModel.getReferInfoDetail(id)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<DigestDetailBean>(this, 1, true) {

                    @Override
                    public void onNext(DigestDetailBean digestDetailBean) {
                        super.onNext(digestDetailBean);
                        // TextUtils.isEmpty is true for both null and "", so either case shows the
                        // toast and returns early. The event then keeps its previous value and
                        // does not fire.
                        if(TextUtils.isEmpty(digestDetailBean.getContent())){
                            ToastUtil.showToast("服务器返回地址异常！");
                            return;
                        }
                        if (digestDetailBean != null) {
                            digestBean.setValue(digestDetailBean);
                        }
                    }
                });
    }

    /**
     * Only createTime (from the time field) and audioUrl (from the entry's url) are set on the
     * bean built here, so every other field of the published bean is unset.
     */
    public void getAudioSign(String id) {
        mModel.getAudioSign(id)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<ShareVideoDetailBean>>(this, true) {

                    @Override
                    public void onNext(List<ShareVideoDetailBean> shareVideoDetailBeans) {
                        super.onNext(shareVideoDetailBeans);
                        // Only the first element of the list is used, so the list must hold at
                        // least one entry; any further entries are ignored.
                        ShareVideoDetailBean videoBean = shareVideoDetailBeans.get(0);
                        DigestDetailBean digestDetailBean = new DigestDetailBean();
                        digestDetailBean.setCreateTime(time.get());
                        digestDetailBean.setAudioUrl(videoBean.getUrl());
                        digestBean.setValue(digestDetailBean);
                    }
                });
    }

    /**
     * Same checks and publishing as getReferInfoDetail, using a different model call.
     */
    public void getSpeakingDetail(String id) {
        mModel.getSpeakingDetail(id)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<DigestDetailBean>(this, 1, true) {

                    @Override
                    public void onNext(DigestDetailBean digestDetailBean) {
                        super.onNext(digestDetailBean);
                        if(TextUtils.isEmpty(digestDetailBean.getContent())){
                            ToastUtil.showToast("服务器返回地址异常！");
                            return;
                        }
                        if (digestDetailBean != null) {
                            digestBean.setValue(digestDetailBean);
                        }
                    }
                });
    }

    /**
     * Same checks and publishing as getReferInfoDetail, using a different model call.
     */
    public void getGuideDetail(String id) {
        mModel.getGuideDetail(id)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<DigestDetailBean>(this, 1, true) {

                    @Override
                    public void onNext(DigestDetailBean digestDetailBean) {
                        super.onNext(digestDetailBean);
                        if(TextUtils.isEmpty(digestDetailBean.getContent())){
                            ToastUtil.showToast("服务器返回地址异常！");
                            return;
                        }
                        if (digestDetailBean != null) {
                            digestBean.setValue(digestDetailBean);
                        }
                    }
                });
    }

    /**
     * Publishes into mBeans rather than digestBean, so observers of digestBean are not affected by
     * this load.
     */
    public void getReadingGuideDetail(String id) {
        mModel.getReadingGuideDetail(id)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<ReadingGroupDetailBean>(this, 1, true) {

                    @Override
                    public void onNext(ReadingGroupDetailBean readingGroupDetailBean) {
                        super.onNext(readingGroupDetailBean);
                        if(TextUtils.isEmpty(readingGroupDetailBean.getContent())){
                            ToastUtil.showToast("服务器返回地址异常！");
                            return;
                        }

                        if (readingGroupDetailBean != null) {
                            mBeans.setValue(readingGroupDetailBean);
                        }
                    }
                });
    }

    /**
     * Publishes into the academyNoticeDetailBean event, after the same empty-content check used by
     * the other loaders.
     */
    public void getAcademyNoticeDetail(String id) {
        mModel.getAcademyNoticeDetail(id)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<AcademyNoticeDetailBean>(this, 1, true) {

                    @Override
                    public void onNext(AcademyNoticeDetailBean digestDetailBean) {
                        super.onNext(digestDetailBean);
                        if(TextUtils.isEmpty(digestDetailBean.getContent())){
                            ToastUtil.showToast("服务器返回地址异常！");
                            return;
                        }
                        if (digestDetailBean != null) {
                            academyNoticeDetailBean.setValue(digestDetailBean);
                        }
                    }
                });
    }

    /**
     * Like getAudioSign, it uses only the first list entry. Here the bean carries content,
     * createTime, subAppId and psign (from the entry's sign) and no audio url.
     */
    public void generationPlaySign(String id) {
        mModel.generationPlaySign(id)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<ShareVideoDetailBean>>(this, true) {
                    @Override
                    public void onNext(List<ShareVideoDetailBean> s) {
                        super.onNext(s);
                        ShareVideoDetailBean bean = s.get(0);
                        DigestDetailBean digestDetailBean = new DigestDetailBean();
                        digestDetailBean.setContent(content.get());
                        digestDetailBean.setCreateTime(time.get());
                        digestDetailBean.setSubAppId(bean.getSubAppId());
                        digestDetailBean.setPsign(bean.getSign());
                        digestBean.setValue(digestDetailBean);
                    }
                });
    }

    /**
     * The request body holds a single key, BizId, set to the given id.
     */
    public void deleteFavorites(String id) {
        RequestBody body = JsonUtils.json(
                "BizId", id
        );
        mModel.deleteFavorites(body)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<String>(this) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Fragment event ME_COLLECT_DELETE carrying true is posted before the screen finishes,
                        // as in RichTextVM.deleteFavorites.
                        BaseEvent event = new BaseFragmentEvent<>(EventCode.MeCode.ME_COLLECT_DELETE);
                        event.setData(true);
                        EventBus.getDefault().post(event);
                        postFinishActivityEvent();
                    }
                });
    }

    public SingleLiveEvent<String> getUrl() {
        return mUrl;
    }
}
