// Stand-in for the Tencent IM SDK (not served): a message as one user sees it. The body lives in
// the private field "message" (com.tencent.imsdk.message.Message, read and written by the app
// through reflection); getters read it. "viewer" is the user whose view this is (the signed-in
// user of the default client when unset); isSelf/isRead/getFriendRemark depend on it.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.FaceElement;
import com.tencent.imsdk.message.FileElement;
import com.tencent.imsdk.message.ImageElement;
import com.tencent.imsdk.message.LocationElement;
import com.tencent.imsdk.message.MergerElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.SoundElement;
import com.tencent.imsdk.message.TextElement;
import com.tencent.imsdk.message.VideoElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class V2TIMMessage implements Serializable {
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_HAS_DELETED = 4;
    public static final int V2TIM_MSG_STATUS_LOCAL_IMPORTED = 5;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;

    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;
    public static final int V2TIM_ELEM_TYPE_LOCATION = 7;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;
    /**
     * The SDK uses 9 for group-tips bodies and offers getGroupTipsElem; this stub defines no
     * constant for 9 and has no getter for that body.
     */
    public static final int V2TIM_ELEM_TYPE_MERGER = 10;

    private Message message = new Message();
    String viewer;

    public V2TIMMessage() {
    }

    V2TIMMessage(Message message, String viewer) {
        this.message = message;
        this.viewer = viewer;
    }

    Message message() { return message; }

    String viewer() {
        return viewer != null ? viewer : V2TIMManager.getInstance().getLoginUser();
    }

    public String getMsgID() { return message.getMsgID(); }

    /** Server time in seconds (client time until the message is sent). */
    public long getTimestamp() {
        return message.getServerTime() != 0 ? message.getServerTime() : message.getClientTime();
    }

    public String getSender() { return message.getSenderUserID(); }
    public String getNickName() { return message.getNickName(); }
    public String getNameCard() { return message.getNameCard(); }
    public String getFaceUrl() { return message.getFaceUrl(); }

    public String getFriendRemark() { return V2TIMCloud.friendRemark(viewer(), getSender()); }

    /** For a one-to-one message the other party, for a group message null. */
    public String getUserID() {
        if (message.getMessageType() != Message.MESSAGE_TYPE_C2C) {
            return null;
        }
        return isSelf() ? message.getReceiverUserID() : message.getSenderUserID();
    }

    public String getGroupID() { return message.getGroupID(); }

    public boolean isSelf() {
        String me = viewer();
        return me != null && me.equals(message.getSenderUserID());
    }

    public boolean isRead() { return V2TIMCloud.isRead(message, viewer()); }
    public boolean isPeerRead() { return V2TIMCloud.isPeerRead(message); }

    public int getStatus() { return message.getStatus(); }
    public long getSeq() { return message.getSeq(); }
    public long getRandom() { return message.getRandom(); }
    public int getPriority() { return message.getPriority(); }

    public List<String> getGroupAtUserList() { return new ArrayList<>(message.getGroupAtUserList()); }

    public String getCloudCustomData() { return message.getCloudCustomData(); }
    public void setCloudCustomData(String data) { message.setCloudCustomData(data); }
    public String getLocalCustomData() { return message.getLocalCustomData(); }
    public void setLocalCustomData(String data) { message.setLocalCustomData(data); }
    public int getLocalCustomInt() { return message.getLocalCustomInt(); }
    public void setLocalCustomInt(int value) { message.setLocalCustomInt(value); }
    public boolean isExcludedFromUnreadCount() { return message.isExcludedFromUnreadCount(); }
    public void setExcludedFromUnreadCount(boolean excluded) { message.setExcludedFromUnreadCount(excluded); }
    public boolean isNeedReadReceipt() { return message.isNeedReadReceipt(); }
    public void setNeedReadReceipt(boolean need) { message.setNeedReadReceipt(need); }

    public V2TIMOfflinePushInfo getOfflinePushInfo() { return message.getOfflinePushInfo(); }

    private MessageBaseElement first() {
        List<MessageBaseElement> list = message.getMessageBaseElements();
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public int getElemType() {
        MessageBaseElement e = first();
        return e == null ? V2TIM_ELEM_TYPE_NONE : e.getElementType();
    }

    public V2TIMTextElem getTextElem() {
        return first() instanceof TextElement ? new V2TIMTextElem((TextElement) first()) : null;
    }

    public V2TIMCustomElem getCustomElem() {
        return first() instanceof CustomElement ? new V2TIMCustomElem((CustomElement) first()) : null;
    }

    public V2TIMImageElem getImageElem() {
        return first() instanceof ImageElement ? new V2TIMImageElem((ImageElement) first()) : null;
    }

    public V2TIMSoundElem getSoundElem() {
        return first() instanceof SoundElement ? new V2TIMSoundElem((SoundElement) first()) : null;
    }

    public V2TIMVideoElem getVideoElem() {
        return first() instanceof VideoElement ? new V2TIMVideoElem((VideoElement) first()) : null;
    }

    public V2TIMFileElem getFileElem() {
        return first() instanceof FileElement ? new V2TIMFileElem((FileElement) first()) : null;
    }

    public V2TIMLocationElem getLocationElem() {
        return first() instanceof LocationElement ? new V2TIMLocationElem((LocationElement) first()) : null;
    }

    public V2TIMFaceElem getFaceElem() {
        return first() instanceof FaceElement ? new V2TIMFaceElem((FaceElement) first()) : null;
    }

    public V2TIMMergerElem getMergerElem() {
        return first() instanceof MergerElement ? new V2TIMMergerElem((MergerElement) first(), viewer()) : null;
    }
}
