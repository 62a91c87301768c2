package unnamed;

/**
 * The message list's kinds of card, one a view type; a message card keeps the list's registry it
 * was made for.
 */
public class ViewTypeRegistry {
}
