package unnamed;

/** The two switches of the top menu were turned. */
public interface MenuSwitchListener {
    void onFirstToggle(boolean open);

    void onSecondToggle(boolean open);
}
