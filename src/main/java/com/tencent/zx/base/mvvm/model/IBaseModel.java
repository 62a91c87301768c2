/*
 * Contract that lets an owner release a model's resources through one onCleared call.
 */
package com.tencent.zx.base.mvvm.model;

public interface IBaseModel {
    /**
     * 释放当前关联资源
     */
    void onCleared();
}
