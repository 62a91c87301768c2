/*
 * Shows the images and videos of one group conversation in a four-column grid split into period
 * groups. searchImageAndVideo asks the local message store for image and video messages and turns
 * each into a ChildEntity. getGroupEntitys then buckets them into year groups, this month and this
 * week, and the callback puts the result in mDatas and hands it to the GroupedListAdapter built in
 * initView. A tap toggles a child's selection in selection mode and otherwise opens a pager
 * viewer. The search callback uses adapter, so initView must have run before the result arrives.
 */
package com.tencent.zx.msg.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageSearchParam;
import com.tencent.imsdk.v2.V2TIMMessageSearchResult;
import com.tencent.imsdk.v2.V2TIMMessageSearchResultItem;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.imsdk.v2.V2TIMVideoElem;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.pagersnap.PhotoPagerActivity;
import com.tencent.qcloud.tim.uikit.component.photoview.PhotoViewActivity;
import com.tencent.qcloud.tim.uikit.component.video.VideoViewActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.ImageUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.DateUtil;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.base.view.stickview.adapter.GroupedRecyclerViewAdapter;
import com.tencent.zx.base.view.stickview.base.BaseViewHolder;
import com.tencent.zx.base.view.stickview.entity.ChildEntity;
import com.tencent.zx.base.view.stickview.entity.GroupEntity;
import com.tencent.zx.base.view.stickview.layoutmanager.GroupedGridLayoutManager;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.adapter.GroupedListAdapter;
import com.tencent.zx.msg.databinding.ActivityPicAndVideoSearchBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.PicAndVideoSearchVM;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.lifecycle.ViewModelProvider;

public class PicAndVideoSearchActivity extends BaseMvvmActivity<ActivityPicAndVideoSearchBinding, PicAndVideoSearchVM> {

    /**
     * Click lock for opening videos: onVideoClick returns at once while it is true, and the
     * download error path and a 200 ms delayed task set it back to false.
     */
    private boolean mClicking;

    /**
     * Group ID without prefix, filled from the "conversationID" extra; searchImageAndVideo
     * prepends "group_" to form the conversation ID it searches.
     */
    public String conversationId;
    /**
     * Groups the adapter shows; the child click listener indexes this list, so it must stay the
     * same list the adapter was last given.
     */
    public ArrayList<GroupEntity> mDatas =new ArrayList<>();


    /**
     * Filled from the "chatInfo" extra and forwarded unchanged to the pager viewer.
     */
    public  ChatInfo mChatInfo;

    private ChatInfo getChatInfo(){
        return  mChatInfo;
    }


    /**
     * Created in initView; FeatureClickListener also reads it to flip selection mode.
     */
    public GroupedListAdapter adapter;


    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_pic_and_video_search;
    }

    @Override
    public Class<PicAndVideoSearchVM> onBindViewModel() {
        return PicAndVideoSearchVM.class;
    }


    @Override
    public PicAndVideoSearchVM createViewModel() {
        return super.createViewModel();
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public boolean isTopToolbar() {
        return true;
    }

    @Override
    public void initContentView() {
        super.initContentView();
    }

    @Override
    public void initData() {
        searchImageAndVideo();
    }

    @Override
    public void initView() {
        // The adapter starts on the empty mDatas list; the search callback later swaps in the
        // grouped list.
        adapter = new GroupedListAdapter(this, mDatas);
        mBinding.rlvDataLayout.setAdapter(adapter);
        // groupPosition 具体的第几项
        GroupedGridLayoutManager  mLayoutManager= new GroupedGridLayoutManager(this, 4, adapter) {
            @Override
            public int getChildSpanSize(int groupPosition, int childPosition) {

                return super.getChildSpanSize(groupPosition, childPosition);

            }
        };
        mBinding.rlvDataLayout.setLayoutManager(mLayoutManager);


        // 子item点击事件
        adapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                // 点击了孩子
                ChildEntity childEntity = mDatas.get(groupPosition).getChildren().get(childPosition);

                // 显示选择图片
                if(PicAndVideoSearchActivity.this.adapter.isShowSelect()) {
                    // 当前状态
                    childEntity.setBtnStatus(!childEntity.isBtnStatus());
                    // 更新当前点击的布局
                    PicAndVideoSearchActivity.this.adapter.notifyChildChanged(groupPosition, childPosition);
                    // 查看选中状况

                    int s = PicAndVideoSearchActivity.this.adapter.getSelectedChild().size();

                }else {
                    KLog.e("PicAndVideoSearchActivity", "groupPosition\t" + groupPosition);
                    KLog.e("PicAndVideoSearchActivity", "childPosition\t" + childPosition);
                    KLog.e("PicAndVideoSearchActivity", "" + mDatas.size());
                    // 查看图片
                    MessageInfo messageInfo = MessageInfoUtil.TIMMessage2MessageInfo(childEntity.getV2TIMMessage());


                    Intent intent;

                    intent = new Intent(TUIKit.getAppContext(), PhotoPagerActivity.class);
                    // NEW_TASK is needed because the start goes through the application context,
                    // not this activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("chatInfo", getChatInfo());
                    intent.putExtra("msgInfoId", messageInfo.getId());

                    intent.putExtra("conversation_id",conversationId);
                    intent.putExtra("msg_info_timmessage", messageInfo.getTimMessage());
                    intent.putExtra("type_image_audio", "image");
                    TUIKit.getAppContext().startActivity(intent);
                }

            }
        });
    }

    /**
     * Picks the preview path: the stored original image path if ImageUtil returns one, otherwise a
     * path generated from the thumbnail's UUID. Example: with no original on disk, isOrigin is
     * false and the thumbnail entry sets the path. The original-type entry is also kept in a
     * static field of PhotoViewActivity.
     */
    private void onImgClick(V2TIMMessage v2TIMMessage, MessageInfo messageInfo) {

        String originImagePath = ImageUtil.getOriginImagePath(messageInfo);
        boolean isOrigin = originImagePath != null;
        for (V2TIMImageElem.V2TIMImage image : v2TIMMessage.getImageElem().getImageList()) {
            if (image.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) {
                PhotoViewActivity.mCurrentOriginalImage = image;
            }
            if (image.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB && !isOrigin) {
                originImagePath = ImageUtil.generateImagePath(image.getUUID(), V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB);
            }
        }
        Intent intent = new Intent(TUIKit.getAppContext(), PhotoViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("image_preview_path", originImagePath);
        intent.putExtra("is_origin_image", isOrigin);
        TUIKit.getAppContext().startActivity(intent);
    }

    /**
     * Plays straight from the download directory when a file named by the video UUID exists and
     * its length equals the reported video size; otherwise downloads first with autoplay. Example:
     * a 1 MB file for a 3 MB video fails the size check and is downloaded again.
     */
    private void onVideoClick(V2TIMMessage v2TIMMessage, MessageInfo messageInfo) {
        if (mClicking) {
            return;
        }
        V2TIMVideoElem videoElem = v2TIMMessage.getVideoElem();
        String dataPath = TUIKitConstants.VIDEO_DOWNLOAD_DIR + videoElem.getVideoUUID();
        File file = new File(dataPath);
        if (!file.exists() || videoElem.getVideoSize() != file.length()) {
            getVideo(videoElem, dataPath, messageInfo, true);
        } else {
            mClicking = false;
            play(messageInfo);
            // Release the click lock after a short delay
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mClicking = false;
                }
            }, 200);
        }
    }


    /**
     * Downloads to videoPath. On success it plays when autoPlay is set and releases the click lock
     * after 200 ms; on error it shows a toast with code and description, sets the message status
     * to 6 and releases the lock at once.
     */
    private void getVideo(V2TIMVideoElem videoElem, String videoPath, final MessageInfo msg, final boolean autoPlay) {
        videoElem.downloadVideo(videoPath, new V2TIMDownloadCallback() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastLongMessage(TUIKit.getAppContext().getString(com.tencent.qcloud.tim.uikit.R.string.download_file_error) + code + "=" + desc);
                msg.setStatus(6);
                mClicking = false;
            }

            @Override
            public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
                // Progress is only logged; no UI shows it.
                TUIKitLog.i("downloadVideo progress current:", v2ProgressInfo.getCurrentSize() + ", total:" + v2ProgressInfo.getTotalSize() );
            }

            @Override
            public void onSuccess() {
                if (autoPlay) {
                    play(msg);
                }
                // Release the click lock after a short delay
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mClicking = false;
                    }
                }, 200);
            }
        });
    }


    /**
     * Hands the message's data path and data URI to VideoViewActivity as the image and video path
     * extras, started from the application context with NEW_TASK.
     */
    private void play(MessageInfo msg) {
        Intent intent = new Intent(TUIKit.getAppContext(), VideoViewActivity.class);
        intent.putExtra("camera_image_path", msg.getDataPath());
        intent.putExtra("camera_video_path", msg.getDataUri());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TUIKit.getAppContext().startActivity(intent);
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        // The feature button starts hidden and carries the choice text; FeatureClickListener later
        // flips it between that text and cancel.
        toolbar.setBackVisible(true)
                .setContent(getString(R.string.msg_history_search_pic_and_iamge))
                .setFeatureVisible(false)
                .setFeatureText(getString(R.string.msg_choice))
                .featureListener(new FeatureClickListener(this, toolbar));
    }


    /**
     * Splits items into this week, this month (outside this week) and one group per getlongToYears
     * key. The result lists the year groups oldest first, then this month, then
     * this week. Empty buckets add no group; null or empty input returns an empty list.
     */
    private  ArrayList<GroupEntity> getGroupEntitys(ArrayList<ChildEntity> childEntityList ){
        // Year buckets keyed by the getlongToYears string, so items with the same key share one
        // GroupEntity.
        Map<String,GroupEntity> stringObjectMap =new HashMap<>();
        ArrayList<GroupEntity> courseEntityList=new ArrayList<>();
        GroupEntity courseICreate =new GroupEntity();

        GroupEntity thisTheMonth =new GroupEntity();

        if(null!= childEntityList && childEntityList.size()>0){
            KLog.e("getGroupEntitys",""+childEntityList.size());

          ArrayList<ChildEntity> thisTheMonthChildEntity = null;
            ArrayList<ChildEntity> courseEntityListChildEntity= null;

            for (ChildEntity entity : childEntityList) {
                // Message times are in seconds; times 1000 gives the milliseconds the DateUtil
                // checks take, e.g. 1,700,000,000 s becomes 1,700,000,000,000 ms.
                long value = entity.getMsgTime() * 1000L;
            // The checks run in order, so an item in this week never also lands in this month or a
            // year group.
            if (  DateUtil.isThisWeek(value)){
                if(null== courseEntityListChildEntity){
                    courseEntityListChildEntity  = new ArrayList<>();
                }
                courseEntityListChildEntity.add(entity);
            }else if (DateUtil.isThisMonth(value)){
                if(null== thisTheMonthChildEntity){
                    thisTheMonthChildEntity = new ArrayList<>();
                }
                thisTheMonthChildEntity.add(entity);

            }else {
                String headerTime= DateUtil.getlongToYears(value);
                // The first item for a key creates the group with its header; later items with
                // that key are appended to it.
                GroupEntity groupEntity= stringObjectMap.get(headerTime);

                if(groupEntity==null){
                    ArrayList<ChildEntity> childEntities=new ArrayList<>();
                    childEntities.add(entity);
                    GroupEntity groupEntity1 =new GroupEntity();
                    groupEntity1.setHeader(headerTime);
                    groupEntity1.setChildren(childEntities);
                    stringObjectMap.put(headerTime,groupEntity1);
                }else {
                    stringObjectMap.get(headerTime).getChildren().add(entity);
                }

            }
        }
            // 加载所有年的数据
            if(stringObjectMap.size()>0){
                Set<Map.Entry<String, GroupEntity>> entrys = stringObjectMap.entrySet();
                for (Map.Entry<String, GroupEntity> entry : entrys) {
                    courseEntityList.add(entry.getValue());
                }
                // HashMap order is arbitrary, so year groups are sorted ascending by the msgTime
                // of each group's first child, the first item added to that bucket. Example:
                // first-child times 1600000000 and 1500000000 put the 1500000000 group first.
                Collections.sort(courseEntityList, (a, b) -> Long.compare(a.getChildren().get(0).getMsgTime(), b.getChildren().get(0).getMsgTime()));
            }
          // 今年并且今月
          if(null!= thisTheMonthChildEntity&& thisTheMonthChildEntity.size()>0){
              thisTheMonth.setChildren(thisTheMonthChildEntity);
              thisTheMonth.setHeader(  getString(R.string.msg_this_month));
              courseEntityList.add(thisTheMonth);

          }
            // 本周的数据
            if(null!= courseEntityListChildEntity&& courseEntityListChildEntity.size()>0){
               courseICreate.setChildren(courseEntityListChildEntity);
               courseICreate.setHeader(getString(R.string.msg_current_week));
               courseEntityList.add(courseICreate);
            }

        }

        // 添加的数据是分组的数据，经过判断添加
        return courseEntityList;


    }
    public void searchImageAndVideo() {
        List<Integer> messageTypeList = new ArrayList<>();
        messageTypeList.add(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        messageTypeList.add(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO);
        final V2TIMMessageSearchParam v2TIMMessageSearchParam = new V2TIMMessageSearchParam();
        KLog.i("searchImageAndVideo","conversationId\t"+conversationId);
        // The search ID is "group_" plus conversationId; a null conversationId gives "group_null".
        v2TIMMessageSearchParam.setConversationID("group_"+conversationId);
        v2TIMMessageSearchParam.setMessageTypeList(messageTypeList);
        // Page size and page index are both passed as 0 to the SDK search.
        v2TIMMessageSearchParam.setPageSize(0);
        v2TIMMessageSearchParam.setPageIndex(0);
        V2TIMManager.getMessageManager().searchLocalMessages(v2TIMMessageSearchParam,
                new V2TIMValueCallback<V2TIMMessageSearchResult>() {
                    @Override
                    public void onSuccess(V2TIMMessageSearchResult v2TIMMessageSearchResult) {
                        KLog.i("searchImageAndVideo","totalCount\t"+v2TIMMessageSearchResult.getTotalCount());



                        ArrayList<ChildEntity> childEntityList = new ArrayList<>();

                        // Each item's message list is walked from last to first, so
                        // childEntityList holds messages in reverse of the SDK's order.
                        for (V2TIMMessageSearchResultItem v2TIMMessageSearchResultItem : v2TIMMessageSearchResult.getMessageSearchResultItems()) {
                            String conversationID = v2TIMMessageSearchResultItem.getConversationID();
                            KLog.i("searchImageAndVideo","totalMessageCount\t"+ v2TIMMessageSearchResultItem.getMessageCount());

                            List<V2TIMMessage> v2TIMMessageList = v2TIMMessageSearchResultItem.getMessageList();
                            KLog.i("searchImageAndVideo","v2TIMMessageList\t"+ v2TIMMessageList.size());

                            for(int i = v2TIMMessageList.size()-1; i >=0; i--){
                                ChildEntity childEntity =new ChildEntity();

                                V2TIMMessage v2TIMMessage = v2TIMMessageList.get(i);
                                childEntity.setMsgType(v2TIMMessage.getElemType());
                                childEntity.setV2TIMMessage(v2TIMMessage);
                                childEntity.setMsgTime(v2TIMMessage.getTimestamp());
                                // Images keep their local path as the URL; videos get their
                                // duration formatted by formatSecondsTo00; other types keep only
                                // type, message and time.
                                if(v2TIMMessage.getElemType()== V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE){
                                   String  imagePath= v2TIMMessage.getImageElem().getPath();
                                   childEntity.setMsgUrl(imagePath);


                                }else if(v2TIMMessage.getElemType()== V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO){

                                    childEntity.setDuration(DateTimeUtil.formatSecondsTo00( v2TIMMessage.getVideoElem().getDuration()));
                                }

                                childEntityList.add(childEntity);
                            }

                        }

                        // The new list replaces mDatas before setGroups, keeping the click
                        // listener's positions aligned with what the adapter shows.
                        mDatas = getGroupEntitys(childEntityList);
                        // An empty grouping, including when no messages came back, shows the
                        // no-data view; otherwise it is hidden.
                        if (mDatas.size() == 0) {
                            mBinding.noDataView.setVisibility(View.VISIBLE);
                        }else {
                            mBinding.noDataView.setVisibility(View.GONE);
                        }

                        KLog.e("searchLocalMessages",""+ mDatas.size());
                        adapter.setGroups(mDatas);

                    }

                    @Override
                    public void onError(int code, String desc) {
                        KLog.i("searchImageAndVideo","onError\t"+desc);
                        // On failure only the no-data view is shown; the adapter keeps whatever
                        // groups it already had.
                        mBinding.noDataView.setVisibility(View.VISIBLE);

                    }
                });
    }

}
