/*
 * Pairs two AppointmentGroupListBean values, one under JoinAppointmentGroup and one under
 * NotJoinAppointmentGroup, through plain accessors. Either stays null until its setter runs, so
 * readers must check before use.
 */
package com.tencent.zx.api.dto.group;

public class AppointmentBean {
    private AppointmentGroupListBean JoinAppointmentGroup;
    private AppointmentGroupListBean NotJoinAppointmentGroup;

    public AppointmentGroupListBean getJoinAppointmentGroup() {
        return JoinAppointmentGroup;
    }

    public AppointmentGroupListBean getNotJoinAppointmentGroup() {
        return NotJoinAppointmentGroup;
    }

    public void setJoinAppointmentGroup(AppointmentGroupListBean joinAppointmentGroup) {
        JoinAppointmentGroup = joinAppointmentGroup;
    }

    public void setNotJoinAppointmentGroup(AppointmentGroupListBean notJoinAppointmentGroup) {
        NotJoinAppointmentGroup = notJoinAppointmentGroup;
    }
}
