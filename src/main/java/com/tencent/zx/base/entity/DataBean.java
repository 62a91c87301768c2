/*
 * Carries one data string with two flags, isToday and isExistHistory. The fields are public, so
 * the getters and setters are just another way to reach the same state.
 */
package com.tencent.zx.base.entity;

public class DataBean  {

    public String data;

    public boolean isToday;

    public boolean isExistHistory;

    public String getData() {
        return data;
    }

    public boolean isExistHistory() {
        return isExistHistory;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setExistHistory(boolean existHistory) {
        isExistHistory = existHistory;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    @Override
    public String toString() {
        // Builds a readable line holding all three values, for logging.
        return "DataSearchBean{" +
                "data='" + data + '\'' +
                ", isToday=" + isToday +
                ", isExistHistory=" + isExistHistory +
                '}';
    }
}
