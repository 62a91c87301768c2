/*
 * Draws EPUB pages onto Android canvases: it measures text and images for layout and draws
 * strings, images and filled rectangles with three shared Paint objects. configure records the
 * page area and calls the font-family and style-version hooks when the base style's font name or
 * TextMetrics.version has changed. setFont chooses a typeface for a family list and caches it per
 * instance in familyTypefaces and process-wide in the static fontCache. The measuring methods read
 * whatever setFont last put on textPaint, so setFont must run before them. Image sizes are
 * computed once, stored on the ImageElement, and reused by the getters and drawImage.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;

import format.epub.paint.ZLPaintContext;

import java.io.File;
import java.nio.Buffer;
import java.nio.CharBuffer;
import java.util.HashMap;
import java.util.Map;

public final class AndroidPaintContext extends ZLPaintContext {
   public final Paint fillPaint = new Paint();
   public final Paint highlightPaint = new Paint();
   public final Paint textPaint = new Paint();
   /**
    * Maps a resolved family name to four typeface slots; setFont reads and writes slot 0 and may
    * fill one of the other slots from the family's font files; clearTypefaceCache empties it.
    */
   public HashMap<String, Typeface[]> familyTypefaces = new HashMap<>();
   /**
    * Width of "中" under the current text paint, refreshed at the end of every setFont and returned
    * by getStringWidth for most single characters above 255.
    */
   public float chineseCharWidth;
   /**
    * View width minus the vertical scrollbar width, set by configure; images scale against this
    * width unless FULLSCREEN is requested.
    */
   public int baseWidth;
   public int baseHeight;
   public int fullWidth;
   public int fullHeight;
   public int leftMargin;
   public int topMargin;
   private PorterDuffXfermode darken;
   public String fontName;
   /**
    * Last TextMetrics.version seen by configure; it starts at 0, so a non-zero version triggers
    * onStyleVersionChanged on the first configure.
    */
   public int styleVersion;
   /**
    * Scratch buffer reused by getStringWidth; it grows to the longest run measured and never
    * shrinks.
    */
   public CharBuffer charBuffer;
   //边框
   public Drawable borderDrawable;
   //字体缓存池
   public static Map<String, Typeface> fontCache = new HashMap<>();

   public Context app;

   /**
    * The highlight paint is an orange 4px stroke with rounded corners and an emboss filter, and
    * fillPaint filters bitmaps when they are scaled. fontName starts empty, so the first configure
    * with a non-empty base font name calls onFontFamilyChanged.
    */
   public AndroidPaintContext(Context app) {
      this.darken = new PorterDuffXfermode(PorterDuff.Mode.DARKEN);
      this.fontName = "";
      this.charBuffer = null;
      this.app = app;
      this.textPaint.setLinearText(false);
      this.textPaint.setAntiAlias(true);
      this.textPaint.setSubpixelText(false);
      this.highlightPaint.setColor(Color.rgb(255, 127, 0));
      this.highlightPaint.setAntiAlias(true);
      this.highlightPaint.setDither(true);
      this.highlightPaint.setStrokeWidth(4.0F);
      this.highlightPaint.setStyle(Paint.Style.STROKE);
      this.highlightPaint.setPathEffect(new CornerPathEffect(5.0F));
      this.highlightPaint.setMaskFilter(new EmbossMaskFilter(new float[]{1.0F, 1.0F, 1.0F}, 0.4F, 6.0F, 3.5F));
      this.fillPaint.setFilterBitmap(true);
   }

   public AndroidPaintContext(Context app, int width, int height, int vscrollbarWidth, int fullWidth, int fullHeight, int leftMargin, int topMargin) {
      this(app);
      this.configure(width, height, vscrollbarWidth, fullWidth, fullHeight, leftMargin, topMargin);
   }

   public String resolveFamily(String family) {
      return FontManager.resolveFamilyName(family);
   }

   /**
    * Both hooks run before the new values are stored, so inside them fontName, styleVersion and
    * the page sizes still hold the old values. Example: width 1080 with vscrollbarWidth 20 gives
    * baseWidth 1060.
    */
   public void configure(int width, int height, int vscrollbarWidth, int fullWidth, int fullHeight, int leftMargin, int topMargin) {
      String name = StyleManager.getInstance().getBaseStyle().getText(); // 当前字体名

      if (!this.fontName.equals(name)) {
         this.onFontFamilyChanged();
         this.fontName = name;
      }

      if (this.styleVersion != TextMetrics.version) {
         this.onStyleVersionChanged();
         this.styleVersion = TextMetrics.version;
      }

      this.baseWidth = width - vscrollbarWidth;
      this.baseHeight = height;
      this.fullWidth = fullWidth;
      this.fullHeight = fullHeight;
      this.leftMargin = leftMargin;
      this.topMargin = topMargin;
   }
   @Override
   public void setFillColor(Color2 color, int alpha) {
      this.fillPaint.setColor(ColorUtils.getColorValue(color));
      this.fillPaint.setAlpha(alpha);
   }

   @Override
   public void setFont(String family, int fontSize, boolean bold, boolean italic, boolean underline, boolean lineThrough, ResultFactory.Shadow shadow) {
      Typeface typeface = null;
      String[] families = family.split(",");
      for (String s : families) {
         String resolvedFamily = this.resolveFamily(s);
         Typeface[] typefaces = this.familyTypefaces.get(resolvedFamily);
         if (typefaces == null) {
            typefaces = new Typeface[4];
            this.familyTypefaces.put(resolvedFamily, typefaces);
         }

         // A cached slot 0 skips every file lookup below.
         typeface = typefaces[0];
         if (typeface == null) {
            // The file array is indexed up to 3 when files[0] is null, so it needs at least four
            // entries in that case.
            File[] files = FontManager.getFontFiles(false).get(resolvedFamily);
            if (files != null) {
               try {
                  // With no file in slot 0, the first existing variant file is used. A typeface
                  // already cached in that slot is reused, and the result is also stored in that
                  // slot.
                  if (files[0] == null) {
                     for (int i = 0; i < 4; ++i) {
                        if (files[i] != null) {

                           if (typefaces[i] != null) {
                              typeface = typefaces[i];
                           } else {
                              typeface = FontManager.createTypeface(files[i]);
                           }

                           try {
                              typefaces[i] = typeface;
                              break;
                           } catch (Throwable ignored) {
                              break;
                           }
                        }
                     }
                  } else {
                     typeface = FontManager.createTypeface(files[0]);
                  }
               } catch (Throwable ignored) {
               }
            }

            // Each fallback goes through fontCache, so a font file is read at most once per path
            // for the whole process.
            if (typeface == null) {
               try {
                  String fontPath = ReaderManager.getInstance().getFontConfig().getFontPath(resolvedFamily);
                  File fontFile = new File(fontPath);
                  // The configured font file is used only if it exists and is non-empty; otherwise
                  // the default font file is tried, and then a system typeface by family name.
                  if (fontFile.exists() && fontFile.length() > 0L) {
                     typeface = fontCache.get(fontPath);
                     if (typeface == null) {
                        typeface = Typeface.createFromFile(fontFile);
                        fontCache.put(fontPath, typeface);
                     }
                  } else {
                     File defaultFontFile = ReaderManager.getInstance().getFontConfig().getFontFile();
                     if (defaultFontFile != null && defaultFontFile.exists()) {
                        typeface = fontCache.get(defaultFontFile.getPath());
                        if (typeface == null) {
                           typeface = Typeface.createFromFile(defaultFontFile);
                           fontCache.put(defaultFontFile.getPath(), typeface);
                        }
                     } else {
                        typeface = fontCache.get(resolvedFamily);
                        if (typeface == null) {
                           typeface = Typeface.create(resolvedFamily, Typeface.NORMAL);
                           fontCache.put(resolvedFamily, typeface);
                        }
                     }
                  }
               } catch (Exception e) {
                  // A failure is printed and leaves typeface null, so the loop moves on to the
                  // next family in the list.
                  e.printStackTrace();
               }
            }

            // A null result is stored too, so the next call looks this family up again instead of
            // skipping it.
            typefaces[0] = typeface;
         }

         if (typeface != null) {
            break;
         }
      }

      this.textPaint.setTypeface(typeface);
      // The skew is reset first, so an earlier italic call does not carry over; italic is
      // simulated by shearing the glyphs.
      this.textPaint.setTextSkewX(0.0F);
      if (italic) {
         this.textPaint.setTextSkewX(-0.25F);
      }

      this.textPaint.setTextSize(fontSize);
      this.textPaint.setUnderlineText(underline);
      this.textPaint.setStrikeThruText(lineThrough);
      this.textPaint.setFakeBoldText(false);
      if (bold) {
         this.textPaint.setFakeBoldText(true);
      }

      // A missing shadow clears any shadow layer left by a previous call.
      if (shadow != null) {
         this.textPaint.setShadowLayer(shadow.blur, shadow.offsetX, shadow.offsetY, shadow.color);
      } else {
         this.textPaint.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
      }

      this.chineseCharWidth = this.textPaint.measureText("中");
   }


   @Override
   public void setTextColor(Color2 color) {
      this.textPaint.setColor(ColorUtils.getColorValue(color));
   }

   @Override
   public void clear(Color2 color, Canvas canvas) {
      this.fillPaint.setColor(ColorUtils.getColorValue(color));
      // Fills the whole full-page area, not just the base area used for layout.
      canvas.drawRect(0.0F, 0.0F, this.fullWidth, this.fullHeight, this.fillPaint);
   }

   @Override
   public void clearTypefaceCache() {
      // Only the per-instance slots are dropped; the static fontCache keeps its typefaces.
      this.familyTypefaces.clear();
   }

   @Override
   public float getAscent() {
      return this.textPaint.ascent();
   }

   @Override
   public float getDescent() {
      return this.textPaint.descent();
   }

   @Override
   public int getFullHeight() {
      return this.fullHeight;
   }

   @Override
   public int getFullWidth() {
      return this.fullWidth;
   }

   @Override
   public int getHeight() {
      return this.baseHeight;
   }

   @Override
   public int getLeftMargin() {
      return this.leftMargin;
   }

   @Override
   public int getTopMargin() {
      return this.topMargin;
   }

   @Override
   public float getSpaceWidth() {
      return this.textPaint.measureText(" ", 0, 1);
   }

   @Override
   public float getTextHeight() {
      return TextMetrics.getTextHeight(this.textPaint);
   }

   @Override
   public float getStringHeight() {
      // The ascent is negative, so the difference is the full line extent: ascent -30 and descent
      // 8 give 38.
      return this.textPaint.descent() - this.textPaint.ascent();
   }

   @Override
   public float getStringWidth(char[] chars, int offset, int length) {
      if (length == 1) {
         char c = chars[offset];
         // 非拉丁字符（引号、省略号除外）按“中”字宽度计算
         return c > 255 && c != 8220 && c != 8221 && c != 8216 && c != 8217 && c != 8230 ? this.chineseCharWidth : this.textPaint.measureText(chars, offset, 1);
      } else if (DeviceUtils.useCharBufferMeasure()) {
         if (this.charBuffer == null) {
            this.charBuffer = CharBuffer.allocate(1);
         }
         // The buffer grows to exactly the requested length: for example, capacity 1 followed by a
         // 12-character run reallocates to capacity 12.
         if (length > this.charBuffer.capacity()) {
            this.charBuffer = CharBuffer.allocate(length);
         }

         ((Buffer) this.charBuffer).position(0);
         ((Buffer) this.charBuffer).limit(this.charBuffer.capacity());
         this.charBuffer.put(chars, offset, length);
         ((Buffer) this.charBuffer).flip();
         return this.textPaint.measureText(this.charBuffer, 0, length);
      } else {
         return this.textPaint.measureText(chars, offset, length);
      }
   }

   @Override
   public int getWidth() {
      return this.baseWidth;
   }

   @Override
   public int getImageHeight(ImageElement image, MetricsContext metrics, ScalingType type) {
      if (image.cachedScalingType != null && image.cachedHeight != 0) {
         return image.cachedHeight;
      } else {
         int[] size = this.computeImageSize(image, metrics, type, null);
         return size[1];
      }
   }

   @Override
   public int getImageWidth(ImageElement image, MetricsContext metrics, ScalingType type, LayoutNode parent) {
      int result;
      if (image.cachedScalingType != null && image.cachedWidth != 0) {
         result = image.cachedWidth; // 直接返回已缓存的宽度
      } else {
         // 若尚未计算过，则进行计算，并返回计算后的最新宽度
         int[] size = this.computeImageSize(image, metrics, type, parent);
         result = size[0];
      }
      return result;
   }

   /**
    * Starts from the base area. FULLSCREEN switches to the full area, and SCALEWIDTH narrows the
    * area with the width and height attributes. A block image flagged full-width is widened to
    * fullWidth. The size from imageData is stored on the image, which may also be marked
    * full-page. The result stays {0, 0} when computeSize returns null.
    */
   public final int[] computeImageSize(ImageElement image, MetricsContext metrics, ScalingType type, LayoutNode parent) {
      int[] result = {0, 0};

      ScalingType imageScalingType = type;
      int finalWidth = baseWidth;
      int finalHeight = baseHeight;

      if (type == ScalingType.FULLSCREEN) {
         finalWidth = fullWidth;
         finalHeight = fullHeight;
      } else if (type == ScalingType.SCALEWIDTH) {
         // The width attribute is parsed as a CSS length and evaluated against the parent's
         // content width. It can only narrow finalWidth, never widen it.
         String str_w = image.widthAttr;
         int width_w = 0;
         if (str_w != null) {
            try {
               short[] size = new short[1];
               byte[] unit = new byte[1];
               CssUtils.parseLength(str_w, size, unit);
               ParsedNode.Length wl = new ParsedNode.Length(size[0], unit[0]);

               // metrics.fullWidth is changed temporarily to the parent's content width and restored
               // after computeLength.
               int savedWidth = metrics.fullWidth;
               int savedEptgHEight = metrics.fontSize;

               boolean isFixed = false;
               LayoutNode parentNode = null;

               if (parent != null) {
                  parentNode = parent.nextElement; // 父级节点
                  isFixed = (parent instanceof StyledElement) && ((StyledElement) parent).getStyle().isDefined(11);
                  savedEptgHEight = parent.getWrapWidth(metrics);
               }

               // A negative line count is added to metrics.fullWidth as an offset, and a positive
               // one replaces it.
               if (isFixed && parentNode != null && parentNode.getLineCount() != 0) {
                  if (parentNode.getLineCount() < 0) {
                     metrics.fullWidth += parentNode.getLineCount();
                  } else {
                     metrics.fullWidth = parentNode.getLineCount();
                  }
               }

               if (parentNode != null) {
                  // Subtracts the parent node's extra left and right values and its padding, so a
                  // percentage width refers to the parent's content box.
                  metrics.fullWidth = metrics.fullWidth - parentNode.getExtraLeft() - parentNode.getExtraRight() - parentNode.getPaddingLeft() - parentNode.getPaddingRight();
               }
               width_w = ParsedNode.computeLength(wl, metrics, savedEptgHEight, 11);

               if (width_w < finalWidth) {
                  finalWidth = width_w;
               }

               metrics.fullWidth = savedWidth;
            } catch (Exception e) {
               e.printStackTrace();

               try {
                  double doubleValue = Double.parseDouble(str_w);
                  finalWidth = (int) doubleValue;
               } catch (NumberFormatException ignored) {
               }
            }
         }

         String str_h = image.heightAttr;

         if (!TextUtils.isEmpty(str_h)) {
            try {
               short[] size = new short[1];
               byte[] unit = new byte[1];

               CssUtils.parseLength(str_h, size, unit);
               ParsedNode.Length wl = new ParsedNode.Length(size[0], unit[0]);

               // Branch example with a 1060x1800 base area. Width 500 and height 400 give SCALEWH
               // with height 400. No width attribute, or a height of 2000, gives SCALEHEIGHT with
               // min(1800, h). A width of at least 1060 with height 400 sets the height to 400 and
               // keeps SCALEWIDTH.
               int height_h = ParsedNode.computeLength(wl, metrics, parent != null ? parent.getWrapWidth(metrics) : metrics.fontSize, 5);
               if (str_w != null && height_h < finalHeight && width_w < baseWidth) {
                  finalHeight = height_h;
                  imageScalingType = ScalingType.SCALEWH;
               } else if (height_h > finalHeight || str_w == null) {
                  finalHeight = Math.min(finalHeight, height_h);
                  imageScalingType = ScalingType.SCALEHEIGHT;

               } else {
                  finalHeight = height_h;
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }

      if (image.isBlock()) {
         if (image.isFullWidth()) {
            finalWidth = fullWidth;
         }
      }

      int[] size = image.imageData.computeSize(finalWidth, finalHeight, imageScalingType);
      if (size != null) {
         image.cachedScalingType = imageScalingType;
         image.cachedWidth = size[0];
         image.cachedHeight = size[1];
         boolean skipFullPage;
         // PNG and inline images are never promoted to full page; any other image is skipped only
         // when it floats.
         if (image.url.endsWith(".png") || image.isInline()) {
            skipFullPage = true;
         } else {
            skipFullPage = image.getFloatMode() != 0;
         }

         // Promotes the image when it is at least 70% of the base height or at least 50% of the
         // base width: with a 1060x1800 base, that means 1260 high or 530 wide.
         if (!image.hasBorder() && !image.fullPageDisabled && !skipFullPage && ((double) image.cachedHeight >= (double) this.baseHeight * 0.7D || (double) image.cachedWidth >= (double) this.baseWidth * 0.5D)) {
            image.setFullPage(true);
         }

         result = size;
      }
      return result;
   }

   @Override
   public void drawImage(float x, float y, ImageElement image, MetricsContext metrics, ScalingType scalingType, Canvas canvas) {
      // The size is recomputed when any stored dimension is zero, even if a scaling type is
      // already stored.
      int[] imgSize = image.cachedScalingType == null || image.cachedHeight == 0 || image.cachedWidth == 0 ? this.computeImageSize(image, metrics, scalingType, null) : new int[]{image.cachedWidth, image.cachedHeight};

      int width = imgSize[0];
      int height = imgSize[1];
      Bitmap originalBitmap = image.imageData.getBitmap(width, height, scalingType);

      if (originalBitmap != null && !originalBitmap.isRecycled()) {
         // A non-blank title shrinks the bitmap to one "中" width at the reader font size. Example:
         // a 200px bitmap and a 48px character give ratio 0.24, and x moves right by (200-48)/2 =
         // 76 to keep it centred. The title is dereferenced, so it must not be null.
         if (image.title.trim().length() > 0) {
            TextPaint paint = new TextPaint();
            //获取字体大小
            float textSize = ReaderManager.getInstance().getFontConfig().getTextSize();
            paint.setTextSize(textSize);
            int readerWidth = (int) TextMeasureUtil.measureChar('中', paint);
            int originalWidth = originalBitmap.getWidth();
            int originalHeight = originalBitmap.getHeight();
            if (originalWidth > readerWidth) {
               // 按比例缩放
               float ratio = (float) readerWidth / originalWidth;
               int newWidth = readerWidth;
               int newHeight = (int) (originalHeight * ratio);
               Bitmap bitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true);
               if (bitmap != null) {
                  x += (originalWidth - readerWidth) / 2;
                  originalBitmap = bitmap;
               }
            }
         }
         // The destination rectangle comes from the stored layout size, not from the scaled
         // bitmap's own size.
         Rect bitmapBoundsRect = ScaleUtils.computeBitmapRect(originalBitmap, width, height, (int) x, (int) y, scalingType);
         if (image.hasBorder()) {
            canvas.drawBitmap(originalBitmap, null, bitmapBoundsRect, this.fillPaint);
            // The border drawable is loaded on first use and then reused. Its bounds extend beyond
            // the image by 5dp on each side, 4dp above and 7dp below.
            if (this.borderDrawable == null) {
               this.borderDrawable = this.app.getResources().getDrawable(R.drawable.img_border);
            }
            Rect borderRect = new Rect(bitmapBoundsRect);
            borderRect.left -= Utility.dp2px(5.0F);
            borderRect.top -= Utility.dp2px(4.0F);
            borderRect.right += Utility.dp2px(5.0F);
            borderRect.bottom += Utility.dp2px(7.0F);
            this.borderDrawable.setBounds(borderRect);
            this.borderDrawable.draw(canvas);
         } else {
            canvas.drawBitmap(originalBitmap, null, bitmapBoundsRect, this.fillPaint);
         }
      }

   }

   @Override
   public void drawString(float x, float y, char[] chars, int offset, int length, Canvas canvas) {
      // The device flag picks between drawing a new String and drawing directly from the char
      // array.
      if (DeviceUtils.useStringDraw()) {
         canvas.drawText(new String(chars, offset, length), x, y, this.textPaint);
      } else {
         canvas.drawText(chars, offset, length, x, y, this.textPaint);
      }

   }

   @Override
   public void fillRectangle(float x0, float y0, float x1, float y1, Canvas canvas) {
      float swap;
      if (x1 < x0) {
         swap = x1;
         x1 = x0;
         x0 = swap;
      }

      if (y1 < y0) {
         swap = y1;
         y1 = y0;
         y0 = swap;
      }

      canvas.drawRect(x0, y0, x1 + 1.0F, y1 + 1.0F, this.fillPaint);
   }
}
