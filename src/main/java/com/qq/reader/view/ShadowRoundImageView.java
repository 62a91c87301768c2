/*
 * A rounded image view that draws a shadow drawable directly below its own bounds. init loads the
 * shadow height and drawable from resources. onLayout stretches the shadow to the view's current
 * width, and onDraw shifts the canvas down by the view height before drawing the shadow.
 */
package com.qq.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.qq.reader.R;

public class ShadowRoundImageView extends RoundImageView{
	public float shadowWidth; 
    public float shadowHeight; 

	public Drawable shadowDrawable;

	public ShadowRoundImageView(Context context) {
		super(context);
	}
	public ShadowRoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ShadowRoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void init(Context context, AttributeSet attrs, int defStyle) {
		super.init(context, attrs, defStyle);
		// This width is replaced by the laid-out width in onLayout; the height stays as loaded
		// here.
		shadowWidth = getResources().getDimension(R.dimen.common_cover_shadow_width);
	    shadowHeight = getResources().getDimension(R.dimen.common_cover_shadow_height);
	    shadowDrawable = getContext().getResources().getDrawable(R.drawable.common_cover_shadow);  
	}
	
	@Override
    public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(shadowDrawable != null){
	        canvas.save();
	        // Translating by the full height puts the shadow's top edge at the view's bottom edge.
	        // save and restore keep the shift from affecting later drawing.
	        canvas.translate(0 , getHeight());
	        shadowDrawable.draw(canvas);  
	        canvas.restore();	
		}
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The width is recomputed on every layout, so the shadow follows size changes: left 10 and
		// right 110 give a 100-pixel shadow.
		shadowWidth = right - left; 
		if(shadowDrawable != null){
			shadowDrawable.setBounds(0, 0, (int)shadowWidth, (int)shadowHeight);	
		}
	}

}
