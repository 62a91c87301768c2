/*
 * Binds each notice bean into a group_item_notices row: time, bold group name, scaled font sizes,
 * a top gap on every row but the first, and content that collapses to eight lines with a toggle.
 * Search mode is fixed in the constructor; in that mode, setSearchWords supplies the term used to
 * highlight the content and the name. Unread notices get an image span at the end of the title.
 * updateExpandButton stores the expand state and measured line count on each bean after layout,
 * and toggleExpand reads them on tap.
 */
package com.tencent.zx.group.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.zx.api.dto.group.GroupBookNoticeListBean;
import com.tencent.zx.base.util.AutiSizeUtils;
import com.tencent.zx.base.util.CenterAlignImageSpan;
import com.tencent.zx.base.util.SearchUtil;
import com.tencent.zx.group.R;
import com.tencent.zx.group.databinding.GroupItemNoticesBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.util.DisplayUtil;

import androidx.core.content.ContextCompat;

public class GroupNoticesAdapter extends BaseBindAdapter<GroupBookNoticeListBean.GroupBookNoticeBean, GroupItemNoticesBinding> {
    private Context context;
    private boolean isSearch;
    /**
     * Highlight term for search mode, used only when isSearch is true. It is read at bind time, so
     * rows bound before it is set don't use it.
     */
    private String searchWords;
    //是否未读
    private static final int UNREAD_VALUE = 0;
    //默认的字体大小
    private static final int TEXT_SIZE_VALUE = 17;
    /**
     * Content size in sp; TEXT_SIZE_VALUE above is the size for the group name.
     */
    private static final int TEXT_SMALL_SIZE_VALUE = 15;
    /**
     * Halved when applied, so every row after the first gets an 8 dp top margin.
     */
    private static final int MARGIN_TOP = 16;
    /**
     * Collapsed content height in lines; content longer than this gets the expand control.
     */
    private static final int MAX_LINES = 8;

    public GroupNoticesAdapter(Context context, ObservableArrayList<GroupBookNoticeListBean.GroupBookNoticeBean> data, boolean isSearch) {
        super(context, data);
        this.context = context;
        this.isSearch = isSearch;
    }

    @Override
    public int getLayoutItemId(int position) {
        return R.layout.group_item_notices;
    }

    public void setSearchWords(String searchWords) {
        this.searchWords = searchWords;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindItem(GroupItemNoticesBinding binding, GroupBookNoticeListBean.GroupBookNoticeBean data, int position) {
        binding.setItem(data);

        //设为粗体
        binding.tvGroupName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        //时间
        binding.tvTime.setText(data.getCreateTime());
        // The margin is reset on every bind because rows are recycled. Position 0 gets 0, which
        // also removes an 8 dp gap a reused row may still carry.
        ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) binding.rlAllLayout.getLayoutParams();
        if (position == 0) {
            marginLayoutParams.topMargin = 0;
        } else {
            //设置 rl_all_layout 距上方距离 marginTop
            marginLayoutParams.topMargin = DisplayUtil.dip2px(MARGIN_TOP / 2.0f);
        }
        //动态适配字体大小
        AutiSizeUtils.getInstance().
                getSP(getContext())
                .spSize(binding.tvContent, TEXT_SMALL_SIZE_VALUE)
                .spSize(binding.tvGroupName, TEXT_SIZE_VALUE);

        if (isSearch) {
            //内容高亮
            if (!TextUtils.isEmpty(data.getContent()) && !TextUtils.isEmpty(searchWords)) {
                SpannableString contentString = SearchUtil.matcherSearchText(ContextCompat.getColor(context, R.color.public_color_2163E0), data.getContent(), searchWords);
                binding.tvContent.setText(contentString);
            } else {
                binding.tvContent.setText(data.getContent());
            }

            //未读提示语
            if (data.getReadStatus() == UNREAD_VALUE) {
                // The group name, or the creator when the name is empty, is followed by the
                // group_replace_chat string. The public_new_notice image span then covers the last
                // two characters of the whole title.
                String title = (TextUtils.isEmpty(data.getGroupName()) ? data.getCreatedBy() : data.getGroupName()) + mContext.getString(R.string.group_replace_chat);
                SpannableString ss = new SpannableString(title);
                Drawable drawable = context.getDrawable(R.drawable.public_new_notice);
                // An image span can only draw a drawable that has bounds, so the drawable gets
                // bounds from its minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ss.setSpan(new CenterAlignImageSpan(drawable), title.length() - 2, title.length(), 1);
                //高亮
                SpannableString groupNameString = SearchUtil.matcherSearchText(ContextCompat.getColor(context, R.color.public_color_2163E0), ss, searchWords);
                binding.tvGroupName.setText(groupNameString);
            } else {
                SpannableString groupNameString = SearchUtil.matcherSearchText(ContextCompat.getColor(context, R.color.public_color_2163E0), (TextUtils.isEmpty(data.getGroupName()) ? data.getCreatedBy() : data.getGroupName()), searchWords);
                binding.tvGroupName.setText(groupNameString);
            }
        } else {
            // Outside search mode the content is set unchanged, with no highlight even if
            // searchWords was set.
            binding.tvContent.setText(data.getContent());
            //未读提示语
            if (data.getReadStatus() == UNREAD_VALUE) {
                String title = (TextUtils.isEmpty(data.getGroupName()) ? data.getCreatedBy() : data.getGroupName()) + mContext.getString(R.string.group_replace_chat);
                SpannableString ss = new SpannableString(title);
                Drawable drawable = context.getDrawable(R.drawable.public_new_notice);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ss.setSpan(new CenterAlignImageSpan(drawable), title.length() - 2, title.length(), 1);
                binding.tvGroupName.setText(ss);
            } else {
                binding.tvGroupName.setText(TextUtils.isEmpty(data.getGroupName()) ? data.getCreatedBy() : data.getGroupName());
            }

        }
        //查看更多
        binding.tvContent.post(() -> {
            // Runs after layout so that getLineCount reflects the wrapped content.
            updateExpandButton(data, binding);
        });
        //点击查看详情
        binding.llMore.setOnClickListener(view -> {
            toggleExpand(data, binding, view);
        });
    }



    //更新查看详情（展开/收起按钮状态及内容）
    private void updateExpandButton(GroupBookNoticeListBean.GroupBookNoticeBean item, GroupItemNoticesBinding binding) {
        // Records the measured line count for toggleExpand, then shows the control only when the
        // count is above MAX_LINES. For example, 12 measured lines show llMore and collapse to 8
        // lines, or show all 12 with the close icon if the bean is expanded. 6 lines hide llMore.
        item.setMaxLines(binding.tvContent.getLineCount());
        //行数超过MAX_LINES时显示展开/收起按钮
        if (binding.tvContent.getLineCount() > MAX_LINES) {
            binding.llMore.setVisibility(View.VISIBLE);
            if (item.isExpand()) {
                binding.tvContent.setMaxLines(item.getMaxLines());
                binding.tvMore.setText(context.getString(R.string.group_shouqi));
                binding.ivStatus.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_detail_close));
            } else {
                binding.tvContent.setMaxLines(MAX_LINES);
                binding.tvMore.setText(context.getString(R.string.group_qr_expand));
                binding.ivStatus.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_detail_open));
            }
        } else {
            binding.llMore.setVisibility(View.GONE);
        }
    }

    //点击查看详情
    private void toggleExpand(GroupBookNoticeListBean.GroupBookNoticeBean item, GroupItemNoticesBinding binding, View view) {
        // Flips the bean's flag and applies either the saved line count or MAX_LINES, swapping the
        // label and icon to match. It depends on updateExpandButton having stored the count first.
        if (!item.isExpand()) {
            item.setExpand(true);
            binding.tvContent.setMaxLines(item.getMaxLines());
            binding.tvContent.postInvalidate();

            binding.tvMore.setText(context.getString(R.string.group_shouqi));
            binding.ivStatus.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_detail_close));
        } else {
            item.setExpand(false);
            binding.tvContent.setMaxLines(MAX_LINES);
            binding.tvContent.postInvalidate();

            binding.tvMore.setText(context.getString(R.string.group_qr_expand));
            binding.ivStatus.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_detail_open));
        }

    }
}
