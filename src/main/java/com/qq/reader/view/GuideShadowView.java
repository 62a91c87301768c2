package com.qq.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Region;
import android.view.ViewGroup;
import android.view.View;

import unnamed.HighLightArea;

/**
 * The guide's layer over a screen: it dims the whole screen but the part the guide points at
 * (setHighLightRect), which stays clear.
 */
public class GuideShadowView extends View {
    /** The dim colour (black at 60%). */
    public static final int SHADOW_COLOR = 0x99000000;
    public HighLightArea highLightArea;

    public GuideShadowView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setHighLightRect(HighLightArea area) {
        highLightArea = area;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        if (highLightArea != null && highLightArea.rect != null) {
            // The rect is in screen coordinates; this layer fills the window from its top left.
            int[] loc = new int[2];
            getLocationOnScreen(loc);
            canvas.clipRect(highLightArea.rect.left - loc[0], highLightArea.rect.top - loc[1],
                    highLightArea.rect.right - loc[0], highLightArea.rect.bottom - loc[1], Region.Op.DIFFERENCE);
        }
        canvas.drawColor(SHADOW_COLOR);
        canvas.restore();
    }
}
