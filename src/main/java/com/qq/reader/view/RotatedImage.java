/*
 * Shows an image that turns about its centre while spinning is true. Each Handler message adds 15
 * degrees, invalidates the view and posts the next message 12 ms later, so clearing spinning ends
 * the chain at its next step. onDraw applies the angle around the measured centre, resetting it to
 * 0 once it passes 360.
 */
package com.qq.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RotatedImage extends ImageView {
    public float rotationAngle = 0.0f;
    public Handler spinHandler;
    public boolean spinning = false;

    public RotatedImage(Context context) {
        super(context);
        this.spinHandler = new Handler() {
            public void handleMessage(Message mgs) {
                advanceRotation();
            }
        };
    }

    public RotatedImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.spinHandler = new Handler() {
            public void handleMessage(Message mgs) {
                advanceRotation();
            }
        };
    }

    public RotatedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.spinHandler = new Handler() {
            public void handleMessage(Message mgs) {
                advanceRotation();
            }
        };
    }

    /**
     * Returns without reposting when not spinning, so the loop resumes only when a new message is
     * sent to spinHandler after spinning is set again.
     */
    public final void advanceRotation() {
        if (!spinning) {
            return;
        }

        rotationAngle += 15;
        invalidate();

        spinHandler.sendMessageDelayed(spinHandler.obtainMessage(), 12);
    }

    public void onDraw(Canvas canvas) {
        canvas.save();

        // After 360 the next frame draws at 0 instead of 375, which keeps the angle from growing
        // without bound.
        if (rotationAngle > 360) {
            rotationAngle = 0;
        }

        canvas.rotate(rotationAngle, getMeasuredWidth() / 2.0f,
                getMeasuredHeight() / 2.0f);
        super.onDraw(canvas);
        canvas.restore();
    }

}
