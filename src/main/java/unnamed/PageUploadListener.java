/*
 * Receives the start, progress, finish and per-page events of a data-event upload.
 */
package unnamed;

public interface PageUploadListener {
    void onUploadStart(DataEvent dataEvent);

    void onUploadProgress(EventRecord2 eventRecord);

    void onUploadFinish(DataEvent dataEvent);

    void onPageUploadEvent(EventRecord2 eventRecord);
}
