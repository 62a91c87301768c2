/*
 * Shows a read-only window of a group's chat history around one searched message. The intent
 * supplies the group ID, sequence and name, the view model is asked for records at that sequence,
 * and convertData turns each returned server record into an SDK message before the chat layout
 * displays it. The chat layout's GroupMsgListener drives paging: it asks for older records from
 * mSearchMsgMinSeq or newer ones from mSearchMsgMaxSeq, and the LiveData observers then render
 * each page and move those two bounds. The toolbar's more icon opens a popup whose single entry
 * routes to the digest screen.
 */
package com.tencent.zx.msg.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.FaceElement;
import com.tencent.imsdk.message.FileElement;
import com.tencent.imsdk.message.ImageElement;
import com.tencent.imsdk.message.LocationElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.SoundElement;
import com.tencent.imsdk.message.TextElement;
import com.tencent.imsdk.message.VideoElement;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.zx.api.dto.message.DescribeGroupNewBean;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.entity.CommonPopupBean;
import com.tencent.zx.base.im.ChatLayoutHelper;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.base.view.dialog.CommonListPopup;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.ActivitySearchGroupMsgLookDetailBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.GroupSearchMsgLookDetailVM;
import com.tencent.zx.res.util.ToastUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.lifecycle.Observer;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

public class GroupSearchMsgLookDetailActivity extends BaseMvvmActivity<ActivitySearchGroupMsgLookDetailBinding, GroupSearchMsgLookDetailVM> {
    private static final int MAX_ITEM = 20;
    /**
     * Base font sizes for the message list; initView multiplies each by the stored
     * font_size_proportion and truncates the result to int.
     */
    private static final float CONTEXT_FONT_SIZE = 16.63f;
    private static final float MESSAGE_TIP_FONT_SIZE = 14.2f;
    private static final int CHAT_TIME_FONT_SIZE = 12;
    private static final int NAME_FONT_SIZE = 13;
    /**
     * Built in initView for this group and reused by the oldeData observer when it appends
     * history.
     */
    private ChatInfo chatInfo;
    /**
     * Rebuilt by togglePopupWindow each time it opens; null until the icon is first tapped.
     */
    private CommonListPopup mCommonListPopup;

    /**
     * Set by the first-load, refresh and oldeData paths, and read by loadBackward to ask for newer
     * records.
     */
    private long mSearchMsgMaxSeq;// 搜索返回的消息的最大seq
    /**
     * Set from the last record of each first-load or older batch, and read by loadForward.
     */
    private long mSearchMsgMinSeq;// 搜索返回的消息的最小seq

    /**
     * Holds only the most recent batch from mSearchData or mSearchOldeDate; each non-empty batch
     * clears it before adding.
     */
    private List<DescribeGroupNewBean> mBeans = new ArrayList<>();

    /**
     * Filled from the groupID, msgSeq and groupName intent extras by the companion
     * $$ARouter$$Autowired class; initData and initView read them, so they must be set before
     * those run.
     */
    public String groupId;
    public int msgSeq;
    public String groupName;



    /**
     * Renders a newer page by adding records from the last index down to index 0; mSearchMsgMaxSeq
     * then takes index 0's sequence, so the list is treated as highest sequence first. For seqs
     * [105, 104, 103] the adds go 103, 104, 105 and the bound becomes 105. An empty page turns
     * load-more off, and a non-empty one turns it on.
     */
    private void showRefreshedMessages(List<DescribeGroupNewBean> result) {
        if (result.size() > 0) {
            int newCount = result.size();
            mBinding.chatSearchLayout.getMessageLayout().setLoadMore(true);
            for (int i = newCount - 1; i > -1; i--) {
                mBinding.chatSearchLayout.getChatManager().addGroupLookMessage(convertData(result.get(i)));
                if(i==0){
                    mSearchMsgMaxSeq =result.get(i).getMsgSeq();
                }
            }
        } else {
            mBinding.chatSearchLayout.getMessageLayout().setLoadMore(false);
        }

    }

    /**
     * Builds a V2TIMMessage from one server record. Only the first body element is converted. Many
     * fields are written by reflection using their private names in the SDK classes.
     * GroupMsgLookDetailActivity converts its records with it too.
     */
    static V2TIMMessage convertData(DescribeGroupNewBean data) {

        // innerMessage receives all the data first and is attached to message only at the end.
        V2TIMMessage message = new V2TIMMessage();
        Message innerMessage = new Message();

        // Every converted record is marked as a group message of the record's group, sent by its
        // From_Account.
        innerMessage.setMessageType(Message.MESSAGE_TYPE_GROUP);
        innerMessage.setGroupID(data.getGroupId());
        innerMessage.setSenderUserID(data.getFrom_Account());

        // One try covers the five header fields, so a missing field name skips every later field
        // in this block and leaves the SDK defaults for them.
        try {

            // The message ID is the decimal text of the sequence; seq 42 gives "42".
            Field id = Message.class.getDeclaredField("msgID");
            id.setAccessible(true);
            id.set(innerMessage,String.valueOf(data.getMsgSeq()));

            Field faceUrl = Message.class.getDeclaredField("faceUrl");
            faceUrl.setAccessible(true);
            faceUrl.set(innerMessage,data.getAccount_Img());

            //展示昵称：个人昵称-圈-省
            Field nickName = Message.class.getDeclaredField("nickName");
            nickName.setAccessible(true);
            // Suffixes are joined with "-" only when they are non-empty: name, circle and province
            // give "name-circle-province", and an empty circle gives "name-province".
            String showName = data.getAccount_Name();
            if (!android.text.TextUtils.isEmpty(data.getCircles())) {
                showName = showName + "-" + data.getCircles();
            }

            if (!android.text.TextUtils.isEmpty(data.getProvince())) {
                showName = showName + "-" + data.getProvince();
            }

            nickName.set(innerMessage,showName);


            // Client and server time both take msgTime, so the two always match.
            Field clientTime = Message.class.getDeclaredField("clientTime");
            clientTime.setAccessible(true);
            clientTime.set(innerMessage,data.getMsgTime());

            Field serverTime = Message.class.getDeclaredField("serverTime");
            serverTime.setAccessible(true);
            serverTime.set(innerMessage,data.getMsgTime());

        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }


        // Requires a non-empty msgBody, because get(0) throws on an empty list; a type not matched
        // below leaves the message without body elements.
        String type = data.getMsgBody().get(0).getMsgType();
        if ("TIMTextElem".equals(type)) {
            List<MessageBaseElement> baseElements = new ArrayList<>();
            TextElement elementText = new TextElement();
            elementText.setTextContent(data.getMsgBody().get(0).getMsgContent().getText());

            baseElements.add(elementText);
            innerMessage.setMessageBaseElements(baseElements);
        } else if ("TIMSoundElem".equals(type)) {
            List<MessageBaseElement> baseElements = new ArrayList<>();
            SoundElement elementText = new SoundElement();

            try {
                Field id = SoundElement.class.getDeclaredField("soundUUID");
                id.setAccessible(true);
                id.set(elementText,data.getMsgBody().get(0).getMsgContent().getUUID());

                Field flag = SoundElement.class.getDeclaredField("soundDownloadFlag");
                flag.setAccessible(true);
                flag.set(elementText,data.getMsgBody().get(0).getMsgContent().getDownload_Flag());

                Field downloadUrl = SoundElement.class.getDeclaredField("soundDownloadUrl");
                downloadUrl.setAccessible(true);
                downloadUrl.set(elementText,data.getMsgBody().get(0).getMsgContent().getUrl());

                // The sound's business ID takes the record's sequence number.
                Field businessId = SoundElement.class.getDeclaredField("soundBusinessID");
                businessId.setAccessible(true);
                businessId.set(elementText,data.getMsgSeq());

                // The local path is set to an empty string, while duration and size come from the
                // body's Second and Size values.
                elementText.setSoundDuration(data.getMsgBody().get(0).getMsgContent().getSecond());
                elementText.setSoundFilePath("");
                elementText.setSoundFileSize(data.getMsgBody().get(0).getMsgContent().getSize());

            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }

            baseElements.add(elementText);
            innerMessage.setMessageBaseElements(baseElements);
        } else if ("TIMImageElem".equals(type)) {
            List<MessageBaseElement> baseElements = new ArrayList<>();
            ImageElement elementText = new ImageElement();

            // Needs at least three entries: index 0 fills the origin image, 1 the thumbnail and 2
            // the large image. With fewer entries, get throws IndexOutOfBoundsException before any
            // field is set.
            List<DescribeGroupNewBean.MsgBodyDTO.MsgContentDTO.ImageInfoArrayDTO> imageInfoArray = data.getMsgBody().get(0).getMsgContent().getImageInfoArray();

            DescribeGroupNewBean.MsgBodyDTO.MsgContentDTO.ImageInfoArrayDTO imageInfoArray0 = imageInfoArray.get(0);
            DescribeGroupNewBean.MsgBodyDTO.MsgContentDTO.ImageInfoArrayDTO imageInfoArray1 = imageInfoArray.get(1);
            DescribeGroupNewBean.MsgBodyDTO.MsgContentDTO.ImageInfoArrayDTO imageInfoArray2 = imageInfoArray.get(2);

            final String uuid = data.getMsgBody().get(0).getMsgContent().getUUID();
            // The format arrives as a double and is truncated to int when setInt stores it.
            final double imageFormat = data.getMsgBody().get(0).getMsgContent().getImageFormat();

            try {
                Field format = ImageElement.class.getDeclaredField("imageFormat");
                format.setAccessible(true);
                format.setInt(elementText, (int) imageFormat);

                Field originImageUUID = ImageElement.class.getDeclaredField("originImageUUID");
                originImageUUID.setAccessible(true);
                // All three image sizes share the one UUID from the body.
                originImageUUID.set(elementText,uuid);

                Field originImageUrl = ImageElement.class.getDeclaredField("originImageUrl");
                originImageUrl.setAccessible(true);
                originImageUrl.set(elementText,imageInfoArray0.getUrl());

                Field originImageFileSize = ImageElement.class.getDeclaredField("originImageFileSize");
                originImageFileSize.setAccessible(true);
                originImageFileSize.set(elementText,imageInfoArray0.getSize());

                Field originImageWidth = ImageElement.class.getDeclaredField("originImageWidth");
                originImageWidth.setAccessible(true);
                originImageWidth.set(elementText,imageInfoArray0.getWidth());

                Field originImageHeight = ImageElement.class.getDeclaredField("originImageHeight");
                originImageHeight.setAccessible(true);
                originImageHeight.set(elementText,imageInfoArray0.getHeight());

                Field thumbImageUUID = ImageElement.class.getDeclaredField("thumbImageUUID");
                thumbImageUUID.setAccessible(true);
                thumbImageUUID.set(elementText,uuid);

                Field thumbImageUrl = ImageElement.class.getDeclaredField("thumbImageUrl");
                thumbImageUrl.setAccessible(true);
                thumbImageUrl.set(elementText,imageInfoArray1.getUrl());

                Field thumbImageFileSize = ImageElement.class.getDeclaredField("thumbImageFileSize");
                thumbImageFileSize.setAccessible(true);
                // Thumbnail and large size, width and height turn null into 0 and unbox to int;
                // the origin values are passed exactly as returned.
                thumbImageFileSize.set(elementText,imageInfoArray1.getSize() == null ? 0 : imageInfoArray1.getSize().intValue());

                Field thumbImageWidth = ImageElement.class.getDeclaredField("thumbImageWidth");
                thumbImageWidth.setAccessible(true);
                thumbImageWidth.set(elementText,imageInfoArray1.getWidth() == null ? 0 : imageInfoArray1.getWidth().intValue());

                Field thumbImageHeight = ImageElement.class.getDeclaredField("thumbImageHeight");
                thumbImageHeight.setAccessible(true);
                thumbImageHeight.set(elementText,imageInfoArray1.getHeight() == null ? 0 : imageInfoArray1.getHeight().intValue());

                Field largeImageUUID = ImageElement.class.getDeclaredField("largeImageUUID");
                largeImageUUID.setAccessible(true);
                largeImageUUID.set(elementText,uuid);

                Field largeImageUrl = ImageElement.class.getDeclaredField("largeImageUrl");
                largeImageUrl.setAccessible(true);
                largeImageUrl.set(elementText,imageInfoArray2.getUrl());

                Field largeImageFileSize = ImageElement.class.getDeclaredField("largeImageFileSize");
                largeImageFileSize.setAccessible(true);
                largeImageFileSize.set(elementText,imageInfoArray2.getSize() == null ? 0 : imageInfoArray2.getSize().intValue());

                Field largeImageWidth = ImageElement.class.getDeclaredField("largeImageWidth");
                largeImageWidth.setAccessible(true);
                largeImageWidth.set(elementText,imageInfoArray2.getWidth() == null ? 0 : imageInfoArray2.getWidth().intValue());

                Field largeImageHeight = ImageElement.class.getDeclaredField("largeImageHeight");
                largeImageHeight.setAccessible(true);
                largeImageHeight.set(elementText,imageInfoArray2.getHeight() == null ? 0 : imageInfoArray2.getHeight().intValue());

            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }

            baseElements.add(elementText);
            innerMessage.setMessageBaseElements(baseElements);
        } else if ("TIMFileElem".equals(type)) {
            List<MessageBaseElement> baseElements = new ArrayList<>();
            FileElement elementText = new FileElement();

            try {

                // The file name goes through the public setter; URL, UUID, size and download flag
                // go through private fields.
                Field fileDownloadUrl = FileElement.class.getDeclaredField("fileDownloadUrl");
                fileDownloadUrl.setAccessible(true);
                fileDownloadUrl.set(elementText,data.getMsgBody().get(0).getMsgContent().getUrl());

                Field fileUUID = FileElement.class.getDeclaredField("fileUUID");
                fileUUID.setAccessible(true);
                fileUUID.set(elementText,data.getMsgBody().get(0).getMsgContent().getUUID());

                elementText.setFileName(data.getMsgBody().get(0).getMsgContent().getFileName());

                Field fileSize = FileElement.class.getDeclaredField("fileSize");
                fileSize.setAccessible(true);
                fileSize.set(elementText,data.getMsgBody().get(0).getMsgContent().getFileSize());

                Field fileDownloadFlag = FileElement.class.getDeclaredField("fileDownloadFlag");
                fileDownloadFlag.setAccessible(true);
                fileDownloadFlag.set(elementText,data.getMsgBody().get(0).getMsgContent().getDownload_Flag());

            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }

            baseElements.add(elementText);
            innerMessage.setMessageBaseElements(baseElements);

        } else if ("TIMVideoFileElem".equals(type)) {
            List<MessageBaseElement> baseElements = new ArrayList<>();
            VideoElement elementText = new VideoElement();

            try {

                Field videoUUID = VideoElement.class.getDeclaredField("videoUUID");
                videoUUID.setAccessible(true);
                videoUUID.set(elementText,data.getMsgBody().get(0).getMsgContent().getVideoUUID());

                // Type and local path are empty strings, while duration, size, URL and flag come
                // from the body's Video values.
                elementText.setVideoType("");
                elementText.setVideoFilePath("");

                elementText.setVideoDuration(data.getMsgBody().get(0).getMsgContent().getVideoSecond());

                Field videoFileSize = VideoElement.class.getDeclaredField("videoFileSize");
                videoFileSize.setAccessible(true);
                videoFileSize.set(elementText,data.getMsgBody().get(0).getMsgContent().getVideoSize());

                Field videoDownloadUrl = VideoElement.class.getDeclaredField("videoDownloadUrl");
                videoDownloadUrl.setAccessible(true);
                videoDownloadUrl.set(elementText,data.getMsgBody().get(0).getMsgContent().getVideoUrl());

                Field videoDownloadFlag = VideoElement.class.getDeclaredField("videoDownloadFlag");
                videoDownloadFlag.setAccessible(true);
                videoDownloadFlag.set(elementText,data.getMsgBody().get(0).getMsgContent().getVideoDownloadFlag());

                // The video business ID is fixed at 0 and the snapshot type at the string "0",
                // unlike sound, which uses the sequence.
                Field videoBusinessID = VideoElement.class.getDeclaredField("videoBusinessID");
                videoBusinessID.setAccessible(true);
                videoBusinessID.set(elementText,0);

                Field snapshotUUID = VideoElement.class.getDeclaredField("snapshotUUID");
                snapshotUUID.setAccessible(true);
                // Snapshot UUID, size, dimensions, URL and flag come from the body's Thumb values.
                snapshotUUID.set(elementText,data.getMsgBody().get(0).getMsgContent().getThumbUUID());

                elementText.setSnapshotFilePath("");
                Field snapshotType = VideoElement.class.getDeclaredField("snapshotType");
                snapshotType.setAccessible(true);
                snapshotType.set(elementText,"0");

                Field snapshotFileSize = VideoElement.class.getDeclaredField("snapshotFileSize");
                snapshotFileSize.setAccessible(true);
                snapshotFileSize.set(elementText,data.getMsgBody().get(0).getMsgContent().getThumbSize());

                Field snapshotWidth = VideoElement.class.getDeclaredField("snapshotWidth");
                snapshotWidth.setAccessible(true);
                snapshotWidth.set(elementText,data.getMsgBody().get(0).getMsgContent().getThumbWidth());

                Field snapshotHeight = VideoElement.class.getDeclaredField("snapshotHeight");
                snapshotHeight.setAccessible(true);
                snapshotHeight.set(elementText,data.getMsgBody().get(0).getMsgContent().getThumbHeight());

                Field snapshotDownloadUrl = VideoElement.class.getDeclaredField("snapshotDownloadUrl");
                snapshotDownloadUrl.setAccessible(true);
                snapshotDownloadUrl.set(elementText,data.getMsgBody().get(0).getMsgContent().getThumbUrl());

                Field snapshotDownloadFlag = VideoElement.class.getDeclaredField("snapshotDownloadFlag");
                snapshotDownloadFlag.setAccessible(true);
                snapshotDownloadFlag.set(elementText,data.getMsgBody().get(0).getMsgContent().getThumbDownloadFlag());

            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }

            baseElements.add(elementText);
            innerMessage.setMessageBaseElements(baseElements);
        } else if ("TIMFaceElem".equals(type)) {
            // TODO 表情消息
            List<MessageBaseElement> baseElements = new ArrayList<>();
            // Face and location records get an element with default content, so they carry a body
            // element that holds no data from the record.
            FaceElement elementText = new FaceElement();

            baseElements.add(elementText);
            innerMessage.setMessageBaseElements(baseElements);
        } else if ("TIMLocationElem".equals(type)) {
            // TODO 位置消息
            List<MessageBaseElement> baseElements = new ArrayList<>();
            LocationElement elementText = new LocationElement();

            baseElements.add(elementText);
            innerMessage.setMessageBaseElements(baseElements);
        } else if ("TIMCustomElem".equals(type)) {
            // TODO 自定义消息
            List<MessageBaseElement> baseElements = new ArrayList<>();
            CustomElement elementText = new CustomElement();
            // Data, sound and extension are encoded by String.getBytes with the platform default
            // charset, which is UTF-8 on Android; Data, Sound and Ext must be non-null strings.
            elementText.setData(data.getMsgBody().get(0).getMsgContent().getData().getBytes());
            elementText.setDescription(data.getMsgBody().get(0).getMsgContent().getDesc());
            elementText.setSound(data.getMsgBody().get(0).getMsgContent().getSound().getBytes());
            elementText.setExtension(data.getMsgBody().get(0).getMsgContent().getExt().getBytes());
            baseElements.add(elementText);
            innerMessage.setMessageBaseElements(baseElements);
        }

        // A failure here is only logged, and the returned V2TIMMessage then has no inner message.
        try {
            Field messageField = V2TIMMessage.class.getDeclaredField("message");
            messageField.setAccessible(true);
            messageField.set(message,innerMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * Builds a one-entry menu anchored to the toolbar icon; onPopupItemClick treats position 0 as
     * this digest entry, so any added entry must keep that index in step.
     */
    private void initPopupWindow() {
        ObservableArrayList<CommonPopupBean> commonPopupBeans = new ObservableArrayList<>();
        commonPopupBeans.add(new CommonPopupBean(getResources().getString(R.string.digest), R.mipmap.ic_group_digest));
        mCommonListPopup = new CommonListPopup(getContext(), getToolbar().getIcon(), commonPopupBeans, 0, (adapter, view, position) -> onPopupItemClick(adapter, view, position));
    }

    /**
     * The popup closes before the group check, so an empty groupId still closes it and then shows
     * a toast.
     */
    private void onPopupItemClick(BaseQuickAdapter adapter, View view, int position) {
        mCommonListPopup.dismiss();
        if (TextUtils.isEmpty(groupId)) {
            ToastUtil.showToast("群ID为空，请重试！");
            return;
        }
        if (position == 0) {
            // 点击精华
            Postcard controller = ARouter.getInstance().build("/msg/DigestActivity");
            controller.withString("groupId", groupId);
            controller.withString("groupName", groupName);
            controller.navigation();
        }
    }


    /**
     * A popup that is showing is closed; otherwise a new popup is built and shown, so the menu is
     * recreated on every open.
     */
    private void togglePopupWindow(View view) {
        if (mCommonListPopup != null && mCommonListPopup.isShowing()) {
            mCommonListPopup.smartDismiss(0);
        } else {
            initPopupWindow();
            mCommonListPopup.show();
        }
    }

    @Override
    public void initData() {
        // groupId must reach the view model before the first query for records at msgSeq; the
        // result arrives on one of the LiveData observed in initViewObservable.
        super.initData();
        mViewModel.setGroupId(groupId);
        mViewModel.getDescribBackGroupNews(msgSeq); //有Seq查消息

        // Load-more starts enabled, and showRefreshedMessages turns it off when a newer page comes
        // back empty.
        mBinding.chatSearchLayout.getMessageLayout().setLoadMore(true);

        List<String> strings = new ArrayList<>();
        strings.add(groupId);
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {

        // Without a group name the toolbar keeps its default title; the more icon toggles the
        // popup either way.
        if (groupName != null) {
            toolbar.setContent(groupName);
        }
        toolbar.setCommonImageStyle().setIconVisible(true).setIconRes(R.mipmap.public_ic_head_more).iconListener(v -> togglePopupWindow(v));
    }


    @Override
    public void initView() {
        super.initView();

        // Describes the group conversation so the layout treats this view as a group chat; no icon
        // URLs are given.
        chatInfo = new ChatInfo();

        chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
        chatInfo.setId(groupId);
        chatInfo.setIconUrlList(null);//群头像

        mBinding.chatSearchLayout.setChatInfoObserve(chatInfo);

        // Title bar and input are hidden so the screen is view-only; initDefault runs after these
        // visibility changes.
        mBinding.chatSearchLayout.getTitleBar().setVisibility(View.GONE);
        mBinding.chatSearchLayout.getInputLayout().setVisibility(View.GONE);
        mBinding.chatSearchLayout.initDefault();

        mBinding.chatSearchLayout.getMessageLayout().setLeftNameVisibility(View.VISIBLE);
        mBinding.chatSearchLayout.getMessageLayout().setRightNameVisibility(View.VISIBLE);

        MessageLayoutUI messageLayout = mBinding.chatSearchLayout.getMessageLayout();
        // The scale defaults to 1.92 when nothing is stored: content 16.63×1.92 gives 31, tips
        // 14.2×1.92 gives 27, time 12×1.92 gives 23 and names 13×1.92 gives 24, each truncated by
        // the int cast.
        float heightScale = (Float) SPUtils.get(getContext(), "font_size_proportion", 1.92f);
        int chatContextFontSize = (int) (CONTEXT_FONT_SIZE * heightScale);
        messageLayout.setChatContextFontSize(chatContextFontSize);
        int messageTipFontSize = (int) (MESSAGE_TIP_FONT_SIZE * heightScale);
        messageLayout.setTipsMessageFontSize(messageTipFontSize);
        int chatTimeFontSize = (int) (CHAT_TIME_FONT_SIZE * heightScale);
        messageLayout.setChatTimeFontSize(chatTimeFontSize);
        int nameFontSize = (int) (NAME_FONT_SIZE * heightScale);
        messageLayout.setNameFontSize(nameFontSize);


        // Group-look mode is set on the current provider here and cleared in onDestroy, so the two
        // calls must stay paired.
        mBinding.chatSearchLayout.getChatManager().getCurrentProvider().setGroupLook(true);
        // Reaching either end of the list asks the view model for the next page beyond the stored
        // seq bound; the pages come back through the observers in initViewObservable.
        mBinding.chatSearchLayout.setGroupMsgListener(new AbsChatLayout.GroupMsgListener() {
            @Override
            public void loadForward() {
                // 第一条加载更多
                mViewModel.getDescribeOldeGroupNews(mSearchMsgMinSeq);
            }

            @Override
            public void loadBackward() {
                mViewModel.getDescribeNewGroupNews(mSearchMsgMaxSeq);
            }
        });

    }

    /**
     * mSearchData gives the first window, mSearchOldeDate and oldeData give pages that move the
     * lower bound, and refreshDdata gives pages that move the upper bound.
     */
    @Override
    public void initViewObservable() {
        //搜索数据列表
        mViewModel.mSearchData.observe(this, new Observer<List<DescribeGroupNewBean>>() {
            @Override
            public void onChanged(List<DescribeGroupNewBean> searchData) {
                // 更新布局内的消息信息
                if (searchData.size() > 0) {

                    // A non-empty first window replaces mBeans and takes its bounds from the first
                    // and last records; seqs 50 down to 31 give max 50 and min 31. The converted
                    // list then loads with a null anchor and type 0.
                    List<V2TIMMessage> imageMsgs = new ArrayList<>();

                    mBeans.clear();
                    mBeans.addAll(searchData);

                    mSearchMsgMaxSeq = mBeans.get(0).getMsgSeq();
                    mSearchMsgMinSeq = mBeans.get(searchData.size() - 1).getMsgSeq();

                    for (DescribeGroupNewBean data : searchData) {
                        imageMsgs.add(convertData(data));
                    }

                    mBinding.chatSearchLayout.loadChatMessagesObserve(imageMsgs,null,
                            0);

                    // The adapter's group-look flag is set after loading; the oldeData path shows
                    // that the adapter can be null before a first load.
                    mBinding.chatSearchLayout.getChatManager().getCurrentProvider().getAdapter().setIsGroupLook(true);

                    MessageListAdapter adapter = (MessageListAdapter) mBinding.chatSearchLayout.getMessageLayout().getAdapter();
                } else {
                    // 没有更多数据了
                    MessageListAdapter adapter = (MessageListAdapter) mBinding.chatSearchLayout.getMessageLayout().getAdapter();
                    // An empty result only hides the loading indicator, and does nothing if no
                    // adapter exists yet.
                    if (adapter == null) {
                        return;
                    }
                    adapter.hideLoading();
                }
            }
        });

        //搜索数据列表
        mViewModel.mSearchOldeDate.observe(this, new Observer<List<DescribeGroupNewBean>>() {
            @Override
            public void onChanged(List<DescribeGroupNewBean> searchData) {
                // 更新布局内的消息信息
                if (searchData.size() > 0) {

                    List<V2TIMMessage> imageMsgs = new ArrayList<>();

                    // Only the lower bound moves here; mSearchMsgMaxSeq keeps its value.
                    mBeans.clear();
                    mBeans.addAll(searchData);


                    mSearchMsgMinSeq = mBeans.get(mBeans.size() - 1).getMsgSeq();

                    for (DescribeGroupNewBean data : searchData) {
                        imageMsgs.add(convertData(data));
                    }

                    // Unlike the first load, the first converted message is passed as the anchor,
                    // with type 2.
                    mBinding.chatSearchLayout.loadChatMessagesObserve(imageMsgs,imageMsgs.get(0),
                            2);
                    mBinding.chatSearchLayout.getChatManager().getCurrentProvider().getAdapter().setIsGroupLook(true);
                } else {
                    // 没有更多数据了
                    MessageListAdapter adapter = (MessageListAdapter) mBinding.chatSearchLayout.getMessageLayout().getAdapter();
                    if (adapter == null) {
                        return;
                    }
                    adapter.hideLoading();
                }
            }
        });

        // Newer pages go to showRefreshedMessages, which also moves the upper bound.
        mViewModel.refreshDdata.observe(this, searchData -> {
            showRefreshedMessages(searchData);
        });

        mViewModel.oldeData.observe(this, new Observer<List<DescribeGroupNewBean>>() {
            @Override
            public void onChanged(List<DescribeGroupNewBean> searchData) {

                List<V2TIMMessage> imageMsgs = new ArrayList<>();

                // The last record of the batch sets the lower bound, even when the batch is the
                // first one shown.
                for (int i = 0; i < searchData.size(); i++) {
                    DescribeGroupNewBean data = searchData.get(i);
                    imageMsgs.add(convertData(data));

                    if (i == searchData.size() - 1) {
                        mSearchMsgMinSeq = data.getMsgSeq();
                    }
                }

                ChatManagerKit chatManager = mBinding.chatSearchLayout.getChatManager();
                // A null adapter means nothing is shown yet, so a non-empty batch loads as the
                // first window and also sets the upper bound; an empty batch does nothing.
                if (chatManager.getCurrentProvider().getAdapter() == null) {
                    // 空数据

                    if (searchData.size() > 0) {
                        mSearchMsgMaxSeq = searchData.get(0).getMsgSeq();
                        mBinding.chatSearchLayout.loadChatMessagesObserve(imageMsgs,null,
                                0);
                        mBinding.chatSearchLayout.getChatManager().getCurrentProvider().getAdapter().setIsGroupLook(true);
                    }

                } else {
                    // Otherwise the batch goes to the chat manager as group-look history for
                    // chatInfo; both callbacks are empty, so neither outcome changes this screen.
                    chatManager.processGroupLookHistoryMsgs(imageMsgs, chatInfo, true, new IUIKitCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                        }
                    });
                }
            }
        });
    }


    @Override
    public int onBindLayout() {
        return R.layout.activity_search_group_msg_look_detail;
    }

    @Override
    public int onBindVariableId() {
        return com.tencent.zx.msg.BR.viewModel;
    }

    @Override
    public Class<GroupSearchMsgLookDetailVM> onBindViewModel() {
        return GroupSearchMsgLookDetailVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        // The view model comes from the module's shared factory, bound to the application
        // instance.
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the setGroupLook(true) call made in initView.
        mBinding.chatSearchLayout.getChatManager().getCurrentProvider().setGroupLook(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The chat layout customization is applied again on every resume, not just once.
        ChatLayoutHelper helper = new ChatLayoutHelper(this);
        helper.customizeChatLayout(mBinding.chatSearchLayout);
    }
}
