/*
 * Draws a checkbox bitmap with a fixed text label onto a canvas and toggles a global auto-pay flag
 * when its tap area is clicked. The constructor decodes the on and off bitmaps and sets up both
 * paints. computeBounds draws the control and stores hitRect, which collectAreas then hands out,
 * so computeBounds must run before collectAreas for the area to be current. onAreaClicked flips
 * selected, copies it into PayFlags.autoPay and redraws the reader's top page. Visibility follows
 * checked, which setChecked sets and reset clears; this is separate from selected, which only
 * picks the bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;

import com.qq.reader.R;
import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.utils.Utility;

import java.util.List;

public class AutoBuyNextButton extends ClickableRegionView {
    /**
     * Drawn checkbox size in pixels; the constructor sets both width and height from one
     * dimension, so the box is square.
     */
    public int BM_HEIGHT;
    public int BM_WIDTH;
    public RectF bm_drawRect = new RectF();
    public Paint bm_paint = new Paint();
    /**
     * Covers the whole on bitmap, and the same rectangle is also used as the source for the off
     * bitmap.
     */
    public Rect bm_srcRect = new Rect();
    public boolean checked;
    public Context context;
    /**
     * Tap area: the checkbox grown by common_dp_20 on every side, rewritten on each computeBounds
     * call.
     */
    public RectF hitRect = new RectF();
    /**
     * Starts true, so the on bitmap is drawn until the first click; PayFlags.autoPay is not
     * touched until then.
     */
    public boolean selected = true;
    public Bitmap selected_off_bitmap;
    public Bitmap selected_on_bitmap;
    public Paint textpaint = new TextPaint();

    @Override
    public boolean isVisible() {
        return this.checked;
    }

    public AutoBuyNextButton(Context context) {
        this.context = context;
        int selected_on_bitmap_id = R.drawable.skin_checkbox_on;
        this.selected_on_bitmap = Utility.decodeBitmap(this.context, selected_on_bitmap_id);
        // A null decode is retried once; if both attempts fail, the field stays null.
        if (this.selected_on_bitmap == null) {
            this.selected_on_bitmap = Utility.decodeBitmap(this.context, selected_on_bitmap_id);
        }
        this.BM_WIDTH = context.getResources().getDimensionPixelSize(R.dimen.paypage_checkbox_size);
        this.BM_HEIGHT = this.BM_WIDTH;
        // Guarded because selected_on_bitmap can still be null here; on failure the stack trace is
        // printed and the source rectangle stays empty.
        try {
            this.bm_srcRect.set(0, 0, this.selected_on_bitmap.getWidth(), this.selected_on_bitmap.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }
        int selected_off_bitmap_id = R.drawable.skin_checkbox_off;
        this.selected_off_bitmap = Utility.decodeBitmap(this.context, selected_off_bitmap_id);
        if (this.selected_off_bitmap == null) {
            this.selected_off_bitmap = Utility.decodeBitmap(this.context, selected_off_bitmap_id);
        }
        this.bm_paint.setAntiAlias(true);
        this.bm_paint.setFilterBitmap(true);
        this.bm_paint.setDither(true);
        this.textpaint.setAntiAlias(true);
        this.textpaint.setTextSize((float) context.getResources().getDimensionPixelOffset(R.dimen.text_size_class_3));
    }

    // Draws the checkbox and its label at (left, top) and returns the area they cover.
    @Override
    public RectF computeBounds(Canvas canvas, float left, float top) {
        int padding = this.context.getResources().getDimensionPixelOffset(R.dimen.common_dp_20);
        // Example: left 100, top 50, BM_WIDTH 40, padding 20 gives a hit rectangle of (80, 30,
        // 160, 110).
        this.hitRect.set(left - ((float) padding), top - ((float) padding), this.BM_WIDTH + left + ((float) padding), this.BM_HEIGHT + top + ((float) padding));
        Bitmap bitmap = this.selected ? this.selected_on_bitmap : this.selected_off_bitmap;
        this.bm_drawRect.set(left, top, ((float) this.BM_WIDTH) + left, ((float) this.BM_HEIGHT) + top);
        canvas.drawBitmap(bitmap, this.bm_srcRect, this.bm_drawRect, this.bm_paint);
        // In night mode a mask-coloured circle with radius half the height plus 2 is drawn over
        // the box. textpaint is borrowed for this, and its colour is restored afterwards so the
        // label keeps its colour.
        if (Config.UserConfig.nightMode) {
            int colorBackup = this.textpaint.getColor();
            this.textpaint.setColor(this.context.getResources().getColor(R.color.read_page_layer_nightmode_mask_color));
            canvas.drawCircle(((float) (this.BM_WIDTH / 2)) + left, ((float) (this.BM_HEIGHT / 2)) + top, (float) ((this.BM_HEIGHT / 2) + 2), this.textpaint);
            this.textpaint.setColor(colorBackup);
        }
        Paint.FontMetrics fme = this.textpaint.getFontMetrics();
        int fontheight = (int) Math.ceil((double) (fme.descent - fme.ascent));
        // Vertically centres the text on the box. Example: BM_HEIGHT 40, font height 30, descent
        // 7, top 50 gives 40 − 5 − 7 + 50 + 1 = 79; (40 − 30) / 2 uses integer division.
        float textpaintBaseline = (this.BM_HEIGHT - (this.BM_HEIGHT - fontheight) / 2 - (int) fme.descent) + top + 1.0f;
        float textpaintX = this.BM_WIDTH + left + ((float) this.context.getResources().getDimensionPixelOffset(R.dimen.common_dp_4));
        canvas.drawText("自动购买下一章", textpaintX, textpaintBaseline, this.textpaint);
        // The returned bounds span from the box's left edge to the end of the label and include
        // none of the padding; touch handling uses hitRect instead.
        return new RectF(left, top, textpaintX + this.textpaint.measureText("自动购买下一章"), textpaintBaseline + ((float) this.context.getResources().getDimensionPixelOffset(R.dimen.text_size_class_3)));
    }

    @Override
    public void collectAreas(List<Area> output) {
        // Registers the padded hitRect from the last computeBounds call, not the rectangle that
        // call returned.
        output.add(new Area(this.hitRect, 10014));
    }

    @Override
    public void onAreaClicked(Area area) {
        this.selected = !this.selected;
        PayFlags.autoPay = this.selected;
        // The redraw only happens when the context is a ReaderPageActivity; otherwise only the
        // flag changes.
        if (this.context instanceof ReaderPageActivity) {
            ((ReaderPageActivity) this.context).mBookpage.getTopPage().invalidate();
        }
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setTextColor(int color) {
        this.textpaint.setColor(color);
    }

    @Override
    public void reset() {
        // Clears visibility only; selected and PayFlags.autoPay keep their values.
        this.checked = false;
    }
}
