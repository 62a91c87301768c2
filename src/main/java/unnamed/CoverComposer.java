package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Draws book covers into one picture (the personal book list's top image): each cover at the given
 * size, spread evenly from the left edge to the right one, each overlapping the one before it and
 * centred in height.
 */
public class CoverComposer {

    public static Bitmap composeCovers(List<Drawable> covers, int coverWidth, int coverHeight, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int count = covers.size();
        int step = count > 1 ? (width - coverWidth) / (count - 1) : 0;
        int left = count > 1 ? 0 : (width - coverWidth) / 2;
        int top = (height - coverHeight) / 2;
        for (int i = 0; i < count; i++) {
            Drawable cover = covers.get(i);
            cover.setBounds(left + i * step, top, left + i * step + coverWidth, top + coverHeight);
            cover.draw(canvas);
        }
        return bitmap;
    }
}
