package unnamed;

/**
 * A screen that keeps the device's own density: screen adaptation is cancelled for it.
 */
public interface AdaptableActivity {
}
