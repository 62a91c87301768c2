/*
 * Loads named templates through a subclass-supplied readSource and answers ConfigValue lookups
 * from a per-instance cache. A lookup name may carry an extension prefix and an anchor, and
 * resolveName turns it into a resource name. getConfig reads and parses that resource, and
 * parseAndCache stores every entry of the parsed document, so one read can answer many keys.
 * Missing resources and failed reads are cached as null.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

public abstract class AbstractTemplateLoader implements ConfigSource {
    public static String defaultExtension = "chtml";
    public static String defaultEncoding = "UTF-8";

    /**
     * Copied from the static defaults when the instance is built, so changing the defaults later
     * affects only new loaders.
     */
    public String extension = defaultExtension;
    public String encoding = defaultEncoding;
    /**
     * Holds null for names that failed or had no resource; getConfig checks containsKey rather
     * than get, which is how a cached miss is told apart from an unseen name.
     */
    public HashMap<String, ConfigValue> cache = new HashMap<>();

    public String readContent(String name) throws IOException {
        String resource = resolveName(name);
        return readSource(resource);
    }

    @Override
    public boolean hasKey(String name) {
        return getConfig(name) != null;
    }

    /**
     * Returns the text between a leading ';' and the next ';', so ";txt;page" gives "txt"; if the
     * second separator is missing it returns null.
     */
    public final String extractExtension(String name) {
        if (name.charAt(0) != ';') {
            return null;
        }
        int sep = name.indexOf(';', 1);
        if (sep < 0) {
            return null;
        }
        return name.substring(1, sep);
    }

    @Override
    public ConfigValue getConfig(String name) {
        if (cache.containsKey(name)) {
            return cache.get(name);
        }

        String text;
        try {
            text = readContent(name);
        } catch (IOException e) {
            e.printStackTrace(System.err);
            text = null;
        }

        // 异常和无资源，都返回null。
        if (text == null) {
            cache.put(name, null);
            return null;
        }

        TemplateDocument doc = new TemplateDocument(name, text);
        try {
            return parseAndCache(doc, name);
        } catch (IOException e) {
            e.printStackTrace(System.err);
            cache.put(name, null);
            return null;
        }
    }

    @Override
    public String getKeyValue(String name) {
        ConfigValue key = getConfig(name);
        if (key == null) {
            return null;
        }
        return key.toString();
    }

    /**
     * 将解析结果保存至缓存，同时查找“name”的配置并返回。
     * 注：找不到，则返回null。
     */
    public final ConfigValue parseAndCache(TemplateDocument doc, String name) throws IOException {
        doc.setEncoding(encoding);
        Iterator<TemplateDocument.TemplateEntry> iterator = doc.iterator();
        ConfigValue result = null;
        while (iterator.hasNext()) {
            TemplateDocument.TemplateEntry entry = iterator.next();
            String key = entry.getKey();
            ConfigValue value = entry.getValue();
            // Every entry is cached, but only the last entry whose key equals name is returned. If
            // none matches, name itself stays uncached and the next lookup reads the resource
            // again.
            if (key.equals(name)) {
                result = value;
            }
            cache.put(key, value);
        }
        return result;
    }

    public final String resolveName(String name) {
        String ext = extension;
        String myext = extractExtension(name);
        if (myext != null) {
            // Drops the ";ext;" prefix, whose length is the extension plus its two separators.
            name = name.substring(myext.length() + 2);
            ext = myext;
        }

        // Anything from '#' on is cut off, so "page#sec" with extension "chtml" resolves to
        // "page.chtml"; a ";;" prefix gives an empty extension and leaves the name bare.
        int anchor = name.indexOf('#');
        if (ext != null && ext.length() >= 1) {
            if (anchor < 0) {
                return name + '.' + ext;
            }
            return name.substring(0, anchor) + '.' + ext;
        }
        return anchor < 0 ? name : name.substring(0, anchor);
    }

    public abstract String readSource(String resource) throws IOException;
}
