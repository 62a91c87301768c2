package com.tencent.zx.base.entity;

public class PicAndVideoSearchBean {

    public String picUrl;

    /**
     * Stored without a range check; any int passed in is kept.
     */
    public int groud;

     // 1 图片 跳转画廊 2， 视频  只有当点击视频是才跳转播放  如果是其他情况 不进行任何提示
    public PicAndVideoSearchBean(String url, int groud) {
        this.picUrl = url;
        this.groud = groud;
    }
}
