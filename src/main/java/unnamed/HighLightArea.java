package unnamed;

import android.graphics.Rect;

/** A part of the screen a guide points at (rect) and how it is marked (mode). */
public class HighLightArea {
    public Rect rect;
    public int mode;
}
