/*
 * Callback pair reporting whether an image display attempt succeeded or failed.
 */
package unnamed;

public interface ImageDisplayOptions2 {
    void onSuccess();

    void onError();
}
