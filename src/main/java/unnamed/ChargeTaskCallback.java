package unnamed;

/**
 * What a reader screen does once the charge it started ends (ReaderBaseActivity.setChargeNextTask).
 */
public interface ChargeTaskCallback {
    void onChargeSuccess();

    void onChargeFailed();

    void onChargeCanceled();
}
