/*
 * Static helpers for scheme prefixes, URL decoding, null-tolerant equality, a book file's
 * directory, and tokenizing.
 */
package unnamed;

import java.net.URLDecoder;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils2
{
  public static String stripSchemePrefix(final String s) {
    // 58 is ':'. A last colon at index 0 or 1, as in "C:/a", leaves the string as is, while
    // "zip:/a" gives "/a".
    final int lastIndex = s.lastIndexOf(58);
    if (lastIndex >= 2) {
      return s.substring(lastIndex + 1);
    }
    return s;
  }
  
  public static String urlDecode(final String s) {
    if (s == null) {
      return null;
    }
    return URLDecoder.decode(s);
  }
  
  public static <T> boolean safeEquals(final T t, final T t2) {
    if (t == null) {
      return t2 == null;
    }
    return t.equals(t2);
  }
  
  public static String getDirectoryPath(final BookFile bookFile) {
    final String shortName = bookFile.getName();
    final String path = bookFile.getPath();
    // Expects the path to end with the name, so "/books/a.epub" with the name "a.epub" gives
    // "/books/".
    return path.substring(0, path.length() - shortName.length());
  }
  
  public static List<String> parseTokens(final String input) {
    final LinkedList<String> list = new LinkedList<String>();
    // Splits on whitespace, colons and semicolons, and a double-quoted run is one token without
    // its quotes: 'a:"b c";d' gives a, b c, d.
    final Matcher matcher = Pattern.compile("([^\"\\s:;]+|\".+?\")").matcher(input);
    while (matcher.find()) {
      list.add(matcher.group(1).replace("\"", ""));
    }
    return list;
  }
}
