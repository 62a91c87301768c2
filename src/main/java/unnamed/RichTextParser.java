/*
 * Cuts a string into ordered segments with one regex scan: each image or anchor tag becomes its
 * own segment and the text between tags becomes plain segments, so a null input yields an empty
 * list and non-empty text without tags yields one segment.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits a comment's rich text into its pieces, in order: text (HTML, type 0), links (type 0,
 * their text with the address in link) and pictures (type 1, their address as content).
 */
public class RichTextParser {
    /**
     * Group 1 is an image's src; groups 2 and 3 are an anchor's href and inner text. DOTALL lets
     * an anchor span lines, and the lazy (.*?) ends it at its first </a>.
     */
    public static final Pattern TAG = Pattern.compile(
            "<img[^>]*?src=[\"']([^\"']*)[\"'][^>]*>|<a[^>]*?href=[\"']([^\"']*)[\"'][^>]*>(.*?)</a>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    public static List<Segment> parse(String text) {
        List<Segment> segments = new ArrayList<Segment>();
        if (text == null) {
            return segments;
        }
        Matcher matcher = TAG.matcher(text);
        int start = 0;
        while (matcher.find()) {
            // Skips empty gaps, so two adjacent tags give no empty text segment between them.
            if (matcher.start() > start) {
                segments.add(new Segment(0, text.substring(start, matcher.start()), null));
            }
            if (matcher.group(1) != null) {
                segments.add(new Segment(1, matcher.group(1), null));
            } else {
                segments.add(new Segment(0, matcher.group(3), matcher.group(2)));
            }
            start = matcher.end();
        }
        if (start < text.length()) {
            segments.add(new Segment(0, text.substring(start), null));
        }
        return segments;
    }

    public static class Segment {
        public final int type;
        public final String content;
        public final String link;

        public Segment(int type, String content, String link) {
            this.type = type;
            this.content = content;
            this.link = link;
        }
    }
}
