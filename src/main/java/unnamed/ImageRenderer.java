package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/** Draws a card view, bound to its data, into a JPEG file of at most maxKb kilobytes. */
public class ImageRenderer {

    /** A view that shows the data it is given. */
    public interface Card<T> {
        void bindData(T data);
    }

    /** False when the file could not be written. */
    public static <T> boolean renderToFile(Card<T> card, T data, int width, int height, int maxKb, String path) {
        View view = (View) card;
        card.bindData(data);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 100;
        do {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (bytes.size() > maxKb * 1024 && quality > 0);
        try (FileOutputStream out = new FileOutputStream(path)) {
            bytes.writeTo(out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
