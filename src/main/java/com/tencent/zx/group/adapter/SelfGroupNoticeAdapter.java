/*
 * Binds one row per group notice, with a title and creation time at scaled text sizes. In search
 * mode the title has the current search words highlighted. Otherwise the first row's title is
 * prefixed with a string resource whose first two characters are covered by an icon. The icon
 * drawable is picked from the font scale stored under "font_size_proportion".
 */
package com.tencent.zx.group.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.dto.group.SelfGroupNoticeListBean;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.util.AutiSizeUtils;
import com.tencent.zx.base.util.SearchUtil;
import com.tencent.zx.group.R;
import com.tencent.zx.group.databinding.GroupItemSelfNoticeBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

import androidx.core.content.ContextCompat;

/**
 * 我方群动态
 */
public class SelfGroupNoticeAdapter extends
        BaseBindAdapter<SelfGroupNoticeListBean.SelfGroupNoticeBean, GroupItemSelfNoticeBinding> {

    /**
     * 是否是搜索展示
     */
    private boolean isSearch;
    /**
     * 搜索词
     */
    private String searchWords;
    //注入context
    private Context context;

    /**
     * In sp for the title; the next constant (14) is for the time.
     */
    private static final int TEXT_SIZE_VALUE = 17;

    private static final int TEXT_SMALL_SIZE_VALUE = 14;
    /**
     * 未读状态
     */
    private static final int UNREAD_VALUE = 0;

    public SelfGroupNoticeAdapter(Context context, ObservableArrayList<SelfGroupNoticeListBean.SelfGroupNoticeBean> items,
                                  boolean isSearch) {
        super(context, items);
        this.context = context;
        this.isSearch = isSearch;
    }

    @Override
    public int getLayoutItemId(int position) {
        return R.layout.group_item_self_notice;
    }

    public void setSearchWords(String searchWords) {
        this.searchWords = searchWords;
    }

    @Override
    public void onBindItem(GroupItemSelfNoticeBinding binding, SelfGroupNoticeListBean.SelfGroupNoticeBean item, int position) {
        binding.setItem(item);
        // Saved font scale, 1.92 when nothing is stored. It is used only to pick the icon drawable
        // below.
        float fontSize = (float) SPUtils.get(context, "font_size_proportion", 1.92f);
        AutiSizeUtils.getInstance()
                .getSP(getContext())
                .spSize(binding.tvTitle, TEXT_SIZE_VALUE)
                .spSize(binding.tvTime, TEXT_SMALL_SIZE_VALUE);
        binding.tvTime.setText(item.getCreateDate());
        // In search mode every row, including the first, gets only the highlighted title and no
        // icon.
        if (isSearch) {
            SpannableString searchItemName =
                    SearchUtil.matcherSearchText(ContextCompat.getColor(context, R.color.public_color_2163E0),
                            item.getTitle(), searchWords);
            binding.tvTitle.setText(searchItemName);
        } else {
            binding.tvTitle.setText(item.getTitle());
            // Only the first row, outside search mode, gets the icon prefix.
            if (position == 0) {
                //群组通知
                String imgStr = mContext.getString(R.string.group_replace_chat) + item.getTitle();
                SpannableStringBuilder builder = new SpannableStringBuilder(imgStr);
                //图标替换
                ImageSpan imgSpan;
                // Exact float matches: 1.32 → pic_new_notice_5, 1.62 → _8, 1.92 or 2.0 → _12, any
                // other value → _14. The default 1.92 therefore gives _12.
                if (fontSize == 1.32f) {
                    imgSpan = new ImageSpan(context, R.drawable.pic_new_notice_5);
                } else if (fontSize == 1.62f) {
                    imgSpan = new ImageSpan(context, R.drawable.pic_new_notice_8);
                } else if (fontSize == 1.92f || fontSize == 2.0f) {
                    imgSpan = new ImageSpan(context, R.drawable.pic_new_notice_12);
                } else {
                    imgSpan = new ImageSpan(context, R.drawable.pic_new_notice_14);
                }
                // The image spans indices 0 to 2 (end exclusive), so it replaces the first two
                // characters of the prefix. With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either
                // edge is not pulled into the span.
                builder.setSpan(imgSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvTitle.setText(builder);
            } else {
                binding.tvTitle.setText(item.getTitle());
            }

        }

    }
}
