package com.tencent.liteav.model;

import com.tencent.qcloud.tim.uikit.login.UserModel;

import java.io.Serializable;
import java.util.List;

/**
 * The users handed to a call screen in an intent.
 */
public class IntentParams implements Serializable {

    public List<UserModel> mUserModels;

    public IntentParams(List<UserModel> userModels) {
        mUserModels = userModels;
    }
}
