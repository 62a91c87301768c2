/*
 * Screen for creating or editing one timed message for a chat: the user picks a send time in a
 * wheel picker, types the content, and the screen passes both to TimedMsgVM. The fields chatInfo
 * and timeMsgBean come from the launching intent's extras; a null timeMsgBean means creation, and
 * a non-null one prefills the inputs and selects modification by its biz id. onSendClick checks
 * the time, content and ids, disables the send button and calls the view model. The mCreateResult
 * observer re-enables the button and, on success, clears the inputs, opens the history list and
 * broadcasts "refreshData" so an open list reloads.
 */
package com.tencent.zx.msg.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.zx.api.dto.message.TimedMsgListBean;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.DateUtil;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.ActivityTimedMsgBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.TimedMsgVM;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.view.dialog.CommonDialog;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.lifecycle.Observer;
import unnamed.OnTimeSelectListener;
import com.alibaba.android.arouter.facade.Postcard;
import unnamed.DatePickerBuilder;
import unnamed.DatePickerDialog2;
import androidx.lifecycle.ViewModelProvider;

/**
 * 定时消息
 */
public class TimedMsgActivity extends BaseMvvmActivity<ActivityTimedMsgBinding, TimedMsgVM> {

    /**
     * 最大字符数
     */
    private static final int MAX_CHAT = 2000;
    /**
     * 字节
     */
    private static final int BYTE = 3;
    /**
     * 毫秒
     */
    private static final int MILITIAS = 1000;
    /**
     * 上次点击的时间
     */
    private static long lastClickTime;

    /**
     * Message being edited, read from the "timeMsgBean" extra; null when the screen is opened to
     * create a new one, and both the prefill in initView and the create-or-modify choice in
     * onSendClick test it.
     */
    public TimedMsgListBean.TimeMsgBean timeMsgBean;
    /**
     * Chat the message belongs to, read from the "chatInfo" extra; initData dereferences it
     * directly, so it must be supplied.
     */
    public ChatInfo chatInfo;

    /**
     * 时间选择器
     */
    private DatePickerDialog2 mPvTime;

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_timed_msg;
    }

    @Override
    public Class<TimedMsgVM> onBindViewModel() {
        return TimedMsgVM.class;
    }

    /**
     * View models for this screen are created through the message module's shared factory.
     */
    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        String groupId = chatInfo.getId();
        // Ids ending in "_mainAppointment" or "_subAppointment" are cut at their last underscore,
        // e.g. "g1_mainAppointment" becomes "g1", and that base id is stored as the group id.
        if (groupId.endsWith("_mainAppointment") || groupId.endsWith("_subAppointment")) {
            groupId = groupId.substring(0, groupId.lastIndexOf("_"));
            chatInfo.setGroupId(groupId);
        }

        // Published to the view model only after the adjustment above, so the view model sees the
        // trimmed group id.
        mViewModel.mChatInfo.set(chatInfo);
    }

    @Override
    public void initToolbar(CustomToolbar mToolbar) {
        // The right-hand feature text opens the history list for the same chat.
        mToolbar.setContent(getResources().getString(R.string.msg_timed_msg))
                .setCommonImageStyle()
                .setBackVisible(true)
                .setFeatureVisible(true)
                .setFeatureTextColor(getResources().getColor(R.color.color_FF2163E0))
                .setFeatureText(getResources().getString(R.string.msg_timed_msg_history))
                .featureListener(this::onHistoryClick);
    }

    @Override
    public void initView() {
        if (timeMsgBean != null) {
            // Edit mode prefills the time text and content; the counter shows the content length
            // followed by the limit text, e.g. 12 characters gives "12" plus msg_total_2000.
            mBinding.tvChoiceTime.setText(timeMsgBean.getSendTime());
            mBinding.retMsgContent.setText(timeMsgBean.getSendContent());
            mBinding.tvContentCount.setText(timeMsgBean.getSendContent().length() + getString(R.string.msg_total_2000));
        }

        // The picker is built here, before the time field's listener can call mPvTime.show().
        initPickerTimeView();
        mBinding.tvChoiceTime.setOnClickListener(this::showTimePicker);
        mBinding.btnSend.setOnClickListener(this::onSendClick);
        mBinding.retMsgContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recounts on every edit with String.length(), so the figure is in UTF-16 chars,
                // not bytes.
                String strCurrentMsg = s.toString();
                mBinding.tvContentCount.setText(strCurrentMsg.length() + getString(R.string.msg_total_2000));
            }
        });
    }

    @Override
    public void initViewObservable() {
        mViewModel.mCreateResult.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // true means the save went through; the form is reset and the user is sent to the
                // history list.
                if (success) {
                    ToastUtil.showToast(R.string.msg_timed_save_success);
                    //清空输入框数据
                    mBinding.tvChoiceTime.setText("");
                    mBinding.tvChoiceTime.setHint(R.string.msg_select_send_time);
                    mBinding.retMsgContent.setText("");

                    //跳转到列表页面
                    Postcard postcard = ARouter.getInstance().build("/msg/TimedMsgListActivity");
                    postcard.withSerializable("chatInfo", chatInfo);
                    postcard.navigation();

                    //发出广播
                    Intent intent = new Intent();
                    // TimedMsgListActivity registers for this action and calls
                    // postAutoRefreshEvent when it arrives.
                    intent.setAction("refreshData");
                    sendBroadcast(intent);
                }
                // Runs for both outcomes, undoing the disable done in onSendClick.
                mBinding.btnSend.setEnabled(true);
            }
        });

        mViewModel.mSensitive.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String value) {
                // A non-empty value is text to show in a single-button dialog; nothing else
                // changes.
                if (!TextUtils.isEmpty(value)) {
                    CommonDialog commonDialog = new CommonDialog(TimedMsgActivity.this, value, null);
                    commonDialog.setSingleBottom(true).show();
                }
            }
        });
    }

    /**
     * 初始化时间选择器
     */
    private void initPickerTimeView() {

        // Initial wheel position: the existing send time when editing, otherwise now.
        Calendar startDate = Calendar.getInstance();
        if (timeMsgBean != null && !TextUtils.isEmpty(timeMsgBean.getSendTime())) {
            Date date = DateUtil.parseTime(timeMsgBean.getSendTime());
            startDate.setTime(date);
        }
        // Lower bound of the selectable range is the current moment.
        Calendar startTime = Calendar.getInstance();

        //结束时间
        Calendar endDate = Calendar.getInstance();
        // Upper bound is now plus 120 hours plus the current hour of day: at 14:30 on day D that
        // is 134 hours later, day D+6 at 04:30.
        endDate.add(Calendar.HOUR_OF_DAY, 24 * 5);
        endDate.add(Calendar.HOUR_OF_DAY, startTime.get(Calendar.HOUR_OF_DAY));

        DatePickerBuilder dpBuilder = new DatePickerBuilder(this, this::onTimeSelected);
        // Flags follow the label order set below (year, month, day, hour, minute, seconds), so
        // year and seconds are hidden.
        dpBuilder.setTypeFlags(new boolean[]{false, true, true, true, true, false});
        dpBuilder.setCancelText("取消");
        dpBuilder.setSubmitText("确定");
        dpBuilder.setContentTextSize(18);
        dpBuilder.setTitleSize(20);
        dpBuilder.setTitleText(getString(R.string.msg_send_time));

        dpBuilder
                .setContainer(mContentView)
                .setCyclic(false)
                .setCenterLabel(false)
                .setSubmitColor(Color.BLACK)
                .setDividerColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setBgColor(-1)
                .setTitleBgColor(Color.WHITE)
                .setSelectedDate(startDate)
                .setDateRange(startTime, endDate)
                .setLabels(getString(R.string.msg_label_year), getString(R.string.msg_lable_month),
                        getString(R.string.msg_label_day), getString(R.string.msg_lable_hour), getString(R.string.msg_lable_minute), getString(R.string.msg_lable_seconds));
        dpBuilder.setCancelable(true);
        // The picker is placed in mContentView (set above) instead of being shown as a dialog.
        dpBuilder.setDialog(false);
        // The scroll listener does nothing; only the submit callback onTimeSelected acts on the
        // choice.
        dpBuilder.setListener(new OnTimeSelectListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        });

        // Built once per screen; showTimePicker reuses this instance.
        mPvTime = dpBuilder.build();
    }


    /**
     * Debounce for the send button. lastClickTime is static, so the one-second window is shared by
     * every instance of this screen. Only accepted clicks move the timestamp: clicks at 0 ms, 600
     * ms and 1100 ms give false, true, false, since 1100 - 0 is not under 1000.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < MILITIAS) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 判断选定时间是否正确
     *
     * @param date 选定时间
     * @return 合适的时间
     */
    private boolean judgeTimeRight(Date date) {
        //选定时间和当前时间对比
        if (date == null) {
            // Returns before the toast, so a null date fails without feedback.
            return false;
        }

        boolean isSuit = false;
        try {
            // A positive result from comparing now with the chosen time at minute precision counts
            // as valid; zero, negative or a parse failure leaves isSuit false.
            int result = DateUtil.compareDateTohour(new Date(), date, DateUtil.FormatType.yyyyMMddHHmm);
            if (result > 0) {
                isSuit = true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Every rejection, a parse error included, shows the same toast, so callers only need the
        // boolean.
        if (!isSuit) {
            ToastUtil.showToast(R.string.msg_please_choice_right_time);
        }

        return isSuit;
    }

    private void onTimeSelected(Date date, View v) {
        // The formatted time is written even if it fails the check; the toast is the only
        // feedback, and onSendClick checks the text again.
        String strDate = DateUtil.formatDate(date, DateUtil.FormatType.yyyyMMddHHmm);
        mBinding.tvChoiceTime.setText(strDate);

        //判断日期是否已经超过当前时间
        judgeTimeRight(date);
    }

    /**
     * 历史记录
     */
    private void onHistoryClick(View view) {
        // Same route and extra as the post-save navigation, so the list receives the chat it must
        // load.
        Postcard postcard = ARouter.getInstance().build("/msg/TimedMsgListActivity");
        postcard.withSerializable("chatInfo", chatInfo);
        postcard.navigation();
    }

    /**
     * 显示时间选择器
     */
    private void showTimePicker(View v) {
        // Depends on initPickerTimeView having run in initView.
        mPvTime.show();
    }

    /**
     * 处理发送事件
     */
    private void onSendClick(View view) {

        //防抖
        if (isFastDoubleClick()) {
            return;
        }

        //时间选择不正确
        String sendTime = mBinding.tvChoiceTime.getText().toString();
        // The field's text is what gets sent, so a picked time and the edit-mode prefill count
        // alike.
        if (TextUtils.isEmpty(sendTime)) {
            ToastUtil.showToast(R.string.msg_please_choice_time);
            return;
        }

        // Checked again at send time because a time that was valid when picked can pass while the
        // form stays open.
        boolean isRight = judgeTimeRight(DateUtil.parseTime(sendTime));
        if (!isRight) {
            return;
        }

        final String content = mBinding.retMsgContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(R.string.msg_please_input_content);
            return;
        }

        //groupID 不存在
        if (TextUtils.isEmpty(chatInfo.getId())) {
            ToastUtil.showToast(R.string.msg_group_id_is_empty);
            return;
        }

        //避免重复点击
        mBinding.btnSend.setEnabled(false);

        // The button was just disabled; it comes back through the mCreateResult observer, or in
        // the empty user id branch below.
        mViewModel.mMsgContent.set(content);
        mViewModel.mSendTime.set(sendTime);

        //是创建还是修改？
        if (timeMsgBean == null) {
            // Creation needs the user's biz id from shared preferences; an empty value shows the
            // group id toast and re-enables the button.
            String userId = (String) SPUtils.get(this, "BizId", "");
            mViewModel.mUserId.set(userId);
            if (TextUtils.isEmpty(userId)) {
                ToastUtil.showToast(R.string.msg_group_id_is_empty);
                mBinding.btnSend.setEnabled(true);
                return;
            }

            //创建定时消息任务
            mViewModel.createTimedMsg();
        } else {
            // Edit mode updates the existing task by its biz id instead of creating one, and reads
            // no user id.
            mViewModel.modifyTimedMsg(timeMsgBean.getBizId());
        }
    }
}
