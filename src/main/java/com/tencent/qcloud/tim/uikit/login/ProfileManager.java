/*
 * Keeps the signed-in user's model and fetches user profiles from the IM SDK. onLogin installs a
 * new model at once and fills in its name and avatar asynchronously through getUserInfoByUserId;
 * it also copies the avatar into the general config. onLogout drops the model, so the next
 * getUserModel call rebuilds it from the SDK's current login user.
 */
package com.tencent.qcloud.tim.uikit.login;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's profile, and other users' profiles from IM.
 */
public class ProfileManager {

    private static final ProfileManager sInstance = new ProfileManager();

    private UserModel mUserModel;

    public static ProfileManager getInstance() {
        return sInstance;
    }

    /**
     * The signed-in user; before sign-in it holds only the IM login user id (empty when none).
     */
    public UserModel getUserModel() {
        if (mUserModel == null) {
            mUserModel = new UserModel();
            mUserModel.userId = V2TIMManager.getInstance().getLoginUser();
        }
        return mUserModel;
    }

    /**
     * Called on IM sign-in: keeps the id and signature and fills in name and avatar from IM.
     */
    public void onLogin(String userId, String userSig) {
        // A fresh model replaces the old one before the lookup, so callers see the new id and
        // signature at once. The name and avatar arrive later in this same object.
        final UserModel model = new UserModel();
        model.userId = userId;
        model.userSig = userSig;
        mUserModel = model;
        getUserInfoByUserId(userId, new GetUserInfoCallback() {
            @Override
            public void onSuccess(UserModel data) {
                // Writes into the captured model rather than mUserModel. A result arriving after a
                // logout or a newer login therefore does not touch the current model.
                model.userName = data.userName;
                model.userAvatar = data.userAvatar;
                // The avatar also goes into the shared general config, where
                // GeneralConfig.getUserFaceUrl returns it.
                TUIKitConfigs.getConfigs().getGeneralConfig().setUserFaceUrl(data.userAvatar);
            }

            // A failed lookup leaves the name and avatar unset, and no retry is made.
            @Override
            public void onFailed(int code, String desc) {
            }
        });
    }

    public void onLogout() {
        mUserModel = null;
    }

    /**
     * Looks up one user by id. The model handed to the callback carries only the id, nickname and
     * face URL.
     */
    public void getUserInfoByUserId(final String userId, final GetUserInfoCallback callback) {
        List<String> ids = new ArrayList<>();
        ids.add(userId);
        V2TIMManager.getInstance().getUsersInfo(ids, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> infos) {
                // An empty result becomes onFailed with code -1, so callers handle "not found" the
                // same way as an SDK error.
                if (infos == null || infos.isEmpty()) {
                    callback.onFailed(-1, "user not found: " + userId);
                    return;
                }
                // Only the first entry is read, since only one id was asked for.
                V2TIMUserFullInfo info = infos.get(0);
                UserModel model = new UserModel();
                model.userId = info.getUserID();
                model.userName = info.getNickName();
                model.userAvatar = info.getFaceUrl();
                callback.onSuccess(model);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onFailed(code, desc);
            }
        });
    }

    public interface GetUserInfoCallback {
        void onSuccess(UserModel data);

        void onFailed(int code, String desc);
    }
}
