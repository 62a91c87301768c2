/*
 * Looks up configuration entries by key, as raw strings or as ConfigValue objects.
 */
package unnamed;

public interface ConfigSource {

    String getKeyName();

    boolean hasKey(String key);

    String getKeyValue(String key);

    ConfigValue getConfig(String key);
}
