/*
 * Drives the personal-info page. getPersonInfo loads the profile, publishes it and copies the
 * avatar and signature into the cached IM user model. To change the avatar, the caller first puts
 * a local file path in mHeadUrl; uplaodPic then uploads it, replaces mHeadUrl with the returned
 * URL and calls modifyPersonInfo. modifyPersonInfo validates the signature, saves both fields on
 * the server, updates the IM self info, posts an EventBus event and calls getPersonInfo again,
 * which closes the loop.
 */
package com.tencent.zx.me.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tim.uikit.login.ProfileManager;
import com.tencent.qcloud.tim.uikit.login.UserModel;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.me.PersonalInfoBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.common.BaseFragmentEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.me.R;
import com.tencent.zx.me.mvvm.model.PersonModel;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.ToastUtil;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class PersonVM extends BaseViewModel<PersonModel> {

    public SingleLiveEvent<PersonalInfoBean> mPersonalInfo = new SingleLiveEvent<>();
    /**
     * Holds a server URL after getPersonInfo, but it must hold a local file path when uplaodPic is
     * called.
     */
    public SingleLiveEvent<String> mHeadUrl = new SingleLiveEvent<>();//头像地址
    /**
     * Two-way bound signature text that modifyPersonInfo reads at call time.
     */
    public ObservableField<String> mSignature = new ObservableField<>();//个人签名

    public PersonVM(Application application, PersonModel model) {
        super(application, model);
    }

    public void getPersonInfo() {
        mModel.getPersonalInfo().compose(RxAdapter.<PersonalInfoBean>resultTransformer())
                .subscribe(new Observer<PersonalInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final PersonalInfoBean personalInfoBean) {
                        mPersonalInfo.setValue(personalInfoBean);
                        mHeadUrl.setValue(personalInfoBean.getHeadImg());
                        mSignature.set(personalInfoBean.getMySignature());
                        //修改本地登录信息
                        UserModel userModel = ProfileManager.getInstance().getUserModel();
                        // Writes the avatar and signature into the UserModel object returned by
                        // ProfileManager, keeping it in step with the server profile.
                        userModel.userAvatar = personalInfoBean.getHeadImg();
                        userModel.userSig = personalInfoBean.getMySignature();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 上传图片
     */
    public void uplaodPic() {
        // mHeadUrl must hold a local path here, because the same string is used to open the file
        // and to pick its MIME type.
        File file = new File(mHeadUrl.getValue());
        RequestBody requestBody = RequestBody.create(getMimeType(mHeadUrl.getValue()), file);
        // The multipart field is named File and carries the local file's name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("File", file.getName(), requestBody);
        mModel.uploadPic(part)
                .compose(RxAdapter.<String>resultTransformer())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading view shown on subscribe is hidden again on error or on
                        // completion.
                        postShowTransLoadingViewEvent(true);
                    }

                    @Override
                    public void onNext(String s) {
                        // API.getFileUrl turns the returned string into the URL that
                        // modifyPersonInfo then sends as HeadImg.
                        mHeadUrl.setValue(API.getFileUrl(s));
                        modifyPersonInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        postShowTransLoadingViewEvent(false);
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        postShowTransLoadingViewEvent(false);
                    }
                });
    }

    /**
     * 根据文件绝对路径获取文件MIME类型
     */
    private MediaType getMimeType(String filePath) {
        // Looks the type up by file extension through URLConnection's file-name map, for example a
        // path ending in .jpg gives image/jpeg; a name the map does not know falls back to
        // application/octet-stream.
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        //针对文件名包含一些特殊字符问题
        String file = filePath.replace("#", "");
        String contentTypeFor = fileNameMap.getContentTypeFor(file);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return MediaType.parse(contentTypeFor);
    }

    /**
     * @return void
     * @description 修改个人信息
     */
    public void modifyPersonInfo() {
        // A null or empty signature becomes an empty string, so it passes both checks and is sent
        // as empty.
        String signature = mSignature.get();
        if (TextUtils.isEmpty(signature)) {
            signature = "";
        }
        int signLength = signature.length();
        // The limit counts UTF-16 chars: 120 passes, while 121 shows the limit toast and sends
        // nothing.
        if (signLength > 120) {
            ToastUtil.showToast(R.string.me_input_limit);
            return;
        }
        Matcher emojiMatcher = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE)
                .matcher(signature);
        if (emojiMatcher.find()) {
            ToastUtil.showToast(R.string.me_input_limit_emoji);
            return;
        }

        //修改服务器信息
        RequestBody requestBody = JsonUtils.json("HeadImg", mHeadUrl.getValue(),
                "MySignature", signature);
        mModel.alterPersonInfo(requestBody).compose(RxAdapter.<String>resultTransformer()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                
            }

            @Override
            public void onNext(String s) {
                // An empty response skips the IM update, the event and the reload.
                if (TextUtils.isEmpty(s)){
                    return;
                }
                //修改腾讯云信息
                V2TIMManager im = V2TIMManager.getInstance();
                V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
                v2TIMUserFullInfo.setFaceUrl(mHeadUrl.getValue());
                // The IM callback results are ignored, and the server update has already succeeded
                // at this point.
                im.setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
                // Notifies EventBus subscribers listening for ME_PERSONAL_ALTER that the profile
                // was changed.
                BaseFragmentEvent<String> event = new BaseFragmentEvent(EventCode.MeCode.ME_PERSONAL_ALTER);
                EventBus.getDefault().post(event);

                // Reloads the profile so mPersonalInfo, mSignature and the cached IM user model
                // reflect what the server stored.
                getPersonInfo();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
