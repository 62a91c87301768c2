/*
 * Shows one month calendar per row for searching a group's chat history by date. setChatData
 * supplies the dates that have messages. onBindItem marks the matching days in the row's calendar
 * and registers a day-click handler. Clicking a day that has messages posts a one-day search to
 * the group service. On a non-empty result it selects that day, refreshes the list and opens the
 * message detail screen at the first result. The mChatDatas list and each item's isSelect flag
 * carry state between binding and the search callback.
 */
package com.tencent.zx.msg.adapter;

import android.content.Context;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.GroupService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.message.DescribeGroupNewSearchBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.entity.DataSearchBean;
import com.tencent.zx.base.util.DateUtil;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.base.view.CalendarView;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.MsgItemDataSearchBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.http.RxAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class GroupLookDataSearchAdapter extends BaseBindAdapter<DataSearchBean, MsgItemDataSearchBinding> {
    /**
     * Entries are matched by exact instant, both against each day start in onBindItem and through
     * contains() on click. An entry with any time-of-day offset never matches.
     */
    private List<Date> mChatDatas = new ArrayList<>();
    private String mGroupId;
    String mGroupName;
    private long mMsgSeq;
    private GroupService mGroupService;

    public GroupLookDataSearchAdapter(Context context, ObservableArrayList<DataSearchBean> items, String groupId, String groupName) {
        super(context, items);
        mGroupId = groupId;
        mGroupName = groupName;
        mGroupService = RetrofitManager.getGroupService();
    }

    @Override
    public int getLayoutItemId(int itemType) {
        return R.layout.msg_item_data_search;
    }

    /**
     * Stores the given list reference without copying it; the change takes effect on the next
     * bind.
     */
    public void setChatData(List<Date> chatDatas) {
        mChatDatas = chatDatas;
    }

    @Override
    public void onBindItem(MsgItemDataSearchBinding binding, DataSearchBean item, int position) {
        binding.setItem(item);
        // Every bind clears the item's message and history lists, discarding anything left there
        // from earlier.
        item.getMessages().clear();
        item.getHistoryData().clear();
        // Copies the month's time before the day loop rewrites item.getCalendar(), so the
        // month-length check works on the original month.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(item.getCalendar().getTime());
        binding.cvCalendar.setCalendar(item.getCalendar());
        binding.tvData.setText(mContext.getString(R.string.msg_date_year_mouth, binding.cvCalendar.getYear(), binding.cvCalendar.getMonth() + 1));

        // In the current month only days up to today are scanned; in any other month every day is
        // scanned. For example, on the 12th of this month days is 12, and for a past leap-year
        // February it is 29.
        int days;
        if (DateUtil.isThisMonth(calendar.getTimeInMillis())) {
            days = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        } else {
            days = DateUtil.getMonthDays(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        }
        KLog.e("days:", days);

        List<String> list = new ArrayList<>();
        for (int j = 0; j < days; j++) {
            int dataDay;

            // Moves the item's calendar to day j+1 at 00:00:00 of its month. After the loop it is
            // left on the last scanned day.
            item.getCalendar().set(item.getCalendar().get(Calendar.YEAR), item.getCalendar().get(Calendar.MONTH), j + 1, 0, 0, 0);
            for (int i = 0; i < mChatDatas.size(); i++) {
                Date date = mChatDatas.get(i);
                Calendar timeCalendar = Calendar.getInstance();
                timeCalendar.setTime(date);
                dataDay = timeCalendar.get(Calendar.DAY_OF_MONTH);
                //如果存在这一日期，设置有消息记录
                if (timeCalendar.getTimeInMillis() == item.getCalendar().getTimeInMillis()) {
                    KLog.e("have data :", String.valueOf(dataDay));
                    // Matching day numbers build up in one list across every scanned day, so the
                    // calendar ends up marking each day that had a chat.
                    list.add(String.valueOf(dataDay));
                }
            }
            // The same list object goes to the view and is captured by the click handler. A day
            // added later by a search is therefore added to this list and passed to the view
            // again.
            binding.cvCalendar.setHaveChat(list);
            binding.cvCalendar.setOnDataClickListener((view, year, month, day) -> {
                searchGroupNewsByDay(list, binding, item, view, year, month, day);
            });

        }
        // A successful search sets isSelect just before notifyDataSetChanged. The next bind
        // consumes the flag and keeps the selected day, and any other bind clears the selection.
        if (item.isSelect) {
            item.isSelect = false;
        } else {
            binding.cvCalendar.setSelectDate(new ArrayList<>());
        }
    }

    private void searchGroupNewsByDay(List list, MsgItemDataSearchBinding binding, DataSearchBean item, CalendarView view, int year, int month, int day) {
        // Builds a year-month-day string with the month shifted up by one and parses it. A click
        // on a day that is not in mChatDatas does nothing.
        Date date = DateUtil.parseTime(year + "-" + (month + 1) + "-" + day, DateUtil.FormatType.yyyyMMdd);
        if (mChatDatas.contains(date)) {
            Calendar timeCalendar = Calendar.getInstance();
            timeCalendar.setTime(date);
            // Both window ends are sent in whole seconds since the epoch.
            long startTime = timeCalendar.getTimeInMillis() / 1000;
            // The end is set to the same day at 23:59:59. For the 5th, the window runs from the 5th
            // 00:00:00 to the 5th 23:59:59.
            timeCalendar.set(timeCalendar.get(Calendar.YEAR), timeCalendar.get(Calendar.MONTH), day, 23, 59, 59);
            long endTime = timeCalendar.getTimeInMillis() / 1000;
            //日查询
            RequestBody requestBody = JsonUtils.json("GroupId", mGroupId, "Type", "date", "StartTime", startTime, "EndTime", endTime, "RequestType", "client");
            mGroupService.getSearchGroupNews(requestBody)
                    .compose(RxAdapter.schedulersTransformer())
                    .compose(RxAdapter.resultTransformer())
                    .subscribe(new Observer<List<DescribeGroupNewSearchBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(List<DescribeGroupNewSearchBean> searchBeans) {
                            // Only the first result is used. Its message time, in seconds, marks
                            // its day on the calendar, and its group id and sequence are passed to
                            // the detail screen.
                            if (searchBeans.size() > 0) {
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(searchBeans.get(0).getMsgTime() * 1000L);
                                list.add(String.valueOf(calendar.get(Calendar.DATE)));
                                binding.cvCalendar.setHaveChat(list);

                                DescribeGroupNewSearchBean searchBean = searchBeans.get(0);
                                item.isSelect = true;
                                // The refresh rebinds this row, where isSelect makes the bind keep
                                // the selection instead of clearing it.
                                notifyDataSetChanged();
                                List<String> listDays = new ArrayList<>();
                                listDays.add(String.valueOf(day));
                                binding.cvCalendar.setSelectDate(listDays);
                                ARouter.getInstance().build("/msg/GroupSearchMsgLookDetailActivity")
                                        .withInt("msgSeq", searchBean.getMsgSeq())
                                        .withString("groupID", searchBean.getGroupId())
                                        .withString("groupName", mGroupName)
                                        .navigation();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

}
