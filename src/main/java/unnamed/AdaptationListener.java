package unnamed;

/**
 * Told of screen adaptations (ScreenAdapter.setAdaptationListener).
 */
public interface AdaptationListener {
}
