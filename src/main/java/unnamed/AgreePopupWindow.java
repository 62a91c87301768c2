/*
 * Plays a like animation with Lottie in a PopupWindow placed over an anchor image view. Each
 * static factory builds a PopupConfig with a size, offsets and either asset paths or a dynamic
 * URL, then passes it to show. show posts work to the anchor, which computes the screen position,
 * displays the popup and posts loadAnimation to the animation view. While the animation plays, the
 * anchor and secondary views cannot be clicked. On each frame the anchor's position is checked,
 * and if it has moved more than 10 pixels vertically the popup fades out. The animation end and
 * the fade end both go through restoreAndDismiss, which re-enables the views and then dismisses,
 * with lastY and readyForUpdate shared between these steps.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.airbnb.lottie.LottieTask;
import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;

import java.lang.ref.WeakReference;
import java.util.zip.ZipInputStream;

/**
 * 评论点赞弹窗动画实现
 */

public class AgreePopupWindow extends PopupWindow {

    /**
     * Weak references, so the popup does not hold the anchor and secondary views. Every use checks
     * get() for null before touching a view.
     */
    public WeakReference<ImageView> anchorViewRef;
    public WeakReference<View> secondaryViewRef;
    /**
     * 点赞动画视图
     */
    public LottieAnimationView animationView;
    public Context context;
    /**
     * Starts true and is cleared when a fade-out begins, so later frame updates do not start a
     * second fade.
     */
    public boolean readyForUpdate = true;

    /**
     * Popup size, offsets and animation source. The constructor chosen decides the source: asset
     * paths with dynamic false, or a URL with dynamic true.
     */
    public static class PopupConfig {
        public String imageFolder;
        public String dataPath;

        public String dynamicUrl;
        public boolean dynamic;

        /**
         * 是否是居中动画
         */
        public boolean centered = false;

        public void setCentered(boolean centered) {
            this.centered = centered;
        }

        /**
         * Asset source: loadAnimation passes imageFolder and dataPath to the animation view, and
         * dynamicUrl stays null.
         */
        public PopupConfig(int w, int h, int x, int y, String imageFolder, String dataPath) {
            width = w;
            height = h;
            offsetX = x;
            offsetY = y;
            this.imageFolder = imageFolder;
            this.dataPath = dataPath;
        }

        /**
         * URL source: loadAnimation opens it as a zip stream. imageFolder and dataPath stay null.
         */
        public PopupConfig(int w, int h, int x, int y, String dynamicUrl) {
            width = w;
            height = h;
            offsetX = x;
            offsetY = y;
            this.dynamicUrl = dynamicUrl;
            this.dynamic = true;
        }

        public int  width;
        public int  height;
        public int  offsetX;
        public int  offsetY;
        /**
         * When true, show scrolls the content down if the popup's top would fall above the status
         * bar height. When false, that threshold is 0.
         */
        public boolean adjustForStatusBar = true;
    }

    public PopupConfig config;

    /**
     * The window size comes straight from config width and height. The content is inflated here,
     * so animationView exists before show posts loadAnimation.
     */
    public AgreePopupWindow(Context c, ImageView anchorView, View secondaryView, PopupConfig config) {
        super(config.width, config.height);
        context = c;
        anchorViewRef = new WeakReference<>(anchorView);
        secondaryViewRef = new WeakReference<>(secondaryView);
        this.config = config;
        initContent(c, config);
    }

    public final void initContent(Context c, PopupConfig config) {
        LayoutInflater inflater = LayoutInflater.from(c);
        View contentView = inflater.inflate(R.layout.popup_agree_anim_layout, null);
        setContentView(contentView);

        // The layout must contain lottie_view, because the listeners below dereference it without
        // a null check.
        animationView = contentView.findViewById(R.id.lottie_view);
        // 动画结束，恢复并取消
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                restoreAndDismiss();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Locks both views against clicks for the length of the animation.
                // restoreAndDismiss makes them clickable again.
                ImageView anchorView = anchorViewRef.get();
                if (anchorView != null) {
                    anchorView.setClickable(false);
                }
                View secondaryView = secondaryViewRef.get();
                if (secondaryView != null) {
                    secondaryView.setClickable(false);
                }
            }
        });

        // Runs on every animation frame, so the popup reacts to the anchor moving, for example
        // when a list scrolls, while it plays.
        animationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (readyForUpdate) {
                    updatePositionAnimated();
                }
            }
        });

        // 不循环播放
        animationView.loop(false);
        // Outside touches are not passed to the popup.
        setOutsideTouchable(false);
    }

    /**
     * Anchor's screen y, recorded by show before the popup appears. It is compared against the y
     * recomputed on each frame.
     */
    public int lastY;

    public void setLastY(int y) {
        lastY = y;
    }

    /**
     * 重新计算当前位置，锚点移动超过 10 像素时淡出并关闭弹窗
     */
    public final void updatePositionAnimated() {
        // Nothing to track once the popup has closed or the anchor has been collected.
        ImageView anchorView = anchorViewRef.get();
        if (getContentView() == null || !isShowing() || anchorView == null) {
            return;
        }
        int[] point = computePosition(anchorView, config);
        // Example: with lastY 420, a recomputed y of 405 differs by 15, which is more than 10, so
        // the fade starts. A recomputed y of 412 differs by only 8 and changes nothing.
        if (Math.abs(lastY - point[1]) > 10) {
            anchorView.setVisibility(View.VISIBLE);
            lastY = point[1];
            readyForUpdate = false;
            // Fades the whole content alpha from 1 to 0 over 500 ms. restoreAndDismiss then closes
            // the popup, even if the Lottie animation is still mid-play.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(getContentView(), "alpha", 1f, 0f);
            objectAnimator.setDuration(500);
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    restoreAndDismiss();
                }
            });
            objectAnimator.start();
        }
    }

    @Override
    public void dismiss() {
        // Stops a running Lottie animation before the window goes away.
        if (isShowing() && animationView.isAnimating()) {
            animationView.cancelAnimation();
        }
        // When the context is an Activity that is finishing, super.dismiss is skipped entirely and
        // the window stays as it is.
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }

    /**
     * External entry point. It goes through restoreAndDismiss so the views get their clickability
     * back, rather than calling dismiss directly.
     */
    public void dismissIfShowing() {
        if (isShowing()) {
            restoreAndDismiss();
        }
    }

    /**
     * 恢复控件并取消弹窗
     */
    public final void restoreAndDismiss() {
        // Returns at once when the popup is no longer showing, so views are only restored for a
        // visible popup.
        if (!isShowing()) {
            return;
        }
        View secondaryView = secondaryViewRef.get();
        if (secondaryView != null) {
            secondaryView.setClickable(true);
        }
        ImageView anchorView = anchorViewRef.get();
        if (anchorView != null) {
            try {
                // The anchor is made visible and clickable again before the dismiss is scheduled.
                anchorView.setVisibility(View.VISIBLE);
                anchorView.setClickable(true);
                // With a handler, dismiss is posted to run later on the anchor's queue instead of
                // inside the current callback. Without a handler, or if any step throws, it
                // dismisses directly.
                if (anchorView.getHandler() != null) {
                    anchorView.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            AgreePopupWindow.this.dismiss();
                        }
                    });
                } else {
                    dismiss();
                }
            } catch (Exception e) {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    /**
     * 计算弹窗在屏幕上的显示坐标
     *
     * @return x、y 坐标
     */
    public static int[] computePosition(ImageView anchorView, PopupConfig config) {
        // Returns {0, 0} if either argument is null.
        int[] point = new int[2];
        if (anchorView == null || config == null) {
            return point;
        }
        // Starts from the anchor's top-left corner in screen coordinates, which the branches below
        // adjust.
        anchorView.getLocationOnScreen(point);
        if (config.centered) {
            // Centered: x centres the popup width within DbConstants.screenWidth. Y centres
            // the popup on the anchor, e.g. top 500, anchor height 40, popup 200 gives 500 + 20 -
            // 100 = 420.
            point[0] = (DbConstants.screenWidth - config.width) / 2;
            point[1] = point[1] + (anchorView.getHeight() / 2) - (config.height / 2);
        } else {
            //向左偏移，左右居中
            point[0] -= (config.width - anchorView.getMeasuredWidth()) / 2;
            // Example: popup width 100 and anchor width 40 move x left by 30, which centres the
            // popup over the anchor. offsetX is then added, and it is negative in the factories
            // here.
            point[0] += config.offsetX;

            //向上偏移，刚好在锚点之上
            point[1] -= (config.height - anchorView.getMeasuredHeight());
            // Example: popup height 120 and anchor height 40 move y up by 80, so the popup's
            // bottom lines up with the anchor's bottom. offsetY is then added.
            point[1] += config.offsetY;
        }
        return point;
    }

    /**
     * Returns null if the activity, its window or its decor view is missing, or if posting throws.
     * Otherwise the popup is returned before it is shown. With a null anchor the popup is returned
     * but never shown.
     */
    public static AgreePopupWindow show(final Activity activity, final ImageView anchorView, final View secondaryView, final PopupConfig config) {
        if (activity == null || activity.getWindow() == null || activity.getWindow().getDecorView() == null) {
            return null;
        }

        final AgreePopupWindow popup = new AgreePopupWindow(activity, anchorView, secondaryView, config);
        if (anchorView != null) {
            try {
                // Position, display and loading all run later inside this runnable on the anchor's
                // queue, not during the call to show.
                anchorView.post(new Runnable() {
                    @Override
                    public void run() {
                        final int[] screenPos = computePosition(anchorView, config);
                        // Stores the starting y that updatePositionAnimated uses for its 10-pixel
                        // drift check.
                        popup.setLastY(screenPos[1]);

                        // Skipped if the activity began finishing before the runnable ran. The
                        // returned popup then never appears.
                        if (!activity.isFinishing()) {

                            popup.showAtLocation(anchorView.getRootView(), Gravity.NO_GRAVITY, screenPos[0], screenPos[1]);
                            int statBarHeight = 0;
                            if (config.adjustForStatusBar) {
                                // The status bar height is only used above API level LOLLIPOP.
                                // Otherwise the threshold stays 0.
                                statBarHeight = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP ? DbConstants.statusBarHeight : 0;
                            }
                            // Example: a screen y of -30 with a status bar of 60 sets the
                            // content's scrollY to 30 + 60 = 90.
                            if (screenPos[1] < statBarHeight) {
                                View contentView = popup.getContentView();
                                contentView.setScrollY(-screenPos[1] + statBarHeight);
                            }

                            LottieAnimationView animationView = popup.getAnimationView();
                            // Loading is posted again, so it runs after showAtLocation has
                            // attached the popup.
                            animationView.post(new Runnable() {
                                @Override
                                public void run() {
                                    popup.loadAnimation();

                                }
                            });
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }
        return popup;
    }


    public LottieAnimationView getAnimationView() {
        return animationView;
    }

    public void loadAnimation() {
        if(config.dynamic) {
            // 是动态资源
            LottieTask<LottieComposition> task = LottieCompositionFactory.fromZipStream(new ZipInputStream(DynamicLottieManager.getInstance().openStream(config.dynamicUrl)), null);
            task.addListener(new LottieListener<LottieComposition>() {
                @Override
                public void onResult(LottieComposition composition) {
                    // The loaded listener is registered before setComposition, so it is in place
                    // when the composition is applied and playAnimation runs.
                    animationView.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
                        @Override
                        public void onCompositionLoaded(LottieComposition composition) {

                            animationView.playAnimation();
                        }
                    });
                    animationView.setComposition(composition);
                }
            });
            task.addFailureListener(new LottieListener<Throwable>() {
                @Override
                public void onResult(Throwable throwable) {
                    // Logs the cause's message when there is a cause, otherwise the throwable's
                    // own message. Failure is only logged.
                    Throwable cause = throwable.getCause();
                    Logger.i("AgreePopupWindow", "LottieFailureListener:"+(cause != null ? cause : throwable).getMessage());
                }
            });
        } else {
            // Asset source: the image folder is set before the data path, then playback starts at
            // once.
            animationView.setImageAssetsFolder(config.imageFolder);
            animationView.setAnimation(config.dataPath);
            animationView.playAnimation();
        }
    }

    /**
     * 展示小赞动画
     */
    public static AgreePopupWindow createAgreeAnim(Activity activity, ImageView anchorView, View secondaryView, boolean adjustForStatusBar) {
        // Small like: normal-size dimens with asset paths under lottie/agree/normal. The caller
        // chooses adjustForStatusBar, while every other factory leaves it true.
        int offsetX = -Utility.dip2px(1.7f);
        int offsetY = Utility.dip2px(2f);
        Resources res = ReaderApplication.getContext().getResources();
        PopupConfig config = new PopupConfig((int) (res.getDimension(R.dimen.comment_agree_anim_width)),
                (int) (res.getDimension(R.dimen.comment_agree_anim_height)), offsetX, offsetY, "lottie/agree/normal/images", "lottie/agree/normal/data.json");
        config.adjustForStatusBar = adjustForStatusBar;
        return AgreePopupWindow.show(activity, anchorView, secondaryView, config);
    }

    /**
     * 展示大赞动画
     */
    public static AgreePopupWindow createBigAnim(Activity activity, ImageView anchorView, View secondaryView) {
        // Large like: big dimens with asset paths under lottie/agree/big. Not centred, so the
        // offsets apply.
        int offsetX = -Utility.dip2px(4.7f);
        int offsetY = Utility.dip2px(1.4f);
        Resources res = ReaderApplication.getContext().getResources();
        PopupConfig config = new PopupConfig((int) (res.getDimension(R.dimen.comment_agree_anim_big_width)),
                (int) (res.getDimension(R.dimen.comment_agree_anim_big_height)), offsetX, offsetY, "lottie/agree/big/images", "lottie/agree/big/data.json");
        return AgreePopupWindow.show(activity, anchorView, secondaryView, config);
    }

    /**
     * 展示动态动画
     */
    public static AgreePopupWindow createDynamicAnim(Activity activity, ImageView anchorView, View secondaryView, String dynamicUrl) {
        int offsetX = -Utility.dip2px(4.7f);
        int offsetY = Utility.dip2px(1.4f);
        Resources res = ReaderApplication.getContext().getResources();
        // Centred mode: computePosition centres x on DbConstants.screenWidth and y on the anchor,
        // so offsetX and offsetY are set but never read.
        PopupConfig config = new PopupConfig((int) (res.getDimension(R.dimen.comment_agree_anim_dynamic_width)),
                (int) (res.getDimension(R.dimen.comment_agree_anim_dynamic_height)), offsetX, offsetY, dynamicUrl);
        config.setCentered(true);
        return AgreePopupWindow.show(activity, anchorView, secondaryView, config);
    }

    /**
     * 展示动态动画
     */
    public static AgreePopupWindow createDynamicAnimTwoUrls(Activity activity, ImageView anchorView, View secondaryView, String imageFolder, String dataPath) {
        int offsetX = -Utility.dip2px(4.7f);
        int offsetY = Utility.dip2px(1.4f);
        Resources res = ReaderApplication.getContext().getResources();
        // Same centred layout and dimens as createDynamicAnim, but dynamic is false, so
        // loadAnimation uses the given imageFolder and dataPath as assets.
        PopupConfig config = new PopupConfig((int) (res.getDimension(R.dimen.comment_agree_anim_dynamic_width)),
                (int) (res.getDimension(R.dimen.comment_agree_anim_dynamic_height)), offsetX, offsetY, imageFolder, dataPath);
        config.setCentered(true);
        return AgreePopupWindow.show(activity, anchorView, secondaryView, config);
    }
}
