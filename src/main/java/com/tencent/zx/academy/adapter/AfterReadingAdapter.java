/*
 * Binds reading-reflection entries to the academy_after_reading_item layout, with a collapsible
 * body text, an edit button and an optional search highlight. onBindItem fills the texts and
 * avatar and wires clicks to ARouter routes. It then posts refreshExpandState so the body is
 * measured after layout. The tvMore toggle calls toggleExpand, and both methods keep the expanded
 * flag and full line count on the bean itself, so a rebound row keeps its state. Search mode and
 * key are set from outside with setIsSearch and setSearchWords before binding.
 */
package com.tencent.zx.academy.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableArrayList;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.databinding.AcademyAfterReadingItemBinding;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.academy.AfterReadingListBean;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.base.util.SearchUtil;
import com.tencent.zx.res.adapter.BaseBindAdapter;

import androidx.core.content.ContextCompat;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class AfterReadingAdapter extends
        BaseBindAdapter<AfterReadingListBean.AfterReadingBean, AcademyAfterReadingItemBinding> {

    /**
     * Collapsed height of the body in lines; only bodies measured longer than this get the
     * expand/collapse toggle.
     */
    private final int MAX_LINES = 8;
    /**
     * Outside search, 0 shows the edit button only on the logged-in user's own entries; any other
     * value shows it on every entry.
     */
    private int mPageType;
    private boolean mIsSearch;
    private String searchWords;

    public AfterReadingAdapter(Context context,
            ObservableArrayList<AfterReadingListBean.AfterReadingBean> list, int pageType) {
        super(context, list);
        mPageType = pageType;
    }

    /**
     * Needs a laid-out tvContent, because getLineCount is only meaningful after layout. It stores
     * the measured count on the bean as its full height, then picks the toggle state. Example: 12
     * lines and not expanded gives maxLines 8, "expand all" and a down arrow; if expanded, it
     * gives maxLines 12, "hide" and an up arrow. A 5-line body hides the toggle.
     */
    private void refreshExpandState(AfterReadingListBean.AfterReadingBean item,
            AcademyAfterReadingItemBinding binding) {
        item.setMaxLines(binding.tvContent.getLineCount());

        // 设置展开收起
        if (binding.tvContent.getLineCount() > MAX_LINES) {
            binding.tvMore.setVisibility(View.VISIBLE);
            // Down arrow by default; replaced just below when the bean is already expanded.
            setArrowDown(binding.tvMore);
            // 判断是否是展开状态
            if (item.isExpand()) {
                binding.tvContent.setMaxLines(item.getMaxLines());
                binding.tvMore.setText(R.string.academy_text_hide);
                setArrowUp(binding.tvMore);
            } else {
                binding.tvContent.setMaxLines(MAX_LINES);
                binding.tvMore.setText(R.string.academy_expand_all);
            }
        } else {
            binding.tvMore.setVisibility(View.GONE);
            setArrowUp(binding.tvMore);
        }
    }

    /**
     * Flips the bean's expand flag so a later rebind restores the same state. Expanding uses the
     * full line count that refreshExpandState stored on the bean.
     */
    private void toggleExpand(AfterReadingListBean.AfterReadingBean item,
            AcademyAfterReadingItemBinding binding, View view) {
        if (!item.isExpand()) {
            item.setExpand(true);
            binding.tvContent.setMaxLines(item.getMaxLines());
            binding.tvContent.postInvalidate();
            binding.tvMore.setText(R.string.academy_text_hide);
            setArrowUp(binding.tvMore);
        } else {
            item.setExpand(false);
            binding.tvContent.setMaxLines(MAX_LINES);
            binding.tvContent.postInvalidate();
            binding.tvMore.setText(R.string.academy_expand_all);
            setArrowDown(binding.tvMore);
        }
    }

    /**
     * setCompoundDrawables draws nothing without bounds, so they are set to the drawable's minimum
     * size; the arrow sits at the right of the text.
     */
    private void setArrowDown(TextView textView) {
        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.academy_arrow_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    private void setArrowUp(TextView textView) {
        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.academy_arrow_up);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.academy_after_reading_item;
    }

    public void setIsSearch(boolean isSearch) {
        mIsSearch = isSearch;
    }

    public void setSearchWords(String searchWords) {
        this.searchWords = searchWords;
    }

    @Override
    public void onBindItem(AcademyAfterReadingItemBinding binding,
            AfterReadingListBean.AfterReadingBean item,
            int position) {
        binding.setItem(item);
        // In search mode the edit button follows ownership only, whatever mPageType is. Ownership
        // means the item's user id equals the IM SDK's logged-in user.
        if (mIsSearch) {
            if (TextUtils.equals(item.getUserId(), V2TIMManager.getInstance().getLoginUser())) {
                binding.rtvEdit.setVisibility(View.VISIBLE);
            } else {
                binding.rtvEdit.setVisibility(View.GONE);
            }
        } else {
            if (mPageType == 0) {
                if (TextUtils.equals(item.getUserId(), V2TIMManager.getInstance().getLoginUser())) {
                    binding.rtvEdit.setVisibility(View.VISIBLE);
                } else {
                    binding.rtvEdit.setVisibility(View.GONE);
                }
            } else {
                binding.rtvEdit.setVisibility(View.VISIBLE);
            }
        }
        // Opens the reflection editor in edit mode, prefilled with this entry's title and content;
        // the entry's bizId travels under the "Cbid" key.
        binding.rtvEdit.setOnClickListener(v -> {
            Postcard build = ARouter.getInstance().build("/academy/AddReflectionActivity");
            build.withBoolean("isEdit", true);
            build.withString("title", item.getTitle());
            build.withString("Cbid", item.getBizId());
            build.withString("content", item.getContent());
            build.navigation();
        });
        // Highlighting needs a non-empty key; each field is then highlighted only if it is
        // non-empty itself, otherwise set as plain text.
        if (mIsSearch) {
            if (!TextUtils.isEmpty(searchWords)) {
                if (!TextUtils.isEmpty(item.getTitle())) {
                    SpannableString matcherSearchTitle = SearchUtil.matcherSearchText(
                            mContext.getResources().getColor(R.color.public_color_2163E0),
                            item.getTitle(), searchWords);
                    binding.tvTitle.setText(matcherSearchTitle);
                } else {
                    binding.tvTitle.setText(item.getTitle());
                }
                if (!TextUtils.isEmpty(item.getBookName())) {
                    SpannableString matcherSearchTitle = SearchUtil.matcherSearchText(
                            mContext.getResources().getColor(R.color.public_color_2163E0),
                            item.getBookName(), searchWords);
                    binding.rtvBookName.setText(matcherSearchTitle);
                } else {
                    binding.rtvBookName.setText(item.getBookName());
                }
                if (!TextUtils.isEmpty(item.getUserName())) {
                    SpannableString matcherSearchTitle = SearchUtil.matcherSearchText(
                            mContext.getResources().getColor(R.color.public_color_2163E0),
                            item.getUserName(), searchWords);
                    binding.tvName.setText(matcherSearchTitle);
                } else {
                    binding.tvName.setText(item.getUserName());
                }
            } else {
                binding.tvTitle.setText(item.getTitle());
                binding.rtvBookName.setText(item.getBookName());
                binding.tvName.setText(item.getUserName());
            }
        } else {
            binding.tvTitle.setText(item.getTitle());
            binding.rtvBookName.setText(item.getBookName());
            binding.tvName.setText(item.getUserName());
        }
        // The book-name chip is clickable only when the shelf value is non-zero.
        binding.rtvBookName.setEnabled(item.getShelf() != 0);
        if (!TextUtils.isEmpty(item.getHeadImg())) {
            ImageLoaderImpl.getInstance().loadImage(getContext(),
                    ImageConfigUtil.getAvatarImageConfig(getContext()).load(
                            API.getFileUrl(item.getHeadImg())).imageView(binding.rivIcon).build());
        } else {
            binding.rivIcon.setImageResource(R.mipmap.public_default_head);
        }
        // Opens book details for this entry's cbid (not its bizId).
        binding.rtvBookName.setOnClickListener(v -> {
            Postcard build = ARouter.getInstance().build("/academy/BookDetailsActivity");
            build.withString("bizId", item.getCbid());
            build.navigation();
        });

        binding.tvContent.setText(item.getContent());

        // Deferred with post so the line count is read after the new text has been laid out;
        // reading it right after setText would use the old layout.
        binding.tvContent.post(() -> {
            refreshExpandState(item, binding);
        });
        // Listeners are replaced on each bind so a recycled row acts on its current bean.
        binding.tvMore.setOnClickListener(view -> {
            toggleExpand(item, binding, view);
        });
    }
}
