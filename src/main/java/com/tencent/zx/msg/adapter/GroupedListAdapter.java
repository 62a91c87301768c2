/*
 * Feeds a sticky grouped RecyclerView with one header row per group and one cell per media child,
 * drawing image and video thumbnails and a selection mark. The base adapter asks for counts and
 * layouts, then calls the header and child bind methods, all of which read the shared mGroups
 * list. When no local file is known, child binding starts an IM SDK download whose callback later
 * loads the file into the cell through Glide. Downloads in flight are tracked by UUID in
 * downloadEles, and each cell's ImageView is tagged with its current child so a late callback can
 * tell whether the cell was reused. Selection state lives on each ChildEntity as btnStatus, which
 * setShowSelect, setChildDef and getSelectedChild show, reset or collect across all groups.
 */
package com.tencent.zx.msg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMVideoElem;
import com.tencent.qcloud.tim.tuikit.live.utils.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ImageUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.zx.base.util.log.KLog;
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
public class GroupedListAdapter extends GroupedRecyclerViewAdapter {

    /**
     * Path of the last downloaded thumbnail that Glide finished loading, or null after a failed
     * load; a new download clears the cell first only when its target path differs from this
     * value.
     */
    private String mImagePath = null;
    /**
     * UUIDs of snapshots and thumbnails now downloading; additions happen while holding this
     * list's lock, and each download callback removes its UUID on success and on failure alike.
     */
    private final List<String> downloadEles = new ArrayList<>();

    /**
     * When true, every child cell shows its iv_select mark; it is changed only through
     * setShowSelect, which redraws all rows.
     */
    private boolean isShowSelect;

    /**
     * The caller's own list object is stored, not a copy, so clear() and setGroups() empty that
     * same object.
     */
    public ArrayList<GroupEntity> mGroups;

    public GroupedListAdapter(Context context, ArrayList<GroupEntity> groups) {
        super(context);
        mGroups = groups;
    }

    /**
     * Empties the list in place, so any other holder of the same list also sees it empty, then
     * asks the base adapter to redraw.
     */
    public void clear() {
        mGroups.clear();
        notifyDataChanged();
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups, so the adapter shows nothing instead of failing.
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getFooterLayout(int viewType) {
        // No footer layout is ever used, since hasFooter returns false for every group.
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
        // A group whose children list is null counts as empty, so only its header row is shown.
        ArrayList<ChildEntity> children = mGroups.get(groupPosition).getChildren();
        return children == null ? 0 : children.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group gets a header row, bound from GroupEntity.getHeader in
        // onBindHeaderViewHolder.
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

        ImageView ivIcon = (ImageView) holder.get(R.id.iv_icon);
        // Remembers which child this cell currently shows, for late download callbacks.
        ivIcon.setTag(R.id.iv_icon, childEntity);
        // The mark shows only in selection mode, but its icon follows btnStatus either way.
        holder.setVisible(R.id.iv_select, isShowSelect);
        if(childEntity.isBtnStatus()){
            holder.setImageResource(R.id.iv_select, R.mipmap.ic_chat_img_selected);
        }else{
            holder.setImageResource(R.id.iv_select, R.mipmap.ic_chat_img_def);
        }
        // 5: video message
        if(childEntity.getMsgType()== 5){
            // Video cells show the play button and the duration overlay; image cells hide both,
            // because recycled cells may arrive in either state.
            holder.setVisible(R.id.video_play_btn, true);
            holder.setVisible(R.id.video_duration_tv, true);
            holder.setText(R.id.video_duration_tv,childEntity.getDuration());
            final V2TIMVideoElem videoEle = childEntity.getV2TIMMessage().getVideoElem();

            // A non-empty msgUrl names a file to show, so it is loaded directly and no download
            // starts.
            if(!TextUtils.isEmpty(childEntity.getMsgUrl())){

                GlideEngine.loadGroupRadiusImage(ivIcon, childEntity.getMsgUrl(), null, 8);
            }else{
                // The snapshot UUID is added only when absent, so it appears at most once; the
                // download below still starts on each bind that reaches this branch.
                synchronized (downloadEles) {
                    if (!downloadEles.contains(videoEle.getSnapshotUUID())) {
                        downloadEles.add(videoEle.getSnapshotUUID());
                    }
                }
                // The placeholder covers the recycled cell until the snapshot arrives.
                holder.setImageResource(R.id.iv_icon,R.mipmap.public_placeholder);
                // The snapshot UUID is appended straight after IMAGE_DOWNLOAD_DIR; no separator is
                // added here.
                final String path = TUIKitConstants.IMAGE_DOWNLOAD_DIR + videoEle.getSnapshotUUID();

                videoEle.downloadSnapshot(path,new V2TIMDownloadCallback() {
                    @Override
                    public void onError(int i, String s) {
                        // A failure only drops the UUID and logs it; msgUrl stays empty, so the
                        // next bind of this child tries again.
                        downloadEles.remove(videoEle.getSnapshotUUID());
                        TUIKitLog.e("MessageListAdapter video getImage", i + ":" + s);

                    }

                    @Override
                    public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
                        TUIKitLog.i("downloadSnapshot progress current:", v2ProgressInfo.getCurrentSize() + ", total:" + v2ProgressInfo.getTotalSize());

                    }

                    @Override
                    public void onSuccess() {
                        downloadEles.remove(videoEle.getSnapshotUUID());
                        // Saving the path on the child sends later binds down the msgUrl branch,
                        // so they skip the download.
                        childEntity.setMsgUrl(path);
                        // The cell may have been rebound to another child during the download;
                        // loading only while the tag still matches keeps a late result out of the
                        // wrong cell.
                        if (ivIcon.getTag(R.id.iv_icon) == childEntity) {
                            GlideEngine.loadGroupRadiusImage(ivIcon, path, null, 8);
                        }

                    }
                });
            }

        // 3: image message
        }else if(childEntity.getMsgType() == 3){
            holder.setVisible(R.id.video_play_btn, false);
            holder.setVisible(R.id.video_duration_tv, false);
            // Sets the image element's own path first; a Glide load further down may then replace
            // it.
            holder.setImageUrl(R.id.iv_icon, childEntity.getV2TIMMessage().getImageElem().getPath());
            KLog.e("GroupedListAdapter","图片地址\t"+childEntity.getV2TIMMessage().getImageElem().getPath());
            if(!TextUtils.isEmpty(childEntity.getMsgUrl())){
                GlideEngine.loadGroupRadiusImage(ivIcon, childEntity.getMsgUrl(), null, 8);
            }else{
                final V2TIMMessage timMessage = childEntity.getV2TIMMessage();
                // The MessageInfo is built to reach the path helpers; a data path set on it later
                // stays on this bind's object only.
                final MessageInfo msg = MessageInfoUtil.TIMMessage2MessageInfo(timMessage);
                List<V2TIMImageElem.V2TIMImage> imgGroup = timMessage.getImageElem().getImageList();
                String path = msg.getDataPath();
                String originalPath = ImageUtil.getOriginImagePath(msg);
                // The original image's local path, when non-empty, takes priority over the
                // message's data path.
                if(!TextUtils.isEmpty(originalPath)){
                    path = originalPath;
                }
                // A download starts only when neither local path exists; otherwise the path found
                // is loaded at once.
                if(TextUtils.isEmpty(path)){
                    for (int i = 0; i < imgGroup.size(); i++) {
                        final V2TIMImageElem.V2TIMImage img = imgGroup.get(i);
                        // Only the thumbnail entry of the image list is fetched; other sizes are
                        // skipped.
                        if (img.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB) {
                            synchronized (downloadEles) {
                                // A UUID already in flight means an earlier bind started this
                                // download, so this bind starts none and leaves the cell
                                // unchanged.
                                if (downloadEles.contains(img.getUUID())) {
                                    break;
                                }
                                downloadEles.add(img.getUUID());
                            }
                            final String fpath = ImageUtil.generateImagePath(img.getUUID(), 1);
                            // If the target differs from the last loaded thumbnail, the ImageView
                            // is cleared so a reused cell stops showing an older picture while it
                            // waits; for the same path, the image already shown is kept.
                            if (!fpath.equals(mImagePath)) {
                                GlideEngine.clear(ivIcon);
                            }
                            img.downloadImage(fpath, new V2TIMDownloadCallback() {
                                @Override
                                public void onSuccess() {
                                    downloadEles.remove(img.getUUID());
                                    msg.setDataPath(fpath);
                                    // Same reuse check as for video: a cell rebound in the
                                    // meantime keeps its newer content.
                                    if (ivIcon.getTag(R.id.iv_icon) != childEntity) {
                                        return;
                                    }
                                    // The listener records the outcome in mImagePath, fpath on
                                    // success and null on failure; returning false leaves Glide's
                                    // normal handling of the target in place.
                                    GlideEngine.loadGroupRadiusImage(ivIcon, msg.getDataPath(), new RequestListener() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                            mImagePath = null;
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                            mImagePath = fpath;
                                            return false;
                                        }

                                    }, 8);
                                }

                                @Override
                                public void onError(int code, String desc) {
                                    // A failure only drops the UUID and logs it, so a later bind
                                    // can start the download again.
                                    downloadEles.remove(img.getUUID());
                                    TUIKitLog.e("MessageListAdapter img getImage", code + ":" + desc);
                                }

                                @Override
                                public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
                                    TUIKitLog.i("downloadImage progress current:", v2ProgressInfo.getCurrentSize() + ", total:" + v2ProgressInfo.getTotalSize());
                                }
                            });
                            // Stops after the first thumbnail entry, so each bind starts at most
                            // one download.
                            break;
                        }
                    }
                }else{
                    GlideEngine.loadGroupRadiusImage(ivIcon, path, null, 8);
                }
            }
        }else{
            // Any other type is only logged; the icon and the video overlays keep whatever the
            // recycled cell last showed.
            KLog.e("GroupedListAdapter","not video and not image?? something error!");
        }
    }

    public boolean isShowSelect() {
        return isShowSelect;
    }

    public void setShowSelect(boolean showSelect) {
        // Every row is redrawn so that each mark's visibility follows the new flag.
        isShowSelect = showSelect;
        notifyDataSetChanged();
    }

    /**
     * Sets btnStatus to false on every child of every group, skipping a null list and null
     * children; no redraw is requested, so callers refresh the list to update the marks.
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
     * Builds a new list of the children whose btnStatus is true, in group order and then child
     * order; it is empty when nothing is selected or mGroups is null.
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

}
