package unnamed;

import com.qq.reader.appconfig.Config;
import com.qq.reader.module.readpage.business.paragraphcomment.draft.ParagraphCommentDraftSaveTask;
import com.qq.reader.module.readpage.business.paragraphcomment.draft.ParagraphCommentDraftTrimTask;
import com.qq.reader.readengine.model.QRBook;
import com.qq.reader.readengine.textselect.SelectionController;

import java.util.Arrays;

/**
 * The note dialog's draft of one place in a book: the words of a note closed unsent, kept under
 * the book and the selection's place, and given back (and dropped) when the dialog opens on that
 * place again. A book lists its drafts' keys, and keeps the newest few (ParagraphCommentDraftTrimTask).
 */
public class ParagraphCommentDraft implements NoteDraftStore {

    public static final Config.KeyValueStore STORE = new Config.KeyValueStore("paragraph_comment_draft");

    public final String bookId;
    public final String key;

    public ParagraphCommentDraft(String bookId, String key) {
        this.bookId = bookId;
        this.key = key;
    }

    /** The draft of the selected text of the controller's page (null when the page has no book). */
    public static ParagraphCommentDraft forSelection(SelectionController controller) {
        QRBook book = controller.getCurrentBook();
        if (book == null || controller.pageView.getBookCore() == null) {
            return null;
        }
        String bookId = String.valueOf(book.getBookNetId() != 0 ? book.getBookNetId() : Math.abs(book.getBookPath().hashCode()));
        ReadPosition position = controller.pageView.getBookCore().getCurrentPosition();
        return new ParagraphCommentDraft(bookId, bookId + "_" + position.getChapterIndex() + "_"
                + (position.getOffset() + controller.selectedStart));
    }

    public static String draftIndexKey(ParagraphCommentDraft draft) {
        return "draft_index_" + draft.bookId;
    }

    public static void removeDraft(ParagraphCommentDraft draft, String key) {
        STORE.remove(key);
    }

    @Override
    public void save(String text) {
        STORE.putString(key, text);
        // a place listed already keeps its turn (listed twice, trimming could drop its new draft)
        String index = STORE.getString(draftIndexKey(this));
        if (index == null || !Arrays.asList(index.split(",")).contains(key)) {
            ReaderTaskExecutor.getInstance().execute(new ParagraphCommentDraftTrimTask(this, key));
        }
    }

    @Override
    public String take() {
        String text = STORE.getString(key);
        if (text != null) {
            ReaderTaskExecutor.getInstance().execute(new ParagraphCommentDraftSaveTask(this, key));
        }
        return text;
    }
}
