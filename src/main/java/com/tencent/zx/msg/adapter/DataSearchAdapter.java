/*
 * Shows one month calendar per row for a single group chat and marks the days that have local
 * messages. Each bind first shows the item's cached history days. It then starts one local message
 * search per day and collects each hit as a day-of-month string and a message, both stored back
 * into the item. Tapping a day sets isSelect, rebinds every row and, if a message is stored for
 * that day, opens the chat route located at that message. isSelect is consumed on the next bind,
 * so only the tapped row keeps its selection.
 */
package com.tencent.zx.msg.adapter;

import android.content.Context;

import androidx.databinding.ObservableArrayList;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageSearchParam;
import com.tencent.imsdk.v2.V2TIMMessageSearchResult;
import com.tencent.imsdk.v2.V2TIMMessageSearchResultItem;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.zx.base.entity.DataSearchBean;
import com.tencent.zx.base.util.DateUtil;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.base.view.CalendarView;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.MsgItemDataSearchBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

/**
 * 日期搜索
 */
public class DataSearchAdapter extends BaseBindAdapter<DataSearchBean, MsgItemDataSearchBinding> {
    /**
     * Used to build the conversation id "group_" + groupId for every search.
     */
    private String mGroupId;   // 日期搜索需要

    public DataSearchAdapter(Context context, ObservableArrayList<DataSearchBean> list, String groupId) {
        super(context, list);
        this.mGroupId = groupId;
    }

    @Override
    public int getLayoutItemId(int position) {
        return R.layout.msg_item_data_search;
    }

    @Override
    public void onBindItem(MsgItemDataSearchBinding binding, DataSearchBean item, int position) {
        binding.setItem(item);
        // Works on a copy so the loop reads year and month without touching item.calendar.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(item.calendar.getTime());
        binding.cvCalendar.setCalendar(item.calendar);
        // getHistoryData must not be null; the empty list clears the marks a recycled row may
        // still show from another month.
        if(item.getHistoryData().size()>0) {
            binding.cvCalendar.setHaveChat(item.getHistoryData());
        }else{
            List<String> daysList = new ArrayList<>();
            binding.cvCalendar.setHaveChat(daysList);
        }

        List<Integer> typeList = new ArrayList<>();
        typeList.add(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        typeList.add(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        typeList.add(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        typeList.add(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND);
        typeList.add(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO);
        typeList.add(V2TIMMessage.V2TIM_ELEM_TYPE_FILE);
        typeList.add(V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION);
        // 本月天数
        int days;
        // For the current month only the days up to today are searched, for example 15 on the
        // 15th; otherwise the whole month. getMonthDays takes a 1-based month, hence the +1.
        if (DateUtil.isThisMonth(calendar.getTimeInMillis())) {
            days = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        } else {
            days = DateUtil.getMonthDays(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        }
        KLog.e("days:", days);
        List<String> daysHave = new ArrayList<>();
        Map<String, V2TIMMessage> messagesList = new HashMap<>();
        // Every bind starts all searches again, and their callbacks add to the lists created just
        // above.
        for (int i = 0; i < days; i++) {
            Calendar calendarS = Calendar.getInstance();
            // Day i+1 at 00:00 plus one day gives midnight of the next day. For i = 0 that is the
            // 2nd at 00:00, and for the last day it rolls into the next month; the value is then
            // converted to seconds.
            calendarS.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), i + 1, 0, 0);
            calendarS.add(Calendar.DATE, 1);
            long time = calendarS.getTimeInMillis() / 1000;
            V2TIMMessageSearchParam param = new V2TIMMessageSearchParam();

            param.setConversationID("group_" + mGroupId);  // 设置group标识
            param.setMessageTypeList(typeList);

            // 86400 seconds is one day, so each search spans a single day.
            param.setSearchTimePeriod(86400);
            param.setSearchTimePosition(time);
            V2TIMManager.getMessageManager().searchLocalMessages(param, new V2TIMValueCallback<V2TIMMessageSearchResult>() {
                @Override
                public void onSuccess(V2TIMMessageSearchResult searchResult) {
                    // Callbacks arrive asynchronously and append to the shared daysHave and
                    // messagesList. Each success republishes both to the item, and to the calendar
                    // while the row is still bound to this item.
                    if (searchResult.getTotalCount() > 0) {
                        // Only the first result item is read. The message kept is the last in its
                        // list, while the day key comes from the first message's timestamp.
                        List<V2TIMMessage> msgList = searchResult.getMessageSearchResultItems().get(0).getMessageList();
                        if (msgList.size() > 0) {
                            V2TIMMessage message = msgList.get(msgList.size() - 1);
                            Calendar calendar = Calendar.getInstance();
                            // 乘以1000.因为需要ms为单位
                            calendar.setTimeInMillis(1000 * msgList.get(0).getTimestamp());
                            // The key is an unpadded day such as "7", the same form openChatAtDate
                            // builds with String.valueOf(day).
                            String dayS = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
                            daysHave.add(dayS);
                            messagesList.put(dayS, message);
                            item.setMessages(messagesList);
                            item.setHistoryData(daysHave);
                            if (binding.getItem() == item) {
                                binding.cvCalendar.setHaveChat(daysHave);
                            }
                            KLog.e("desc days:", dayS);
                        }
                    }
                }

                @Override
                public void onError(int code, String desc) {

                }
            });
        }
        // The title uses the calendar view's year and its getMonth() value plus one.
        binding.tvData.setText(mContext.getString(R.string.msg_date_year_mouth, binding.cvCalendar.getYear(), binding.cvCalendar.getMonth() + 1));
        binding.cvCalendar.setOnDataClickListener((calendarView, year, month, day) -> {
            openChatAtDate(item, calendarView, year, month, day);
        });
        // A row rebinding right after its own tap keeps the selected date once and resets the
        // flag; every other bind clears the selection.
        if (item.isSelect) {
            item.isSelect = false;
        } else {
            binding.cvCalendar.setSelectDate(new ArrayList<>());
        }
    }

    /**
     * 日期搜索
     */
    private void openChatAtDate(DataSearchBean item, CalendarView calendarView, int year, int month, int day) {
        item.isSelect = true;
        // Runs before the lookups, so tapping a day with no stored message still refreshes the
        // selection state.
        notifyDataSetChanged();
        Map<String, V2TIMMessage> messages = item.getMessages();
        // Stays put when no search has returned a hit yet, or none was found.
        if (messages == null || messages.isEmpty()) {
            return;
        }
        V2TIMMessage message = messages.get(String.valueOf(day));
        if (message == null) {
            return;
        }
        // getGroupInfo must be non-null here, because its id, name and type fill the ChatInfo.
        V2TIMGroupInfo groupInfo = item.getGroupInfo();
        ChatInfo info = new ChatInfo();
        info.setType(V2TIMConversation.V2TIM_GROUP);
        info.setId(groupInfo.getGroupID());
        info.setChatName(groupInfo.getGroupName());
        info.setGroupType(groupInfo.getGroupType());
        info.setLocateTimMessage(message);
        Postcard postcard = ARouter.getInstance().build("/msg/ChatActivity");
        postcard.withSerializable("chatInfo", info);
        // searchHistory tells the chat screen it is opened from a history search, along with the
        // message to locate.
        postcard.withBoolean("searchHistory", true);
        postcard.navigation();
    }
}
