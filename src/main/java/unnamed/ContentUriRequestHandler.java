/*
 * Loads bitmaps for requests whose URI uses the content scheme, reading them through the Context's
 * ContentResolver and reporting them to Picasso as loaded from disk. c picks the requests, f wraps
 * the result of decodeBitmap, and decodeBitmap may open the same URI twice, so the provider must
 * allow the stream to be opened more than once.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;

public class ContentUriRequestHandler extends gm1 {
    public final Context context;

    public ContentUriRequestHandler(Context context) {
        this.context = context;
    }

    @Override // unnamed.gm1
    public boolean c(em1 request) {
        // Calling equals on the literal makes a null scheme give false instead of throwing.
        return "content".equals(request.d.getScheme());
    }

    @Override // unnamed.gm1
    public gm1.a f(em1 request) throws IOException {
        return new gm1.a(decodeBitmap(request), Picasso.LoadedFrom.DISK);
    }

    public Bitmap decodeBitmap(em1 request) throws IOException {
        ContentResolver contentResolver = this.context.getContentResolver();
        BitmapFactory.Options decodeOptions = gm1.d(request);
        if (gm1.g(decodeOptions)) {
            InputStream inputStream = null;
            try {
                inputStream = contentResolver.openInputStream(request.d);
                BitmapFactory.decodeStream(inputStream, null, decodeOptions);
            } finally {
                mm1.d(inputStream);
            }
            // This runs only after the first stream has been read and closed, and it gets the same
            // options object that the second decode then uses.
            gm1.b(request.h, request.i, decodeOptions, request);
        }
        InputStream inputStream2 = null;
        try {
            // A fresh stream is opened because the first pass used up and closed the earlier one.
            inputStream2 = contentResolver.openInputStream(request.d);
            return BitmapFactory.decodeStream(inputStream2, null, decodeOptions);
        } finally {
            mm1.d(inputStream2);
        }
    }
}
