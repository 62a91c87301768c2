/*
 * One shared recorder and player for voice messages: startRecord writes an AAC file to a new path,
 * stopRecord ends it and measures its length, and getPath and getDuration then give that last
 * recording. Playback is released before recording and before each new playback, and again when a
 * file finishes, so this object holds at most one MediaPlayer.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

import java.io.File;

/**
 * Records voice messages (AAC in .m4a) and plays them, one at a time.
 */
public class AudioPlayer {

    private static final String TAG = "AudioPlayer";
    private static final AudioPlayer sInstance = new AudioPlayer();

    private MediaRecorder mRecorder;
    private MediaPlayer mPlayer;
    private String mRecordPath;
    private long mRecordStart;
    /**
     * Milliseconds of the last finished recording, timed by the wall clock from start to stop
     * rather than read from the file.
     */
    private int mDuration;

    public static AudioPlayer getInstance() {
        return sInstance;
    }

    public boolean startRecord() {
        // Releases any playback so it doesn't sound while the microphone records.
        stopPlay();
        File dir = new File(TUIKitConstants.MEDIA_DIR + "/record/");
        dir.mkdirs();
        // Named after the current time in milliseconds, so each recording gets its own file beside
        // earlier ones.
        mRecordPath = new File(dir, System.currentTimeMillis() + ".m4a").getAbsolutePath();
        try {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mRecordPath);
            mRecorder.prepare();
            mRecorder.start();
            mRecordStart = System.currentTimeMillis();
            return true;
        } catch (Exception e) {
            TUIKitLog.e(TAG, "startRecord failed: " + e.getMessage());
            // On failure the half-set recorder is released and cleared, so a later stopRecord
            // returns 0.
            if (mRecorder != null) {
                mRecorder.release();
            }
            mRecorder = null;
            return false;
        }
    }

    /**
     * Stops recording; the recording's length in ms.
     */
    public int stopRecord() {
        if (mRecorder == null) {
            return 0;
        }
        // stop can throw, for example when called right after starting; the recorder is still
        // released and the duration still computed.
        try {
            mRecorder.stop();
        } catch (Exception e) {
            TUIKitLog.w(TAG, "stopRecord: " + e.getMessage());
        }
        mRecorder.release();
        mRecorder = null;
        mDuration = (int) (System.currentTimeMillis() - mRecordStart);
        return mDuration;
    }

    public String getPath() {
        return mRecordPath;
    }

    public int getDuration() {
        return mDuration;
    }

    public void startPlay(String path) {
        stopPlay();
        try {
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(path);
            // Finishing playback releases the player, so isPlaying is false afterwards.
            mPlayer.setOnCompletionListener(mp -> stopPlay());
            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            TUIKitLog.e(TAG, "startPlay failed: " + e.getMessage());
            stopPlay();
        }
    }

    public void stopPlay() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }
}
