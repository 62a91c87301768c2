/*
 * Changes the letter case of a template value, choosing the operation from the name the function
 * was called by. applyCase picks the mode, then uses the locale from the filter context's settings
 * when there is one and the default-locale methods otherwise. capitalizeWords does the per-word
 * work for the capitalize and title modes.
 */
package unnamed;

import java.util.Locale;

public class CaseFilter extends AbstractFunction implements
		AliasedTemplateFunction {

	public int modeUpper = 0;
	public int modeLower = 1;
	public int modeCapitalize = 2;
	public int modeTitle = 4;

	@Override
	public String getName() {
		return "upper";
	}

	@Override
	public String[] getAliases() {
		return new String[] { "uc", "lower", "lc", "capitalize", "cap", "title" };
	}

	@Override
	public String applyCase(FilterContext context, final String value, FunctionContext ctx) {
		if (value == null)
			return null;

		// the mode follows the name the function was invoked by
		int mode = modeUpper;
		if (ctx != null) {
			String t = ctx.getFunctionName();
			if (t.equals("lower") || t.equals("lc"))
				mode = modeLower;
			else if (t.equals("capitalize") || t.equals("cap"))
				mode = modeCapitalize;
			else if (t.equals("title"))
				mode = modeTitle;
		}

		TemplateSettings settings = context == null ? null : context.getSettings();
		Locale loc = settings == null ? null : settings.getLocale();
		// With no context, no settings or no locale, the no-argument methods are used, and these
		// follow the JVM default locale.
		if (loc == null) {
			if (mode == modeUpper)
				return value.toUpperCase();
			else if (mode == modeLower)
				return value.toLowerCase();
			else if (mode == modeCapitalize)
				return capitalizeWords(value, null, false);
			else if (mode == modeTitle)
				return capitalizeWords(value, null, true);
		} else {
			if (mode == modeUpper)
				return value.toUpperCase(loc);
			else if (mode == modeLower)
				return value.toLowerCase(loc);
			else if (mode == modeCapitalize)
				return capitalizeWords(value, loc, false);
			else if (mode == modeTitle)
				return capitalizeWords(value, loc, true);
		}

		// Reached only when mode equals none of the four mode fields.
		return null;
	}

	// upper-cases the first letter of each word; words are split by whitespace, '.' and '\''
	public final String capitalizeWords(String value, Locale loc, boolean lowerTail) {
		String tmp = value;
		// Only title mode lowers the whole string first; capitalize keeps the rest as given, so
		// "hELLO" becomes "HELLO".
		if (lowerTail) {
			if (loc == null)
				tmp = value.toLowerCase();
			else
				tmp = value.toLowerCase(loc);
		}
		boolean capitalizeNext = false;
		char[] chars = tmp.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			// The flag is set once a word's first letter is raised and is cleared only by
			// whitespace, '.' or an apostrophe, so digits do not start a new word: in title mode
			// "hELLO o'neil.x" gives "Hello O'Neil.X".
			if (!capitalizeNext && Character.isLetter(chars[i])) {
				chars[i] = loc == null ? Character.toUpperCase(chars[i]) : Character.toString(chars[i]).toUpperCase(loc).charAt(0);
				capitalizeNext = true;
			} else if (Character.isWhitespace(chars[i]) || chars[i] == '.'
					|| chars[i] == '\'') {
				capitalizeNext = false;
			}
		}
		return String.valueOf(chars);
	}

}
