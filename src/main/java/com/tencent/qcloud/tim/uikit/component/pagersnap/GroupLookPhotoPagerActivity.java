/*
 * A full-screen, horizontally paged viewer of a group's image and video messages. initView reads
 * the group from the "chatInfo" extra and a message sequence from "msgInfoId". It wires a
 * RecyclerView with a PagerSnapHelper to a PhotoPagerAdapter over the observable list mData, then
 * calls queryPicAndVideo. That method posts a group-news search request and turns each returned
 * record into a V2TIMMessage through convertData, which fills private SDK fields by reflection.
 * The results are added to mData, and a list-changed callback forwards every change to the
 * adapter. The request's Disposable is kept so onDestroy can cancel it.
 */
package com.tencent.qcloud.tim.uikit.component.pagersnap;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.message.ImageElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.VideoElement;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ImageUtil;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.message.DescribeGroupNewSearchBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.ObservableListUtil;
import com.tencent.zx.res.util.StatusBarUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import androidx.recyclerview.widget.PagerSnapHelper;

public class GroupLookPhotoPagerActivity extends Activity {

  private static final String TAG = "PhotoPagerActivity";
  private final int imageCount = 2;
  private LinearLayoutManager linearLayoutManager;
  private PhotoPagerAdapter mAdapter;
  /**
   * Backing list for the adapter. Each add, addAll or clear is forwarded to the adapter by the
   * callback registered in initView.
   */
  private  final ObservableArrayList<PagerBean> mData = new ObservableArrayList<>();
  private PhotoRecyclerView mRecyclerView;
  private final int selectIndex = -1;
  private String msgInfoId;
  private String mGroupId;
  private final List<PagerBean> afterDatas = new ArrayList<>();
  private static final String BEFOR = "befor";
  private static final String AFTER = "after";
  /**
   * Set on every scroll callback: true when dx is zero or negative.
   */
  private boolean isSlidingToLast;
  /**
   * Subscription of the last search request, disposed in onDestroy.
   */
  private Disposable mSearchDisposable;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The no-title window feature has to be requested before setContentView, which comes later in
    // this method.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    if (null != getActionBar()) {
      getActionBar().hide();
    }
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    //透明状态栏
    StatusBarUtils.setTranslateStateBar(this);
    setContentView(R.layout.activity_photo_pager);
    initView();
  }

  private void onBackClicked(View view) {
    finish();
  }

  private void initView() {
    // Assumes the "chatInfo" extra is present, because getId is called on it with no null check.
    ChatInfo currentChatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
    mGroupId=currentChatInfo.getId();
    String msgSeq=getIntent().getStringExtra("msgInfoId");
    RelativeLayout rlBack = findViewById(R.id.rl_back);
    rlBack.setOnClickListener(this::onBackClicked);
    mRecyclerView = findViewById(R.id.recycler_view);
    linearLayoutManager = new LinearLayoutManager(this);
    // A horizontal layout with a PagerSnapHelper makes each swipe settle on exactly one full-width
    // item.
    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    mRecyclerView.setLayoutManager(linearLayoutManager);
    mAdapter = new PhotoPagerAdapter(this, mData);
    mRecyclerView.setAdapter(mAdapter);
    // The callback is registered before the first request, so items added later reach the adapter.
    mData.addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));
    PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    mSnapHelper.attachToRecyclerView(mRecyclerView);

    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          layoutManager.findLastCompletelyVisibleItemPosition();
          layoutManager.findFirstCompletelyVisibleItemPosition();
        }

      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A positive dx counts as not sliding to last, while zero and negative dx both count as
        // sliding to last.
        isSlidingToLast = dx <= 0;// 记录下来滑动的方向
      }
    });
    // The first load uses the AFTER mode, which appends results to mData.
    queryPicAndVideo(msgSeq,AFTER);

  }
  /**
   * Clears mData before sending, so the pager stays empty until results arrive. If the request
   * fails, onError leaves it empty. The body asks the server for image search results around
   * msgSeq in this group, with an empty keyword.
   */
  private void queryPicAndVideo(String msgSeq, String type) {
    mData.clear();
    List<PagerBean> beforDatas = new ArrayList<>();
    RequestBody body = JsonUtils.json(
            "GroupId", mGroupId,
            "MsgSeq", msgSeq,
            "Type","image",
            "Keyword","",
            "RequestType","client"
            );
    RetrofitManager.getGroupService().getSearchGroupNews(body)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.resultTransformer())
            .subscribe(new Observer<List<DescribeGroupNewSearchBean>>() {
              @Override
              public void onSubscribe(Disposable d) {
                // Stored so onDestroy can cancel the request if the activity closes before it
                // completes.
                mSearchDisposable = d;
              }

              @Override
              public void onNext(@NonNull List<DescribeGroupNewSearchBean> describeGroupNewSearchBeans) {
                // The first branch appends results to mData one at a time. Every other type is
                // collected into beforDatas and inserted in one batch at index 0, so those results
                // come before what is already shown.
                if(type=="after"){
                  // Iterates from the last element to the first, so the server's order is
                  // reversed. For example, a response of [A, B, C] becomes pages C, B, A.
                  for (int i = describeGroupNewSearchBeans.size()-1; i>=0; i--) {
                    V2TIMMessage msg = convertData(describeGroupNewSearchBeans.get(i));
                    // Records with no message body convert to null and are skipped, so they get no
                    // page.
                    if (msg == null) {
                      continue;
                    }
                    PagerBean data = new PagerBean();
                    if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                      // For images, the flag is true only when the original picture is already on
                      // local storage, either at the element's own path or in the cache.
                      data.setOriginImg(getOriginImagePath(msg) != null);
                    }
                    data.setMessage(msg);
                    mData.add(data);
                  }
                }else{
                  for (int i = describeGroupNewSearchBeans.size()-1; i>=0; i--) {
                    V2TIMMessage msg = convertData(describeGroupNewSearchBeans.get(i));
                    if (msg == null) {
                      continue;
                    }
                    PagerBean data = new PagerBean();
                    if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                      data.setOriginImg(getOriginImagePath(msg) != null);
                    }
                    data.setMessage(msg);
                    beforDatas.add(data);
                  }
                  // A single addAll at index 0 puts the whole batch in front of existing pages
                  // with one range notification.
                  mData.addAll(0,beforDatas);
                }
              }


              @Override
              public void onError(@NonNull Throwable e) {
              }

              @Override
              public void onComplete() {
              }
            });
  }
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Rebinds every item so pages lay themselves out again for the new screen size or orientation.
    mAdapter.notifyDataSetChanged();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mSearchDisposable != null) {
      // Cancels any pending search, so onNext cannot modify mData after the activity is destroyed.
      mSearchDisposable.dispose();
    }
    if (mAdapter != null) {
      mAdapter.destroy();
    }
  }

  /**
   * Builds a group V2TIMMessage from one search record. Group id, sender and type go through
   * public setters. Message id (MsgSeq as text), face URL, name card and both timestamps go
   * through reflection on private fields. A failed reflection is printed, and the message
   * continues with those fields unset. Null is returned only when the record has no message body,
   * and that check happens after the header fields are filled. Only the first body entry's MsgType
   * chooses between the image and video paths. Any other type attaches no elements but still
   * returns a message.
   */
  private V2TIMMessage convertData(DescribeGroupNewSearchBean data) {
    V2TIMMessage message=new V2TIMMessage();
    Message m = new Message();
    m.setMessageType(Message.MESSAGE_TYPE_GROUP);
    m.setGroupID(data.getGroupId());
    m.setSenderUserID(data.getFrom_Account());

    try {
      Class<Message> clazz = Message.class;
      Field msgID = clazz.getDeclaredField("msgID");
      msgID.setAccessible(true);
      msgID.set(m,String.valueOf(data.getMsgSeq()));

      Field faceUrl = clazz.getDeclaredField("faceUrl");
      faceUrl.setAccessible(true);
      faceUrl.set(m,data.getAccount_Img());

      Field nameCard = clazz.getDeclaredField("nameCard");
      nameCard.setAccessible(true);
      nameCard.set(m,data.getAccount_Name());

      Field clientTime = clazz.getDeclaredField("clientTime");
      clientTime.setAccessible(true);
      // The one message time is written to both the client time and the server time.
      clientTime.set(m,data.getMsgTime());

      Field serverTime = clazz.getDeclaredField("serverTime");
      serverTime.setAccessible(true);
      serverTime.set(m,data.getMsgTime());

    }catch (NoSuchFieldException | IllegalAccessException e){
      e.printStackTrace();
    }


    if(data.getMsgBody()==null || data.getMsgBody().size()==0){
      return  null;
    }
    List<DescribeGroupNewSearchBean.MsgBodyDTO> msgBody = data.getMsgBody();
    String msgType=msgBody.get(0).getMsgType();
    if("TIMImageElem".equals(msgType)){
      List<MessageBaseElement> messageBaseElementList=new ArrayList<>();
      ImageElement mImageElement = new ImageElement();
      try {
        List<DescribeGroupNewSearchBean.MsgBodyDTO.MsgContentDTO.ImageInfoArrayDTO> imageInfoArray = data.getMsgBody().get(0).getMsgContent().getImageInfoArray();
        // Needs at least three image entries, read in this order: original (0), thumbnail (1),
        // large (2). With fewer than three, the ImageElement is attached empty.
        if(imageInfoArray!=null && imageInfoArray.size()>2){

          DescribeGroupNewSearchBean.MsgBodyDTO.MsgContentDTO.ImageInfoArrayDTO oriImg = imageInfoArray.get(0);
          DescribeGroupNewSearchBean.MsgBodyDTO.MsgContentDTO.ImageInfoArrayDTO thumbImg = imageInfoArray.get(1);
          DescribeGroupNewSearchBean.MsgBodyDTO.MsgContentDTO.ImageInfoArrayDTO bigImg = imageInfoArray.get(2);
          // The body's single UUID is given to all three image sizes.
          String uuid=data.getMsgBody().get(0).getMsgContent().getUUID();

          Class<ImageElement> elementClass = ImageElement.class;
          Field imageFormat = elementClass.getDeclaredField("imageFormat");
          imageFormat.setAccessible(true);

          Field originImageUUID = elementClass.getDeclaredField("originImageUUID");
          originImageUUID.setAccessible(true);
          originImageUUID.set(mImageElement,uuid);

          Field originImageUrl = elementClass.getDeclaredField("originImageUrl");
          originImageUrl.setAccessible(true);
          originImageUrl.set(mImageElement,oriImg.getUrl());

          Field originImageFileSize = elementClass.getDeclaredField("originImageFileSize");
          originImageFileSize.setAccessible(true);
          originImageFileSize.set(mImageElement,oriImg.getSize().intValue());

          Field originImageWidth = elementClass.getDeclaredField("originImageWidth");
          originImageWidth.setAccessible(true);
          // Original size, width and height are unboxed without a null check. A null throws inside
          // the try, so the fields after it stay unset, but the element is still attached at the
          // end.
          originImageWidth.set(mImageElement,oriImg.getWidth().intValue());

          Field originImageHeight = elementClass.getDeclaredField("originImageHeight");
          originImageHeight.setAccessible(true);
          originImageHeight.set(mImageElement,oriImg.getHeight().intValue());

          Field thumbImageUUID = elementClass.getDeclaredField("thumbImageUUID");
          thumbImageUUID.setAccessible(true);
          thumbImageUUID.set(mImageElement,uuid);

          Field thumbImageUrl = elementClass.getDeclaredField("thumbImageUrl");
          thumbImageUrl.setAccessible(true);
          thumbImageUrl.set(mImageElement,thumbImg.getUrl());

          Field thumbImageFileSize = elementClass.getDeclaredField("thumbImageFileSize");
          thumbImageFileSize.setAccessible(true);
          thumbImageFileSize.set(mImageElement,thumbImg.getSize()!=null ? thumbImg.getSize().intValue():0);

          Field thumbImageWidth = elementClass.getDeclaredField("thumbImageWidth");
          thumbImageWidth.setAccessible(true);
          // A missing thumbnail width or height falls back to half of the original. For example, a
          // 1080x1920 original with no thumbnail sizes gives 540x960. A missing thumbnail file
          // size becomes 0.
          thumbImageWidth.set(mImageElement,thumbImg.getWidth()!=null ? thumbImg.getWidth().intValue():oriImg.getWidth().intValue()/2);

          Field thumbImageHeight = elementClass.getDeclaredField("thumbImageHeight");
          thumbImageHeight.setAccessible(true);
          thumbImageHeight.set(mImageElement,thumbImg.getHeight()!=null ? thumbImg.getHeight().intValue():oriImg.getHeight().intValue()/2);

          Field largeImageUUID = elementClass.getDeclaredField("largeImageUUID");
          largeImageUUID.setAccessible(true);
          largeImageUUID.set(mImageElement,uuid);

          Field largeImageUrl = elementClass.getDeclaredField("largeImageUrl");
          largeImageUrl.setAccessible(true);
          largeImageUrl.set(mImageElement,bigImg.getUrl());

          Field largeImageFileSize = elementClass.getDeclaredField("largeImageFileSize");
          largeImageFileSize.setAccessible(true);
          // A missing large-image size, width or height becomes 0.
          largeImageFileSize.set(mImageElement,bigImg.getSize()!=null ? bigImg.getSize().intValue():0);

          Field largeImageWidth = elementClass.getDeclaredField("largeImageWidth");
          largeImageWidth.setAccessible(true);
          largeImageWidth.set(mImageElement,bigImg.getWidth()!=null ? bigImg.getWidth().intValue():0);

          Field largeImageHeight = elementClass.getDeclaredField("largeImageHeight");
          largeImageHeight.setAccessible(true);
          largeImageHeight.set(mImageElement,bigImg.getHeight()!=null ? bigImg.getHeight().intValue():0);


        }
      }catch (Exception e){
        e.printStackTrace();
      }
      // The element is attached even if the try block stopped partway through.
      messageBaseElementList.add(mImageElement);
      m.setMessageBaseElements(messageBaseElementList);
    }else if("TIMVideoFileElem".equals(msgType)){
      List<MessageBaseElement> messageBaseElementList=new ArrayList<>();
      VideoElement mVideoElement = new VideoElement();
      try {
        Class<VideoElement> videoElementClass = VideoElement.class;
        Field videoUUID = videoElementClass.getDeclaredField("videoUUID");
        videoUUID.setAccessible(true);
        // Video fields follow the same pattern: one failure stops the rest of the block, and the
        // element is still attached.
        videoUUID.set(mVideoElement,data.getMsgBody().get(0).getMsgContent().getVideoUUID());

        // Type and local file path are empty, so the video has no local file.
        mVideoElement.setVideoType("");
        mVideoElement.setVideoFilePath("");
        mVideoElement.setVideoDuration(data.getMsgBody().get(0).getMsgContent().getVideoSecond());

        Field videoFileSize = videoElementClass.getDeclaredField("videoFileSize");
        videoFileSize.setAccessible(true);
        videoFileSize.set(mVideoElement,data.getMsgBody().get(0).getMsgContent().getVideoSize().intValue());

        Field videoDownloadUrl = videoElementClass.getDeclaredField("videoDownloadUrl");
        videoDownloadUrl.setAccessible(true);
        videoDownloadUrl.set(mVideoElement,data.getMsgBody().get(0).getMsgContent().getVideoUrl());

        Field videoDownloadFlag = videoElementClass.getDeclaredField("videoDownloadFlag");
        videoDownloadFlag.setAccessible(true);
        videoDownloadFlag.set(mVideoElement,data.getMsgBody().get(0).getMsgContent().getVideoDownloadFlag().intValue());

        Field videoBusinessID = videoElementClass.getDeclaredField("videoBusinessID");
        videoBusinessID.setAccessible(true);
        // Business ID is fixed at 0 and snapshot type at "0"; neither comes from the record.
        videoBusinessID.set(mVideoElement,0);

        Field snapshotUUID = videoElementClass.getDeclaredField("snapshotUUID");
        snapshotUUID.setAccessible(true);
        snapshotUUID.set(mVideoElement,data.getMsgBody().get(0).getMsgContent().getThumbUUID());

        mVideoElement.setSnapshotFilePath("");

        Field snapshotType = videoElementClass.getDeclaredField("snapshotType");
        snapshotType.setAccessible(true);
        snapshotType.set(mVideoElement,"0");

        Field snapshotFileSize = videoElementClass.getDeclaredField("snapshotFileSize");
        snapshotFileSize.setAccessible(true);
        snapshotFileSize.set(mVideoElement,data.getMsgBody().get(0).getMsgContent().getThumbSize().intValue());

        Field snapshotWidth = videoElementClass.getDeclaredField("snapshotWidth");
        snapshotWidth.setAccessible(true);
        snapshotWidth.set(mVideoElement,data.getMsgBody().get(0).getMsgContent().getThumbWidth().intValue());

        Field snapshotHeight = videoElementClass.getDeclaredField("snapshotHeight");
        snapshotHeight.setAccessible(true);
        snapshotHeight.set(mVideoElement,data.getMsgBody().get(0).getMsgContent().getThumbHeight().intValue());

        Field snapshotDownloadUrl = videoElementClass.getDeclaredField("snapshotDownloadUrl");
        snapshotDownloadUrl.setAccessible(true);
        snapshotDownloadUrl.set(mVideoElement,data.getMsgBody().get(0).getMsgContent().getThumbUrl());

        Field snapshotDownloadFlag = videoElementClass.getDeclaredField("snapshotDownloadFlag");
        snapshotDownloadFlag.setAccessible(true);
        snapshotDownloadFlag.set(mVideoElement,data.getMsgBody().get(0).getMsgContent().getThumbDownloadFlag().intValue());

      }catch (Exception e){
        e.printStackTrace();
      }
      messageBaseElementList.add(mVideoElement);
      m.setMessageBaseElements(messageBaseElementList);


    }
    // The built inner Message is placed into the wrapper's private "message" field. If that fails,
    // the returned wrapper carries none of the converted data.
    try {
      //反射需要专门创建一个Class对象来表示它
      Class<V2TIMMessage> clazz=V2TIMMessage.class;
      //getDeclaredField()与getField()区别：getField()只能访问public修饰的类，而getDeclaredField()能访问到此对象中的所有属性，包扩私有属性
      Field field = clazz.getDeclaredField("message");
      //设置访问权限  反射对象，已取消java的访问监测，类，属性，方法 都可以使用反射
      field.setAccessible(true);
      //给属性赋值
      field.set(message,m);
    }catch (Exception e) {
      e.printStackTrace();
    }
    return message;

  }



  @Nullable
  private static String getLocalImagePath(V2TIMMessage message) {
    // Only image messages with an image element can have a local path.
    if (message == null || message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
      return null;
    }
    V2TIMImageElem imageElem = message.getImageElem();
    if (imageElem == null) {
      return null;
    }
    String localImgPath = imageElem.getPath();
    // The try also covers a null element path: new File(null) throws, and the method returns null.
    try {
      File file = new File(localImgPath);
      if (file.exists()) {
        return localImgPath;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  @Nullable
  public static String getOriginImagePath(V2TIMMessage message) {
    if (message == null) {
      return null;
    } else {
      // A local file at the element's own path comes first. Only when there is none is the
      // downloaded original looked for in the cache.
      String localImagePath = getLocalImagePath(message);
      if (localImagePath == null) {
        V2TIMImageElem imageElem = message.getImageElem();
        String imageUUID = null;
        // Assumes the message has an image element. onNext calls this only for messages of image
        // type.
        List<V2TIMImageElem.V2TIMImage> imageList = imageElem.getImageList();

        // Takes the UUID of the first entry typed ORIGIN. If there is none, imageUUID stays null
        // when the cache path is built.
        for (V2TIMImageElem.V2TIMImage image : imageList) {
          if (image.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) {
            imageUUID = image.getUUID();
            break;
          }
        }

        String originImagePath = ImageUtil.generateImagePath(imageUUID, V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN);
        // The cached original counts only if it already exists on disk; this method never
        // downloads it.
        if (new File(originImagePath).exists()) {
          return originImagePath;
        } else {
          return null;
        }
      } else {
        return localImagePath;
      }
    }
  }


  private int getStatubarHeight() {
    // The top of the content frame relative to its parent, used as the status bar height.
    return getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
  }



}
