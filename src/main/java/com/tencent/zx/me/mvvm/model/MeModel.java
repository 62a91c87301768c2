package com.tencent.zx.me.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MeService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.GetCodeBean;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.me.PersonalInfoBean;
import com.tencent.zx.api.dto.me.ServicePhoneBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import unnamed.tt3;

/**
 * Backs the main "me" screen: code, service phone, personal info and user permissions.
 */
public class MeModel extends BaseModel {

    private MeService mMeService = RetrofitManager.getMeService();

    public MeModel(Application application) {
        super(application);
    }

    /**
     * Unlike every other call here, this returns GetCodeBean directly rather than wrapped in
     * RespRootDTO.
     */
    public tt3<GetCodeBean> getGetCode() {
        return mMeService.getGetCode().compose(RxAdapter.schedulersTransformer());
    }

    public tt3<RespRootDTO<ServicePhoneBean>> getServicePhone(RequestBody requestBody) {
        return mMeService.getServicePhone(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Same endpoint as PersonModel.getPersonalInfo.
     */
    public tt3<RespRootDTO<PersonalInfoBean>> getPersonalInfo() {
        return mMeService.getPersonalInfo().compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Permissions arrive as a list of strings.
     */
    public tt3<RespRootDTO<List<String>>> getUserPermission() {
        return mMeService.getUserPermission().compose(RxAdapter.schedulersTransformer());
    }

}
