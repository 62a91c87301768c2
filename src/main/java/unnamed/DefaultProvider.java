/*
 * Shared provider that supplies no scheduler (it returns null) and passes each action back
 * unchanged.
 */
package unnamed;

public class DefaultProvider  {

    public static final DefaultProvider INSTANCE = new DefaultProvider();

    public Scheduler2 nullableProvider() {
        return null;
    }

    public static DefaultProvider getInstance() {
        return INSTANCE;
    }

    public Action2 process(Action2 action) {
        return action;
    }

}
