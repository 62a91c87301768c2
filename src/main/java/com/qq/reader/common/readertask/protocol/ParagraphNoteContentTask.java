/*
 * Fetches one paragraph's note content from a URL that NoteCache.buildContentUrl builds from the
 * book id, chapter index, chapter id and paragraph index.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.NoteCache;
import unnamed.ProtocolTaskListener;

public class ParagraphNoteContentTask extends ReaderProtocolJSONTask {
    public ParagraphNoteContentTask(long cbid, int chapterIndex, long ccid, int paraIndex, ProtocolTaskListener listener) {
        super(listener);
        this.mUrl = NoteCache.buildContentUrl(cbid, chapterIndex, ccid, paraIndex);
        setFailedType(1, 1);
    }

    /**
     * This override is empty, so nothing is reported for a first failed attempt.
     */
    @Override
    public void reportFirstTimeErrorToRDM(Exception e) {
    }

    @Override
    public void reportFinallyErrorToRDM(boolean isRetrying, Exception e) {
        super.reportFinallyErrorToRDM(isRetrying, e);
    }

    @Override
    public void reportSuccessToRDM(boolean isRetrying) {
        super.reportSuccessToRDM(isRetrying);
    }
}
