package unnamed;

/**
 * 语音播放状态回调
 */
public interface SpeechStateListener {
    /**
     * 开始播放语音
     */
    void onStart();

    /**
     * 播放结束
     */
    void onDone(boolean userCancel);

}
