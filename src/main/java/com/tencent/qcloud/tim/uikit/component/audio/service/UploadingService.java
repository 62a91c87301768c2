/*
 * A background IntentService whose worker thread is named "UploadingService"; the library queues
 * each started intent and passes it to onHandleIntent on that thread.
 */
package com.tencent.qcloud.tim.uikit.component.audio.service;

import android.app.IntentService;
import android.content.Intent;

public class UploadingService extends IntentService {
  private static final String TAG = "UploadingService";

  public UploadingService() {
    super("UploadingService");
  }

  @Override
  public void onHandleIntent(Intent intent) {

  }
}
