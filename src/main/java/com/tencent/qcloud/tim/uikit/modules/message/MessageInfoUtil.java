/*
 * Turns IM SDK messages into MessageInfo rows, both for messages that arrive or load and for
 * messages the user is about to send. createMessageInfo first lets each registered chat controller
 * claim the message. It then copies the common fields, fills kind, list text and media paths by
 * element type, and turns a locally revoked message into a tip. The build methods create an SDK
 * message, pass it through the same path via outgoing, then override the sender fields and add
 * local media details.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSignalingInfo;
import com.tencent.imsdk.v2.V2TIMVideoElem;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.TUIKitListenerManager;
import com.tencent.qcloud.tim.uikit.base.IBaseInfo;
import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;
import com.tencent.qcloud.tim.uikit.modules.group.info.LiveMessageInfo;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.ImageUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Builds the MessageInfo of IM messages (received or to be sent): kind, list text and media paths.
 * Messages of the registered custom controllers become their own infos.
 */
public class MessageInfoUtil {

    private static final String TAG = "MessageInfoUtil";

    /**
     * Longest side of an image sent compressed.
     */
    private static final int COMPRESSED_SIDE = 1280;

    /**
     * Signalling actions of a call payload.
     */
    private static final int CALL_INVITE = 1;
    private static final int CALL_CANCEL = 2;
    private static final int CALL_ACCEPT = 3;
    private static final int CALL_REJECT = 4;
    private static final int CALL_TIMEOUT = 5;

    /**
     * Returns null for a null or deleted message. Listeners are asked in registration order and
     * the first one that returns a MessageInfo wins; any other IBaseInfo result is ignored and the
     * default path runs.
     */
    public static MessageInfo createMessageInfo(V2TIMMessage timMessage) {
        if (timMessage == null || timMessage.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED) {
            return null;
        }
        for (TUIChatControllerListener listener : TUIKitListenerManager.getInstance().getTUIChatListeners()) {
            IBaseInfo info = listener.createCommonInfoFromTimMessage(timMessage);
            if (info instanceof MessageInfo) {
                return (MessageInfo) info;
            }
        }
        MessageInfo msgInfo = new MessageInfo();
        setMessageInfoCommonAttributes(msgInfo, timMessage);
        fillContent(msgInfo, timMessage);
        // Checked after fillContent so the revoke tip overwrites the kind and text the element
        // set, while the media paths filled above stay.
        if (timMessage.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
            msgInfo.setMsgType(MessageInfo.MSG_TYPE_TIPS);
            msgInfo.setExtra(revokeText(timMessage));
        }
        return msgInfo;
    }

    public static MessageInfo TIMMessage2MessageInfo(V2TIMMessage timMessage) {
        return createMessageInfo(timMessage);
    }

    /**
     * Copies the fields all kinds share. A message counts as a group message only when its group
     * id is non-empty; the status is the SDK value unchanged, which the MSG_STATUS constants
     * mirror.
     */
    public static void setMessageInfoCommonAttributes(MessageInfo msgInfo, V2TIMMessage timMessage) {
        msgInfo.setTimMessage(timMessage);
        msgInfo.setId(timMessage.getMsgID());
        msgInfo.setFromUser(timMessage.getSender());
        msgInfo.setGroup(!TextUtils.isEmpty(timMessage.getGroupID()));
        msgInfo.setSelf(timMessage.isSelf());
        msgInfo.setPeerRead(timMessage.isPeerRead());
        msgInfo.setMsgTime(timMessage.getTimestamp());
        msgInfo.setStatus(timMessage.getStatus());
    }

    /**
     * Sets kind, list text and media paths from the element type; any element type without a case
     * becomes a custom message with the generic custom text.
     */
    private static void fillContent(MessageInfo msgInfo, V2TIMMessage timMessage) {
        switch (timMessage.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                msgInfo.setMsgType(MessageInfo.MSG_TYPE_TEXT);
                msgInfo.setExtra(timMessage.getTextElem().getText());
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE: {
                msgInfo.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
                msgInfo.setExtra(string(R.string.picture_extra));
                V2TIMImageElem elem = timMessage.getImageElem();
                String localPath = elem.getPath();
                // A local path is used only if the file is still on disk, so a moved or deleted
                // original falls back to the thumbnail path below.
                if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
                    msgInfo.setDataPath(localPath);
                }
                // Only the thumbnail entry is used: its size always sets the image width and
                // height, and its download path is used only when no local original was found.
                for (V2TIMImageElem.V2TIMImage image : elem.getImageList()) {
                    if (image.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB) {
                        if (TextUtils.isEmpty(msgInfo.getDataPath())) {
                            msgInfo.setDataPath(ImageUtil.generateImagePath(image.getUUID(), image.getType()));
                        }
                        msgInfo.setImgWidth(image.getWidth());
                        msgInfo.setImgHeight(image.getHeight());
                    }
                }
                break;
            }
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                msgInfo.setMsgType(MessageInfo.MSG_TYPE_AUDIO);
                msgInfo.setExtra(string(R.string.audio_extra));
                msgInfo.setDataPath(timMessage.getSoundElem().getPath());
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO: {
                msgInfo.setMsgType(MessageInfo.MSG_TYPE_VIDEO);
                msgInfo.setExtra(string(R.string.video_extra));
                V2TIMVideoElem elem = timMessage.getVideoElem();
                // Snapshot: the local file if it exists, else the path it would have in the image
                // download folder, named by its UUID.
                if (!TextUtils.isEmpty(elem.getSnapshotPath()) && new File(elem.getSnapshotPath()).exists()) {
                    msgInfo.setDataPath(elem.getSnapshotPath());
                } else {
                    msgInfo.setDataPath(TUIKitConstants.IMAGE_DOWNLOAD_DIR + elem.getSnapshotUUID());
                }
                // The video Uri follows the same rule, pointing into the video download folder
                // when the local file is missing; that file need not exist yet.
                String videoPath = !TextUtils.isEmpty(elem.getVideoPath()) && new File(elem.getVideoPath()).exists()
                        ? elem.getVideoPath() : TUIKitConstants.VIDEO_DOWNLOAD_DIR + elem.getVideoUUID();
                msgInfo.setDataUri(Uri.fromFile(new File(videoPath)));
                msgInfo.setImgWidth(elem.getSnapshotWidth());
                msgInfo.setImgHeight(elem.getSnapshotHeight());
                break;
            }
            case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                msgInfo.setMsgType(MessageInfo.MSG_TYPE_FILE);
                msgInfo.setExtra(string(R.string.file_extra));
                msgInfo.setDataPath(timMessage.getFileElem().getPath());
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION:
                msgInfo.setMsgType(MessageInfo.MSG_TYPE_LOCATION);
                msgInfo.setExtra(string(R.string.location_extra));
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                msgInfo.setMsgType(MessageInfo.MSG_TYPE_FACE);
                msgInfo.setExtra(string(R.string.face_extra));
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                fillCustom(msgInfo, timMessage.getCustomElem());
                break;
            default:
                msgInfo.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
                msgInfo.setExtra(string(R.string.custom_msg));
                break;
        }
    }

    /**
     * Custom payloads: a group live (roomType "liveRoom"), a call event (a signalling payload with
     * inviteID and actionType), anything else shows as a custom message.
     */
    private static void fillCustom(MessageInfo msgInfo, V2TIMCustomElem elem) {
        // The generic custom kind and text are set first, so an empty, non-JSON or unrecognised
        // payload keeps them.
        msgInfo.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
        msgInfo.setExtra(string(R.string.custom_msg));
        if (elem == null || elem.getData() == null) {
            return;
        }
        // Decoded with the platform default charset, which on Android is UTF-8.
        String data = new String(elem.getData());
        JsonObject json;
        // A payload that is valid JSON but not an object, such as an array, also throws here and
        // is logged the same way.
        try {
            json = JsonParser.parseString(data).getAsJsonObject();
        } catch (Exception e) {
            TUIKitLog.w(TAG, "custom payload is no JSON object: " + data);
            return;
        }
        // Live is tested before call, so a payload carrying both roomType liveRoom and inviteID
        // counts as a live.
        if (json.has("roomType") && "liveRoom".equals(json.get("roomType").getAsString())) {
            LiveMessageInfo live = new Gson().fromJson(json, LiveMessageInfo.class);
            msgInfo.setMsgType(MessageInfo.MSG_TYPE_LIVE);
            // The room name follows the live label directly; with no room name only the label
            // shows.
            msgInfo.setExtra(string(R.string.live_extra) + (TextUtils.isEmpty(live.roomName) ? "" : live.roomName));
        } else if (json.has("inviteID") && json.has("actionType")) {
            V2TIMSignalingInfo call = new Gson().fromJson(json, V2TIMSignalingInfo.class);
            msgInfo.setMsgType(MessageInfo.MSG_TYPE_CALL);
            msgInfo.setExtra(callText(call));
        }
    }

    /**
     * Maps action types 1 to 5 to a call text; any other value gives the generic custom text.
     */
    private static String callText(V2TIMSignalingInfo call) {
        switch (call.getActionType()) {
            case CALL_INVITE:
                return string(R.string.start_call);
            case CALL_CANCEL:
                return string(R.string.cancle_call);
            case CALL_ACCEPT:
                return string(R.string.accept_call);
            case CALL_REJECT:
                return string(R.string.reject_call);
            case CALL_TIMEOUT: {
                // For a timeout the invitee ids are joined with the separator and quoted before
                // the no-response text, e.g. invitees a and b give "a、b" followed by the text; a
                // missing list gives empty quotes.
                List<String> invitees = call.getInviteeList();
                String ids = invitees == null ? "" : TextUtils.join("、", invitees);
                return "\"" + ids + "\"" + string(R.string.no_response_call);
            }
            default:
                return string(R.string.custom_msg);
        }
    }

    /**
     * The user's own revokes use the you-text. For others the name is the group name card, else
     * the nickname, else the sender id, quoted before the revoke text.
     */
    private static String revokeText(V2TIMMessage timMessage) {
        if (timMessage.isSelf()) {
            return string(R.string.revoke_tips_you);
        }
        String name = !TextUtils.isEmpty(timMessage.getNameCard()) ? timMessage.getNameCard()
                : !TextUtils.isEmpty(timMessage.getNickName()) ? timMessage.getNickName() : timMessage.getSender();
        return "\"" + name + "\"" + string(R.string.revoke_tips);
    }

    /**
     * Returns an empty string, not null, while TUIKit has no app context, so list texts built here
     * are never null.
     */
    private static String string(int resId) {
        Context context = TUIKit.getAppContext();
        return context == null ? "" : context.getString(resId);
    }

    /**
     * A message of the signed-in user, about to be sent.
     */
    private static MessageInfo outgoing(V2TIMMessage timMessage) {
        // Goes through createMessageInfo so kind and text are filled as for received messages; the
        // lines after override sender, status and time with outgoing values.
        MessageInfo info = createMessageInfo(timMessage);
        info.setSelf(true);
        info.setStatus(MessageInfo.MSG_STATUS_SENDING);
        info.setFromUser(V2TIMManager.getInstance().getLoginUser());
        // Divided by 1000 to match the seconds getMsgTime holds, e.g. 5500 ms becomes 5.
        info.setMsgTime(System.currentTimeMillis() / 1000);
        return info;
    }

    public static MessageInfo buildTextMessage(String message) {
        return outgoing(V2TIMManager.getMessageManager().createTextMessage(message));
    }

    public static MessageInfo buildTextAtMessage(List<String> atUserList, String message) {
        return outgoing(V2TIMManager.getMessageManager().createTextAtMessage(message, atUserList));
    }

    public static MessageInfo buildCustomMessage(String data) {
        return outgoing(V2TIMManager.getMessageManager().createCustomMessage(data.getBytes()));
    }

    /**
     * An image message; compressed sends a JPEG copy whose longer side is at most 1280 px.
     */
    public static MessageInfo buildImageMessage(String path, Uri uri, boolean compressed) {
        // When compress leaves the image alone (small enough, undecodable, or the write failed)
        // the original path is sent.
        String sendPath = compressed ? compress(path) : path;
        MessageInfo info = outgoing(V2TIMManager.getMessageManager().createImageMessage(sendPath));
        info.setDataUri(uri);
        info.setDataPath(sendPath);
        // A bounds-only decode reads the size without loading pixels; for an unreadable file
        // outWidth and outHeight stay -1, and that is what gets stored.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sendPath, options);
        info.setImgWidth(options.outWidth);
        info.setImgHeight(options.outHeight);
        return info;
    }

    /**
     * Returns the original path when the longer side is already at most 1280. Otherwise it decodes
     * at the largest power-of-two sample that keeps the longer side at least 1280, scales down to
     * exactly 1280, and writes a quality 80 JPEG under the media folder, named by the current
     * time.
     */
    private static String compress(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        if (side <= COMPRESSED_SIDE) {
            return path;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Example: a 5000 px side gives 5000/2 = 2500 >= 1280, so the sample becomes 2; then
        // 5000/4 = 1250 < 1280 stops the loop and the image decodes at 2500 px.
        while (side / (options.inSampleSize * 2) >= COMPRESSED_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        int decodedSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Continuing the example, 2500 px gives scale 0.512, so a 5000 x 3000 image ends at 1280 x
        // 768; Math.max keeps very thin images at least 1 px wide.
        if (decodedSide > COMPRESSED_SIDE) {
            float scale = (float) COMPRESSED_SIDE / decodedSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap can return the same bitmap when the size is unchanged; recycling
            // it then would free the bitmap still in use.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File out = new File(TUIKitConstants.MEDIA_DIR + "/image/send/" + System.currentTimeMillis() + ".jpg");
        // If the folder can't be made, opening the stream throws and the catch returns the
        // original path.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } catch (Exception e) {
            TUIKitLog.e(TAG, "compress failed: " + e.getMessage());
            return path;
        } finally {
            // Runs on both success and failure, after compress has finished writing the bitmap.
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    public static MessageInfo buildAudioMessage(String recordPath, int duration) {
        // The duration is divided by 1000 and truncated before the SDK call, e.g. 2999 gives 2.
        MessageInfo info = outgoing(V2TIMManager.getMessageManager().createSoundMessage(recordPath, duration / 1000));
        info.setDataPath(recordPath);
        return info;
    }

    public static MessageInfo buildVideoMessage(String imgPath, String videoPath, int width, int height, long duration) {
        // The video type is the text after the last dot, e.g. clip.mov gives mov; a path without a
        // dot defaults to mp4.
        String type = videoPath.contains(".") ? videoPath.substring(videoPath.lastIndexOf('.') + 1) : "mp4";
        MessageInfo info = outgoing(V2TIMManager.getMessageManager().createVideoMessage(videoPath, type, (int) (duration / 1000), imgPath));
        // dataPath holds the snapshot image, as fillContent sets it for received videos, and
        // dataUri holds the video file.
        info.setDataPath(imgPath);
        info.setDataUri(Uri.fromFile(new File(videoPath)));
        info.setImgWidth(width);
        info.setImgHeight(height);
        return info;
    }

    /**
     * A file message of a shared file; null when the file can't be read.
     */
    public static MessageInfo buildFileMessage(Uri fileUri) {
        Context context = TUIKit.getAppContext();
        String path = context == null ? fileUri.getPath() : FileUtil.getPathFromUri(context, fileUri);
        // Returns null before any SDK message is created, so a missing file sends nothing.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            TUIKitLog.e(TAG, "buildFileMessage: no file for " + fileUri);
            return null;
        }
        File file = new File(path);
        MessageInfo info = outgoing(V2TIMManager.getMessageManager().createFileMessage(path, file.getName()));
        info.setDataPath(path);
        info.setDataUri(fileUri);
        return info;
    }
}
