/*
 * Drives the main home screen by requesting academy notices, reading-guide notices, a code,
 * personal info and the user's permissions, and publishing each result through live events the
 * view observes. Binding commands do one of three things: route to an activity with ARouter, post
 * a fragment-switch event on EventBus, or set mType to 0 to 3 for the view to act on. Both notice
 * methods send the same request body: the first page of ten items, sorted by createTime
 * descending, with blank Classify, ReadStatus and Keywords. The code and personal-info requests
 * use plain RxJava Observers whose onError publishes null, so observers must handle a null value.
 */
package com.tencent.zx.main.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.tencent.zx.api.dto.me.PersonalInfoBean;
import com.tencent.zx.api.dto.message.AcademyNoticesListBean;
import com.tencent.zx.api.dto.message.ReadingGroupListBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.common.BaseActivityEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.main.mvvm.model.MainHomeModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.Observer;

public class MainHomeVM extends BaseViewModel<MainHomeModel> {
    public MainHomeVM(Application application, MainHomeModel mModel) {
        super(application, mModel);
    }

    /**
     * Carries the getGuangMingCode result, or null after an error.
     */
    public SingleLiveEvent<String> mCode = new SingleLiveEvent<>();
    /**
     * Carries the codes set by the private post...Type helpers below: 0 audio, 1 video, 2 book
     * recommend, 3 question and answer.
     */
    public SingleLiveEvent<Integer> mType = new SingleLiveEvent<>();
    /**
     * Each flag becomes true when at least one of the first ten returned notices is unread and
     * false when none is. An empty list sets neither flag, so the previous value stands.
     */
    public SingleLiveEvent<Boolean> hasNewWithReadingGuide = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> hasNewWithAcademyNotice = new SingleLiveEvent<>();
    public SingleLiveEvent<List<String>> mUserPermission = new SingleLiveEvent<>();

    /**
     * Each permission flag starts as false rather than null, so a binding reads a definite Boolean
     * before anything sets it.
     */
    public ObservableField<Boolean> hasQuestionPermission = new ObservableField<>(false);
    public ObservableField<Boolean> hasAnswerPermission = new ObservableField<>(false);
    public ObservableField<Boolean> hasLikeOrCommentPermission = new ObservableField<>(false);

    public SingleLiveEvent<PersonalInfoBean> mPersonalInfo = new SingleLiveEvent<>();

    public static final int TO_LIBARAY = 2;

    public void getAcademyNoticeList() {
        RequestBody requestBody = JsonUtils.json(
                "Classify", "",
                "ReadStatus", "",
                "Keywords", "",
                "SortBy", "createTime",
                "Order", "desc",
                "PageNumber", 1,
                "PageSize", 10);
        mModel.getAcademyNoticeList(requestBody)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<AcademyNoticesListBean>(this, false) {
                    @Override
                    public void onNext(AcademyNoticesListBean academyNoticeListDTO) {
                        super.onNext(academyNoticeListDTO);
                        // Worked example: with read statuses 1, 1, 0, the loop reaches the third
                        // item, sets true and returns, so the false below is never set. With
                        // statuses 1, 1, 1 the loop finishes and false is set.
                        if (academyNoticeListDTO.getList().size() != 0){
                            // Caps the scan at ten, the page size requested, so a longer list
                            // still has only its first ten items checked.
                            int size = Math.min(10, academyNoticeListDTO.getList().size());
                            for (int i = 0; i < size; i++) {
                                AcademyNoticesListBean.AcademyNoticeBean item = academyNoticeListDTO.getList().get(i);
                                // Academy items hold read status as a number and compare it with
                                // 0. The reading-guide check below compares the string "0"
                                // instead.
                                if (item.getReadStatus() == 0){
                                    hasNewWithAcademyNotice.setValue(true);
                                    return;
                                }
                            }
                            hasNewWithAcademyNotice.setValue(false);
                        }
                    }
                });
    }

    public void getGroupNoticeList() {
        RequestBody requestBody = JsonUtils.json(
                "Classify", "",
                "ReadStatus", "",
                "Keywords", "",
                "SortBy", "createTime",
                "Order", "desc",
                "PageNumber", 1,
                "PageSize", 10);
        mModel.getReadingGuideList(requestBody)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<ReadingGroupListBean>(this, false) {
                    @Override
                    public void onNext(ReadingGroupListBean readingGroupListDTO) {
                        super.onNext(readingGroupListDTO);
                        // Same scan as the academy notices, but read status here is a String.
                        // TextUtils.equals returns false for a null status rather than throwing,
                        // so such an item counts as read.
                        if (readingGroupListDTO.getList().size() != 0){
                            int size = Math.min(10, readingGroupListDTO.getList().size());
                            for (int i = 0; i < size; i++) {
                                ReadingGroupListBean.ReadingGroupBean item = readingGroupListDTO.getList().get(i);
                                if (TextUtils.equals("0", item.getReadStatus())){
                                    hasNewWithReadingGuide.setValue(true);
                                    return;
                                }
                            }
                            hasNewWithReadingGuide.setValue(false);
                        }
                    }
                });
    }

    /**
     * Uses a plain Observer, so none of RxObserver's handling applies. onNext publishes the code,
     * and onError publishes null instead, which observers must treat as a failure.
     */
    public void getGuangMingCode() {
        mModel.getGuangMingCode().compose(RxAdapter.resultTransformer()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {
                mCode.setValue(s);
            }

            @Override
            public void onError(Throwable e) {
                mCode.setValue(null);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Same pattern as the code request: the bean is published on success and null on error into
     * mPersonalInfo.
     */
    public void getPersonInfo() {
        mModel.getPersonalInfo().compose(RxAdapter.resultTransformer())
                .subscribe(new Observer<PersonalInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PersonalInfoBean personalInfoBean) {
                        mPersonalInfo.setValue(personalInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPersonalInfo.setValue(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Overrides every RxObserver callback without calling super, so only onNext does work and
     * hands the raw list to mUserPermission. An error publishes nothing.
     */
    public void getUserPermission() {
        mModel.getUserPermission().compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<String>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<String> strings) {
                        mUserPermission.setValue(strings);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public BindingCommand toReadingGuide = new BindingCommand<>(() -> {
        ARouter.getInstance().build("/msg/ReadingGuideNewActivity").
                navigation();
    });
    public BindingCommand toAcademy = new BindingCommand<>(() -> {
        ARouter.getInstance().build("/msg/AcademyAnnouncementsActivity").
                navigation();
    });
    /**
     * The topic-group and electronic-library commands do not navigate. They post a SWITCH_FRAGMENT
     * event carrying 1 or 2 on the default EventBus for whichever subscriber handles that code.
     */
    public BindingCommand toTopicGroup = new BindingCommand<>(() -> {
        BaseActivityEvent<Integer> event = new BaseActivityEvent<>(EventCode.MainCode.SWITCH_FRAGMENT);
        event.setData(1);
        EventBus.getDefault().post(event);
    });
    public BindingCommand toEletronicBookLibrary = new BindingCommand<>(() -> {
        BaseActivityEvent<Integer> event = new BaseActivityEvent<>(EventCode.MainCode.SWITCH_FRAGMENT);
        event.setData(2);
        EventBus.getDefault().post(event);
    });
    /**
     * The audio, video, book-recommend and question-and-answer commands only set mType, leaving
     * the reaction to whatever observes it.
     */
    public BindingCommand toAudioLibrary = new BindingCommand<>(() -> {
        postAudioLibraryType();
    });
    public BindingCommand toVideoLibrary = new BindingCommand<>(() -> {
        postVideoLibraryType();
    });
    public BindingCommand toBookRecommend = new BindingCommand<>(() -> {
        postBookRecommendType();
    });
    /**
     * The file-database, forum and H5 question commands route straight to activities by ARouter
     * path, with no extras.
     */
    public BindingCommand toFileDatabase = new BindingCommand<>(() -> {
        ARouter.getInstance().build("/academy/FileDatabaseActivity").
                navigation();
    }); public BindingCommand toForum = new BindingCommand<>(() -> {
        ARouter.getInstance().build("/main/ForumActivity").
                navigation();
    });
    public BindingCommand toQuestionAndAnswer = new BindingCommand<>(() -> {
        postQuestionAndAnswerType();
    });
    public BindingCommand toQuestionAndAnswerH5 = new BindingCommand<>(() -> {
        ARouter.getInstance().build("/me/BooksVideoViewActivity").
                navigation();
    });


    /**
     * These numeric codes are a contract with the mType observer, so changing one means changing
     * how the view maps it.
     */
    private void postAudioLibraryType() {
        mType.setValue(0);
    }

    private void postVideoLibraryType() {
        mType.setValue(1);
    }

    private void postBookRecommendType() {
        mType.setValue(2);
    }

    private void postQuestionAndAnswerType() {
        mType.setValue(3);
    }
}
