package unnamed;

import java.io.InputStream;
import java.util.List;

/** Hears how an upload of files ended: the server's answer, or the error. */
public interface UploadListener {
    void onSuccess(InputStream inputStream, List<UploadItem> items);

    void onError(Exception exception, List<UploadItem> items);
}
