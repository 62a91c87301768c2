package format.epub.common.image;

import java.util.HashMap;

import unnamed.ImageRequest;

/** The images of a book by their address in the book. */
public class ZLImageMap extends HashMap<String, ImageRequest> {
}
