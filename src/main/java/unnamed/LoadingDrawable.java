/*
 * Base for animated loading drawables: a subclass supplies its ValueAnimators through
 * createAnimators and paints each frame in drawFrame with a shared white, anti-aliased fill paint.
 * Animators are built lazily on the first start and never rebuilt. Listeners registered with
 * putUpdateListener are attached on each start. stop removes all listeners and ends the started
 * animators, so a later start attaches them again. onBoundsChange copies the bounds into a rect of
 * its own.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class LoadingDrawable extends Drawable implements Animatable {
	public static final Rect EMPTY_BOUNDS = new Rect();
	public HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> listeners = new HashMap<>();
	public boolean animatorsCreated;
	public ArrayList<ValueAnimator> animators;
	public int alpha = 255;
	public Paint paint;
	/**
	 * This shared empty default makes getBoundsWidth and getBoundsHeight return 0 until bounds are
	 * set.
	 */
	public Rect bounds = EMPTY_BOUNDS;

	public LoadingDrawable() {
		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
	}

	public void putUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener updateListener) {
		listeners.put(animator, updateListener);
	}

	/**
	 * The flag, not the list, guards creation, so a null result from createAnimators is kept and
	 * never retried.
	 */
	public final void ensureAnimators() {
		if (!animatorsCreated) {
			animators = createAnimators();
			animatorsCreated = true;
		}
	}

	public int getBoundsHeight() {
		return bounds.height();
	}

	@Override
	public void draw(Canvas canvas) {
		drawFrame(canvas, paint);
	}

	public int getBoundsWidth() {
		return bounds.width();
	}

	public final boolean hasStartedAnimator() {
		// The loop returns on its first pass, so only the first animator is checked; an empty list
		// gives false. animators must already be non-null.
		for (ValueAnimator animator : animators) return animator.isStarted();
		return false;
	}

	@Override
	public int getAlpha() {
		return alpha;
	}

	public void refresh() {
		invalidateSelf();
	}

	@Override
	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public void setPaintColor(int color) {
		paint.setColor(color);
	}

	@Override
	public boolean isRunning() {
		if (animators == null) return false;
		// As in hasStartedAnimator, only the first animator decides the answer.
		for (ValueAnimator animator : animators) return animator.isRunning();
		return false;
	}

	public void setAnimationBounds(int left, int top, int right, int bottom) {
		bounds = new Rect(left, top, right, bottom);
	}

	public void applyBounds(Rect bounds) {
		setAnimationBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
	}

	/**
	 * Needs ensureAnimators to have produced a non-null list.
	 */
	public final void startAnimators() {
		for (int i = 0; i < animators.size(); i++) {
			ValueAnimator animator = animators.get(i);
			ValueAnimator.AnimatorUpdateListener updateListener = listeners.get(animator);
			if (updateListener != null) {
				animator.addUpdateListener(updateListener);
			}
			animator.start();
		}
	}

	public final void stopAnimators() {
		if (animators != null) {
			for (ValueAnimator animator : animators) {
				if (animator != null && animator.isStarted()) {
					animator.removeAllUpdateListeners();
					animator.end();
				}
			}
		}
	}

	public abstract void drawFrame(Canvas canvas, Paint paint);

	public abstract ArrayList<ValueAnimator> createAnimators();

	@Override
	public void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		applyBounds(bounds);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {

	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void start() {
		ensureAnimators();

		if (animators == null) {
			return;
		}
		// Returning here keeps a second start from adding the same update listeners again.
		if (hasStartedAnimator()) {
			return;
		}
		startAnimators();
		invalidateSelf();
	}

	@Override
	public void stop() {
		stopAnimators();
	}
}
