/*
 * Returns PushConfig.getValue() unchanged, adding no logic of its own.
 */
package unnamed;

public class DisplayUtil2 {

    public static int getDisplayValue() {
        return PushConfig.getValue();
    }
}
