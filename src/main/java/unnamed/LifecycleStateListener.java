package unnamed;

import androidx.lifecycle.Lifecycle;

public interface LifecycleStateListener extends LifecycleBase {
    /**
     * Called once per lifecycle event with the source that emitted it.
     */
    void onStateChanged(LifecycleSource lifecycleSource, Lifecycle.Event event);
}
