/*
 * Static helpers that open screens through ARouter by path string, putting the arguments into the
 * Postcard extras under fixed keys. Each receiving route has to read the same keys and types. Each
 * helper starts navigation right away using navigation() without a context argument.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Intent;

import com.tencent.zx.api.dto.common.ReadingRecommendListBean;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class RouterHelper {

    /**
     * Sends eight extras, including the int recorded, under snake_case keys except bizId; NEW_TASK
     * lets the launch come from a non-Activity context, and SINGLE_TOP reuses the instance if it
     * is already on top.
     */
    public static void toDefaultLiveAnchorActivity(String groupId, boolean resume, String roomName, String bizId, String roomId, String groupName, String streamName, int recorded) {
        Postcard postcard = ARouter.getInstance().build("/tuikit/DefaultGroupLiveAnchorActivity");
        postcard.withString("group_id", groupId);
        postcard.withBoolean("resume", resume);
        postcard.withString("room_name", roomName);
        postcard.withString("bizId", bizId);
        postcard.withString("room_id", roomId);
        postcard.withString("group_name", groupName);
        postcard.withString("stream_name", streamName);
        postcard.withInt("recorded", recorded);
        postcard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        postcard.navigation();
    }

    public static void toLiveEndDetail(String roomId, String bizId) {
        Postcard postcard = ARouter.getInstance().build("/msg/LiveDetailActivity");
        // roomId goes under the key group_id, not room_id.
        postcard.withString("group_id", roomId);
        postcard.withString("bizId", bizId);
        postcard.navigation();
    }

    public static void toRecommendDetail(ReadingRecommendListBean.ReadingRecommendBean bean) {
        Postcard postcard = ARouter.getInstance().build("/main/ReadingRecommendDetailActivity");
        // The detail and submit routes both receive the bean under the key "bean" as a
        // Serializable extra.
        postcard.withSerializable("bean", bean);
        postcard.navigation();
    }

    public static void toRecommendHomePage() {
        ARouter.getInstance().build("/main/ReadingRecommendActivity").navigation();
    }

    public static void toRecommendSubmit(ReadingRecommendListBean.ReadingRecommendBean bean) {
        Postcard postcard = ARouter.getInstance().build("/main/ReadingRecommendSubmitActivity");
        postcard.withSerializable("bean", bean);
        postcard.navigation();
    }

    public static void toShareHomePage(int pageType) {
        Postcard postcard = ARouter.getInstance().build("/main/ReadingShareActivity");
        // Sends the page type as an int extra under "pageType".
        postcard.withInt("pageType", pageType);
        postcard.navigation();
    }
}
