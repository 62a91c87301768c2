package com.tencent.zx.msg.ui.fragment;

import com.tencent.zx.base.imagepicker.ImagePickUtil;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ChatFragment$24 implements OnImagePickCompleteListener {
   public final ChatFragment fragment;

   public ChatFragment$24(ChatFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Picked items are filtered and sorted first. A null or empty result sends nothing.
    */
   @Override
   public void onImagePickComplete(ArrayList<ImageItem> picked) {
      ArrayList<ImageItem> items = ImagePickUtil.sortImageItemList(ImagePickUtil.screenImageItemList(picked));
      if (items != null && items.size() != 0) {
         // Emit one index per second so the picked items are sent one after another; each is
         // handled on the main thread, where the chat list is updated
         Observable.interval(0L, 1L, TimeUnit.SECONDS).take(items.size()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ChatFragment$24$1(this, items));
      }
   }
}
