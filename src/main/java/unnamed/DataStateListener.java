/*
 * Declares three callbacks: a query for whether the data is sufficient, and notices that input
 * ended and that preparation finished.
 */
package unnamed;

public interface DataStateListener {
    boolean isDataSatisfied();

    void inputEnd();

    void prepared();
}
