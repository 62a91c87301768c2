package unnamed;

/** Asked before the reading progress is handled; true when it took it over (speech of this book). */
public interface ReaderPageStateManager {
    boolean interceptProgress();
}
