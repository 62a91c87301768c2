/*
 * Posts a new paragraph note as a JSON body built from a ChapterRange, then records the outcome as
 * the event_para_comment_create user action through RDM. The constructor only stores the range and
 * sets the create URL. The body is built each time getRequestContent is called, so it reflects the
 * range's state at that moment.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import org.json.JSONObject;

import unnamed.ChapterRange;
import unnamed.ChapterUtils;
import unnamed.ProtocolTaskListener;
import unnamed.ReaderApplication;
import unnamed.UrlConfig;

public class NoteCreateTask extends ReaderProtocolJSONTask {
    private ChapterRange mNote;

    public NoteCreateTask(ChapterRange note, ProtocolTaskListener listener) {
        super(listener);
        this.mNote = note;
        this.mUrl = UrlConfig.ParaCommentUrls.createNoteUrl;
    }

    @Override
    public String getRequestContent() {
        long ccid;
        int chapterIndex = this.mNote.getChapterIndex();
        // When the range has no chapter index, the chapter id string is parsed as a long and the
        // index is looked up from it. Long.parseLong throws NumberFormatException on a non-numeric
        // id, and this happens outside the try block.
        if (!this.mNote.hasChapterIndex()) {
            ccid = Long.parseLong(this.mNote.getChapterIdString());
            chapterIndex = ChapterUtils.getChapterIndex(ccid);
        }

        JSONObject obj = new JSONObject();
        // Any exception while filling fields is printed and swallowed, so the body then holds only
        // the fields put before the failure.
        try {
            obj.put("Cbid", this.mNote.getBookId());
            obj.put("Ccid", this.mNote.getCcid());
            obj.put("ChapterIndex", chapterIndex);
            obj.put("ChapterTitle", this.mNote.getChapterTitle());
            obj.put("ParagraphOffset", this.mNote.getParagraphOffset());
            obj.put("CommentContent", this.mNote.getCommentContent());
            obj.put("SelectedContent", this.mNote.getSelectedContent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @Override
    public void reportFinallyErrorToRDM(boolean isRetrying, Exception e) {
        super.reportFinallyErrorToRDM(isRetrying, e);
        // Final failure and success both record the same event name and differ in the success
        // flag; each calls the base report first.
        RDM.onUserAction("event_para_comment_create", false, getTaskExecTime(), 0L, null, true, false, ReaderApplication.getContext());
    }

    @Override
    public void reportSuccessToRDM(boolean isRetrying) {
        super.reportSuccessToRDM(isRetrying);
        RDM.onUserAction("event_para_comment_create", true, getTaskExecTime(), 0L, null, ReaderApplication.getContext());
    }

    @Override
    public String getRequestMethod() {
        return "POST";
    }

    @Override
    public String getContentType() {
        return "application/json";
    }
}
