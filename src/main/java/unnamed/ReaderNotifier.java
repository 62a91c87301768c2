package unnamed;

/**
 * The reader's notification helper (ReaderApplication.sHelper).
 */
public class ReaderNotifier {
}
