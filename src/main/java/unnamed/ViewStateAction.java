/*
 * AspectJ around-closure whose run ignores its argument, calls the click body with captured state
 * slots 0 to 2 (listener, view, join point), and returns null.
 */
package unnamed;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewStateAction extends AroundClosure
{
    public ViewStateAction(final Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(final Object[] array) {
        ViewClickObservable2.ClickListener.onClickBody((ViewClickObservable2.ClickListener)super.state[0], (View)super.state[1], (JoinPoint)super.state[2]);
        return null;
    }
}
