package unnamed;

/** A user's text as one line: line breaks and runs of blanks become one space, the ends trimmed. */
public class TextFilter {
    public static String filter(String text) {
        return text == null ? "" : text.replaceAll("\\s+", " ").trim();
    }
}
