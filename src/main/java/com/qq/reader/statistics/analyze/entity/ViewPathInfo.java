/*
 * Holds a view's path, page path and location path, each with a digested form, plus its index in
 * the parent and an owner name.
 */
package com.qq.reader.statistics.analyze.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class ViewPathInfo implements Serializable {
    private static final String TAG = "ViewPathInfo";
    public String digestLocationPath;
    public String digestPagePath;
    public String digestViewPath;
    public int indexInParent;
    public String locationPath;
    public String ownerName;
    public String pagePath;
    public String viewPath;

    /**
     * viewPath, pagePath, locationPath and ownerName stay null, so isFull stays false until
     * viewPath and pagePath are assigned.
     */
    public ViewPathInfo(String digestViewPath, String digestPagePath, int indexInParent) {
        this.digestViewPath = digestViewPath;
        this.digestPagePath = digestPagePath;
        this.indexInParent = indexInParent;
    }

    /**
     * True only when all four digested and plain view and page strings are non-empty; ownerName,
     * locationPath and indexInParent do not count.
     */
    public boolean isFull() {
        return isViewPathFull() && isPagePathFull();
    }

    public boolean isPagePathFull() {
        // TextUtils.isEmpty treats null and "" alike.
        return !TextUtils.isEmpty(this.digestPagePath) && !TextUtils.isEmpty(this.pagePath);
    }

    public boolean isViewPathFull() {
        return !TextUtils.isEmpty(this.digestViewPath) && !TextUtils.isEmpty(this.viewPath);
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public ViewPathInfo(String digestViewPath, String digestPagePath, String viewPath, String pagePath, int indexInParent) {
        this.digestViewPath = digestViewPath;
        this.digestPagePath = digestPagePath;
        this.viewPath = viewPath;
        this.pagePath = pagePath;
        this.indexInParent = indexInParent;
    }
}
