package unnamed;

/**
 * Gives the reading kernel the styles of the page (ReaderManager.setStyleProvider).
 */
public class StyleProvider {
}
