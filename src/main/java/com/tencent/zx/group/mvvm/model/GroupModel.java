package com.tencent.zx.group.mvvm.model;

import android.app.Application;

import com.tencent.zx.base.mvvm.model.BaseModel;

/**
 * Empty model whose constructor only forwards the Application to BaseModel.
 */
public class GroupModel extends BaseModel {
	public GroupModel(Application application) {
		super(application);
	}
}
