package unnamed;

/**
 * 从书籍对象取数据并回调
 */
public class CardDataLoader extends BaseDataLoader {

    @Override
    public void breakBuffer(int mode,ChapterProvider book, DataCallback callback) {
        // Does nothing when callback or book is null; book must be a BaseBook or the cast throws.
        if (callback != null && book != null){
            callback.onBlockReady(toBlock(((BaseBook) book).getCurrentPageContent()));
        }
    }

    @Override
    public void breakBufferWithPoint(ReadPosition readPosition, int Id, ChapterProvider book, DataCallback callback) {
        if (callback != null && book != null){
            callback.onBlockReady(toBlock(((BaseBook) book).getPageContent(readPosition)));
        }
    }

    /** The page text as one block, ending where the text ends in the file (at its start when unknown). */
    public static TextBlock toBlock(PageContent page) {
        if (page == null) {
            return null;
        }
        ReadPosition end = page.getPosition().copy();
        if (page instanceof TxtPageContent) {
            try {
                end.setOffset(((TxtPageContent) page).getOffsetOf(page.getText().length()));
            } catch (java.io.UnsupportedEncodingException e) {
                // the end stays at the start
            }
        }
        return new TextBlock(page.getText(), page.getPosition(), end);
    }
}
