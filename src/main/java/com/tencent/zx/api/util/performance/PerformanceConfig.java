/*
 * Holds today's file name for each performance metric, each looked up through SPUtils under the
 * metric prefix followed by the current yyyy-MM-dd date, with "<prefix>_0.txt" as the fallback.
 * One lazily built instance is shared, and a static date records the day the names belong to. Each
 * setter stores its argument while that day holds. On the first setter call after the day changes,
 * it instead reloads its own field for the new day and advances date.
 */
package com.tencent.zx.api.util.performance;

import com.tencent.zx.api.ApiBaseApplication;
import com.tencent.zx.api.util.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PerformanceConfig {
    /**
     * Code sent with the file text when PerformanceMonitoringUtils.ReadFile succeeds.
     */
    public static String SUCCESS_CODE = "200";
    public static String ERROR_MESSAGE = "ERROR_MESSAGE";

    public static int KB = 1024;

    private static PerformanceConfig instance;

    public static PerformanceConfig getInstance() {
        // Lazy and unsynchronized; the metric fields below are read from SPUtils once, when this
        // instance is constructed.
        if (instance == null) instance = new PerformanceConfig();
        return instance;
    }

    /**
     * The key is the prefix followed by the yyyy-MM-dd string. The fallback name starts with the
     * same prefix, so the text before its first underscore still matches the routing switch in
     * PerformanceMonitoringUtils.WriteFile.
     */
    public String CPU = (String) SPUtils.get(ApiBaseApplication.getInstance(), "performanceCpu" + getDate(), "performanceCpu_0.txt");
    public String RAM = (String) SPUtils.get(ApiBaseApplication.getInstance(), "performanceRam" + getDate(), "performanceRam_0.txt");
    public String APP_START = (String) SPUtils.get(ApiBaseApplication.getInstance(), "performanceAppStart" + getDate(), "performanceAppStart_0.txt");
    public String GO_GROUP = (String) SPUtils.get(ApiBaseApplication.getInstance(), "performanceGoGroup" + getDate(), "performanceGoGroup_0.txt");
    public String TAB_CHECK = (String) SPUtils.get(ApiBaseApplication.getInstance(), "performanceTabCheck" + getDate(), "performanceTabCheck_0.txt");
    public String IM_TIME = (String) SPUtils.get(ApiBaseApplication.getInstance(), "performanceImTime" + getDate(), "performanceImTime_0.txt");
    public String BASIC_INFORMATION = (String) SPUtils.get(ApiBaseApplication.getInstance(), "performanceBasicInformation" + getDate(), "performanceBasicInformation_0.txt");

    /**
     * Static initialization runs before any instance is built, so this records the day in effect
     * when the class was loaded.
     */
    public static String date = getDate();

    public static String getDate() {
        // SimpleDateFormat uses the default time zone, so the day changes at local midnight.
        return "" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
    }

    public String getCPU() {
        return CPU;
    }

    public String getRAM() {
        return RAM;
    }

    public void setCPU(String cpu) {
        // Because date is shared by every setter, once one setter has advanced it the others see
        // the new day and store their argument without reloading their own field.
        if (date.equals(getDate())) {
            this.CPU = cpu;
            return;
        }
        // On a new day the passed cpu value is not stored; the field takes the stored or fallback
        // name for the new date instead.
        CPU = (String) SPUtils.get(ApiBaseApplication.getInstance(), "performanceCpu" + getDate(), "performanceCpu_0.txt");
        date = getDate();
    }

    public void setRAM(String ram) {
        if (date.equals(getDate())) {
            this.RAM = ram;
            return;
        }
        RAM = (String) SPUtils.get(ApiBaseApplication.getInstance(), "performanceRam" + getDate(), "performanceRam_0.txt");
        date = getDate();
    }

    public String getAPP_START() {
        return APP_START;
    }

    public void setAPP_START(String app_start) {
        if (date.equals(getDate())) {
            this.APP_START = app_start;
            return;
        }
        APP_START = (String) SPUtils.get(ApiBaseApplication.getInstance(), "performanceAppStart" + getDate(), "performanceAppStart_0.txt");
        date = getDate();
    }

    public String getGO_GROUP() {
        return GO_GROUP;
    }

    public void setGO_GROUP(String go_group) {
        if (date.equals(getDate())) {
            this.GO_GROUP = go_group;
            return;
        }
        GO_GROUP = (String) SPUtils.get(ApiBaseApplication.getInstance(), "performanceGoGroup" + getDate(), "performanceGoGroup_0.txt");
        date = getDate();
    }

    public String getTAB_CHECK() {
        return TAB_CHECK;
    }

    public void setTAB_CHECK(String tab_check) {
        if (date.equals(getDate())) {
            this.TAB_CHECK = tab_check;
            return;
        }
        TAB_CHECK = (String) SPUtils.get(ApiBaseApplication.getInstance(), "performanceTabCheck" + getDate(), "performanceTabCheck_0.txt");
        date = getDate();
    }

    public String getIM_TIME() {
        return IM_TIME;
    }

    public void setIM_TIME(String im_time) {
        if (date.equals(getDate())) {
            this.IM_TIME = im_time;
            return;
        }
        IM_TIME = (String) SPUtils.get(ApiBaseApplication.getInstance(), "performanceImTime" + getDate(), "performanceImTime_0.txt");
        date = getDate();
    }

    public String getBASIC_INFORMATION() {
        return BASIC_INFORMATION;
    }

    public void setBASIC_INFORMATION(String basic_information) {
        if (date.equals(getDate())) {
            this.BASIC_INFORMATION = basic_information;
            return;
        }
        BASIC_INFORMATION = (String) SPUtils.get(ApiBaseApplication.getInstance(), "performanceBasicInformation" + getDate(), "performanceBasicInformation_0.txt");
        date = getDate();
    }

}
