/*
 * Binds each GroupBook of an observable list into a group_item_book row. The bean goes to the
 * layout's item variable, and the adapter then sets the cover image, the title color and the title
 * text by hand. Apart from the stored context, binding keeps no state, so every call fully resets
 * a recycled row.
 */
package com.tencent.zx.group.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.group.GroupDetailBean;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.group.R;
import com.tencent.zx.group.databinding.GroupItemBookBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

public class GroupBooksAdapter extends BaseBindAdapter<GroupDetailBean.GroupBook, GroupItemBookBinding> {
    private Context context;
    //默认的字体大小
    private static final float TEXT_SIZE_VALUE = 15;

    public GroupBooksAdapter(Context context, ObservableArrayList<GroupDetailBean.GroupBook> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    public int getLayoutItemId(int position) {
        return R.layout.group_item_book;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindItem(GroupItemBookBinding binding, GroupDetailBean.GroupBook data, int position) {
        binding.setItem(data);

        // An empty cover path sets the default book image directly, so a recycled row never keeps
        // another book's cover.
        if (!TextUtils.isEmpty(data.getCoverImg())) {
            String url = API.getFileUrl(data.getCoverImg());
            ImageLoaderImpl.getInstance().loadImage(getContext(), ImageConfigUtil.getBookImageConfig(getContext()).load(url).imageView(binding.ivCover).build());
        } else {
            binding.ivCover.setImageResource(R.mipmap.public_book_default);
        }

        /*自定义书籍或cbid为0时，书名显示为灰色，否则显示为蓝色*/
        if (TextUtils.equals(data.getCbid(), "0") || data.getCustomize() == 1) {
            binding.tvName.setTextColor(context.getColor(R.color.public_color_000000_alpha_60));
        } else {
            binding.tvName.setTextColor(context.getColor(R.color.public_color_2163E0));
        }

        // The text source depends on customize alone: 0 shows getTitle and any other value shows
        // getBookName. The color above also checks cbid, so a book with cbid "0" and customize 0
        // shows its title in gray.
        if (data.getCustomize() == 0) {
            binding.tvName.setText(data.getTitle());
        } else {
            binding.tvName.setText(data.getBookName());
        }
    }

}
