/*
 * Loads one detail record by id through the model and publishes its title, time, body text,
 * synopsis and attachments into single-fire events that the screen observes through the getters at
 * the end. Each loader composes the model's observable with RxAdapter.resultTransformer() and
 * subscribes an anonymous RxObserver bound to this view model, so results arrive in onNext and
 * failures in onError. All loaders write into the same shared fields, so when several run, the
 * last response to arrive decides what each field holds. Two actions, applying for an activity and
 * deleting a favourite, send a JSON body, post an EventBus notification and then close the screen.
 */
package com.tencent.zx.base.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.api.constant.ResponseEnum;
import com.tencent.zx.api.dto.academy.FileKindsDetailBean;
import com.tencent.zx.api.dto.academy.MusemDetailBean;
import com.tencent.zx.api.dto.group.SelfGroupNoticeDetailBean;
import com.tencent.zx.api.dto.me.ProblemDetail;
import com.tencent.zx.api.dto.me.ReadBookPlaneDetailBean;
import com.tencent.zx.api.dto.message.AcademyNoticeDetailBean;
import com.tencent.zx.api.dto.message.DigestDetailBean;
import com.tencent.zx.api.dto.message.PublicAffixBean;
import com.tencent.zx.api.dto.message.ReadingGroupDetailBean;
import com.tencent.zx.api.dto.message.SignUpListBean;
import com.tencent.zx.api.event.BaseEvent;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.event.common.BaseFragmentEvent;
import com.tencent.zx.api.http.ExceptionHandler;
import com.tencent.zx.api.http.ResponseThrowable;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.model.RichtextModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.res.http.RxAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class RichTextVM extends BaseViewModel<RichtextModel> {

    private static final String TAG = "RichTextVM";

    /**
     * Number of leading characters kept from the read-plan update time: a 19-character time string
     * is cut to indexes 0 through 10, so the value must be non-null and at least 11 characters
     * long.
     */
    private int subEnd = 11;

    public RichTextVM(Application application, RichtextModel model) {
        super(application, model);
    }

    /**
     * Each loader sets only the fields its response carries, so fields it does not touch keep
     * whatever an earlier load put there.
     */
    private SingleLiveEvent<String> mTitle = new SingleLiveEvent<>();
    private SingleLiveEvent<String> mTime = new SingleLiveEvent<>();
    private SingleLiveEvent<String> mContent = new SingleLiveEvent<>();
    /**
     * Only getFileDetail writes the synopsis.
     */
    private SingleLiveEvent<String> mSysno = new SingleLiveEvent<>();

    /**
     * Public and written only by getReadPlaneDetail, which puts its body here instead of in
     * mContent. Observers of getContent() therefore see nothing from a read-plan load.
     */
    public SingleLiveEvent<String> mTextContent = new SingleLiveEvent<>();

    /**
     * Set only when a response has at least one attachment; a null or empty list leaves the
     * previous value in place and fires no event.
     */
    private SingleLiveEvent<List<PublicAffixBean>> mAffix = new SingleLiveEvent<>();

    /**
     * Read-plan loader: it is the only loader that calls postShowTransLoadingViewEvent(false)
     * after super.onNext and trims the time to subEnd characters. It is also the only one whose
     * attachments must be parsed from JSON strings.
     */
    public void getReadPlaneDetail(String id) {
        mModel.getReadBookPlaneDetail(id)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<ReadBookPlaneDetailBean>(this) {

                    @Override
                    public void onNext(ReadBookPlaneDetailBean readBookPlaneDetailBean) {
                        super.onNext(readBookPlaneDetailBean);
                        postShowTransLoadingViewEvent(false);
                        mTitle.setValue(readBookPlaneDetailBean.getTitle());
                        // For example, with subEnd at 11, substring(0, 11) keeps characters 0 to
                        // 10 and drops the rest of the string.
                        mTime.setValue(readBookPlaneDetailBean.getUpdateTime().substring(0, subEnd));
                        mTextContent.setValue(readBookPlaneDetailBean.getContent());
                        // The null check comes before size(), so a response without a file list
                        // skips the attachment step instead of failing.
                        if (readBookPlaneDetailBean.getFileList() != null && readBookPlaneDetailBean.getFileList().size() > 0) {
                            List<PublicAffixBean> urlList = new ArrayList<>();
                            for (int j = 0; j < readBookPlaneDetailBean.getFileList().size(); j++) {
                                // each file entry arrives as a JSON string
                                ReadBookPlaneDetailBean.FileList fileList = JsonUtils.deserialize(readBookPlaneDetailBean.getFileList().get(j), ReadBookPlaneDetailBean.FileList.class);
                                PublicAffixBean affixBean = new PublicAffixBean();
                                // Each parsed entry is copied into the shared PublicAffixBean
                                // shape (url and file name), so the screen handles attachments the
                                // same way whatever kind of record they came from.
                                affixBean.setFileUrl(fileList.getUrl());
                                affixBean.setFileName(fileList.getFileName());
                                // add(j, ...) with j counting up from 0 on a list that grows by
                                // one each pass is the same as appending, so attachments keep the
                                // order the server sent.
                                urlList.add(j, affixBean);
                            }
                            // Published once, after the loop, so observers get the complete list
                            // in one event.
                            mAffix.setValue(urlList);
                        }

                    }
                });
    }

    /**
     * The question goes into the title and the answer into the content; no time is set, so mTime
     * keeps its earlier value.
     */
    public void getProblemDetail(String id) {
        mModel.getProblemDetail(id)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<ProblemDetail>(this, 1, true) {

                    @Override
                    public void onNext(ProblemDetail problemDetail) {
                        super.onNext(problemDetail);
                        mTitle.setValue(problemDetail.getQuestion());
                        mContent.setValue(problemDetail.getAnswer());

                    }
                });
    }

    /**
     * The title, creation time and content of the digest response go straight into the three
     * shared fields.
     */
    public void getReferInfoDetail(String id) {
        mModel.getReferInfoDetail(id)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<DigestDetailBean>(this, 1, true) {

                    @Override
                    public void onNext(DigestDetailBean digestDetailBean) {
                        super.onNext(digestDetailBean);
                        mTitle.setValue(digestDetailBean.getTitle());
                        mTime.setValue(digestDetailBean.getCreateTime());
                        mContent.setValue(digestDetailBean.getContent());
                    }
                });
    }

    /**
     * The artwork loader overrides onError so that four known "gone" responses become a
     * data-deleted event instead of the usual error handling.
     */
    public void getArtDetail(String id) {
        mModel.getArtDetail(id)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<MusemDetailBean>(this, 1, true) {
                    @Override
                    public void onError(Throwable e) {
                        // The throwable is turned into a ResponseThrowable so that its message
                        // text can be compared with the known ResponseEnum messages.
                        ResponseThrowable parse = ExceptionHandler.handleException(e);
                        String dataNotExist = ResponseEnum.DATA_NOT_EXISTER.getMessage();
                        String videoNotExist = ResponseEnum.VIDEO_NOT_EXITSER.getMessage();
                        String recordNotExist = ResponseEnum.RECORD_NOT_EXIST.getMessage();
                        String dataOffline = ResponseEnum.DATA_OFFLINE.getMessage();
                        // Each comparison calls equals on the enum message, so a null
                        // parse.message matches none of them and falls through to super.onError. A
                        // match posts the data-deleted event and returns early, which skips the
                        // base class error handling.
                        if (dataOffline.equals(parse.message) ||
                                dataNotExist.equals(parse.message) ||
                                videoNotExist.equals(parse.message) ||
                                recordNotExist.equals(parse.message)) {
                            postShowDataDeleteEvent(true);
                            return;
                        }
                        super.onError(e);
                    }

                    @Override
                    public void onNext(MusemDetailBean musemDetailBean) {
                        super.onNext(musemDetailBean);
                        mTitle.setValue(musemDetailBean.getTitle());
                        mTime.setValue(musemDetailBean.getUpdateDate());
                        mContent.setValue(musemDetailBean.getContent());

                    }
                });
    }

    /**
     * Same flow and same four-message error mapping as getArtDetail; only the model call differs.
     */
    public void getMusemDetail(String id) {
        mModel.getMusemDetail(id)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<MusemDetailBean>(this, 1, true) {
                    @Override
                    public void onError(Throwable e) {
                        ResponseThrowable parse = ExceptionHandler.handleException(e);
                        String dataNotExist = ResponseEnum.DATA_NOT_EXISTER.getMessage();
                        String videoNotExist = ResponseEnum.VIDEO_NOT_EXITSER.getMessage();
                        String recordNotExist = ResponseEnum.RECORD_NOT_EXIST.getMessage();
                        String dataOffline = ResponseEnum.DATA_OFFLINE.getMessage();
                        if (dataOffline.equals(parse.message) ||
                                dataNotExist.equals(parse.message) ||
                                videoNotExist.equals(parse.message) ||
                                recordNotExist.equals(parse.message)) {
                            postShowDataDeleteEvent(true);
                            return;
                        }
                        super.onError(e);
                    }

                    @Override
                    public void onNext(MusemDetailBean musemDetailBean) {
                        super.onNext(musemDetailBean);
                        mTitle.setValue(musemDetailBean.getTitle());
                        mTime.setValue(musemDetailBean.getUpdateDate());
                        mContent.setValue(musemDetailBean.getContent());

                    }
                });
    }

    /**
     * Handles its response the same way as getReferInfoDetail, using a different model call.
     */
    public void getSpeakingDetail(String id) {
        mModel.getSpeakingDetail(id)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<DigestDetailBean>(this, 1, true) {

                    @Override
                    public void onNext(DigestDetailBean digestDetailBean) {
                        super.onNext(digestDetailBean);
                        mTitle.setValue(digestDetailBean.getTitle());
                        mTime.setValue(digestDetailBean.getCreateTime());
                        mContent.setValue(digestDetailBean.getContent());
                    }
                });
    }

    /**
     * Handles its response the same way as getReferInfoDetail, using a different model call.
     */
    public void getGuideDetail(String id) {
        mModel.getGuideDetail(id)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<DigestDetailBean>(this, 1, true) {

                    @Override
                    public void onNext(DigestDetailBean digestDetailBean) {
                        super.onNext(digestDetailBean);
                        mTitle.setValue(digestDetailBean.getTitle());
                        mTime.setValue(digestDetailBean.getCreateTime());
                        mContent.setValue(digestDetailBean.getContent());
                    }
                });
    }

    /**
     * Publishes the reading-group title, creation time and content; attachments are not read from
     * this response.
     */
    public void getReadingGuideDetail(String id) {
        mModel.getReadingGuideDetail(id)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<ReadingGroupDetailBean>(this, 1, true) {

                    @Override
                    public void onNext(ReadingGroupDetailBean readingGroupDetailBean) {
                        super.onNext(readingGroupDetailBean);
                        mTitle.setValue(readingGroupDetailBean.getTitle());
                        mTime.setValue(readingGroupDetailBean.getCreateTime());
                        mContent.setValue(readingGroupDetailBean.getContent());

                    }
                });
    }

    /**
     * The only loader that also fills mSysno, taking the value from the response's synopsis.
     */
    public void getFileDetail(String id) {
        mModel.getFileDetail(id)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<FileKindsDetailBean>(this, 1, true) {

                    @Override
                    public void onNext(FileKindsDetailBean fileKindsDetailBean) {
                        super.onNext(fileKindsDetailBean);
                        mTitle.setValue(fileKindsDetailBean.getTitle());
                        mTime.setValue(fileKindsDetailBean.getCreateTime());
                        mContent.setValue(fileKindsDetailBean.getContent());
                        mSysno.setValue(fileKindsDetailBean.getSynopsis());
                    }
                });
    }

    /**
     * The attachments arrive already typed as FileListBean objects, so unlike the read-plan loader
     * there is no JSON parsing. Url and file name are copied across in the same way and in the
     * same order.
     */
    public void appointmentGroupNoticeDetail(String id) {
        mModel.appointmentGroupNoticeDetail(id)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<SelfGroupNoticeDetailBean>(this, 1, true) {

                    @Override
                    public void onNext(SelfGroupNoticeDetailBean groupNoticeDetailBean) {
                        super.onNext(groupNoticeDetailBean);
                        mTitle.setValue(groupNoticeDetailBean.getTitle());
                        mTime.setValue(groupNoticeDetailBean.getCreateTime());
                        mContent.setValue(groupNoticeDetailBean.getContent());
                        // A null or empty file list publishes no attachment event.
                        if (groupNoticeDetailBean.getFileList() != null && groupNoticeDetailBean.getFileList().size() > 0) {
                            List<PublicAffixBean> urlList = new ArrayList<>();
                            for (int j = 0; j < groupNoticeDetailBean.getFileList().size(); j++) {
                                SelfGroupNoticeDetailBean.FileListBean fileList = groupNoticeDetailBean.getFileList().get(j);
                                PublicAffixBean affixBean = new PublicAffixBean();
                                affixBean.setFileUrl(fileList.getUrl());
                                affixBean.setFileName(fileList.getFileName());
                                urlList.add(j, affixBean);
                            }
                            mAffix.setValue(urlList);
                        }
                    }
                });
    }

    /**
     * Works like the group-notice loader, but the url comes from getFileUrl on each
     * AcademyNoticeFilesBean.
     */
    public void getAcademyNoticeDetail(String id) {
        mModel.getAcademyNoticeDetail(id)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<AcademyNoticeDetailBean>(this, 1, true) {

                    @Override
                    public void onNext(AcademyNoticeDetailBean academyNoticeDetailBean) {
                        super.onNext(academyNoticeDetailBean);
                        mTitle.setValue(academyNoticeDetailBean.getTitle());
                        mTime.setValue(academyNoticeDetailBean.getCreateTime());
                        mContent.setValue(academyNoticeDetailBean.getContent());
                        if (academyNoticeDetailBean.getAcademyNoticeFiles() != null && academyNoticeDetailBean.getAcademyNoticeFiles().size() > 0) {
                            List<PublicAffixBean> urlList = new ArrayList<>();
                            for (int j = 0; j < academyNoticeDetailBean.getAcademyNoticeFiles().size(); j++) {
                                AcademyNoticeDetailBean.AcademyNoticeFilesBean fileList = academyNoticeDetailBean.getAcademyNoticeFiles().get(j);
                                PublicAffixBean affixBean = new PublicAffixBean();
                                affixBean.setFileUrl(fileList.getFileUrl());
                                affixBean.setFileName(fileList.getFileName());
                                urlList.add(j, affixBean);
                            }
                            mAffix.setValue(urlList);
                        }
                    }
                });
    }

    /**
     * Sends a JSON body with ActivityId, taken from the sign-up item's bizId, and the given
     * EnrollGroupId. Only a successful response posts the refresh and closes the screen.
     */
    public void applyActivity(SignUpListBean.SignUpBean signUpBean, String enrollGroupId) {
        RequestBody requestBody = JsonUtils.json(
                "ActivityId", signUpBean.getBizId(),
                "EnrollGroupId", enrollGroupId
        );

        mModel.applyActivity(requestBody)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<Object>(this, 0) {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // EventBus delivers this plain String to every subscriber method that
                        // accepts a String. Those subscribers must compare against this exact
                        // text.
                        EventBus.getDefault()
                                .post("refresh_signup_list");
                        // The refresh is posted before the screen is finished, so the list screen
                        // receives it while this one is still closing.
                        postFinishActivityEvent();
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
                        // Fragment event ME_COLLECT_DELETE carrying true is posted before the screen finishes.
                        // A failed delete posts neither.
                        BaseEvent event = new BaseFragmentEvent<>(EventCode.MeCode.ME_COLLECT_DELETE);
                        event.setData(true);
                        EventBus.getDefault().post(event);
                        postFinishActivityEvent();
                    }
                });
    }

    /**
     * Each getter returns the live field itself rather than a copy, so an observer attached once
     * also sees every later setValue.
     */
    public SingleLiveEvent<String> getTitle() {
        return mTitle;
    }

    public SingleLiveEvent<String> getTime() {
        return mTime;
    }

    public SingleLiveEvent<String> getContent() {
        return mContent;
    }

    public SingleLiveEvent<String> getSysno() {
        return mSysno;
    }

    public SingleLiveEvent<List<PublicAffixBean>> getAffix() {
        return mAffix;
    }
}
