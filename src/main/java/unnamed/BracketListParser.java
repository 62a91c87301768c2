/*
 * Parses text of the form [[a,b],[c,d]] into rows of strings and wraps them in a StringRowCursor,
 * which keeps the first row apart from the later ones. parseBrackets walks the outer list one
 * inner bracket at a time. It uses findUnescapedIndex to find where each entry ends, at a comma or
 * closing bracket that no backslash escapes, and then unescapes bracket and comma characters in
 * the entry text. parse returns the same result as a KeyValueSource.
 */
package unnamed;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BracketListParser {
   public static final Pattern DELIMITER_PATTERN = Pattern.compile("[,\\]]");

   /**
    * Returns null when the input has no '[' or when no inner row holds an entry. Empty rows such
    * as [] are dropped, but an empty entry between two commas is kept as an empty string. If no
    * delimiter follows an entry, idx becomes -1 and both loops stop.
    */
   public static StringRowCursor parseBrackets(String input) {
      ArrayList currentRow = new ArrayList();
      StringRowCursor jsonDatable = null;
      String[] firstRows = null;
      ArrayList additionalRows = null;
      int inputLength = input.length();
      int idx = input.indexOf("[");
      if (idx < 0) {
         return null;
      } else {
         while(idx > -1 && idx < inputLength) {
            ++idx;
            idx = input.indexOf("[", idx);
            if (idx < 0) {
               break;
            }

            while(idx > 0 && idx < inputLength) {
               if (input.charAt(idx) == ']') {
                  break;
               }

               ++idx;
               int endIdx = findUnescapedIndex(DELIMITER_PATTERN, input, idx);
               // Skips only the empty-row case: for "[]", endIdx equals idx just past the '[' and
               // points at ']'.
               if (endIdx > 0 && !(endIdx == idx && input.charAt(idx - 1) == '[' && input.charAt(endIdx) == ']')) {
                  String entry = input.substring(idx, endIdx).replace("\\[", "[").replace("\\]", "]").replace("\\,", ",");
                  currentRow.add(entry);
               }

               idx = endIdx;
            }

            if (currentRow.size() > 0) {
               String[] rowData = (String[])currentRow.toArray(new String[currentRow.size()]);
               if (firstRows == null) {
                  firstRows = rowData;
               } else {
                  if (additionalRows == null) {
                     additionalRows = new ArrayList();
                  }

                  additionalRows.add(rowData);
               }

               currentRow.clear();
            }

            // Jumps to the comma that separates this row from the next; when none is left, idx
            // becomes -1 and the outer loop ends.
            if (idx > 0) {
               ++idx;
               idx = input.indexOf(",", idx);
            }
         }

         if (firstRows != null) {
            jsonDatable = new StringRowCursor(firstRows, additionalRows);
         }

         return jsonDatable;
      }
   }

   public static int findUnescapedIndex(Pattern pattern, String input, int offset) {
      Matcher matcher = pattern.matcher(input);
      if (!matcher.find(offset)) {
         return -1;
      } else {
         int start = matcher.start();
         int searchStart = start;
         boolean isValid = false;

         while(!isValid) {
            int i = 0;
            boolean run = true;

            // counts the backslashes directly before the match, plus one
            while(run) {
               ++i;
               if (searchStart - i < offset || input.charAt(searchStart - i) != '\\') {
                  run = false;
               }
            }

            // An even count means the backslashes escape each other, so the delimiter stands. With
            // one backslash before ',' the comma is escaped and the next match is tried. The count
            // never reaches back before offset.
            if ((i - 1) % 2 == 0) {
               isValid = true;
            } else {
               if (!matcher.find()) {
                  return -1;
               }

               searchStart = matcher.start();
            }
         }

         return searchStart;
      }
   }

   public static KeyValueSource parse(String input) {
      return parseBrackets(input);
   }
}
