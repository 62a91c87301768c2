/*
 * Binds one reading-group row per item in the list. Each bind sets the data-binding item and
 * applies scaled text sizes. It then builds the leader line from a tag followed by at most 30
 * names. When the adapter was built for search and a search term has been set, it highlights that
 * term in the name and leader line. Last, it loads the first avatar (or a default icon), toggles
 * the pinned marker and the province label. setSearchWords only changes later binds, so the list
 * must be re-bound for a new term to show.
 */
package com.tencent.zx.group.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.group.GroupListBean;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.base.util.AutiSizeUtils;
import com.tencent.zx.base.util.SearchUtil;
import com.tencent.zx.group.R;
import com.tencent.zx.group.databinding.GroupItemReadingGroupNewVerticalBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

import java.util.List;

/**
 * 读书群列表适配器
 */
public class ReadingGroupVerticalAdapter extends BaseBindAdapter<GroupListBean.GroupBean, GroupItemReadingGroupNewVerticalBinding> {

    /**
     * 当前置顶
     */
    private static final int CURRENT_IS_TOPPED = 1;

    /**
     * Kept for resource lookups (the leader tag string and the highlight colour) during each bind.
     */
    private Context context;
    /**
     * 是否是搜索展示
     */
    private boolean isSearch;
    /**
     * 搜索词
     */
    private String searchWords;

    /**
     * Text sizes here and below are in sp, passed to AutiSizeUtils.spSize: 17 for the group name,
     * 13 for leaders, 14 for the province label.
     */
    private final int TEXT_SIZE_VALUE = 17;
    private final int TEXT_SMALL_SIZE_VALUE = 13;
    private final int TEXT_MIDDLE_SIZE_VALUE = 14;
    /**
     * Upper limit on leader names shown; with 35 leaders, only the first 30 are joined.
     */
    private final int MAX_GROUP_LEADER_SIZE = 30;

    public ReadingGroupVerticalAdapter(Context context, ObservableArrayList<GroupListBean.GroupBean> items, boolean isSearch) {
        super(context, items);
        this.context = context;
        this.isSearch = isSearch;
    }

    @Override
    public int getLayoutItemId(int position) {
        return R.layout.group_item_reading_group_new_vertical;
    }

    public void setSearchWords(String searchWords) {
        this.searchWords = searchWords;
    }

    @Override
    public void onBindItem(GroupItemReadingGroupNewVerticalBinding binding, GroupListBean.GroupBean item, int position) {
        binding.setItem(item);
        AutiSizeUtils.getInstance()
                .getSP(getContext())
                .spSize(binding.tvGroupName, TEXT_SIZE_VALUE)
                .spSize(binding.tvGroupLeader, TEXT_SMALL_SIZE_VALUE)
                .spSize(binding.tvProvinceZx, TEXT_MIDDLE_SIZE_VALUE);

        // The text always starts with the group_leader_tag string, so a group with no leaders
        // still shows the tag on its own.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(context.getResources().getString(R.string.group_leader_tag));
        if (item.getGroupLeader() != null && !item.getGroupLeader().isEmpty()) {
            List<String> groupLeader;
            if (item.getGroupLeader().size() > MAX_GROUP_LEADER_SIZE) {
                // subList gives a view of the first 30 entries rather than a new list; it is only
                // read here.
                groupLeader = item.getGroupLeader().subList(0, MAX_GROUP_LEADER_SIZE);
            } else {
                groupLeader = item.getGroupLeader();

            }
            for (int i = 0; i < groupLeader.size(); i++) {
                stringBuilder.append(groupLeader.get(i));
                // The separator goes between names but not after the last, so ["A","B","C"]
                // becomes tag + "A、B、C".
                if (i != groupLeader.size() - 1) {
                    stringBuilder.append("、");
                }
            }
        }
        // Highlighting needs both search mode and a non-empty searchWords; in every other case the
        // name and leader text are set plain.
        if (isSearch) {
            if (!TextUtils.isEmpty(searchWords)) {
                // An empty name skips the matcher and is set as-is.
                if (!TextUtils.isEmpty(item.getName())) {
                    SpannableString searchName = SearchUtil.matcherSearchText(context.getResources().getColor(R.color.public_color_2163E0), item.getName(), searchWords);
                    binding.tvGroupName.setText(searchName);
                } else {
                    binding.tvGroupName.setText(item.getName());
                }
                if (item.getGroupLeader() != null && !item.getGroupLeader().isEmpty()) {
                    // The whole built text is matched, tag included, with the extra arguments 3
                    // and the "、" separator passed on to SearchUtil.
                    SpannableString searchGroupLeader = SearchUtil.matcherSearchText(context.getResources().getColor(R.color.public_color_2163E0), stringBuilder, searchWords, 3, "、");
                    binding.tvGroupLeader.setText(searchGroupLeader);
                } else {
                    binding.tvGroupLeader.setText(stringBuilder);
                }
            } else {
                binding.tvGroupName.setText(item.getName());
                binding.tvGroupLeader.setText(stringBuilder);
            }
        } else {
            binding.tvGroupName.setText(item.getName());
            binding.tvGroupLeader.setText(stringBuilder);
        }
        // A null or empty headImg list gets the bundled default icon; otherwise only the first
        // entry is loaded, after being turned into a full URL by API.getFileUrl.
        if (item.getHeadImg() == null || item.getHeadImg().size() == 0) {
            binding.rivIcon.setImageResource(R.mipmap.public_group_icon_default);
        } else {
            ImageLoaderImpl.getInstance().loadImage(getContext(), ImageConfigUtil.getGroupAvatarImageConfig(getContext())
                    .load(API.getFileUrl(item.getHeadImg().get(0))).imageView(binding.rivIcon).build());
        }
        // The pin marker shows only when topped equals 1; any other value hides it.
        binding.ivIsTop.setVisibility(item.getTopped() == CURRENT_IS_TOPPED ? View.VISIBLE : View.GONE);
        // Visibility is decided before the text is set, and the text below is set in every case.
        binding.tvProvinceZx.setVisibility(TextUtils.isEmpty(item.getProvincialCppcc()) ? View.GONE : View.VISIBLE);
        //该字段存在返回null转为字符串带入xml
        binding.tvProvinceZx.setText("(" + item.getProvincialCppcc() + ")");
    }
}
