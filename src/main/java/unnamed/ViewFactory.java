/*
 * Picks the chapter index type by code: 2 gives a TextValue, 1 gives a UrlResolver set up with the
 * formatter, and any other value gives null.
 */
package unnamed;

public class ViewFactory {

	public static EpubChapterIndex create(EPubBook book, int i,
                                          ValueFormatter valueformatter) {
		EpubChapterIndex index = null;
		if (i == 2) {
			index = new TextValue(book);
		} else if (i == 1) {
			index = new UrlResolver(book);
			((UrlResolver) index).setResolver(valueformatter);
		} else {
			index = null;
		}
		return index;
	}

}
