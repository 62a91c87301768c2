package unnamed;

import android.os.Bundle;

/** The statistics key of a page opened by name: the page name its arguments carry (KEY_JUMP_PAGENAME). */
public class NamedPageKey extends StatInfo {
    public NamedPageKey(Bundle arguments) {
        super(arguments != null ? arguments.getString("KEY_JUMP_PAGENAME") : null);
    }
}
