package unnamed;

/**
 * Base of the message list's items (BookInfo and the other message models); the message fields
 * the cards read come here when the message list is built.
 */
public class BaseItem {
}
