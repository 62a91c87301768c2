/*
 * Binds group notices to rows whose content and time text scale with the stored font proportion.
 * The first notice is marked as the current one: its content gets the msg_replace_chat prefix with
 * a notice icon over its start, and its time is drawn darker. After layout each row counts its
 * lines, and a notice longer than eight lines gets a more/close toggle. That toggle's state is
 * kept on the notice item itself, so it survives row recycling.
 */
package com.tencent.zx.msg.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.dto.group.GroupNoticeListBean;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.MsgItemGroupNoticeBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

import androidx.core.content.ContextCompat;

public class GroupNoticeListAdapter extends BaseBindAdapter<GroupNoticeListBean.GroupNoticeBean, MsgItemGroupNoticeBinding> {
    private static final int CONTENT_FONT_SIZE = 17;
    private static final int TIME_FONT_SIZE = 14;

    /**
     * Lines shown while a long notice is collapsed, and also the count a notice must exceed before
     * the toggle appears.
     */
    private static final int MAX_LINES = 8;

    private Context context;

    public GroupNoticeListAdapter(Context context, ObservableArrayList<GroupNoticeListBean.GroupNoticeBean> items) {
        super(context, items);
        this.context = context;
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.msg_item_group_notice;
    }

    @Override
    public void onBindItem(MsgItemGroupNoticeBinding binding, GroupNoticeListBean.GroupNoticeBean item, final int pos) {
        binding.setItem(item);
        // Read on every bind, so a changed proportion shows at the next rebind; with the default
        // 1.92 the content is 32.64 sp and the time 26.88 sp.
        float originSize = (float) SPUtils.get(context, "font_size_proportion", 1.92f);
        binding.tvContent.setTextSize(originSize * CONTENT_FONT_SIZE);
        binding.tvCreateTime.setTextSize(originSize * TIME_FONT_SIZE);
        if (pos == 0) {
            //当前聊天组的公告在最上方
            String content = mContext.getString(R.string.msg_replace_chat) + item.getContent();
            SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
            ImageSpan imageSpan;
            // Exact float comparisons pick the icon: 1.32, 1.62, and 1.92 or 2 each map to one
            // drawable, and any other value falls through to the last one.
            if (originSize == 1.32f) {
                imageSpan = new ImageSpan(context, R.drawable.pic_new_notice_5);
            } else if (originSize == 1.62f) {
                imageSpan = new ImageSpan(context, R.drawable.pic_new_notice_8);
            } else if (originSize == 1.92f || originSize == 2f) {
                imageSpan = new ImageSpan(context, R.drawable.pic_new_notice_12);
            } else {
                imageSpan = new ImageSpan(context, R.drawable.pic_new_notice_14);
            }
            // The icon covers characters 0 and 1 of the combined text, which lie in the prefix
            // when it has at least two characters; a combined text shorter than two characters
            // makes setSpan throw.
            spannableString.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvContent.setText(spannableString);
            binding.tvCreateTime.setTextColor(ContextCompat.getColor(context,R.color.public_color_000000_alpha_60));
        } else {
            binding.tvContent.setText(item.getContent());
            binding.tvCreateTime.setTextColor(ContextCompat.getColor(context,R.color.public_color_000000_alpha_30));
        }

        // getLineCount is only valid once the TextView has laid out the new text, so the measuring
        // runs in a posted callback.
        binding.tvContent.post(() -> updateExpandView(item, binding));

        binding.llMore.setOnClickListener(v -> {
            toggleExpand(item, binding, v);
        });
    }

    /**
     * 切换展开/收回状态
     *
     * @param item
     * @param binding
     * @param v
     */
    private void toggleExpand(GroupNoticeListBean.GroupNoticeBean item, MsgItemGroupNoticeBinding binding, View v) {
        // Expanding restores the line count stored by updateExpandView, and collapsing goes back
        // to MAX_LINES; e.g. a 12-line notice switches between 12 and 8 lines.
        if (!item.isExpand()) {
            item.setExpand(true);
            binding.tvContent.setMaxLines(item.getMaxLines());
            binding.tvContent.postInvalidate();
            binding.tvMore.setText(context.getString(R.string.qr_close));
            binding.ivStatus.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_detail_close));
        } else {
            item.setExpand(false);
            binding.tvContent.setMaxLines(MAX_LINES);
            binding.tvContent.postInvalidate();
            binding.tvMore.setText(context.getString(R.string.qr_expand));
            binding.ivStatus.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_detail_open));
        }
    }

    /**
     * 收起/展开内容变化
     *
     * @param binding
     */
    private void updateExpandView(GroupNoticeListBean.GroupNoticeBean item, MsgItemGroupNoticeBinding binding) {
        // Stores the measured count on the item so toggleExpand can use it when expanding.
        item.setMaxLines(binding.tvContent.getLineCount());
        if (binding.tvContent.getLineCount() > MAX_LINES) {
            binding.llMore.setVisibility(View.VISIBLE);
            // The item's expand flag, not the view, decides the state, so a reused row shows each
            // notice the way it was left.
            if (item.isExpand()) {
                binding.tvContent.setMaxLines(item.getMaxLines());
                binding.tvMore.setText(context.getString(R.string.qr_close));
                binding.ivStatus.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_detail_close));
            } else {
                //变成收起的状态
                binding.tvContent.setMaxLines(MAX_LINES);
                binding.tvMore.setText(context.getString(R.string.qr_expand));
                binding.ivStatus.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_detail_open));
            }
        } else {
            // Eight lines or fewer fit untruncated, so the toggle is hidden.
            binding.llMore.setVisibility(View.GONE);
        }
    }


}
