package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A function allowing indentation of text blocks.
 */
public class IndentFilter extends AbstractFunction implements AliasedTemplateFunction {

  /**
   * Matches CRLF, a pair of CRs, or LF as one line break; a single CR followed by anything else is
   * not treated as a break.
   */
  public static final Pattern newlinePattern = Pattern.compile("(\\r\\n|\\r\\r|\\n)");

  /**
   * Applies the indent, handling any errors that might emerge.
   *
   * @param input    the input against which to operate
   * @param opts     parameters for indent substitution
   * @param context  the context of the filter operation
   *
   * @return the substituted results to replace the filter term
   */
  public static String indentText(String input, FunctionContext opts, FilterContext context) {
    String[] params = opts.getParameters(context);
    if (params == null)
    { return input; }

    String lengthParam = params[0];
    String indentChar = (params.length > 1) ? params[1] : " ";

    try {
      int len = Integer.parseInt(lengthParam);

      int pos = 0;
      int max = input.length();

      // The indent always holds at least one copy, so len 0 or negative still gives one; len 3
      // with " " gives "   ".
      String indent = indentChar;
      for (int i = 1;(i < len);i++)
      { indent += indentChar; }

      StringBuilder result = new StringBuilder();
      // The first line is always indented, so empty input returns just the indent.
      result.append(indent);

      Matcher m = newlinePattern.matcher(input);
      while (m.find()) {
        result.append(input.substring(pos, m.end()));
        pos  = m.end();

        // No indent follows a trailing line break, so the output never ends in indent.
        if (pos < max)
        { result.append(indent); }
      }

      if (pos < max)
      { result.append(input.substring(pos)); }

      input = result.toString();
    } catch (NumberFormatException nfe) {
      // a non-numeric length leaves the input unchanged
    }

    return input;
  }

@Override
  public String execute(FilterContext context, String input, FunctionContext options) {
    if (input == null)
    { return null; }

    return indentText(input, options, context);
  }

@Override
  public String getName() {
    return "indent";
  }
}
