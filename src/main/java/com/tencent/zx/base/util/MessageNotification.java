/*
 * Turns incoming IM messages into Android system notifications through one process-wide instance
 * whose constructor registers the notification channels. notify(V2TIMMessage) first decides
 * whether the message is a call, then fills a builder with a title and text taken from the
 * offline-push info or from the message itself. One-to-one messages are posted at once. Group
 * messages wait for an asynchronous group lookup, and may also wait for a member-name lookup in
 * updateExtraMsg, before posting. The fields title, desc, isDialing and launch hold per-message
 * state that the asynchronous callbacks read when they run. The private notify(builder, ...) posts
 * the notification and rate-limits the sound.
 */
package com.tencent.zx.base.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.model.CallModel;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.login.ProfileManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageContainerBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.TUIKitUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.R;
import com.tencent.zx.base.im.IBaseLiveListener;
import com.tencent.zx.base.im.TUIKitLiveListenerManager;
import com.tencent.zx.base.util.log.KLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;

/**
 * 消息通知类
 */
public class MessageNotification {

    private static final String TAG = MessageNotification.class.getSimpleName();
    /**
     * Channel IDs used on Android 8+; the builder picks the call channel when isDialing is true
     * and the common one otherwise.
     */
    private static final String NOTIFICATION_CHANNEL_COMMON = "tuikit_common_msg";
    private static final String NOTIFICATION_CHANNEL_CALL = "tuikit_call_msg";

    /**
     * Fixed IDs, so each new common notification replaces the previous common one instead of
     * stacking, and calls likewise replace each other under their own ID.
     */
    private static final int NOTIFICATION_ID_COMMON = 520;
    private static final int NOTIFICATION_ID_CALL = 521;
    /**
     * Wall-clock time in milliseconds of the last sound and vibration. Starting at 0 means the
     * first notification always plays them.
     */
    private long lastTime = 0;
    /**
     * Passed to setTimeoutAfter on Android 8+, so the system removes every notification built
     * there, call or message, after 30 s.
     */
    private static final int DIALING_DURATION = 30000;

    /**
     * Null if the system service is unavailable; then no channels are created and
     * notify(V2TIMMessage) returns before doing any work.
     */
    private NotificationManager mManager;
    private Context mContext;
    /**
     * Reset for each message and later read inside the group-info callback, so that callback sees
     * whatever value the field holds when it runs.
     */
    private String title = "";
    private String desc = "";
    /**
     * True when the current message is treated as a call; it chooses the channel, the notification
     * ID and the tap target.
     */
    private boolean isDialing;
    /**
     * Created with no Looper argument, so it is bound to the looper of the thread that first loads
     * this class.
     */
    private Handler mHandler;
    /**
     * Tap intent for the latest notification, rebuilt inside each route callback.
     */
    private Intent launch;
    /**
     * Gate toggled by start() and stop(); true by default.
     */
    private boolean mStatus;

    /**
     * Created eagerly when the class loads, so BaseApplication.getInstance() must already return
     * the application by then.
     */
    private static MessageNotification sNotification = new MessageNotification();

    private MessageNotification()  {
        mHandler = new Handler();
        mContext = BaseApplication.getInstance();
        mStatus = true;
        mManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mManager == null) {
            KLog.e(TAG, "get NotificationManager failed");
            return;
        }
        // Both channels are registered here: calls post to the call channel, messages to the common one.
        createNotificationChannel(true);
        createNotificationChannel(false);

    }

    /**
     * Does nothing below Android 8, where channels do not exist. Both channels use high importance
     * so the notification can appear as a heads-up.
     */
    private void createNotificationChannel(boolean dialing) {
        if (mManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel;
            if (dialing) {
                channel = new NotificationChannel(NOTIFICATION_CHANNEL_CALL, BaseApplication.getInstance().getString(R.string.call_notification), NotificationManager.IMPORTANCE_HIGH);
                // Channel sound is muted; audible feedback comes from the ringtone played in
                // notify(Builder, boolean).
                channel.setSound(null, null);
                channel.setDescription(BaseApplication.getInstance().getString(R.string.background_tip));
                // Platform pattern of alternating wait and vibrate times: no delay, vibrate 1 s,
                // pause 1 s, vibrate 1 s, pause 1 s.
                channel.setVibrationPattern(new long[]{0, 1000, 1000, 1000, 1000});
                channel.enableVibration(true);
            } else {
                channel = new NotificationChannel(NOTIFICATION_CHANNEL_COMMON, BaseApplication.getInstance().getString(R.string.new_msg_notification), NotificationManager.IMPORTANCE_HIGH);
                channel.setSound(null, null);
                channel.setDescription(BaseApplication.getInstance().getString(R.string.background_tip));
            }


            channel.enableLights(true);
            channel.setLightColor(Color.RED);

            mManager.createNotificationChannel(channel);
        }
    }

    public static MessageNotification getInstance() {
        return sNotification;
    }

    /**
     * Sets the content text for a call message that no one answered, then posts it. Any path
     * through here ends in exactly one call to notify(builder, isAudioCall).
     */
    private void updateExtraMsg(Notification.Builder builder, MessageInfo msg, String extra, boolean isAudioCall) {
        Context context = TUIKit.getAppContext();
        // Removing the no-response suffix and the quotes leaves the invitee IDs. Example: extra
        // "\"u1、u2\"" plus the suffix gives key u1、u2 and ids [u1, u2].
        String key = extra.replace(context.getString(com.tencent.qcloud.tim.uikit.R.string.no_response_call), "").replace("\"", "");
        List<String> ids = new ArrayList<>();
        if (key.contains("、")) {
            String[] inviteds = key.split("、");
            if (inviteds != null && inviteds.length > 0) {
                TUIKitLog.e("TUIKitLiveTipsViewHolder", "inviteds\t" + inviteds.length);
                for (int i = 0; i < inviteds.length; i++) {
                    ids.add(inviteds[i]);
                }
            }
        } else {
            ids.add(key);
        }

        if (ids.isEmpty()) {
            builder.setContentText(extra);
            notify(builder, isAudioCall);
            return;
        }
        // Looks up the IDs as members of this message's group. If the call returns an empty list
        // or fails, the original extra text is posted unchanged.
        V2TIMManager.getGroupManager().getGroupMembersInfo(msg.getTimMessage().getGroupID(), ids, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                if (v2TIMGroupMemberFullInfos != null && !v2TIMGroupMemberFullInfos.isEmpty()) {
                    StringBuilder memberList = new StringBuilder();
                    for (V2TIMGroupMemberFullInfo info : v2TIMGroupMemberFullInfos) {
                        String name = "";
                        // Display name preference: group name card, then friend remark, then
                        // nickname, then the raw user ID.
                        if (info.getNameCard().length() > 0) {
                            name = info.getNameCard();
                        } else if (info.getFriendRemark().length() > 0) {
                            name = info.getFriendRemark();
                        } else if (info.getNickName().length() > 0) {
                            name = info.getNickName();
                        } else {
                            name = info.getUserID();
                        }

                        memberList.append(name).append("、");
                    }
                    // Drops the trailing 、 left by the loop. Example: names Ann and Bob give
                    // "\"Ann、Bob\"" followed by the no-response text.
                    if (memberList.length() > 0) {
                        memberList.delete(memberList.length() - 1, memberList.length());
                    }

                    String extraMsg = "\"" + memberList.toString() + "\"" + context.getString(com.tencent.qcloud.tim.uikit.R.string.no_response_call);
                    builder.setContentText(extraMsg);
                    MessageNotification.this.notify(builder, isAudioCall);
                } else {
                    builder.setContentText(extra);
                    MessageNotification.this.notify(builder, isAudioCall);
                }
            }

            @Override
            public void onError(int i, String message) {
                builder.setContentText(extra);
                MessageNotification.this.notify(builder, isAudioCall);
            }
        });

    }

    /**
     * 取消超时
     */
    public void cancelTimeout() {
        // Removes every queued callback and message on mHandler; notify(V2TIMMessage) does the
        // same before handling each message.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 清除所有通知
     */
    public void clearAll() {
        if (null != mManager) {
            // Removes every notification this app has posted, both calls and messages.
            mManager.cancelAll();
        }
    }

    /**
     * 消息通知
     *
     * @param msg 消息
     */
    public void notify(V2TIMMessage msg) {
        // After stop(), incoming messages produce no notification until start() is called.
        if (!mStatus) {
            return;
        }

        if (mManager == null) {
            return;
        }

        // Messages that TUIKitUtils marks as ignorable produce no notification at all.
        if (TUIKitUtils.ignoreNotification(msg)) {
            return;
        }
        // 取消 Handler 中未执行的任务
        mHandler.removeCallbacksAndMessages(null);

        CallModel model = null;
        // Reset so that the previous message's call state cannot carry over when no listener is
        // registered.
        isDialing = false;

        IBaseLiveListener listener = TUIKitLiveListenerManager.getInstance().getBaseCallListener();
        if (listener != null) {
            isDialing = listener.isDialingMessage(msg);
        }

        V2TIMOfflinePushInfo pushInfo = msg.getOfflinePushInfo();
        // Cleared so an empty push title or description falls back to message data instead of the
        // previous message's text.
        title = "";
        desc = "";
        if (pushInfo != null) {
            String text = pushInfo.getTitle();
            // This local shadows the field; the assignment below copies it into this.desc, which
            // later steps and the group callback read.
            String desc = pushInfo.getDesc();
            // 标题
            title = text;
            // 描述信息
            this.desc = desc;

            if (pushInfo.getExt() != null) {
                try {
                    // The push extension is UTF-8 JSON. If decoding or parsing fails, the error is
                    // printed and the message keeps the listener's call decision with no
                    // CallModel.
                    String offString = new String(pushInfo.getExt(), "UTF-8");
                    Gson gson = new Gson();
                    OfflineMessageContainerBean containerBean = gson.fromJson(offString, OfflineMessageContainerBean.class);
                    if (containerBean != null) {
                        OfflineMessageBean bean = containerBean.entity;
                        // Action 2 forces call handling even if the listener said otherwise, and
                        // it is the only place a CallModel is built. Without it, a call
                        // notification is never posted.
                        if (bean != null && bean.action == 2) {
                            isDialing = true;
                            model = CallModel.convert2VideoCallData(msg);
                        }
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }

        KLog.e(TAG, "isDialing: " + isDialing);

        Notification.Builder builder;

        // On Android 8+ the builder must name a channel. Below that, the plain builder is used and
        // the call's alert comes from defaults set in notify(Builder, boolean).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isDialing) {
                builder = new Notification.Builder(mContext, NOTIFICATION_CHANNEL_CALL);
            } else {
                builder = new Notification.Builder(mContext, NOTIFICATION_CHANNEL_COMMON);
            }
            builder.setTimeoutAfter(DIALING_DURATION);
        } else {
            builder = new Notification.Builder(mContext);
        }

        builder.setTicker(BaseApplication.getInstance().getString(R.string.new_msg))
                .setWhen(System.currentTimeMillis());

        //C2C消息
        if (TextUtils.isEmpty(msg.getGroupID())) {
            // An empty group ID means a one-to-one message. The title falls back from the push
            // title to the friend remark, then to the nickname, and may stay empty.
            if (TextUtils.isEmpty(title)) {
                if (!TextUtils.isEmpty(msg.getFriendRemark())) {
                    title = msg.getFriendRemark();
                } else if (!TextUtils.isEmpty(msg.getNickName())) {
                    title = msg.getNickName();
                }
            }
            builder.setContentTitle(title);
            // Text falls back from the push description to the extra of the converted MessageInfo,
            // and finally to an empty string.
            if (TextUtils.isEmpty(desc)) {
                MessageInfo messageInfo = MessageInfoUtil.createMessageInfo(msg);
                if (messageInfo != null && messageInfo.getExtra() != null) {
                    builder.setContentText(messageInfo.getExtra().toString());
                } else {
                    builder.setContentText("");
                }
            } else {
                builder.setContentText(desc);
            }

            builder.setSmallIcon(R.drawable.default_user_icon);

            launch = null;
            if (isDialing) {
                // The route lookup supplies the destination class for the tap intent. The
                // notification below is built from this builder, so it carries a content intent
                // only if onFound has already run by then.
                Postcard postcard = ARouter.getInstance().build("/main/Main");
                postcard.withBoolean("gotoChat", true);
                CallModel finalModel = model;
                Notification.Builder finalBuilder = builder;
                postcard.navigation(mContext, new NavCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                        super.onFound(postcard);
                        // The extras tell the destination which screen to open; chatInfo holds the
                        // CallModel here and a ChatInfo on the chat path. FLAG_ACTIVITY_NEW_TASK
                        // is required because the intent is launched from outside an activity.
                        launch = new Intent(mContext, postcard.getDestination());
                        launch.putExtra("schemaType", "2");
                        launch.putExtra("chatInfo", finalModel);
                        launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // A request code taken from uptime makes each PendingIntent distinct, so
                        // FLAG_UPDATE_CURRENT does not rewrite the extras of an earlier
                        // notification.
                        finalBuilder.setContentIntent(PendingIntent.getActivity(mContext, (int) SystemClock.uptimeMillis(), launch, PendingIntent.FLAG_UPDATE_CURRENT));
                    }

                    @Override
                    public void onArrival(Postcard postcard) {

                    }
                });

                // A call is posted only when a CallModel exists and its sender is not the current
                // user. Example: a call detected only by the listener, with no action-2 extension,
                // has a null model and is not shown.
                String currentId = ProfileManager.getInstance().getUserModel().userId;

                if (finalModel != null && !TextUtils.equals(currentId, finalModel.sender)) {
                    notify(builder, isDialing);
                }
            } else {
                // In this branch the group ID is empty, so the C2C case always applies.
                ChatInfo chatInfo = new ChatInfo();
                if (!TextUtils.isEmpty(msg.getGroupID())) {
                    chatInfo.setId(msg.getGroupID());
                    chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
                } else {
                    chatInfo.setId(msg.getUserID());
                    chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                }
                chatInfo.setChatName(title);

                Postcard postcard = ARouter.getInstance().build("/main/Main");
                postcard.withBoolean("gotoChat", true);
                Notification.Builder finalBuilder = builder;
                postcard.navigation(mContext, new NavCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                        super.onFound(postcard);
                        launch = new Intent(mContext, postcard.getDestination());
                        launch.putExtra("schemaType", "2");
                        launch.putExtra("chatInfo", chatInfo);
                        launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        finalBuilder.setContentIntent(PendingIntent.getActivity(mContext, (int) SystemClock.uptimeMillis(), launch, PendingIntent.FLAG_UPDATE_CURRENT));
                    }

                    @Override
                    public void onArrival(Postcard postcard) {

                    }
                });

                notify(builder, isDialing);
            }

        } else {//群聊消息
            // 获取群组名称
            List<String> groupList = new ArrayList<>();
            // Everything after this point runs in the group-info callback. If the lookup fails, no
            // notification is posted for the message.
            groupList.add(msg.getGroupID());
            Notification.Builder finalBuilder = builder;
            CallModel finalModel = model;
            V2TIMManager.getGroupManager().getGroupsInfo(groupList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {

                @Override
                public void onError(int code, String desc) {

                }

                @Override
                public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                    // The group name from the first result replaces any push title.
                    if (v2TIMGroupInfoResults.size() > 0) {
                        title = v2TIMGroupInfoResults.get(0).getGroupInfo().getGroupName();
                        finalBuilder.setContentTitle(title);
                        boolean namesPending = false;
                        // Inside onSuccess, desc is the field, read when the callback runs rather
                        // than when the message arrived.
                        if (TextUtils.isEmpty(desc)) {
                            MessageInfo messageInfo = MessageInfoUtil.createMessageInfo(msg);
                            if (messageInfo != null && messageInfo.getExtra() != null) {
                                // A MSG_TYPE_CALL message ending in the no-response text carries
                                // user IDs; updateExtraMsg resolves them to names asynchronously
                                // and alerts itself, so the alerts below are skipped.
                                if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_CALL && messageInfo.getExtra().toString().endsWith(TUIKit.getAppContext().getString(com.tencent.qcloud.tim.uikit.R.string.no_response_call))) {
                                    namesPending = true;
                                    updateExtraMsg(finalBuilder, messageInfo, messageInfo.getExtra().toString(), isDialing);
                                } else {
                                    finalBuilder.setContentText(messageInfo.getExtra().toString());
                                }

                            } else {
                                // A group message with no description and no extra text posts
                                // nothing.
                                return;
                            }
                        } else {
                            finalBuilder.setContentText(desc);
                        }

                        finalBuilder.setSmallIcon(R.drawable.default_user_icon);

                        launch = null;
                        // isDialing is also the field, so it is read when the callback runs.
                        if (isDialing) {
                            Postcard postcard = ARouter.getInstance().build("/main/Main");
                            postcard.withBoolean("gotoChat", true);
                            postcard.navigation(mContext, new NavCallback() {
                                @Override
                                public void onFound(Postcard postcard) {
                                    super.onFound(postcard);
                                    launch = new Intent(mContext, postcard.getDestination());
                                    launch.putExtra("schemaType", "2");
                                    launch.putExtra("chatInfo", finalModel);
                                    launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    finalBuilder.setContentIntent(PendingIntent.getActivity(mContext, (int) SystemClock.uptimeMillis(), launch, PendingIntent.FLAG_UPDATE_CURRENT));
                                }

                                @Override
                                public void onArrival(Postcard postcard) {

                                }
                            });
                            String currentId = ProfileManager.getInstance().getUserModel().userId;
                            // namesPending means updateExtraMsg will post the notification itself,
                            // so posting here as well would alert twice.
                            if (!namesPending && finalModel != null && !TextUtils.equals(currentId, finalModel.sender)) {
                                MessageNotification.this.notify(finalBuilder, isDialing);
                            }

                        } else {
                            ChatInfo chatInfo = new ChatInfo();
                            if (!TextUtils.isEmpty(msg.getGroupID())) {
                                chatInfo.setId(msg.getGroupID());
                                chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
                            } else {
                                chatInfo.setId(msg.getUserID());
                                chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                            }
                            chatInfo.setChatName(title);

                            Postcard postcard = ARouter.getInstance().build("/main/Main");
                            postcard.withBoolean("gotoChat", true);
                            postcard.navigation(mContext, new NavCallback() {
                                @Override
                                public void onFound(Postcard postcard) {
                                    super.onFound(postcard);
                                    launch = new Intent(mContext, postcard.getDestination());
                                    launch.putExtra("schemaType", "2");
                                    launch.putExtra("chatInfo", chatInfo);
                                    launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    finalBuilder.setContentIntent(PendingIntent.getActivity(mContext, (int) SystemClock.uptimeMillis(), launch, PendingIntent.FLAG_UPDATE_CURRENT));
                                }

                                @Override
                                public void onArrival(Postcard postcard) {

                                }
                            });
                            // Same rule as the call path: a notification that updateExtraMsg will
                            // post is not posted here.
                            if (!namesPending) {
                                MessageNotification.this.notify(finalBuilder, isDialing);
                            }
                        }

                    }
                }


            });

        }

    }

    /**
     * Only re-enables handling of later messages; it shows nothing for messages that arrived while
     * stopped.
     */
    public void start() {
        mStatus = true;
    }

    /**
     * Existing notifications stay on screen; use clearAll() to remove them.
     */
    public void stop() {
        mStatus = false;
    }

    /**
     * Builds and posts the notification, then plays the bundled message sound and a 200 ms
     * vibration, at most once per 5000 ms. Calls inside that window post without them and leave
     * lastTime unchanged. Example: messages at 0 s, 3 s and 6 s make a sound at 0 s and 6 s only.
     */
    private void notify(final Notification.Builder builder, boolean isAudioCall) {
        final String pkgName = BaseApplication.getInstance().getPackageName();
        Notification notification = builder.build();

        if (isAudioCall) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // Below Android 8 there is no channel, so call notifications ask for the default
                // sound, vibration and lights.
                notification.defaults = Notification.DEFAULT_ALL;
            }
            mManager.notify(NOTIFICATION_ID_CALL, notification);
            if (System.currentTimeMillis() - lastTime < 5000) {
                return;
            }

            Uri uri = Uri.parse("android.resource://" + pkgName + "/" + R.raw.message_sound);
            Ringtone rt = RingtoneManager.getRingtone(BaseApplication.getInstance(), uri);
            // The sound and the vibration play after the post on both paths, and only once the 5 s
            // window has passed.
            rt.play();
            VibatorUtils.Vibrate(BaseApplication.getInstance(), 200);
            lastTime = System.currentTimeMillis();
        } else {
            mManager.notify(NOTIFICATION_ID_COMMON, notification);
            if (System.currentTimeMillis() - lastTime < 5000) {
                return;
            }

            Uri uri = Uri.parse("android.resource://" + pkgName + "/" + R.raw.message_sound);
            Ringtone rt = RingtoneManager.getRingtone(BaseApplication.getInstance(), uri);
            rt.play();
            VibatorUtils.Vibrate(BaseApplication.getInstance(), 200);
            lastTime = System.currentTimeMillis();
        }

    }


}
