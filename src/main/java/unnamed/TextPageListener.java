package unnamed;

import android.os.Bundle;

/** A click on something drawn over the page (event 1000 active text, 1001 it appeared, 1002 page). */
public interface TextPageListener {
    boolean handleClick(int eventType, Bundle bundle);
}
