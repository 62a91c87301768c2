/*
 * Supports composing an appointment-group notice with two network calls. One uploads a picture as
 * a multipart part, and the other posts the notice body. Each returns the service observable
 * composed through RxAdapter's scheduler transformer.
 */
package com.tencent.zx.group.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.CommonService;
import com.tencent.zx.api.GroupService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.Observable;

public class AddSelfGroupNoticeModel extends BaseModel {
    /**
     * Used only for the picture upload; the notice itself goes through mGroupService.
     */
    private final CommonService mCommonService;
    private final GroupService mGroupService;

    public AddSelfGroupNoticeModel(Application application) {
        super(application);
        mCommonService = RetrofitManager.getCommonService();
        mGroupService = RetrofitManager.getGroupService();
    }
    /**
     * 创建预约读群公告
     */
    public Observable<RespRootDTO<String>> createAppointmentGroupNotice(RequestBody requestBody){
        // The caller builds the whole request body and this model adds nothing to it. The reply
        // payload is a String.
        return mGroupService.createAppointmentGroupNotice(requestBody).compose(RxAdapter.<RespRootDTO<String>>schedulersTransformer());
    }
    /**
     * 上传图片
     */
    public Observable<RespRootDTO<String>> uploadPic(MultipartBody.Part file){
        // The file part is forwarded unchanged, and the reply payload is a String.
        return mCommonService.uploadPic(file).compose(RxAdapter.<RespRootDTO<String>>schedulersTransformer());
    }
}
