package unnamed;

import android.view.View;

import java.util.Date;

/**
 * Implementations receive a Date and the View that it should be bound to.
 */
public interface DateBinder {
    void bindDate(Date date, View view);
}
