/*
 * Wraps two message-service queries for audio groups: one passes the user id straight through to
 * list audio groups, the other wraps it in a JSON body under UserId to list joined groups. Both
 * apply the shared RxAdapter scheduler transformer before returning the Observable.
 */
package com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model;

import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.message.AudioGroupListBean;
import com.tencent.zx.api.dto.message.JoinedAudioGroupBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class AudioCallGroupModel {

    private MessageService mMessageService;

    public AudioCallGroupModel() {
        // The service is fetched once here and reused by both calls.
        mMessageService = RetrofitManager.getMessageService();

    }


    public Observable<RespRootDTO<AudioGroupListBean>> groupAudioList(String userId) {
        return mMessageService.groupAudioList(userId)
                .compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<JoinedAudioGroupBean>> joinedAudioGroupList(String userId) {
        RequestBody body = JsonUtils.json("UserId",userId);
        return mMessageService.joinedAudioGroupList(body)
                .compose(RxAdapter.schedulersTransformer());
    }
}
