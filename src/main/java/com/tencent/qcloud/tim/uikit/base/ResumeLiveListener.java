/*
 * Callback with two outcomes, ensure or discard, for a resume-live prompt.
 */
package com.tencent.qcloud.tim.uikit.base;

/**
 * Description: 是否恢复直播设置
 * <p>
 */
public interface ResumeLiveListener {
    public void ensure();

    public void discard();
}
