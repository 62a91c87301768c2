/*
 * Eagerly created single instance, handed out as its BaseInstance base type.
 */
package unnamed;

public class DefaultInstance extends BaseInstance {
    public static DefaultInstance instance = new DefaultInstance();

    public static BaseInstance getInstance() {
        return instance;
    }
}
