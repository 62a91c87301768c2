/*
 * Builds a toast's TextView entirely in code: centred near-white 14sp text, 24dp by 16dp padding,
 * a translucent black background with rounded corners, 3dp elevation where supported, and at most
 * five lines. Each attribute comes from a public method that createView calls, so a subclass can
 * override one value without rewriting the construction.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class ToastViewFactory implements ViewFactory2<TextView> {

    @Override
    public TextView createView(Context context) {
        TextView textView = new TextView(context);
        // Uses the platform's public message id, so code that looks the view up by that id can
        // find it.
        textView.setId(android.R.id.message);
        textView.setGravity(getGravity(context));
        textView.setTextColor(getTextColor(context));
        // The size is passed in pixels because getTextSize has already converted it from sp;
        // passing sp again would scale it twice.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(context));
        int paddingHorizontal = getHorizontalPadding(context);
        int paddingVertical = getVerticalPadding(context);
        // From API 17 the padding is relative, so start and end swap in right-to-left layouts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            textView.setPaddingRelative(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        } else {
            textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        }

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);

        Drawable drawable = createBackground(context);
        // setBackground exists only from API 16, so older releases use the deprecated setter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            textView.setBackground(drawable);
        } else {
            textView.setBackgroundDrawable(drawable);
        }

        // Elevation through setZ is available only from API 21; older releases show the toast
        // flat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textView.setZ(getElevation(context));
        }

        textView.setMaxLines(getMaxLines(context));

        return textView;
    }

    public int getGravity(Context context) {
        return Gravity.CENTER;
    }

    public int getTextColor(Context context) {
        // ARGB value: white text with a slight transparency in the alpha byte.
        return 0xEEFFFFFF;
    }

    public float getTextSize(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14.0f, context.getResources()
                .getDisplayMetrics());
    }

    public int getHorizontalPadding(Context context) {
        // The cast truncates the pixel value, so fractional densities lose part of a pixel.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, context.getResources()
                .getDisplayMetrics());
    }

    public int getVerticalPadding(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.getResources()
                .getDisplayMetrics());
    }

    public Drawable createBackground(Context context) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Black with about half opacity, so the content behind the toast shows through.
        gradientDrawable.setColor(0x88000000);
        float cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, context.getResources()
                .getDisplayMetrics());
        gradientDrawable.setCornerRadius(cornerRadius);
        return gradientDrawable;
    }

    public float getElevation(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f, context.getResources()
                .getDisplayMetrics());
    }

    public int getMaxLines(Context context) {
        return 5;
    }
}
