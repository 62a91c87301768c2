/*
 * Sends a picked video once a frame has been extracted from it off the main thread. The emitted
 * map supplies the frame's path, width and height. Together with the picked item's video path and
 * duration, these fill the Intent passed to the chat input layout's sendVideo. An error or a
 * missing frame ends in the same send-failed toast.
 */
package com.tencent.zx.msg.ui.fragment;

import android.content.Intent;

import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.zx.msg.R;
import com.tencent.zx.res.util.ToastUtil;
import com.ypx.imagepicker.bean.ImageItem;

import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ChatFragment$24$1$1 implements Observer<Map<String, Object>> {
   public final ChatFragment$24$1 parent;
   public final ImageItem item;

   public ChatFragment$24$1$1(ChatFragment$24$1 parent, ImageItem item) {
      this.parent = parent;
      this.item = item;
   }

   @Override
   public void onComplete() {
   }

   @Override
   public void onError(Throwable error) {
      ToastUtil.showToast(this.parent.parent.fragment.getString(R.string.msg_send_video_failed));
   }

   @Override
   public void onSubscribe(Disposable disposable) {
      // Registering the subscription in the fragment's composite disposable lets it be disposed
      // along with the fragment's other requests; when that container is null, the subscription is
      // not tracked.
      if (this.parent.parent.fragment.mCompositeDisposable != null) {
         this.parent.parent.fragment.mCompositeDisposable.add(disposable);
      }

   }

   @Override
   public void onNext(Map<String, Object> frame) {
      // The frame may arrive after the user has left the chat, so nothing is sent unless the chat
      // layout exists and the activity is still alive.
      if (this.parent.parent.fragment.mChatLayout != null && this.parent.parent.fragment.getActivity() != null && !this.parent.parent.fragment.getActivity().isDestroyed()) {
         // A null path means no frame was obtained, and the video is not sent.
         if (frame.get("path") == null) {
            TUIKitLog.e("showAlbum", "获取视频首帧或者其他帧失败");
            ToastUtil.showToast(this.parent.parent.fragment.getString(R.string.msg_send_video_failed));
         } else {
            Intent intent = new Intent();
            intent.putExtra("camera_video_path", this.item.getPath());
            intent.putExtra("camera_image_path", (String)frame.get("path"));
            intent.putExtra("image_width", (Integer)frame.get("width"));
            intent.putExtra("image_height", (Integer)frame.get("height"));
            intent.putExtra("video_time", this.item.duration);
            this.parent.parent.fragment.mChatLayout.getInputLayout().sendVideo(intent);
         }
      }

   }
}
