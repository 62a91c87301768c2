/*
 * Contract for reporting monitoring samples, one method per kind: app and device info, launch
 * timing, bottom tab clicks, message sending, CPU usage and memory usage. Each method takes a
 * mutable bean with String fields from the model package, and MonitoringImpl implements it.
 */
package com.tencent.zx.monitoring.core.port;

import com.tencent.zx.monitoring.model.AppCPUUsageData;
import com.tencent.zx.monitoring.model.AppInfoData;
import com.tencent.zx.monitoring.model.AppLauchData;
import com.tencent.zx.monitoring.model.AppMemoryUsageData;
import com.tencent.zx.monitoring.model.AppMessageSendData;
import com.tencent.zx.monitoring.model.BottomTabData;

public interface IMonitoring {

    /**
     * 应用信息监控
     */
    void uploadAppInfo(AppInfoData data);

    /**
     * app启动监控
     */
    void uploadLaunchInfo(AppLauchData data);

    /**
     * 底部tab栏监控
     */
    void uploadTabBarInfo(BottomTabData data);

    /**
     * 发消息监控
     */
    void uploadMessageSendInfo(AppMessageSendData data);

    /**
     * CPU使用率监控
     */
    void uploadCPUInfo(AppCPUUsageData data);

    /**
     * memory使用率监控
     */
    void uploadMemoryInfo(AppMemoryUsageData data);
}
