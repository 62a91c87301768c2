/*
 * Template tag whose render writes nothing, so putting it in place of a named tag drops that tag's
 * output.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

/**
 * 无意义的标签，在一些时候可以替换原有的有意义的标签
 */
public class BlankTemplateTag extends TemplateTag {
    public BlankTemplateTag(String name) {
        super(name);
    }

    @Override
    public void render(Writer writer, FilterContext context, String layoutId, int layoutParamId) throws IOException {
        //Do nothing
    }
}
