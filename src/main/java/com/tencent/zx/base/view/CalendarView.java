/*
 * Builds a fixed grid of a weekday header and six rows of seven cells in code, then fills it from
 * the shown year and month. Every setter stores its input and calls refresh, which rewrites all
 * cells. Days are held as strings and matched against String.valueOf(day), so "07" never matches
 * day 7.
 */
package com.tencent.zx.base.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 月历：显示一个月的日期。有聊天记录的日期高亮并可点击，点击后选中该日并回调
 * OnDataClickListener（月份从0开始）
 */
public class CalendarView extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_DAY = Color.parseColor("#B0B4BC");
    private static final int COLOR_CHAT = Color.parseColor("#E6000000");
    private static final int COLOR_SELECT_BG = Color.parseColor("#2163E0");

    private int mYear;
    private int mMonth;
    private final List<String> mHaveChat = new ArrayList<>();
    private final List<String> mSelectDate = new ArrayList<>();
    /**
     * 42 cells are six rows of seven, enough for any month that starts late in the week.
     */
    private final TextView[] mDayViews = new TextView[42];
    private OnDataClickListener mListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        for (String week : WEEK) {
            header.addView(createCell(context, week), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(header);
        for (int row = 0; row < 6; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int column = 0; column < 7; column++) {
                TextView cell = createCell(context, "");
                mDayViews[row * 7 + column] = cell;
                line.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line);
        }
        // The current month is shown until setCalendar is called.
        setCalendar(Calendar.getInstance());
    }

    private TextView createCell(Context context, String text) {
        TextView cell = new TextView(context);
        // 8 dp of padding above and below, converted to pixels through the screen density.
        int padding = (int) (getResources().getDisplayMetrics().density * 8);
        cell.setPadding(0, padding, 0, padding);
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        return cell;
    }

    /**
     * 显示 calendar 所在的月份
     */
    public void setCalendar(Calendar calendar) {
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        refresh();
    }

    /**
     * 有聊天记录的日期（当月的日，如 "7"）
     */
    public void setHaveChat(List<String> days) {
        mHaveChat.clear();
        if (days != null) {
            mHaveChat.addAll(days);
        }
        refresh();
    }

    /**
     * 选中的日期（当月的日）
     */
    public void setSelectDate(List<String> days) {
        mSelectDate.clear();
        if (days != null) {
            mSelectDate.addAll(days);
        }
        refresh();
    }

    public int getYear() {
        return mYear;
    }

    public int getMonth() {
        return mMonth;
    }

    public void setOnDataClickListener(OnDataClickListener listener) {
        mListener = listener;
    }

    private void refresh() {
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(mYear, mMonth, 1);
        // The header always starts on Sunday, so the offset is counted from Calendar.SUNDAY
        // whatever the locale. A month starting on Wednesday (4) gives an offset of 3, so day 1
        // sits in cell 3.
        int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < mDayViews.length; i++) {
            TextView cell = mDayViews[i];
            // Cells before day 1 or after the month's last day get a day number out of range and
            // are blanked.
            int day = i - offset + 1;
            if (day < 1 || day > days) {
                cell.setText("");
                cell.setBackground(null);
                cell.setOnClickListener(null);
                // A null listener does not reset clickability, so each blanked cell is made
                // non-clickable explicitly.
                cell.setClickable(false);
                continue;
            }
            String dayText = String.valueOf(day);
            cell.setText(dayText);
            boolean selected = mSelectDate.contains(dayText);
            boolean haveChat = mHaveChat.contains(dayText);
            // Selection takes priority: a selected day shows white text on blue, a day with chat
            // is dark, and any other day is grey.
            cell.setTextColor(selected ? Color.WHITE : haveChat ? COLOR_CHAT : COLOR_DAY);
            if (selected) {
                cell.setBackgroundColor(COLOR_SELECT_BG);
            } else {
                cell.setBackground(null);
            }
            if (haveChat) {
                final int clickDay = day;
                // Only days with chat can be clicked. setOnClickListener also makes the cell
                // clickable again.
                cell.setOnClickListener(v -> onDayClick(clickDay));
            } else {
                cell.setOnClickListener(null);
                cell.setClickable(false);
            }
        }
    }

    private void onDayClick(int day) {
        // A click replaces the whole selection with that single day before the listener is told.
        mSelectDate.clear();
        mSelectDate.add(String.valueOf(day));
        refresh();
        if (mListener != null) {
            mListener.onDataClick(this, mYear, mMonth, day);
        }
    }

    public interface OnDataClickListener {
        void onDataClick(CalendarView view, int year, int month, int day);
    }
}
