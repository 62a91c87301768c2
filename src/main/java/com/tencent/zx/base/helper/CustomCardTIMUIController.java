/*
 * Inflates and fills the view for one user card message and wires its taps. Text sizes are
 * multiplied by a stored font scale, and the card is widened to a fixed dp width on tablets. The
 * displayed name is cut at the first "-". Clicks open the user's profile, while long presses go to
 * the chat list's long-click listener.
 */
package com.tencent.zx.base.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.tencent.qcloud.tim.tuikit.live.utils.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.zx.api.util.DeviceUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.R;
import com.tencent.zx.res.util.DisplayUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

/**
 * 自定义消息展示代码，负责 UI 展示的逻辑
 */
public class CustomCardTIMUIController {
    private static final String TAG = "CustomCardTIMUIController";

    private static final String LINE = "-";
    /**
     * Card width in dp, applied on tablets only.
     */
    private static final float card_with = 260;
    /**
     * Base size in sp of the description line before font scaling.
     */
    private static final int desc_with = 17;

    public static void onDraw(ICustomMessageViewGroup parent, CustomCardMessage data,
                              MessageInfo messageInfo, final int position) {
        // Inflated without a parent, so the layout params of the XML root are not applied at
        // inflation.
        View rootView = LayoutInflater.from(BaseApplication.getInstance())
                .inflate(R.layout.custom_message_item_card, null,false);
        parent.addMessageContentView(rootView);
        // Font scale read from shared preferences, 1.92 when unset; the cast expects the stored
        // value to be a Float.
        float font_size_proportion = (float) SPUtils.get(BaseApplication.getInstance(), "font_size_proportion", 1.92f);
        Context context = rootView.getContext();
        if (DeviceUtils.isPad(context)) {
            CardView cv = rootView.findViewById(R.id.cv);
            ViewGroup.LayoutParams params = cv.getLayoutParams();
            params.width = DisplayUtil.dip2px(card_with);
        }

        TextView tv_name = rootView.findViewById(R.id.tv_name);
        // Scales the XML size in pixels; for example, a 20 px name becomes 20 × 1.92 = 38.4 px at
        // the default scale.
        tv_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_name.getTextSize() * font_size_proportion);
        String[] split = null;
        // Keeps the part before the first "-", so "Li-Team" shows "Li". For "-" alone, split
        // returns an empty array, and the length check then keeps the full name.
        if (!TextUtils.isEmpty(data.userName) && data.userName.contains(LINE)) {
            split = data.userName.split(LINE);
        }
        String name = data.userName;
        if (split != null && split.length > 0) {
            name = split[0];
        }
        tv_name.setText(name);

        TextView tv_desc = rootView.findViewById(R.id.tv_desc);
        // This overload takes sp: 17 × 1.92 = 32.64 sp at the default scale.
        tv_desc.setTextSize((float) desc_with * font_size_proportion);
        // An empty or null faction falls back to a string resource.
        if (TextUtils.isEmpty(data.faction)) {
            tv_desc.setText(context.getString(R.string.public_no_jiebie));
        } else {
            tv_desc.setText(data.faction);
        }

        TextView tv_card_hint = rootView.findViewById(R.id.tv_card_hint);
        tv_card_hint.setTextSize(font_size_proportion * 14.0f);

        ImageView iv_avatar = rootView.findViewById(R.id.iv_avatar);
        // The avatar URL loads with default_head as the fallback image.
        GlideEngine.loadImage(iv_avatar, data.userAvatar, R.drawable.default_head, 8);

        // Effectively final copy so the click lambda can capture the shortened name.
        String finalName = name;
        rootView.setOnClickListener(v -> {
            // Opens the profile screen through its ARouter path, passing a ChatInfo with the
            // card's user id and shortened name under "content".
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setId(data.userId);
            chatInfo.setChatName(finalName);
            Postcard postcard = ARouter.getInstance().build("/msg/FriendProfileActivity");
            postcard.withSerializable("content", chatInfo);
            postcard.navigation();
        });
        rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only MessageCustomHolder exposes the list's long-click listener; other parents
                // get no callback, but the press is still consumed.
                if (parent instanceof MessageCustomHolder) {
                    MessageLayout.OnItemLongClickListener onItemLongClickListener = ((MessageCustomHolder) parent).getOnItemClickListener();
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onMessageLongClick(v, position, messageInfo, null);
                    }
                }
                // Returning true reports the long press as consumed once the list listener has
                // been notified.
                return true;
            }
        });
    }
}
