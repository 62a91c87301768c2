/*
 * Extends BaseHandler with one boolean handle call taking a Context and an nn.
 */
package unnamed;

import android.content.Context;

public interface CoverSource extends BaseHandler {
    boolean handle(Context context, nn postcard);
}
