/*
 * Shows the top-message success toast for any emitted value, whatever string it holds; errors and
 * completion give no feedback.
 */
package com.tencent.zx.msg.ui.fragment;

import com.tencent.zx.msg.R;
import com.tencent.zx.res.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ChatFragment$6 implements Observer<String> {
   public final ChatFragment fragment;

   public ChatFragment$6(ChatFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onComplete() {
   }

   @Override
   public void onError(Throwable error) {
   }

   @Override
   public void onSubscribe(Disposable disposable) {
      // The subscription is tracked by the fragment's composite disposable when one exists.
      if (this.fragment.mCompositeDisposable != null) {
         this.fragment.mCompositeDisposable.add(disposable);
      }

   }

   @Override
   public void onNext(String result) {
      ToastUtil.showToast(R.string.msg_top_message_success);
   }
}
