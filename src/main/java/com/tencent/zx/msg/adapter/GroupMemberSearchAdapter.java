/*
 * Binds V2TIMMessage search results into data-bound rows that show an avatar, a scaled title and
 * subtitle, and a time label. The time label shows a today string, a month-day-time form within
 * the current year, or a full date otherwise. For file messages the subtitle is the file name. For
 * no-response call tips, an asynchronous group-member lookup turns the invited member IDs in the
 * extra text into display names; other messages show the standard message text. The subtitle's tag
 * marks which message a row currently shows, so lookups that finish after the row is rebound do
 * not overwrite it.
 */
package com.tencent.zx.msg.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.databinding.ObservableArrayList;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.search.SearchFuntionUtils;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.imageloader.ImageLoader;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.base.util.DateUtil;
import com.tencent.zx.msg.databinding.ItemGroupMemberSearchBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GroupMemberSearchAdapter extends BaseBindAdapter<V2TIMMessage, ItemGroupMemberSearchBinding> {

    // 无回应消息
    private static final double NO_RESPOND_MESSAGE = 100001;
    /**
     * Separator between member IDs in the extra text, also used to join the resolved names.
     */
    private static final String SPLIT_DOT = "、";

    /**
     * Base sizes in sp, the default unit of TextView.setTextSize, which onBindItem multiplies by
     * the stored font ratio.
     */
    private static final int TITLE_FONT_SIZE = 16;
    private static final float SUB_TITLE_FONT_SIZE = 12.86f;
    private static final float TIME_FONT_SIZE = 11.86f;

    private Context mContext;

    public GroupMemberSearchAdapter(Context context, ObservableArrayList<V2TIMMessage> list) {
        super(context, list);
        this.mContext = context;
    }

    /**
     * Parses the member IDs out of the extra text and replaces them with names. Example: a quoted
     * "u1、u2" followed by the no-response string is stripped to u1、u2, which gives the list [u1,
     * u2].
     */
    private void updateExtraMsg(TextView titleText, MessageInfo msg, String messageExtraGroupInfo) {
        Context context = TUIKit.getAppContext();
        // 去掉无回应提示和引号后，extra 中的成员 ID 以、分隔
        String extra = messageExtraGroupInfo.replace(context.getString(R.string.no_response_call), "").replace("\"","");
        List<String> inviteds = new ArrayList<>();
        // Text without the separator becomes a one-element list. inviteds is therefore empty only
        // when the split drops everything, as it does for a string made only of separators.
        if (extra.contains(SPLIT_DOT)) {
            String[] extraInfo = extra.split(SPLIT_DOT);
            if (extraInfo != null && extraInfo.length > 0) {
                TUIKitLog.e("TUIKitLiveTipsViewHolder","inviteds\t" + extraInfo.length);
                for (int i = 0; i < extraInfo.length ; i++) {
                    inviteds.add(extraInfo[i]);
                }
            }
        } else {
            inviteds.add(extra);
        }

        if (inviteds.isEmpty()) {
            titleText.setText(messageExtraGroupInfo);
            return;
        }

        // The lookup is asynchronous, so the original extra text is shown until the callback runs,
        // and the callback only writes while the row still shows this message. An empty result or
        // an error falls back to the original extra text.
        titleText.setTag(msg);
        titleText.setText(messageExtraGroupInfo);
        V2TIMManager.getGroupManager().getGroupMembersInfo(msg.getTimMessage().getGroupID(), inviteds,
                new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                        if (titleText.getTag() != msg) {
                            return;
                        }
                        if (v2TIMGroupMemberFullInfos != null && !v2TIMGroupMemberFullInfos.isEmpty()) {
                            StringBuilder infoBuilder = new StringBuilder();
                            for (V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo : v2TIMGroupMemberFullInfos) {
                                String name = "";
                                // Name priority is group name card, then friend remark, then
                                // nickname.
                                if (v2TIMGroupMemberFullInfo.getNameCard().length() > 0) {
                                    name = v2TIMGroupMemberFullInfo.getNameCard();
                                } else if (v2TIMGroupMemberFullInfo.getFriendRemark().length() > 0) {
                                    name = v2TIMGroupMemberFullInfo.getFriendRemark();
                                } else if (v2TIMGroupMemberFullInfo.getNickName().length() > 0) {
                                    name = v2TIMGroupMemberFullInfo.getNickName();
                                } else {
                                    // 群名片、备注和昵称都为空时使用 user_id
                                    name = v2TIMGroupMemberFullInfo.getUserID();
                                }
                                infoBuilder.append(name).append(SPLIT_DOT);
                            }
                            // Drops the trailing separator; SPLIT_DOT is one char, so deleting the
                            // last char is enough. For names A and B the builder goes from A、B、 to
                            // A、B.
                            if (infoBuilder.length() > 0) {
                                infoBuilder.delete(infoBuilder.length() - 1, infoBuilder.length());
                            }
                            // Rebuilds the same shape as the input: the names in quotes, followed
                            // by the no-response string.
                            String newExtra = "\"" + infoBuilder.toString() + "\"" + context.getString(R.string.no_response_call);

                            titleText.setText(newExtra);
                        } else {
                            // 没有取到成员信息，则展示原有内容
                            titleText.setText(messageExtraGroupInfo);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (titleText.getTag() != msg) {
                            return;
                        }
                        // 出错时展示原有内容
                        titleText.setText(messageExtraGroupInfo);

                    }
                });

    }

    @Override
    public int getLayoutItemId(int i) {
        return com.tencent.zx.msg.R.layout.item_group_member_search;
    }

    @Override
    public void onBindItem(ItemGroupMemberSearchBinding binding, V2TIMMessage v2TIMMessage, int i) {
        binding.setItem(v2TIMMessage);
        // Clearing the tag first makes any lookup still pending for the row's previous message
        // fail its tag check and drop its result.
        binding.conversationSubTitle.setTag(null);
        // The font ratio defaults to 1.92 when unset; for example, the title becomes 16 × 1.92 =
        // 30.72 sp.
        float ratio = (Float) SPUtils.get(mContext, "font_size_proportion", 1.92f);
        binding.tvTime.setTextSize(TIME_FONT_SIZE * ratio);
        binding.conversationSubTitle.setTextSize(SUB_TITLE_FONT_SIZE * ratio);
        binding.conversationTitle.setTextSize(TITLE_FONT_SIZE * ratio);

        ImageLoader imageLoader = ImageLoaderImpl.getInstance();
        imageLoader.loadImage(mContext, ImageConfigUtil.getAvatarImageConfig(mContext).load(v2TIMMessage.getFaceUrl()).imageView(binding.ivAvatar).build());

        Calendar timestamp = Calendar.getInstance();
        // getTimestamp is in seconds, and the 1000L multiplier converts it to milliseconds using
        // long arithmetic.
        timestamp.setTimeInMillis(v2TIMMessage.getTimestamp() * 1000L);

        boolean isToday = DateUtil.isToday(timestamp.get(Calendar.YEAR), timestamp.get(Calendar.MONTH), timestamp.get(Calendar.DATE));
        // True when the message falls in the current calendar year, which selects the shorter date
        // form below.
        boolean isNow = Calendar.getInstance().get(Calendar.YEAR) == timestamp.get(Calendar.YEAR);
        if (isToday) {
            binding.tvTime.setText(com.tencent.zx.msg.R.string.today);
        } else {
            if (isNow) {
                binding.tvTime.setText(DateUtil.formatDate(timestamp.getTime(), DateUtil.FormatType.MMddHHmm));
            } else {
                binding.tvTime.setText(DateUtil.formatDate(timestamp.getTime(), DateUtil.FormatType.yyyyMMddHHmm));
            }
        }

        // File messages show the file name instead of converted message text.
        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FILE) {
            binding.conversationSubTitle.setText(v2TIMMessage.getFileElem().getFileName());
        } else {
            if (v2TIMMessage == null) {
                return;
            }
            MessageInfo messageInfo = MessageInfoUtil.createMessageInfo(v2TIMMessage);
            // The no-response path needs both the matching message type and extra text ending with
            // the no-response string; anything else falls back to the generic search text.
            if (messageInfo != null &&
                    //无回应消息，转码为用户名称
                    (messageInfo.getMsgType() == NO_RESPOND_MESSAGE && messageInfo.getExtra().toString().endsWith(TUIKit.getAppContext().getString(R.string.no_response_call)))) {
                updateExtraMsg(binding.conversationSubTitle, messageInfo, messageInfo.getExtra().toString());
            } else {
                binding.conversationSubTitle.setText(SearchFuntionUtils.getMessageText(v2TIMMessage));
            }
        }
    }
}
