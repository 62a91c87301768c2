package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * The entrance animation of a card the feed inserts into its list (FeedAlikeCard, the books like
 * the one the user opened): a card just inserted is ready to play it, one already on the page is
 * not; startAnimation unfolds the card's view to its height while fading it in, once.
 */
public class ExchangeController {
    public static final long DURATION = 400;
    public boolean ready;

    public void onCardInserted() {
        ready = true;
    }

    public void onCardExisted() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /** Unfolds rootView (laid out as wide as activity's screen until it has a width); listener hears its start and end. */
    public void startAnimation(final View rootView, Activity activity, final ViewAttachListener listener) {
        ready = false;
        int width = rootView.getWidth() > 0 ? rootView.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
        rootView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int height = rootView.getMeasuredHeight();
        final ViewGroup.LayoutParams params = rootView.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                if (params != null) {
                    params.height = (int) (height * fraction);
                    rootView.setLayoutParams(params);
                }
                rootView.setAlpha(fraction);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAttach(rootView);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (params != null) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    rootView.setLayoutParams(params);
                }
                listener.onDetach(rootView);
            }
        });
        animator.start();
    }
}
