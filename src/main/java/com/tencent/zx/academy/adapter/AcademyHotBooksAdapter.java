/*
 * Binds hot-book entries to the academy_item_hot_books row layout through BaseBindAdapter. Each
 * bind hands the bean to the binding. It then sets the book-name text to a fixed size through
 * AutiSizeUtils. Finally it loads the cover into ivBookPic, using the shared book image config and
 * the URL that API.getFileUrl builds from the item's cover path.
 */
package com.tencent.zx.academy.adapter;

import android.content.Context;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.academy.R;
import com.tencent.zx.academy.databinding.AcademyItemHotBooksBinding;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.academy.HotBookListBean;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.base.util.AutiSizeUtils;
import com.tencent.zx.res.adapter.BaseBindAdapter;

public class AcademyHotBooksAdapter extends
        BaseBindAdapter<HotBookListBean.HotBookBean, AcademyItemHotBooksBinding> {


    /**
     * Size passed to spSize for the book name on every bind.
     */
    private final int TEXT_SIZE_VALUE = 15;
    private Context context;

    public AcademyHotBooksAdapter(Context context,
            ObservableArrayList<HotBookListBean.HotBookBean> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.academy_item_hot_books;
    }

    @Override
    public void onBindItem(AcademyItemHotBooksBinding binding, HotBookListBean.HotBookBean item,
            int position) {
        // The binding receives the bean first; the size and cover below are applied in code on top
        // of it.
        binding.setItem(item);
        AutiSizeUtils.getInstance().getSP(getContext()).spSize(binding.tvBookName,
                TEXT_SIZE_VALUE);
        ImageLoaderImpl.getInstance().loadImage(getContext(),
                ImageConfigUtil.getBookImageConfig(getContext()).load(
                        API.getFileUrl(item.getCoverUrl())).imageView(binding.ivBookPic).build());
    }
}
