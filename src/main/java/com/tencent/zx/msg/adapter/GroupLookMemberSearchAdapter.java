/*
 * Binds one group-message search result: the avatar, a send time whose format depends on how
 * recent it is, and a subtitle. The subtitle either labels the message type or shows the matched
 * keyword. For custom messages, JSON is decoded to read a business id that picks the label; for
 * one id, the inner data is decoded a second time.
 */
package com.tencent.zx.msg.adapter;

import android.content.Context;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.dto.message.CustomerMessageBean;
import com.tencent.zx.api.dto.message.DescribeGroupNewSearchBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.base.util.DateUtil;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.ItemGroupLookMemberSearchBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

import java.util.Calendar;

public class GroupLookMemberSearchAdapter extends BaseBindAdapter<DescribeGroupNewSearchBean, ItemGroupLookMemberSearchBinding> {
    private Context mContext;
    private final String bussid = "1";

    public GroupLookMemberSearchAdapter(Context context, ObservableArrayList<DescribeGroupNewSearchBean> items) {
        super(context, items);
        mContext = context;
    }

    @Override
    public int getLayoutItemId(int itemType) {
        return R.layout.item_group_look_member_search;
    }

    @Override
    public void onBindItem(ItemGroupLookMemberSearchBinding binding, DescribeGroupNewSearchBean item, int position) {
        binding.setItem(item);
        ImageLoaderImpl.getInstance().loadImage(mContext, ImageConfigUtil.getAvatarImageConfig(mContext)
                .load(item.getAccount_Img()).imageView(binding.ivAvatar).build());

        Calendar calendar = Calendar.getInstance();
        // The message time arrives in seconds and is scaled to milliseconds.
        calendar.setTimeInMillis(item.getMsgTime() * 1000L);
        boolean isToday = DateUtil.isToday(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        boolean isThisYear = (Calendar.getInstance().get(Calendar.YEAR) == calendar.get(Calendar.YEAR));
        // A message from today shows only the today label. Other dates this year drop the year,
        // and older dates include it.
        if (isToday) {
            binding.tvTime.setText(R.string.today);
        } else if (isThisYear) {
            binding.tvTime.setText(DateUtil.formatDate(calendar.getTime(), DateUtil.FormatType.MMddHHmm));
        } else {
            binding.tvTime.setText(DateUtil.formatDate(calendar.getTime(), DateUtil.FormatType.yyyyMMddHHmm));
        }

        //消息子类型
        String msgType = item.getMsgType();
        if ("TIMCustomElem".equals(msgType)) {
            // The subtitle is cleared first, so an unrecognised business id leaves it blank rather
            // than showing another row's text.
            binding.conversationSubTitle.setText("");
            // Only the content data of the first body element is decoded.
            CustomerMessageBean customerMessageBean = JsonUtils.deserialize(item.getMsgBody().get(0).getMsgContent().getData(), CustomerMessageBean.class);
            String currentBussid = customerMessageBean.getBusinessID();
            if ("user_card".equals(currentBussid)) {
                binding.conversationSubTitle.setText("[名片]");
            } else if ("av_call".equals(currentBussid)) {
                binding.conversationSubTitle.setText("[语音通话]");
            } else if ("user_location".equals(currentBussid)) {
                binding.conversationSubTitle.setText("[位置]");
            } else if ("group_live".equals(currentBussid)) {
                binding.conversationSubTitle.setText("[群直播]");
            } else if ("1".equals(currentBussid)) {
                // For business id "1", the payload's own data field is decoded as a second
                // message. Only a nested av_call gets a label; other nested ids, or a null decode
                // result, leave the subtitle blank.
                CustomerMessageBean customerMessageBean1 = JsonUtils.deserialize(customerMessageBean.getData(), CustomerMessageBean.class);
                if (customerMessageBean1 != null) {
                    String currentBussid1 = customerMessageBean1.getBusinessID();
                    if ("av_call".equals(currentBussid1)) {
                        binding.conversationSubTitle.setText("[语音通话]");
                    }
                }
            }
        } else if ("TIMSoundElem".equals(msgType)) {
            binding.conversationSubTitle.setText("[语音]");
        } else if ("TIMImageElem".equals(msgType)) {
            binding.conversationSubTitle.setText("[图片]");
        } else if ("TIMFileElem".equals(msgType)) {
            binding.conversationSubTitle.setText("[文件]");
        } else if ("TIMVideoFileElem".equals(msgType)) {
            binding.conversationSubTitle.setText("[视频]");
        } else {
            // Any other message type, plain text included, shows the matched keyword.
            binding.conversationSubTitle.setText(item.getMsgKeyword());
        }

    }
}
