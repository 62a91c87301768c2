/*
 * Plays a picked video item inside a given container, reusing one VideoView, thumbnail and pause
 * icon across calls. setupVideo builds these views on first use, re-adds them on each call with
 * the video at the bottom and the icon on top, shows the item's thumbnail until the first frame
 * renders, and loops playback. Clicks go through VideoClickListener, which calls pauseVideo or
 * resumeVideo to toggle playback and the pause icon.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.presenter.IPickerPresenter;

public class VideoContainerHelper {
    public VideoView videoView;
    public ImageView pauseIcon;
    public ImageView thumbnail;

    /**
     * 设置视频
     */
    public void setupVideo(ViewGroup videoContainer, ImageItem item, IPickerPresenter presenter, PickerConfig config) {
        Context context = videoContainer.getContext();
        Drawable playDrawable;
        if (videoView == null) {
            videoView = new VideoView(context);
            videoView.setBackgroundColor(Color.TRANSPARENT);

            // -1 is MATCH_PARENT: video and thumbnail share these centered, container-filling
            // params.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            params.gravity = Gravity.CENTER;

            videoView.setLayoutParams(params);

            thumbnail = new ImageView(context);
            thumbnail.setLayoutParams(params);

            thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);

            pauseIcon = new ImageView(context);
            pauseIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            playDrawable = context.getResources().getDrawable(config.getVideoIcon());
            pauseIcon.setImageDrawable(playDrawable);
            // -2 is WRAP_CONTENT, so the icon keeps its own size, centered over the video.
            FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(-2, -2);
            iconParams.gravity = Gravity.CENTER;
            pauseIcon.setLayoutParams(iconParams);
        }
        // Each setup starts playing, so the pause icon is hidden even when views are reused.
        pauseIcon.setVisibility(View.GONE);
        // Clearing first lets the reused views be added again without stacking duplicates.
        videoContainer.removeAllViews();
        videoContainer.addView(videoView);
        videoContainer.addView(thumbnail);
        videoContainer.addView(pauseIcon);
        thumbnail.setVisibility(View.VISIBLE);
        presenter.displayImage(thumbnail, item, 0, false);
        videoView.setVideoPath(item.path);
        videoView.start();
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                // After the first completion playback restarts and looping is turned on.
                mp.start();
                mp.setLooping(true);
            }
        });
        videoView.setOnClickListener(new VideoClickListener(VideoContainerHelper.this));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    // Restarts after a seek, pairing with the seekTo in resumeVideo.
                    public void onSeekComplete(MediaPlayer mp) {
                        VideoContainerHelper.this.videoView.start();
                    }
                });
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // 3 is the info code for video rendering start: the thumbnail is hidden
                        // once the first frame is drawn, and true marks the event handled.
                        if (what == 3) {
                            VideoContainerHelper.this.videoView.setBackgroundColor(Color.TRANSPARENT);
                            VideoContainerHelper.this.thumbnail.setVisibility(8);
                            return true;
                        }
                        return false;
                    }
                });
            }
        });
    }

    public void release() {
        if (videoView != null) {
            // Suspend frees the player but keeps the views, so setupVideo can reuse them.
            videoView.suspend();
        }
    }

    public void pauseVideo() {
        // Does nothing before setupVideo has built the views.
        if (videoView != null && pauseIcon != null) {
            videoView.pause();
            pauseIcon.setVisibility(View.VISIBLE);
        }
    }

    public void resumeVideo() {
        if (videoView != null && pauseIcon != null) {
            videoView.start();
            // Seeks to the current position after starting; the seek-complete listener then starts
            // playback again.
            videoView.seekTo(videoView.getCurrentPosition());
            pauseIcon.setVisibility(View.GONE);
        }
    }
}
