/*
 * Lets the user pick two colours on one Android view: a hue-by-brightness gradient with two
 * draggable markers, and a rounded saturation track below it with one slider per marker. onMeasure
 * fixes the sizes once, creates the markers and sliders, builds one Paint per gradient row,
 * prerenders them into gradientBitmap and places the markers from the configured starting colours
 * through setColors. onTouchEvent picks or jumps a marker, drags it with clamping and overlap
 * checks, reads the colour under it with colorAt and reports it to ColorChangeListener.
 * activeIndicator and activeSlider are the shared selection that almost every method reads, so
 * onMeasure must run before any touch or draw, and both listeners must be set before they are
 * called.
 */
package com.qq.reader.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    /**
     * Seven hue stops whose first and last entries are equal, so each gradient row ends on the
     * colour it starts with.
     */
    public final int[] hueColors = new int[] { -65536, -256, -16711936, -16711681, -16776961, -65281, -65536 };
    /**
     * Static, so every new instance's constructor overwrites it: a quarter of the marker bitmap
     * width, used as the track stroke width and slider inset.
     */
    public static float thumbRadius = 14.0f;
    /**
     * Set in the constructor to (baseSize - thumbRadius) / 2 and added to sliderHeight to give
     * thumbY.
     */
    public static int thumbOffset;
    public static int margin = 19;
    public static int topPadding;
    /**
     * Replaced in the constructor by 0.4 of the marker bitmap width; canMoveTo subtracts it so
     * markers may overlap slightly before they block each other.
     */
    public static float hitSlop = 23.0f;
    public final RectF outerRect;
    public final RectF innerRect;
    /* 渐变色list */
    public List<Paint> gradientList = new ArrayList<>();
    /* 每一行渐变的颜色 */
    public List<int[]> rowColors = new ArrayList<>();
    /* 与另一个指示器重叠时被挡住的指示器类型 */
    public int blockedType;
    /**
     * Two stops from updateGradientShader, full saturation then zero saturation of the active
     * colour; colorAt reads slider colours from it.
     */
    public int gradientColors[];
    /* 渐变色Shader的paint */
    public volatile Paint indicatorPaint;
    /* 填充paint */
    public Paint fillPaint;
    /* 边框的paint */
    public Paint borderPaint;
    /**
     * Scratch field reused for each row in initGradientPaints; afterwards it only holds the last
     * row's paint.
     */
    public Paint linePaint;
    /**
     * Type 0 marker; secondIndicator is type 1. activeIndicator points at one of these two or at
     * activeSlider.
     */
    public Indicator firstIndicator;
    public Indicator secondIndicator;
    public Indicator activeIndicator;
    /**
     * Slider for the first marker; valueSlider belongs to the second. activeSlider is always one
     * of them once setColors has run.
     */
    public Indicator firstValueSlider;
    public Indicator valueSlider;
    /**
     * The field initializer reads thumbOffset before this constructor sets it; onMeasure replaces
     * it with sliderHeight + thumbOffset.
     */
    public float thumbY = ColorPickerView.thumbOffset + 244;
    public Indicator activeSlider;
    public Context context;
    /* 花色颜色回调监听 */
    public ColorChangeListener changeListener;
    /* 颜色选取回调监听 */
    public ColorCommitListener commitListener;
    /* 渐变色ShaderBitmap */
    public Bitmap gradientBitmap;
    public Bitmap cacheBitmap;
    /* 选中的颜色 */
    public int firstSelectedColor = -1;
    /* 选中二的颜色 */
    public int secondSelectedColor = -1;
    /**
     * Defaults only: onMeasure overwrites both with the measured size minus margins and borders.
     */
    public int sliderWidth = 300;
    public int sliderHeight = 132;
    /**
     * Height in pixels of 50dp, reserved under the gradient for the saturation track.
     */
    public int baseSize;
    /* 边框宽度 */
    public int borderWidth;
    public Paint textPaint;
    /**
     * Twice margin; extends the slider's touch band downward in isInSliderArea.
     */
    public static int sliderPadding;
    /* 缓存的布局高度 */
    public int cachedHeight = -1;
    /* 缓存的布局宽度 */
    public int cachedWidth = -1;
    /**
     * True when a press landed on a marker or slider, or a move reached the blocked marker; only
     * then, or after movedOnDown, do moves drag.
     */
    public boolean indicatorTouched = false;
    /* 按下时指示器已跳到触摸点 */
    public boolean movedOnDown = false;
    /* 1 表示已超过滑动阈值，正在拖动 */
    public int touchMode = 0;
    /**
     * Press position, compared with touch slop to tell a tap from a drag.
     */
    public float downX = 0.0f;
    public float downY = 0.0f;

    /**
     * The marker bitmap is decoded only to size the thumb and hit slop; e.g. a 48px wide bitmap
     * gives thumbRadius 12 and hitSlop round(19.2) = 19.
     */
    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.text_setting_unselected);
        margin = this.context.getResources().getDimensionPixelOffset(R.dimen.common_dp_16);
        thumbRadius = ((float) b.getWidth()) * 0.25f;
        hitSlop = Math.round(((float) b.getWidth()) * 0.4f);
        /* 边框颜色*/
        this.borderPaint = new Paint();
        this.borderPaint.setColor(0xFFE6E6E6);
        borderWidth = this.context.getResources().getDimensionPixelSize(R.dimen.common_dp_3);
        this.context.getResources().getDimensionPixelSize(R.dimen.common_dp_1);
        this.borderPaint.setStrokeWidth(borderWidth);
        this.baseSize = this.context.getResources().getDimensionPixelSize(R.dimen.common_dp_50);
        // Centres the thumb in the base area, e.g. baseSize 150 and thumbRadius 12 give (150 - 12)
        // / 2 = 69.
        thumbOffset = (int) (baseSize - thumbRadius) / 2;
        sliderPadding = margin << 1;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setDither(false);
        textPaint.setTextSize(this.context.getResources().getDimensionPixelOffset(R.dimen.common_dp_14));
        textPaint.setColor(this.context.getResources().getColor(R.color.text_color_c301));
        textPaint.setTextAlign(Paint.Align.CENTER);
        outerRect = new RectF();
        innerRect = new RectF();
    }

    /**
     * True only when the point is over the marker that canMoveTo recorded as blocked; blockedType
     * is -1 after every press and release, so nothing is blocked at gesture start.
     */
    public final boolean isOnBlockedIndicator(float x, float y) {
        if (this.blockedType != -1) {
            if (this.firstIndicator.contains(x, y) && this.blockedType == 0) {
                return true;
            }
            if (this.secondIndicator.contains(x, y) && this.blockedType == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first marker counts as chosen when its state is 1 or 2; otherwise the colour goes to the
     * second. The colour comes from activeSlider, so the saturation applied by updateSliderColor
     * is already part of it, and changeListener must have been set.
     */
    public final synchronized void notifyColorChanged() {
        if (this.firstIndicator.getState() == 1 || this.firstIndicator.getState() == 2) {
            int color = this.activeSlider.getColor();
            this.firstSelectedColor = color;
            this.changeListener.onColorChanged(color, true);
        } else {
            int color = this.activeSlider.getColor();
            this.secondSelectedColor = color;
            this.changeListener.onColorChanged(color, false);
        }
    }

    /**
     * Builds sliderHeight rows with brightness i / sliderHeight, from 1.0 for row 0 down to 1 /
     * sliderHeight for the last row; with 132 rows the last has value about 0.0076. It needs the
     * final sliderWidth and sliderHeight, so onMeasure calls it after shrinking them.
     */
    public final void initGradientPaints() {
        for (int i = this.sliderHeight; i > 0; i--) {
            this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.linePaint.setStyle(Paint.Style.STROKE);
            this.linePaint.setStrokeWidth(1.5f);
            int[] dstColor = blendWithLightness(this.hueColors, i, this.sliderHeight);
            this.rowColors.add(dstColor);
            // Each row's gradient spans margin to margin + sliderWidth, the same span colorAt maps
            // its x fraction onto.
            LinearGradient linearGradient = new LinearGradient((float) margin, (float) margin, (float) (margin + sliderWidth), (float) margin, dstColor, null, Shader.TileMode.REPEAT);
            this.linePaint.setShader(linearGradient);
            this.gradientList.add(this.linePaint);
        }
        this.indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.indicatorPaint.setStyle(Paint.Style.STROKE);
        this.indicatorPaint.setStrokeCap(Paint.Cap.ROUND);
        this.indicatorPaint.setColor(-1);
        // The saturation track is this paint's stroke, so its thickness equals thumbRadius and the
        // round cap rounds its ends.
        this.indicatorPaint.setStrokeWidth(thumbRadius);
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Splits [0, 1] into colors.length - 1 equal segments and blends the two ends of a segment
     * channel by channel. With seven stops, fraction = 0.25 gives 1.5, halfway between colors[1]
     * and colors[2]; fraction = 0.5 lands on colors[3]. Values at or past the ends return the end
     * colours, so colors[index + 1] never runs past the array.
     */
    public final int interpolateColor(int[] colors, float fraction) {
        if (fraction <= 0.0f) {
            return colors[0];
        }
        if (fraction >= 1.0f) {
            return colors[colors.length - 1];
        }
        float scaled = fraction * (float) (colors.length - 1);
        int index = (int) scaled;
        float stepFraction = scaled - ((float) index);
        int fromColor = colors[index];
        int toColor = colors[index + 1];
        int alpha = interpolate(Color.alpha(fromColor), Color.alpha(toColor), stepFraction);
        int red = interpolate(Color.red(fromColor), Color.red(toColor), stepFraction);
        int green = interpolate(Color.green(fromColor), Color.green(toColor), stepFraction);
        int blue = interpolate(Color.blue(fromColor), Color.blue(toColor), stepFraction);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * The step is rounded, not truncated: going from 255 to 0 at fraction = 0.5 gives
     * 255 + round(-127.5) = 128.
     */
    public final int interpolate(int start, int end, float fraction) {
        return start + Math.round(fraction * ((float) (end - start)));
    }

    /**
     * 当前指示器移动到该位置时不会与另一个指示器重叠则返回 true
     */
    public final boolean canMoveTo(float x, float y) {
        float fCentsX = clampX(x);
        float fClampY = clampY(y);
        if (this.activeIndicator.getType() == 2) {
            return true;
        }
        if (this.activeIndicator.getType() == 0) {
            // x and y are reused for the other marker's centre; the clamped target is already in
            // fCentsX and fClampY.
            x = this.secondIndicator.getX();
            y = this.secondIndicator.getY();
        } else {
            x = this.firstIndicator.getX();
            y = this.firstIndicator.getY();
        }
        float bitmapWidth = (this.firstIndicator.getBitmapWidth() / 2.0f) + (this.secondIndicator.getBitmapWidth() / 2.0f);
        bitmapWidth -= hitSlop;
        float bitmapHeight = (this.firstIndicator.getBitmapHeight() / 2.0f) + (this.secondIndicator.getBitmapHeight() / 2.0f);
        bitmapHeight -= hitSlop;
        float dx = fCentsX - x;
        float dy = fClampY - y;
        if (Math.abs(dx) >= Math.abs(bitmapWidth) || Math.abs(dy) >= Math.abs(bitmapHeight)) {
            return true;
        }
        this.indicatorTouched = false;
        this.movedOnDown = false;
        this.blockedType = this.activeIndicator.getType();
        return false;
    }

    /**
     * Sliders accept any x from 0 to the measured width inclusive and ignore y; markers need a
     * point strictly inside the view width and the gradient's vertical band.
     */
    public final boolean isInTouchArea(float x, float y) {
        if (this.activeIndicator.getType() == 2) {
            return x >= 0.0f && x <= getMeasuredWidth();
        } else {
            return x > 0.0f && x < getMeasuredWidth() && y > 0.0f && y < (this.sliderHeight + margin) + topPadding;
        }
    }

    /**
     * Stores the listener that notifyCommit calls.
     */
    public void OnColorCommitListener(ColorCommitListener commitListener) {
        this.commitListener = commitListener;
    }

    /**
     * Only y is tested: the band strictly between 0 and sliderHeight + margin + topPadding.
     */
    public final boolean isInGradientArea(float x, float y) {
        return y > 0.0f && y < (this.sliderHeight + margin) + topPadding;
    }

    /**
     * Band from thumbY - thumbOffset, exclusive, to thumbY + thumbRadius + sliderPadding,
     * inclusive; x is not checked.
     */
    public final boolean isInSliderArea(float x, float y) {
        return y > this.thumbY - ((float) thumbOffset) && y <= (this.thumbY + thumbRadius) + ((float) sliderPadding);
    }

    @Override
    public void draw(Canvas canvas) {
        onDraw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        borderPaint.setColor(0xFFE6E6E6);
        borderPaint.setStyle(Paint.Style.FILL);
        // Grey block behind the gradient; the gradient sits borderWidth in from its top and left,
        // so the grey shows as a border.
        canvas.drawRect(margin, 0, cachedWidth - margin, borderWidth * 2 + sliderHeight, borderPaint);

        // gradientBitmap is null after release(), and the rows are then drawn directly each frame.
        if (this.gradientBitmap != null) {
            canvas.drawBitmap(this.gradientBitmap, offsetX(0.0f, true) + (float) borderWidth, borderWidth, null);
        } else {
            drawGradientLines(canvas, offsetX(0.0f, true) + (float) borderWidth, borderWidth);
        }
        this.firstIndicator.draw(canvas);
        this.secondIndicator.draw(canvas);
        Paint paint = borderPaint;
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
        // The track is 12dp tall and centerOffset centres it in the space left under the gradient
        // and its borders.
        int visibleHeight = context.getResources().getDimensionPixelOffset(R.dimen.common_dp_12);
        // Local variable that hides the static thumbOffset and centres the thumb inside the 12dp
        // track.
        int thumbOffset = (int) (visibleHeight - thumbRadius) / 2;
        int trackTop = centerOffset(visibleHeight) + borderWidth * 2 + sliderHeight;
        RectF rectF1 = outerRect;
        // The 300px corner radius exceeds the track height, so both ends come out fully rounded.
        rectF1.set(offsetX(0.0f, true), trackTop, margin + sliderWidth + borderWidth * 2 + 2, trackTop + visibleHeight);
        canvas.drawRoundRect(outerRect, 300, 300, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(-1);
        // White fill inset 1px inside the outline drawn just above.
        innerRect.set(offsetX(0.0f, true) + (float) 1, trackTop + 1, margin + sliderWidth + borderWidth * 2 + 1, trackTop + visibleHeight - 1);
        canvas.drawRoundRect(innerRect, 300, 300, paint);

        // Endpoints are inset by half the stroke width so the round caps of the saturation stroke
        // stay inside the white track.
        float startX = offsetX(0.0f, true) + (float) borderWidth + 1 + thumbRadius / 2.0f;
        float startY = trackTop + thumbOffset + thumbRadius / 2.0f + 1;
        float stopX = margin + sliderWidth + borderWidth + 1 - thumbRadius / 2.0f;
        float stopY = trackTop + thumbOffset + thumbRadius / 2.0f + 1;
        canvas.drawLine(startX, startY, stopX, stopY, indicatorPaint);
        // The slider bitmap is shifted down by half the offset that centres the track.
        this.activeSlider.drawWithOffset(canvas, (centerOffset(visibleHeight) + thumbOffset) / 2);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int measuredWidth;
        int measuredHeight;

        if (cachedWidth != -1 && cachedHeight != -1) {
            setMeasuredDimension(cachedWidth, cachedHeight);
            return;
        } else {
            this.sliderWidth = MeasureSpec.getSize(widthSpec);
            int heightMode = MeasureSpec.getMode(heightSpec);
            int heightSize = MeasureSpec.getSize(heightSpec);
            if (heightMode == Integer.MIN_VALUE) {
                this.sliderHeight = (heightSize >> 1) + topPadding;
                heightSize = baseSize + this.sliderHeight;
            } else if (heightMode == 1073741824) {
                this.sliderHeight = heightSize - baseSize;
            }
            measuredWidth = this.sliderWidth;
            measuredHeight = heightSize;
            cachedWidth = measuredWidth;
            cachedHeight = measuredHeight;
            setMeasuredDimension(measuredWidth, measuredHeight);
            // Turns the view size into the drawable gradient size: e.g. width 1080, margin 48 and
            // borderWidth 9 leave 1080 - 2 * 57 = 966.
            this.sliderWidth = this.sliderWidth - (margin + borderWidth) * 2;
            this.sliderHeight = this.sliderHeight - borderWidth * 2;
            this.thumbY = this.sliderHeight + thumbOffset;
            // Runs once: markers, sliders and row paints are created at the sizes just computed,
            // then setColors with false makes the second marker active.
            if (this.firstIndicator == null) {
                this.firstIndicator = new Indicator(0, 0.0f, 0.0f, 0);
                this.secondIndicator = new Indicator(1, 0.0f, 0.0f, 1);
                this.firstValueSlider = new Indicator(2, 0.0f, this.thumbY, 0);
                this.valueSlider = new Indicator(2, 0.0f, this.thumbY, 1);
                initGradientPaints();
                this.firstSelectedColor = Config.ReadConfig.textColor;
                this.secondSelectedColor = Config.ReadConfig.backgroundColor;
                setColors(this.firstSelectedColor, this.secondSelectedColor, false);
            }

            if (this.gradientBitmap == null) {
                this.gradientBitmap = Bitmap.createBitmap(this.sliderWidth, this.sliderHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas();
                canvas.setBitmap(this.gradientBitmap);
                // The translate cancels the x offset passed below, so the rows start at the
                // bitmap's left edge.
                canvas.translate(-(float) (margin + borderWidth), 0.0f);
                drawGradientLines(canvas, (float) (margin + borderWidth), 0.0f);
            }
        }
    }

    /**
     * Row i is drawn at y + i; at 1.5px stroke each line slightly overlaps the next, and because
     * the loop runs from the last row up, upper rows are painted over lower ones.
     */
    public final void drawGradientLines(Canvas canvas, float x, float y) {
        for (int row = this.gradientList.size() - 1; row >= 0; row--) {
            Paint paint = this.gradientList.get(row);
            float lineY = y + row;
            canvas.drawLine(x, lineY, x + sliderWidth, lineY, paint);
        }
    }

    /**
     * Keeps x between margin and measured width - margin.
     */
    public final float clampX(float x) {
        if (x > offsetX(getMeasuredWidth(), false)) {
            return offsetX(getMeasuredWidth(), false);
        }
        return x < margin ? (float) margin : x;
    }

    /**
     * Keeps y between topPadding and sliderHeight + margin.
     */
    public final float clampY(float y) {
        float max = (float) (this.sliderHeight + margin);
        if (y > max) {
            return max;
        }
        return y < ((float) topPadding) ? (float) topPadding : y;
    }

    /**
     * Returns the gradient x from hue, the gradient y from brightness with 1 at the top, and the
     * slider x from saturation with 1 at the left. E.g. hue 180, s 1, v 1 with width 966 gives x =
     * margin + 483, y = topPadding and slider x = margin.
     */
    public final float[] colorToPosition(int color) {
        float[] fArr = new float[3];
        int height = this.sliderHeight;
        int width = this.sliderWidth;
        float[] colorToHSV = new float[3];
        /* 将 ARGB颜色值转换为HSV值，HSV即是一种色彩的表示 hsv[0]表示hue value：色调，hsv[1]表示saturation value：饱和度，hsv[2]表示brightness value：亮度 */
        Color.colorToHSV(color, colorToHSV);
        float h = colorToHSV[0];
        float s = colorToHSV[1];
        float v = colorToHSV[2];
        /* 得到hue */
        float hueFraction = h / 360.0f;
        fArr[0] = offsetX(((float) width) * hueFraction, true);
        fArr[1] = offsetY(((float) height) - (((float) height) * v), true);
        fArr[2] = offsetX(((float) width) - (((float) width) * s), true);
        return fArr;
    }

    /**
     * Half the height left after the gradient, its two borders and the given height, used to
     * centre the track vertically.
     */
    public final int centerOffset(int height) {
        return ((((getHeight() - this.sliderHeight) - (this.borderWidth * 2)) - height) / 2);
    }

    /**
     * 获取X轴的偏移
     */
    public final float offsetX(float x, boolean addMargin) {
        // true turns a gradient-relative x into view coordinates; false turns a view x back into
        // gradient-relative.
        return addMargin ? ((float) margin) + x : x - ((float) margin);
    }

    /**
     * 获取y轴偏移
     */
    public final float offsetY(float y, boolean addMargin) {
        return addMargin ? ((float) topPadding) + y : y - ((float) topPadding);
    }

    /**
     * Sets both markers' colours and positions, then z chooses which pair becomes active: true the
     * first, false the second. Only the active marker is set to state 1; the other keeps its
     * state. The slider copies the colour and state, and the shader is rebuilt from the new active
     * colour.
     */
    public void setColors(int firstColor, int secondColor, boolean z) {
        /* 第一个颜色 */
        this.firstIndicator.setColor(firstColor);
        /* 第二个颜色 */
        this.secondIndicator.setColor(secondColor);
        float[] firstXY = this.colorToPosition(firstColor);
        this.firstIndicator.setX(firstXY[0]);
        this.firstIndicator.setY(firstXY[1]);
        this.firstValueSlider.setX(firstXY[2]);
        float[] secondXY = this.colorToPosition(secondColor);
        this.secondIndicator.setX(secondXY[0]);
        this.secondIndicator.setY(secondXY[1]);
        this.valueSlider.setX(secondXY[2]);
        if (z) {
            this.activeIndicator = this.firstIndicator;
            this.activeSlider = this.firstValueSlider;
        } else {
            this.activeIndicator = this.secondIndicator;
            this.activeSlider = this.valueSlider;
        }
        this.activeIndicator.setState(1);
        this.activeSlider.setColor(this.activeIndicator.getColor());
        this.activeSlider.setState(this.activeIndicator.getState());
        this.updateGradientShader();
    }

    /**
     * For markers the row comes from y - topPadding, clamped to the row list, and the fraction is
     * (x - margin) / sliderWidth; e.g. row 50 at half width lands on hueColors[3] at that row's
     * brightness. Sliders read gradientColors with the same x fraction, and interpolateColor
     * clamps any fraction outside 0 to 1.
     */
    public final int colorAt(float x, float y, Indicator indicator) {
        if (indicator.getType() != 2) {
            int gradientIndex = Math.max(0, (int) offsetY(y, false));
            gradientIndex = Math.min(gradientIndex, this.rowColors.size() - 1);
            return this.interpolateColor(this.rowColors.get(gradientIndex), (offsetX(x, false) / ((float) this.sliderWidth)));
        }
        return this.interpolateColor(this.gradientColors, (offsetX(x, false) / ((float) this.sliderWidth)));
    }

    /**
     * Keeps each colour's hue and saturation and replaces its value with lightness /
     * totalLightness, e.g. 66 / 132 gives value 0.5.
     */
    public final int[] blendWithLightness(int[] originalColors, int lightness, int totalLightness) {
        int[] dstColor = new int[originalColors.length];
        for (int i = 0; i < dstColor.length; i++) {
            float[] oldHsv = new float[3];
            Color.colorToHSV(originalColors[i], oldHsv);
            oldHsv[2] = ((float) lightness / (float) totalLightness);
            dstColor[i] = Color.HSVToColor(oldHsv);
        }

        return dstColor;
    }

    /**
     * The order matters: the colour is taken at the clamped point first, updateSliderColor then
     * rebuilds the shader and slider colour from it, and notifyColorChanged runs last because it
     * reads the slider's colour.
     */
    public final void moveIndicatorTo(float x, float y) {
        this.activeIndicator.setColor(this.colorAt(clampX(x), clampY(y), this.activeIndicator));
        updateSliderColor();
        this.activeIndicator.setX(this.clampX(x));
        this.activeIndicator.setY(this.clampY(y));
        notifyColorChanged();
    }

    /**
     * Skipped when the slider itself is active, since moveIndicatorTo has already set its colour
     * directly.
     */
    public final void updateSliderColor() {
        if (this.activeIndicator.getType() != 2) {
            this.updateGradientShader();
            this.activeSlider.setColor(this.colorAt(this.activeSlider.getX(), this.activeSlider.getY(), this.activeSlider));
        }
    }

    /**
     * The gradient runs from the active colour at full saturation to zero saturation with the same
     * hue and brightness, and ends at margin + sliderWidth + borderWidth + 2 to match the track's
     * right edge.
     */
    public final synchronized void updateGradientShader() {
        int activeColor = this.activeIndicator.getColor();

        float[] hsv = new float[3];
        Color.colorToHSV(activeColor, hsv);
        hsv[1] = 1.0f;
        int sat1 = Color.HSVToColor(hsv);
        hsv[1] = 0.0f;
        this.gradientColors = new int[]{sat1, Color.HSVToColor(hsv)};
        Shader linearGradient = new LinearGradient((float) margin, (float) margin, margin + sliderWidth + this.borderWidth + 2, (float) margin, this.gradientColors, null, Shader.TileMode.REPEAT);
        this.indicatorPaint.setShader(linearGradient);
    }

    /**
     * Checks the first marker, then the second, then the active slider; the first hit wins.
     * Choosing a marker resets the other marker to state 0 and pairs its own slider, choosing the
     * slider keeps the current pairing, and a miss returns false with nothing changed.
     */
    public final boolean selectIndicatorAt(float x, float y) {
        if (this.firstIndicator.contains(x, y)) {
            this.activeIndicator = this.firstIndicator;
            this.secondIndicator.setState(0);
            this.activeSlider = this.firstValueSlider;
        } else {
            if (this.secondIndicator.contains(x, y)) {
                this.activeIndicator = this.secondIndicator;
                this.firstIndicator.setState(0);
                this.activeSlider = this.valueSlider;
            } else if (!this.activeSlider.contains(x, y)) {
                return false;
            } else {
                this.activeIndicator = this.activeSlider;
            }
        }
        this.activeIndicator.setState(1);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Every branch returns true so the view keeps receiving the whole gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchMode = 0;
                this.blockedType = -1;
                this.indicatorTouched = selectIndicatorAt(x, y);
                this.downX = event.getX();
                this.downY = event.getY();
                if (this.indicatorTouched) {
                    updateSliderColor();
                    invalidate();
                } else {
                    // A press off every marker picks a target by area: the slider band selects the
                    // slider, and the gradient band selects whichever marker is in state 1.
                    if (isInSliderArea(x, y)) {
                        activeIndicator = activeSlider;
                    } else if (isInGradientArea(x, y)) {
                        if (Indicator.stateOf(firstIndicator) == 1) {
                            activeIndicator = firstIndicator;
                            activeSlider = this.firstValueSlider;
                        } else if (Indicator.stateOf(secondIndicator) == 1) {
                            activeIndicator = secondIndicator;
                            activeSlider = this.valueSlider;
                        }
                    }
                    // The target jumps to the finger only when the press is at least touch slop
                    // away from its current position; movedOnDown then lets the same gesture drag
                    // on.
                    int xdis = (int) (this.activeIndicator.getX() - this.downX);
                    int ydis = (int) (this.activeIndicator.getY() - this.downY);
                    int touchSlop = ViewConfiguration.get(this.context.getApplicationContext()).getScaledTouchSlop();
                    if (Math.abs(xdis) >= touchSlop || Math.abs(ydis) >= touchSlop) {
                        moveIndicatorTo(x, y);
                        invalidate();
                        this.movedOnDown = true;
                    }
                }
                return true;
            // A dragged target in state 2 goes back to 1 so it keeps its selected look after the
            // finger lifts.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.touchMode = 0;
                this.blockedType = -1;
                if (this.indicatorTouched) {
                    this.activeIndicator.setState(1);
                    invalidate();
                    this.indicatorTouched = false;
                } else if (this.activeIndicator.getState() == 2) {
                    this.activeIndicator.setState(1);
                    invalidate();
                }
                this.movedOnDown = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // The first move beyond touch slop from the press point only switches touchMode to
                // 1; later moves drag, if the point is in the touch area and not blocked by the
                // other marker.
                if (this.indicatorTouched || this.movedOnDown) {
                    x = event.getX();
                    y = event.getY();
                    if (this.touchMode == 1) {
                        if (isInTouchArea(x, y) && canMoveTo(x, y)) {
                            moveIndicatorTo(x, y);
                            this.activeIndicator.setState(2);
                            invalidate();
                        }
                        return true;
                    }
                    int xDis = (int) (x - this.downX);
                    int yDis = (int) (y - this.downY);
                    int xyDis = ViewConfiguration.get(this.context.getApplicationContext()).getScaledTouchSlop();
                    if (Math.abs(xDis) >= xyDis || Math.abs(yDis) >= xyDis) {
                        this.touchMode = 1;
                        return true;
                    }
                } else {
                    // With no drag running, the gesture resumes when the finger reaches the marker
                    // that a collision blocked.
                    this.indicatorTouched = this.isOnBlockedIndicator(x, y);
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * After this onDraw redraws the rows every frame, because the cached measure returns before
     * gradientBitmap is rebuilt.
     */
    public void release() {
        if (this.gradientBitmap != null) {
            this.gradientBitmap.recycle();
            this.gradientBitmap = null;
        }
        if (this.cacheBitmap != null) {
            this.cacheBitmap.recycle();
            this.cacheBitmap = null;
        }
    }

    /**
     * Reports the latest colours saved by notifyColorChanged or read from the config in onMeasure;
     * commitListener must have been set.
     */
    public void notifyCommit() {
        this.commitListener.onColorCommitted(this.firstSelectedColor, this.secondSelectedColor);
    }

    public void setOnColorChangeListener(ColorChangeListener colorChangeListener) {
        this.changeListener = colorChangeListener;
    }

    /**
     * A draggable marker or slider. state indexes bitmapList, so it must stay between 0 and 2: 1
     * when chosen, 2 while dragged, 0 when the other marker is chosen. Type 2 is a slider, and
     * index picks which of the two drawable sets it uses.
     */
    public class Indicator {
        public int state;
        public int color;
        public ArrayList<Bitmap> bitmapList = new ArrayList<>(3);
        public int type;
        public float x;
        public float y;

        public Indicator(int kind, float x, float y, int index) {
            final Resources resources = ColorPickerView.this.getResources();
            this.type = kind;
            this.x = x;
            this.y = y;
            switch (kind) {
                case 0: {
                    this.bitmapList.add(BitmapFactory.decodeResource(resources, R.drawable.text_setting_unselected));
                    this.bitmapList.add(BitmapFactory.decodeResource(resources, R.drawable.text_setting_selected));
                    this.bitmapList.add(BitmapFactory.decodeResource(resources, R.drawable.text_setting_pressed));
                    break;
                }
                case 1: {
                    this.bitmapList.add(BitmapFactory.decodeResource(resources, R.drawable.bg_setting_unselected));
                    this.bitmapList.add(BitmapFactory.decodeResource(resources, R.drawable.bg_setting_selected));
                    this.bitmapList.add(BitmapFactory.decodeResource(resources, R.drawable.bg_setting_pressed));
                    break;
                }
                case 2: {
                    if (index == 0) {
                        this.bitmapList.add(BitmapFactory.decodeResource(resources, R.drawable.text_setting_unselected));
                        this.bitmapList.add(BitmapFactory.decodeResource(resources, R.drawable.text_setting_selected));
                        this.bitmapList.add(BitmapFactory.decodeResource(resources, R.drawable.text_setting_pressed));
                        break;
                    }
                    this.bitmapList.add(BitmapFactory.decodeResource(resources, R.drawable.bg_setting_unselected));
                    this.bitmapList.add(BitmapFactory.decodeResource(resources, R.drawable.bg_setting_selected));
                    this.bitmapList.add(BitmapFactory.decodeResource(resources, R.drawable.bg_setting_pressed));
                    break;
                }
            }
        }

        public static int stateOf(final Indicator indicator) {
            return indicator.state;
        }

        /**
         * Draws the current state's bitmap centred on x, y.
         */
        public void draw(final Canvas canvas) {
            Bitmap bitmap = getBitmap();
            canvas.drawBitmap(bitmap, this.x - (bitmap.getWidth() / 2), this.y - (bitmap.getHeight() / 2), null);
        }

        public void drawWithOffset(final Canvas canvas, final int offset) {
            Bitmap bitmap = getBitmap();
            canvas.drawBitmap(bitmap, this.x - (bitmap.getWidth() / 2), this.y + offset - (bitmap.getHeight() / 2), null);
        }

        public final Bitmap getBitmap() {
            return this.bitmapList.get(this.state);
        }

        public float getBitmapHeight() {
            return getBitmap().getHeight();
        }

        public float getBitmapWidth() {
            return getBitmap().getWidth();
        }

        public int getColor() {
            return this.color;
        }

        public int getState() {
            return this.state;
        }

        public int getType() {
            return this.type;
        }

        public float getX() {
            return this.x;
        }

        public float getY() {
            return this.y;
        }

        /**
         * Hit box is the current state's bitmap plus 10px on each side, right and bottom
         * exclusive: a 48px bitmap at x 100 accepts 66 <= n < 134.
         */
        public boolean contains(final float n, final float n2) {
            final Bitmap bitmap = getBitmap();
            if (n >= this.x - bitmap.getWidth() / 2 - 10.0f && n < this.x + bitmap.getWidth() / 2 + 10.0f) {
                if (n2 >= this.y - bitmap.getHeight() / 2 - 10.0f && n2 < this.y + bitmap.getHeight() / 2 + 10.0f) {
                    return true;
                }
            }
            return false;
        }

        public void setColor(final int color) {
            this.color = color;
        }

        public void setState(final int state) {
            this.state = state;
        }

        public void setX(final float x) {
            this.x = x;
        }

        /* 滑块只能水平移动 */
        public void setY(final float y) {
            if (this.type != 2) {
                this.y = y;
            }
        }
    }

    public interface ColorChangeListener {
        /**
         * isFirst is true when the colour belongs to the first marker.
         */
        void onColorChanged(int color, boolean isFirst);
    }

    public interface ColorCommitListener {
        void onColorCommitted(int firstColor, int secondColor);
    }
}
