/*
 * Full-screen video player. It reads camera_video_path either as a Uri parcelable or as a string,
 * and finishes at once when neither is present. Playback starts once the player reports it is
 * prepared, after the view has been given the video's real size.
 */
package com.tencent.qcloud.tim.uikit.component.video;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.MediaController;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.view.CustomVideoView;

/**
 * Plays a video full screen (camera_video_path: a Uri or a path or URL).
 */
public class VideoViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        CustomVideoView videoView = findViewById(R.id.video_play_view);
        Parcelable uriExtra = getIntent().getParcelableExtra("camera_video_path");
        // A parcelable of any other type under the same key is ignored, and the string extra is
        // tried instead.
        Uri uri = uriExtra instanceof Uri ? (Uri) uriExtra : null;
        if (uri == null) {
            String path = getIntent().getStringExtra("camera_video_path");
            // A missing string leaves uri null, which closes the screen below.
            uri = path == null ? null : Uri.parse(path);
        }
        if (uri == null) {
            finish();
            return;
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(uri);
        // Prepared is the first point at which the video's width and height are known, so sizing
        // and start happen here.
        videoView.setOnPreparedListener(mp -> {
            videoView.setActualWidthAndHeight(mp.getVideoWidth(), mp.getVideoHeight());
            videoView.start();
        });
        findViewById(R.id.video_view_back).setOnClickListener(v -> finish());
    }
}
