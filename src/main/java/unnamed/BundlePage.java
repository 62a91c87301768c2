/*
 * Abstract BaseCardPage that passes its construction Bundle straight to the superclass.
 */
package unnamed;

import android.os.Bundle;

public abstract class BundlePage extends BaseCardPage {
    public BundlePage(Bundle b) {
        super(b);
    }
}
