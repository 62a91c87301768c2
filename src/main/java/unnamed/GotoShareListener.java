package unnamed;

/** Told when the user picks a target in a share dialog, before the share starts. */
public interface GotoShareListener {
    void onGotoShare();
}
