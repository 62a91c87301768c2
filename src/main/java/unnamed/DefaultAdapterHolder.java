/*
 * A shared singleton whose three scheduler getters return null and whose passThrough returns its
 * argument unchanged.
 */
package unnamed;

public class DefaultAdapterHolder {
    public static final DefaultAdapterHolder INSTANCE = new DefaultAdapterHolder();

    public static DefaultAdapterHolder getInstance() {
        return INSTANCE;
    }

    public Scheduler2 getPrimary() {
        return null;
    }

    public Scheduler2 getSecondary() {
        return null;
    }

    public Scheduler2 getTertiary() {
        return null;
    }

    public Action2 passThrough(Action2 action2) {
        return action2;
    }
}
