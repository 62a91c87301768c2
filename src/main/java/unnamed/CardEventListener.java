package unnamed;

import android.app.Activity;
import android.os.Bundle;

/**
 * The host of a card page (an activity or fragment): cards hand it what the user asked for as a
 * bundle ("function_type" and its values), and open screens from its activity.
 */
public interface CardEventListener {
    void doFunction(Bundle bundle);

    Activity getFromActivity();
}
