package unnamed;

/**
 * The text a TextLayoutFactory lays out; a source that is not enabled gives no lines.
 */
public class TextSource {
    public String text = "";
    public boolean enabled;

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
