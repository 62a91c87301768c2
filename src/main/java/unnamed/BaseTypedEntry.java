/*
 * Abstract TypedEntry that also implements ReflectMethodInfo, forwarding type, name and owner
 * class unchanged.
 */
package unnamed;

public abstract class BaseTypedEntry extends TypedEntry implements ReflectMethodInfo {
    public BaseTypedEntry(int type, String name, Class<?> ownerClass) {
        super(type, name, ownerClass);
    }
}
