/*
 * Mutable bean describing the app build and device that a report comes from, plus a user
 * identifier. Every field is a String with a plain getter and setter and no parsing or validation.
 * Any text is accepted and unset fields read as null, so consumers must handle missing values
 * themselves.
 */
package com.tencent.zx.monitoring.model;

public class AppInfoData {
    private String AppName;// Application name
    private String AppPackage;// Application package name
    private String AppVersion;// Application version
    private String DeviceModel;// Device model
    private String DeviceSystem;// Device system
    private String UIN;// User ID

    public String getAppName() {
        return AppName;
    }

    public String getAppPackage() {
        return AppPackage;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public String getDeviceModel() {
        return DeviceModel;
    }

    public String getDeviceSystem() {
        return DeviceSystem;
    }

    public String getUIN() {
        return UIN;
    }

    public void setAppName(String value) {
        this.AppName = value;
    }

    public void setAppPackage(String value) {
        this.AppPackage = value;
    }

    public void setAppVersion(String value) {
        this.AppVersion = value;
    }

    public void setDeviceModel(String value) {
        this.DeviceModel = value;
    }

    public void setDeviceSystem(String value) {
        this.DeviceSystem = value;
    }

    public void setUIN(String value) {
        this.UIN = value;
    }

}
