/*
 * Handler that can be initialized with a Context and InitOptions.
 */
package unnamed;

import android.content.Context;

public interface PluginInitializer extends BaseHandler {
    void initialize(Context context, InitOptions options);
}
