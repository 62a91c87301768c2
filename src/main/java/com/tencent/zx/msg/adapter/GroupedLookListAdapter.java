/*
 * Shows grouped search results in a sticky grouped RecyclerView: a header row per group and a cell
 * per child, whose thumbnail comes only from the child's msgUrl, with no downloading. The base
 * adapter pulls counts and layouts and calls the bind methods, which all read the shared mGroups
 * list. Selection state is btnStatus on each ChildEntity: setShowSelect toggles the marks,
 * setChildDef resets them, and getSelectedChild collects them. getChildDates flattens each child's
 * search bean, and getDates returns the list itself.
 */
package com.tencent.zx.msg.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.zx.api.dto.message.DescribeGroupNewSearchBean;
import com.tencent.zx.base.view.stickview.adapter.GroupedRecyclerViewAdapter;
import com.tencent.zx.base.view.stickview.base.BaseViewHolder;
import com.tencent.zx.base.view.stickview.entity.ChildEntity;
import com.tencent.zx.base.view.stickview.entity.GroupEntity;
import com.tencent.zx.msg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过继承GroupedRecyclerViewAdapter类来实现具体的分组列表
 */
public class GroupedLookListAdapter extends GroupedRecyclerViewAdapter {

    private String mImagePath = null;

    private boolean isShowSelect;

    /**
     * The caller's own list object is held, so clear() and setGroups() empty that same object, and
     * getDates hands it back.
     */
    public ArrayList<GroupEntity> mGroups;

    public GroupedLookListAdapter(Context context, ArrayList<GroupEntity> groups) {
        super(context);
        mGroups = groups;
    }

    public void clear() {
        // Empties the shared list in place, then redraws.
        mGroups.clear();
        notifyDataChanged();
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups, so nothing is shown.
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<ChildEntity> children = mGroups.get(groupPosition).getChildren();
        // A null children list counts as zero cells under the group's header.
        return children == null ? 0 : children.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_header;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        GroupEntity entity = mGroups.get(groupPosition);
        holder.setText(R.id.tv_header, entity.getHeader());
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        ChildEntity childEntity = mGroups.get(groupPosition).getChildren().get(childPosition);

        // The mark shows only in selection mode, but its icon follows btnStatus either way.
        holder.setVisible(R.id.iv_select, isShowSelect);
        if(childEntity.isBtnStatus()){
            holder.setImageResource(R.id.iv_select, R.mipmap.ic_chat_img_selected);
        }else{
            holder.setImageResource(R.id.iv_select, R.mipmap.ic_chat_img_def);
        }
        // Type 1 shows the play button and the duration overlay, and type 0 hides both; any other
        // type changes neither of them nor the icon.
        if(childEntity.getMsgType()==1){
            holder.setVisible(R.id.video_play_btn, true);
            holder.setVisible(R.id.video_duration_tv, true);
            holder.setText(R.id.video_duration_tv,childEntity.getDuration());

            // Only a non-empty msgUrl is loaded into iv_icon; otherwise no image call is made for
            // this cell.
            if(!TextUtils.isEmpty(childEntity.getMsgUrl())){
                holder.setImageUrl(R.id.iv_icon, childEntity.getMsgUrl());
            }
        }else if(childEntity.getMsgType()==0){
            holder.setVisible(R.id.video_play_btn, false);
            holder.setVisible(R.id.video_duration_tv, false);

            if(!TextUtils.isEmpty(childEntity.getMsgUrl())){
                holder.setImageUrl(R.id.iv_icon, childEntity.getMsgUrl());
            }
        }
    }

    public boolean isShowSelect() {
        return isShowSelect;
    }

    public void setShowSelect(boolean showSelect) {
        isShowSelect = showSelect;
        // Every row is redrawn so that each mark's visibility follows the new flag.
        notifyDataSetChanged();
    }

    /**
     * Sets btnStatus to false on every child, skipping a null list and null children; no redraw is
     * requested here.
     */
    public void setChildDef(){
        ArrayList<ChildEntity> childAll = new ArrayList<>();
        if(mGroups!=null && mGroups.size()>0){
            for(GroupEntity groupAll : mGroups){
                if(groupAll.getChildren()!=null && groupAll.getChildren().size()>0){
                    for(int j=0;j<groupAll.getChildren().size();j++){
                        ChildEntity childEntity = groupAll.getChildren().get(j);
                        if(childEntity.isBtnStatus()){
                            childEntity.setBtnStatus(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * The list held until now, if it is a different one, is emptied before the reference is replaced.
     */
    public void setGroups(ArrayList<GroupEntity> groups) {
        if (mGroups != null && mGroups != groups) {
            mGroups.clear();
        }
        mGroups = groups;
        notifyDataChanged();
    }

    /**
     * Returns a new list of the selected children, in group order and then child order; it is
     * empty when nothing is selected.
     */
    public List<ChildEntity> getSelectedChild(){
        List<ChildEntity> childSelect = new ArrayList<>();
        if(mGroups!=null && mGroups.size()>0){
            for(GroupEntity groupEntity : mGroups){
                if(groupEntity.getChildren()!=null && groupEntity.getChildren().size()>0){
                    for(int i=0;i<groupEntity.getChildren().size();i++){
                        ChildEntity childEntity = groupEntity.getChildren().get(i);
                        if(childEntity.isBtnStatus()){
                            childSelect.add(childEntity);
                        }
                    }
                }
            }
        }

        return childSelect;
    }

    /**
     * Gathers every child's search bean, group by group in order; this requires mGroups and each
     * group's children to be non-null, since neither is checked here.
     */
    public List<DescribeGroupNewSearchBean> getChildDates() {
        List<DescribeGroupNewSearchBean> list =new ArrayList<>();
        for(int i=0;i<mGroups.size();i++){
            for(ChildEntity childEntity : mGroups.get(i).getChildren()){
                list.add(childEntity.getSearchBean());
            }
        }
        return list;
    }

    /**
     * Returns the live list, not a copy, so changes to it affect this adapter directly.
     */
    public ArrayList<GroupEntity> getDates() {
        return mGroups;
    }
}
