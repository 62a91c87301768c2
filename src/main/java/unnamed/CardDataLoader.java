package unnamed;

/**
 * 从书籍对象取数据并回调
 */
public class CardDataLoader extends BaseDataLoader {

    @Override
    public void fillCardData(int mode,ChapterProvider book, DataCallback callback) {
        // Does nothing when callback or book is null; book must be a BaseBook or the cast throws.
        if (callback != null && book != null){
            callback.onDataLoaded(((BaseBook) book).getCardData());
        }
    }

    @Override
    public void fillCardDataWithContext(ReadPosition readPosition, int Id, ChapterProvider book, DataCallback callback) {
        if (callback != null && book != null){
            callback.onDataLoaded(((BaseBook) book).getCardDataAt(readPosition));
        }
    }
}
