/*
 * Builds a table from font family name to four files, indexed regular 0, bold 1, italic 2 and bold
 * italic 3, from the .ttf and .otf files of the current FontConfig's folder. The table is cached
 * in a static map and rebuilt only when it is absent or reload is set.
 */
package unnamed;

import android.graphics.Typeface;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The fonts in the reader's font folder (FontConfig.getFontDir()): each family name with its
 * regular, bold, italic and bold italic files ("Name.ttf", "Name-Bold.ttf", "Name-Italic.ttf",
 * "Name-BoldItalic.ttf"; .otf too), read once and again when asked to reload.
 */
public class FontManager {
    public static Map<String, File[]> fontFiles;

    /** A CSS family name without its quotes and spaces around it. */
    public static String resolveFamilyName(String family) {
        // Strips one character from each end when the first is a quote; e.g. "Noto Serif" with its
        // quotes and outer spaces becomes Noto Serif.
        String name = family.trim();
        if (name.length() > 1 && (name.charAt(0) == '"' || name.charAt(0) == '\'')) {
            name = name.substring(1, name.length() - 1).trim();
        }
        return name;
    }

    public static synchronized Map<String, File[]> getFontFiles(boolean reload) {
        // With no config or folder, the empty map is still cached, so later calls return it until
        // a reload.
        if (fontFiles == null || reload) {
            fontFiles = new HashMap<>();
            FontConfig config = ReaderManager.getInstance().getFontConfig();
            File[] files = config != null && config.getFontDir() != null ? new File(config.getFontDir()).listFiles() : null;
            if (files != null) {
                for (File file : files) {
                    String name = file.getName();
                    int dot = name.lastIndexOf('.');
                    // The extension is compared in lowercase, so ".TTF" counts; a name without a
                    // dot gets an empty extension and is skipped.
                    String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
                    if (!ext.equals("ttf") && !ext.equals("otf")) {
                        continue;
                    }
                    name = name.substring(0, dot);
                    int slot = 0;
                    String[] suffixes = {"-BoldItalic", "-Bold", "-Italic"};
                    int[] slots = {3, 1, 2};
                    // E.g. "Serif-Bold.ttf" gives family Serif in slot 1; a name with none of
                    // these suffixes keeps slot 0.
                    for (int i = 0; i < suffixes.length; i++) {
                        if (name.endsWith(suffixes[i])) {
                            name = name.substring(0, name.length() - suffixes[i].length());
                            slot = slots[i];
                            break;
                        }
                    }
                    File[] family = fontFiles.get(name);
                    if (family == null) {
                        family = new File[4];
                        fontFiles.put(name, family);
                    }
                    // A second file for the same family and slot, such as Serif.ttf beside
                    // Serif.otf, replaces the first in listing order.
                    family[slot] = file;
                }
            }
        }
        return fontFiles;
    }

    public static Typeface createTypeface(File file) {
        return Typeface.createFromFile(file);
    }
}
