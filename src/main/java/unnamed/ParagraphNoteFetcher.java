/*
 * Requests per-paragraph note counts through ParagraphNoteInfoTask and turns each reply into
 * PageParagraph records for a NoteCallback. fetchParagraphNotes sends one request and reports it
 * under the given chapter index. fetchAllPublicNotes starts a chain in fetchNotesInternal. Each
 * successful reply is reported with placeholder records for empty chapters, and while the shared
 * pendingCount is positive, the next request is queued and the count decremented. A connection
 * error ends the chain through onNoteError.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.ParagraphNoteInfoTask;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.readpage.business.note.ParagraphNoteBean;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ParagraphNoteFetcher {


    /**
     * Number of chain requests still allowed. It is set by fetchAllPublicNotes and decremented
     * once after each request is queued.
     */
    public int pendingCount;

    public interface NoteCallback {

        void onNotesReceived( List<PageParagraph> paragrahList, int chapterIndex, List<IdeaInfo> ideas);

        void onNoteError(int chapterIndex);
    }

    public void fetchAllPublicNotes(final Context context, final long bookId, int chapterCount, final int paraIndex, final int type, final NoteCallback callback) {
        Logger.e("fetchBookPublicNoteInfo", "chapterCount"+"\t"+chapterCount);
        // A negative count sends nothing, while zero still sends the first request.
        if(chapterCount < 0) {
            return;
        }
        pendingCount = chapterCount;
        final int startChapter = paraIndex;
        // paraIndex serves as the first chapter, and each request spans 10 chapters whatever
        // chapterCount is. With chapterCount 3, pending goes 3, 2 after the first request, then 1
        // and 0 as replies arrive: three requests in all.
        fetchNotesInternal(context, bookId, startChapter, 10, type, callback);
        pendingCount--;

    }

    public void fetchParagraphNotes(final Context context, final long bookId, final long chapterIndex, long paragraphOffset, int count, int type, final NoteCallback callback) {
        if(count < 0) {
            return;
        } else {
            int realChapterIndex = (int) chapterIndex;
            // For type 4 from a ReaderPageActivity, the index is mapped before sending, but the
            // callback still gets the caller's chapterIndex.
            if((type == 4) && (context instanceof ReaderPageActivity)) {
                ReaderPageActivity act = (ReaderPageActivity) context;
                realChapterIndex = act.getSynchronizationIOSChapterIndex(realChapterIndex);
            }

            ParagraphNoteInfoTask task = new ParagraphNoteInfoTask(bookId, realChapterIndex, paragraphOffset, count, type, new ProtocolTaskListener() {
                @Override
                public void onConnectionError(ReaderProtocolTask task, Exception e) {
                    Logger.e("ParagraphNoteInfoTask", "onConnectionError"+"\t"+e.getLocalizedMessage());
                    if(callback != null) {
                        callback.onNoteError((int) chapterIndex);
                    }
                }

                @Override
                public void onConnectionRecieveData(ReaderProtocolTask task, String result, long receiveSize) {
                    Logger.e("ParagraphNoteInfoTask", "onConnectionRecieveData"+"\t"+result);
                    RespRootDTO rdto = JsonUtils.deserialize(result,new TypeToken<RespRootDTO<List<ParagraphNoteBean>>>(){}.getType());
                    // A null bean list gives an empty paragraph list. The idea list is always
                    // empty on this path.
                    List<ParagraphNoteBean> beans = (List<ParagraphNoteBean>) rdto.getResponse().getData();

                    List<PageParagraph> paraList = new ArrayList<>();
                    List<IdeaInfo> idearList = new ArrayList<>();
                    if(beans != null && beans.size() > 0){
                        for(ParagraphNoteBean bean: beans){
                            PageParagraph paragraph = new PageParagraph();
                            paragraph.setChapterId(chapterIndex);
                            paragraph.setChapterIndex(chapterIndex);
                            paragraph.setParagraphOffset(bean.getParagraphOffset());
                            paragraph.setNoteCount(bean.getCount());
                            paraList.add(paragraph);
                        }
                    }

                    if(callback != null) {
                        if((type == 4) && (context instanceof ReaderPageActivity)) {
                            callback.onNotesReceived(paraList, (int) chapterIndex, idearList);
                        } else {
                            callback.onNotesReceived(paraList, (int) chapterIndex, idearList);
                        }
                    }

                }
            });
            ReaderTaskExecutor.getInstance().execute(task);

        }
    }
    public final void fetchNotesInternal(final Context context, final long bookId, final int chapter, final int chapterCount, final int type, final NoteCallback callback) {

        // 向服务器请求数据
        int realChapter = chapter;
        // Here the mapping depends on the activity's mReadType being 0, not on type.
        if((context instanceof ReaderPageActivity) && (((ReaderPageActivity) context).mReadType == 0)) {
            ReaderPageActivity act = (ReaderPageActivity) context;
            realChapter = act.getSynchronizationIOSChapterIndex(chapter);
        }
        long newParam = realChapter;

        // The chapter number is passed as both the chapter and the offset argument.
        ParagraphNoteInfoTask task = new ParagraphNoteInfoTask(bookId,realChapter,newParam, chapterCount, type, new ProtocolTaskListener() {
            // On an error the chain of pages stops and the callback is told.
            @Override
            public void onConnectionError(ReaderProtocolTask task, Exception e) {
                if (callback != null) {
                    callback.onNoteError(chapter);
                }
            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask task, String result, long receiveSize) {
                Logger.e("fetchPublicNoteInfoInternal", "" + result);
                RespRootDTO rdto = JsonUtils.deserialize(result,new TypeToken<RespRootDTO<List<ParagraphNoteBean>>>(){}.getType());
                List<ParagraphNoteBean> beans = (List<ParagraphNoteBean>) rdto.getResponse().getData();

                List<PageParagraph> paraList = new ArrayList<>();
                if(beans != null && beans.size() > 0){
                    for(ParagraphNoteBean bean: beans){
                        PageParagraph paragraph = new PageParagraph();
                        paragraph.setChapterId(chapter);
                        paragraph.setChapterIndex(chapter);
                        paragraph.setParagraphOffset(bean.getParagraphOffset());
                        paragraph.setNoteCount(bean.getCount());
                        paraList.add(paragraph);
                    }
                }

                // Every bean was stamped with the request's chapter, so this set holds at most
                // that one id.
                Set<Long> chapterIds = new HashSet<>();
                if (paraList.size() > 0) {
                    for (PageParagraph paragraph : paraList) {
                        chapterIds.add(paragraph.getChapterId());
                    }
                }
                if (paraList.size() == 0) {
                    paraList = new ArrayList<>();
                }

                // 没有返回数据的章节补一条空记录
                for (int i = chapter; i < chapter + chapterCount; i++) {
                    long emptyChapterId = i;
                    if (!chapterIds.contains(emptyChapterId)) {
                        PageParagraph emptyChapter = new PageParagraph();
                        emptyChapter.setChapterId(emptyChapterId);
                        emptyChapter.setChapterIndex(emptyChapterId);
                        emptyChapter.setNoteCount(0);
                        emptyChapter.setParagraphOffset(-1);
                        paraList.add(emptyChapter);
                    }
                }
                if (paraList.size() > 0) {
                    if (callback != null) {
                        // With a positive chapterCount the list is never empty here, so every
                        // successful page is reported, always with index 0 and null ideas.
                        callback.onNotesReceived(paraList, 0, null);
                    }
                }

                if (getPendingCount(ParagraphNoteFetcher.this) > 0) {
                    // The next request starts one chapter after this one and again spans 10
                    // chapters.
                    fetchPage(ParagraphNoteFetcher.this, context, bookId, chapter + 1, 10, type, callback);
                    decrementPending(ParagraphNoteFetcher.this, 1);
                }
            }
        });

        ReaderTaskExecutor.getInstance().execute(task);
    }

    public static int decrementPending(ParagraphNoteFetcher paragraphNoteFetcher, int amount) {
        // Returns the count after subtracting.
        return paragraphNoteFetcher.pendingCount -= amount;
    }

    public static void fetchPage(ParagraphNoteFetcher paragraphNoteFetcher, Context context, long bookId, int startChapter, int chapterCount, int type, NoteCallback callback) {
        paragraphNoteFetcher.fetchNotesInternal(context, bookId,startChapter,chapterCount,type, callback);
    }

    public static int getPendingCount(ParagraphNoteFetcher paragraphNoteFetcher) {
        return paragraphNoteFetcher.pendingCount;
    }

}
