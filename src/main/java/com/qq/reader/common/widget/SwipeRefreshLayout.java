package com.qq.reader.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import java.util.ArrayList;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * The pull-to-refresh list with a banner (androidx's SwipeRefreshLayout does the pulling): a
 * picture across its top, bannerHeight high below bannerPaddingTop, drawn behind the list and
 * moved up with it as it scrolls (setListScrollDist). Background style 1 dims the picture so that
 * white text on it reads; refresh animation style 1 turns the spinner white.
 */
public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {
    public int bannerHeight;
    public int bannerPaddingTop;
    public int refreshViewMarginBottom;
    public int backgroundStyle;
    public int listScrollDist;
    public Bitmap banner;
    /** False hides the banner picture drawn behind the content (pulling still refreshes). */
    public boolean showRefreshView = true;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** The pulled content: the child that is not the spinner androidx's layout adds (an ImageView). */
    public View targetView;

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (targetView == null || targetView.getParent() != this) {
            targetView = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!(child instanceof ImageView)) {
                    targetView = child;
                    break;
                }
            }
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setBannerHeight(int bannerHeight) {
        this.bannerHeight = bannerHeight;
        invalidate();
    }

    public void setmBannerPaddingTop(int bannerPaddingTop) {
        this.bannerPaddingTop = bannerPaddingTop;
        invalidate();
    }

    /** The spinner stops that far below the banner's top (negative: above it). */
    public void setmRefeshViewMarginBottom(int margin) {
        refreshViewMarginBottom = margin;
        setProgressViewEndTarget(false, Math.max(0, bannerPaddingTop + bannerHeight + margin));
    }

    public void setRefreshAnimationStyle(int style) {
        setColorSchemeColors(style == 1 ? Color.WHITE : Color.DKGRAY);
        setProgressBackgroundColorSchemeColor(style == 1 ? Color.DKGRAY : Color.WHITE);
    }

    public void setBackground(String url, final int style) {
        Glide.with(getContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            private Bitmap shown;

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                shown = resource;
                setBackground(resource, style);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                if (shown != null && banner == shown) {
                    banner = null;
                    invalidate();
                }
                shown = null;
            }
        });
    }

    public void setBackground(Bitmap bitmap, int style) {
        banner = bitmap;
        backgroundStyle = style;
        invalidate();
    }

    /** The list's first row's top (0 or less); Integer.MIN_VALUE once it has scrolled off. */
    public void setListScrollDist(int dist) {
        listScrollDist = dist;
        invalidate();
    }

    public void setShowRefreshView(boolean show) {
        showRefreshView = show;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showRefreshView || banner == null || listScrollDist == Integer.MIN_VALUE) {
            return;
        }
        int height = bannerPaddingTop + bannerHeight;
        Rect dst = new Rect(0, listScrollDist, getWidth(), listScrollDist + height);
        canvas.drawBitmap(banner, null, dst, null);
        if (backgroundStyle == 1) {
            canvas.save();
            canvas.clipRect(dst);
            canvas.drawColor(0x40000000);
            canvas.restore();
        }
    }

    /** A picture to show once the running refresh ends (setBackground with updateImmediately false). */
    public String pendingBannerUrl;
    public int pendingBannerStyle;
    /** The pictures a page's banner turns through (setBannerImageUrls); the first is shown. */
    public ArrayList<String> bannerImageUrls;

    /** The banner area in a plain colour, in place of a picture. */
    public void setBackground(int color) {
        Bitmap plain = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        plain.eraseColor(color);
        setBackground(plain, 0);
    }

    /** The banner picture at url; unless updateImmediately, it is shown once the refresh under way ends. */
    public void setBackground(String url, int style, boolean updateImmediately) {
        if (updateImmediately || !isRefreshing()) {
            pendingBannerUrl = null;
            setBackground(url, style);
        } else {
            pendingBannerUrl = url;
            pendingBannerStyle = style;
        }
    }

    public void setBannerImageUrls(ArrayList<String> urls) {
        bannerImageUrls = urls;
        if (urls != null && !urls.isEmpty()) {
            setBackground(urls.get(0), 1);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        if (!refreshing && pendingBannerUrl != null) {
            String url = pendingBannerUrl;
            pendingBannerUrl = null;
            setBackground(url, pendingBannerStyle);
        }
    }

    /**
     * A page under the banner that follows the pull: its banner stops turning while the list is
     * pulled and turns again after, and it hears which banner picture is shown.
     */
    public interface OnPullListener {
        void pauseBanner();

        void resumeBanner();

        void onIndexChanged(int index);
    }

    /**
     * Told when the user drags sideways inside the layout (a pager or a swiped card): the page holds
     * its scrolling and the pull to refresh while the finger moves sideways, and frees them after.
     */
    public interface OnSwipeListener {
        void lockScroll();

        void unlockScroll();
    }

    /** Sees every touch the layout hands on, before its children do. */
    public interface DispatchEventListener {
        void onDispatchTouchEvent(MotionEvent event);
    }

    public OnSwipeListener onSwipeListener;
    public DispatchEventListener dispatchEventListener;
    public float downX;
    public float downY;
    public boolean swipingSideways;

    public void setOnSwipeListener(OnSwipeListener listener) {
        onSwipeListener = listener;
    }

    public void setDispatchEventListener(DispatchEventListener listener) {
        dispatchEventListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (dispatchEventListener != null) {
            dispatchEventListener.onDispatchTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                swipingSideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                if (!swipingSideways && onSwipeListener != null
                        && dx > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && dx > Math.abs(event.getY() - downY)) {
                    swipingSideways = true;
                    onSwipeListener.lockScroll();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swipingSideways && onSwipeListener != null) {
                    swipingSideways = false;
                    onSwipeListener.unlockScroll();
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
