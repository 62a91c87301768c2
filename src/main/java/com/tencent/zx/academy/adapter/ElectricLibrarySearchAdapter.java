/*
 * Binds book search results to list rows: a title with the search words highlighted, author and
 * category lines with fixed prefixes, and a cover image. Unlike the kinds adapter it has no
 * search-mode flag. Highlighting depends only on whether the title and the words set through
 * setSearchWords are non-empty.
 */
package com.tencent.zx.academy.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.academy.R;
import com.tencent.zx.academy.databinding.AcademyElectronicItemSearchBinding;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.academy.DescribeBookListBean;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.base.util.AutiSizeUtils;
import com.tencent.zx.base.util.SearchUtil;
import com.tencent.zx.res.adapter.BaseBindAdapter;

public class ElectricLibrarySearchAdapter extends BaseBindAdapter<DescribeBookListBean.DescribeBookBean, AcademyElectronicItemSearchBinding> {

    private Context mContext;
    /**
     * Null until setSearchWords is called. Until then every title is bound plain.
     */
    private String searchWords;

    /**
     * The title is 17 sp. The author and category lines share 14 sp.
     */
    private final int TEXT_SIZE_VALUE = 17;
    private final int TEXT_MIDDLE_SIZE_VALUE = 14;

    public ElectricLibrarySearchAdapter(Context context, ObservableArrayList<DescribeBookListBean.DescribeBookBean> items) {
        super(context, items);
        mContext=context;
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.academy_electronic_item_search;
    }

    /**
     * Setting new words does not rebind rows already shown. The caller has to refresh the adapter
     * for them to take effect.
     */
    public void setSearchWords(String searchWords) {
        this.searchWords = searchWords;
    }

    @Override
    public void onBindItem(AcademyElectronicItemSearchBinding binding, DescribeBookListBean.DescribeBookBean item, int position) {

        binding.setItem(item);

        AutiSizeUtils.getInstance().getSP(getContext()).spSize(binding.tvTitle,TEXT_SIZE_VALUE)
          .spSize(binding.tvAuthor,TEXT_MIDDLE_SIZE_VALUE)
          .spSize(binding.tvKind,TEXT_MIDDLE_SIZE_VALUE);

        // The highlighted title is set only when both the title and the search words are
        // non-empty. Otherwise the plain title is set.
        if (!TextUtils.isEmpty(item.getTitle())&&!TextUtils.isEmpty(searchWords)){
            // SearchUtil builds a SpannableString of the whole title, with matches of searchWords
            // in the blue colour.
            SpannableString text = SearchUtil.matcherSearchText(mContext.getResources().getColor(R.color.public_color_2163E0), item.getTitle(), searchWords);
            binding.tvTitle.setText(text);
        }else{
            binding.tvTitle.setText(item.getTitle());
        }

        // Each line is a resource prefix followed by the bean's value, joined by string
        // concatenation. A null author or category name therefore appears as the text "null".
        binding.tvAuthor.setText(mContext.getString(R.string.academy_author)+item.getAuthorName());
        binding.tvKind.setText(mContext.getString(R.string.academy_kind)+item.getCategoryName());

        // The cover path is resolved by API.getFileUrl and loaded with the book image config.
        ImageLoaderImpl.getInstance().loadImage(getContext(),
          ImageConfigUtil.getBookImageConfig(getContext())
            .load(API.getFileUrl(item.getCoverUrl()))
            .imageView(binding.ivItemCover).build());

    }
}
