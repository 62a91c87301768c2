/*
 * Keeps one shared registry, created on first use with a single OpfFormatHandler, and returns the
 * first registered handler whose isSupported accepts a book file.
 */
package unnamed;

import java.util.ArrayList;

public class HandlerRegistry {

    public static HandlerRegistry instance;

    public final ArrayList<ItemVisitor> handlers = new ArrayList<>();

    public static HandlerRegistry getInstance() {
        if (instance == null) {
            instance = new HandlerRegistry();
            instance.handlers.add(new OpfFormatHandler());
        }
        return instance;
    }

    public ItemVisitor findHandler(BookFile bookFile) {
        // Handlers are checked in insertion order and the first match wins; null means no handler
        // accepts the file.
        for (ItemVisitor handler : handlers) {
            if (handler.isSupported(bookFile)) {
                return handler;
            }
        }
        return null;
    }
}
