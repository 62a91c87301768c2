/*
 * Binds each group in an observable list to an item_group_look row, showing its name and the first
 * of its head images. When search words are set through setSearchWords, matching parts of the name
 * are coloured through SearchUtil; otherwise the plain name is shown.
 */
package com.tencent.zx.msg.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.group.GroupListBean;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.base.util.SearchUtil;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.ItemGroupLookBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

import androidx.core.content.ContextCompat;

public class GroupMsgLookAdapter extends BaseBindAdapter<GroupListBean.GroupBean, ItemGroupLookBinding> {
    private Context context;
    private Boolean mIsSearch;
    private String mSearchWords;

    public GroupMsgLookAdapter(Context context, ObservableArrayList<GroupListBean.GroupBean> items) {
        super(context, items);
        this.context = context;
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.item_group_look;
    }

    /**
     * Only stores the words: rows already on screen keep their old highlighting until the caller
     * refreshes the list, and empty or null words turn highlighting off.
     */
    public void setSearchWords(String words) {
        mSearchWords = words;
    }

    @Override
    public void onBindItem(ItemGroupLookBinding binding, GroupListBean.GroupBean item, int pos) {
        binding.setItem(item);
        // Highlighting needs both a name and search words; if either is missing the plain name is
        // set explicitly, so a reused row drops any earlier span.
        if (!TextUtils.isEmpty(item.getName()) && !TextUtils.isEmpty(mSearchWords)) {
            SpannableString text = SearchUtil.matcherSearchText(mContext.getResources().getColor(R.color.public_color_2163E0), item.getName(), mSearchWords);
            binding.tvGroupName.setText(text);
        } else {
            binding.tvGroupName.setText(item.getName());
        }
        // Only the first head image is used, made into a full URL by API.getFileUrl; a null list,
        // an empty list or a null first entry shows the default group icon.
        if (item.getHeadImg() != null && item.getHeadImg().size() > 0 && item.getHeadImg().get(0) != null) {
            ImageLoaderImpl.getInstance().loadImage(context,
                    ImageConfigUtil
                            .getGroupAvatarImageConfig(getContext())
                            .load(API.getFileUrl(item.getHeadImg().get(0)))
                            .imageView(binding.ivGroupIcon)
                            .build());
        } else {
            binding.ivGroupIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.public_group_icon_default));
        }

    }
}
