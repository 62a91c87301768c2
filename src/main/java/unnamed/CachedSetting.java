/*
 * Names one setting by category and name, and reads, writes or clears its value through the
 * ConfigManager singleton, which is looked up again on each call.
 */
package unnamed;

public abstract class CachedSetting {

    public CachedSetting(String category, String name)
    {
        // Both strings are interned, so equal category or name values share one instance; a null
        // argument throws here.
        this.category = category.intern();
        this.name = name.intern();
        enabled = false;
    }

    public final String getValue(String defaultValue)
    {
        // With no ConfigManager instance, getValue falls back to the default, and setValue and
        // clearValue do nothing.
        ConfigManager configmanager = ConfigManager.getInstance();
        if(configmanager != null)
            return configmanager.getValue(category, name, defaultValue);
        else
            return defaultValue;
    }

    public final void setValue(String s)
    {
        ConfigManager configmanager = ConfigManager.getInstance();
        if(configmanager != null)
            configmanager.setValue(category, name, s);
    }

    public final void clearValue()
    {
        ConfigManager configmanager = ConfigManager.getInstance();
        if(configmanager != null)
            configmanager.clearValue(category, name);
    }

    public final String category;
    public final String name;
    public boolean enabled;
}
