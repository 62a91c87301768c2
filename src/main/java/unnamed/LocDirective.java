/*
 * Template directive named loc, closed by /loc, that writes a translated form of its stored body
 * text. The body comes from the ConfigValue given to the two-argument constructor; after the
 * no-argument constructor it stays null and render writes nothing.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.regex.Pattern;

public class LocDirective extends TemplateUtil {
    public static String openDelimiter = "{_[";
    public static String closeDelimiter = "}";
    public static String openMarker = "_[";
    public static String closeMarker = "]";
    public FilterContext context;
    public String[] args;
    public String body = null;

    static {
        Pattern
                .compile(StringUtil.escape(openDelimiter) + "|" + StringUtil.escape(openMarker));
    }

    @Override
    public void render(Writer writer, FilterContext context, String s, int i)
            throws IOException {
        if (body == null) return;
        // renderBody reads the context from this field, so it may only be called after render has
        // stored it.
        this.context = context;
        writer.append(renderBody());
    }

    public final String renderBody() {
        LocaleContext loc = context.getLocaleContext();
        // Without a locale context, the static default translation is used instead.
        if (loc == null)
            return LocaleContext.translateDefault(body, args, context);
        return loc.translate(body, args, context);
    }

    public LocDirective() {
    }

    public LocDirective(String paramString, ConfigValue paramConfigValue) {
        body = paramConfigValue.toString();
    }

    @Override
    public String getEndName() {
        return "/loc";
    }

    @Override
    public String getName() {
        return "loc";
    }
}
