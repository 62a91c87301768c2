package com.tencent.zx.msg.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.dto.message.CommonListBean;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.MsgItemCommonBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

/**
 * 公共模块列表
 */
public class CommonListAdapter extends BaseBindAdapter<CommonListBean, MsgItemCommonBinding> {
    private boolean isSearch;
    private Context context;

    public CommonListAdapter(Context context, ObservableArrayList<CommonListBean> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public int getLayoutItemId(int position) {
        return R.layout.msg_item_common;
    }

    /**
     * This affects only rows bound after the call.
     */
    public void isSearch(boolean isSearch) {
        this.isSearch = isSearch;
    }

    @Override
    public void onBindItem(MsgItemCommonBinding binding, CommonListBean item, int position) {
        binding.setItem(item);
        if (isSearch) {
            SpannableString spannableString = new SpannableString(item.getContent());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.public_color_2163E0));
            // Requires content of at least two characters, or setSpan throws
            // IndexOutOfBoundsException. EXCLUSIVE_INCLUSIVE colours text inserted at index 2 but
            // not at 0.
            spannableString.setSpan(colorSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            binding.tvContent.setText(spannableString);
        } else {
            binding.tvContent.setText(item.getContent());
        }
        binding.tvTime.setText(item.getTime());
        // The unread label is shown only for items whose isRead is false.
        binding.tvIsRead.setVisibility(item.isRead() ? View.GONE : View.VISIBLE);
    }
}
