/*
 * Turns two-finger touch events into rotation steps: when fingers go down or one of three lifts it
 * records the slope of the line between the two active fingers, and on each move it converts the
 * old and new slopes to angles with atan and reports their difference with the fingers' midpoint
 * to the listener. Move handling reads pointer indices 0 and 1, so with more fingers down only
 * those two count.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * 计算双指旋转角度
 */
      public class RotateGestureDetector {
          public OnRotateListener listener;
          public float x0, y0, x1, y1;
          public float previousSlope;
          public float currentSlope;

          public RotateGestureDetector(OnRotateListener listener) {
              this.listener = listener;
          }

          public final float updateSlope(MotionEvent event) {
              x0 = event.getX(0);
              y0 = event.getY(0);
              x1 = event.getX(1);
              y1 = event.getY(1);

              // A vertical line gives ±Infinity, which atan turns into ±90°; two coincident points
              // give NaN.
              return (y1 - y0) / (x1 - x0);
          }

          public void onTouchEvent(MotionEvent event) {
              switch (event.getActionMasked()) {
                  case MotionEvent.ACTION_POINTER_UP:
                      // When one of three fingers lifts, the slope is taken between the two that
                      // stay: index 0 lifting uses 1 and 2, index 1 uses 0 and 2, index 2 uses 0
                      // and 1. With any other count the case falls through to pointer-down.
                      if (event.getPointerCount() == 3) {
                          int up = event.getActionIndex();
                          int a = up == 0 ? 1 : 0;
                          int b = up <= 1 ? 2 : 1;
                          previousSlope = (event.getY(b) - event.getY(a)) / (event.getX(b) - event.getX(a));
                          break;
                      }
                  case MotionEvent.ACTION_POINTER_DOWN:
                      if (event.getPointerCount() == 2) {
                          previousSlope = updateSlope(event);
                      }
                      break;
                  case MotionEvent.ACTION_MOVE:
                      if (event.getPointerCount() > 1) {
                          currentSlope = updateSlope(event);
                          // atan only yields angles in (-90°, 90°), so a line turning through
                          // vertical jumps about 180°, e.g. 89° to -89° gives -178°; the 120°
                          // check drops such a step while previousSlope still advances.
                          double degrees = Math.toDegrees(Math.atan(currentSlope)) - Math.toDegrees(Math.atan(previousSlope));
                          // 忽略两次事件间超过120°的角度跳变
                          if (Math.abs(degrees) <= 120) {
                              listener.onRotate((float) degrees, (x0 + x1) / 2.0f, (y0 + y1) / 2.0f);
                          }
                          previousSlope = currentSlope;
                      }
                      break;
              }
          }
}
