/*
 * Sends one picked media item for each emitted index, as either an image message or a video
 * message. Images are sent straight away. Videos first have a frame extracted on another thread,
 * and ChatFragment$24$1$1 then sends the video with that frame. Each kind has its own size limit,
 * and an item over it produces a toast instead of a message.
 */
package com.tencent.zx.msg.ui.fragment;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.zx.res.util.BitmapUtil;
import com.tencent.zx.msg.R;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.ToastUtil;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;

import java.io.File;
import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class ChatFragment$24$1 implements Observer<Long> {
   public final ChatFragment$24 parent;
   public final ArrayList items;

   public ChatFragment$24$1(ChatFragment$24 parent, ArrayList items) {
      this.parent = parent;
      this.items = items;
   }

   @Override
   public void onComplete() {
   }

   @Override
   public void onError(Throwable error) {
   }

   @Override
   public void onSubscribe(Disposable disposable) {
   }

   @Override
   public void onNext(Long index) {
      // The emitted index is used directly as the position in the picked list; Math.toIntExact
      // throws if it does not fit in an int.
      ImageItem item = (ImageItem)this.items.get(Math.toIntExact(index));
      // Nothing is sent once the chat layout is gone or the activity is destroyed, although the
      // item lookup above still happens.
      if (this.parent.fragment.mChatLayout != null && this.parent.fragment.getActivity() != null && !this.parent.fragment.getActivity().isDestroyed()) {
         long fileSize = FileUtil.getFileSize(new File(item.path));
         if (MimeType.isImage(item.getMimeType())) {
            // The limit is 21 MiB (21 × 1,048,576 bytes); a 30 MiB image (31,457,280 bytes) fails
            // it and only gets the size toast.
            if (fileSize < 22020096L) {
               MessageInfo info = MessageInfoUtil.buildImageMessage(item.getPath(), item.getUri(), true);
               this.parent.fragment.mChatLayout.sendMessage(info, false);
               return;
            }

            ToastUtil.showToast(this.parent.fragment.getString(R.string.msg_max_image_size));
         } else {
            // The video limit is 90 MiB (90 × 1,048,576 bytes), so a 30 MiB video passes and goes
            // on to frame extraction.
            if (fileSize < 94371840L) {
               String itemId = String.valueOf(item.getId());
               // Extract a video frame off the main thread, then send the video with it as cover
               Observable.just(0).map((integer) -> {
                  return BitmapUtil.getVideoFrame(item.getPath(), itemId);
               }).compose(RxAdapter.schedulersTransformer()).subscribe(new ChatFragment$24$1$1(this, item));
               return;
            }

            ToastUtil.showToast(this.parent.fragment.getString(R.string.msg_max_video_size));
         }
      }

   }
}
