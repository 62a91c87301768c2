/*
 * Receives one of three outcomes of a download URL request: purchase needed, success or failure.
 */
package unnamed;

public interface DownloadUrlCallback {
    void getDownloadUrlNeedBuy(DownloadUrlResult downloadUrlResult);

    void getDownloadUrlSuccess(DownloadUrlResult downloadUrlResult);

    void getDownloadUrlFailed(DownloadUrlResult downloadUrlResult);
}
