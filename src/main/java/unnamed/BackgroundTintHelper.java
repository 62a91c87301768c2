/*
 * Keeps a view's background tint in step with three sources. The first is a tint stored on the
 * view itself, read and written through ViewRectHelper. The second is an explicit tint set by the
 * setters here. The third is an internal tint that DrawableManager looks up from the background
 * resource id. Every setter and background hook ends in applySupportBackgroundTint, which picks
 * one source and passes it, with the view's current drawable state, to DrawableManager.applyTint.
 * loadFromAttributes reads the XML background, tint and mode, and recycles its typed array in
 * finally.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.R;

public class BackgroundTintHelper {
    public final DrawableManager drawableManager;
    public final View view;
    /**
     * Scratch object reused by each applyViewTintToDrawable call, so it only ever holds the tint
     * most recently read from the view.
     */
    public TintInfo viewTintInfo;
    /**
     * Explicit tint from setBackgroundTintList or setBackgroundTintMode; once created it is never
     * set back to null here, and it takes priority over internalBackgroundTint.
     */
    public TintInfo backgroundTint;
    /**
     * Tint derived from the background resource; null when the resource has none or when a
     * drawable was set directly.
     */
    public TintInfo internalBackgroundTint;
    /**
     * -1 means no background resource id is known.
     */
    public int backgroundResId = -1;

    public BackgroundTintHelper(View view) {
        this.view = view;
        this.drawableManager = DrawableManager.get();
    }

    /**
     * Returns true only when the view carries a tint list or a tint mode and that tint was
     * applied; on false the drawable is left alone so the caller can fall back to the other
     * sources.
     */
    public final boolean applyViewTintToDrawable(Drawable drawable) {
        if (this.viewTintInfo == null) {
            this.viewTintInfo = new TintInfo();
        }

        TintInfo info = this.viewTintInfo;
        info.reset();
        
        ColorStateList tintList = ViewRectHelper.getBackgroundTintList(view);
        
        if (tintList != null) {
            info.hasTintList = true;
            info.tintList = tintList;
        }
        PorterDuff.Mode tintMode = ViewRectHelper.getBackgroundTintMode(view);
        
        if (tintMode != null) {
            info.hasTintMode = true;
            info.tintMode = tintMode;
        }
        
        // Either flag alone is enough, so a view with only a tint mode and no list still gets
        // applyTint.
        if (info.hasTintList || info.hasTintMode) {
            DrawableManager.applyTint(drawable, info, view.getDrawableState());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Priority is the view's own tint (only when shouldUseFrameworkTint allows it and it actually
     * applied), then backgroundTint, then internalBackgroundTint; with no background nothing is
     * tinted.
     */
    public void applySupportBackgroundTint() {
        Drawable background = this.view.getBackground();
        if (background != null) {
            // Because of the short-circuit, the view's tint is never read when
            // shouldUseFrameworkTint is false.
            if (this.shouldUseFrameworkTint() && this.applyViewTintToDrawable(background)) {
                return;
            }
        
            if (this.backgroundTint != null) {
                DrawableManager.applyTint(background, this.backgroundTint, this.view.getDrawableState());
            } else {
                if (this.internalBackgroundTint != null) {
                    DrawableManager.applyTint(background, this.internalBackgroundTint, this.view.getDrawableState());
                }
            }
        }
    }

    /**
     * Reports only the explicit tint; a tint stored on the view or the internal tint gives null
     * here.
     */
    public ColorStateList getBackgroundTintList() {
        return this.backgroundTint != null ? this.backgroundTint.tintList : null;
    }

    public PorterDuff.Mode getBackgroundTintMode() {
        return this.backgroundTint != null ? this.backgroundTint.tintMode : null;
    }

    // On API 21 the view's own tint is always tried first; above it only when an internal tint is set.
    public final boolean shouldUseFrameworkTint() {
        int i = Build.VERSION.SDK_INT;
        // Below API 21 this is false, so only backgroundTint or internalBackgroundTint can reach
        // the drawable; e.g. on API 23 it is true only when internalBackgroundTint exists.
        return i > 21 ? (this.internalBackgroundTint != null) : i == 21;
    }

    public void loadFromAttributes(AttributeSet attributeSet, int defAttr) {
        Context context = this.view.getContext();
        int[] attrs = R.styleable.ViewBackgroundHelper;
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attributeSet, attrs, defAttr, 0);
        
        // Saves the attribute data for the view before any value is read from the typed array.
        ViewRectHelper.saveAttributeDataForStyleable(
            this.view, this.view.getContext(), attrs, attributeSet, a.getWrappedTypedArray(), defAttr, 0);
        
        try {
            int idx1 = R.styleable.ViewBackgroundHelper_android_background;
            if (a.hasValue(idx1)) {
                // A background without a resource id yields -1, which is then passed to
                // getTintList as is.
                this.backgroundResId = a.getResourceId(idx1, -1);
                ColorStateList tint = this.drawableManager.getTintList(this.view.getContext(), this.backgroundResId);
                if (tint != null) {
                    this.setInternalBackgroundTint(tint);
                }
            }
            int idx2 = R.styleable.ViewBackgroundHelper_backgroundTint;
            if (a.hasValue(idx2)) {
                // The XML tint and mode are written onto the view, not into backgroundTint, so
                // they reach the drawable only through applyViewTintToDrawable.
                ViewRectHelper.setBackgroundTintList(this.view, a.getColorStateList(idx2));
            }
            int idx3 = R.styleable.ViewBackgroundHelper_backgroundTintMode;
            if (a.hasValue(idx3)) {
                // A missing value reads as -1 and parseTintMode falls back to null.
                ViewRectHelper.setBackgroundTintMode(this.view, TintModes.parseTintMode(a.getInt(idx3, -1), null));
            }
        } finally {
            a.recycle();
        }
    }

    public void onSetBackgroundDrawable(Drawable background) {
        // A drawable set directly has no resource id, so the id and the internal tint derived from
        // it are dropped.
        this.backgroundResId = -1;
        this.setInternalBackgroundTint((ColorStateList)null);
        this.applySupportBackgroundTint();
    }

    public void onSetBackgroundResource(int resId) {
        this.backgroundResId = resId;
        // With no DrawableManager the internal tint is cleared instead of looked up.
        this.setInternalBackgroundTint(this.drawableManager != null ? this.drawableManager.getTintList(this.view.getContext(), resId) : null);
        this.applySupportBackgroundTint();
    }

    /**
     * Null removes the internal tint entirely; a non-null list reuses the existing object and
     * replaces only its list, leaving any mode in place.
     */
    public void setInternalBackgroundTint(ColorStateList tint) {
        if (tint != null) {
            if (this.internalBackgroundTint == null) {
                this.internalBackgroundTint = new TintInfo();
            }

            this.internalBackgroundTint.tintList = tint;
            this.internalBackgroundTint.hasTintList = true;
        } else {
            this.internalBackgroundTint = null;
        }
        this.applySupportBackgroundTint();
    }

    /**
     * Marks the list as set even for a null argument, so backgroundTint then exists and the
     * internal tint is skipped in applySupportBackgroundTint.
     */
    public void setBackgroundTintList(ColorStateList tint) {
        if (this.backgroundTint == null) {
            this.backgroundTint = new TintInfo();
        }

        this.backgroundTint.tintList = tint;
        this.backgroundTint.hasTintList = true;
        this.applySupportBackgroundTint();
    }

    /**
     * Sets only the mode; a list set earlier stays in the same backgroundTint object.
     */
    public void setBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (this.backgroundTint == null) {
            this.backgroundTint = new TintInfo();
        }

        this.backgroundTint.tintMode = tintMode;
        this.backgroundTint.hasTintMode = true;
        this.applySupportBackgroundTint();
    }
}
