/*
 * Mutable holder for one CPU usage sample. Both the value and its timestamp are kept as plain
 * Strings and read as null until set.
 */
package com.tencent.zx.monitoring.model;

public class AppCPUUsageData {
    private String AppCPUUsage;// Application CPU utilization
    private String Timestamp;// Timestamp

    public String getAppCPUUsage() {
        return AppCPUUsage;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public void setAppCPUUsage(String value) {
        this.AppCPUUsage = value;
    }

    public void setTimestamp(String value) {
        this.Timestamp = value;
    }

}
