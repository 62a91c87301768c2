package unnamed;

/** A part of the reading screen that stops while the screen is paused and goes on when it resumes. */
public interface ReaderWidget {
    void pause();

    void resume();
}
