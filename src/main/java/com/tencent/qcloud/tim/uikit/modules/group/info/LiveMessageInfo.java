package com.tencent.qcloud.tim.uikit.modules.group.info;

/**
 * Payload of a group live message (Gson field names): the room, its anchor and whether it is on
 * (roomStatus 1) or over.
 */
public class LiveMessageInfo {

    public int version;
    public String groupId;
    public String roomId;
    public String roomName;
    public String roomType;
    public String roomCover;
    public int roomStatus;
    public String anchorId;
    public String anchorName;
    public String bizId;
}
