/*
 * Gson target for a location payload; Serializable so it can be passed as a route extra to the map
 * detail screen.
 */
package com.tencent.zx.base.helper;

import java.io.Serializable;

public class CustomLocationMessage implements Serializable {

    // 用于区分不同类型的自定义消息 写死成user_location
    public String businessID = "user_location";

    //地点名称
    public String site = "";

    //地址描述
    public String detail = "";

    //图片
    public String previewImg = "";

    //纬度
    public String lat = "";

    //经度
    public String lon = "";

    // api协议版本号
    public int version = 0;
}
