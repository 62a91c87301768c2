/*
 * Binds a tag name to a ResultFactory and forwards each item's style and attribute map to it
 * unchanged.
 */
package unnamed;

import java.util.Map;

public class DelegatingHandler extends MapTagParser {

	public ResultFactory handler;

	public DelegatingHandler(String tag, ResultFactory tagHandler) {
		super(tag);
		this.handler = tagHandler;
	}

	@Override
	public void handleItem(StyleSelector currentStyle,
			Map<String, String> value) {
		handler.handle(currentStyle, value);
	}

}
