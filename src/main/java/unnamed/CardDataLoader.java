package unnamed;

/**
 * 从书籍对象取数据并回调
 */
public class CardDataLoader extends BaseDataLoader {

    @Override
    public void breakBuffer(int mode,ChapterProvider book, DataCallback callback) {
        // Does nothing when callback or book is null; book must be a BaseBook or the cast throws.
        if (callback != null && book != null){
            breakSentences(((BaseBook) book).getCurrentPageContent(), callback);
        }
    }

    @Override
    public void breakBufferWithPoint(ReadPosition readPosition, int Id, ChapterProvider book, DataCallback callback) {
        if (callback != null && book != null){
            breakSentences(((BaseBook) book).getPageContent(readPosition), callback);
        }
    }

    /** The page text in sentences (each ends at 。！？!?；; or a line break), one block each. */
    public static void breakSentences(PageContent page, DataCallback callback) {
        if (page == null) {
            callback.onBlockReady(null);
            return;
        }
        String text = page.getText();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            if (i == text.length() - 1 || "。！？!?；;\n".indexOf(text.charAt(i)) >= 0) {
                callback.onBlockReady(toBlock(page, start, i + 1));
                start = i + 1;
            }
        }
    }

    /** Characters start to end of the page as a block, placed where they lie in the file (at the page's start when unknown). */
    public static TextBlock toBlock(PageContent page, int start, int end) {
        ReadPosition from = page.getPosition().copy();
        ReadPosition to = page.getPosition().copy();
        if (page instanceof TxtPageContent) {
            try {
                from.setOffset(((TxtPageContent) page).getOffsetOf(start));
                to.setOffset(((TxtPageContent) page).getOffsetOf(end));
            } catch (java.io.UnsupportedEncodingException e) {
                // both stay at the page's start
            }
        }
        return new TextBlock(page.getText().substring(start, end), from, to);
    }
}
