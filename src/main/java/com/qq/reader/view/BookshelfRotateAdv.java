/*
 * Shows a bookshelf ad as a frame holding an image, with a close button overlaid at its right
 * edge. The constructor builds both children and loads a rotation animation that playAnimation
 * runs on the image. When that animation ends, a second rotation from -14 degrees back to 0 plays
 * for 2080 ms and holds its final pose. stopAnimation cancels and drops the loaded animation,
 * after which playAnimation does nothing. The caller supplies the image URL through setImage and
 * wires the click handlers through setListenser.
 */
package com.qq.reader.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.reader.R;

import unnamed.ImageLoader3;
import unnamed.ImageOptions;

public class BookshelfRotateAdv extends FrameLayout {

    public ImageView adImage;

    public ImageView closeButton;

    public Context context;

    public Animation rotateAnimation;

    /**
     * The children are built here, so adImage, closeButton and rotateAnimation are set before any
     * other method can run.
     */
    public BookshelfRotateAdv(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initViews();
    }

    /**
     * Clearing the field after cancel means a later playAnimation call skips the start, so the
     * swing cannot be replayed without rebuilding the view.
     */
    public void stopAnimation() {
        Animation animation = this.rotateAnimation;
        if (animation != null) {
            animation.cancel();
            this.rotateAnimation = null;
        }
    }

    public final void initViews() {
        this.adImage = new ImageView(this.context);
        // The frame comes from dimension resources, and the image is centred inside it without
        // scaling, capped by the max sizes below.
        LayoutParams layoutParams = new LayoutParams((int) context.getResources().getDimension(R.dimen.book_shelf_eng_adv_width), (int) context.getResources().getDimension(R.dimen.book_shelf_eng_adv_height));
        adImage.setScaleType(ImageView.ScaleType.CENTER);
        int dimension = (int) context.getResources().getDimension(R.dimen.book_shelf_eng_adv_img_max_height);
        int dimension2 = (int) context.getResources().getDimension(R.dimen.book_shelf_eng_adv_img_max_width);
        adImage.setMaxHeight(dimension);
        adImage.setMaxWidth(dimension2);
        addView(adImage, layoutParams);
        closeButton = new ImageView(context);
        StringBuilder sb = new StringBuilder();
        sb.append("android.resource://");
        sb.append(getResources().getResourcePackageName(R.drawable.feed_operating_entrance_close_icon));
        sb.append("/");
        sb.append(getResources().getResourceTypeName(R.drawable.feed_operating_entrance_close_icon));
        sb.append("/");
        sb.append(getResources().getResourceEntryName(R.drawable.feed_operating_entrance_close_icon));
        closeButton.setImageURI(Uri.parse(sb.toString()));
        // Gravity.RIGHT pins the close button to the right edge.
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.RIGHT;
        // The top margin from a dimension resource moves the close button down from the frame's
        // top edge.
        layoutParams2.setMargins(0, (int) context.getResources().getDimension(R.dimen.book_shelf_eng_adv_close_btn_top), 0, 0);
        addView(closeButton, layoutParams2);
        // The animation is loaded once here and reused by every playAnimation call.
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.bookshelf_rotate_anim);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            // After the initial swing, rotate the image back to its resting angle.
            @Override
            public void onAnimationEnd(Animation animation) {
                // Both pivot types are relative to the image, so it turns about a point at 60% of
                // its width on its top edge.
                RotateAnimation rotateAnimation = new RotateAnimation(-14.0f, 0.0f, 1, 0.6f, 1, 0.0f);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setDuration(2080);
                // fillAfter keeps the image at 0 degrees after the rotation finishes instead of
                // snapping back.
                rotateAnimation.setFillAfter(true);
                BookshelfRotateAdv.this.adImage.startAnimation(rotateAnimation);
            }
        });
    }

    public void playAnimation() {
        Animation animation = this.rotateAnimation;
        if (animation != null) {
            adImage.startAnimation(animation);
        }
    }

    public void setImage(String str) {
        ImageLoader3.with(context).load(str, adImage, ImageOptions.getDefault().build());
    }

    /**
     * The first listener handles taps on the ad image, and the second handles taps on the close
     * button.
     */
    public void setListenser(View.OnClickListener onClickListener, View.OnClickListener onClickListener2) {
        adImage.setOnClickListener(onClickListener);
        closeButton.setOnClickListener(onClickListener2);
    }
}
