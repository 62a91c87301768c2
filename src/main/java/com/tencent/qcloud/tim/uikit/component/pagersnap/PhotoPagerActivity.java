/*
 * Shows a conversation's image and video messages full screen in a horizontal pager that snaps one
 * page at a time. In group-look mode, initPhotoData fills mData once from lists passed in the
 * intent. Server search beans in those lists are first rebuilt into SDK messages by convertData.
 * Otherwise it runs a chain of local searches: queryPicAndVideoAfter gathers messages from the
 * opened message's time onward into afterDatas, then queryPicAndVideoBefore page 0 puts older ones
 * in front, publishes both and scrolls to the opened message; swiping back to the first item loads
 * further older pages. mData is observed by the adapter, and a receiver registered in onCreate and
 * removed in onDestroy drops revoked messages or closes the screen.
 */
package com.tencent.qcloud.tim.uikit.component.pagersnap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.message.ImageElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.VideoElement;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageSearchParam;
import com.tencent.imsdk.v2.V2TIMMessageSearchResult;
import com.tencent.imsdk.v2.V2TIMMessageSearchResultItem;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ImageUtil;
import com.tencent.zx.api.dto.message.DescribeGroupNewSearchBean;
import com.tencent.zx.res.util.ObservableListUtil;
import com.tencent.zx.res.util.StatusBarUtils;
import com.tencent.zx.res.view.dialog.CommonDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.PagerSnapHelper;

public class PhotoPagerActivity extends AppCompatActivity {
    /**
     * Intent keys. AFTER_DATA and BEFORE_DATA carry lists of server search beans, and the
     * GROUP_LOOK keys carry lists of SDK messages; either pair switches the screen into group-look
     * mode.
     */
    public static final String AFTER_DATA = "after data";
    public static final String BEFORE_DATA = "befor data";
    public static final String GROUP_LOOK_AFTER_DATA = "group look after data";
    public static final String GROUP_LOOK_BEFORE_DATA = "group look befor data";
    /**
     * Page size of the older-message search, so each extra older page adds at most 10 items at the
     * front of mData.
     */
    private static final int MSG_PAGE_SIZE = 10;
    private static final String TAG = PhotoPagerActivity.class.getSimpleName();
    /**
     * Conversation ID prefixes used to build the ID given to the local message search.
     */
    private static final String TYPE_C2C_STR = "c2c_";
    private static final String TYPE_GROUP_STR = "group_";
    /**
     * Index of the third entry in a server image info array; it serves both as the minimum-size
     * bound and as the index read for the large image.
     */
    private final int imageCount = 2;
    /**
     * Backing list of the adapter. Changes reach the pager through the list-changed callback
     * attached in initView, so code should edit this list rather than the adapter.
     */
    private final ObservableArrayList<PagerBean> mData = new ObservableArrayList<>();
    private ChatInfo chatInfo;
    /**
     * Position of the opened message after the first merge; it stays -1 if that message was not
     * found.
     */
    private int selectIndex = -1;
    private PhotoPagerAdapter mAdapter;
    private PhotoRecyclerView mRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * True when the latest scroll step moved toward earlier items or not at all (dx <= 0); read
     * when scrolling stops to decide whether to load older messages.
     */
    private boolean isSlidingToLast;
    private MessageRevokedBroadcastReceiver mMessageRevokedBroadcastReceiver;
    private String mPagerType;
    private String mConversationId;
    /**
     * Set on every path of initPhotoData before onCreate unboxes it for the adapter; true stops
     * older pages from being loaded on swipe.
     */
    private Boolean mIsGroupLook;
    /**
     * The opened message. Both search parameter builders read its timestamp, so it must be in the
     * intent outside group-look mode.
     */
    private V2TIMMessage msgInfoTimeMessage;
    /**
     * Page index of the older-message search: reset to 0 after the newer search finishes, then
     * raised by one on each swipe back to the first item.
     */
    private int mBeforeIndex = 0;

    private int totalMessageCountAfter;
    private int totalMessageCountBefore;
    /**
     * Search parameters are built once on first use and then reused; later calls only change the
     * page index.
     */
    private V2TIMMessageSearchParam v2TIMMessageSearchParamAfter;
    private V2TIMMessageSearchParam v2TIMMessageSearchParamBefore;
    private final int mAfterIndex = 0;
    private String msgInfoId;
    /**
     * Messages found by the newer search. The opened message is added at its front if missing, and
     * page 0 of the older search removes duplicates from it before both are merged into mData.
     */
    private final List<PagerBean> afterDatas = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order of steps matters: initView must run before initPhotoData, which uses
        // mRecyclerView and mAdapter, and the group-look flag can only be handed to the adapter
        // after initPhotoData has set it.
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, because the platform throws
        // if content has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StatusBarUtils.setTranslateStateBar(this);
        setContentView(R.layout.activity_photo_pager);
        // Read before initPhotoData, the only place it is compared.
        mPagerType = getIntent().getStringExtra("type_image_audio");
        initView();
        initPhotoData();
        mAdapter.isGroupLook(mIsGroupLook);
        registerMsgRevokeReceiver();
    }

    /**
     * 左上角的返回点击
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * Rebuilds an SDK group message from a server search bean by writing private fields of
     * Message, ImageElement, VideoElement and V2TIMMessage through reflection. The message ID is
     * the bean's sequence number as a string, and both client and server time take the bean's
     * message time. It returns null when the body is empty or when an image has fewer than three
     * info entries. Other types are still returned, with no elements.
     */
    private V2TIMMessage convertData(@NonNull DescribeGroupNewSearchBean describeGroupNewSearchBean) {
        V2TIMMessage v2TIMMessage = new V2TIMMessage();
        Message message = new Message();
        message.setMessageType(Message.MESSAGE_TYPE_GROUP);
        message.setGroupID(describeGroupNewSearchBean.getGroupId());
        message.setSenderUserID(describeGroupNewSearchBean.getFrom_Account());
        try {
            Class<?> cls;
            Field field;

            // All header fields share one try block, so a missing field skips the header fields
            // after it and execution moves on to the body checks.
            cls = Message.class;
            field = cls.getDeclaredField("msgID");
            field.setAccessible(true);
            field.set(message, String.valueOf(describeGroupNewSearchBean.getMsgSeq()));

            cls = Message.class;
            field = cls.getDeclaredField("faceUrl");
            field.setAccessible(true);
            field.set(message, describeGroupNewSearchBean.getAccount_Img());

            cls = Message.class;
            field = cls.getDeclaredField("nameCard");
            field.setAccessible(true);
            field.set(message, describeGroupNewSearchBean.getAccount_Name());

            cls = Message.class;
            field = cls.getDeclaredField("clientTime");
            field.setAccessible(true);
            field.set(message, describeGroupNewSearchBean.getMsgTime());

            cls = Message.class;
            field = cls.getDeclaredField("serverTime");
            field.setAccessible(true);

            field.set(message, describeGroupNewSearchBean.getMsgTime());

        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        // This check comes after the header has been filled, so an empty body throws that work
        // away and the caller skips the bean.
        if (describeGroupNewSearchBean.getMsgBody() == null || describeGroupNewSearchBean.getMsgBody().size() == 0) {
            return null;
        }

        // Only the first body entry decides the type and supplies the content; further entries are
        // ignored.
        String type = describeGroupNewSearchBean.getMsgBody().get(0).getMsgType();
        if ("TIMImageElem".equals(type)) {
            List<MessageBaseElement> elements = new ArrayList<>();
            ImageElement imageElement = new ImageElement();

            try {
                List<DescribeGroupNewSearchBean.MsgBodyDTO.MsgContentDTO.ImageInfoArrayDTO> imageInfoArray = describeGroupNewSearchBean.getMsgBody().get(0).getMsgContent().getImageInfoArray();
                // Image fields are filled only when there are at least three entries, because
                // index imageCount (2) must exist. With fewer entries the message is left out
                // (null), as an image element with no image list cannot be shown.
                if (imageInfoArray != null && imageInfoArray.size() > imageCount) {

                    Field field;

                    // Entry 0 (orign) fills the origin fields, entry 1 (srceen) the thumb fields,
                    // and the entry at imageCount (thum) the large-image fields.
                    DescribeGroupNewSearchBean.MsgBodyDTO.MsgContentDTO.ImageInfoArrayDTO orign = imageInfoArray.get(0);
                    DescribeGroupNewSearchBean.MsgBodyDTO.MsgContentDTO.ImageInfoArrayDTO srceen = imageInfoArray.get(1);
                    DescribeGroupNewSearchBean.MsgBodyDTO.MsgContentDTO.ImageInfoArrayDTO thum = imageInfoArray.get(imageCount);

                    // The same UUID is written as the origin, thumb and large image UUID.
                    String UUID = describeGroupNewSearchBean.getMsgBody().get(0).getMsgContent().getUUID();

                    Class<?> cls = ImageElement.class;
                    field = cls.getDeclaredField("imageFormat");
                    field.setAccessible(true);

                    cls = ImageElement.class;
                    field = cls.getDeclaredField("originImageUUID");
                    field.setAccessible(true);
                    field.set(imageElement, UUID);

                    cls = ImageElement.class;
                    field = cls.getDeclaredField("originImageUrl");
                    field.setAccessible(true);
                    field.set(imageElement, orign.getUrl());

                    cls = ImageElement.class;
                    field = cls.getDeclaredField("originImageFileSize");
                    field.setAccessible(true);
                    // Origin size, width and height are unboxed without a null check; a null there
                    // throws, and the catch below leaves the remaining fields at their defaults
                    // while the element is still attached.
                    field.set(imageElement, orign.getSize().intValue());

                    cls = ImageElement.class;
                    field = cls.getDeclaredField("originImageWidth");
                    field.setAccessible(true);
                    field.set(imageElement, orign.getWidth().intValue());

                    cls = ImageElement.class;
                    field = cls.getDeclaredField("originImageHeight");
                    field.setAccessible(true);
                    field.set(imageElement, orign.getHeight().intValue());

                    cls = ImageElement.class;
                    field = cls.getDeclaredField("thumbImageUUID");
                    field.setAccessible(true);
                    field.set(imageElement, UUID);

                    cls = ImageElement.class;
                    field = cls.getDeclaredField("thumbImageUrl");
                    field.setAccessible(true);
                    field.set(imageElement, srceen.getUrl());

                    cls = ImageElement.class;
                    field = cls.getDeclaredField("thumbImageFileSize");
                    field.setAccessible(true);
                    field.set(imageElement, srceen.getSize() != null ? srceen.getSize().intValue() : 0);

                    cls = ImageElement.class;
                    field = cls.getDeclaredField("thumbImageWidth");
                    field.setAccessible(true);
                    // A missing thumb width falls back to half the origin width, e.g. 1080 becomes
                    // 540; the height below works the same way.
                    field.set(imageElement, srceen.getWidth() != null ? srceen.getWidth().intValue() : orign.getWidth().intValue() / 2);

                    cls = ImageElement.class;
                    field = cls.getDeclaredField("thumbImageHeight");
                    field.setAccessible(true);
                    field.set(imageElement, srceen.getHeight() != null ? srceen.getHeight().intValue() : orign.getHeight().intValue() / 2);

                    cls = ImageElement.class;
                    field = cls.getDeclaredField("largeImageUUID");
                    field.setAccessible(true);
                    field.set(imageElement, UUID);

                    cls = ImageElement.class;
                    field = cls.getDeclaredField("largeImageUrl");
                    field.setAccessible(true);
                    field.set(imageElement, thum.getUrl());

                    cls = ImageElement.class;
                    field = cls.getDeclaredField("largeImageFileSize");
                    field.setAccessible(true);
                    // Missing sizes or dimensions of the large image become 0.
                    field.set(imageElement, thum.getSize() != null ? thum.getSize().intValue() : 0);

                    cls = ImageElement.class;
                    field = cls.getDeclaredField("largeImageWidth");
                    field.setAccessible(true);
                    field.set(imageElement, thum.getWidth() != null ? thum.getWidth().intValue() : 0);

                    cls = ImageElement.class;
                    field = cls.getDeclaredField("largeImageHeight");
                    field.setAccessible(true);
                    field.set(imageElement, thum.getHeight() != null ? thum.getHeight().intValue() : 0);

                } else {
                    return null;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }


            elements.add(imageElement);
            message.setMessageBaseElements(elements);
        } else if ("TIMVideoFileElem".equals(type)) {
            // Every video and snapshot field comes from the first body entry's content. A null
            // boxed size, flag or dimension throws into the catch, and the fields after it stay
            // unset.
            List<MessageBaseElement> elements = new ArrayList<>();
            VideoElement videoElement = new VideoElement();
            try {
                Class<?> cls = VideoElement.class;
                Field field = cls.getDeclaredField("videoUUID");
                field.setAccessible(true);
                field.set(videoElement, describeGroupNewSearchBean.getMsgBody().get(0).getMsgContent().getVideoUUID());

                // Empty type and file path mark the video as having no local copy.
                videoElement.setVideoType("");
                videoElement.setVideoFilePath("");
                videoElement.setVideoDuration(describeGroupNewSearchBean.getMsgBody().get(0).getMsgContent().getVideoSecond());

                cls = VideoElement.class;
                field = cls.getDeclaredField("videoFileSize");
                field.setAccessible(true);
                field.set(videoElement, describeGroupNewSearchBean.getMsgBody().get(0).getMsgContent().getVideoSize().intValue());

                cls = VideoElement.class;
                field = cls.getDeclaredField("videoDownloadUrl");
                field.setAccessible(true);
                field.set(videoElement, describeGroupNewSearchBean.getMsgBody().get(0).getMsgContent().getVideoUrl());

                cls = VideoElement.class;
                field = cls.getDeclaredField("videoDownloadFlag");
                field.setAccessible(true);
                field.set(videoElement, describeGroupNewSearchBean.getMsgBody().get(0).getMsgContent().getVideoDownloadFlag().intValue());

                cls = VideoElement.class;
                field = cls.getDeclaredField("videoBusinessID");
                field.setAccessible(true);
                field.set(videoElement, 0);

                //封面
                cls = VideoElement.class;
                field = cls.getDeclaredField("snapshotUUID");
                field.setAccessible(true);
                field.set(videoElement, describeGroupNewSearchBean.getMsgBody().get(0).getMsgContent().getThumbUUID());

                videoElement.setSnapshotFilePath("");

                cls = VideoElement.class;
                field = cls.getDeclaredField("snapshotType");
                field.setAccessible(true);
                field.set(videoElement, "0");

                cls = VideoElement.class;
                field = cls.getDeclaredField("snapshotFileSize");
                field.setAccessible(true);
                field.set(videoElement, describeGroupNewSearchBean.getMsgBody().get(0).getMsgContent().getThumbSize().intValue());

                cls = VideoElement.class;
                field = cls.getDeclaredField("snapshotWidth");
                field.setAccessible(true);
                field.set(videoElement, describeGroupNewSearchBean.getMsgBody().get(0).getMsgContent().getThumbWidth().intValue());

                cls = VideoElement.class;
                field = cls.getDeclaredField("snapshotHeight");
                field.setAccessible(true);
                field.set(videoElement, describeGroupNewSearchBean.getMsgBody().get(0).getMsgContent().getThumbHeight().intValue());

                cls = VideoElement.class;
                field = cls.getDeclaredField("snapshotDownloadUrl");
                field.setAccessible(true);
                field.set(videoElement, describeGroupNewSearchBean.getMsgBody().get(0).getMsgContent().getThumbUrl());

                cls = VideoElement.class;
                field = cls.getDeclaredField("snapshotDownloadFlag");
                field.setAccessible(true);
                field.set(videoElement, describeGroupNewSearchBean.getMsgBody().get(0).getMsgContent().getThumbDownloadFlag().intValue());


            } catch (Exception exception) {
                exception.printStackTrace();
            }
            elements.add(videoElement);
            message.setMessageBaseElements(elements);
        }
        // Places the built Message inside the wrapper; if this reflection fails, the returned
        // wrapper does not carry the fields set above.
        try {
            Class<?> cls = V2TIMMessage.class;
            Field field = cls.getDeclaredField("message");
            field.setAccessible(true);
            field.set(v2TIMMessage, message);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return v2TIMMessage;
    }

    /**
     * Returns the image element's own path only when a file exists there. A null message, a
     * non-image message, a missing element or a missing file all give null, and a null path makes
     * new File throw, which the catch turns into null.
     */
    private static String getLocalImagePath(V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage == null) {
            return null;
        }
        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            V2TIMImageElem v2TIMImageElem = v2TIMMessage.getImageElem();
            if (v2TIMImageElem == null) {
                return null;
            }
            String path = v2TIMImageElem.getPath();
            try {
                File file = new File(path);
                if (file.exists()) {
                    return path;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 根据消息对象获取原图路径
     */
    public static String getOriginImagePath(V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage == null) {
            return null;
        }

        String imagePath = getLocalImagePath(v2TIMMessage);
        if (imagePath == null) {
            String imageUUID = null;
            if (v2TIMMessage.getImageElem() != null) {
                for (V2TIMImageElem.V2TIMImage imageObj : v2TIMMessage.getImageElem().getImageList()) {
                    if (imageObj.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) {
                        imageUUID = imageObj.getUUID();
                        break;
                    }
                }
            }
            String originImagePath = ImageUtil.generateImagePath(imageUUID, V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN);
            File originImage = new File(originImagePath);
            if (originImage.exists()) {
                imagePath = originImagePath;
            }
        }
        return imagePath;
    }


    /**
     * Returns the top offset of the window's content view, which is 0 until layout has run.
     */
    private int getStatubarHeight() {
        Window window = getWindow();
        View view = window.findViewById(Window.ID_ANDROID_CONTENT);
        return view.getTop();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The null check covers an adapter that was never created because onCreate did not reach
        // initView.
        if (mAdapter != null) {
            mAdapter.pause();
        }
    }

    /**
     * Picks one of three sources in order: SDK message lists from the intent, server bean lists
     * from the intent, or local searches around the opened message.
     */
    private void initPhotoData() {

        List<DescribeGroupNewSearchBean> afterData = (List<DescribeGroupNewSearchBean>) getIntent().getSerializableExtra(AFTER_DATA);
        List<DescribeGroupNewSearchBean> befroData = (List<DescribeGroupNewSearchBean>) getIntent().getSerializableExtra(BEFORE_DATA);

        List<V2TIMMessage> afterGroupData = (List<V2TIMMessage>) getIntent().getSerializableExtra(GROUP_LOOK_AFTER_DATA);
        List<V2TIMMessage> befroGroupData = (List<V2TIMMessage>) getIntent().getSerializableExtra(GROUP_LOOK_BEFORE_DATA);

        List<PagerBean> afterlist = new ArrayList<>();

        List<PagerBean> beforlist = new ArrayList<>();

        // Both GROUP_LOOK lists must be present once either is, since both loops call size().
        // Older items go in first and the pager jumps to the last of them; for example, 3 older
        // and 4 newer items give 7 pages with position 2 shown.
        if (afterGroupData != null || befroGroupData != null) {
            mIsGroupLook = true;
            for (int i = 0; i < befroGroupData.size(); i++) {
                PagerBean pagerModel = new PagerBean();
                V2TIMMessage encap = befroGroupData.get(i);
                if (encap.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                    isOriginImage(pagerModel, encap);
                }
                pagerModel.setMessage(encap);
                afterlist.add(pagerModel);
            }
            mData.addAll(afterlist);
            mRecyclerView.scrollToPosition(afterlist.size() - 1);
            for (int i = 0; i < afterGroupData.size(); i++) {
                PagerBean pagerModel = new PagerBean();
                V2TIMMessage encap = afterGroupData.get(i);
                if (encap.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                    isOriginImage(pagerModel, encap);
                }
                pagerModel.setMessage(encap);
                beforlist.add(pagerModel);
            }
            mData.addAll(beforlist);
            return;
        }

        // Same layout as above, but beans that convertData rejects are skipped, so the scroll
        // target counts only the older beans that converted.
        if (afterData != null || befroData != null) {
            mIsGroupLook = true;
            for (int i = 0; i < befroData.size(); i++) {
                V2TIMMessage encap = convertData(befroData.get(i));
                if (encap == null) {
                    continue;
                }
                PagerBean pagerModel = new PagerBean();
                if (encap.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                    isOriginImage(pagerModel, encap);
                }
                pagerModel.setMessage(encap);
                afterlist.add(pagerModel);
            }
            mData.addAll(afterlist);
            mRecyclerView.scrollToPosition(afterlist.size() - 1);
            for (int i = 0; i < afterData.size(); i++) {
                V2TIMMessage encap = convertData(afterData.get(i));
                if (encap == null) {
                    continue;
                }
                PagerBean pagerModel = new PagerBean();
                if (encap.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                    isOriginImage(pagerModel, encap);
                }
                pagerModel.setMessage(encap);
                beforlist.add(pagerModel);
            }
            mData.addAll(beforlist);
            return;
        }

        mIsGroupLook = false;

        chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");

        mConversationId = (String) getIntent().getSerializableExtra("conversation_id");
        // A bare ID gets the group prefix, e.g. "123" becomes "group_123"; this value is only used
        // when no chatInfo was passed.
        if (mConversationId != null && !mConversationId.contains(TYPE_GROUP_STR)) {
            mConversationId = TYPE_GROUP_STR + mConversationId;
        }

        msgInfoId = getIntent().getStringExtra("msgInfoId");
        msgInfoTimeMessage = (V2TIMMessage) getIntent().getSerializableExtra("msg_info_timmessage");

        mAdapter.setChatInfo(chatInfo);
        if (TextUtils.equals(mPagerType, "image")) {

        }
        // Starts the search chain; mData is filled later in the search callbacks, not here.
        queryPicAndVideoAfter(0);
    }

    /**
     * 检测本地是否已有原图，有就改变当前页面的Icon状态
     */
    private void isOriginImage(PagerBean pagerModel, V2TIMMessage msg) {
        V2TIMImageElem.V2TIMImage image = msg.getImageElem().getImageList().get(0);
        String originImagePath = getOriginImagePath(msg);
        if (originImagePath != null) {
            File file = new File(originImagePath);
            if (file.exists()) {
                if (image.getSize() == file.length()) {
                    //判断是否已经有缓存的原图
                    pagerModel.setOriginImg(true);
                    pagerModel.setDownStatus(PhotoPagerAdapter.DOWN_STATUS.downed);
                }
            }
        }
    }

    private void queryPicAndVideoAfter(int pageIndex) {

        // Emptied first, because the merge in queryPicAndVideoBefore page 0 rebuilds the whole
        // list.
        mData.clear();
        List<Integer> typeList = new ArrayList<>();
        typeList.add(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        typeList.add(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO);
        if (v2TIMMessageSearchParamAfter == null) {
            v2TIMMessageSearchParamAfter = new V2TIMMessageSearchParam();
            v2TIMMessageSearchParamAfter.setSearchTimePosition(0);//搜索起始时间戳
            // The window length in seconds is now minus the opened message's timestamp, e.g. 600
            // for a message sent ten minutes ago, so with start position 0 it covers the newer
            // side of the conversation.
            long timePeriod = System.currentTimeMillis() / 1000 - msgInfoTimeMessage.getTimestamp();
            v2TIMMessageSearchParamAfter.setSearchTimePeriod(timePeriod);//搜索时间范围（秒）
            String sessionStr = "";
            if (chatInfo == null) {
                sessionStr = mConversationId;
            } else {
                // With chatInfo, the ID is the C2C or group prefix plus the chat ID; without it,
                // the prefixed conversation_id from the intent is used.
                sessionStr = (chatInfo.getType() == V2TIMConversation.V2TIM_C2C ? TYPE_C2C_STR : TYPE_GROUP_STR) + chatInfo.getId();
            }
            v2TIMMessageSearchParamAfter.setConversationID(sessionStr);//会话 ID。
            v2TIMMessageSearchParamAfter.setMessageTypeList(typeList);//消息类型。
            v2TIMMessageSearchParamAfter.setPageSize(0);//分页大小。
        }
        v2TIMMessageSearchParamAfter.setPageIndex(pageIndex);

        V2TIMManager.getMessageManager().searchLocalMessages(v2TIMMessageSearchParamAfter, new V2TIMValueCallback<V2TIMMessageSearchResult>() {
            @Override
            public void onSuccess(V2TIMMessageSearchResult v2TIMMessageSearchResult) {
                totalMessageCountAfter = v2TIMMessageSearchResult.getTotalCount();
                List<V2TIMMessageSearchResultItem> items = v2TIMMessageSearchResult.getMessageSearchResultItems();
                // Each result's message list is read from its last element to its first and
                // appended to afterDatas, which is never cleared here.
                for (V2TIMMessageSearchResultItem v2TIMMessageSearchResultItem : items) {
                    List<V2TIMMessage> v2TIMMessageList = v2TIMMessageSearchResultItem.getMessageList();

                    for (int i = v2TIMMessageList.size() - 1; i >= 0; i--) {
                        V2TIMMessage v2TIMMessage = v2TIMMessageList.get(i);
                        PagerBean pagerModel = new PagerBean();
                        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                            String originImagePath = getOriginImagePath(v2TIMMessage);
                            isOriginImage(pagerModel, v2TIMMessage);
                        }
                        pagerModel.setMessage(v2TIMMessage);
                        afterDatas.add(pagerModel);
                    }
                }

                // If the search missed the opened message (matched by message ID), it is put at
                // the front of afterDatas so it can still be selected.
                if (msgInfoTimeMessage != null) {
                    boolean hasSame = false;
                    for (PagerBean model : afterDatas) {
                        if (TextUtils.equals(model.getMessage().getMsgID(), msgInfoTimeMessage.getMsgID())) {
                            hasSame = true;
                            break;
                        }
                    }
                    if (!hasSame) {
                        PagerBean pagerModel = new PagerBean();
                        if (msgInfoTimeMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                            String imagePath = getOriginImagePath(msgInfoTimeMessage);
                            isOriginImage(pagerModel, msgInfoTimeMessage);
                        }
                        pagerModel.setMessage(msgInfoTimeMessage);
                        afterDatas.add(0, pagerModel);
                    }
                }
                // Success and error both move on to page 0 of the older search, so the merge and
                // scroll always run once.
                mBeforeIndex = 0;
                queryPicAndVideoBefore(mBeforeIndex);
            }

            @Override
            public void onError(int code, String desc) {
                mBeforeIndex = 0;
                queryPicAndVideoBefore(mBeforeIndex);
            }
        });
    }

    /**
     * Loads one page of older image and video messages, starting from the opened message's
     * timestamp, into a fresh local list. Page 0 merges it with afterDatas into mData, and later
     * pages are inserted at the front.
     */
    private void queryPicAndVideoBefore(int pageIndex) {
        List<PagerBean> befreDataSource = new ArrayList<>();
        List<Integer> typeList = new ArrayList<>();
        typeList.add(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        typeList.add(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO);
        if (v2TIMMessageSearchParamBefore == null) {
            v2TIMMessageSearchParamBefore = new V2TIMMessageSearchParam();
            v2TIMMessageSearchParamBefore.setSearchTimePosition(msgInfoTimeMessage.getTimestamp());//搜索起始时间戳
            String sessionStr = "";
            if (chatInfo == null) {
                sessionStr = mConversationId;
            } else {
                sessionStr = (chatInfo.getType() == V2TIMConversation.V2TIM_C2C ? TYPE_C2C_STR : TYPE_GROUP_STR) + chatInfo.getId();
            }
            v2TIMMessageSearchParamBefore.setConversationID(sessionStr);//会话 ID。
            v2TIMMessageSearchParamBefore.setMessageTypeList(typeList);//消息类型。
            v2TIMMessageSearchParamBefore.setPageSize(MSG_PAGE_SIZE);//分页大小。
        }
        v2TIMMessageSearchParamBefore.setPageIndex(pageIndex);

        V2TIMManager.getMessageManager().searchLocalMessages(v2TIMMessageSearchParamBefore, new V2TIMValueCallback<V2TIMMessageSearchResult>() {
            @Override
            public void onSuccess(V2TIMMessageSearchResult v2TIMMessageSearchResult) {
                totalMessageCountBefore = v2TIMMessageSearchResult.getTotalCount();
                // A zero total on a later page returns without touching mData. Page 0 still
                // publishes afterDatas.
                if (totalMessageCountBefore == 0 && pageIndex != 0) {
                    return;
                }
                List<V2TIMMessageSearchResultItem> items = v2TIMMessageSearchResult.getMessageSearchResultItems();
                for (V2TIMMessageSearchResultItem v2TIMMessageSearchResultItem : items) {
                    String conversationID = v2TIMMessageSearchResultItem.getConversationID();
                    List<V2TIMMessage> v2TIMMessageList = v2TIMMessageSearchResultItem.getMessageList();
                    // As with the newer search, each result list is read in reverse.
                    for (int i = v2TIMMessageList.size() - 1; i >= 0; i--) {
                        V2TIMMessage v2TIMMessage = v2TIMMessageList.get(i);

                        // On page 0, a message also found by the newer search is removed from
                        // afterDatas by ID, so a message in both windows, typically the opened
                        // one, shows only once.
                        if (pageIndex == 0) {
                            PagerBean pagerModelRemove = null;
                            for (PagerBean pagerModel : afterDatas) {
                                if (TextUtils.equals(pagerModel.getMessage().getMsgID(), v2TIMMessage.getMsgID())) {
                                    pagerModelRemove = pagerModel;
                                    break;
                                }
                            }
                            if (pagerModelRemove != null) {
                                afterDatas.remove(pagerModelRemove);
                            }
                        }
                        PagerBean pagerModel = new PagerBean();
                        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                            isOriginImage(pagerModel, v2TIMMessage);
                        }
                        pagerModel.setMessage(v2TIMMessage);
                        befreDataSource.add(pagerModel);
                    }
                }
                // First page: mData becomes older items followed by afterDatas, and the pager
                // jumps to the first item whose ID equals msgInfoId. For example, with 10 older
                // items and the opened message first in afterDatas, selectIndex is 10.
                if (pageIndex == 0) {
                    mData.addAll(befreDataSource);
                    mData.addAll(afterDatas);
                    for (int i = 0; i < mData.size(); i++) {
                        if (TextUtils.equals(msgInfoId, mData.get(i).getMessage().getMsgID())) {
                            selectIndex = i;
                            break;
                        }
                    }
                    mRecyclerView.scrollToPosition(selectIndex);
                } else {
                    // Later pages are inserted before everything loaded so far, and the list
                    // callback reports the insertion to the adapter.
                    mData.addAll(0, befreDataSource);
                }
            }

            @Override
            public void onError(int code, String desc) {
                // On error, the opened message alone is shown if nothing has been loaded yet; an
                // error on a later page leaves the list unchanged.
                if (mData == null || mData.size() == 0) {
                    PagerBean pagerModel = new PagerBean();
                    pagerModel.setMessage(msgInfoTimeMessage);
                    mData.add(pagerModel);
                }
            }
        });
    }

    private void initView() {
        findViewById(R.id.rl_back).setOnClickListener(
                this::onBackClick);

        // The adapter is bound to mData while it is still empty; the observable-list callback then
        // reports every later add and remove, and PagerSnapHelper makes each fling settle on one
        // full page.
        mRecyclerView = findViewById(R.id.recycler_view);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new PhotoPagerAdapter(this, mData);
        mRecyclerView.setAdapter(mAdapter);
        mData.addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));

        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Older pages are requested only once scrolling stops, the first item fills the
                // view, the last move was toward the start, and the screen is not in group-look
                // mode.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int itemCount = layoutManager.getItemCount();
                    if (lastVisibleItemPosition == 0) {
                        if (isSlidingToLast && !mIsGroupLook) {
                            mBeforeIndex++;
                            queryPicAndVideoBefore(mBeforeIndex);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                isSlidingToLast = dx <= 0;
            }
        });
    }


    /**
     * This runs only for configuration changes the activity handles itself, and it rebinds every
     * page.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered before the adapter is destroyed, so no revoke broadcast
        // reaches a destroyed adapter.
        stopRegisterMsgRevokeReceiver();

        if (mAdapter != null) {
            mAdapter.destroy();
        }
    }

    /**
     * 注册消息撤回通信
     */
    private void registerMsgRevokeReceiver() {
        if (mMessageRevokedBroadcastReceiver == null) {
            mMessageRevokedBroadcastReceiver = new MessageRevokedBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.qgzx.reader.message_revoked");
            registerReceiver(mMessageRevokedBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * 消息撤回广播接收
     */
    public class MessageRevokedBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals("com.qgzx.reader.message_revoked", intent.getAction())) {
                String id = intent.getStringExtra("mesgId");
                String nickname = intent.getStringExtra("nickname");

                if (mData.isEmpty()) {
                    return;
                }
                int position = mAdapter.getCurrentPos();
                // The adapter's current position may point past the end after items were removed,
                // so it is clamped, e.g. position 5 with 4 items becomes 3.
                if (position >= mData.size()) {
                    position = mData.size() - 1;
                }

                PagerBean pagerModel = mData.get(position);
                if (TextUtils.equals(id, pagerModel.getMessage().getMsgID())) {
                    if (pagerModel.getMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
                        mAdapter.pause();
                    }
                    CommonDialog commonDialog = new CommonDialog(context, context.getString(R.string.revoke_message), true, this::onDialogConfirmClick);
                    commonDialog.show();
                    return;
                }

                // Only the first page with a matching ID is removed; an ID that is not loaded
                // changes nothing.
                for (int i = 0; i < mData.size(); i++) {
                    pagerModel = mData.get(i);
                    if (TextUtils.equals(id, pagerModel.getMessage().getMsgID())) {
                        mData.remove(i);
                        mAdapter.notifyItemRemoved(i);
                        break;
                    }
                }
            }
        }

        /**
         * 撤回提示框点击回调
         */
        private void onDialogConfirmClick(View v) {
            PhotoPagerActivity.this.finish();
        }
    }

    /**
     * 移除广播接收器
     */
    private void stopRegisterMsgRevokeReceiver() {
        // The field is cleared after unregistering, so a second call does nothing and a later
        // registration can create a new receiver.
        if (mMessageRevokedBroadcastReceiver != null) {
            unregisterReceiver(mMessageRevokedBroadcastReceiver);
            mMessageRevokedBroadcastReceiver = null;
        }
    }
}
