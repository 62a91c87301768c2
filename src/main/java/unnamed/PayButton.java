package unnamed;

import android.graphics.drawable.Drawable;

/** What one button of the pay page shows and does (its code is the action a click starts). */
public interface PayButton {
    int getButtonType();

    int getCode();

    Drawable getIcon();

    boolean isVisible();

    String getActionText();

    String getTitle();

    int getTextColor();

    Drawable getSecondIcon();

    /** The action a click starts (the code). */
    int getEventType();

    /** Empties the button. */
    void reset();

    /** Fills the button again from the current pay state. */
    void refresh();

    /** What the bottom section reports about the button. */
    PayButton getButtonInfo();
}
