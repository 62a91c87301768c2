package unnamed;

/** An image of a book: the single images (AbstractInputSource) give its data. */
public interface Request2 {
}
