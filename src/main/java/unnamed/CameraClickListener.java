/*
 * Click listener for the camera cell that PickerItemAdapter binds when the camera is shown.
 * onClick does not do the work itself: it builds a join point from the static part prepared once
 * in the static initializer and passes a CameraClickClosure to DoubleClickAspect. performClick
 * holds the click body, which asks the adapter to dispatch a click with no item.
 */
package unnamed;

import android.view.View;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

public class CameraClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public final PickerItemAdapter adapter;

    static {
        initJoinPoint();
    }

    public CameraClickListener(PickerItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        try {
            // The click is routed through DoubleClickAspect, which decides whether it proceeds
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            DoubleClickAspect aspect = DoubleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.onClickListener(new CameraClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow rethrows any Throwable, checked ones included, without declaring it; it
            // never returns, so the throw keyword here only satisfies the compiler.
            throw sneakyThrow(throwable);
        }
    }

    public static void initJoinPoint() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("PickerItemAdapter.java", CameraClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ypx.imagepicker.adapter.PickerItemAdapter$1", "android.view.View", "view", "",
                "void"), 99);
    }

    public static final void performClick(CameraClickListener clickListener, View view, JoinPoint joinPoint) {
        // The listener receives a null item and position -1 instead of a photo; dispatchClick
        // forwards only when a listener is set.
        clickListener.adapter.dispatchClick(null, -1);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
