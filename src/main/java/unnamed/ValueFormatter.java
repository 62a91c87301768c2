/*
 * Turns an int value into text, given its data set index.
 */
package unnamed;

public interface ValueFormatter {

    String format(int value, long dataSetIndex);

}
