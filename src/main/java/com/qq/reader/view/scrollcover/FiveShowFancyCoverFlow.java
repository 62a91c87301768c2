/*
 * A cover-flow variant in which the selected child is drawn on top and each child is transformed
 * by its distance from the center. getChildStaticTransformation() turns that distance into a
 * strength from −1 to 1. The strength drives the child's alpha, its saturation, a Y-axis rotation
 * through the camera, a scale, and a sideways shift. The tuning fields (effectDistance,
 * unselectedAlpha, maxRotation, scalePivotFraction and others) come from FancyCoverFlow.
 */
package com.qq.reader.view.scrollcover;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;

import com.qq.reader.common.utils.Utility;

public class FiveShowFancyCoverFlow extends FancyCoverFlow {

    public FiveShowFancyCoverFlow(Context context) {
        super(context);
    }

    public FiveShowFancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public FiveShowFancyCoverFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 让被选中的item在画面的最上层 </br>
     * 将选中位置的那个移到最后，这样就是最后画的那个了
     **/
    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        int rst;
        // Turns the adapter position of the selected item into an index among the visible
        // children.
        int selectedIndex = this.getSelectedItemPosition() - this.getFirstVisiblePosition();
        if (i < selectedIndex) {
            rst = i;
        } else if (i >= selectedIndex) {
            rst = childCount - 1 - i + selectedIndex;

        } else {
            rst = i;
        }
        return rst;

    }

    @Override
    public boolean getChildStaticTransformation(View child,
                                                   Transformation t) {
        final FancyCoverFlowItemWrapper item = (FancyCoverFlowItemWrapper) child;
        int childleft = getChildAt(0).getLeft();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            item.postInvalidate();
        }
        // Calculate the distance of the view from the center
        final int coveflowWidth = getWidth();
        final int coveflowCenter = coveflowWidth / 2;
        final int childWidth = item.getWidth();
        final int childHeight = item.getHeight();
        final int itemCenter = (item.getLeft() + childWidth / 2);

        // An effectDistance of Integer.MAX_VALUE switches to half of (cover flow width + child
        // width). Example: widths 1000 and 200 give 1/600, and an item centered at 800 is 300 from
        // the center, so the strength is 0.5.
        final float coefficientItem = 1.0f / (this.effectDistance == 2147483647 ? ((int) ((coveflowWidth + childWidth) / 2.0F)) : this.effectDistance);
        final int distanceFromCenter = itemCenter - coveflowCenter;
        float strength = Math.max(-1.0f, coefficientItem * distanceFromCenter);
        // Clamp the values so the view do not stick out on the sides
        strength = Math.min(1f, strength);
        t.clear();
        t.setTransformationType(Transformation.TYPE_BOTH);

        // Alpha
        if (this.unselectedAlpha != 1.0f) {
            // Alpha moves linearly from 1 at the center to unselectedAlpha at full strength; for
            // example unselectedAlpha 0.4 and strength 0.5 give 0.7.
            final float alpha = this.unselectedAlpha + (1 - this.unselectedAlpha)
                    * (1 - Math.abs(strength));
            t.setAlpha(alpha);
        }

        // Saturation
        if (this.unselectedSaturation != 1.0f) {
            final float saturation = this.unselectedSaturation + (1 - this.unselectedSaturation)
                    * (1 - Math.abs(strength));
            item.setSaturation(saturation);
        }

        // Apply rotation
        final Matrix imageMatrix = t.getMatrix();
        if (this.maxRotation != 0) {
            this.camera.save();
            // Items right of center (positive strength) rotate by a negative angle, so items on
            // opposite sides turn in opposite directions.
            this.camera.rotateY((int) (-strength * maxRotation));
            this.camera.getMatrix(imageMatrix);
            this.camera.restore();
        }
        // Zoom
        if (unselectedScale != 1.0f) {
            // Only the check uses unselectedScale; the scale itself is 0.5 + 0.5(1 − |s|)³, giving
            // 1 at the center, 0.5625 at |s| = 0.5 and 0.5 at the edge.
            float scale = 0.5f+0.5f*(1-Math.abs(strength))*(1-Math.abs(strength))*(1-Math.abs(strength));
            /**
             * 放大后，将它的位置中心点固定到中心位置
             * 放大是以焦点为中心的，单位矩阵的焦点在左上角(0,0)上，计算所用的矩阵是   平移->放大->平移(恢复原位)
             */
            imageMatrix.preTranslate(-(childWidth / 2.0f), -(childHeight * scalePivotFraction));
            imageMatrix.postScale(scale, scale);
            imageMatrix.postTranslate(childWidth / 2.0f, childHeight * scalePivotFraction);
            /**
             *  这部分是组间距计算的
             *  类似于一个二次函数的曲线
             * */
            if(strength != 0){
                double group_spacePx;
                // −6.25(|s| − 0.4)² + 1 is 0 at |s| = 0, peaks at 1 when |s| = 0.4, and reaches
                // −1.25 at |s| = 1. Negative values move an item back toward the center.
                group_spacePx = -6.249999999999999 * (Math.abs(strength) - 0.4) * (Math.abs(strength) - 0.4) + 1;

                double c =25.0f ;//单位移动间距25单位的密度（例如 25dip）
                // The shift is multiplied by the sign of strength and by 25 passed through
                // Utility.dip2px; for example |s| = 0.4 on the right moves the item by the full
                // 25-unit spacing.
                imageMatrix.postTranslate((float)(group_spacePx*(strength>0?1:-1)* Utility.dip2px((float)(c))), (0.0f));
            }

        }
        // Returning true makes the view system apply this transformation when the child is drawn.
        return true;
    }
}
