package unnamed;

/**
 * Set on the read-aloud source by a screen that shows the book itself; true when it took the jump
 * back to the reader.
 */
public interface JumpHandler {
    boolean handleJump();
}
