/*
 * Text-to-speech operations implemented by TtsHelperImpl: voice settings, starting, pausing,
 * resuming and stopping playback, an integer play status, a sleep timer with its listener, and
 * binding to a page lifecycle.
 */
package com.tencent.zx.res.tts.port;

import androidx.lifecycle.Lifecycle;

import com.tencent.qcloudtts.callback.QCloudPlayerCallback;
import com.tencent.qcloudtts.callback.TtsExceptionHandler;

public interface ITtsHelper {

    /**
     * Minutes of the running sleep timer; TtsHelperImpl returns 0 once the timer ends or is
     * cancelled.
     */
    int getTtsDelaySelectMinutes();

    /**
     * In TtsHelperImpl: 0 stopped, 1 playing, 2 paused.
     */
    int getTtsStatus();
    /**
     * 初始化语音合成工具
     */
    void init();

    /**
     * 暂停语音播放
     */
    void pause();

    /**
     * 恢复语音播放
     */
    void resume();

    /**
     * 传入页面生命周期，关联语音与生命周期
     */
    void setLifecycle(Lifecycle lifecycle);

    void setProjectId(long id);

    /**
     * 设置定时结束语音播放
     */
    void setTtsDelay(int minutes, ITtsDelayStopListener listener);

    /**
     * Replaces the listener of a running timer without restarting the timer.
     */
    void setTtsDelayListener(ITtsDelayStopListener listener);

    /**
     * Overwrites the stored status only; playback itself is not changed.
     */
    void setTtsStatus(int status);

    /**
     * 设置合成语音的语言
     */
    void setVoiceLanguage(int language);

    /**
     * 设置合成语音的语速
     */
    void setVoiceSpeed(int speed);

    /**
     * 设置语音合成的音色
     */
    void setVoiceType(int type);

    /**
     * 设置语音合成的音量
     */
    void setVoiceVolume(int volume);

    /**
     * 开始播放文本语音
     *
     * @param content 文本内容
     */
    void startTts(String content, TtsExceptionHandler exceptionHandler, QCloudPlayerCallback callback);

    /**
     * 停止播放
     */
    void stop();

    /**
     * 停止定时
     */
    void stopTtsDelay();
}
