/*
 * Five states an audio component moves through, from not ready to stopped.
 */
package com.tencent.qcloud.tim.uikit.component.audio.util;

public enum AudioStatus {
  STATUS_NO_READY,
  STATUS_READY,
  STATUS_START,
  STATUS_PAUSE,
  STATUS_STOP
}
