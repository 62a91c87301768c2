/*
 * Builds and shows a full-page author signature layer for page type 107, sized from the display
 * and laid out for either landscape or portrait screen shape. A SignaturePresenter, created in the
 * constructor with this view as its listener, loads the data and pushes avatar, stamp, date and
 * colors back through the listener methods. A refresh re-inflates the layer only if the screen
 * shape changed, reapplies the stored colors, measures and lays out the layer, then starts a
 * presenter load. A reset cancels that load.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;

public class AuthorSignatureView extends VisibilityController
        implements SignatureListener {

    public ImageView authorSignatureImg;

    public ImageView stamperImg;
    public TextView usernameView;
    public TextView dateView;

    public TextView signatureLoadingMsg;
    public Context context;
    public ViewGroup signatureLayer;
    public int textColor;
    public int titleColor;
    public HeaderPageIndicator stampRenderer;
    public float[] viewSize = new float[2];

    // 1: landscape, -1: portrait, 0: not yet laid out
    public int orientation;
    /**
     * Set in the constructor and never cleared, yet every use still null-checks it.
     */
    public SignaturePresenter signaturePresenter;

    public AuthorSignatureView(Context context) {
        this.context = context;
        // Passing this makes the presenter's callbacks (setAvatar, setStamp, setDate,
        // setTextColor, setTitleColor, onFinished) land on this view.
        signaturePresenter = new SignaturePresenter(context, this);
        stampRenderer = new HeaderPageIndicator(context);
        view = new RelativeLayout(context);
        // orientation starts at 0 and getOrientation only returns 1 or -1, so this first call
        // always inflates a layer and fills every view field before the constructor returns.
        updateView();
    }

    @Override
    public void updateVisibility() {
        view.setVisibility(View.INVISIBLE);
    }

    public final void updateSize() {
        // Any value other than 1, including 0, takes the portrait ratios. Example: a 1080x1920
        // display gives 776.52 x 900.48, and the int casts below turn that into 776 x 900 pixels.
        if (orientation != 1) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            viewSize[0] = dm.widthPixels * 0.719f;
            viewSize[1] = dm.heightPixels * 0.469f;
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            viewSize[0] = dm.widthPixels * 0.284f;
            viewSize[1] = dm.heightPixels * 0.583f;
        }

        ViewGroup.LayoutParams params = authorSignatureImg.getLayoutParams();
        params.width = (int) viewSize[0];
        params.height = (int) viewSize[1];
        authorSignatureImg.setLayoutParams(params);
    }

    public void applyThemeColor(int color) {
        // Zero counts as "no color", so the filters and the stored textColor stay as they were. A
        // refresh before any color arrives therefore changes nothing.
        if (color == 0) return;
        // Multiplies each RGB channel by the color and adds nothing, which tints the images toward
        // that color.
        ColorFilter filter = new LightingColorFilter(color, 0x00000000);
        authorSignatureImg.setColorFilter(filter);
        stamperImg.setColorFilter(filter);
        textColor = color;
        signatureLoadingMsg.setTextColor(color);
    }


    public void applyTitleColor(int color) {
        if (color == 0) return;
        usernameView.setTextColor(color);
        dateView.setTextColor(color);
        titleColor = color;
    }

    public final int getOrientation() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // A square screen is not wider than tall, so it counts as portrait (-1).
        if (height < width) return 1;
        return -1;
    }

    public final void updateView() {

        int newOrientation = getOrientation();
        // When the shape is unchanged, the current layer and its views are kept, along with their
        // bitmaps and text.
        if (orientation != newOrientation) {
            orientation = newOrientation;
            if (orientation == 1) {
                signatureLayer = (ViewGroup) View.inflate(this.context, R.layout.readerpage_author_signature_layer_land, null);
            } else {
                signatureLayer = (ViewGroup) View.inflate(this.context, R.layout.readerpage_author_signature_layer_prot, null);
            }
            ((ViewGroup) view).removeAllViews();
            ((ViewGroup) view).addView(signatureLayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The old field references point into the removed layer, so they must be looked up
            // again right after inflating.
            fetchViews();
        }
    }

    public final void fetchViews() {
        authorSignatureImg = (ImageView) signatureLayer.findViewById(R.id.author_signature_img);
        stamperImg = (ImageView) signatureLayer.findViewById(R.id.reader_stamper);
        stamperImg.setAlpha(0.8f);
        usernameView = (TextView) signatureLayer.findViewById(R.id.username);
        dateView = (TextView) signatureLayer.findViewById(R.id.tv_date);

        signatureLoadingMsg = (TextView) signatureLayer.findViewById(R.id.signature_loading_msg);
        // Every re-inflation leaves the container GONE. updateVisibility and onFinished use
        // INVISIBLE instead.
        view.setVisibility(View.GONE);
        updateSize();
    }


    public void refreshSignature() {
        updateView();
        // A freshly inflated layer has none of the earlier colors, so the stored ones are applied
        // again. Zero values are skipped.
        applyTitleColor(titleColor);
        applyThemeColor(textColor);
        // The screen size is only an upper bound (AT_MOST). The layer is then placed at the origin
        // at its own measured size.
        view.measure(View.MeasureSpec.makeMeasureSpec(DbConstants.screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(DbConstants.screenHeight, View.MeasureSpec.AT_MOST));

        signatureLayer.layout(0, 0, signatureLayer.getMeasuredWidth(), signatureLayer.getMeasuredHeight());
        if (signaturePresenter != null) signaturePresenter.load();
    }

    public void stopPresenter() {
        if (signaturePresenter != null) signaturePresenter.cancel();
    }

    /**
     * Only hands the catalog to the presenter; no listener is registered here.
     */
    public void setSignatureListener(BookCatalog2 fullCatalog) {
        if (signaturePresenter != null) signaturePresenter.setCatalog(fullCatalog);
    }

    @Override
    public void setStamp(Bitmap bitmap) {
        stamperImg.setImageBitmap(bitmap);
    }

    @Override
    public void onFinished() {
        // The view stays hidden and message 1249 goes out at once (zero delay). If getHandler
        // returns null, no message is sent.
        view.setVisibility(View.INVISIBLE);
        final Handler mHandler = getHandler();
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(1249, 0);
        }
    }

    @Override
    public void bindPages(BaseTextPage pages) {
        super.bindPages(pages);
    }

    // 107 is the author signature page type
    @Override
    public boolean matchesPage(int pageId) {
        return pageId == 107;
    }

    @Override
    public void setTextColor(int color) {
        applyThemeColor(color);
    }

    @Override
    public void setTitleColor(int color) {
        applyTitleColor(color);
    }

    @Override
    public void setDate(String date) {
        dateView.setText(date);
    }

    @Override
    public void setAvatar(Bitmap bitmap) {
        authorSignatureImg.setImageBitmap(bitmap);
        // The loading text gives way to the image once the avatar bitmap arrives.
        signatureLoadingMsg.setVisibility(View.GONE);
        authorSignatureImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void drawOverlay(Canvas canvas) {
        super.drawOverlay(canvas);
        // The stamp renderer draws after the base overlay, so it ends up on top.
        stampRenderer.draw(canvas);
    }

    @Override
    public void onPageMatched(BaseTextPage page, EventArgs args) {
        // Both flags are set before super handles the match, so super already sees the page as
        // custom drawn and full page.
        page.setCustomDrawn(true);
        page.setFullPage(true);
        super.onPageMatched(page, args);
    }


    // 1000513 requests a refresh of the signature layer
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1000513) {
            refreshSignature();
            return true;
        }
        // All other message codes go to the superclass.
        return super.handleMessage(msg);
    }

    @Override
    public void onReset() {
        // The superclass reset runs first, then any load in progress is cancelled.
        super.onReset();
        stopPresenter();
    }
}
