/*
 * A plain holder for one child item of the grouped list, carrying both display values (URLs,
 * duration, time) and the message objects the item was built from. Each setter only stores its
 * argument and each getter returns it as stored, so the class checks nothing and keeps no two
 * fields in step; consistency between, say, msgUrl and imageInfo is up to the code that fills it.
 */
package com.tencent.zx.base.view.stickview.entity;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.zx.api.dto.message.DescribeGroupNewSearchBean;

import java.util.List;

/**
 * 分组列表的子项：一条图片或视频消息（类型、地址、时间、选中状态）
 */
public class ChildEntity {
    private int msgType;
    private String msgUrl;
    private String videoUrl;
    private String duration;
    private String uuid;
    /**
     * A long, 0 until set.
     */
    private long msgTime;
    /**
     * A boolean flag, false until set; read through isBtnStatus.
     */
    private boolean btnStatus;
    /**
     * Either message object may be null; nothing here requires one of them to be set.
     */
    private V2TIMMessage v2TIMMessage;
    private DescribeGroupNewSearchBean searchBean;
    /**
     * The list reference is stored and returned as given, so edits made through the getter change
     * the list held here.
     */
    private List<DescribeGroupNewSearchBean.MsgBodyDTO.MsgContentDTO.ImageInfoArrayDTO> imageInfo;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMsgUrl() {
        return msgUrl;
    }

    public void setMsgUrl(String msgUrl) {
        this.msgUrl = msgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public boolean isBtnStatus() {
        return btnStatus;
    }

    public void setBtnStatus(boolean btnStatus) {
        this.btnStatus = btnStatus;
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public void setV2TIMMessage(V2TIMMessage v2TIMMessage) {
        this.v2TIMMessage = v2TIMMessage;
    }

    public DescribeGroupNewSearchBean getSearchBean() {
        return searchBean;
    }

    public void setSearchBean(DescribeGroupNewSearchBean searchBean) {
        this.searchBean = searchBean;
    }

    public List<DescribeGroupNewSearchBean.MsgBodyDTO.MsgContentDTO.ImageInfoArrayDTO> getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(List<DescribeGroupNewSearchBean.MsgBodyDTO.MsgContentDTO.ImageInfoArrayDTO> imageInfo) {
        this.imageInfo = imageInfo;
    }
}
