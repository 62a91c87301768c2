/*
 * Handles the AppCompat image source and tint for an ImageView. loadFromAttributes reads
 * srcCompat, tint and tintMode from XML and saves the attribute data. The support setters store
 * tint in imageTint and reapply it. applyTint first tries the tint the view reports through
 * ImageViewCompat when shouldApplyFrameworkTint allows; otherwise it uses imageTint, then
 * internalTint. tmpInfo is a scratch object reused by applyTmpTint.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.R$styleable;

public class ImageViewHelper {

    public final ImageView view;
    /**
     * Holds the tint set through the support setters; in applyTint it takes precedence over
     * internalTint.
     */
    public TintInfo imageTint;
    /**
     * On API levels above 21, its presence turns on the view-reported tint path in applyTint.
     */
    public TintInfo internalTint;
    public TintInfo tmpInfo;

    public ImageViewHelper(ImageView view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        final Context context = view.getContext();
        int[] attrIds = R$styleable.AppCompatImageView;
        TintTypedArray array = TintTypedArray.obtainStyledAttributes(context, attrs,
                attrIds, defStyleAttr, 0);
        ViewRectHelper.saveAttributeDataForStyleable(view, view.getContext(), attrIds,
                attrs, array.getWrappedTypeArray(), defStyleAttr, 0);
        try {
            Drawable drawable = view.getDrawable();
            // srcCompat is read only when the view has no drawable yet; -1 marks the attribute as
            // absent.
            if (drawable == null) {
                final int id = array.getResourceId(R$styleable.AppCompatImageView_srcCompat, -1);
                if (id != -1) {
                    drawable = ResourceUtils.getDrawable(
                            view.getContext(), id);
                    if (drawable != null) {
                        view.setImageDrawable(drawable);
                    }
                }
            }
            if (drawable != null) {
                DrawableUtils.fixDrawable(drawable);
            }
            if (array.hasValue(R$styleable.AppCompatImageView_tint)) {
                ImageViewCompat.setImageTintList(view,
                        array.getColorStateList(R$styleable.AppCompatImageView_tint));
            }
            if (array.hasValue(R$styleable.AppCompatImageView_tintMode)) {
                ImageViewCompat.setImageTintMode(view,
                        DrawableUtils.parseTintMode(array.getInt(R$styleable.AppCompatImageView_tintMode,
                                -1), null));
            }
        } finally {
            // Recycling in finally returns the typed array even when loading the drawable or
            // applying tint throws.
            array.recycle();
        }
    }

    public void setImageResourceId(int resId) {
        // Resource id 0 clears the image. In both branches tint is reapplied to the new drawable
        // afterwards.
        if (resId != 0) {
            Drawable d = ResourceUtils.getDrawable(view.getContext(), resId);
            if (d != null) {
                DrawableUtils.fixDrawable(d);
            }
            view.setImageDrawable(d);
        } else {
            view.setImageDrawable(null);
        }
        applyTint();
    }

    public void setSupportImageTintList(ColorStateList tint) {
        if (imageTint == null) {
            imageTint = new TintInfo();
        }
        imageTint.mTintList = tint;
        imageTint.mHasTintList = true;
        applyTint();
    }

    public ColorStateList getSupportImageTintList() {
        return imageTint != null ? imageTint.mTintList : null;
    }

    public void setSupportImageTintMode(PorterDuff.Mode tintMode) {
        if (imageTint == null) {
            imageTint = new TintInfo();
        }
        imageTint.mTintMode = tintMode;
        imageTint.mHasTintMode = true;
        applyTint();
    }

    public PorterDuff.Mode getSupportImageTintMode() {
        return imageTint != null ? imageTint.mTintMode : null;
    }

    public void applyTint() {
        final Drawable vectorDrawable = view.getDrawable();
        if (vectorDrawable != null) {
            DrawableUtils.fixDrawable(vectorDrawable);
        }

        if (vectorDrawable != null) {
            // When the view reports its own tint list or mode, that tint wins and the stored
            // TintInfo objects are skipped.
            if (shouldApplyFrameworkTint() && applyTmpTint(vectorDrawable)) {
                return;
            }

            if (imageTint != null) {
                TintApplier.tintDrawable(vectorDrawable, imageTint,
                        view.getDrawableState());
            } else if (internalTint != null) {
                TintApplier.tintDrawable(vectorDrawable, internalTint,
                        view.getDrawableState());
            }
        }
    }

    public boolean hasOverlappingRendering() {
        final Drawable background = view.getBackground();
        // Reports no overlapping rendering only on API 21 and above when the background is a
        // RippleDrawable.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !(background instanceof RippleDrawable);
    }

    public final boolean shouldApplyFrameworkTint() {
        final int sdk = Build.VERSION.SDK_INT;
        // Example: API 19 gives false, API 21 always gives true, and API 28 gives true only if
        // internalTint is set.
        if (sdk > 21) {
            return internalTint != null;
        } else {
            return sdk == 21;
        }
    }

    public final boolean applyTmpTint(Drawable drawable) {
        if (tmpInfo == null) {
            tmpInfo = new TintInfo();
        }
        final TintInfo tintInfo = tmpInfo;
        // tmpInfo is cleared on each call so a list or mode from an earlier call cannot carry over
        // into this one.
        tintInfo.clear();
        final ColorStateList tintList = ImageViewCompat.getImageTintList(view);
        if (tintList != null) {
            tintInfo.mHasTintList = true;
            tintInfo.mTintList = tintList;
        }
        final PorterDuff.Mode mode = ImageViewCompat.getImageTintMode(view);
        if (mode != null) {
            tintInfo.mHasTintMode = true;
            tintInfo.mTintMode = mode;
        }
        // Returns false when the view has neither a tint list nor a mode, which lets applyTint
        // fall back to the stored tints.
        if (tintInfo.mHasTintList || tintInfo.mHasTintMode) {
            TintApplier.tintDrawable(drawable, tintInfo, this.view.getDrawableState());
            return true;
        }
        return false;

    }
}
