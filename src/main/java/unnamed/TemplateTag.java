/*
 * Holds a plain piece of template text. render writes the text only while visible, which is false
 * by default. checkRecursionLimit lets callers stop when nesting gets too deep.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

public class TemplateTag {
    public String text;
    public boolean visible = false;

    public TemplateTag(String tagText) {
        this.text = tagText;
    }

    /**
     * Depths up to 16 pass with false. From 17 on, it writes an error marker and returns true, so
     * the caller can stop descending.
     */
    public boolean checkRecursionLimit(int i, Writer writer) throws IOException {
        if (i < 17) {
            return false;
        }
        writer.append("[**ERR** max template recursions: 17]");
        return true;
    }

    public String getText() {
        return this.text;
    }

    public boolean isSection() {
        return false;
    }

    public boolean isVisible() {
        return this.visible;
    }

    /**
     * The context, name and depth are unused: the output depends only on visible and text.
     */
    public void render(Writer writer, FilterContext filterContext, String name, int i) throws IOException {
        if (this.visible) {
            writer.append(this.text);
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setText(String str) {
        this.text = str;
    }

    @Override
    public String toString() {
        return this.text;
    }
}
