/*
 * Draws one pay page button from its PayButton model. computeBounds both measures and paints: a
 * rectangle 44dp high, buttonWidth wide or 200dp, a pill-shaped outline, an optional icon at the
 * left and a centred title. It then gives that rectangle to every click area. collectAreas adds a
 * single area that carries the model's code, so a click on the button reports that code. Without a
 * model the button is not visible, adds no area and draws nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.qq.reader.common.utils.Utility;

/** A button of the pay page (buy, watch an ad, log in …): the model says what it shows. */
public class PriceButtonComponent extends ClickableRegionView {
    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
    public PayButton model;
    public int buttonWidth;

    public PriceButtonComponent(Context context) {
        paint.setTextSize(Utility.dip2px(15));
        // Centre alignment makes the x passed to drawText the middle of the text.
        paint.setTextAlign(Paint.Align.CENTER);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(Utility.dip2px(1));
    }

    public void setButtonModel(PayButton model) {
        this.model = model;
    }

    public void setButtonWidth(int width) {
        this.buttonWidth = width;
    }

    @Override
    public boolean isVisible() {
        return model != null && model.isVisible();
    }

    @Override
    public void collectAreas(java.util.List<Area> areas) {
        if (model != null) {
            areas.add(new Area(null, model.getCode()));
        }
    }

    @Override
    public RectF computeBounds(Canvas canvas, float x, float y) {
        // A width of 0 or less (never set) falls back to 200dp.
        float w = buttonWidth > 0 ? buttonWidth : Utility.dip2px(200);
        float h = Utility.dip2px(44);
        RectF r = new RectF(x, y, x + w, y + h);
        if (model == null) {
            return r;
        }
        // -1 means the model gives no colour, so the base view's textColor is used for both the
        // frame and the text.
        int color = model.getTextColor() != -1 ? model.getTextColor() : textColor;
        frame.setColor(color);
        paint.setColor(color);
        // A corner radius of half the height makes both ends fully round.
        canvas.drawRoundRect(r, h / 2, h / 2, frame);
        float textX = r.centerX();
        Drawable icon = model.getIcon();
        if (icon != null) {
            // The icon's side is half the height (22dp). Its left edge sits a quarter of the
            // height in from the button's left, and it is centred vertically.
            int s = (int) (h / 2);
            int left = (int) (r.left + s / 2f);
            icon.setBounds(left, (int) (r.centerY() - s / 2f), left + s, (int) (r.centerY() + s / 2f));
            icon.draw(canvas);
        }
        String title = model.getTitle();
        if (!TextUtils.isEmpty(title)) {
            // ascent is negative, so subtracting half of (ascent + descent) from centerY puts the
            // middle of the glyphs on the button's centre line.
            canvas.drawText(title, textX, r.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
        }
        // Every area gets the whole button rectangle as its bounds.
        for (Area a : areas) {
            a.bounds.set(r);
        }
        return r;
    }

    /** Empties the button's model (the pay page fills it again as it binds); the model stays bound. */
    @Override
    public void reset() {
        if (model != null) {
            model.reset();
        }
    }
}
