/*
 * Reads the ringer mode and vibrates the device, either once or with a pattern, through the system
 * Vibrator service.
 */
package com.tencent.zx.base.util;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;

import com.tencent.zx.base.BaseApplication;

public class VibatorUtils {
	/**
	 * 获取手机的声音模式
	 */
	public static int getMode() {
		// Uses the application context, so it can be called without an activity.
		AudioManager audiomanage = (AudioManager) BaseApplication.getInstance()
				.getSystemService(Service.AUDIO_SERVICE);
		return audiomanage.getRingerMode();
	}

	/**
	 * 震动
	 * 
	 * @param milliseconds 震动时长
	 */
	public static void Vibrate(Context context, long milliseconds) {
		Vibrator vib = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
		vib.vibrate(milliseconds);
	}

	/**
	 * 按模式震动，isRepeat为true时从下标1开始循环
	 * 
	 * @param pattern 震动模式
	 * @param isRepeat 是否循环
	 */
	public static void Vibrate(Activity activity, long[] pattern, boolean isRepeat) {
		Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
		// Repeat index 1 loops from pattern[1] after the first pass, so later rounds skip the
		// initial delay at pattern[0]. A value of -1 plays the pattern once. A repeating pattern
		// runs until cancelled.
		vib.vibrate(pattern, isRepeat ? 1 : -1);
	}
}
