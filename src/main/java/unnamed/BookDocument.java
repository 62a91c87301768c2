/*
 * Image whose stream comes from the stored source field, while its ID comes from a freshly created
 * source, with "image proxy" used when createSource returns null.
 */
package unnamed;

import java.io.InputStream;

public abstract class BookDocument extends MimeImage {
	public AbstractInputSource source;

	public BookDocument() {
		this("image/auto");
	}

	public BookDocument(String mimeType) {
		super(mimeType);
	}

	public abstract AbstractInputSource createSource();

	@Override
	public String getId() {
		ImageSource source = createSource();
		return source != null ? source.getId() : "image proxy";
	}

	@Override
	public final InputStream getInputStream() {
		AbstractInputSource source = this.source;
		return source != null ? source.getInputStream() : null;
	}
}
