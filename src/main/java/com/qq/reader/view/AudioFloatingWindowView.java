/*
 * Floating control that shows and drives text-to-speech playback. setAudioFloatingWindowState
 * reads the shared TtsPlayerManager and TTSSourceManager singletons to pick a display state. It
 * then rewires the play, icon and close click handlers and switches the loading, play and pause
 * visuals. When the window stays visible, it records the current book for statistics through
 * updatePlaybackInfo and loads that book's cover into the round icon. init runs from every
 * constructor and must come first, because every other method uses the child views it looks up.
 */
package com.qq.reader.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.tts.manager.TTSSourceManager;
import com.qq.reader.statistics.data.DataSet;
import com.tencent.theme.SkinnableView;

import unnamed.ImageLoadHelper;
import unnamed.ReaderApplication;
import unnamed.BookViewBinder;
import unnamed.ViewClickListener;
import unnamed.TtsPlayerManager;
import unnamed.ImageLoader3;
import unnamed.ImageDisplayOptions;
import unnamed.ReaderNavigator;
import unnamed.DataCollector;

public class AudioFloatingWindowView extends LinearLayout implements SkinnableView {

    public AudioFloatingImageView iconView;
    public ImageView playButton;
    public ImageView loadingView;
    public ImageView closeButton;

    /**
     * True only between showLoading and the next resetLoading call.
     */
    public boolean loading;
    /** Folded to its icon at the screen's edge. */
    public boolean folded;
    /**
     * bookId and playParam hold the last values bound for statistics, so updatePlaybackInfo can
     * skip repeated binds.
     */
    public long bookId;
    public String playParam;

    /**
     * Built lazily by getCommonCircleOptions and reused on later calls.
     */
    public ImageDisplayOptions commonCircleOptions;

    public AudioFloatingWindowView(Context context) {
        super(context);
        init(context);
    }

    public AudioFloatingWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AudioFloatingWindowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public final void init(Context context) {
        // The layout is inflated without a parent and then added with its own params: width wraps
        // the content, and height is fixed to the common_dp_48 dimension.
        View root = inflate(context, R.layout.listene_floating_window_layout, null);

        LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = context.getResources().getDimensionPixelOffset(R.dimen.common_dp_48);
        addView(root, params);

        // findViewById searches this view's children, so these lookups only work after root has
        // been added above.
        playButton = (ImageView) findViewById(R.id.img_audio_play);
        closeButton = (ImageView) findViewById(R.id.img_audio_close);

        iconView = (AudioFloatingImageView) findViewById(R.id.img_audio_icon);
        loadingView = (ImageView) findViewById(R.id.img_audio_loading);

        setClickable(true);
        // Default-theme background; onThemeChanged swaps in the themed version of the same
        // drawable.
        setBackground(getResources().getDrawable(R.drawable.audio_floating_bg));
    }

    @Override
    public void onThemeChanged() {
        setBackground(ImageLoadHelper.getThemedDrawable(R.drawable.audio_floating_bg, ImageLoadHelper.currentTheme));
    }

    /**
     * Besides stopping the spinner, this also forces the whole window visible.
     */
    public void resetLoading() {
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);
        loading = false;
        setVisibility(View.VISIBLE);
    }

    public boolean isLoading() {
        return loading;
    }

    public void showLoading() {
        // A fresh animation is loaded on each call, and the linear interpolator keeps the spin
        // speed even. Clearing before starting restarts the spin from the beginning, and the
        // icon's slow rotation is stopped while loading.
        Animation rotaterepeate1 = AnimationUtils.loadAnimation(ReaderApplication.getContext(), R.anim.rotaterepeate);
        LinearInterpolator lin = new LinearInterpolator();
        rotaterepeate1.setInterpolator(lin);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.clearAnimation();
        loadingView.startAnimation(rotaterepeate1);
        loading = true;
        iconView.clearAnimation();
        setVisibility(View.VISIBLE);
    }

    /**
     * The play icon stands for a non-playing state, so the icon's rotation is stopped here.
     */
    public void showPlayState() {
        loadingView.clearAnimation();
        playButton.setImageResource(R.drawable.tts_play_float_btn);
        iconView.clearAnimation();
        setVisibility(View.VISIBLE);
    }

    public void showPauseState() {
        loadingView.clearAnimation();
        playButton.setImageResource(R.drawable.tts_pause_float_btn);
        //每次消除后，重新加打动画，或者正在进行就不需要继续
        if(iconView.getAnimation()==null) {
            Animation rotaterepeate2 = AnimationUtils.loadAnimation(ReaderApplication.getContext(), R.anim.rotaterepeate_slow);
            LinearInterpolator lin = new LinearInterpolator();
            rotaterepeate2.setInterpolator(lin);
            iconView.startAnimation(rotaterepeate2);
        }
        setVisibility(View.VISIBLE);
    }


    /**
     * On the first call this creates options with the default cache mode, local_tts_icon as the
     * fallback image and a circle crop; every later call returns that same instance.
     */
    public synchronized ImageDisplayOptions getCommonCircleOptions() {
        if (commonCircleOptions == null) {
            ImageDisplayOptions.DisplayOptionsBuilder builder = new ImageDisplayOptions.DisplayOptionsBuilder();
            builder.setCacheMode(ImageDisplayOptions.DEFAULT_CACHE_MODE);
            builder.setDefaultImage(R.drawable.local_tts_icon);
            builder.setTransformation(new CircleCrop());
            commonCircleOptions = builder.build();
        }
        return commonCircleOptions;
    }




    /**
     * 初始化播放中的控件显示
     */
    public void setAudioFloatingWindowState(int state, final Activity activity, @Deprecated long pageId, boolean isSelf, String path) {
        // Old handlers are cleared first, so any branch below that sets none leaves the button
        // inert. An example is state 5 when the player state is not 1.
        iconView.setOnClickListener(null);
        playButton.setOnClickListener(null);

        // realState values: 1 means playing, shown with a pause icon and tapping pauses; 3 means
        // the player state is 3, shown with a play icon and tapping resumes; 5 means a start or
        // restore is pending; 4 means hidden.
        int realState;
        // A requested state of 3 is promoted to 1 when either manager is active, so it goes
        // through the same checks. Any state other than 1 after this point hides the window.
        if (state == 3 && (TtsPlayerManager.getInstance().isActive() || TTSSourceManager.getInstance().isActive())) {
            state = 1;
        }
        if (state == 1) {
            if (TTSSourceManager.getInstance().isPendingStart() || TTSSourceManager.getInstance().isPendingRestore()) {
                realState = 5;
                if (TtsPlayerManager.getInstance().getState() == 1) {
                    playButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StringBuilder builder = new StringBuilder();
                            TTSSourceManager.getInstance().appendState(builder);
                            TTSSourceManager.getInstance().printLog("OP", "jum_act:" + builder.toString());
                            ReaderNavigator.openListenPage(activity, TTSSourceManager.getInstance().buildChapterBundle(true));
                        }
                    });
                }
            } else if (TtsPlayerManager.getInstance().isPlaying()) {
                realState = 1;
                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StringBuilder builder = new StringBuilder();
                        TTSSourceManager.getInstance().appendState(builder);
                        TTSSourceManager.getInstance().printLog("OP", "pause:" + builder.toString());

                        TtsPlayerManager.getInstance().pause();
                    }
                });
            } else if (TtsPlayerManager.getInstance().getState() == 3) {
                realState = 3;
                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StringBuilder builder = new StringBuilder();
                        TTSSourceManager.getInstance().appendState(builder);
                        TTSSourceManager.getInstance().printLog("OP", "resume:" + builder.toString());

                        TtsPlayerManager.getInstance().start();
                    }
                });
            } else {
                realState = 4;
            }
        } else {
            realState = 4;
        }
        // Example: state 3 with the player active, nothing pending and isPlaying true gives
        // realState 1, so the pause icon is shown and the spinner cleared. Case 4 returns early,
        // so no icon or close handlers are set and no cover is loaded.
        switch (realState) {
            case 1:
                showPauseState();
                resetLoading();
                break;
            case 2:
                showPlayState();
                showLoading();
                break;
            case 3:
                showPlayState();
                resetLoading();
                break;
            case 4: // 不显示
                setVisibility(View.GONE);
                return;
            case 5:
                showPlayState();
                resetLoading();
                break;
        }

        TTSSourceManager.BookInfo bookInfo = TTSSourceManager.getInstance().getCurrentBook();
        long bid = 0;
        // bid stays 0 when there is no current book, when readType is 0, or when the bid text is
        // not a number; that 0 then feeds both the statistics and getCoverUrl.
        if (bookInfo != null && bookInfo.readType != 0) {
            try {
                bid = Long.parseLong(bookInfo.bid);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        updatePlaybackInfo(bid, "tts");
        String url = Utility.getCoverUrl(bid);

        iconView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                StringBuilder builder = new StringBuilder();
                TTSSourceManager.getInstance().appendState(builder);
                TTSSourceManager.getInstance().printLog("OP", "icon_jump:" + builder.toString());

                // The icon always opens the listen page, passing false to buildChapterBundle,
                // while the pending-state play button passes true.
                ReaderNavigator.openListenPage(activity, TTSSourceManager.getInstance().buildChapterBundle(false));
            }
        });
        closeButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                StringBuilder builder = new StringBuilder();
                TTSSourceManager.getInstance().appendState(builder);
                TTSSourceManager.getInstance().printLog("OP", "close:" + builder.toString());

                // Closing logs the state, then releases the player before releasing everything
                // else.
                TTSSourceManager.getInstance().releasePlayer();
                TTSSourceManager.getInstance().releaseAll();
            }
        });


        if (!TextUtils.isEmpty(url)) {
            // The add_img_tag tag holds the last requested URL. When it matches, the load is
            // skipped, so a state refresh does not request the same cover again. The tag is set as
            // soon as a request starts, not when it succeeds.
            Object tag = iconView.getTag(R.string.add_img_tag);
            boolean b = false;
            if (tag instanceof String && url.equals(tag)) {
                b = true;
            }
            if (!b) {
                ImageLoader3.with(ReaderApplication.getApp()).loadImage(url, iconView, getCommonCircleOptions(), new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                        // On failure the local icon is shown. Returning false lets Glide go on
                        // with its normal handling of the target.
                        iconView.setImageResource(R.drawable.local_tts_icon);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        iconView.setImageResource(R.drawable.local_tts_icon);
                        return false;
                    }
                });
                iconView.setTag(R.string.add_img_tag, url);
            }
        } else {
            // With no cover URL, the local icon is set directly and no request is made.
            iconView.setImageResource(R.drawable.local_tts_icon);
        }
    }

    public final void updatePlaybackInfo(final long bookId, final String playParam) {
        // String.valueOf turns a null stored playParam into the text "null". On the first call,
        // bookId 0 with "tts" compares "null" to "tts", so the bind still happens.
        if (bookId == this.bookId && String.valueOf(this.playParam).equals(playParam)) {
            return;
        }
        this.bookId = bookId;
        this.playParam = playParam;
        // The collector reports the content type as "bid", the book id as text under "did", and
        // the play parameter under "param".
        BookViewBinder.bind(this, new DataCollector() {
            @Override
            public void collect(DataSet dataSet) {
                dataSet.put2("dt", "bid");
                dataSet.put2("did", String.valueOf(bookId));
                dataSet.put2("param", playParam);
            }
        });
    }

    /**
     * Only the stored flag is read or written here; neither method moves or resizes the view.
     */
    public boolean isFolded() {
        return folded;
    }

    public void setFolded(boolean folded) {
        this.folded = folded;
    }
}
