/*
 * Binds book entries to list rows. Each row gets its title in a fixed bold sp size, the author and
 * intro text sizes, and a cover image loaded from a URL that API.getFileUrl resolves. Callers may
 * switch on search mode and set the search words before binding. onBindItem then decides per row
 * between a plain title and one with the search words highlighted in blue by SearchUtil.
 */
package com.tencent.zx.academy.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.academy.R;
import com.tencent.zx.academy.databinding.AcademyElectronicItemKindsBinding;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.academy.DescribeBookListBean;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.base.util.AutiSizeUtils;
import com.tencent.zx.base.util.SearchUtil;
import com.tencent.zx.res.adapter.BaseBindAdapter;

public class ElectricLibraryKindsAdapter extends BaseBindAdapter<DescribeBookListBean.DescribeBookBean, AcademyElectronicItemKindsBinding> {

    /**
     * Defaults to false. searchWords is read only while this is true.
     */
    private boolean mIsSearch;
    private String searchWords;
    private Context mContext;

    /**
     * The sp sizes used in onBindItem: 17 for the title, 15 for the author and 13 for the intro.
     */
    private final int TEXT_SIZE_VALUE = 17;
    private final int TEXT_MIDDLE_SIZE_VALUE = 15;
    private final int TEXT_SMALL_SIZE_VALUE = 13;

    public ElectricLibraryKindsAdapter(Context context, ObservableArrayList<DescribeBookListBean.DescribeBookBean> items) {
        super(context, items);
        mContext=context;
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.academy_electronic_item_kinds;
    }

    /**
     * Neither setter refreshes the adapter. Rows already on screen keep their old title style
     * until they are bound again.
     */
    public void setIsSearch(boolean isSearch) {
        mIsSearch=isSearch;
    }

    public void setSearchWords(String searchWords) {
        this.searchWords = searchWords;
    }

    @Override
    public void onBindItem(AcademyElectronicItemKindsBinding binding, DescribeBookListBean.DescribeBookBean item, int position) {

        // Hands the bean to the layout's data binding. The title is still set explicitly below, so
        // the plain-or-highlighted choice decides what the title shows.
        binding.setItem(item);

        // Sizes are applied on every bind, so a recycled row always gets these sp sizes through
        // AutiSizeUtils.
        AutiSizeUtils.getInstance().getSP(getContext()).spSize(binding.tvTitle,TEXT_SIZE_VALUE)
          .spSize(binding.tvAuthor,TEXT_MIDDLE_SIZE_VALUE)
          .spSize(binding.tvIntroduce,TEXT_SMALL_SIZE_VALUE);

        binding.tvTitle.setTypeface(Typeface.DEFAULT_BOLD);


        // In search mode, an empty title or empty search words means the plain title is set.
        if (mIsSearch) {
            if (!TextUtils.isEmpty(item.getTitle())&&!TextUtils.isEmpty(searchWords)){
                // Passes the highlight colour, the full title and the search words. The
                // SpannableString it returns replaces the title text.
                SpannableString text = SearchUtil.matcherSearchText(mContext.getResources().getColor(R.color.public_color_2163E0), item.getTitle(), searchWords);
                binding.tvTitle.setText(text);
            } else {
                binding.tvTitle.setText(item.getTitle());
            }
        } else {
            binding.tvTitle.setText(item.getTitle());
        }

        // The cover URL from the bean goes through API.getFileUrl before loading. The image goes
        // into the row's cover view with the book image config.
        ImageLoaderImpl.getInstance().loadImage(getContext(),
          ImageConfigUtil.getBookImageConfig(getContext())
            .load(API.getFileUrl(item.getCoverUrl()))
            .imageView(binding.ivItemCover).build());

    }
}
