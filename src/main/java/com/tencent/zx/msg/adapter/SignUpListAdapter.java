/*
 * Binds sign-up activities to rows showing the name, a date range, the applicant count and a state
 * badge. The badge's text and colour come from the activity and enrollment statuses. In search
 * mode the name is highlighted with the words passed to setSearchWords, but only when both those
 * words and the name are non-empty.
 */
package com.tencent.zx.msg.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.dto.message.SignUpListBean;
import com.tencent.zx.base.util.DateUtil;
import com.tencent.zx.base.util.SearchUtil;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.MsgItemSignUpBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

import com.ruffian.library.widget.helper.RTextViewHelper;

public class SignUpListAdapter extends BaseBindAdapter<SignUpListBean.SignUpBean, MsgItemSignUpBinding> {
    private boolean isSearch;
    private Context context;
    private String searchWords;
    private int mTotalMember;
    public SignUpListAdapter(Context context, ObservableArrayList<SignUpListBean.SignUpBean> list,boolean isSearch) {
        super(context, list);
        this.context = context;
        this.isSearch = isSearch;
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.msg_item_sign_up;
    }

    public void setSearchWords(String searchWords){
        this.searchWords = searchWords;
    }

    public void setTotalMembers(int totalMember){
        mTotalMember = totalMember;
    }
    @Override
    public void onBindItem(MsgItemSignUpBinding binding, SignUpListBean.SignUpBean item, int position) {
        binding.setItem(item);
        // In search mode the title is highlighted only when both the search words and the activity
        // name are non-empty; otherwise the plain name is set.
        if (isSearch){
            if (!TextUtils.isEmpty(searchWords) && !TextUtils.isEmpty(item.getActivityName())){
                SpannableString spannableString = SearchUtil.matcherSearchText(context.getResources().getColor(R.color.public_color_2163E0),item.getActivityName(), searchWords);
                binding.tvTitle.setText(spannableString);
            }else{
                binding.tvTitle.setText(item.getActivityName());
            }
        }else{
            binding.tvTitle.setText(item.getActivityName());
        }
        // The time line is the label string, the start date, "~" and the end date, with both dates
        // formatted by DateUtil using its yyyyMMdd format type.
        binding.tvTime.setText(context.getString(R.string.msg_signup_time) + DateUtil.formatDate(item.getActivityStartTime(), DateUtil.FormatType.yyyyMMdd) + "~" + DateUtil.formatDate(item.getActivityEndTime(), DateUtil.FormatType.yyyyMMdd));
        // The count line joins the label string, applyNumber and the unit string.
        binding.tvSignUpNum.setText(context.getString(R.string.msg_signup_number) + item.getApplyNumber() + context.getString(R.string.msg_signup_unit));
        // Badge text depends on activity status. Status 0 gives the not-started string. Status 1
        // gives the added string when enroll status is 1 and the to-add string otherwise. Any
        // other value gives the deadline string.
        binding.rtvState.setText(item.getActivityStatus() == 0 ? context.getString(R.string.msg_signup_status_no_start) : (item.getActivityStatus() == 1 ? (item.getEnrollStatus() == 1 ? context.getString(R.string.msg_signup_status_added) : context.getString(R.string.msg_signup_status_to_add)) : context.getString(R.string.msg_signup_status_deadline)));
        RTextViewHelper stateHelper = binding.rtvState.getHelper();
        // Badge colour: status 1 with enroll 1 uses 4BBD82, status 1 otherwise uses 2163E0, and
        // every other status, 0 included, uses 9AA0A3. Not-started and deadline therefore share a
        // colour.
        stateHelper.setBackgroundColor(item.getActivityStatus() == 1 ? (item.getEnrollStatus() == 1 ? context.getResources().getColor(R.color.public_color_4BBD82) : context.getResources().getColor(R.color.public_color_2163E0)) : context.getResources().getColor(R.color.public_color_9AA0A3));

    }
}
