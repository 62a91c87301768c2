/*
 * Feeds a grouped RecyclerView list of group members, where each MemberEntity in mGroups is one
 * section with a header row and member child rows, and no footers. The base
 * GroupedRecyclerViewAdapter asks getGroupCount and getChildrenCount for the shape of the list,
 * then calls the header and child bind methods with positions that index straight into mGroups.
 * Tapping a member row passes that member to the listener set through setOnChildClickListener.
 * setGroups and clear replace or empty the list and then ask the base class to redraw.
 */
package com.tencent.zx.msg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.zx.api.dto.message.GroupMembersListBean;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.base.view.stickview.adapter.GroupedRecyclerViewAdapter;
import com.tencent.zx.base.view.stickview.base.BaseViewHolder;
import com.tencent.zx.base.view.stickview.entity.ChildEntity;
import com.tencent.zx.base.view.stickview.entity.MemberEntity;
import com.tencent.zx.msg.R;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

public class GroupMembersAdapter extends GroupedRecyclerViewAdapter {

    private final List<String> downloadEles = new ArrayList<String>();
    /**
     * Public and mutable, and every count and bind method reads it, so code that edits it directly
     * must call notifyDataChanged itself.
     */
    public ArrayList<MemberEntity> mGroups;
    private boolean isShowSelect;
    private OnChildClickListener onChildClickListener;
    private Context mContext;

    public GroupMembersAdapter(Context context, ArrayList<MemberEntity> groups) {
        super(context);
        mGroups = groups;
        mContext = context;
    }

    /**
     * Only the member reaches the listener; the tapped view is dropped, and with no listener set
     * the tap is ignored.
     */
    private void notifyChildClick(GroupMembersListBean.GroupMember groupMember, View view) {
        if (onChildClickListener != null) {
            onChildClickListener.onChildClick(groupMember);
        }
    }

    /**
     * Empties the current list in place, so any caller still holding the same list object sees it
     * empty too.
     */
    public void clear() {
        mGroups.clear();
        notifyDataChanged();
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_member;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Indexes mGroups directly, so the list must be non-null whenever the group count is above
        // zero; a section whose child list is null counts as zero rows.
        ArrayList<GroupMembersListBean.GroupMember> groups = mGroups.get(groupPosition).getChildren();
        return null == groups ? 0 : groups.size();
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero sections, so the base class makes no per-section calls.
        return null == mGroups ? 0 : mGroups.size();
    }


    @Override
    public int getFooterLayout(int viewType) {
        // Returning 0 is harmless because hasFooter is false for every section, so no footer is
        // inflated.
        return 0;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_member_type;
    }

    public List<ChildEntity> getSelectedChild() {
        final ArrayList<ChildEntity> data = new ArrayList<>();
        if (mGroups != null && mGroups.size() > 0) {
            for (MemberEntity entity : mGroups) {
                if (entity.getChildren() != null && entity.getChildren().size() > 0) {
                    for (int i1 = 0; i1 < entity.getChildren().size(); i1++) {
                        GroupMembersListBean.GroupMember item = entity.getChildren().get(i1);
                    }
                }
            }
        }
        return data;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every section gets a header row, bound in onBindHeaderViewHolder.
        return true;
    }

    /**
     * Sets the flag without a refresh, unlike setShowSelect, so rows on screen keep their state
     * until they are rebound.
     */
    public void isShowSelect(boolean isShow) {
        this.isShowSelect = isShow;
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, final int groupPosition, int childPosition) {

        // Both positions come from the base class and must be valid indexes into mGroups and that
        // section's child list.
        final GroupMembersListBean.GroupMember beans = mGroups.get(groupPosition).getChildren().get(childPosition);
        TextView tvName = (TextView) holder.itemView.findViewById(R.id.tv_member_name);
        tvName.setText(beans.getUserName());
        TextView tvZhiWei = (TextView) holder.itemView.findViewById(R.id.tv_member_jie_bie);
        // An empty or null member type shows the msg_no_member_type string instead.
        tvZhiWei.setText(TextUtils.isEmpty(beans.getMemberType()) ? mContext.getString(R.string.msg_no_member_type) : beans.getMemberType());
        // A member whose user id equals this fixed marker string gets no role label; every other
        // row sets it visible again, which matters because row views are reused.
        if (TextUtils.equals("__kImSDK_MesssageAtALL__", beans.getUserId())) {
            tvZhiWei.setVisibility(View.GONE);
        } else {
            tvZhiWei.setVisibility(View.VISIBLE);
        }
        ImageView imgHead = (ImageView) holder.itemView.findViewById(R.id.iv_user_head);

        // With a head image path the shared loader fetches the avatar; without one the default
        // head drawable is set, so a reused row never keeps another member's picture.
        if (!TextUtils.isEmpty(beans.getHeadImg())) {
            ImageLoaderImpl.getInstance().loadImage(mContext, ImageConfigUtil.getAvatarImageConfig(mContext).load(beans.getHeadImg()).imageView(imgHead).build());
        } else {
            imgHead.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.public_default_head));
        }
        RelativeLayout rlvMembersLayout = (RelativeLayout) holder.itemView.findViewById(R.id.rlv_members_layout);
        // The lambda captures the member bound here, so a later tap reports this row's member even
        // after the view was reused for others.
        rlvMembersLayout.setOnClickListener(v -> notifyChildClick(beans, v));

    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        View view = holder.itemView.findViewById(R.id.view);
        final View tv = holder.itemView.findViewById(R.id.tv_header);
        View view_divider = holder.itemView.findViewById(R.id.view_divider);
        // With an empty list the header shows no title and hides the top view.
        if (mGroups.size() > 0) {
            final MemberEntity gruop = mGroups.get(groupPosition);
            // The top view is hidden only above the first section, e.g. section 0 hides it while
            // sections 1 and 2 show it.
            if (groupPosition == 0) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
            holder.setText(R.id.tv_header, gruop.getHeader());
            // A section whose header equals the at_all string hides its title and divider; any
            // other header shows both again.
            if (TextUtils.equals(mContext.getString(R.string.at_all), gruop.getHeader())) {
                tv.setVisibility(View.GONE);
                view_divider.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
                view_divider.setVisibility(View.VISIBLE);
            }
        } else {
            view.setVisibility(View.GONE);
            holder.setText(R.id.tv_header, "");
        }
    }


    public void setChildDef() {
        ArrayList<ChildEntity> data = new ArrayList<>();
        if (mGroups != null && mGroups.size() > 0) {
            for (MemberEntity entity : mGroups) {
                if (entity.getChildren() != null && entity.getChildren().size() > 0) {
                    for (int i1 = 0; i1 < entity.getChildren().size(); i1++) {

                        GroupMembersListBean.GroupMember item = entity.getChildren().get(i1);

                    }
                }
            }
        }
    }

    public void setGroups(ArrayList<MemberEntity> groups) {
        // A different list causes the old one to be emptied in place before it is dropped, so
        // anything else still holding it, such as the list given to the constructor, ends up
        // empty; passing the same list skips the clear, which would otherwise wipe the new data.
        if (this.mGroups != groups) {
            this.mGroups.clear();
        }
        this.mGroups = groups;
        notifyDataChanged();
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    public void setShowSelect(boolean showSelect) {
        isShowSelect = showSelect;
        // Rebinds every row through notifyDataSetChanged.
        notifyDataSetChanged();
    }

    public boolean isShowSelect() {
        return isShowSelect;
    }

    /**
     * Receives the member of the tapped row.
     */
    public interface OnChildClickListener {
        void onChildClick(GroupMembersListBean.GroupMember item);
    }
}
