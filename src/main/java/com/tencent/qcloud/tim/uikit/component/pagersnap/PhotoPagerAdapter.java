/*
 * Drives a paged viewer of chat image and video messages, one full-screen page per PagerBean,
 * where each bean wraps a V2TIMMessage and holds that page's download state. Image pages show a
 * local copy, a thumbnail or the original, and the original is downloaded on demand and compressed
 * with Luban when it is larger than MAX_PIC_SIZE. Video pages show a snapshot and play from the
 * sender's local file, a cached download, or a fresh download, with a 500 ms RxJava ticker moving
 * the seek bar. Long-presses ask for storage permission and then open a bottom menu to save to the
 * gallery or add a favorite through CollectModel. mHolder, mPauseTime, mSeekDisposable and
 * mCurrentMsgId are single adapter-wide values, so only one video's playback is tracked at a time.
 * The host sets setChatInfo and isGroupLook before menus are used, and calls destroy when leaving.
 */
package com.tencent.qcloud.tim.uikit.component.pagersnap;

import android.Manifest;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.ruffian.library.widget.RLinearLayout;
import com.tencent.imsdk.message.ImageElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.VideoElement;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMVideoElem;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.view.CustomVideoView;
import com.tencent.qcloud.tim.tuikit.live.utils.GlideEngine;
import com.tencent.qcloud.tim.uikit.model.CollectModel;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageImageHolder;
import com.tencent.qcloud.tim.uikit.utils.BackgroundTasks;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.ImageUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.StoregeUtils;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.zx.api.ApiBaseApplication;
import com.tencent.zx.api.aspect.permission.PermissionHelper;
import com.tencent.zx.api.util.DeviceUtils;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.audio.AudioHelper;
import com.tencent.zx.res.util.audio.IAudioFocusListener;
import com.tencent.zx.res.view.dialog.CommonDialog;
import com.tencent.zx.res.view.dialog.base.BaseDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import io.reactivex.disposables.CompositeDisposable;
import top.zibin.luban.OnCompressListener;
import io.reactivex.disposables.Disposable;
import top.zibin.luban.Luban;
import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Photo Adapter
 */

public class PhotoPagerAdapter extends RecyclerView.Adapter<PhotoPagerAdapter.PhotoViewHolder> {

    /**
     * Size threshold in bytes (1,048,576), compared with the image's reported size. A downloaded
     * original above it is compressed, and the compressed copy is kept next to it at the download
     * path plus "0".
     */
    private static final int MAX_PIC_SIZE             = 1024 * 1024;
    /**
     * 图片
     */
    public static final  int TYPE_IMAGE               = 1;
    /**
     * 视频
     */
    public static final  int TYPE_VIDEO               = 2;
    /**
     * Kept by reference from the constructor, so the caller's list and this adapter share the same
     * beans. Adapter positions index it directly. Download flags are stored on the beans rather
     * than on holders, so they survive view recycling.
     */
    final                List<PagerBean> mDatas;
    /**
     * Two-decimal formatter. updateSeekBar uses it to format the total duration in seconds, for
     * example 12500 ms gives "12.50".
     */
    private final        DecimalFormat   decimalFormat       = new DecimalFormat("0.00");
    /**
     * Whole-number formatter for the video download percentage shown in clickStartPlayVideo, for
     * example 42.0 gives "42".
     */
    private final        DecimalFormat   decimalFormatOne    = new DecimalFormat("0");
    /**
     * Registers audio-focus and phone-call callbacks when a video starts from the unprepared
     * state. onBindViewHolder releases it when a recycled view is found still playing.
     */
    private final AudioHelper mAudioHelper;
    Context context;
    /**
     * The most recently bound video holder. pause() acts on this one only, and destroy clears it.
     */
    private       PhotoViewHolder mHolder;
    /**
     * Collects the favorites request subscriptions so destroy can dispose them. It is null after
     * destroy, which is why onSubscribe checks it.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Playback position in milliseconds for videoPlay to seek to, or -1 to start from wherever the
     * player is. It is one value for the whole adapter, so a pause on any holder overwrites it.
     */
    private int        mPauseTime       = -1;
    /**
     * Adapter position of the holder most recently attached to the window, or -1 before any
     * attach. getCurrentPos exposes it.
     */
    private int        mCurrentPosition = -1;
    /**
     * Message ID of the most recently attached video page. Download callbacks compare against it
     * so that only the visible video shows progress, and startVideo plays only when the IDs match.
     */
    private String     mCurrentMsgId;
    /**
     * The single seek-bar ticker. It is disposed before a new one starts, and on pause,
     * completion, error and destroy, so at most one ticker runs.
     */
    private Disposable mSeekDisposable;
    /**
     * When true, the image and llVideo long-press handlers open no menu, and both menus hide the
     * collect button. It is a boxed Boolean that is unboxed in those places, so it must be set
     * through isGroupLook first.
     */
    Boolean mIsGroupLook;
    /**
     * Read by AddCollectMsg to build the favorite's source name, so setChatInfo must have been
     * called before the collect button is used.
     */
    private ChatInfo               mChatInfo;
    private final CollectModel     mModel             = new CollectModel();

    /**
     * Keeps the caller's list without copying it, and creates the audio helper and the disposable
     * container that destroy later disposes.
     */
    public PhotoPagerAdapter(Context context, List<PagerBean> list) {
        super();
        this.context = context;
        mDatas = list;
        mAudioHelper = new AudioHelper();
        mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * Builds a new bottom popup on every long-press, with save, collect and cancel buttons. The
     * dialog is destroyed on dismiss, so nothing is reused between presses.
     */
    private void showImageMenu(PhotoViewHolder holder, PagerBean bean) {
        BottomPopupView basePopupView = new BottomPopupView(context) {

            @Override
            public int getImplLayoutId() {
                return R.layout.save_image_dialog_layout;
            }

            @Override
            public void onCreate() {
                super.onCreate();
                Button saveToGallery = findViewById(R.id.save_to_gallary);
                // Saving is not offered while the page shows an animated GIF drawable.
                if (holder.photoView.getDrawable() instanceof GifDrawable) {
                    saveToGallery.setVisibility(View.GONE);
                }
                Button collect = findViewById(R.id.btn_collect);
                collect.setVisibility(mIsGroupLook?View.GONE:View.VISIBLE);
                collect.setOnClickListener(v -> onCollectClick(holder,v));
                findViewById(R.id.cancel).setOnClickListener(v -> onCancelClick(v));
                saveToGallery.setOnClickListener(v -> onSaveToGalleryClick(bean, holder, v));
            }

            private void onCancelClick(View v) {
                dismiss();
            }

            // Saves the image: a local original is saved at once; otherwise the original is
            // downloaded first, shown and then saved. Nothing happens while a download is already
            // running, because only the unDown state starts one.
            private void onSaveToGalleryClick(PagerBean bean, PhotoViewHolder holder, View v) {
                dismiss();
                // Compares the original's reported size (list entry 0) with the remaining storage
                // and stops with a toast when it would not fit.
                if (bean.getMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                    if (bean.getMessage().getImageElem().getImageList().get(0).getSize() > StoregeUtils.getRemindSpace()) {
                        ToastUtil.toastShortMessage(context.getString(R.string.phone_storeage_no_remind));
                        return;
                    }
                }
                // The message ID tag lets the asynchronous callbacks check whether this holder
                // still shows the same message after recycling before they touch its views.
                holder.tvOriginalBtn.setTag(bean.getMessage().getMsgID());
                initDownStatus(bean.getDownStatus(), holder);
                if (bean.isOriginImg()) {
                    ImageUtil.saveImageToGallery(PhotoPagerActivity.getOriginImagePath(bean.getMessage()));
                } else if (bean.getDownStatus() == DOWN_STATUS.unDown) { //未下载
                    bean.setDownStatus(DOWN_STATUS.startDown);
                    initDownStatus(bean.getDownStatus(), holder);
                    //下载原图
                    V2TIMImageElem.V2TIMImage originImage = bean.getMessage().getImageElem().getImageList().get(0);
                    holder.tvOriginalBtn.setText(R.string.view_down_loading);
                    // The local file name comes from the image UUID and type, so the same original
                    // always maps to the same path. This is what lets showImage and loadImage find
                    // it again later.
                    String path = ImageUtil.generateImagePath(originImage.getUUID(), originImage.getType());
                    originImage.downloadImage(path, new V2TIMDownloadCallback() {
                        @Override
                        public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
                            if (context == null) {
                                return;
                            }
                            if (context instanceof FragmentActivity) {
                                if (((FragmentActivity) context).isDestroyed()) {
                                    return;
                                }
                            }
                            // Percentage is the current size over the total size, rounded
                            // half-down to two decimals and then multiplied by 100. For example
                            // 512 of 2048 gives 0.25, then 25; 1 of 3 gives 0.33, then 33.
                            long progress = new BigDecimal(v2ProgressInfo.getCurrentSize())
                                    .divide(new BigDecimal(v2ProgressInfo.getTotalSize()), 2, BigDecimal.ROUND_HALF_DOWN)
                                    .multiply(new BigDecimal(100)).longValue();
                            // Progress text is written only if the holder is still tagged with
                            // this message's ID.
                            if (bean.getMessage().getMsgID().equals(holder.tvOriginalBtn.getTag())) {
                                String downloadProgress = context.getString(R.string.download_progress);
                                holder.tvOriginalBtn.setText(String.format(downloadProgress, progress));
                            }
                        }

                        @Override
                        public void onError(int error, String errorInfo) {
                            if (context == null) {
                                return;
                            }
                            if (context instanceof FragmentActivity) {
                                if (((FragmentActivity) context).isDestroyed()) {
                                    return;
                                }
                            }
                            // Deletes the partial file and returns the bean to unDown, so the next
                            // tap starts a fresh download.
                            if (!TextUtils.isEmpty(path)) {
                                File file = new File(path);
                                file.delete();
                                bean.setDownStatus(DOWN_STATUS.unDown);
                            }
                            TUIKitLog.e("", "Download origin image failed , errCode = " + error + ", " + errorInfo);
                            ToastUtil.toastShortMessage(context.getString(R.string.save_to_gallery_failure));
                        }

                        @Override
                        public void onSuccess() {
                            if (context == null) {
                                return;
                            }
                            if (context instanceof FragmentActivity) {
                                if (((FragmentActivity) context).isDestroyed()) {
                                    return;
                                }
                            }
                            // loadImage and the Luban setup touch views, so the success work is
                            // posted to the UI thread.
                            BackgroundTasks.getInstance().runOnUiThread(() -> {
                                String zipPath = path + "0";
                                V2TIMImageElem.V2TIMImage image = bean.getMessage().getImageElem().getImageList().get(0);
                                // Originals over 1,048,576 bytes reuse an existing "path0" copy or
                                // are compressed into the same folder. Luban's output is copied to
                                // "path0" and then deleted. If compression fails, the uncompressed
                                // file is shown instead.
                                if (image.getSize() > MAX_PIC_SIZE) {
                                    if (new File(zipPath).exists()) {
                                        loadImage(bean, holder, zipPath, image);
                                    } else {
                                        String folder = path.substring(0, path.lastIndexOf("/"));
                                        Luban.Builder builder = Luban.with(holder.photoView.getContext());
                                        builder.load(path);
                                        builder.setTargetDir(folder);
                                        builder.setCompressListener(new OnCompressListener() {
                                            @Override
                                            public void onStart() {
                                            }

                                            @Override
                                            public void onSuccess(File file) {
                                                ImageUtil.copyFile(file.getAbsolutePath(), zipPath);
                                                file.delete();
                                                loadImage(bean, holder, zipPath, image);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                loadImage(bean, holder, path, image);
                                            }
                                        });
                                        builder.launch();
                                    }
                                } else {
                                    loadImage(bean, holder, path, image);
                                }
                                // Saves the full downloaded file, not the compressed copy. It runs
                                // right after compression is launched, without waiting for it to
                                // finish.
                                ImageUtil.saveImageToGallery(path);
                            });

                        }
                    });
                }
            }

            // Looks up the message by the holder's current adapter position rather than using the
            // bean captured at bind time.
            private void onCollectClick(PhotoViewHolder holder, View v) {
                V2TIMMessage v2TIMMessage = mDatas.get(holder.getAdapterPosition()).getMessage();
                AddCollectMsg(v2TIMMessage);
                dismiss();
            }
        };
        // Bottom popup limited to 0.8 of the screen height, with a shadow. It is destroyed on
        // dismiss, so each long-press builds a fresh one.
        new BaseDialog(context).setScreenHeightAspect(context,0.8F).popupPosition(PopupPosition.Bottom).isDestroyOnDismiss(true).hasShadowBg(Boolean.TRUE)
                .asCustom(basePopupView)
                .show();
    }



    /**
     * Posts the message to favorites. The inner Message object is read by reflection from a
     * private field named "message" to get the media URLs. If that field cannot be read, content
     * and cover stay empty and the request is still sent.
     */
    final void AddCollectMsg(V2TIMMessage message) {
        // Group chats use "chatName#senderNick" as the source; any other conversation type uses
        // just the sender nickname.
        String sourceName = mChatInfo.getType()==V2TIMConversation.V2TIM_GROUP ? mChatInfo.getChatName()+"#"+message.getNickName() : message.getNickName();
        Class<? extends V2TIMMessage> messageClass = message.getClass();
        Message imMessage = null;
        try {
            Field declaredField = messageClass.getDeclaredField("message");
            declaredField.setAccessible(true);
            imMessage = (Message) declaredField.get(message);
        } catch (NoSuchFieldException| IllegalAccessException e) {
            e.printStackTrace();
        }
        // Only image and video messages fill these fields; any other element type is posted with
        // all three empty.
        String content = "";
        String image = "";
        String des = "";
        if (message.getElemType()==V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            if (imMessage!=null) {
                // Assumes the first base element is the image. des becomes "width;height", for
                // example "1080;1920".
                ImageElement imageElement = (ImageElement) imMessage.getMessageBaseElements().get(0);
                content = imageElement.getOriginImageUrl();
                image = imageElement.getThumbImageUrl();
                des = imageElement.getOriginImageWidth()+";"+imageElement.getOriginImageHeight();
            }
        } else if(message.getElemType()==V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO){
            if (imMessage!=null) {
                content = ((VideoElement) imMessage.getMessageBaseElements().get(0)).getVideoDownloadUrl();
                image = ((VideoElement) imMessage.getMessageBaseElements().get(0)).getSnapshotDownloadUrl();
            }
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The message timestamp is in seconds, so it is multiplied by 1000 before formatting in
        // the device's default time zone. For example 1700000000 becomes 1700000000000 ms.
        String time = simpleDateFormat.format(new Date(message.getTimestamp() * 1000L));
        RequestBody body = JsonUtils.json("Type", "3", "Title", "", "CoverUrl", image, "Des",
                des, "SourceName", sourceName,
                "Content", content, "ContentTime", time);
        // The result transformer turns the favorites response into a String stream. A successful
        // onNext shows the success toast, and any error shows the failure toast.
        mModel.createFavorites(body)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toastShortMessage(context.getString(R.string.public_collect_fail));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The container is null after destroy, so a late subscription is then not
                        // tracked.
                        if(mCompositeDisposable!=null){
                            mCompositeDisposable.add(d);
                        }
                    }

                    @Override
                    public void onNext(String result) {
                        ToastUtil.toastShortMessage(context.getString(R.string.public_collect_success_tips));
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * The video counterpart of showImageMenu, using the same layout. The save button is always
     * visible here because there is no GIF check.
     */
    private void showVideoMenu(PhotoViewHolder holder, V2TIMVideoElem elem) {
        BottomPopupView basePopupView = new BottomPopupView(context) {
            @Override
            public int getImplLayoutId() {
                return R.layout.save_image_dialog_layout;
            }

            @Override
            public void onCreate() {
                super.onCreate();
                findViewById(R.id.cancel).setOnClickListener(v -> onCancelClick(v));
                Button collect = findViewById(R.id.btn_collect);
                collect.setVisibility(mIsGroupLook?View.GONE:View.VISIBLE);
                collect.setOnClickListener(v -> onCollectClick(holder,v));
                findViewById(R.id.save_to_gallary).setOnClickListener(v -> onSaveVideoClick(elem, holder, v));
            }

            private void onCancelClick(View v) {
                dismiss();
            }

            private void onCollectClick(PhotoViewHolder holder, View v) {

                V2TIMMessage v2TIMMessage = mDatas.get(holder.getAdapterPosition()).getMessage();
                AddCollectMsg(v2TIMMessage);
                dismiss();
            }

            // Saves the video to the gallery, trying the sender's local file first, then a cached
            // download under VIDEO_DOWNLOAD_DIR plus the video UUID, and otherwise downloading to
            // that cache path and saving on success.
            private void onSaveVideoClick(V2TIMVideoElem elem, PhotoViewHolder holder, View v) {
                dismiss();
                // Stops early when the video's reported size exceeds the remaining storage.
                if (elem.getVideoSize() > StoregeUtils.getRemindSpace()) {
                    ToastUtil.toastShortMessage(context.getString(R.string.phone_storeage_no_remind));
                    return;
                }
                File videoFile = null;
                String videoPath = elem.getVideoPath();
                if (!TextUtils.isEmpty(videoPath)) {
                    videoFile = new File(videoPath);
                }
                final String videoDownloadPath = TUIKitConstants.VIDEO_DOWNLOAD_DIR + elem.getVideoUUID();
                File downloadFile = new File(videoDownloadPath);
                if (videoFile != null && videoFile.exists()) {
                    ImageUtil.saveVideoToGallery(videoFile);
                } else if (downloadFile.exists()) {
                    ImageUtil.saveVideoToGallery(new File(videoDownloadPath));
                } else {
                    // Raising the download flag on both the holder and the bean makes
                    // clickStartPlayVideo refuse to start a second download of the same video
                    // while this one runs.
                    holder.isDownload = true;
                    // The bean is captured now because the holder may be rebound to another
                    // position before the callback arrives.
                    final PagerBean downloadBean = mDatas.get(holder.getAdapterPosition());
                    downloadBean.setDownload(true);
                    elem.downloadVideo(videoDownloadPath, new V2TIMDownloadCallback() {
                        @Override
                        public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
                        }

                        @Override
                        public void onError(int code, String desc) {
                            if (context == null) {
                                return;
                            }
                            if (context instanceof FragmentActivity) {
                                if (((FragmentActivity) context).isDestroyed()) {
                                    return;
                                }
                            }
                            // Failure clears both download flags so playback or saving can be
                            // retried.
                            holder.isDownload = false;
                            downloadBean.setDownload(false);
                            ToastUtil.toastShortMessage(context.getString(R.string.save_to_gallery_failure));
                        }

                        @Override
                        public void onSuccess() {
                            if (context == null) {
                                return;
                            }
                            if (context instanceof FragmentActivity) {
                                if (((FragmentActivity) context).isDestroyed()) {
                                    return;
                                }
                            }
                            holder.isDownload = false;
                            downloadBean.setDownload(false);
                            ImageUtil.saveVideoToGallery(new File(videoDownloadPath));
                            ToastUtil.toastShortMessage(context.getString(R.string.save_to_gallery_success));
                        }
                    });
                }
            }
        };
        new BaseDialog(context).setScreenHeightAspect(context,0.8F).popupPosition(PopupPosition.Bottom).hasShadowBg(Boolean.TRUE)
                .isDestroyOnDismiss(true)
                .asCustom(basePopupView)
                .show();
    }

    /**
     * Handles the original button. Only the unDown state starts a download, so extra taps during
     * startDown or downing do nothing. Unlike the save path, a successful download is only
     * displayed and is not saved to the gallery.
     */
    private void downloadOriginal(PagerBean bean, PhotoViewHolder holder, View v) {
        if (bean.getDownStatus() == DOWN_STATUS.unDown) { //未下载
            V2TIMImageElem.V2TIMImage originImage = bean.getMessage().getImageElem().getImageList().get(0);
            holder.tvOriginalBtn.setTag(bean.getMessage().getMsgID());
            // State moves to startDown here and to downing on the first progress event while this
            // holder still shows the message. loadImage sets downed on success, and errors return
            // it to unDown.
            bean.setDownStatus(DOWN_STATUS.startDown);
            holder.tvOriginalBtn.setText(R.string.view_down_loading);
            //下载原图
            String path = ImageUtil.generateImagePath(originImage.getUUID(), originImage.getType());
            originImage.downloadImage(path, new V2TIMDownloadCallback() {
                @Override
                public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
                    if (context == null) {
                        return;
                    }
                    if (context instanceof FragmentActivity) {
                        if (((FragmentActivity) context).isDestroyed()) {
                            return;
                        }
                    }
                    // Same percentage rule as the save path: 3 of 8 rounds to 0.37, which becomes
                    // 37.
                    long progress = new BigDecimal(v2ProgressInfo.getCurrentSize()).divide(new BigDecimal(v2ProgressInfo.getTotalSize()), 2, BigDecimal.ROUND_HALF_DOWN).multiply(new BigDecimal(100)).longValue();
                    if (bean.getMessage().getMsgID().equals(holder.tvOriginalBtn.getTag())) {
                        bean.setDownStatus(DOWN_STATUS.downing);
                        holder.tvOriginalBtn.setText(String.format(context.getString(R.string.download_progress), progress));
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    if (context == null) {
                        return;
                    }
                    if (context instanceof FragmentActivity) {
                        if (((FragmentActivity) context).isDestroyed()) {
                            return;
                        }
                    }
                    TUIKitLog.e("", "Download origin image failed , errCode = " + code + ", " + desc);
                    if (!TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        file.delete();
                        bean.setDownStatus(DOWN_STATUS.unDown);
                        // The tag comparison relies on showImage having tagged the button before
                        // attaching this click listener.
                        if (TextUtils.equals(holder.tvOriginalBtn.getTag().toString(), bean.getMessage().getMsgID())) {
                            holder.tvOriginalBtn.setText(R.string.download_failure);
                        }
                    }
                    ToastUtil.toastLongMessage(context.getString(R.string.download_img_fail));
                }

                @Override
                public void onSuccess() {
                    if (context == null) {
                        return;
                    }
                    if (context instanceof FragmentActivity) {
                        if (((FragmentActivity) context).isDestroyed()) {
                            return;
                        }
                    }
                    BackgroundTasks.getInstance().runOnUiThread(() -> {
                        V2TIMImageElem.V2TIMImage image = bean.getMessage().getImageElem().getImageList().get(0);
                        // Compression is skipped when the page currently shows a GIF drawable, so
                        // the full downloaded file is loaded as is.
                        if(image.getSize() > MAX_PIC_SIZE && !(holder.photoView.getDrawable() instanceof GifDrawable)) {
                            String zipPath = path + "0";
                            if (new File(zipPath).exists()) {
                                loadImage(bean, holder, zipPath, image);
                            } else {
                                String folder = path.substring(0, path.lastIndexOf("/"));
                                Luban.Builder builder = Luban.with(holder.photoView.getContext());
                                builder.load(path);
                                builder.setTargetDir(folder);
                                builder.setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        ImageUtil.copyFile(file.getAbsolutePath(), zipPath);
                                        file.delete();
                                        loadImage(bean, holder, zipPath, image);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        loadImage(bean, holder, path, image);
                                    }
                                });
                                builder.launch();
                            }
                        } else {
                            loadImage(bean, holder, path, image);
                        }
                    });
                }
            });
        }
    }

    /**
     * Restarts the seek-bar ticker. The previous subscription is disposed first so two tickers
     * never update at once. Each tick, every 500 ms, calls updateSeekBar for this holder.
     */
    private void dealSeekBar(PhotoViewHolder holder) {
        if (mSeekDisposable != null) {
            mSeekDisposable.dispose();
            mSeekDisposable = null;
        }
        //更新进度
        mSeekDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                .compose(RxAdapter.schedulersTransformer())
                .subscribe(aLong -> updateSeekBar(holder, aLong));
    }

    /**
     * Picks how Glide scales the image by comparing its pixel count with the screen width squared.
     * With a 1080 px wide screen the limit is 1,166,400: 1920x1080 (2,073,600) gets AT_MOST, and
     * 800x600 (480,000) gets AT_LEAST.
     */
    private DownsampleStrategy getDownsampleStrategy(V2TIMImageElem.V2TIMImage originImage) {
        return originImage.getWidth() * originImage.getHeight() > ScreenUtil.getScreenWidth(context) * ScreenUtil.getScreenWidth(context) ? DownsampleStrategy.AT_MOST : DownsampleStrategy.AT_LEAST;
    }

    /**
     * Moves the seek bar and time label from the player position. The seek bar works in whole
     * seconds, while the player reports milliseconds.
     */
    private void updateSeekBar(PhotoViewHolder holder, Long aLong) throws Exception {
        int currentPosition = holder.systemVideoView.getCurrentPosition();
        int duration = holder.systemVideoView.getDuration();
        double totalTime = duration / 1000.0;
        String total = decimalFormat.format(totalTime);
        int max = holder.seekbarPlay.getMax();
        // Rounds milliseconds up to whole seconds: 12300 ms gives 13, and 12000 ms gives 12.
        int progress = currentPosition % 1000 > 0 ? currentPosition / 1000 + 1 : currentPosition / 1000;
        // While the video is stopped, a position at or below the maximum pushes the bar to its
        // end.
        if (holder.systemVideoView.isPlaying()) {
            holder.seekbarPlay.setProgress(progress);
        } else {
            if (progress <= max) {
                holder.seekbarPlay.setProgress(max);
            } else {
                holder.seekbarPlay.setProgress(progress);
            }
        }
        // The label uses the bar's actual progress, capped at max, so it never shows more than the
        // total duration.
        progress = holder.seekbarPlay.getProgress();
        if (progress > max) {
            holder.tvSeekTime.setText(DateTimeUtil.formatSecondsTo00(max));
        } else {
            holder.tvSeekTime.setText(DateTimeUtil.formatSecondsTo00(progress));
        }
    }

    /**
     * Maps a download state to the original button's visibility and text. downing leaves the text
     * alone because the progress callback writes the percentage.
     */
    final void initDownStatus(DOWN_STATUS downed, PhotoViewHolder holder) {
        switch (downed) {
            case unDown:
                holder.tvOriginalBtn.setVisibility(View.VISIBLE);
                holder.tvOriginalBtn.setText(R.string.view_original_image);
                break;
            case downed:
                holder.tvOriginalBtn.setVisibility(View.GONE);
                break;
            case downing:
                holder.tvOriginalBtn.setVisibility(View.VISIBLE);
                break;
            case startDown:
                holder.tvOriginalBtn.setVisibility(View.VISIBLE);
                holder.tvOriginalBtn.setText(R.string.view_down_loading);
                break;
            default:
                break;
        }
    }

    /**
     * Returns a video page to idle: both play flags cleared, control bar hidden, centre play
     * overlay and snapshot shown.
     */
    private void initStatus(PhotoViewHolder holder) {
        holder.isVideoStartPlay = false;
        holder.isPrepare = false;
        holder.llPlay.setVisibility(View.GONE);
        holder.ivPlayPause.setVisibility(View.VISIBLE);
        holder.ivVideoPlay.setImageResource(R.mipmap.public_white_pause);
        holder.ivPreview.setVisibility(View.VISIBLE);
    }

    /**
     * Stops the ticker and the favorites requests and drops the context. Pending download
     * callbacks then return early through their context null checks.
     */
    public void destroy() {
        if (mSeekDisposable != null) {
            mSeekDisposable.dispose();
            mSeekDisposable = null;
        }
        context = null;
        mHolder = null;
        if(mCompositeDisposable!=null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }

    public int getCurrentPos() {
        return mCurrentPosition;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero pages.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any element type other than image is treated as a video page.
        if (mDatas.get(position).getMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            return TYPE_IMAGE;
        } else {
            return TYPE_VIDEO;
        }
    }

    public void isGroupLook(Boolean isGroupLook) {
        mIsGroupLook = isGroupLook;
    }

    /**
     * Meant for the host's lifecycle. It pauses only the last bound video holder, keeping its
     * position in mPauseTime and covering it with the snapshot.
     */
    public void pause() {
        if (mHolder != null&&mHolder.systemVideoView!=null) {
            mPauseTime = mHolder.systemVideoView.getCurrentPosition();
            videoPause(mHolder, true);
            // videoPause has just cleared this flag. Setting it back stops the prepared listener
            // from resetting the seek bar to 0 when playback is prepared again.
            mHolder.isVideoStartPlay = true;
        }
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.mChatInfo = chatInfo;
    }

    /**
     * Lifecycle of an original-image download, tracked per PagerBean so it survives view
     * recycling: unDown to startDown on tap, downing on the first progress event, downed once
     * loaded, and back to unDown on failure.
     */
    public enum DOWN_STATUS {
        /**
         * 未下载
         */
        unDown,
        /**
         * 下载中
         */
        downing,
        /**
         * 已下载
         */
        downed,
        /**
         * 开始下载
         */
        startDown
    }

    /**
     * Sizes the page to the screen and fills it by type. Image pages call showImage. Video pages
     * show the snapshot, become mHolder, and get their playback, seek and long-press listeners.
     */
    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int i) {
        int width = ScreenUtil.getScreenWidth(context), height = ScreenUtil.getScreenHeight(context);
        // Screen sizes are read before this empty check; an empty list leaves the holder
        // untouched.
        if (mDatas == null || mDatas.size() == 0) {
            return;
        }
        int type = getItemViewType(i);
        PagerBean pagerBean = mDatas.get(i);
        switch (type) {
            case PhotoPagerAdapter.TYPE_IMAGE:
                // The cast requires rlImage (and llVideo below) to sit inside a LinearLayout in
                // the item layout.
                ViewGroup.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rlImage.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = width;
                    layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                    holder.rlImage.setLayoutParams(layoutParams);
                }
                showImage(holder, pagerBean);
                holder.photoView.setOnLongClickListener(v -> onImageLongClick(holder, pagerBean, v));
                break;
            case PhotoPagerAdapter.TYPE_VIDEO:
                ViewGroup.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) holder.llVideo.getLayoutParams();
                if (layoutParams1 != null) {
                    layoutParams1.width = width;
                    // On tablets the video fills the screen height. On phones it also covers the
                    // status bar plus 3 px, so a 2340 px screen with an 80 px status bar gives
                    // 2423.
                    if (DeviceUtils.isPad(context)) {
                        layoutParams1.height = height;
                    } else {
                        layoutParams1.height = height + ScreenUtil.getStatusBarHeight() + 3;
                    }
                    holder.llVideo.setLayoutParams(layoutParams1);
                }
                V2TIMVideoElem videoElem = pagerBean.getMessage().getVideoElem();
                String videoSnapshotPath = videoElem.getSnapshotPath();
                int videoDuration = videoElem.getDuration();
                showVideoPreviewImg(holder, videoSnapshotPath, videoElem);
                mHolder = holder;
                // On phones, CustomVideoView receives the snapshot's dimensions, presumably to
                // size itself; tablets skip this.
                if (!DeviceUtils.isPad(context)) {
                    CustomVideoView customVideoView = (CustomVideoView) mHolder.systemVideoView;
                    customVideoView.setActualWidthAndHeight(videoElem.getSnapshotWidth(), videoElem.getSnapshotHeight());
                }
                FragmentActivity fragmentActivity = null;
                if (context instanceof FragmentActivity) {
                    fragmentActivity = (FragmentActivity) context;
                }
                // A recycled view may still be playing a previous video, so its audio registration
                // is released and it is paused before the new bindings apply.
                if (holder.systemVideoView.isPlaying()) {
                    if (fragmentActivity != null) {
                        mAudioHelper.onDestroy(fragmentActivity);
                    }
                    videoPause(holder, true);
                }
                // Tapping the video shows or hides the bottom control bar.
                holder.systemVideoView.setOnClickListener(v -> holder.llPlay.setVisibility(holder.llPlay.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));

                holder.ivVideoPlay.setOnClickListener(v -> onVideoPlayClick(holder,videoElem,videoDuration,pagerBean,v));

                holder.ivPlayPause.setOnClickListener(v -> onPlayPauseClick(holder,videoElem,videoDuration,pagerBean,v));

                // Stops the parent RecyclerView from taking the drag, so moving the seek bar does
                // not page. Returning false lets the SeekBar handle the touch itself.
                holder.seekbarPlay.setOnTouchListener((v, event) -> {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                });

                // Long-press on the video page opens the save menu unless mIsGroupLook is set.
                holder.llVideo.setOnLongClickListener(v -> onVideoLongClick(holder,videoElem,v));

                // This long-press handler on the VideoView itself does not check mIsGroupLook.
                holder.systemVideoView.setOnLongClickListener(v -> onVideoViewLongClick(holder,videoElem,v));
                break;
            default:
                break;
        }
    }

    /**
     * The centre overlay button only ever starts playback; pausing is done through ivVideoPlay.
     */
    private void onPlayPauseClick(PhotoViewHolder holder, V2TIMVideoElem finalVideoElem, int finalVideoDuration, PagerBean pagerBean, View v) {
        clickStartPlayVideo(holder, finalVideoElem, finalVideoDuration, pagerBean.getMessage().getMsgID());
    }

    /**
     * Returning false leaves the long-press unconsumed.
     */
    private boolean onVideoLongClick(PhotoViewHolder holder, V2TIMVideoElem videoElem, View v) {
        if(mIsGroupLook){
            return false;
        }
        saveVideo(holder, videoElem);
        return false;
    }

    /**
     * The control-bar button toggles: it pauses without the snapshot while playing, and otherwise
     * starts playback.
     */
    private void onVideoPlayClick(PhotoViewHolder holder, final V2TIMVideoElem finalVideoElem, final int finalVideoDuration, PagerBean pagerBean, View v) {
        if (holder.systemVideoView.isPlaying()) {
            videoPause(holder, false);
        } else {
            clickStartPlayVideo(holder, finalVideoElem, finalVideoDuration, pagerBean.getMessage().getMsgID());
        }
    }

    /**
     * Points the VideoView at holder.videoPath and installs the prepared, completion, error and
     * seek listeners. The seek bar counts whole seconds.
     */
    private void prepareVideo(PhotoViewHolder holder, int finalVideoDuration) {
        holder.systemVideoView.setVideoPath(holder.videoPath);
        holder.systemVideoView.setOnPreparedListener(mPlayer -> {
            // Player duration truncated to seconds: 65800 ms gives 65. It is used only when the
            // message's duration is -1.
            int total = holder.systemVideoView.getDuration() / 1000;
            if (finalVideoDuration != -1) {
                holder.tvTotalTime.setText(DateTimeUtil.formatSecondsTo00(finalVideoDuration));
                holder.seekbarPlay.setMax(finalVideoDuration);
            } else {
                holder.tvTotalTime.setText(DateTimeUtil.formatSecondsTo00(total));
                holder.seekbarPlay.setMax(total);
            }
            // A fresh start resets the label and bar to zero; a resumed start keeps the current
            // progress.
            if (!holder.isVideoStartPlay) {
                holder.tvSeekTime.setText(R.string.original_seekbar_text);
                holder.seekbarPlay.setProgress(0);
            }
        });
        holder.systemVideoView.setOnCompletionListener(player -> onVideoCompletion(holder, player));
        holder.systemVideoView.setOnErrorListener((player, what, extra) -> onVideoError(holder, player, what, extra));

        /*拖动进度条*/
        holder.seekbarPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Drags are ignored until the holder is prepared again, which means after any
                // pause or error.
                if (!holder.isPrepare) {
                    return;
                }
                // Starts playback first if needed. The seek below then overrides any resume
                // position that videoPlay applied.
                if (!holder.systemVideoView.isPlaying()) {
                    videoPlay(holder);
                }
                // Bar progress is in seconds, and VideoView seeks in milliseconds: 42 becomes
                // 42000.
                holder.systemVideoView.seekTo(seekBar.getProgress() * 1000);
                holder.tvSeekTime.setText(DateTimeUtil.formatSecondsTo00(seekBar.getProgress()));
            }
        });
        // Set as soon as the path and listeners are installed, without waiting for the player's
        // prepared callback.
        holder.isPrepare = true;
    }

    private boolean onVideoViewLongClick(PhotoViewHolder holder, V2TIMVideoElem videoElem, View v) {
        saveVideo(holder, videoElem);
        return false;
    }

    /**
     * The resume point is read from the holder passed in. videoPlay seeks back to it once and
     * then resets it to -1.
     */
    private void videoPause(PhotoViewHolder holder, boolean showPreview) {
        // Disposing the ticker freezes the bar where it is.
        if (mSeekDisposable != null) {
            mSeekDisposable.dispose();
            mSeekDisposable = null;
        }
        // Stores this holder's position in the adapter-wide resume value, so the next videoPlay on
        // any holder seeks there.
        mPauseTime = holder.systemVideoView.getCurrentPosition();
        // Clearing isPrepare sends the next play tap through clickStartPlayVideo's full path, so
        // the source is checked again and prepareVideo runs again.
        holder.isPrepare = false;
        holder.isVideoStartPlay = false;
        holder.systemVideoView.pause();
        // The centre play overlay is hidden while the downloading text is visible, so the two
        // never overlap.
        if (holder.tvDownloading.getVisibility() == View.GONE) {
            holder.ivPlayPause.setVisibility(View.VISIBLE);
        } else {
            holder.ivPlayPause.setVisibility(View.GONE);
        }
        holder.ivVideoPlay.setImageResource(R.mipmap.public_white_pause);
        // true covers the video with its snapshot (attach, detach and host pause); false leaves
        // the paused frame visible.
        holder.ivPreview.setVisibility(showPreview ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts playback if a path was resolved, hiding the snapshot and downloading text. It resumes
     * from mPauseTime once and then clears it, and starts the seek-bar ticker.
     */
    private void videoPlay(PhotoViewHolder holder) {
        if (TextUtils.isEmpty(holder.videoPath)) {
            return;
        }
        holder.isVideoStartPlay = true;
        holder.ivPlayPause.setVisibility(View.GONE);
        holder.ivVideoPlay.setImageResource(R.mipmap.public_white_play);
        holder.ivPreview.setVisibility(View.GONE);
        holder.systemVideoView.setVisibility(View.VISIBLE);
        holder.tvDownloading.setVisibility(View.GONE);
        // -1 means there is no stored resume point, so playback starts from wherever the player
        // currently is.
        if (mPauseTime == -1) {
            holder.systemVideoView.start();
        } else {
            holder.systemVideoView.seekTo(mPauseTime);
            holder.systemVideoView.start();
            mPauseTime = -1;
        }
        dealSeekBar(holder);
    }

   /**
    * Stops the ticker and shows the play overlay. isPrepare stays true, so the next tap replays
    * directly through videoPlay.
    */
   private void onVideoCompletion(PhotoViewHolder holder, MediaPlayer player) {
        if (mSeekDisposable != null) {
            mSeekDisposable.dispose();
            mSeekDisposable = null;
        }
        holder.isVideoStartPlay = false;
        holder.llPlay.setVisibility(View.GONE);
        holder.ivPlayPause.setVisibility(View.VISIBLE);
        holder.ivVideoPlay.setImageResource(R.mipmap.public_white_pause);
    }

    /**
     * A downloaded copy is deleted so the next tap downloads it again. Returning false leaves
     * VideoView's default error handling in place.
     */
    private boolean onVideoError(PhotoViewHolder holder, MediaPlayer player, int what, int extra) {
        // Only files under the download directory are deleted, so a sender's own local video file
        // is kept and a bad download is fetched again on the next tap.
        if (!TextUtils.isEmpty(holder.videoPath) && holder.videoPath.startsWith(TUIKitConstants.VIDEO_DOWNLOAD_DIR)) {
            FileUtil.deleteFile(holder.videoPath);
        }
        if (mSeekDisposable != null) {
            mSeekDisposable.dispose();
            mSeekDisposable = null;
        }
        holder.isVideoStartPlay = false;
        holder.isPrepare = false;
        holder.llPlay.setVisibility(View.GONE);
        holder.ivPlayPause.setVisibility(View.VISIBLE);
        holder.ivVideoPlay.setImageResource(R.mipmap.public_white_pause);
        holder.ivPreview.setVisibility(View.VISIBLE);
        // The handler resets the page to idle just like initStatus before returning.
        return false;
    }

    /**
     * Returning false leaves the long-press unconsumed.
     */
    private boolean onImageLongClick(PhotoViewHolder holder, PagerBean pagerBean, View v12) {
        if(mIsGroupLook){
            return false;
        }
        saveImage(holder, pagerBean);
        return false;
    }

    /**
     * Records the original as downloaded at the given path (the full file or the "0" compressed
     * copy) on the bean. The image is shown only if the holder still shows that message; otherwise
     * the next bind picks it up through showImage.
     */
    final void loadImage(PagerBean bean, PhotoViewHolder holder, String path, V2TIMImageElem.V2TIMImage originImage) {
        bean.setDownStatus(DOWN_STATUS.downed);
        bean.setOriginImg(true);
        bean.setOriginalPath(path);
        if (TextUtils.equals(holder.tvOriginalBtn.getTag().toString(), bean.getMessage().getMsgID())) {
            GlideEngine.loadImage(holder.photoView, path, null, getDownsampleStrategy(originImage));
            holder.tvOriginalBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for storage read and write permissions and opens the image menu only once the request
     * succeeds.
     */
    private void saveImage(PhotoViewHolder holder, PagerBean pagerBean) {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        PermissionHelper.with().requestPermissions(permissions, true, "", () -> showImageMenu(holder, pagerBean));
    }

    private void saveVideo(PhotoViewHolder holder, V2TIMVideoElem videoElem) {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        PermissionHelper.with().requestPermissions(permissions, true, "", () -> showVideoMenu(holder, videoElem));
    }

    /**
     * Chooses what an image page shows. Once the original is marked as loaded, the local original
     * path is used (preferring its "0" compressed copy), or the element's local path or original
     * URL. Otherwise a cached local value or the thumbnail is shown and the original button offers
     * the download.
     */
    private void showImage(PhotoViewHolder holder, PagerBean bean) {
        // The tag is set before anything else so later download callbacks can tell whether this
        // holder was rebound.
        holder.tvOriginalBtn.setTag(bean.getMessage().getMsgID());
        V2TIMImageElem imageElem = bean.getMessage().getImageElem();
        initDownStatus(bean.getDownStatus(), holder);
        if (bean.isOriginImg()) {
            V2TIMImageElem.V2TIMImage originImage = imageElem.getImageList().get(0);
            String path = imageElem.getPath(); //如果图片是刚选择的，原图的地址是path的地址
            String originalPath = PhotoPagerActivity.getOriginImagePath(bean.getMessage());
            if (!TextUtils.isEmpty(originalPath)) {
                File originalFile = new File(originalPath);
                // While the state is unDown, a local original whose length differs from the
                // reported size is treated as incomplete. It is deleted and the thumbnail (entry
                // 1) is shown instead.
                if (bean.getDownStatus() == DOWN_STATUS.unDown && originImage.getSize() != originalFile.length()) {
                    originalFile.delete();
                    V2TIMImageElem.V2TIMImage thumbImage = imageElem.getImageList().get(1);
                    String thumbPath = thumbImage.getUrl();
                    GlideEngine.loadImage(holder.photoView, thumbPath, null, getDownsampleStrategy(originImage));
                } else {
                    // During a running download this returns before anything loads and before the
                    // click listener at the end is attached; the download's own success path loads
                    // the image.
                    if (bean.getDownStatus() == DOWN_STATUS.startDown || bean.getDownStatus() == DOWN_STATUS.downing) {
                        return;
                    }
                    // A compressed copy at the original path plus "0" takes priority when it
                    // exists.
                    String zipPath = originalPath + "0";
                    if (new File(zipPath).exists()) {
                        originalPath = zipPath;
                    }
                    GlideEngine.loadImage(holder.photoView, originalPath, null, getDownsampleStrategy(originImage));
                }
            } else {
                // With no saved original path, the element's local path is used when set (an image
                // just picked on this device), otherwise the original's URL.
                GlideEngine.loadImage(holder.photoView, TextUtils.isEmpty(path) ? originImage.getUrl() : path, null, getDownsampleStrategy(originImage));
            }
        } else {
                /*显示缩略图，加载更快*/
            String localCustomData = bean.getMessage().getLocalCustomData();
            // A non-empty local custom data string is handed to Glide directly as the image
            // source.
            if (!TextUtils.isEmpty(localCustomData)) {
                GlideEngine.loadImage(holder.photoView, localCustomData, null);
            } else {
                // Entry 1 of the image list is used as the thumbnail; if its URL is empty, the
                // element's local path is shown instead.
                V2TIMImageElem.V2TIMImage thumbImage = imageElem.getImageList().get(1);
                String thumbUrl = thumbImage.getUrl();
                if (TextUtils.isEmpty(thumbUrl)) {
                    GlideEngine.loadImage(holder.photoView, imageElem.getPath(), null);
                } else {
                    GlideEngine.loadImage(holder.photoView, thumbUrl, null, getDownsampleStrategy(thumbImage));
                }
            }
        }
        // The original button starts downloadOriginal, which itself ignores taps unless the state
        // is unDown.
        holder.tvOriginalBtn.setOnClickListener(v -> downloadOriginal(bean, holder, v));
    }

    /**
     * Fills the video page's snapshot from the first source found: the message's local snapshot
     * path, a cached download under IMAGE_DOWNLOAD_DIR plus the snapshot UUID, or a fresh download
     * to that path.
     */
    private void showVideoPreviewImg(PhotoViewHolder holder, String snapshotPath, V2TIMVideoElem videoElem) {
        // The placeholder is set first so a recycled holder never shows the previous video's
        // snapshot while loading.
        holder.ivPreview.setImageResource(R.mipmap.public_placeholder);
        File snapFile = null;
        if (!TextUtils.isEmpty(snapshotPath)) {
            snapFile = new File(snapshotPath);
        }
        final String snapshotDownloadPath = TUIKitConstants.IMAGE_DOWNLOAD_DIR + videoElem.getSnapshotUUID();
        File snapshotDownloadFile = new File(snapshotDownloadPath);
        DownsampleStrategy downsampleStrategy = DownsampleStrategy.AT_LEAST;
        // Compares the snapshot's pixel count with the full screen area, width times height. On a
        // 1080x2340 screen the limit is 2,527,200: a 1920x1440 snapshot (2,764,800) gets AT_MOST.
        if (videoElem.getSnapshotWidth() * videoElem.getSnapshotHeight() > ScreenUtil.getScreenWidth(context) * ScreenUtil.getScreenHeight(context)) {
            downsampleStrategy = DownsampleStrategy.AT_MOST;
        }
        if (snapFile != null && snapFile.exists()) {
            GlideEngine.loadImage(holder.ivPreview, snapshotPath, null, downsampleStrategy);
        } else if (snapshotDownloadFile.exists()) {
            GlideEngine.loadImage(holder.ivPreview, snapshotDownloadPath, null, downsampleStrategy);
        } else {
            videoElem.downloadSnapshot(snapshotDownloadPath, new V2TIMDownloadCallback() {
                @Override
                public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
                }

                @Override
                public void onError(int code, String desc) {
                    TUIKitLog.e("PhotoPagerAdapter video getImage", code+":"+desc);
                    if (context == null) {
                        return;
                    }
                    if (context instanceof FragmentActivity) {
                        if (((FragmentActivity) context).isDestroyed()) {
                            return;
                        }
                    }
                    // A failed snapshot download leaves a plain colour instead of the placeholder.
                    holder.ivPreview.setImageResource(R.color.color_F5F6FA);
                }

                @Override
                public void onSuccess() {
                    if (context == null) {
                        return;
                    }
                    if (context instanceof FragmentActivity) {
                        if (((FragmentActivity) context).isDestroyed()) {
                            return;
                        }
                    }
                    GlideEngine.loadImage(holder.ivPreview, snapshotDownloadPath, null);
                }
            });
        }
    }

    /**
     * Image pages and video pages use different layouts, and tablets get their own video layout.
     * Each is inflated without a parent, so the root's layout_ attributes are not applied and
     * RecyclerView supplies default layout params.
     */
    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_IMAGE) {
            return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_pager_item, null));
        } else {
            if (DeviceUtils.isPad(context)) {
                return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_pager_item_pad, null));
            }
            return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_pager_item, null));
        }
    }

    /**
     * The page that was just attached is treated as the current one: its position and, for videos,
     * its message ID become current. It is then paused with the snapshot so a newly shown video
     * never starts playing by itself.
     */
    @Override
    public void onViewAttachedToWindow(PhotoViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        mCurrentPosition = holder.getAdapterPosition();
        if (holder.getItemViewType() == TYPE_VIDEO) {
            mCurrentMsgId = mDatas.get(mCurrentPosition).getMessage().getMsgID();
            // The bean's download flag restores the downloading text on a freshly attached holder
            // while a download for that message still runs.
            boolean download = mDatas.get(mCurrentPosition).isDownload();
            holder.tvDownloading.setVisibility(download ? View.VISIBLE : View.GONE);
            // This also overwrites the shared mPauseTime with this player's position.
            videoPause(holder, true);
        }
    }


    /**
     * Leaving the window pauses and releases the player. Because videoPause cleared isPrepare, the
     * next play prepares the path again, which stopPlayback requires.
     */
    @Override
    public void onViewDetachedFromWindow(PhotoViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.getItemViewType() == TYPE_VIDEO) {
            videoPause(holder, true);
            // stopPlayback releases the player; the VideoView needs setVideoPath again before it
            // can play.
            holder.systemVideoView.stopPlayback();
        }

    }

    /**
     * Cancel in the broken-file dialog just returns the page to idle.
     */
    private void onCancelFileError(PhotoViewHolder holder, View v) {
        initStatus(holder);
    }

    /**
     * startVideo has already deleted the mismatched file, so retrying here normally falls through
     * to a fresh download.
     */
    private void onRedownloadClick(PhotoViewHolder holder, V2TIMVideoElem videoElem, int videoDuration, String id, View v) {
        clickStartPlayVideo(holder, videoElem, videoDuration, id);
    }

    /**
     * Main play path. A prepared holder resumes. Otherwise the source is resolved (sender's local
     * file, cached download, or a new download), and audio-focus handling is registered so calls
     * and focus loss pause the video.
     */
    private void clickStartPlayVideo(PhotoViewHolder holder, V2TIMVideoElem videoElem, int videoDuration, String id) {
        // The downloading text appears at 0% straight away. videoPlay hides it again when playback
        // starts without a download.
        holder.tvDownloading.setVisibility(View.VISIBLE);
        holder.tvDownloading.setText(String.format(holder.tvDownloading.getContext().getResources().getString(R.string.downloading_video), "0%"));
        // If a download for this page is already running, the tap only shows the text and returns,
        // so a second download never starts.
        if (mDatas.get(holder.getAdapterPosition()).isDownload()) {
            return;
        }
        // A prepared holder (set up and not paused since) plays at once through videoPlay.
        if (holder.isPrepare) {
            videoPlay(holder);
        } else {
            holder.ivPlayPause.setVisibility(View.GONE);
            holder.ivVideoPlay.setImageResource(R.mipmap.public_white_play);
            //加载本地视频进行播放，否则下载视频再进行播放
            String videoPath = videoElem.getVideoPath();
            File videoFile = null;
            if (!TextUtils.isEmpty(videoPath)) {
                videoFile = new File(videoPath);
            }
            final String videoDownloadPath = TUIKitConstants.VIDEO_DOWNLOAD_DIR + videoElem.getVideoUUID();
            File videoDownloadFile = new File(videoDownloadPath);
            // The sender's local file is played without a size check (isLocal true); a cached
            // download is size-checked in startVideo first.
            if (videoFile != null && videoFile.exists()) {
                //本地视频文件有可能会被删除
                startVideo(holder, videoPath, videoDuration, videoElem, true, id);
            } else if (videoDownloadFile.exists()) {
                //已经下载好，直接进行播放
                startVideo(holder, videoDownloadPath, videoDuration, videoElem, false, id);
            } else {
                //下载视频
                holder.isDownload = true;
                // The bean's flag blocks repeated taps and restores the downloading text after
                // recycling.
                mDatas.get(holder.getAdapterPosition()).setDownload(true);
                videoElem.downloadVideo(videoDownloadPath, new V2TIMDownloadCallback() {
                    @Override
                    public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
                        // When the sizes match the download counts as finished: the bean's flag is
                        // cleared and that page is redrawn, searched by message ID because the
                        // position may have changed.
                        if (v2ProgressInfo.getCurrentSize()==v2ProgressInfo.getTotalSize()) {
                            for (int i = 0; i < mDatas.size(); i++) {
                                if (TextUtils.equals(id, mDatas.get(i).getMessage().getMsgID())) {
                                    String txt = "clickStartPlayVideo for id equals "+id;
                                    mDatas.get(i).setDownload(false);
                                    notifyItemChanged(i);
                                    break;
                                }
                            }
                        }
                        // Progress text is shown only while this message is the currently attached
                        // page. It is integer percent with "%" appended: 3,500,000 of 7,000,000
                        // gives "50" and then "50%".
                        if (TextUtils.equals(id, mCurrentMsgId)) {
                            String txt = "clickStartPlayVideo 当前显示且下载的数据 mCurrentMsgId= "+id;
                            holder.tvDownloading.setVisibility(View.VISIBLE);
                            holder.tvDownloading.setText(holder.tvDownloading.getContext().getResources().getString(R.string.downloading_video, decimalFormatOne.format(v2ProgressInfo.getCurrentSize() * 100 / v2ProgressInfo.getTotalSize()))+"%");
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (context == null) {
                            return;
                        }
                        if (context instanceof FragmentActivity) {
                            if (((FragmentActivity) context).isDestroyed()) {
                                return;
                            }
                        }
                        // Returns the page to idle and clears the download flags. The position
                        // check skips the bean update when the holder is no longer bound.
                        holder.isVideoStartPlay = false;
                        holder.isPrepare = false;
                        holder.llPlay.setVisibility(View.GONE);
                        holder.ivPlayPause.setVisibility(View.VISIBLE);
                        holder.ivVideoPlay.setImageResource(R.mipmap.public_white_pause);
                        holder.ivPreview.setVisibility(View.VISIBLE);
                        holder.isDownload = false;
                        if (holder.getAdapterPosition() != -1) {
                            mDatas.get(holder.getAdapterPosition()).setDownload(false);
                        }
                        ToastUtil.toastLongMessage(ApiBaseApplication.getInstance().getString(R.string.down_video_err) +":"+ code);
                        holder.tvDownloading.setVisibility(View.GONE);
                        // The partial file is deleted so the cache check does not later find an
                        // incomplete video.
                        if (!TextUtils.isEmpty(videoDownloadPath))
                            FileUtil.deleteFile(videoDownloadPath);
                    }

                    @Override
                    public void onSuccess() {
                        if (context == null) {
                            return;
                        }
                        if (context instanceof FragmentActivity) {
                            if (((FragmentActivity) context).isDestroyed()) {
                                return;
                            }
                        }
                        // Passes isLocal false so startVideo checks the downloaded size before
                        // playing.
                        startVideo(holder, videoDownloadPath, videoDuration, videoElem, false, id);
                    }
                });
            }

            FragmentActivity fragmentActivity = null;
            if (context instanceof FragmentActivity) {
                fragmentActivity = (FragmentActivity) context;
            }
            if (fragmentActivity != null) {
                // Registered each time this unprepared branch runs, right after any download has
                // been started. Each listed focus or call event except callIdle pauses a playing
                // video and keeps its frame visible.
                mAudioHelper.registerAudioListener(context, fragmentActivity.getLifecycle(), new IAudioFocusListener() {
                    @Override
                    public void audioLoseFocus() {
                        if (holder.systemVideoView.isPlaying()) {
                            videoPause(holder, false);
                        }
                    }

                    @Override
                    public void audioLoseFocusAllowLowVolume() {
                        if (holder.systemVideoView.isPlaying()) {
                            videoPause(holder, false);
                        }
                    }

                    @Override
                    public void audioResumeFocus() {
                        if (holder.systemVideoView.isPlaying()) {
                            videoPause(holder, false);
                        }
                    }

                    @Override
                    public void audioDelayFocus() {
                        if (holder.systemVideoView.isPlaying()) {
                            videoPause(holder, false);
                        }
                    }

                    @Override
                    public void callOffHook() {
                        if (holder.systemVideoView.isPlaying()) {
                            videoPause(holder, false);
                        }
                    }

                    @Override
                    public void callRunning() {
                        if (holder.systemVideoView.isPlaying()) {
                            videoPause(holder, false);
                        }
                    }

                    @Override
                    public void callIdle() {// do nothing
                    }
                });
                // Requests audio focus again after the listener has been registered.
                mAudioHelper.retryRequestAudioFocus();
            }
        }
    }

    /**
     * Plays a resolved file, or rejects a cached one of the wrong size. Empty or missing paths do
     * nothing. A local file or a size match stores the path, and the video is played only if this
     * message is still the attached page.
     */
    private void startVideo(PhotoViewHolder holder, String videoPath, int videoDuration, V2TIMVideoElem videoElem, boolean isLocal, String id) {
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        File videoFile = new File(videoPath);
        if (!videoFile.exists()) {
            return;
        }
        // The cached file's byte length is compared with the size the message reports; for example
        // 3,000,000 bytes on disk against 5,242,880 is a mismatch.
        long localFileSize = FileUtil.getFileSize(videoFile);
        int videoSize = videoElem.getVideoSize();
        //下载视频文件大小 ！= 本地视频大小 下载视频
        if (isLocal || localFileSize == videoSize) {
            // The path is stored even when another page is current, but isPrepare stays false, so
            // a later tap resolves the file again.
            holder.videoPath = videoPath;
            holder.isDownload = false;
            if (TextUtils.equals(mCurrentMsgId,id)) {
                if (holder.getAdapterPosition() != -1) {
                    mDatas.get(holder.getAdapterPosition()).setDownload(false);
                }
                prepareVideo(holder, videoDuration);
                videoPlay(holder);
            }
        } else {
            //下载的视频文件大小与发送方的不一致，可能会被清理,正在下载的过程中触发此操作
            for (String s: MessageImageHolder.downloadVideo) {
                // An ID listed in MessageImageHolder.downloadVideo is still being downloaded
                // elsewhere, so the file is left alone, the page is reset and a toast tells the
                // user to wait.
                if (s.equals(id)) {
                    initStatus(holder);
                    ToastUtil.toastShortMessage(context.getString(R.string.hint_downloading_video));
                    return;
                }
            }
            // Otherwise the mismatched file is deleted and a dialog offers cancel (back to idle)
            // or a new download.
            FileUtil.deleteFile(videoPath);
            holder.tvDownloading.setVisibility(View.GONE);
            holder.ivPlayPause.setVisibility(View.VISIBLE);
            CommonDialog commonDialog = new CommonDialog(context, "", context.getString(R.string.vide_file_error),
                    v -> onCancelFileError(holder, v), v -> onRedownloadClick(holder, videoElem, videoDuration, id, v));
            commonDialog.show();
        }
    }

    /**
     * Shared by image and video pages. Views whose IDs are missing from the inflated layout come
     * back null, and the code touches only the image views on image pages and the video views on
     * video pages.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holder-side copy of the bean's download flag. The check that blocks a second download
         * reads the bean, not this field.
         */
        public boolean isDownload;
        /**
         * True from prepareVideo until the next pause or error. It decides whether a play tap
         * resumes directly or resolves the file and prepares it again.
         */
        public boolean isPrepare;
        /**
         * Set while playing, and by the host pause(). The prepared listener reads it to decide
         * whether to reset the seek bar to zero.
         */
        public boolean isVideoStartPlay;
        /**
         * The file this holder plays, set by startVideo. onVideoError deletes it when it lies in
         * the download directory.
         */
        private String videoPath;
        private final RelativeLayout rlImage;
        private final LinearLayout llVideo;
        final ImageView photoView;
        final TextView tvOriginalBtn;
        private final VideoView systemVideoView;
        private final ImageView ivPlayPause;
        private final RLinearLayout llPlay;
        private final ImageView ivVideoPlay;
        private final TextView tvSeekTime;
        private final TextView tvTotalTime;
        private final AppCompatSeekBar seekbarPlay;
        private final ImageView ivPreview;
        private final TextView tvDownloading;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            rlImage = (RelativeLayout) itemView.findViewById(R.id.rl_image);
            llVideo = (LinearLayout) itemView.findViewById(R.id.ll_video);
            photoView = (ImageView) itemView.findViewById(R.id.photo_view);
            tvOriginalBtn = (TextView) itemView.findViewById(R.id.tv_original_btn);
            systemVideoView = (VideoView) itemView.findViewById(R.id.video_view);
            ivPlayPause = (ImageView) itemView.findViewById(R.id.iv_play_pause);
            llPlay = (RLinearLayout) itemView.findViewById(R.id.ll_play);
            ivVideoPlay = (ImageView) itemView.findViewById(R.id.iv_video_play);
            tvSeekTime = (TextView) itemView.findViewById(R.id.tv_seek_time);
            tvTotalTime = (TextView) itemView.findViewById(R.id.tv_total_time);
            seekbarPlay = (AppCompatSeekBar) itemView.findViewById(R.id.seekbar_play);
            ivPreview = (ImageView) itemView.findViewById(R.id.iv_preview);
            tvDownloading = (TextView) itemView.findViewById(R.id.tv_downloading);
        }
    }
}
