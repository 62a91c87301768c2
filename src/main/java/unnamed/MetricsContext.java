package unnamed;

/**
 * What a style's sizes depend on: the screen's dpi and size and the reader's font size. Styles
 * keep the sizes they computed until asked in a different context (equals).
 */
public class MetricsContext {
    public final int dpi;
    public int fullWidth;
    public final int fullHeight;
    public final int fontSize;

    public MetricsContext(int dpi, int fullWidth, int fullHeight, int fontSize) {
        this.dpi = dpi;
        this.fullWidth = fullWidth;
        this.fullHeight = fullHeight;
        this.fontSize = fontSize;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MetricsContext)) {
            return false;
        }
        MetricsContext m = (MetricsContext) o;
        return dpi == m.dpi && fullWidth == m.fullWidth && fullHeight == m.fullHeight && fontSize == m.fontSize;
    }

    @Override
    public int hashCode() {
        return ((dpi * 31 + fullWidth) * 31 + fullHeight) * 31 + fontSize;
    }
}
