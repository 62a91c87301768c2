// Stand-in for the Broccoli placeholder library (me.samlss:broccoli, not served): only the members the app calls.
package me.samlss.broccoli;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One view and the drawable shown over it while it waits for its content.
 */
public class PlaceholderParameter {

    private View mView;
    private Drawable mDrawable;

    public View getView() {
        return mView;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    public static class Builder {

        private final PlaceholderParameter mParameter = new PlaceholderParameter();

        public Builder setView(View view) {
            mParameter.mView = view;
            return this;
        }

        public Builder setDrawable(Drawable drawable) {
            mParameter.mDrawable = drawable;
            return this;
        }

        public PlaceholderParameter build() {
            return mParameter;
        }
    }
}
