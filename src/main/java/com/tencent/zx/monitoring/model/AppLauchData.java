/*
 * Mutable holder for a single launch timing value, stored as an unvalidated String that reads null
 * until set.
 */
package com.tencent.zx.monitoring.model;

public class AppLauchData {
    private String ConsumptionTimestamp;//Startup completion timestamp

    public String getConsumptionTimestamp() {
        return ConsumptionTimestamp;
    }

    public void setConsumptionTimestamp(String value) {
        this.ConsumptionTimestamp = value;
    }

}
