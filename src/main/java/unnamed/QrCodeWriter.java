package unnamed;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * Writes the QR code of a text as a PNG file (zxing encodes it), in the given colours.
 */
public class QrCodeWriter {

    /**
     * Encodes content in a width x height code (logo, when given, is drawn in its middle) and saves
     * it to path; false when it could not be encoded or written.
     */
    public static boolean write(String content, int width, int height, Bitmap logo, String path,
                                int qrColor, int bgColor) {
        if (content == null || content.length() == 0 || width <= 0 || height <= 0) {
            return false;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? qrColor : bgColor;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null) {
                new android.graphics.Canvas(bitmap).drawBitmap(logo, (width - logo.getWidth()) / 2f,
                        (height - logo.getHeight()) / 2f, null);
            }
            FileOutputStream out = new FileOutputStream(path);
            try {
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (WriterException | IOException e) {
            return false;
        }
    }
}
