/*
 * Handles tag key 3 by recording a resource. When both the type and src attributes exist, the
 * URL-decoded src is resolved against the base and root paths, and the resulting full path is
 * added under its type.
 */
package unnamed;

public class ResourceTagHandler extends StateCallback {
	@Override
	public void onUpdate(ParseState ps, TagAttributes ta) {
		String type = ta.getAttribute("type");
		String src = ta.getAttribute("src");
		if ((type != null) && (src != null)) {
			src = StringUtils2.urlDecode(src);
			BookFile bookFile = BookFile.create(ps.basePath + src, ps.rootPath
					+ src);

			ps.resources.add(type, bookFile.getFullPath());
		}
	}

	@Override
	public void onCreate(ParseState ps) {

	}

	@Override
	public boolean onKey(int tagKey) {
		return tagKey == 3;
	}
}
