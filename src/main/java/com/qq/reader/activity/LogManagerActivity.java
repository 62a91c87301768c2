/*
 * Lets the user pick a day and upload that day's log files as a feedback report. onCreate wires
 * the views and starts loadLogFiles. That method scans the log folder on a worker task, turns each
 * file into a LogEntry, sorts the entries newest first and posts the list to mHandler.
 * handleMessageImp then stores the list, selects a default day through showLogList and sets
 * logsLoaded. The date picker and the upload button both read and replace the shared fields
 * logList and selectedDate, and upload results come back as handler messages that either swap the
 * form for a success view or show a toast.
 */
package com.qq.reader.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.reader.R;
import com.qq.reader.common.readertask.ordinal.ReaderShortTask;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.feedback.FeedbackManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import unnamed.DbConstants;
import unnamed.ReaderApplication;
import unnamed.ReaderTaskExecutor;
import unnamed.ReaderToast;

public class LogManagerActivity extends ReaderBaseActivity {
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    public View uploadButton;
    /**
     * Entries for the currently selected day, built by getLogs. It is null when the chosen day has
     * no logs, and then the upload button shows a toast instead of uploading.
     */
    public List<LogEntry> logList;
    public TextView dateText;
    public View uploadSuccessView;
    /**
     * Selected day in yyyyMMdd form and the only value passed to the upload request. It is reset
     * to null together with logList.
     */
    public String selectedDate;
    public View uploadContainer;
    public View chooseDateView;
    /**
     * Set only after the scanned list has been handled on the handler's thread. Until then, upload
     * clicks just show a wait toast.
     */
    public boolean logsLoaded;
    /**
     * Full list from the last scan, sorted newest first.
     */
    public List<LogEntry> allLogs;
    public static class LogEntry {
        public String date;
        public long timestamp;
        public String path;

        @Override
        public String toString() {
            return "date :" + date;
        }
    }

    /**
     * Builds an entry only for names ending in .xlog whose text after the last underscore parses
     * as a yyyyMMdd day. Any other file, or any exception, yields null, so the caller skips it.
     * The timestamp is the start of that day in the default time zone, which is the value getLogs
     * compares against later.
     */
    public final LogEntry createLogEntry(File file) {
        LogEntry result;
        try {
            String fileName = file.getName();
            if (fileName.endsWith(".xlog")) {
                // Every ".xlog" occurrence is removed before splitting, so a name like
                // a_b_DAY.xlog gives the segments a, b and DAY, and only DAY is used. A name
                // without underscores uses its whole stem.
                String[] segments = fileName.replace(".xlog", "").split("_");
                String date = segments[segments.length - 1];
                long timestamp = 0;
                try {
                    // A segment that does not parse drops the file by returning null here, rather
                    // than keeping an entry with a zero timestamp.
                    timestamp = dateFormat.parse(date).getTime();
                } catch (Throwable e) {
                    e.printStackTrace();
                    return null;
                }
                result = new LogEntry();
                result.path = file.getAbsolutePath();
                result.date = date;
                result.timestamp = timestamp;
            }else{
                result = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logmanager_layout);
        initViews();
        loadLogFiles();

    }

    public final void initViews(){
        TextView titleText=(TextView)findViewById(R.id.profile_header_title);
        titleText.setText("日志上传");
        uploadContainer = findViewById(R.id.upload_container);
        chooseDateView = findViewById(R.id.choose_date);
        dateText = (TextView) findViewById(R.id.date);
        uploadButton = findViewById(R.id.upload);
        uploadSuccessView = findViewById(R.id.upload_success);

        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upload is refused until the first scan has been handled and the selected day has
                // at least one entry.
                if(!logsLoaded){
                    ReaderToast.makeText(ReaderApplication.getApp(), "正在加载，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (logList == null || logList.size() == 0) {
                    ReaderToast.makeText(ReaderApplication.getApp(), "所选日期无日志", Toast.LENGTH_SHORT).show();
                }else{
                    checkUploadPermission();
                }
            }
        });

        View.OnClickListener onBackClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };

        findViewById(R.id.profile_header_left_back).setOnClickListener(onBackClickListener);
        uploadSuccessView.setOnClickListener(onBackClickListener);


    }

    /**
     * Runs the scan on the executor so that file listing and date parsing stay off the main
     * thread. The result is applied only when the posted message is handled.
     */
    public final void loadLogFiles(){
        ReaderTaskExecutor.getInstance().execute(new ReaderShortTask() {

            @Override
            public void run() {
                super.run();
                // Logger.flush(true) is called before the folder is listed, so anything it writes
                // to the log files is included in this scan.
                Logger.flush(true);
                List<LogEntry> logList = new ArrayList<LogEntry>();
                File xlogFolder = new File(DbConstants.xlogDir);
                if (xlogFolder.exists()) {
                    File[] files = xlogFolder.listFiles();
                    if (files != null && files.length > 0) {
                        File file = null;
                        for (int i = 0; i < files.length; i++) {
                            file = files[i];
                            LogEntry logEntry = createLogEntry(file);
                            if (logEntry != null) {
                                logList.add(logEntry);
                            }
                        }
                    }
                }
                // Sorts by timestamp in descending order, so index 0 is the newest day and the
                // last index is the oldest. showLogList and showDatePicker both rely on this
                // order.
                Collections.sort(logList, new Comparator<LogEntry>() {
                    @Override
                    public int compare(LogEntry lhs, LogEntry rhs) {
                        return Long.compare(rhs.timestamp, lhs.timestamp);
                    }
                });

                // The list travels in message.obj and is read back in handleMessageImp.
                Message message = mHandler.obtainMessage(MSG_LOADING_LOGS_SUCCESS);
                message.obj = logList;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Non-empty input selects a default day and enables the date chooser. Empty or null input
     * clears the selection, disables upload and makes the chooser show only a toast. The picker
     * listener is attached only in the non-empty branch, which keeps showDatePicker from receiving
     * an empty list.
     */
    public final void showLogList(final List<LogEntry> entries){
        if (entries != null && entries.size() > 0) {
            // Because the list is sorted newest first, the last element is the oldest day. getLogs
            // then collects every file stamped with that same day, since one day can own several
            // files.
            LogEntry lastLog = entries.get(entries.size() - 1);
            logList = getLogs(lastLog.timestamp, entries);
            selectedDate = lastLog.date;
            dateText.setText(lastLog.date);
            uploadButton.setEnabled(true);
            chooseDateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDatePicker(entries);
                }
            });
        }else{
            dateText.setText("-");
            uploadButton.setEnabled(false);
            logList = null;
            selectedDate = null;
            chooseDateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReaderToast.makeText(v.getContext(), "暂无日志", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Shows the progress dialog and submits the feedback request keyed by selectedDate. The
     * callbacks only post MSG_UPLOAD_SUCCESS or MSG_UPLOAD_FAIL, so all view changes and the
     * dialog dismissal happen in handleMessageImp.
     */
    public void checkUploadPermission() {
        showPorgress("正在上传，请稍候…");
        FeedbackManager.submitFeedback(FeedbackManager.FeedbackKeys.ofKey(selectedDate),
                "&message=此条用户反馈为用户手动上传日志&type=1&topId=7&secondId=94",
                true, new FeedbackManager.FeedbackCallback(){

            @Override
            public void onSuccess() {
                mHandler.sendEmptyMessage(MSG_UPLOAD_SUCCESS);
            }

            @Override
            public void onFailure(String errorMessage) {
                mHandler.sendEmptyMessage(MSG_UPLOAD_FAIL);
            }

        });
    }

    /**
     * Returns a new list of the entries whose timestamp equals the given value exactly. Entry
     * timestamps are day starts, so callers must pass a day start too. A day with no match gives
     * an empty list, never null.
     */
    public List<LogEntry> getLogs(long timestamp,List<LogEntry> entries){
        int n = entries.size();
        List<LogEntry> result = new ArrayList<LogEntry>();
        LogEntry entry = null;
        for (int i = 0; i < n; i++) {
            entry = entries.get(i);
            if (entry.timestamp == timestamp) {
                result.add(entry);
            }
        }
        return result;
    }

    private static final int MSG_LOADING_LOGS_SUCCESS = 13;
    private static final int MSG_ZIP_FAIL = 14;
    private static final int MSG_UPLOAD_SUCCESS = 15;
    private static final int MSG_UPLOAD_FAIL = 16;
    private static final int MSG_NO_PERMISSION = 17;
    /**
     * Each handled case returns true, and other message codes go to the base class. Every upload
     * outcome calls progressCancel first, which closes the dialog opened by checkUploadPermission.
     */
    @Override
    public boolean handleMessageImp(android.os.Message msg){
        switch(msg.what){
            case MSG_LOADING_LOGS_SUCCESS:
            {
                List<LogEntry> logList = null;
                try {
                    logList = (List<LogEntry>)msg.obj;
                }catch(Exception e){
                    e.printStackTrace();
                }
                allLogs = logList;
                showLogList(logList);
                logsLoaded = true;
                return true;
            }
            case MSG_UPLOAD_SUCCESS:
                progressCancel();
                // On success the whole form is hidden. The success view shares the back listener,
                // so tapping it closes the screen.
                uploadContainer.setVisibility(View.GONE);
                uploadSuccessView.setVisibility(View.VISIBLE);
                return true;
            case MSG_UPLOAD_FAIL:
                progressCancel();
                ReaderToast.makeText(ReaderApplication.getApp(), R.string.not_available, Toast.LENGTH_SHORT).show();
                return true;
            case MSG_ZIP_FAIL:
                progressCancel();
                ReaderToast.makeText(ReaderApplication.getApp(), "日志文件压缩失败", Toast.LENGTH_SHORT).show();
                return true;
            case MSG_NO_PERMISSION:
                //无权限上传日志
                progressCancel();
                ReaderToast.makeText(ReaderApplication.getApp(), "您暂无权限上传日志", Toast.LENGTH_SHORT).show();
                return true;
        }
        return super.handleMessageImp(msg);
    }

    /**
     * Expects a non-empty list sorted newest first, as showLogList provides. The dialog opens on
     * today's date, and its selectable range is limited to the span of days that have logs.
     */
    public void showDatePicker(final List<LogEntry> logList){
        final Calendar c = Calendar.getInstance();
        // A theme id of 0 lets the dialog resolve its default theme; from Lollipop on, the
        // Material light alert theme is used instead.
        int themeResId     = 0;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            themeResId =  android.R.style.Theme_Material_Light_Dialog_Alert;
        }
        DatePickerDialog dlg = new DatePickerDialog(this, themeResId, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month);
                c.set(Calendar.DAY_OF_MONTH, day);
                // Clearing the time fields turns the picked day into its start in the default time
                // zone. That is the same value createLogEntry stored, so the exact-match lookup in
                // getLogs can hit.
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                List<LogEntry> logs = getLogs(c.getTimeInMillis(), logList);
                if(logs!=null&&logs.size()>0){
                    LogManagerActivity.this.logList = logs;
                    // selectedDate is rebuilt from the picked day with the same yyyyMMdd format,
                    // so it matches the date string of the found entries.
                    selectedDate = dateFormat.format(c.getTime());
                    dateText.setText(logs.get(0).date);
                }else{
                    LogManagerActivity.this.logList = null;
                    selectedDate = null;
                    ReaderToast.makeText(datePicker.getContext(), "未找到当前日期日志", Toast.LENGTH_SHORT).show();
                    dateText.setText("-");
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        DatePicker picker = dlg.getDatePicker();
        // min is the oldest entry's day start, and max starts as the newest entry's day start.
        long min = logList.get(logList.size()-1).timestamp;
        long max = logList.get(0).timestamp;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(max);
        // Moving max to 23:59:59.000 of the same day keeps the newest day selectable. On a day
        // without a clock change, the limit ends up 86,399,000 ms after that day's midnight.
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE,59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 0);
        max = cal.getTimeInMillis();
        // Bounds are applied only when they form a valid range. Any exception from either call is
        // caught, so the dialog still opens.
        if(max>=min){
            try {
                picker.setMaxDate(max);
                picker.setMinDate(min);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        dlg.show();
    }

    @Override
    public void showPorgress(String show) {
        super.showPorgress(show);
        // Returning true for the back key consumes it while the progress dialog is up, so the user
        // cannot dismiss the dialog mid-upload. Other keys get false and are handled normally.
        mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface proInterface, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                else
                    return false;
            }

        });
    }

}
