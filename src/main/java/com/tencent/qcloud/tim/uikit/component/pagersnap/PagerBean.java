/*
 * Holds the per-page state of a photo pager item: the chat message it shows, its download status,
 * whether the original image is shown or downloaded, the local path of the original and a progress
 * text. Every field is read and written through a plain getter and setter with no checks.
 */
package com.tencent.qcloud.tim.uikit.component.pagersnap;

import com.tencent.imsdk.v2.V2TIMMessage;

public class PagerBean {
    private int currentSelect;
    private V2TIMMessage message;
    /**
     * A new bean starts as unDown until setDownStatus is called, while the other fields start at
     * null or false.
     */
    private PhotoPagerAdapter.DOWN_STATUS downStatus = PhotoPagerAdapter.DOWN_STATUS.unDown;
    private boolean isOriginImg;
    private boolean isDownload;
    private String originalPath;
    /**
     * Progress is kept as text rather than a number, and the bean does no formatting or range
     * check on it.
     */
    private String progress;

    public int getCurrentSelect() {
        return currentSelect;
    }

    public PhotoPagerAdapter.DOWN_STATUS getDownStatus() {
        return downStatus;
    }

    public V2TIMMessage getMessage() {
        return message;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getProgress() {
        return progress;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public boolean isOriginImg() {
        return isOriginImg;
    }

    public void setCurrentSelect(int currentSelect) {
        this.currentSelect = currentSelect;
    }

    public void setDownStatus(PhotoPagerAdapter.DOWN_STATUS downStatus) {
        this.downStatus = downStatus;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public void setMessage(V2TIMMessage message) {
        this.message = message;
    }

    public void setOriginImg(boolean originImg) {
        isOriginImg = originImg;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }
}
