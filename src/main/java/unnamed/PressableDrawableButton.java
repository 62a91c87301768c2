/*
 * A clickable region whose drawable shows the pressed state on touch down and returns to the empty
 * state when the touch leaves. layoutBounds stores the canvas and position, so that a state change
 * on a nearly opaque drawable can lay out again and ask for a repaint. A touch before the first
 * layoutBounds would re-lay out with a null canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;

public abstract class PressableDrawableButton extends ClickableRegionView {
    public abstract Drawable getStateDrawable();

    @Override public RectF layoutBounds(Canvas canvas, float x, float y) {
        this.canvas=canvas;
        this.left =x;
        this.top=y;
        final RectF super_bounds = super.draw(canvas, x, y);
        // Keeps a copy of the latest bounds in bounds4.
        bounds4.set(super_bounds);
        return super_bounds;
    }

    @Override
    public void onAreaExited(){
        Drawable stateDrawable=getStateDrawable();
        if(stateDrawable!=null){
            stateDrawable.setState(new int[]{});
            notifyIfOpaque(stateDrawable);
        }
    }
    @Override
    public void onTouchDown(){
        Drawable stateDrawable=getStateDrawable();
        if(stateDrawable!=null){
            stateDrawable.setState(new int[]{android.R.attr.state_pressed});
            notifyIfOpaque(stateDrawable);
        }
    }
    public final void notifyIfOpaque(Drawable stateDrawable){
        int drawableAlpha=255;
        // Drawable.getAlpha exists only from API 19, so older devices are treated as fully opaque
        // (255).
        if(Build.VERSION.SDK_INT>=19){
            drawableAlpha=stateDrawable.getAlpha();
        }
        // Only near-opaque drawables trigger a relayout and repaint: alpha 255 qualifies, 128 does
        // not.
        if(drawableAlpha>250){
            layoutBounds(this.canvas,left,top);
            if(this.repaintListener !=null) this.repaintListener.onRepaint(); // Notify to paint
        }
    }
    public Canvas canvas;
    public float left, top;
    public RectF bounds4 = new RectF();
}
