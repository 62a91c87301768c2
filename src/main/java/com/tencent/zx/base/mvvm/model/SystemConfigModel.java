/*
 * Fetches the system configuration list from CommonService, and looks up one entry by bizId in a
 * list the caller already holds.
 */
package com.tencent.zx.base.mvvm.model;

import android.text.TextUtils;

import com.tencent.zx.api.CommonService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.common.SystemConfigBean;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import io.reactivex.Observable;

public class SystemConfigModel {
    private CommonService commonService;

    public SystemConfigModel() {
        commonService = RetrofitManager.getCommonService();
    }


    /**
     * 获取系统配置列表
     */
    public Observable<RespRootDTO<List<SystemConfigBean>>> describeSystemConfigs() {
        return commonService.describeSystemConfigs().compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 返回bizId匹配的配置项，没有则返回null
     */
    public SystemConfigBean getSystemConfigBean(String bizId, List<SystemConfigBean> beanList) {
        // Linear scan that returns the first match, so with duplicate ids the earlier entry wins:
        // for ids [a, b, a] and bizId a, the entry at index 0 comes back. TextUtils.equals lets a
        // null bizId match an entry whose bizId is null. A null beanList throws
        // NullPointerException.
        for (SystemConfigBean bean : beanList) {
            if (TextUtils.equals(bizId, bean.getBizId())) {
                return bean;
            }
        }
        return null;
    }
}
