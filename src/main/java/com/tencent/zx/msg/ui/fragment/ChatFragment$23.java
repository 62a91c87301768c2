/*
 * Receives the result of converting a recorded audio file to MP3. Failures are only logged, and on
 * success the converted file's path is passed to the fragment's audioToText.
 */
package com.tencent.zx.msg.ui.fragment;

import com.tencent.zx.base.audio.converter.IConvertCallback;
import com.tencent.zx.base.util.log.KLog;

public class ChatFragment$23 implements IConvertCallback {
   public final ChatFragment fragment;

   public ChatFragment$23(ChatFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onFailure(Exception error) {
      KLog.d(ChatFragment.TAG, "convertAudiotoMp3 onFailure error=" + error.getLocalizedMessage());
   }

   @Override
   public void onSuccess(String convertedPath) {
      KLog.d(ChatFragment.TAG, "convertAudiotoMp3 onSuccess convertedPath=" + convertedPath);
      this.fragment.audioToText(convertedPath);
   }
}
