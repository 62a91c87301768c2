package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The grey round background a title bar's image button shows while it is pressed (and enabled):
 * a disc drawableSize across (else as wide as the view allows), centred under the image.
 */
public class GrayBgHelper {
    public final View view;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean enable = true;
    public boolean pressed;
    public int drawableSize;

    public GrayBgHelper(View view, Context context) {
        this.view = view;
        paint.setColor(0x1F000000);
    }

    public void drawBackground(Canvas canvas, int width, int height) {
        if (!enable || !pressed) {
            return;
        }
        int size = drawableSize > 0 ? drawableSize : Math.min(width, height);
        canvas.drawCircle(width / 2f, height / 2f, size / 2f, paint);
    }

    /** Watches the view's touches: pressed from a touch down to its end. */
    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
            default:
                break;
        }
    }

    public void setPressed(boolean pressed) {
        if (this.pressed != pressed) {
            this.pressed = pressed;
            view.invalidate();
        }
    }

    public void setDrawableSize(int size) {
        drawableSize = size;
        view.invalidate();
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        view.invalidate();
    }
}
