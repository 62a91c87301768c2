/*
 * Base for named input sources: each subclass supplies the stream, while the name is fixed when
 * the source is constructed.
 */
package unnamed;

import java.io.InputStream;

public abstract class AbstractInputSource implements Request2 {
    public final String name;
    public abstract InputStream openInputStream();

    public AbstractInputSource(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }
}
