/*
 * Plain holder for one message's display data, filled by the message builders and read by the chat
 * and search lists. The scalar fields are copied once from the IM message. extra carries whatever
 * the list row shows, and the media fields (dataPath, dataUri, image size) hold only what the
 * message kind needs. The class is Serializable, so the Uri is kept in string form.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IBaseInfo;

import java.io.Serializable;

/**
 * One message as the chat lists show it: the IM message with its kind (msgType), its text for
 * lists and notifications (extra), its media paths and its send state (status, with the IM
 * message's status values: 1 sending, 2 sent, 3 failed, 6 revoked).
 */
public class MessageInfo implements IBaseInfo, Serializable {

    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_IMAGE = 1;
    public static final int MSG_TYPE_AUDIO = 2;
    public static final int MSG_TYPE_VIDEO = 3;
    public static final int MSG_TYPE_FILE = 4;
    public static final int MSG_TYPE_LOCATION = 5;
    public static final int MSG_TYPE_FACE = 6;
    public static final int MSG_TYPE_CUSTOM = 7;
    public static final int MSG_TYPE_TIPS = 8;
    /**
     * A group live (custom payload with roomType "liveRoom").
     */
    public static final int MSG_TYPE_LIVE = 100000;
    /**
     * A call event of the signalling service (invite, cancel, accept, reject, no answer).
     */
    public static final int MSG_TYPE_CALL = 100001;

    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_SEND_FAIL = 3;
    public static final int MSG_STATUS_REVOKE = 6;

    /**
     * id, fromUser and dataPath start as empty strings rather than null, so text checks on them
     * need no null guard until a setter stores null.
     */
    private String id = "";
    private String fromUser = "";
    /**
     * One of the MSG_TYPE constants; the default 0 reads as text until a builder sets the real
     * kind.
     */
    private int msgType;
    private int status;
    private boolean self;
    private boolean group;
    private boolean peerRead;
    private long msgTime;
    private String dataPath = "";
    /**
     * Kept as the Uri's string form because android.net.Uri is Parcelable but not Serializable;
     * the getter parses it back.
     */
    private String dataUri;
    /**
     * Untyped: the builders store a String here (the message text or a kind label), and readers
     * such as the search helper call toString on it.
     */
    private Object extra;
    private int imgWidth;
    private int imgHeight;
    private int customInt;
    private String audioText;
    private boolean showAudio;
    /**
     * The source IM message; the fields above are copies of its values taken when the info was
     * built, so they don't follow later changes to it unless set again.
     */
    private V2TIMMessage timMessage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public boolean isPeerRead() {
        return peerRead;
    }

    public void setPeerRead(boolean peerRead) {
        this.peerRead = peerRead;
    }

    /**
     * Seconds, as the IM message's timestamp.
     */
    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    /**
     * Returns null both when nothing was set and when an empty string was stored; otherwise it
     * parses the saved string, so each call gives a new Uri object.
     */
    public Uri getDataUri() {
        return TextUtils.isEmpty(dataUri) ? null : Uri.parse(dataUri);
    }

    /**
     * A null Uri clears the field instead of storing the text form of null.
     */
    public void setDataUri(Uri dataUri) {
        this.dataUri = dataUri == null ? null : dataUri.toString();
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public int getCustomInt() {
        return customInt;
    }

    public void setCustomInt(int customInt) {
        this.customInt = customInt;
    }

    public String getAudioText() {
        return audioText;
    }

    public void setAudioText(String audioText) {
        this.audioText = audioText;
    }

    public boolean isShowAudio() {
        return showAudio;
    }

    public void setShowAudio(boolean showAudio) {
        this.showAudio = showAudio;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public void setTimMessage(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }
}
