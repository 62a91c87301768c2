/*
 * Wraps one shared MediaPlayer to play a voice file and reports start, pause, buffering, progress,
 * completion and errors to a single onPlayListener. startPlayVoice sets the source, prepares
 * asynchronously and starts playback once preparation finishes, while an RxJava one-second
 * interval pushes the current position to the listener during playback. The interval's Disposable
 * is shared state: completion and error dispose it, onContinuePlay restarts it, and onRelease
 * disposes it and drops both the player and the singleton. After onRelease, getInstance builds a
 * fresh player, and calls on the old instance fall through their null checks and do nothing.
 */
package com.tencent.zx.base.util;

import android.media.MediaPlayer;

import com.tencent.zx.res.http.RxAdapter;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

/**
 * Utils:MediaPlayerUtil
 *
 */
public class MediaPlayerUtil {

    /**
     * This becomes null only in onRelease; every public method checks it before touching the
     * player.
     */
    private MediaPlayer mMediaPlayer;
    private onPlayListener mOnPlayListener;
    /**
     * Holds the progress ticker's subscription; other methods test isDisposed on it to decide
     * whether to stop the ticker or start a new one.
     */
    private Disposable mDisposable;
    /**
     * Created lazily and reset to null by onRelease, so the next getInstance call creates a new
     * MediaPlayer.
     */
    public static MediaPlayerUtil mMediaPlayerUtil;

    private MediaPlayerUtil() {
        mMediaPlayer = new MediaPlayer();
    }

    public static MediaPlayerUtil getInstance() {
        if (mMediaPlayerUtil == null) {
            mMediaPlayerUtil = new MediaPlayerUtil();
        }
        return mMediaPlayerUtil;
    }

    /**
     * 更新进度
     */
    private void updateProgress() {
        /**每1秒发送一次进度*/
        Observable.interval(1, TimeUnit.SECONDS)
                .compose(RxAdapter.<Long>schedulersTransformer())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aVoid) {
                        // Ticks also arrive while paused or before preparation; the isPlaying
                        // check keeps them silent, so pausing never needs to dispose the ticker.
                        if (mOnPlayListener != null && mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                            mOnPlayListener.onProgress(mMediaPlayer.getCurrentPosition());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 获取当前播放时间
     *
     * @return long
     */
    public long getCurrentPlaybackTime() {
        if (mMediaPlayer != null) {
            // Converts milliseconds to whole seconds by integer division: 65400 ms becomes 65.
            return mMediaPlayer.getCurrentPosition() / 1000;
        }
        return 0;
    }

    /**
     * 正在播放
     */
    public boolean isPlaying() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.isPlaying();
        }
        return false;
    }

    /**
     * 继续播放
     */
    public void onContinuePlay() {
        if (mMediaPlayer != null) {
            // A new ticker starts only when an earlier one was disposed by completion or error; a
            // null mDisposable, meaning no ticker ever started, does not start one here.
            if (mDisposable != null && mDisposable.isDisposed()) {
                updateProgress();
            }
            mMediaPlayer.start();
            if (mOnPlayListener != null) {
                mOnPlayListener.onStartPlay(mMediaPlayer.getDuration());
            }
        }
    }

    /**
     * 暂停播放
     */
    public void onPausePlay() {
        // Acting only while playing keeps onPausePlay from reaching the listener twice in a row.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            if (mOnPlayListener != null) {
                mOnPlayListener.onPausePlay();
            }
        }
    }

    /**
     * 释放资源
     */
    public void onRelease() {
        if (mMediaPlayer != null) {
            // The player cannot be used after release, so clearing the field makes every later
            // call on this instance a no-op.
            mMediaPlayer.release();
            mMediaPlayer = null;
            mMediaPlayerUtil = null;
            mOnPlayListener = null;

            // Disposing the ticker stops the one-second interval, so it no longer calls back into
            // this released object.
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
                mDisposable = null;
            }
        }
    }

    /**
     * 重置
     */
    public void onReset() {
        if (mMediaPlayer != null) {
            // reset returns the player to the idle state, which startPlayVoice needs before it can
            // set a new data source; the ticker is left as it is.
            mMediaPlayer.reset();
        }
    }

    /**
     * 播放
     */
    public void onSeekTo(int msec) {
        if (mMediaPlayer != null) {

            // Starting before seeking means a seek on a paused track also resumes it, and the
            // listener receives onStartPlay with the duration on every seek.
            if (!mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
            }
            mMediaPlayer.seekTo(msec);

            if (mOnPlayListener != null) {
                mOnPlayListener.onStartPlay(mMediaPlayer.getDuration());
            }
        }
    }

    /**
     * 停止播放
     */
    public void onStopPlay() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            // The listener is not told and the ticker keeps running, but it reports nothing
            // because isPlaying is now false.
            mMediaPlayer.stop();
        }
    }

    /**
     * 设置监听
     *
     * @param onPlayListener
     */
    public void setOnPlayListener(onPlayListener onPlayListener) {
        mOnPlayListener = onPlayListener;
    }

    /**
     * 播放录音
     *
     * @param filePath
     */
    public void startPlayVoice(String filePath) {
        if (mMediaPlayer == null) {
            return;
        }
        try {

            // setDataSource needs the idle state, so calling this a second time without onReset
            // first throws IllegalStateException, which is caught below and only printed.
            mMediaPlayer.setDataSource(filePath);
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback begins as soon as preparation finishes; the duration passed on is
                    // in milliseconds.
                    mp.start();
                    if (mOnPlayListener != null) {
                        mOnPlayListener.onStartPlay(mMediaPlayer.getDuration());
                    }
                }
            });
            mMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    if (mOnPlayListener != null) {
                        mOnPlayListener.onBufferProgress(percent);
                    }
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mOnPlayListener != null) {
                        mOnPlayListener.onPlayComplete();
                        // The ticker is disposed only inside the listener check, so with no
                        // listener set it keeps ticking but reports nothing after playback ends.
                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                    }
                }
            });

            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {

                    if (mOnPlayListener != null) {
                        mOnPlayListener.onError();
                    }
                    if (mDisposable != null && !mDisposable.isDisposed()) {
                        mDisposable.dispose();
                    }

                    // Returning true marks the error as handled, so MediaPlayer does not also
                    // invoke the completion listener.
                    return true;
                }
            });

            /**开始更新进度*/
            if (mDisposable != null && !mDisposable.isDisposed()) {
                // Any previous ticker is disposed before a new one starts, so only one interval
                // reports progress at a time.
                mDisposable.dispose();
            }
            updateProgress();

            // With looping off, the completion listener fires at the end of the file and disposes
            // the ticker.
            mMediaPlayer.setLooping(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These callbacks come from MediaPlayer's listeners and from the progress ticker on whatever
     * scheduler RxAdapter.schedulersTransformer selects; onStartPlay and onProgress carry
     * milliseconds.
     */
    public interface onPlayListener {

        /**
         * 开始播放
         *
         * @param duration 时长
         */
        void onStartPlay(int duration);

        /**
         * 播放进度
         *
         * @param currentPosition
         */
        void onProgress(int currentPosition);

        /**
         * 暂停播放
         */
        void onPausePlay();

        /**
         * 缓冲进度
         *
         * @param bufferProgress
         */
        void onBufferProgress(int bufferProgress);

        /**
         * 播放完成
         */
        void onPlayComplete();

        /**
         * 播放错误
         */
        void onError();


    }
}
