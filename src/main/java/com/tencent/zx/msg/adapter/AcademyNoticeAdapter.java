/*
 * Binds academy notice rows. Each bind scales the text sizes and the icon by a font proportion
 * read through SPUtils, then sets the title, highlighted with searchWords when the adapter was
 * built for search. It also sets the creation time, a read or unread background and badge, and an
 * icon chosen by classify. isSearch is fixed at construction, while searchWords comes from
 * setSearchWords and is read on each later bind.
 */
package com.tencent.zx.msg.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.dto.message.AcademyNoticesListBean;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.util.SearchUtil;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.MsgItemAcademyNoticeBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.util.DisplayUtil;

public class AcademyNoticeAdapter extends BaseBindAdapter<AcademyNoticesListBean.AcademyNoticeBean, MsgItemAcademyNoticeBinding> {
    /**
     * A readStatus of 1 counts as read; any other value gets the tinted background and the visible
     * unread label.
     */
    private static final int READ_STATUS_DONE = 1;
    private boolean isSearch;

    /**
     * Base text sizes before scaling; with the default proportion 1.92, content is 17 × 1.92 =
     * 32.64 and time is 14 × 1.92 = 26.88.
     */
    private final static int TIME_SIZE = 14;
    private final static int CONTENT_SIZE = 17;
    private final static int LABEL_SIZE = 11;
    /**
     * Base icon edge in dp, converted to pixels and then scaled by the same proportion as the
     * text.
     */
    private final static int IMA_WIDTH = 40;
    private Context context;
    private String searchWords;

    public AcademyNoticeAdapter(Context context, ObservableArrayList<AcademyNoticesListBean.AcademyNoticeBean> list, boolean isSearch) {
        super(context, list);
        this.context = context;
        this.isSearch = isSearch;
    }

    @Override
    public int getLayoutItemId(int position) {
        return R.layout.msg_item_academy_notice;
    }

    public void setSearchWords(String searchWords) {
        this.searchWords = searchWords;
    }

    @Override
    public void onBindItem(MsgItemAcademyNoticeBinding binding, AcademyNoticesListBean.AcademyNoticeBean item, int position) {
        binding.setItem(item);
        // Falls back to 1.92 when no proportion is stored; the cast assumes the stored value is a
        // Float.
        Float sizeProportion = (Float) SPUtils.get(mContext, "font_size_proportion", 1.92f);
        binding.tvContent.setTextSize(CONTENT_SIZE * sizeProportion);
        binding.tvTime.setTextSize(TIME_SIZE * sizeProportion);
        binding.tvIsRead.setTextSize(LABEL_SIZE * sizeProportion);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.ivIcon.getLayoutParams();
        // Width and height get the same value, so the icon stays square at any proportion; the int
        // cast drops the fraction.
        params.width = (int) (DisplayUtil.dip2px((float) IMA_WIDTH) * sizeProportion);
        params.height = (int) (DisplayUtil.dip2px((float) IMA_WIDTH) * sizeProportion);
        if (!TextUtils.isEmpty(item.getTitle())) {
            // In search mode the title is highlighted only when searchWords is non-empty. Otherwise
            // tvContent shows the plain title.
            if (isSearch) {
                if (!TextUtils.isEmpty(searchWords) && !TextUtils.isEmpty(item.getTitle())) {
                    SpannableString spannableString = SearchUtil.matcherSearchText(context.getResources().getColor
                            (R.color.public_color_2163E0), item.getTitle(), searchWords);
                    binding.tvContent.setText(spannableString);
                } else {
                    binding.tvContent.setText(item.getTitle());
                }
            } else {
                binding.tvContent.setText(item.getTitle());
            }
        } else {
            // The title is set even when empty, so a recycled row never keeps the previous item's
            // text.
            binding.tvContent.setText(item.getTitle());
        }
        binding.tvTime.setText(item.getCreateTime());
        int colorId = item.getReadStatus() == READ_STATUS_DONE ? R.color.public_color_white : R.color.public_color_F3F6FC;
        int color = context.getResources().getColor(colorId);
        binding.llItem.setBackgroundColor(color);
        binding.tvIsRead.setVisibility(item.getReadStatus() == READ_STATUS_DONE ? View.GONE : View.VISIBLE);
        // classify "1" picks the text icon and "2" the video icon; anything else, null included,
        // falls to the file icon.
        binding.ivIcon.setImageResource("1".equals(item.getClassify()) ? R.mipmap.msg_text :
                "2".equals(item.getClassify()) ? R.mipmap.msg_video : R.mipmap.msg_file);
    }
}
