/*
 * Renders a popup list whose rows can be bookmarks (Mark), EPUB chapters or online chapters, and
 * marks one row as current. setCurrentIndex stores a position and rebinds every row. onBindItem
 * compares each row's position with it to show or hide the select icon and to pick the text
 * colour, then takes the label from a getter chosen by the item's runtime type.
 */
package com.tencent.zx.academy.adapter;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.qq.reader.framework.mark.Mark;
import com.qq.reader.module.bookchapter.online.OnlineChapter;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.databinding.AcademyItemContentPopupBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

import format.epub.common.chapter.EPubChapter;

public class ContentListPopupAdapter extends BaseBindAdapter<Object, AcademyItemContentPopupBinding> {

    /**
     * Starts at 0, so the first row shows as current until setCurrentIndex is called. A negative
     * or too-large index matches no row, and every row then looks unselected.
     */
    private int mCurrentIndex;

    public ContentListPopupAdapter(Context context, ObservableArrayList<Object> items) {
        super(context, items);
    }

    @Override
    public int getLayoutItemId(int viewType) {

        return R.layout.academy_item_content_popup;

    }

    public void setCurrentIndex(int currentIndex) {
        mCurrentIndex = currentIndex;
        // A full refresh is used because two rows change at once: the old current row and the new
        // one.
        notifyDataSetChanged();
    }

    @Override
    public void onBindItem(AcademyItemContentPopupBinding binding, Object item, final int position) {
        // Both the icon and the colour are set in both cases, so a recycled row never keeps the
        // highlight of the row it showed before.
        binding.ivSelect.setVisibility(position == mCurrentIndex ? View.VISIBLE : View.GONE);
        binding.tvItem.setTextColor(position == mCurrentIndex ?
          mContext.getResources().getColor(R.color.public_color_2163E0) : mContext.getResources().getColor(R.color.public_color_000000_alpha_90));


        // The label getter is chosen by the item's runtime type. An item of any other type gets no
        // setText call here.
        if (item instanceof Mark) {
            Mark mark = (Mark) item;
            binding.tvItem.setText(mark.getDescriptionStr());
        } else if (item instanceof EPubChapter) {
            EPubChapter ePubChapter = (EPubChapter) item;
            binding.tvItem.setText(ePubChapter.getChapterName());
        } else if (item instanceof OnlineChapter) {
            OnlineChapter onlineChapter = (OnlineChapter) item;
            binding.tvItem.setText(onlineChapter.getChapterName());
        }
    }
}
