/*
 * Fits an image of a given original size into a bounding box according to a scaling mode, then
 * places the result so it starts at left and rests on the bottom line. Each switch branch writes
 * only a width into right and a height into bottom, and the shared tail turns that size into final
 * coordinates. Every mode except IntegerCoefficient leaves a zero-size box when either original
 * side is not positive.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextPaint;

import com.qq.reader.appconfig.Config;
import format.epub.paint.ZLPaintContext;

public class ScaleUtils {

  /**
   * 计算图片真实的矩形大小
   * @param oriWidth 图片原始宽
   * @param oriHeight 图片原始高
   * @param maxWidth 最大宽度
   * @param maxHeight 最大高度
   * @param left 矩形左起始位置
   * @param bottom 矩形底部
   * @param scalingMode 缩放模式
   * @return 计算后的矩形
   */
  public static Rect computeScaledRect(int oriWidth, int oriHeight, int maxWidth, int maxHeight, int left, int bottom, ZLPaintContext.ScalingType scalingMode) {
    Rect rect = new Rect();
    switch (scalingMode){
      case FILLSCREEN:
      case SCALEWIDTH:
        if (oriWidth > 0 && oriHeight > 0) {
          rect.right = maxWidth;
          // Fits the width first: 400x300 into 800x500 gives height 600, which is too tall, so it
          // falls back to 666x500.
          rect.bottom = (int)(maxWidth / (float) oriWidth * oriHeight);
          if(rect.bottom > maxHeight){
            rect.right = (int)(oriWidth * (maxHeight / (float) oriHeight));
            rect.bottom = maxHeight;
          }
        }
        break;
      case SCALEHEIGHT:
        if (oriWidth > 0 && oriHeight > 0) {
          rect.right = (int) (maxHeight / (float) oriHeight * oriWidth);
          rect.bottom = maxHeight;
          // Fits the height first and falls back to the width when the result is too wide.
          if (rect.right > maxWidth) {
            rect.right = maxWidth;
            rect.bottom = (int) (oriHeight * (maxWidth / (float) oriWidth));
          }
        }
        break;
      case SCALEWH:
        if(oriWidth > 0 && oriHeight > 0) {
          rect.right = oriWidth;
          rect.bottom = oriHeight;
        }
       break;
      case FULLSCREEN:
        if (oriWidth > 0 && oriHeight > 0) {
          int targetWidth = maxWidth;
          // In portrait the image takes full width unless that makes it taller than maxHeight. In
          // landscape it takes full height unless that makes it wider than maxWidth, in which case
          // targetWidth stays maxWidth.
          if (!Config.ReadConfig.isLandscape(ReaderApplication.getContext())) {
            int w = scaleLength(maxWidth, (float) oriWidth, (float) oriHeight);
            if (w > maxHeight) {
              targetWidth = scaleLengthInverse(maxHeight, (float) oriWidth, (float) oriHeight);
            }
          } else {
            int h = scaleLengthInverse(maxHeight, (float) oriWidth, (float) oriHeight);
            if (h > maxWidth) {
              scaleLength(maxWidth, (float) oriWidth, (float) oriHeight);
            } else {
              targetWidth = h;
            }
          }
          float ratio = (float) targetWidth / oriWidth;
          rect.right = targetWidth;
          rect.bottom = (int) (oriHeight * ratio);
        }
        break;
      //大于设置的maxWidth 或者maxHeight ，则适当缩小，否则不变
      case FitMaximum:
        if (oriWidth > 0 && oriHeight > 0) {
          if (oriWidth > maxWidth || oriHeight > maxHeight){
            // Compares aspect ratios by cross-multiplying in integers: 1000x500 into 400x400 gives
            // 400000 against 200000, so the image is relatively wider and the height shrinks to
            // 200, giving 400x200. Math.max keeps each side at least 1.
            int oriArea = oriWidth * maxHeight;
            int areaForRatio = maxWidth * oriHeight;
            if (oriArea > areaForRatio){
              maxHeight = Math.max(1, areaForRatio / oriWidth);
            }else {
              maxWidth = Math.max(1, oriArea / oriHeight);
            }
            rect.right = maxWidth;
            rect.bottom = maxHeight;
          } else {
            rect.right = oriWidth;
            rect.bottom = oriHeight;
          }
        }
        break;
      case IntegerCoefficient:
        if (oriWidth > 0 && oriHeight > 0 && (oriWidth > maxWidth || oriHeight > maxHeight)) {
          int oriArea = oriWidth * maxHeight;
          int areaForRatio = maxWidth * oriHeight;
          if (oriArea > areaForRatio){
            maxHeight = Math.max(1, areaForRatio / oriWidth);
          }else {
            maxWidth = Math.max(1, oriArea / oriHeight);
          }
          rect.right = maxWidth;
          rect.bottom = maxHeight;
        }else{
          //图片宽度小于一个中文字符的宽度时，放大到该宽度
          TextPaint mPaint = new TextPaint();
          mPaint.setTextSize(ReaderManager.getInstance().getFontConfig().getTextSize());
          int textWidth = (int) TextMeasureUtil.measureChar('中', mPaint);
          // Images that fit and are narrower than one '中' at the current font size are widened to
          // that width with the same aspect ratio; 10x20 with a 30 pixel glyph becomes 30x60.
          if(oriWidth < textWidth){
            rect.right = textWidth;
            float ratio = (float)textWidth/(float)oriWidth;
            rect.bottom = (int)((float)oriHeight * ratio);
          }else{
            rect.right = oriWidth;
            rect.bottom = oriHeight;
          }
        }
        break;
    }

    //设置左边
    rect.left = left;

    //图片原来的bottom是图片的高度
    rect.bottom = rect.bottom - rect.top;
    //top为底部减去图片高度
    rect.top = bottom - rect.bottom;
    //设置右边
    rect.right = rect.left + rect.right;
    //设置底部
    rect.bottom = bottom;
    // For a 400x200 size with left 10 and bottom 900, the tail yields left 10, top 700, right 410,
    // bottom 900; top is still 0 when the height is read.
    return rect;
  }

  public static Rect computeBitmapRect(Bitmap bitmap, int maxWidth, int maxHeight, int left, int bottom, ZLPaintContext.ScalingType scalingMode) {
    // A null bitmap yields null instead of a rectangle.
    if (bitmap == null) {
      return null;
    }
    return computeScaledRect(bitmap.getWidth(), bitmap.getHeight(), maxWidth, maxHeight, left, bottom, scalingMode);
  }

  /**
   * 已知宽度求长度
   */
  public static int scaleLength(int width, float oriWidth, float oriHeight) {
    // Height for a width at the original aspect ratio: width 800 with a 400x300 original gives
    // 600.
    return (int) (oriHeight * (width / oriWidth));
  }


  /**
   * Width for a height at the original aspect ratio, the inverse of scaleLength.
   */
  public static int scaleLengthInverse(int length, float oriWidth, float oriHeight) {
    return (int) (oriWidth * (length / oriHeight));
  }
}
