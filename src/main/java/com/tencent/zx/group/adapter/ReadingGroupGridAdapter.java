/*
 * Binds each GroupBean into a group_item_reading_group_grid cell: scaled font sizes, a name
 * highlighted in search mode, a leader line, the first head image as the icon, a pinned marker and
 * an optional province label. isSearch and setSearchWords are plain setters read at bind time, so
 * they only affect cells bound after they are called. Both branches of every check set their view,
 * so a recycled cell carries nothing over.
 */
package com.tencent.zx.group.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.group.GroupListBean;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.base.util.AutiSizeUtils;
import com.tencent.zx.base.util.SearchUtil;
import com.tencent.zx.group.R;
import com.tencent.zx.group.databinding.GroupItemReadingGroupGridBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.util.DisplayUtil;

import java.util.List;

public class ReadingGroupGridAdapter extends BaseBindAdapter<GroupListBean.GroupBean, GroupItemReadingGroupGridBinding> {
    private Context context;
    /**
     * Text sizes in sp for the name, the leaders and the province, applied through AutiSizeUtils
     * on each bind.
     */
    private final int TEXT_SIZE_VALUE = 17;
    private final int TEXT_SMALL_SIZE_VALUE = 13;
    private final int TEXT_MIDDLE_SIZE_VALUE = 14;
    /**
     * Value of getTopped that shows ivIsTop; any other value hides it.
     */
    private static final int CURRENT_IS_TOPPED = 1;// 置顶
    private boolean isSearch;
    /**
     * Cap on the number of leader names joined into the leader line.
     */
    private final int MAX_GROUP_LEADER_SIZE = 30;
    private String searchWords;

    public ReadingGroupGridAdapter(Context context, ObservableArrayList<GroupListBean.GroupBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    public int getLayoutItemId(int position) {
        return R.layout.group_item_reading_group_grid;
    }


    /**
     * Turns search-mode highlighting of the group name on or off; it stays false until this is
     * called.
     */
    public void isSearch(boolean isSearch){
        this.isSearch = isSearch;
    }

    public void setSearchWords(String searchWords){
        this.searchWords = searchWords;
    }

    @Override
    public void onBindItem(GroupItemReadingGroupGridBinding binding, GroupListBean.GroupBean data, int position) {
        binding.setItem(data);
        //动态适配字体大小
        AutiSizeUtils.getInstance().
                getSP(getContext())
                .spSize(binding.tvGroupName, TEXT_SIZE_VALUE)
                .spSize(binding.tvGroupLeader, TEXT_SMALL_SIZE_VALUE)
                .spSize(binding.tvProviceZx, TEXT_MIDDLE_SIZE_VALUE);

        if(isSearch){
            // In search mode, the name is highlighted only when both the name and searchWords are
            // non-empty.
            if(!TextUtils.isEmpty(data.getName()) && !TextUtils.isEmpty(searchWords)){
                SpannableString contentString = SearchUtil.matcherSearchText(context.getResources().getColor(R.color.public_color_2163E0), data.getName(), searchWords);
                binding.tvGroupName.setText(contentString);
            }else{
                binding.tvGroupName.setText(data.getName());
            }
        }else{
            binding.tvGroupName.setText(data.getName());
        }

        // The leader tag always starts the text, but the text is only shown when at least one
        // leader exists.
        StringBuilder buffer = new StringBuilder();
        buffer.append(context.getResources().getString(R.string.group_leader_tag));
        List<String> groupLeaderList = data.getGroupLeader();
        // Joins at most 30 leaders with "、" after the tag. For example, 3 leaders give "tag
        // A、B、C", and 45 leaders give the first 30 with 29 separators. With a null or empty list,
        // the text is cleared.
        if (null != groupLeaderList && !data.getGroupLeader().isEmpty()) {
            List<String> useGroupLeaderList;
            if (data.getGroupLeader().size() > MAX_GROUP_LEADER_SIZE) {
                // subList gives a view of the first 30 entries, which is only read here.
                useGroupLeaderList = data.getGroupLeader().subList(0, MAX_GROUP_LEADER_SIZE);
            }else {
                useGroupLeaderList = data.getGroupLeader();
            }
            for (int i = 0; i < useGroupLeaderList.size(); i++) {
                buffer.append(useGroupLeaderList.get(i));
                if (i != useGroupLeaderList.size() - 1) {
                    buffer.append("、");
                }
            }
            binding.tvGroupLeader.setText(buffer);
        } else {
            binding.tvGroupLeader.setText("");
        }
        // Only the first head image becomes the icon; a null or empty list sets the default group
        // icon.
        List<String> picList = data.getHeadImg();
        //显示用户头像
        if (picList != null && picList.size() != 0) {
            //绑定图片
            String url = API.getFileUrl(picList.get(0));
            ImageLoaderImpl.getInstance().loadImage(getContext(), ImageConfigUtil.getGroupAvatarImageConfig(getContext()).load(url).imageView(binding.ivIcon).build());
        } else {
            binding.ivIcon.setImageResource(R.mipmap.public_group_icon_default);
        }

        //顶置
        binding.ivIsTop.setVisibility(data.getTopped() == CURRENT_IS_TOPPED ? View.VISIBLE: View.GONE);

        // The label is hidden when the province is empty, but its text is set either way; a
        // non-empty value v shows as (v).
        binding.tvProviceZx.setVisibility(TextUtils.isEmpty(data.getProvincialCppcc()) ? View.GONE: View.VISIBLE);
        binding.tvProviceZx.setText("("+data.getProvincialCppcc()+")");

        // New layout params are built on each bind, placing the name below iv_icon with 8 dp left,
        // top and right margins. The bottom margin is 28 dp without a province label and 4 dp with
        // one.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if(TextUtils.isEmpty(data.getProvincialCppcc())){
            params.setMargins(DisplayUtil.dip2px(8),DisplayUtil.dip2px(8),DisplayUtil.dip2px(8),DisplayUtil.dip2px(28));
        }else{
            params.setMargins(DisplayUtil.dip2px(8),DisplayUtil.dip2px(8),DisplayUtil.dip2px(8),DisplayUtil.dip2px(4));
        }
        params.addRule(RelativeLayout.BELOW, R.id.iv_icon);
        binding.tvGroupName.setLayoutParams(params);
    }

}
