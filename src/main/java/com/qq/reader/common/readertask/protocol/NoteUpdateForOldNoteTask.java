/*
 * A JSON protocol task that carries an old-style note's position entirely in the query string,
 * sending no body and using the base request method.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ChapterRange;
import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class NoteUpdateForOldNoteTask extends ReaderProtocolJSONTask {
    private ChapterRange mNote;

    public NoteUpdateForOldNoteTask(ChapterRange note, ProtocolTaskListener listener) {
        super(listener);
        this.mNote = note;
        // No separator is inserted before paraCmtId, so updateOldNoteUrl must already end where
        // the query parameters start. The note's Ccid is sent as startUuid.
        StringBuilder sb = new StringBuilder(UrlConfig.ParaCommentUrls.updateOldNoteUrl);
        sb.append("paraCmtId=").append(this.mNote.getCommentId());
        sb.append("&startUuid=").append(this.mNote.getCcid());
        sb.append("&endUuid=").append(this.mNote.getEndUuid());
        sb.append("&startOffset=").append(this.mNote.getStartOffset());
        sb.append("&endOffset=").append(this.mNote.getEndOffset());
        sb.append("&paragraphOffset=").append(this.mNote.getParagraphOffset());
        this.mUrl = sb.toString();
    }
}
