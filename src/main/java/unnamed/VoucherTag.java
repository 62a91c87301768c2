/*
 * Draws a two-row price panel. The price row shows the price and, when discounted, the price in
 * the highlight colour with a line through it, then the original price and a parenthesised note.
 * The balance row shows the balance text, an optional voucher icon and an optional tip drawer.
 * Text too wide for the remaining width is cut from the end and given an ellipsis. setPriceInfo
 * prepares the values, computeBounds draws and reports the covered rectangle, and collectAreas
 * registers tappable rectangles left by the last draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.charge.voucher.UserBalanceHelper;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;

import java.util.List;

public class VoucherTag extends ClickableRegionView {

  public VoucherTip iconDrawer;
  public int originalPrice;
  public String balanceText;
  public String note;
  public float labelWidth;
  public boolean perBook = true;
  public int price;
  public int highlightColor;
  public Bitmap icon;
  public RectF iconRect = new RectF();
  public RectF bounds2 = new RectF();
  public Paint iconPaint = new Paint();
  public TextPaint textPaint;
  public Context context;
  public boolean hasDiscount = false;

  public VoucherTag(Context context) {
    super();
    this.context = context;
    textPaint = new TextPaint();
    textPaint.setAntiAlias(true);
    int textSize = this.context.getResources().getDimensionPixelOffset(R.dimen.common_dp_15);
    textPaint.setTextSize(textSize);
    // Both row labels use this width, so the price and balance values start at the same x.
    labelWidth = textPaint.measureText("价格：");
    icon = Utility.decodeBitmap(this.context, R.drawable.readpage_voucher_icon);
    iconPaint.setAntiAlias(true);
    iconPaint.setFilterBitmap(true);
    iconPaint.setDither(true);
  }

  @Override
  public boolean isVisible() {
    return !TextUtils.isEmpty(balanceText);
  }

  @Override
  public RectF computeBounds(Canvas canvas, float let, float topp) {
    float left = let;
    float top = topp;
    if (isVisible()) {
      TextPaint paint = textPaint;
      String priceLabel = price + "书币";
      if (!perBook)
        priceLabel = priceLabel + "/本";
      String originalPriceLabel = "";
      if (hasDiscount) {
        originalPriceLabel = originalPrice + "书币";
      }
      // When width is below height and the whole price text is wider than 295 dp, both rows start
      // at 12 dp instead of the given left.
      if (width < height) {
        String priceInfo = priceLabel + originalPriceLabel;
        if (!TextUtils.isEmpty(note))
          priceInfo = priceInfo + "(" + note + ")";
        if (paint.measureText(priceInfo) > Utility.dp2px(295)) {
          left = Utility.dp2px(12);// 文字过长时起点缩进为12dp
        }
      }
      Paint.FontMetrics fm = paint.getFontMetrics();
      int lineHeight = (int) Math.ceil((fm.descent - fm.ascent));

      int blank = 1;
      // Ascent is negative, so top - fm.ascent is the baseline and the text hangs below top.
      canvas.drawText("价格：", left, top - fm.ascent, paint);
      float leftTmp = left + labelWidth;
      int color = paint.getColor();
      if (hasDiscount) {
        paint.setColor(highlightColor);
      }
      canvas.drawText(priceLabel, leftTmp, top - fm.ascent, paint);
      paint.setColor(color);
      float priceWidth = paint.measureText(priceLabel);
      if (hasDiscount) {// 已经打折了
        int color2 = paint.getColor();
        paint.setColor(highlightColor);
        float lineSize = paint.getStrokeWidth();
        paint.setStrokeWidth(
            this.context.getResources().getDimensionPixelOffset(R.dimen.common_dp_1));
        // The line runs across the price label only, a third of the line height above the
        // baseline.
        canvas.drawLine(leftTmp, top - fm.ascent - lineHeight / 3,
            leftTmp + priceWidth, top - fm.ascent - lineHeight / 3, paint);
        paint.setColor(color2);
        paint.setStrokeWidth(lineSize);
        leftTmp += priceWidth;
        leftTmp += this.context.getResources()
            .getDimensionPixelOffset(R.dimen.common_dp_2);
        if (!perBook){
          originalPriceLabel = originalPriceLabel + "/本";
        }
        canvas.drawText(originalPriceLabel, leftTmp, top - fm.ascent, paint);
        leftTmp += paint.measureText(originalPriceLabel);
      }
      // Without a discount, leftTmp only now moves past the price. With one, it has already moved
      // past both prices and gets a 3 dp gap.
      if (!hasDiscount) {
        leftTmp += priceWidth;
      } else {
        leftTmp += this.context.getResources()
            .getDimensionPixelOffset(R.dimen.common_dp_3);
      }

      float rest = width - leftTmp;
      // 书券备注
      if (hasDiscount) {
        int color2 = paint.getColor();
        int voucherNoteColor = Config.UserConfig.nightMode?0xffa24a00:0xffff7700;
        paint.setColor(voucherNoteColor);
        if (!TextUtils.isEmpty(note)) {
          String showNote = "(" + this.note + ")";
          // Each pass drops one more trailing character until "(prefix...)" fits in rest, keeping
          // at least one character. Example: note ABCDE becomes (ABCD...), then (ABC...), and so
          // on.
          if (rest < paint.measureText(showNote)) {
            String temp = note;
            while (rest < paint.measureText(showNote)
                && blank < this.note.length()) {
              temp = note.substring(0, note.length() - blank);
              showNote = "(" + temp + "...)";
              blank++;
            }
          }

          canvas.drawText(showNote, leftTmp, top - fm.ascent, paint);
        }
        paint.setColor(color2);
      }
      // The second row's top is the first row's baseline plus 12 dp.
      top = top - fm.ascent + this.context.getResources()
          .getDimensionPixelOffset(R.dimen.common_dp_12);
      blank = 1;
      canvas.drawText("余额：", left, top - fm.ascent, paint);
      leftTmp = left + labelWidth;
      if (!TextUtils.isEmpty(this.balanceText)) {
        int reservedWidth = 0;
        if (this.balanceText.contains("抵扣券")) {
          reservedWidth = icon.getWidth();
        }
        // Reserves the icon's pixel width when the voucher icon will follow, plus 16 dp, so
        // truncation leaves room for them.
        reservedWidth += this.context
            .getResources()
            .getDimensionPixelOffset(R.dimen.common_dp_16);

        rest = width - leftTmp - reservedWidth;
        String text = this.balanceText;
        while (rest < paint.measureText(text)
            && blank < this.balanceText.length()) {
          text = this.balanceText.substring(0, this.balanceText.length()
              - blank);
          text = text + "...";
          blank++;
        }
        canvas.drawText(text, leftTmp, top - fm.ascent, paint);
        leftTmp += paint.measureText(text);
        if (this.balanceText.contains("抵扣券")) {
          // The icon is a square whose side is the text height, shifted right by the offset from
          // UserBalanceHelper.
          int iconHeightWidth = (int) (fm.descent - fm.ascent);
          int userBalanceSize = UserBalanceHelper.getVoucherIconOffset();
          iconRect.set(leftTmp + userBalanceSize, top, leftTmp +
              iconHeightWidth + userBalanceSize, top + iconHeightWidth);
          if (colorFilter != null) {
            Logger.i("reader_dev", "mTintColorFilter is not null");
            // The tint applies to this icon only and is cleared after drawing.
            iconPaint.setColorFilter(colorFilter);
          }
          canvas.drawBitmap(icon, null, iconRect, iconPaint);
          leftTmp += icon.getWidth();
          iconPaint.setColorFilter(null);
        }
        // The tip drawer is drawn, and registered in collectAreas, only when width exceeds height.
        if ((width > height) && (iconDrawer != null)) {
          leftTmp += (int) Utility.dp2px(4);// 间隔4dp
          iconDrawer.draw(canvas, leftTmp, top);
        }
      }
      // Spans from left, which may be indented, and the original top down to the end of the
      // balance row.
      bounds2.set(left, topp, (int) leftTmp, (int) (top + lineHeight));
    } else {
      bounds2.set(let, topp, let, topp);
    }
    return bounds2;
  }

  @Override
  public void collectAreas(List<Area> areas) {
    // The icon rectangle is added even when no icon was drawn. It then holds its last value, or
    // stays empty before the first icon draw.
    areas.add(new Area(iconRect, 10018));
    if ((width > height) && (iconDrawer != null))
      areas.add(new Area(iconDrawer.getRect(), iconDrawer.getEventType()));
  }

  public void setIconDrawer(VoucherTip iconDrawer) {
    this.iconDrawer = iconDrawer;
  }

  public void setHighlightColor(int highlightColor) {
    this.highlightColor = highlightColor;
  }

  /**
   * hasDiscount is only ever set true here, so a later call with equal prices keeps it until reset
   * runs. When perBook is false, reducePrice comes off the original price if discounted, otherwise
   * off the price, floored at 0. Example: price 100, original 100 and reduce 30 give price 70.
   * Price 80, original 100 and reduce 30 give original 70 with price 80.
   */
  public void setPriceInfo(boolean perBook, int price, int originalPrice, int reducePrice, String note, String balanceText) {
    this.perBook = perBook;
    if (price != 0 && originalPrice != 0 && price != originalPrice) {
      hasDiscount = true;
    }
    if (!perBook && reducePrice > 0) {
      if (hasDiscount) {
        originalPrice -= reducePrice;
        if (originalPrice < 0) {
          originalPrice = 0;
        }
      } else {
        price -= reducePrice;
        if (price < 0) {
          price = 0;
        }
      }

    }
    this.price = price;
    this.originalPrice = originalPrice;
    this.note = note;
    this.balanceText = balanceText;
  }

  public void setTextColor(int c) {
    this.textPaint.setColor(c);
  }

  public void setTintFilter(PorterDuffColorFilter colorFilter) {
    this.colorFilter = colorFilter;
  }

  @Override
  public void reset() {
    this.price = 0;
    this.originalPrice = 0;
    this.note = "";
    this.balanceText = "";
    hasDiscount = false;
    this.iconDrawer = null;
  }
}
