package unnamed;

import java.io.File;

/** Told, on the main thread, how ImageCompressor's work goes. */
public interface CompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);

    void onComplete();
}
