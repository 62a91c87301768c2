/*
 * Process-wide singleton that runs a 60-second countdown ticking once per second, reporting whole
 * seconds left and completion to a single listener. getCountDownTime starts a new timer only while
 * mIsFinish is true; ticks set it false and onFinish sets it true again.
 */
package com.tencent.zx.base.util;

import android.os.CountDownTimer;

public class CountDownTimerUtil {

    private  static CountDownTimerUtil mTimer;
    private boolean mIsFinish   = true;
    private OnCountDownTimeListener mListener;

    public static CountDownTimerUtil getInstance() {
        if (mTimer == null) {
            mTimer = new CountDownTimerUtil();
        }
        return mTimer;
    }

    public void getCountDownTime() {
        if (mIsFinish) {
            CountDownTimer timer = new CountDownTimer(60 * 1000, 1000){

                @Override
                public void onFinish() {
                    mIsFinish = true;
                    if (mListener != null) {
                        mListener.finish();
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    mIsFinish = false;
                    if (mListener != null) {
                        // Integer division truncates, so 59400 ms remaining is reported as 59.
                        mListener.onCountTime(millisUntilFinished/1000);
                    }
                }
            };
            timer.start();
        }
    }

    /**
     * Replaces any earlier listener; a running timer reads this field on each callback, so the new
     * listener gets the next tick.
     */
    public void setOnCountDownTimeListener(OnCountDownTimeListener listener) {
        this.mListener = listener;
    }

    public interface OnCountDownTimeListener {
        void onCountTime(long time);
        void finish();
    }
}
