/*
 * Gathers search state for one entry: a Calendar day with its display string and selection flag,
 * related history strings, messages keyed by string, a V2TIMGroupInfo, and search results keyed by
 * integer. The collections start as empty mutable instances, so callers can add to them right
 * away, unless a setter replaces them with null. The public fields and the accessors read and
 * write the same references.
 */
package com.tencent.zx.base.entity;

import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.zx.api.dto.message.DescribeGroupNewSearchBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSearchBean  {

    public Calendar calendar;

    public String data;

    public boolean isSelect;

    /**
     * getHistoryData returns this list itself, not a copy, so edits made through it change the
     * bean.
     */
    public List<String> historyData = new ArrayList<>();

    public Map<String, V2TIMMessage> messages = new HashMap<>();

    public String yearMoth;

    public V2TIMGroupInfo groupInfo;

    /**
     * Has no getter or setter and is reached only through the public field.
     */
    public Map<Integer, DescribeGroupNewSearchBean> searchMsg = new HashMap<>();

    public Calendar getCalendar() {
        return calendar;
    }

    public String getData() {
        return data;
    }

    public V2TIMGroupInfo getGroupInfo() {
        return groupInfo;
    }

    public List<String> getHistoryData() {
        return historyData;
    }

    public Map<String, V2TIMMessage> getMessages() {
        return messages;
    }

    public String getYearMoth() {
        return yearMoth;
    }

    public boolean isSelect() {
        return isSelect;
    }


    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setGroupInfo(V2TIMGroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    /**
     * Stores the passed reference as is, so later changes to the caller's list show up here.
     */
    public void setHistoryData(List<String> historyData) {
        this.historyData = historyData;
    }

    public void setMessages(Map<String, V2TIMMessage> messages) {
        this.messages = messages;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setYearMoth(String yearMoth) {
        this.yearMoth = yearMoth;
    }
}
