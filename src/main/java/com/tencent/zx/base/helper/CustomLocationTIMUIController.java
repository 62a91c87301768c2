/*
 * Builds and binds the view for one location message. It shows the place name and description at
 * font-scaled sizes, plus a preview image fetched by URL. Taps open a map detail screen carrying
 * the whole CustomLocationMessage. Long presses are forwarded to the chat list's listener, and on
 * tablets the card gets a fixed width.
 */
package com.tencent.zx.base.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.util.DeviceUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.R;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.res.util.DisplayUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

/**
 * 自定义消息展示代码，负责 UI 展示的逻辑
 */
public class CustomLocationTIMUIController {

    public static void onDraw(ICustomMessageViewGroup parent, CustomLocationMessage data,
                              MessageInfo messageInfo, final int position) {
        // No parent is given at inflation, so the XML root's layout params are dropped;
        // addMessageContentView then places the view in the holder.
        View rootView = LayoutInflater.from(BaseApplication.getInstance())
                .inflate(R.layout.custom_message_item_location, null,false);
        parent.addMessageContentView(rootView);
        // Same preference key and 1.92 default as the card view, so both message types scale
        // together.
        float font_size_proportion = (float) SPUtils.get(BaseApplication.getInstance(), "font_size_proportion", 1.92f);
        Context context = rootView.getContext();
        if (DeviceUtils.isPad(context)) {
            CardView cv = rootView.findViewById(R.id.cv);
            ViewGroup.LayoutParams params = cv.getLayoutParams();
            // Tablets get a 260 dp card; the params object is changed in place.
            params.width = DisplayUtil.dip2px(260.0f);
        }

        TextView tv_address = rootView.findViewById(R.id.tv_address);
        // Sizes are in sp: at the default scale the place name is 17 × 1.92 = 32.64 and the detail
        // is 14 × 1.92 = 26.88.
        tv_address.setTextSize(17.0f * font_size_proportion);
        tv_address.setText(data.site);

        TextView tv_detail = rootView.findViewById(R.id.tv_detail);
        tv_detail.setTextSize(font_size_proportion * 14.0f);
        tv_detail.setText(data.detail);

        ImageView iv_location = rootView.findViewById(R.id.iv_location);
        // previewImg goes through API.getFileUrl to form the URL, which is then loaded into
        // iv_location with the location image config.
        ImageLoaderImpl.getInstance().loadImage(context, ImageConfigUtil.getLocationImageConfig(context).load(API.getFileUrl(data.previewImg)).imageView(iv_location).build());

        // Opens MapDetailActivity with an empty ChatInfo under "content" and the parsed message
        // under "map_info"; the latter relies on CustomLocationMessage being Serializable.
        rootView.setOnClickListener(v -> {
            ChatInfo chatInfo = new ChatInfo();
            Postcard postcard = ARouter.getInstance().build("/msg/MapDetailActivity");
            postcard.withSerializable("content", chatInfo);
            postcard.withSerializable("map_info", data);
            postcard.navigation();
        });
        rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only a MessageCustomHolder provides the list listener; otherwise nothing is
                // notified.
                if (parent instanceof MessageCustomHolder) {
                    MessageLayout.OnItemLongClickListener onItemLongClickListener = ((MessageCustomHolder) parent).getOnItemClickListener();
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onMessageLongClick(v, position, messageInfo, null);
                    }
                }
                // Returning true reports the long press as consumed after notifying the list
                // listener.
                return true;
            }
        });
    }
}
