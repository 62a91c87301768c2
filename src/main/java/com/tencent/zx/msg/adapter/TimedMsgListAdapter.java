/*
 * Binds scheduled messages to rows with a status line and content that collapses to five lines
 * when longer, plus a look-more/close toggle. The real line count is measured after layout and
 * stored on the item. The expand flag also lives on the item, so a rebound row restores its
 * expanded or collapsed state.
 */
package com.tencent.zx.msg.adapter;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.dto.message.TimedMsgListBean;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.ItemTimedMsgBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

import androidx.core.content.ContextCompat;

/**
 * 定时发送消息列表适配器
 *
 */
public class TimedMsgListAdapter extends BaseBindAdapter<TimedMsgListBean.TimeMsgBean, ItemTimedMsgBinding> {
    private  Context mContext;
    /**
     * Collapsed height in lines; content with at least this many lines gets the toggle.
     */
    private static final int MAX_LINE = 5;
    public TimedMsgListAdapter(Context context, ObservableArrayList<TimedMsgListBean.TimeMsgBean> list) {
        super(context, list);
        mContext = context;
    }

    /**
     * Flips the item's expand flag and applies it at once. Expanded uses the line count saved on
     * the item by the posted measurement in onBindItem, and collapsed returns to MAX_LINE. The
     * button text swaps between close and look more.
     */
    private void toggleExpand(TimedMsgListBean.TimeMsgBean item,ItemTimedMsgBinding binding, View view) {
        if (!item.isExpand()) {
            item.setExpand(true);
            binding.tvContent.setMaxLines(item.getMaxLines());
            binding.tvContent.postInvalidate();
            binding.tvMore.setText(mContext.getString(R.string.qr_close));
        } else {
            item.setExpand(false);
            binding.tvContent.setMaxLines(MAX_LINE);
            binding.tvContent.postInvalidate();
            binding.tvMore.setText(mContext.getString(R.string.msg_click_look_more));
        }
    }
    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.item_timed_msg;
    }

    @Override
    public void onBindItem(ItemTimedMsgBinding binding, TimedMsgListBean.TimeMsgBean item, int position) {
        binding.setItem(item);
        // Status 0 uses the red colour and the wait-send strings and shows the status layout.
        // Status 1 uses the 30% alpha colour and the sent strings and hides it.
        if (item.getStatus() == 0){
            binding.tvMsgStatus.setTextColor(ContextCompat.getColor(mContext,R.color.beauty_color_red));
            binding.tvMsgStatus.setText(mContext.getString(R.string.msg_timed_msg_wait_send));
            binding.tvCreateHint.setText(mContext.getString(R.string.msg_send_time));
            binding.rlTimedMsgStatusLayout.setVisibility(View.VISIBLE);
        }else if (item.getStatus() == 1){
            binding.tvMsgStatus.setTextColor(ContextCompat.getColor(mContext,R.color.public_color_000000_alpha_30));
            binding.tvMsgStatus.setText(mContext.getString(R.string.msg_timed_msg_already_send));
            binding.tvCreateHint.setText(mContext.getString(R.string.msg_send_timed_time));
            binding.rlTimedMsgStatusLayout.setVisibility(View.GONE);
        }

        binding.tvContent.setText(item.getSendContent());
        // The line count is known only after the text is laid out, so the check runs in a posted
        // runnable. For example, 8 lines stores maxLines 8, shows the toggle and applies 8 or 5
        // lines depending on isExpand, while 3 lines hides the toggle.
        binding.tvContent.post(new Runnable() {
            @Override
            public void run() {
                item.setMaxLines(binding.tvContent.getLineCount());
                if(binding.tvContent.getLineCount() >= MAX_LINE){
                    binding.tvMore.setVisibility(View.VISIBLE);
                    if (item.isExpand()){
                        binding.tvContent.setMaxLines(item.getMaxLines());
                        binding.tvMore.setText(mContext.getString(R.string.qr_close));
                    }else{
                        binding.tvContent.setMaxLines(MAX_LINE);
                        binding.tvMore.setText(mContext.getString(R.string.msg_click_look_more));
                    }
                } else{
                    binding.tvMore.setVisibility(View.GONE);
                }
            }
        });
        // The click listener is replaced on every bind, so it always refers to the row's current
        // item and binding.
        binding.tvMore.setOnClickListener(view -> toggleExpand(item,binding,view));

    }
}
