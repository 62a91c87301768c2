/*
 * Common contract for the notification builders that ForegroundCoreService uses: build a
 * Notification from data, then release on destroy.
 */
package com.tencent.zx.service.foreground.notification;

import android.app.Notification;

import com.tencent.zx.service.entity.NotificationData;

public interface INotification {

    /**
     * 生成前台通知
     */
    Notification createForegroundNotification(NotificationData data);

    /**
     * 通知销毁
     */
    void onDestroyNotification();
}
