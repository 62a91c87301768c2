package com.qq.reader.view.scrollcover;

import android.content.Context;
import android.graphics.Camera;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A cover flow: a Gallery whose items (in FancyCoverFlowItemWrapper) a subclass turns, fades,
 * greys and shrinks by their distance from the centre, each in its getChildStaticTransformation.
 * The effects' settings start neutral (no fade, grey, turn or zoom; the distance half the width
 * plus an item's).
 */
public class FancyCoverFlow extends Gallery {
    public int effectDistance = Integer.MAX_VALUE;
    public float unselectedAlpha = 1.0f;
    public float unselectedSaturation = 1.0f;
    public int maxRotation = 0;
    public float unselectedScale = 1.0f;
    public float scalePivotFraction = 0.5f;
    public final Camera camera = new Camera();

    public FancyCoverFlow(Context context) {
        super(context);
        init();
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FancyCoverFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init() {
        setStaticTransformationsEnabled(true);
        setChildrenDrawingOrderEnabled(true);
    }
}
