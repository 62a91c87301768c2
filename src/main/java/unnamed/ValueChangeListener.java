/*
 * Callback that receives two int values.
 */
package unnamed;

public interface ValueChangeListener {
    void onValuesChanged(int i, int i2);
}
