// Stand-in for the Broccoli placeholder library (me.samlss:broccoli, not served): only the members the app calls.
package me.samlss.broccoli;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows each added view's placeholder drawable as its background until the placeholders are removed.
 */
public class Broccoli {

    private final List<PlaceholderParameter> mParameters = new ArrayList<>();
    private final Map<View, Drawable> mOriginalBackgrounds = new HashMap<>();

    public Broccoli addPlaceholder(PlaceholderParameter parameter) {
        if (parameter != null && parameter.getView() != null) {
            mParameters.add(parameter);
        }
        return this;
    }

    public void show() {
        for (PlaceholderParameter parameter : mParameters) {
            View view = parameter.getView();
            if (!mOriginalBackgrounds.containsKey(view)) {
                mOriginalBackgrounds.put(view, view.getBackground());
            }
            Drawable drawable = parameter.getDrawable();
            view.setBackground(drawable);
            if (drawable instanceof BroccoliGradientDrawable) {
                ((BroccoliGradientDrawable) drawable).start();
            }
        }
    }

    /**
     * Stops the placeholders, gives every view its own background back and forgets them.
     */
    public void removeAllPlaceholders() {
        for (PlaceholderParameter parameter : mParameters) {
            if (parameter.getDrawable() instanceof BroccoliGradientDrawable) {
                ((BroccoliGradientDrawable) parameter.getDrawable()).stop();
            }
        }
        for (Map.Entry<View, Drawable> entry : mOriginalBackgrounds.entrySet()) {
            entry.getKey().setBackground(entry.getValue());
        }
        mOriginalBackgrounds.clear();
        mParameters.clear();
    }
}
