package unnamed;

/**
 * The reader's helper for the image marks of a picture book's page. ReaderPageActivity only holds
 * one in a field and drops it when the book's image files become ready (so one is made again for
 * the new files); nothing in the tree makes or asks one, so it has no members.
 */
public class ImageMarkHelper {
}
