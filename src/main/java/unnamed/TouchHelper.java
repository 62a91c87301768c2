package unnamed;

import android.view.View;

/**
 * Which part of the page a tap fell in: the middle (a third of the width and of the height) opens
 * the menu, the left third turns back, the rest turns forward.
 */
public class TouchHelper {

    public static final int AREA_NEXT = 0;
    public static final int AREA_PREV = 1;
    public static final int AREA_MENU = 2;

    public static int getTouchArea(View view, float x, float y) {
        return getTouchArea(view.getWidth(), view.getHeight(), x, y);
    }

    public static int getTouchArea(int width, int height, float x, float y) {
        if (width <= 0 || height <= 0) {
            return AREA_NEXT;
        }
        boolean middleX = x > width / 3f && x < width * 2f / 3f;
        boolean middleY = y > height / 3f && y < height * 2f / 3f;
        if (middleX && middleY) {
            return AREA_MENU;
        }
        return x < width / 3f ? AREA_PREV : AREA_NEXT;
    }
}
