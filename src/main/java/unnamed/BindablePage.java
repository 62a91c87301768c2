package unnamed;

/**
 * A card page that a list fragment binds to itself once its data has come (the comment square's
 * feed page): the fragment becomes the listener of the page and its cards.
 */
public interface BindablePage {
}
