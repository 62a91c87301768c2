package unnamed;

import java.io.File;

/**
 * The font the page is set in: its file, folder, index, name and the text size.
 */
public abstract class FontConfig {
    public abstract boolean isDefaultFontType();

    public abstract File getFontFile();

    public abstract String getFontDir();

    public abstract int getFontIndex();

    public abstract String getFontName();

    public abstract String getFontPath(String name);

    public abstract float getTextSize();

    public abstract String getDefaultFontName();
}
