package unnamed;

/**
 * Callback that receives a show flag and whether the change came from interaction.
 */
public interface ToggleListener {

    void onToggle(boolean show, boolean byInteraction);
}
