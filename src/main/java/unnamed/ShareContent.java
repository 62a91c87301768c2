/*
 * Base for share payloads: a chainable builder of title, URL, image path, text and share type,
 * plus a helper that pads a bitmap to a white square. Setters return this so calls chain, getText
 * never returns null, and ShareListener reports completion or cancellation.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.qq.reader.share.MiniAppShareEnum;

public abstract class ShareContent {
    public String url;
    public String imagePath;
    public String text = "";
    public String title;
    public boolean forceShare = false;
    public int shareType;

    public ShareContent() {
        MiniAppShareEnum platform = MiniAppShareEnum.NONE;
        // shareType stays -1 until setShareType is called.
        shareType = -1;
    }

    public static Bitmap squareBitmap(Bitmap input) {
        int width = input.getWidth();
        int height = input.getHeight();
        // A non-empty square input is returned as is, not copied.
        if ((width > 0) && (width == height)) {
            return input;
        }
        float left = 0;
        float top = 0;
        float right = width;
        float bottom = height;

        if (width < height) {
            // Integer division: for 100 by 200, left is 50 and the side becomes 200, so the image
            // sits centered on a 200 by 200 white square; an odd difference rounds down, so 101 by
            // 200 gives 49.
            left = (height - width) / 2;
            width = height;
        } else {
            // For wider images the side stays the width and the image moves down by half the
            // difference, so 300 by 200 gives top 50.
            top = (width - height) / 2;
        }

        Bitmap square = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(square);
        Rect sourceRect = new Rect(0,
                0,
                (int) right,
                (int) bottom);
        Rect destRect = new Rect((int) left,
                (int) top,
                (int) right,
                (int) bottom);
        canvas.drawColor(Color.WHITE);
        // A recycled input yields a plain white square.
        if (!input.isRecycled()) {
            canvas.drawBitmap(input,
                    left,
                    top,
                    null);
        }
        return square;
    }

    public ShareContent setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareContent setThumbnail(Bitmap b) {
        return this;
    }

    public ShareContent setUrl(String u) {
        this.url = u;
        return this;
    }

    public ShareContent setDescription(String desc) {
        return this;
    }

    public ShareContent setImagePath(String path) {
        this.imagePath = path;
        return this;
    }

    public void onResult(int errorcode){

    }

    public String getTitle() {
        return this.title;
    }

    public ShareContent setShareType(int shareType) {
        this.shareType = shareType;
        return this;
    }

    public int getShareType() {
        return this.shareType;
    }

    public String getUrl() {
        return this.url;
    }

    public ShareContent setExtra(String extra) {
        return this;
    }

    public String getImagePath() {
        return this.imagePath;
    }


    public String getText() {
        // A null text is reported as "".
        return this.text == null ? "" : this.text;
    }

    public ShareContent setText(String text) {
        this.text = text;
        return this;
    }

    public boolean isForceShare() {
        return this.forceShare;
    }

    public ShareContent setPlatform(MiniAppShareEnum platform) {
        // Marks the content as a forced share, so isForceShare returns true from then on.
        this.forceShare = true;
        return this;
    }

    public ShareContent setAppId(String appId) {
        return this;
    }

    public ShareContent setFlags(int flags){
        return this;
    }

    public interface ShareListener {
        void onShareCompleted(ShareContent shareContent);

        void onShareCancelled();
    }
}
