/*
 * Shows a popup window with an up or down arrow pointing at an anchor view, a point or a
 * rectangle, choosing the side by comparing the target's vertical position with half of
 * DbConstants.screenHeight. The constructor inflates a layout holding the two arrow views and a
 * container, wraps it in a PopupBase with a backdrop view, and optionally tints the background and
 * arrows. Callers put their view into the container with addContentView, then call a show method.
 * Each one measures the content at its natural size, pads the side that meets a screen edge, and
 * shifts the visible arrow with left padding so it lines up with the target.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;

public class ArrowPopup {
    //-----------------------添加 TYPE背景---------------------------------------

    public Drawable backgroundDrawable = null;

    /**
     * Set by applyTint along with backgroundDrawable and arrowUpDrawable, and read by dismiss to
     * clear their color filters; all three stay null until applyTint runs.
     */
    public Drawable arrowDownDrawable = null;

    public Drawable arrowUpDrawable = null;

    /**
     * 10 dp in pixels, used by the show methods as arrowWidth: the padding added on whichever side
     * of the content meets a screen edge.
     */
    public int padding = Utility.dip2px(10f);
    /**
     * 容器内容主体
     */
    public View contentView;
    public PopupBase popupWindow;
    public boolean tinted;
    public ImageView arrowUpView;
    public ImageView arrowDownView;
    public FrameLayout container;
    public Context context;
    /**
     * Constructor.
     *
     * @param context Context reference.
     * @param tinted  tint flag.
     */
    public ArrowPopup(Context context, boolean tinted) {
        this.context = context;

        popupWindow = new PopupBase(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 遮罩
        View backdrop = new View(context);
        backdrop.setBackgroundColor(0x80141414);
        this.popupWindow.setBackdropView(backdrop);
        // 焦点
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setFocusable(true);
        // 背景
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 输入模式
        this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 视图
        this.contentView = LayoutInflater.from(context).inflate(R.layout.qr_layout_popupwindow_with_arrow, null);
        // 指针
        this.arrowUpView = contentView.findViewById(R.id.iv_arrow_up);
        this.arrowDownView = contentView.findViewById(R.id.iv_arrow_down);
        // 容器
        this.container = contentView.findViewById(R.id.fl_container);

        // applyTint needs the arrow views and container found above, so it must run after those
        // lookups.
        this.tinted = tinted;
        if (tinted) {
            int textColor = context.getResources().getColor(com.qq.reader.R.color.text_color_c101);
            applyTint(textColor);
        }
        popupWindow.setContentView(contentView);

    }

    /**
     * Popup hiding.
     */
    public void dismiss() {
        // Color filters are cleared only when the popup is showing and tinted is true.
        if (isShowing()) {
            if (tinted) {
                if (backgroundDrawable != null) {
                    backgroundDrawable.clearColorFilter();
                }
                if (arrowUpDrawable != null) {
                    arrowUpDrawable.clearColorFilter();
                }
                if (arrowDownDrawable != null) {
                    arrowDownDrawable.clearColorFilter();
                }
            }
            this.popupWindow.dismiss();
        }
    }

    /**
     * Popup is showing.
     *
     * @return true - popup is currently showing, else - false
     */
    public boolean isShowing() {
        return this.popupWindow.isShowing();
    }

    /**
     * set TYPE BackGround Color.
     */
    public void applyTint(int color) {
        // Loads new drawables on every call and replaces the stored ones, so a later call re-tints
        // with another color; SRC_ATOP paints the color over the drawable's opaque pixels and
        // keeps its shape.
        Drawable backgroundDrawable =
                context.getResources().getDrawable(R.drawable.skin_popupwindow_background);
        Drawable upDrawable = context.getResources().getDrawable(R.drawable.skin_popupwindow_arrow_up);
        Drawable downDrawable = context.getResources().getDrawable(R.drawable.skin_popupwindow_arrow_down);
        this.backgroundDrawable = backgroundDrawable;
        this.arrowUpDrawable = upDrawable;
        this.arrowDownDrawable = downDrawable;
        backgroundDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        upDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        downDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        container.setBackgroundDrawable(backgroundDrawable);
        arrowUpView.setImageDrawable(upDrawable);
        arrowDownView.setImageDrawable(downDrawable);

    }

    /**
     * A second call is ignored once the container holds a child, so the first view stays.
     */
    public void addContentView(View view) {
        if (view != null && container != null && container.getChildCount() == 0) {
            container.addView(view);
        }
    }

    public void setOverlay(boolean overlay) {
        if (this.popupWindow != null) {
            this.popupWindow.setOverlay(overlay);
        }
    }

    public void setBackdropColor(int color) {
        // 遮罩
        View backdrop = new View(this.context);
        backdrop.setBackgroundColor(color);
        this.popupWindow.setBackdropView(backdrop);
    }

    /**
     * Standard showing relative to the anchor view.
     *
     * @param anchor  anchor view
     */
    public void show(View anchor) {
        showAtAnchor(anchor, 0, 0);
    }


    /**
     * Popup showing itself relative to anchor.
     *
     * @param anchor  anchor view
     * @param xOff    x offset
     * @param yOff    y offset
     */
    public void showAtAnchor(View anchor, int xOff, int yOff) {
        if (anchor == null) {
            return;
        }
        // 16 dp in pixels: the x offset passed to showAsDropDown is reduced by this amount and the
        // arrow is padded by the same amount, so by default the arrow's left edge stays level with
        // the anchor's left edge.
        int margin = Utility.dip2px(16f);
        popupWindow.setAnchorToken(anchor.getWindowToken());
        // Measured with no limits, so the measured width and height are the natural size used
        // below. Padding is reset before this call, so the measurement never includes it.
        contentView.setPadding(0, 0, 0, 0);
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        int arrowWidth = this.padding;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int arrowOffset;
        // Near the left edge, arrowWidth is reserved on the left and the arrow offset becomes the
        // anchor's screen x minus arrowWidth, e.g. 20 − 30 = −10.
        if (location[0] <= margin) {
            contentView.setPadding(arrowWidth, 0, 0, 0);
            arrowOffset = location[0] - arrowWidth;
        } else {
            arrowOffset = margin;
        }
        // The right-overflow case overrides the left case's padding and offset and sets margin to
        // 0. With DbConstants.screenWidth 1080, arrowWidth 30, width 400 and x 800, the offset is 800 −
        // 650 = 150.
        if (location[0] + contentView.getMeasuredWidth() >= DbConstants.screenWidth) {
            contentView.setPadding(0, 0, arrowWidth, 0);

            arrowOffset = location[0] - (DbConstants.screenWidth - arrowWidth - contentView.getMeasuredWidth());
            margin = 0;
        }

        int popupX = xOff - margin;

        // If the anchor's center is above half of DbConstants.screenHeight, the up arrow shows
        // and the popup opens below; otherwise it opens above.
        if ((float)(location[1] + anchor.getHeight() / 2) < DbConstants.screenHeight/ 2) {
            this.arrowUpView.setVisibility(View.VISIBLE);
            //弹窗箭头偏移
            this.arrowUpView.setPadding(arrowOffset, arrowUpView.getPaddingTop(), arrowUpView.getPaddingRight(), arrowUpView.getPaddingBottom());
            this.arrowDownView.setVisibility(View.GONE);
            this.popupWindow.showAsDropDown(anchor, popupX, yOff);
        } else {
            this.arrowUpView.setVisibility(View.GONE);
            this.arrowDownView.setVisibility(View.VISIBLE);
            //弹窗箭头偏移
            this.arrowDownView.setPadding(arrowOffset, arrowUpView.getPaddingTop(), arrowUpView.getPaddingRight(), arrowUpView.getPaddingBottom());
            // Shifts the popup up by the content height plus the anchor height so it sits above
            // the anchor, e.g. −(200 + 60) = −260; yOff is subtracted, so a positive yOff moves it
            // further up.
            this.popupWindow.showAsDropDown(anchor, popupX, -(contentView.getMeasuredHeight() + anchor.getHeight()) - yOff);
        }
    }

    /**
     * @param anchor  anchor view
     * @param xOff    popup x position
     * @param yOff    popup y position
     * @param offsetX popup and anchor offset x
     * @param offsetY popup and anchor offset y
     */
    public void showAtPoint(View anchor,int xOff,int yOff,int offsetX,int offsetY) {
        if (anchor == null) {
            return;
        }
        popupWindow.setAnchorToken(anchor.getWindowToken());
        contentView.setPadding(0, 0, 0, 0);
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        int arrowWidth = this.padding;

        int arrowX;
        // Here xOff is the popup's absolute x for showAtLocation; only an xOff at or below 0 gets
        // left padding and arrowX = xOff − arrowWidth, otherwise arrowX is 0.
        if (xOff <= 0) {
            contentView.setPadding(arrowWidth, 0, 0, 0);
            arrowX = xOff - arrowWidth;
        } else {
            arrowX = 0;
        }
        if (xOff + contentView.getMeasuredWidth() >= DbConstants.screenWidth) {
            contentView.setPadding(0, 0, arrowWidth, 0);
            arrowX = xOff - (DbConstants.screenWidth - arrowWidth - contentView.getMeasuredWidth());
        }

        // The arrow padding is arrowX less 5 dp plus offsetX, the caller's distance from the
        // popup's left edge to the target; with arrowX 0, offsetX 170 and dip2px(5f) giving 15, it
        // is 155.
        int xError = Utility.dip2px(5f);
        int arrowOffset = arrowX - xError + offsetX;

        // The side depends only on yOff: the popup's top goes offsetY below yOff, or its bottom
        // goes offsetY above yOff using the measured height.
        if (yOff < DbConstants.screenHeight / 2) {
            this.arrowUpView.setVisibility(View.VISIBLE);
            //弹窗箭头偏移
            this.arrowUpView.setPadding(arrowOffset, arrowUpView.getPaddingTop(), arrowUpView.getPaddingRight(), arrowUpView.getPaddingBottom());
            this.arrowDownView.setVisibility(View.GONE);
            this.popupWindow.showAtLocation(anchor,Gravity.NO_GRAVITY,xOff,yOff + offsetY);
        } else {
            this.arrowUpView.setVisibility(View.GONE);
            this.arrowDownView.setVisibility(View.VISIBLE);
            //弹窗箭头偏移
            this.arrowDownView.setPadding(arrowOffset, arrowUpView.getPaddingTop(), arrowUpView.getPaddingRight(), arrowUpView.getPaddingBottom());
            this.popupWindow.showAtLocation(anchor,Gravity.NO_GRAVITY,xOff,yOff - contentView.getMeasuredHeight() - offsetY);
        }
    }

    /**
     * Centers the popup over the rectangle's middle, clamped to at least 10 dp from the left, and
     * aims the arrow at that middle through showAtPoint, which returns early for a null anchor.
     */
    public void showAtRect(View anchor, RectF anchorRect) {
        if (anchorRect == null) {
            return;
        }
        contentView.setPadding(0, 0, 0, 0);
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));

        // The cast applies before the division, so a rectangle 60.5 px tall gives (int) 60.5 / 2 =
        // 30; anchorY is then the vertical center.
        int offsetY = (int)(anchorRect.bottom - anchorRect.top) / 2;
        int anchorY = (int)(anchorRect.top + offsetY);
        float textCenter = anchorRect.left + (anchorRect.right - anchorRect.left) / 2f;
        int anchorX = (int) textCenter;
        int contentWidth = contentView.getMeasuredWidth();
        int half = contentWidth / 2;

        int minX = Utility.dip2px(10f);
        int xOff = anchorX - half;
        // Only the left edge is clamped; overflow on the right is handled by the right-overflow
        // branch in showAtPoint.
        if (xOff < minX) {
            xOff = minX;
        }

        // For a rectangle from x 100 to 300 and content 400 wide, xOff = 200 − 200 = 0 is raised
        // to minX, say 30, so offsetX = 170.
        int offsetX = anchorX - xOff;

        // Passed together with half the height, this puts the popup's edge 5 px beyond the
        // rectangle's top or bottom.
        int distanceY = 5;
        showAtPoint(anchor, xOff, anchorY, offsetX, offsetY + distanceY);
    }

    public void setOndismissListener(PopupWindow.OnDismissListener onDismissdLnstener) {
        if (popupWindow != null) {
            popupWindow.setOnDismissListener(onDismissdLnstener);
        }
    }

}
