/*
 * Lists the image and video messages of one group in a four-column grid split into dated sections,
 * and opens a pager over them when one is tapped. initData passes conversationId to the view model
 * as the group id and asks it to search. Each list the view model posts goes to showSearchResults,
 * which turns every message into a ChildEntity and hands them to getGroupEntitys to build the
 * sections. The resulting mDatas list is shared with the click handler, which maps a group and
 * child position back to an entry. In the adapter's selection mode a tap toggles an entry instead
 * of opening anything.
 */
package com.tencent.zx.msg.ui.activity;

import android.content.Intent;
import android.view.View;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.pagersnap.PhotoPagerActivity;
import com.tencent.qcloud.tim.uikit.component.photoview.PhotoViewActivity;
import com.tencent.qcloud.tim.uikit.component.video.VideoViewActivity;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.zx.api.dto.message.DescribeGroupNewSearchBean;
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
import com.tencent.zx.msg.adapter.GroupedLookListAdapter;
import com.tencent.zx.msg.databinding.ActivityPicAndVideoSearchBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.PicAndVideoSearchVM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.lifecycle.ViewModelProvider;

public class GroupLookPicSearchActivity extends BaseMvvmActivity<ActivityPicAndVideoSearchBinding, PicAndVideoSearchVM> {
    public String conversationId;
    private GroupedLookListAdapter adapter;
    /**
     * showSearchResults replaces this list whole on each result and then gives it to the adapter,
     * so click positions index the list the adapter is showing.
     */
    public ArrayList<GroupEntity> mDatas = new ArrayList<>();
    /**
     * openPhotoPager stores the entries after the tapped one, and those up to and including it,
     * under these extra keys; a receiving screen has to read the same strings.
     */
    private static final String AFTER_DATA = "after data";
    private static final String BEFORE_DATA = "befor data";

    @Override
    public boolean isTopToolbar() {
        return true;
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_pic_and_video_search;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<PicAndVideoSearchVM> onBindViewModel() {
        return PicAndVideoSearchVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public PicAndVideoSearchVM createViewModel() {
        return super.createViewModel();
    }

    @Override
    public void initContentView() {

        super.initContentView();
    }

    @Override
    public void initData() {
        // The view model's observable group id is the search parameter, so it is set before
        // searchPic starts the request.
        mViewModel.mGroupId.set(conversationId);
        mViewModel.searchPic();
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        toolbar.setBackVisible(true)
                .setContent(getString(R.string.msg_history_search_pic_and_iamge))
                .setFeatureVisible(false);
    }

    @Override
    public void initView() {
        // The adapter starts on the empty mDatas and later gets new data through setGroups in
        // showSearchResults, so it must exist before the first result arrives.
        adapter = new GroupedLookListAdapter(this, mDatas);
        mBinding.rlvDataLayout.setAdapter(adapter);


        // Four columns per row; the override only delegates, so each child keeps the span the base
        // manager gives it.
        GroupedGridLayoutManager gridLayoutManager = new GroupedGridLayoutManager(this, 4, adapter) {
            @Override
            public int getChildSpanSize(int groupPosition, int childPosition) {
                return super.getChildSpanSize(groupPosition, childPosition);
            }
        };
        mBinding.rlvDataLayout.setLayoutManager(gridLayoutManager);

        adapter.setOnChildClickListener((adapter, holder, groupPosition, childPosition) -> {

            openPhotoPager(adapter, holder, groupPosition, childPosition);
        });

    }

    @Override
    public void initViewObservable() {
        // Each emission rebuilds all sections from scratch rather than adding to the current ones.
        mViewModel.mDatas.observe(this, list -> {
            showSearchResults(list);
        });

    }

    /**
     * Buckets entries by msgTime, which is in seconds and is scaled to milliseconds: an entry goes
     * to this week, otherwise to this month, otherwise to a section keyed by the string from
     * DateUtil.getlongToYears. The list comes back with older sections first, then "this month",
     * then "this week" last. For example, one entry from this week, one from earlier this month
     * and two from the same earlier month give [that month with 2, this month with 1, this week
     * with 1]. Null or empty input gives an empty list.
     */
    private ArrayList<GroupEntity> getGroupEntitys(ArrayList<ChildEntity> data) {
        Map<String, GroupEntity> monthMaps = new HashMap<>();
        ArrayList<GroupEntity> entityList = new ArrayList<>();
        GroupEntity weekEntity = new GroupEntity();
        GroupEntity monthEntity = new GroupEntity();
        if (data == null || data.size() <= 0) {
            return entityList;
        }
        KLog.e("getGroupEntitys", "" + data.size());
        ArrayList<ChildEntity> thisWeekChlid = null;
        ArrayList<ChildEntity> thisMonthChlid = null;
        for (ChildEntity entity : data) {
            long timeMillis = entity.getMsgTime() * 1000L;
            String yearMonth;
            ArrayList<ChildEntity> monthDatas;
            GroupEntity groupEntity;
            // The week check runs first, so an entry from this week never also goes into the
            // this-month section.
            if (DateUtil.isThisWeek(timeMillis)) {
                if (thisWeekChlid == null) {
                    thisWeekChlid = new ArrayList<>();
                }
                thisWeekChlid.add(entity);
            } else if (DateUtil.isThisMonth(timeMillis)) {
                if (thisMonthChlid == null) {
                    thisMonthChlid = new ArrayList<>();
                }
                thisMonthChlid.add(entity);
            } else {
                yearMonth = DateUtil.getlongToYears(timeMillis);
                // Entries that share a key string are added to one section in input order, so a
                // section's first child is the first such entry seen.
                groupEntity = monthMaps.get(yearMonth);
                if (groupEntity == null) {
                    monthDatas = new ArrayList<>();
                    monthDatas.add(entity);
                    groupEntity = new GroupEntity();
                    groupEntity.setHeader(yearMonth);
                    groupEntity.setChildren(monthDatas);
                    monthMaps.put(yearMonth, groupEntity);
                } else {
                    groupEntity.getChildren().add(entity);
                }
            }
        }
        // HashMap iteration order is unspecified, so older sections are sorted by date afterwards,
        // oldest first.
        if (monthMaps.size() > 0) {
            Iterator<Map.Entry<String, GroupEntity>> iterator = monthMaps.entrySet().iterator();
            while (iterator.hasNext()) {
                entityList.add(iterator.next().getValue());
            }
            // Comparing first-child times orders sections by the entry that opened each one; every
            // section here was created holding one entry, so get(0) always finds an entry.
            Collections.sort(entityList, (a, b) -> Long.compare(a.getChildren().get(0).getMsgTime(), b.getChildren().get(0).getMsgTime()));
        }
        if (thisMonthChlid != null && thisMonthChlid.size() > 0) {
            monthEntity.setChildren(thisMonthChlid);
            monthEntity.setHeader(getString(R.string.msg_this_month));
            entityList.add(monthEntity);
        }

        if (thisWeekChlid != null && thisWeekChlid.size() > 0) {
            weekEntity.setChildren(thisWeekChlid);
            weekEntity.setHeader(getString(R.string.msg_current_week));
            entityList.add(weekEntity);
        }

        return entityList;

    }

    /**
     * Shows a single image using the url of the last image info entry whose type is 2; the url
     * stays null when no entry has that type.
     */
    private void onImgClick(ChildEntity entity) {
        List<DescribeGroupNewSearchBean.MsgBodyDTO.MsgContentDTO.ImageInfoArrayDTO> imageInfoList = entity.getImageInfo();
        if (imageInfoList != null) {
            String url = null;
            for (int index = 0; index < imageInfoList.size(); index++) {
                int type = imageInfoList.get(index).getType();
                if (type == 1) {
                    imageInfoList.get(index).getUrl();
                } else if (type == 2) {
                    url = imageInfoList.get(index).getUrl();
                }

            }
            // The application context is not an activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            Intent intent = new Intent(TUIKit.getAppContext(), PhotoViewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("image_preview_path", url);
            intent.putExtra("is_origin_image", false);
            TUIKit.getAppContext().startActivity(intent);
        }

    }

    /**
     * Opens the video route with the entry's video url, which showSearchResults sets only on the
     * non-image path.
     */
    private void onVideoClick(ChildEntity entity) {
        ARouter.getInstance().build("/common/VideoPlayActivity")
                .withString("url", entity.getVideoUrl())
                .navigation();
    }

    /**
     * Starts VideoViewActivity with the given path; setFlags replaces any flags already on the
     * intent instead of adding to them.
     */
    private void play(String url) {
        Intent intent = new Intent(this, VideoViewActivity.class);
        intent.putExtra("camera_video_path", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    private void openPhotoPager(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
        ChildEntity childEntity = mDatas.get(groupPosition).getChildren().get(childPosition);

        // In selection mode a tap flips the entry's selected state and redraws only that cell, and
        // nothing is opened.
        if (this.adapter.isShowSelect()) {
            childEntity.setBtnStatus(!childEntity.isBtnStatus());
            this.adapter.notifyChildChanged(groupPosition, childPosition);
            int size = this.adapter.getSelectedChild().size();

        } else {
            KLog.e("PicAndVideoSearchActivity", "groupPosition\t" + groupPosition);
            KLog.e("PicAndVideoSearchActivity", "childPosition\t" + childPosition);
            KLog.e("PicAndVideoSearchActivity", "" + mDatas.size());
            ArrayList<DescribeGroupNewSearchBean> afterDates = new ArrayList<>();
            ArrayList<DescribeGroupNewSearchBean> befroeDates = new ArrayList<>();
            ArrayList<GroupEntity> groups = this.adapter.getDates();
            List<DescribeGroupNewSearchBean> list = this.adapter.getChildDates();
            // flat index of the clicked child across all groups
            int indexSunm = 0;
            for (int i = 0; i < groups.size(); i++) {
                if (groupPosition == i) {
                    indexSunm += childPosition;
                    break;
                }
                indexSunm += groups.get(i).getChildren().size();
            }

            // Example: with sections of 3 and 5 entries and a tap on group 1, child 2, the flat
            // index is 3 + 2 = 5. Entries 0 to 5, the tapped one included, go to the before list,
            // and entries from 6 on go to the after list. The split treats getChildDates as the
            // sections flattened in the same order.
            for (int index = 0; index < list.size(); index++) {
                DescribeGroupNewSearchBean childEntity1 = list.get(index);
                if (index > indexSunm) {
                    afterDates.add(childEntity1);
                } else {
                    befroeDates.add(childEntity1);
                }

            }
            // Both lists go into the intent as ArrayList extras, so their
            // DescribeGroupNewSearchBean elements must be serializable. The pager is started from
            // the application context, which is why the new-task flag is added.
            Intent intent = new Intent(TUIKit.getAppContext(), PhotoPagerActivity.class);
            intent.putExtra(AFTER_DATA, afterDates);
            intent.putExtra(BEFORE_DATA, befroeDates);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            TUIKit.getAppContext().startActivity(intent);
        }
    }

    /**
     * Walks the posted list from last to first, so the ChildEntity list, and with it each
     * section's children, is in the reverse of the incoming order. Each bean's first msgBody
     * element supplies the content, so msgBody must not be empty.
     */
    private void showSearchResults(List<DescribeGroupNewSearchBean> searchBeanList) {
        ArrayList<ChildEntity> dates = new ArrayList<>();
        for (int index = searchBeanList.size() - 1; index >= 0; index--) {
            DescribeGroupNewSearchBean bean = searchBeanList.get(index);
            String msgType = bean.getMsgType();
            ChildEntity childEntity = new ChildEntity();
            DescribeGroupNewSearchBean.MsgBodyDTO.MsgContentDTO msgContentDTO = bean.getMsgBody().get(0).getMsgContent();
            childEntity.setSearchBean(bean);
            // Any type other than TIMImageElem is treated as video (msgType 1). An image without
            // content info or with fewer than three image info entries is still added, with only
            // the search bean set.
            if ("TIMImageElem".equals(msgType)) {
                if (msgContentDTO != null && msgContentDTO.getImageInfoArray() != null && msgContentDTO.getImageInfoArray().size() > 2) {
                    // Reads the third image info entry, which the size check makes sure exists.
                    DescribeGroupNewSearchBean.MsgBodyDTO.MsgContentDTO.ImageInfoArrayDTO dto = msgContentDTO.getImageInfoArray().get(2);
                    // msgType 0 marks the entry as an image, against 1 on the video path; the full
                    // image info list is kept because onImgClick picks its url from it.
                    childEntity.setMsgTime(bean.getMsgTime());
                    childEntity.setMsgUrl(dto.getUrl());
                    childEntity.setMsgType(0);
                    childEntity.setImageInfo(msgContentDTO.getImageInfoArray());
                    childEntity.setUuid(msgContentDTO.getUuid());
                }

            } else {
                // The cell shows the thumbnail url, the video url is kept for playback, and the
                // length in seconds is formatted by DateTimeUtil for display.
                childEntity.setMsgTime(bean.getMsgTime());
                childEntity.setMsgUrl(msgContentDTO.getThumbUrl());
                childEntity.setVideoUrl(msgContentDTO.getVideoUrl());
                childEntity.setMsgType(1);
                childEntity.setUuid(msgContentDTO.getUuid());
                childEntity.setDuration(DateTimeUtil.formatSecondsTo00(msgContentDTO.getVideoSecond()));
            }
            dates.add(childEntity);
        }
        mDatas = getGroupEntitys(dates);
        // Every bean becomes an entry, so the sections are empty only when the posted list was
        // empty; in that case the no-data view is made visible.
        if (mDatas.size() == 0) {
            mBinding.noDataView.setVisibility(View.VISIBLE);
        } else {
            mBinding.noDataView.setVisibility(View.GONE);
        }
        // mDatas is reassigned before this call, so the adapter and the click handler index the
        // same list.
        adapter.setGroups(mDatas);
    }

}
