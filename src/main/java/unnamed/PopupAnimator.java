/*
 * Abstract base for popup animations: it holds the target view and an optional PopupAnimation
 * kind, and leaves setup, show and dismiss to subclasses. The no-argument constructor leaves both
 * fields null; the one-view constructor passes a null animation.
 */
package unnamed;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class PopupAnimator {
    public PopupAnimation animation;
    public View view;

    public abstract void animateDismiss();

    public abstract void animateShow();

    public abstract void initAnimator();

    public PopupAnimator() {
    }

    public PopupAnimator(View target) {
        this(target, null);
    }

    public PopupAnimator(View target, PopupAnimation popupAnimation) {
        this.view = target;
        this.animation = popupAnimation;
    }
}
