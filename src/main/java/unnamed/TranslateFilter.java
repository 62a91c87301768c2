package unnamed;

/**
 * A filter that performs translations using the locale of the filter context.
 */
public class TranslateFilter extends AbstractFunction implements AliasedTemplateFunction {

  /**
   * Access the aliases for the function
   *
   * @return the aliases
   */
  @Override
public String[] getAliases() {
    // These aliases differ from the name "_" returned by getName.
    return new String[] {"__", "translate", "xlate"};
  }

  /**
   * Applies a translation to some input.
   *
   * @param context    the context from which to retrieve a locale
   * @param value      the key for the translation
   *
   * @return the translated value returned as a string
   */
  @Override
public String execute(FilterContext context, String value, FunctionContext opts) {
    if (value == null)
    { return null; }
    // Without a context or locale context, the key itself is returned untranslated.
    if (context == null)
    { return value; }

    LocaleContext locale = context.getLocaleContext();
    if (locale == null)
    { return value; }

    return locale.translate(value, null, context);
  }

@Override
  public String getName() {
    return "_";
  }
}
