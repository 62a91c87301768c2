package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The styles of the EPUB layout: the book's base style (the root of every style chain) and the
 * decoration of each control kind, made when first asked for; getConfig().theme gives the colour
 * decorated text takes at night.
 */
public class StyleManager {
    /** The colours of the night theme. */
    public static class Theme {
        /** The colour of links at night. */
        public static final int LINK_COLOR = 0xff6f9fd8;

        public int getColor() {
            return LINK_COLOR;
        }
    }

    public static class Config {
        public final Theme theme = new Theme();
    }

    public static StyleManager instance;

    public final BaseStyle baseStyle = new BaseStyle();
    public final Map<Byte, ControlEntry> entries = new HashMap<>();
    public final Config config = new Config();

    public static synchronized StyleManager getInstance() {
        if (instance == null) {
            instance = new StyleManager();
        }
        return instance;
    }

    public BaseStyle getBaseStyle() {
        return baseStyle;
    }

    public synchronized ControlEntry getEntry(byte kind) {
        ControlEntry entry = entries.get(kind);
        if (entry == null) {
            entry = new ControlEntry(kind);
            entries.put(kind, entry);
        }
        return entry;
    }

    public Config getConfig() {
        return config;
    }
}
