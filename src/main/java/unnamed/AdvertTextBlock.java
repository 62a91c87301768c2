/*
 * Draws one row of an icon followed by the advert's event name, centred across the view width, and
 * records that row as a single clickable area whose id is the event type. The setters for data,
 * text colour and icon colour filter are meant to run before drawing. computeBounds does the
 * drawing, logs a statistic and updates the area's bounds. collectAreas then hands out that same
 * area object, so callers see the bounds from the latest draw.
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
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.utils.Utility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvertTextBlock extends ClickableRegionView {

  public Context context;
  
  public EventCursor advertData;
  public TextPaint textPaint;
  public Paint bitmapPaint;
  public PorterDuffColorFilter colorFilter;

  /** 广告文本的排版 **/
  public RectF textBounds = new RectF();

  /** 广告文本的点击区域 **/
  public Area layoutItem = new Area(textBounds, 0);

  public AdvertTextBlock(Context context) {
    this.context = context;
    textPaint = new TextPaint();
    textPaint.setAntiAlias(true);
    int textSize = context.getResources().getDimensionPixelOffset(R.dimen.text_size_class_3);
    textPaint.setTextSize(textSize);

    bitmapPaint = new Paint();
    bitmapPaint.setAntiAlias(true);
    bitmapPaint.setFilterBitmap(true);
    bitmapPaint.setDither(true);
  }

  @Override
  public boolean isVisible() {
    // Requires setAdvertData to have been called first, because advertData is dereferenced without
    // a check.
    return !TextUtils.isEmpty(advertData.getEventName());
  }

  /** 绘制居中的广告文本，并计算其可点击区域 {@see collectAreas} **/
  @Override
  public RectF computeBounds(Canvas canvas, float relativeX, float relativeY) {
    if (!TextUtils.isEmpty(advertData.getEventName())) {
      int mItemHeight = context.getResources().getDimensionPixelSize(R.dimen.common_dp_16);
      // Row width is icon height plus a 4dp gap plus the text width; e.g. 48 + 12 + 300 = 360 px
      // on a 1080 px view gives left = 360.
      float width = context.getResources().getDimensionPixelOffset(R.dimen.common_dp_4) + mItemHeight
          + textPaint.measureText(advertData.getEventName());
      float left = (viewWidth - width) / 2;
      float top = relativeY;
      Bitmap bmpAdvertIcon = Utility.decodeBitmap(context, R.drawable.pay_page_text_adv_icon);
      // A null filter clears any earlier filter on bitmapPaint.
      if (colorFilter != null) {
        bitmapPaint.setColorFilter(colorFilter);
      } else {
        bitmapPaint.setColorFilter(null);
      }
      canvas.drawBitmap(bmpAdvertIcon, left, top, bitmapPaint);

      Paint.FontMetrics fm = textPaint.getFontMetrics();
      int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
      float x = left + (context.getResources().getDimensionPixelOffset(R.dimen.common_dp_4) + mItemHeight);
      // Centres the text box vertically inside the icon's height: with mItemHeight 48 and
      // textHeight 40, integer division gives 4, so the baseline lands at top + 44 - descent.
      float y = mItemHeight - (mItemHeight - textHeight) / 2 - fm.descent + top;
      canvas.drawText(advertData.getEventName(), x, y, textPaint);
      float bottom = y + context.getResources().getDimensionPixelSize(R.dimen.common_dp_10) + fm.descent;

      Map<String, String> params = new HashMap<>();
      params.put("origin", "2");
      // Runs on every draw that has a name, so the statistic is logged once per draw and not once
      // per display.
      RDM.stat("event_A202", params, ReaderApplication.getApp());

      // The clickable box spans the full width minus relativeX on both sides and ends 10dp below
      // the text's descent.
      layoutItem.setBounds(relativeX, relativeY, viewWidth - relativeX, bottom);
      layoutItem.setId(advertData.getEventType());
    }

    // When the name is empty nothing is drawn and the area keeps whatever bounds it already had.
    return layoutItem.bounds;
  }

  /** 收集所有可点击的区域 **/
  @Override
  public void collectAreas(List<Area> allAreas) {
    allAreas.add(layoutItem);
  }

  public void setAdvertData(EventCursor advertData) {
    this.advertData = advertData;
  }

  public void setTextColor(int textColor) {
    textPaint.setColor(textColor);
  }

  public void setColorFilter(PorterDuffColorFilter colorFilter) {
    this.colorFilter = colorFilter;
  }

  @Override
  public void reset() {
    advertData.reset();
  }
}
