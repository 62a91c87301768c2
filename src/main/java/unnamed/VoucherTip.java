/*
 * Draws a one-line countdown text followed by a small icon, tinted to the text colour at half
 * opacity, and records the icon's bounds. setRemainingTime must run before draw or getTotalWidth,
 * because text starts null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.text.TextPaint;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.tencent.util.TimeFormatterUtils;

public class VoucherTip {
  private String text;
  private TextPaint paint;
  private Bitmap icon;
  private RectF rect = new RectF();

  public VoucherTip(Context context) {
    paint = new TextPaint();
    paint.setAntiAlias(true);
    int textSize = context.getResources().getDimensionPixelOffset(R.dimen.free_coin_use_tip_text_size);
    paint.setTextSize(textSize);
    icon = Utility.decodeBitmap(context, R.drawable.readpage_voucher_icon);
  }

  public void draw(Canvas canvas, float left, float top) {
    // Subtracting the negative ascent moves the baseline down so the glyph tops sit at top. An
    // ascent of -30 at top 100 puts the baseline at 130.
    canvas.drawText(text, left, top-paint.ascent(), paint);

    int iconSize = Utility.dip2px(16);
    float right = left + paint.measureText(text) + Utility.dip2px(4);
    // rect is one reused object, so getRect returns the bounds from the latest draw, and they
    // change on the next draw.
    rect.set(right, top, right+iconSize, top+iconSize);
    int alpha = ColorUtil.withAlpha(paint.getColor(),0.5f);
    paint.setColorFilter(new PorterDuffColorFilter(alpha, PorterDuff.Mode.SRC_IN));
    canvas.drawBitmap(icon,null,rect,paint);
    // Clearing the filter keeps the tint off the next text drawn with this shared paint.
    paint.setColorFilter(null);
  }

  public RectF getRect() {
    return rect;
  }

  public float getTotalWidth(){
    return paint.measureText(text)+icon.getWidth();
  }

  public void setRemainingTime(long deadline){
    text = TimeFormatterUtils.format2HourMinute(deadline)+"后可使用书券/抵扣券购买";
  }

  public void setColor(int color){
    paint.setColor(color);
  }
  public int getEventType(){
    return 10032;
  }
}
