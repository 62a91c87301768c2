/*
 * Runnable that starts the given service when run, logging the exception message instead of
 * throwing if startService fails.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class ServiceStarter implements Runnable {

    public final Context context;

    public final Intent intent;

    public ServiceStarter(final Context context, final Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        try {
            this.context.startService(this.intent);
        } catch (final Exception e) {
            LogUtil.log(e.getMessage());
        }
    }

}
