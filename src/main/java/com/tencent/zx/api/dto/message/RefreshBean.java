/*
 * Wraps a single int RefreshTime, which reads 0 until set because int fields default to zero.
 */
package com.tencent.zx.api.dto.message;

import java.io.Serializable;

public class RefreshBean implements Serializable {

    private int RefreshTime;

    public int getRefreshTime() {
        return RefreshTime;
    }

    public void setRefreshTime(int RefreshTime) {
        this.RefreshTime = RefreshTime;
    }
}
