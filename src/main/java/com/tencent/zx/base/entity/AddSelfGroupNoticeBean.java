package com.tencent.zx.base.entity;

/**
 * 申请加入群组
 */
public class AddSelfGroupNoticeBean {
    /**
     * 1如果为直播间 则为预约  2为内部人员 添加进入群组 3 申请放入进入群组  预约的 content 为预约时间
     */
    public String Content ;

    /**
     * 预约直播间id
     */
    public String AppointmentGroupId ;

    /**
     * 加入成功的个人或群组ID
     */
    public String Title ;
}
