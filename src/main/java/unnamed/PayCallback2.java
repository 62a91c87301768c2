/*
 * Reports a payment's failure or success, passing a LabeledCount for either outcome.
 */
package unnamed;

public interface PayCallback2 {
    void onPayFailed(LabeledCount t);

    void onPaySuccess(LabeledCount t);
}
