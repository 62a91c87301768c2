/*
 * Groups a list of AppointmentGroupListBean.AppointmentGroupBean entries under a title, together
 * with a child count, a joined value and two expand flags. Accessors only read and write fields.
 */
package com.tencent.zx.api.dto.group;

import java.util.List;

public class AppointmentGroup {
    /**
     * ChildCount is stored on its own and is not computed from appointmentChildList. The two agree
     * only if whoever fills this object sets both.
     */
    private int ChildCount;
    private List<AppointmentGroupListBean.AppointmentGroupBean> appointmentChildList;
    private int joined;
    private String title;
    /**
     * isExpend and isSearchExpend start true, so a new instance reports both as expanded until
     * setExpend or setSearchExpend changes them.
     */
    private boolean isExpend = true;
    private boolean isSearchExpend = true;

    public List<AppointmentGroupListBean.AppointmentGroupBean> getAppointmentChildList() {
        return appointmentChildList;
    }

    public int getChildCount() {
        return ChildCount;
    }

    public int getJoined() {
        return joined;
    }

    public String getTitle() {
        return title;
    }

    public boolean isExpend() {
        return isExpend;
    }

    public boolean isSearchExpend() {
        return isSearchExpend;
    }

    public void setAppointmentChildList(List<AppointmentGroupListBean.AppointmentGroupBean> appointmentChildList) {
        this.appointmentChildList = appointmentChildList;
    }

    public void setChildCount(int childCount) {
        ChildCount = childCount;
    }

    public void setExpend(boolean expend) {
        isExpend = expend;
    }

    public void setJoined(int joined) {
        this.joined = joined;
    }

    public void setSearchExpend(boolean searchExpend) {
        isSearchExpend = searchExpend;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
