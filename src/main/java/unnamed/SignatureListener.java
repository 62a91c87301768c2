package unnamed;

import android.graphics.Bitmap;

/** Shows what is loaded of the author's signature card: the signature image, the stamp, the date. */
public interface SignatureListener {
    void setAvatar(Bitmap bitmap);

    void setStamp(Bitmap bitmap);

    void setDate(String date);

    /** The book has no signature card. */
    void onFinished();
}
