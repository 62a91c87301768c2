/*
 * Binds books to checkbox rows. Books with isFetch 1 get a coloured state string before the name
 * and cannot be checked. The checkbox state is copied from the item on bind and written back to
 * the item only when the user presses it.
 */
package com.tencent.zx.msg.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.CompoundButton;

import androidx.databinding.ObservableArrayList;

import com.tencent.liteav.demo.beauty.utils.ResourceUtils;
import com.tencent.zx.api.dto.message.BookListBean;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.MsgItemSelectBookBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

public class SelectBookAdapter extends BaseBindAdapter<BookListBean, MsgItemSelectBookBinding> {
    public SelectBookAdapter(Context context, ObservableArrayList<BookListBean> list) {
        super(context, list);
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.msg_item_select_book;
    }

    @Override
    public void onBindItem(MsgItemSelectBookBinding binding, BookListBean item, int position) {

        String get = item.getIsFetch() == 1? ResourceUtils.getResources().getString(R.string.msg_state_got):"";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(get + item.getBookName());
        if (item.getIsFetch() == 1) {
            // For a fetched book the colour span covers characters 0 to 5 at the start of the
            // prefixed text. In the else branch the span is empty, so no text is coloured.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getResources().getColor(R.color.public_color_2163E0)), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }else{
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getResources().getColor(R.color.public_color_2163E0)), 0, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        binding.checkbox.setText(spannableStringBuilder);
        binding.checkbox.setChecked(item.isChecked());
        // Books with isFetch 1 are disabled, so the user cannot change their checked state.
        binding.checkbox.setEnabled(item.getIsFetch() == 1?false:true);

        binding.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A recycled checkbox still carries the previous bind's listener when setChecked
                // runs above. The isPressed check stops such programmatic changes from writing
                // into an item, so only a user touch updates it.
                if (binding.checkbox.isPressed()) {
                    item.setCheckd(isChecked);
                }
            }
        });

    }
}
