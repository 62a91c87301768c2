/*
 * Resolves named filter contexts and exposes both the root context and the template function map.
 */
package unnamed;

import java.util.Map;

public interface TemplateContext {

    FilterContext resolve(String name);

    FilterContext getRootContext();

    Map<String, AliasedTemplateFunction> getFunctions();
}
