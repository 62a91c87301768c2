/*
 * An encoder registered as "defang", with aliases "noxss" and "neuter", that deletes every
 * character outside a fixed allow-list and passes null through unchanged.
 */
package unnamed;

import java.util.regex.Pattern;

public class DefangXssFilter extends BaseEncoder implements Encoder {
   /**
    * Letters, digits and the listed punctuation survive, while spaces, angle brackets, ampersands
    * and quotes are removed, so "<b>hi</b>" becomes "bhi/b".
    */
   public static final Pattern DISALLOWED_CHARS_PATTERN = Pattern.compile("[^A-Za-z0-9@\\!\\?\\*\\#\\$\\(\\)\\+\\=\\:\\;\\,\\~\\/\\._-]");

   public static String stripUnsafeChars(String input) {
      return input == null ? null : DISALLOWED_CHARS_PATTERN.matcher(input).replaceAll("");
   }

   @Override
   public String getName() {
      return "defang";
   }

   @Override
   public String[] getAliases() {
      return new String[]{"noxss", "neuter"};
   }

   @Override
   public String filter(EncodeContext context, String input, EncodeOptions options) {
      return input == null ? null : stripUnsafeChars(input);
   }
}
