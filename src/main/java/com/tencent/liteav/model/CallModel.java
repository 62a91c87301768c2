/*
 * Turns an IM custom message into a call record. The payload is parsed as JSON, accepted only when
 * it has inviteID and actionType, mapped into the IM SDK's signalling info and copied field by
 * field. Call type and room id come from a second parse of the nested data string. A failure
 * parsing the outer message yields null, while a bad data string only leaves callType and roomId
 * at 0.
 */
package com.tencent.liteav.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSignalingInfo;

import java.io.Serializable;
import java.util.List;

/**
 * One call invitation as the signalling messages carry it (a custom message whose JSON holds
 * inviteID, inviter, inviteeList, groupID, actionType and data; data holds version, call_type
 * and room_id).
 */
public class CallModel implements Serializable {

    /**
     * Keys of the data JSON; the call class writes them when sending and reads them when
     * receiving.
     */
    public static final String SIGNALING_EXTRA_KEY_VERSION = "version";
    public static final String SIGNALING_EXTRA_KEY_CALL_TYPE = "call_type";
    public static final String SIGNALING_EXTRA_KEY_ROOM_ID = "room_id";
    public static final String SIGNALING_EXTRA_KEY_BUSINESS_ID = "businessID";
    public static final String SIGNALING_EXTRA_VALUE_BUSINESS_ID = "av_call";

    /**
     * Values of actionType; the call class switches on them when a signal arrives.
     */
    public static final int ACTION_INVITE = 1;
    public static final int ACTION_CANCEL = 2;
    public static final int ACTION_ACCEPT = 3;
    public static final int ACTION_REJECT = 4;
    public static final int ACTION_TIMEOUT = 5;

    public String callId;
    public String sender;
    public String groupId;
    public List<String> invitedList;
    public int action;
    public int callType;
    public int roomId;
    /**
     * The raw data string, kept so that it can be handed on unchanged to the invitation handling.
     */
    public String data;

    /**
     * The call a signalling message carries; null for any other message.
     */
    public static CallModel convert2VideoCallData(V2TIMMessage msg) {
        // Anything but a custom message with a payload cannot be a call signal.
        if (msg == null || msg.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM
                || msg.getCustomElem() == null || msg.getCustomElem().getData() == null) {
            return null;
        }
        V2TIMSignalingInfo info;
        try {
            // The payload bytes are decoded with the platform's default charset.
            String json = new String(msg.getCustomElem().getData());
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            // Custom messages without these two keys are other kinds of messages and are not
            // calls.
            if (!object.has("inviteID") || !object.has("actionType")) {
                return null;
            }
            // Gson fills the signalling info from the matching JSON keys.
            info = new Gson().fromJson(object, V2TIMSignalingInfo.class);
        } catch (Exception e) {
            return null;
        }
        CallModel model = new CallModel();
        model.callId = info.getInviteID();
        model.sender = info.getInviter();
        model.groupId = info.getGroupID();
        model.invitedList = info.getInviteeList();
        model.action = info.getActionType();
        model.data = info.getData();
        try {
            // A second parse of the data string: for example, data with call_type 2 and room_id 42
            // gives callType 2 and roomId 42, and a missing key gives 0.
            JsonObject data = JsonParser.parseString(info.getData()).getAsJsonObject();
            model.callType = data.has(SIGNALING_EXTRA_KEY_CALL_TYPE) ? data.get(SIGNALING_EXTRA_KEY_CALL_TYPE).getAsInt() : 0;
            model.roomId = data.has(SIGNALING_EXTRA_KEY_ROOM_ID) ? data.get(SIGNALING_EXTRA_KEY_ROOM_ID).getAsInt() : 0;
        } catch (Exception e) {
            // no call data
        }
        return model;
    }
}
