/*
 * Draws two nested frames, each made of four straight edges joined by quarter-circle arcs, onto a
 * canvas whose width and height are passed in. drawCircleIndicator picks insets by orientation and
 * scales them by the canvas size against the screen size. It then switches the shared paint to a
 * stroke with this width and a frame colour, and calls drawCornerLines once per frame;
 * drawCornerLines in turn calls drawCircle for each corner. The paint's previous style, colour and
 * stroke are restored afterwards, and rect is overwritten on every drawCircle call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.qq.reader.R;

/**
 * 【指示器】
 */
public class HeaderPageIndicator {

    public float[] padding = {0, 0, 0, 0};

    /**
     * 第一个圆
     */
    public float radius;
    public float marginLeft;
    public float marginTop;

    /**
     * 第二个圆
     */
    public float secondMarginLeft;
    public float secondMarginTop;

    public TextPaint paint;
    public float strokeWidth;
    public Context context;
    
    public HeaderPageIndicator(Context context) {
    	// Passes a null paint and a negative stroke width, so the other constructor fills in both
    	// defaults.
    	this(context, null, -1);
    }

    public HeaderPageIndicator(Context context, TextPaint font, float strokeWidth) {
        this.context = context;
        this.paint = font;
        this.strokeWidth = strokeWidth;
        
        // Without a supplied paint, a black, anti-aliased, sans-serif paint sized from
        // common_dp_17 is built here.
        if(this.paint == null)
        {
        	this.paint = new TextPaint();
        	this.paint.setAntiAlias(true);
    		this.paint.setDither(false);
    		this.paint.setTypeface(Typeface.SANS_SERIF);
    		this.paint.setTextSize(this.context.getResources().getDimensionPixelOffset(R.dimen.common_dp_17));
    		this.paint.setColor(0xff000000);
    		this.paint.setTextAlign(Paint.Align.LEFT);
        }
        
        // Only a negative width triggers the common_dp_1 default; zero is kept as given.
        if(this.strokeWidth < 0 )
        {
            this.strokeWidth = this.context.getResources().getDimensionPixelOffset(R.dimen.common_dp_1);
        }
        
        // Radius of every corner arc; drawCornerLines also uses it to shorten the straight edges.
        this.radius = this.context.getResources().getDimensionPixelOffset(R.dimen.common_dp_19);
        this.marginTop = this.context.getResources().getDimensionPixelOffset(R.dimen.common_dp_35);
       
        this.marginLeft = this.context.getResources().getDimensionPixelOffset(R.dimen.headerpage_marginleft);
        this.marginTop = this.context.getResources().getDimensionPixelOffset(R.dimen.headerpage_margintop);
        
        this.secondMarginLeft = this.context.getResources().getDimensionPixelOffset(R.dimen.headerpage_second_marginleft);
        this.secondMarginTop = this.context.getResources().getDimensionPixelOffset(R.dimen.headerpage_second_margintop);
    }

    /**
     * 画圆圈模块
     *
     * @param page
     * @param canvas
     * @param x
     * @param y
     */
    public final void drawCircle(int page, float x, float y, float radius, Canvas canvas) {
        // page picks which quarter of the circle centred on (x, y) stays visible: 1 keeps the part
        // right of and below the centre, 2 left and below, 3 right and above, 4 left and above.
        // Each clip reaches radius plus the full stroke width past the centre, so the stroke's
        // outer edge is not cut. With x = y = 50, radius 19 and stroke 1, case 1 clips to (50, 50,
        // 70, 70). Any other page value leaves a zero-size clip, so nothing shows.
        float l = 0f, t = 0f, r = 0f, b = 0f;
        float w = strokeWidth;
        switch (page) {
            case 1:
            {
                l = x;
                t = y;

                r = x + radius + w;
                b = y + radius + w; 
            
            	break;
            }
            case 2:
            {
                l = x - radius - w;
                t = y;

                r = l + radius + w;
                b = w + (y + radius);
            	break;
            }
            case 3:
            {
            	l = x;
                t = y - radius - w;

                r = x + radius + w;
                b = y;
            	
            	break;
            }
            case 4:
            {
                l = x - radius - w;
                t = y - radius - w;

                r = x;
                b = y;
            	
            	break;
            }
        }

        rect = new RectF(l, t, r, b);
        canvas.save();
        canvas.clipRect(rect);
        canvas.drawCircle(x, y, radius, paint);
        canvas.restore();
    }
    
    /**
     * tabIndex serves as canvas height and pageIndex as canvas width, while x and y are insets,
     * all shifted by padding[0] and padding[1]. Corners sit at (x, y), (width - x, y), (x, height
     * - y - stroke) and (width - x, height - y - stroke). Each edge stops radius minus half a
     * stroke from its corner, so it overlaps the arc end by half a stroke and leaves no gap.
     */
    public final void drawCornerLines(int tabIndex, int pageIndex, Canvas canvas, float x, float y) {
        drawCircle(1, padding[0] + x, padding[1] + y, radius, canvas);
        canvas.drawLine(padding[0] + x + radius - strokeWidth / 2, padding[1] + y, padding[0] + pageIndex - x - radius + strokeWidth / 2, padding[1] + y, paint);
        drawCircle(2, padding[0] + pageIndex - x, padding[1] + y, radius, canvas);

        canvas.drawLine(padding[0] + x, padding[1] + y + radius - strokeWidth / 2, padding[0] + x, padding[1] + tabIndex - y - strokeWidth - radius + strokeWidth / 2, paint);
        drawCircle(3, padding[0] + x, padding[1] + tabIndex - y - strokeWidth, radius, canvas);

        canvas.drawLine(padding[0] + pageIndex - x, padding[1] + y + radius - strokeWidth / 2, padding[0] + pageIndex - x, padding[1] + tabIndex - y - strokeWidth - radius + strokeWidth / 2, paint);
        drawCircle(4, padding[0] + pageIndex - x, padding[1] + tabIndex - y - strokeWidth, radius, canvas);

        canvas.drawLine(padding[0] + x + radius - strokeWidth / 2, padding[1] + tabIndex - y - strokeWidth, padding[0] + pageIndex - x - radius + strokeWidth / 2, padding[1] + tabIndex - y - strokeWidth, paint);
                
    }
    
    public RectF rect;
    public float drawCircleIndicator(int tabIndex, int pageIndex, Canvas canvas) {
        float firstx  = 0;
        float firsty  = 0;
        float secondx = 0;
        float secondy = 0;

        // A canvas wider than tall swaps the margins, so marginTop becomes the horizontal inset
        // and marginLeft the vertical one.
        if(pageIndex > tabIndex)
        {
        	firstx  = this.marginTop;
            firsty  = this.marginLeft;
            secondx = this.secondMarginTop;
            secondy = this.secondMarginLeft;
        }
        else
        {
        	firstx  = this.marginLeft;
            firsty  = this.marginTop;
            secondx = this.secondMarginLeft;
            secondy = this.secondMarginTop;
        }
                      
        
        // Scales the insets by height over screenHeight when the height differs, and otherwise by
        // width over screenWidth when the width differs. For example, a height of 960 against 1920
        // gives 0.5, turning a margin of 40 into 20. A canvas matching both screen sizes keeps the
        // unscaled margins.
        if(tabIndex != DbConstants.screenHeight)
        {
        	float percent = tabIndex * 1.0f / DbConstants.screenHeight;
        	
        	firstx  *= percent;
            firsty  *= percent;
            secondx *= percent;
            secondy *= percent;
        }
        else if(pageIndex != DbConstants.screenWidth)
        {
        	float percent = pageIndex * 1.0f / DbConstants.screenWidth;
        	
        	firstx  *= percent;
            firsty  *= percent;
            secondx *= percent;
            secondy *= percent;
        }

        canvas.drawColor(0x00000000);
        
        // Saved here and put back after both frames, so a paint supplied to the constructor ends
        // with the settings it came in with.
        Paint.Style style = paint.getStyle();
        int color   = paint.getColor();
        float stroke   = paint.getStrokeWidth();
        
        paint.setStyle(Paint.Style.STROKE);
        
        paint.setColor(this.context.getResources().getColor(R.color.headerpage_firstcircle_color));
        paint.setStrokeWidth(this.strokeWidth);

        drawCornerLines(tabIndex, pageIndex, canvas, firstx, firsty);
        
        paint.setColor(this.context.getResources().getColor(R.color.headerpage_secondcircle_color));

        drawCornerLines(tabIndex, pageIndex, canvas, secondx, secondy);

        paint.setColor(color);
        paint.setStyle(style);
        paint.setStrokeWidth(stroke);
        
        return firstx;
    }
    
    public void draw(Canvas canvas) {  
    	drawCircleIndicator(DbConstants.screenHeight, DbConstants.screenWidth, canvas);
    }

    public void setPadding(float[] puddingNew) {
        // A null array is ignored. Otherwise the array is kept by reference, and only entries 0
        // and 1 are read, as the left and top offsets.
        if (null == puddingNew) {
            return;
        }
        this.padding = puddingNew;
    }
    
}
