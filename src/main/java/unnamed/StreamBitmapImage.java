/*
 * Bitmap image whose data comes from an input source. Each decode opens a fresh stream, and the
 * image registers with the image cache after each successful scaled render.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import format.epub.paint.ZLPaintContext;

import java.io.IOException;
import java.io.InputStream;

public final class StreamBitmapImage extends BitmapImageData {
	public final AbstractInputSource source;

	public StreamBitmapImage(AbstractInputSource source) {
		this.source = source;
	}

	@Override
	public Bitmap decodeBitmap(BitmapFactory.Options options) {
		final InputStream stream = source.openInputStream();
		if (stream == null) {
			return null;
		}
		Bitmap bitmap;
		try {
			// Bounds-only requests go straight to BitmapFactory with a scratch padding Rect, while
			// full decodes go through the shared decoder. The stream is closed either way, and
			// close errors are ignored.
			if (options.inJustDecodeBounds)  {
				bitmap = BitmapFactory.decodeStream(stream, new Rect(), options);
			} else {
				bitmap = ImageManager.getInstance().getDecoder().decode(stream, options);
			}
		} finally {
			try {
				stream.close();
			} catch (IOException e) {
			}
		}
		return bitmap;
	}

	@Override
	public synchronized Bitmap createScaled(int width, int height, ZLPaintContext.ScalingType scaling) {
		Bitmap result = super.createScaled(width, height, scaling);
		if (result != null && source != null) {
			ImageCache.getInstance().register(this);
		}
		return result;
	}
}
