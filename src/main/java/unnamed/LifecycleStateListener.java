/*
 * Lifecycle observer contract with one callback that receives the source owner and the lifecycle
 * event.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface LifecycleStateListener extends LifecycleObserver {
    void onStateChanged(LifecycleOwner lifecycleSource, Lifecycle.Event event);
}
