/*
 * Scroll listener that slides a top view, a bottom view or both out of sight as an AbsListView
 * scrolls. Each onScroll takes a scroll value from ListScrollHelper and turns the change since the
 * last call into clamped offsets, applied as translationY. Every event goes first to the
 * registered extra listeners. When scrolling stops and autoSnap is set, a partly hidden view is
 * animated to fully shown or fully hidden. Settings come from Builder, whose build passes itself
 * to the constructor.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

public class ScrollTranslator implements AbsListView.OnScrollListener {
	public static class Builder {

		/**
		 * Holds one of the TRANSLATE_ constants. Any other value matches no switch case, so events
		 * are only forwarded and the scroll value recorded.
		 */
		public final int mode;
		public View topView = null;
		public int topHeight = 0;
		public View bottomView = null;
		public int bottomHeight = 0;
		public boolean autoSnap = false;

		public Builder(int mode) {
			this.mode = mode;
		}

		public ScrollTranslator build() {
			return new ScrollTranslator(this);
		}

		public Builder setBottomView(View bottomView) {
			this.bottomView = bottomView;
			return this;
		}

		public Builder setBottomHeight(int bottomHeight) {
			this.bottomHeight = bottomHeight;
			return this;
		}
	}

	/**
	 * With TRANSLATE_TOP, topHeight acts as a negative bound: offsets are clamped to [topHeight,
	 * 0]. A top bar 120 px tall therefore needs topHeight -120. bottomHeight is positive, for
	 * example 100.
	 */
	public static final int TRANSLATE_TOP = 0;
	public static final int TRANSLATE_BOTTOM = 1;
	public static final int TRANSLATE_BOTH = 2;
	public final int mode;
	public final boolean autoSnap;
	/**
	 * Holds the ListScrollHelper value from the previous onScroll call, not a list position.
	 */
	public int lastFirstVisible = 0;
	public View topView;
	public int topHeight;
	public View bottomView;
	public int bottomHeight;
	/**
	 * topOffset stays in [topHeight, 0] and is applied as is. bottomOffset stays in
	 * [-bottomHeight, 0] and is applied negated, so the bottom view moves down.
	 */
	public int topOffset = 0;
	public int bottomOffset = 0;
	public List<AbsListView.OnScrollListener> extraScrollListeners = new ArrayList<AbsListView.OnScrollListener>();

	public ScrollTranslator(Builder builder) {
		mode = builder.mode;
		topView = builder.topView;
		topHeight = builder.topHeight;
		bottomView = builder.bottomView;
		bottomHeight = builder.bottomHeight;
		autoSnap = builder.autoSnap;
	}
	
	public void resetTranslation() {
		if (bottomView != null)
			bottomView.setTranslationY(0);
		if (topView != null)
			topView.setTranslationY(0);
		topOffset = 0;
		bottomOffset = 0;
		lastFirstVisible = 0;
		ListScrollHelper.reset();
	}

	public void setBottomHeight(int height) {
		this.bottomHeight = height;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Extra listeners are notified before any early return below, so they get every event even
		// when the views are missing.
		for (AbsListView.OnScrollListener l : extraScrollListeners) {
			l.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}

		int ptd = ListScrollHelper.getScrollY(view);
		// The value is negative when the scroll value grows. With topHeight -120 and bottomHeight
		// 100, going from 300 to 340 gives -40. topOffset becomes max(-40, -120) = -40, and the
		// bottom view is translated +40.
		int scrollDistance = lastFirstVisible - ptd;

		if (scrollDistance != 0) {
			switch (mode) {
			case TRANSLATE_BOTH: {
				if (topView == null || bottomView == null) {
					// Returning here skips the update at the end, so while a view is missing the
					// next delta is measured from the last stored value.
					return;
				}
				if (scrollDistance < 0) {
					topOffset = Math.max(topOffset + scrollDistance, topHeight);
					bottomOffset = Math.max(bottomOffset + scrollDistance,
							-bottomHeight);
				} else {
					// A positive delta moves back toward 0. From -120, a delta of 50 gives -70,
					// and a delta of 200 is capped at 0.
					topOffset = Math.min(
							Math.max(topOffset + scrollDistance, topHeight), 0);
					bottomOffset = Math.min(
							Math.max(bottomOffset + scrollDistance,
									-bottomHeight), 0);
				}
				topView.setTranslationY(topOffset);
				bottomView.setTranslationY(-bottomOffset);
				break;
			}
			case TRANSLATE_BOTTOM: {
				if (bottomView == null) {
					return;
				}
				if (scrollDistance < 0) {
					bottomOffset = Math.max(bottomOffset + scrollDistance,
							-bottomHeight);
				} else {
					bottomOffset = Math
							.min(Math.max(bottomOffset + scrollDistance,
									-bottomHeight), 0);
				}
				bottomView.setTranslationY(-bottomOffset);
				break;
			}
			case TRANSLATE_TOP: {
				if (topView == null) {
					return;
				}
				if (scrollDistance < 0) {
					topOffset = Math.max(topOffset + scrollDistance, topHeight);
				} else {
					topOffset = Math.min(
							Math.max(topOffset + scrollDistance, topHeight), 0);
				}
				topView.setTranslationY(topOffset);
				break;
			}
			}
		}

		lastFirstVisible = ptd;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		for (AbsListView.OnScrollListener l : extraScrollListeners) {
			l.onScrollStateChanged(view, scrollState);
		}
		// scrollState 0 is SCROLL_STATE_IDLE. With topHeight -120 the top threshold is 60 px
		// hidden, and with bottomHeight 100 the bottom threshold is 50.
		if ((scrollState == 0) && autoSnap) {
			int mTopHeightTop = -topHeight / 2;
			int mBottomHeightTop = bottomHeight / 2;
			switch (mode) {
			case TRANSLATE_BOTH: {
				if (topView == null || bottomView == null) {
					break;
				}
				// -topOffset is how far the view is hidden. Hidden less than half, for example 30,
				// snaps back to shown. At least half but not fully, for example 70, snaps fully
				// hidden. Each animation lasts 100 ms.
				if (-topOffset > 0 && -topOffset < mTopHeightTop) {
					ObjectAnimator anim = ObjectAnimator.ofFloat(topView,
							"translationY",
							new float[] { topView.getTranslationY(), 0 });
					anim.setDuration(100L);
					anim.start();
					// The offset is set to its target at once rather than after the animation, so
					// the next scroll works from the snapped position.
					topOffset = 0;
				} else if (-topOffset < -topHeight && -topOffset >= mTopHeightTop) {
					ObjectAnimator anim = ObjectAnimator.ofFloat(topView,
							"translationY",
							new float[] { topView.getTranslationY(),
									topHeight});
					anim.setDuration(100L);
					anim.start();
					topOffset = topHeight;
				}
				// For example, bottomOffset -30 is under 50 and snaps shown, while -60 snaps to a
				// translation of 100 with the offset at -100.
				if (-bottomOffset > 0 && -bottomOffset < mBottomHeightTop) {
					ObjectAnimator anim = ObjectAnimator.ofFloat(bottomView,
							"translationY",
							new float[] { bottomView.getTranslationY(), 0 });
					anim.setDuration(100L);
					anim.start();
					bottomOffset = 0;
				} else if (-bottomOffset < bottomHeight
						&& -bottomOffset >= mBottomHeightTop) {
					ObjectAnimator anim = ObjectAnimator
							.ofFloat(bottomView,
									"translationY",
									new float[] {
											bottomView.getTranslationY(),
											bottomHeight });
					anim.setDuration(100L);
					anim.start();
					bottomOffset = -bottomHeight;
				}
				break;
			}
			case TRANSLATE_BOTTOM: {
				if (bottomView == null) {
					break;
				}
				// Uses the same thresholds as the bottom view in the both-views case.
				if (-bottomOffset > 0 && -bottomOffset < mBottomHeightTop) {
					ObjectAnimator anim = ObjectAnimator
							.ofFloat(bottomView,
									"translationY",
									new float[] { bottomView.getTranslationY(), 0 });
					anim.setDuration(100L);
					anim.start();
					bottomOffset = 0;
				} else if (-bottomOffset < bottomHeight
						&& -bottomOffset >= mBottomHeightTop) {
					ObjectAnimator anim = ObjectAnimator
							.ofFloat(bottomView,
									"translationY",
									new float[] {
											bottomView.getTranslationY(),
											bottomHeight });
					anim.setDuration(100L);
					anim.start();
					bottomOffset = -bottomHeight;
				}
				break;
			}
			case TRANSLATE_TOP: {
				if (topView == null) {
					break;
				}
				// Uses the same thresholds as the top view in the both-views case.
				if (-topOffset > 0 && -topOffset < mTopHeightTop) {
					ObjectAnimator anim = ObjectAnimator.ofFloat(topView,
							"translationY",
							new float[] { topView.getTranslationY(), 0 });
					anim.setDuration(100L);
					anim.start();
					topOffset = 0;
				} else if (-topOffset < -topHeight && -topOffset >= mTopHeightTop) {
					ObjectAnimator anim = ObjectAnimator.ofFloat(topView,
							"translationY",
							new float[] { topView.getTranslationY(),
									topHeight});
					anim.setDuration(100L);
					anim.start();
					topOffset = topHeight;
				}
				break;
			}
			}
		}
	}

	/**
	 * A listener registered twice receives every event twice.
	 */
	public void registerExtraOnScrollListener(AbsListView.OnScrollListener listener) {
		extraScrollListeners.add(listener);
	}
}
