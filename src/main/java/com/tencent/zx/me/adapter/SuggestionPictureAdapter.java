/*
 * Holds the picked feedback images plus one add-image tile, with at most three entries in total.
 * The add tile is a single shared bean created in the constructor. removeAt restores it through
 * addAddData once the list drops below the limit. Only image items load a picture.
 */
package com.tencent.zx.me.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.zx.base.entity.SuggesttionPicBean;
import com.tencent.zx.me.R;

/**
 * 反馈图片adapter
 */

public class SuggestionPictureAdapter extends BaseMultiItemQuickAdapter<SuggesttionPicBean, BaseViewHolder> {
    public static final int IMAGE_TYPE = 0; //图片类型
    public static final int IMAGE_ADD = 1;//添加图片按钮类型
    public static final int MAX_SIZE = 3;//最大支持三张图片

    private SuggesttionPicBean mAddBean;

    public SuggestionPictureAdapter() {
        addItemType(IMAGE_TYPE, R.layout.me_item_suggestion_pic);
        addItemType(IMAGE_ADD, R.layout.me_item_suggestion_add_pic);

        mAddBean = new SuggesttionPicBean();
        mAddBean.setType(IMAGE_ADD);
        // The list starts out holding only the add tile.
        addData(mAddBean);

    }

    public void addAddData() {
        // Re-adds the tile only when fewer than three entries exist and the tile is absent. For
        // example, removing one of three images leaves two, so the tile returns at the end.
        if (getItemCount() < MAX_SIZE && !getData().contains(mAddBean)) {
            addData(mAddBean);
        }
    }

    @Override
    public void removeAt(int position) {
        super.removeAt(position);
        addAddData();
    }

    @Override
    public void convert(BaseViewHolder helper, SuggesttionPicBean item) {
        switch (helper.getItemViewType()) {
            case IMAGE_TYPE:
                // The add tile's layout needs no data, so only image rows are filled. A failed
                // load shows the download icon.
                Glide.with(getContext())
                        .load(item.getImagePath())
                        .error(R.mipmap.ic_android_download)
                        .into((ImageView) helper.itemView.findViewById(R.id.iv_pic));
                break;
        }

    }
}
