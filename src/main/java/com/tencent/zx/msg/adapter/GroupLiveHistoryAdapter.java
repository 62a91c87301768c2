/*
 * Binds group live-stream history rows: the start time shown to the minute, the total duration, an
 * optionally highlighted title, and a play button that opens the replay. setIsSearch stores a
 * search flag and keyword that onBindItem reads on every bind. It must therefore be called before
 * the list is refreshed for the highlight to appear.
 */
package com.tencent.zx.msg.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;

import com.tencent.qcloud.tim.tuikit.live.utils.UIUtil;
import com.tencent.zx.api.dto.message.GroupLiveHistoryListBean;
import com.tencent.zx.base.util.SearchUtil;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.GroupLiveHistoryItemBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GroupLiveHistoryAdapter extends BaseBindAdapter<GroupLiveHistoryListBean.GroupLiveHistoryBean, GroupLiveHistoryItemBinding> {
    /**
     * Set only by setIsSearch, together with mkeyValue. The title is highlighted only when this
     * flag is true and both the key and the title are non-empty.
     */
    private boolean mIsSearch;
    private String mkeyValue;

    public GroupLiveHistoryAdapter(Context context, ObservableArrayList<GroupLiveHistoryListBean.GroupLiveHistoryBean> items) {
        super(context, items);
    }

    @Override
    public int getLayoutItemId(int itemType) {
        return R.layout.group_live_history_item;
    }

    public void setIsSearch(boolean isSearch, String key) {
        mIsSearch = isSearch;
        mkeyValue = key;
    }

    @Override
    public void onBindItem(GroupLiveHistoryItemBinding binding, GroupLiveHistoryListBean.GroupLiveHistoryBean item, int position) {
        binding.setItem(item);
        //设置开始时间
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat startTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Start time arrives as "yyyy-MM-dd HH:mm:ss" and is shown to the minute. A null or
        // unparseable value is swallowed and clears tvStartTime.
        try {
            String startTime = startTimeFormat.format(dateFormat.parse(item.getStartTime()));
            binding.tvStartTime.setText(String.format(mContext.getString(R.string.msg_group_live_start),startTime));
        } catch (Exception e) {
            binding.tvStartTime.setText("");
        }
        //设置总时长
        long time = 0;
        // The record time is preferred. When it is zero or negative, the gap between the end and
        // start times is used, in seconds. For example, a start of 10:00:00 and an end of 10:30:00
        // give 1800. If either string is empty or fails to parse, time stays 0.
        if (item.getRecordTime() <= 0) {
            String startTimeStr = item.getStartTime();
            String endTimeStr = item.getEndTime();
            if (!TextUtils.isEmpty(startTimeStr) && !TextUtils.isEmpty(endTimeStr)) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date mStartTime = format.parse(startTimeStr);
                    Date mEndTime = format.parse(endTimeStr);
                    time = (mEndTime.getTime() - mStartTime.getTime()) / 1000;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            time = item.getRecordTime();
        }

        // The duration in seconds goes to UIUtil.formattedTimeByMinutes, and the result is
        // substituted into the total-time string.
        String mTime = String.format(mContext.getString(R.string.msg_total_time_format), UIUtil.formattedTimeByMinutes(time));
        binding.tvTime.setText(mTime);

        //设置标题搜索
        if (mIsSearch && !TextUtils.isEmpty(item.getTitle()) && !TextUtils.isEmpty(mkeyValue)) {
            // The title text is set here only in search mode.
            SpannableString spannableString = SearchUtil.matcherSearchText(mContext.getResources().getColor(R.color.public_color_2163E0), item.getTitle(), mkeyValue);
            binding.tvTitle.setText(spannableString);
        }

        // Each bind creates a new listener that captures this row's item, so a reused row view
        // always navigates for the item it currently shows.
        binding.btnPlay.setOnClickListener(new GroupLiveHistoryAdapter$1(this, item));

    }
}
