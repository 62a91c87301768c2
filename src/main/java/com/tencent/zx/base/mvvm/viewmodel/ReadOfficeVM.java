/*
 * Loads the detail record of one of several content kinds by id and turns its embedded document
 * reference into a viewer URL. Each loader fetches a bean through ReadOfficeModel and parses its
 * JSON content field into an OfficeUrlBean. It then sets mFileName and emits the full address
 * built by API.getFileUrl on mUrl. An empty content field or malformed JSON produces a toast with
 * the address-error string and no URL. The art and museum loaders also route server errors whose
 * message matches listed ResponseEnum entries to postShowDataDeleteEvent(true) instead of the
 * default error handling.
 */
package com.tencent.zx.base.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.google.gson.JsonSyntaxException;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.constant.ResponseEnum;
import com.tencent.zx.api.dto.academy.FileKindsDetailBean;
import com.tencent.zx.api.dto.academy.MusemDetailBean;
import com.tencent.zx.api.dto.message.AcademyNoticeDetailBean;
import com.tencent.zx.api.dto.message.DigestDetailBean;
import com.tencent.zx.api.dto.message.OfficeUrlBean;
import com.tencent.zx.api.dto.message.ReadingGroupDetailBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.http.ExceptionHandler;
import com.tencent.zx.api.http.ResponseThrowable;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.R;
import com.tencent.zx.base.mvvm.model.ReadOfficeModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.ToastUtil;

public class ReadOfficeVM extends BaseViewModel<ReadOfficeModel> {

    /**
     * Private so that only this class emits; pages read it through getUrl. Each value is a
     * complete address from API.getFileUrl.
     */
    private SingleLiveEvent<String> mUrl = new SingleLiveEvent<>();
    /**
     * Set just before each URL emission, so an observer of mUrl can read the matching name here.
     */
    public ObservableField<String> mFileName = new ObservableField<>();

    public ReadOfficeVM(Application application, ReadOfficeModel model) {
        super(application, model);
    }

    /**
     * Returns the live event itself, so observers registered on it see every later URL.
     */
    public SingleLiveEvent<String> getUrl() {
        return mUrl;
    }

    public void getAcademyNoticeDetail(String id) {
        mModel.getAcademyNoticeDetail(id).compose(RxAdapter.<AcademyNoticeDetailBean>resultTransformer()).subscribe(new RxObserver<AcademyNoticeDetailBean>(this, 2, true) {
            @Override
            public void onNext(AcademyNoticeDetailBean dto) {
                super.onNext(dto);
                // TextUtils.isEmpty covers both null and "", so a missing content field takes the
                // else branch and shows the error toast.
                if (!TextUtils.isEmpty(dto.getContent())) {
                    try {
                        // The content field holds a JSON string of its own, which is parsed into
                        // OfficeUrlBean to get the file name and the raw url.
                        OfficeUrlBean officeUrlBean = JsonUtils.deserialize(dto.getContent(), OfficeUrlBean.class);
                        mFileName.set(officeUrlBean.getFileName());
                        // The raw url goes through API.getFileUrl to form the address the viewer
                        // loads.
                        mUrl.setValue(API.getFileUrl(officeUrlBean.getUrl()));
                    } catch (JsonSyntaxException e) {
                        // Only JSON syntax errors are caught here, and the user sees the same
                        // message as for empty content.
                        ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.public_serivce_returen_address_err));
                    }
                } else
                    ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.public_serivce_returen_address_err));
            }
        });
    }

    /**
     * Uses the same parse-and-emit flow as getAcademyNoticeDetail, but reads getFileContent and
     * adds its own error handling.
     */
    public void getArtDetail(String id) {
        mModel.getArtDetail(id).compose(RxAdapter.<MusemDetailBean>resultTransformer()).subscribe(new RxObserver<MusemDetailBean>(this, 1, true) {
            @Override
            public void onError(Throwable t) {
                // ExceptionHandler converts the raw throwable into a ResponseThrowable whose
                // message can be compared with the ResponseEnum messages.
                ResponseThrowable error = ExceptionHandler.handleException(t);
                // On a match with any of these three messages, postShowDataDeleteEvent(true)
                // replaces the base onError, so its default handling is skipped; any other error
                // falls through to super.onError.
                if (ResponseEnum.DATA_NOT_EXISTER.getMessage().equals(error.message) || ResponseEnum.VIDEO_NOT_EXITSER.getMessage().equals(error.message) || ResponseEnum.RECORD_NOT_EXIST.getMessage().equals(error.message)) {
                    postShowDataDeleteEvent(true);
                } else super.onError(t);
            }

            @Override
            public void onNext(MusemDetailBean body) {
                super.onNext(body);
                // MusemDetailBean carries the document JSON in fileContent; the rest of the
                // handling matches the other loaders.
                if (!TextUtils.isEmpty(body.getFileContent())) {
                    try {
                        OfficeUrlBean officeUrlBean = JsonUtils.deserialize(body.getFileContent(), OfficeUrlBean.class);
                        mFileName.set(officeUrlBean.getFileName());
                        mUrl.setValue(API.getFileUrl(officeUrlBean.getUrl()));
                    } catch (JsonSyntaxException e) {
                        ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.public_serivce_returen_address_err));
                    }
                } else
                    ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.public_serivce_returen_address_err));
            }
        });
    }

    /**
     * File-kind details use the plain flow with no custom error handling, so every failure goes to
     * the base RxObserver.onError.
     */
    public void getFileDetail(String id) {
        mModel.getFileDetail(id).compose(RxAdapter.<FileKindsDetailBean>resultTransformer()).subscribe(new RxObserver<FileKindsDetailBean>(this, 1, true) {
            @Override
            public void onNext(FileKindsDetailBean dto) {
                super.onNext(dto);
                if (!TextUtils.isEmpty(dto.getContent())) {
                    try {
                        OfficeUrlBean officeUrlBean = JsonUtils.deserialize(dto.getContent(), OfficeUrlBean.class);
                        mFileName.set(officeUrlBean.getFileName());
                        mUrl.setValue(API.getFileUrl(officeUrlBean.getUrl()));
                    } catch (JsonSyntaxException e) {
                        ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.public_serivce_returen_address_err));
                    }
                } else
                    ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.public_serivce_returen_address_err));
            }
        });
    }

    /**
     * The guide, refer-info and speaking loaders all receive DigestDetailBean and differ only in
     * which model endpoint they call.
     */
    public void getGuideDetail(String id) {
        mModel.getGuideDetail(id).compose(RxAdapter.<DigestDetailBean>resultTransformer()).subscribe(new RxObserver<DigestDetailBean>(this, 2, true) {
            @Override
            public void onNext(DigestDetailBean dto) {
                super.onNext(dto);
                if (!TextUtils.isEmpty(dto.getContent())) {
                    try {
                        OfficeUrlBean officeUrlBean = JsonUtils.deserialize(dto.getContent(), OfficeUrlBean.class);
                        mFileName.set(officeUrlBean.getFileName());
                        mUrl.setValue(API.getFileUrl(officeUrlBean.getUrl()));
                    } catch (JsonSyntaxException e) {
                        ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.public_serivce_returen_address_err));
                    }
                } else
                    ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.public_serivce_returen_address_err));
            }
        });
    }

    // 博物馆内容
    public void getMusemDetail(String id) {
        // Museum content shares MusemDetailBean and its content handling with getArtDetail.
        mModel.getMusemDetail(id).compose(RxAdapter.<MusemDetailBean>resultTransformer()).subscribe(new RxObserver<MusemDetailBean>(this, 1, true) {
            @Override
            public void onError(Throwable t) {
                ResponseThrowable error = ExceptionHandler.handleException(t);
                // Unlike getArtDetail, this list also includes DATA_OFFLINE, so that error also
                // produces the data-deleted event instead of the default error path.
                if (ResponseEnum.DATA_NOT_EXISTER.getMessage().equals(error.message) || ResponseEnum.VIDEO_NOT_EXITSER.getMessage().equals(error.message) || ResponseEnum.RECORD_NOT_EXIST.getMessage().equals(error.message) || ResponseEnum.DATA_OFFLINE.getMessage().equals(error.message)) {
                    postShowDataDeleteEvent(true);
                } else super.onError(t);
            }

            @Override
            public void onNext(MusemDetailBean body) {
                super.onNext(body);
                if (!TextUtils.isEmpty(body.getFileContent())) {
                    try {
                        OfficeUrlBean officeUrlBean = JsonUtils.deserialize(body.getFileContent(), OfficeUrlBean.class);
                        mFileName.set(officeUrlBean.getFileName());
                        mUrl.setValue(API.getFileUrl(officeUrlBean.getUrl()));
                    } catch (JsonSyntaxException e) {
                        ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.public_serivce_returen_address_err));
                    }
                } else
                    ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.public_serivce_returen_address_err));
            }
        });
    }

    // 共读导读内容
    public void getReadingGuideDetail(String id) {
        // Reading-group guide details arrive as ReadingGroupDetailBean but are parsed the same way
        // as the other beans that carry a content field.
        mModel.getReadingGuideDetail(id).compose(RxAdapter.<ReadingGroupDetailBean>resultTransformer()).subscribe(new RxObserver<ReadingGroupDetailBean>(this, 2, true) {
            @Override
            public void onNext(ReadingGroupDetailBean dto) {
                super.onNext(dto);
                if (!TextUtils.isEmpty(dto.getContent())) {
                    try {
                        OfficeUrlBean officeUrlBean = JsonUtils.deserialize(dto.getContent(), OfficeUrlBean.class);
                        mFileName.set(officeUrlBean.getFileName());
                        mUrl.setValue(API.getFileUrl(officeUrlBean.getUrl()));
                    } catch (JsonSyntaxException e) {
                        ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.public_serivce_returen_address_err));
                    }
                } else
                    ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.public_serivce_returen_address_err));
            }
        });
    }

    // 参考信息内容
    public void getReferInfoDetail(String id) {
        // Uses the same DigestDetailBean handling as getGuideDetail, only against the refer-info
        // endpoint.
        mModel.getReferInfoDetail(id).compose(RxAdapter.<DigestDetailBean>resultTransformer()).subscribe(new RxObserver<DigestDetailBean>(this, 2, true) {
            @Override
            public void onNext(DigestDetailBean dto) {
                super.onNext(dto);
                if (!TextUtils.isEmpty(dto.getContent())) {
                    try {
                        OfficeUrlBean officeUrlBean = JsonUtils.deserialize(dto.getContent(), OfficeUrlBean.class);
                        mFileName.set(officeUrlBean.getFileName());
                        mUrl.setValue(API.getFileUrl(officeUrlBean.getUrl()));
                    } catch (JsonSyntaxException e) {
                        ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.public_serivce_returen_address_err));
                    }
                } else
                    ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.public_serivce_returen_address_err));
            }
        });
    }

    /**
     * Speaking details are the last DigestDetailBean loader; like the others, a successful parse
     * sets the file name before it emits the URL.
     */
    public void getSpeakingDetail(String id) {
        mModel.getSpeakingDetail(id).compose(RxAdapter.<DigestDetailBean>resultTransformer()).subscribe(new RxObserver<DigestDetailBean>(this, 2, true) {
            @Override
            public void onNext(DigestDetailBean dto) {
                super.onNext(dto);
                if (!TextUtils.isEmpty(dto.getContent())) {
                    try {
                        OfficeUrlBean officeUrlBean = JsonUtils.deserialize(dto.getContent(), OfficeUrlBean.class);
                        mFileName.set(officeUrlBean.getFileName());
                        mUrl.setValue(API.getFileUrl(officeUrlBean.getUrl()));
                    } catch (JsonSyntaxException e) {
                        // Any failure to obtain a URL ends in this toast and leaves mUrl
                        // unchanged, so a page waiting on it receives no event.
                        ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.public_serivce_returen_address_err));
                    }
                } else
                    ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.public_serivce_returen_address_err));
            }
        });
    }
}
