/*
 * Lets callers read files through a base path, a stream opener and a per-group existence check.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface FileLoader2 {
	String getBasePath();
	InputStream openStream(File file) throws IOException;
	boolean exists(String groupName);
}
