package unnamed;

/** Names the screen part a guide points at for a menu item (param), or null. */
public interface HighLightAreaProvider {
    HighLightArea getHighLightArea(int param);
}
