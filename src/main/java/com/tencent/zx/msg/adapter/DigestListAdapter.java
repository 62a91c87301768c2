/*
 * Binds digest rows. Each row shows a title, highlighted when search mode and searchWords are set,
 * plus time, read state, an optional "来自" group label and an icon chosen by type. A collect button
 * reflects favoritesStatus and forwards taps to OnCollectListener, and it is hidden in look-only
 * mode. isLook, isSearch and setSearchWords only store flags that the next bind reads.
 * isShowGroupName can be set only through the three-argument constructor.
 */
package com.tencent.zx.msg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.dto.message.DigestListBean;
import com.tencent.zx.base.util.SearchUtil;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.MsgItemDigestBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.util.DoubleClickUtil;

import androidx.core.content.ContextCompat;

public class DigestListAdapter extends BaseBindAdapter<DigestListBean.DigestBean, MsgItemDigestBinding> {
    private Context context;
    private boolean mIsLook;  // 仅仅查看
    private boolean isSearch;
    private boolean isShowGroupName;  // 是否显示摘要来源
    private String searchWords;

    public DigestListAdapter(Context context, ObservableArrayList<DigestListBean.DigestBean> list, boolean
            isShowGroupName) {
        super(context, list);
        this.context = context;
        this.isShowGroupName = isShowGroupName;
    }

    /**
     * Leaves isShowGroupName false, so rows built with this constructor never show the group
     * label.
     */
    public DigestListAdapter(Context context, ObservableArrayList<DigestListBean.DigestBean> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public int getLayoutItemId(int position) {
        return R.layout.msg_item_digest;
    }

    public void isLook(boolean isLook) {
        this.mIsLook = isLook;
    }

    public void isSearch(boolean isSearch) {
        this.isSearch = isSearch;
    }

    public void setSearchWords(String searchWords) {
        this.searchWords = searchWords;
    }

    @Override
    public void onBindItem(MsgItemDigestBinding binding, DigestListBean.DigestBean item, int position) {
        binding.setItem(item);
        if (isSearch) {
            // In search mode, titles are highlighted in pure blue. Without search words tvContent
            // shows the plain title.
            if (!TextUtils.isEmpty(searchWords) && !TextUtils.isEmpty(item.getTitle())) {
                SpannableString spannableString = SearchUtil.matcherSearchText(Color.rgb(0, 0, 255), item.getTitle(),
                        searchWords);
                binding.tvContent.setText(spannableString);
            } else {
                binding.tvContent.setText(item.getTitle());
            }
        } else {
            binding.tvContent.setText(item.getTitle());
        }
        binding.tvTime.setText(item.getCreateTime());
        // readStatus is compared as the string "1"; null or any other value counts as unread and
        // gets the tinted background.
        int color = "1".equals(item.getReadStatus()) ? context.getResources().getColor(R.color.public_color_white)
                : context.getResources().getColor(R.color.public_color_1F60DA_alpha_5);
        binding.llItem.setBackgroundColor(color);
        binding.tvIsRead.setVisibility("1".equals(item.getReadStatus()) ? View.GONE : View.VISIBLE);
        // When the label is enabled, the block below hides it again for an empty group name.
        binding.tvGroupName.setVisibility(isShowGroupName ? View.VISIBLE : View.GONE);
        if (isShowGroupName) {
            if (TextUtils.isEmpty(item.getGroupName())) {
                binding.tvGroupName.setVisibility(View.GONE);
            } else {
                binding.tvGroupName.setVisibility(View.VISIBLE);
                binding.tvGroupName.setText("来自：" + item.getGroupName());
            }

        }
        // type 0 shows text, 1 video and 3 audio; every other value, 2 included, shows the file
        // icon.
        binding.ivIcon.setImageResource(
                item.getType() == 0 ? R.mipmap.msg_text  :
                        1 == item.getType() ? R.mipmap.msg_video :
                                3 == item.getType() ? R.mipmap.msg_audio : R.mipmap.msg_file
        );

        // In look-only mode the button is hidden, though its style and click listener are still
        // set below.
        binding.rtvCollect.setVisibility(mIsLook? View.GONE : View.VISIBLE);
        // A favoritesStatus of 0 means not collected; any other value uses the collected colour,
        // icon and text.
        if (item.getFavoritesStatus() == 0) {
            binding.rtvCollect.setTextColor(ContextCompat.getColor(binding.rtvCollect.getContext(), R.color.public_color_000000_alpha_90));
            binding.rtvCollect.getHelper().setIconNormal(ContextCompat.getDrawable(binding.rtvCollect.getContext(), R.mipmap.msg_collect_normal));
        } else {
            binding.rtvCollect.setTextColor(ContextCompat.getColor(binding.rtvCollect.getContext(), R.color.public_color_2163E0));
            binding.rtvCollect.getHelper().setIconNormal(ContextCompat.getDrawable(binding.rtvCollect.getContext(), R.mipmap.msg_collect_unable));
        }
        binding.rtvCollect.setText(item.getFavoritesStatus() == 0 ? context.getString(R.string.msg_to_collect) :
                context.getString(R.string.msg_done_collect));
        binding.rtvCollect.setOnClickListener(v -> {
            onCollectClick(item, position, v);
        });
    }

    private void onCollectClick(DigestListBean.DigestBean item, int position, View v) {
        // Taps that DoubleClickUtil reports as a double click are dropped before reaching the
        // listener.
        if (DoubleClickUtil.isDoubleClick()) return;
        if (mOnCollectListener != null) {
            // Passes the current status unchanged; the adapter does not update favoritesStatus
            // itself, so the row changes only after the item is updated and rebound.
            mOnCollectListener.onCollect(item, position, item.getFavoritesStatus());
        }
    }



    private OnCollectListener mOnCollectListener;

    public void setOnCollectListener(OnCollectListener listener) {
        mOnCollectListener = listener;
    }

    public interface OnCollectListener {
        void onCollect(DigestListBean.DigestBean item, int position, int status);
    }
}
