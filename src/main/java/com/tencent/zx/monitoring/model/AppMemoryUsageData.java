/*
 * Mutable holder for one memory usage sample and its timestamp, both unvalidated Strings that read
 * null until set.
 */
package com.tencent.zx.monitoring.model;

public class AppMemoryUsageData {
    private String AppMemoryUsage;// Application memory usage
    private String Timestamp;// Timestamp

    public String getAppMemoryUsage() {
        return AppMemoryUsage;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public void setAppMemoryUsage(String value) {
        this.AppMemoryUsage = value;
    }

    public void setTimestamp(String value) {
        this.Timestamp = value;
    }

}
