/*
 * Singleton implementation of IMonitoring. getInstance builds one MonitoringImpl on first use and
 * returns that same object on later calls. Each upload method takes one of the bean classes from
 * the model package.
 */
package com.tencent.zx.monitoring.core;

import com.tencent.zx.monitoring.core.port.IMonitoring;
import com.tencent.zx.monitoring.model.AppCPUUsageData;
import com.tencent.zx.monitoring.model.AppInfoData;
import com.tencent.zx.monitoring.model.AppLauchData;
import com.tencent.zx.monitoring.model.AppMemoryUsageData;
import com.tencent.zx.monitoring.model.AppMessageSendData;
import com.tencent.zx.monitoring.model.BottomTabData;

public class MonitoringImpl implements IMonitoring {
    private static final String TAG = "MonitoringImpl";
    /**
     * Set lazily by getInstance. It is typed as the interface, so callers of getInstance see only
     * IMonitoring.
     */
    private static IMonitoring instance;


    /**
     * Both null checks run under the class lock, so concurrent first calls still create a single
     * instance and every caller gets the same object.
     */
    public static IMonitoring getInstance() {
        synchronized (MonitoringImpl.class) {
            if (instance == null) {
                synchronized (MonitoringImpl.class) {
                    if (instance == null) {
                        instance = new MonitoringImpl();
                    }
                }
            }
        }
        return instance;
    }


    @Override
    public void uploadAppInfo(AppInfoData data) {

    }

    @Override
    public void uploadLaunchInfo(AppLauchData data) {

    }

    @Override
    public void uploadTabBarInfo(BottomTabData data) {

    }

    @Override
    public void uploadMessageSendInfo(AppMessageSendData data) {

    }

    @Override
    public void uploadCPUInfo(AppCPUUsageData data) {

    }

    @Override
    public void uploadMemoryInfo(AppMemoryUsageData data) {

    }
}
