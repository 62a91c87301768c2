/*
 * Binds pinned messages to rows showing the content with emoji handling, a title made of the
 * sender's show name plus a hint string, and a status label. A flag set through setIsShowOp
 * decides whether the cancel and set-top actions appear. The flag is read only while binding, so
 * changing it affects rows only as they are next bound.
 */
package com.tencent.zx.msg.adapter;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.zx.api.dto.message.TopMessageListBean;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.ItemMessageTopBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

public class MessageTopAdapter extends BaseBindAdapter<TopMessageListBean.TopMessage, ItemMessageTopBinding> {
    private boolean mIshow;
    private Context mContext;

    public MessageTopAdapter(Context context, ObservableArrayList<TopMessageListBean.TopMessage> list) {
        super(context, list);
        mContext = context;
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.item_message_top;
    }

    public void setIsShowOp(boolean isShow){
        this.mIshow = isShow;
    }

    @Override
    public void onBindItem(ItemMessageTopBinding binding, TopMessageListBean.TopMessage item, int position) {
        binding.setItem(item);
        FaceManager.handlerEmojiText(binding.tvConent,item.MsgContent,false);
        String hint = item.ShowName +mContext.getString(R.string.msg_top_hint);
        binding.tvMsgTitle.setText(hint);
        // A RotationStatus of 0 hides the status label, and any other value shows it.
        binding.tvMsgStatus.setVisibility(item.RotationStatus == 0?View.GONE:View.VISIBLE);
        // With actions on, cancel is always shown and set-top only when RotationStatus is 0. With
        // actions off, both are hidden.
        if (mIshow){
            binding.tvCancelTop.setVisibility(View.VISIBLE);
            binding.tvSetTop.setVisibility(item.RotationStatus == 0?View.VISIBLE:View.GONE);
        }else{
            binding.tvCancelTop.setVisibility(View.GONE);
            binding.tvSetTop.setVisibility(View.GONE);
        }

    }
}
